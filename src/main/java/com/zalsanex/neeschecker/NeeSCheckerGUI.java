/*
 * Builds a fixed-size, null-layout Swing window with usage text, clickable links and Start/Quit
 * buttons, and on Start runs one check of a folder the user picks in an SWT directory dialog. The
 * Start handler calls mainLoop, which creates an SWT Display and a hidden Shell to host the
 * dialogs, resets and fills the static PDF counter through countPDFFiles, and settles a writable
 * report destination in the shared NeeSUtils instance's REPORT_FILEPATH. It then runs
 * NeeSChecker.checkNeesStructure, swaps the two status labels and offers to open the report
 * through launchReportInPdfViewer. The Display is disposed at the end of every run, so a later
 * Start click can create a new one.
 */
package com.zalsanex.neeschecker;

import com.lowagie.text.DocumentException;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Every component is placed with absolute bounds on a null layout, so positions depend only on the
 * size and section fields below.
 */
public class NeeSCheckerGUI extends JFrame {
	
	//these fields set the size of the dialog window and position other components
	
	private int dialogWidth = 400;
	private int dialogHeight = 375;
	private int labelFieldsWidth = 390;
	/**
	 * Y offsets of the three text blocks, which stack as usage (75), guidance (190) and version
	 * (225), with 14-pixel rows; usage rows end at 169 and guidance rows at 218, so raising one
	 * start can overlap the next block.
	 */
	private int checkerSectionStart = 225;
	private int usageSectionStart = 75;
	private int guidanceSectionStart = 190;
	
    /**
     * Static so the static recursive countPDFFiles can add to it; it only grows, so mainLoop sets
     * it to 0 before each count.
     */
    static int numberOfFilesInSubmission = 0;
	
	/**
	 * Static, so the value written by setHeader is shared by every instance of the frame.
	 */
	static String localHeader;

    /**
     * Handed to mainLoop by the Start handler.
     */
    boolean demomode = false;
	
	Font bigFont = new Font("Arial", Font.ITALIC, 10);

	
	 /**
	  * Field initializers run right after super(), so NeeSUtils must be able to supply these
	  * property texts before the constructor body starts.
	  */
	 JButton start = new JButton(NeeSUtils.getInstance().getProperty("BTN_LABEL_START_CHECK"));
     JButton quit = new JButton(NeeSUtils.getInstance().getProperty("BTN_LABEL_QUIT"));
     
     
    /**
     * Both status labels get the same bounds; mainLoop shows labelStatus1 during the check and
     * labelStatus2 after it.
     */
    JLabel labelStatus1 = null;
	JLabel labelStatus2 = null;
	private final JLabel lblNewLabel = new JLabel("");
	    	// build the components on the panels
	
	public NeeSCheckerGUI() throws InvalidKeyException,NoSuchAlgorithmException, IOException {
		  // The frame title is the COMPANY_NAME constant.
		  super(NeeSUtils.COMPANY_NAME);
	      
		  // set title via the call to super
		  
		  java.awt.Toolkit kit = java.awt.Toolkit.getDefaultToolkit();
		  setIconImage(kit.getImage(this.getClass().getResource(NeeSUtils.getInstance().RESOURCE_PATH + "icon.gif")));
	      // set size via inherited method
	      setSize( dialogWidth, dialogHeight );
	      // optional: Changing the background color of a Swing component.
	      getContentPane().setBackground(Color.white);
	      
	      ImageIcon img = new ImageIcon(this.getClass().getResource(NeeSUtils.getInstance().RESOURCE_PATH + "icon.gif"),"Image");
		  // Replaces the icon set above; both come from the same icon.gif resource.
		  setIconImage(img.getImage());
	      // Setting the layout property to null has no effect until you also use 
	      // the setSize() or setBounds() methods with all of the components. 
	      // Otherwise they all have no size or position.
		  
	      getContentPane().setLayout(null);
	      
	      JLabel headerLabel = new JLabel();
	      // The header image takes the top 60 pixels, which is why the usage block starts at 75.
	      headerLabel.setBounds(0, 0, labelFieldsWidth, 60);
		  headerLabel.setIcon(new ImageIcon(this.getClass().getResource(NeeSUtils.getInstance().RESOURCE_PATH + "nees_checker_header.jpg"
		  )));
		  getContentPane().add(headerLabel);
		  
		  
		  /**
		   * Bottom section, version information
		   */
		  JLabel titleLabel = new JLabel();
	      titleLabel.setBounds(5, checkerSectionStart, labelFieldsWidth, 14);
	      titleLabel.setFont(new Font("Arial", Font.PLAIN, 11));
	      titleLabel.setForeground(Color.BLACK);
	      getContentPane().add(titleLabel);
	      titleLabel.setText(NeeSUtils.getInstance().getProperty("AboutTitle"));
	      
	      JLabel versionLabel = new JLabel();
	      versionLabel.setBounds(5, checkerSectionStart + 14, labelFieldsWidth, 14);
	      versionLabel.setFont(new Font("Arial", Font.PLAIN, 11));
	      versionLabel.setForeground(Color.BLACK);
	      getContentPane().add(versionLabel);
	      versionLabel.setText(NeeSUtils.getInstance().getProperty("NeesCheckerVersion") + ", " + NeeSUtils.getInstance().getProperty("VersionDate"));
	      
	      JLabel copyrightLabel = new JLabel();
	      copyrightLabel.setBounds(5, checkerSectionStart + 28, labelFieldsWidth, 14);
	      copyrightLabel.setFont(new Font("Arial", Font.BOLD, 11));
	      copyrightLabel.setForeground(Color.DARK_GRAY);
	      // Derives an underlined copy of the bold font so the label looks like a link; the mouse
	      // listener below makes it act as one.
	      Font font = copyrightLabel.getFont();
	      @SuppressWarnings("rawtypes")
		  Map attributes = font.getAttributes();
	      attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
	      copyrightLabel.setFont(font.deriveFont(attributes));
	      getContentPane().add(copyrightLabel);
	      copyrightLabel.setText(NeeSUtils.getInstance().getProperty("AboutCopyright"));
	      copyrightLabel.addMouseListener(new MouseAdapter() {
	          @Override
	          public void mouseClicked(MouseEvent e) {
	      	    // Opens the COMPANY_URL constant in the default browser; an IOException or a
	      	    // malformed URI is only printed, and the click otherwise does nothing.
	      	    String myURL = NeeSUtils.COMPANY_URL;
	      	    Desktop myNewBrowserDesktop = Desktop.getDesktop();
	      	    try {
	                 myNewBrowserDesktop.browse(new URI(myURL));
	             } catch (IOException e1) {
	                 e1.printStackTrace();
	             } catch (URISyntaxException e1) {
	                 e1.printStackTrace();
	             }
	          }
	      });
	      
	      JLabel logoLabel = new JLabel();
	      // x 280 plus width 110 ends at 390, the same right edge as the text rows, so the logo
	      // sits at the right end of the version rows.
	      logoLabel.setBounds(280, checkerSectionStart + 18, 110, 24);
		  logoLabel.setIcon(new ImageIcon(this.getClass().getResource(NeeSUtils.getInstance().RESOURCE_PATH + "copyright_logo.png")));
		  getContentPane().add(logoLabel);
	      
		  
		  
		  /**
		   * middle section, explain how to use app:
		   */
	      JLabel label0 = new JLabel((String) null);
	      // Usage rows fall at 75, 89, 103, 117 and 131; the status row at 155 leaves one blank
	      // row under them.
	      label0.setBounds(5, usageSectionStart, labelFieldsWidth, 14);
	      label0.setFont(new Font("Arial", Font.BOLD, 12));
	      label0.setForeground(Color.DARK_GRAY);
	      getContentPane().add(label0);
	      label0.setText(NeeSUtils.getInstance().getProperty("MSG_USAGE_INSTRUCTIONS"));
	      
	      JLabel label1 = new JLabel((String) null);
	      label1.setBounds(8, usageSectionStart + 14, labelFieldsWidth, 14);
	      label1.setFont(new Font("Arial", Font.PLAIN, 12));
	      getContentPane().add(label1);
	      label1.setText(NeeSUtils.getInstance().getProperty("MSG_CLICK_START_CHECK_BUTTON"));
	      
	      JLabel label2 = new JLabel((String) null);
	      label2.setBounds(8, usageSectionStart + 28 , labelFieldsWidth, 14);
	      label2.setFont(new Font("Arial", Font.PLAIN, 12));
	      getContentPane().add(label2);
	      label2.setText(NeeSUtils.getInstance().getProperty("MSG_BE_SURE_FOLER_IS_WRITABLE"));
	      
	      JLabel label3 = new JLabel((String) null);
	      label3.setBounds(8, usageSectionStart + 42 , labelFieldsWidth, 14);
	      label3.setFont(new Font("Arial", Font.PLAIN, 12));
	      getContentPane().add(label3);
	      label3.setText(NeeSUtils.getInstance().getProperty("MSG_AFTER_CHECK_FINISHED"));
	      
	      JLabel label4 = new JLabel((String) null);
	      label4.setBounds(8, usageSectionStart + 56 , labelFieldsWidth, 14);
	      label4.setFont(new Font("Arial", Font.PLAIN, 12));
	      getContentPane().add(label4);
	      label4.setText(NeeSUtils.getInstance().getProperty("MSG_APP_QUIT"));
	      
          labelStatus1 = new JLabel((String) null);
	      labelStatus1.setBounds(8, usageSectionStart + 80 , labelFieldsWidth, 14);
	      labelStatus1.setFont(new Font("Arial", Font.PLAIN, 12));
	      labelStatus1.setForeground(Color.BLUE);
	      getContentPane().add(labelStatus1);
	      labelStatus1.setText(NeeSUtils.getInstance().getProperty("MSG_CHECK_IN_PROGRESS"));
	      // Hidden until mainLoop shows it while the check runs.
	      labelStatus1.setVisible(false);
	      
		  labelStatus2 = new JLabel((String) null);
	      labelStatus2.setBounds(8, usageSectionStart + 80 , labelFieldsWidth, 14);
	      labelStatus2.setFont(new Font("Arial", Font.PLAIN, 12));
	      labelStatus2.setForeground(Color.BLUE);
	      getContentPane().add(labelStatus2);
	      labelStatus2.setText(NeeSUtils.getInstance().getProperty("MSG_CHECK_FINSIHED"));
	      labelStatus2.setVisible(false);
	      
	      
	      /**
	       * info/guidance section
	       */
	      
	      JLabel guidanceLabel1 = new JLabel();
	      guidanceLabel1.setBounds(5, guidanceSectionStart, labelFieldsWidth, 14);
	      guidanceLabel1.setFont(new Font("Arial", Font.PLAIN, 11));
	      guidanceLabel1.setForeground(Color.GRAY);
	      font = guidanceLabel1.getFont();
	      attributes = font.getAttributes();
	      attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
	      guidanceLabel1.setFont(font.deriveFont(attributes));
	      getContentPane().add(guidanceLabel1);
	      guidanceLabel1.setText(NeeSUtils.getInstance().getProperty("LBL_HARMONISED_NEES_GUIDANCE"));
	      guidanceLabel1.addMouseListener(new MouseAdapter() {
	          @Override
	          public void mouseClicked(MouseEvent e) {
	      	    String myURL = "http://esubmission.ema.europa.eu/tiges/docs/NeeS%20eGuidance%20Document%20v4%200_final%20for%20publication%20Nov%202013.pdf";
	      	    Desktop myNewBrowserDesktop = Desktop.getDesktop();
	      	    try {
	                 myNewBrowserDesktop.browse(new URI(myURL));
	             } catch (IOException e1) {
	                 e1.printStackTrace();
	             } catch (URISyntaxException e1) {
	                 e1.printStackTrace();
	             }
	          }
	      });
	      	      
	      JLabel guidanceLabel2 = new JLabel();
	      guidanceLabel2.setBounds(5, guidanceSectionStart + 14, labelFieldsWidth, 14);
	      guidanceLabel2.setFont(new Font("Arial", Font.PLAIN, 11));
	      guidanceLabel2.setForeground(Color.GRAY);
	      font = guidanceLabel2.getFont();
	      attributes = font.getAttributes();
	      attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
	      guidanceLabel2.setFont(font.deriveFont(attributes));
	      getContentPane().add(guidanceLabel2);
	      guidanceLabel2.setText(NeeSUtils.getInstance().getProperty("LBL_NEES_VALIDATION_CRITERIA"));
	      guidanceLabel2.addMouseListener(new MouseAdapter() {
	          @Override
	          public void mouseClicked(MouseEvent e) {
	      	    String myURL = "http://esubmission.ema.europa.eu/tiges/docs/NeeS%20eGuidance%20Document%20v4%200_final%20for%20publication%20Nov%202013.pdf";
	      	    Desktop myNewBrowserDesktop = Desktop.getDesktop();
	      	    try {
	                 myNewBrowserDesktop.browse(new URI(myURL));
	             } catch (IOException e1) {
	                 e1.printStackTrace();
	             } catch (URISyntaxException e1) {
	                 e1.printStackTrace();
	             }
	          }
	      });
	      
	      
	      /**
	       * buttons
	       */
	      JPanel buttonPanel = new JPanel();
	      // Starts at 274, below the version rows that end at 267; its 66-pixel height fits inside
	      // the 375-pixel frame.
	      buttonPanel.setBounds(0, 274, dialogWidth, 66);
	      getContentPane().add( buttonPanel );
	
	      buttonPanel.setLayout(null);
	      // The Start button spans x 10 to 164 and Quit (below) spans x 310 to 381, so both stay
	      // inside the 400-pixel panel.
	      start.setBounds(10, 11, 154, 44);
	      
	      buttonPanel.add( start );
	      start.setActionCommand( "start" );
	      start.setMnemonic('S');
	
	      // mainLoop runs synchronously on the event thread, so the frame does not repaint or
	      // react until the check and the report prompt are over; only the progress label is
	      // painted at once.
	      start.addActionListener( new ActionListener() {
			public void actionPerformed(
				ActionEvent arg0) {
				 start.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				 // Once cleared, the button can no longer take keyboard focus for the rest of the
				 // session.
				 start.setFocusable(false);
				 start.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				
				// Stores COMPANY_NAME in the static header before each run.
				setHeader(NeeSUtils.COMPANY_NAME);
				
				try {
					// Checked exceptions from the run are only printed; the window stays open, so
					// the user can click Start again.
					mainLoop(demomode);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (DocumentException e) {
					e.printStackTrace();
				}
			}
	} );
	      
	      quit.setBounds(310, 11, 71, 44);
	
	      buttonPanel.add( quit );
	      quit.setActionCommand( "quit" );
	      quit.setMnemonic('Q');
	
	      quit.addActionListener( new ActionListener() {
	         public void actionPerformed( ActionEvent event )
	         {
 			    // Exits the whole JVM with status 0.
 			    start.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	        	 lblNewLabel.setText("Quit");
	            System.exit( 0 );
	         }
	      });
	      
	      setLocation( 100, 100 );
	      setResizable( false );
	      setVisible( true );
	      // Closing the window ends the JVM in the same way as Quit.
	      setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
	      
	   } // end constructor
	   
	
	
	/**
	 * Formats each byte as two uppercase hex digits with a leading zero; Formatter adds 256 to a
	 * negative Byte, so {0x0A, (byte) -1} gives "0AFF", and an empty array gives "".
	 */
	static String toHex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for(byte b : digest)
            sb.append(String.format("%1$02X", b));
        return sb.toString();
  }
	
	
	
	/**
	 * Writes the static field, so the header is the same for every frame.
	 */
	public void setHeader(String header) {
		localHeader = header;
	}


	/**
	 * Recurses through subfolders and adds to the static counter without resetting it, so the
	 * caller must zero it first. Matching is case-sensitive and is tested before the folder check,
	 * so a folder holding a.pdf, D.PDF and sub/b.pdf adds 2, and an entry named x.pdf is counted,
	 * not entered. listFiles gives null for a non-folder or a read error, which adds nothing.
	 */
	public static void countPDFFiles(File dir) {
	    	String pdfPattern = ".pdf";
	    	File[] listFile = dir.listFiles();
		     
	   		 if (listFile != null) {
		         for (int i = 0; i < listFile.length; i++) {
		 
		            if (listFile[i].getName().endsWith(pdfPattern)) {
		        		numberOfFilesInSubmission++;
		            } else if (listFile[i].isDirectory()) {
		            	countPDFFiles(listFile[i]);
		            }
		         }
	    	}
	   		 
	}
	 
	
	public static String getPath(Shell shell) {
		
		// The dialog blocks until closed and runs on the thread that created the Display, here the
		// Swing event thread.
		DirectoryDialog dialog = new DirectoryDialog(shell, SWT.OPEN);
		
		dialog.setText(NeeSUtils.getInstance().getProperty("MSG_BROWSE_SUBMISSION_FOLDER_TITLE"));
		dialog.setMessage(NeeSUtils.getInstance().getProperty("MSG_BROWSE_SUBMISSION_FOLDER_DESCRIPTION"));
		dialog.setFilterPath("C:/");
		
		
		// Returns the chosen folder path, or null when the dialog is cancelled.
		return dialog.open();
	}
	
	/**
	 * Asks with two custom buttons whether to open the report, and opens it only on the first
	 * button and only where Desktop is supported.
	 */
	public static void launchReportInPdfViewer(String filename) throws SocketException{
	    
		//ask users permission
	    Object[] options = {NeeSUtils.getInstance().getProperty("OPTION_YES_VIEW"),
        NeeSUtils.getInstance().getProperty("OPTION_NO")};
        // Returns the index of the pressed button, so 0 means the first option; closing the dialog
        // returns CLOSED_OPTION (-1), which skips opening.
        int answer = JOptionPane.showOptionDialog(null,  NeeSUtils.getInstance().getProperty("MSG_CHECK_FINISHED"),
        NeeSUtils.getInstance().getProperty("AboutTitle"),
        JOptionPane.YES_NO_OPTION,
        JOptionPane.INFORMATION_MESSAGE, //icon
        null,
        options,
        options[0]);
        
        // OK_OPTION and YES_OPTION are both 0, so this matches the first (view) button.
        if(answer == JOptionPane.OK_OPTION && Desktop.isDesktopSupported()) {
   	 	//got here because user accepted
   	    	try {
   	    		//View report file
   	    		File myFile = new File(filename);
   	    		// Opens the report with the system's default PDF handler. An IOException is
   	    		// shown to the user.
   	    		Desktop.getDesktop().open(myFile);
   	    	} catch (IOException ex) {
   	    		// The exception text is shown in an error dialog titled with AboutTitle.
   	    		JOptionPane.showMessageDialog(null, ex.getMessage(), NeeSUtils.getInstance().getProperty("AboutTitle"), JOptionPane.ERROR_MESSAGE);
   	    	}
        }
	}
	   
	
	//checker related
	public void mainLoop(boolean demomode) throws DocumentException, FileNotFoundException {

		// SWT allows one Display per thread at a time. It is disposed when this method ends, also
		// on an error, so the next Start click can create a new one.
		Display display = new Display ();
		// The Shell only parents the SWT dialogs; it is shrunk to 0 by 0 and minimized so that
		// only the dialogs are seen, and focus is forced so they come to the front.
		Shell shell = new Shell(display);
		try {
		shell.setSize(0, 0);
		shell.setMinimized(true);
		
		shell.open();
		shell.forceFocus();
		shell.forceActive();
		
		
		String fileName = "";
		
		// Reset here because countPDFFiles only adds to the static counter.
		numberOfFilesInSubmission = 0;
		
		fileName = getPath(shell);
		   // A cancelled dialog returns null, which skips the whole run; the finally block still
		   // disposes the Display.
		   if(fileName != null && !fileName.equals("")) {
		    
		   //count number of pdf's in submission
		   countPDFFiles(new File(fileName));
		    
		   NeeSChecker nChecker = new NeeSChecker();
		    // The write test runs on the chosen submission folder itself.
		    boolean isFolderWritable = nChecker.isSubmissionFolderWritable(fileName); 
		    if(! isFolderWritable) {
		   	 int confirm =  JOptionPane.showConfirmDialog(null, NeeSUtils.getInstance().getProperty("MSG_FOLDER_NO_WRITE_PRIVILEDGE"),
						"Attention" , JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
  	 	
		    // Yes selects another folder, stores it as REPORT_FILEPATH and tests it again, asking
		    // once more if it is still not writable; No sets the user's home folder as the
		    // destination, informs the user and ends the loop.
		    while(isFolderWritable == false) {
		   	 //select another folder for the report
		   	 if(confirm == JOptionPane.YES_OPTION) {
		   		 String newFolder = getPath(shell);
		   		 NeeSUtils.getInstance().REPORT_FILEPATH = newFolder;
		   		 isFolderWritable = nChecker.isSubmissionFolderWritable(NeeSUtils.getInstance().REPORT_FILEPATH);
		   		 
		   		 if(isFolderWritable == false) {
		   			 confirm =  JOptionPane.showConfirmDialog(null, NeeSUtils.getInstance().getProperty("MSG_FOLDER_NO_WRITE_PRIVILEDGE"),
							"Attention" , JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		   		 }
		   	 } else {
		   		//report to current user profile
		   		 NeeSUtils.getInstance().REPORT_FILEPATH = System.getProperty("user.home");
		   		 
		   		//SWT message box (no frame)
		   		 MessageBox mb = new MessageBox(shell, SWT.OK);
		   		 mb.setText(NeeSUtils.getInstance().getProperty("AboutTitle"));
		   		 mb.setMessage(NeeSUtils.getInstance().getProperty("MSG_REPORT_FOLDER_INFO"));
		   		 mb.open();
		   		 
		   		 // Ends the loop with the home folder as the report destination.
		   		 isFolderWritable = true;
		   	 }
		    }
		    
		    }
		    
			 // Shown, and painted at once, before the check starts. It is hidden again and replaced
			 // by labelStatus2 once the check returns.
			 labelStatus1.setVisible(true);
			 // Painted at once because the check runs on the event thread, where an ordinary
			 // repaint would wait until the run is over.
			 labelStatus1.paintImmediately(labelStatus1.getVisibleRect());
		   	    
		   	// Report
		   	 String[] checkResult = nChecker.checkNeesStructure(fileName);
		   	 // The result array is only logged here; the report opened below is looked for at
		   	 // REPORT_FILEPATH joined with REPORT_FILENAME.
		   	 NeeSUtils.log("NeeSCheckerGUI", "mainLoop", Arrays.toString(checkResult));
		   	 
		   	//Visual indication that we are done
			labelStatus1.setVisible(false);
		 	// Stays visible after the run ends.
		 	labelStatus2.setVisible(true);
			
			
		   	   try {
		   		launchReportInPdfViewer(NeeSUtils.getInstance().REPORT_FILEPATH + File.separator + NeeSUtils.getInstance().REPORT_FILENAME);
		   	   } catch (SocketException e) {
				e.printStackTrace();
		   	   }
		   }
		} finally {
		// Disposing the Display also disposes the Shell created on it.
		shell.getDisplay().dispose();
		}
	}
	
	
	public static void main(String[] args) {
		  
		try {
			// The constructor shows the window itself; its checked exceptions are only printed.
			new NeeSCheckerGUI();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		  
	}
	
	
}

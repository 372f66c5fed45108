/*
 * Checks a submission folder tree on disk for dossier layout, file naming and PDF properties, and
 * gathers the results in this object's counters and lists. checkNeesStructure drives the run in a
 * fixed order. findRootFolder descends from the start folder to the dossier root, checkRootFolder
 * derives rootFolder and rootFolder2 from it, and readNeesStructure collects every file below the
 * root as a NeeSFile. checkFiles then matches each file's folder against NeeSUtils.SCHEMA_FOLDERS
 * and runs checkFile for names, extensions and path lengths, and for PDFs also version,
 * encryption, permissions, linearization, links and size. NeeSReport reads this object to build
 * the report, and createResult packs an eight-slot String array. The static
 * NeeSUtils.REPORT_FILEPATH is set by the writability probes and read by createResult.
 */
package com.zalsanex.neeschecker;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * checkNeesStructure resets none of the counters or neesFiles, so a second run on the same
 * instance adds to the totals of the first.
 */
public class NeeSChecker {
		
	/**
	 * Built with the regex-escaped separator; supplies FOLDERS_WITHOUT_CHECK_ON_SUBLEVELS and
	 * SCHEMA_FOLDERS, which every folder test below reads.
	 */
	private NeeSUtils nUtils = null;
	/**
	 * Set true by checkRootFolder only when findRootFolder found a dossier root; it stays false
	 * when the start folder is used instead.
	 */
	public boolean rootLevelOK = false;
	private boolean complex = false;	
	private LinkedList<NeeSFile> neesFiles = new LinkedList<NeeSFile>();
	/**
	 * Absolute parent of the dossier root, set by checkRootFolder; readNeesStructure strips this
	 * prefix to build each file's relative path.
	 */
	private String rootFolder = "";
	/**
	 * Dossier folder name between separators, e.g. "\0000\" for root "C:\sub\0000"; checkFiles
	 * cuts this many characters off each relative path to get the path inside the dossier.
	 */
	private String rootFolder2 = "";
	/**
	 * Per-dossier roots added by findRootFolder, each relative to the folder holding the dossiers;
	 * NOT_FOUND entries are kept too. checkFile and createResult read it.
	 */
	private LinkedList<String> complexRootFolders = new LinkedList<String>();
	private LinkedList<String> complexRootFolders2 = new LinkedList<String>();
	private LinkedList<String> complexRootFoldersPatterns = new LinkedList<String>();
	/**
	 * Separator count of the first complexRootFolders entry, set by checkRootFolder; doComplex
	 * drops this many leading path segments.
	 */
	private int complexRootFoldersLevel = 0;
		
	
	/**
	 * Counters filled while reading the tree and checking files; the getters below expose them.
	 */
	private int totalNumberOfFiles = 0;
	private int totalNumberOfOmissionReports = 0;
	private int totalNumberOfSubFolders = 0;
	private int totalNumberOfFilesWrongName = 0;
	private int totalNumberOfFilesWrongExtension = 0;
	private int totalNumberOfFoldersWrongName = 0;
	private int totalNumberOfFilesNotChecked = 0;
	private int totalNumberOfFoldersContainingWrongFiles = 0;
	private int totalNumberOfFilesCorrect = 0;
	private long totalSizeOfPDFFiles = 0l;
	private long totalNumberOfPDFPages = 0l;
	private double totalFileScore = 0;
	private double totalFolderScore = 0;
	/**
	 * checkFile raises errorsPathTooLong and errorsPathLength together for paths over 230
	 * characters, so they match unless a setter or addNumberOfPathTooLong changes one.
	 */
	private int errorsPathTooLong = 0;
	private int errorsPdfVersion = 0;
	private int errorsPathLength = 0;
	/**
	 * Raised when the reader cannot be created, when the document is encrypted, or when opening
	 * fails with no message or a bad-user-password message.
	 */
	private int errorsPDFEncrypted = 0;
	/**
	 * Raised once for an empty or unreadable PDF and once for one larger than
	 * NeeSUtils.MAX_FILE_LENGTH.
	 */
	private int errorsPDFSize = 0;
	private int errorPDFCorrupted = 0 ;
	
	
	
	
	/**
	 * Filled by isWorkingFolder with all special folders under one parent when there are two or
	 * more of them.
	 */
	private ArrayList<String> listWorkingDocumentsFolderErrorCount = new ArrayList<String>();
	/**
	 * Filled by isWorkingFolder with special folders whose placement was judged wrong; each path
	 * is kept once.
	 */
	private ArrayList<String> listWorkingDocumentsFolderErrorWrongPosition = new ArrayList<String>();
	/**
	 * Special folders with a four-digit sibling, added once each by isWorkingFolder.
	 */
	private ArrayList<String> listWorkingDocumentsFolderMultipleOptionsSameLevel = new ArrayList<String>();
	/**
	 * Special folders with a four-digit entry inside one of their non-special siblings, added once
	 * each by isWorkingFolder.
	 */
	private ArrayList<String> listWorkingDocumentsFolderMultipleOptionsLowerLevel = new ArrayList<String>();
	
	protected int totalNumberOfTOCErrors = 0;
	protected int totalNumberOfTOCBPErrors = 0; //toc best practices
	protected int totalNumberOfFilesAndFoldersErrors = 0;
	protected int totalNumberOfFilesAndFoldersBPErrors = 0; //best practices
    protected int totalNumberOfPDFErrors = 0;
    protected int totalNumberOfPDFBPErrors = 0; //best practices
	
	
	/**
	 * Set by isWorkingFolder: OPTION1 when a sibling of a special folder contains a four-digit
	 * entry, OPTION2 when a sibling is itself four-digit. Nothing here clears them.
	 */
	public boolean WORKING_FOLDER_FOUND_ON_OPTION1 = false;
	public boolean WORKING_FOLDER_FOUND_ON_OPTION2 = false;
	
	/**
	 * Names "<module>-toc.pdf" for module folders lacking that file, filled by checkEmptyFolders.
	 */
	private ArrayList<String> listModuleTOCMissing = new ArrayList<String>();
	/**
	 * Each file's path below the dossier folder with "/" separators and no duplicates, built in
	 * checkFiles.
	 */
	private ArrayList<String> listAllNeeSDocumentsLinks = new ArrayList<String>();
	
	/**
	 * Start folder of the latest checkNeesStructure call.
	 */
	protected String applicationFolder = "";
	
	/**
	 * Module folder names m0 to m5, one entry per folder visit by checkEmptyFolders, so repeated
	 * calls add them again.
	 */
	private ArrayList<String> modules = new ArrayList<String>();
	
	/**
	 * NeeSUtils gets the separator in regex form, "\\" on Windows and "/" elsewhere.
	 */
	public NeeSChecker(){
		nUtils = new NeeSUtils(getSeparatorSplit());
	}
		
	
	/**
	 * Probes by opening the report file for writing in folderPath. The PrintWriter creates the
	 * file, or truncates an existing one to zero length, so a successful probe leaves an empty
	 * report file there. Any exception, such as a missing folder or denied access, yields false.
	 */
	private boolean isFolderWritable( String folderPath ){
		
		// The static report path is set before the probe, so it points at folderPath even when the
		// probe fails.
		NeeSUtils.REPORT_FILEPATH = folderPath;
		String filePath = NeeSUtils.REPORT_FILEPATH;		
		
		// A trailing "/" avoids a doubled separator; any other ending gets "/" appended, which
		// java.io.File also accepts on Windows.
		if(filePath.endsWith("/"))
			filePath=filePath+NeeSUtils.getInstance().getReportFileName();
		else
			filePath=filePath+"/"+NeeSUtils.getInstance().getReportFileName();
		try {
			File file = new File(filePath);
			PrintWriter writer = new PrintWriter(file);
			writer.flush();
			writer.close();
			
			return true;
		} catch (Exception ex) {
			NeeSUtils.logError("NeeSChecker", "isFolderWritable", ex.getMessage(), ex);
			return false;
		}
		
	}
	
	/**
	 * Picks the report folder and probes it: the parent of the dossier root findRootFolder
	 * returns, or rootFolder itself when none is found, e.g. root "C:\sub\0000" puts the report in
	 * "C:\sub". findRootFolder may also change complex and complexRootFolders on this instance.
	 */
	public boolean isSubmissionFolderWritable(String rootFolder) {
		String baseFolder = "";
        try {
        	baseFolder = findRootFolder(rootFolder,false);            
        }catch (Exception ex) {
			NeeSUtils.logError("NeeSChecker", "isSubmissionFolderWritable", ex.getMessage(), ex);
			return false;
		}
        
        if(!baseFolder.equals(NeeSUtils.NOT_FOUND))
        	NeeSUtils.REPORT_FILEPATH = baseFolder.substring(0, baseFolder.lastIndexOf(getSeparator()));
        else
        	NeeSUtils.REPORT_FILEPATH = rootFolder;
        
        return isFolderWritable(NeeSUtils.REPORT_FILEPATH);
        
	}
	
	/**
	 * Returns the absolute path of the dossier root, the folder whose subfolders are modules, or
	 * NOT_FOUND. It descends while a folder has exactly one subfolder, not counting folders matching
	 * FOLDERS_WITHOUT_CHECK_ON_SUBLEVELS, and stops on a module folder
	 * (m0 to m5 or util), whose parent becomes the root. When several dossiers sit side by side,
	 * it sets complex and searches each one once more with testedComplex true, so the recursion is
	 * only one level deep. Each result is stored relative to the current folder: "C:\sub\d1\0000"
	 * below "C:\sub" becomes "\d1\0000". On an exception, the partly built path is returned as it
	 * stands.
	 */
	private String findRootFolder(String rootFolderName, boolean testedComplex) throws Exception{

		File rootFolder = new File(rootFolderName);
		
		ArrayList<File> subFolders;
		String folderName= "";
		boolean isLevelCorrect = false;
		
		try{
			
			// Sorted subfolders only; files play no part in deciding the level.
			subFolders = retrieveSubElements( rootFolder, NeeSUtils.DIRECTORY );
			File subFolder;
			// Special folders are dropped before counting, so a folder holding one dossier beside
			// such a folder still counts as a single-subfolder level and the descent goes on.
			removeFoldersWithoutCheckOnSublevels(subFolders);
			
			
			int numberOfFolders = subFolders.size();
			folderName = rootFolder.getAbsolutePath();
			
			// Descent example: "C:\sub" holds only "x", which holds only "0000", which holds only
			// "m1"; reaching m1 sets isModuleFound and folderName ends as "C:\sub\x\0000".
			boolean isModuleFound = false;
			
			//Trying to reach root folder
			while(numberOfFolders == 1){
				
				// Set on the previous pass; numberOfFolders is still 1 then, so this break is what
				// ends the loop.
				if(isModuleFound){
					break;
				}
				else{
				
					subFolder = subFolders.get(0);
					String subfolderName = subFolder.getName();
					// Extended before the module test so the match can be cut off again just
					// below.
					folderName+=getSeparator()+subfolderName;
				
					//If certain subfolders found
					if(subfolderName.matches("((m)(0|1|2|3|4|5)|util)")){
						
						isModuleFound = true;
						// Removes the separator and module name, e.g. "C:\sub\0000\m1" becomes
						// "C:\sub\0000"; replaceAll takes a regex, hence the escaped separator.
						folderName = folderName.replaceAll(getSeparatorSplit()+subfolderName, "");
						continue;
					}		
				
					// Steps into the single subfolder and recounts, again without special folders;
					// zero subfolders ends the loop, and that level is rejected below.
					subFolders = retrieveSubElements( subFolder, NeeSUtils.DIRECTORY );
					removeFoldersWithoutCheckOnSublevels(subFolders);
					numberOfFolders = subFolders.size();
				
				}
				
			}	
				
			if(isModuleFound){
				isLevelCorrect = true;
			}
			else if(numberOfFolders > 1){
				
				File subFolder1st, subFolder2nd;
				subFolder1st = subFolders.get(0);
				subFolder2nd = subFolders.get(1);
								
				
				//If there are other elements at the same level(subfolders with special names)
				boolean isWorkingFolderCorrect = isWorkingDocumentOnCorrectLevel(subFolder1st, subFolder2nd);
												
				if(isWorkingFolderCorrect){
					isLevelCorrect = true;
				}																
				else if(
							(subFolder1st.getName().matches("((m)(0|1|2|3|4|5)|util)")) &&
							(subFolder2nd.getName().matches("((m)(0|1|2|3|4|5)|util)"))	)
				{
					isLevelCorrect = true;
				}
				else if(!testedComplex){
					
					// Several dossiers side by side: each subfolder is searched on its own with
					// testedComplex true, which blocks any further nesting.
					setComplex(true);
					File dossierToCheck;
					Iterator<File> dossierIterator = subFolders.iterator();
					// Length of the current folder path, used to keep only the part of each found
					// root below it.
					int lengthFolderName = folderName.length();
					
					while(dossierIterator.hasNext()){
						
						 dossierToCheck = dossierIterator.next();
						 String complexRootfolder = findRootFolder(dossierToCheck.getAbsolutePath(), true);
						 //Keep only the part of the found root folder below the current folder
						 if( complexRootfolder!=null && !complexRootfolder.equals(NeeSUtils.NOT_FOUND) )
							 if(complexRootfolder.length()>=lengthFolderName)
								 complexRootfolder = complexRootfolder.substring(lengthFolderName);
						 // NOT_FOUND results are added as well, so one dossier without a root
						 // fails the whole level in the check below.
						 getComplexRootfolders().add( complexRootfolder );
					}
		                
					//The level is correct only if every dossier has a root folder
					Iterator<String> dossierIteratorEx = getComplexRootfolders().iterator();
					
					// Starts true and turns false if any stored entry contains NOT_FOUND.
					isLevelCorrect = true;
					
					while(dossierIteratorEx.hasNext()){
						
						String testComplexRootFolder = dossierIteratorEx.next();
						if(testComplexRootFolder.indexOf(NeeSUtils.NOT_FOUND) > -1)
							isLevelCorrect = false;								
						
					}	
			
				}
				else
					isLevelCorrect = false;				
				
			}
			else
				isLevelCorrect = false;
				
			
			// Every rejected level becomes NOT_FOUND, including a start folder with no subfolders.
			if( (!isLevelCorrect) )
				folderName = NeeSUtils.NOT_FOUND;			
			
		}
		catch(Exception ex){
			NeeSUtils.logError("NeeSChecker", "findRootFolder", ex.getMessage(), ex);
		}
			
		return folderName;
	}
	
	
	/**
	 * Removes in place; after a removal i steps back so the element that slid into that index is
	 * tested too, e.g. in [a, w1, w2] with both w names special, index 1 is tested twice and both
	 * go.
	 */
	private void removeFoldersWithoutCheckOnSublevels(ArrayList<File> folders){
		for(int i=0; i < folders.size(); i++){
			if(folders.get(i).getName().matches(nUtils.FOLDERS_WITHOUT_CHECK_ON_SUBLEVELS))
				folders.remove(i--);
		}
	}
	
	
	/**
	 * Returns true when neither folder has a special name. Otherwise it takes the special one, the
	 * first if both are, and returns true only if a four-digit name appears among its siblings or
	 * directly inside a non-special sibling. Entries come from File.list, so plain files with a
	 * four-digit name count too.
	 */
	private boolean isWorkingDocumentOnCorrectLevel(File subFolder, File subFolder2) {
		
		/*
			Either of the two subfolders may be a folder
			with a special name instead of the modules
		*/
		
		boolean out = false;
				
		boolean rootFolderFound = false;
		File folder = null;
		
		NeeSUtils.log("NeeSChecker", "isWorkingDocumentOnCorrectLevel", "folder :: "+  subFolder2.getName() );
		
		if(subFolder.getName().matches(nUtils.FOLDERS_WITHOUT_CHECK_ON_SUBLEVELS) 
				|| subFolder2.getName().matches(nUtils.FOLDERS_WITHOUT_CHECK_ON_SUBLEVELS)){
		
			if(subFolder.getName().matches(nUtils.FOLDERS_WITHOUT_CHECK_ON_SUBLEVELS)){
				folder = subFolder;
			}
		
			else if(subFolder2.getName().matches(nUtils.FOLDERS_WITHOUT_CHECK_ON_SUBLEVELS)){
				folder = subFolder2;
			}
		}
		else
			out = true;
		
		//Look for a root folder on the same or the lower level of the special folder
		if(!out){
		
			// The siblings include the special folder itself, which the first test skips.
			String[] foldersOnSameLevel = new File(folder.getParent()).list();
			String folderOnSameLevel = ""; 
			for(int i=0; i< foldersOnSameLevel.length; i++ ){
				
				folderOnSameLevel = foldersOnSameLevel[i];
			
				if( folderOnSameLevel.matches(nUtils.FOLDERS_WITHOUT_CHECK_ON_SUBLEVELS) )
					continue;
			
				else if( folderOnSameLevel.matches("([0-9]{4})")  ){
					rootFolderFound = true;
					break;
				}
				
				// For a plain file list() gives null, which the loop guard treats as empty.
				String[] foldersOnLowerLevel = new File(folder.getParent()+getSeparator()+folderOnSameLevel).list();
				String folderOnLowerLevel = "";
				
				for(int j=0; foldersOnLowerLevel!=null && j<foldersOnLowerLevel.length; j++){
					
					folderOnLowerLevel = foldersOnLowerLevel[j];
				
					if( folderOnLowerLevel.matches("([0-9]{4})"))
					{
					  rootFolderFound = true;
					  break;
					}
				
				}
			
				if( rootFolderFound )
					break;		
			
			}				
		
			if(rootFolderFound) out = true;
							
		}
		
		NeeSUtils.log("NeeSChecker", "isWorkingDocumentOnCorrectLevel", "out :: "+  out );
		
		return out;		
	}


	/**
	 * Settles the root for the rest of the run and derives rootFolder and rootFolder2 from it. A
	 * NOT_FOUND result falls back to the absolute start folder and clears the complex state.
	 */
	private String checkRootFolder( String rootFolder, String rootFolderName){
		
		if(rootFolder.equals(NeeSUtils.NOT_FOUND)){
			
			File startFolder = new File(rootFolderName);			
			setComplexRootfolders();
			setComplex(false);
			//The given start folder is used as root folder
			rootFolder = startFolder.getAbsolutePath();
			
		}
		else rootLevelOK = true;
			
		// Counts separators in the first entry, e.g. "\d1\0000" gives 2: the loop cuts at the last
		// separator until none is left.
		if(isComplex()){			
			
			for(String testPath = getComplexRootfolders().getFirst(); testPath.indexOf(getSeparator()) > -1; 
							testPath = testPath.substring(0, testPath.lastIndexOf(getSeparator())) )
				raiseComplexRootFolderLevel();

		}
		
		//Update the variables
		setRootFolder2( rootFolder+getSeparator() );
		setRootFolder( rootFolder.substring(0, rootFolder.lastIndexOf(getSeparator())) );
		setRootFolder2( getRootFolder2().substring( getRootFolder().length() ) );
		
		return rootFolder;
		
	}
	
	
	
	
	/**
	 * Walks the tree depth first, a folder's files before its subfolders, both sorted, so files of
	 * one folder sit next to each other in neesFiles; checkFiles relies on that to reuse a
	 * folder's classification. Returns true when the folder holds a file or a subfolder that did.
	 * Special folders are counted but neither read nor entered.
	 */
	private boolean readNeesStructure(String rootFolderName){
				
		NeeSFile neesFile;
		
		boolean hasFile=false, hasFolder=false;
		
		File startFolder = new File(rootFolderName);
			
		try{
			
			ArrayList<File> neesFiles = retrieveSubElements( startFolder, NeeSUtils.FILE );
			ArrayList<File> neesFolders = retrieveSubElements( startFolder, NeeSUtils.DIRECTORY );
			
			Iterator<File> neesFilesIt = neesFiles.iterator();
			Iterator<File> neesFoldersIt = neesFolders.iterator();

			// isWorkingFolder also records placement findings for special folders as a side
			// effect.
			if(!isWorkingFolder( startFolder ) ){
				while(neesFilesIt.hasNext()){
					
					hasFile = true;
					File documentToCheck = neesFilesIt.next();
					String documentName = documentToCheck.getName();
					
					
					neesFile = new NeeSFile();
					neesFile.setAbsolutePath(startFolder.getAbsolutePath() + getSeparator() + documentName);
					neesFile.setName(documentName);
					// Folder path relative to rootFolder, e.g. "C:\sub\0000\m1" under "C:\sub"
					// gives "\0000\m1".
					neesFile.setPath( startFolder.getAbsolutePath().substring( getRootFolder().length()));
					
					String extension = "";
					
					// Extension after the last dot, e.g. "a.b.pdf" gives "pdf"; a name without a
					// dot gets "".
					if((documentName.indexOf(".")) > - 1)
						extension = documentName.substring(documentName.lastIndexOf(".")+1);
					
					neesFile.setExtension( extension );
					
					// Zero-length files get an empty size string, not "0".
					String contentSize = (documentToCheck.length()==0)? "" : Long.toString(documentToCheck.length());
					neesFile.setSize(contentSize);
					
					// The report file is not collected but has already set hasFile, so a folder
					// holding only the report still counts as non-empty.
					if(!documentName.equals(NeeSUtils.REPORT_FILENAME))
						addNeeSFiles(neesFile);
					
				} 
				
				//checking folders below
				while(neesFoldersIt.hasNext()){
					
					File folderToCheck = neesFoldersIt.next();
					
					if(readNeesStructure(folderToCheck.getAbsolutePath()))
						hasFolder = true;
				
				}
				
				// Each folder with content adds one, the start folder included;
				// getNumberOfSubfolders takes that one off.
				if(hasFile || hasFolder){
					raiseNumberOfSubfolders();
				}
				
				
			}
			else raiseNumberOfSubfolders();
			
		}
		catch(Exception ex){
			// An exception leaves the file list partly built; the return value still reflects what
			// was found before it.
			NeeSUtils.logError("NeeSChecker", "readNeesStructure", ex.getMessage(), ex);
			ex.printStackTrace();
		}
		
		return (hasFile || hasFolder);
		
	}


	/**
	 * Lists empty folders below rootFolder, each as its own path.
	 * For folders m0 to m5 it also records the module and whether "<module>-toc.pdf" is present,
	 * in any case. isSimpleTOCDossier reads these lists, so this must run first.
	 */
	protected ArrayList<String> checkEmptyFolders(File rootFolder){

		ArrayList<String> out = new ArrayList<String>();
		
		try{
			
			// util is not a module here, unlike in findRootFolder.
			boolean isModuleFolder = rootFolder.getName().matches("((m)(0|1|2|3|4|5))");
			boolean isModuleTOCFound = false;
			
			File[] folderElements =  rootFolder.listFiles();
			
			// A null listing, as for an unreadable folder, is reported the same way as an empty
			// one.
			if(folderElements!=null && folderElements.length > 0){
				
				// Subfolder results are merged, so the list holds every empty folder at any depth.
				for(File f: folderElements)
	                // subfolders are checked recursively
					if(f.isDirectory())
						out.addAll(checkEmptyFolders(f));
					else if(isModuleFolder && f.getName().equalsIgnoreCase(rootFolder.getName()+"-toc.pdf"))
						isModuleTOCFound = true;
					
			}
			else
	            // folder empty
				out.add(rootFolder.getPath());
			
			// An empty module folder is still recorded and is listed as missing its TOC.
			if(isModuleFolder){
				
				getModules().add(rootFolder.getName());
				
				if(!isModuleTOCFound)
					this.listModuleTOCMissing.add(rootFolder.getName()+"-toc.pdf");
				
			}
			
		}
		catch(Exception ex){
			NeeSUtils.logError("NeeSChecker", "getEmptyFolders", ex.getMessage(), ex);
			ex.printStackTrace();
		}
		
		return out;
			
	}
	
	
	/**
	 * With no modules recorded both sizes are 0, so this returns true; the answer depends on
	 * checkEmptyFolders having run first.
	 */
	public boolean isSimpleTOCDossier(){
		
		boolean out = false;
		
		//True when no module has its own TOC
		if(getListModuleTOCMissing().size()==getModules().size()){ 
				out = true;
		}
		
		return out;
		
	}
	
	
	/**
	 * Returns whether rootFolder has a special name, and only then judges its placement from every
	 * entry of its parent: four-digit siblings, special siblings, and four-digit entries inside
	 * non-special siblings. The scan follows File.list order and adds each path to the list fields
	 * at most once.
	 */
	private boolean isWorkingFolder( File rootFolder ){

		boolean out = false;

		NeeSUtils.log("NeeSChecker", "isWorkingFolder", "folder name :: "+rootFolder.getName() );

		if(rootFolder.getName().matches(nUtils.FOLDERS_WITHOUT_CHECK_ON_SUBLEVELS)){

			out = true;

			boolean foundRootCTDFolderOnSameLevel = false, foundRootCTDFolderOnLowerLevel = false;
			int countFoldersOnSameLevel = 0;
			ArrayList<String> listAllFoldersOnSameLevel = new ArrayList<String>();

			String[] foldersOnSameLevel = new File(rootFolder.getParent()).list();
			String folderOnSameLevel = "";

			for(int i=0; i< foldersOnSameLevel.length; i++ ){

				folderOnSameLevel = foldersOnSameLevel[i];

				// A four-digit sibling sets OPTION2.
				if( folderOnSameLevel.matches("([0-9]{4})") ){

					foundRootCTDFolderOnSameLevel = true;
					WORKING_FOLDER_FOUND_ON_OPTION2 = true;

					if(!getListWorkingDocumentsFolderMultipleOptionsSameLevel().contains(rootFolder.getPath()))
						addListWorkingDocumentsFolderMultipleOptionsSameLevel(rootFolder.getPath());

				}

				// Special entries are counted with the folder itself included, so
				// countFoldersOnSameLevel is at least 1.
				if( folderOnSameLevel.matches(nUtils.FOLDERS_WITHOUT_CHECK_ON_SUBLEVELS) ){

					countFoldersOnSameLevel++;
					listAllFoldersOnSameLevel.add(rootFolder.getParent()+getSeparator()+folderOnSameLevel);

				}

				// After the first lower-level hit, later siblings are no longer opened.
				if( !folderOnSameLevel.matches(nUtils.FOLDERS_WITHOUT_CHECK_ON_SUBLEVELS) )
					if( !foundRootCTDFolderOnLowerLevel )
						if( new File(rootFolder.getParent()+getSeparator()+folderOnSameLevel).list()!=null ){

							String[] foldersOnLowerLevel = new File(rootFolder.getParent()+getSeparator()+folderOnSameLevel).list();
							String folderOnLowerLevel = "";

							for(int j=0; j<foldersOnLowerLevel.length; j++){

								folderOnLowerLevel = foldersOnLowerLevel[j];

								if( folderOnLowerLevel.matches("([0-9]{4})"))
								{
									foundRootCTDFolderOnLowerLevel = true;
									WORKING_FOLDER_FOUND_ON_OPTION1 = true;

									if(!getListWorkingDocumentsFolderMultipleOptionsLowerLevel().contains(rootFolder.getPath()))
										addListWorkingDocumentsFolderMultipleOptionsLowerLevel(rootFolder.getPath());

									break;

								}

							}

						}

				// Checked after each sibling, so a non-special sibling met before any four-digit
				// find records the folder here, and a later find does not remove it.
				if( !foundRootCTDFolderOnSameLevel && !foundRootCTDFolderOnLowerLevel )
					if( !folderOnSameLevel.matches(nUtils.FOLDERS_WITHOUT_CHECK_ON_SUBLEVELS) )
						if(!getListWorkingDocumentsFolderErrorWrongPosition().contains(rootFolder.getPath()))
							addListWorkingDocumentsFolderErrorWrongPosition( rootFolder.getPath() );
			}

			// Two or more special folders under one parent: all their paths are added unless every
			// one is already listed.
			if(countFoldersOnSameLevel > 1)
				if(!getListWorkingDocumentsFolderErrorCount().containsAll( listAllFoldersOnSameLevel ) )
					addAllListWorkingDocumentsFolderErrorCount(listAllFoldersOnSameLevel);

		}
		else
			out = false;

		NeeSUtils.log("NeeSChecker", "isWorkingFolder", "out :: "+  out );

		return out;

	}


	/**
	 * Packs the run into result, which needs at least 8 slots: [0] report text, [1] "true" or
	 * "false" for complex, [2] subfolders minus complex roots, [3] files, [4] folder score and [6]
	 * file score rounded, [5] files not checked, [7] report path or a not-generated message.
	 */
	public void createResult(String[] result,ByteArrayOutputStream reportContent,String fileCreated, String baseFolder) {
		
		result[0]=reportContent.toString();
		
		if (isComplex()) result[1]= "true"; else result[1]="false";
		
		// E.g. 6 counted subfolders and no complex roots give "6".
		result[2] = Integer.toString(getNumberOfSubfolders() - getComplexRootfolders().size());
		
		result[3] = Integer.toString(getTotalNumberOfFiles());
		
		// Math.round on a double returns a long, narrowed to int here.
		result[4] = Integer.toString( (int)Math.round( getTotalFolderScore() ) );
		
		result[5] = Integer.toString(getTotalNumberOfFilesNotChecked());
		
		result[6] = Integer.toString( (int)Math.round( getTotalFileScore() ) );
		
		// fileCreated is the value NeeSReport.generateReport returned; only the exact string
		// "false" means no report was written.
		if (fileCreated.equals("false")) {
			result[7]="NeeS Report Not Generated!";			
		} else {
			
			if (baseFolder.endsWith(getSeparator())) {
				result[7]=NeeSUtils.REPORT_FILEPATH + NeeSUtils.REPORT_FILENAME;	
			} else {
				result[7]=NeeSUtils.REPORT_FILEPATH + getSeparator() + NeeSUtils.REPORT_FILENAME;
			}
		}
				
	}

	/**
	 * Fixed at false, so getNumberOfSubfolders always leaves out the start folder.
	 */
	public boolean isOnline(){
		return false;
	}			
	
	/**
	 * Paths are built with the platform's separator; getSeparatorSplit returns its regex-escaped form.
	 */
	public String getSeparator() {
		return File.separator;
	}
	
	/**
	 * Escapes a backslash for regex use, "\" becoming "\\"; "/" passes unchanged.
	 */
	public String getSeparatorSplit() {
		return File.separator.replace("\\", "\\\\");
	}
	
	/**
	 * Appends a separator and the path to itself, counts the separators into level, and returns ""
	 * when level is at most complexRootFoldersLevel. Otherwise it drops that many leading
	 * segments, e.g. "a\b" with a level setting of 2 becomes "a\b\a\b" (3 separators), then
	 * "b\a\b", then "a\b".
	 */
	public String doComplex(String path){
		
		int level =0;
		path = path+getSeparator()+path; 			
		
		for(String tempPath=path; tempPath.indexOf(getSeparator()) > -1; 
				tempPath = tempPath.substring(0,tempPath.lastIndexOf(getSeparator())))
			level++;
		
		if(level <= getComplexRootFoldersLevel())
			path = "";
		else
		{
			for(int i=0 ; i< getComplexRootFoldersLevel(); i++){
				path = path.substring(path.indexOf(getSeparator())+1);
			}
		}
		
		return path;
		
	}
	
		
	/**
	 * Returns true when any entry in the folder holding file matches the regex CTDTocName,
	 * stopping at the first match; exceptions and errors are logged and give false.
	 */
	public boolean containCTDTocFile( NeeSFile file, String folderName,String path, String CTDTocName ) throws Exception {
		
		boolean tocFilePresent=false;
		File f=null;
		String[] listOfFile = null;
		int i=0;
		
		try{
		
			// The folder is the absolute path up to its last separator.
			f = new File(file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf(getSeparator())));
			if (f.isDirectory()) {
				listOfFile = f.list();
				
				while (!tocFilePresent && (i<listOfFile.length)) {
					
					tocFilePresent =	listOfFile[i].matches(CTDTocName);
					i++;
				}
			} else 
				throw new Exception("Root is not a folder");
			
		
		}
		catch(Exception e){
			NeeSUtils.logError("NeeSChecker", "containCTDTocFile", e.getMessage(), e);
		}
		catch(Error e){
			NeeSUtils.logError("NeeSChecker", "containCTDTocFile", e.getMessage(), null);
		}
			
		return tocFilePresent;
		

	}
	

	/**
	 * Errors thrown while opening are logged and turned into null, which checkFile treats as an
	 * unchecked, encrypted file; exceptions pass on to checkFile, which sorts them by message.
	 */
	public PdfReader getPdfFile(NeeSFile file) throws Exception {
		
		
		PdfReader pdfReader = null;
		
		try{
			pdfReader = new PdfReader(file.getAbsolutePath());													
		}
		catch(Error r){
			NeeSUtils.logError("NeeSChecker", "getPdfFile", r.getMessage(), null);
			pdfReader = null;
		}
		
		return pdfReader;
		
	}
	
	
	/**
	 * Sorted in File's natural order so traversal is repeatable; a non-directory or an unknown
	 * type gives an empty list.
	 */
	private ArrayList<File> retrieveSubElements(File folder, int type) {
		
		
		ArrayList<File> subElements = new ArrayList<File>();
		
		if (folder.isDirectory()) {
			
			File[] listFiles = folder.listFiles();
			Arrays.sort(listFiles);
			
			for (int i=0; i < listFiles.length; i++) {	
						
				if (type==NeeSUtils.DIRECTORY) {
					if (listFiles[i].isDirectory())
						subElements.add(listFiles[i]);						
				} else if (type==NeeSUtils.FILE) {
					if (listFiles[i].isFile())
						subElements.add(listFiles[i]);						
				}
				
			}
		}
		
		return subElements;
		
	}
	
	
	
	/**
	 * Adds the file's length to the PDF total, then flags empty or oversized files; File.length
	 * gives 0 for a missing file, which thus counts as empty.
	 */
	private void checkPdfFileSize(NeeSFile neesFile, String fullPath) {
		
		try{
		
		
			File file = new File(fullPath);
			setTotalSizeOfPDFFiles(getTotalSizeOfPDFFiles() + file.length());
			
			if(file.length() == 0){
			
				neesFile.setFileSizeEmpty(true);
				setErrorsPDFSize(getErrorsPDFSize() + 1);
				
			}
			else{
				
				neesFile.setFileSizeEmpty(false);

			    // A file of exactly MAX_FILE_LENGTH bytes is not flagged.
			    if(file.length() > NeeSUtils.MAX_FILE_LENGTH){//100 mb

			     neesFile.setFileSizeToBig(true);
			     setErrorsPDFSize(getErrorsPDFSize() + 1);
			     
			    }	
			    
			}		
	     
		}
		catch(Exception ex){
			// A failure is treated as an empty file and counted once.
			NeeSUtils.logError("NeeSChecker", "checkPdfFileSize", ex.getMessage(), ex);		
			neesFile.setFileSizeEmpty(true);
			setErrorsPDFSize(getErrorsPDFSize() + 1);
		}
		
		
	}
	

	
	/**
	 * Returns bare entry names, subfolders included, not full paths.
	 */
	private ArrayList<String> getFilesInFolder(String folderPath){
		
		ArrayList<String> filesInFolderArrayList = new ArrayList<String>();

		String[] filesInFolder = new File(folderPath).list();
		
		Collections.addAll( filesInFolderArrayList, filesInFolder );
		
		return filesInFolderArrayList;
		
	}

	
	/*--------------Checking--------------------*/
	
	
	public String[] checkNeesStructure(String startingFolder){
		
		// On an exception before createResult, every slot of the returned array stays null.
		applicationFolder = startingFolder;
		
		String resultContent = "", reportID = "";
		
		String result[] = new String[8];
		
		try{

			 
			NeeSUtils.log("NeeSChecker", "checkNeesStructure", "Trying to find the root folder ..." );
			String rootFolder = findRootFolder(startingFolder, false);
			
			// checkRootFolder must follow findRootFolder, since it turns the found root into
			// rootFolder and rootFolder2.
			rootFolder = checkRootFolder(rootFolder, startingFolder);
			
			NeeSUtils.log("NeeSChecker", "checkNeesStructure", "Found root folder: "+ rootFolder+"."  );
			
			if (rootFolder.equals( NeeSUtils.NOT_FOUND ) ){
					    	
				resultContent = "Error: Root folder not found!";

			}
			
			NeeSUtils.log("NeeSChecker", "checkNeesStructure", "Starting to read the NeeS structure of the root folder..."  );		
			
			// Runs after checkRootFolder because relative paths are cut using rootFolder.
			readNeesStructure(rootFolder);
		
			NeeSUtils.log("NeeSChecker", "checkNeesStructure", "End of reading Nees structure of the root folder."  );
			
			resultContent = result[0];				
							
			NeeSUtils.log("NeeSChecker", "checkNeesStructure", "Start checking the files in the NeeS submission..."  );			
			
			// checkFiles needs rootFolder2 and the file order produced by readNeesStructure.
			checkFiles(startingFolder, neesFiles);
			
			NeeSUtils.log("NeeSChecker", "checkNeesStructure", "End of checking the files in the NeeS submission."  );
			
			NeeSUtils.log("NeeSChecker", "checkNeesStructure", "resultContent:" + resultContent );				

			NeeSReport report = new NeeSReport();
			
			NeeSUtils.log("NeeSChecker", "checkNeesStructure", "Start to create checker report..."  );
					
			// The report reads this checker's state, so it runs after all checks; its return value
			// decides result[7].
			reportID = report.generateReport(this, rootFolder);
			
			NeeSUtils.log("NeeSChecker", "checkNeesStructure", "End of create checker report..."  );
			
			createResult(result, report.getReportContent(), reportID, rootFolder);
							
			
		}
		catch(Exception ex){
			// Failures are only logged; whatever result holds by then is returned.
			NeeSUtils.log("NeeSChecker", "checkNeesStructure", ex.getMessage() );
		}
		
		
		
		return result;
		
		
	}
	
	
	   
	
	
	/**
	 * Gives the file the index of the SCHEMA_FOLDERS row its folder matches. path is the folder
	 * below the dossier root, "" for the root itself, which gets row 1. The first pass matches the
	 * whole path against column 0 and also marks the folder name ok; the second matches the last
	 * one, two or three segments against column 3 and sets only the index. With no match the
	 * folder number is left as it was.
	 */
	public void checkFolder(String path, NeeSFile neesFile){
			try {
				int j=0;
				boolean found=false;
				if (path.equals("")){
					neesFile.setFolderNumber(1);
				} else {
					//check if the path matches a schema folder
					String[][] SCHEMA_FOLDERS = nUtils.SCHEMA_FOLDERS;
					while (j<SCHEMA_FOLDERS.length && !found) {
						if (path.matches(SCHEMA_FOLDERS[j][0])) {
							neesFile.setFolderNumber(j);
							found=true;
							neesFile.setFolderNameOk(true);
						}
						j++;
					}
					if (!found) {
						// E.g. "aa\bb\cc": lastIndex 5, lastIndex2 2, lastIndex3 -1, giving "cc",
						// "bb\cc" and "aa\bb\cc".
						int lastIndex=path.lastIndexOf(getSeparator());
						int lastIndex2=0;
						int lastIndex3=0;
						if (lastIndex>1) {
							lastIndex2=path.lastIndexOf(getSeparator(), lastIndex-1);
						}
						if (lastIndex2>1) {
							lastIndex3=path.lastIndexOf(getSeparator(), lastIndex2-1);
						}
						String pathToCheck1=path.substring(lastIndex+1);
						String pathToCheck2=path.substring(lastIndex2+1);
						String pathToCheck3=path.substring(lastIndex3+1);
						j=0;
						String pathToCheck="";
						while ( (j< SCHEMA_FOLDERS.length) && (!found) ) {
							// A column 3 pattern without a separator is compared with the last
							// segment only.
							if (SCHEMA_FOLDERS[j][3].indexOf(getSeparator())==-1) {
								pathToCheck=pathToCheck1;
							} else {
								// Column 3 is a regex, so a backslash separator inside it is written
								// as an escaped pair, and the extra +1 steps over the second one (a
								// "/" separator is single). If another separator follows, the
								// pattern spans three path segments; otherwise it spans two.
								if (SCHEMA_FOLDERS[j][3].substring(SCHEMA_FOLDERS[j][3].indexOf(getSeparator())+getSeparator().length()+1).indexOf(getSeparator())==-1) {
									pathToCheck=pathToCheck2;
								} else {
									pathToCheck=pathToCheck3;
								}
							}
							
							if (pathToCheck.matches(SCHEMA_FOLDERS[j][3])) {
									//Paths match for the folder
								neesFile.setFolderNumber(j);
								found=true;
							} 
							j++;
						}					
					}					
				}
			} catch (Exception ex) {		
				// The file keeps whatever folder number and flags were set before the exception.
				ex.printStackTrace();
			}
	}
	
	
	/**
	 * Sets name, extension, character, PDF and path-length flags on neesFile and updates counters;
	 * the flags start as ok and the checks only clear them. fullPath is the relative folder path
	 * used for lengths and complex matching, and fullExplorerPath the absolute file path used for
	 * size. When fileQosExist is true, a name matching the folder's pattern is counted as wrong.
	 */
	public void checkFile( String fullPath, NeeSFile neesFile, boolean fileQosExist, String fullExplorerPath){
		
	int j;	
		
	try {
						
		neesFile.setExtensionOk(true);
		neesFile.setFilenameOk(true);
		neesFile.setCharactersOk(true);
		boolean fileWrongNameUpdated=false;
		NeeSUtils.log("NeeSChecker", "checkFile", "checking file :"+neesFile.getName());
	
			// Rows above 0 are checked against the schema; row 0 is handled as an unchecked
			// folder.
			if (neesFile.getFolderNumber()>0) { //Folder number >0 means that the folder is ok
	
				int folderNumber = neesFile.getFolderNumber();
				String[][] SCHEMA_FOLDERS = nUtils.SCHEMA_FOLDERS;
				String[] ectdFolder = SCHEMA_FOLDERS[folderNumber]; //gets the folder of the file	
				String canHaveFiles = ectdFolder[1];
				// Column 1 "0" means the folder may not hold files at all.
				if (canHaveFiles.equals("0")) {
					neesFile.setFileInFolderWrongLevel(true);
					neesFile.setFilenameOk(false);					
					totalNumberOfFilesNotChecked++;
					neesFile.setFolderNameOk(false);
				} else {
					// Column 2 is a regex for the name without extension; an empty pattern accepts
					// any name.
					String filePattern = ectdFolder[2];
					if (!filePattern.equals("")) {
						if(!neesFile.getNameWithoutExtension().matches(filePattern)) {
							neesFile.setFilenameOk(false);
							// The flag lets the pattern test and the character test below count a
							// file only once between them.
							if (!fileWrongNameUpdated) { 
								this.totalNumberOfFilesWrongName++;
								fileWrongNameUpdated=true;
							}
						} else {
							if (!fileQosExist) {
								neesFile.setNameConform(true);
							} else {
								neesFile.setNameConform(false);
								totalNumberOfFilesWrongName++;
								neesFile.setFilenameOk(false);
							}
						}
					}
				}
			} else {
				totalNumberOfFilesNotChecked++;
				neesFile.setFilenameOk(false);
				
			}
			
			// Lower-case letters, digits and hyphens only: "cover-letter" passes, "Cover_Letter"
			// fails.
			if (!neesFile.getNameWithoutExtension().matches("([a-z0-9]|-)+")) {
				neesFile.setCharactersOk(false);
				neesFile.setFilenameOk(false);
				if (!fileWrongNameUpdated) { 
					this.totalNumberOfFilesWrongName++;
					fileWrongNameUpdated=true;
				}
			}
				
			
					
			String extensions=NeeSUtils.ALLOWED_EXTENSIONS; 
			
			boolean pathMatch=false;
			
			if(getComplexRootfolders().size()>0){
				
				j=0;
				while ((j<getComplexRootfolders().size()) && (!pathMatch)) {				
					pathMatch = (fullPath.indexOf(getComplexRootfolders().get(j), 0)>=0);					
					j++;
				}
				
			}
			else pathMatch = true;
		
			
			boolean extOK;	
			
			// ALLOWED_EXTENSIONS is a regex matched case-sensitively against the extension; a name
			// without a dot has extension "".
			extOK = neesFile.getExtension().matches(extensions);						
			
			if (!extOK) {
				neesFile.setFileNameError("The file " + neesFile.getName() +" has an extension (" + neesFile.getExtension() + ") that is not allowed in an NeeS Submission" );							
				neesFile.setExtensionOk(false);
				neesFile.setFilenameOk(false);							
				this.totalNumberOfFilesWrongExtension++;
			}

			PdfReader pdfReader = null;
			 // The test ignores case, so "PDF" and "pdf" both get the PDF checks.
			 if ( neesFile.getExtension().equalsIgnoreCase("PDF")) {
				
				 try {							 
					 
					pdfReader = getPdfFile(neesFile);
					
					if(pdfReader != null){
						String versionPdf;
						versionPdf = getISOPDFVersion(pdfReader, neesFile.getName());	
						// A minor version of 3 or less is flagged and stored as "1.x", e.g. "3"
						// becomes "1.3"; 1.4 and above pass.
						if (Integer.parseInt(versionPdf) <= 3) {
							neesFile.setPDFVersionCorrect(false);
							neesFile.setPDFVersion("1."+versionPdf);
							errorsPdfVersion++;
						}
						
						try {
							this.totalNumberOfPDFPages += pdfReader.getNumberOfPages();
						} catch (Exception ex1) {
							NeeSUtils.logError("NeeSChecker", "checkFile", "Error while getting number of pages:"+ex1.getMessage(), ex1);
						}								
					}
					else{
						// A null reader means opening hit an Error; the file is left unchecked and
						// counted as encrypted.
						neesFile.setPDFFileNotChecked( true );
						errorsPDFEncrypted++;
						neesFile.setPDFEncrypted(true);							
					}
					
					if(pdfReader != null){
											
						// Encryption takes precedence, so a file is flagged for at most one of
						// encryption and restriction.
						if (isPasswordProtected(pdfReader)) {
							errorsPDFEncrypted++;
							neesFile.setPDFEncrypted(true);
						}
						else if (isRestricted(pdfReader)) {
							neesFile.setPDFContentRestricted(true);							
						}
				
						try{
							// A file that is not linearized gets the fast web view error; if the
							// test fails, the flag is left alone.
							neesFile.setFastWebViewError(!NeeSUtils.isLinearized(pdfReader));								
						}
						catch(Exception e){								
						}
						
						//Check for broken links
						try {
							ArrayList<String> links =  NeeSUtils.getPDFLinks( pdfReader, neesFile);
							for (String link:links) {
			        		   NeeSUtils.log("NeeSChecker", "checkFile", "link:"+link);
			        		   // Links are resolved against the file's folder with "/" turned into
			        		   // the separator, e.g. "../m2/b.pdf" from "C:\sub\0000\m1\a.pdf"
			        		   // gives "C:\sub\0000\m1\..\m2\b.pdf"; the first missing target sets
			        		   // the flag and ends the loop.
			        		   String absoluteLinkPath = neesFile.getAbsolutePath().substring(0,neesFile.getAbsolutePath().lastIndexOf(getSeparator())+1)+NeeSUtils.replaceStr(link, "/", getSeparator());
			        		   NeeSUtils.log("NeeSChecker", "checkFile", "absoluteLinkPath:"+absoluteLinkPath);				        		  
			        		   try{				        			   
			        			   File tmpFile = new File(absoluteLinkPath);				        			   
			        			   if (!tmpFile.exists()) {
			        				   neesFile.setBrokenLinkError(true);
			        				   break;
			        			   }
			        		   }
			        		   catch(Exception rr){				        			   
			        		   }
			        	}
						}
						catch(Exception rr){								
						}														
					}						
				}
				catch (Exception exp) { 
					NeeSUtils.logError("NeeSChecker", "checkFile", "Error:"+exp.getMessage(), exp);
					// Sorted by message: none or "bad user password" counts as encrypted, "pdf
					// header signature not found." as corrupted, and any other message is only
					// logged.
					if (exp.getMessage()==null) { 
						errorsPDFEncrypted++;
						neesFile.setPDFEncrypted(true);
					} else {
						if (exp.getMessage().toLowerCase().equals("bad user password")) {
							errorsPDFEncrypted++;
							neesFile.setPDFEncrypted(true);
						} else {
							if (exp.getMessage().toLowerCase().equals("pdf header signature not found.")) {
								errorPDFCorrupted++;
								neesFile.setPDFContentCorrupted(true);
							}
						}
					}
					
				} finally {  
					// The reader is closed whatever happened above.
					if (pdfReader!=null) pdfReader.close();
				}
				
				// Runs for every PDF, opened or not, on the absolute path.
				checkPdfFileSize(neesFile, fullExplorerPath);	
				
			}
	
	       
	        // The length is the folder path plus the file name with no separator between them,
	        // e.g. "\0000\m1" (8) and "a.pdf" (5) give 13.
	        int pathLength = 0;
	        
	        boolean pathInComplexRootFolder=false; 
	        
	        if(getComplexRootfolders().size()>0){            	
	        	
	        	j=0;
				while ((j<getComplexRootfolders().size()) && (!pathInComplexRootFolder)) {				
					pathInComplexRootFolder = (fullPath.indexOf(getComplexRootfolders().get(j), 0)>=0);					
					j++;
				}
				
	        	if(pathInComplexRootFolder){
	            	
	            	pathLength = fullPath.length() + neesFile.getName().length();
	            	
	            }
	            else{
					
					pathLength = fullPath.length() + neesFile.getName().length();
					
				}
	        	
	        }
	        else{
				
				pathLength = fullPath.length() + neesFile.getName().length();
				
			}
			
	        
	        
			// 181 to 230 characters only records the length on the file, and only when there are
			// no complex roots; over 230 records it and also raises both path counters.
			if((pathLength > 180) && (pathLength <= 230) && (getComplexRootfolders().size()==0)){
				
				neesFile.setPathLengthTooLarge(pathLength);			
				
			}
			else if(pathLength > 230){
				
				neesFile.setPathLengthTooLarge(pathLength);
				this.errorsPathTooLong++;
				this.errorsPathLength++;
				
			}		
		

	}
	catch (Exception ex) {		
		// An exception stops the remaining checks for this file; flags already set stay as they
		// are.
		ex.printStackTrace();
	}
	
	
	}
	
	
	/**
	 * Works through files in list order, classifying a folder once for each run of adjacent files
	 * from it, then running checkFile, with extra handling for the "23-qos" row; files that pass
	 * name, extension and path tests are counted as correct.
	 */
	public void checkFiles(String startingFolder, LinkedList<NeeSFile> files){
		 
		 try{
			 	
				 String[][] SCHEMA_FOLDERS = nUtils.SCHEMA_FOLDERS;
				 
				 Runtime.getRuntime();
		    	 
		    	 NeeSFile documentToCheck;
		    	 NeeSFile lastDocument = new NeeSFile();
		    	 		    	 
		    	
		    	 Iterator<NeeSFile> fileIterator = files.iterator();
		    	 
		    	 while(fileIterator.hasNext()){
		    		 
		    	 documentToCheck = fileIterator.next();
		    	
		    	 String fullPath = documentToCheck.getPath();
		    	 String fullExplorerPath = documentToCheck.getAbsolutePath();
		    	 
		    	 String path = fullPath;
		    	 
		    	 NeeSUtils.log("NeeSChecker", "checkFiles", "Full path : "+path);
		    	 
		    	 // Drops the leading empty segment and the dossier folder, e.g. "\0000\m1\eu" with
		    	 // "a.pdf" gives "m1\eu\a.pdf" and then "m1/eu/a.pdf".
		    	 String shortPath= path.substring(path.indexOf(getSeparator())+1);
		    	 if(shortPath.indexOf(getSeparator())!=-1){
		    		 shortPath = shortPath.substring(shortPath.indexOf(getSeparator())+1);
	    		 }
		    	 shortPath = shortPath+getSeparator()+documentToCheck.getName();
		    	 shortPath = NeeSUtils.replaceStr(shortPath,getSeparator(),"/");		    	
		    	 		    	 
		    	 
		    	 NeeSUtils.log("NeeSChecker", "checkFiles", "Short path : "+shortPath);
		    	 
		    	 //Get all documents paths, written in a short manner
		    	 if(!listAllNeeSDocumentsLinks.contains(shortPath))
		    		 listAllNeeSDocumentsLinks.add(shortPath);
		          
		          
		          // A file directly in the dossier root has path "\0000"; the added separator lets
		          // the cut below give "" instead of failing on a too-short string.
		          if(fullPath.equals(rootFolder2.substring(0, rootFolder2.lastIndexOf(getSeparator()))))
		            fullPath = fullPath + getSeparator();
		          
		          
		          // Path inside the dossier, e.g. "\0000\m1\eu" minus "\0000\" gives "m1\eu".
		          path = fullPath.substring(rootFolder2.length());
		          
		          if(isComplex()){						
					
					path = doComplex( path );		          	  
		          
		        }
		   	 
		    	 // Adjacent files from the same folder copy the previous file's classification
		    	 // instead of matching the schema again.
		    	 if( lastDocument.getPath().equals(fullPath) == false ){
		    		 
		    		 checkFolder(path, documentToCheck);
						
				}
		    	 else{
						
					documentToCheck.setFolderNumber(lastDocument.getFolderNumber());
					documentToCheck.setFileInFolderWrongLevel(lastDocument.getFileInFolderWrongLevel());
	                documentToCheck.setFolderNameOk(lastDocument.isFolderNameOk());
						
		 		 }		    	 
		    	 
		    	 // Column 3 "23-qos" marks the quality folder, which needs a look at its other
		    	 // files first.
		    	 if(!SCHEMA_FOLDERS[documentToCheck.getFolderNumber()][3].equals("23-qos")) {
		    		 checkFile(fullPath, documentToCheck, false, fullExplorerPath);		    		 		    		 
		    	 } else {
		    		 
		    		 //For folder m2\23-qos, check if is file qos and if is the required quality attributes file
		    		 
		    		 try{
		    			 
				    		 int indexOfLastSlash = documentToCheck.getAbsolutePath().lastIndexOf(getSeparator()); 
				    		 String pathQos23 = documentToCheck.getAbsolutePath().substring(0,indexOfLastSlash);  	
				    		 
				    		 // The trailing ".*" accepts anything, so any name starting with "qos"
				    		 // matches, e.g. "qos.pdf" or "qos-extra.pdf".
				    		 String filter = "qos((-)([a-z0-9])*)*.*";
				    		 
				    		 Pattern pattern = Pattern.compile(filter);		    		 
				    		 // Entries include subfolders, and the count includes the qos files
				    		 // themselves.
				    		 ArrayList<String> listFilesInFolder23qos = getFilesInFolder(pathQos23);
				    		 
				    		 int nbrFileQos = 0;
				    		 boolean fileQosExist = false;
				    		 
				    		 for(int i=0; i<listFilesInFolder23qos.size(); i++){
				    		 
				    			 Matcher matcher = pattern.matcher(listFilesInFolder23qos.get(i));		 	 								
				    		 
				    			 if(matcher.matches()){
				    				 fileQosExist = true;
				    				 nbrFileQos++;
				    			 }
				    			 
				    		 }
				    		 
				    		 
				    		 //If the folder contains file qos and the number files in the list, > nbrFileQos
				    		 if(fileQosExist && listFilesInFolder23qos.size() > nbrFileQos){ //to verify that there is a other file
				    			 
				    			 checkFile(fullPath, documentToCheck, true, fullExplorerPath);
				    			 
				    		 }
				    		 else{
				    			 checkFile(fullPath, documentToCheck, false, fullExplorerPath);
				    		 
				    		 }
				    		 

				    		 File qosFolder = new File(pathQos23);
				    		 
				    		 // The quality folder must sit directly in m2, compared ignoring case;
				    		 // otherwise the file is flagged as being at the wrong level.
				    		 if(!qosFolder.getParentFile().getName().equalsIgnoreCase("m2")){
				    			 
				    				documentToCheck.setFileInFolderWrongLevel(true);
				    				documentToCheck.setFolderNameOk(false);
				    			 
				    		 }
		    		 }
		    		 catch(Exception ex){
		    			// Only logged; the correct-file count below still runs for this file.
		    			NeeSUtils.log("NeeSChecker", "checkFiles", "Error: "+ex.getMessage()); 
		    		 }
		    	 }
		         
		    	 // A file counts as correct only with name and extension ok and no path-length
		    	 // flag.
		    	 if ((documentToCheck.isFileNameOk()) && //Filename and extension are ok
		    			 (documentToCheck.isExtensionOk()) && !(documentToCheck.isPathTooLarge()) ) {
						
		    		 		this.totalNumberOfFilesCorrect++;
					}
		    	 
		    	 // Kept so the next file can reuse this folder's classification.
		    	 lastDocument = documentToCheck;
		    	 
		    	 }
	        
	    }
		catch (Exception ex) {		
			ex.printStackTrace();
		}	
	
	}
 
	     
	    /**
	     * Returns the PDF minor version as a one-digit string, the higher of the header digit and
	     * the catalog /Version entry, e.g. header 4 and /Version /1.6 give "6". With no /Version
	     * in the catalog, reading it throws and the header digit alone is used.
	     */
	    public static String getISOPDFVersion(PdfReader reader, String fileName) {

	        String version = null;
	        String catalogVersion = null;
	        
	        

	        try {
	            PdfDictionary root = reader.getCatalog();
	            catalogVersion = root.getAsName(PdfName.VERSION).toString();
	        
	        }
	        catch (Throwable t) {
	        	int headerVersion = Integer.parseInt(Character.toString(reader.getPdfVersion()));       	
	        	NeeSUtils.log("NeeSChecker", "getISOPDFVersion - header", fileName+"::"+headerVersion);
	        	version=Integer.toString(headerVersion);
	        	catalogVersion = null;        	
	        }
	        
	        if (catalogVersion != null) {
	            int headerVersion = Integer.parseInt(Character.toString(reader.getPdfVersion()));
	            // PdfName's text keeps the leading slash, so in "/1.6" the minor digit sits at
	            // index 3.
	            int catalogVersionNumber = Integer.parseInt(catalogVersion.substring(3,4));
	            NeeSUtils.log("NeeSChecker", "getISOPDFVersion-catalog", fileName+"::"+catalogVersionNumber);
	            if (catalogVersionNumber > headerVersion) {
	            	version=Integer.toString(catalogVersionNumber);
	            } else {
	            	version=Integer.toString(headerVersion);
	            }
	          }
	        

	        return version;
	    }
	
	    /**
	     * True for any encrypted document, whatever permissions it grants.
	     */
	    public static boolean isPasswordProtected(PdfReader reader) {
			
		  return reader.isEncrypted();
		  
		}
	    
	    /**
	     * True when the document was opened without full permissions.
	     */
	    public static boolean isRestricted(PdfReader reader) {
	        return !(reader.isOpenedWithFullPermissions());
	    }
	    
	    /**
	     * Returns the live list, so callers see, and can change, the collected files.
	     */
	    public LinkedList<NeeSFile> getNeeSFiles(){
			
			return neesFiles;
			
		}
		
		
		
		/**
		 * Returns the live list that findRootFolder fills.
		 */
		public LinkedList<String> getComplexRootfolders(){
			
			return complexRootFolders;
			
		}
		
		
		public LinkedList<String> getComplexRootfolders2(){
			
			return complexRootFolders2;
			
		}
		
		
		public LinkedList<String> getComplexRootFoldersPatterns(){
			
			return complexRootFoldersPatterns;
			
		}
		
		
		/**
		 * Replaces the list instead of clearing it, so a reference taken earlier from
		 * getComplexRootfolders keeps the old entries.
		 */
		public void setComplexRootfolders(){
			
			complexRootFolders = new LinkedList<String>();
			
		}
		
		
		public void setComplexRootfolders2(){
			
			complexRootFolders2 = new LinkedList<String>();
			
		}
		
		
		public void setComplexRootfoldersPatterns(){
			
			complexRootFoldersPatterns = new LinkedList<String>();
			
		}
		
		
		public int getNumberOfSubfolders(){
			
			if(isOnline())
				return totalNumberOfSubFolders;
			else
				
				return totalNumberOfSubFolders - 1; //The starting folder itself is not counted
			
		}
		
		public void raiseNumberOfFoldersWrongName(){
			
			setTotalNumberOfFoldersWrongName(getTotalNumberOfFoldersWrongName() + 1);

		}
		
			
		public String getRootFolder2(){
			
			return rootFolder2;
		}
		
		public String getRootFolder(){
			
			return rootFolder;
		}
		
		public void setRootFolder2(String rootFolder2){
			
			this.rootFolder2 = rootFolder2;
		}
		
		public void setRootFolder(String rootFolder){
			
			this.rootFolder = rootFolder;
		}
		
		public boolean isComplex(){
			
			return complex;
		}
		
		public void setComplex(boolean complex){
			
			this.complex = complex;
			
		}		
		
		/**
		 * Omission reports are names starting with "omission-report", e.g.
		 * "omission-report-m1.pdf"; every added file also raises totalNumberOfFiles.
		 */
		public void addNeeSFiles(NeeSFile neesFile){							
				
				neesFiles.add(neesFile);					
				raiseNumberOfFiles();
				
				if(neesFile.getName().indexOf("omission-report") == 0){
					
					totalNumberOfOmissionReports++;
				}
				   
		}
		
		public void raiseNumberOfFiles(){
			
			totalNumberOfFiles++;
			
		}
		
		public void raiseNumberOfSubfolders(){
			
			totalNumberOfSubFolders++;
			
		}

		
		public void raiseNumberOfFoldersContainingWrongFiles(){
			
			totalNumberOfFoldersContainingWrongFiles++;
			
		}
		
		
		/**
		 * Called once per separator in the first complex root by checkRootFolder.
		 */
		public void raiseComplexRootFolderLevel(){
			
			setComplexRootFoldersLevel(getComplexRootFoldersLevel() + 1);
			
		}
		
		
		public int getComplexRootFoldersLevel(){
			
			return complexRootFoldersLevel;
			
		}
		
		
		
		/**
		 * Raises the same counter that checkFile raises directly for paths over 230 characters.
		 */
		public void addNumberOfPathTooLong(){
			
			setErrorsPathTooLong(getErrorsPathTooLong() + 1);
			
		}
		
		
		public int getNumberOfPathTooLong(){
			
			return getErrorsPathTooLong();
			
		}
		
		
		public char getPDFVersion(){
			
			return ' ';
		}
		
		
		public void addListWorkingDocumentsFolderErrorCount( String folder ){
			
			getListWorkingDocumentsFolderErrorCount().add(folder);
			
		}
		
		
		/**
		 * Takes a raw list and adds every element, with no duplicate check.
		 */
		public void addAllListWorkingDocumentsFolderErrorCount( ArrayList listAllFoldersOnSameLevel  ){
			
			getListWorkingDocumentsFolderErrorCount().addAll(listAllFoldersOnSameLevel);
			
		}
		
		
		public void addListWorkingDocumentsFolderErrorWrongPosition(String folder){
			
			getListWorkingDocumentsFolderErrorWrongPosition().add(folder);
			
		}
		
		public void addListWorkingDocumentsFolderMultipleOptionsSameLevel(String folder){
			
			getListWorkingDocumentsFolderMultipleOptionsSameLevel().add(folder);
			
		}

        
		public void addListWorkingDocumentsFolderMultipleOptionsLowerLevel(String folder){
			
			getListWorkingDocumentsFolderMultipleOptionsLowerLevel().add(folder);
			
		}
		

		/**
		 * The list getters return the live lists, so adding through a getter and through the add
		 * methods changes the same data.
		 */
		public ArrayList<String> getListWorkingDocumentsFolderErrorCount() {
			return listWorkingDocumentsFolderErrorCount;
		}

		
		
		/**
		 * List setters replace the list; later isWorkingFolder calls add to the new one.
		 */
		public void setListWorkingDocumentsFolderErrorCount(
				ArrayList<String> listWorkingDocumentsFolderErrorCount) {
			this.listWorkingDocumentsFolderErrorCount = listWorkingDocumentsFolderErrorCount;
		}

		
		
		public ArrayList<String> getListWorkingDocumentsFolderErrorWrongPosition() {
			return listWorkingDocumentsFolderErrorWrongPosition;
		}

		
		
		public void setListWorkingDocumentsFolderErrorWrongPosition(
				ArrayList<String> listWorkingDocumentsFolderErrorWrongPosition) {
			this.listWorkingDocumentsFolderErrorWrongPosition = listWorkingDocumentsFolderErrorWrongPosition;
		}

		
		
		public ArrayList<String> getListWorkingDocumentsFolderMultipleOptionsSameLevel() {
			return listWorkingDocumentsFolderMultipleOptionsSameLevel;
		}

		
		
		public void setListWorkingDocumentsFolderMultipleOptionsSameLevel(
				ArrayList<String> listWorkingDocumentsFolderMultipleOptionsSameLevel) {
			this.listWorkingDocumentsFolderMultipleOptionsSameLevel = listWorkingDocumentsFolderMultipleOptionsSameLevel;
		}

					
		
		public ArrayList<String> getListWorkingDocumentsFolderMultipleOptionsLowerLevel() {
			return listWorkingDocumentsFolderMultipleOptionsLowerLevel;
		}

		
		
		public void setListWorkingDocumentsFolderMultipleOptionsLowerLevel(
				ArrayList<String> listWorkingDocumentsFolderMultipleOptionsLowerLevel) {
			this.listWorkingDocumentsFolderMultipleOptionsLowerLevel = listWorkingDocumentsFolderMultipleOptionsLowerLevel;
		}
	
		
		/**
		 * Set through raiseComplexRootFolderLevel while checkRootFolder counts separators.
		 */
		public void setComplexRootFoldersLevel(int complexRootFoldersLevel){
			
			this.complexRootFoldersLevel = complexRootFoldersLevel;
			
		}

		
		
		public int getTotalNumberOfFiles() {
			return totalNumberOfFiles;
		}

		
		
		public void setTotalNumberOfFiles(int totalNumberOfFiles) {
			this.totalNumberOfFiles = totalNumberOfFiles;
		}

		
		
		public int getTotalNumberOfOmissionReports() {
			return totalNumberOfOmissionReports;
		}

		
		
		public void setTotalNumberOfOmissionReports(int totalNumberOfOmissionReports) {
			this.totalNumberOfOmissionReports = totalNumberOfOmissionReports;
		}

		
		
		public int getTotalNumberOfSubFolders() {
			return totalNumberOfSubFolders;
		}

		
		
		public void setTotalNumberOfSubFolders(int totalNumberOfSubFolders) {
			this.totalNumberOfSubFolders = totalNumberOfSubFolders;
		}

		
		
		public int getTotalNumberOfFilesWrongName() {
			return totalNumberOfFilesWrongName;
		}

		
		
		public void setTotalNumberOfFilesWrongName(int totalNumberOfFilesWrongName) {
			this.totalNumberOfFilesWrongName = totalNumberOfFilesWrongName;
		}

		
		
		public int getTotalNumberOfFilesWrongExtension() {
			return totalNumberOfFilesWrongExtension;
		}

		
		
		public void setTotalNumberOfFilesWrongExtension(
				int totalNumberOfFilesWrongExtension) {
			this.totalNumberOfFilesWrongExtension = totalNumberOfFilesWrongExtension;
		}

		
		
		public int getTotalNumberOfFoldersWrongName() {
			return totalNumberOfFoldersWrongName;
		}

		
		
		public void setTotalNumberOfFoldersWrongName(
				int totalNumberOfFoldersWrongName) {
			this.totalNumberOfFoldersWrongName = totalNumberOfFoldersWrongName;
		}

		
		
		public int getTotalNumberOfFilesNotChecked() {
			return totalNumberOfFilesNotChecked;
		}

		
		
		public void setTotalNumberOfFilesNotChecked(int totalNumberOfFilesNotChecked) {
			this.totalNumberOfFilesNotChecked = totalNumberOfFilesNotChecked;
		}

		
		
		public int getTotalNumberOfFoldersContainingWrongFiles() {
			return totalNumberOfFoldersContainingWrongFiles;
		}

		
		
		public void setTotalNumberOfFoldersContainingWrongFiles(
				int totalNumberOfFoldersContainingWrongFiles) {
			this.totalNumberOfFoldersContainingWrongFiles = totalNumberOfFoldersContainingWrongFiles;
		}

		
		
		public int getTotalNumberOfFilesCorrect() {
			return totalNumberOfFilesCorrect;
		}

		
		
		public void setTotalNumberOfFilesCorrect(int totalNumberOfFilesCorrect) {
			this.totalNumberOfFilesCorrect = totalNumberOfFilesCorrect;
		}

		
		
		/**
		 * Only stored here; createResult reports the scores rounded to whole numbers.
		 */
		public double getTotalFileScore() {
			return totalFileScore;
		}

		
		
		public void setTotalFileScore(double totalFileScore) {
			this.totalFileScore = totalFileScore;
		}

		
		
		public double getTotalFolderScore() {
			return totalFolderScore;
		}

		
		
		public void setTotalFolderScore(double totalFolderScore) {
			this.totalFolderScore = totalFolderScore;
		}

		
		
		public int getErrorsPathTooLong() {
			return errorsPathTooLong;
		}

		
		
		public void setErrorsPathTooLong(int errorsPathTooLong) {
			this.errorsPathTooLong = errorsPathTooLong;
		}

		
		
		public int getErrorsPdfVersion() {
			return errorsPdfVersion;
		}

		
		
		public void setErrorsPdfVersion(int errorsPdfVersion) {
			this.errorsPdfVersion = errorsPdfVersion;
		}

		
		
		public int getErrorsPathLength() {
			return errorsPathLength;
		}

		
		
		public void setErrorsPathLength(int errorsPathLength) {
			this.errorsPathLength = errorsPathLength;
		}

		
		
		public int getErrorsPDFEncrypted() {
			return errorsPDFEncrypted;
		}

		
		
		public void setErrorsPDFEncrypted(int errorsPDFEncrypted) {
			this.errorsPDFEncrypted = errorsPDFEncrypted;
		}

		
		
		public int getErrorsPDFSize() {
			return errorsPDFSize;
		}

		
		
		public void setErrorsPDFSize(int errorsPDFSize) {
			this.errorsPDFSize = errorsPDFSize;
		}

		
		
		public int getErrorPDFCorrupted() {
			return errorPDFCorrupted;
		}

		
		
		public void setErrorPDFCorrupted(int errorPDFCorrupted) {
			this.errorPDFCorrupted = errorPDFCorrupted;
		}

		
		
		/**
		 * Sum of the byte lengths of every PDF seen by checkPdfFileSize, empty ones included.
		 */
		public long getTotalSizeOfPDFFiles() {
			return totalSizeOfPDFFiles;
		}

		
		
		public void setTotalSizeOfPDFFiles(long totalSizeOfPDFFiles) {
			this.totalSizeOfPDFFiles = totalSizeOfPDFFiles;
		}

		
		
		/**
		 * Sum of the page counts of PDFs whose reader opened and counted pages.
		 */
		public long getTotalNumberOfPDFPages() {
			return totalNumberOfPDFPages;
		}

		
		
		public void setTotalNumberOfPDFPages(long totalNumberOfPDFPages) {
			this.totalNumberOfPDFPages = totalNumberOfPDFPages;
		}

		
		
		/**
		 * Filled by checkEmptyFolders; isSimpleTOCDossier compares its size with the module count.
		 */
		public ArrayList<String> getListModuleTOCMissing() {
			return listModuleTOCMissing;
		}

		
		
		public void setListModuleTOCMissing(ArrayList<String> listModuleTOCMissing) {
			this.listModuleTOCMissing = listModuleTOCMissing;
		}

		
		
		public ArrayList<String> getListAllNeeSDocumentsLinks() {
			return listAllNeeSDocumentsLinks;
		}

		
		
		public void setListAllNeeSDocumentsLinks(
				ArrayList<String> listAllNeeSDocumentsLinks) {
			this.listAllNeeSDocumentsLinks = listAllNeeSDocumentsLinks;
		}

		
		
		/**
		 * One entry per module folder visit, compared by isSimpleTOCDossier with the missing-TOC
		 * list.
		 */
		public ArrayList<String> getModules() {
			return modules;
		}

		
		
		public void setModules(ArrayList<String> modules) {
			this.modules = modules;
		}
		
		 
		

}

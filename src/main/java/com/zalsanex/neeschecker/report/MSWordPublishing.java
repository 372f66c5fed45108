package com.zalsanex.neeschecker.report;

import com.aspose.words.Bookmark;
import com.aspose.words.BookmarkCollection;
import com.aspose.words.Cell;
import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;
import com.aspose.words.License;
import com.aspose.words.Node;
import com.aspose.words.NodeCollection;
import com.aspose.words.NodeType;
import com.aspose.words.Paragraph;
import com.aspose.words.Row;
import com.aspose.words.Run;
import com.aspose.words.SaveFormat;
import com.aspose.words.Table;
import com.zalsanex.neeschecker.NeeSUtils;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Class holding utility methods for use inside Nee Checker related to template
 * publishing functionality.
 *
 */
public class MSWordPublishing {

	private static boolean asposeWordsLicenseSet = false;
	
	// protection type signals
	public static final int wdAllowOnlyComments = 1;
	public static final int wdAllowOnlyFormFields = 2;
	public static final int wdAllowOnlyReading = 3;
	public static final int wdAllowOnlyRevisions = 0;
	public static final int wdNoProtection = -1;

	public static final String repetingDelimiter = "~";

	
	/**
	 * This method uses the ASPOSE.Words API for MS Word publishing.
	 * 
	 * @param publishingValues key = bookmark name, value = bookmark value
	 * @param deleteBookmarks if true, then bookmarks will be deleted after publishing
	 * @param templateName template document path
	 * @param outFile out document path
	 * @throws Exception exception
	 */
	public void publishWithAspose(
			Hashtable<String, ArrayList<String>> publishingValues,
			boolean deleteBookmarks,
			String templateName, 
			String outFile)
	throws Exception {

		try {
			NeeSUtils.log("MSWordPublishing", "publishWithAspose", "BEGIN");

			// Setting license
			setAsposeWordsLicense();
			
			NeeSUtils.log("MSWordPublishing", "publishWithAspose", "deleteBookmarks: " + deleteBookmarks);
			NeeSUtils.log("MSWordPublishing", "publishWithAspose", "templateName: " + templateName);

			// Names without a .doc or .docx ending get ".doc", so "report" becomes "report.doc".
			// The template is read as a class-path resource relative to this class.
			if (templateName != null
					&& !templateName.endsWith(".doc")
					&& !templateName.endsWith(".docx")) {
				templateName = templateName + ".doc";
			}

			Document doc;
			try (InputStream template = this.getClass().getResourceAsStream(templateName)) {
				doc = new Document(template);
			}
			DocumentBuilder builder = new DocumentBuilder(doc);

			NeeSUtils.log("MSWordPublishing", "publishWithAspose", "bookmarks filling...");
			// filling bookmarks
			fillBookmarks(publishingValues, doc, deleteBookmarks, builder);
			NeeSUtils.log("MSWordPublishing", "publishWithAspose", "bookmarks filled");

			// Saving Document, always as PDF, whatever extension outFile has.
			doc.save(outFile, SaveFormat.PDF);

			NeeSUtils.log("MSWordPublishing", "publishWithAspose", "END");
		} catch (Exception e) {
			// Errors are logged and passed on, so the caller knows that no file was written.
			NeeSUtils.logError("MSWordPublishing", "publishWithAspose", "Error while publishing MS Word document!\n" + e.getMessage(), e);
			throw e;
		}
	}

	/**
	 * This method fills bookmarks.
	 * 
	 * @param publishingValues key = bookmark name, value = bookmark values
	 * @param doc document containing the bookmarks
	 * @param deleteBookmarks if true, then bookmarks will be deleted after filling
	 * @param builder builder used for formatted values
	 * @throws Exception exception
	 */
	public static void fillBookmarks(
			Hashtable<String, ArrayList<String>> publishingValues,
			Document doc,
			boolean deleteBookmarks,
			DocumentBuilder builder)
	throws Exception {
		try {
			// Setting license
			setAsposeWordsLicense();

			// Maps each table already expanded to its row count, so a table gains rows only once
			// per call.
			Hashtable<Table,Integer> processedTables = new Hashtable<Table,Integer>();

			Enumeration<String> publishingValuesEnum = publishingValues.keys(); // list of bookmarks to be filled
			while(publishingValuesEnum.hasMoreElements()) {

				String bookmarkName = publishingValuesEnum.nextElement(); // bookmark name to be filled

				Bookmark bookmark = doc.getRange().getBookmarks().get(bookmarkName);

				// Names with no matching bookmark in the document are skipped.
				if (bookmark == null) {
					continue;
				}

				// list of bookmark values
				ArrayList<String> values = publishingValues.get(bookmarkName);

				// repeating attribute - "rows" or "cells"
				String showRepeatingAttrValueInTable = "";
				
				// "r_" selects row repetition and "rc_" cell repetition. Any other name, a single
				// value, or a bookmark outside a table is filled with the values joined by ','.
				if(bookmarkName.startsWith("r_")) {
					showRepeatingAttrValueInTable = "rows";
				}
				
				if(bookmarkName.startsWith("rc_")) {
					showRepeatingAttrValueInTable = "cells";
				}
				
				boolean replaceCellContent = false;

				boolean deleteBookmark = deleteBookmarks;

				char repeatingValuesDelimiter = ',';

				Node bookmarkStartNode = bookmark.getBookmarkStart();

				// bTable and bCell are null when the bookmark start lies outside a table. bParagraph
				// is used without a null check.
				Table bTable = (Table)bookmarkStartNode.getAncestor(NodeType.TABLE);
				Cell bCell = (Cell)bookmarkStartNode.getAncestor(NodeType.CELL);
				int cellIndex = -1;

				if(bCell != null) {
					cellIndex = bCell.getParentNode().indexOf(bCell);
				}

				boolean bookmarkIsInTable = (bTable != null && bCell != null);

				Paragraph bParagraph = (Paragraph)bookmarkStartNode.getAncestor(NodeType.PARAGRAPH);
				int paragraphIndex = bParagraph.getParentNode().indexOf(bParagraph);

				Run originalRun = null;

				NeeSUtils.log("MSWordPublishing", "fillBookmarks", "bookmarkName = " + bookmarkName);
				NeeSUtils.log("MSWordPublishing", "fillBookmarks", "bookmarkStartNode = " + Node.nodeTypeToString(bookmarkStartNode.getNodeType()));
				NeeSUtils.log("MSWordPublishing", "fillBookmarks", "bTable = " + bTable);
				NeeSUtils.log("MSWordPublishing", "fillBookmarks", "bCell = " + bCell);
				NeeSUtils.log("MSWordPublishing", "fillBookmarks", "cellIndex = " + cellIndex);
				NeeSUtils.log("MSWordPublishing", "fillBookmarks", "bParagraph = " + bParagraph);
				NeeSUtils.log("MSWordPublishing", "fillBookmarks", "paragraphIndex = " + paragraphIndex);

				// here we take a copy of the last run before the bookmark node and remember the bookmark node's index

				NodeCollection nc = bParagraph.getChildNodes();
				Iterator nit = nc.iterator();

				int runIndex = 0;

				while(nit.hasNext()){
					Node n = (Node) nit.next();

					NeeSUtils.log("MSWordPublishing", "fillBookmarks", "paragraph child node = " + Node.nodeTypeToString(n.getNodeType()));

					// Each run met before the stop node replaces the previous clone.
					// originalRun therefore ends as a copy of the last one, and its formatting is
					// reused for every inserted value. If there is none, originalRun stays null
					// and a fresh Run(doc) is used instead.
					if(n.getNodeType() == NodeType.RUN) {
						originalRun = (Run)n.deepClone(true);
					}

					// The scan stops at the first bookmark start, and that child's index becomes the
					// insertion point. If the paragraph has none, runIndex stays 0, so values go
					// at the start of the paragraph.
					if(n.getNodeType() == NodeType.BOOKMARK_START) {
						runIndex = n.getParentNode().indexOf(n);
						break;
					}
				}

				NeeSUtils.log("MSWordPublishing", "fillBookmarks", "originalRun = " + originalRun);
				NeeSUtils.log("MSWordPublishing", "fillBookmarks", "runIndex = " + runIndex);

				// number of bookmark values > 1
				if (values.size() > 1
						&& bookmarkIsInTable
						&& (showRepeatingAttrValueInTable.equals("rows")
								|| showRepeatingAttrValueInTable.equals("cells"))) {

					Paragraph originalParagraph = (Paragraph)bParagraph.deepClone(true);
					
					// REPEATING

					// repeating whole rows of the table
					if(showRepeatingAttrValueInTable.equals("rows")) {

						// get current row
						Row bRow = bCell.getParentRow();

						// Only the first row-repeating bookmark met in a table adds rows. It sizes
						// the table to the longest value list among that table's bookmarks that
						// are also being published. Later bookmarks in the same table reuse those
						// rows. Example: lists of 3 and 5 in one table give the bookmark's row
						// plus 4 clones, 5 rows in all.
						if(!processedTables.containsKey(bTable)) {
							// filling concrete bRow and creating rest bRows from clones
							int maxNumberOfRows = values.size();
							
							BookmarkCollection bc = bTable.getRange().getBookmarks();
							Iterator<Bookmark> it = bc.iterator();
							while(it.hasNext()) {
								Bookmark bk = it.next();
								
								// bookmark maybe deleted!
								if(publishingValues.containsKey(bk.getName())) {
									ArrayList<String> tmpValues = publishingValues.get(bk.getName());
									
									if(tmpValues.size() > maxNumberOfRows) {
										maxNumberOfRows = tmpValues.size();
									}
								}
							}

							// i starts at 1 because bRow itself takes the first value. Every clone
							// is inserted directly after bRow, so the clones stack beneath it.
							for(int i = 1; i < maxNumberOfRows; i++) {
								Row newRow = (Row) bRow.deepClone(true);
								bTable.insertAfter(newRow, bRow);
	
							}
							
							processedTables.put(bTable, new Integer(maxNumberOfRows));
						}

						for(int i = 0; i < values.size(); i++) {
							 
							// cellIndex keeps each value in the bookmark's column as the loop
							// walks down the rows. Each following row must have at least that many
							// cells.
							Cell currentCell = (Cell)bRow.getChild(NodeType.CELL, cellIndex, false);
							Run currentRun = null;

							// replacing cell content
							if(replaceCellContent) {
								currentCell.getParagraphs().clear();

								boolean deepCloneFlag = (i == 0);
								currentCell.getParagraphs().add(((Paragraph) originalParagraph.deepClone(deepCloneFlag)));
								
								currentRun = (originalRun == null) ? 
										new Run(doc) : (Run) originalRun.deepClone(true);

								currentCell.getLastParagraph().getRuns().clear();
								currentCell.getLastParagraph().getRuns().add(currentRun);

							} else { // else inserting before bookmark
								currentRun = (originalRun == null) ? 
										new Run(doc) : (Run) originalRun.deepClone(true);

								// The run is inserted at the position the bookmark had in its own
								// cell. This relies on every row having the same paragraph layout
								// as the bookmark's row.
								currentCell.getParagraphs().get(paragraphIndex).getRuns().insert(runIndex, currentRun);
							}

							// filling values
							if(currentRun != null) {
								setValue(currentRun, values.get(i));
							}
							
							// Steps down one row per value, using the rows added when the table
							// was first processed.
							bRow = (Row) bRow.getNextSibling();
						}
						
						// In rows beyond this bookmark's value count, this column's paragraphs are
						// cleared so cloned template text does not remain. Example: 5 rows and 3
						// values clear the column in rows 4 and 5. A bookmark with a single value
						// never reaches this code and is filled as a joined string.
						int maxRowsInTable = processedTables.get(bTable).intValue(); 
						if(values.size() < maxRowsInTable) {
							for(int i = values.size(); i < maxRowsInTable; i++) {
								Cell currentCell = (Cell)bRow.getChild(NodeType.CELL, cellIndex, false);
								currentCell.getParagraphs().clear();
								bRow = (Row) bRow.getNextSibling();
							}
						}
					} else if(showRepeatingAttrValueInTable.equals("cells")){ // repeating cells in rows of the table


						// Values fill cells left to right from the bookmark's cell, wrap to the
						// first cell of the next row, and append a cloned row when the table runs
						// out. Example: a bookmark in the second-to-last cell of the last row with
						// 3 values fills that cell, the last cell, then the first cell of a new
						// row.
						Cell currentCell = bCell;
						Row currentRow = bCell.getParentRow();

						// get current row and run through each cell
						for(int i = 0; i < values.size(); i++) {
							if(i != 0) {
								if(currentCell.isLastCell()) {
									if(currentRow.isLastRow()) {
										// The clone keeps the last row's layout. Clearing the runs
										// of each cell's first paragraph drops the copied values.
										Row clonedRow = (Row) (currentRow.deepClone(true));

										for(Cell cell : clonedRow.getCells()) {
											cell.getFirstParagraph().getRuns().clear();
										}

										currentRow.getParentTable().appendChild(clonedRow);

										currentRow = clonedRow;
									} else {
										currentRow = (Row) currentRow.getNextSibling();
									}

									currentCell = currentRow.getFirstCell();
								} else {
									currentCell = (Cell) currentCell.getNextSibling();
								}
							}

							Run currentRun = null;
							
							if(replaceCellContent) {
								currentCell.getParagraphs().clear();

								boolean deepCloneFlag = (i == 0);
								currentCell.getParagraphs().add(((Paragraph) originalParagraph.deepClone(deepCloneFlag)));
								
								currentRun = (originalRun == null) ? 
										new Run(doc) : (Run) originalRun.deepClone(true);

								currentCell.getLastParagraph().getRuns().clear();
								currentCell.getLastParagraph().getRuns().add(currentRun);

							} else { // inserting before bookmark
								currentRun = (originalRun == null) ? 
										new Run(doc) : (Run) originalRun.deepClone(true);

										// Only the first value goes at the bookmark's position.
										// Later values are appended to the first paragraph of
										// their cell.
										if(i == 0) {
											currentCell.getParagraphs().get(paragraphIndex).getRuns().insert(runIndex, currentRun);
										} else {
											currentCell.getFirstParagraph().getRuns().add(currentRun);
										}
							}

							if(currentRun != null) {
								setValue(currentRun, values.get(i));
							}
						}
					}

				} else { // NOT REPEATING

					// constructing string from values
					String value = NeeSUtils.buildStringFromList(values, repeatingValuesDelimiter);

					setValue(bookmark, value, builder);
				}

				// Removes only the bookmark; the filled text stays in the document.
				if(deleteBookmark) {
					BookmarkCollection bc = doc.getRange().getBookmarks();
					if(bc.get(bookmarkName) != null) {
						bc.remove(bookmarkName);
					}
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			// The first failing bookmark stops the loop, and edits already made to doc remain.
			throw new Exception("Error while filling bookmarks! ", ex);
		}
	}

	/**
	 * Sets formatted value to Run.
	 *
	 * @param currentRun run receiving the value
	 * @param value value, optionally with formatting tags
	 * @throws Exception exception
	 */
	private static void setValue(Run currentRun, String value) throws Exception {

		// Tags are detected anywhere in the value and all their occurrences are stripped. Bold and
		// italic can combine, but only one colour applies, checked in the order blue, red, green,
		// black. Without a colour tag the run is set to black, overriding the cloned run's colour.
		// Example: "<b><red>x</red></b>" gives a bold red "x".
		String tmpValue = value;

		// Bold
		if(value.indexOf("<b>") != -1) {
			currentRun.getFont().setBold(true);

			tmpValue = NeeSUtils.replaceStr(tmpValue, "<b>", "");
			tmpValue = NeeSUtils.replaceStr(tmpValue, "</b>", "");
		}

		// Italic
		if(value.indexOf("<i>") != -1) {
			currentRun.getFont().setItalic(true);

			tmpValue = NeeSUtils.replaceStr(tmpValue, "<i>", "");
			tmpValue = NeeSUtils.replaceStr(tmpValue, "</i>", "");
		}

		if(value.indexOf("<blue>") != -1) {
			currentRun.getFont().setColor(Color.BLUE);

			tmpValue = NeeSUtils.replaceStr(tmpValue, "<blue>", "");
			tmpValue = NeeSUtils.replaceStr(tmpValue, "</blue>", "");
		} else if (value.indexOf("<red>") != -1) {
			currentRun.getFont().setColor(Color.RED);

			tmpValue = NeeSUtils.replaceStr(tmpValue, "<red>", "");
			tmpValue = NeeSUtils.replaceStr(tmpValue, "</red>", "");
		} else if (value.indexOf("<green>") != -1) {
			currentRun.getFont().setColor(Color.GREEN);

			tmpValue = NeeSUtils.replaceStr(tmpValue, "<green>", "");
			tmpValue = NeeSUtils.replaceStr(tmpValue, "</green>", "");
		} else if (value.indexOf("<black>") != -1) {
			currentRun.getFont().setColor(Color.BLACK);

			tmpValue = NeeSUtils.replaceStr(tmpValue, "<black>", "");
			tmpValue = NeeSUtils.replaceStr(tmpValue, "</black>", "");
		} else {
			currentRun.getFont().setColor(Color.BLACK);
		}

		currentRun.setText(tmpValue);
	}
	
	private static void setValue(Bookmark bookmark, String value, DocumentBuilder builder) throws Exception {

		String tmpValue = value;

		// Untagged values replace the bookmark text and keep its existing formatting. Tagged
		// values empty the bookmark and are written at its position through the builder.
		if(value.indexOf("<b>") == -1
				&& value.indexOf("<i>") == -1 
				&& value.indexOf("<blue>") == -1 
				&& value.indexOf("<red>") == -1
				&& value.indexOf("<green>") == -1
				&& value.indexOf("<black>") == -1) {

			bookmark.setText(value);
		} else {
			bookmark.setText("");
			builder.moveToBookmark(bookmark.getName());

			// Bold
			if(value.indexOf("<b>") != -1) {
				builder.setBold(true);

				tmpValue = NeeSUtils.replaceStr(tmpValue, "<b>", "");
				tmpValue = NeeSUtils.replaceStr(tmpValue, "</b>", "");
			}

			// Italic
			if(value.indexOf("<i>") != -1) {
				builder.setItalic(true);

				tmpValue = NeeSUtils.replaceStr(tmpValue, "<i>", "");
				tmpValue = NeeSUtils.replaceStr(tmpValue, "</i>", "");
			}

			if(value.indexOf("<blue>") != -1) {
				builder.getFont().setColor(Color.BLUE);

				tmpValue = NeeSUtils.replaceStr(tmpValue, "<blue>", "");
				tmpValue = NeeSUtils.replaceStr(tmpValue, "</blue>", "");
			} else if (value.indexOf("<red>") != -1) {
				builder.getFont().setColor(Color.RED);

				tmpValue = NeeSUtils.replaceStr(tmpValue, "<red>", "");
				tmpValue = NeeSUtils.replaceStr(tmpValue, "</red>", "");
			} else if (value.indexOf("<green>") != -1) {
				builder.getFont().setColor(Color.GREEN);

				tmpValue = NeeSUtils.replaceStr(tmpValue, "<green>", "");
				tmpValue = NeeSUtils.replaceStr(tmpValue, "</green>", "");
			} else if (value.indexOf("<black>") != -1) {
				builder.getFont().setColor(Color.BLACK);

				tmpValue = NeeSUtils.replaceStr(tmpValue, "<black>", "");
				tmpValue = NeeSUtils.replaceStr(tmpValue, "</black>", "");
			} else {
				builder.getFont().setColor(Color.BLACK);
			}

			builder.write(tmpValue);
		}
	}
	
	/**
	 * Method sets Aspose Words licensing.
	 * 
	 */
	public static void setAsposeWordsLicense() throws Exception {
		// The license is loaded at most once per class. The flag is set only after setLicense
		// returns, so a failed load is retried on the next call.
		if(!MSWordPublishing.asposeWordsLicenseSet) {

			synchronized (MSWordPublishing.class) {
				InputStream in = null;
				
				try {
					String asposeWordsLicenseFileName = "MSWordPublishing.lic";
					
					License license = new License();
					in = license.getClass().getResourceAsStream("/com/zalsanex/neeschecker/report/" + asposeWordsLicenseFileName);
					license.setLicense(in);
					
					MSWordPublishing.asposeWordsLicenseSet = true;
				} finally {
					if(in != null) {
						in.close();
					}
				}
			}
		}
	}
	
	/**
	 * Convert MS Word template to PDF document.
	 * 
	 * @param input input MS Word template
	 * @return PDF document
	 * @throws Exception exception
	 */
	public static byte[] publishPDFWithAspose(ByteArrayInputStream input) throws Exception {
		byte[] out = null;

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		
		try {
			NeeSUtils.log("MSWordPublishing", "publishPDFWithAspose", "PDF publishing ASPOSE - BEGIN");

			// setting license
			setAsposeWordsLicense();

			// opening input stream
			Document doc = new Document(input);

			// creating PDF document
			doc.save(outputStream, SaveFormat.PDF);

			// Bytes are read only after save has finished writing to the stream.
			out = outputStream.toByteArray();
			
			// close streams
			outputStream.close();

			NeeSUtils.log("MSWordPublishing", "publishPDFWithAspose", "PDF publishing ASPOSE - END");
		} catch(Exception e) {
			NeeSUtils.logError("MSWordPublishing", "publishPDFWithAspose", "Error while publishing PDF document with ASPOSE!\n" + e.getMessage(), e);
			throw new Exception("Error while publishing PDF document with ASPOSE!", e);
		}

		return out;
	}
	
	public static void publishPDFWithAspose(String inputFilePath, String outputFilePath) throws Exception {
		try {
			NeeSUtils.log("MSWordPublishing", "publishPDFWithAspose", "PDF publishing ASPOSE - BEGIN");

			// setting license
			setAsposeWordsLicense();

			// opening input document
			Document doc = new Document(inputFilePath);

			// saving document, format taken from the output file name
			doc.save(outputFilePath);

			NeeSUtils.log("MSWordPublishing", "publishPDFWithAspose", "PDF publishing ASPOSE - END");
		} catch(Exception e) {
			NeeSUtils.logError("MSWordPublishing", "publishPDFWithAspose", "Error while publishing PDF document with ASPOSE!\n" + e.getMessage(), e);
			throw new Exception("Error while publishing PDF document with ASPOSE!", e);
		}
	}
	
}

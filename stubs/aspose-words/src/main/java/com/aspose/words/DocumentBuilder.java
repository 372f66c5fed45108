/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

/**
 * Writes formatted text at a cursor in a document.
 */
public class DocumentBuilder {

	private final Document document;
	private CompositeNode paragraph;
	private int position = 0;
	private Font font = new Font();

	/**
	 * The cursor starts at the beginning of the first paragraph.
	 */
	public DocumentBuilder(Document doc) {
		this.document = doc;
		this.paragraph = (CompositeNode) doc.getChild(NodeType.PARAGRAPH, 0, true);
	}

	/**
	 * Puts the cursor right after the bookmark's start, with plain formatting. Returns false when
	 * there is no such bookmark.
	 */
	public boolean moveToBookmark(String bookmarkName) {
		Bookmark bookmark = document.getRange().getBookmarks().get(bookmarkName);
		if (bookmark == null) {
			return false;
		}
		paragraph = bookmark.getBookmarkStart().parent;
		position = paragraph.indexOf(bookmark.getBookmarkStart()) + 1;
		font = new Font();
		return true;
	}

	public void setBold(boolean bold) {
		font.setBold(bold);
	}

	public void setItalic(boolean italic) {
		font.setItalic(italic);
	}

	public Font getFont() {
		return font;
	}

	/**
	 * Inserts a run with the current formatting at the cursor and moves the cursor after it.
	 */
	public void write(String text) {
		Run run = new Run(document);
		run.font = font.copy();
		run.setText(text);
		paragraph.insertAt(position++, run);
	}
}

/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

/**
 * A table cell: its children are paragraphs (and nested tables).
 */
public class Cell extends CompositeNode {

	Cell(Document document) {
		super(document);
	}

	@Override
	public int getNodeType() {
		return NodeType.CELL;
	}

	public Row getParentRow() {
		return (Row) parent;
	}

	public boolean isLastCell() {
		return getNextSibling() == null;
	}

	public NodeCollection<Paragraph> getParagraphs() {
		return new NodeCollection<Paragraph>(this, Paragraph.class);
	}

	public Paragraph getFirstParagraph() {
		return (Paragraph) getChild(NodeType.PARAGRAPH, 0, false);
	}

	public Paragraph getLastParagraph() {
		Paragraph last = null;
		for (Paragraph paragraph : getParagraphs()) {
			last = paragraph;
		}
		return last;
	}
}

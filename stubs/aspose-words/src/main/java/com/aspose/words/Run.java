/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

/**
 * A piece of text with one font.
 */
public class Run extends Node {

	String text = "";
	Font font = new Font();

	public Run(Document doc) {
		super(doc);
	}

	@Override
	public int getNodeType() {
		return NodeType.RUN;
	}

	public Font getFont() {
		return font;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	void copyParts(boolean isCloneChildren) {
		font = font.copy();
	}
}

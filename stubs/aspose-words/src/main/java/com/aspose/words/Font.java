/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

import java.awt.Color;

/**
 * Run formatting: bold, italic, colour and size in points.
 */
public class Font implements Cloneable {

	boolean bold;
	boolean italic;
	Color color = Color.BLACK;
	float size = 11;

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	Font copy() {
		try {
			return (Font) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}

/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

/**
 * Where a bookmark starts.
 */
public class BookmarkStart extends Node {

	final String name;

	BookmarkStart(Document document, String name) {
		super(document);
		this.name = name;
	}

	@Override
	public int getNodeType() {
		return NodeType.BOOKMARK_START;
	}
}

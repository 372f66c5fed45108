/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

/**
 * The part of a document below one node.
 */
public class Range {

	private final CompositeNode node;

	Range(CompositeNode node) {
		this.node = node;
	}

	public BookmarkCollection getBookmarks() {
		return new BookmarkCollection(node);
	}
}

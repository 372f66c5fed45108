/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

import java.util.ArrayList;
import java.util.List;

/**
 * A named bookmark: the text between its start and its end.
 */
public class Bookmark {

	private final BookmarkStart start;

	Bookmark(BookmarkStart start) {
		this.start = start;
	}

	public String getName() {
		return start.name;
	}

	public BookmarkStart getBookmarkStart() {
		return start;
	}

	/**
	 * Replaces the bookmarked text: the first run inside takes the text and keeps its font, the
	 * other runs inside are removed. An empty bookmark gets a new run after its start.
	 */
	public void setText(String text) {
		List<Node> inside = new ArrayList<Node>();
		boolean in = false;
		for (Node node : start.document.descendants()) {
			if (node == start) {
				in = true;
			} else if (in && isEnd(node)) {
				break;
			} else if (in && node instanceof Run) {
				inside.add(node);
			}
		}
		Run first;
		if (inside.isEmpty()) {
			first = new Run(start.document);
			start.parent.insertAt(start.parent.indexOf(start) + 1, first);
		} else {
			first = (Run) inside.remove(0);
		}
		for (Node node : inside) {
			node.remove();
		}
		first.setText(text);
	}

	/**
	 * The first end of the same name after the start, or null.
	 */
	BookmarkEnd findEnd() {
		boolean after = false;
		for (Node node : start.document.descendants()) {
			if (node == start) {
				after = true;
			} else if (after && isEnd(node)) {
				return (BookmarkEnd) node;
			}
		}
		return null;
	}

	private boolean isEnd(Node node) {
		return node instanceof BookmarkEnd && ((BookmarkEnd) node).name.equals(start.name);
	}
}

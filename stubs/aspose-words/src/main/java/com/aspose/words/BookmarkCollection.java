/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bookmarks that start below one node, in document order. Where a name starts more than once
 * (in rows copied by deepClone), the first one stands for it.
 */
public class BookmarkCollection implements Iterable<Bookmark> {

	private final CompositeNode node;

	BookmarkCollection(CompositeNode node) {
		this.node = node;
	}

	private Map<String, Bookmark> byName() {
		Map<String, Bookmark> out = new LinkedHashMap<String, Bookmark>();
		for (Node child : node.descendants()) {
			if (child instanceof BookmarkStart && !out.containsKey(((BookmarkStart) child).name)) {
				out.put(((BookmarkStart) child).name, new Bookmark((BookmarkStart) child));
			}
		}
		return out;
	}

	public Bookmark get(String name) {
		return byName().get(name);
	}

	public Iterator<Bookmark> iterator() {
		return byName().values().iterator();
	}

	/**
	 * Drops the bookmark's start and end; its text stays.
	 */
	public void remove(String name) {
		Bookmark bookmark = get(name);
		if (bookmark != null) {
			BookmarkEnd end = bookmark.findEnd();
			if (end != null) {
				end.remove();
			}
			bookmark.getBookmarkStart().remove();
		}
	}
}

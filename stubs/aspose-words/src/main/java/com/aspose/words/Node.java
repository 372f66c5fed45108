/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

/**
 * A node of the document tree. The node type numbers are the ones the checker passes to
 * getAncestor and getChild.
 */
public abstract class Node implements Cloneable {

	static final int DOCUMENT = 1;
	static final int TABLE = 5;
	static final int ROW = 6;
	static final int CELL = 7;
	static final int PARAGRAPH = 8;
	static final int BOOKMARK_START = 9;
	static final int BOOKMARK_END = 10;
	static final int RUN = 17;

	Document document;
	CompositeNode parent;

	Node(Document document) {
		this.document = document;
	}

	public abstract int getNodeType();

	public CompositeNode getParentNode() {
		return parent;
	}

	/**
	 * The nearest enclosing node of the given type, or null.
	 */
	public CompositeNode getAncestor(int nodeType) {
		CompositeNode ancestor = parent;
		while (ancestor != null && ancestor.getNodeType() != nodeType) {
			ancestor = ancestor.parent;
		}
		return ancestor;
	}

	public Node getNextSibling() {
		if (parent == null) {
			return null;
		}
		int index = parent.indexOf(this) + 1;
		return index < parent.children.size() ? parent.children.get(index) : null;
	}

	/**
	 * Returns a detached copy of the same class; with false, a composite node is copied without
	 * its children.
	 */
	public Node deepClone(boolean isCloneChildren) {
		try {
			Node copy = (Node) clone();
			copy.parent = null;
			copy.copyParts(isCloneChildren);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	void copyParts(boolean isCloneChildren) {
	}

	void remove() {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
	}

	public static String nodeTypeToString(int nodeType) {
		switch (nodeType) {
		case DOCUMENT:
			return "Document";
		case TABLE:
			return "Table";
		case ROW:
			return "Row";
		case CELL:
			return "Cell";
		case PARAGRAPH:
			return "Paragraph";
		case BOOKMARK_START:
			return "BookmarkStart";
		case BOOKMARK_END:
			return "BookmarkEnd";
		case RUN:
			return "Run";
		default:
			return "Unknown";
		}
	}
}

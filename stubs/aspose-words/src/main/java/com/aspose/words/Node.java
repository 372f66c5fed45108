/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

/**
 * A node of the document tree.
 */
public abstract class Node implements Cloneable {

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
		case NodeType.DOCUMENT:
			return "Document";
		case NodeType.TABLE:
			return "Table";
		case NodeType.ROW:
			return "Row";
		case NodeType.CELL:
			return "Cell";
		case NodeType.PARAGRAPH:
			return "Paragraph";
		case NodeType.BOOKMARK_START:
			return "BookmarkStart";
		case NodeType.BOOKMARK_END:
			return "BookmarkEnd";
		case NodeType.RUN:
			return "Run";
		default:
			return "Unknown";
		}
	}
}

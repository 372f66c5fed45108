/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

import java.util.ArrayList;
import java.util.List;

/**
 * A node with children. properties keeps the WordprocessingML property elements (w:pPr, w:tblPr,
 * w:tcPr, ...) as read, so that a document saved as .docx keeps its layout.
 */
public abstract class CompositeNode extends Node {

	List<Node> children = new ArrayList<Node>();
	String properties = "";

	CompositeNode(Document document) {
		super(document);
	}

	public int indexOf(Node child) {
		return children.indexOf(child);
	}

	public NodeCollection<Node> getChildNodes() {
		return new NodeCollection<Node>(this, Node.class);
	}

	/**
	 * The index-th child of the given type; with isDeep, among all descendants in document order.
	 */
	public Node getChild(int nodeType, int index, boolean isDeep) {
		int found = 0;
		for (Node node : isDeep ? descendants() : children) {
			if (node.getNodeType() == nodeType && found++ == index) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Inserts node right after refNode, or first when refNode is null.
	 */
	public Node insertAfter(Node node, Node refNode) {
		insertAt(refNode == null ? 0 : indexOf(refNode) + 1, node);
		return node;
	}

	public Node appendChild(Node node) {
		node.remove();
		insertAt(children.size(), node);
		return node;
	}

	public Range getRange() {
		return new Range(this);
	}

	void insertAt(int index, Node node) {
		node.remove();
		node.parent = this;
		children.add(index, node);
	}

	/**
	 * Every node below this one, in document order.
	 */
	List<Node> descendants() {
		List<Node> out = new ArrayList<Node>();
		for (Node child : children) {
			out.add(child);
			if (child instanceof CompositeNode) {
				out.addAll(((CompositeNode) child).descendants());
			}
		}
		return out;
	}

	@Override
	void copyParts(boolean isCloneChildren) {
		List<Node> original = children;
		children = new ArrayList<Node>();
		if (isCloneChildren) {
			for (Node child : original) {
				appendChild(child.deepClone(true));
			}
		}
	}
}

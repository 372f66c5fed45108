/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

/**
 * A table row: its children are cells.
 */
public class Row extends CompositeNode {

	Row(Document document) {
		super(document);
	}

	@Override
	public int getNodeType() {
		return NodeType.ROW;
	}

	public Table getParentTable() {
		return (Table) parent;
	}

	public boolean isLastRow() {
		return getNextSibling() == null;
	}

	public NodeCollection<Cell> getCells() {
		return new NodeCollection<Cell>(this, Cell.class);
	}

	public Cell getFirstCell() {
		return (Cell) getChild(NodeType.CELL, 0, false);
	}
}

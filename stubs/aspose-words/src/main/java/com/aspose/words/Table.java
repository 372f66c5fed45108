/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

/**
 * A table: its children are rows.
 */
public class Table extends CompositeNode {

	Table(Document document) {
		super(document);
	}

	@Override
	public int getNodeType() {
		return NodeType.TABLE;
	}
}

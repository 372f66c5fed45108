/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

/**
 * A paragraph: its children are runs and bookmark starts and ends.
 */
public class Paragraph extends CompositeNode {

	Paragraph(Document document) {
		super(document);
	}

	@Override
	public int getNodeType() {
		return NodeType.PARAGRAPH;
	}

	public NodeCollection<Run> getRuns() {
		return new NodeCollection<Run>(this, Run.class);
	}
}

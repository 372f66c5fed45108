/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

/**
 * The node type numbers that getNodeType returns and that getAncestor and getChild take.
 */
public class NodeType {

	public static final int DOCUMENT = 1;
	public static final int TABLE = 5;
	public static final int ROW = 6;
	public static final int CELL = 7;
	public static final int PARAGRAPH = 8;
	public static final int BOOKMARK_START = 9;
	public static final int BOOKMARK_END = 10;
	public static final int RUN = 17;
}

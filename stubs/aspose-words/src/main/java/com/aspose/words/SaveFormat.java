/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

/**
 * The formats a document can be saved in.
 */
public class SaveFormat {

	public static final int DOCX = 1;
	public static final int PDF = 2;
}

/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A Word document read from a .docx package. Its children are the body's paragraphs and tables.
 */
public class Document extends CompositeNode {

	/**
	 * The package as read; saving as .docx copies its other parts.
	 */
	byte[] packageBytes;

	public Document(InputStream stream) throws Exception {
		super(null);
		if (stream == null) {
			throw new IllegalArgumentException("No document stream");
		}
		this.document = this;
		this.packageBytes = stream.readAllBytes();
		WordPackage.read(this);
	}

	public Document(String fileName) throws Exception {
		this(new FileInputStream(fileName));
	}

	@Override
	public int getNodeType() {
		return NodeType.DOCUMENT;
	}

	/**
	 * The format follows the file name: .pdf or .docx.
	 */
	public void save(String fileName) throws Exception {
		String name = fileName.toLowerCase();
		if (name.endsWith(".pdf")) {
			save(fileName, SaveFormat.PDF);
		} else if (name.endsWith(".docx")) {
			save(fileName, SaveFormat.DOCX);
		} else {
			throw new IllegalArgumentException("Unsupported save format: " + fileName);
		}
	}

	public void save(String fileName, int saveFormat) throws Exception {
		try (OutputStream out = new FileOutputStream(fileName)) {
			save(out, saveFormat);
		}
	}

	public void save(OutputStream stream, int saveFormat) throws Exception {
		if (saveFormat == SaveFormat.PDF) {
			PdfRenderer.render(this, stream);
		} else if (saveFormat == SaveFormat.DOCX) {
			WordPackage.write(this, stream);
		} else {
			throw new IllegalArgumentException("Unsupported save format: " + saveFormat);
		}
	}
}

/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;

/**
 * Reads and writes word/document.xml, the WordprocessingML body of a .docx package.
 */
final class WordPackage {

	private static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	private static final String DOCUMENT_PART = "word/document.xml";

	private WordPackage() {
	}

	static void read(Document doc) throws Exception {
		byte[] xml = null;
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(doc.packageBytes))) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				if (entry.getName().equals(DOCUMENT_PART)) {
					xml = zip.readAllBytes();
				}
			}
		}
		if (xml == null) {
			throw new IllegalArgumentException("Not a Word document: " + DOCUMENT_PART + " is missing");
		}
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
		Element body = (Element) root.getElementsByTagNameNS(W, "body").item(0);
		readBlocks(body, doc, new HashMap<String, String>());
	}

	/**
	 * Paragraphs and tables of a body or a cell; property elements are kept as text.
	 */
	private static void readBlocks(Element parent, CompositeNode target, Map<String, String> bookmarkNames) {
		// Block elements other than paragraphs, tables, rows, cells and property elements, such as
		// content controls, are dropped here and so lost on save, while Aspose.Words keeps them as
		// nodes of their own.
		for (Element element : wordElements(parent)) {
			String name = element.getLocalName();
			if (name.equals("p")) {
				Paragraph paragraph = new Paragraph(target.document);
				readInline(element, paragraph, bookmarkNames);
				target.appendChild(paragraph);
			} else if (name.equals("tbl") || name.equals("tr") || name.equals("tc")) {
				CompositeNode node = name.equals("tbl") ? new Table(target.document)
						: name.equals("tr") ? new Row(target.document) : new Cell(target.document);
				readBlocks(element, node, bookmarkNames);
				target.appendChild(node);
			} else if (name.endsWith("Pr") || name.equals("tblGrid")) {
				target.properties += serialize(element);
			}
		}
	}

	private static void readInline(Element parent, Paragraph paragraph, Map<String, String> bookmarkNames) {
		for (Element element : wordElements(parent)) {
			String name = element.getLocalName();
			if (name.equals("r")) {
				paragraph.appendChild(readRun(element, paragraph.document));
			} else if (name.equals("bookmarkStart")) {
				bookmarkNames.put(element.getAttributeNS(W, "id"), element.getAttributeNS(W, "name"));
				paragraph.appendChild(new BookmarkStart(paragraph.document, element.getAttributeNS(W, "name")));
			} else if (name.equals("bookmarkEnd")) {
				String bookmarkName = bookmarkNames.get(element.getAttributeNS(W, "id"));
				if (bookmarkName != null) {
					paragraph.appendChild(new BookmarkEnd(paragraph.document, bookmarkName));
				}
			} else if (name.equals("pPr")) {
				paragraph.properties += serialize(element);
			} else {
				// hyperlinks, fields and the like: their runs count as the paragraph's
				readInline(element, paragraph, bookmarkNames);
			}
		}
	}

	private static Run readRun(Element element, Document doc) {
		Run run = new Run(doc);
		StringBuilder text = new StringBuilder();
		// Only text, tabs, breaks and run properties are read; other run content such as drawings
		// is dropped, while Aspose.Words keeps it as nodes.
		for (Element child : wordElements(element)) {
			String name = child.getLocalName();
			if (name.equals("t")) {
				text.append(child.getTextContent());
			} else if (name.equals("tab")) {
				text.append('\t');
			} else if (name.equals("br") || name.equals("cr")) {
				text.append('\n');
			} else if (name.equals("rPr")) {
				readFont(child, run.font);
			}
		}
		run.setText(text.toString());
		return run;
	}

	/**
	 * Only bold, italic, colour and size are read, and on save only these are written back, so
	 * other run formatting such as underline or font name is lost, which Aspose.Words keeps.
	 */
	private static void readFont(Element rPr, Font font) {
		for (Element child : wordElements(rPr)) {
			String name = child.getLocalName();
			String value = child.getAttributeNS(W, "val");
			boolean on = !value.equals("0") && !value.equals("false");
			if (name.equals("b")) {
				font.setBold(on);
			} else if (name.equals("i")) {
				font.setItalic(on);
			} else if (name.equals("color") && value.matches("[0-9A-Fa-f]{6}")) {
				font.setColor(new Color(Integer.parseInt(value, 16)));
			} else if (name.equals("sz") && value.matches("[0-9]+")) {
				font.size = Integer.parseInt(value) / 2f;
			}
		}
	}

	/**
	 * The WordprocessingML child elements of an element, in order.
	 */
	private static List<Element> wordElements(Element parent) {
		List<Element> out = new ArrayList<Element>();
		for (org.w3c.dom.Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && W.equals(child.getNamespaceURI())) {
				out.add((Element) child);
			}
		}
		return out;
	}

	private static String serialize(Element element) {
		LSSerializer serializer = ((DOMImplementationLS) element.getOwnerDocument().getImplementation()).createLSSerializer();
		serializer.getDomConfig().setParameter("xml-declaration", false);
		return serializer.writeToString(element);
	}

	/**
	 * Writes the package back: every part as read, with word/document.xml made from the tree.
	 */
	static void write(Document doc, OutputStream out) throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		xml.append("<w:document xmlns:w=\"").append(W).append("\"><w:body>");
		writeChildren(doc, xml, new HashMap<String, Integer>());
		xml.append(doc.properties).append("</w:body></w:document>");

		ZipOutputStream zip = new ZipOutputStream(out);
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(doc.packageBytes))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				zip.putNextEntry(new ZipEntry(entry.getName()));
				zip.write(entry.getName().equals(DOCUMENT_PART) ? xml.toString().getBytes("UTF-8") : in.readAllBytes());
				zip.closeEntry();
			}
		}
		zip.finish();
	}

	private static void writeChildren(CompositeNode node, StringBuilder xml, Map<String, Integer> bookmarkIds) {
		for (Node child : node.children) {
			if (child instanceof Run) {
				Font font = ((Run) child).font;
				xml.append("<w:r><w:rPr>").append(font.bold ? "<w:b/>" : "").append(font.italic ? "<w:i/>" : "");
				xml.append(String.format("<w:color w:val=\"%06X\"/>", font.color.getRGB() & 0xFFFFFF));
				xml.append("<w:sz w:val=\"").append(Math.round(font.size * 2)).append("\"/></w:rPr>");
				xml.append("<w:t xml:space=\"preserve\">").append(escape(((Run) child).text)).append("</w:t></w:r>");
			} else if (child instanceof BookmarkStart) {
				String name = ((BookmarkStart) child).name;
				bookmarkIds.put(name, bookmarkIds.size());
				xml.append("<w:bookmarkStart w:id=\"").append(bookmarkIds.get(name)).append("\" w:name=\"").append(escape(name)).append("\"/>");
			} else if (child instanceof BookmarkEnd) {
				xml.append("<w:bookmarkEnd w:id=\"").append(bookmarkIds.get(((BookmarkEnd) child).name)).append("\"/>");
			} else {
				String tag = child instanceof Table ? "w:tbl" : child instanceof Row ? "w:tr" : child instanceof Cell ? "w:tc" : "w:p";
				CompositeNode composite = (CompositeNode) child;
				xml.append('<').append(tag).append('>').append(composite.properties);
				writeChildren(composite, xml, bookmarkIds);
				if (child instanceof Cell && ((Cell) child).getLastParagraph() == null) {
					// a cell must end with a paragraph
					xml.append("<w:p/>");
				}
				xml.append("</").append(tag).append('>');
			}
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}

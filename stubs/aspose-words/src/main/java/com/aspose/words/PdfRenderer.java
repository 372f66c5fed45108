/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

import java.io.OutputStream;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Lays a document out as PDF with iText: paragraphs in order, runs with their bold, italic, colour
 * and size, tables as grids.
 */
final class PdfRenderer {

	private PdfRenderer() {
	}

	static void render(Document doc, OutputStream out) throws Exception {
		com.lowagie.text.Document pdf = new com.lowagie.text.Document(PageSize.A4, 50, 50, 50, 50);
		PdfWriter.getInstance(pdf, out);
		pdf.open();
		for (Node node : doc.children) {
			pdf.add(block(node));
		}
		pdf.close();
	}

	private static Element block(Node node) {
		if (node instanceof Table) {
			return table((Table) node);
		}
		com.lowagie.text.Paragraph paragraph = new com.lowagie.text.Paragraph();
		float size = 11;
		for (Run run : ((Paragraph) node).getRuns()) {
			Font font = run.font;
			int style = (font.bold ? com.lowagie.text.Font.BOLD : 0) | (font.italic ? com.lowagie.text.Font.ITALIC : 0);
			paragraph.add(new Chunk(run.text, FontFactory.getFont(FontFactory.HELVETICA, font.size, style, font.color)));
			size = Math.max(size, font.size);
		}
		// an empty paragraph still takes a line
		paragraph.setLeading(size * 1.3f);
		if (paragraph.isEmpty()) {
			paragraph.add(new Chunk(" "));
		}
		return paragraph;
	}

	/**
	 * One column per cell of the widest row; the last cell of a shorter row spans the rest.
	 */
	private static Element table(Table table) {
		int columns = 0;
		for (Node row : table.children) {
			columns = Math.max(columns, ((Row) row).children.size());
		}
		if (columns == 0) {
			return new com.lowagie.text.Paragraph(" ");
		}
		PdfPTable grid = new PdfPTable(columns);
		grid.setWidthPercentage(100);
		grid.setSpacingBefore(4);
		grid.setSpacingAfter(4);
		for (Node row : table.children) {
			int column = 0;
			for (Cell cell : ((Row) row).getCells()) {
				PdfPCell box = new PdfPCell();
				box.setPadding(4);
				for (Node content : cell.children) {
					box.addElement(block(content));
				}
				column++;
				if (cell.isLastCell()) {
					box.setColspan(columns - column + 1);
				}
				grid.addCell(box);
			}
		}
		return grid;
	}
}

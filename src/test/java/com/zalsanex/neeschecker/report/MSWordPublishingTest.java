/*
 * Builds tiny .docx packages in memory and lets MSWordPublishing.fillBookmarks fill their
 * bookmarks from lists of values. Each result is checked by saving back to .docx and reading
 * word/document.xml. The r_items bookmark repeats its table row once per value, the rc_items
 * bookmark fills cells across and then down, and other bookmarks take one value with its
 * formatting. Further tests convert a filled document to PDF through both publishPDFWithAspose
 * forms and check that publishing without the licence flag throws and writes nothing.
 */
package com.zalsanex.neeschecker.report;

import static com.zalsanex.neeschecker.TestFiles.pdfText;
import static com.zalsanex.neeschecker.TestFiles.setLicenceFlag;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;
import com.aspose.words.SaveFormat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Publishing through MSWordPublishing on small .docx files built here. The tests begin behind the
 * licence check: they set its flag themselves.
 */
class MSWordPublishingTest {

	/**
	 * This folder holds the files for the path-based conversion and the report that must not
	 * appear.
	 */
	@TempDir
	Path dir;

	@BeforeEach
	void licenceFlagSet() throws Exception {
		// The flag is set before each test so fillBookmarks and publishing run. The one test that
		// needs it off clears it itself.
		setLicenceFlag(true);
	}

	@AfterEach
	void licenceFlagCleared() throws Exception {
		setLicenceFlag(false);
	}

	@Test
	void rowBookmarkRepeatsItsRowForEachValue() throws Exception {
		// The table has one row: a label cell and a cell that holds only the bookmark.
		Document doc = document("<w:tbl><w:tr>" + cell("Item") + cell(bookmark("r_items")) + "</w:tr></w:tbl>");

		// Three values give three copies of the row, each with its label and one value in the
		// bookmarked cell.
		MSWordPublishing.fillBookmarks(values("r_items", "one", "two", "three"), doc, true, new DocumentBuilder(doc));

		assertArrayEquals(new String[] {"Item|one", "Item|two", "Item|three"}, rows(doc));
	}

	@Test
	void cellBookmarkFillsCellsLeftToRightAndAddsARow() throws Exception {
		Document doc = document("<w:tbl><w:tr>" + cell("x") + cell(bookmark("rc_items")) + "</w:tr></w:tbl>");

		// Filling starts at the bookmarked cell and moves right. Past the last cell, a new row is
		// added and filling goes on from its first cell, so three values in a two-cell row give
		// x|1 and then 2|3.
		MSWordPublishing.fillBookmarks(values("rc_items", "1", "2", "3"), doc, true, new DocumentBuilder(doc));

		assertArrayEquals(new String[] {"x|1", "2|3"}, rows(doc));
	}

	@Test
	void taggedValueIsWrittenWithItsFormatting() throws Exception {
		// The preserve attribute keeps the trailing space of "Result: " in front of the filled
		// value.
		Document doc = document("<w:p><w:r><w:t xml:space=\"preserve\">Result: </w:t></w:r>" + bookmark("conclusion") + "</w:p>"
				+ "<w:p>" + bookmark("note") + "</w:p>");

		// The b and red tags become a bold run with font color FF0000, and untagged text gets
		// color 000000. Both runs also carry a font size.
		Hashtable<String, ArrayList<String>> values = values("conclusion", "<b><red>Not valid</red></b>");
		// putAll merges the second bookmark into the same table, so a single call fills both.
		values.putAll(values("note", "plain"));
		MSWordPublishing.fillBookmarks(values, doc, true, new DocumentBuilder(doc));

		String xml = documentXml(doc);
		assertTrue(xml.matches(".*<w:r><w:rPr><w:b/><w:color w:val=\"FF0000\"/>[^<]*<w:sz[^>]*/></w:rPr><w:t[^>]*>Not valid</w:t>.*"), xml);
		assertTrue(xml.matches(".*<w:r><w:rPr><w:color w:val=\"000000\"/>[^<]*<w:sz[^>]*/></w:rPr><w:t[^>]*>plain</w:t>.*"), xml);
		assertFalse(xml.contains("bookmarkStart"), "bookmarks are deleted after filling");
	}

	@Test
	void filledDocumentConvertsToPdf() throws Exception {
		Document doc = document("<w:p>" + bookmark("date") + "</w:p>");
		// After filling, the document is saved once as .docx bytes so that both conversion forms
		// start from the same package.
		MSWordPublishing.fillBookmarks(values("date", "17 December 2026"), doc, false, new DocumentBuilder(doc));
		ByteArrayOutputStream docx = new ByteArrayOutputStream();
		doc.save(docx, SaveFormat.DOCX);

		// The stream form returns the PDF bytes, and the path form writes them to out.pdf.
		byte[] pdf = MSWordPublishing.publishPDFWithAspose(new ByteArrayInputStream(docx.toByteArray()));
		assertTrue(pdfText(pdf).contains("17 December 2026"));

		File in = dir.resolve("in.docx").toFile();
		File out = dir.resolve("out.pdf").toFile();
		Files.write(in.toPath(), docx.toByteArray());
		MSWordPublishing.publishPDFWithAspose(in.getPath(), out.getPath());
		assertTrue(pdfText(Files.readAllBytes(out.toPath())).contains("17 December 2026"));
	}

	@Test
	void withoutLicenceNoReportIsWritten() throws Exception {
		setLicenceFlag(false);
		File out = dir.resolve("report.pdf").toFile();

		// With the flag cleared, publishWithAspose throws, and the assertion that follows confirms
		// that no report file was left.
		assertThrows(Exception.class, () -> new MSWordPublishing().publishWithAspose(values("date", "today"), true,
				"/resource/nees_checker_report_template.docx", out.getPath()));
		assertFalse(out.exists());
	}

	static Hashtable<String, ArrayList<String>> values(String bookmark, String... values) {
		// Maps a single bookmark name to a mutable list of values, the shape that fillBookmarks
		// takes.
		Hashtable<String, ArrayList<String>> out = new Hashtable<String, ArrayList<String>>();
		out.put(bookmark, new ArrayList<String>(Arrays.asList(values)));
		return out;
	}

	/**
	 * A static counter gives every bookmark built in this class its own w:id, which pairs each
	 * start with its end. It is never reset between tests.
	 */
	private static int bookmarkId = 0;

	private static String bookmark(String name) {
		bookmarkId++;
		return "<w:bookmarkStart w:id=\"" + bookmarkId + "\" w:name=\"" + name + "\"/><w:bookmarkEnd w:id=\"" + bookmarkId + "\"/>";
	}

	private static String cell(String content) {
		// Content that already starts with markup is used as the paragraph body as it is; plain
		// text is wrapped in a run.
		String paragraph = content.startsWith("<") ? content : "<w:r><w:t>" + content + "</w:t></w:r>";
		return "<w:tc><w:p>" + paragraph + "</w:p></w:tc>";
	}

	/**
	 * A minimal .docx whose body holds the given WordprocessingML.
	 */
	private static Document document(String body) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Only the content-types part and word/document.xml are written into the zip, and Document
		// reads the body from that package.
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("[Content_Types].xml"));
			zip.write(("<?xml version=\"1.0\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
					+ "<Default Extension=\"xml\" ContentType=\"application/xml\"/></Types>").getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry("word/document.xml"));
			zip.write(("<?xml version=\"1.0\"?><w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\">"
					+ "<w:body>" + body + "</w:body></w:document>").getBytes(StandardCharsets.UTF_8));
		}
		return new Document(new ByteArrayInputStream(bytes.toByteArray()));
	}

	/**
	 * word/document.xml of the document saved as .docx.
	 */
	private static String documentXml(Document doc) throws Exception {
		ByteArrayOutputStream docx = new ByteArrayOutputStream();
		doc.save(docx, SaveFormat.DOCX);
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(docx.toByteArray()))) {
			// Entries are scanned until word/document.xml is found. An empty string comes back if
			// the package has none.
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				if (entry.getName().equals("word/document.xml")) {
					return new String(zip.readAllBytes(), StandardCharsets.UTF_8);
				}
			}
		}
		return "";
	}

	/**
	 * The text of each table row of the saved document, its cells joined by '|'.
	 */
	private static String[] rows(Document doc) throws Exception {
		List<String> rows = new ArrayList<String>();
		// The lazy match takes one w:tr at a time. Cells split at each </w:tc> and lose their
		// tags, and split drops the empty piece after the last cell, so "Item|one" gets no
		// trailing bar.
		Matcher row = Pattern.compile("<w:tr>(.*?)</w:tr>").matcher(documentXml(doc));
		while (row.find()) {
			List<String> cells = new ArrayList<String>();
			for (String cell : row.group(1).split("</w:tc>")) {
				cells.add(cell.replaceAll("<[^>]*>", ""));
			}
			rows.add(String.join("|", cells));
		}
		return rows.toArray(new String[0]);
	}
}

package com.zalsanex.neeschecker;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfAction;
import com.lowagie.text.pdf.PdfAnnotation;
import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfString;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.zalsanex.neeschecker.report.MSWordPublishing;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * Builds the PDF files of test submissions with iText, and reads PDF text back.
 */
public final class TestFiles {

	interface Setup {
		void apply(PdfWriter writer) throws Exception;
	}

	private TestFiles() {
	}

	/**
	 * A one-page PDF with a GoToR link to each of the given files (a URI link for http ones). A
	 * "launch:" link is a Launch action with no destination, a "spec:" link a GoToR action with a
	 * file-spec dictionary and an array destination.
	 */
	static File pdf(File file, String... links) throws Exception {
		return pdf(file, null, links);
	}

	/**
	 * As above, with the writer set up before the document opens.
	 */
	static File pdf(File file, Setup setup, String... links) throws Exception {
		file.getParentFile().mkdirs();
		Document document = new Document();
		PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
		if (setup != null) {
			setup.apply(writer);
		}
		document.open();
		document.add(new Paragraph(file.getName()));
		float y = 700;
		for (String link : links) {
			writer.addAnnotation(new PdfAnnotation(writer, 50, y, 300, y + 15, action(link)));
			y -= 20;
		}
		document.close();
		return file;
	}

	private static PdfAction action(String link) {
		if (link.startsWith("http")) {
			return new PdfAction(link);
		}
		if (!link.startsWith("launch:") && !link.startsWith("spec:")) {
			return PdfAction.gotoRemotePage(link, "start", false, false);
		}
		PdfAction action = new PdfAction();
		PdfString file = new PdfString(link.substring(link.indexOf(':') + 1));
		if (link.startsWith("launch:")) {
			action.put(PdfName.S, PdfName.LAUNCH);
			action.put(PdfName.F, file);
		} else {
			PdfDictionary spec = new PdfDictionary(PdfName.FILESPEC);
			spec.put(PdfName.F, file);
			action.put(PdfName.S, PdfName.GOTOR);
			action.put(PdfName.F, spec);
			PdfArray destination = new PdfArray(new PdfNumber(0));
			destination.add(PdfName.FIT);
			action.put(PdfName.D, destination);
		}
		return action;
	}

	static NeeSFile find(NeeSChecker checker, String name) {
		for (NeeSFile file : checker.getNeeSFiles()) {
			if (file.getName().equals(name)) {
				return file;
			}
		}
		throw new AssertionError(name + " was not read");
	}

	/**
	 * Tests begin behind the licence check: they set MSWordPublishing's licence flag themselves.
	 */
	public static void setLicenceFlag(boolean set) throws Exception {
		Field flag = MSWordPublishing.class.getDeclaredField("asposeWordsLicenseSet");
		flag.setAccessible(true);
		flag.set(null, set);
	}

	public static String pdfText(byte[] pdf) throws Exception {
		PdfReader reader = new PdfReader(pdf);
		StringBuilder text = new StringBuilder();
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append('\n');
		}
		return text.toString();
	}
}

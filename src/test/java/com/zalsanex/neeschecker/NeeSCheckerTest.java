/*
 * Builds small submission trees under a temporary folder with TestFiles, runs
 * NeeSChecker.checkNeesStructure on them and asserts on the per-file flags, counters and result
 * array that the check leaves behind. Each test gets a fresh checker from submission(), which also
 * sets the root and sequence fields that later steps of the test reuse. NeeSUtils.REPORT_FILEPATH
 * is static state set by each check, so assertions on it hold only right after a check. The report
 * tests set the licence flag, then read the PDF that the check wrote into that path.
 */
package com.zalsanex.neeschecker;

import static com.zalsanex.neeschecker.TestFiles.find;
import static com.zalsanex.neeschecker.TestFiles.pdf;
import static com.zalsanex.neeschecker.TestFiles.pdfText;
import static com.zalsanex.neeschecker.TestFiles.setLicenceFlag;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The check as NeeSCheckerGUI.mainLoop runs it, on submissions built here.
 */
class NeeSCheckerTest {

	/**
	 * JUnit makes a new folder for each test and deletes it afterwards, so submissions from
	 * different tests never meet.
	 */
	@TempDir
	Path dir;

	/**
	 * Both are set by submission(). root is the submission folder and sequence is its 0000
	 * subfolder. Tests add files below them and pass one of them to check.
	 */
	private File root;
	private File sequence;

	/**
	 * The flag is static, so it is reset after each test to stop a report test's setting from
	 * reaching tests that expect it off.
	 */
	@AfterEach
	void licenceFlagCleared() throws Exception {
		setLicenceFlag(false);
	}

	/**
	 * This is the default submission, and its main TOC links to both module documents, so every
	 * TOC link resolves.
	 */
	private NeeSChecker submission() throws Exception {
		return submission("sub", "m1/10-cover/cover.pdf", "m2/22-intro/introduction.pdf");
	}

	/**
	 * name/0000 with the two documents of modules 1 and 2 and a main TOC with the given links.
	 */
	private NeeSChecker submission(String name, String... tocLinks) throws Exception {
		// A name with a slash, such as outer/sub, nests the submission one level deeper.
		root = dir.resolve(name).toFile();
		sequence = new File(root, "0000");
		// With no tocLinks, the main TOC is a one-page PDF with no links.
		pdf(new File(sequence, "ctd-toc.pdf"), tocLinks);
		pdf(new File(sequence, "m1/10-cover/cover.pdf"));
		pdf(new File(sequence, "m2/22-intro/introduction.pdf"));
		return new NeeSChecker();
	}

	/**
	 * Checks the folder from behind the licence check and returns the published report's text.
	 */
	private String report(NeeSChecker checker, File folder) throws Exception {
		// Report publishing needs this flag, as withoutLicenceNoReportIsWritten shows for the flag
		// cleared.
		setLicenceFlag(true);
		check(checker, folder);
		// The path is read after the check because the check points REPORT_FILEPATH at the
		// submission root it found.
		return pdfText(Files.readAllBytes(new File(NeeSUtils.REPORT_FILEPATH, "NeeS-Checker-Report.pdf").toPath()));
	}

	private static String[] check(NeeSChecker checker, File folder) {
		// Writability is asserted first so that an unwritable temporary folder fails here and not
		// inside the check. The returned array is read by slot: slot 3 holds the number of files
		// read, as a string.
		assertTrue(checker.isSubmissionFolderWritable(folder.getPath()));
		return checker.checkNeesStructure(folder.getPath());
	}

	private static List<String> names(NeeSChecker checker) {
		List<String> names = new ArrayList<String>();
		for (NeeSFile file : checker.getNeeSFiles()) {
			// Each path starts at the sequence folder with a leading separator. For example, on
			// Unix cover.pdf comes out as /0000/m1/10-cover/cover.pdf.
			names.add(file.getPath() + File.separator + file.getName());
		}
		return names;
	}

	@Test
	void checkFindsTheRootReadsEveryFileAndFillsEverySlot() throws Exception {
		NeeSChecker checker = submission();

		String[] result = check(checker, root);

		// The expected names use File.separator so the test holds on both Windows and Unix. The
		// list order also fixes the reading order: the TOC first, then m1, then m2.
		String s = File.separator;
		assertEquals(List.of(s + "0000" + s + "ctd-toc.pdf", s + "0000" + s + "m1" + s + "10-cover" + s + "cover.pdf",
				s + "0000" + s + "m2" + s + "22-intro" + s + "introduction.pdf"), names(checker));
		// No slot of the result may be left null.
		for (String slot : result) {
			assertNotNull(slot);
		}
		assertEquals("false", result[1]);
		assertEquals("3", result[3]);
		// Picking the submission folder makes that folder the report path.
		assertEquals(root.getAbsolutePath(), NeeSUtils.REPORT_FILEPATH);
		assertTrue(checker.rootLevelOK);
		assertTrue(find(checker, "cover.pdf").isFileNameOk());
	}

	@Test
	void folderWithoutRootIsCheckedAsItIs() throws Exception {
		NeeSChecker checker = new NeeSChecker();
		// a.pdf lies directly in the picked folder with no 0000 sequence. No root is found, but
		// the file is still read, so slot 3 is 1 and rootLevelOK stays false.
		File loose = pdf(dir.resolve("loose/a.pdf").toFile()).getParentFile();

		String[] result = check(checker, loose);

		assertEquals("1", result[3]);
		assertFalse(checker.rootLevelOK);
	}

	@Test
	void namesAndExtensionsAreCheckedAgainstTheSchema() throws Exception {
		NeeSChecker checker = submission();
		// Each extra file breaks one rule. Bad_Name.pdf breaks the character rule. letter.pdf
		// breaks the name rule for 10-cover but its characters pass. form.pdf in 11-administrative
		// is flagged as being at the wrong level. cover-note.doc has a non-PDF extension.
		pdf(new File(sequence, "m2/22-intro/Bad_Name.pdf"));
		pdf(new File(sequence, "m1/10-cover/letter.pdf"));
		pdf(new File(sequence, "m1/11-administrative/form.pdf"));
		pdf(new File(sequence, "m1/10-cover/cover-note.doc"));

		check(checker, root);

		assertFalse(find(checker, "Bad_Name.pdf").isCharactersOk());
		assertFalse(find(checker, "letter.pdf").isFileNameOk());
		assertTrue(find(checker, "letter.pdf").isCharactersOk());
		assertTrue(find(checker, "form.pdf").getFileInFolderWrongLevel());
		assertFalse(find(checker, "cover-note.doc").isExtensionOk());
		// Only cover-note.doc counts toward the wrong-extension total of 1.
		assertEquals(1, checker.getTotalNumberOfFilesWrongExtension());
		// introduction.pdf still passes even though Bad_Name.pdf sits beside it in the same
		// folder.
		assertTrue(find(checker, "introduction.pdf").isFileNameOk());
	}

	@Test
	void pdfVersionProtectionSizeAndCorruptionAreChecked() throws Exception {
		NeeSChecker checker = submission();
		File cover = new File(sequence, "m1/10-cover");
		// Five extra files go into 10-cover: a PDF 1.3 file, one that needs a user password, one
		// with only an owner password, an empty file, and plain text that is not a PDF.
		pdf(new File(cover, "cover-old.pdf"), writer -> writer.setPdfVersion(PdfWriter.VERSION_1_3));
		pdf(new File(cover, "cover-locked.pdf"), writer -> writer.setEncryption("user".getBytes(), "owner".getBytes(), 0, PdfWriter.STANDARD_ENCRYPTION_128));
		pdf(new File(cover, "cover-restricted.pdf"), writer -> writer.setEncryption(null, "owner".getBytes(), 0, PdfWriter.STANDARD_ENCRYPTION_128));
		// These two are written with Files.write, not iText, so they are zero bytes and plain text
		// instead of a PDF.
		Files.write(new File(cover, "cover-empty.pdf").toPath(), new byte[0]);
		Files.write(new File(cover, "cover-corrupt.pdf").toPath(), "not a pdf".getBytes());

		check(checker, root);

		assertFalse(find(checker, "cover-old.pdf").isPDFVersionCorrect());
		// The version comes back as major.minor text, here 1.3 from VERSION_1_3.
		assertEquals("1.3", find(checker, "cover-old.pdf").getPDFVersion());
		assertTrue(find(checker, "cover.pdf").isPDFVersionCorrect());
		assertTrue(find(checker, "cover-locked.pdf").isPDFEncrypted());
		// a file that opens without a password but carries restrictions is caught by the
		// protection check too
		assertTrue(find(checker, "cover-restricted.pdf").isPDFEncrypted());
		assertFalse(find(checker, "cover.pdf").isPDFEncrypted());
		assertTrue(find(checker, "cover-empty.pdf").isFileSizeEmpty());
		assertTrue(find(checker, "cover-corrupt.pdf").isPDFContentCorrupted());
		assertFalse(find(checker, "cover.pdf").isPDFContentCorrupted());
		// The total of 2 counts only cover-locked and cover-restricted, so the empty and corrupt
		// files add nothing to it.
		assertEquals(2, checker.getErrorsPDFEncrypted());
	}

	@Test
	void fastWebViewAndLinksAreChecked() throws Exception {
		NeeSChecker checker = submission();
		File cover = new File(sequence, "m1/10-cover");
		// Only the file whose catalog carries a Linearized entry passes the fast web view check.
		// Plain output such as cover.pdf fails it.
		pdf(new File(cover, "cover-linearized.pdf"), writer -> writer.getExtraCatalog().put(new PdfName("Linearized"), new PdfNumber(1)));
		// cover-broken.pdf has a relative link to a missing file, so the link is broken but
		// relative. cover-absolute.pdf links to an existing file by absolute path, so it is
		// flagged as not relative.
		pdf(new File(cover, "cover-broken.pdf"), "missing.pdf");
		pdf(new File(cover, "cover-absolute.pdf"), new File(cover, "cover.pdf").getAbsolutePath());

		check(checker, root);

		assertTrue(find(checker, "cover.pdf").isFastWebViewError());
		assertFalse(find(checker, "cover-linearized.pdf").isFastWebViewError());
		assertTrue(find(checker, "cover-broken.pdf").isBrokenLinkError());
		assertFalse(find(checker, "cover-broken.pdf").isNotRelativeHyperLinkError());
		assertTrue(find(checker, "cover-absolute.pdf").isNotRelativeHyperLinkError());
		// The main TOC links only to existing files, so it has no broken link.
		assertFalse(find(checker, "ctd-toc.pdf").isBrokenLinkError());
	}

	@Test
	void workingDocumentsBesideTheSequenceAreNotRead() throws Exception {
		NeeSChecker checker = submission();
		// draft.pdf sits in a working-documents folder beside the sequence. It must stay out of
		// the files read, so the count remains 3.
		pdf(new File(root, "0000-working-documents/draft.pdf"));

		String[] result = check(checker, root);

		assertEquals("3", result[3]);
		assertFalse(names(checker).toString().contains("draft.pdf"));
		assertEquals(root.getAbsolutePath(), NeeSUtils.REPORT_FILEPATH);

		// One level above, the sequence beside its working documents is still the root.
		NeeSChecker above = submission("outer/sub");
		// root now points at outer/sub, so the draft goes beside that submission's sequence, and
		// the check starts from outer.
		pdf(new File(root, "0000-working-documents/draft.pdf"));
		check(above, root.getParentFile());
		// The report path still resolves to outer/sub, not to the picked outer folder.
		assertEquals(root.getAbsolutePath(), NeeSUtils.REPORT_FILEPATH);
		assertTrue(find(above, "cover.pdf").isFileNameOk());
	}

	@Test
	void sequenceFolderItselfCanBePicked() throws Exception {
		NeeSChecker checker = submission();

		// When the 0000 folder itself is picked, the folder above it is the root found. The same 3
		// files are read, and the schema names still apply.
		String[] result = check(checker, sequence);

		assertEquals("3", result[3]);
		assertEquals(root.getAbsolutePath(), NeeSUtils.REPORT_FILEPATH);
		assertTrue(find(checker, "introduction.pdf").isFileNameOk());
	}

	@Test
	void checkPublishesTheReport() throws Exception {
		// The main TOC also links to gone.pdf, which is not in the submission. Bad_Name.pdf has
		// both illegal characters and a broken link. m2/24-nonclin-over is left empty.
		NeeSChecker checker = submission("sub", "m1/10-cover/cover.pdf", "m2/22-intro/introduction.pdf", "m1/10-cover/gone.pdf");
		pdf(new File(sequence, "m2/22-intro/Bad_Name.pdf"), "missing.pdf");
		new File(sequence, "m2/24-nonclin-over").mkdirs();

		String text = report(checker, root);

		assertTrue(text.contains("Not valid"), text);
		assertTrue(text.contains("0000"), text);
		assertTrue(text.contains("The main TOC links to files that are not module TOC files or do not exist in the submission"), text);
		assertTrue(text.contains("m1/10-cover/gone.pdf : file does not exist in the submission"), text);
		assertTrue(text.contains("File names contain illegal characters"), text);
		assertTrue(text.contains("Empty folders found in the submission"), text);
		// The empty folder is listed once, by its path from the sequence, with its own name not
		// repeated at the end.
		assertTrue(text.contains("0000/m2/24-nonclin-over"), text);
		assertFalse(text.contains("24-nonclin-over/24-nonclin-over"), text);
		assertTrue(text.contains("PDF files have broken links"), text);
	}

	@Test
	void tocFilesAreChecked() throws Exception {
		// Each submission has its own name so the trees do not overlap. root and sequence follow
		// the latest submission() call.
		NeeSChecker valid = submission("valid", "m1/10-cover/cover.pdf", "m2/22-intro/introduction.pdf");
		assertFalse(report(valid, root).contains("Not valid"));

		NeeSChecker noToc = submission("notoc");
		// Deleting the generated TOC leaves the sequence without ctd-toc.pdf.
		new File(sequence, "ctd-toc.pdf").delete();
		assertTrue(report(noToc, root).contains("The ctd-toc.pdf file is missing"));

		NeeSChecker moduleTocMissing = submission("modules", "m1/m1-toc.pdf", "m2/m2-toc.pdf");
		// Only m1-toc.pdf is written, so of the two module TOCs the main TOC links to, m2-toc.pdf
		// is listed as missing by its bare file name.
		pdf(new File(sequence, "m1/m1-toc.pdf"), "10-cover/cover.pdf");
		String text = report(moduleTocMissing, root);
		assertEquals(List.of("m2-toc.pdf"), moduleTocMissing.getListModuleTOCMissing());
		assertTrue(text.contains("Module TOC files are missing"), text);
		assertTrue(text.contains("m2-toc.pdf : module TOC file missing"), text);
	}
}

/*
 * Tests NeeSUtils directly on PDFs built with TestFiles and on plain strings. It covers reading
 * link targets from PDFs, the relative, ISO 32000 and TOC-name rules, the string helpers, and
 * writing to the log file.
 */
package com.zalsanex.neeschecker;

import static com.zalsanex.neeschecker.TestFiles.pdf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The PDF and naming helpers the check rests on.
 */
class NeeSUtilsTest {

	@TempDir
	Path dir;

	@Test
	void linksAreReadFromPdfs() throws Exception {
		// The PDF has three links: a GoToR to m1/a.pdf, a GoToR with backslashes and a parent
		// step, and a URI action.
		File file = pdf(dir.resolve("toc.pdf").toFile(), "m1/a.pdf", "..\\m2\\b.pdf", "http://example.org/c");
		NeeSFile neesFile = new NeeSFile();

		// getPDFLinks keeps only the file targets and drops the http one. It sets the
		// hyperlink-format and inherit-zoom flags on neesFile but not the not-relative flag.
		assertEquals(List.of("m1/a.pdf", "..\\m2\\b.pdf"), NeeSUtils.getPDFLinks(file.getPath(), neesFile));
		assertTrue(neesFile.isHyperLinkFormatError());
		assertTrue(neesFile.isInheritZoomError());
		assertFalse(neesFile.isNotRelativeHyperLinkError());
		// getTOCPDFLinks keeps every target, the URI one included. getLocationLinks gives one
		// entry for each of the 3 annotations.
		assertEquals(List.of("m1/a.pdf", "..\\m2\\b.pdf", "http://example.org/c"), NeeSUtils.getTOCPDFLinks(file.getPath()));
		assertEquals(3, NeeSUtils.getLocationLinks(file.getPath(), 1).size());

		File other = pdf(dir.resolve("other.pdf").toFile(), "launch:m1/a.pdf", "spec:m2/b.pdf", "m3/c.pdf");
		// Launch actions and GoToR actions with a file-spec dictionary are read too. The launch:
		// and spec: prefixes only steer TestFiles and do not appear in the targets.
		assertEquals(List.of("m1/a.pdf", "m2/b.pdf", "m3/c.pdf"), NeeSUtils.getPDFLinks(other.getPath(), new NeeSFile()));
	}

	@Test
	void linkAndNameRules() throws Exception {
		// A drive-letter path or one starting with a slash is not relative. ISO 32000 links here
		// must use forward slashes and must not be javascript: actions.
		assertTrue(NeeSUtils.isLinkRelative("../m2/a.pdf"));
		assertFalse(NeeSUtils.isLinkRelative("C:/a.pdf"));
		assertFalse(NeeSUtils.isLinkRelative("/a.pdf"));
		assertTrue(NeeSUtils.isValidISO32000Link("../m2/a.pdf"));
		assertFalse(NeeSUtils.isValidISO32000Link("..\\m2\\a.pdf"));
		assertFalse(NeeSUtils.isValidISO32000Link("javascript:open()"));
		// TOC names match in any case but need the .pdf extension.
		assertTrue(NeeSUtils.checkFileNameForToc("M1-TOC.PDF"));
		assertFalse(NeeSUtils.checkFileNameForToc("m1-toc"));
		assertEquals("a\\b\\c", NeeSUtils.replaceStr("a/b/c", "/", "\\"));
		// replaceStr does not rescan its own output: each a becomes aa once, so aa gives aaaa.
		assertEquals("aaaa", NeeSUtils.replaceStr("aa", "a", "aa"));
		assertEquals("a,b", NeeSUtils.buildStringFromList(List.of("a", "b"), ','));
		// The three-argument form wraps each item in the given quote before joining.
		assertEquals("'a';'b'", NeeSUtils.buildStringFromList(List.of("a", "b"), ';', "'"));
	}

	@Test
	void logGoesToTheLogFile() throws Exception {
		NeeSUtils.log("NeeSUtilsTest", "log", "info line " + System.nanoTime());
		NeeSUtils.logError("NeeSUtilsTest", "logError", "error line", new Exception("cause"));

		// The log file is read from the working directory as a whole. log lines show as INFO, and
		// logError lines show as WARNING followed by the exception's stack trace.
		String log = new String(Files.readAllBytes(Path.of("nees_checker_log.txt")));
		assertTrue(log.contains("INFO: info line"), log);
		assertTrue(log.contains("WARNING: error line"), log);
		assertTrue(log.contains("java.lang.Exception: cause"), log);
	}
}

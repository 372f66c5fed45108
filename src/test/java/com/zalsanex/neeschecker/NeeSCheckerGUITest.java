/*
 * Opens the main window and checks the start and quit button labels and the window title against
 * fixed texts, disposing the window even when an assertion fails.
 */
package com.zalsanex.neeschecker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The window under a display (xvfb-run in CI).
 */
class NeeSCheckerGUITest {

	@Test
	void windowTextsComeFromTheProperties() throws Exception {
		NeeSCheckerGUI window = new NeeSCheckerGUI();
		try {
			assertEquals("Start check", window.start.getText());
			assertEquals("Quit", window.quit.getText());
			assertEquals("Sample Company", window.getTitle());
		} finally {
			window.dispose();
		}
	}
}

/*
 * Stand-in for Aspose.Words (com.aspose.words), which no reachable registry serves. It holds only
 * the members that the NeeS Checker's report publishing calls.
 */
package com.aspose.words;

import java.io.InputStream;

/**
 * A stand-in can't verify a vendor licence, so setting one always fails, whatever it is given.
 */
public class License {

	public void setLicense(InputStream stream) throws Exception {
		throw new IllegalStateException("Aspose.Words stand-in: no licence can be verified, none is set");
	}
}

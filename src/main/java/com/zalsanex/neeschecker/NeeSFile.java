/*
 * Holds what the checks found for one file of a submission: its name, paths, byte size and folder
 * number, plus pass/fail flags and error texts for naming, folder placement, path length, size,
 * PDF version, encryption, restriction, corruption, zoom, fast web view and link checks. Most
 * setters store the value as given; setSize parses a text size, setFileNameError appends to the
 * earlier text, and getSize returns a Kb or Mb string instead of the stored number.
 */
package com.zalsanex.neeschecker;

public class NeeSFile {
	
	private String name = "";
	private String path = "";
	private String extension = "";
	private int size = 0;
	private int folderNumber = 0;
	private String folderError = "";
	
	/**
	 * These ok flags start false, so a file counts as failing a check until that check sets them.
	 */
	private boolean filenameOK = false;
	private String filenameError = "";
	private boolean fileInFolderWrongLevel = false;
	private boolean extensionOK = false;
	private boolean charactersOK = false;
	private boolean folderNameOK = false;
	private boolean nameConform = false;
	/**
	 * Stores the path length given to setPathLengthTooLarge, not a flag; 0 until set.
	 */
	private int pathLengthTooLarge = 0;
	/**
	 * Starts true, so the version counts as correct unless a check marks it otherwise.
	 */
	private boolean PDFversionCorrect = true;
	private boolean PDFContentEncrypted = false;
	/**
	 * No initializer, so it starts false like the other flags.
	 */
	private boolean PDFContentRestricted;
	private boolean PDFFileNotChecked = false;
	private boolean PDFContentCorrupted = false;
	/**
	 * Starts at "1.4" until setPDFVersion replaces it.
	 */
	private String PDFVersion = "1.4";
	private String absolutePath = "";
	private boolean pathTooLarge = false;
	private boolean fileSizeEmpty = false;
	private boolean fileSizeToBig = false;
	private boolean inheritZoomError = false;
	private boolean fastWebViewError = false;
	private boolean hyperLinkFormatError = false;
	private boolean notRelativeHyperLinkError = false;
	private boolean brokenLinkError = false;
	
	
	
	public void setName(String name) {
		this.name = name;
	}	
	
	public void setPath(String path) {
		this.path = path;
	}
	
	/**
	 * Takes a text size in bytes, cuts it at the last dot and parses the rest as an int: "" gives
	 * 0, "12345.67" gives 12345 and " 42 " gives 42. Text that does not parse, such as "1.2.3", or
	 * a value above Integer.MAX_VALUE throws NumberFormatException.
	 */
	public void setSize(String contentSize) {
		//drop the decimal part, size is kept in bytes
		if(contentSize.equals("")) {
			size = 0;
		} else {
			if(contentSize.indexOf(".") > -1) {
				contentSize = contentSize.substring(0, contentSize.lastIndexOf("."));
			}
			size = Integer.parseInt(contentSize.trim());
		}
	}
	
	public void setExtension(String extension) {
		this.extension = extension;
	}
	
	public void setFolderNumber(int nr) {
		this.folderNumber = nr;
	}
	
	public void setFolderError(String errorMessage) {
		this.folderError = errorMessage;
	}
	
	public void setFileInFolderWrongLevel(boolean flag) {
		fileInFolderWrongLevel = flag;
	}
	
	public void setFilenameOk(boolean flag) {
		filenameOK = flag;
	}
	
	public void setFolderNameOk(boolean flag) {
		folderNameOK = flag;
	}
	
	public void setExtensionOk(boolean flag) {
		extensionOK = flag;
	}
	
	public void setCharactersOk(boolean flag) {
		charactersOK = flag;
	}
	
	public void setNameConform(boolean flag) {
		nameConform = flag;
	}
	
	/**
	 * Joins messages with " - ": "A" then "B" gives "A - B"; while the text is still empty, the
	 * next message replaces it instead of being joined.
	 */
	public void setFileNameError(String errorMessage) {
		if(filenameError.equals("")) {
			this.filenameError = errorMessage;
		} else {
			this.filenameError = filenameError + " - " + errorMessage;
		}
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Cuts at the last dot: "report.v2.pdf" gives "report.v2", a name without a dot is returned
	 * whole, and ".hidden" gives "".
	 */
	public String getNameWithoutExtension() {
		if(name.indexOf(".") > -1) {
			return name.substring(0, name.lastIndexOf("."));
		} else {
			return name;
		}
	}
	
	public String getPath() {
		return path;
	}
	
	public String getExtension() {
		return extension;
	}
	
	public String getFolderError() {
		return folderError;
	}
	
	public int getFolderNumber() {
		return folderNumber;
	}
	
	public boolean isFileNameOk() {
		return filenameOK;
	}
	
	public boolean isExtensionOk() {
		return extensionOK;
	}
	
	public boolean isCharactersOk() {
		return charactersOK;
	}
	
	public String getFileNameError() {
		return filenameError;
	}
	
	public boolean isFolderNameOk() {
		return folderNameOK;
	}
	
	public boolean getNameConform() {
		return nameConform;
	}
	
	public boolean getFileInFolderWrongLevel() {
		return fileInFolderWrongLevel;
	}
	
	/**
	 * Uses integer division, with 1024 bytes per Kb and 1000 Kb per Mb: 500,000 bytes gives
	 * "488Kb", 1,500,000 gives 1464 Kb and so "1Mb", and under 1024 bytes gives "0Kb". The local
	 * size variable shadows the field.
	 */
	public String getSize() {
		String size = "";
		int sizeKb = this.size/1024;
		if(sizeKb < 1000) {
			size = sizeKb + "Kb";
		} else {
			int sizeMb = sizeKb/1000;
			size = sizeMb + "Mb";
		}
		return size;
	}
	
	public void setPathLengthTooLarge(int pathLength) {
		this.pathLengthTooLarge = pathLength;
	}
	
	public int getPathLengthTooLarge() {
		return pathLengthTooLarge;
	}
	
	public void setPDFVersionCorrect(boolean isPDFVersionCorrect) {
		this.PDFversionCorrect = isPDFVersionCorrect;
	}
	
	public boolean isPDFVersionCorrect() {
		return PDFversionCorrect;
	}
	
	public void setPDFVersion(String PDFVersion) {
		this.PDFVersion = PDFVersion;
	}
	
	public String getPDFVersion() {
		return PDFVersion;
	}
	
	public void setPDFEncrypted(boolean isPDFEncrypted) {
		this.PDFContentEncrypted = isPDFEncrypted;
	}
	
	public boolean isPDFEncrypted() {
		return PDFContentEncrypted;
	}

	public boolean isPDFFileNotChecked() {
		return PDFFileNotChecked;
	}

	public void setPDFFileNotChecked(boolean checked) {
		PDFFileNotChecked = checked;
	}

	public String getAbsolutePath() {
		return absolutePath;
	}

	public void setAbsolutePath(String absolutePath) {
		this.absolutePath = absolutePath;
	}

	public boolean isPathTooLarge() {
		return pathTooLarge;
	}

	public void setPathTooLarge(boolean pathTooLarge) {
		this.pathTooLarge = pathTooLarge;
	}

	public void setFileSizeEmpty(boolean fileSizeEmpty) {
		this.fileSizeEmpty = fileSizeEmpty;
	}

	public boolean isFileSizeEmpty() {
		return fileSizeEmpty;
	}

	public void setPDFContentCorrupted(boolean pDFContentCorrupted) {
		PDFContentCorrupted = pDFContentCorrupted;
	}

	public boolean isPDFContentCorrupted() {
		return PDFContentCorrupted;
	}

	//true if the file of this entry exceeds the size limit
	public boolean isFileSizeToBig() {
		return fileSizeToBig;
	}

	public void setFileSizeToBig(boolean fileSizeToBig) {
		this.fileSizeToBig = fileSizeToBig;
	}

	public boolean isPDFContentRestricted() {
		return PDFContentRestricted;
	}

	public void setPDFContentRestricted(boolean pDFContentRestricted) {
		PDFContentRestricted = pDFContentRestricted;
	}

	public boolean isInheritZoomError() {
		return inheritZoomError;
	}

	public void setInheritZoomError(boolean inheritZoomError) {
		this.inheritZoomError = inheritZoomError;
	}

	public boolean isFastWebViewError() {
		return fastWebViewError;
	}

	public void setFastWebViewError(boolean fastWebViewError) {
		this.fastWebViewError = fastWebViewError;
	}

	public boolean isHyperLinkFormatError() {
		return hyperLinkFormatError;
	}

	public void setHyperLinkFormatError(boolean hyperLinkFormatError) {
		this.hyperLinkFormatError = hyperLinkFormatError;
	}

	public boolean isNotRelativeHyperLinkError() {
		return notRelativeHyperLinkError;
	}

	public void setNotRelativeHyperLinkError(boolean notRelativeHyperLinkError) {
		this.notRelativeHyperLinkError = notRelativeHyperLinkError;
	}

	public boolean isBrokenLinkError() {
		return brokenLinkError;
	}

	public void setBrokenLinkError(boolean brokenLinkError) {
		this.brokenLinkError = brokenLinkError;
	}

}

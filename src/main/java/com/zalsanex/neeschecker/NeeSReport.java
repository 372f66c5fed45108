/*
 * Collects the rule violations found while validating a submission folder, counts them, and
 * publishes the result as a Word report. generateReport drives the work. It checks the sequence
 * root folder and its TOC file, then runs processNeesFileEntry on each checked file in turn, and
 * that method calls checkMainTOC and checkModuleTOC. Every finding passes through addReportError
 * into the shared reportErrors table and the per-category counters. After the walk,
 * generateSummary turns those counters and the checker's totals into summary cells, and
 * processReportRulesErrors turns the table into one text block per rule group, all stored under
 * bookmark keys for MSWordPublishing. Counters, the table and mainTocChecked are only set in the
 * constructor, so each instance serves a single report.
 */
package com.zalsanex.neeschecker;

import com.zalsanex.neeschecker.report.MSWordPublishing;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

public class NeeSReport {

    /**
     * Keys of the publishing table that generateReport fills; each key maps to a list of strings,
     * which is why single values go through getArrayFromValue.
     */
    public static final String APP_VERSION = "version";
    public static final String REPORT_DATE = "date";
    public static final String REPORT_CONCLUSION = "conclusion";
    // summary
    public static final String TOC_PASS = "toc_pas";
    /**
     * Summary bookmark keys; generateSummary fills the FAIL and BP keys of each group and the two
     * totals.
     */
    public static final String TOC_FAIL = "toc_fail";
    public static final String TOC_BP = "toc_bp";
    public static final String FILES_PASS = "files_pas";
    public static final String FILES_FAIL = "files_fail";
    public static final String FILES_BP = "files_bp";
    public static final String PDF_PASS = "pdf_pas";
    public static final String PDF_FAIL = "pdf_fail";
    public static final String PDF_BP = "pdf_bp";
    public static final String TOTAL_PASS = "total_pas";
    public static final String TOTAL_FAIL = "total_fail";
    public static final String TOTAL_BP = "total_bp";
    /**
     * Key of the free-text detail list that generateSummary builds from the checker's
     * working-documents findings.
     */
    public static final String DETAILED_REPORT = "r_detailed_report";
    private ByteArrayOutputStream reportContent = new ByteArrayOutputStream();
    /**
     * Tag names wrapped around values by the color helpers, e.g. a count of 3 becomes
     * "<blue>3</blue>".
     */
    public static final String ERROR_COLOR = "blue";
    public static final String OK_COLOR = "black";
    // Errors
    private int totalNumberOfTOCErrors = 0;
    /**
     * Per-category tallies raised by errorStatistics once per addReportError entry, including
     * entries whose message was already recorded; generateSummary reads them.
     */
    private int totalNumberOfTOCBPErrors = 0;
    private int totalNumberOfFilesAndFoldersErrors = 0;
    private int totalNumberOfFilesAndFoldersBPErrors = 0;
    private int totalNumberOfPDFErrors = 0;
    private int totalNumberOfPDFBPErrors = 0;
    /**
     * Set by checkMainTOC after a full pass without exception, so the main TOC links are checked
     * at most once per instance even though several folders can lead to it.
     */
    private boolean mainTocChecked = false;
    /**
     * Sequence folder name, set only when the root folder has a four-digit name; fixFileName uses
     * it to cut absolute paths down to paths that start at the sequence folder.
     */
    private String rootFolderName = "";
    /**
     * Maps each rule id to its distinct messages in the order they were added; the rule arrays
     * decide the order in which ids appear in the report.
     */
    Hashtable<String, ArrayList<String>> reportErrors = null;

    /**
     * Nothing later resets these values, so a new instance is needed for each report.
     */
    public NeeSReport() {
        this.totalNumberOfTOCErrors = 0;
        this.totalNumberOfTOCBPErrors = 0;
        this.totalNumberOfFilesAndFoldersErrors = 0;
        this.totalNumberOfFilesAndFoldersBPErrors = 0;
        this.totalNumberOfPDFErrors = 0;
        this.totalNumberOfPDFBPErrors = 0;
        this.reportErrors = new Hashtable<String, ArrayList<String>>();
        mainTocChecked = false;
        rootFolderName = "";
    }

    /**
     * Records one finding under a rule id: the message is the shortened file name, followed by " :
     * " and the looked-up text when a description key is given. For example, with rootFolderName
     * "0001", file "C:/subs/0001/m1/a.pdf" and key K, the message becomes "0001/m1/a.pdf : " plus
     * the property text of K.
     */
    public void addReportError(String ruleId, String fileName, String errorDescription) {
        // A Hashtable rejects null keys, so ruleId must not be null.
        ArrayList<String> ruleErrors = this.reportErrors.get(ruleId);
        if (ruleErrors == null) {
            ruleErrors = new ArrayList<String>();
        }
        String message = "";
        if (fileName != null) {
            message += fixFileName(fileName);
        }
        if (errorDescription != null && !errorDescription.equals("")) {
            message += " : " + NeeSUtils.getInstance().getProperty(errorDescription);
        }
        // Duplicate messages are dropped from the list, but the counter below still rises, so the
        // summary counts calls rather than distinct lines.
        if (!ruleErrors.contains(message)) {
            ruleErrors.add(message);
        }
        // The list is put back after counting; for a new rule id this put is what first stores it
        // in the table.
        errorStatistics(ruleId);
        this.reportErrors.put(ruleId, ruleErrors);
    }

    /**
     * Same as the single-file overload, repeated for every name in the list, so the counter rises
     * once per name; the list must not be null.
     */
    public void addReportError(String ruleId, ArrayList<String> fileNames, String errorDescription) {
        ArrayList<String> ruleErrors = this.reportErrors.get(ruleId);
        if (ruleErrors == null) {
            ruleErrors = new ArrayList<String>();
        }
        for (String fileName : fileNames) {
            String message = "";
            if (fileName != null) {
                message += fixFileName(fileName);
            }
            if (errorDescription != null && !errorDescription.equals("")) {
                message += " : " + NeeSUtils.getInstance().getProperty(errorDescription);
            }
            if (!ruleErrors.contains(message)) {
                ruleErrors.add(message);
            }
            // Counting sits inside the loop, so a list of four empty folders adds four to the
            // files-and-folders failures.
            errorStatistics(ruleId);
        }
        this.reportErrors.put(ruleId, ruleErrors);
    }

    /**
     * Keeps the part of the path from the first occurrence of the root folder name on, unless the
     * path already starts with it; a null or non-matching name is returned unchanged.
     */
    public String fixFileName(String fileName) {
        String out = fileName;
        // The first occurrence is used, so a path like "x/0001/0001/a.pdf" is cut at the outer
        // "0001".
        if (fileName != null && fileName.indexOf(this.rootFolderName) != -1 && !fileName.startsWith(this.rootFolderName)) {
            out = fileName.substring(fileName.indexOf(this.rootFolderName));
        }
        return out;
    }

    /**
     * Sorts a rule id into one of six counters by prefix and by whether it contains "_BP_".
     */
    private void errorStatistics(String ruleId) {
        // Ids starting with REPORT_TOC_1 all count as TOC failures, best-practice or not; ids
        // matching neither prefix land in the PDF counters.
        if (ruleId.startsWith("REPORT_TOC_1")) {
            totalNumberOfTOCErrors++;
        } else if (ruleId.startsWith("REPORT_FF_2")) {
            if (ruleId.indexOf("_BP_") != -1) {
                totalNumberOfFilesAndFoldersBPErrors++;
            } else {
                totalNumberOfFilesAndFoldersErrors++;
            }
        } else {
            // E.g. REPORT_PDF_3_BP_1 goes to the PDF best-practice count, REPORT_PDF_3_1 to the
            // PDF failure count and is also logged.
            if (ruleId.indexOf("_BP_") != -1) {
                totalNumberOfPDFBPErrors++;
            } else {
                NeeSUtils.log("NeeSReport", "errorStatistics", ruleId);
                totalNumberOfPDFErrors++;
            }
        }
    }

    /**
     * Wraps one value as a one-element list, the shape every entry of the publishing table needs.
     */
    public static ArrayList<String> getArrayFromValue(String value) {
        ArrayList<String> out = new ArrayList<String>();
        out.add(0, value);
        return out;
    }

    /**
     * Runs all checks on the submission at path and writes the report file; returns the string
     * "true" when no non-best-practice rule failed and "false" when one did or when any exception
     * escapes the outer try.
     */
    public String generateReport(NeeSChecker checker, String path) {
        // Starts as passing; only a failed rule group or an exception turns it to "false".
        String out = "true";
        try {
            Hashtable<String, ArrayList<String>> publishingValues = new Hashtable<String, ArrayList<String>>();
            String reportConclusion = colorOKValue(NeeSUtils.getInstance().getProperty("REPORT_VALID"));
            // DATE
            SimpleDateFormat sdf = new SimpleDateFormat(NeeSUtils.getInstance().getProperty("DateFormat"));
            // END DATE
            String template = new StringBuilder().append(NeeSUtils.RESOURCE_PATH)
                    .append(NeeSUtils.getInstance().getProperty("ReportTemplate")).toString();
            // The output location comes from a fixed folder plus a configured file name, so each
            // run writes to the same file.
            String reportFile = NeeSUtils.REPORT_FILEPATH + File.separator + NeeSUtils.getInstance().getProperty("ReportFileName");
            // This local shadows the field; it is later published as "sequence" even when the name
            // is not four digits, while the field is only set for a valid name.
            String rootFolderName = "";
            try {
                File rootFolder = new File(path);
                rootFolderName = rootFolder.getName();
                // A sequence folder needs exactly four digits, e.g. "0001"; any other name skips
                // the TOC search and raises REPORT_FF_2_3.
                if (rootFolderName.matches("([0-9]{4})")) {
                    this.rootFolderName = rootFolderName;
                    boolean tocFilePresent = false;
                    boolean tocFileNameOK = false;
                    File[] listOfFiles = null;
                    String tocFileName = "";
                    listOfFiles = rootFolder.listFiles();
                    // The loop stops at the first plain file whose upper-cased name contains
                    // "TOC", so only that one file is judged; File.listFiles gives no guaranteed
                    // order, and it returns null for a path that is not a directory, which makes
                    // this line throw into the inner catch and skips the remaining root checks.
                    for (int i = 0; !tocFilePresent && i < listOfFiles.length; i++) {
                        if (listOfFiles[i].isFile() && listOfFiles[i].getName().toUpperCase().indexOf("TOC") != -1) {
                            tocFileName = listOfFiles[i].getName();
                            tocFilePresent = true;
                            // The match is case-sensitive, so "CTD-TOC.PDF" counts as present but
                            // misnamed and raises REPORT_TOC_1_2.
                            tocFileNameOK = listOfFiles[i].getName().matches("(ctd-toc.pdf)");
                            if (tocFileNameOK) {
                                break;
                            }

                        }
                    }
                    // When no TOC file exists, tocFileNameOK is still false, so both
                    // REPORT_TOC_1_1 and REPORT_TOC_1_2 are raised with an empty file name.
                    if (!tocFilePresent) {
                        NeeSUtils.log("NeeSReport", "generateReport", "CTD TOC file missing!");
                        addReportError("REPORT_TOC_1_1", tocFileName, "");
                    }
                    if (!tocFileNameOK) {
                        NeeSUtils.log("NeeSReport", "generateReport", "CTD TOC file name is not OK (ctd-toc.pdf)!");
                        addReportError("REPORT_TOC_1_2", tocFileName, "");
                    }
                } else {
                    NeeSUtils.log("NeeSReport", "generateReport", "Root folder has wrong name!");
                    addReportError("REPORT_FF_2_3", rootFolderName, "");
                }
                // Empty folders are checked for any root name, unlike the TOC search above.
                ArrayList<String> emptyFolders = checker.checkEmptyFolders(rootFolder);
                if (!emptyFolders.isEmpty()) {
                    NeeSUtils.log("NeeSReport", "generateReport", "Found empty folders in submission!");
                    addReportError("REPORT_FF_2_7", emptyFolders, "");
                }
                // Module TOC files are only required when the checker does not treat the dossier
                // as a simple-TOC one.
                if (!checker.isSimpleTOCDossier()) {
                    if (!checker.getListModuleTOCMissing().isEmpty()) {
                        NeeSUtils.log("NeeSReport", "generateReport", "Some Module CTD TOC files are missing!");
                        addReportError("REPORT_TOC_1_4", checker.getListModuleTOCMissing(), "REPORT_TOC_1_4_TOC_MISSING");
                    }
                }

            } catch (Exception rex) {
                NeeSUtils.logError("NeeSReport", "generateReport", "Error while reporting root rules!\n" + rex.getMessage(), rex);
            }

            // Each file is compared with the path of the file before it, so folder levels it
            // shares with that file are not checked or reported again; this depends on the checker
            // listing files of the same folder next to each other.
            String previousFolder = "";
            NeeSFile file;
            Iterator<NeeSFile> fileIterator = checker.getNeeSFiles().iterator();
            while (fileIterator.hasNext()) {
                file = fileIterator.next();
                processNeesFileEntry(file, previousFolder, checker);
                previousFolder = file.getPath();
            }
            // The summary must come after the file walk, because it reads the counters that the
            // walk raises.
            generateSummary(checker, publishingValues);
            // Common
            publishingValues.put(APP_VERSION, getArrayFromValue(NeeSUtils.getInstance().getProperty("ReportTitle")));
            publishingValues.put(REPORT_DATE, getArrayFromValue(sdf.format(new Date())));
            publishingValues.put("submission_path", getArrayFromValue(checker.applicationFolder));
            // The folder name published here is the raw name, even when it failed the four-digit
            // check.
            publishingValues.put("sequence", getArrayFromValue(rootFolderName));
            NeeSUtils.log("NeeSReport", "generateReport", "reportErrors:: " + reportErrors.keys());
            // All three groups are always published, even when an earlier one failed, so every
            // bookmark gets a value.
            boolean tocRulesFailed = processReportRulesErrors(publishingValues, REPORT_TOC_RULES, "r_toc_errors");
            boolean filesAndFoldersRulesFailed = processReportRulesErrors(publishingValues, REPORT_FF_RULES, "r_ff_errors");
            boolean pdfRulesFailed = processReportRulesErrors(publishingValues, REPORT_PDF_RULES, "r_pdf_errors");
            // Only non-best-practice failures make the submission invalid; best-practice findings
            // are listed but leave the conclusion valid.
            if (tocRulesFailed || filesAndFoldersRulesFailed || pdfRulesFailed) {
                reportConclusion = colorErrorValue(NeeSUtils.getInstance().getProperty("REPORT_INVALID"));
                out = "false";
            }
            publishingValues.put(REPORT_CONCLUSION, getArrayFromValue(reportConclusion));
            MSWordPublishing mSWordPublishing = new MSWordPublishing();
            // Publishing runs last, once every bookmark key is in the table; an exception here
            // also turns the result to "false".
            mSWordPublishing.publishWithAspose(publishingValues, true, template, reportFile);
        } catch (Exception ex) {
            NeeSUtils.log("NeeSReport", "generateReport", ex.getMessage());
            out = "false";
        }
        return out;
    }

    /**
     * Builds the text block for one rule group and reports whether any listed non-best-practice
     * rule has findings. Each rule with findings adds a bold heading with its looked-up title,
     * then its messages, with an empty line between rules. For example, if TOC_1_1 has one message
     * and TOC_1_3 two, the list holds heading, message, blank, heading, message, message.
     */
    private boolean processReportRulesErrors(Hashtable<String, ArrayList<String>> publishingValues,
                                             String[] reportRules, String bookmarkName) {
        boolean out = false;
        ArrayList<String> rulesErrors = new ArrayList<String>();
        boolean addEmptyRow = false;
        // The block follows the order of the rule array, not the order findings were added; an id
        // missing from the array is counted but never shown.
        for (String ruleName : reportRules) {
            if (reportErrors.containsKey(ruleName)) {
                if (ruleName.indexOf("_BP_") == -1) {
                    out = true;
                }
                if (addEmptyRow) {
                    rulesErrors.add("");
                }
                rulesErrors.add("<b>" + NeeSUtils.getInstance().getProperty(ruleName) + "</b>:");
                rulesErrors.addAll(reportErrors.get(ruleName));
                addEmptyRow = true;
            }
        }
        // A group without findings shows the "valid" text instead of an empty block.
        if (rulesErrors.isEmpty()) {
            rulesErrors.add(NeeSUtils.getInstance().getProperty("REPORT_VALID"));
        }
        publishingValues.put(bookmarkName, rulesErrors);
        return out;
    }

    /**
     * Checks one file: first each folder level of its path that differs from the previous file's
     * path, then the file itself. Every failure becomes a report error and a log line; any
     * exception is logged, and errors added before it remain.
     */
    private void processNeesFileEntry(NeeSFile file, String previousPath, NeeSChecker checker) {
        try {
            String path, name;
            String[] folders, previousFolders;
            path = file.getPath();
            name = file.getName();

            // getSeparatorSplit is used as a regular expression, which is why getSeparator is used
            // when joining names back together.
            folders = path.split(checker.getSeparatorSplit());
            int level = folders.length;
            // For the first file the previous path is empty; the previousPath check further down
            // keeps that case from being skipped.
            previousFolders = previousPath.split(checker.getSeparatorSplit());
            int levelPrevious = previousFolders.length;
            String levelName = "";
            String levelNameToCheck = "";
            boolean levelTest = false;

            NeeSUtils.log("NeeSReport", "processNeesFileEntry", "path :: " + path + " ; name :: " + name
                    + "; level :: " + level + "; levelPrevious :: " + levelPrevious);

            // Index 0 is never checked; the walk starts with the second path segment.
            for (int currentLevel = 1; currentLevel < level; currentLevel++) {
                boolean subLevelOk = false;
                // While both paths are deep enough, the joined prefixes of the current and
                // previous path are built side by side; once the current path goes deeper, the
                // compared prefix is cleared so it can no longer match.
                if (currentLevel < levelPrevious) {
                    if (levelName.equals("")) {
                        levelName = folders[currentLevel];
                    } else {
                        levelName += checker.getSeparator() + folders[currentLevel];
                    }
                    if (levelNameToCheck.equals("")) {
                        levelNameToCheck = previousFolders[currentLevel];
                    } else {
                        levelNameToCheck += checker.getSeparator() + previousFolders[currentLevel];
                    }

                } else {
                    levelNameToCheck = "";
                }
                // E.g. previous "r/0001/m1/12", current "r/0001/m2": level 1 compares "0001" with
                // "0001" and is skipped, and level 2 compares "0001/m2" with "0001/m1" and is
                // checked.
                if (currentLevel < levelPrevious && levelName.equals(levelNameToCheck) && !previousPath.equals("")) {
                    continue;
                }

                // Variable for test complex folder root
                String folderName = "";
                // Online and offline modes decide differently whether a level is one of the
                // checker's root-type folders, which take none of the name checks below.
                if (checker.isOnline()) {
                    levelTest = (checker.getComplexRootfolders2().size() > 0
                            && folders[currentLevel].equals(checker.getRootFolder2().replaceAll(checker.getSeparator(), ""))
                            && currentLevel < 5)
                            || (checker.getComplexRootfolders2().toString().indexOf(folders[currentLevel] + checker.getSeparator()) > -1
                            && currentLevel < 5);
                } else {
                    // Offline, every level up to the complex root folder level counts as
                    // root-type, and level 2 also does when that level is above zero.
                    levelTest = currentLevel <= checker.getComplexRootFoldersLevel()
                            || (checker.getComplexRootFoldersLevel() > 0 && currentLevel == 2);
                }
                // A root-type level only records its name; none of the checks in the else branch
                // run for it.
                if (levelTest) {
                    folderName = folders[currentLevel];
                } else {

                    // Schema matching runs only for files the checker has not already marked as
                    // being in a correctly named folder.
                    if (!file.isFolderNameOk()) {
                        int numOfFolder = 0;
                        boolean found = false;
                        String pathToCheck = "";
                        // Three candidates are built: the folder alone, the folder with its
                        // parent, and with its parent and grandparent, so a schema pattern
                        // spanning several levels can match.
                        String pathToCheck1 = folders[currentLevel];
                        String pathToCheck2 = folders[currentLevel];
                        String pathToCheck3 = folders[currentLevel];
                        // currentLevel is at least 1 here, so the parent index is safe; the
                        // grandparent form is only built from level 2 on.
                        if (folders.length >= 2 && currentLevel >= 1) {
                            pathToCheck2 = folders[currentLevel - 1] + checker.getSeparator() + folders[currentLevel];
                        }
                        if (folders.length >= 3 && currentLevel >= 2) {
                            pathToCheck3 = folders[currentLevel - 2] + checker.getSeparator() + folders[currentLevel - 1]
                                    + checker.getSeparator() + folders[currentLevel];
                        }
                        // Column 3 of each schema row holds the pattern that folder names are
                        // matched against.
                        String[][] SCHEMA_FOLDERS = new NeeSUtils(checker.getSeparatorSplit()).SCHEMA_FOLDERS;
                        // The first matching row wins, and its index is kept so the file-naming
                        // checks can use the rules of that folder.
                        while (numOfFolder < SCHEMA_FOLDERS.length && !found) {
                            // match against one, two or three path levels depending on the schema pattern depth
                            if (SCHEMA_FOLDERS[numOfFolder][3].indexOf(checker.getSeparatorSplit()) == -1) {
                                // A pattern with no separator in it is compared with the single
                                // folder name; one separator selects the two-level form, more than
                                // one the three-level form.
                                pathToCheck = pathToCheck1;
                            } else {
                                if (SCHEMA_FOLDERS[numOfFolder][3].substring(SCHEMA_FOLDERS[numOfFolder][3].
                                        indexOf(checker.getSeparatorSplit()) + 1).indexOf(checker.getSeparatorSplit()) == -1) {
                                    pathToCheck = pathToCheck2;
                                } else {
                                    pathToCheck = pathToCheck3;
                                }

                            }
                            // Rows with an empty pattern never match.
                            if (pathToCheck.matches(SCHEMA_FOLDERS[numOfFolder][3]) && !SCHEMA_FOLDERS[numOfFolder][3].equals("")) {
                                // Only the folder directly holding the file sets the folder
                                // number; higher levels just need to match.
                                if (currentLevel == (level - 1)) {
                                    file.setFolderNumber(numOfFolder);
                                }
                                found = true;
                            }
                            numOfFolder++;
                        }
                        // An unmatched level only raises the checker's wrong-name count here; the
                        // report error for it is added further down.
                        if (found) {
                            subLevelOk = true;
                        } else {
                            checker.raiseNumberOfFoldersWrongName();
                        }
                    }
                    // Raised only at the deepest level, so a file in a folder that should hold
                    // only subfolders is reported once.
                    if (file.getFileInFolderWrongLevel() && currentLevel == (level - 1)) {
                        addReportError("REPORT_FF_2_10", file.getPath() + checker.getSeparator() + folderName,
                                "REPORT_FF_2_10_FOLDER_SHOULD_BE_EMPTY");
                        NeeSUtils.log("NeeSReport", "processNeesFileEntry", "This folder should not contain files. Files should always be in subfolders of the lowest level.");
                        checker.raiseNumberOfFoldersContainingWrongFiles();
                    }

                    // Folder name should contain only lowercase letters, digits, and english characters
                    if (!folders[currentLevel].matches("([a-z0-9]|-)+")
                            && !checker.getRootFolder2().replace(checker.getSeparator(), "").equals(folders[currentLevel])) {
                        // Allowed names contain only lowercase letters, digits and hyphens, e.g.
                        // "m2" passes and "Module2" does not; the checker's second root folder
                        // name is exempt.
                        folderName = folders[currentLevel];
                        addReportError("REPORT_FF_2_9", file.getPath() + checker.getSeparator() + folderName, "");
                        NeeSUtils.log("NeeSReport", "processNeesFileEntry", "The name of the folder contains illegal characters. Only lower cases, digits and \"-\" are allowed.");
                    } else {
                        folderName = folders[currentLevel];
                    }
                    // The limit is 64 characters for a single folder name.
                    if (folderName.length() > 64) {
                        NeeSUtils.log("NeeSReport", "processNeesFileEntry", "Folder name length is too large (number of characters greater than 64)");
                        addReportError("REPORT_FF_2_6", file.getPath() + checker.getSeparator() + folderName, "");
                    }
                    // A file already reported as being at the wrong level is not also reported for
                    // the folder being unknown.
                    if (!file.isFolderNameOk() && !subLevelOk && !file.getFileInFolderWrongLevel()) {
                        NeeSUtils.log("NeeSReport", "processNeesFileEntry", "The folder is not a correct CTD-folder");
                        addReportError("REPORT_FF_2_10", file.getPath() + checker.getSeparator() + folderName, "REPORT_FF_2_10_FOLDER_NOT_CORRECT");
                    }

                    // A main TOC file found in a folder whose name is not four digits is misplaced
                    // and raises REPORT_TOC_1_3.
                    if (checker.containCTDTocFile(file, folderName, file.getPath(), "(ctd-toc.pdf)")) {
                        // Only a sequence folder may hold the main TOC; finding it there starts
                        // the link check, which runs once thanks to mainTocChecked.
                        if (!folderName.matches("([0-9]{4})")) {
                            NeeSUtils.log("NeeSReport", "processNeesFileEntry", "Wrong folder for (ctd-toc.pdf)!");
                            addReportError("REPORT_TOC_1_3", file.getPath() + checker.getSeparator() + folderName, "");
                        } else {
                            String tocFile = file.getAbsolutePath();
                            checkMainTOC(tocFile, checker);
                        }
                    }

                    //  check whether folder contains TOC file
                    if (folderName.matches("([0-9]{4})")) {
                        // Every four-digit folder must hold ctd-toc.pdf; here the error names the
                        // file rather than the folder.
                        if (checker.containCTDTocFile(file, folderName, file.getPath(), "(ctd-toc.pdf)")) {
                            String tocFile = file.getAbsolutePath();
                            checkMainTOC(tocFile, checker);
                        } else {
                            NeeSUtils.log("NeeSReport", "processNeesFileEntry", "File missing (ctd-toc.pdf)");
                            addReportError("REPORT_TOC_1_3", file.getPath() + checker.getSeparator() + file.getName(), "");
                        }
                    } else if (folderName.matches("(m)([1-5]{1})") && !checker.isSimpleTOCDossier()) {
                        // Folders m1 to m5 must hold their own TOC, e.g. m3 needs a file matching
                        // m3-toc.pdf; when found, its links are checked against the module's
                        // files.
                        if (!checker.containCTDTocFile(file, folderName, file.getPath(), "((m)[1-5]{1}-toc.pdf)")) {
                            NeeSUtils.log("NeeSReport", "processNeesFileEntry", "File missing (mx-toc.pdf)");
                            addReportError("REPORT_TOC_1_4", folderName + "-toc.pdf", "REPORT_TOC_1_4_TOC_MISSING");
                        } else {
                            // Check module TOC file
                            checkModuleTOC(file.getAbsolutePath(), folderName, checker);
                        }
                    }
                }
            }

            // Check file ..
            if (!file.isFileNameOk() || file.isFileSizeEmpty()) {
                // This only logs; the specific errors below do the reporting.
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "File not OK!");
            }

            // File name should contain only lowercase letters, digits, and english characters
            if (file.getNameWithoutExtension() != null && file.getNameWithoutExtension().length() > 64) {
                // The 64-character limit applies to the name without its extension.
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "File name length is too large (number of characters greater than 64)");
                addReportError("REPORT_FF_2_5", file.getPath() + checker.getSeparator() + file.getName(), "");
            }
            // Allowed characters are again lowercase letters, digits and hyphens; the extension is
            // not part of the match.
            if (file.getNameWithoutExtension().matches("([a-z0-9]|-)+")) {
                name = name + " (" + file.getSize() + ")";
            } else {
                name = file.getNameWithoutExtension() + "." + file.getExtension() + " (" + file.getSize() + ")";
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "The name of the file contains illegal characters. Only lower cases, digits and '-' are allowed.");
                addReportError("REPORT_FF_2_8", file.getPath() + checker.getSeparator() + file.getName(), "");
            }
            // Naming rules are only judged when the file sits at a valid level and the folder
            // number is not 0.
            if (!file.getNameConform() && !file.getFileInFolderWrongLevel() && file.getFolderNumber() != 0) {
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "The name of the file is not conform to the file naming conventions in this folder");
                // The upper-cased path is searched, so lowercase "m1", "m2" and "m3" folders
                // count; in those a bad name is a failure, anywhere else only a best-practice
                // finding.
                if (path.toUpperCase().indexOf(checker.getSeparator() + "M1" + checker.getSeparator()) == -1
                        && path.toUpperCase().indexOf(checker.getSeparator() + "M2" + checker.getSeparator()) == -1
                        && path.toUpperCase().indexOf(checker.getSeparator() + "M3" + checker.getSeparator()) == -1) {
                    addReportError("REPORT_FF_2_BP_2", file.getPath() + checker.getSeparator() + file.getName(), "");
                } else {
                    addReportError("REPORT_FF_2_11", file.getPath() + checker.getSeparator() + file.getName(), "");
                }
            }
            // The same rule REPORT_FF_2_10 is also used for folder problems, told apart here by
            // its description key.
            if (file.getFileInFolderWrongLevel() || file.getFolderNumber() == 0) {
                addReportError("REPORT_FF_2_10", file.getPath() + checker.getSeparator() + file.getName(), "REPORT_FF_2_10_FILE_IN_WRONG_FOLDER");
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "The name of the file can not be checked correctly because it is not in a correct NeeS-folder");
            }

            // Check file as PDF file and all files must be PDF files
            if (file.isFileSizeEmpty() || file.isPDFContentCorrupted()) {
                // A zero-size file is reported as an invalid PDF, together with content that could
                // not be read as PDF.
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "The file is not a valid PDF file");
                addReportError("REPORT_PDF_3_5", file.getPath() + checker.getSeparator() + file.getName(), "");
            }
            // Oversized files are only a best-practice finding, so they do not make the submission
            // invalid.
            if (file.isFileSizeToBig()) {
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "The file size is to big!");
                addReportError("REPORT_FF_2_BP_1", file.getPath() + checker.getSeparator() + file.getName(), "");
            }

            // Wrong extensions raise REPORT_FF_2_1 under an m1 folder and REPORT_FF_2_2 everywhere
            // else.
            if (!file.isExtensionOk()) {
                NeeSUtils.log("NeeSReport", "processNeesFileEntry",
                        "The extension of this file (" + file.getExtension() + ") is not allowed as extension in a CTD-folder");
                // As above, the upper-cased path is searched, so folder "m1" matches "M1".
                if (path.toUpperCase().indexOf(checker.getSeparator() + "M1" + checker.getSeparator()) != -1) {
                    addReportError("REPORT_FF_2_1", file.getPath() + checker.getSeparator() + file.getName(), "");
                } else {
                    addReportError("REPORT_FF_2_2", file.getPath() + checker.getSeparator() + file.getName(), "");
                }
            }

            // Check length of path
            if (file.getPathLengthTooLarge() > 180) {
                // The limit is 180 characters for the path length the file reports.
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "Path length is too large (number of characters greater than 180)");
                addReportError("REPORT_FF_2_4", file.getPath() + checker.getSeparator() + file.getName(), "");
            }

            // Files whose PDF content was not checked are skipped, so only a known wrong version
            // fails this rule.
            if ((!file.isPDFVersionCorrect()) && (!file.isPDFFileNotChecked())) {
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "Error : PDF file version is incorrect (" + file.getPDFVersion() + ")");
                addReportError("REPORT_PDF_3_1", file.getPath() + checker.getSeparator() + file.getName(), "");
            }

            // A password needed to open the file is a failure, as are the permission restrictions
            // checked next.
            if (file.isPDFEncrypted()) {
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "PDF file is password encrypted to open it");
                addReportError("REPORT_PDF_3_2", file.getPath() + checker.getSeparator() + file.getName(), "");
            }

            // Checks if PDF files are not protected
            if (file.isPDFContentRestricted()) {
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "PDF file has restrictions!");
                addReportError("REPORT_PDF_3_3", file.getPath() + checker.getSeparator() + file.getName(), "");
            }

            // Checks if PDF files versions are ok
            if (file.getPDFVersion() != null && !file.getPDFVersion().equals("1.4") && !file.getPDFVersion().equals("1.5")
                    && !file.getPDFVersion().equals("1.6") && !file.getPDFVersion().equals("1.7")) {
                // Any known version outside 1.4 to 1.7 is also a best-practice finding, separate
                // from the failure check above; a null version skips it.
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "PDF file version are not OK (1.4, 1.5, 1.6 or 1.7)!");
                addReportError("REPORT_PDF_3_BP_1", file.getPath() + checker.getSeparator() + file.getName(), "");
            }

            // The remaining link, zoom and web-view findings are best-practice rules and do not
            // change the conclusion.
            if (file.isBrokenLinkError()) {
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "PDF file has broken links!");
                addReportError("REPORT_PDF_3_BP_2", file.getPath() + checker.getSeparator() + file.getName(), "");
            }

            if (file.isInheritZoomError()) {
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "PDF file has inherit zoom errors!");
                addReportError("REPORT_PDF_3_BP_3", file.getPath() + checker.getSeparator() + file.getName(), "");
            }

            if (file.isFastWebViewError()) {
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "Fast Web View is not active");
                addReportError("REPORT_PDF_3_BP_4", file.getPath() + checker.getSeparator() + file.getName(), "");
            }

            if (file.isNotRelativeHyperLinkError()) {
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "Hyperlinks are not relative!");
                addReportError("REPORT_PDF_3_BP_5", file.getPath() + checker.getSeparator() + file.getName(), "");
            }

            if (file.isHyperLinkFormatError()) {
                NeeSUtils.log("NeeSReport", "processNeesFileEntry", "Hyperlinks are not compliant with IS032000-1:2008!");
                addReportError("REPORT_PDF_3_BP_6", file.getPath() + checker.getSeparator() + file.getName(), "");
            }

        } catch (Exception ex) {
            // One file's exception stops only that file; the walk continues with the next one.
            NeeSUtils.logError("NeeSReport", "processNeesFileEntry", "ERROR : " + ex.getMessage(), ex);
        }
    }

    /**
     * Compares the links in the main TOC PDF with what the submission should contain. For a
     * dossier with module TOCs it expects one link per module TOC; for a simple-TOC dossier it
     * expects a link to every document. Links left over are then checked to be relative, to have
     * no sequence folder prefix and to point at an expected file.
     */
    private boolean checkMainTOC(String tocFile, NeeSChecker checker) {
        boolean out = false;
        try {
            // Once a pass has finished, later calls do nothing; after an exception the flag stays
            // false, so a later call tries again.
            if (!mainTocChecked) {
                // The links are read from the PDF at tocFile, and the comparisons below depend on
                // their exact text.
                ArrayList<String> tocLinks = NeeSUtils.getTOCPDFLinks(tocFile);
                NeeSUtils.log("NeeSReport", "checkMainTOC", tocLinks.toString());
                // The two branches share their link checks but differ in which file list the links
                // are compared with.
                if (!checker.isSimpleTOCDossier()) {
                    ArrayList<String> moduleFiles = new ArrayList<String>();
                    int linkFoundCount = 0;
                    // Each module name gives an expected link such as "m1/m1-toc.pdf"; the
                    // backslash form is only accepted through the substring search.
                    for (String module : checker.getModules()) {
                        String moduleTocName = (module + "/" + module + "-toc.pdf");
                        String moduleTocNameEx = (module + "\\" + module + "-toc.pdf");
                        moduleFiles.add(moduleTocName);
                        // Only exact matches are counted; links that match through the substring
                        // search are not.
                        if (tocLinks.contains(moduleTocName)) {
                            linkFoundCount += 1;
                        } else {
                            // String replace check
                            boolean foundEntry = false;
                            // A substring match also accepts links with a prefix, e.g.
                            // "./m1/m1-toc.pdf".
                            for (String tocLink : tocLinks) {
                                if (tocLink.indexOf(moduleTocName) != -1
                                        || tocLink.indexOf(moduleTocNameEx) != -1) {
                                    foundEntry = true;
                                    break;
                                }
                            }
                            // A module whose TOC is not linked in any form raises REPORT_TOC_1_7.
                            if (!foundEntry) {
                                NeeSUtils.log("NeeSReport", "checkMainTOC", "'" + moduleTocName + "' is missing in main TOC (1)!");
                                addReportError("REPORT_TOC_1_7", moduleTocName, "REPORT_TOC_1_7_TOC_MISSING");
                            }
                        }
                    }
                    // If every link was an exact module-TOC match, the link-by-link checks are
                    // skipped; e.g. modules m1 and m2 with exactly their two TOC links give a
                    // count of 2 for 2 links.
                    if (linkFoundCount != tocLinks.size()) {
                        for (String tocLink : tocLinks) {
                            boolean validLink = true;
                            // A link that is not relative is reported and skips the remaining
                            // checks for that link.
                            if (!NeeSUtils.isLinkRelative(tocLink)) {
                                NeeSUtils.log("NeeSReport", "checkMainTOC", "'" + tocLink + "' contains non relative link!");
                                addReportError("REPORT_PDF_3_4", tocLink, "");
                                validLink = false;
                            // Test for incorrect sequence folder inside files path
                            } else if (tocLink.indexOf("/") > -1) {
                                // The part before the first "/" is the first folder of the link;
                                // four digits there, e.g. "0001/m1/m1-toc.pdf", means the link
                                // wrongly includes the sequence folder.
                                String tocLinkPrefix = tocLink.substring(0, tocLink.indexOf("/"));
                                // A link containing "/" never reaches the backslash test below,
                                // even if it holds both kinds of separator.
                                if (tocLinkPrefix.matches("([0-9]{4})")) {
                                    NeeSUtils.log("NeeSReport", "checkMainTOC", "'" + tocLink + "' contains sequence folder in path!");
                                    addReportError("REPORT_TOC_1_8", tocLink, "");
                                    validLink = false;
                                }
                            } else if (tocLink.indexOf("\\") > -1) {
                                // Backslash-only links take the same sequence-folder test.
                                String tocLinkPrefix = tocLink.substring(0, tocLink.indexOf("\\"));
                                if (tocLinkPrefix.matches("([0-9]{4})")) {
                                    NeeSUtils.log("NeeSReport", "checkMainTOC", "'" + tocLink + "' contains sequence folder in path!");
                                    addReportError("REPORT_TOC_1_8", tocLink, "");
                                    validLink = false;
                                }
                            }
                            // Links that passed the checks above must be module TOC links in
                            // either slash form, or the main TOC itself.
                            if (validLink) {
                                // Backslashes are turned into "/" before comparing, so
                                // "m1\m1-toc.pdf" is accepted like "m1/m1-toc.pdf".
                                if (!moduleFiles.contains(tocLink)
                                        && !moduleFiles.contains(NeeSUtils.replaceStr(tocLink, "\\", "/"))
                                        && tocLink.indexOf("ctd-toc.pdf") == -1) {
                                    NeeSUtils.log("NeeSReport", "checkMainTOC", "'" + tocLink + "' does not belongs to main TOC file!");
                                    addReportError("REPORT_TOC_1_5", tocLink, "REPORT_TOC_1_5_NOT_TOC_FILE");
                                }
                            }
                        }
                    }
                } else {
                    // Simple-TOC dossier: the main TOC must link every document in the submission.
                    int linkFoundCount = 0;
                    // Documents missing from the TOC are reported, except the main TOC file
                    // itself, which cannot link to itself.
                    for (String neesFileLink : checker.getListAllNeeSDocumentsLinks()) {
                        if (tocLinks.contains(neesFileLink)) {
                            linkFoundCount += 1;
                        } else if (!neesFileLink.endsWith("ctd-toc.pdf")) {
                            // The rule is REPORT_TOC_1_5, but the description key is
                            // REPORT_TOC_1_7_TOC_MISSING.
                            NeeSUtils.log("NeeSReport", "checkMainTOC", "'" + neesFileLink + "' is missing in main TOC (2)");
                            addReportError("REPORT_TOC_1_5", neesFileLink, "REPORT_TOC_1_7_TOC_MISSING");
                        }
                    }
                    // As in the other branch, the per-link checks run only when some TOC link was
                    // not an exact document match.
                    if (linkFoundCount != tocLinks.size()) {
                        for (String tocLink : tocLinks) {
                            boolean validLink = true;
                            if (!NeeSUtils.isLinkRelative(tocLink)) {
                                NeeSUtils.log("NeeSReport", "checkMainTOC", "'" + tocLink + "' contains non relative link!");
                                addReportError("REPORT_PDF_3_4", tocLink, "");
                                validLink = false;
                            // Test for incorrect sequence folder inside files path
                            } else if (tocLink.indexOf("/") > -1) {
                                String tocLinkPrefix = tocLink.substring(0, tocLink.indexOf("/"));
                                if (tocLinkPrefix.matches("([0-9]{4})")) {
                                    NeeSUtils.log("NeeSReport", "checkMainTOC", "'" + tocLink + "' contains sequence folder in path!");
                                    addReportError("REPORT_TOC_1_8", tocLink, "");
                                    validLink = false;
                                }
                            } else if (tocLink.indexOf("\\") > -1) {
                                String tocLinkPrefix = tocLink.substring(0, tocLink.indexOf("\\"));
                                if (tocLinkPrefix.matches("([0-9]{4})")) {
                                    NeeSUtils.log("NeeSReport", "checkMainTOC", "'" + tocLink + "' contains sequence folder in path!");
                                    addReportError("REPORT_TOC_1_8", tocLink, "");
                                    validLink = false;
                                }
                            }
                            // Any other link must name a file that exists in the submission, in
                            // either slash form.
                            if (validLink) {
                                // The document list is fetched from the checker for each
                                // comparison.
                                if (!checker.getListAllNeeSDocumentsLinks().contains(tocLink)
                                        && !checker.getListAllNeeSDocumentsLinks().contains(NeeSUtils.replaceStr(tocLink, "\\", "/"))) {
                                    NeeSUtils.log("NeeSReport", "checkMainTOC", "'" + tocLink + "' does not exist in submission!");
                                    addReportError("REPORT_TOC_1_5", tocLink, "REPORT_TOC_1_5_FILE_MISSING");
                                }
                            }
                        }
                    }
                }
                // Set at the end of the try, so a pass that throws leaves it false.
                mainTocChecked = true;
            }
        } catch (Exception ex) {
            // Errors added before an exception remain in the report.
            NeeSUtils.logError("NeeSReport", "checkMainTOC", "Error: " + ex.getMessage(), ex);
        }
        return out;
    }

    /**
     * Checks the TOC PDF of one module, such as m2, against the documents stored under that
     * module. Each module document must be linked, and each remaining link must be relative, have
     * no sequence folder prefix and point at a module file that exists. Nothing is checked for a
     * simple-TOC dossier.
     */
    private boolean checkModuleTOC(String tocFile, String module, NeeSChecker checker) {
        boolean out = false;
        try {
            // Links are read once from the module TOC PDF; exceptions here are logged and no error
            // is added.
            ArrayList<String> tocLinks = NeeSUtils.getTOCPDFLinks(tocFile);
            NeeSUtils.log("NeeSReport", "checkModuleTOC", tocLinks.toString());
            if (!checker.isSimpleTOCDossier()) {
                int linkFoundCount = 0;
                ArrayList<String> moduleFiles = new ArrayList<String>();
                // The checker's document links are relative to the sequence folder, e.g.
                // "m2/23/a.pdf".
                for (String neesFileLink : checker.getListAllNeeSDocumentsLinks()) {
                    // Any link starting with the module name counts as part of that module.
                    if (neesFileLink.startsWith(module)) {
                        // The first segment is removed to make the link relative to the module
                        // folder, e.g. "m2/23/a.pdf" becomes "23/a.pdf".
                        String shortNeesFileLink = neesFileLink.substring(neesFileLink.indexOf("/") + 1);
                        // The module's own TOC is left out, so the TOC is not expected to link to
                        // itself.
                        if (shortNeesFileLink.equalsIgnoreCase(module + "-toc.pdf")) {
                            continue;
                        }
                        moduleFiles.add(shortNeesFileLink);
                        // As in the main TOC check, only exact matches are counted, while the
                        // substring search below only avoids an error.
                        if (tocLinks.contains(shortNeesFileLink)) {
                            linkFoundCount++;
                        } else {
                            // string replace test
                            boolean foundEntry = false;
                            // The substring search also tries the backslash form, e.g. "23\a.pdf".
                            for (String tocLink : tocLinks) {
                                if (tocLink.indexOf(shortNeesFileLink) != -1
                                        || tocLink.indexOf(NeeSUtils.replaceStr(shortNeesFileLink, "/", "\\")) != -1) {
                                    foundEntry = true;
                                    break;
                                }
                            }
                            // The error names the full document link, including the module folder.
                            if (!foundEntry) {
                                NeeSUtils.log("NeeSReport", "checkModuleTOC", "'" + shortNeesFileLink + "' is missing in module '" + module + "' TOC!");
                                addReportError("REPORT_TOC_1_7", neesFileLink, "REPORT_TOC_1_7_TOC_MISSING");
                            }
                        }
                    }
                }
                // The per-link checks are skipped when every TOC link was an exact module-file
                // match.
                if (linkFoundCount != tocLinks.size()) {
                    for (String tocLink : tocLinks) {
                        boolean validLink = true;
                        // Log lines here keep the name of the main TOC check.
                        if (!NeeSUtils.isLinkRelative(tocLink)) {
                            NeeSUtils.log("NeeSReport", "checkMainTOC", "'" + tocLink + "' contains non relative link!");
                            addReportError("REPORT_PDF_3_4", tocLink, "");
                            validLink = false;
                        // Test for incorrect sequence folder inside files path
                        } else if (tocLink.indexOf("/") > -1) {
                            // Only "/" links are tested for a leading four-digit sequence folder
                            // here; backslash links skip that test.
                            String tocLinkPrefix = tocLink.substring(0, tocLink.indexOf("/"));
                            if (tocLinkPrefix.matches("([0-9]{4})")) {
                                NeeSUtils.log("NeeSReport", "checkMainTOC", "'" + tocLink + "' contains sequence folder in path!");
                                addReportError("REPORT_TOC_1_8", tocLink, "");
                                validLink = false;
                            }
                        }
                        if (validLink) {
                            // Links to the main TOC are not judged as module links.
                            if (tocLink.indexOf("ctd-toc.pdf") == -1) {
                                // A link that is not a module file raises REPORT_TOC_1_6 with the
                                // module name added to the description.
                                if (!moduleFiles.contains(tocLink) && !moduleFiles.contains(NeeSUtils.replaceStr(tocLink, "\\", "/"))) {
                                    NeeSUtils.log("NeeSReport", "checkModuleTOC", "'" + tocLink + "' does not belongs to module " + module + "!");
                                    // The description passed here is already looked-up text plus
                                    // the module name, and addReportError looks it up again as a
                                    // key.
                                    addReportError("REPORT_TOC_1_6", tocLink, NeeSUtils.getInstance().getProperty("REPORT_TOC_1_6_NOT_MODULE_FILE") + " " + module + ".");
                                } else if (!checker.getListAllNeeSDocumentsLinks().contains(module + "/" + tocLink)
                                        && !checker.getListAllNeeSDocumentsLinks().contains(NeeSUtils.replaceStr(module + "/" + tocLink, "\\", "/"))) {
                                    // The second case covers links listed as module files but not
                                    // found with the module prefix in the submission.
                                    NeeSUtils.log("NeeSReport", "checkModuleTOC", "'" + tocLink + "' does not exist in submission!");
                                    addReportError("REPORT_TOC_1_6", tocLink, "REPORT_TOC_1_5_FILE_MISSING");
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            NeeSUtils.logError("NeeSReport", "checkModuleTOC", "Error: " + ex.getMessage(), ex);
        }
        return out;
    }

    /**
     * Fills the summary bookmarks from this report's counters and the checker's totals, builds the
     * detail list of working-documents problems, and then clears those findings on the checker.
     * Any exception is logged and leaves the values already set in place.
     */
    private void generateSummary(NeeSChecker checker,
            Hashtable<String, ArrayList<String>> publishingValues) {
        try {
            // The pattern drops trailing zeros and keeps at most two decimals, e.g. 5.5 instead of
            // 5.50.
            DecimalFormat df = new DecimalFormat("#.##");
            int numberOfFiles = checker.getTotalNumberOfFiles();
            // Complex root folders are subtracted, so only regular subfolders are counted.
            int numberOfSubFolders = checker.getNumberOfSubfolders() - checker.getComplexRootfolders().size();
            checker.getTotalNumberOfFoldersWrongName();
            // Totals for the summary cells are all read before anything is cleared at the end.
            int numberOfSubFoldersContainingFilesThatShouldNotHaveFiles = checker.getTotalNumberOfFoldersContainingWrongFiles();
            int numberOfFilesWithWrongName = checker.getTotalNumberOfFilesWrongName();
            int numberOfFilesWithWrongExtension = checker.getTotalNumberOfFilesWrongExtension();
            checker.getTotalNumberOfFilesNotChecked();
            int numberOfPDFToDelete = checker.getErrorsPDFEncrypted();
            int numberOfPathLengthErrors = checker.getErrorsPathLength();
            int numberOfPdfFileVersionErrors = checker.getErrorsPdfVersion();
            int numberOfPdfFileCorruptedErrors = checker.getErrorPDFCorrupted();
            int numberOfNotValidFiles = checker.getErrorsPDFSize();
            // Totals sum the three group counters, e.g. 2 TOC, 1 PDF and 3 files-and-folders
            // failures give 6.
            int totalFailed = totalNumberOfTOCErrors + totalNumberOfPDFErrors
                    + totalNumberOfFilesAndFoldersErrors;
            int totalBPErrors = totalNumberOfTOCBPErrors + totalNumberOfPDFBPErrors
                    + totalNumberOfFilesAndFoldersBPErrors;

            // Summary
            publishingValues.put(TOC_FAIL, getArrayFromValue(colorErrorValue(totalNumberOfTOCErrors)));
            // Error cells use the long overload, so a zero stays plain and only non-zero counts
            // get the error color.
            publishingValues.put(PDF_FAIL, getArrayFromValue(colorErrorValue(totalNumberOfPDFErrors)));
            publishingValues.put(FILES_FAIL, getArrayFromValue(colorErrorValue(totalNumberOfFilesAndFoldersErrors)));
            publishingValues.put(TOC_BP, getArrayFromValue(colorErrorValue(totalNumberOfTOCBPErrors)));
            publishingValues.put(PDF_BP, getArrayFromValue(colorErrorValue(totalNumberOfPDFBPErrors)));
            publishingValues.put(FILES_BP, getArrayFromValue(colorErrorValue(totalNumberOfFilesAndFoldersBPErrors)));
            publishingValues.put(TOTAL_FAIL, getArrayFromValue(colorErrorValue(totalFailed)));
            publishingValues.put(TOTAL_BP, getArrayFromValue(colorErrorValue(totalBPErrors)));

            // files and folder
            publishingValues.put("total_folders", getArrayFromValue(colorOKValue(numberOfSubFolders)));
            // Plain figures always get the OK color, zero included.
            publishingValues.put("total_files", getArrayFromValue(colorOKValue(numberOfFiles)));
            // The byte total is divided by 1048576 to give megabytes, e.g. 5767168 bytes gives
            // 5.5.
            publishingValues.put("total_file_size", getArrayFromValue(colorOKValue(df.format(checker.getTotalSizeOfPDFFiles() / 1048576.0f))));
            publishingValues.put("total_pages", getArrayFromValue(colorOKValue(checker.getTotalNumberOfPDFPages())));
            publishingValues.put("total_wrong_name", getArrayFromValue(colorErrorValue(numberOfFilesWithWrongName)));
            publishingValues.put("total_wrong_format", getArrayFromValue(colorErrorValue(numberOfFilesWithWrongExtension)));
            publishingValues.put("total_folder_wrong_name", getArrayFromValue(colorErrorValue(checker.getTotalNumberOfFoldersWrongName())));
            publishingValues.put("total_folder_wrong_files", getArrayFromValue(colorErrorValue(numberOfSubFoldersContainingFilesThatShouldNotHaveFiles)));

            // PDF FILES
            publishingValues.put("total_corrupred", getArrayFromValue(colorErrorValue(numberOfPdfFileCorruptedErrors)));
            publishingValues.put("total_pdf_version_errors", getArrayFromValue(colorErrorValue(numberOfPdfFileVersionErrors)));
            publishingValues.put("total_pdf_protection_errors", getArrayFromValue(colorErrorValue(numberOfPDFToDelete)));
            publishingValues.put("total_pdf_size_errors", getArrayFromValue(colorErrorValue(numberOfNotValidFiles)));
            publishingValues.put("total_path_errors", getArrayFromValue(colorErrorValue(numberOfPathLengthErrors)));

            // The detail list stays empty when none of the working-documents checks found
            // anything, and the empty list is still published.
            ArrayList<String> details = new ArrayList<String>();

            // working documents errors
            if (checker.getListWorkingDocumentsFolderErrorCount().size() > 0) {
                // Each problem type adds a bold heading followed by one indented line per
                // location.
                details.add("<b>There is more than one 'working documents' folder found. Only one is allowed:</b>");
                for (String criteria : checker.getListWorkingDocumentsFolderErrorCount()) {
                    details.add("        " + criteria);
                }
            }
            // The multiple-option heading needs both option flags set and at least one of the two
            // lists non-empty; its entries are listed whenever both flags are set.
            if (checker.WORKING_FOLDER_FOUND_ON_OPTION1 && checker.WORKING_FOLDER_FOUND_ON_OPTION2) {
                // The heading is skipped when both lists are empty, so no empty section appears.
                if ((checker.getListWorkingDocumentsFolderMultipleOptionsSameLevel().size() > 0) || (checker.getListWorkingDocumentsFolderMultipleOptionsLowerLevel().size() > 0)) {
                    details.add("<b>The 'working documents' folder is only allowed outside the root folder. Only one option is allowed:</b>");
                }
                for (String criteria : checker.getListWorkingDocumentsFolderMultipleOptionsSameLevel()) {
                    details.add("        " + criteria);
                }
                for (String criteria : checker.getListWorkingDocumentsFolderMultipleOptionsLowerLevel()) {
                    details.add("        " + criteria);
                }
            }
            // Wrong-position findings add their own heading and lines independently of the cases
            // above.
            if (checker.getListWorkingDocumentsFolderErrorWrongPosition().size() > 0) {
                details.add("<b>The 'working documents' folders are not allowed on the following locations:</b>");
                for (String criteria : checker.getListWorkingDocumentsFolderErrorWrongPosition()) {
                    details.add("        " + criteria);
                }
            }
            // Stored before the checker lists are cleared, so the published list keeps its lines.
            publishingValues.put(DETAILED_REPORT, details);
            // clear values!
            checker.WORKING_FOLDER_FOUND_ON_OPTION1 = false;
            // Clearing the flags and lists means a later summary on the same checker starts
            // without these findings; they must be read above before this point.
            checker.WORKING_FOLDER_FOUND_ON_OPTION2 = false;
            checker.getListWorkingDocumentsFolderErrorCount().clear();
            checker.getListWorkingDocumentsFolderErrorWrongPosition().clear();
            checker.getListWorkingDocumentsFolderMultipleOptionsSameLevel().clear();
            checker.getListWorkingDocumentsFolderMultipleOptionsLowerLevel().clear();
        } catch (Exception ex) {
            NeeSUtils.logError("NeeSReport", "generateSummary", ex.getMessage(), ex);
        }
    }

    public ByteArrayOutputStream getReportContent() {
        return reportContent;
    }

    /**
     * E.g. 0 gives "0" and 3 gives "<blue>3</blue>", so only non-zero errors stand out.
     */
    private String colorErrorValue(long value) {
        String out = String.valueOf(value);
        if (value > 0) {
            out = new StringBuilder().append("<").append(ERROR_COLOR).append(">").
                    append(value).append("</").append(ERROR_COLOR).append(">").toString();
        }
        return out;
    }

    /**
     * Wraps every number in the OK color, zero included.
     */
    private String colorOKValue(long value) {
        return new StringBuilder().append("<").append(OK_COLOR).append(">").
                append(value).append("</").append(OK_COLOR).append(">").toString();
    }

    /**
     * The text form always uses the error color, whatever the content; it is used for the
     * "invalid" conclusion.
     */
    private String colorErrorValue(String value) {
        return new StringBuilder().append("<").append(ERROR_COLOR).append(">").
                append(value).append("</").append(ERROR_COLOR).append(">").toString();
    }

    /**
     * Wraps any text in the OK color, as used for the "valid" conclusion and the megabyte figure.
     */
    private String colorOKValue(String value) {
        return new StringBuilder().append("<").append(OK_COLOR).append(">").
                append(value).append("</").append(OK_COLOR).append(">").toString();
    }

    // Toc checks
    public static String[] REPORT_TOC_RULES = {
        "REPORT_TOC_1_1",
        "REPORT_TOC_1_2",
        "REPORT_TOC_1_3",
        "REPORT_TOC_1_4",
        "REPORT_TOC_1_5",
        "REPORT_TOC_1_6",
        "REPORT_TOC_1_7",
        "REPORT_TOC_1_8"
    };
    // Files and Folders
    public static String[] REPORT_FF_RULES = {
        "REPORT_FF_2_1",
        "REPORT_FF_2_2",
        "REPORT_FF_2_3",
        "REPORT_FF_2_4",
        "REPORT_FF_2_5",
        "REPORT_FF_2_6",
        "REPORT_FF_2_7",
        "REPORT_FF_2_8",
        "REPORT_FF_2_9",
        "REPORT_FF_2_10",
        "REPORT_FF_2_11",
        "REPORT_FF_2_BP_1",
        "REPORT_FF_2_BP_2",};
    // PDF files
    public static String[] REPORT_PDF_RULES = {
        "REPORT_PDF_3_1",
        "REPORT_PDF_3_2",
        "REPORT_PDF_3_3",
        "REPORT_PDF_3_4",
        "REPORT_PDF_3_5",
        "REPORT_PDF_3_BP_1",
        "REPORT_PDF_3_BP_2",
        "REPORT_PDF_3_BP_3",
        "REPORT_PDF_3_BP_4",
        "REPORT_PDF_3_BP_5",
        "REPORT_PDF_3_BP_6"
    };
}

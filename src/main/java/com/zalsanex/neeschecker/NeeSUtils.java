/*
 * Holds the shared plumbing for a dossier checker that validates folder layouts and PDF files:
 * configuration defaults, logging, string helpers, a folder schema table and PDF link inspection
 * built on iText. Static fields hold configuration that the first constructor call overwrites from
 * a classpath properties file, so the overrides reach static readers only after some instance has
 * been built, via getInstance or a constructor. getSchemaFolders builds the table of allowed
 * folder path regexes and filename regexes that each instance keeps in SCHEMA_FOLDERS. The PDF
 * methods open or receive a PdfReader and walk every page's link annotations. They collect target
 * file names and, in getPDFLinks, set error flags on the supplied NeeSFile. Both static log
 * methods write each message to standard output and to a log file that is opened lazily on the
 * first log call.
 */
package com.zalsanex.neeschecker;

import com.lowagie.text.pdf.PdfAnnotation;
import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfObject;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfString;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Mixes one lazily created shared instance, which owns the schema table and property lookup, with
 * static helpers that need no instance. Constructing any instance also loads the shared properties
 * on first use.
 */
public class NeeSUtils {

    /**
     * A single java.util.logging logger is shared by every static log call. It has no file handler
     * until initLog attaches one on the first log or logError call.
     */
    private static Logger logger = Logger.getLogger("NeeSCheckerLog");
    /**
     * Stays null until initLog succeeds and then acts as the guard that keeps the handler from
     * being added twice. If opening the file fails, it remains null, so the next log call tries
     * again.
     */
    private static FileHandler fh = null;
    /**
     * Created on demand by getInstance with the default backslash separator. Instances built
     * directly through the public constructors are separate objects that still share the static
     * configuration.
     */
    private static NeeSUtils instance = null;

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, a size limit expressed in bytes.
     */
    public static final int MAX_FILE_LENGTH = 100 * 1024 * 1024;
    /**
     * Default value kept unless the properties file supplies a non-empty CompanyName. Public and
     * non-final, so any class can also reassign it at run time.
     */
    public static String COMPANY_NAME = "Sample Company";
    public static String COMPANY_URL = "http://www.sample-company.example/";
    /**
     * Default resource folder prefix with leading and trailing slashes. A non-empty ResourcePath
     * property replaces it when the first instance is constructed.
     */
    public static String RESOURCE_PATH = "/resource/";
    /**
     * Report file name default that the ReportFileName property can replace. getReportFileName
     * returns whatever value is current.
     */
    public static String REPORT_FILENAME = "NeeS-Checker-Report.pdf";
    /**
     * Shared text constant for an absent value. It is an ordinary public static field, so
     * assignments elsewhere change it for every reader.
     */
    public static String NOT_FOUND = "not found";
    /**
     * Starts empty. Nothing in this class assigns it.
     */
    public static String REPORT_FILEPATH = "";
    /**
     * Shared by every instance and null until the first constructor runs initProperties.
     * getProperty reads it directly, so calling that method requires that construction has already
     * happened.
     */
    private static Properties PROPERTIES = null;
    /**
     * Per-instance copy of the schema table. Its regexes embed whichever separator the chosen
     * constructor passed to getSchemaFolders.
     */
    public String[][] SCHEMA_FOLDERS = null;
    /**
     * Two distinct int codes, 1 and 2, that tell a directory entry from a file entry.
     */
    public static final int DIRECTORY = 1;
    public static final int FILE = 2;
    /**
     * A single extension written in lowercase without a leading dot.
     */
    public static String ALLOWED_EXTENSIONS = "pdf";
    /**
     * Eight alternatives, each a four-digit prefix followed by one spelling of working documents
     * or validation report. For example, 0003-working-documents and 0003_validation_report match,
     * but 0003-working_documents does not, because that mix of hyphen and underscore is not
     * listed. The pattern has no anchors, so whether it must cover the whole folder name depends
     * on whether the caller uses matches or find.
     */
    public static String FOLDERS_WITHOUT_CHECK_ON_SUBLEVELS = "((([0-9]{4})-workingdocuments)|(([0-9]{4})-working-documents)|(([0-9]{4})_workingdocuments)|(([0-9]{4})_working_documents)|(([0-9]{4})_validationreport)|(([0-9]{4})-validationreport)|(([0-9]{4})_validation_report)|(([0-9]{4})-validation-report))";

    /**
     * Double-checked lazy creation. The unsynchronized outer test skips the lock once the instance
     * exists, and the inner test stops a second thread that was waiting on the lock from building
     * another instance.
     */
    public static NeeSUtils getInstance() {

        if (instance == null) {
            // Locks on the class object, so only one thread at a time can run the creation block.
            synchronized (NeeSUtils.class) {
                if (instance == null) {
                    // Uses the default constructor, so the shared instance's schema regexes match
                    // backslash-separated paths.
                    instance = new NeeSUtils();
                }
            }
        }

        return instance;
    }

    /**
     * Builds the schema table with a regex-escaped backslash, so a relative path such as
     * m1\10-cover matches its row. Properties load only when the shared Properties object is still
     * null, so only the first construction reads the file.
     */
    public NeeSUtils() {
        // getSeparatorSplit yields two backslash characters, which a regex reads as one literal
        // backslash. The plain single-backslash separator would instead escape the character after
        // it inside the pattern.
        SCHEMA_FOLDERS = NeeSUtils.getSchemaFolders(NeeSUtils.getSeparatorSplit());
        // Later instances skip loading and reuse the already loaded values and any static defaults
        // they overrode.
        if (PROPERTIES == null) {
            initProperties();
        }
    }

    /**
     * Inserts the given separator verbatim into every path regex, so it must already be
     * regex-safe. For example, "/" works as written, while a backslash has to be passed as two
     * backslash characters.
     */
    public NeeSUtils(String separator) {
        SCHEMA_FOLDERS = NeeSUtils.getSchemaFolders(separator);
        if (PROPERTIES == null) {
            initProperties();
        }
    }

    /**
     * Loads the classpath resource nees_checker.properties and copies four keys into the static
     * defaults, but only when a key is present and its value is non-empty. For example, a line
     * CompanyName= leaves COMPANY_NAME unchanged. Any exception, including a missing resource, is
     * swallowed and leaves the defaults in place.
     */
    private void initProperties() {
        // Created before the try block, so PROPERTIES is non-null even when loading fails. In that
        // case it is simply empty, and getProperty then echoes every key back.
        PROPERTIES = new Properties();
        try {
            // The leading slash resolves the name from the classpath root rather than relative to
            // this class's package.
            InputStream in = getClass().getResourceAsStream("/nees_checker.properties");
            PROPERTIES.load(in);
            // Each key is checked for both null and the empty string before it may replace the
            // compiled-in default.
            if (PROPERTIES.getProperty("CompanyName") != null && !PROPERTIES.getProperty("CompanyName").equals("")) {
                COMPANY_NAME = PROPERTIES.getProperty("CompanyName");
            }
            if (PROPERTIES.getProperty("CompanyURL") != null && !PROPERTIES.getProperty("CompanyURL").equals("")) {
                COMPANY_URL = PROPERTIES.getProperty("CompanyURL");
            }
            if (PROPERTIES.getProperty("ResourcePath") != null && !PROPERTIES.getProperty("ResourcePath").equals("")) {
                RESOURCE_PATH = PROPERTIES.getProperty("ResourcePath");
            }
            if (PROPERTIES.getProperty("ReportFileName") != null && !PROPERTIES.getProperty("ReportFileName").equals("")) {
                REPORT_FILENAME = PROPERTIES.getProperty("ReportFileName");
            }
            in.close();
        } catch (Exception e) {
        }
    }

    /**
     * Looks up a configuration value and returns the key itself when there is no usable value. For
     * example, getProperty("Title") with no Title entry returns "Title", and a null argument
     * returns null.
     */
    public String getProperty(String propertyName) {
        // Falling back to the key means a caller always receives printable text rather than null,
        // unless the key was null.
        String propertyValue = propertyName;
        if (propertyName != null) {
            // Properties.getProperty returns null for a non-String value, so such an entry also
            // falls back to the key.
            if (PROPERTIES.containsKey(propertyName)) {
                if (PROPERTIES.getProperty(propertyName) != null) {
                    propertyValue = PROPERTIES.getProperty(propertyName);
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns the current static report name, which reflects a ReportFileName override once the
     * properties have loaded.
     */
    public String getReportFileName() {
        return REPORT_FILENAME;
    }   

    /**
     * Prints a line shaped like "<date> [INFO] <method> :::: message" to standard output, then
     * records the same message at INFO level through the file logger. sourceClass appears only in
     * the file record.
     */
    public static void log(String sourceClass, String method, String message) {
        System.out.println(new Date(System.currentTimeMillis()).toString() + " [INFO] <" + method + "> :::: " + message);
        // Called on every log so that the first message, from whichever class logs first, opens
        // the log file. After that, the fh check makes the call a no-op.
        initLog();
        logger.logp(Level.INFO, sourceClass, method, message);
    }

    /**
     * Same two destinations as log, at WARNING level. A non-null exception is passed to the file
     * logger so its stack trace reaches the log file, while the console line shows only the
     * message.
     */
    public static void logError(String sourceClass, String method, String message, Exception ex) {
        System.out.println(new Date(System.currentTimeMillis()).toString() + " [ERROR] <" + method + "> :::: " + message);
        initLog();
        // The overload without a Throwable is used for a null exception, so the record carries no
        // thrown value.
        if (ex != null) {
            logger.logp(Level.WARNING, sourceClass, method, message, ex);
        } else {
            logger.logp(Level.WARNING, sourceClass, method, message);
        }
    }
    
    /**
     * Opens nees_checker_log.txt in the process working directory, formats it as plain text and
     * attaches it to the shared logger at level ALL. It runs only while fh is null.
     */
    private static void initLog() {
        if (fh == null) {
            try {
                // Passing false for append truncates any file left by an earlier run when this
                // process first logs.
                fh = new FileHandler("nees_checker_log.txt", false);
                // FileHandler defaults to XML output. SimpleFormatter switches the file to
                // readable text lines.
                fh.setFormatter(new SimpleFormatter());
                logger.addHandler(fh);
                // Level ALL lets every level through the logger itself, so both INFO from log and
                // WARNING from logError reach the file.
                logger.setLevel(Level.ALL);
                logger.log(Level.INFO, "Log file initialized!");
            } catch (Exception ex) {
                System.out.println("Log init error!");
                ex.printStackTrace();
            }
        }
    }    

    /**
     * Joins without wrapping by delegating with a null wrapper. Any failure there is already
     * wrapped once and gets wrapped a second time here with the same message.
     */
    public static String buildStringFromList(List<String> input, char delimiter) throws Exception {
        try {
            return buildStringFromList(input, delimiter, null);
        } catch (Exception e) {
            throw new Exception("Error while building String object from list.", e);
        }
    }

    /**
     * Joins elements with the delimiter, wrapping each element in the wrapper text. For example,
     * [a, b, c] with ',' and "'" gives 'a','b','c'. A null or empty list gives the empty string,
     * and a null element is appended as the text null.
     */
    public static String buildStringFromList(List<String> input, char delimiter, String wrapper) throws Exception {
        try {
            StringBuffer out = new StringBuffer();
            // The null test sits in the loop condition, so a null list simply produces no
            // iterations instead of failing.
            for (int i = 0; input != null && i < input.size(); i++) {
                // The delimiter goes before every element except the first, so no delimiter trails
                // the result.
                if (i != 0) {
                    out.append(delimiter);
                }
                // A null wrapper becomes the empty string, which leaves each element unwrapped.
                String w = (wrapper != null) ? wrapper : "";
                out.append(w + input.get(i) + w);
            }
            return out.toString();
        } catch (Exception e) {
            throw new Exception("Error while building String object from list.", e);
        }
    }

    /**
     * Replaces every occurrence of src from left to right. The search resumes after the inserted
     * target, so text that target brings in is never matched again. For example, "aa" with src "a"
     * and target "ab" becomes "abab", not an endless loop. A null input returns null, and a null
     * src or target causes an exception that is rethrown with a generic message.
     */
    public static String replaceStr(String input, String src, String target) throws Exception {
        int index = 0;
        try {
            if (input == null) {
                return null;
            }
            // indexOf starts at the current index, so each pass looks only at text not yet
            // processed.
            while ((index = input.indexOf(src, index)) > -1) {
                // Rebuilds the whole string for each match, so the cost grows with the number of
                // matches times the string length.
                input = input.substring(0, index) + target + input.substring(index + src.length());
                // Jumps past the inserted text. Advancing by src.length instead would be wrong
                // whenever target and src differ in length.
                index += target.length();
            }
        } catch (Exception e) {
            throw new Exception("Error while parsing String object.", e);
        }
        return input;
    }

    /**
     * A single backslash character, used as a literal path separator. isValidISO32000Link uses it
     * to reject link paths written with backslashes.
     */
    public static String getSeparator() {
        return "\\";
    }

    /**
     * Two backslash characters, which form the regex escape for one literal backslash when
     * embedded in a pattern.
     */
    public static String getSeparatorSplit() {
        return "\\\\";
    }

    /**
     * Builds the folder schema as rows of four strings: a path regex relative to the dossier root,
     * "1" or "0" for whether the folder may hold files, a filename regex without extension (empty
     * when files are not allowed), and the sub-level identifier, which is the last path segment or
     * a regex for it. The first row is all empty strings, and the second uses (root), which as a
     * regex matches the text root.
     */
    public static String[][] getSchemaFolders(String separator) {
        // Bracketed prefixes followed by ([a-z0-9])+ and hyphen groups accept caller-chosen folder
        // names. For example, with the regex backslash separator the path
        // m3\32-body-data\32s-drug-sub\substance-a\32s1-gen-info matches its row, and the file
        // name nomenclature matches that row's filename pattern. Filename patterns ending in
        // ((-)([a-z0-9])*)* accept cover, cover-en and even cover-, while patterns ending in
        // ((-)([a-z0-9])+)* such as smpc reject smpc-. All the character classes are lowercase
        // only.
        String[][] SCHEMA_FOLDERS_ARR = {
            // path, has files, regular expression filename,subLevelIdentifier
            {"", "", "", ""},
            {"(root)", "1", "(ctd-toc|index|index-md5|(omission-report-)(([a-z0-9])+)((-)([a-z0-9])+)*)", ""},
            {"([0-9]{4})", "1", "(ctd-toc|index|index-md5|(omission-report-)(([a-z0-9])+)((-)([a-z0-9])+)*)", "([0-9]{4})"},
            {"m1", "1", "m1-toc", "m1"},
            {"m1" + separator + "10-cover", "1", "(cover)((-)([a-z0-9])*)*", "10-cover"},
            {"m1" + separator + "11-administrative", "0", "", "11-administrative"},
            {"m1" + separator + "11-administrative" + separator + "111-courtregistryentry", "1", "(regentproof)((-)([a-z0-9])*)*", "111-courtregistryentry"},
            {"m1" + separator + "11-administrative" + separator + "112-ministrydecission", "1", "(mindecission)((-)([a-z0-9])*)*", "112-ministrydecission"},

            {"m1" + separator + "11-administrative" + separator + "113-representationagreement", "1", "(repcontr)((-)([a-z0-9])*)*", "113-representationagreement"},
            {"m1" + separator + "11-administrative" + separator + "114-insurancepolicy", "1", "(inspolicy)((-)([a-z0-9])*)*", "114-insurancepolicy"},
            {"m1" + separator + "11-administrative" + separator + "115-taxesandpayments", "1", "(admintax|procpayconf)((-)([a-z0-9])*)*", "115-taxesandpayments"},

            {"m1" + separator + "11-administrative" + separator + "116-responsiblepersons", "0", "", "116-responsiblepersons"},

            {"m1" + separator + "11-administrative" + separator + "116-responsiblepersons" + separator + "1161-responsiblepersonforproductmarketing", "1", "(respperappoint|resppercv)((-)([a-z0-9])*)*", "1161-responsiblepersonforproductmarketing"},
            {"m1" + separator + "11-administrative" + separator + "116-responsiblepersons" + separator + "1162-responsiblepersonforpv", "1", "(pvperappoint|pvpercv)((-)([a-z0-9])*)*", "1162-responsiblepersonforpv"},
            {"m1" + separator + "12-form", "1", "(form)((-)([a-z0-9])*)*", "12-form"},

            {"m1" + separator + "12-form" + separator + "121-productquality", "0", "", "121-productquality"},
            {"m1" + separator + "12-form" + separator + "121-productquality" + separator + "1211-dmfletterofaccess", "1", "(dmfletter)((-)([a-z0-9])*)*", "1211-dmfletterofaccess"},
            {"m1" + separator + "12-form" + separator + "121-productquality" + separator + "1212-certificateofsuitabilityforactivesubstance", "1", "(cosas)((-)([a-z0-9])*)*", "1212-certificateofsuitabilityforactivesubstance"},
            {"m1" + separator + "12-form" + separator + "121-productquality" + separator + "1213-certificateofsuitabilityfortse", "1", "(costse)((-)([a-z0-9])*)*", "1213-certificateofsuitabilityfortse"},
            {"m1" + separator + "12-form" + separator + "121-productquality" + separator + "1214-certificateofpharmaceuticalproduct", "1", "(cpp)((-)([a-z0-9])*)*", "1214-certificateofpharmaceuticalproduct"},

            {"m1" + separator + "12-form" + separator + "122-manufacturing", "0", "", "122-manufacturing"},

            {"m1" + separator + "12-form" + separator + "122-manufacturing" + separator + "1221-gmpcertificateorothergmpdocuments", "1", "([a-z]{2}|common|emea|ema)(-gmpcert)((-)([a-z0-9])*)*", "1221-gmpcertificateorothergmpdocuments"},
            {"m1" + separator + "12-form" + separator + "122-manufacturing" + separator + "1222-manufacturingauthorisation", "1", "([a-z]{2}|common|emea|ema)(-docmanuf)((-)([a-z0-9])*)*", "1222-manufacturingauthorisation"},
            {"m1" + separator + "12-form" + separator + "122-manufacturing" + separator + "1223-completemanufacturinginformationwithflowchart", "1", "(manufflowchart)((-)([a-z0-9])*)*", "1223-completemanufacturinginformationwithflowchart"},
            {"m1" + separator + "12-form" + separator + "122-manufacturing" + separator + "1224-confirmationongmpconformity", "1", "(gmpconform)((-)([a-z0-9])*)*", "1224-confirmationongmpconformity"},
            {"m1" + separator + "12-form" + separator + "123-approvedvariationsbeforerenewal", "1", "(varlist)((-)([a-z0-9])*)*", "123-approvedvariationsbeforerenewal"},

            {"m1" + separator + "12-form" + separator + "123-approvedvariationsbeforerenewal" + separator + "1231-documentcopies", "1", "(varproof)((-)([a-z0-9])*)*", "1231-documentcopies"},

            {"m1" + separator + "13-pi", "0", "", "13-pi"},
            {"m1" + separator + "13-pi" + separator + "131-prof", "1", "(smpc)((-)([a-z0-9])+)*", "131-prof"},
            {"m1" + separator + "13-pi" + separator + "132-patient", "1", "(pil)((-)([a-z0-9])+)*", "132-patient"},
            {"m1" + separator + "13-pi" + separator + "133-packaging", "1", "(lab)((-)([a-z0-9])+)*", "133-packaging"},
            {"m1" + separator + "13-pi" + separator + "134-mockup", "1", "(mockup)((-)([a-z0-9])+)*", "134-mockup"},
            {"m1" + separator + "13-pi" + separator + "135-approved", "1", "([a-z]{2}|common|emea|ema)(-approved)((-)([a-z0-9])*)*", "135-approved"},
            {"m1" + separator + "13-pi" + separator + "136-braille", "1", "(braille)((-)([a-z0-9])+)*", "136-braille"},
            {"m1" + separator + "14-expert", "0", "", "14-expert"},
            {"m1" + separator + "14-expert" + separator + "141-quality", "1", "(quality)((-)([a-z0-9])*)*", "141-quality"},
            {"m1" + separator + "14-expert" + separator + "142-nonclinical", "1", "(nonclinical)((-)([a-z0-9])*)*", "142-nonclinical"},
            {"m1" + separator + "14-expert" + separator + "143-clinical", "1", "(clinical)((-)([a-z0-9])*)*", "143-clinical"},
            {"m1" + separator + "15-specific", "0", "", "15-specific"},
            {"m1" + separator + "15-specific" + separator + "151-bibliographic", "1", "(bibliographic)((-)([a-z0-9])*)*", "151-bibliographic"},
            {"m1" + separator + "15-specific" + separator + "152-generic-hybrid-bio-similar", "1", "(generic|hybrid|biosimilar)((-)([a-z0-9])*)*", "152-generic-hybrid-bio-similar"},
            {"m1" + separator + "15-specific" + separator + "153-data-market-exclusivity", "1", "(datamarketexclusivity)((-)([a-z0-9])*)*", "153-data-market-exclusivity"},
            {"m1" + separator + "15-specific" + separator + "154-exceptional", "1", "(exceptional)((-)([a-z0-9])*)*", "154-exceptional"},
            {"m1" + separator + "15-specific" + separator + "155-conditional-ma", "1", "(conditionalma)((-)([a-z0-9])*)*", "155-conditional-ma"},
            {"m1" + separator + "16-environrisk", "0", "", "16-environrisk"},
            {"m1" + separator + "16-environrisk" + separator + "161-nongmo", "1", "(nongmo)((-)([a-z0-9])*)*", "161-nongmo"},
            {"m1" + separator + "16-environrisk" + separator + "162-gmo", "1", "(gmo)((-)([a-z0-9])*)*", "162-gmo"},
            {"m1" + separator + "17-decisionsauthorities", "0", "", "17-decisionsauthorities"},
            {"m1" + separator + "17-decisionsauthorities" + separator + "171-euresponses", "1", "([a-z]{2}|common|emea|ema)(-responses)((-)([a-z0-9])*)*", "171-euresponses"},
            {"m1" + separator + "17-decisionsauthorities" + separator + "172-euar", "1", "([a-z]{2}|common|emea|ema)(-ar)((-)([a-z0-9])*)*", "172-euar"},
            {"m1" + separator + "17-decisionsauthorities" + separator + "173-eudecision", "1", "([a-z]{2}|common|emea|ema)(-eudecision)((-)([a-z0-9])*)*", "173-eudecision"},
            {"m1" + separator + "17-decisionsauthorities" + separator + "174-fasttrack", "1", "(decofdocident|decofprodident)((-)([a-z0-9])*)*", "174-fasttrack"},
            {"m1" + separator + "17-decisionsauthorities" + separator + "175-decisionothers", "1", "(decisionothersfin|decisionothersinproc|decisionothersrej)((-)([a-z0-9])*)*", "175-decisionothers"},
            {"m1" + separator + "18-pharmacovigilance", "0", "", "18-pharmacovigilance"},
            {"m1" + separator + "18-pharmacovigilance" + separator + "181-phvig-system", "1", "(phvigsystem)((-)([a-z0-9])*)*", "181-phvig-system"},
            {"m1" + separator + "18-pharmacovigilance" + separator + "182-riskmgt-system", "1", "(riskmgtsystem)((-)([a-z0-9])*)*", "182-riskmgt-system"},
            {"m1" + separator + "additional-data", "1", "(additionaldata)((-)([a-z0-9])*)*", "additional-data"},
            {"m1" + separator + "responses", "1", "(responses)((-)([a-z0-9])*)*", "responses"},
            {"m1" + separator + "util", "1", "(([a-z0-9])+)((-)([a-z0-9])+)*", "util"},
            {"m1" + separator + "util" + separator + "dtd", "1", "(([a-z0-9])+)((-)([a-z0-9])+)*", "util" + separator + "dtd"},
            {"m1" + separator + "util" + separator + "style", "1", "(([a-z0-9])+)((-)([a-z0-9])+)*", "util" + separator + "style"},
            {"m2", "1", "m2-toc", "m2"},
            {"m2" + separator + "22-intro", "1", "(introduction)((-)([a-z0-9])*)*", "22-intro"},
            {"m2" + separator + "23-qos", "1", "((qos)((-)([a-z0-9])*)*)|((introduction|drug-substance|drug-product|appendices|regional-information)((-)([a-z0-9])*)*)", "23-qos"},
            {"m2" + separator + "24-nonclin-over", "1", "(nonclinical-overview)((-)([a-z0-9])*)*", "24-nonclin-over"},
            {"m2" + separator + "25-clin-over", "1", "(clinical-overview)((-)([a-z0-9])*)*", "25-clin-over"},
            {"m2" + separator + "26-nonclin-sum", "1", "(introduction|(pharmacol|pharmkin|toxicology)(-)(written|tabulated)(-summary))((-)([a-z0-9])*)*", "26-nonclin-sum"},
            {"m2" + separator + "27-clin-sum", "1", "(summary-biopharm|summary-clin-pharm|summary-clin-efficacy|summary-clin-safety|literature-references|synopses-indiv-studies)((-)([a-z0-9])*)*", "27-clin-sum"},
            {"m3", "1", "m3-toc", "m3"},
            {"m3" + separator + "32-body-data", "0", "", "32-body-data"},
            {"m3" + separator + "32-body-data" + separator + "32s-drug-sub", "0", "", "32s-drug-sub"},
            {"(m3" + separator + "32-body-data" + separator + "32s-drug-sub" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "0", "", "(32s-drug-sub" + separator + ")(([a-z0-9]))+((-)([a-z0-9])+)*"},
            {"(m3" + separator + "32-body-data" + separator + "32s-drug-sub" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32s1-gen-info)", "1", "(nomenclature)((-)([a-z0-9])*)*|(structure)((-)([a-z0-9])*)*|(general-properties)((-)([a-z0-9])*)*", "32s1-gen-info"},
            {"(m3" + separator + "32-body-data" + separator + "32s-drug-sub" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32s2-manuf)", "1", "((manufacturer)((-)([a-z0-9])*)*|(manuf-process-and-controls)((-)([a-z0-9])*)*|(control-of-materials)((-)([a-z0-9])*)*|(control-critical-steps)((-)([a-z0-9])*)*|(process-validation)((-)([a-z0-9])*)*|(manuf-process-development)((-)([a-z0-9])*)*)", "32s2-manuf"},
            {"(m3" + separator + "32-body-data" + separator + "32s-drug-sub" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32s3-charac)", "1", "(elucidation-of-structure)((-)([a-z0-9])+)*|(impurities)((-)([a-z0-9])*)*", "32s3-charac"},
            {"(m3" + separator + "32-body-data" + separator + "32s-drug-sub" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32s4-contr-drug-sub)", "0", "", "32s4-contr-drug-sub"},
            {"(m3" + separator + "32-body-data" + separator + "32s-drug-sub" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32s4-contr-drug-sub" + separator + "32s41-spec)", "1", "(specification)((-)([a-z0-9])*)*", "32s41-spec"},
            {"(m3" + separator + "32-body-data" + separator + "32s-drug-sub" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32s4-contr-drug-sub" + separator + "32s42-analyt-proc)", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "32s42-analyt-proc"},
            {"(m3" + separator + "32-body-data" + separator + "32s-drug-sub" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32s4-contr-drug-sub" + separator + "32s43-val-analyt-proc)", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "32s43-val-analyt-proc"},
            {"(m3" + separator + "32-body-data" + separator + "32s-drug-sub" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32s4-contr-drug-sub" + separator + "32s44-batch-analys)", "1", "(batch-analyses)((-)([a-z0-9])*)*", "32s44-batch-analys"},
            {"(m3" + separator + "32-body-data" + separator + "32s-drug-sub" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32s4-contr-drug-sub" + separator + "32s45-justif-spec)", "1", "(justification-of-specification)((-)([a-z0-9])*)*", "32s45-justif-spec"},
            {"(m3" + separator + "32-body-data" + separator + "32s-drug-sub" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32s5-ref-stand)", "1", "(reference-standards)((-)([a-z0-9])*)*", "32s5-ref-stand"},
            {"(m3" + separator + "32-body-data" + separator + "32s-drug-sub" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32s6-cont-closure-sys)", "1", "(container-closure-system)((-)([a-z0-9])*)*", "32s6-cont-closure-sys"},
            {"(m3" + separator + "32-body-data" + separator + "32s-drug-sub" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32s7-stab)", "1", "((stability-summary)((-)([a-z0-9])*)*|(postapproval-stability)((-)([a-z0-9])*)*|(stability-data)((-)([a-z0-9])*)*)", "32s7-stab"},
            {"m3" + separator + "32-body-data" + separator + "32p-drug-prod", "0", "", "32p-drug-prod"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "0", "", "(32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32p1-desc-comp)", "1", "(description-and-composition)((-)([a-z0-9])*)*", "32p1-desc-comp"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32p2-pharm-dev)", "1", "(pharmaceutical-development)((-)([a-z0-9])*)*", "32p2-pharm-dev"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32p3-manuf)", "1", "((manufacturers)((-)([a-z0-9])*)*|(batch-formula)((-)([a-z0-9])*)*|(manuf-process-and-controls)((-)([a-z0-9])*)*|(control-critical-steps)((-)([a-z0-9])*)*|(process-validation)((-)([a-z0-9])*)*)", "32p3-manuf"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32p4-contr-excip)", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "32p4-contr-excip"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32p4-contr-excip" + separator + ")(compendial+)((-)([a-z0-9])+)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(32p4-contr-excip" + separator + ")((compendial)+)(([a-z0-9-])+)*"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32p4-contr-excip" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(((specifications)|(analytical-procedures)|(validation-analyt-procedures)|(justification-of-specifications))((-)([a-z0-9])*)*)", "(32p4-contr-excip" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32p5-contr-drug-prod)", "0", "", "32p5-contr-drug-prod"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32p5-contr-drug-prod" + separator + "32p51-spec)", "1", "(specifications)((-)([a-z0-9])*)*", "32p51-spec"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32p5-contr-drug-prod" + separator + "32p52-analyt-proc)", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "32p52-analyt-proc"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32p5-contr-drug-prod" + separator + "32p53-val-analyt-proc)", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "32p53-val-analyt-proc"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32p5-contr-drug-prod" + separator + "32p54-batch-analys)", "1", "(batch-analyses)((-)([a-z0-9])*)*", "32p54-batch-analys"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32p5-contr-drug-prod" + separator + "32p55-charac-imp)", "1", "(characterisation-impurities)((-)([a-z0-9])*)*", "32p55-charac-imp"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32p5-contr-drug-prod" + separator + "32p56-justif-spec)", "1", "(justification-of-specifications)((-)([a-z0-9])*)*", "32p56-justif-spec"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32p6-ref-stand)", "1", "(reference-standards)((-)([a-z0-9])*)*", "32p6-ref-stand"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32p7-cont-closure-sys)", "1", "(container-closure-system)((-)([a-z0-9])*)*", "32p7-cont-closure-sys"},
            {"(m3" + separator + "32-body-data" + separator + "32p-drug-prod" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "32p8-stab)", "1", "(stability-summary)((-)([a-z0-9])*)*|(postapproval-stability)((-)([a-z0-9])*)*|(stability-data)((-)([a-z0-9])*)*", "32p8-stab"},
            {"m3" + separator + "32-body-data" + separator + "32a-app", "0", "", "32a-app"},
            {"m3" + separator + "32-body-data" + separator + "32a-app" + separator + "32a1-fac-equip", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "32a1-fac-equip"},
            {"(m3" + separator + "32-body-data" + separator + "32a-app" + separator + "32a1-fac-equip)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(32a1-fac-equip" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m3" + separator + "32-body-data" + separator + "32a-app" + separator + "32a2-advent-agent", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "32a2-advent-agent"},
            {"(m3" + separator + "32-body-data" + separator + "32a-app" + separator + "32a2-advent-agent)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(32a2-advent-agent" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m3" + separator + "32-body-data" + separator + "32a-app" + separator + "32a3-excip-)(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(32a3-excip-)(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m3" + separator + "32-body-data" + separator + "32a-app" + separator + "32a3-excip-)((([a-z0-9])+)((-)([a-z0-9])*)*)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(32a3-excip-)(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m3" + separator + "32-body-data" + separator + "32r-reg-info", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "32r-reg-info"},
            {"(m3" + separator + "32-body-data" + separator + "32r-reg-info)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(32r-reg-info" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m3" + separator + "33-lit-ref", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "33-lit-ref"},
            {"(m3" + separator + "33-lit-ref)(((" + separator + "([a-z0-9])+)((-)([a-z0-9])*)*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(33-lit-ref)(((" + separator + ")([a-z0-9])+)((-)([a-z0-9])*)*)*"},
            {"m4", "1", "m4-toc", "m4"},
            {"m4" + separator + "42-stud-rep", "0", "", "42-stud-rep"},
            {"m4" + separator + "42-stud-rep" + separator + "421-pharmacol", "0", "", "421-pharmacol"},
            {"m4" + separator + "42-stud-rep" + separator + "421-pharmacol" + separator + "4211-prim-pd", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "4211-prim-pd"},
            {"(m4" + separator + "42-stud-rep" + separator + "421-pharmacol" + separator + "4211-prim-pd)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(4211-prim-pd" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "421-pharmacol" + separator + "4212-sec-pd", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "4212-sec-pd"},
            {"(m4" + separator + "42-stud-rep" + separator + "421-pharmacol" + separator + "4212-sec-pd)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(4212-sec-pd" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "421-pharmacol" + separator + "4213-safety-pharmacol", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "4213-safety-pharmacol"},
            {"(m4" + separator + "42-stud-rep" + separator + "421-pharmacol" + separator + "4213-safety-pharmacol)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(4213-safety-pharmacol" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "421-pharmacol" + separator + "4214-pd-drug-interact", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "4214-pd-drug-interact"},
            {"(m4" + separator + "42-stud-rep" + separator + "421-pharmacol" + separator + "4214-pd-drug-interact)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(4214-pd-drug-interact" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "422-pk", "0", "", "422-pk"},
            {"m4" + separator + "42-stud-rep" + separator + "422-pk" + separator + "4221-analyt-met-val", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "4221-analyt-met-val"},
            {"(m4" + separator + "42-stud-rep" + separator + "422-pk" + separator + "4221-analyt-met-val)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(4221-analyt-met-val" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "422-pk" + separator + "4222-absorp", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "4222-absorp"},
            {"(m4" + separator + "42-stud-rep" + separator + "422-pk" + separator + "4222-absorp)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(4222-absorp" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "422-pk" + separator + "4223-distrib", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "4223-distrib"},
            {"(m4" + separator + "42-stud-rep" + separator + "422-pk" + separator + "4223-distrib)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(4223-distrib" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "422-pk" + separator + "4224-metab", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "4224-metab"},
            {"(m4" + separator + "42-stud-rep" + separator + "422-pk" + separator + "4224-metab)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(4224-metab" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "422-pk" + separator + "4225-excr", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "4225-excr"},
            {"(m4" + separator + "42-stud-rep" + separator + "422-pk" + separator + "4225-excr)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(4225-excr" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "422-pk" + separator + "4226-pk-drug-interact", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "4226-pk-drug-interact"},
            {"(m4" + separator + "42-stud-rep" + separator + "422-pk" + separator + "4226-pk-drug-interact)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(4226-pk-drug-interact" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "422-pk" + separator + "4227-other-pk-stud", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "4227-other-pk-stud"},
            {"(m4" + separator + "42-stud-rep" + separator + "422-pk" + separator + "4227-other-pk-stud)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(4227-other-pk-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox", "0", "", "423-tox"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4231-single-dose-tox", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "4231-single-dose-tox"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4231-single-dose-tox)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(4231-single-dose-tox" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4232-repeat-dose-tox", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "4232-repeat-dose-tox"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4232-repeat-dose-tox)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(4232-repeat-dose-tox" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4233-genotox", "0", "", "4233-genotox"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4233-genotox" + separator + "42331-in-vitro", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "42331-in-vitro"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4233-genotox" + separator + "42331-in-vitro)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(42331-in-vitro" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4233-genotox" + separator + "42332-in-vivo", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "42332-in-vivo"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4233-genotox" + separator + "42332-in-vivo)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(42332-in-vivo" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4234-carcigen", "0", "", "4234-carcigen"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4234-carcigen" + separator + "42341-lt-stud", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "42341-lt-stud"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4234-carcigen" + separator + "42341-lt-stud)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(42341-lt-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4234-carcigen" + separator + "42342-smt-stud", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "42342-smt-stud"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4234-carcigen" + separator + "42342-smt-stud)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(42342-smt-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4234-carcigen" + separator + "42343-other-stud", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "42343-other-stud"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4234-carcigen" + separator + "42343-other-stud)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(42343-other-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4235-repro-dev-tox", "0", "", "4235-repro-dev-tox"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4235-repro-dev-tox" + separator + "42351-fert-embryo-dev", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "42351-fert-embryo-dev"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4235-repro-dev-tox" + separator + "42351-fert-embryo-dev)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(42351-fert-embryo-dev" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4235-repro-dev-tox" + separator + "42352-embryo-fetal-dev", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "42352-embryo-fetal-dev"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4235-repro-dev-tox" + separator + "42352-embryo-fetal-dev)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(42352-embryo-fetal-dev" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4235-repro-dev-tox" + separator + "42353-pre-postnatal-dev", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "42353-pre-postnatal-dev"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4235-repro-dev-tox" + separator + "42353-pre-postnatal-dev)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(42353-pre-postnatal-dev" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4235-repro-dev-tox" + separator + "42354-juv", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "42354-juv"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4235-repro-dev-tox" + separator + "42354-juv)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(42354-juv" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4236-loc-tol", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "4236-loc-tol"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4236-loc-tol)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(4236-loc-tol" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4237-other-tox-stud", "0", "", "4237-other-tox-stud"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4237-other-tox-stud" + separator + "42371-antigen", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "42371-antigen"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4237-other-tox-stud" + separator + "42371-antigen)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(42371-antigen" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4237-other-tox-stud" + separator + "42372-immunotox", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "42372-immunotox"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4237-other-tox-stud" + separator + "42372-immunotox)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(42372-immunotox" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4237-other-tox-stud" + separator + "42373-mechan-stud", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "42373-mechan-stud"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4237-other-tox-stud" + separator + "42373-mechan-stud)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(42373-mechan-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4237-other-tox-stud" + separator + "42374-dep", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "42374-dep"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4237-other-tox-stud" + separator + "42374-dep)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(42374-dep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4237-other-tox-stud" + separator + "42375-metab", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "42375-metab"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4237-other-tox-stud" + separator + "42375-metab)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(42375-metab" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4237-other-tox-stud" + separator + "42376-imp", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "42376-imp"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4237-other-tox-stud" + separator + "42376-imp)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(42376-imp" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4237-other-tox-stud" + separator + "42377-other", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "42377-other"},
            {"(m4" + separator + "42-stud-rep" + separator + "423-tox" + separator + "4237-other-tox-stud" + separator + "42377-other)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(42377-other" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m4" + separator + "43-lit-ref", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "43-lit-ref"},
            {"(m4" + separator + "43-lit-ref)((((" + separator + ")([a-z0-9])+)((-)([a-z0-9])*)*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(43-lit-ref)(((" + separator + ")([a-z0-9])+)((-)([a-z0-9])*)*)*"},
            {"m5", "1", "m5-toc", "m5"},
            {"m5" + separator + "52-tab-list", "1", "(tabular-listing)((-)([a-z0-9])*)*", "52-tab-list"},
            {"m5" + separator + "53-clin-stud-rep", "0", "", "53-clin-stud-rep"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "531-rep-biopharm-stud", "0", "", "531-rep-biopharm-stud"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "531-rep-biopharm-stud" + separator + "5311-ba-stud-rep", "0", "", "5311-ba-stud-rep"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "531-rep-biopharm-stud" + separator + "5311-ba-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5311-ba-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "531-rep-biopharm-stud" + separator + "5311-ba-stud-rep)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5311-ba-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "531-rep-biopharm-stud" + separator + "5312-compar-ba-be-stud-rep", "0", "", "5312-compar-ba-be-stud-rep"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "531-rep-biopharm-stud" + separator + "5312-compar-ba-be-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5312-compar-ba-be-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "531-rep-biopharm-stud" + separator + "5312-compar-ba-be-stud-rep)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5312-compar-ba-be-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "531-rep-biopharm-stud" + separator + "5313-in-vitro-in-vivo-corr-stud-rep", "0", "", "5313-in-vitro-in-vivo-corr-stud-rep"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "531-rep-biopharm-stud" + separator + "5313-in-vitro-in-vivo-corr-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5313-in-vitro-in-vivo-corr-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "531-rep-biopharm-stud" + separator + "5313-in-vitro-in-vivo-corr-stud-rep)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5313-in-vitro-in-vivo-corr-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "531-rep-biopharm-stud" + separator + "5314-bioanalyt-analyt-met", "0", "", "5314-bioanalyt-analyt-met"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "531-rep-biopharm-stud" + separator + "5314-bioanalyt-analyt-met" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5314-bioanalyt-analyt-met" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "531-rep-biopharm-stud" + separator + "5314-bioanalyt-analyt-met)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5314-bioanalyt-analyt-met" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "532-rep-stud-pk-human-biomat", "0", "", "532-rep-stud-pk-human-biomat"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "532-rep-stud-pk-human-biomat" + separator + "5321-plasma-prot-bind-stud-rep", "0", "", "5321-plasma-prot-bind-stud-rep"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "532-rep-stud-pk-human-biomat" + separator + "5321-plasma-prot-bind-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5321-plasma-prot-bind-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "532-rep-stud-pk-human-biomat" + separator + "5321-plasma-prot-bind-stud-rep)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5321-plasma-prot-bind-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "532-rep-stud-pk-human-biomat" + separator + "5322-rep-hep-metab-interact-stud", "0", "", "5322-rep-hep-metab-interact-stud"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "532-rep-stud-pk-human-biomat" + separator + "5322-rep-hep-metab-interact-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5322-rep-hep-metab-interact-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "532-rep-stud-pk-human-biomat" + separator + "5322-rep-hep-metab-interact-stud)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5322-rep-hep-metab-interact-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "532-rep-stud-pk-human-biomat" + separator + "5323-stud-other-human-biomat", "0", "", "5323-stud-other-human-biomat"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "532-rep-stud-pk-human-biomat" + separator + "5323-stud-other-human-biomat" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5323-stud-other-human-biomat" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "532-rep-stud-pk-human-biomat" + separator + "5323-stud-other-human-biomat)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5323-stud-other-human-biomat" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "533-rep-human-pk-stud", "0", "", "533-rep-human-pk-stud"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "533-rep-human-pk-stud" + separator + "5331-healthy-subj-pk-init-tol-stud-rep", "0", "", "5331-healthy-subj-pk-init-tol-stud-rep"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "533-rep-human-pk-stud" + separator + "5331-healthy-subj-pk-init-tol-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5331-healthy-subj-pk-init-tol-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "533-rep-human-pk-stud" + separator + "5331-healthy-subj-pk-init-tol-stud-rep)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5331-healthy-subj-pk-init-tol-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "533-rep-human-pk-stud" + separator + "5332-patient-pk-init-tol-stud-rep", "0", "", "5332-patient-pk-init-tol-stud-rep"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "533-rep-human-pk-stud" + separator + "5332-patient-pk-init-tol-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5332-patient-pk-init-tol-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "533-rep-human-pk-stud" + separator + "5332-patient-pk-init-tol-stud-rep)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5332-patient-pk-init-tol-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "533-rep-human-pk-stud" + separator + "5333-intrin-factor-pk-stud-rep", "0", "", "5333-intrin-factor-pk-stud-rep"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "533-rep-human-pk-stud" + separator + "5333-intrin-factor-pk-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5333-intrin-factor-pk-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "533-rep-human-pk-stud" + separator + "5333-intrin-factor-pk-stud-rep)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5333-intrin-factor-pk-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "533-rep-human-pk-stud" + separator + "5334-extrin-factor-pk-stud-rep", "0", "", "5334-extrin-factor-pk-stud-rep"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "533-rep-human-pk-stud" + separator + "5334-extrin-factor-pk-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5334-extrin-factor-pk-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "533-rep-human-pk-stud" + separator + "5334-extrin-factor-pk-stud-rep)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5334-extrin-factor-pk-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "533-rep-human-pk-stud" + separator + "5335-popul-pk-stud-rep", "0", "", "5335-popul-pk-stud-rep"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "533-rep-human-pk-stud" + separator + "5335-popul-pk-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5335-popul-pk-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "533-rep-human-pk-stud" + separator + "5335-popul-pk-stud-rep)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5335-popul-pk-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "534-rep-human-pd-stud", "0", "", "534-rep-human-pd-stud"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "534-rep-human-pd-stud" + separator + "5341-healthy-subj-pd-stud-rep", "0", "", "5341-healthy-subj-pd-stud-rep"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "534-rep-human-pd-stud" + separator + "5341-healthy-subj-pd-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5341-healthy-subj-pd-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "534-rep-human-pd-stud" + separator + "5341-healthy-subj-pd-stud-rep)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5341-healthy-subj-pd-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "534-rep-human-pd-stud" + separator + "5342-patient-pd-stud-rep", "0", "", "5342-patient-pd-stud-rep"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "534-rep-human-pd-stud" + separator + "5342-patient-pd-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5342-patient-pd-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "534-rep-human-pd-stud" + separator + "5342-patient-pd-stud-rep)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5342-patient-pd-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "535-rep-effic-safety-stud", "0", "", "535-rep-effic-safety-stud"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "535-rep-effic-safety-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "0", "", "(535-rep-effic-safety-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "535-rep-effic-safety-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "5351-stud-rep-contr)", "0", "", "5351-stud-rep-contr"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "535-rep-effic-safety-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "5351-stud-rep-contr" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5351-stud-rep-contr" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "535-rep-effic-safety-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "5351-stud-rep-contr)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5351-stud-rep-contr" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "535-rep-effic-safety-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "5352-stud-rep-uncontr)", "0", "", "5352-stud-rep-uncontr"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "535-rep-effic-safety-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "5352-stud-rep-uncontr" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5352-stud-rep-uncontr" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "535-rep-effic-safety-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "5352-stud-rep-uncontr)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5352-stud-rep-uncontr" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "535-rep-effic-safety-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "5353-rep-analys-data-more-one-stud)", "0", "", "5353-rep-analys-data-more-one-stud"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "535-rep-effic-safety-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "5353-rep-analys-data-more-one-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5353-rep-analys-data-more-one-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "535-rep-effic-safety-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "5353-rep-analys-data-more-one-stud)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5353-rep-analys-data-more-one-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "535-rep-effic-safety-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "5354-other-stud-rep)", "0", "", "5354-other-stud-rep"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "535-rep-effic-safety-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "5354-other-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5354-other-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "535-rep-effic-safety-stud" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + "5354-other-stud-rep)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(5354-other-stud-rep" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*(" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "536-postmark-exp", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "536-postmark-exp"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "536-postmark-exp)((((" + separator + ")([a-z0-9])+)((-)([a-z0-9])*)*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(536-postmark-exp)(((" + separator + ")([a-z0-9])+)((-)([a-z0-9])*)*)*"},
            {"m5" + separator + "53-clin-stud-rep" + separator + "537-crf-ipl", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "537-crf-ipl"},
            {"(m5" + separator + "53-clin-stud-rep" + separator + "537-crf-ipl)(" + separator + "(([a-z0-9])+)((-)([a-z0-9])*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(537-crf-ipl" + separator + ")(([a-z0-9])+)((-)([a-z0-9])*)*"},
            {"m5" + separator + "54-lit-ref", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "54-lit-ref"},
            {"(m5" + separator + "54-lit-ref)((((" + separator + ")([a-z0-9])+)((-)([a-z0-9])*)*)*)+", "1", "(([a-z0-9])+)((-)([a-z0-9])*)*", "(54-lit-ref)(((" + separator + ")([a-z0-9])+)((-)([a-z0-9])*)*)*"},
            {"util", "0", "", "util"},
            {"util" + separator + "dtd", "1", "(ich-ectd-3-2|(([a-z]{2}|common|emea|eu)(-regional-1-0|-envelope|-leaf|-regional)))", "util" + separator + "dtd"},
            {"util" + separator + "style", "1", "(ectd-1-0|ectd-2-0|(([a-z0-9])+)((-)([a-z0-9])+)*)", "util" + separator + "style"}
        };
        // The array literal is evaluated anew on each call, so every caller gets its own table,
        // and changes to one instance's SCHEMA_FOLDERS never reach another instance.
        return SCHEMA_FOLDERS_ARR;
    }

    /**
     * Compares the bare file name, ignoring case, against the six table-of-contents names
     * ctd-toc.pdf and m1-toc.pdf through m5-toc.pdf. For example, M3-TOC.PDF gives true, while
     * m1\m1-toc.pdf or m3-toc.pdf.bak give false. A null name throws NullPointerException.
     */
    public static boolean checkFileNameForToc(String name) {
        boolean rt = false;
        // The checks run one after another without returning early, and any single match sets the
        // flag to true.
        if (name.equalsIgnoreCase("ctd-toc.pdf")) {
            rt = true;
        }
        if (name.equalsIgnoreCase("m1-toc.pdf")) {
            rt = true;
        }
        if (name.equalsIgnoreCase("m2-toc.pdf")) {
            rt = true;
        }
        if (name.equalsIgnoreCase("m3-toc.pdf")) {
            rt = true;
        }
        if (name.equalsIgnoreCase("m4-toc.pdf")) {
            rt = true;
        }
        if (name.equalsIgnoreCase("m5-toc.pdf")) {
            rt = true;
        }
        return rt;
    }

    /**
     * Reports fast web view by looking for any dictionary object that contains the Linearized key.
     * Only the presence of the key decides the result. An exception part-way through is logged,
     * and the answer found so far is returned.
     */
    public static boolean isLinearized(PdfReader reader) {
        PdfName LINEARIZED;
        int i;
        boolean out = false;
        try {
            // A name object is built for the key. contains compares PdfName values by content, so
            // a fresh instance matches the one parsed from the file.
            LINEARIZED = new PdfName("Linearized");
            // Visits every cross-reference slot from 0 to getXrefSize minus 1 and does not stop
            // after the first hit, so the time taken grows with the object count.
            for (i = 0; i < reader.getXrefSize(); i++) {
                // Free or missing slots come back as null and are skipped by the null test below.
                PdfObject object = reader.getPdfObject(i);
                // The type check comes before the cast, so streams, arrays and other objects are
                // never cast to PdfDictionary.
                if (object != null && object.type() == PdfObject.DICTIONARY && ((PdfDictionary) object).contains(LINEARIZED)) {
                    out = true;
                }
            }
        } catch (Exception ex) {
            // The exception is recorded but not rethrown, so a parse failure reads as not
            // linearized unless the key was already seen.
            logError("NeesUtils", "isLinearized", "Error while checking fast web view!\n" + ex.getMessage(), ex);
        }
        return out;
    }

    /**
     * Opens the file and returns iText's list of imported link annotations for the page. iText
     * numbers pages from 1. Errors from opening or reading the file propagate to the caller.
     */
    public static ArrayList<PdfAnnotation.PdfImportedLink> getLocationLinks(String absolutepath, int page) throws Exception {
        PdfReader reader = new PdfReader(absolutepath);
        return reader.getLinks(page);
    }

    /**
     * Accepts a link target unless it contains a backslash or, ignoring case, the text JAVASCRIPT
     * or HTTP:. For example, ../m2/a.pdf is accepted, while ..\m2\a.pdf and javascript:void(0) are
     * rejected. A null link throws NullPointerException.
     */
    public static boolean isValidISO32000Link(String link) {
        boolean out = true;
        // The backslash test comes first, so a backslash rejects the link whatever else it
        // contains.
        if (link.indexOf(NeeSUtils.getSeparator()) != -1) {
            out = false;
        } else if (link.toUpperCase().indexOf("JAVASCRIPT") != -1 || link.toUpperCase().indexOf("HTTP:") != -1) {
            out = false;
        }
        return out;
    }

    /**
     * Treats a target as relative unless it contains a colon or starts with a slash or backslash.
     * For example, ../m1/a.pdf counts as relative, while C:\a.pdf, file:a.pdf, /a.pdf and \a.pdf
     * do not. A colon anywhere counts, so a URL scheme or a drive letter both fail.
     */
    public static boolean isLinkRelative(String link) {
        boolean out = true;
        if (link.indexOf(":") != -1 || link.startsWith("/") || link.startsWith("\\")) {
            out = false;
        }
        return out;
    }

    /**
     * Opens the file itself and delegates. A failure while opening propagates to the caller,
     * because it happens outside the inner method's catch.
     */
    public static ArrayList<String> getPDFLinks(String absolutepath, NeeSFile neesFile) throws Exception {

        PdfReader reader = new PdfReader(absolutepath);
        return getPDFLinks(reader, neesFile);
    }

    /**
     * Walks every page's Link annotations and, for Launch and GoToR actions, extracts the target
     * file name from /F, given either as a string or as a file specification dictionary. Alongside
     * collecting names, it sets sticky error flags on neesFile: inherit zoom when the destination
     * lacks /XYZ, not-relative for absolute targets, and, for GoToR only, format errors. URI
     * actions add nothing. The first exception stops the whole scan, and the list built so far is
     * returned.
     */
    public static ArrayList<String> getPDFLinks(PdfReader reader, NeeSFile neesFile) throws Exception {

        // Names are kept in page and annotation order, with duplicates kept, so the same target
        // linked twice appears twice.
        ArrayList<String> lstInternalPDFLinks = new ArrayList<String>();

        try {

            int j;

            // iText pages are 1-based, so the loop runs from 1 up to and including
            // getNumberOfPages.
            int i = 1;
            while (i <= reader.getNumberOfPages()) {
                PdfDictionary pageDic = reader.getPageN(i);
                // Writes the whole page dictionary to the log on every page, which can make the
                // log file large for long documents.
                NeeSUtils.log("NeeeUtils", "getPDFLinks", "pagedic: " + pageDic.toString());
                // Pages without an /Annots entry carry no links and are skipped.
                if (pageDic.get(PdfName.ANNOTS) != null) {
                    // Resolves a possibly indirect /Annots reference to the actual array before
                    // the cast.
                    PdfArray annots = (PdfArray) PdfReader.getPdfObject(pageDic.get(PdfName.ANNOTS));
                    // Entries may be indirect references, so each one is resolved separately in
                    // the inner loop.
                    ArrayList arr = annots.getArrayList();
                    j = 0;
                    while (j < arr.size()) {
                        // Resolves one annotation reference to its dictionary. A non-dictionary
                        // entry would fail the cast and end the scan through the outer catch.
                        PdfDictionary annot = (PdfDictionary) PdfReader.getPdfObjectRelease((PdfObject) arr.get(j));
                        // Only Link annotations are examined, so widgets, notes and other
                        // annotation types are passed over.
                        if (PdfName.LINK.equals(annot.get(PdfName.SUBTYPE))) {

                            // Stays null unless a Launch or GoToR branch extracts a string file
                            // name. The null test before adding to the list relies on that.
                            String actionFilename = null;
                            // getAsDict gives null when /A is absent or not a dictionary. Links
                            // that use /Dest instead of an action therefore fall into the empty
                            // branch below and add nothing.
                            PdfDictionary actionDictionary = annot.getAsDict(PdfName.A);
                            if (actionDictionary == null || actionDictionary.length() == 0) {

                            } else {

                                // Launch actions open another file, so their /F entry names the
                                // target.
                                if (PdfName.LAUNCH.equals(actionDictionary.getAsName(PdfName.S))) {
                                    // Resolves /F, which may be an indirect reference, to the
                                    // string or dictionary it points to.
                                    PdfObject file = PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.F));
                                    if (file != null) {
                                        if (file.isString()) {
                                            // toUnicodeString decodes the PDF text string, either
                                            // UTF-16BE with a byte-order mark or PDFDocEncoding,
                                            // into a Java String.
                                            actionFilename = ((PdfString) file).toUnicodeString();

                                            NeeSUtils.log("NeeeUtils", "getPDFLinks 1", actionFilename);

                                            // The destination may be missing. String.valueOf then
                                            // gives the text null, which contains no /XYZ and so
                                            // sets the zoom flag.
                                            PdfObject actionDestination = PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.D));

                                            NeeSUtils.log("NeeeUtils", "getPDFLinks 2", String.valueOf(actionDestination));
                                            // Any destination whose printed form lacks "/XYZ" sets
                                            // the zoom flag. That covers Fit or FitH arrays, named
                                            // destinations and a missing one; an explicit
                                            // left/top/zoom array does not set it.
                                            if (String.valueOf(actionDestination).indexOf("/XYZ") == -1) {
                                                NeeSUtils.log("NeeeUtils", "getPDFLinks", "Inherit zoom problem with link " + actionFilename + "!");
                                                // The flag is only ever set to true here, so one bad
                                                // link marks the whole file regardless of how many
                                                // good links follow.
                                                neesFile.setInheritZoomError(true);
                                            }
                                            // Reads /S only to log it. Reusing the file variable
                                            // does not affect the checks below, which use
                                            // actionFilename.
                                            file = PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.S));
                                            NeeSUtils.log("NeeeUtils", "getPDFLinks 3", file.toString());
                                        } else if (file.isDictionary()) {
                                            // For a file specification dictionary, only its /F
                                            // entry is read. A dictionary with only /UF leaves
                                            // actionFilename null, so the link is neither checked
                                            // nor listed.
                                            file = PdfReader.getPdfObjectRelease(((PdfDictionary) (file)).get(PdfName.F));
                                            if (file.isString()) {
                                                actionFilename = ((PdfString) file).toUnicodeString();

                                                NeeSUtils.log("NeeeUtils", "getPDFLinks 4", actionFilename);

                                                PdfObject actionDestination = PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.D));
                                                NeeSUtils.log("NeeeUtils", "getPDFLinks 5", String.valueOf(actionDestination));
                                                // Same zoom rule as the string form, applied to the
                                                // dictionary form so both spellings of a target are
                                                // judged alike.
                                                if (String.valueOf(actionDestination).indexOf("/XYZ") == -1) {
                                                    NeeSUtils.log("NeeeUtils", "getPDFLinks", "Inherit zoom problem with link " + actionFilename + "!");
                                                    neesFile.setInheritZoomError(true);
                                                }
                                                file = PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.S));

                                                NeeSUtils.log("NeeeUtils", "getPDFLinks 6", file.toString());
                                            }
                                        }
                                        // Launch targets are checked only for relativity. The ISO
                                        // 32000 format test is applied in the GoToR branch alone.
                                        if (actionFilename != null && !NeeSUtils.isLinkRelative(actionFilename)) {
                                            neesFile.setNotRelativeHyperLinkError(true);
                                        }
                                    }
                                } else if (PdfName.GOTOR.equals(actionDictionary.getAsName(PdfName.S))) {
                                    // GoToR actions jump to a destination in another PDF, with the
                                    // target again in /F.
                                    PdfObject file = PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.F));
                                    NeeSUtils.log("NeeeUtils", "getPDFLinks", file.toString());
                                    if (file != null) {
                                        if (file.isString()) {
                                            actionFilename = ((PdfString) file).toUnicodeString();
                                            NeeSUtils.log("NeeeUtils", "getPDFLinks 7", actionFilename);

                                            PdfObject actionDestination = PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.D));

                                            NeeSUtils.log("NeeeUtils", "getPDFLinks 8", actionDestination.toString());
                                            if (actionDestination.toString().indexOf("/XYZ") == -1) {
                                                NeeSUtils.log("NeeeUtils", "getPDFLinks", "Inherit zoom problem with link " + actionFilename + "!");
                                                neesFile.setInheritZoomError(true);
                                            }

                                            file = PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.S));

                                            NeeSUtils.log("NeeeUtils", "getPDFLinks 9", file.toString());
                                            // Removes /S from the reader's in-memory action
                                            // dictionary. Any later pass over the same PdfReader,
                                            // such as getTOCPDFLinks, no longer sees this action
                                            // as GoToR and so skips its link.
                                            actionDictionary.remove(PdfName.S);
                                        } else if (file.isDictionary()) {
                                            file = PdfReader.getPdfObjectRelease(((PdfDictionary) (file)).get(PdfName.F));
                                            if (file.isString()) {
                                                actionFilename = ((PdfString) file).toUnicodeString();
                                                NeeSUtils.log("NeeeUtils", "getPDFLinks 10", actionFilename);

                                                PdfObject actionDestination = PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.D));

                                                NeeSUtils.log("NeeeUtils", "getPDFLinks 11", actionDestination.toString());
                                                if (actionDestination.toString().indexOf("/XYZ") == -1) {
                                                    NeeSUtils.log("NeeeUtils", "getPDFLinks", "Inherit zoom problem with link " + actionFilename + "!");
                                                    neesFile.setInheritZoomError(true);
                                                }

                                                file = PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.S));

                                                NeeSUtils.log("NeeeUtils", "getPDFLinks 12", file.toString());
                                                actionDictionary.remove(PdfName.S);
                                            }
                                        }

                                        // GoToR targets face both checks, which can disagree. For
                                        // example, ..\m2\a.pdf sets the format error but counts as
                                        // relative, while C:/a.pdf passes the format test but sets
                                        // the not-relative flag.
                                        if (actionFilename != null && !NeeSUtils.isValidISO32000Link(actionFilename)) {
                                            neesFile.setHyperLinkFormatError(true);
                                        }

                                        if (actionFilename != null && !NeeSUtils.isLinkRelative(actionFilename)) {
                                            neesFile.setNotRelativeHyperLinkError(true);
                                        }

                                    }
                                } else if (PdfName.URI.equals(actionDictionary.getAsName(PdfName.S))) {
                                }

                                // Only string targets reach the list. Annotations whose action
                                // yields no name leave no trace here, even when a flag was set.
                                if (actionFilename != null) {
                                    lstInternalPDFLinks.add(actionFilename);
                                    NeeSUtils.log("NeeeUtils", "getPDFLinks 14", actionFilename.toString());

                                }
                            }
                        }
                        j++;
                    }
                }
                i++;

            }
        } catch (Exception ex) {
            // The error is logged and not rethrown. Links found before the failing annotation are
            // still returned, and the rest of the document is not scanned.
            NeeSUtils.logError("NeesUtils", "getPDFLinks", "Error!\n" + ex.getMessage(), ex);
        }

        return lstInternalPDFLinks;
    }

    /**
     * Opens the file and delegates to the reader overload. Failures while opening propagate to the
     * caller.
     */
    public static ArrayList<String> getTOCPDFLinks(String absolutepath) throws Exception {

        PdfReader reader = new PdfReader(absolutepath);
        return getTOCPDFLinks(reader);
    }

    /**
     * Uses the same page and annotation walk as getPDFLinks but only collects targets: Launch and
     * GoToR file names plus URI strings, with no flags and no zoom checks. It does not log page
     * dictionaries. Log entries still name getPDFLinks as the method, so searches in the log must
     * use that name.
     */
    public static ArrayList<String> getTOCPDFLinks(PdfReader reader) throws Exception {

        ArrayList<String> lstInternalPDFLinks = new ArrayList<String>();

        try {

            int j;

            int i = 1;
            // Pages are visited from 1 to getNumberOfPages, matching iText's 1-based numbering.
            while (i <= reader.getNumberOfPages()) {
                PdfDictionary pageDic = reader.getPageN(i);

                // Pages without annotations are skipped, exactly as in getPDFLinks.
                if (pageDic.get(PdfName.ANNOTS) != null) {
                    PdfArray annots = (PdfArray) PdfReader.getPdfObject(pageDic.get(PdfName.ANNOTS));
                    ArrayList arr = annots.getArrayList();
                    j = 0;
                    while (j < arr.size()) {
                        // Each array entry is resolved before the cast, because /Annots usually
                        // holds indirect references.
                        PdfDictionary annot = (PdfDictionary) PdfReader.getPdfObjectRelease((PdfObject) arr.get(j));
                        if (PdfName.LINK.equals(annot.get(PdfName.SUBTYPE))) {

                            String actionFilename = null;
                            PdfDictionary actionDictionary = annot.getAsDict(PdfName.A);
                            // Actions that are absent or empty give no target. Links driven by
                            // /Dest are therefore not listed here either.
                            if (actionDictionary == null || actionDictionary.length() == 0) {

                            } else {

                                if (PdfName.LAUNCH.equals(actionDictionary.getAsName(PdfName.S))) {
                                    PdfObject file = PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.F));

                                    if (file != null) {
                                        if (file.isString()) {
                                            // Launch targets are listed without any relativity or
                                            // format test, unlike in getPDFLinks.
                                            actionFilename = ((PdfString) file).toUnicodeString();

                                            NeeSUtils.log("NeeeUtils", "getPDFLinks 1", actionFilename);

                                            file = PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.S));

                                            NeeSUtils.log("NeeeUtils", "getPDFLinks 2", file.toString());

                                        } else if (file.isDictionary()) {
                                            // Only the /F entry of a file specification dictionary
                                            // is read, so a dictionary holding just /UF adds
                                            // nothing.
                                            file = PdfReader.getPdfObjectRelease(((PdfDictionary) (file)).get(PdfName.F));
                                            if (file.isString()) {
                                                actionFilename = ((PdfString) file).toUnicodeString();

                                                NeeSUtils.log("NeeeUtils", "getPDFLinks 3", actionFilename);

                                                file = PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.S));

                                                NeeSUtils.log("NeeeUtils", "getPDFLinks 4", file.toString());
                                            }
                                        }
                                    }
                                } else if (PdfName.GOTOR.equals(actionDictionary.getAsName(PdfName.S))) {
                                    PdfObject file = PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.F));
                                    NeeSUtils.log("NeeeUtils", "getPDFLinks", file.toString());
                                    if (file != null) {
                                        if (file.isString()) {
                                            actionFilename = ((PdfString) file).toUnicodeString();
                                            NeeSUtils.log("NeeeUtils", "getPDFLinks 5", actionFilename);

                                            file = PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.S));

                                            NeeSUtils.log("NeeeUtils", "getPDFLinks 6", file.toString());
                                            // Like getPDFLinks, this strips /S from the shared
                                            // action dictionary. A second pass over the same
                                            // reader no longer recognises the action as GoToR.
                                            actionDictionary.remove(PdfName.S);
                                        } else if (file.isDictionary()) {
                                            file = PdfReader.getPdfObjectRelease(((PdfDictionary) (file)).get(PdfName.F));
                                            if (file.isString()) {
                                                actionFilename = ((PdfString) file).toUnicodeString();
                                                NeeSUtils.log("NeeeUtils", "getPDFLinks 7", actionFilename);

                                                file = PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.S));

                                                NeeSUtils.log("NeeeUtils", "getPDFLinks 8", file.toString());
                                                actionDictionary.remove(PdfName.S);
                                            }
                                        }

                                    }
                                } else if (PdfName.URI.equals(actionDictionary.getAsName(PdfName.S))) {
                                    // URI actions contribute their /URI string, so TOC results can
                                    // mix web addresses with relative file names, while
                                    // getPDFLinks lists no URI targets.
                                    actionFilename = ((PdfString) PdfReader.getPdfObjectRelease(actionDictionary.get(PdfName.URI))).toUnicodeString();
                                    NeeSUtils.log("NeeeUtils", "getPDFLinks 9", actionFilename);
                                }

                                // Adds whichever branch produced a name, keeping document order
                                // and duplicates.
                                if (actionFilename != null) {
                                    lstInternalPDFLinks.add(actionFilename);
                                    NeeSUtils.log("NeeeUtils", "getPDFLinks 10", actionFilename.toString());

                                }

                            }
                        }
                        j++;
                    }
                }
                i++;

            }
        } catch (Exception ex) {
            // As in getPDFLinks, an error ends the scan early, and the partial list is returned
            // rather than an exception.
            NeeSUtils.logError("NeesUtils", "getPDFLinks", "Error!\n" + ex.getMessage(), ex);
        }

        return lstInternalPDFLinks;
    }

}

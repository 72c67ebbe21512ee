package download;

/** Local file names for downloaded URLs. */
public final class FileNames {
    private FileNames() {
    }

    /** The last path segment of the URL, e.g. "e101.pdf" for "http://host/files/pdf/e101.pdf". */
    public static String fileNameFor(String url) {
        // A URL with no slash gives the whole string; one ending in a slash gives an empty name.
        return url.substring(url.lastIndexOf('/') + 1);
    }
}

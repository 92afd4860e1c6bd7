package app.text;

/** Joins two parts of a file name, path or text. */
public final class FileNameBuilder {
    private FileNameBuilder() {
    }

    public static String build(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second) {
        return build(first, second);
    }
}

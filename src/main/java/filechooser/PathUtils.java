package filechooser;

/**
 * Joins path parts as they are given.
 */
public final class PathUtils {
    public static String combine(String... parts) {
        StringBuilder path = new StringBuilder();
        for (String part : parts) {
            path.append(part);
        }
        return path.toString();
    }
}

package app.template.blender.io;

/**
 * Helper class to concat strings
 */
public final class StringConcatHelper {

    /**
     * concat("ab", "cd") gives "abcd".
     */
    public static String concat(String s1, String s2) {
        return new StringBuilder(s1).append(s2).toString();
    }
}

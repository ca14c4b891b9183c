package com.valdenix.hcesdk.path;

/**
 * Joins three pieces of a path or text, in order, with nothing between them.
 */
public class PathJoiner {

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}

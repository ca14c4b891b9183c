/*
 * Compiles a pattern once and replaces every match in an input with fixed text.
 */
package com.valdenix.hcesdk.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A compiled pattern whose matches can be replaced by a literal text.
 */
public class RegexHelper {
    public final Pattern pattern;

    public RegexHelper(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public String replace(CharSequence input, String replacement) {
        // quoteReplacement makes dollar signs and backslashes literal, so a replacement of "$1"
        // inserts those two characters rather than group 1.
        return pattern.matcher(input).replaceAll(Matcher.quoteReplacement(replacement));
    }
}

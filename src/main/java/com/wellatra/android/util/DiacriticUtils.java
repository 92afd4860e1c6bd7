/*
 * Folds accented Latin letters to plain ASCII letters and uses that for an accent- and
 * case-insensitive substring test. removeAccents maps each precomposed accented vowel, and the
 * crossed d, to its base letter while keeping upper or lower case. containsIgnoreAccent passes
 * both strings through it before searching.
 */
package com.wellatra.android.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DiacriticUtils {
    public static boolean containsIgnoreAccent(String s, String s2) {
        String removeAccents = removeAccents(s);
        String removeAccents2 = removeAccents(s2);
        // The needle is quoted so it matches literally, and flag 2 is Pattern.CASE_INSENSITIVE, so
        // "Cà phê" contains "CA PHE" is true. Neither argument may be null, since the stripped
        // strings go straight into the regex calls.
        Matcher matcher = Pattern.compile(Pattern.quote(removeAccents2), 2).matcher(removeAccents);
        return matcher.find();
    }

    public static String removeAccents(String string) {
        if (string == null || string.isEmpty()) return string;

        // Each replaceAll swaps one accented char for one plain char across the whole string at
        // once, so the length never changes and index i stays valid. Later positions holding the
        // same char are already plain. Example: "Đà" becomes "Dà" at i=0, then "Da" at i=1. Chars
        // in no group are left as they are.
        for (int i = 0; i < string.length(); i++) {
            String accent = String.valueOf(string.charAt(i));
            if ("áàạãảăắằẵặẳâầấẩậẫ".contains(accent)) {
                string = string.replaceAll(accent, "a");
            } else if ("ÁÀẠÃẢĂẮẰẴẶẲÂẦẤẨẬẪ".contains(accent)) {
                string = string.replaceAll(accent, "A");
            } else if ("đ".contains(accent)) {
                string = string.replaceAll(accent, "d");
            } else if ("Đ".contains(accent)) {
                string = string.replaceAll(accent, "D");
            } else if ("éẹèẽẻêếềệễể".contains(accent)) {
                string = string.replaceAll(accent, "e");
            } else if ("ÉẸÈẼẺÊẾỀỆỄỂ".contains(accent)) {
                string = string.replaceAll(accent, "E");
            } else if ("íìịĩỉ".contains(accent)) {
                string = string.replaceAll(accent, "i");
            } else if ("ÍÌỊĨỈ".contains(accent)) {
                string = string.replaceAll(accent, "I");
            } else if ("óòọõỏôốồộỗổơớờởợỡ".contains(accent)) {
                string = string.replaceAll(accent, "o");
            } else if ("ÓÒỌÕỎÔỐỒỘỖỔƠỚỜỞỢỠ".contains(accent)) {
                string = string.replaceAll(accent, "O");
            } else if ("úùụũủưứừựữử".contains(accent)) {
                string = string.replaceAll(accent, "u");
            } else if ("ÚÙỤŨỦƯỨỪỰỮỬ".contains(accent)) {
                string = string.replaceAll(accent, "U");
            } else if ("ýỷỳỹỵ".contains(accent)) {
                string = string.replaceAll(accent, "y");
            } else if ("ÝỶỲỸỴ".contains(accent)) {
                string = string.replaceAll(accent, "Y");
            }
        }
        return string;
    }
}

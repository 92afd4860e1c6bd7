/*
 * Strips Vietnamese diacritics to plain ASCII letters and builds an accent- and case-insensitive
 * substring search on top of that.
 */
package com.wellatra.android.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Walks the string by index, and on meeting an accented letter replaces every occurrence of it
     * at once, so later copies are already plain when the loop reaches them. Each accented
     * character becomes one base letter, so the length and indexes stay the same; for example "Đà
     * Nẵng" becomes "Da Nang". Null or empty input is returned unchanged, and characters outside
     * these sets pass through.
     */
    public static String convertVietnameseToASCII(String vi_String) {

        if (vi_String != null && !vi_String.isEmpty()) {

            for (int i = 0; i < vi_String.length(); i++) {
                String letter = String.valueOf(vi_String.charAt(i));
                if ("áàạãảăắằẵặẳâầấẩậẫ".contains(letter)) {
                    vi_String = vi_String.replaceAll(letter, "a");
                } else if ("ÁÀẠÃẢĂẮẰẴẶẲÂẦẤẨẬẪ".contains(letter)) {
                    vi_String = vi_String.replaceAll(letter, "A");
                } else if ("đ".contains(letter)) {
                    vi_String = vi_String.replaceAll(letter, "d");
                } else if ("Đ".contains(letter)) {
                    vi_String = vi_String.replaceAll(letter, "D");
                } else if ("éẹèẽẻêếềệễể".contains(letter)) {
                    vi_String = vi_String.replaceAll(letter, "e");
                } else if ("ÉẸÈẼẺÊẾỀỆỄỂ".contains(letter)) {
                    vi_String = vi_String.replaceAll(letter, "E");
                } else if ("íìịĩỉ".contains(letter)) {
                    vi_String = vi_String.replaceAll(letter, "i");
                } else if ("ÍÌỊĨỈ".contains(letter)) {
                    vi_String = vi_String.replaceAll(letter, "I");
                } else if ("óòọõỏôốồộỗổơớờởợỡ".contains(letter)) {
                    vi_String = vi_String.replaceAll(letter, "o");
                } else if ("ÓÒỌÕỎÔỐỒỘỖỔƠỚỜỞỢỠ".contains(letter)) {
                    vi_String = vi_String.replaceAll(letter, "O");
                } else if ("úùụũủưứừựữử".contains(letter)) {
                    vi_String = vi_String.replaceAll(letter, "u");
                } else if ("ÚÙỤŨỦƯỨỪỰỮỬ".contains(letter)) {
                    vi_String = vi_String.replaceAll(letter, "U");
                } else if ("ýỷỳỹỵ".contains(letter)) {
                    vi_String = vi_String.replaceAll(letter, "y");
                } else if ("ÝỶỲỸỴ".contains(letter)) {
                    vi_String = vi_String.replaceAll(letter, "Y");
                }
            }

        }

        return vi_String;
    }

    /**
     * Reports whether keyword occurs anywhere in source once both have lost their accents,
     * ignoring case. Pattern.quote makes the keyword literal, so characters such as '.' or '(' are
     * not read as regex syntax. For example, "Hà Nội" and "ha noi" normalize to "Ha Noi" and "ha
     * noi", which match.
     */
    public static boolean compareInSensitive(String source, String keyword) {
        source = convertVietnameseToASCII(source);
        Pattern p = Pattern.compile(Pattern.quote(convertVietnameseToASCII(keyword)), Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(source);
        return m.find();
    }
}

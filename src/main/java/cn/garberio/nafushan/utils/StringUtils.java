/*
 * Converts strings to numbers with fixed fallbacks, tests text for blank or near-zero content,
 * cuts text to a display width, and joins lists. The two subString methods work as a pair. The
 * three-argument one calls the two-argument one to take each line's prefix. It then drops that
 * prefix and one line break from the remaining text before taking the next line.
 */
package cn.garberio.nafushan.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串操作工具包 StringUtils
 */
public class StringUtils {

    /**
     * Returns -1 when str is null or not an integer, unlike toInt below, which falls back to 0.
     */
    public static int String2Int(String str) {
        int value = -1;
        try {
            value = Integer.valueOf(str);
        } catch (Exception e) {
        }
        return value;
    }

    public static Integer toInt(String str) {
        Integer value = 0;
        try {
            value = Integer.valueOf(str);
        } catch (Exception e) {
        }
        return value;
    }

    public static Long toLong(String str) {
        Long value = 0L;
        try {
            value = Long.valueOf(str);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * String转float
     */
    public static Float toFloat(String str) {
        // Null or empty input skips parsing and gives 0; whitespace-only text fails in
        // Float.valueOf and also gives 0.
        Float value = 0f;
        if (str != null && str.length() > 0) {
            try {
                value = Float.valueOf(str);
            } catch (Exception e) {
            }
        }
        return value;
    }

    public static Double toDouble(String str) {
        Double value = 0D;
        try {
            value = Double.valueOf(str);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 判断字符串空
     */
    public static boolean isEmpty(String input) {
        if (input == null) {
            input = "";
        }
        // Only plain spaces are removed, not tabs or line breaks.
        input = input.replaceAll(" ", "");

        if (TextUtils.isEmpty(input)) {
            return true;
        }
        try {
            // Any number below 0.00001 counts as empty: "0", " 0.00 " and "-3" return true, while
            // "abc" and "1" return false.
            double value = Double.valueOf(input);
            return value < 0.00001;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Get top number of chars
     */
    public static String subString(String str, int charLength) {
        float width = 0;
        int estimatedTemplateSize = 0;

        // -1 means no limit; 0 or any other negative value leads to an empty result.
        if (charLength == -1) {
            charLength = Integer.MAX_VALUE;
        }

        if (str != null && charLength > 0) {
            for (int i = 0; i < str.codePointCount(0, str.length()); i++) {
                int c = str.codePointAt(str.offsetByCodePoints(0, i));
                // The limit is checked before a character is counted, so the prefix can pass
                // charLength. With charLength 2, "abcdefgh" reaches width 2.5 after five letters
                // and returns "abcde".
                if (width > charLength) {
                    break;
                } else {
                    // Printable ASCII from 33 to 127 counts half; space, control characters and
                    // anything above 127, such as CJK text, count one.
                    if (!(c <= 32 || c > 127)) {
                        width += 0.5;
                    } else if (c == 10 || c == 13) {
                        // CR or LF ends the prefix before it is counted, so the line break itself
                        // is never returned.
                        break;
                    } else {
                        width++;
                    }
                }

                // Counted in chars, as substring takes them: two for a character outside the
                // basic plane.
                estimatedTemplateSize += Character.charCount(c);
            }
        }

        if (str != null) {
            if (estimatedTemplateSize > str.length()) {
                estimatedTemplateSize = str.length();
            }
            return str.substring(0, estimatedTemplateSize);
        } else {
            return "";
        }
    }

    /**
     * Get top number of chars
     *
     * @return String format s1 - char in 1 line
     */
    public static String[] subString(String str, int line, int charLength) {
        List<String> lines = new ArrayList<String>();
        String s1;
        for (int i = 0; i < line; i++) {
            s1 = subString(str, charLength);

            // Only the last of several lines gets a trailing "." and a one-line request gets none;
            // if the text runs out first, the loop ends without it.
            if (i == (line - 1) && i > 0) {
                s1 = s1 + ".";
            }
            lines.add(s1);

            // str must not be null here.
            str = str.substring(Math.min(str.length(), s1.length()), str.length());

            // Strips one CRLF, CR or LF, so the next line does not begin with the break that ended
            // this one.
            if (str.startsWith("\r\n")) {
                str = str.substring(2, str.length());
            } else if (str.startsWith("\r")) {
                str = str.substring(1, str.length());
            } else if (str.startsWith("\n")) {
                str = str.substring(1, str.length());
            }

            if (str.length() == 0) {
                break;
            }
        }

        String[] object = new String[lines.size()];
        for (int i = 0; i < object.length; i++) {
            object[i] = lines.get(i);
        }
        return object;
    }

    /**
     * 获取字符串
     */
    public static String getString(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }


    /**
     * list 全部内容拼接为字符串
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        String result = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Null and empty entries are skipped: ["a", "", "b"] gives "a,b", and a null or
                // empty list gives "".
                if (TextUtils.isEmpty(list.get(i))) {
                    continue;
                }
                sb.append(list.get(i));
                sb.append(",");
            }
            // Drops the comma left after the last kept entry.
            result = sb.toString().length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "";
        }
        return result;
    }
}

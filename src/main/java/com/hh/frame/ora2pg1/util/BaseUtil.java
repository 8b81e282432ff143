package com.hh.frame.ora2pg1.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Name helpers shared by the converters and the caches.
 */
public class BaseUtil {
    private static final AtomicLong uniqueSeq = new AtomicLong();

    /**
     * Lower-cases the unquoted parts of an Oracle name and keeps double-quoted parts and
     * single-quoted literals as written: SCOTT."Emp".Name gives scott."Emp".name. Null gives null.
     */
    public static String toPgName(String oraName) {
        if (oraName == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(oraName.length());
        char quote = 0;
        for (char c : oraName.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                }
                sb.append(c);
            } else {
                if (c == '"' || c == '\'') {
                    quote = c;
                }
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }

    /**
     * Strips one pair of surrounding double quotes: "Emp" gives Emp. Other text is returned as is.
     */
    public static String removeStartAndEndQuote(String name) {
        if (name != null && name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }

    /**
     * A new identifier on each call in this JVM, gen1, gen2, ..., usable as is or lower-cased.
     */
    public static String getUniqueName() {
        return "gen" + uniqueSeq.incrementAndGet();
    }
}

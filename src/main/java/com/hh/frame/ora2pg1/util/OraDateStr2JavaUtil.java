/*
 * Reads a date text against an Oracle format mask in one left-to-right pass. Each mask element,
 * matched longest-first from ELEMENTS, takes the next run of letters or digits of the text after
 * any separators and sets one field. Fields the mask never names keep their defaults. After the
 * pass, DDD and SSSSS, when read, replace month-and-day and hour-minute-second. Every failure,
 * from an unknown element to leftover text or an impossible value, ends in null rather than an
 * exception.
 */
package com.hh.frame.ora2pg1.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Month;
import java.time.format.DateTimeFormatter;

/**
 * Evaluates an Oracle date text with its format mask, as TO_DATE does, to "yyyy-MM-dd HH:mm:ss".
 */
public class OraDateStr2JavaUtil {
    // Longest first, so that YYYY is not read as YY and HH24 not as HH.
    private static final String[] ELEMENTS = { "SYYYY", "YYYY", "RRRR", "YYY", "YY", "Y", "RR", "MONTH", "MON", "MM",
            "DDD", "DD", "DAY", "DY", "HH24", "HH12", "HH", "MI", "SSSSS", "SS", "A.M.", "P.M.", "AM", "PM", "FF" };

    /**
     * Missing parts default as in Oracle: the current year and month, day 1, time 00:00:00. Null
     * when the mask has an unsupported element or the text does not fit it.
     */
    public static String toJavaStr(String text, String format) {
        int currentYear = LocalDate.now().getYear();
        // A value of -1 in dayOfYear or secondOfDay means the mask had no DDD or SSSSS element.
        int year = currentYear, month = LocalDate.now().getMonthValue(), day = 1, dayOfYear = -1, hour = 0, minute = 0;
        int second = 0, secondOfDay = -1;
        Boolean pm = null;
        // Both strings are upper-cased, so month names, AM/PM and mask elements match in any case.
        String f = format.toUpperCase();
        String t = text.toUpperCase();
        int i = 0, j = 0;
        try {
            while (i < f.length()) {
                // FM and FX are skipped, so matching stays lenient either way.
                if (f.startsWith("FM", i) || f.startsWith("FX", i)) {
                    i += 2;
                    continue;
                }
                if (f.charAt(i) == '"') {
                    // Quoted text of the mask stands for the same text in the date.
                    int end = f.indexOf('"', i + 1);
                    // The text position moves past as many characters as the quoted mask text
                    // holds, without comparing them.
                    j += end - i - 1;
                    i = end + 1;
                    continue;
                }
                String el = null;
                // The first entry of ELEMENTS that starts here wins, so the array order decides
                // that MONTH is tried before MON.
                for (String e : ELEMENTS) {
                    if (f.startsWith(e, i)) {
                        el = e;
                        break;
                    }
                }
                // An unknown letter or digit, such as J, makes the mask unsupported; any other
                // character is a separator and is skipped.
                if (el == null) {
                    if (Character.isLetterOrDigit(f.charAt(i))) {
                        return null;
                    }
                    i++;
                    continue;
                }
                i += el.length();
                // Like Oracle, separators in the text need not match those of the mask.
                while (j < t.length() && !Character.isLetterOrDigit(t.charAt(j))) {
                    j++;
                }
                int start = j;
                // Word elements take the run of letters and dots. DAY and DY are read and ignored.
                // The AM and PM elements each accept either word, so mask 'HHMIAM' on text
                // '0230PM' gives an afternoon time.
                if (el.matches("MONTH|MON|DAY|DY|A\\.M\\.|P\\.M\\.|AM|PM")) {
                    while (j < t.length() && (Character.isLetter(t.charAt(j)) || t.charAt(j) == '.')) {
                        j++;
                    }
                    String word = t.substring(start, j).replace(".", "");
                    if (el.startsWith("MON")) {
                        month = -1;
                        for (Month m : Month.values()) {
                            // A full month name or its first three letters match, so JUN and JUNE
                            // both give 6. No match leaves -1, which LocalDate.of rejects, so the
                            // result is null.
                            if (m.name().equals(word) || m.name().substring(0, 3).equals(word)) {
                                month = m.getValue();
                            }
                        }
                    } else if (!el.startsWith("D")) {
                        pm = word.equals("PM") ? Boolean.TRUE : word.equals("AM") ? Boolean.FALSE : null;
                        if (pm == null) {
                            return null;
                        }
                    }
                    continue;
                }
                // Most digits each element may take: FF 9, SSSSS 5, four-digit years and RR 4, YYY
                // and DDD 3, Y 1, all others 2. For example, YYYYMMDD on eight digits splits them
                // 4, 2, 2.
                int width = el.equals("FF") ? 9 : el.equals("SSSSS") ? 5 : el.matches("S?YYYY|RRRR|RR") ? 4 : el.length() == 3 ? 3 : el.equals("Y") ? 1 : 2;
                // Reading also stops at the first non-digit, so DD on '5/3' takes only 5.
                while (j < t.length() && j - start < width && Character.isDigit(t.charAt(j))) {
                    j++;
                }
                // When no digit was read, parsing the empty string throws, and the method returns
                // null.
                int v = Integer.parseInt(t.substring(start, j));
                // RR or RRRR with one or two digits uses the century rule. With three or four
                // digits the value falls to the next branch, where base 1 takes it as the whole
                // year.
                if (el.startsWith("R") && j - start <= 2) {
                    // RR: 00-49 and 50-99 fall in the century nearest to the current year.
                    int century = currentYear / 100 + (currentYear % 100 < 50 ? (v < 50 ? 0 : -1) : (v < 50 ? 1 : 0));
                    year = century * 100 + v;
                } else if (el.contains("Y") || el.startsWith("R")) {
                    // base is the power of ten that the mask's digits cover. For YY it is 100, so
                    // 07 becomes year 07 of the current century. For YYYY, SYYYY and RRRR it is 1,
                    // so the value is the year.
                    int base = (int) Math.pow(10, el.equals("YYY") ? 3 : el.equals("YY") ? 2 : el.equals("Y") ? 1 : 0);
                    year = base == 1 ? v : currentYear / base * base + v;
                } else if (el.equals("MM")) {
                    month = v;
                } else if (el.equals("DD")) {
                    day = v;
                } else if (el.equals("DDD")) {
                    dayOfYear = v;
                } else if (el.startsWith("HH")) {
                    hour = v;
                } else if (el.equals("MI")) {
                    minute = v;
                } else if (el.equals("SS")) {
                    second = v;
                } else if (el.equals("SSSSS")) {
                    secondOfDay = v;
                }
            }
            // Any non-blank text left after the last element means the text does not fit the mask.
            if (t.substring(Math.min(j, t.length())).trim().length() != 0) {
                return null;
            }
            if (pm != null) {
                // 12-hour conversion: 12 AM gives 0, 12 PM gives 12, and 2 PM gives 14.
                hour = hour % 12 + (pm ? 12 : 0);
            }
            // LocalDate rejects impossible values, such as month 13, day 31 in April or day 366 in
            // a common year; the catch below turns that into null.
            LocalDate date = dayOfYear != -1 ? LocalDate.ofYearDay(year, dayOfYear) : LocalDate.of(year, month, day);
            LocalTime time = secondOfDay != -1 ? LocalTime.ofSecondOfDay(secondOfDay) : LocalTime.of(hour, minute, second);
            return LocalDateTime.of(date, time).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (RuntimeException e) {
            return null;
        }
    }
}

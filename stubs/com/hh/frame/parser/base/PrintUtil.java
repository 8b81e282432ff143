// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.sel.UnionEnum;
import java.util.Collection;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

/**
 * Text helpers shared by the printers of the PostgreSQL and shared nodes.
 */
public class PrintUtil {

    /** The parts that are not null or blank, separated by one space. */
    public static String words(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            String s = part == null ? "" : part.toString();
            if (StringUtils.isNotBlank(s)) {
                sb.append(sb.length() == 0 ? "" : " ").append(s);
            }
        }
        return sb.toString();
    }

    /** The prefix and the value, or "" when the value is null or blank. */
    public static String opt(String prefix, Object value) {
        String s = value == null ? null : value.toString();
        return StringUtils.isBlank(s) ? "" : prefix + s;
    }

    public static String join(Collection<?> items) {
        return items == null ? "" : StringUtils.join(items, ", ");
    }

    /** The prefix and the items separated by ", ", or "" when there is none. */
    public static String optList(String prefix, Collection<?> items) {
        return items == null || items.isEmpty() ? "" : prefix + join(items);
    }

    /** (a, b), or "" when there is none. */
    public static String parenList(Collection<?> items) {
        return optList("(", items) + (items == null || items.isEmpty() ? "" : ")");
    }

    /** The value in parentheses unless its text already is one parenthesized group; null stays null. */
    public static String paren(Object value) {
        if (value == null) {
            return null;
        }
        String s = value.toString();
        boolean group = s.startsWith("(") && s.endsWith(")");
        int depth = 0;
        char quote = 0;
        for (int i = 0; group && i < s.length() - 1; i++) {
            char c = s.charAt(i);
            if (quote != 0) {
                quote = c == quote ? 0 : quote;
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == '(') {
                depth++;
            } else if (c == ')' && --depth == 0) {
                group = false;
            }
        }
        return group ? s : "(" + s + ")";
    }

    /** The enum constant's name with "_" as a space (UNION_ALL gives UNION ALL). */
    public static String kw(Enum<?> e) {
        return e == null ? null : e.name().replace('_', ' ');
    }

    public static <T> T at(List<T> list, int i) {
        return list != null && i < list.size() ? list.get(i) : null;
    }

    /**
     * A query block inside a set-operation chain: level "(" before it and end ")" after it. With
     * set operations the block is closed before them and the tail (ORDER BY ...) follows them;
     * without, the tail stays inside the parentheses.
     */
    public static String block(Integer level, Integer end, String core, List<UnionEnum> types,
                               List<? extends AbsStmt> sets, String tail) {
        String open = StringUtils.repeat('(', level == null ? 0 : level);
        String close = StringUtils.repeat(')', end == null ? 0 : end);
        if (sets == null || sets.isEmpty()) {
            return open + core + tail + close;
        }
        StringBuilder sb = new StringBuilder(open).append(core).append(close);
        for (int i = 0; i < sets.size(); i++) {
            sb.append(' ').append(words(kw(at(types, i)), sets.get(i)));
        }
        return sb.append(tail).toString();
    }
}

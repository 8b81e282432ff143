// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Splits Oracle SQL and PL/SQL text into tokens. Whitespace, line comments and block comments
 * are dropped; literals and quoted names keep their quotes, words keep their case.
 */
class OraLexer {
    static final char WORD = 'W', QUOTED = 'Q', STR = 'S', NUM = 'N', BIND = 'B', OP = 'O', EOF = 'E';
    private static final String[] OPS2 = {":=", "=>", "||", "!=", "<>", "^=", "<=", ">=", "..", "<<", ">>"};

    static class Tok {
        final char kind;
        final String text;
        final int line, start;
        /** A "/" standing alone on its line: the SQL*Plus terminator, not a division. */
        final boolean alone;

        Tok(char kind, String text, int line, int start, boolean alone) {
            this.kind = kind;
            this.text = text;
            this.line = line;
            this.start = start;
            this.alone = alone;
        }
    }

    /** A syntax error naming the line and the text from the given position to the end of its line. */
    static Exception error(String s, int line, int at) {
        if (at >= s.length()) return new Exception("line " + line + ": syntax error, unexpected end of text");
        int e = s.indexOf('\n', at);
        String text = s.substring(at, e < 0 ? s.length() : e).trim();
        return new Exception("line " + line + ": syntax error at \"" + StringUtils.abbreviate(text, 60) + "\"");
    }

    static List<Tok> lex(String s) throws Exception {
        List<Tok> toks = new ArrayList<Tok>();
        int n = s.length(), i = 0, line = 1;
        while (i < n) {
            char c = s.charAt(i);
            int st = i, ln = line;
            char kind = OP;
            if (c == '\n') {
                line++;
                i++;
                continue;
            } else if (Character.isWhitespace(c)) {
                i++;
                continue;
            } else if (s.startsWith("--", i)) {
                while (i < n && s.charAt(i) != '\n') i++;
                continue;
            } else if (s.startsWith("/*", i)) {
                int e = s.indexOf("*/", i + 2);
                if (e < 0) throw error(s, line, i);
                for (; i < e; i++) if (s.charAt(i) == '\n') line++;
                i = e + 2;
                continue;
            } else if ((c == 'q' || c == 'Q') && i + 2 < n && s.charAt(i + 1) == '\'') {
                char d = s.charAt(i + 2);
                int k = "[{(<".indexOf(d);
                int e = s.indexOf((k < 0 ? d : "]})>".charAt(k)) + "'", i + 3);
                if (e < 0) throw error(s, line, i);
                for (; i < e; i++) if (s.charAt(i) == '\n') line++;
                i = e + 2;
                kind = STR;
            } else if (c == '\'' || (c == 'n' || c == 'N') && i + 1 < n && s.charAt(i + 1) == '\'') {
                i = s.indexOf('\'', i) + 1;
                while (true) {
                    if (i >= n) throw error(s, ln, st);
                    char d = s.charAt(i++);
                    if (d == '\n') line++;
                    if (d == '\'' && (i >= n || s.charAt(i) != '\'')) break;
                    if (d == '\'') i++;
                }
                kind = STR;
            } else if (c == '"') {
                int e = s.indexOf('"', i + 1);
                if (e < 0) throw error(s, line, i);
                i = e + 1;
                kind = QUOTED;
            } else if (Character.isLetter(c) || c == '_' || c == ':' && i + 1 < n && Character.isLetterOrDigit(s.charAt(i + 1))) {
                i++;
                while (i < n && (Character.isLetterOrDigit(s.charAt(i)) || "_$#".indexOf(s.charAt(i)) >= 0)) i++;
                kind = c == ':' ? BIND : WORD;
            } else if (Character.isDigit(c) || c == '.' && i + 1 < n && Character.isDigit(s.charAt(i + 1))
                    && (toks.isEmpty() || toks.get(toks.size() - 1).kind == OP && !toks.get(toks.size() - 1).text.equals(")"))) {
                while (i < n && Character.isDigit(s.charAt(i))) i++;
                if (i + 1 < n && s.charAt(i) == '.' && s.charAt(i + 1) != '.') {
                    i++;
                    while (i < n && Character.isDigit(s.charAt(i))) i++;
                }
                if (i + 1 < n && (s.charAt(i) == 'e' || s.charAt(i) == 'E')
                        && (Character.isDigit(s.charAt(i + 1)) || "+-".indexOf(s.charAt(i + 1)) >= 0 && i + 2 < n && Character.isDigit(s.charAt(i + 2)))) {
                    i += 2;
                    while (i < n && Character.isDigit(s.charAt(i))) i++;
                }
                kind = NUM;
            } else {
                i++;
                for (String op : OPS2) {
                    if (s.startsWith(op, st)) {
                        i = st + 2;
                        break;
                    }
                }
            }
            String text = s.substring(st, i);
            boolean alone = text.equals("/") && s.substring(s.lastIndexOf('\n', st) + 1, st).trim().isEmpty()
                    && s.substring(i, s.indexOf('\n', i) < 0 ? n : s.indexOf('\n', i)).trim().isEmpty();
            toks.add(new Tok(kind, text, ln, st, alone));
        }
        toks.add(new Tok(EOF, "", line, n, false));
        return toks;
    }
}

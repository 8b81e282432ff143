/*
 * Loads the PostgreSQL built-in function table once from a tab-separated resource and answers
 * lookups by name and argument count. Each non-blank line not starting with # becomes a row. Its
 * columns are schema, name, argument count or *, return type, and comma-separated parameter types.
 * getPgFunInfo returns the first matching row in file order.
 */
package com.hh.frame.ora2pg1.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * PostgreSQL built-in functions, read from pg_sys_fun.tsv beside this class.
 */
public class PgSysFunUtil {
    private static List<String[]> funList;

    /**
     * synchronized, so concurrent first calls load the file once; funList is set only after the
     * whole file has been read.
     */
    private static synchronized List<String[]> getFunList() throws Exception {
        if (funList == null) {
            List<String[]> list = new ArrayList<String[]>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(PgSysFunUtil.class.getResourceAsStream("pg_sys_fun.tsv"), "UTF-8"));
            try {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (StringUtils.isNotBlank(line) && !line.startsWith("#")) {
                        // The -1 limit keeps trailing empty columns, so a row with no parameter
                        // types still has an index 4.
                        list.add(line.split("\t", -1));
                    }
                }
            } finally {
                reader.close();
            }
            funList = list;
        }
        return funList;
    }

    /**
     * Null when schema.name (any schema when null) takes no argSize arguments. Else {schema,
     * name, return type, parameter types}: one comma-separated entry per argument, " " where no
     * cast applies (so that String.split keeps every entry).
     */
    public static List<String> getPgFunInfo(String schema, String name, int argSize) throws Exception {
        for (String[] fun : getFunList()) {
            // A * count marks a variadic row, which matches any argument count; other rows need an
            // equal count.
            boolean variadic = fun[2].equals("*");
            if (fun[1].equalsIgnoreCase(name) && (schema == null || fun[0].equalsIgnoreCase(schema))
                    && (variadic || Integer.parseInt(fun[2]) == argSize)) {
                List<String> types = new ArrayList<String>(Arrays.asList(fun[4].split(",", -1)));
                // Pads to argSize with " ". For types 'int,,text' and argSize 4 the list becomes
                // int, " ", text, " "; subList cuts any entries beyond argSize.
                for (int i = 0; i < argSize; i++) {
                    if (i >= types.size()) {
                        types.add(" ");
                    } else if (types.get(i).isEmpty()) {
                        types.set(i, " ");
                    }
                }
                return new ArrayList<String>(Arrays.asList(fun[0], fun[1], fun[3], StringUtils.join(types.subList(0, argSize), ",")));
            }
        }
        return null;
    }
}

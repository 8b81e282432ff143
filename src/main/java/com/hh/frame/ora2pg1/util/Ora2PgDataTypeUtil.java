/*
 * Turns Oracle type text into PostgreSQL type text. The static block fills a name map from rows
 * whose first entry is the PostgreSQL type. ora2Pg splits off a trailing NULL or NOT NULL, handles
 * a [] suffix by recursion, and normalises case and spacing. It then tries INTERVAL, then
 * TIMESTAMP, then the name map, and adds the suffix back. A precision above 6 or BFILE adds a
 * warning when a list is given.
 */
package com.hh.frame.ora2pg1.util;

import com.hh.frame.ora2pg1.ConverBean;
import com.hh.frame.ora2pg1.ConvertEnum;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Oracle built-in type text to PostgreSQL type text. Other types come back unchanged, and a
 * trailing NOT NULL or NULL is kept after the mapped type.
 */
public class Ora2PgDataTypeUtil {
    /**
     * The lazy first group and the required whitespace let group 2 take all of NOT NULL, not only
     * NULL.
     */
    private static final Pattern NULL_SUFFIX = Pattern.compile("(?i)^(.*?)\\s+((?:NOT\\s+)?NULL)\\s*$");
    /**
     * Runs on normalised upper-case text: "NUMBER(10,2)" gives NUMBER and "10,2"; nested
     * parentheses do not match.
     */
    private static final Pattern TYPE = Pattern.compile("^([A-Z][A-Z0-9_. ]*)(?:\\(([^()]*)\\))?$");
    private static final Pattern TIMESTAMP = Pattern.compile("^TIMESTAMP(?:\\((\\d+)\\))?( WITH (?:LOCAL )?TIME ZONE)?$");
    /**
     * Group 3 is the fractional-second precision; the leading precision is dropped.
     */
    private static final Pattern INTERVAL = Pattern.compile("^INTERVAL (YEAR|DAY)(?:\\(\\d+\\))? TO (MONTH|SECOND)(?:\\((\\d+)\\))?$");
    private static final Set<String> NUM_TYPES = new HashSet<String>(Arrays.asList("numeric", "decimal", "integer",
            "int", "int2", "int4", "int8", "smallint", "bigint", "real", "double precision", "float", "float4", "float8"));
    // Oracle type name -> PostgreSQL type; numeric, varchar and char keep the length or precision.
    private static final Map<String, String> TYPES = new HashMap<String, String>();

    static {
        String[][] types = { { "numeric", "NUMBER", "NUMERIC", "DECIMAL", "DEC", "FLOAT" },
                { "integer", "INTEGER", "INT", "PLS_INTEGER", "BINARY_INTEGER", "SIMPLE_INTEGER", "NATURAL", "NATURALN",
                        "POSITIVE", "POSITIVEN", "SIGNTYPE" },
                { "smallint", "SMALLINT" }, { "real", "REAL", "BINARY_FLOAT" },
                { "double precision", "DOUBLE PRECISION", "BINARY_DOUBLE" },
                { "varchar", "VARCHAR2", "NVARCHAR2", "VARCHAR", "STRING", "CHARACTER VARYING", "CHAR VARYING", "NCHAR VARYING" },
                { "char", "CHAR", "NCHAR", "CHARACTER" }, { "text", "LONG", "CLOB", "NCLOB" },
                { "bytea", "BLOB", "RAW", "LONG RAW", "BFILE" }, { "timestamp(0)", "DATE" }, { "boolean", "BOOLEAN" },
                { "refcursor", "SYS_REFCURSOR", "REF CURSOR" }, { "xml", "XMLTYPE", "SYS.XMLTYPE" }, { "tid", "ROWID", "UROWID" } };
        for (String[] t : types) {
            for (int i = 1; i < t.length; i++) {
                TYPES.put(t[i], t[0]);
            }
        }
    }

    public static String ora2Pg(String oraType) {
        return ora2Pg(oraType, null);
    }

    /**
     * Splits "VARCHAR2(10) NOT NULL" into {"VARCHAR2(10)", " NOT NULL"}; the suffix is "" when
     * there is none.
     */
    static String[] splitNullSuffix(String type) {
        Matcher m = NULL_SUFFIX.matcher(type.trim());
        if (m.matches()) {
            // The suffix is upper-cased with its spaces collapsed, so "not   null" gives " NOT
            // NULL".
            return new String[] { m.group(1).trim(), " " + m.group(2).toUpperCase().replaceAll("\\s+", " ") };
        }
        return new String[] { type.trim(), "" };
    }

    /**
     * Adds a WARNING to converBeanList (when given) for a type that loses information.
     */
    static String ora2Pg(String oraType, List<ConverBean> converBeanList) {
        if (StringUtils.isBlank(oraType)) {
            return oraType;
        }
        String[] parts = splitNullSuffix(oraType);
        String core = parts[0];
        if (core.endsWith("[]")) {
            // "NUMBER(5)[] NOT NULL" maps the element type and gives "numeric(5)[] NOT NULL".
            return ora2Pg(core.substring(0, core.length() - 2), converBeanList) + "[]" + parts[1];
        }
        // "varchar2 ( 10 char )" becomes "VARCHAR2(10 CHAR)", so the patterns need no optional
        // spaces.
        String u = core.toUpperCase().replaceAll("\\s+", " ").replaceAll(" ?([(,]) ?", "$1").replace(" )", ")");
        String pg = null;
        int precision = -1;
        Matcher m;
        if ((m = INTERVAL.matcher(u)).matches()) {
            precision = m.group(3) == null ? -1 : Integer.parseInt(m.group(3));
            // "INTERVAL DAY(3) TO SECOND(9)" gives "interval day to second(6)" and a warning,
            // since 9 is above 6.
            pg = "interval " + m.group(1).toLowerCase() + " to " + m.group(2).toLowerCase()
                    + (precision < 0 ? "" : "(" + Math.min(precision, 6) + ")");
        } else if ((m = TIMESTAMP.matcher(u)).matches()) {
            precision = m.group(1) == null ? -1 : Integer.parseInt(m.group(1));
            // WITH LOCAL TIME ZONE also maps to with time zone.
            pg = "timestamp" + (precision < 0 ? "" : "(" + Math.min(precision, 6) + ")")
                    + (m.group(2) == null ? "" : " with time zone");
        } else if ((m = TYPE.matcher(u)).matches() && TYPES.containsKey(m.group(1))) {
            pg = TYPES.get(m.group(1));
            // Only numeric, varchar and char keep their arguments. FLOAT's precision is dropped,
            // and so is a lone "*", so NUMBER(*) gives plain numeric.
            if (m.group(2) != null && StringUtils.equalsAny(pg, "numeric", "varchar", "char") && !m.group(1).equals("FLOAT")
                    && !m.group(2).equals("*")) {
                // "VARCHAR2(10 CHAR)" gives varchar(10), and "NUMBER(*,2)" gives numeric(38,2).
                pg += "(" + m.group(2).replaceAll(" (BYTE|CHAR)", "").replace("*", "38") + ")";
            }
        }
        if (pg == null) {
            // An unmapped type is returned as written, not in its normalised form.
            return core + parts[1];
        }
        String warn = precision > 6 ? "pg时间精度最大为6" : u.equals("BFILE") ? "pg不支持BFILE类型,转为bytea" : null;
        if (warn != null && converBeanList != null) {
            converBeanList.add(new ConverBean(ConvertEnum.WARNING, warn, oraType, pg + parts[1]));
        }
        return pg + parts[1];
    }

    /**
     * True for the PostgreSQL number types, with or without precision.
     */
    public static boolean isPgNumType(String pgType) {
        // Everything from the first parenthesis on is cut, so "numeric(10,2)" is tested as
        // numeric.
        return pgType != null && NUM_TYPES.contains(pgType.toLowerCase().replaceAll("\\(.*", "").trim());
    }
}

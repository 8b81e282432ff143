package com.hh.frame.ora2pg1.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Variables and parameters of the routine being converted, with their types (the Oracle type text
 * as declared, or a PostgreSQL type for generated declarations), keyed by the unquoted name in
 * lower case.
 */
public class OraVarCacheUtil {
    private static Map<String, String> funOrProVarMap = new HashMap<String, String>();

    private static String key(String name) {
        return name == null ? null : BaseUtil.removeStartAndEndQuote(name.trim()).toLowerCase();
    }

    /**
     * A later declaration of the same name replaces the type.
     */
    public static void addFunOrProVar(String name, String dataType) {
        funOrProVarMap.put(key(name), dataType);
    }

    public static String getVarType(String name) {
        return funOrProVarMap.get(key(name));
    }

    public static boolean isFunOrProVar(String name) {
        return funOrProVarMap.containsKey(key(name));
    }

    /**
     * True when the variable's type is a collection type of the caches or already a PostgreSQL
     * array type.
     */
    public static boolean isAarryVar(String name) {
        String type = getVarType(name);
        return type != null && (type.trim().endsWith("[]") || OraOtherCacheUtil.isAarryType(type.trim()));
    }

    public static Map<String, String> getFunOrProVarMap() {
        return new HashMap<String, String>(funOrProVarMap);
    }

    public static void setFunOrProVarMap(Map<String, String> map) {
        funOrProVarMap = map;
    }

    public static void clearFunOrProVarMap() {
        funOrProVarMap.clear();
    }
}

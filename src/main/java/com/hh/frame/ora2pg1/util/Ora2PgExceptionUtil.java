package com.hh.frame.ora2pg1.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Oracle exception names to PostgreSQL condition names, for WHEN handlers and RAISE.
 */
public class Ora2PgExceptionUtil {
    private static final Map<String, String> EXCEPTIONS = new HashMap<String, String>();

    static {
        String[] pairs = { "OTHERS", "others", "NO_DATA_FOUND", "no_data_found", "TOO_MANY_ROWS", "too_many_rows",
                "ZERO_DIVIDE", "division_by_zero", "DUP_VAL_ON_INDEX", "unique_violation", "VALUE_ERROR", "data_exception",
                "INVALID_NUMBER", "invalid_text_representation", "INVALID_CURSOR", "invalid_cursor_state",
                "CURSOR_ALREADY_OPEN", "duplicate_cursor", "CASE_NOT_FOUND", "case_not_found", "ACCESS_INTO_NULL",
                "null_value_not_allowed", "COLLECTION_IS_NULL", "null_value_not_allowed", "SELF_IS_NULL",
                "null_value_not_allowed", "SUBSCRIPT_BEYOND_COUNT", "array_subscript_error", "SUBSCRIPT_OUTSIDE_LIMIT",
                "array_subscript_error", "ROWTYPE_MISMATCH", "datatype_mismatch", "SYS_INVALID_ROWID",
                "invalid_text_representation", "TIMEOUT_ON_RESOURCE", "lock_not_available", "STORAGE_ERROR",
                "out_of_memory", "PROGRAM_ERROR", "internal_error", "LOGIN_DENIED", "invalid_password", "NOT_LOGGED_ON",
                "connection_does_not_exist" };
        for (int i = 0; i < pairs.length; i += 2) {
            EXCEPTIONS.put(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * Any other name is a user-declared exception, raised as RAISE EXCEPTION 'name' (SQLSTATE
     * P0001), so it maps to raise_exception, the condition that catches it.
     */
    public static String getOra2PgExceptionKey(String oraName) {
        String pgName = EXCEPTIONS.get(oraName.trim().toUpperCase());
        return pgName == null ? "raise_exception" : pgName;
    }
}

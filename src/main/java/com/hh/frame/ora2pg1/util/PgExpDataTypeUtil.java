/*
 * Infers the PostgreSQL type of a converted expression from its node class. A forced type comes
 * first. For a variable node, a literal's form decides, else the cached variable type. Date,
 * interval and extract nodes have fixed types, and a cast gives its target. A one-element group
 * gives its element's type. Functions take their return type from the routine cache, else from the
 * system function table. Each type found passes through simpleType, so callers compare against a
 * small set of plain names.
 */
package com.hh.frame.ora2pg1.util;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.exp.AbsGroupListExp;
import com.hh.frame.parser.hh.exp.PgCastExp;
import com.hh.frame.parser.hh.exp.PgDateExp;
import com.hh.frame.parser.hh.exp.PgExtractExp;
import com.hh.frame.parser.hh.exp.PgFunExp;
import com.hh.frame.parser.hh.exp.PgIntervalExp;
import com.hh.frame.parser.hh.exp.PgTimestampExp;
import com.hh.frame.parser.hh.exp.PgVarExp;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The PostgreSQL type of a converted expression where it can be known, as a plain name without
 * length ("numeric", "varchar", "timestamp", "interval", "text", "integer", ...), else null.
 */
public class PgExpDataTypeUtil {

    public static String getPgExpType(AbsExp exp) throws Exception {
        if (exp == null) {
            return null;
        }
        // A type already forced on the node, as a ::cast sets it, wins over anything the node's
        // form suggests.
        if (StringUtils.isNotBlank(exp.getForceType())) {
            return simpleType(exp.getForceType());
        }
        if (exp instanceof PgVarExp) {
            String value = StringUtils.trimToEmpty(((PgVarExp) exp).getValue());
            // Single-quoted and dollar-quoted literals are strings, then number and boolean
            // literals are checked; any other value is looked up as a routine variable.
            if (value.startsWith("'") || value.startsWith("$$")) {
                return "varchar";
            } else if (CommonUtil.isNumber(value)) {
                return "numeric";
            } else if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
                return "boolean";
            }
            String oraType = OraVarCacheUtil.getVarType(value);
            // The cached type text passes through ora2PgType before it is normalised.
            return oraType == null ? null : simpleType(Ora2PgTypeDefUtil.ora2PgType(null, oraType, null));
        } else if (exp instanceof PgDateExp || exp instanceof PgTimestampExp) {
            return "timestamp";
        } else if (exp instanceof PgIntervalExp) {
            return "interval";
        } else if (exp instanceof PgExtractExp) {
            return "numeric";
        } else if (exp instanceof PgCastExp) {
            AbsExp toExp = ((PgCastExp) exp).getToExp();
            return toExp == null ? null : simpleType(toExp.toString());
        } else if (exp instanceof AbsGroupListExp && ((AbsGroupListExp) exp).getSubExps().size() == 1) {
            return getPgExpType(((AbsGroupListExp) exp).getSubExps().get(0));
        } else if (exp instanceof PgFunExp && ((PgFunExp) exp).getName() != null) {
            // 自定义函数的返回类型,否则查系统函数
            String name = ((PgFunExp) exp).getName().trim();
            // Return types cached for the converted routines come first. Otherwise the name is
            // split at its first dot into schema and function and looked up with the call's
            // argument count.
            String type = OraOtherCacheUtil.getFunReturnPgType(name);
            if (type == null) {
                int argSize = ((PgFunExp) exp).getArguments() == null ? 0 : ((PgFunExp) exp).getArguments().size();
                List<String> info = name.indexOf('.') == -1 ? PgSysFunUtil.getPgFunInfo(null, name, argSize)
                        : PgSysFunUtil.getPgFunInfo(StringUtils.substringBefore(name, "."), StringUtils.substringAfter(name, "."), argSize);
                // Index 2 of the list from getPgFunInfo is the return type.
                type = info == null ? null : info.get(2);
            }
            return simpleType(type);
        }
        return null;
    }

    /**
     * varchar(10) gives varchar; every timestamp and date type gives timestamp (Oracle dates are
     * timestamps here), every interval type interval; record and %TYPE give null.
     */
    private static String simpleType(String pgType) {
        if (StringUtils.isBlank(pgType) || pgType.contains("%")) {
            return null;
        }
        // Drops any suffix that splitNullSuffix separates, and every parenthesised part.
        // 'timestamp(6) with time zone' becomes 'timestamp with time zone' and then 'timestamp';
        // 'numeric(10,2)' becomes 'numeric'.
        String type = Ora2PgDataTypeUtil.splitNullSuffix(pgType)[0].toLowerCase().replaceAll("\\s*\\([^)]*\\)", "").trim();
        if (type.startsWith("timestamp") || type.equals("date")) {
            return "timestamp";
        } else if (type.startsWith("interval")) {
            return "interval";
        } else if (type.equals("character varying")) {
            return "varchar";
        }
        return type.equals("record") ? null : type;
    }
}

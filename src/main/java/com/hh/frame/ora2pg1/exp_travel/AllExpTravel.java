package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.ora2pg1.Ora2PgVar;
import com.hh.frame.ora2pg1.util.CommonUtil;
import com.hh.frame.ora2pg1.util.OraVarCacheUtil;
import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.exp.BaseOver;
import com.hh.frame.parser.base.sel.OrderBy;
import com.hh.frame.parser.ora.exp.CastExp;
import com.hh.frame.parser.ora.exp.OraAnalyticFunExp;
import com.hh.frame.parser.ora.exp.OraVarExp;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Visits every place of an Oracle expression that can hold a column. Unlike BaseExpTravel it also
 * visits every ORDER BY of an analytic function, never moves a KEEP ordering, and skips the target
 * type of CAST.
 */
public class AllExpTravel extends BaseExpTravel {
    private static final List<String> KEY_WORDS = Arrays.asList("LEVEL", "CONNECT_BY_ISLEAF", "CONNECT_BY_ISCYCLE", "*");
    private static final String NAME = "(?:\"[^\"]*\"|[A-Za-z_][\\w$#]*)";
    // The qualifier of the first dotted name in a text: s.t.c gives s.t, to_char(c.b) gives c.
    private static final Pattern PREFIX = Pattern.compile("(" + NAME + "(?:\\." + NAME + ")*)\\." + NAME);

    @Override
    protected void castExpTravel(CastExp exp, AbsExp parentExp) {
        expTravel(exp.getFromExp(), exp);
    }

    @Override
    protected void analyticFunExpTravel(OraAnalyticFunExp exp, AbsExp parentExp) {
        for (Argument argument : exp.getArguments()) {
            argumentTravel(argument, exp);
        }
        BaseOver over = exp.getOver();
        if (over != null) {
            if (over.getPtExps() != null) {
                expListTravel(over.getPtExps(), exp);
            }
            orderByTravel(over.getOrderBy(), exp);
        }
        if (exp.getKeep() != null) {
            orderByTravel(exp.getKeep().getOrderBy(), exp);
        }
        if (exp.getWithinGroup() != null) {
            orderByTravel(exp.getWithinGroup().getOrderBy(), exp);
        }
    }

    private void orderByTravel(OrderBy orderBy, AbsExp parentExp) {
        if (orderBy != null) {
            expListTravel(orderBy.getExps(), parentExp);
        }
    }

    /**
     * A column reference, which may take a table prefix: not a constant, a pseudo column, a
     * sequence value, or a variable of the routine (bare or as the record before the dot).
     */
    protected static boolean isColumn(OraVarExp exp) {
        String value = exp.getValue().toUpperCase();
        return !CommonUtil.isContantsVarExp(exp) && !KEY_WORDS.contains(value) && Ora2PgVar.getVarPgMappingValue(value) == null
                && !value.endsWith(".NEXTVAL") && !value.endsWith(".CURRVAL")
                && !OraVarCacheUtil.isFunOrProVar(StringUtils.substringBefore(exp.getValue(), "."));
    }

    /**
     * The value with its table prefix (all before the last dot outside quotes) replaced by prefix,
     * or removed when prefix is null.
     */
    protected static void setPrefix(OraVarExp exp, String prefix) {
        String value = exp.getValue();
        int dot = value.endsWith("\"") ? value.lastIndexOf('"', value.length() - 2) - 1 : value.lastIndexOf('.');
        value = dot < 0 ? value : value.substring(dot + 1);
        exp.setValue(prefix == null ? value : prefix + "." + value);
    }

    protected static String prefixOf(String text) {
        Matcher m = PREFIX.matcher(text);
        return m.find() ? m.group(1) : null;
    }
}

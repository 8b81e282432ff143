package com.hh.frame.ora2pg1.util;

import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.hh.exp.PgFunExp;
import com.hh.frame.parser.hh.exp.PgVarExp;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * TO_CHAR(x) as x::varchar; TO_CHAR(x, 'mask'[, nls]) as to_char(x, 'mask') with the Oracle-only
 * mask elements replaced (RR, RRRR, SYYYY, FF, FF7-9, TZR, TZD). The NLS argument is dropped.
 */
public class ToCharFunUtil {
    private static final String[][] MASKS = { { "(?i)RRRR|SYYYY", "YYYY" }, { "(?i)RR", "YY" },
            { "(?i)FF(?![1-6])[7-9]?", "US" }, { "(?i)TZ[RD]", "TZ" } };

    public static AbsExp toPgToCharFun(List<Argument> pgArgs) {
        if (pgArgs.size() == 1) {
            return cast(pgArgs.get(0).getExp(), "varchar");
        }
        AbsExp mask = pgArgs.get(1).getExp();
        if (mask instanceof PgVarExp && ((PgVarExp) mask).getValue().startsWith("'")) {
            // Text in double quotes is literal text of the mask and stays as it is.
            String[] parts = ((PgVarExp) mask).getValue().split("\"", -1);
            for (int i = 0; i < parts.length; i += 2) {
                for (String[] m : MASKS) {
                    parts[i] = parts[i].replaceAll(m[0], m[1]);
                }
            }
            ((PgVarExp) mask).setValue(StringUtils.join(parts, "\""));
        }
        PgFunExp funExp = new PgFunExp();
        funExp.setName("to_char");
        funExp.setArguments(new ArrayList<Argument>(pgArgs.subList(0, 2)));
        return funExp;
    }

    /**
     * exp::type; an expression that already has a cast is wrapped first: (x::numeric)::varchar.
     */
    static AbsExp cast(AbsExp exp, String type) {
        if (StringUtils.isNotBlank(exp.getForceType())) {
            exp = new PgVarExp(exp.toString());
        }
        exp.setForceType(type);
        return exp;
    }
}

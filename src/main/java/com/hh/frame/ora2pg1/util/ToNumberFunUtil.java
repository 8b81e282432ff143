/*
 * Rewrites Oracle TO_NUMBER as a numeric cast or a to_number call, using PgExpDataTypeUtil to
 * decide whether the value must first become text.
 */
package com.hh.frame.ora2pg1.util;

import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.hh.exp.PgFunExp;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * TO_NUMBER(x) as x::numeric; TO_NUMBER(x, 'mask'[, nls]) as to_number(x, 'mask') with x as text.
 * The NLS argument is dropped.
 */
public class ToNumberFunUtil {

    public static AbsExp toPgToNumberFun(List<Argument> pgArgs) throws Exception {
        AbsExp exp = pgArgs.get(0).getExp();
        if (pgArgs.size() == 1) {
            return ToCharFunUtil.cast(exp, "numeric");
        }
        // A value of known non-text type, such as numeric n, becomes n::text. A string or a value
        // of unknown type is passed unchanged. subList drops any argument after the mask.
        String type = PgExpDataTypeUtil.getPgExpType(exp);
        if (type != null && !StringUtils.equalsAnyIgnoreCase(type, "varchar", "text", "char", "bpchar")) {
            pgArgs.get(0).setExp(ToCharFunUtil.cast(exp, "text"));
        }
        PgFunExp funExp = new PgFunExp();
        funExp.setName("to_number");
        funExp.setArguments(new ArrayList<Argument>(pgArgs.subList(0, 2)));
        return funExp;
    }
}

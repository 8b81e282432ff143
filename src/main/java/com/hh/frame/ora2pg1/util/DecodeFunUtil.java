package com.hh.frame.ora2pg1.util;

import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.hh.exp.PgCaseExp;
import com.hh.frame.parser.hh.exp.PgCmpExp;
import com.hh.frame.parser.hh.exp.PgReturnNullExp;
import com.hh.frame.parser.hh.exp.PgVarExp;
import com.hh.frame.parser.ora.exp.NullExp;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * DECODE(x, s1, r1, s2, r2, ..., d) as CASE WHEN x = s1 THEN r1 ... ELSE d END, where NULL
 * matches NULL as in Oracle.
 */
public class DecodeFunUtil {

    public static AbsExp toPgDecodeFun(List<Argument> pgArgs) throws Exception {
        AbsExp exp = pgArgs.get(0).getExp();
        PgCaseExp caseExp = new PgCaseExp();
        // Oracle compares in the type of the first search value and returns the type of the
        // first result, so differing known types are cast to those.
        String searchType = pgArgs.size() > 1 ? PgExpDataTypeUtil.getPgExpType(pgArgs.get(1).getExp()) : null;
        String resultType = pgArgs.size() > 2 ? PgExpDataTypeUtil.getPgExpType(pgArgs.get(2).getExp()) : null;
        String expType = PgExpDataTypeUtil.getPgExpType(exp);
        if (searchType != null && !searchType.equalsIgnoreCase(expType)) {
            exp.setForceType(searchType);
        }
        for (int i = 1; i < pgArgs.size(); i += 2) {
            if (i + 1 == pgArgs.size()) {
                caseExp.setElseExp(castTo(pgArgs.get(i).getExp(), resultType));
                break;
            }
            AbsExp search = castTo(pgArgs.get(i).getExp(), searchType);
            // NULL ('' is NULL in Oracle) matches a NULL x.
            if (search instanceof PgReturnNullExp || search instanceof PgVarExp
                    && StringUtils.equalsAnyIgnoreCase(((PgVarExp) search).getValue(), "null", "''")) {
                NullExp nullExp = new NullExp();
                nullExp.setExp(exp);
                caseExp.addWhenExp(nullExp);
            } else {
                // A constant is never NULL; anything else may be, and then matches a NULL x.
                PgCmpExp cmpExp = new PgCmpExp();
                cmpExp.setlExp(exp);
                cmpExp.setCmpOpr(CommonUtil.isContantsVarExp(search) ? "=" : "IS NOT DISTINCT FROM");
                cmpExp.setrExp(search);
                caseExp.addWhenExp(cmpExp);
            }
            caseExp.addThenExp(castTo(pgArgs.get(i + 1).getExp(), resultType));
        }
        return caseExp;
    }

    private static AbsExp castTo(AbsExp exp, String type) throws Exception {
        String expType = PgExpDataTypeUtil.getPgExpType(exp);
        if (type != null && expType != null && !type.equalsIgnoreCase(expType)) {
            exp.setForceType(type);
        }
        return exp;
    }
}

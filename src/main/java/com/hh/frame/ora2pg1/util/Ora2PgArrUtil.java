package com.hh.frame.ora2pg1.util;

import com.hh.frame.ora2pg1.ConverBean;
import com.hh.frame.ora2pg1.ConvertEnum;
import com.hh.frame.ora2pg1.Ora2PgVar;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.hh.create.PgCreate;
import com.hh.frame.parser.hh.exp.PgVarExp;
import com.hh.frame.parser.hh.stmt.PgAssignStmt;
import com.hh.frame.parser.hh.stmt.PgForRangeStmt;
import com.hh.frame.parser.ora.exp.ArrayFunExp;
import com.hh.frame.parser.ora.stmt.OraCallExpStmt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Oracle collections (nested tables, VARRAYs, index-by tables) as PostgreSQL one-dimensional
 * arrays. Indexes stay as in Oracle; DELETE(i) removes the element, so later ones move down.
 */
public class Ora2PgArrUtil {

    /**
     * The statement methods: v.EXTEND[(n[, i])] appends n NULLs (or copies of v(i)), v.DELETE
     * empties v, v.DELETE(i[, j]) removes elements i..j, v.TRIM[(n)] removes the last n.
     */
    public static List<AbsStmt> toPgArrStmt(OraCallExpStmt callStmt, PgCreate pgFunOrProcStmt, String arrayVar, String method,
            List<Argument> pgArgs, List<ConverBean> converBeanList) {
        String v = BaseUtil.toPgName(arrayVar);
        String arg1 = arg(pgArgs, 0);
        String arg2 = arg(pgArgs, 1);
        List<AbsStmt> stmts = new ArrayList<>();
        if (method.equalsIgnoreCase(ARR_FUN.EXTEND.name())) {
            AbsStmt append = assign(v, "array_append(" + v + ", " + (arg2 == null ? "NULL" : v + "[" + arg2 + "]") + ")");
            if (arg1 != null) {
                PgForRangeStmt loop = new PgForRangeStmt();
                loop.setVar("i_" + BaseUtil.getUniqueName());
                loop.setbExp(new PgVarExp("1"));
                loop.seteExp(new PgVarExp(arg1));
                loop.setlStmts(new ArrayList<>(Arrays.asList(append)));
                append = loop;
            }
            stmts.add(append);
        } else if (method.equalsIgnoreCase(ARR_FUN.DELETE.name())) {
            stmts.add(assign(v, arg1 == null ? "'{}'" : v + "[:" + arg1 + " - 1] || " + v + "[" + StringUtils.defaultString(arg2, arg1) + " + 1:]"));
        } else if (method.equalsIgnoreCase(ARR_FUN.TRIM.name())) {
            stmts.add(assign(v, v + "[:array_upper(" + v + ", 1) - " + StringUtils.defaultString(arg1, "1") + "]"));
        } else if (converBeanList != null) {
            converBeanList.add(new ConverBean(ConvertEnum.ERROR, "pg不支持集合方法" + method + "作为语句调用", callStmt.toString(), null));
        }
        return stmts;
    }

    /**
     * With arrayVar null, action names a collection variable, v(i) giving v[i], or a collection
     * type, t('a', 'b') giving ARRAY['a', 'b']::elemType[]. Otherwise action is the method called
     * on arrayVar (an Oracle variable name, or the PostgreSQL text of a call for f(x).COUNT). pgArgs
     * are the converted arguments of the method, or of the constructor or element access.
     */
    public static AbsExp toPgArrExp(AbsExp oraExp, String arrayVar, String action, List<Argument> pgArgs, List<ConverBean> converBeanList) {
        String arg1 = arg(pgArgs, 0);
        if (arrayVar == null) {
            if (OraVarCacheUtil.isAarryVar(action)) {
                return new PgVarExp(BaseUtil.toPgName(action) + "[" + arg1 + "]");
            }
            List<AbsExp> values = new ArrayList<>();
            for (Argument argument : pgArgs) {
                values.add(argument.getExp());
            }
            PgVarExp pgExp = new PgVarExp(values.isEmpty() ? "'{}'" : "ARRAY[" + StringUtils.join(values, ", ") + "]");
            String elemType = OraOtherCacheUtil.getPackDeclTypeArrayType(Ora2PgVar.CURRENT_SCHEMA, action);
            if (elemType != null && !elemType.contains("%")) {
                pgExp.setForceType(elemType + "[]");
            }
            return pgExp;
        }
        String v = oraExp instanceof ArrayFunExp ? arrayVar : BaseUtil.toPgName(arrayVar);
        String lower = "array_lower(" + v + ", 1)";
        String upper = "array_upper(" + v + ", 1)";
        String res = null;
        switch (EnumUtils.getEnumIgnoreCase(ARR_FUN.class, action, ARR_FUN.LIMIT)) {
            case COUNT:
                res = "coalesce(array_length(" + v + ", 1), 0)";
                break;
            case FIRST:
                res = lower;
                break;
            case LAST:
                res = upper;
                break;
            case PRIOR:
                res = "(CASE WHEN " + arg1 + " > " + lower + " THEN least(" + arg1 + " - 1, " + upper + ") END)";
                break;
            case NEXT:
                res = "(CASE WHEN " + arg1 + " < " + upper + " THEN greatest(" + arg1 + " + 1, " + lower + ") END)";
                break;
            case EXIST:
                res = "coalesce(" + arg1 + " BETWEEN " + lower + " AND " + upper + ", FALSE)";
                break;
            default:
                res = v + "." + action;
                if (converBeanList != null) {
                    converBeanList.add(new ConverBean(ConvertEnum.ERROR, "pg不支持集合方法" + action, oraExp.toString(), res));
                }
        }
        return new PgVarExp(res);
    }

    private static String arg(List<Argument> pgArgs, int i) {
        return pgArgs == null || pgArgs.size() <= i ? null : pgArgs.get(i).getExp().toString();
    }

    private static PgAssignStmt assign(String var, String value) {
        PgAssignStmt assignStmt = new PgAssignStmt();
        assignStmt.setNameExp(new PgVarExp(var));
        assignStmt.setValueExp(new PgVarExp(value));
        return assignStmt;
    }

    /**
     * The collection methods; EXIST stands for EXISTS(i).
     */
    public enum ARR_FUN {
        EXIST, COUNT, FIRST, LAST, PRIOR, NEXT, EXTEND, DELETE, TRIM, LIMIT;

        public static boolean isFun(String action) {
            return EnumUtils.isValidEnumIgnoreCase(ARR_FUN.class, action);
        }
    }
}

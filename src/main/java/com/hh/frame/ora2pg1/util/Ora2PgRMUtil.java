package com.hh.frame.ora2pg1.util;

import com.hh.frame.ora2pg1.ConverBean;
import com.hh.frame.ora2pg1.ConvertEnum;
import com.hh.frame.ora2pg1.Ora2PgExpTool;
import com.hh.frame.ora2pg1.sel.Ora2PgSelTool;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.SelItem;
import com.hh.frame.parser.hh.exp.PgCmpExp;
import com.hh.frame.parser.hh.exp.PgFunExp;
import com.hh.frame.parser.hh.exp.PgVarExp;
import com.hh.frame.parser.hh.stmt.PgSelStmt;
import com.hh.frame.parser.ora.exp.OraCmpExp;
import com.hh.frame.parser.ora.exp.OraVarExp;
import com.hh.frame.parser.ora.stmt.OraSelStmt;
import com.hh.frame.parser.ora.stmt.OraUpdateStmt;

import java.util.Arrays;
import java.util.List;

/**
 * ROWNUM comparisons. ROWNUM counts the rows that passed the other conditions, so a comparison
 * keeps the first m rows (all, none, or m of them): ROWNUM <= 10 keeps 10, ROWNUM > 1 none.
 */
public class Ora2PgRMUtil {
    private static final List<String> OPRS = Arrays.asList("<", "<=", ">", ">=", "=", "<>");
    private static final List<String> MIRROR_OPRS = Arrays.asList(">", ">=", "<", "<=", "=", "<>");
    private static final List<String> NOT_OPRS = Arrays.asList(">=", ">", "<=", "<", "<>", "=");

    /**
     * With a select as parent, keeping m rows becomes LIMIT m on it and the comparison TRUE. With
     * an Oracle UPDATE as parent, it becomes ctid IN (SELECT ctid ... LIMIT m) over the same table
     * and WHERE. Keeping all or no rows gives TRUE or FALSE. Anything else stays a comparison on
     * row_number() OVER (), with an error message.
     */
    public static AbsExp toPg(OraCmpExp cmpExp, AbsStmt parentStmt, List<ConverBean> converBeanList) throws Exception {
        boolean left = cmpExp.getlExp() instanceof OraVarExp && ((OraVarExp) cmpExp.getlExp()).getValue().equalsIgnoreCase("ROWNUM");
        Ora2PgExpTool expTool = new Ora2PgExpTool(null, converBeanList);
        AbsExp pgNumExp = expTool.toPgExp(left ? cmpExp.getrExp() : cmpExp.getlExp());
        String num = pgNumExp.toString();
        // The operator as in ROWNUM opr num.
        String opr = cmpExp.getCmpOpr().replaceAll("!=|\\^=", "<>");
        opr = left ? opr : MIRROR_OPRS.get(OPRS.indexOf(opr));
        opr = cmpExp.isNot() ? NOT_OPRS.get(OPRS.indexOf(opr)) : opr;
        AbsExp limit = null;
        if (num.matches("\\d+")) {
            long n = Long.parseLong(num);
            // -1 keeps all rows.
            long m = opr.equals("<=") ? n : opr.equals("<") ? n - 1 : opr.equals("=") ? (n == 1 ? 1 : 0)
                    : opr.equals("<>") ? (n == 1 ? 0 : n - 1) : (opr.equals(">") ? n < 1 : n <= 1) ? -1 : 0;
            if (m <= 0) {
                return new PgVarExp(m < 0 ? "TRUE" : "FALSE");
            }
            limit = new PgVarExp(String.valueOf(m));
        } else if (opr.equals("<=")) {
            limit = pgNumExp;
        } else if (opr.equals("<")) {
            limit = CommonUtil.genPgCalExp(pgNumExp, new PgVarExp("1"), "-");
        }
        if (limit != null && parentStmt instanceof PgSelStmt) {
            PgSelStmt pgSelStmt = (PgSelStmt) parentStmt;
            pgSelStmt.setLimit(limit);
            // LIMIT cuts the result rows, ROWNUM the rows before grouping.
            boolean grouped = pgSelStmt.getGroupExps() != null && !pgSelStmt.getGroupExps().isEmpty();
            for (SelItem item : pgSelStmt.getItems()) {
                grouped |= item.getExp() instanceof PgFunExp && CommonUtil.isAggregationFun(((PgFunExp) item.getExp()).getName());
            }
            if (grouped && converBeanList != null) {
                converBeanList.add(new ConverBean(ConvertEnum.WARNING, "ROWNUM条件转为LIMIT,作用于分组/聚合后的结果", cmpExp.toString(), "LIMIT " + limit));
            }
            return new PgVarExp("TRUE");
        }
        if (limit != null && parentStmt instanceof OraUpdateStmt) {
            OraUpdateStmt oraUpdateStmt = (OraUpdateStmt) parentStmt;
            OraSelStmt oraSelStmt = new OraSelStmt();
            SelItem item = new SelItem();
            item.setExp(new OraVarExp("ROWID"));
            oraSelStmt.getItems().add(item);
            oraSelStmt.setDs(Arrays.asList(oraUpdateStmt.getDs()));
            oraSelStmt.setwExp(oraUpdateStmt.getwExp());
            return new PgVarExp("ctid IN (" + new Ora2PgSelTool(null, converBeanList).toPgSelStmt(oraSelStmt) + ")");
        }
        PgCmpExp pgCmpExp = new PgCmpExp();
        pgCmpExp.setlExp(expTool.toPgExp(cmpExp.getlExp()));
        pgCmpExp.setCmpOpr(cmpExp.getCmpOpr());
        pgCmpExp.setrExp(expTool.toPgExp(cmpExp.getrExp()));
        pgCmpExp.setNot(cmpExp.isNot());
        if (converBeanList != null) {
            converBeanList.add(new ConverBean(ConvertEnum.ERROR, "pg不支持此处的ROWNUM条件", cmpExp.toString(), pgCmpExp.toString()));
        }
        return pgCmpExp;
    }
}

package com.hh.frame.ora2pg1.sel;

import com.hh.frame.ora2pg1.ConverBean;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.OrderBy;
import com.hh.frame.parser.hh.create.PgCreate;
import com.hh.frame.parser.hh.exp.PgVarExp;
import com.hh.frame.parser.hh.stmt.PgSelStmt;
import com.hh.frame.parser.ora.exp.Keep;
import com.hh.frame.parser.ora.exp.OraAnalyticFunExp;
import com.hh.frame.parser.ora.stmt.OraSelStmt;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Converts a grouped select whose items hold agg(x) KEEP (DENSE_RANK FIRST|LAST ORDER BY k), the
 * aggregate over the rows of the group that rank first (or last) by k.
 */
public class Ora2PgSelKeepTool extends Ora2PgSelTool {
    public Ora2PgSelKeepTool(PgCreate pgFunOrProcStmt, List<ConverBean> converBeanList) {
        super(pgFunOrProcStmt, converBeanList);
    }

    /**
     * The KEEP items are converted first and their KEEP is taken off the Oracle tree; the select
     * then goes through the standard conversion, and each KEEP item's expression is put back in
     * its place. MIN/MAX become (array_agg(x ORDER BY k, x DESC NULLS LAST))[1], other aggregates a
     * scalar subquery ranking the group's rows: (SELECT agg(t.x0) FROM (SELECT t.x0, dense_rank()
     * OVER (ORDER BY t.k0) AS r FROM unnest(array_agg(x), array_agg(k)) AS t(x0, k0)) t WHERE t.r
     * = 1). A KEEP with OVER keeps the standard analytic conversion.
     */
    public AbsStmt toPgSelKeepStmt(OraSelStmt oraSelStmt, List<OraAnalyticFunExp> keepFunList) throws Exception {
        List<AbsExp> pgKeepExps = new ArrayList<>();
        ora2PgExpTool.setPgParentStmt(null);
        for (OraAnalyticFunExp funExp : keepFunList) {
            pgKeepExps.add(funExp.getOver() == null ? toPgKeepExp(funExp) : ora2PgExpTool.toPgExp(funExp));
            funExp.setKeep(null);
        }
        PgSelStmt pgSelStmt = (PgSelStmt) toPgSelStmt(oraSelStmt);
        for (int i = 0; i < oraSelStmt.getItems().size(); i++) {
            int keepIndex = keepFunList.indexOf(oraSelStmt.getItems().get(i).getExp());
            if (keepIndex != -1) {
                pgSelStmt.getItems().get(i).setExp(pgKeepExps.get(keepIndex));
            }
        }
        return pgSelStmt;
    }

    private AbsExp toPgKeepExp(OraAnalyticFunExp funExp) throws Exception {
        Keep keep = funExp.getKeep();
        boolean last = "LAST".equalsIgnoreCase(keep.getFirst());
        List<AbsExp> keys = ora2PgExpTool.toPgExpList(keep.getOrderBy().getExps(), null);
        String name = toPgName(funExp.getName());
        if (StringUtils.equalsAnyIgnoreCase(name, "min", "max")) {
            // Ties on k are broken by x itself, NULLs last, so the first element is the aggregate.
            AbsExp x = ora2PgExpTool.toPgExp(funExp.getArguments().get(0).getExp());
            OrderBy orderBy = toPgKeepOrderBy(keys, keep.getOrderBy(), last);
            orderBy.addExp(x);
            orderBy.addOrder(name.equalsIgnoreCase("max") ? "DESC" : null);
            orderBy.addNullsLast(true);
            return new PgVarExp("(array_agg(" + x + " " + orderBy + "))[1]");
        }
        String alias = "t_" + getUniqueName();
        List<String> arrays = new ArrayList<>();
        List<String> cols = new ArrayList<>();
        List<String> args = new ArrayList<>();
        for (Argument argument : funExp.getArguments()) {
            AbsExp x = ora2PgExpTool.toPgExp(argument.getExp());
            // COUNT(*) counts the ranked rows themselves.
            if (!x.toString().equals("*")) {
                arrays.add("array_agg(" + x + ")");
                cols.add("x" + args.size());
                args.add(alias + ".x" + args.size());
            }
        }
        List<AbsExp> keyCols = new ArrayList<>();
        for (AbsExp key : keys) {
            arrays.add("array_agg(" + key + ")");
            cols.add("k" + keyCols.size());
            keyCols.add(new PgVarExp(alias + ".k" + keyCols.size()));
        }
        String rankSel = "SELECT " + (args.isEmpty() ? "" : StringUtils.join(args, ", ") + ", ") + "dense_rank() OVER ("
                + toPgKeepOrderBy(keyCols, keep.getOrderBy(), last) + ") AS r FROM unnest(" + StringUtils.join(arrays, ", ") + ") AS "
                + alias + "(" + StringUtils.join(cols, ", ") + ")";
        return new PgVarExp("(SELECT " + name + "(" + (funExp.getDistinct() == null ? "" : "DISTINCT ")
                + (args.isEmpty() ? "*" : StringUtils.join(args, ", ")) + ") FROM (" + rankSel + ") " + alias + " WHERE " + alias + ".r = 1)");
    }

    /**
     * The KEEP ordering over the given expressions; for LAST reversed, so that the last rows come
     * first (the default NULLS placement follows the direction in both databases).
     */
    private OrderBy toPgKeepOrderBy(List<AbsExp> exps, OrderBy oraOrderBy, boolean last) {
        OrderBy orderBy = new OrderBy();
        for (int i = 0; i < exps.size(); i++) {
            String order = oraOrderBy.getOrders().get(i);
            Boolean nullsLast = oraOrderBy.getNullsLasts().get(i);
            orderBy.addExp(exps.get(i));
            orderBy.addOrder(last ? ("DESC".equalsIgnoreCase(order) ? null : "DESC") : order);
            orderBy.addNullsLast(last && nullsLast != null ? Boolean.valueOf(!nullsLast) : nullsLast);
        }
        return orderBy;
    }
}

package com.hh.frame.ora2pg1.util;

import com.hh.frame.ora2pg1.ConverBean;
import com.hh.frame.ora2pg1.Ora2PgExpTool;
import com.hh.frame.ora2pg1.Ora2PgVar;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.cmmn.Into;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.AbsSelStmt;
import com.hh.frame.parser.base.sel.DataRefEnum;
import com.hh.frame.parser.base.sel.SelItem;
import com.hh.frame.parser.hh.create.PgCreate;
import com.hh.frame.parser.hh.exp.PgVarExp;
import com.hh.frame.parser.hh.sel.PgDataRef;
import com.hh.frame.parser.hh.stmt.PgAssignStmt;
import com.hh.frame.parser.hh.stmt.PgBaseLoop;
import com.hh.frame.parser.hh.stmt.PgBeginStmt;
import com.hh.frame.parser.hh.stmt.PgExecStmt;
import com.hh.frame.parser.hh.stmt.PgExitStmt;
import com.hh.frame.parser.hh.stmt.PgFectchStmt;
import com.hh.frame.parser.hh.stmt.PgForSelStmt;
import com.hh.frame.parser.hh.stmt.PgSelStmt;
import com.hh.frame.parser.hh.stmt.PgWithStmt;
import com.hh.frame.parser.ora.stmt.ExecStmt;
import com.hh.frame.parser.ora.stmt.FectchStmt;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * BULK COLLECT INTO collection variables, which are PostgreSQL arrays. As in Oracle, the
 * collections are replaced, and no row gives empty ones.
 */
public class BulkCollectUtil {

    /**
     * FETCH c BULK COLLECT INTO v: a loop run once, holding a block that empties v and fetches the
     * rows one by one into a temporary of v's element type, appending each to v.
     */
    public static PgBaseLoop bulkCollectInFetchIntoHandler(FectchStmt stmt, PgCreate pgFunOrProcStmt, List<ConverBean> converBeanList) throws Exception {
        PgBeginStmt block = new PgBeginStmt();
        PgBaseLoop fetchLoop = new PgBaseLoop();
        PgFectchStmt fetchStmt = new PgFectchStmt();
        fetchStmt.setFetchVar(BaseUtil.toPgName(stmt.getFetchVar()));
        Into into = new Into();
        List<AbsStmt> appends = new ArrayList<>();
        into.setVars(tmpVars(stmt.getInto().getVars(), pgFunOrProcStmt, converBeanList, block, appends));
        fetchStmt.setInto(into);
        PgExitStmt exitStmt = new PgExitStmt();
        exitStmt.setWhenExp(new PgVarExp("NOT FOUND"));
        appends.add(0, fetchStmt);
        appends.add(1, exitStmt);
        fetchLoop.setlStmts(appends);
        block.getStmts().add(fetchLoop);
        PgBaseLoop onceLoop = new PgBaseLoop();
        List<AbsStmt> onceStmts = new ArrayList<>();
        onceStmts.add(block);
        onceStmts.add(new PgExitStmt());
        onceLoop.setlStmts(onceStmts);
        return onceLoop;
    }

    /**
     * SELECT ... BULK COLLECT INTO v1, v2 aggregates each column of the select into its array:
     * SELECT coalesce(array_agg(t.c1), '{}'), coalesce(array_agg(t.c2), '{}') INTO v1, v2 FROM
     * (select) t(c1, c2). One collection filled from several columns or * holds the whole rows:
     * array_agg(t).
     */
    public static List<AbsStmt> bulkCollectInSelectHandler(AbsStmt pgSelStmt, List<AbsExp> oraVars, PgCreate pgFunOrProcStmt,
            List<ConverBean> converBeanList) throws Exception {
        AbsStmt doStmt = pgSelStmt instanceof PgWithStmt ? ((PgWithStmt) pgSelStmt).getDoStmt() : pgSelStmt;
        List<SelItem> items = doStmt instanceof AbsSelStmt ? ((AbsSelStmt) doStmt).getItems() : null;
        boolean row = oraVars.size() == 1 && (items == null || items.size() != 1 || items.get(0).getExp().toString().endsWith("*"));
        String alias = "t_" + BaseUtil.getUniqueName();
        List<String> cols = new ArrayList<>();
        PgSelStmt sel = new PgSelStmt();
        for (int i = 1; i <= oraVars.size(); i++) {
            cols.add("c" + i);
            SelItem item = new SelItem();
            item.setExp(new PgVarExp("coalesce(array_agg(" + alias + (row ? "" : ".c" + i) + "), '{}')"));
            sel.addItem(item);
        }
        Into into = new Into();
        into.setVars(new Ora2PgExpTool(pgFunOrProcStmt, converBeanList).toPgExpList(oraVars, null));
        sel.setInto(into);
        PgDataRef dataRef = new PgDataRef();
        dataRef.setType(DataRefEnum.SEL);
        dataRef.setRefObj(pgSelStmt);
        dataRef.setAlias(row ? alias : alias + "(" + StringUtils.join(cols, ", ") + ")");
        sel.addDs(dataRef);
        List<AbsStmt> stmts = new ArrayList<>();
        stmts.add(sel);
        return stmts;
    }

    /**
     * EXECUTE IMMEDIATE sql BULK COLLECT INTO v USING ...: a block that empties v and appends each
     * row of FOR tmp IN EXECUTE sql USING ... to it.
     */
    public static List<AbsStmt> bulkCollectInExecuteIntoHandler(ExecStmt execStmt, PgCreate pgFunOrProcStmt, List<ConverBean> converBeanList) throws Exception {
        Ora2PgExpTool expTool = new Ora2PgExpTool(pgFunOrProcStmt, converBeanList);
        PgExecStmt pgExecStmt = new PgExecStmt();
        AbsExp execExp = expTool.toPgExp(execStmt.getExecExp());
        pgExecStmt.setExecExp(CommonUtil.isContantsVarExp(execExp) ? new PgVarExp(CommonUtil.colonNum2$Num(execExp.toString())) : execExp);
        pgExecStmt.setVars(expTool.toPgExpList(execStmt.getVars(), null));
        PgBeginStmt block = new PgBeginStmt();
        PgForSelStmt forStmt = new PgForSelStmt();
        List<AbsStmt> appends = new ArrayList<>();
        forStmt.setVar(StringUtils.join(tmpVars(execStmt.getInto().getVars(), pgFunOrProcStmt, converBeanList, block, appends), ", "));
        forStmt.setSel(pgExecStmt);
        forStmt.setlStmts(appends);
        block.getStmts().add(forStmt);
        List<AbsStmt> stmts = new ArrayList<>();
        stmts.add(block);
        return stmts;
    }

    /**
     * Declares one temporary per collection in block, of the collection's element type (record
     * when unknown), adds to block the statements that empty the collections, and to appends the
     * statements that append the temporaries. Returns the temporaries.
     */
    private static List<AbsExp> tmpVars(List<AbsExp> oraVars, PgCreate pgFunOrProcStmt, List<ConverBean> converBeanList, PgBeginStmt block,
            List<AbsStmt> appends) throws Exception {
        List<AbsExp> pgVars = new Ora2PgExpTool(pgFunOrProcStmt, converBeanList).toPgExpList(oraVars, null);
        List<AbsExp> tmpVars = new ArrayList<>();
        for (int i = 0; i < oraVars.size(); i++) {
            String varType = OraVarCacheUtil.getVarType(oraVars.get(i).toString());
            String elemType = varType != null && varType.trim().endsWith("[]") ? StringUtils.substringBeforeLast(varType, "[]")
                    : OraOtherCacheUtil.getPackDeclTypeArrayType(Ora2PgVar.CURRENT_SCHEMA, varType);
            PgVarExp tmpVar = new PgVarExp("v_" + BaseUtil.getUniqueName());
            block.getDecls().add(CommonUtil.genPgBasicDecl(tmpVar.getValue(), StringUtils.defaultString(elemType, "record")));
            block.getStmts().add(assign(pgVars.get(i), new PgVarExp("'{}'")));
            appends.add(assign(pgVars.get(i), new PgVarExp("array_append(" + pgVars.get(i) + ", " + tmpVar + ")")));
            tmpVars.add(tmpVar);
        }
        return tmpVars;
    }

    private static PgAssignStmt assign(AbsExp nameExp, AbsExp valueExp) {
        PgAssignStmt assignStmt = new PgAssignStmt();
        assignStmt.setNameExp(nameExp);
        assignStmt.setValueExp(valueExp);
        return assignStmt;
    }
}

/*
 * Converts an Oracle SELECT with a WITH clause into a PgWithStmt. Each named subquery is converted
 * through the inherited toPgSelStmt and paired by position with oraWithAs.getNames(). The main
 * query is rebuilt here as the do-statement: select items, GROUP BY, FROM, WHERE, HAVING, ORDER BY
 * and FOR UPDATE, with the shared expression tool pointed at it.
 */
package com.hh.frame.ora2pg1.sel;

import com.hh.frame.ora2pg1.ConverBean;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.sel.AbsSelStmt;
import com.hh.frame.parser.base.sel.DataRef;
import com.hh.frame.parser.base.sel.SelItem;
import com.hh.frame.parser.hh.create.PgCreate;
import com.hh.frame.parser.hh.stmt.PgSelStmt;
import com.hh.frame.parser.hh.stmt.PgWithStmt;
import com.hh.frame.parser.ora.clause.OraWithAs;
import com.hh.frame.parser.ora.stmt.OraSelStmt;

import java.util.ArrayList;
import java.util.List;

public class Ora2PgSelWithAsTool extends Ora2PgSelTool {
    public Ora2PgSelWithAsTool(PgCreate pgFunOrProcStmt, List<ConverBean> converBeanList) {
        super(pgFunOrProcStmt, converBeanList);
    }


    public AbsStmt toPgSelWithAsStmt(OraSelStmt oraSelStmt) throws Exception {
        PgWithStmt pgWithStmt = new PgWithStmt();

        OraWithAs oraWithAs = oraSelStmt.getWithAs();
        List<AbsSelStmt> oraWithAsSels = oraWithAs.getSels();
        List<AbsStmt> asStmts = new ArrayList<>();
        for (AbsSelStmt absSelStmt : oraWithAsSels) {
            asStmts.add(toPgSelStmt((OraSelStmt) absSelStmt));
        }

        PgSelStmt doStmt = new PgSelStmt();
        // Must follow the WITH subquery conversions, which re-point the shared tool at their own
        // statements.
        ora2PgExpTool.setPgParentStmt(doStmt);
        List<SelItem> pgItems = toPgSelItemList(oraSelStmt.getItems(), doStmt);

        doStmt.setItems(pgItems);
        doStmt.setGroupExps(toPgGroupExps(oraSelStmt.getGroupExps(), oraSelStmt.gethExp()));
        List<DataRef> pgDsList = new ArrayList<>();
        for (DataRef dataRef : oraSelStmt.getDs()) {
            // No column alias is passed, so table-expression sources here only keep their own
            // alias.
            pgDsList.add(oraDataRef2Pg(doStmt, dataRef, true, null));
        }
        doStmt.setDs(pgDsList);

        doStmt.setwExp(ora2PgExpTool.toPgExp(oraSelStmt.getwExp()));
        doStmt.sethExp(ora2PgExpTool.toPgExp(oraSelStmt.gethExp()));
        doStmt.setOrderBy(toPgOrderBy(oraSelStmt.getOrderBy(), doStmt));
        toPgForUpdate(doStmt, oraSelStmt.getForUpdate());

        // Names and converted subqueries are matched by index, so asStmts keeps the order of
        // oraWithAs.getSels().
        pgWithStmt.setNames(oraWithAs.getNames());
        pgWithStmt.setAsStmts(asStmts);
        pgWithStmt.setDoStmt(doStmt);
        pgWithStmt.setGroupLevel(oraSelStmt.getGroupLevel());
        pgWithStmt.setGroupEnd(oraSelStmt.getGroupEnd());

        return pgWithStmt;
    }



}

/*
 * Converts a parsed Oracle SELECT tree into an equivalent PostgreSQL SELECT tree, recording
 * unsupported constructs as ConverBean entries. toPgSelStmt first rewrites the Oracle statement in
 * place (outer-join markers, and GROUP BY additions for analytic functions without OVER). It then
 * hands WITH, CONNECT BY and grouped KEEP queries to specialised subclasses, or builds a PgSelStmt
 * clause by clause. oraDataRef2Pg converts each FROM source and its joins, recursing back into
 * toPgSelStmt for subqueries. The shared ora2PgExpTool holds the current parent statement, so it
 * is re-pointed before each group of expressions is converted.
 */
package com.hh.frame.ora2pg1.sel;

import com.hh.frame.ora2pg1.ConverBean;
import com.hh.frame.ora2pg1.ConvertEnum;
import com.hh.frame.ora2pg1.exp_travel.GetOraAnalyticFunExpTools;
import com.hh.frame.ora2pg1.exp_travel.GetVarExpListTools;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.DataRef;
import com.hh.frame.parser.base.sel.DataRefEnum;
import com.hh.frame.parser.base.sel.Join;
import com.hh.frame.parser.base.sel.SelItem;
import com.hh.frame.parser.hh.create.PgCreate;
import com.hh.frame.parser.hh.sel.PgDataRef;
import com.hh.frame.parser.hh.stmt.PgSelStmt;
import com.hh.frame.parser.ora.exp.Keep;
import com.hh.frame.parser.ora.exp.OraAnalyticFunExp;
import com.hh.frame.parser.ora.exp.OraGroupListExp;
import com.hh.frame.parser.ora.exp.OraGroupingSetExp;
import com.hh.frame.parser.ora.exp.OraVarExp;
import com.hh.frame.parser.ora.stmt.OraSelStmt;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds no state of its own; the PgCreate context and the shared ConverBean list are passed to
 * every helper tool it creates.
 */
public class Ora2PgSelTool extends Ora2PgSelBaseTool {


    public Ora2PgSelTool(PgCreate pgFunOrProcStmt, List<ConverBean> converBeanList) {
        super(pgFunOrProcStmt, converBeanList);

    }


    public AbsStmt toPgSelStmt(OraSelStmt oraSel) throws Exception  {
        return toPgSelStmt(oraSel, null);
    }

    /**
     * resStmtsList is only passed on to the CONNECT BY branch and to toPgInto. Returns null for a
     * null input.
     */
    public AbsStmt toPgSelStmt(OraSelStmt oraSel, List<AbsStmt> resStmtsList) throws Exception  {
        if (oraSel == null) {
            return null;
        }
        // Both pre-steps change oraSel itself, so every branch below, including the specialised
        // tools, sees the rewritten GROUP BY.
        OraSelPlusHandlerUtil.preHandlerOutJoin(oraSel);
        this.handerOraAnalyticFunGroupByOrderByItems(oraSel);
        //OracleWithAs的处理
        if (oraSel.getWithAs() != null) {
            // Dispatch order matters: WITH wins over CONNECT BY, which wins over KEEP. KEEP only
            // goes to its own tool when a GROUP BY is also present.
            return new Ora2PgSelWithAsTool(pgFunOrProcStmt, converBeanList).toPgSelWithAsStmt(oraSel);
        }


        //OracleLevel的处理
        if (oraSel.getConnBy() != null) {
            return new Ora2PgSelTreeTool(pgFunOrProcStmt, converBeanList).toPgSelTreeStmt(oraSel, resStmtsList);
        }


        //KEEP的处理
        List<OraAnalyticFunExp> selOraAnalyticFunExpKeepList = getSelOraAnalyticFunExpKeepList(oraSel.getItems());
        if (selOraAnalyticFunExpKeepList.size() != 0 && oraSel.getGroupExps() != null) {
            return new Ora2PgSelKeepTool(pgFunOrProcStmt, converBeanList).toPgSelKeepStmt(oraSel, selOraAnalyticFunExpKeepList);
        }
        //标准select的处理
        PgSelStmt pgSel = new PgSelStmt();
        // Setting the parent before converting select items lets expressions that need the
        // enclosing statement see the new pgSel.
        ora2PgExpTool.setPgParentStmt(pgSel);
        // Null unless "column_value" appears in the query; passed on so table-expression sources
        // in FROM get that column alias.
        String tablekeyColumnAlaisName = getTableExpColmnAliasName(oraSel);
        List<SelItem> pgItems = toPgSelItemList(oraSel.getItems(), oraSel);
        pgSel.setItems(pgItems);
        for (DataRef oraDs : oraSel.getDs()) {
            pgSel.addDs(oraDataRef2Pg(pgSel, oraDs, true, tablekeyColumnAlaisName));
        }
        pgSel.setUnionTypes(toPgUnions(oraSel.getUnionTypes()));
        List<AbsStmt> unionSels = oraSel.getUnions();
        for (AbsStmt absSelStmt : unionSels) {
            // Union branches use the one-argument overload, so they receive no resStmtsList.
            pgSel.addUnion(toPgSelStmt((OraSelStmt) absSelStmt));
        }
        List<AbsExp> pgGroupExps = toPgGroupExps(oraSel.getGroupExps(), oraSel.gethExp());
        pgSel.setGroupExps(pgGroupExps);
        // Reset because converting FROM subqueries and unions calls toPgSelStmt recursively, which
        // points the shared tool at the nested statement.
        ora2PgExpTool.setPgParentStmt(pgSel);
        pgSel.setwExp(ora2PgExpTool.toPgExp(oraSel.getwExp()));
        pgSel.sethExp(ora2PgExpTool.toPgExp(oraSel.gethExp()));
        pgSel.setOrderBy(toPgOrderBy(oraSel.getOrderBy(), pgSel));
        toPgForUpdate(pgSel, oraSel.getForUpdate());
        pgSel.setInto(toPgInto(oraSel.getInto(), resStmtsList));
        pgSel.setGroupLevel(oraSel.getGroupLevel());
        pgSel.setGroupEnd(oraSel.getGroupEnd());
        toPgKeyWord(pgSel, oraSel.getKeyWord());
        return pgSel;


    }

    /**
     * Returns the chosen analytic function, or null when the select list has none. When that
     * function has no OVER clause, it behaves as a plain aggregate. ORDER BY expressions, CONNECT
     * BY variables and non-analytic select-item variables are then merged into oraSelStmt's GROUP
     * BY. The return value is not used by toPgSelStmt.
     */
    protected OraAnalyticFunExp handerOraAnalyticFunGroupByOrderByItems(OraSelStmt oraSelStmt) {
        OraAnalyticFunExp oraAnalyticFunExp = null;
        List<OraAnalyticFunExp> oraAnalyticFunExpList = new ArrayList<>();
        GetOraAnalyticFunExpTools oraAnalyticFunExpTools = new GetOraAnalyticFunExpTools();
        for (SelItem oraSelItem : oraSelStmt.getItems()) {
            oraAnalyticFunExpList.addAll(oraAnalyticFunExpTools.getOraAnalyticFunExpList(oraSelItem.getExp()));
        }

        // Keeps the first function found with an OVER clause. A function without OVER is replaced
        // by the next one in the list. So if none has OVER, the last one wins, and the block below
        // runs only in that case.
        for (OraAnalyticFunExp funExp : oraAnalyticFunExpList) {
            if (oraAnalyticFunExp != null && (oraAnalyticFunExp == null || oraAnalyticFunExp.getOver() != null)) {
                continue;
            }
            oraAnalyticFunExp = funExp;
        }

        //没有OVER,有窗口函数
        if (oraAnalyticFunExp != null && oraAnalyticFunExp.getOver() == null) {
            //将order by中的规则添加到group by中
            if (oraSelStmt.getOrderBy() != null) {
                for (AbsExp oraOrderByExp : oraSelStmt.getOrderBy().getExps()) {
                    if (oraOrderByExp instanceof OraAnalyticFunExp) {
                        continue;
                    }

                    // A bare name in ORDER BY may be the alias of an analytic select item, for
                    // example "ORDER BY cnt" with "COUNT(x) KEEP(...) cnt". Such aliases must not
                    // be grouped on.
                    if (oraOrderByExp instanceof OraVarExp) {

                        //为OraVarExp时候 有可能该OraVarExp为select项中别名为select项中窗口函数别名,故需要判断
                        boolean isExistAnalyticFunAlias = false;
                        for (SelItem oraSelItem : oraSelStmt.getItems()) {
                            if (StringUtils.isNotBlank(oraSelItem.getaName())) {
                                if (oraSelItem.getExp() instanceof OraAnalyticFunExp) {
                                    // Matched case-insensitively against the expression's text
                                    // form.
                                    if (oraSelItem.getaName().equalsIgnoreCase(oraOrderByExp.toString())) {
                                        isExistAnalyticFunAlias = true;
                                        break;
                                    }
                                }
                            }

                        }
                        if (isExistAnalyticFunAlias) {
                            continue;
                        }


                    }

                    //收集group by中的值
                    if (oraSelStmt.getGroupExps() == null) {
                        // With no existing GROUP BY there is nothing to check for duplicates, so
                        // the expression is added directly.
                        oraSelStmt.setGroupExps(new ArrayList<AbsExp>());
                        oraSelStmt.addGroupExp(oraOrderByExp);
                    } else {
                        addInOraGroupbyList(null, oraOrderByExp, oraSelStmt);
                    }
                }


            }

            //将connect by 中的exp 添加到group by中
            if (oraSelStmt.getConnBy() != null) {
                AbsExp connectExp = oraSelStmt.getConnBy().getcExp();
                // Only variable references from the CONNECT BY condition are added, each checked
                // for duplicates.
                List<OraVarExp> oraVarExps = new GetVarExpListTools().getOraVarExpList(connectExp);

                for (AbsExp oraExp : oraVarExps) {
                    addInOraGroupbyList(null, oraExp, oraSelStmt);
                }

            }


            //将select 中除了窗口函数之外的其他值 添加到group by中
            for (SelItem oraSelItem : oraSelStmt.getItems()) {
                if (oraSelItem.getExp() instanceof OraAnalyticFunExp) {
                    continue;
                }
                // Each variable inside a non-analytic select item is added. The whole item
                // expression is also passed, so a GROUP BY entry matching the full function call
                // counts as already present.
                List<OraVarExp> oraVarExps = new GetVarExpListTools(true).getOraVarExpList(oraSelItem.getExp());
                for (AbsExp oraExp : oraVarExps) {
                    addInOraGroupbyList(oraSelItem.getExp(), oraExp, oraSelStmt);
                }
            }


        }
        return oraAnalyticFunExp;
    }


    /**
     * 根据srcOraExp(可能为OraVarExp,可能为OraGroupingSetExp,也可能为其他类型) 是否等于 destOraExp
     * @param srcOraExp
     * @param destOraExp
     * @return
     */
    private boolean inGroupByExpCompareOraExp(AbsExp srcOraExp, AbsExp destOraExp) {
        if (srcOraExp instanceof OraVarExp) {
            if (srcOraExp.toString().equalsIgnoreCase(destOraExp.toString())) {
                return true;
            } else if (srcOraExp.toString().indexOf(".") != -1 && destOraExp.toString().indexOf(".") == -1) {
                //src带表前缀而dest不带时,比较去掉前缀后的列名
                if (StringUtils.substringAfter(srcOraExp.toString(), ".").equalsIgnoreCase(destOraExp.toString())) {
                    return true;
                }
            } else if (srcOraExp.toString().indexOf(".") == -1 && destOraExp.toString().indexOf(".") != -1) {
                if (StringUtils.substringAfter(destOraExp.toString(), ".").equalsIgnoreCase(srcOraExp.toString())) {
                    return true;
                }
            }
        } else if (srcOraExp instanceof OraGroupingSetExp) {
            OraGroupingSetExp groupingSetExp = (OraGroupingSetExp) srcOraExp;
            for (AbsExp absExp : groupingSetExp.getSubExps()) {
                boolean equals = inGroupByExpCompareOraExp(absExp, destOraExp);
                if (equals) {
                    return true;
                }
            }
        } else if (srcOraExp instanceof OraGroupListExp) {
            OraGroupListExp oraGroupListExp = (OraGroupListExp) srcOraExp;
            if (oraGroupListExp.getSubExps() != null) {
                for (AbsExp absExp : oraGroupListExp.getSubExps()) {
                    boolean equals = inGroupByExpCompareOraExp(absExp, destOraExp);
                    if (equals) {
                        return true;
                    }
                }
            }

        } else {
            if (srcOraExp.toString().equalsIgnoreCase(destOraExp.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 往group by列表添加值
     * @param oraSelItemAllExp 来自select中的值,目的是如果OracleGroupby中存在函数,则需要讲整个函数来进行比较
     * @param oraExp
     * @param oraSelStmt
     */
    private void addInOraGroupbyList(AbsExp oraSelItemAllExp, AbsExp oraExp,OraSelStmt oraSelStmt) {

        boolean isContains = false;
        if (oraSelStmt.getGroupExps() != null) {
            for (AbsExp oraGroupExp : oraSelStmt.getGroupExps()) {
                isContains = inGroupByExpCompareOraExp(oraGroupExp, oraExp);
                if (isContains) {
                    break;
                }
                if (oraSelItemAllExp != null) {
                    isContains = inGroupByExpCompareOraExp(oraGroupExp, oraSelItemAllExp);
                }
                if (isContains) {
                    break;
                }
            }
        }
        if (!isContains) {
            if (oraSelStmt.getGroupExps() == null) {
                oraSelStmt.setGroupExps(new ArrayList<AbsExp>());

            }
            oraSelStmt.addGroupExp(oraExp);
        }
    }


    /**
     * Collects select items that are themselves analytic functions with a KEEP clause. A KEEP
     * nested inside a larger expression is not collected.
     */
    private List<OraAnalyticFunExp> getSelOraAnalyticFunExpKeepList(List<SelItem> oraItems) {
        List<OraAnalyticFunExp> keepList = new ArrayList<>();
        for (SelItem selItem : oraItems) {
            if (selItem.getExp() instanceof OraAnalyticFunExp) {
                Keep keep = ((OraAnalyticFunExp) selItem.getExp()).getKeep();
                if (keep != null) {
                    keepList.add((OraAnalyticFunExp) selItem.getExp());
                }
            }
        }
        return keepList;
    }


    //如果exists column_value 需要将此字符串填充的为XMLTABLE的别名
    private String getTableExpColmnAliasName(OraSelStmt oraSel) {
        String colunmValue = null;
        List<SelItem> oraSelItemList = oraSel.getItems();
        for (SelItem oraSelItem : oraSelItemList) {
            if (oraSelItem.getExp() instanceof OraVarExp) {
                OraVarExp oraVarExp = (OraVarExp) oraSelItem.getExp();
                // A plain variable must be exactly column_value or end in ".column_value". Other
                // item expressions match on any occurrence in their text.
                if (!oraVarExp.getValue().toLowerCase().equalsIgnoreCase("column_value") && !oraVarExp.getValue().toLowerCase().endsWith(".column_value")) {
                    continue;
                }
                colunmValue = "column_value";

            } else {
                if (!oraSelItem.getExp().toString().toLowerCase().contains("column_value")) {
                    continue;
                }
                colunmValue = "column_value";

            }
            break;
        }

        if (oraSel.getwExp() != null) {
            if (oraSel.getwExp().toString().toLowerCase().contains("column_value")) {
                colunmValue = "column_value";
            }
        }

        if (oraSel.getGroupExps() != null) {
            if (oraSel.getGroupExps().toString().toLowerCase().contains("column_value")) {
                colunmValue = "column_value";
            }
        }

        if (oraSel.gethExp() != null) {
            if (oraSel.gethExp().toString().toLowerCase().contains("column_value")) {
                colunmValue = "column_value";
            }
        }


        if (oraSel.getOrderBy() != null) {
            if (oraSel.getOrderBy().toString().toLowerCase().contains("column_value")) {
                colunmValue = "column_value";
            }
        }


        return colunmValue;
    }


    /**
     * alias controls naming. A subquery with a blank alias gets a generated unique name. Other
     * sources keep their own alias, converted with toPgName, only when alias is true.
     * tablekeyColumnAlaisName is forwarded unchanged to every nested source and join.
     */
    public PgDataRef oraDataRef2Pg(AbsStmt pgParentStmt, DataRef ref, Boolean alias, String tablekeyColumnAlaisName) throws Exception {
        PgDataRef pgDataRef = new PgDataRef();
        ora2PgExpTool.setPgParentStmt(pgParentStmt);
        pgDataRef.setType(ref.getType());
        if (ref.getType() == DataRefEnum.SEL) {

            if (alias && StringUtils.isBlank(ref.getAlias())) {
                pgDataRef.setAlias(getUniqueName());
            } else {
                pgDataRef.setAlias(ref.getAlias());
            }
            OraSelStmt st = (OraSelStmt) ref.getRefObj();
            // Nested subqueries are converted with a null resStmtsList.
            pgDataRef.setRefObj(toPgSelStmt(st));
            if (ref.getJoins() != null) {
                for (int i = 0; i < ref.getJoins().size(); i++) {
                    Join join = ref.getJoins().get(i);
                    Join pgJoin = new Join();

                    pgJoin.setType(join.getType());
                    pgJoin.setOnExp(ora2PgExpTool.toPgExp(join.getOnExp()));
                    pgJoin.setRef(oraDataRef2Pg(pgParentStmt, join.getRef(), alias, tablekeyColumnAlaisName));

                    pgJoin.setUsingList(toPgUsingList(join.getUsingList()));
                    // The converted join replaces the original in ref's own join list, and that
                    // same list is then attached to the Pg reference.
                    ref.getJoins().set(i, pgJoin);
                }
                pgDataRef.setJoins(ref.getJoins());
            }
        } else if (ref.getType() == DataRefEnum.TAB_EXP) {
            if (ref.getRefObj() instanceof AbsExp) {
                AbsExp tagFuncExp = (AbsExp) ref.getRefObj();
                pgDataRef.setRefObj(ora2PgExpTool.toPgExp(tagFuncExp));
            } else {
                pgDataRef.setRefObj(ref.getRefObj());
            }

            String colAliasName = null;
            if (StringUtils.isNotBlank(tablekeyColumnAlaisName)) {
                // A value containing a comma uses only the part after the first comma as the
                // column alias.
                if (tablekeyColumnAlaisName.indexOf(",") != -1) {
                    colAliasName = StringUtils.substringAfter(tablekeyColumnAlaisName, ",");
                } else {
                    colAliasName = tablekeyColumnAlaisName;
                }

            }
            String aliasStr = ref.getAlias();
            // Example: alias "t" with column alias "column_value" gives "t(column_value)". With no
            // alias, the result is just "column_value".
            if (StringUtils.isNotBlank(ref.getAlias()) && StringUtils.isNotBlank(colAliasName)) {
                aliasStr = ref.getAlias() + "(" + colAliasName + ")";
            } else if (StringUtils.isBlank(ref.getAlias()) && StringUtils.isNotBlank(colAliasName)) {
                aliasStr = colAliasName;
            }
            pgDataRef.setAlias(aliasStr);


        } else {
            Object obj = ref.getRefObj();
            if (obj instanceof DataRef) {
                // A wrapped data reference is converted recursively unless it is a plain string
                // reference, which is kept as is.
                if (((DataRef) obj).getType() != DataRefEnum.STR) {
                    obj = oraDataRef2Pg(pgParentStmt, (DataRef) obj, alias, tablekeyColumnAlaisName);
                }
            } else if (ref.getType() == DataRefEnum.STR && ref.toString().indexOf("@") != -1) {
                // A DBLINK suffix is dropped. "emp@remote" becomes "emp", and an ERROR entry is
                // recorded when a ConverBean list exists. The check uses ref's text, but the cut
                // is made on the referenced object's text.
                obj = StringUtils.substringBefore(obj.toString(), "@");
                if (converBeanList != null) {
                    converBeanList.add(new ConverBean(ConvertEnum.ERROR,
                            "不支持通过DBLINK调用DBLINK下的表",
                            ref.getRefObj().toString(), obj.toString()));
                }
            }
            if (obj instanceof String) {
                pgDataRef.setRefObj(toPgName(obj.toString()));
            } else {
                pgDataRef.setRefObj(obj);
            }
            if (alias && StringUtils.isNoneBlank(ref.getAlias())) {
                pgDataRef.setAlias(toPgName(ref.getAlias()));
            }

            if (ref.getJoins() != null) {
                for (int i = 0; i < ref.getJoins().size(); i++) {
                    Join join = ref.getJoins().get(i);
                    Join pgJoin = new Join();

                    pgJoin.setType(join.getType());
                    pgJoin.setOnExp(ora2PgExpTool.toPgExp(join.getOnExp()));
                    pgJoin.setRef(oraDataRef2Pg(pgParentStmt, join.getRef(), alias, tablekeyColumnAlaisName));
                    pgJoin.setUsingList(toPgUsingList(join.getUsingList()));
                    ref.getJoins().set(i, pgJoin);
                }
                pgDataRef.setJoins(ref.getJoins());
            }
        }
        return pgDataRef;
    }

    /**
     * Converts each source in order with the same parent, alias flag and column alias. An empty
     * input gives an empty list.
     */
    protected List<DataRef> toPgDsList(AbsStmt pgParentStmt, List<DataRef> oraDsList, boolean alias, String tablekeyColumnAlaisName) throws Exception {

        List<DataRef> pgDataRefList = new ArrayList<>();
        for (DataRef dataRef : oraDsList) {
            pgDataRefList.add(oraDataRef2Pg(pgParentStmt, dataRef, alias, tablekeyColumnAlaisName));
        }
        return pgDataRefList;
    }
}

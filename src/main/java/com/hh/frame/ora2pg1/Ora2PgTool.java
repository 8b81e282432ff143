/*
 * Converts parsed Oracle statements into PostgreSQL statement objects, optionally inside a PG
 * function or procedure that is being built; both DDL/DML and PL/SQL procedural statements are
 * handled. toPgStmts walks a statement list, and toPgStmt dispatches on the statement's
 * OraStmtEnum type to one converter per kind. The converters for blocks, loops, IF and CASE call
 * back into toPgStmts or toPgStmt for their bodies, passing down the enclosing PgBeginStmt and the
 * PG parent statement. Expressions go through one shared Ora2PgExpTool, whose parent statement is
 * reset before use and whose generated pre-statements are drained in front of the statement that
 * needed them; queries go through fresh Ora2PgSelTool instances. Three kinds of instance state
 * carry over between calls: the stack of enclosing PG parents, the set of label names in force and
 * the dbms_output.put buffer, while problems are reported as ConverBean entries only when
 * converBeanList is non-null.
 */
package com.hh.frame.ora2pg1;

import com.hh.frame.common.util.EnumUtil;
import com.hh.frame.ora2pg1.exp_travel.RemovePrefixVarExpTools;
import com.hh.frame.ora2pg1.sel.Ora2PgSelTool;
import com.hh.frame.ora2pg1.util.BulkCollectUtil;
import com.hh.frame.ora2pg1.util.CommonUtil;
import com.hh.frame.ora2pg1.util.Ora2PgArrUtil;
import com.hh.frame.ora2pg1.util.Ora2PgDataTypeUtil;
import com.hh.frame.ora2pg1.util.Ora2PgExceptionUtil;
import com.hh.frame.ora2pg1.util.Ora2PgTypeDefUtil;
import com.hh.frame.ora2pg1.util.OraDateStr2JavaUtil;
import com.hh.frame.ora2pg1.util.OraOtherCacheUtil;
import com.hh.frame.ora2pg1.util.OraVarCacheUtil;
import com.hh.frame.ora2pg1.util.PgExpDataTypeUtil;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.ParserUtil;
import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.alter.AbsAlterTabAction;
import com.hh.frame.parser.base.alter.AddTabCons;
import com.hh.frame.parser.base.alter.AlterTabCol;
import com.hh.frame.parser.base.alter.AlterTabDrop;
import com.hh.frame.parser.base.alter.AlterTabRename;
import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.cmmn.Constraint;
import com.hh.frame.parser.base.cmmn.Into;
import com.hh.frame.parser.base.cmmn.Values;
import com.hh.frame.parser.base.create.AbsCreate;
import com.hh.frame.parser.base.em.ConstraintEnum;
import com.hh.frame.parser.base.em.PartitionType;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.procfun.BaseExpt;
import com.hh.frame.parser.base.procfun.BaseExptHandler;
import com.hh.frame.parser.base.procfun.decl.ParamBean;
import com.hh.frame.parser.base.sel.AbsSelStmt;
import com.hh.frame.parser.base.sel.DataRef;
import com.hh.frame.parser.base.sel.DataRefEnum;
import com.hh.frame.parser.base.sel.SelItem;
import com.hh.frame.parser.base.stmt.BaseNoteStmt;
import com.hh.frame.parser.hh.PgConstraint;
import com.hh.frame.parser.hh.alter.PgAlterTab;
import com.hh.frame.parser.hh.clause.PgReturning;
import com.hh.frame.parser.hh.create.PgCreate;
import com.hh.frame.parser.hh.create.PgCreateFun;
import com.hh.frame.parser.hh.create.PgCreateIndex;
import com.hh.frame.parser.hh.create.PgCreateMtView;
import com.hh.frame.parser.hh.create.PgCreateSeq;
import com.hh.frame.parser.hh.create.PgCreateTab;
import com.hh.frame.parser.hh.create.PgCreateTabPar;
import com.hh.frame.parser.hh.create.PgCreateView;
import com.hh.frame.parser.hh.drop.PgDrop;
import com.hh.frame.parser.hh.drop.PgDropType;
import com.hh.frame.parser.hh.exp.PgArrayFunExp;
import com.hh.frame.parser.hh.exp.PgCalExp;
import com.hh.frame.parser.hh.exp.PgDateExp;
import com.hh.frame.parser.hh.exp.PgDefaultExp;
import com.hh.frame.parser.hh.exp.PgFunExp;
import com.hh.frame.parser.hh.exp.PgGroupListExp;
import com.hh.frame.parser.hh.exp.PgNullExp;
import com.hh.frame.parser.hh.exp.PgReturnNullExp;
import com.hh.frame.parser.hh.exp.PgTimestampExp;
import com.hh.frame.parser.hh.exp.PgVarExp;
import com.hh.frame.parser.hh.sel.PgDataRef;
import com.hh.frame.parser.hh.stmt.PgAssignStmt;
import com.hh.frame.parser.hh.stmt.PgBaseLoop;
import com.hh.frame.parser.hh.stmt.PgBeginStmt;
import com.hh.frame.parser.hh.stmt.PgCallExpStmt;
import com.hh.frame.parser.hh.stmt.PgCaseStmt;
import com.hh.frame.parser.hh.stmt.PgCloseStmt;
import com.hh.frame.parser.hh.stmt.PgCommentStmt;
import com.hh.frame.parser.hh.stmt.PgCommitStmt;
import com.hh.frame.parser.hh.stmt.PgContinueStmt;
import com.hh.frame.parser.hh.stmt.PgDelStmt;
import com.hh.frame.parser.hh.stmt.PgDropStmt;
import com.hh.frame.parser.hh.stmt.PgExecStmt;
import com.hh.frame.parser.hh.stmt.PgExitStmt;
import com.hh.frame.parser.hh.stmt.PgFectchStmt;
import com.hh.frame.parser.hh.stmt.PgForCursorStmt;
import com.hh.frame.parser.hh.stmt.PgForFunStmt;
import com.hh.frame.parser.hh.stmt.PgForRangeStmt;
import com.hh.frame.parser.hh.stmt.PgForSelStmt;
import com.hh.frame.parser.hh.stmt.PgForStmt;
import com.hh.frame.parser.hh.stmt.PgIfStmt;
import com.hh.frame.parser.hh.stmt.PgInsertStmt;
import com.hh.frame.parser.hh.stmt.PgLabelStmt;
import com.hh.frame.parser.hh.stmt.PgNullStmt;
import com.hh.frame.parser.hh.stmt.PgOpenStmt;
import com.hh.frame.parser.hh.stmt.PgPerformExpStmt;
import com.hh.frame.parser.hh.stmt.PgRaiseStmt;
import com.hh.frame.parser.hh.stmt.PgReturnStmt;
import com.hh.frame.parser.hh.stmt.PgRollbackStmt;
import com.hh.frame.parser.hh.stmt.PgSelStmt;
import com.hh.frame.parser.hh.stmt.PgTruncateStmt;
import com.hh.frame.parser.hh.stmt.PgUpdateStmt;
import com.hh.frame.parser.hh.stmt.PgWhileStmt;
import com.hh.frame.parser.hh.stmt.PgWithStmt;
import com.hh.frame.parser.ora.OraConstraint;
import com.hh.frame.parser.ora.alter.OraAlterTab;
import com.hh.frame.parser.ora.clause.OraInto;
import com.hh.frame.parser.ora.clause.OraReturning;
import com.hh.frame.parser.ora.create.CreateFun;
import com.hh.frame.parser.ora.create.CreateObjType;
import com.hh.frame.parser.ora.create.CreatePkg;
import com.hh.frame.parser.ora.create.CreatePkgBody;
import com.hh.frame.parser.ora.create.CreateProc;
import com.hh.frame.parser.ora.create.CreateTypeBody;
import com.hh.frame.parser.ora.create.OraCreateIndex;
import com.hh.frame.parser.ora.create.OraCreateMtView;
import com.hh.frame.parser.ora.create.OraCreateSeq;
import com.hh.frame.parser.ora.create.OraCreateTab;
import com.hh.frame.parser.ora.create.OraCreateTrigger;
import com.hh.frame.parser.ora.create.OraCreateUser;
import com.hh.frame.parser.ora.create.OraCreateView;
import com.hh.frame.parser.ora.create.partition.Partition;
import com.hh.frame.parser.ora.create.partition.SubPartition;
import com.hh.frame.parser.ora.create.partition.SubPartitionBy;
import com.hh.frame.parser.ora.drop.OraDrop;
import com.hh.frame.parser.ora.drop.OraDropType;
import com.hh.frame.parser.ora.em.OraCreateEnum;
import com.hh.frame.parser.ora.em.OraExpEnum;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import com.hh.frame.parser.ora.exp.ArrayFunExp;
import com.hh.frame.parser.ora.exp.OraFunExp;
import com.hh.frame.parser.ora.exp.OraGroupListExp;
import com.hh.frame.parser.ora.exp.OraVarExp;
import com.hh.frame.parser.ora.stmt.BaseLoop;
import com.hh.frame.parser.ora.stmt.CaseStmt;
import com.hh.frame.parser.ora.stmt.CloseStmt;
import com.hh.frame.parser.ora.stmt.ContinueStmt;
import com.hh.frame.parser.ora.stmt.ExecStmt;
import com.hh.frame.parser.ora.stmt.ExitStmt;
import com.hh.frame.parser.ora.stmt.FectchStmt;
import com.hh.frame.parser.ora.stmt.ForCursorStmt;
import com.hh.frame.parser.ora.stmt.ForFunStmt;
import com.hh.frame.parser.ora.stmt.ForRangeStmt;
import com.hh.frame.parser.ora.stmt.ForSelStmt;
import com.hh.frame.parser.ora.stmt.ForStmt;
import com.hh.frame.parser.ora.stmt.GotoStmt;
import com.hh.frame.parser.ora.stmt.IfStmt;
import com.hh.frame.parser.ora.stmt.InsertAllStmt;
import com.hh.frame.parser.ora.stmt.LabelStmt;
import com.hh.frame.parser.ora.stmt.MergeStmt;
import com.hh.frame.parser.ora.stmt.OpenStmt;
import com.hh.frame.parser.ora.stmt.OraAssignStmt;
import com.hh.frame.parser.ora.stmt.OraBeginStmt;
import com.hh.frame.parser.ora.stmt.OraCallExpStmt;
import com.hh.frame.parser.ora.stmt.OraCommentStmt;
import com.hh.frame.parser.ora.stmt.OraDelStmt;
import com.hh.frame.parser.ora.stmt.OraForAllStmt;
import com.hh.frame.parser.ora.stmt.OraInsertStmt;
import com.hh.frame.parser.ora.stmt.OraPipeRowStmt;
import com.hh.frame.parser.ora.stmt.OraSelStmt;
import com.hh.frame.parser.ora.stmt.OraTruncateStmt;
import com.hh.frame.parser.ora.stmt.OraUpdateStmt;
import com.hh.frame.parser.ora.stmt.RaiseStmt;
import com.hh.frame.parser.ora.stmt.ReturnStmt;
import com.hh.frame.parser.ora.stmt.WhileStmt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.apache.commons.lang3.StringUtils;

/**
 * Name helpers such as toPgName, removeStartAndEndQuote and getUniqueName, the declaration helpers
 * and converBeanList are inherited from Ora2PgBaseTool. The loop stack, the label set and the put
 * buffer are never reset between public calls, so they carry over from one converted statement to
 * the next within an instance.
 */
public class Ora2PgTool extends Ora2PgBaseTool {
    /**
     * The PG function or procedure that the statements are being converted into; it is null when
     * the one-argument constructor is used. It supplies the default begin block for declarations
     * and decides whether RETURN gets the function-specific rewrite. It is also handed to every
     * Ora2PgSelTool and bulk-collect helper.
     */
    private PgCreate pgFunOrProcStmt;
    /**
     * Shared by every converter here. Its parent statement and begin block are mutable, so each
     * converter sets the parent right before converting its own expressions. The pre-statements it
     * collects stay in it until some converter drains them, and that converter puts them in front
     * of its own statement.
     */
    private Ora2PgExpTool expTool;

    /**
     * Holds the converted arguments of dbms_output.put calls until the next dbms_output.put_line
     * on this instance, which prints them ahead of its own arguments and empties the list.
     * Buffered arguments with no later put_line produce no output statement at all.
     */
    private List<AbsExp> dbms_output_put_list = new ArrayList<AbsExp>();
    /**
     * Holds the lower-cased names of the labels declared so far. EXIT, CONTINUE and GOTO keep
     * their label only when it is in this set. toPgStmts removes a name again when it turns the
     * label into a note, so later jumps to that label fall back to the unlabelled form.
     */
    private Set<String> labelNameSet = new HashSet<String>();
    /**
     * Stack of the PG parent statements that enclose the statement being converted. toPgStmts and
     * toPgStmt each push the parent they receive on entry and pop it before returning, so the same
     * parent can appear twice. EXIT, CONTINUE and GOTO only ask whether any loop is on the stack.
     */
    private Stack<AbsStmt> recursiveStmts = new Stack<AbsStmt>();

    public Ora2PgTool(PgCreate pgFunOrProcStmt, List<ConverBean> converBeanList) {
        super(converBeanList);
        this.pgFunOrProcStmt = pgFunOrProcStmt;
        // The expression tool shares both the target routine and the message list, so its warnings
        // land in the same list as the ones added by this class.
        this.expTool = new Ora2PgExpTool(this.pgFunOrProcStmt, converBeanList);
        labelNameSet.clear();
        recursiveStmts.clear();
    }

    public Ora2PgTool(List<ConverBean> converBeanList) {
        // Used for statements outside any routine, such as standalone DDL; with no PgCreateFun
        // present, RETURN is never rewritten.
        this(null, converBeanList);
    }

    /**
     * Parses the text, converts the statements and prints each non-null PG statement, followed by
     * ";" and a newline.
     */
    public String toPgSqlStr(String oraSqls) throws Exception {
        StringBuffer pgSql = new StringBuffer();
        // Conversion starts with no enclosing begin block and no parent. At this level COMMIT and
        // ROLLBACK are therefore kept, and an EXIT outside any loop becomes a note.
        List<AbsStmt> stmts = this.toPgStmts(ParserUtil.getOraStmts(oraSqls));
        for (AbsStmt stmt : stmts) {
            // Converters can put null into the result: for example, the ALTER conversion returns
            // null when the action drops a package. Those entries are skipped, because calling
            // toString on them would throw.
            if(stmt != null){
                pgSql.append(stmt.toString()).append(";").append("\n");
            }
        }
        return pgSql.toString();
    }

    public List<AbsStmt> toPgStmts(List<AbsStmt> oraStmts) throws Exception {
        // Entry point for a whole statement list with no enclosing block or parent.
        return this.toPgStmts(oraStmts, null, null);
    }

    /**
     * Scans the whole stack, not only its top. An EXIT inside an IF inside a LOOP therefore still
     * counts as being in a loop: the IF is on top, but the loop is below it. Only PgWhileStmt,
     * PgForStmt and PgBaseLoop instances count as loops.
     */
    private boolean isContainsCycleStmt(Stack<AbsStmt> recursiveStmts){
        for(Iterator<AbsStmt> iterator = recursiveStmts.iterator(); iterator.hasNext();){
            AbsStmt stmt = iterator.next();
            if(stmt instanceof PgWhileStmt || stmt instanceof PgForStmt
                    || stmt instanceof PgBaseLoop){
                return true;
            }
        }
        return false;
    }

    /**
     * Runs toPgStmt on each statement of a list. It adds a label check that needs to see the
     * following Oracle statement, which toPgStmt alone cannot do.
     */
    public List<AbsStmt> toPgStmts(List<AbsStmt> oraStmts, PgBeginStmt pgBeginStmt, AbsStmt parentPgStmt)
            throws Exception {
        List<AbsStmt> pgStmts = new ArrayList<AbsStmt>();
        if(parentPgStmt != null){
            this.recursiveStmts.add(parentPgStmt);
        }
        for (int i = 0; i < oraStmts.size(); i++) {
            AbsStmt oraStmt = oraStmts.get(i);
            // This look-ahead is used only when the current statement converts to a lone label.
            AbsStmt nextOraStmt = null;
            if (i + 1 < oraStmts.size()) {
                nextOraStmt = oraStmts.get(i + 1);
            }
            List<AbsStmt> pgStmtList = this.toPgStmt(oraStmt, pgBeginStmt, parentPgStmt);
            // Results other than a single PgLabelStmt are appended unchanged, including empty
            // lists and expansions into several statements.
            if (pgStmtList.size() != 1 || !(pgStmtList.get(0) instanceof PgLabelStmt)) {
                pgStmts.addAll(pgStmtList);
            } else {
                // A label is kept only when the next Oracle statement is a BEGIN block, FOR, WHILE
                // or LOOP. The last statement of a list has no successor, so a label at the end of
                // a list is always demoted.
                if (nextOraStmt != null && (nextOraStmt instanceof OraBeginStmt || nextOraStmt instanceof ForStmt ||
                nextOraStmt instanceof WhileStmt || nextOraStmt instanceof BaseLoop)) {
                    pgStmts.addAll(pgStmtList);
                } else {
                    // Example: <<done>> followed by x := 1 becomes a note holding the label text,
                    // and "done" is removed from labelNameSet. A later EXIT done inside a loop is
                    // then emitted as a plain EXIT.
                    PgLabelStmt pgLabelStmt = (PgLabelStmt) pgStmtList.get(0);
                    this.labelNameSet.remove(pgLabelStmt.getName().toLowerCase());
                    if (converBeanList != null)
                        converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg的label只能定义在begin/while/for/loop语句上面,后面不能接其它语句", oraStmt.toString(), null));
                    pgStmts.add(new BaseNoteStmt(pgStmtList.get(0).toString()));
                }
            }
        }

        // Balances the push made on entry. It must run only when a parent was pushed, or an outer
        // entry would be popped.
        if(parentPgStmt != null){
            this.recursiveStmts.pop();
        }
        return pgStmts;
    }

    public List<AbsStmt> toPgStmt(AbsStmt stmt) throws Exception {
        // Converts one statement with no enclosing block or parent, so the routine's own begin
        // block is used.
        return this.toPgStmt(stmt, null, null);
    }

    protected List<AbsStmt> toPgStmt(AbsStmt stmt, PgBeginStmt pgBeginStmt, AbsStmt parentPgStmt)
            throws Exception {
        // A null statement yields an empty list before anything is pushed, so no pop is owed.
        if (stmt == null)
            return new ArrayList<AbsStmt>();
        if(parentPgStmt != null){
            this.recursiveStmts.add(parentPgStmt);
        }
        // Only records an ERROR for a type outside OraStmtEnum; conversion goes on regardless.
        this.checkOraStmt(stmt);
        // Callers that do not know the block fall back to the routine's own begin block; exception
        // handlers and the one-argument toPgStmt are such callers.
        if (pgBeginStmt == null) {
            pgBeginStmt = getPgBeginStmt(this.pgFunOrProcStmt);
        }

        // Keeps the expression tool on the same block as this statement. The block changes as
        // conversion enters and leaves nested BEGIN blocks, so it is set again on every call.
        this.expTool.setPgBeginStmt(pgBeginStmt);

        // The cast assumes an Oracle statement. The branches below test each kind in turn, and the
        // final else logs the kind as unsupported.
        OraStmtEnum type = (OraStmtEnum) stmt.getType();
        List<AbsStmt> stmts = new ArrayList<AbsStmt>();

        if(type == OraStmtEnum.CREATE) {
            stmts.addAll(this.toPgCreateStmt((AbsCreate) stmt));
        }else if (type == OraStmtEnum.COMMENT) {
            stmts.add(this.toPgCommentStmt((OraCommentStmt) stmt));
        } else if (type == OraStmtEnum.TRUNCATE) {
            stmts.add(this.toPgTruncateStmt((OraTruncateStmt) stmt));
        } else if (type == OraStmtEnum.ALTER) {
            stmts.add(this.toPgAlterTabStmt((OraAlterTab) stmt));
        } else if (type == OraStmtEnum.SELECT) {
            OraSelStmt oraSelStmt = (OraSelStmt) stmt;
            List<AbsExp> selectIntoVars = null;
            OraInto oraInto = null;
            // Captured before INTO is removed, so the LIMIT warning quotes the statement as it was
            // written.
            String srcSql = oraSelStmt.toString();
            // BULK COLLECT INTO is taken off the Oracle statement before conversion, so the select
            // tool produces a plain query. The remembered target variables then drive
            // BulkCollectUtil, which builds the statements that fill the collections. The input
            // statement is changed by this: its INTO stays null afterwards.
            if (oraSelStmt.getInto() != null && oraSelStmt.getInto().isBulk()) {
                oraInto = oraSelStmt.getInto();
                selectIntoVars = oraSelStmt.getInto().getVars();
                oraSelStmt.setInto(null);
            }
            List<AbsStmt> genStmts = new ArrayList<AbsStmt>();
            Ora2PgSelTool selTool = new Ora2PgSelTool(this.pgFunOrProcStmt, converBeanList);
            // The select tool may add helper statements to genStmts; they are placed after the
            // query in the result.
            AbsStmt pgSelStmt = selTool.toPgSelStmt(oraSelStmt, genStmts);

            if (selectIntoVars == null) {
                stmts.add(pgSelStmt);
                if (genStmts.size() != 0)
                    stmts.addAll(genStmts);
            } else {
                // On this path the expansion from BulkCollectUtil replaces the query itself.
                stmts.addAll(BulkCollectUtil.bulkCollectInSelectHandler(pgSelStmt, selectIntoVars, this.pgFunOrProcStmt, converBeanList));
                // LIMIT has no counterpart in the expansion, so it is dropped with a warning that
                // shows both the source text and the produced text.
                if (converBeanList != null && oraInto != null && oraInto.getLimit() != null) {
                    converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg不支持bulk collect into limit操作", srcSql, StringUtils.join(stmts, ";\n")));
                }
            }

        } else if (type == OraStmtEnum.INSERT) {
            stmts.add(this.toPgInsert((OraInsertStmt) stmt));
        } else if (type == OraStmtEnum.INSERT_ALL) {
            stmts.addAll(this.toPgInsertAllInto((InsertAllStmt) stmt));
        } else if (type == OraStmtEnum.DROP) {
            stmts.add(this.toPgDrop((OraDrop) stmt));
        } else if (type == OraStmtEnum.UPDATE) {
            stmts.addAll(this.toPgUpdateStmt((OraUpdateStmt) stmt));
        } else if (type == OraStmtEnum.DELETE) {
            stmts.addAll(this.toPgDelStmt((OraDelStmt) stmt));
        } else if (type == OraStmtEnum.BEGIN) {
            stmts.add(this.toPgBeginStmt((OraBeginStmt) stmt, pgBeginStmt));
        } else if (type == OraStmtEnum.ASSIGN) {
            stmts.addAll(this.toPgAssignStmt((OraAssignStmt) stmt));
        } else if (type == OraStmtEnum.EXCE) {
            stmts.addAll(this.toPgExecStmt((ExecStmt) stmt));
        } else if (type == OraStmtEnum.FETCH) {
            stmts.add(this.toPgFetchStmt((FectchStmt) stmt));
        } else if (type == OraStmtEnum.CALL_EXP) {
            stmts.addAll(this.toPgOraCallExpStmt((OraCallExpStmt) stmt, pgBeginStmt));
        } else if (type == OraStmtEnum.MERGE) {
            stmts.add(this.toPgMergeStmt((MergeStmt) stmt));
        } else if (type == OraStmtEnum.CASE) {
            stmts.add(this.toPgCaseStmt((CaseStmt) stmt, pgBeginStmt));
        } else if (type == OraStmtEnum.RAISE) {
            stmts.add(this.toPgRaiseStmt((RaiseStmt) stmt));
        } else if (type == OraStmtEnum.CLOSE) {
            CloseStmt oraClose = (CloseStmt) stmt;
            PgCloseStmt pgCloseStmt = new PgCloseStmt();
            // The cursor variable is copied as written, without toPgName.
            pgCloseStmt.setVar(oraClose.getVar());
            stmts.add(pgCloseStmt);
        } else if(type == OraStmtEnum.EXIT){
            ExitStmt oraExit = (ExitStmt) stmt;
            PgExitStmt pgExitStmt = new PgExitStmt();
            // The label name is normalised with toPgName and then stripped of surrounding quotes,
            // so it matches the unquoted names stored in labelNameSet.
            String name = this.removeStartAndEndQuote(this.toPgName(oraExit.getLabelName()));
            this.expTool.setPgParentStmt(pgExitStmt);
            // The WHEN condition is converted with the EXIT itself as parent.
            pgExitStmt.setWhenExp(this.expTool.toPgExp(oraExit.getWhenExp()));
            boolean isContainsCycleStmt = this.isContainsCycleStmt(this.recursiveStmts);
            // With no loop on the stack, the statement is emitted as a note carrying its text,
            // together with an ERROR entry.
            if(!isContainsCycleStmt){
                pgExitStmt.setLabelName(name);
                BaseNoteStmt baseNoteStmt = new BaseNoteStmt(pgExitStmt.toString());
                stmts.add(baseNoteStmt);
                if (converBeanList != null)
                    converBeanList.add(new ConverBean(ConvertEnum.ERROR, "pg的exit语句只能位于循环语句中", stmt.toString(), baseNoteStmt.toString()));
            }else{
                // Inside a loop, the label survives only if labelNameSet has it. An EXIT outer
                // whose label was demoted or never declared becomes a plain EXIT, which in
                // PL/pgSQL leaves the innermost loop.
                if(name != null && this.labelNameSet.contains(name.toLowerCase())){
                    pgExitStmt.setLabelName(name);
                }
                stmts.add(pgExitStmt);
            }
        } else if(type == OraStmtEnum.LABEL){
            LabelStmt oraLabelStmt = (LabelStmt) stmt;
            PgLabelStmt pgLabelStmt = new PgLabelStmt();
            // The name is stored converted and unquoted, and registered in lower case so lookups
            // ignore case. toPgStmts may remove it again if no block or loop follows the label.
            pgLabelStmt.setName(this.removeStartAndEndQuote(this.toPgName(oraLabelStmt.getName())));
            this.labelNameSet.add(pgLabelStmt.getName().toLowerCase());
            stmts.add(pgLabelStmt);
        } else if(type == OraStmtEnum.CONTINUE){
            ContinueStmt oraContinue = (ContinueStmt) stmt;
            PgContinueStmt pgContinueStmt = new PgContinueStmt();
            this.expTool.setPgParentStmt(pgContinueStmt);
            pgContinueStmt.setWhenExp(this.expTool.toPgExp(oraContinue.getWhenExp()));
            // The label is handled as for EXIT: it is kept only when labelNameSet has it.
            String name = this.removeStartAndEndQuote(this.toPgName(oraContinue.getLabel()));
            boolean isContainsCycleStmt = this.isContainsCycleStmt(this.recursiveStmts);
            // As with EXIT, PG rejects CONTINUE outside a loop, with or without WHEN, so there it
            // becomes a note.
            if(!isContainsCycleStmt){
                pgContinueStmt.setLabel(name);
                BaseNoteStmt baseNoteStmt = new BaseNoteStmt(pgContinueStmt.toString());
                stmts.add(baseNoteStmt);
                if (converBeanList != null)
                    converBeanList.add(new ConverBean(ConvertEnum.ERROR, "pg的continue语句只能位于循环语句中", stmt.toString(), baseNoteStmt.toString()));
            }else{
                if(name != null && this.labelNameSet.contains(name.toLowerCase())){
                    pgContinueStmt.setLabel(name);
                }
                stmts.add(pgContinueStmt);
            }
        } else if(type == OraStmtEnum.GOTO){
            // Oracle GOTO becomes a CONTINUE to the target label, with no WHEN condition. It
            // follows the same in-loop rule and known-label rule as CONTINUE.
            GotoStmt gotoStmt = (GotoStmt) stmt;
            PgContinueStmt pgContinueStmt = new PgContinueStmt();
            String name = this.removeStartAndEndQuote(this.toPgName(gotoStmt.getName()));
            boolean isContainsCycleStmt = this.isContainsCycleStmt(this.recursiveStmts);
            if(!isContainsCycleStmt){
                pgContinueStmt.setLabel(name);
                BaseNoteStmt baseNoteStmt = new BaseNoteStmt(pgContinueStmt.toString());
                stmts.add(baseNoteStmt);
                if (converBeanList != null)
                    converBeanList.add(new ConverBean(ConvertEnum.ERROR, "oracle的goto转成pg的continue语句,只能位于循环语句中", stmt.toString(), baseNoteStmt.toString()));
            }else{
                if(name != null && this.labelNameSet.contains(name.toLowerCase())){
                    pgContinueStmt.setLabel(name);
                }
                stmts.add(pgContinueStmt);
            }
        } else if (type == OraStmtEnum.COMMIT) {
            // A COMMIT whose direct parent is a begin block is dropped; one at top level or nested
            // in IF, CASE or a loop is kept. Example: BEGIN COMMIT; END emits nothing for the
            // COMMIT, but in IF c THEN COMMIT; END IF a PgCommitStmt is kept.
            if (parentPgStmt == null || !(parentPgStmt instanceof PgBeginStmt)) {
                stmts.add(new PgCommitStmt());
            }
        } else if (type == OraStmtEnum.IF) {
            stmts.addAll(this.toPgIfStmt((IfStmt) stmt, pgBeginStmt));
        } else if (type == OraStmtEnum.ROLLBACK) {
            // Follows the same rule as COMMIT: it is dropped only when its direct parent is a
            // begin block.
            if (parentPgStmt == null || !(parentPgStmt instanceof PgBeginStmt)) {
                stmts.add(new PgRollbackStmt());
            }
        } else if (type == OraStmtEnum.NULL) {
            stmts.add(new PgNullStmt());
        } else if (type == OraStmtEnum.LOOP) {
            // The cast requires a BaseLoop; toPgBaseLoop picks the PG loop form by the class of
            // the Oracle loop.
            stmts.add(this.toPgBaseLoop((BaseLoop) stmt, pgBeginStmt));
        } else if (type == OraStmtEnum.FOR_ALL) {
            // Returns a list, because the FORALL rewrite goes back through toPgStmt.
            stmts.addAll(this.toPgForRangeLoop((OraForAllStmt) stmt, pgBeginStmt));
        } else if (type == OraStmtEnum.OPEN) {
            stmts.addAll(this.toPgOpenStmt((OpenStmt) stmt));
        } else if (type == OraStmtEnum.WHILE) {
            stmts.add(this.toPgWhileStmt((WhileStmt) stmt, pgBeginStmt));
        } else if(type == OraStmtEnum.PIPE_ROW){
            // PIPE ROW maps to a RETURN flagged with hasNext, carrying the piped expression.
            stmts.add(this.oraPipeRow2PgReturnStmt((OraPipeRowStmt) stmt));
        }else if (type == OraStmtEnum.RETURN) {
            // The plain conversion is built first. The branches below either keep it, route its
            // value through an assignment, or replace its value.
            PgReturnStmt pgReturnStmt = this.toPgReturnStmt((ReturnStmt) stmt);
            if (this.pgFunOrProcStmt != null && this.pgFunOrProcStmt instanceof PgCreateFun) {
                PgCreateFun pgCreateFun = (PgCreateFun) this.pgFunOrProcStmt;
                // When the function's parameters include the return-variable name, RETURN x
                // becomes _return_var_replace := x followed by a bare RETURN.
                if(Ora2PgVar.pgFunParamListIsContainsReturnVarName(pgCreateFun)){
                    PgAssignStmt pgAssignStmt = new PgAssignStmt();
                    // The function's result variable receives the returned value, and the bare
                    // RETURN that follows leaves the function.
                    pgAssignStmt.setNameExp(new PgVarExp(Ora2PgVar.ORA_FUN_RETURN_VAR_NAME));
                    pgAssignStmt.setValueExp(pgReturnStmt.getExp());
                    stmts.add(pgAssignStmt);
                    stmts.add(new PgReturnStmt());
                }else{
                    // Functions declared to return trigger always return NEW, whatever expression
                    // the Oracle RETURN had. The return type is compared ignoring case.
                    String returnType = pgCreateFun.getFun().getDef().getRet();
                    if (returnType.equalsIgnoreCase("trigger")) {
                        pgReturnStmt.setExp(new PgVarExp("new"));
                        stmts.add(pgReturnStmt);
                    } else {
                        stmts.add(pgReturnStmt);
                    }
                }
            } else {
                // Outside a PgCreateFun, for example in a procedure or with no routine at all, the
                // RETURN is kept as converted.
                stmts.add(pgReturnStmt);
            }

        } else {
            // Kinds with no branch add nothing to the result except the warning.
            notSupportTransStmtLog(type, stmt);
        }

        // Pops the entry pushed on entry, keeping recursiveStmts balanced across nested calls.
        if(parentPgStmt != null){
            this.recursiveStmts.pop();
        }

        return stmts;
    }

    private void notSupportTransStmtLog(OraStmtEnum type, AbsStmt stmt){
        // Logged as a WARNING with an empty target text.
        if (this.converBeanList != null)
            this.converBeanList.add(new ConverBean(ConvertEnum.WARNING, "不支持Oracle  " + type + " 语句向PG转换", stmt.toString(), ""));
    }

    private PgReturnStmt oraPipeRow2PgReturnStmt(OraPipeRowStmt oraPipeRowStmt) throws Exception{
        PgReturnStmt pgReturnStmt = new PgReturnStmt();
        // The hasNext flag is what distinguishes this from an ordinary RETURN built by
        // toPgReturnStmt.
        pgReturnStmt.setHasNext(true);
        this.expTool.setPgParentStmt(pgReturnStmt);
        pgReturnStmt.setExp(this.expTool.toPgExp(oraPipeRowStmt.getPipeExp()));
        return pgReturnStmt;
    }

    private List<AbsStmt> toPgForRangeLoop(OraForAllStmt oraForAllStmt, PgBeginStmt pgBeginStmt) throws Exception {
        // FORALL is rewritten as an Oracle range FOR loop over the same bounds and index variable.
        // The body holds its UPDATE, INSERT and DELETE, in that order, and any that are null are
        // left out. The bounds stay Oracle expressions at this point and are converted with the
        // loop.
        ForRangeStmt pgForRangeStmt = new ForRangeStmt();
        pgForRangeStmt.setbExp(oraForAllStmt.getBeginExp());
        pgForRangeStmt.seteExp(oraForAllStmt.getEndExp());
        pgForRangeStmt.setVar(oraForAllStmt.getVarName());
        List<AbsStmt> forOraStmts = new ArrayList<AbsStmt>();
        if (oraForAllStmt.getUpdateStmt() != null)
            forOraStmts.add(oraForAllStmt.getUpdateStmt());
        if (oraForAllStmt.getInsertStmt() != null)
            forOraStmts.add(oraForAllStmt.getInsertStmt());
        if (oraForAllStmt.getDelStmt() != null)
            forOraStmts.add(oraForAllStmt.getDelStmt());
        pgForRangeStmt.setlStmts(forOraStmts);
        // Converted again through toPgStmt as an ordinary Oracle statement. The new loop is also
        // passed as parent, so it sits on recursiveStmts while its own conversion runs.
        return this.toPgStmt(pgForRangeStmt, pgBeginStmt, pgForRangeStmt);
    }

    private PgReturnStmt toPgReturnStmt(ReturnStmt oraReturnStmt) throws Exception {
        PgReturnStmt pgReturnStmt = new PgReturnStmt();
        this.expTool.setPgParentStmt(pgReturnStmt);
        // The returned expression is converted with the RETURN as parent.
        pgReturnStmt.setExp(this.expTool.toPgExp(oraReturnStmt.getExp()));
        return pgReturnStmt;
    }

    private PgCaseStmt toPgCaseStmt(CaseStmt stmt, PgBeginStmt pgBeginStmt) throws Exception {
        PgCaseStmt pgCaseStmt = new PgCaseStmt();
        // Every branch body is converted with the CASE as parent. An EXIT or COMMIT inside a
        // branch is therefore judged by the CASE and whatever encloses it.
        this.expTool.setPgParentStmt(pgCaseStmt);
        pgCaseStmt.setCaseExp(this.expTool.toPgExp(stmt.getCaseExp()));
        if (stmt.getElseStmts() != null) {
            pgCaseStmt.setElseStmts(this.toPgStmts((stmt.getElseStmts()), pgBeginStmt, pgCaseStmt));
        }
        // One converted list per WHEN, in Oracle order, so thenLists stays index-aligned with
        // whenExps.
        List<List<AbsStmt>> pgThenList = new ArrayList<List<AbsStmt>>();
        for (int i = 0; i < stmt.getThenLists().size(); i++) {
            pgThenList.add(this.toPgStmts(stmt.getThenLists().get(i), pgBeginStmt, pgCaseStmt));
        }
        pgCaseStmt.setThenLists(pgThenList);
        // WHEN expressions are converted last, after all the branch bodies.
        pgCaseStmt.setWhenExps(this.expTool.toPgExpList(stmt.getWhenExps(), null));
        return pgCaseStmt;
    }

    private List<AbsStmt> toPgOpenStmt(OpenStmt stmt) throws Exception {
        // The OPEN carries a cursor name plus an optional query, an optional dynamic expression
        // and USING values; each part is converted separately.
        AbsExp executeExp = stmt.getExp();
        String cursor = stmt.getName();
        OraSelStmt oraSel = stmt.getSel();
        List<AbsExp> usingExps = stmt.getUsingExps();
        PgOpenStmt pgOpenStmt = new PgOpenStmt();
        pgOpenStmt.setName(this.toPgName(cursor));
        this.expTool.setPgParentStmt(pgOpenStmt);
        pgOpenStmt.setUsingExps(this.expTool.toPgExpList(usingExps, null));
        Ora2PgSelTool selTool = new Ora2PgSelTool(this.pgFunOrProcStmt, this.converBeanList);
        // The cursor query goes through a fresh select tool.
        AbsStmt pgsel = selTool.toPgSelStmt(oraSel);
        pgOpenStmt.setSel(pgsel);
        AbsExp execExp = expTool.toPgExp(executeExp);
        // A dynamic statement given as a constant string has its text passed through
        // CommonUtil.colonNum2$Num and is then used verbatim as a PgVarExp. Any other expression
        // is kept as converted.
        if (execExp != null && CommonUtil.isContantsVarExp(execExp)) {
            pgOpenStmt.setExp(new PgVarExp(CommonUtil.colonNum2$Num(execExp.toString())));
        } else {
            pgOpenStmt.setExp(execExp);
        }
        List<AbsStmt> resList = new ArrayList<AbsStmt>();
        // When the cursor query has INTO, the query inside the OPEN loses it, because it is the
        // same object already set on the OPEN. A second conversion of the Oracle query, INTO
        // included, is returned after the OPEN.
        if (oraSel != null && oraSel.getInto() != null && pgsel instanceof PgSelStmt) {
            PgSelStmt pgSelStmt = (PgSelStmt) pgsel;
            pgSelStmt.setInto(null);
            resList.add(pgOpenStmt);
            resList.add(selTool.toPgSelStmt(oraSel));
            return resList;
        } else {
            resList.add(pgOpenStmt);
            return resList;
        }
    }


    private AbsStmt toPgFetchStmt(FectchStmt stmt) throws Exception {
        PgFectchStmt pgFectchStmt = new PgFectchStmt();
        pgFectchStmt.setFetchVar(this.toPgName(stmt.getFetchVar()));
        OraInto oraInto = stmt.getInto();
        // BULK COLLECT replaces the whole FETCH with a loop built by BulkCollectUtil. On that path
        // the PgFectchStmt set up above is not used.
        if (oraInto.isBulk()) {
            PgBaseLoop pgBaseLoop = BulkCollectUtil.bulkCollectInFetchIntoHandler(stmt, pgFunOrProcStmt, converBeanList);
            if (converBeanList != null && oraInto != null && oraInto.getLimit() != null) {
                converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg不支持bulk collect into limit操作", stmt.toString(), pgBaseLoop.toString()));
            }
            return pgBaseLoop;
        } else {
            Into pgInto = new Into();
            this.expTool.setPgParentStmt(pgFectchStmt);
            // In a plain fetch, each target variable is converted as an expression with the FETCH
            // as parent.
            pgInto.setVars(this.expTool.toPgExpList(oraInto.getVars(), null));
            pgFectchStmt.setInto(pgInto);
            return pgFectchStmt;
        }
    }

    /**
     * Pre-statements generated while converting a condition cannot run inside the condition, so
     * they are moved in front of the IF in the returned list.
     */
    private List<AbsStmt> toPgIfStmt(IfStmt oraIfStmt, PgBeginStmt pgBeginStmt) throws Exception {
        PgIfStmt pgIfStmt = new PgIfStmt();
        this.expTool.setPgParentStmt(pgIfStmt);
        List<AbsExp> pgExps = new ArrayList<AbsExp>();
        List<List<AbsStmt>> pgStmtsList = new ArrayList<List<AbsStmt>>();
        List<AbsStmt> pgElseStmts = new ArrayList<AbsStmt>();
        List<Boolean> pgNotList = new ArrayList<Boolean>();
        // The negation flags are copied as they are, one per condition.
        pgNotList.addAll(oraIfStmt.getNotList());
        List<AbsStmt> resList = new ArrayList<AbsStmt>();
        for (int i = 0; i < oraIfStmt.getExps().size(); i++) {
            AbsExp exp = oraIfStmt.getExps().get(i);
            pgExps.add(this.expTool.toPgExp(exp));
            if (this.expTool.getGenPrePgStmts().size() != 0) {
                resList.addAll(0, this.expTool.getGenPrePgStmts());
                this.expTool.getGenPrePgStmts().clear();
            }
            // Each THEN body is converted right after its condition, with the IF as parent.
            pgStmtsList.add(this.toPgStmts(oraIfStmt.getStmtsList().get(i), pgBeginStmt, pgIfStmt));
        }
        // The ELSE branch is converted only when it has statements; otherwise an empty list is
        // set.
        if (oraIfStmt.getElseStmts().size() > 0) {
            pgElseStmts = this.toPgStmts(oraIfStmt.getElseStmts(), pgBeginStmt, pgIfStmt);
        }
        pgIfStmt.setElseStmts(pgElseStmts);
        pgIfStmt.setExps(pgExps);
        pgIfStmt.setNotList(pgNotList);
        pgIfStmt.setStmtsList(pgStmtsList);

        // Catches pre-statements left in the tool after the last condition was drained, for
        // example by nested statements that do not drain the tool themselves. They too go in front
        // of the IF.
        if (this.expTool.getGenPrePgStmts().size() != 0) {
            resList.addAll(0, this.expTool.getGenPrePgStmts());
            this.expTool.getGenPrePgStmts().clear();
        }
        resList.add(pgIfStmt);
        return resList;
    }

    private PgBaseLoop toPgBaseLoop(BaseLoop baseLoop, PgBeginStmt pgBeginStmt) throws Exception {
        // Numeric FOR loop.
        if (baseLoop instanceof ForRangeStmt) {
            ForRangeStmt oraForRangeStmt = (ForRangeStmt) baseLoop;
            PgForRangeStmt pgForRangeStmt = new PgForRangeStmt();
            pgForRangeStmt.setVar(this.toPgName(oraForRangeStmt.getVar()));
            this.expTool.setPgParentStmt(pgForRangeStmt);
            pgForRangeStmt.setReverse(oraForRangeStmt.isReverse());
            // Oracle writes REVERSE low..high while PL/pgSQL expects REVERSE high..low, so the
            // bounds are swapped when reverse is set. Example: FOR i IN REVERSE 1..10 becomes FOR
            // i IN REVERSE 10..1.
            if (oraForRangeStmt.isReverse()) {
                pgForRangeStmt.seteExp(this.expTool.toPgExp(oraForRangeStmt.getbExp()));
                pgForRangeStmt.setbExp(this.expTool.toPgExp(oraForRangeStmt.geteExp()));
            } else {
                pgForRangeStmt.seteExp(this.expTool.toPgExp(oraForRangeStmt.geteExp()));
                pgForRangeStmt.setbExp(this.expTool.toPgExp(oraForRangeStmt.getbExp()));
            }

            List<AbsStmt> pgStmts = new ArrayList<AbsStmt>();
            // The body is converted statement by statement through toPgStmt, with the PG loop as
            // parent. Because it does not go through toPgStmts, the label look-ahead check does
            // not run on loop bodies.
            for (AbsStmt oraStmt : baseLoop.getlStmts()) {
                pgStmts.addAll(this.toPgStmt(oraStmt, pgBeginStmt, pgForRangeStmt));
            }
            pgForRangeStmt.setlStmts(pgStmts);
            return pgForRangeStmt;

        } else if (baseLoop instanceof ForCursorStmt) {
            ForCursorStmt oraForCursorStmt = (ForCursorStmt) baseLoop;
            PgForCursorStmt pgForCursorStmt = new PgForCursorStmt();
            // Only the cursor name and the record variable are converted here.
            pgForCursorStmt.setName(this.toPgName(oraForCursorStmt.getName()));
            pgForCursorStmt.setVar(this.toPgName(oraForCursorStmt.getVar()));
            List<AbsStmt> pgStmts = new ArrayList<AbsStmt>();
            for (AbsStmt oraStmt : baseLoop.getlStmts()) {
                pgStmts.addAll(this.toPgStmt(oraStmt, pgBeginStmt, pgForCursorStmt));
            }
            pgForCursorStmt.setlStmts(pgStmts);
            return pgForCursorStmt;
        } else if (baseLoop instanceof ForFunStmt) {
            ForFunStmt oraForFunStmt = (ForFunStmt) baseLoop;
            PgForFunStmt pgForFunStmt = new PgForFunStmt();
            // The converted call must be a PgFunExp, or this cast throws.
            pgForFunStmt.setFun((PgFunExp) this.expTool.toPgExp(oraForFunStmt.getFun()));
            pgForFunStmt.setVar(this.toPgName(oraForFunStmt.getVar()));
            List<AbsStmt> pgStmts = new ArrayList<AbsStmt>();
            for (AbsStmt oraStmt : baseLoop.getlStmts()) {
                pgStmts.addAll(this.toPgStmt(oraStmt, pgBeginStmt, pgForFunStmt));
            }
            pgForFunStmt.setlStmts(pgStmts);
            return pgForFunStmt;
        } else if (baseLoop instanceof ForSelStmt) {
            ForSelStmt oraForSelStmt = (ForSelStmt) baseLoop;
            PgForSelStmt pgForSelStmt = new PgForSelStmt();
            OraSelStmt oraSelStmt = oraForSelStmt.getSel();

            // PL/pgSQL requires the loop variable of a query FOR loop to be declared, while Oracle
            // declares it implicitly. When the variable cache has no type for the converted name,
            // a record declaration is added to the begin block.
            String pgVar = this.toPgName(oraForSelStmt.getVar());
            if(OraVarCacheUtil.getVarType(pgVar) == null){
                this.addPgDecl2FunOrProc(pgBeginStmt, CommonUtil.genPgBasicDecl(pgVar, "record"));
            }
            pgForSelStmt.setVar(pgVar);

            // Each query loop gets its own select tool, and the loop variable is set before the
            // body is converted.
            AbsStmt pgSelStmt = new Ora2PgSelTool(pgFunOrProcStmt, converBeanList).toPgSelStmt(oraSelStmt);
            pgForSelStmt.setSel(pgSelStmt);


            List<AbsStmt> pgStmts = new ArrayList<AbsStmt>();
            for (AbsStmt oraStmt : baseLoop.getlStmts()) {
                pgStmts.addAll(this.toPgStmt(oraStmt, pgBeginStmt, pgForSelStmt));
            }
            pgForSelStmt.setlStmts(pgStmts);
            return pgForSelStmt;
        } else {
            // Any other BaseLoop becomes a plain LOOP.
            PgBaseLoop pgBaseLoop = new PgBaseLoop();
            List<AbsStmt> pgStmts = new ArrayList<AbsStmt>();
            for (AbsStmt oraStmt : baseLoop.getlStmts()) {
                pgStmts.addAll(this.toPgStmt(oraStmt, pgBeginStmt, pgBaseLoop));
            }
            pgBaseLoop.setlStmts(pgStmts);
            return pgBaseLoop;
        }
    }

    /**
     * MERGE becomes one WITH statement: a CTE runs the WHEN MATCHED update or just reads the
     * target, and the main statement inserts the source rows that have no match. Example: MERGE
     * INTO t a USING s b ON (a.id = b.id) WHEN MATCHED THEN UPDATE SET a.v = b.v WHEN NOT MATCHED
     * THEN INSERT (a.id, a.v) VALUES (b.id, b.v) becomes roughly WITH x AS (UPDATE t a SET v = b.v
     * FROM s b WHERE a.id = b.id RETURNING a.*) INSERT INTO t (id, v) SELECT b.id, b.v FROM s b
     * WHERE NOT EXISTS (SELECT 1 FROM x WHERE id = b.id).
     */
    private PgWithStmt toPgMergeStmt(MergeStmt mergeStmt) throws Exception {
        PgWithStmt pgWithStmt = new PgWithStmt();
        this.expTool.setPgParentStmt(pgWithStmt);

        Ora2PgSelTool selTool = new Ora2PgSelTool(this.pgFunOrProcStmt, this.converBeanList);

        /**
         * merge into mergeRef using usingRef
         */
        DataRef mergeRef = mergeStmt.getMergeRef();
        // Both the target and the source are converted as table references by the select tool.
        DataRef pgMergeRef = selTool.oraDataRef2Pg(null, mergeRef, true, null);

        DataRef usingRef = mergeStmt.getUsingRef();
        DataRef pgUsingRef = selTool.oraDataRef2Pg(null, usingRef, true, null);

        /**
         * merge stmt中的update set
         */
        List<String> colNamesList = new ArrayList<String>();
        OraUpdateStmt update = mergeStmt.getUpdate();

        List<AbsExp> pgUpdateExps = new ArrayList<AbsExp>();
        if (update != null) {
            // This list belongs to the Oracle UPDATE and is edited in place below.
            colNamesList = update.getColNames();
            for (AbsExp absExp : update.getvExps()) {
                pgUpdateExps.add(this.expTool.toPgExp(absExp));
            }
        }

        for (int i = 0; i < colNamesList.size(); i++) {
            String updateName = colNamesList.get(i);
            // PostgreSQL does not accept a table-qualified column in SET, so a.v becomes v; names
            // without a dot stay as they are.
            colNamesList.set(i, updateName.contains(".") ? StringUtils.substringAfter(updateName, ".") : updateName);
        }

        OraInsertStmt insert = mergeStmt.getInsert();
        List<AbsExp> pgInsertValueList = new ArrayList<AbsExp>();
        List<String> insertColList = new ArrayList<String>();
        if (insert != null) {
            // The insert column list is also the Oracle statement's own list; it is stripped of
            // qualifiers in place, for the same reason as the SET columns.
            insertColList = insert.getCols();

            for (int i = 0; i < insertColList.size(); i++) {
                String insertName = insertColList.get(i);
                insertColList.set(i, insertName.contains(".") ? StringUtils.substringAfter(insertName, ".") : insertName);
            }

            OraGroupListExp oraGroupListExp;
            Values values = insert.getValues();
            // Only a parenthesised VALUES list supplies insert values. Any other form leaves the
            // select list of the insert empty.
            if (values.getValueExp() != null && values.getValueExp() instanceof OraGroupListExp) {
                oraGroupListExp = (OraGroupListExp) values.getValueExp();
                for (int i = 0; i < oraGroupListExp.getSubExps().size(); i++) {
                    AbsExp absExp = oraGroupListExp.getSubExps().get(i);
                    AbsExp pgExp = this.expTool.toPgExp(absExp);

                    if (pgExp instanceof PgVarExp && ((PgVarExp) pgExp).getValue().equalsIgnoreCase("")) {
                        ((PgVarExp) pgExp).setValue("null");
                    }
                    pgInsertValueList.add(pgExp);
                }
            }
        }

        List<AbsStmt> pgAsStmts = new ArrayList<AbsStmt>();
        List<String> withNames = new ArrayList<>();
        // One generated name serves both as the CTE name and as the table in the NOT EXISTS test.
        String withTableAlias = this.getUniqueName();
        withNames.add(withTableAlias);

        // A non-empty SET list means WHEN MATCHED exists and the CTE is an UPDATE ... FROM the
        // source, filtered by the ON condition.
        if (colNamesList != null && colNamesList.size() != 0) {
            PgUpdateStmt pgUpdateStmt = new PgUpdateStmt();
            pgUpdateStmt.setDs(pgMergeRef);
            pgUpdateStmt.setColNames(colNamesList);
            pgUpdateStmt.setvExps(pgUpdateExps);
            pgUpdateStmt.setFrom(pgUsingRef);
            AbsExp pgOnExp = this.expTool.toPgExp(mergeStmt.getOnExp());
            pgUpdateStmt.setwExp(pgOnExp);
            PgReturning pgReturning = new PgReturning();

            // RETURNING target.* makes the CTE yield the updated rows, which the NOT EXISTS test
            // checks against, so rows just updated are not inserted again. The alias is used when
            // the target has one; otherwise the table reference is used.
            if (StringUtils.isNotBlank(pgMergeRef.getAlias())) {
                pgReturning.addRtnExp(new PgVarExp(pgMergeRef.getAlias()+".*"));
            } else {
                pgReturning.addRtnExp(new PgVarExp(pgMergeRef.getRefObj()+".*"));
            }
            pgUpdateStmt.setReturning(pgReturning);
            pgAsStmts.add(pgUpdateStmt);
        } else {
            // Without WHEN MATCHED, the CTE selects every target row by its bare table name. The
            // insert is then still limited to source rows with no matching target row.
            PgSelStmt pgSelStmt = new PgSelStmt();
            SelItem item = new SelItem();
            PgVarExp exp = new PgVarExp();
            exp.setValue("*");
            item.setExp(exp);
            List<SelItem> selItems = new ArrayList<SelItem>();
            selItems.add(item);
            pgSelStmt.setItems(selItems);
            DataRef pgDataRef = new DataRef();
            pgDataRef.setType(DataRefEnum.STR);
            pgDataRef.setRefObj(pgMergeRef.getRefObj());
            List<DataRef> dsList = new ArrayList<DataRef>();
            dsList.add(pgDataRef);
            pgSelStmt.setDs(dsList);

            pgAsStmts.add(pgSelStmt);
        }

        /**
         * merge stmt中的insert into
         */
        AbsStmt doStmt = null;
        if (insertColList != null && insertColList.size() != 0) {
            PgInsertStmt pgInsertStmt = new PgInsertStmt();
            // The insert targets the text of the Oracle target reference, not the converted
            // reference.
            pgInsertStmt.setTabName(mergeRef.getRefObj() + "");
            pgInsertStmt.setCols(insertColList);

            PgSelStmt pgSelStmt = new PgSelStmt();

            //select items
            List<SelItem> selItems = new ArrayList<SelItem>();
            for (AbsExp exp : pgInsertValueList) {
                SelItem item = new SelItem();
                item.setExp(exp);
                selItems.add(item);
            }
            pgSelStmt.setItems(selItems);

            List<DataRef> dsList = new ArrayList<DataRef>();
            // The select reads from the converted source, so the value expressions can use the
            // source alias.
            dsList.add(pgUsingRef);
            pgSelStmt.setDs(dsList);

            PgVarExp whereExp = new PgVarExp();

            RemovePrefixVarExpTools removePrefixVarExpTools;
            // Removes the target's alias, or its table name, from the Oracle ON expression in
            // place. This must run after the UPDATE's ON was converted above, which keeps the
            // prefix. It must also run before the conversion below, whose unqualified columns then
            // refer to the CTE row.
            if (StringUtils.isNotBlank(pgMergeRef.getAlias())) {
                removePrefixVarExpTools = new RemovePrefixVarExpTools();
                removePrefixVarExpTools.removePrefixVarExp(mergeStmt.getOnExp(), pgMergeRef.getAlias());
            } else {
                removePrefixVarExpTools = new RemovePrefixVarExpTools();
                removePrefixVarExpTools.removePrefixVarExp(mergeStmt.getOnExp(), pgMergeRef.getRefObj().toString());
            }

            this.expTool.setPgParentStmt(pgSelStmt);
            AbsExp pgOnExp = this.expTool.toPgExp(mergeStmt.getOnExp());
            // The NOT EXISTS test is assembled as raw text and set as a single variable
            // expression.
            whereExp.setValue("NOT EXISTS (SELECT 1 FROM " + withTableAlias + " WHERE " + pgOnExp.toString() + ")");
            pgSelStmt.setwExp(whereExp);


            Values pgValues = new Values();
            pgValues.setSel(pgSelStmt);
            pgInsertStmt.setValues(pgValues);

            doStmt = pgInsertStmt;

        } else {
            // Without WHEN NOT MATCHED, the main statement only reads the source, so the WITH
            // still has a statement after its CTE.
            PgSelStmt pgSelStmt = new PgSelStmt();
            SelItem item = new SelItem();
            PgVarExp exp = new PgVarExp();
            exp.setValue("*");
            item.setExp(exp);
            List<SelItem> selItems = new ArrayList<SelItem>();
            selItems.add(item);
            pgSelStmt.setItems(selItems);
            List<DataRef> dsList = new ArrayList<DataRef>();
            dsList.add(pgUsingRef);
            pgSelStmt.setDs(dsList);
            doStmt = pgSelStmt;
        }

        pgWithStmt.setAsStmts(pgAsStmts);
        pgWithStmt.setDoStmt(doStmt);
        pgWithStmt.setNames(withNames);

        return pgWithStmt;

    }

    /**
     * Handles standalone calls, written either as a bare name or with an argument list.
     */
    private List<AbsStmt> toPgOraCallExpStmt(OraCallExpStmt oraCallExpStmt, PgBeginStmt pgBeginStmt) throws Exception {

        AbsExp absExp = oraCallExpStmt.getExp();
        String name = null;
        if (absExp instanceof OraVarExp) {
            name = ((OraVarExp) absExp).getValue();
        } else if (absExp instanceof OraFunExp) {
            name = ((OraFunExp) absExp).getName();
        }

        // Unqualified names other than RAISE_APPLICATION_ERROR get the lower-cased current schema
        // as a prefix, unless the cache lists them as public routines. Example: log_it with schema
        // APP becomes app.log_it.
        if (name.indexOf(".") == -1 && !name.equalsIgnoreCase("RAISE_APPLICATION_ERROR")) {
            boolean isPublicFunOrProc = OraOtherCacheUtil.isPublicFunOrProc(name);
            if (!isPublicFunOrProc) {
                name = Ora2PgVar.CURRENT_SCHEMA.toLowerCase() + "." + name;
            }
        }

        List<AbsStmt> pgResList = new ArrayList<AbsStmt>();

        // A bare name without parentheses.
        if (absExp instanceof OraVarExp) {

            if (name.indexOf(".") != -1) {
                String preffix = StringUtils.substringBefore(name, ".");
                // A prefix that is a collection variable makes the call a collection method, such
                // as v_list.delete, which Ora2PgArrUtil handles. Any other qualified bare name
                // becomes a call with no arguments.
                boolean isArrayVar = OraVarCacheUtil.isAarryVar(preffix);

                if (isArrayVar) {
                    String funName = StringUtils.substringAfter(name, ".");
                    List<AbsStmt> pgStmts = Ora2PgArrUtil.toPgArrStmt(oraCallExpStmt, this.pgFunOrProcStmt, preffix, funName, null, converBeanList);
                    pgResList.addAll(pgStmts);
                } else {
                    PgFunExp pgFunExp = new PgFunExp();
                    pgFunExp.setName(name);
                    PgCallExpStmt pgCallExpStmt = new PgCallExpStmt();
                    pgCallExpStmt.setExp(pgFunExp);
                    pgResList.add(pgCallExpStmt);
                }
            } else {
                // An unqualified bare name is left only for public routines, and it is called with
                // no arguments.
                PgFunExp pgFunExp = new PgFunExp();
                pgFunExp.setName(name);
                PgCallExpStmt pgCallExpStmt = new PgCallExpStmt();
                pgCallExpStmt.setExp(pgFunExp);
                pgResList.add(pgCallExpStmt);
            }
        } else if (absExp instanceof OraFunExp) {
            OraFunExp callFunExp = (OraFunExp) absExp;
            // Calls with an argument list go through the routine-aware conversion in
            // toPgOraCallFunExp.
            pgResList.addAll(this.toPgOraCallFunExp(name, callFunExp.getArguments(), oraCallExpStmt, pgBeginStmt));
        }

        // Pre-statements from argument conversion are placed before the call.
        if (this.expTool.getGenPrePgStmts().size() != 0) {
            pgResList.addAll(0, this.expTool.getGenPrePgStmts());
            this.expTool.getGenPrePgStmts().clear();
        }

        return pgResList;
    }

    private PgRaiseStmt toPgRaiseStmt(RaiseStmt oraRaiseStmt) throws Exception {

        PgRaiseStmt pgRaiseStmt = new PgRaiseStmt();
        if (StringUtils.isNotBlank(oraRaiseStmt.getVar())) {
            // The name is looked up in the current schema's declarations; the first array element
            // holds the declaration kind.
            Object[] res = OraOtherCacheUtil.getDeclTypeNameDECL_TYPE(Ora2PgVar.CURRENT_SCHEMA, oraRaiseStmt.getVar());

            if (res != null) {
                OraOtherCacheUtil.DECL_TYPE decl_type = (OraOtherCacheUtil.DECL_TYPE) res[0];

                // A user exception declared in the current schema becomes RAISE EXCEPTION with its
                // name as the message. The name is quoted unless CommonUtil.isContants already
                // treats it as a constant.
                if (decl_type == OraOtherCacheUtil.DECL_TYPE.EXCEPTION) {

                    pgRaiseStmt.setLevel("exception");
                    if (!CommonUtil.isContants(oraRaiseStmt.getVar())) {
                        pgRaiseStmt.setFormat("'" + oraRaiseStmt.getVar() + "'");
                    } else {
                        pgRaiseStmt.setFormat(oraRaiseStmt.getVar());
                    }

                    return pgRaiseStmt;
                }
            }
        } else {
            // A bare RAISE, with no name, becomes RAISE EXCEPTION with an empty message.
            pgRaiseStmt.setLevel("exception");
            pgRaiseStmt.setFormat("''");
        }

        if (StringUtils.isNotBlank(oraRaiseStmt.getVar())) {
            // Names not found as a declared EXCEPTION are mapped through Ora2PgExceptionUtil and
            // set as the format, with no level set.
            pgRaiseStmt.setFormat(Ora2PgExceptionUtil.getOra2PgExceptionKey(oraRaiseStmt.getVar()));
        }

        return pgRaiseStmt;
    }

    /**
     * The cases below are tried in order and the first match returns: utl_file, dbms_lob,
     * dbms_sql, collection methods, known user routines, dbms_output, other qualified calls,
     * RAISE_APPLICATION_ERROR, and then plain calls.
     */
    private List<AbsStmt> toPgOraCallFunExp(String oraFunName, List<Argument> oraArgs, OraCallExpStmt oraCallExpStmt, PgBeginStmt pgBeginStmt) throws Exception {
        List<AbsStmt> resStmtList = new ArrayList<AbsStmt>();
        List<Argument> pgParamArugmentList = null;
        // The converted argument list stays null when the call has no argument list at all.
        if (oraArgs != null) {
            pgParamArugmentList = new ArrayList<Argument>();
            for (int i = 0; i < oraArgs.size(); i++) {
                Argument oraArg = oraArgs.get(i);
                Argument pgArg = new Argument();
                // Named-notation argument names are converted too, so p(x => 1) keeps its name in
                // PG form.
                pgArg.setVar(this.toPgName(oraArg.getVar()));
                pgArg.setExp(this.expTool.toPgExp(oraArgs.get(i).getExp()));
                pgParamArugmentList.add(pgArg);
            }
        }

        // The name is lower-cased for every step below, and a sys.utl_file prefix is reduced to
        // utl_file.
        oraFunName = oraFunName.toLowerCase().replaceAll("sys.utl_file", "utl_file");

        /**
         * 处理utl_file包含的函数
         */
        if (oraFunName.toLowerCase().startsWith("utl_file.")) {
            // A utl_file call is converted as an expression and run with PERFORM, the PL/pgSQL
            // form for calling a function and discarding its result.
            PgPerformExpStmt pgPerformExpStmt = new PgPerformExpStmt();
            this.expTool.setPgParentStmt(null);
            AbsExp pgExp = this.expTool.toPgExp(oraCallExpStmt.getExp());
            pgPerformExpStmt.setExp(pgExp);
            resStmtList.add(pgPerformExpStmt);
            return resStmtList;
        }

        /**
         * 处理dbms_lob处理函数,close/open/createtemporary操作直接删除,
         * 因为Oracle 的clob数据类型对应pg的text数据类型
         *
         */
        if (oraFunName.toLowerCase().startsWith("dbms_lob.")) {
            // Calls whose member name contains open, close or createtemporary are dropped with a
            // warning and produce no statement. The match is by substring, so names such as
            // fileclose or isopen are dropped too.
            if (StringUtils.containsAny(StringUtils.substringAfter(oraFunName, ".").toLowerCase(), "close", "open", "createtemporary")) {
                if (this.converBeanList != null)
                    this.converBeanList.add(new ConverBean(ConvertEnum.WARNING, "oracle clob类型转pg类型为text,无需" + StringUtils.substringAfter(oraFunName, ".") + "操作", oraCallExpStmt.toString(), null));
                return resStmtList;

            }
            // Other dbms_lob calls are kept as converted calls.
            PgCallExpStmt pgCallExpStmt = new PgCallExpStmt();
            pgCallExpStmt.setExp(this.expTool.toPgExp(oraCallExpStmt.getExp()));
            resStmtList.add(pgCallExpStmt);
            return resStmtList;
        }

        /**
         * 处理动态sql
         */
        if (oraFunName.toLowerCase().startsWith("dbms_sql.")) {
            // dbms_sql calls are still emitted, but each one is paired with an ERROR entry marking
            // it unsupported.
            PgCallExpStmt pgCallExpStmt = new PgCallExpStmt();
            pgCallExpStmt.setExp(this.expTool.toPgExp(oraCallExpStmt.getExp()));
            resStmtList.add(pgCallExpStmt);
            if (this.converBeanList != null)
                this.converBeanList.add(new ConverBean(ConvertEnum.ERROR, "pg不支持" + oraFunName + "调用操作", oraCallExpStmt.toString(), pgCallExpStmt.toString()));
            return resStmtList;
        }

        if (oraFunName.indexOf(".") != -1) {
            // A call with arguments on a collection variable is a collection method; it is passed
            // to Ora2PgArrUtil along with the converted arguments.
            String preffix = StringUtils.substringBefore(oraFunName, ".");
            boolean isArrayVar = OraVarCacheUtil.isAarryVar(preffix);
            if (isArrayVar) {
                String funName = StringUtils.substringAfter(oraFunName, ".");
                List<AbsStmt> pgStmts = Ora2PgArrUtil.toPgArrStmt(oraCallExpStmt, this.pgFunOrProcStmt, preffix, funName, pgParamArugmentList, converBeanList);
                resStmtList.addAll(pgStmts);
                return resStmtList;
            }
        }

        /**
         * 如果是调用模式自定义的函数和过程,需要特殊处理输出参数out和inout
         */
        List<Object> resList = this.getOrcFunOrProcParamListInfo(oraFunName, oraArgs.size());
        // The lookup returns the routine's parameter list and its resolved name. A non-null list
        // means the callee is a known routine, so arguments can be typed by parameter mode and
        // type.
        List<? extends Object> funOrProParamList = (List<? extends Object>) resList.get(0);
        if (funOrProParamList != null) {
            oraFunName = (String) resList.get(1);
            PgFunExp pgFunExp = new PgFunExp();
            pgFunExp.setName(oraFunName);
            List<AbsDecl> undefinedVarList = new ArrayList<>();
            List<PgAssignStmt> pgAssignStmtList = new ArrayList<>();
            for (int i = 0; i < oraArgs.size(); i++) {
                Argument oraArg = oraArgs.get(i);
                Argument pgArg = new Argument();
                AbsExp param = this.expTool.toPgExp(oraArg.getExp());
                // The parameter is located from the argument's position and its name in named
                // notation.
                ParamBean pb = this.getParamBean(funOrProParamList, i, oraArg.getVar());
                pgArg.setVar(this.toPgName(oraArg.getVar()));
                // OUT arguments must stay writable targets. They are forced to a type only when
                // needed, or they are routed through a temporary.
                if (pb.getParamType().equalsIgnoreCase("out")) {
                    // An OUT argument written like a call, arr(i), is a collection element when
                    // its name is a collection variable.
                    if (oraArg.getExp() instanceof OraFunExp) {

                        String funName = ((OraFunExp) oraArg.getExp()).getName();
                        boolean paramIsArrayVar = OraVarCacheUtil.isAarryVar(funName);
                        // For an element, a temporary v_<unique> of the collection's element type
                        // is declared and passed instead, and the element is assigned from it
                        // after the call. Example: p(arr(2)) becomes p(v_x), followed by the
                        // assignment of v_x to the converted arr(2).
                        if (paramIsArrayVar) {
                            String pgType = OraOtherCacheUtil.getPackDeclTypeArrayType(oraFunName.indexOf(".") != -1 ? StringUtils.substringBefore(oraFunName, ".") : null,
                                    OraVarCacheUtil.getVarType(funName));
                            String varName = "v_" + getUniqueName().toLowerCase();
                            undefinedVarList.add(CommonUtil.genPgBasicDecl(varName, pgType));

                            PgAssignStmt assignStmt = new PgAssignStmt();
                            assignStmt.setNameExp(param);
                            assignStmt.setValueExp(new PgVarExp(varName));


                            pgAssignStmtList.add(assignStmt);

                            pgArg.setExp(new PgVarExp(varName));
                        } else {
                            String paramPgType = Ora2PgTypeDefUtil.ora2PgType(oraFunName.indexOf(".") != -1 ? StringUtils.substringBefore(oraFunName, ".") : null,
                                    pb.getType(),
                                    converBeanList);
                            String pgExpType = PgExpDataTypeUtil.getPgExpType(param);

                            // A forced type is added only when the parameter type is known and the
                            // argument's type is unknown or different. Example: a numeric
                            // parameter with an argument already typed numeric gets no forced
                            // type.
                            if (StringUtils.isNotBlank(paramPgType) && (pgExpType == null || !pgExpType.equalsIgnoreCase(paramPgType))) {
                                param.setForceType(paramPgType);
                            }
                            pgArg.setExp(param);
                        }

                    } else {
                        String paramPgType = Ora2PgTypeDefUtil.ora2PgType(oraFunName.indexOf(".") != -1 ? StringUtils.substringBefore(oraFunName, ".") : null,
                                pb.getType(),
                                converBeanList);
                        // This handles an OUT argument that is an INOUT parameter of the enclosing
                        // function. It is routed through a temporary declared with the callee's
                        // parameter type and copied back after the call. Any other OUT variable is
                        // passed directly, cast to that type only when its own type differs: PG
                        // cannot write the result back through a cast.
                        boolean isRefOutParam = false;
                        // The labelled block lets the first matching INOUT parameter of the
                        // enclosing routine end the search.
                        findParam:
                        {
                            if (oraArg.getExp() instanceof OraVarExp && this.pgFunOrProcStmt != null) {
                                List<ParamBean> paramBeanList = this.getFunOrProcParamBeanList(this.pgFunOrProcStmt);
                                if (paramBeanList.size() != 0) {

                                    for (ParamBean paramBean : paramBeanList) {
                                        if (paramBean.getParamType().equalsIgnoreCase("inout")
                                                && paramBean.getName().equalsIgnoreCase(oraArg.getExp().toString())) {
                                            String varName = "v_" + getUniqueName().toLowerCase();
                                            // The temporary is declared with the callee's
                                            // parameter type, not the type of the enclosing
                                            // parameter.
                                            undefinedVarList.add(CommonUtil.genPgBasicDecl(varName, paramPgType));

                                            PgAssignStmt assignStmt = new PgAssignStmt();
                                            assignStmt.setNameExp(param);
                                            assignStmt.setValueExp(new PgVarExp(varName));
                                            pgAssignStmtList.add(assignStmt);

                                            pgArg.setExp(new PgVarExp(varName));
                                            isRefOutParam = true;
                                            break findParam;
                                        }
                                    }
                                }
                            }
                        }
                        if (!isRefOutParam) {
                            String pgExpType = PgExpDataTypeUtil.getPgExpType(param);
                            if (StringUtils.isNotBlank(paramPgType) && (pgExpType == null || !pgExpType.equalsIgnoreCase(paramPgType))) {
                                param.setForceType(paramPgType);
                            }
                            pgArg.setExp(param);
                        }
                    }
                } else {

                    // Every mode other than out gets a forced type whenever the parameter's PG
                    // type is known, even if the argument already has that type.
                    String paramPgType = Ora2PgTypeDefUtil.ora2PgType(oraFunName.indexOf(".") != -1 ? StringUtils.substringBefore(oraFunName, ".") : null,
                            pb.getType(),
                            converBeanList);
                    if (StringUtils.isNotBlank(paramPgType)) {
                        param.setForceType(paramPgType);
                    }
                    pgArg.setExp(param);
                }
                pgFunExp.addArgument(pgArg);
            }
            // The call comes first and the copy-back assignments follow it, so they read the
            // values the callee wrote.
            PgCallExpStmt pgCallExpStmt = new PgCallExpStmt();
            pgCallExpStmt.setExp(pgFunExp);
            resStmtList.add(pgCallExpStmt);

            if (pgAssignStmtList != null && pgAssignStmtList.size() != 0) {
                resStmtList.addAll(pgAssignStmtList);
            }

            // Temporaries are declared in the begin block this call runs in.
            this.addPgDeclList2FunOrProc(pgBeginStmt, undefinedVarList);
            return resStmtList;
        }

        if (oraFunName.indexOf(".") != -1) {
            if (oraFunName.trim().toLowerCase().startsWith("dbms_output.")) {
                String name = StringUtils.substringAfter(oraFunName.trim().toLowerCase(), ".");
                // put only buffers its converted arguments; nothing is emitted until a put_line
                // arrives.
                if (name.equalsIgnoreCase("put")) {

                    for (int i = 0; i < pgParamArugmentList.size(); i++) {
                        Argument arg = pgParamArugmentList.get(i);
                        this.dbms_output_put_list.add(arg.getExp());
                    }
                    return resStmtList;
                } else if (name.equalsIgnoreCase("enable")) {
                    // enable is dropped with a warning and produces no statement.
                    if (converBeanList != null)
                        converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg不支持dbms_output.enable函数", oraCallExpStmt.toString(), null));
                    return resStmtList;
                } else if (name.equalsIgnoreCase("put_line")) {
                    // Text buffered by earlier put calls is printed before this call's own
                    // arguments, and then the buffer is emptied. So put('a'); put('b');
                    // put_line('c') prints a, b, c. The array size uses oraArgs, which has the
                    // same length as the converted argument list.
                    AbsExp[] pgArgs = new AbsExp[oraArgs.size() + this.dbms_output_put_list.size()];
                    int i = 0;
                    // The call's own arguments fill the slots after the buffered ones.
                    for (; i < pgParamArugmentList.size(); i++) {
                        Argument arg = pgParamArugmentList.get(i);
                        pgArgs[this.dbms_output_put_list.size() + i] = arg.getExp();
                    }

                    // Buffered put arguments take the first slots, in the order they were
                    // buffered.
                    for (int j = 0; j < this.dbms_output_put_list.size(); j++) {
                        pgArgs[j] = this.dbms_output_put_list.get(j);
                    }
                    // The assembled arguments are turned into one print statement by
                    // CommonUtil.toPgPrintLine.
                    resStmtList.add(CommonUtil.toPgPrintLine(pgArgs));
                    this.dbms_output_put_list.clear();
                    return resStmtList;
                }
            }

            // Other qualified calls, including dbms_output members not listed above, are converted
            // and then renamed to the lower-cased name, so any schema prefix added earlier is
            // kept.
            PgCallExpStmt pgCallExpStmt = new PgCallExpStmt();
            this.expTool.setPgParentStmt(pgCallExpStmt);
            AbsExp pgExp = this.expTool.toPgExp(oraCallExpStmt.getExp());
            if (pgExp instanceof PgFunExp) {
                PgFunExp pgFunExp = (PgFunExp) pgExp;
                pgFunExp.setName(oraFunName);
                pgCallExpStmt.setExp(pgFunExp);
            } else {
                pgCallExpStmt.setExp(pgExp);
            }

            resStmtList.add(pgCallExpStmt);
        } else if (oraFunName.toUpperCase().equalsIgnoreCase("RAISE_APPLICATION_ERROR")) {
            // RAISE_APPLICATION_ERROR becomes RAISE EXCEPTION with one % per argument, joined by
            // commas, and the arguments as its parameters. Example:
            // RAISE_APPLICATION_ERROR(-20001, 'bad') becomes RAISE EXCEPTION '%,%' with parameters
            // -20001 and 'bad'.
            PgRaiseStmt pgRaiseStmt = new PgRaiseStmt();
            pgRaiseStmt.setLevel("exception");
            String[] formatArr = new String[pgParamArugmentList.size()];
            List<AbsExp> pgExpList = new ArrayList<AbsExp>();
            for (Argument argument : pgParamArugmentList) {
                pgExpList.add(argument.getExp());
            }
            for (int i = 0; i < pgExpList.size(); i++) {
                formatArr[i] = "%";
            }
            pgRaiseStmt.setFormat("'" +
                    StringUtils.join(formatArr, ",") +
                    "'");
            pgRaiseStmt.setParamList(pgExpList);
            resStmtList.add(pgRaiseStmt);
        } else {
            // Names still unqualified here were listed as public, so no schema was added. The call
            // keeps its converted arguments under the lower-cased name, and the expression must
            // convert to a PgFunExp.
            PgCallExpStmt pgCallExpStmt = new PgCallExpStmt();
            this.expTool.setPgParentStmt(pgCallExpStmt);
            PgFunExp pgFunExp = (PgFunExp) this.expTool.toPgExp(oraCallExpStmt.getExp());
            pgFunExp.setName(oraFunName);
            pgCallExpStmt.setExp(pgFunExp);
            resStmtList.add(pgCallExpStmt);
        }

        return resStmtList;
    }

    private List<AbsStmt> toPgExecStmt(ExecStmt execStmt) throws Exception {
        PgExecStmt pgExecStmt = new PgExecStmt();
        this.expTool.setPgParentStmt(pgExecStmt);

        OraInto oraInto = execStmt.getInto();
        // BULK COLLECT INTO is handed to BulkCollectUtil as a whole, and any LIMIT is dropped with
        // a warning.
        if (oraInto != null && oraInto.isBulk()) {
            List<AbsStmt> resList = BulkCollectUtil.bulkCollectInExecuteIntoHandler(execStmt, pgFunOrProcStmt, converBeanList);
            if (converBeanList != null && oraInto != null && oraInto.getLimit() != null) {
                converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg不支持bulk collect into limit操作", execStmt.toString(), StringUtils.join(resList, ";\n")));
            }
            return resList;
        }

        AbsExp execExp = this.expTool.toPgExp(execStmt.getExecExp());
        // A constant dynamic string goes through CommonUtil.colonNum2$Num and is used verbatim,
        // exactly as in OPEN.
        if (CommonUtil.isContantsVarExp(execExp)) {

            pgExecStmt.setExecExp(new PgVarExp(CommonUtil.colonNum2$Num(execExp.toString())));
        } else {
            pgExecStmt.setExecExp(execExp);
        }
        // Plain INTO targets are converted as expressions with the EXECUTE as parent.
        if (oraInto != null) {
            Into into = new Into();
            into.setVars(this.expTool.toPgExpList(oraInto.getVars(), null));
            pgExecStmt.setInto(into);
        }

        // USING values are converted the same way.
        pgExecStmt.setVars(this.expTool.toPgExpList(execStmt.getVars(), null));
        List<AbsStmt> resStmts = new ArrayList<AbsStmt>();
        resStmts.add(pgExecStmt);
        return resStmts;
    }

    private List<AbsStmt> toPgAssignStmt(OraAssignStmt assignStmt) throws Exception {
        PgAssignStmt pgAssignStmt = new PgAssignStmt();
        List<AbsStmt> pgAssignStmtList = new ArrayList<AbsStmt>();
        this.expTool.setPgParentStmt(pgAssignStmt);
        // Both sides are converted before anything is decided; the target can itself become an
        // array-function expression.
        AbsExp pgNameExp = this.expTool.toPgExp(assignStmt.getNameExp());
        AbsExp valueExp = this.expTool.toPgExp(assignStmt.getValueExp());
        if (CommonUtil.isContantsVarExp(valueExp)) {
            pgAssignStmt.setValueExp(new PgVarExp(CommonUtil.colonNum2$Num(valueExp.toString())));
        } else {
            pgAssignStmt.setValueExp(valueExp);
        }
        pgAssignStmt.setNameExp(pgNameExp);

        // When both sides convert to array-function expressions, the assignment becomes an append.
        // The target is reduced to the array's name and the value is concatenated onto it with ||,
        // giving arr := arr || value.
        if (pgNameExp instanceof PgArrayFunExp && valueExp instanceof PgArrayFunExp) {
            String arrName = ((PgArrayFunExp) pgNameExp).getFun().toString();

            pgAssignStmt.setNameExp(new PgVarExp(arrName));
            PgCalExp pgCalExp = new PgCalExp();
            pgCalExp.addSub(new PgVarExp(arrName));
            pgCalExp.addSymbol("||");
            pgCalExp.addSub(valueExp);
            pgAssignStmt.setValueExp(pgCalExp);

        }

        // Pre-statements from either side are placed before the assignment.
        if (this.expTool.getGenPrePgStmts().size() != 0) {
            pgAssignStmtList.addAll(this.expTool.getGenPrePgStmts());
            this.expTool.getGenPrePgStmts().clear();
        }
        pgAssignStmtList.add(pgAssignStmt);
        return pgAssignStmtList;
    }


    private PgWhileStmt toPgWhileStmt(WhileStmt stmt, PgBeginStmt pgBeginStmt) throws Exception {
        PgWhileStmt pgWhileStmt = new PgWhileStmt();
        this.expTool.setPgParentStmt(pgWhileStmt);
        // The condition is converted before the body, with the WHILE as parent.
        pgWhileStmt.setExp(this.expTool.toPgExp(stmt.getExp()));
        pgWhileStmt.setlStmts(this.toPgStmts(stmt.getlStmts(), pgBeginStmt, pgWhileStmt));
        return pgWhileStmt;
    }

    /**
     * Each Oracle BEGIN becomes a new PG block with DECLARE enabled and its own converted
     * declarations. The new block is both the begin block and the parent for its statements.
     * Declarations generated inside therefore land in it, and a COMMIT or ROLLBACK directly inside
     * is dropped.
     */
    public PgBeginStmt toPgBeginStmt(OraBeginStmt beginStmt, PgBeginStmt pgBeginStmt) throws Exception {
        PgBeginStmt pgBStmt = new PgBeginStmt();
        List<AbsDecl> pgDeclList = (new Ora2PgOtherTool(this.converBeanList)).toPgDeclList(Ora2PgVar.CURRENT_SCHEMA, beginStmt.getDecls(), null);
        pgBStmt.setDeclare(true);
        pgBStmt.setDecls(pgDeclList);
        // Body statements go through toPgStmts, so labels in the block get the look-ahead check.
        List<AbsStmt> pgStmts = this.toPgStmts(beginStmt.getStmts(), pgBStmt, pgBStmt);
        pgBStmt.getStmts().addAll(pgStmts);
        // The exception section is optional, and its handlers are converted after the body.
        if (beginStmt.getExpt() != null) {
            BaseExpt pgExpt = this.toPgBaseExpt(beginStmt.getExpt());
            pgBStmt.setExpt(pgExpt);
        }

        return pgBStmt;
    }

    /**
     * Handler statements are converted with no begin block or parent. Their generated declarations
     * therefore go to the routine's own block, and a COMMIT or ROLLBACK in a handler is kept.
     */
    public BaseExpt toPgBaseExpt(BaseExpt oraBaseExpt) throws Exception {
        BaseExpt pgExpt = new BaseExpt();
        List<BaseExptHandler> oraExceptions = oraBaseExpt.getHandlers();
        if (oraExceptions != null) {
            List<BaseExptHandler> pgExceptions = new ArrayList<BaseExptHandler>();
            for (int i = 0; i < oraExceptions.size(); i++) {
                BaseExptHandler baseExptHandler = oraExceptions.get(i);
                BaseExptHandler pgHandler = new BaseExptHandler();
                List<String> pgWhenStmts = new ArrayList<String>();
                for (String when : baseExptHandler.getWhenList()) {
                    // Each name in a WHEN list is mapped to the key that Ora2PgExceptionUtil gives
                    // it.
                    pgWhenStmts.add(Ora2PgExceptionUtil.getOra2PgExceptionKey(when));
                }
                pgHandler.setWhenList(pgWhenStmts);
                List<AbsStmt> pgExceptionStmts = new ArrayList<AbsStmt>();
                for (AbsStmt stmt : baseExptHandler.getThenList()) {
                    pgExceptionStmts.addAll(this.toPgStmt(stmt));
                }
                pgHandler.setThenList(pgExceptionStmts);
                pgExceptions.add(pgHandler);
            }
            pgExpt.setHandlers(pgExceptions);

        }

        return pgExpt;
    }

    /**
     * Unlike toPgStmt, each creation kind is tested with its own if rather than an else-if chain.
     * Only one can match, because cType is a single value.
     */
    public List<AbsStmt> toPgCreateStmt(AbsCreate absCreate) throws Exception {
        List<AbsStmt> stmts = new ArrayList<AbsStmt>();
        this.checkOraStmt(absCreate);
        AbsStmt o = null;
        OraCreateEnum cType = (OraCreateEnum) absCreate.getCreateType();
        if (cType == OraCreateEnum.TAB) {
            OraCreateTab oraCreateTab = (OraCreateTab) absCreate;
            // A table without PARTITION BY gives one statement; a partitioned table gives the
            // parent followed by all its partitions.
            if (oraCreateTab.getParBy() == null) {
                o = this.toPgCreateTab(oraCreateTab);
            } else {
                stmts.addAll(getPgCreatePar(oraCreateTab));
            }
        }
        if (cType == OraCreateEnum.INDEX) {
            OraCreateIndex oraCreateIndex = (OraCreateIndex) absCreate;
            o = this.toPgCreateIndex(oraCreateIndex);
        }
        if (cType == OraCreateEnum.SEQUENCE) {
            OraCreateSeq oraCreateSeq = (OraCreateSeq) absCreate;
            o = this.toPgCreateSeq(oraCreateSeq);
        }
        if (cType == OraCreateEnum.VIEW) {
            OraCreateView absCreateView = (OraCreateView) absCreate;
            o = this.toPgCreateView(absCreateView);
        }

        if (cType == OraCreateEnum.MATERIALIZED_VIEW) {
            OraCreateMtView absCreateView = (OraCreateMtView) absCreate;
            o = this.toPgCreateMtView(absCreateView);
        }

        if (cType == OraCreateEnum.PACKAGE) {
            o = (new Ora2PgOtherTool(converBeanList)).toPgCreateSchema((CreatePkg) absCreate);
        }
        if (cType == OraCreateEnum.USER) {
            o = (new Ora2PgOtherTool(converBeanList)).toPgCreateSchemaByOraUsr((OraCreateUser) absCreate);
        }
        if (cType == OraCreateEnum.FUN) {
            List<? extends AbsStmt> pgStmtList = (new Ora2PgOtherTool(converBeanList)).toPgCreateFun((CreateFun) absCreate);
            stmts.addAll(pgStmtList);
        }
        if (cType == OraCreateEnum.PROC) {
            stmts.add((new Ora2PgOtherTool(converBeanList)).toPgCreateProc((CreateProc) absCreate));
        }
        if (cType == OraCreateEnum.TRIGGER) {
            stmts.addAll((new Ora2PgOtherTool(converBeanList)).toPgCreateTrigger((OraCreateTrigger) absCreate));
        }
        if (cType == OraCreateEnum.OBJ_TYPE) {
            o = (new Ora2PgOtherTool(converBeanList)).toPgCreateType((CreateObjType) absCreate);
        }

        // o holds the result for the kinds that convert to a single statement, while
        // list-producing kinds add to stmts directly.
        if (o != null) {
            stmts.add(o);
        }
        // Package bodies return here and skip the unsupported check below.
        if (cType == OraCreateEnum.BODY) {
            List<AbsStmt> pgStmtList = (new Ora2PgOtherTool(converBeanList)).toPgCreatePkgBody((CreatePkgBody) absCreate);
            stmts.addAll(pgStmtList);
            return stmts;
        }

        if (cType == OraCreateEnum.TYPE_BODY) {
            List<AbsStmt> pgStmtList = (new Ora2PgOtherTool(converBeanList)).toPgCreateTypeBody((CreateTypeBody) absCreate, converBeanList);
            stmts.addAll(pgStmtList);
        }

        /**
         *
         *    CLUSTER,
         * 不支持生成cluster
         */

        if (stmts.size() == 0 && this.converBeanList != null) {
            // An empty result is logged as an ERROR naming the creation kind. This also covers
            // kinds whose conversion returned an empty list.
            this.converBeanList.add(new ConverBean(ConvertEnum.ERROR, "不支持" + cType + "向PG转换", absCreate.toString(), ""));
        }


        return stmts;
    }

    /**
     * Turns a partitioned Oracle table into a PG partitioned parent, followed by one child table
     * per partition and subpartition, in declaration order.
     */
    private List<AbsStmt> getPgCreatePar(OraCreateTab oraCreateTab) throws Exception {
        List<AbsStmt> resStmts = new ArrayList<AbsStmt>();
        PgCreateTab pgCreateTab = this.toPgCreateTab(oraCreateTab);
        // SYSTEM partitioning is emitted as an unpartitioned table, with a warning.
        if (oraCreateTab.getParBy().getType() == PartitionType.SYSTEM) {
            if (this.converBeanList != null)
                this.converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg不支持system分区表", oraCreateTab.toString(), pgCreateTab.toString()));
            resStmts.add(pgCreateTab);
            return resStmts;
        }

        pgCreateTab.setpType(oraCreateTab.getParBy().getType());
        List<String> colNamesList = oraCreateTab.getParBy().getColNames();

        // A PARTITION BY with no column list raises an exception instead of being logged.
        if (colNamesList == null) {
            throw new Exception("语法错误，PARTITION BY ？(" + oraCreateTab.getParBy().getColNames() + "),错误");
        }

        // PostgreSQL requires a primary key on a partitioned table to include the partition
        // columns, so they are added to the key before the partition key itself is set.
        pgCreateTab = this.setPgParCreateTabPrimaryKey(pgCreateTab, colNamesList, oraCreateTab.getParBy().getSubParBy());
        pgCreateTab = this.setPgParBy(pgCreateTab, colNamesList);
        if (pgCreateTab.getTabSpace() != null)
            pgCreateTab.setTabSpace(this.toPgName(pgCreateTab.getTabSpace()));

        resStmts.add(pgCreateTab);

        // Column defaults keyed by upper-cased column name, handed down to every child table.
        Map<String, AbsExp> pgCreateColDefaultMap = this.getDCol(oraCreateTab.getdValues(), pgCreateTab.getDataNames());
        String parentTabName = this.toPgName(oraCreateTab.getName());
        List<String> pgParByNames = this.toPgColNames(oraCreateTab.getParBy().getColNames());
        // The first range partition starts at MINVALUE in every partition column.
        PgGroupListExp upperGroupListExp = this.getFromPgGroupListExp(colNamesList);
        PgCreateTabPar parentPar = this.getParentPar(parentTabName, pgParByNames, pgCreateColDefaultMap, upperGroupListExp);
        List<Partition> partitions = oraCreateTab.getParBy().getPars();
        for (int i = 0; i < partitions.size(); i++) {
            Partition partition = partitions.get(i);
            // A SUBPARTITIONS n clause adds n subpartitions under each partition, named _0 to
            // _n-1. Each takes its tablespace from the STORE IN list by position when that list is
            // long enough.
            if (oraCreateTab.getParBy().getSubParBy() != null && oraCreateTab.getParBy().getSubParBy().getNum() != null &&
                    oraCreateTab.getParBy().getSubParBy().getNum().compareTo(0) > 0) {
                List<SubPartition> list = new ArrayList<SubPartition>();
                for (int j = 0; j < oraCreateTab.getParBy().getSubParBy().getNum(); j++) {
                    SubPartition subPartition = new SubPartition();
                    subPartition.setName("_" + j);
                    subPartition.setType(oraCreateTab.getParBy().getSubParBy().getType());
                    if (oraCreateTab.getParBy().getSubParBy().getStoreList() != null && oraCreateTab.getParBy().getSubParBy().getStoreList().size() > j) {
                        subPartition.setTsName(oraCreateTab.getParBy().getSubParBy().getStoreList().get(j));
                    }
                    list.add(subPartition);
                }
                partition.getSubPars().addAll(list);
            }
            PgCreateTabPar par = this.addPgParTabPar(resStmts, parentPar, partition, oraCreateTab.getParBy().getType(), partitions.size(), i, null, oraCreateTab.getParBy().getSubParBy());
            // Each child's upper bound becomes the lower bound of the next child. Example: RANGE
            // partitions p1 VALUES LESS THAN (10) and p2 VALUES LESS THAN (20) give p1 FROM
            // (MINVALUE) TO (10) and p2 FROM (10) TO (20).
            parentPar = this.getParentPar(parentTabName, pgParByNames, pgCreateColDefaultMap,par.getValueExp2());
        }

        // INTERVAL partitioning is not carried over; a warning records that the interval
        // expression was removed.
        if (oraCreateTab.getParBy().getIntervalFunExp() != null && this.converBeanList != null) {
            this.converBeanList.add(new ConverBean(ConvertEnum.WARNING, "PG不支持自动创建间隔分区", oraCreateTab.getParBy().getIntervalFunExp().toString(), "去掉创建间隔分区表达式逻辑"));
        }
        return resStmts;
    }

    /**
     * Builds the child table for one partition, appends it to resStmts and recurses for its
     * subpartitions. parentPar holds the parent's name, key columns and defaults, plus this
     * child's lower range bound in valueExp1. A non-null pgGroupListExp overrides the partition's
     * own values.
     */
    private PgCreateTabPar addPgParTabPar(List<AbsStmt> resStmts, PgCreateTabPar parentPar, Partition partition, PartitionType partitionType,
                                          int size, int idx, PgGroupListExp pgGroupListExp, SubPartitionBy subPartitionBy) throws Exception {
        PgCreateTabPar pgCreateTabPar = new PgCreateTabPar();
        if (partitionType == PartitionType.RANGE) {
            // Child names join the parent name and the partition name with an underscore;
            // trimCenterStr merges quoted parts into one quoted name.
            pgCreateTabPar.setName(trimCenterStr(parentPar.getName() + "_" + (this.toPgName(partition.getName()))));
            pgCreateTabPar.setParentName(parentPar.getName());
            pgCreateTabPar.setParentColNames(parentPar.getParentColNames());
            pgCreateTabPar.setpType(partitionType);
            PgGroupListExp valueExp2;
            if(pgGroupListExp == null){
                valueExp2 = this.getPgGroupListExp(partition.getValuesExp());
            }else{
                valueExp2 = pgGroupListExp;
            }
            // A range child runs from the lower bound held by parentPar to this partition's own
            // bound.
            pgCreateTabPar.setValueExp1(parentPar.getValueExp1());
            pgCreateTabPar.setValueExp2(valueExp2);
            pgCreateTabPar.setTabSpace(this.toPgName(partition.getTsName()));
            pgCreateTabPar.setParentColDefExp(parentPar.getParentColDefExp());
        } else if (partitionType == PartitionType.LIST) {
            pgCreateTabPar.setName(trimCenterStr(parentPar.getName() + "_" + (this.toPgName(partition.getName()))));
            pgCreateTabPar.setParentName(parentPar.getName());
            pgCreateTabPar.setParentColNames(parentPar.getParentColNames());
            pgCreateTabPar.setpType(partitionType);
            if(partition.getValuesExp() != null){
                PgGroupListExp valueExp1;
                if(pgGroupListExp == null){
                    valueExp1 = this.getPgGroupListExp(partition.getValuesExp());
                }else{
                    valueExp1 = pgGroupListExp;
                }
                pgCreateTabPar.setValueExp1(valueExp1);
            }else{
                pgCreateTabPar.setValueExp1(pgGroupListExp);
            }

            // A LIST partition whose first value is DEFAULT gets a null value list, which marks it
            // as the default partition.
            if (pgCreateTabPar.getValueExp1() != null && pgCreateTabPar.getValueExp1().getSubExps().size() != 0 &&
                    pgCreateTabPar.getValueExp1().getSubExps().get(0) instanceof PgDefaultExp) {
                pgCreateTabPar.setValueExp1(null);
            }

            pgCreateTabPar.setTabSpace(this.toPgName(partition.getTsName()));
            pgCreateTabPar.setParentColDefExp(parentPar.getParentColDefExp());
        } else if (partitionType == PartitionType.HASH) {
            pgCreateTabPar.setName(trimCenterStr(parentPar.getName() + "_" + (this.toPgName(partition.getName()))));
            pgCreateTabPar.setParentName(parentPar.getName());
            pgCreateTabPar.setParentColNames(parentPar.getParentColNames());
            pgCreateTabPar.setpType(partitionType);
            // A HASH child gets MODULUS equal to the number of sibling partitions and REMAINDER
            // equal to its index.
            PgGroupListExp valueExp1 = this.getHashPgGroupListExp(idx, size);
            pgCreateTabPar.setValueExp1(valueExp1);
            pgCreateTabPar.setTabSpace(this.toPgName(partition.getTsName()));
            pgCreateTabPar.setParentColDefExp(parentPar.getParentColDefExp());
            idx++;
        } else {
            throw new Exception("暂不支持" + partitionType + "类型");
        }

        // An empty value list is treated the same as no value list.
        if (pgCreateTabPar.getValueExp1() != null && pgCreateTabPar.getValueExp1().getSubExps() != null &&
                pgCreateTabPar.getValueExp1().getSubExps().size() == 0) {
            pgCreateTabPar.setValueExp1(null);
        }

        // A null subpartition list ends the recursion. The subpartition objects built below set it
        // to null, so nesting stops after one level.
        if (partition.getSubPars() != null) {
            if (partition.getSubPars().size() > 0) {
                pgCreateTabPar.setHasParBy(true);
                // The subpartition key names are converted in place in the SubPartitionBy list.
                pgCreateTabPar.setSubPartitionByColNames(this.listStringToPgName(subPartitionBy.getColNames()));
                pgCreateTabPar.setSubPartitionByPType(subPartitionBy.getType());
                resStmts.add(pgCreateTabPar);
            } else {
                resStmts.add(pgCreateTabPar);
            }

            // Subpartition range bounds restart at MINVALUE, one per subpartition column, under
            // each partition and chain the same way as at the top level.
            PgGroupListExp upperGroupListExp = this.getFromPgGroupListExp(partition.getSubPars().size() > 0 ? pgCreateTabPar.getSubPartitionByColNames() : pgCreateTabPar.getParentColNames());
            // The holder for the first subpartition uses this child's name and the subpartition
            // key, with all-MINVALUE lower bounds.
            PgCreateTabPar parentPar2 = this.getParentPar(pgCreateTabPar.getName(), pgCreateTabPar.getSubPartitionByColNames(), pgCreateTabPar.getParentColDefExp(),upperGroupListExp);
            for (int i = 0; i < partition.getSubPars().size(); i++) {
                Partition subPartition = new Partition();
                subPartition.setSubPars(null);
                // Each subpartition's own values are converted here and passed in as the override.
                pgGroupListExp = this.getPgGroupListExp(partition.getSubPars().get(i).getValuesExp());
                subPartition.setName(partition.getSubPars().get(i).getName());
                subPartition.setType(partition.getSubPars().get(i).getType());
                subPartition.setTsName(partition.getSubPars().get(i).getTsName());

                PgCreateTabPar par = this.addPgParTabPar(resStmts, parentPar2, subPartition, subPartition.getType(), partition.getSubPars().size(), i, pgGroupListExp, subPartitionBy);
                // Subpartition range bounds are chained in the same way as top-level partitions.
                parentPar2 = this.getParentPar(pgCreateTabPar.getName(), pgCreateTabPar.getSubPartitionByColNames(), pgCreateTabPar.getParentColDefExp(),par.getValueExp2());
            }

        } else {
            resStmts.add(pgCreateTabPar);
        }

        return pgCreateTabPar;

    }

    /**
     * Example: two partition columns give (MINVALUE, MINVALUE); only the number of names matters.
     */
    private PgGroupListExp getFromPgGroupListExp(List<String> parentColNames) {
        PgGroupListExp upperGroupListExp = new PgGroupListExp();
        for(String name: parentColNames){
            PgVarExp upperExp = new PgVarExp();
            upperExp.setValue("MINVALUE");
            upperGroupListExp.addSub(upperExp);
        }
        return upperGroupListExp;
    }

    /**
     * A holder describing the parent of the next child table; it is never emitted itself.
     */
    private PgCreateTabPar getParentPar(String parentTabName, List<String> colNames, Map<String, AbsExp> dValues, PgGroupListExp pgGroupListExp) {
        PgCreateTabPar pgCreateTabPar = new PgCreateTabPar();
        pgCreateTabPar.setName(parentTabName);
        pgCreateTabPar.setParentColNames(colNames);
        pgCreateTabPar.setParentColDefExp(dValues);
        pgCreateTabPar.setValueExp1(pgGroupListExp);
        return pgCreateTabPar;
    }

    /**
     * INSERT ALL and INSERT FIRST become one WITH statement. The source query becomes the CTE tmp,
     * followed by one INSERT ... SELECT ... FROM tmp per INTO clause. Every INSERT except the last
     * becomes a further CTE under a generated name, and the last one is the main statement.
     */
    private List<AbsStmt> toPgInsertAllInto(InsertAllStmt oraInsertAllStmt) throws Exception {

        OraSelStmt oraSelStmt = oraInsertAllStmt.getSel();

        Ora2PgSelTool selTool = new Ora2PgSelTool(this.pgFunOrProcStmt, converBeanList);
        AbsStmt pgSelStmt = selTool.toPgSelStmt(oraSelStmt);

        PgWithStmt pgWithStmt = new PgWithStmt();
        pgWithStmt.getNames().add("tmp");
        pgWithStmt.getAsStmts().add(pgSelStmt);

        List<InsertAllStmt.MultiInto> multiIntos = oraInsertAllStmt.getmIntoList();
        List<AbsStmt> resList = new ArrayList<AbsStmt>();
        for (int i = 0; i < multiIntos.size(); i++) {
            InsertAllStmt.MultiInto multiInto = multiIntos.get(i);

            // Target table and columns come from the INTO clause, converted and unquoted.
            PgInsertStmt pgInsertStmt = this.getPgInsertStmtByMultiInto(multiInto);
            Values pgValues = new Values();

            AbsExp pgWhereExp = null;
            if (multiInto.getWhenExp() != null) {
                // INSERT FIRST puts a row only into the first branch whose WHEN holds, so each
                // later WHEN is ANDed with NOT of all the earlier ones. Example: WHEN a > 1 INTO
                // t1 WHEN a > 0 INTO t2 gives t2 roughly the filter a > 0 and NOT (a > 1).
                if (i != 0 && oraInsertAllStmt.isFirst()) {
                    List<AbsExp> whereExps = this.genListWhereExps(multiIntos, i);
                    AbsExp notExp = null;
                    if (whereExps.size() == 1)
                        notExp = this.genPgNotExp(whereExps.get(0));
                    else
                        notExp = this.genPgNotExp(this.genPgCalExpByListExps(whereExps, " or "));
                    PgCalExp pgCalExp = new PgCalExp();
                    pgCalExp.addSub(this.expTool.toPgExp(multiInto.getWhenExp()));
                    pgCalExp.addSymbol(" and ");
                    pgCalExp.addSub(notExp);
                    pgWhereExp = pgCalExp;
                } else {
                    pgWhereExp = this.expTool.toPgExp(multiInto.getWhenExp());
                }
            } else if (multiInto.isEsle()) {
                // ELSE takes the rows that match none of the earlier WHENs: the NOT of their OR.
                List<AbsExp> whereExps = this.genListWhereExps(multiIntos, i);
                if (whereExps.size() == 1)
                    pgWhereExp = this.genPgNotExp(whereExps.get(0));
                else
                    pgWhereExp = this.genPgNotExp(this.genPgCalExpByListExps(whereExps, " or "));
            }
            PgSelStmt newPgSel = new PgSelStmt();
            DataRef pgDataRef = new DataRef();
            pgDataRef.setType(DataRefEnum.STR);
            // Every branch reads from the shared CTE tmp, so the source query is written only
            // once.
            pgDataRef.setRefObj("tmp");
            newPgSel.addDs(pgDataRef);
            newPgSel.setwExp(pgWhereExp);
            // Without VALUES, the insert takes every column of tmp.
            if (multiInto.getValueExp() == null) {
                SelItem pgItem = new SelItem();
                pgItem.setExp(new PgVarExp("*"));
                newPgSel.addItem(pgItem);
            } else if (multiInto.getValueExp() instanceof OraGroupListExp) {
                OraGroupListExp oraGroupListExp = (OraGroupListExp) multiInto.getValueExp();
                for (AbsExp absExp : oraGroupListExp.getSubExps()) {
                    SelItem pgItem = new SelItem();
                    pgItem.setExp(this.expTool.toPgExp(absExp));
                    newPgSel.addItem(pgItem);
                }
            }
            pgValues.setSel(newPgSel);
            pgInsertStmt.setValues(pgValues);

            // Data-modifying CTEs in PostgreSQL run once even when nothing reads them, so each
            // INSERT placed in the WITH still takes effect.
            if (i != multiIntos.size() - 1) {
                pgWithStmt.getNames().add(this.getUniqueName().toLowerCase());
                pgWithStmt.getAsStmts().add(pgInsertStmt);
            } else {
                pgWithStmt.setDoStmt(pgInsertStmt);
            }
        }

        resList.add(pgWithStmt);
        return resList;

    }

    /**
     * Joins the expressions with the operator, wrapping compound ones in parentheses so that
     * precedence is kept. The operator symbol is added after every element.
     */
    private PgCalExp genPgCalExpByListExps(List<AbsExp> exps, String operateor) {
        PgCalExp pgCalExp = new PgCalExp();
        for (int j = 0; j < exps.size(); j++) {
            AbsExp pgExp = exps.get(j);
            if (pgExp instanceof PgCalExp) {
                PgGroupListExp pgGroupListExp = new PgGroupListExp();
                pgGroupListExp.addSub(pgExp);
                pgCalExp.addSub(pgGroupListExp);
            } else {
                pgCalExp.addSub(pgExp);
            }
            pgCalExp.addSymbol(operateor);
        }
        return pgCalExp;
    }

    /**
     * Converts afresh the WHEN conditions of the INTO clauses before maxIndex, skipping clauses
     * without one.
     */
    private List<AbsExp> genListWhereExps(List<InsertAllStmt.MultiInto> multiIntos, int maxIndex) throws Exception {
        List<AbsExp> whereExps = new ArrayList<AbsExp>();
        for (int i = 0; i < maxIndex; i++) {
            InsertAllStmt.MultiInto multiInto = multiIntos.get(i);
            if (multiInto.getWhenExp() != null)
                whereExps.add(this.expTool.toPgExp(multiIntos.get(i).getWhenExp()));
        }
        return whereExps;
    }

    /**
     * Compound expressions are parenthesised so that NOT covers all of them; the result is plain
     * text in a PgVarExp.
     */
    private AbsExp genPgNotExp(AbsExp pgExp) {
        if (pgExp instanceof PgCalExp) {
            PgGroupListExp pgGroupListExp = new PgGroupListExp();
            pgGroupListExp.addSub(pgExp);
            return new PgVarExp("NOT " + pgGroupListExp);
        } else
            return new PgVarExp("NOT " + pgExp);
    }

    /**
     * Table and column names are converted with toPgName and then unquoted.
     */
    private PgInsertStmt getPgInsertStmtByMultiInto(InsertAllStmt.MultiInto multiInto) {
        PgInsertStmt pgInsertStmt = new PgInsertStmt();
        pgInsertStmt.setTabName(this.removeStartAndEndQuote(this.toPgName(multiInto.getTabName())));
        List<String> pgCols = new ArrayList<String>();
        if (multiInto.getCols() != null && multiInto.getCols().size() != 0) {
            for (String col : multiInto.getCols()) {
                pgCols.add(this.removeStartAndEndQuote(this.toPgName(col)));
            }
        }
        pgInsertStmt.setCols(pgCols);
        return pgInsertStmt;
    }

    private PgInsertStmt toPgInsert(OraInsertStmt oraInsertStmt) throws Exception {
        PgInsertStmt pgInsertStmt = new PgInsertStmt();
        Values pgValues = new Values();

        // The target's schema prefix is dropped, and a database-link suffix is cut off with an
        // ERROR entry. Example: s.emp@lnk ends up as emp.
        String tableName = this.toPgName(oraInsertStmt.getTabName());
        if (tableName.indexOf(".") != -1) {
            tableName = StringUtils.substringAfter(tableName, ".");
        }
        if (tableName.indexOf("@") != -1) {
            tableName = StringUtils.substringBefore(tableName, "@");
            if (this.converBeanList != null) {
                this.converBeanList.add(new ConverBean(ConvertEnum.ERROR, "不支持通过DBLINK调用DBLINK下的表", oraInsertStmt.getTabName(), tableName));
            }
        }
        pgInsertStmt.setTabName(tableName);


        // Holds the Oracle type of each insert column, looked up by the Oracle table name and the
        // unqualified column name. Entries may be null when the type is unknown.
        List<String> oraColTypeList = new ArrayList<String>();
        for (String oraCol : oraInsertStmt.getCols()) {
            if (oraCol.indexOf(".") != -1) {
                oraCol = StringUtils.substringAfter(oraCol, ".");
            }
            pgInsertStmt.addCol(this.toPgName(oraCol));
            oraColTypeList.add(Ora2PgTypeDefUtil.getTabColDataOraType(oraInsertStmt.getTabName(), oraCol));
        }

        // With no column list, the table's full list of column types is used instead, in table
        // order.
        if (oraColTypeList.size() == 0) {
            List<String> oraTypeList = Ora2PgTypeDefUtil.getTabColDataOraTypeList(oraInsertStmt.getTabName());
            if (oraTypeList != null) {
                oraColTypeList.addAll(oraTypeList);
            }
        }


        // Types are mapped one by one, so the PG list stays index-aligned with the values.
        List<String> pgColTypeList = new ArrayList<String>();
        for (String oraColType : oraColTypeList) {
            pgColTypeList.add(Ora2PgTypeDefUtil.ora2PgType(null, oraColType, converBeanList));
        }


        Values oraValues = oraInsertStmt.getValues();
        if (oraValues.getSel() != null) {
            Ora2PgSelTool selTool = new Ora2PgSelTool(this.pgFunOrProcStmt, this.converBeanList);
            pgValues.setSel(selTool.toPgSelStmt((OraSelStmt) oraValues.getSel()));
            List<SelItem> pgItmes = new ArrayList<SelItem>();
            if (pgValues.getSel() instanceof AbsSelStmt) {
                pgItmes = ((AbsSelStmt) pgValues.getSel()).getItems();
            }
            // For a WITH query, the items of its main statement are the ones that receive forced
            // types.
            if (pgValues.getSel() instanceof PgWithStmt) {
                AbsStmt doStmt = ((PgWithStmt) pgValues.getSel()).getDoStmt();
                if (doStmt instanceof AbsSelStmt) {
                    pgItmes = ((AbsSelStmt) doStmt).getItems();
                }
            }

            // Select items get forced types only when the insert names exactly as many columns as
            // the query selects; otherwise positions and columns cannot be paired.
            if (pgInsertStmt.getCols().size() == pgItmes.size()) {
                for (int i = 0; i < pgItmes.size(); i++) {
                    pgItmes.get(i).getExp().setForceType(pgColTypeList.get(i));
                }
            }
        }

        OraGroupListExp oraGroupListExp;
        // A single non-list value, such as a record variable, is expanded into one entry per table
        // column. Example: VALUES r on a table with columns id and name becomes VALUES (r.id,
        // r.name). A function-call value instead gets one array-function entry per column.
        if (oraValues.getValueExp() != null && !(oraValues.getValueExp() instanceof OraGroupListExp)) {
            oraGroupListExp = new OraGroupListExp();
            List<String> cols = Ora2PgTypeDefUtil.getTabColNameList(oraInsertStmt.getTabName());
            if (cols != null) {
                for (String col : cols) {
                    if (oraValues.getValueExp() instanceof OraFunExp) {
                        ArrayFunExp arrayFunExp = new ArrayFunExp();
                        arrayFunExp.setAction(removeStartAndEndQuote(toPgName(col)));
                        arrayFunExp.setFun((OraFunExp) oraValues.getValueExp());
                        oraGroupListExp.addSub(arrayFunExp);
                    } else {
                        oraGroupListExp.addSub(new OraVarExp(oraValues.getValueExp() + "." + this.removeStartAndEndQuote(this.toPgName(col))));
                    }
                }
            } else {
                // If the table's columns are unknown, the list stays empty and an ERROR is
                // recorded.
                if (this.converBeanList != null)
                    this.converBeanList.add(new ConverBean(ConvertEnum.ERROR, "表" + oraInsertStmt.getTabName() + "不存在", oraInsertStmt.toString(), pgInsertStmt.toString()));
            }
            // The Oracle statement's value expression is replaced by the expanded list.
            oraValues.setValueExp(oraGroupListExp);
        }
        this.expTool.setPgParentStmt(pgInsertStmt);
        if (oraValues.getValueExp() != null && oraValues.getValueExp() instanceof OraGroupListExp) {
            oraGroupListExp = (OraGroupListExp) oraValues.getValueExp();
            PgGroupListExp pgGroupListExp = new PgGroupListExp();

            for (int i = 0; i < oraGroupListExp.getSubExps().size(); i++) {
                AbsExp oraExp = oraGroupListExp.getSubExps().get(i);
                AbsExp pgExp = this.expTool.toPgExp(oraExp);
                // Each value with a known column type is forced to that type. The exception is the
                // literal '', which becomes null, matching Oracle's treatment of an empty string
                // as NULL.
                if (pgColTypeList.size() >= i + 1 && pgColTypeList.get(i) != null) {
                    String pgType = pgColTypeList.get(i);
                    if (pgExp instanceof PgVarExp) {
                        if (pgExp.toString().equalsIgnoreCase("''")) {
                            PgVarExp pgVarExp = new PgVarExp("null");
                            pgGroupListExp.addSub(pgVarExp);
                        } else {
                            pgExp.setForceType(pgType);
                            pgGroupListExp.addSub(pgExp);
                        }
                    } else {
                        pgExp.setForceType(pgType);
                        pgGroupListExp.addSub(pgExp);
                    }
                } else {
                    // Values with no known column type, for example values beyond the known
                    // columns, stay as converted.
                    pgGroupListExp.addSub(pgExp);
                }
            }
            pgValues.setValueExp(pgGroupListExp);

        }

        pgInsertStmt.setValues(pgValues);

        if (oraInsertStmt.getReturning() != null) {
            pgInsertStmt.setReturning(this.toPgReturning(oraInsertStmt.getReturning()));
        }

        return pgInsertStmt;
    }

    private PgReturning toPgReturning(OraReturning oraReturning) throws Exception {
        PgReturning pgReturning = new PgReturning();

        List<AbsExp> pgExpList = new ArrayList<AbsExp>();
        // The RETURNING expressions are converted, but the INTO variables below are copied without
        // conversion.
        for (AbsExp exp : oraReturning.getRtnExps()) {
            pgExpList.add(this.expTool.toPgExp(exp));
        }

        pgReturning.setRtnExps(pgExpList);
        OraInto oraInto = oraReturning.getInto();
        if (oraInto != null) {

            Into pgInto = new Into();
            pgInto.setVars(oraInto.getVars());
            pgReturning.setInto(pgInto);

            // LIMIT or BULK COLLECT on DML RETURNING is recorded as a warning.
            if ((oraInto.getLimit() != null || oraReturning.getInto().isBulk()) && this.converBeanList != null) {
                this.converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg不支持dml returning ..bulk collect into.. limit操作", oraReturning.toString(), pgReturning.toString()));
            }
        }

        return pgReturning;
    }

    private PgDropStmt toPgDrop(OraDrop oraDrop) throws Exception {
        PgDropStmt pgDropStmt = new PgDropStmt();
        // The drop type name and the object name are copied unchanged, without toPgName.
        pgDropStmt.setDropType(oraDrop.getDropType().name());
        pgDropStmt.setOjbName(oraDrop.getOjbName());
        return pgDropStmt;

    }


    /**
     * An object table (OF type) is expanded into ordinary columns taken from the type's
     * attributes. Column types are mapped with the public schema, and defaults are converted
     * alongside.
     */
    private PgCreateTab toPgCreateTab(OraCreateTab oraCreateTab) throws Exception {
        PgCreateTab pgCreateTab = new PgCreateTab();
        pgCreateTab.setName(this.toPgName(oraCreateTab.getName()));
        if (StringUtils.isNotBlank(oraCreateTab.getTableOfType())) {
            String typeName = oraCreateTab.getTableOfType();
            CreateObjType createObjType = OraOtherCacheUtil.getCreateObjType(typeName);
            // An unknown object type returns a table holding only its name, plus an ERROR entry.
            if (createObjType == null) {
                if (converBeanList != null) {
                    converBeanList.add(new ConverBean(ConvertEnum.ERROR, "Oracle对象表转换过程中,类型:" + typeName + " 不存在", oraCreateTab.toString(), pgCreateTab.toString()));
                }
                return pgCreateTab;
            }
            // Changes the Oracle statement so it looks like an ordinary table for later steps,
            // such as the default lookup in getPgCreatePar.
            oraCreateTab.setTableOfType(null);
            List<String> names = createObjType.getRecord().getNames();
            List<String> dataTypes = createObjType.getRecord().getDataTypes();

            oraCreateTab.setDataNames(names);
            oraCreateTab.setDataTypes(dataTypes);
        }

        for (String name : oraCreateTab.getDataNames()) {
            pgCreateTab.addName(this.toPgName(name));
        }
        for (String type : oraCreateTab.getDataTypes()) {
            pgCreateTab.addType(Ora2PgTypeDefUtil.ora2PgType("public", type, converBeanList));
        }

        this.expTool.setPgParentStmt(pgCreateTab);
        for (AbsExp exp : oraCreateTab.getdValues()) {
            if (exp != null && exp.getType() == OraExpEnum.VAR) {
                // Defaults that start with a double or single quote are kept as Oracle
                // expressions, without conversion.
                if (!((OraVarExp) exp).getValue().startsWith("\"") && !((OraVarExp) exp).getValue().startsWith("\'")) {
                    pgCreateTab.addValue(this.expTool.toPgExp(exp));
                } else {
                    pgCreateTab.addValue(exp);
                }
            } else {
                pgCreateTab.addValue(this.expTool.toPgExp(exp));
            }
        }

        // The constraint objects are reused; only their referenced column names are converted, in
        // place.
        for (Constraint cons : oraCreateTab.getCons()) {
            if (cons.getRefCols() != null) {
                for (int i = 0; i < cons.getRefCols().size(); i++) {
                    cons.getRefCols().set(i, this.toPgName(cons.getRefCols().get(i)));
                }
            }
            pgCreateTab.addCons(cons);
        }

        // Nested-table storage clauses are dropped, with a warning.
        if (oraCreateTab.getNestedStores() != null && oraCreateTab.getNestedStores().size() != 0) {
            if (this.converBeanList != null)
                this.converBeanList.add(new ConverBean(ConvertEnum.WARNING, "PG不支持嵌套表,排除嵌套表相关信息", oraCreateTab.toString(), pgCreateTab.toString()));
        }
        return pgCreateTab;
    }


    private PgAlterTab toPgAlterTabStmt(OraAlterTab stmt) throws Exception {
        PgAlterTab pgAlertTab = new PgAlterTab();
        pgAlertTab.setTabName(this.toPgName(stmt.getTabName()));
        pgAlertTab.setPos(stmt.getPos());
        AbsAlterTabAction tabAction = stmt.getAction();
        // No parent statement is set for expressions in ALTER TABLE.
        this.expTool.setPgParentStmt(null);
        if (tabAction instanceof AlterTabCol) {
            AlterTabCol alterTabCol = (AlterTabCol) tabAction;
            AlterTabCol pgAlterTabCol = new AlterTabCol();
            pgAlterTabCol.setAdd(alterTabCol.isAdd());
            pgAlterTabCol.setGroup(alterTabCol.isGroup());
            List<String> pgColNames = new ArrayList<String>();
            // Column names and type definitions are converted by position. Types use
            // Ora2PgDataTypeUtil, not the mapping used by CREATE TABLE.
            for (String str : alterTabCol.getColNames()) {
                pgColNames.add(this.toPgName(str));
            }
            pgAlterTabCol.setColNames(pgColNames);

            List<AbsExp> pgDefExps = new ArrayList<AbsExp>();
            for (AbsExp exp : alterTabCol.getDefExps()) {
                pgDefExps.add(this.expTool.toPgExp(exp));
            }
            pgAlterTabCol.setDefExps(pgDefExps);
            List<String> pgTypeDefines = new ArrayList<String>();
            for (String str : alterTabCol.getTypeDefines()) {
                pgTypeDefines.add(Ora2PgDataTypeUtil.ora2Pg(str));
            }
            pgAlterTabCol.setTypeDefines(pgTypeDefines);
            pgAlertTab.setAction(pgAlterTabCol);
        } else if (tabAction instanceof AlterTabRename) {
            AlterTabRename alterTabRename = (AlterTabRename) tabAction;
            AlterTabRename pgAlterTabRename = new AlterTabRename();
            pgAlterTabRename.setNewName(this.toPgName(alterTabRename.getNewName()));
            // The object kind of the rename is copied as it is.
            pgAlterTabRename.setObjName(alterTabRename.getObjName());
            pgAlterTabRename.setOldName(this.toPgName(alterTabRename.getOldName()));
            pgAlertTab.setAction(pgAlterTabRename);
        } else if (tabAction instanceof AlterTabDrop) {
            AlterTabDrop alterTabDrop = (AlterTabDrop) tabAction;
            OraDrop oraDrop = (OraDrop) alterTabDrop.getDrop();

            // Dropping a package here yields null, which toPgSqlStr skips.
            if (oraDrop.getDropType() == OraDropType.PACKAGE) {
                if (this.converBeanList != null)
                    this.converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg不支持删除package和package body", tabAction.toString(), ""));
                return null;
            }

            PgDrop pgDrop = new PgDrop();
            pgDrop.setCasecade(oraDrop.isCasecade());
            // Requires a PgDropType constant with the same name as the Oracle drop type; valueOf
            // throws IllegalArgumentException otherwise.
            pgDrop.setDropType(PgDropType.valueOf(oraDrop.getDropType().name()));
            pgDrop.setOjbName(this.toPgName(oraDrop.getOjbName()));

            AlterTabDrop pgAlterTabDrop = new AlterTabDrop(pgDrop);
            pgAlertTab.setAction(pgAlterTabDrop);
            return pgAlertTab;
        } else if (tabAction instanceof AddTabCons) {
            AddTabCons addTabCons = (AddTabCons) stmt.getAction();
            AddTabCons pgAddTabCons = new AddTabCons();
            OraConstraint constraint = (OraConstraint) addTabCons.getCons();
            PgConstraint pgConstraint = new PgConstraint();
            pgConstraint.setConType(constraint.getConType());
            pgConstraint.setOnDelType(constraint.getOnDelType());
            if (constraint.getfTab() != null) {
                pgConstraint.setfTab(this.toPgName(constraint.getfTab()));
            }
            // A constraint named like its table gets a unique prefix, because PostgreSQL indexes
            // share the relation namespace with tables. Example: constraint "EMP" on table "EMP"
            // becomes "<unique>_EMP", keeping the quotes.
            if (StringUtils.isNotBlank(constraint.getName()) && constraint.getName().equalsIgnoreCase(stmt.getTabName())) {

                String consName = this.toPgName(constraint.getName());
                if (consName.startsWith("\"") && consName.endsWith("\"")) {
                    consName = consName.replaceAll("\"", "");
                    pgConstraint.setName("\"" + this.getUniqueName().toLowerCase() + "_" + consName + "\"");
                } else {
                    pgConstraint.setName(getUniqueName().toLowerCase() + "_" + consName);
                }
            } else {
                pgConstraint.setName(this.toPgName(constraint.getName()));
            }


            List<String> pgRefColList = new ArrayList<String>();
            // Referenced and foreign column lists are converted by position; both lists must be
            // non-null.
            for (int i = 0; i < constraint.getRefCols().size(); i++) {
                pgRefColList.add(this.toPgName(constraint.getRefCols().get(i)));
            }

            pgConstraint.setRefCols(pgRefColList);

            List<String> pgFColList = new ArrayList<String>();
            for (int i = 0; i < constraint.getfCols().size(); i++) {
                pgFColList.add(this.toPgName(constraint.getfCols().get(i)));
            }

            pgConstraint.setfCols(pgFColList);

            // Only a parenthesised CHECK expression is converted; any other form leaves the check
            // unset.
            if (constraint.getCheckExp() != null && constraint.getCheckExp() instanceof OraGroupListExp) {
                OraGroupListExp oraGroupListExp = (OraGroupListExp) constraint.getCheckExp();
                PgGroupListExp pgGroupListExp = new PgGroupListExp();
                for (int i = 0; i < oraGroupListExp.getSubExps().size(); i++) {
                    pgGroupListExp.addSub(this.expTool.toPgExp(oraGroupListExp.getSubExps().get(i)));
                }
                pgConstraint.setCheckExp(pgGroupListExp);
            }

            if (constraint.getInitDefer() != null) {
                pgConstraint.setInitDefer(constraint.getInitDefer());
            }

            if (constraint.getDefer() != null) {
                pgConstraint.setDefer(constraint.getDefer());
            }

            // CHECK, PRIMARY KEY and UNIQUE constraints lose their deferrability settings; other
            // kinds keep them.
            if (constraint.getConType() == ConstraintEnum.CHECK
                    || constraint.getConType() == ConstraintEnum.PRIMARY
                    || constraint.getConType() == ConstraintEnum.UNIQUE) {
                pgConstraint.setDefer(null);
                pgConstraint.setInitDefer(null);
            }

            pgAddTabCons.setCons(pgConstraint);
            pgAlertTab.setAction(pgAddTabCons);

            // RELY, VALIDATE and DISABLE states are dropped, with a warning.
            if ((constraint.getRely() != null || constraint.getValidate() != null || constraint.isDisable() != null)
                    && this.converBeanList != null)
                this.converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg约束不支持RELY/NORELY  DISABLE/ENABLE  NOVALIDATE/VALIDATE操作", stmt.toString(), pgAlertTab.toString()));

        }

        return pgAlertTab;

    }

    private PgCommentStmt toPgCommentStmt(OraCommentStmt absComment) throws Exception {
        PgCommentStmt finalComment = new PgCommentStmt();
        // The comment text and the object kind are copied; only the name is converted.
        finalComment.setComment(absComment.getComment());
        finalComment.setObjType(absComment.getObjType());
        finalComment.setName(this.toPgName(absComment.getName()));
        return finalComment;
    }

    private PgTruncateStmt toPgTruncateStmt(OraTruncateStmt stmt) throws Exception {
        PgTruncateStmt pgTruncateStmt = new PgTruncateStmt();
        pgTruncateStmt.setName(this.toPgName(stmt.getName()));
        return pgTruncateStmt;
    }

    private PgCreateMtView toPgCreateMtView(OraCreateMtView oraCreateMtView) throws Exception {
        PgCreateMtView pgCreateMtView = new PgCreateMtView();
        // The name and tablespace are converted, and the query goes through a fresh select tool.
        pgCreateMtView.setName(this.toPgName(oraCreateMtView.getName()));
        pgCreateMtView.setTsName(this.toPgName(oraCreateMtView.getTsName()));
        Ora2PgSelTool selTool = new Ora2PgSelTool(this.pgFunOrProcStmt, this.converBeanList);
        pgCreateMtView.setSel(selTool.toPgSelStmt(oraCreateMtView.getSel()));
        return pgCreateMtView;
    }

    private PgCreateView toPgCreateView(OraCreateView oraCreateView) throws Exception {
        PgCreateView pgCreateView = new PgCreateView();
        pgCreateView.setName(this.toPgName(oraCreateView.getName()));
        // Explicit view column names are converted one by one.
        for (String colName : oraCreateView.getColNames()) {
            pgCreateView.addColName(this.toPgName(colName));
        }
        Ora2PgSelTool selTool = new Ora2PgSelTool(this.pgFunOrProcStmt, this.converBeanList);
        pgCreateView.setSel(selTool.toPgSelStmt(oraCreateView.getSel()));
        return pgCreateView;
    }

    private PgCreateSeq toPgCreateSeq(OraCreateSeq oraCreateSeq) throws Exception {
        PgCreateSeq pgSeq = new PgCreateSeq();
        pgSeq.setName(this.toPgName(oraCreateSeq.getName()));

        // PostgreSQL sequences are bigint, so MAXVALUE is capped at 9223372036854775807; Oracle's
        // 28-digit default maximum becomes that cap.
        BigDecimal maxValue = new BigDecimal(oraCreateSeq.getMaxValue().toPlainString());
        if(maxValue.compareTo(new BigDecimal("9223372036854775807")) > 0){
            maxValue = new BigDecimal("9223372036854775807");
        }
        pgSeq.setMaxValue(maxValue);

        BigDecimal minValue = new BigDecimal(oraCreateSeq.getMinValue().toPlainString());
        if(minValue.compareTo(new BigDecimal("-9223372036854775808")) < 0){
            minValue = new BigDecimal("-9223372036854775808");
        }
        // A minimum that is not below the maximum is pulled down to the maximum minus one, so
        // MINVALUE stays below MAXVALUE.
        if(minValue.compareTo(maxValue) != -1){
            minValue = maxValue.subtract(new BigDecimal(1));
        }
        pgSeq.setMinValue(minValue);

        // START is clamped to the bigint range and then raised to MINVALUE when it is below it.
        // Example: MINVALUE 1 with START WITH 0 gives START 1.
        BigDecimal start = new BigDecimal(oraCreateSeq.getStart().toPlainString());
        if(start.compareTo(new BigDecimal("9223372036854775807")) > 0){
            start = new BigDecimal("9223372036854775807");
        }
        if(start.compareTo(new BigDecimal("-9223372036854775808")) < 0){
            start = new BigDecimal("-9223372036854775808");
        }
        if((start.compareTo(minValue)) == -1){
            start = minValue;
        }
        pgSeq.setStart(start);


        // Increment, cycle and cache are copied as they are.
        pgSeq.setIncrement(oraCreateSeq.getIncrement());
        pgSeq.setCycle(oraCreateSeq.getCycle());
        pgSeq.setCache(oraCreateSeq.getCache());
        return pgSeq;

    }

    private PgCreateIndex toPgCreateIndex(OraCreateIndex oraCreateIndex) throws Exception {
        PgCreateIndex pgCreateIndex = new PgCreateIndex();
        pgCreateIndex.setName(this.removeStartAndEndQuote(this.toPgName(oraCreateIndex.getName())));
        pgCreateIndex.setTabName(this.removeStartAndEndQuote(this.toPgName(oraCreateIndex.getTabName())));
        // An index named like its table gets a unique suffix. The names are compared without
        // quotes and ignoring case.
        if (this.removeStartAndEndQuote(pgCreateIndex.getName()).equalsIgnoreCase(this.removeStartAndEndQuote(pgCreateIndex.getTabName()))) {
            pgCreateIndex.setName(pgCreateIndex.getName() + "_" + this.getUniqueName().toLowerCase());
        }

        pgCreateIndex.setOrders(oraCreateIndex.getOrders());
        pgCreateIndex.setTsName(this.removeStartAndEndQuote(this.toPgName(oraCreateIndex.getTsName())));
        List<AbsExp> expList = new ArrayList<AbsExp>();

        // Index expressions are converted with no parent statement.
        this.expTool.setPgParentStmt(null);
        for (AbsExp absExp : oraCreateIndex.getExps()) {
            expList.add(this.expTool.toPgExp(absExp));
        }
        pgCreateIndex.setExps(expList);
        pgCreateIndex.setNullsLasts(oraCreateIndex.getNullsLasts());
        pgCreateIndex.setIndexType(oraCreateIndex.getIndexType());
        pgCreateIndex.setUnique(oraCreateIndex.isUnique());

        // Bitmap, LOCAL, GLOBAL partitioning, UNUSABLE, NOLOGGING and REVERSE are not carried into
        // the PG index; each one present adds a warning.
        if (this.converBeanList != null) {
            if (oraCreateIndex.isBitmap()) {
                converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg不支持位图索引", oraCreateIndex.toString(), pgCreateIndex.toString()));
            }

            if (oraCreateIndex.isLocal() || oraCreateIndex.getGlobalParBy() != null) {
                if (oraCreateIndex.getGlobalParBy() != null) {
                    converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg不支持global全局索引标识", oraCreateIndex.toString(), pgCreateIndex.toString()));
                }
                if (oraCreateIndex.isLocal()) {
                    converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg不支持lobal局部索引标识", oraCreateIndex.toString(), pgCreateIndex.toString()));
                }

            }

            if (oraCreateIndex.isUnusable()) {
                converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg不支持索引UNUSABLE标识", oraCreateIndex.toString(), pgCreateIndex.toString()));
            }

            if (oraCreateIndex.isNologging()) {
                converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg不支持索引NOLOGGING标识", oraCreateIndex.toString(), pgCreateIndex.toString()));
            }

            if (oraCreateIndex.isReverse()) {
                converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg不支持索引REVERSE标识", oraCreateIndex.toString(), pgCreateIndex.toString()));
            }

        }

        return pgCreateIndex;

    }

    private List<AbsStmt> toPgUpdateStmt(OraUpdateStmt oraUpdateStmt) throws Exception {
        PgUpdateStmt pgUpdateStmt = new PgUpdateStmt();
        List<String> colNames = oraUpdateStmt.getColNames();
        DataRef oraUpdateStmtDs = oraUpdateStmt.getDs();
        // A database-link target is cut to its local name, with an ERROR entry; any other target
        // reference is reused as it is.
        if (oraUpdateStmtDs.getType() == DataRefEnum.STR && oraUpdateStmtDs.getRefObj().toString().indexOf("@") != -1) {
            PgDataRef pgDataRef = new PgDataRef();
            pgDataRef.setType(DataRefEnum.STR);
            pgDataRef.setRefObj(StringUtils.substringBefore(oraUpdateStmtDs.getRefObj().toString(), "@"));
            pgUpdateStmt.setDs(pgDataRef);
            if (this.converBeanList != null) {
                this.converBeanList.add(new ConverBean(ConvertEnum.ERROR, "不支持通过DBLINK调用DBLINK下的表", oraUpdateStmtDs.toString(), pgDataRef.toString()));
            }
        } else {
            pgUpdateStmt.setDs(oraUpdateStmtDs);
        }
        // The alias is used to strip qualified SET columns. With alias a, a.v becomes v while b.v
        // stays. A comma group such as a.x,a.y, from a multi-column SET, becomes x,y.
        String alias = oraUpdateStmtDs.getAlias();
        List<String> colNamesWithoutAlias = new ArrayList<String>();
        for (String colName : colNames) {
            if (colName.indexOf(",") != -1) {
                String[] colNameArr = colName.split(",");
                List<String> cols = new ArrayList<String>();
                for (String col : colNameArr) {
                    if (col.contains(".")) {
                        String[] split = StringUtils.split(col, "\\.");
                        if (split[0].equalsIgnoreCase(alias)) {
                            cols.add(split[1]);
                        } else {
                            cols.add(col);
                        }
                    } else {
                        cols.add(col);
                    }
                }
                colNamesWithoutAlias.add(StringUtils.join(cols, ","));
            } else if (colName.contains(".")) {
                String[] split = StringUtils.split(colName, "\\.");
                if (split[0].equalsIgnoreCase(alias)) {
                    colNamesWithoutAlias.add(split[1]);
                } else {
                    colNamesWithoutAlias.add(colName);
                }
            } else {
                colNamesWithoutAlias.add(colName);
            }
        }

        pgUpdateStmt.setColNames(colNamesWithoutAlias);

        List<AbsExp> absExps = new ArrayList<AbsExp>();
        // Target column types are looked up by the Oracle table reference text and the stripped
        // column name.
        String updataTabName = oraUpdateStmtDs.getRefObj().toString();
        this.expTool.setPgParentStmt(pgUpdateStmt);
        for (int i = 0; i < oraUpdateStmt.getvExps().size(); i++) {
            AbsExp absExp = oraUpdateStmt.getvExps().get(i);
            AbsExp toPgExp = this.expTool.toPgExp(absExp);
            String colName = colNamesWithoutAlias.get(i);

            //valExp 强制转换pg数据类型
            String oraType = Ora2PgTypeDefUtil.getTabColDataOraType(updataTabName, colName);
            // When the value's PG type is unknown, the value is forced to the column type. When
            // the type differs, it is forced too, except that the literal '' becomes null. When
            // the types match, nothing changes, and a column whose type cannot be found gets no
            // forced type.
            if (StringUtils.isNotBlank(oraType)){
                String pgType = Ora2PgTypeDefUtil.ora2PgType(null, oraType, converBeanList);
                if(StringUtils.isNotBlank(pgType)){
                    String valType = PgExpDataTypeUtil.getPgExpType(toPgExp);
                    if(StringUtils.isNotBlank(valType)){
                        if(!valType.equalsIgnoreCase(pgType)){
                            if(toPgExp instanceof PgVarExp){
                                if(toPgExp.toString().equalsIgnoreCase("''")){
                                    toPgExp = new PgVarExp("null");
                                }else{
                                    toPgExp.setForceType(pgType);
                                }
                            }else{
                                toPgExp.setForceType(pgType);
                            }
                        }
                    }else{
                        toPgExp.setForceType(pgType);
                    }
                }
            }

            absExps.add(toPgExp);
        }
        pgUpdateStmt.setvExps(absExps);

        this.expTool.setPgParentStmt(oraUpdateStmt);
        pgUpdateStmt.setwExp(this.expTool.toPgExp(oraUpdateStmt.getwExp()));
        List<AbsStmt> resStmts = new ArrayList<AbsStmt>();
        resStmts.add(pgUpdateStmt);
        // RETURNING ... BULK COLLECT INTO becomes a separate select placed after the UPDATE, so it
        // reads the values just written. A plain RETURNING stays on the UPDATE.
        if (oraUpdateStmt.getReturning() != null) {
            OraReturning oraReturning = oraUpdateStmt.getReturning();
            OraInto oraInto = oraReturning.getInto();

            if (oraInto != null && oraInto.isBulk()) {
                resStmts.addAll(this.toReturningBulkCollectInto(oraUpdateStmt.getDs(), oraUpdateStmt.getReturning(), oraUpdateStmt.getwExp()));
            } else {
                pgUpdateStmt.setReturning(this.toPgReturning(oraReturning));
            }
        }

        return resStmts;
    }

    /**
     * Builds an Oracle SELECT of the RETURNING expressions with the same INTO, table and WHERE. It
     * is converted through toPgStmt, so the SELECT bulk-collect path produces the statements that
     * fill the collection.
     */
    private List<AbsStmt> toReturningBulkCollectInto(DataRef ds, OraReturning oraReturning, AbsExp whereExp) throws Exception {
        OraInto oraInto = oraReturning.getInto();
        List<AbsExp> oraExps = oraReturning.getRtnExps();
        List<SelItem> selItems = new ArrayList<SelItem>();
        for (AbsExp oraExp : oraExps) {
            SelItem selItem = new SelItem();
            selItem.setExp(oraExp);
            selItems.add(selItem);
        }
        OraSelStmt oraSelStmt = new OraSelStmt();
        oraSelStmt.setInto(oraInto);
        oraSelStmt.setItems(selItems);
        oraSelStmt.setwExp(whereExp);

        List<DataRef> oraDfList = new ArrayList<DataRef>();
        oraDfList.add(ds);
        oraSelStmt.setDs(oraDfList);


        List<AbsStmt> stmtList = this.toPgStmt(oraSelStmt);
        return stmtList;
    }

    private List<AbsStmt> toPgDelStmt(OraDelStmt oraDelStmt) throws Exception {
        PgDelStmt pgDelStmt = new PgDelStmt();
        this.expTool.setPgParentStmt(pgDelStmt);
        Ora2PgSelTool selTool = new Ora2PgSelTool(this.pgFunOrProcStmt, this.converBeanList);
        // The target reference is converted with the DELETE as parent.
        pgDelStmt.setDataRef(selTool.oraDataRef2Pg(pgDelStmt, oraDelStmt.getDataRef(), true, null));
        pgDelStmt.setwExp(this.expTool.toPgExp(oraDelStmt.getwExp()));
        List<AbsStmt> resList = new ArrayList<AbsStmt>();

        if (oraDelStmt.getReturning() != null) {
            OraReturning oraReturning = oraDelStmt.getReturning();
            // For DELETE the select runs before the statement, while the rows to be returned still
            // exist.
            if (oraReturning.getInto() != null && oraReturning.getInto().isBulk()) {
                resList.addAll(this.toReturningBulkCollectInto(oraDelStmt.getDataRef(), oraDelStmt.getReturning(), oraDelStmt.getwExp()));
                resList.add(pgDelStmt);
                return resList;
            } else {
                pgDelStmt.setReturning(this.toPgReturning(oraReturning));
            }

        }
        resList.add(pgDelStmt);
        return resList;
    }

    /**
     * Extends the first PRIMARY KEY constraint found with the partition and subpartition columns.
     * Names are lower-cased, and duplicates are dropped in order. Example: PRIMARY KEY (ID) with
     * PARTITION BY RANGE (CREATED) becomes (id, created); a table without a primary key is
     * returned unchanged.
     */
    private PgCreateTab setPgParCreateTabPrimaryKey(PgCreateTab pgCreateTab, List<String> cols, SubPartitionBy subPartitionBy) {

        Set<String> colRefCols = new LinkedHashSet<String>();
        for (int i = 0; i < pgCreateTab.getCons().size(); i++) {
            if (pgCreateTab.getCons().get(i).getConType() != ConstraintEnum.PRIMARY) {
                continue;
            }
            colRefCols.addAll(pgCreateTab.getCons().get(i).getRefCols());
            pgCreateTab.getCons().get(i).getRefCols().clear();
            colRefCols.addAll(cols);
            if (subPartitionBy != null && subPartitionBy.getColNames() != null) {
                colRefCols.addAll(subPartitionBy.getColNames());
            }
            Set<String> rtCols = new LinkedHashSet<String>();
            for (String str : colRefCols) {
                rtCols.add(str.toLowerCase());
            }
            pgCreateTab.getCons().get(i).getRefCols().addAll(rtCols);
            break;
        }

        return pgCreateTab;
    }

    /**
     * Sets the PARTITION BY key to the converted column names, in order.
     */
    private PgCreateTab setPgParBy(PgCreateTab pgCreateTab, List<String> cols) {
        List<AbsExp> list = new ArrayList<AbsExp>();
        for (String str : cols) {
            PgVarExp pgVarExp = new PgVarExp();
            pgVarExp.setValue(this.toPgName(str));
            list.add(pgVarExp);
        }
        PgGroupListExp pgGroupListExp = new PgGroupListExp();
        pgGroupListExp.setSubExps(list);
        pgCreateTab.setParExp(pgGroupListExp);
        return pgCreateTab;
    }

    private List<String> toPgColNames(List<String> colNamesList) {
        List<String> colNames = new ArrayList<String>();
        for (String str : colNamesList) {
            colNames.add(this.toPgName(str));
        }
        return colNames;
    }

    /**
     * Converts partition bound values, which must be literals. Date and timestamp constants are
     * reduced to their literal text. TO_DATE calls with two constant arguments are evaluated here
     * through OraDateStr2JavaUtil, and other complex values are kept but logged as an ERROR.
     */
    private PgGroupListExp getPgGroupListExp(OraGroupListExp valuesExp) throws Exception {
        PgGroupListExp pgGroupListExp = new PgGroupListExp();
        if (valuesExp != null) {
            for (AbsExp absExp : valuesExp.getSubExps()) {

                AbsExp pgExp = this.expTool.toPgExp(absExp);

                if (pgExp instanceof PgDateExp) {
                    pgExp = new PgVarExp(((PgDateExp) pgExp).getValue());
                } else if (pgExp instanceof PgTimestampExp) {
                    pgExp = new PgVarExp(((PgTimestampExp) pgExp).getValue());
                } else if (absExp instanceof OraFunExp) {
                    OraFunExp funExp = (OraFunExp) absExp;
                    boolean sucTrans = false;
                    if ((funExp.getName().toLowerCase().endsWith(".to_date") || funExp.getName().equalsIgnoreCase("to_date")) && funExp.getArguments().size() > 1) {
                        String dateStr = funExp.getArguments().get(0).getExp().toString().trim();
                        String dateFormat = funExp.getArguments().get(1).getExp().toString().trim();
                        boolean isDataContant = CommonUtil.isContants(dateStr);
                        boolean isFormatContant = CommonUtil.isContants(dateFormat);
                        if (isDataContant && isFormatContant) {
                            dateStr = StringUtils.removeStart(dateStr, "'");
                            dateStr = StringUtils.removeEnd(dateStr, "'");
                            dateFormat = StringUtils.removeStart(dateFormat, "'");
                            dateFormat = StringUtils.removeEnd(dateFormat, "'");
                            String value = OraDateStr2JavaUtil.toJavaStr(dateStr, dateFormat);
                            if (value != null) {
                                sucTrans = true;
                                pgExp = new PgVarExp("'" + value + "'");
                            }

                        }
                    }

                    if (!sucTrans) {
                        if (converBeanList != null) {
                            converBeanList.add(new ConverBean(ConvertEnum.ERROR, "pg分区函数临界值不支持复杂表达式", absExp.toString(), pgExp.toString()));
                        }
                    }
                } else if (!(pgExp instanceof PgReturnNullExp) && !(pgExp instanceof PgDefaultExp) && !(pgExp instanceof PgNullExp) && !(pgExp instanceof PgVarExp)) {
                    // NULL, DEFAULT and plain variable or literal values are accepted without a
                    // message.
                    if (converBeanList != null) {
                        converBeanList.add(new ConverBean(ConvertEnum.ERROR, "pg分区函数临界值不支持复杂表达式", absExp.toString(), pgExp.toString()));
                    }
                }

                pgGroupListExp.addSub(pgExp);
            }
        }

        return pgGroupListExp;
    }

    /**
     * Example: the third of four hash partitions, index 2, gives (MODULUS 4, REMAINDER 2).
     */
    private PgGroupListExp getHashPgGroupListExp(int idx, int num) {
        PgGroupListExp pgGroupListExp = new PgGroupListExp();
        OraVarExp oraVarExp1 = new OraVarExp();
        oraVarExp1.setValue("MODULUS " + num);

        OraVarExp oraVarExp2 = new OraVarExp();
        oraVarExp2.setValue("REMAINDER " + idx);

        pgGroupListExp.addSub(oraVarExp1);
        pgGroupListExp.addSub(oraVarExp2);
        return pgGroupListExp;
    }


    /**
     * Converts the list in place, touching only names that are not already all lower case.
     */
    private List<String> listStringToPgName(List<String> colNames) {
        for (int i = 0; i < colNames.size(); i++) {
            if (!colNames.get(i).equals(colNames.get(i).toLowerCase())) {
                colNames.set(i, this.toPgName(colNames.get(i)));
            }
        }
        return colNames;
    }

    /**
     * Maps each upper-cased column name to its converted default; columns whose default is null
     * are absent. The map stays empty unless the default list and the name list have the same
     * length.
     */
    private Map<String, AbsExp> getDCol(List<AbsExp> dValues, List<String> dataNames) throws Exception {
        Map<String, AbsExp> map = new HashMap<String, AbsExp>();
        if (dValues != null && dataNames != null && dValues.size() == dataNames.size()) {
            this.expTool.setPgParentStmt(null);
            for (int i = 0; i < dValues.size(); i++) {
                AbsExp absExp = dValues.get(i);
                if (absExp != null) {
                    if (absExp.getType() == OraExpEnum.VAR) {
                        if (!((OraVarExp) absExp).getValue().startsWith("\"") && !((OraVarExp) absExp).getValue().startsWith("\'")) {
                            map.put(dataNames.get(i).toUpperCase(), this.expTool.toPgExp(absExp));
                        } else {
                            map.put(dataNames.get(i).toUpperCase(), absExp);
                        }
                    } else {
                        map.put(dataNames.get(i).toUpperCase(), this.expTool.toPgExp(absExp));
                    }
                }
            }
            return map;
        }
        return map;
    }

    /**
     * Rejoins a name made of quoted parts into one quoted name; for example, "T"_"P1" becomes
     * "T_P1". Strings of two characters or fewer, or strings that do not both start and end with a
     * quote, are returned unchanged.
     */
    private String trimCenterStr(String str) {
        if (null != str && !"".equalsIgnoreCase(str) && str.length() > 2
                && str.startsWith("\"") && str.endsWith("\"")) {
            return "\"" + str.replaceAll("\"", "") + "\"";
        }
        return str;

    }

    /**
     * Records an ERROR when the statement type's name is not an OraStmtEnum constant; it never
     * stops the conversion.
     */
    private void checkOraStmt(AbsStmt stmt) throws Exception {
        if (!EnumUtil.contain(OraStmtEnum.class, stmt.getType().name())) {
            if (this.converBeanList != null)
                this.converBeanList.add(new ConverBean(ConvertEnum.ERROR, "Cannot covert none Oracle Statement to PG", stmt.toString(), null));
        }
    }

}

/*
 * Converts an Oracle expression syntax tree into the matching PostgreSQL expression tree, and
 * inserts casts wherever the types of two operands or of an argument and its parameter would not
 * line up. toPgExp checks each node's type and passes it to a per-kind converter, which calls
 * toPgExp again on its children, passing the Oracle parent node so that arithmetic under EXTRACT
 * is typed as timestamp. Some conversions have side effects: declarations go into the begin block
 * set through setPgBeginStmt, assignments that must run first collect in genPrePgStmts for the
 * caller to emit, and warnings go to converBeanList when it is non-null. Subqueries and ORDER BY
 * clauses are handed to a fresh Ora2PgSelTool that shares the enclosing function and the warning
 * list.
 */
package com.hh.frame.ora2pg1;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.ora2pg1.sel.Ora2PgSelTool;
import com.hh.frame.ora2pg1.util.CommonUtil;
import com.hh.frame.ora2pg1.util.DecodeFunUtil;
import com.hh.frame.ora2pg1.util.Ora2PgArrUtil;
import com.hh.frame.ora2pg1.util.Ora2PgDataTypeUtil;
import com.hh.frame.ora2pg1.util.Ora2PgRMUtil;
import com.hh.frame.ora2pg1.util.Ora2PgTypeDefUtil;
import com.hh.frame.ora2pg1.util.OraOtherCacheUtil;
import com.hh.frame.ora2pg1.util.OraVarCacheUtil;
import com.hh.frame.ora2pg1.util.PgExpDataTypeUtil;
import com.hh.frame.ora2pg1.util.PgSysFunUtil;
import com.hh.frame.ora2pg1.util.ToCharFunUtil;
import com.hh.frame.ora2pg1.util.ToNumberFunUtil;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.cmmn.Window;
import com.hh.frame.parser.base.cmmn.WithinGroup;
import com.hh.frame.parser.base.em.WindowEnum;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.exp.AbsFunExp;
import com.hh.frame.parser.base.exp.AbsGroupListExp;
import com.hh.frame.parser.base.exp.AbsVarExp;
import com.hh.frame.parser.base.exp.BaseOver;
import com.hh.frame.parser.base.procfun.decl.ParamBean;
import com.hh.frame.parser.base.sel.OrderBy;
import com.hh.frame.parser.hh.create.PgCreate;
import com.hh.frame.parser.hh.exp.PgAnalyticFunExp;
import com.hh.frame.parser.hh.exp.PgArrayFunExp;
import com.hh.frame.parser.hh.exp.PgBetweenExp;
import com.hh.frame.parser.hh.exp.PgCalExp;
import com.hh.frame.parser.hh.exp.PgCaseExp;
import com.hh.frame.parser.hh.exp.PgCastExp;
import com.hh.frame.parser.hh.exp.PgCmpExp;
import com.hh.frame.parser.hh.exp.PgDateExp;
import com.hh.frame.parser.hh.exp.PgDefaultExp;
import com.hh.frame.parser.hh.exp.PgExistExp;
import com.hh.frame.parser.hh.exp.PgExtractExp;
import com.hh.frame.parser.hh.exp.PgFunExp;
import com.hh.frame.parser.hh.exp.PgGroupListExp;
import com.hh.frame.parser.hh.exp.PgGroupingSetExp;
import com.hh.frame.parser.hh.exp.PgInExp;
import com.hh.frame.parser.hh.exp.PgIntervalExp;
import com.hh.frame.parser.hh.exp.PgLikeExp;
import com.hh.frame.parser.hh.exp.PgReturnNullExp;
import com.hh.frame.parser.hh.exp.PgSelExp;
import com.hh.frame.parser.hh.exp.PgStatusExp;
import com.hh.frame.parser.hh.exp.PgTimestampExp;
import com.hh.frame.parser.hh.exp.PgTriggerExp;
import com.hh.frame.parser.hh.exp.PgTrimExp;
import com.hh.frame.parser.hh.exp.PgUnaryExp;
import com.hh.frame.parser.hh.exp.PgVarExp;
import com.hh.frame.parser.hh.stmt.PgAssignStmt;
import com.hh.frame.parser.hh.stmt.PgBeginStmt;
import com.hh.frame.parser.hh.stmt.PgIfStmt;
import com.hh.frame.parser.ora.create.CreateObjType;
import com.hh.frame.parser.ora.em.IntervalEnum;
import com.hh.frame.parser.ora.em.OraExpEnum;
import com.hh.frame.parser.ora.exp.ArrayFunExp;
import com.hh.frame.parser.ora.exp.CastExp;
import com.hh.frame.parser.ora.exp.ExtractExp;
import com.hh.frame.parser.ora.exp.IntervalExp;
import com.hh.frame.parser.ora.exp.Keep;
import com.hh.frame.parser.ora.exp.MultisetExp;
import com.hh.frame.parser.ora.exp.NewExp;
import com.hh.frame.parser.ora.exp.NullExp;
import com.hh.frame.parser.ora.exp.OraAnalyticFunExp;
import com.hh.frame.parser.ora.exp.OraBetweenExp;
import com.hh.frame.parser.ora.exp.OraCalExp;
import com.hh.frame.parser.ora.exp.OraCaseExp;
import com.hh.frame.parser.ora.exp.OraCmpExp;
import com.hh.frame.parser.ora.exp.OraDateExp;
import com.hh.frame.parser.ora.exp.OraExistExp;
import com.hh.frame.parser.ora.exp.OraFunExp;
import com.hh.frame.parser.ora.exp.OraGroupListExp;
import com.hh.frame.parser.ora.exp.OraGroupingSetExp;
import com.hh.frame.parser.ora.exp.OraInExp;
import com.hh.frame.parser.ora.exp.OraLikeExp;
import com.hh.frame.parser.ora.exp.OraTimestampExp;
import com.hh.frame.parser.ora.exp.OraTriggerExp;
import com.hh.frame.parser.ora.exp.OraVarExp;
import com.hh.frame.parser.ora.exp.ReturnNullExp;
import com.hh.frame.parser.ora.exp.SelExp;
import com.hh.frame.parser.ora.exp.StatusExp;
import com.hh.frame.parser.ora.exp.TrimExp;
import com.hh.frame.parser.ora.exp.UnaryExp;
import com.hh.frame.parser.ora.procfun.decl.OraFunDecl;
import com.hh.frame.parser.ora.procfun.decl.TypeRecordDecl;
import com.hh.frame.parser.ora.stmt.OraSelStmt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 把ora的表达式语法树转为pg的表达式语句树
 * 这里主要是实现pg的类型转化
 */
public class Ora2PgExpTool extends Ora2PgBaseTool{

	/**
	 * Needed only when converting ORDER BY clauses and ROWNUM comparisons, where it is passed to
	 * Ora2PgSelTool.toPgOrderBy and Ora2PgRMUtil.toPg; it stays null until setPgParentStmt is
	 * called.
	 */
	private AbsStmt pgParentStmt; //当前表达式所在的pg父语句

	/**
	 * Enclosing PostgreSQL function or procedure; every Ora2PgSelTool built here for a subquery or
	 * ORDER BY receives it.
	 */
	private PgCreate pgFunOrProcStmt; 

	/**
	 * May be null: the IS NULL guard is then skipped, though the declaration helper still receives
	 * the null value.
	 */
	private PgBeginStmt pgBeginStmt; //有些转化需要加上一些declare或前置语句,加入到这个PgBegin中

	/**
	 * Kept in the order they were added: an OUT-argument copy must follow the call it reads.
	 */
	private Set<PgAssignStmt> genPrePgStmts=new LinkedHashSet<PgAssignStmt>();//一些处理需要临时定义变量,变量赋值语句放在genPrePgStmts中

	/**
	 * Warnings are added here only when converBeanList is non-null. The parent statement and the
	 * begin block stay null until their setters are called, so a caller must set them before
	 * converting expressions that need them.
	 */
	public Ora2PgExpTool(PgCreate pgFunOrProcStmt,List<ConverBean> converBeanList){
		super(converBeanList);
		this.pgFunOrProcStmt=pgFunOrProcStmt;
	}

	public void setPgParentStmt(AbsStmt pgParentStmt) {
		this.pgParentStmt = pgParentStmt;
	}

	/**
	 * Set this before converting anything that declares variables (a cursor ROWCOUNT, calls with
	 * OUT arguments, package variables) or adds IS NULL guards, because those paths write into
	 * this block.
	 */
	public void setPgBeginStmt(PgBeginStmt pgBeginStmt) {
		this.pgBeginStmt = pgBeginStmt;
	}

	//转化过程中需要前置执行的赋值语句,由调用方放到当前语句之前
	public Set<PgAssignStmt> getGenPrePgStmts() {
		// Returns the live set, which nothing in this class ever clears, so assignments from every
		// toPgExp call on this instance build up until the caller takes them and places them
		// before the converted statement.
		return genPrePgStmts;
	}

	/**
	 * 把ora的表达式语法树转为pg的表达式语句树
	 */
	public AbsExp toPgExp(AbsExp absExp)throws Exception{
		// Passes no parent, so arithmetic at the top level is never given the timestamp typing
		// that applies under EXTRACT.
		return toPgExp(absExp,null);
	}

	/**
	 * A null list gives an empty list, not null; each element is converted with the same parent,
	 * and a null element becomes a null entry because toPgExp returns null for null.
	 */
	public List<AbsExp> toPgExpList(List<AbsExp> absExps,AbsExp parentOraExp)throws Exception {
		List<AbsExp> pgExpList=new ArrayList<AbsExp>();
		if(absExps!=null){
			for(AbsExp absExp:absExps){
				pgExpList.add(toPgExp(absExp,parentOraExp));
			}
		}
		return pgExpList;
	}

	/**
	 * 把ora的表达式语法树转为pg的表达式语句树
	 */
	private AbsExp toPgExp(AbsExp absExp,AbsExp parentOraExp)throws Exception{
		// Null gives null, so optional children such as an ELSE branch, a TRIM character or a CASE
		// operand can be passed in without a check.
		if(absExp==null)return null;
		// Each branch casts on the strength of getType alone; a node whose enum does not match its
		// class would throw ClassCastException.
		if(absExp.getType()==OraExpEnum.VAR){
			OraVarExp oraVarExp=(OraVarExp)absExp;
			return toPgVarExp(oraVarExp);
		}
		//算术计算
		else if(absExp.getType()==OraExpEnum.CAL){
			OraCalExp oraCalExp=(OraCalExp)absExp;
			return toPgCalExp(oraCalExp,parentOraExp);
		}
		//default
		else if(absExp.getType()==OraExpEnum.DEFAULT){
			return new PgDefaultExp();
		}
		//函数
		else if (absExp.getType()==OraExpEnum.FUN) {
			OraFunExp oraFunExp=(OraFunExp)absExp;
			return toPgFunExp(oraFunExp);
		}
		//集合函数
		else if (absExp.getType()==OraExpEnum.ARRAY_FUN) {
			ArrayFunExp oraFunExp=(ArrayFunExp)absExp;
			return toPgArrFunExp(oraFunExp,parentOraExp);
		}
		//cmp
		else if (absExp.getType()==OraExpEnum.CMP) {
			OraCmpExp oraCmpExp=(OraCmpExp) absExp;
			return toPgCmpExp(oraCmpExp,parentOraExp);
		}
		//between
		else if (absExp.getType()==OraExpEnum.BETWEEN) {
			OraBetweenExp oraBetweenExp=(OraBetweenExp)absExp;
			return toPgBetweenExp(oraBetweenExp);
		}
		//in
		else if (absExp.getType()==OraExpEnum.IN) {
			OraInExp oraInExp=(OraInExp) absExp;
			return toPgInExp(oraInExp);
		}
		//like
		else if(absExp.getType()==OraExpEnum.LIKE){
			OraLikeExp oraLikeExp=(OraLikeExp)absExp;
			return toPgLikeExp(oraLikeExp);
		}
		//case-when
		else if(absExp.getType()==OraExpEnum.CASE){
			OraCaseExp oraCaseExp=(OraCaseExp)absExp;
			return toPgCaseExp(oraCaseExp,parentOraExp);
		}
		//cast
		else if (absExp.getType()==OraExpEnum.CAST) {
			CastExp castExp=(CastExp)absExp;
			return toPgCastExp(castExp);
		}
		//grouping sets
		else if (absExp.getType()==OraExpEnum.GROUPING_SETS) {
			OraGroupingSetExp groupingSetExp=(OraGroupingSetExp)absExp;
			return toPgGroupingSetExp(groupingSetExp,parentOraExp);
		}
		//is null / is not null
		else if (absExp.getType()==OraExpEnum.NULL) {
			NullExp oraNullExp=(NullExp) absExp;
			NullExp newNull=new NullExp();
			// The operand is converted with the IS NULL node as its parent; the rest of this
			// branch only looks at plain variables declared as varchar2.
			AbsExp pgExp=toPgExp(oraNullExp.getExp(),oraNullExp);
			if(pgExp instanceof PgVarExp){
				// The cached Oracle type is looked up by the converted variable's text, so a
				// variable renamed by toPgName is found only if the cache uses the same spelling.
				String varOraType=OraVarCacheUtil.getVarType(pgExp.toString());
				if(StringUtils.isNotBlank(varOraType)){
					if(varOraType.toLowerCase().startsWith("varchar2")){
						if(pgBeginStmt!=null){
							boolean isContains=false;
							// The block is searched for an IF whose first condition is a
							// comparison whose left side has the same text, compared
							// case-insensitively; if one exists, no guard is added, so several IS
							// NULL tests on one variable yield a single guard.
							for(AbsStmt pgstmt:pgBeginStmt.getStmts()){
								if(!(pgstmt instanceof PgIfStmt))continue;
								// Takes the first expression of each IF, so an IF with an empty
								// expression list would throw IndexOutOfBoundsException here.
								AbsExp pgCmpExp=((PgIfStmt)pgstmt).getExps().get(0);
								if(pgCmpExp instanceof PgCmpExp){
									if(((PgCmpExp) pgCmpExp).getlExp().toString().equalsIgnoreCase(pgExp.toString())){
										isContains=true;
										break;
									}
								}
							}
							if(!isContains){
								pgBeginStmt.getStmts().add(CommonUtil.genIsNullPgIfStmt(pgExp.toString()));
							}
						}
					}
				}
			}
			// The Oracle NullExp class is reused as the output node, carrying the converted
			// operand and the NOT flag.
			newNull.setExp(pgExp);
			newNull.setNot(oraNullExp.isNot());
			return newNull;
		}

		else if (absExp.getType()==OraExpEnum.REAL_NULL) {
			// Only the NOT flag carries over; this node has no operand.
			ReturnNullExp oraReturnExp=(ReturnNullExp) absExp;
			PgReturnNullExp newNull=new PgReturnNullExp();
			newNull.setNot(oraReturnExp.isNot());
			return newNull;
		}
		//exists
		else if(absExp.getType()==OraExpEnum.EXIST){
			OraExistExp oraExistExp=(OraExistExp)absExp;
			return toPgExistExp(oraExistExp,parentOraExp);
		}
		//oracle分析函数
		else if (absExp.getType()==OraExpEnum.ANALYTIC_FUN) {
			OraAnalyticFunExp oraAnalyticFunExp=(OraAnalyticFunExp)absExp;
			return toPgAnalyticFunExp(oraAnalyticFunExp,parentOraExp);
		}
		//new
		else if (absExp.getType()==OraExpEnum.NEW) {
			NewExp newExp=(NewExp)absExp;
			return toPgNewExp(newExp);
		}
		//子查询比较
		else if (absExp.getType()==OraExpEnum.SELECT) {
			SelExp selExp=(SelExp) absExp;
			return toPgSelExp(selExp);
		}
		//trim
		else if (absExp.getType()==OraExpEnum.TRIM) {
			TrimExp trimExp=(TrimExp) absExp;
			return toPgTrimExp(trimExp);
		}
		else if (absExp.getType()==OraExpEnum.GROUP_EXPS) {
			OraGroupListExp groupListExp=(OraGroupListExp)absExp;
			return toPgGroupListExp(groupListExp,parentOraExp);
		}
		//multiset
		else if (absExp.getType()==OraExpEnum.MULTISET) {
			MultisetExp multisetExp=(MultisetExp)absExp;
			return toPgMultiSetExp(multisetExp);
		}
		//UNARY
		else if (absExp.getType()==OraExpEnum.UNARY) {
			UnaryExp unaryExp=(UnaryExp)absExp;
			return toPgUnaryExp(unaryExp);
		}
		//interval
		else if (absExp.getType()==OraExpEnum.INTERVAL) {
			IntervalExp intervalExp=(IntervalExp)absExp;
			return toPgIntervalExp(intervalExp);
		}
		//EXTRACT
		else if (absExp.getType()==OraExpEnum.EXTRACT) {
			ExtractExp extractExp=(ExtractExp)absExp;
			return toPgExtractExp(extractExp);
		}
		else if (absExp.getType()==OraExpEnum.STATUS) {
			StatusExp statusExp=(StatusExp)absExp;
			return toPgStatusExp(statusExp);
		}
		//date
		else if (absExp.getType()==OraExpEnum.DATE) {
			OraDateExp dateExp=(OraDateExp) absExp;
			// The date literal's text goes through toPgName, which is the only change made to it.
			PgDateExp pgDateExp=new PgDateExp(toPgName(dateExp.getValue()));
			return pgDateExp;
		}
		else if (absExp.getType()==OraExpEnum.TRIGGER_EXP) {
			OraTriggerExp oraTriggerExp=(OraTriggerExp) absExp;
			PgTriggerExp pgTriggerExp=new PgTriggerExp();
			// The column name is put through toPgName and then has its enclosing quotes stripped;
			// the new flag picks NEW or OLD.
			pgTriggerExp.setColName(removeStartAndEndQuote(toPgName(oraTriggerExp.getColName())));
			pgTriggerExp.setNew(oraTriggerExp.isNew());
			return pgTriggerExp;
		}
		else if (absExp.getType()==OraExpEnum.TIMESTAMP) {
			OraTimestampExp timestampExp=(OraTimestampExp) absExp;
			PgTimestampExp pgTimestampExp=new PgTimestampExp(toPgName(timestampExp.getValue()));
			return pgTimestampExp;
		}
		else{
			// Kinds with no converter are returned as the Oracle node itself. A warning is
			// recorded with the same text as source and result, so the caller sees what was left
			// untranslated.
			if(converBeanList!=null){
				ConverBean converBean=new ConverBean();
				converBean.setResultSql(absExp.toString());
				converBean.setOriginSql(absExp.toString());
				converBean.setMsgType(ConvertEnum.WARNING);
				converBean.setMsg(absExp.getType()+" 转换未实现");
				converBeanList.add(converBean);
			}
		}
		return absExp;
	}

	//游标属性转换,NOTFOUND ==> NOT FOUND
	private AbsExp toPgStatusExp(StatusExp statusExp) {
		// Maps a cursor attribute, as in c%NOTFOUND, to its PostgreSQL form; only the last branch
		// adds a " %" prefix, while FOUND and NOT FOUND are stored bare. A null status would throw
		// NullPointerException here.
		String status=statusExp.getStatus();
		if (status.trim().equalsIgnoreCase("NOTFOUND")) {
			status="NOT FOUND";
		}
		else if(status.trim().equalsIgnoreCase("FOUND")){
			status="FOUND";
		}
		else if(status.equalsIgnoreCase("ISOPEN")){
			// ISOPEN has no PostgreSQL counterpart, so the expression becomes the literal true and
			// a warning is logged.
			if(converBeanList!=null){
				converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg游标不支持%ISOPERN语句", statusExp.toString(),"true"));
			}
			return new PgVarExp("true");
		}
		else if(status.trim().equalsIgnoreCase("ROWCOUNT")){
			// ROWCOUNT always reads one fixed variable, so every %ROWCOUNT in a function shares
			// it. Each use queues an assignment whose name part carries the GET DIAGNOSTICS
			// keywords and whose value is ROW_COUNT, and adds a numeric declaration through
			// addPgDecl2FunOrProc. For example, n := c%ROWCOUNT becomes n := v_rowcount, with that
			// diagnostics statement queued before it.
			String rowCountVarName="v_rowcount";
			PgAssignStmt pgAssignStmt=new PgAssignStmt();
			pgAssignStmt.setNameExp(new PgVarExp("GET DIAGNOSTICS "+rowCountVarName));
			pgAssignStmt.setValueExp(new PgVarExp("ROW_COUNT"));
			genPrePgStmts.add(pgAssignStmt);
			addPgDecl2FunOrProc(pgBeginStmt, CommonUtil.genPgBasicDecl(rowCountVarName, "numeric"));
			return new PgVarExp(rowCountVarName);
		}
		else {
			status=" %"+status;
		}
		PgStatusExp pgStatusExp=new PgStatusExp();
		pgStatusExp.setStatus(status);
		return pgStatusExp;
	}

	private AbsExp toPgExtractExp(ExtractExp extractExp) throws Exception {
		PgExtractExp pgExtractExp=new PgExtractExp();
		pgExtractExp.setAppend(extractExp.getAppend());
		// The EXTRACT node is passed as the parent so that arithmetic directly inside it, such as
		// EXTRACT(DAY FROM d1 - d2), is typed as timestamp by toPgCalExp instead of numeric.
		pgExtractExp.setExp(toPgExp(extractExp.getExp(), extractExp));
		pgExtractExp.setItem(extractExp.getItem());
		return pgExtractExp;
	}

	private AbsExp toPgIntervalExp(IntervalExp intervalExp) throws Exception {
		PgIntervalExp pgIntervalExp=new PgIntervalExp();
		// Only a quoted literal is rewritten into a PostgreSQL unit string; any other operand is
		// converted as it is.
		if (intervalExp.getExp() instanceof OraVarExp
				&&intervalExp.getExp().toString().startsWith("'")
				&&intervalExp.getExp().toString().endsWith("'")){
			String varStr="";
			// All single quotes are removed, then the text is split on a space, a colon or a
			// hyphen, so '2 10:30' gives the parts 2, 10 and 30, and '3-6' gives 3 and 6.
			String expStr=intervalExp.getExp().toString().replaceAll("'", "");
			String[] expStrArr=expStr.split(" |:|-");

			// The first part always takes the unit of the FROM field. An unlisted FROM field
			// leaves the string empty.
			if (intervalExp.getFromScale()==IntervalEnum.YEAR) {
				varStr=expStrArr[0]+" years";
			}
			else if (intervalExp.getFromScale()==IntervalEnum.MONTH) {
				varStr=expStrArr[0]+" months";
			}
			else if (intervalExp.getFromScale()==IntervalEnum.DAY) {
				varStr=expStrArr[0]+" days";
			}
			else if (intervalExp.getFromScale()==IntervalEnum.HOUR) {
				varStr=expStrArr[0]+" hours";
			}
			else if (intervalExp.getFromScale()==IntervalEnum.MINUTE) {
				varStr=expStrArr[0]+" minutes";
			}
			else if (intervalExp.getFromScale()==IntervalEnum.SECOND) {
				varStr=expStrArr[0]+" seconds";
			}

			// The TO field adds later parts only when the part count is exactly what that pair
			// expects; otherwise only the leading field is kept. For example, '2 10:30' DAY TO
			// MINUTE has three parts and becomes '2 days 10 hours 30 minutes', and '3-6' YEAR TO
			// MONTH becomes '3 years 6 months'.
			if (intervalExp.getToScale()!=null) {

				if (intervalExp.getFromScale()==IntervalEnum.YEAR
						&&intervalExp.getToScale()==IntervalEnum.YEAR) {
				}
				else if (intervalExp.getFromScale()==IntervalEnum.YEAR
						&&intervalExp.getToScale()==IntervalEnum.MONTH) {
					if (expStrArr.length==2) {
						varStr=varStr+" "+expStrArr[1]+" months";
					}
				}
				else if (intervalExp.getFromScale()==IntervalEnum.MONTH
						&&intervalExp.getToScale()==IntervalEnum.MONTH) {
				}
				else if (intervalExp.getFromScale()==IntervalEnum.DAY
						&&intervalExp.getToScale()==IntervalEnum.HOUR) {
					if (expStrArr.length==2) {
						varStr=varStr+" "+expStrArr[1]+" hours";
					}
				}
				else if (intervalExp.getFromScale()==IntervalEnum.DAY
						&&intervalExp.getToScale()==IntervalEnum.MINUTE) {
					if (expStrArr.length==2) {
						varStr=varStr+" "+expStrArr[1]+" minutes";
					}else if (expStrArr.length==3) {
						varStr=varStr+" "+expStrArr[1]+" hours "+expStrArr[2]+" minutes";
					}
				}

				else if (intervalExp.getFromScale()==IntervalEnum.DAY
						&&intervalExp.getToScale()==IntervalEnum.SECOND) {
					// DAY TO SECOND needs all four parts: '1 02:03:04' becomes '1 days 02 hours 03
					// minutes 04 seconds'. Parts are copied as text, so leading zeros and any
					// fractional seconds are kept.
					if (expStrArr.length==4) {
						varStr=varStr+" "+expStrArr[1]+" hours "+expStrArr[2]+" minutes "+expStrArr[3]+" seconds";
					}
				}
				else if (intervalExp.getFromScale()==IntervalEnum.HOUR
						&&intervalExp.getToScale()==IntervalEnum.MINUTE) {
					if (expStrArr.length==2) {
						varStr=varStr+" "+expStrArr[1]+" minutes";
					}
				}
				else if (intervalExp.getFromScale()==IntervalEnum.HOUR
						&&intervalExp.getToScale()==IntervalEnum.SECOND) {
					if (expStrArr.length==3) {
						varStr=varStr+" "+expStrArr[1]+" minutes "+expStrArr[2]+" seconds";
					}
				}
				else if (intervalExp.getFromScale()==IntervalEnum.MINUTE
						&&intervalExp.getToScale()==IntervalEnum.SECOND) {
					if (expStrArr.length==2) {
						varStr=varStr+" "+expStrArr[1]+" seconds";
					}
				}
			}
			PgVarExp pgVarExp=new PgVarExp("'"+varStr+"'");
			pgIntervalExp.setExp(pgVarExp);
			return pgIntervalExp;
		}
		else{
			pgIntervalExp.setExp(toPgExp(intervalExp.getExp(),intervalExp));
		}
		return pgIntervalExp;
	}

	private PgUnaryExp toPgUnaryExp(UnaryExp unaryExp) throws Exception {
		PgUnaryExp pgUnaryExp=new PgUnaryExp();
		// Only the sign flag and the converted operand carry over, and the operand sees the unary
		// node as its parent.
		pgUnaryExp.setMinus(unaryExp.isMinus());
		pgUnaryExp.setExp(toPgExp(unaryExp.getExp(),unaryExp));
		return pgUnaryExp;
	}

	private AbsExp toPgMultiSetExp(MultisetExp multisetExp) throws Exception {
		//union ==> array_cat
		//union distinct ==> array_cat_distinct
		//intersect ==> array_intersect
		//except ==> array_except
		PgFunExp pgFunExp=new PgFunExp();
		// UNION picks array_cat or array_cat_distinct depending on the DISTINCT flag, while EXCEPT
		// and INTERSECT ignore that flag; a type matching none of these leaves the function
		// unnamed.
		if (multisetExp.getMultiSetType().equalsIgnoreCase("union")
				&&!multisetExp.isDistinct()) {
			pgFunExp.setName("array_cat");
		}
		else if (multisetExp.getMultiSetType().equalsIgnoreCase("except")) {
			pgFunExp.setName("array_except");
		}
		else if (multisetExp.getMultiSetType().equalsIgnoreCase("intersect")) {
			pgFunExp.setName("array_intersect");
		}
		else if (multisetExp.getMultiSetType().equalsIgnoreCase("union")
				&&multisetExp.isDistinct()) {
			pgFunExp.setName("array_cat_distinct");
		}

		// Both operands are taken as raw variable names and wrapped as they are, without going
		// through toPgExp or toPgName.
		Argument lArgument=new Argument();
		lArgument.setExp(new PgVarExp(multisetExp.getlVar()));
		Argument rArgument=new Argument();
		rArgument.setExp(new PgVarExp(multisetExp.getrVar()));

		List<Argument> argumentList=new ArrayList<Argument>();
		argumentList.add(lArgument);
		argumentList.add(rArgument);

		pgFunExp.setArguments(argumentList);
		return pgFunExp;
	}

	private PgCastExp toPgCastExp(CastExp castExp) throws Exception{
		PgCastExp pgCastExp=new PgCastExp();
		pgCastExp.setFromExp(toPgExp(castExp.getFromExp(),castExp));
		// The target type is first converted as an expression, then its text is mapped by
		// Ora2PgTypeDefUtil with no package context, so a type name qualified by a package is not
		// resolved against that package here.
		AbsExp toExp=toPgExp(castExp.getToExp(),castExp);
		String pgType=Ora2PgTypeDefUtil.ora2PgType(null,
				toExp.toString(), converBeanList);
		pgCastExp.setToExp(new PgVarExp(pgType));
		// A MULTISET source still produces a cast; the warning only flags that PostgreSQL will not
		// accept it.
		if (converBeanList!=null&&
				castExp.getFromExp() instanceof OraFunExp
				&&((OraFunExp) castExp.getFromExp()).getName().equalsIgnoreCase("multiset")) {
			converBeanList.add(new ConverBean(ConvertEnum.WARNING,
					"pg不支持cast(mutiset(select..from ..) as datatype)",castExp.toString(),
					pgCastExp.toString()));
		}
		return pgCastExp;
	}

	private PgGroupingSetExp toPgGroupingSetExp(OraGroupingSetExp groupingSetExp, AbsExp parentOraExp) throws Exception {
		PgGroupingSetExp pgGroupListExp=new PgGroupingSetExp();
		// The sub-expressions get the caller's parent, not this node, so the group is transparent
		// to parent-based typing.
		pgGroupListExp.setSubExps(toPgExpList(groupingSetExp.getSubExps(),parentOraExp));
		return pgGroupListExp;
	}

	private PgGroupListExp toPgGroupListExp(OraGroupListExp groupListExp,AbsExp parentOraExp) throws Exception {
		PgGroupListExp pgGroupListExp=new PgGroupListExp();
		// As with grouping sets, the elements see the enclosing parent; inside IN that parent is
		// the IN node.
		pgGroupListExp.setSubExps(toPgExpList(groupListExp.getSubExps(),parentOraExp));
		return pgGroupListExp;
	}

	private PgTrimExp toPgTrimExp(TrimExp trimExp) throws Exception {
		PgTrimExp pgTrimExp=new PgTrimExp();
		pgTrimExp.setFromExp(toPgExp(trimExp.getFromExp(), trimExp));
		// The trim character is optional and stays null when absent, because toPgExp returns null
		// for null.
		pgTrimExp.setTrimExp(toPgExp(trimExp.getTrimExp(), trimExp));
		pgTrimExp.setTrimType(trimExp.getTrimType());
		return pgTrimExp;
	}

	private AbsExp toPgSelExp(SelExp selExp)throws Exception {
		PgSelExp pgSelExp=new PgSelExp();
		pgSelExp.setCmpExp(toPgExp(selExp.getCmpExp(), selExp));
		pgSelExp.setCmpOpr(selExp.getCmpOpr());
		// The subquery is converted by a new Ora2PgSelTool; getSel must return an OraSelStmt or
		// the cast throws.
		AbsStmt pgSelStmt=new Ora2PgSelTool(pgFunOrProcStmt,converBeanList).toPgSelStmt((OraSelStmt)selExp.getSel());
		pgSelExp.setSel(pgSelStmt);
		return pgSelExp;
	}

	private AbsExp toPgNewExp(NewExp newExp) throws Exception{
		// NEW is dropped and the call converted as a plain function, so a constructor of a cached
		// object type takes the row(...) path in toPgFunExp.
		return toPgFunExp(newExp.getFunExp());
	}

	/**
	 * oracle分析函数的转化
	 * LISTAGG转为string_agg,其他转为 fun over(...)
	 */
	private AbsFunExp toPgAnalyticFunExp(OraAnalyticFunExp oraAnalyticFunExp,AbsExp parentOraExp)
			throws Exception {

		// LISTAGG becomes string_agg: every argument is forced to text, and any OVER clause or
		// DISTINCT on it is not carried over.
		if(oraAnalyticFunExp.getName().equalsIgnoreCase("LISTAGG")){
			PgFunExp pgFunExp=new PgFunExp();
			pgFunExp.setName("string_agg");
			List<Argument> pgArguments=new ArrayList<Argument>();
			for (Argument argument:oraAnalyticFunExp.getArguments()) {
				Argument pgArgument=new Argument();
				pgArgument.setVar(toPgName(argument.getVar()));

				AbsExp pgExp=toPgExp(argument.getExp(),parentOraExp);
				pgExp.setForceType("text");
				pgArgument.setExp(pgExp);
				pgArguments.add(pgArgument);
			}

			WithinGroup oraWithGroup=oraAnalyticFunExp.getWithinGroup();
			if (oraWithGroup!=null) {
				OrderBy pgOrderBy=new Ora2PgSelTool(pgFunOrProcStmt,converBeanList)
						.toPgOrderBy(oraWithGroup.getOrderBy(),pgParentStmt);
				// The WITHIN GROUP order clause is joined as text onto the last argument, which is
				// then replaced by a new Argument without a name; with no arguments the order
				// clause is dropped. For example, LISTAGG(name, ',') WITHIN GROUP (ORDER BY id)
				// ends with the argument text followed by ORDER BY id.
				if(pgArguments.size()!=0){
					PgVarExp pgVarExp=new PgVarExp(pgArguments.get(pgArguments.size()-1)
							.getExp().toString()+" "+pgOrderBy.toString());
					Argument argument=new Argument();
					argument.setExp(pgVarExp);
					pgArguments.set(pgArguments.size()-1, argument);
				}
			}
			pgFunExp.setArguments(pgArguments);
			return pgFunExp;
		}

		PgAnalyticFunExp pgAnalyticFunExp=new PgAnalyticFunExp();

		List<Argument> pgArguments=new ArrayList<Argument>();
		for (Argument argument:oraAnalyticFunExp.getArguments()) {
			Argument arg=toPgArgument(argument,parentOraExp);
			//sum/avg的参数强制为numeric
			if(StringUtils.equalsAnyIgnoreCase(oraAnalyticFunExp.getName(),"sum","avg")){
				String pgType=PgExpDataTypeUtil.getPgExpType(arg.getExp());
				if(pgType==null||(pgType!=null&&!pgType.equalsIgnoreCase("numeric"))){
					arg.getExp().setForceType("numeric");
				}
				pgArguments.add(arg);
			}
			else {
				pgArguments.add(arg);
			}
		}
		pgAnalyticFunExp.setArguments(pgArguments);
		pgAnalyticFunExp.setName(toPgName(oraAnalyticFunExp.getName()));
		BaseOver baseOver=oraAnalyticFunExp.getOver();
		if (baseOver!=null) {

			Keep keep=oraAnalyticFunExp.getKeep();
			// KEEP is only looked at when an OVER clause exists. Its order entries are merged into
			// the Oracle OVER node itself, which changes the input tree. Expressions, directions
			// and nulls flags are read by the same index, so the three lists must have the same
			// length.
			if (keep!=null&&keep.getOrderBy()!=null) {
				if (baseOver.getOrderBy()==null) {
					baseOver.setOrderBy(keep.getOrderBy());
				}
				else {
					for (int i = 0; i < keep.getOrderBy().getExps().size(); i++) {
						baseOver.getOrderBy().addExp(keep.getOrderBy().getExps().get(i));
						baseOver.getOrderBy().addOrder(keep.getOrderBy().getOrders().get(i));
						baseOver.getOrderBy().addNullsLast(keep.getOrderBy().getNullsLasts().get(i));
					}
				}
				Window window=baseOver.getWin();
				// With KEEP present and no window given, a ROWS BETWEEN UNBOUNDED PRECEDING AND
				// UNBOUNDED FOLLOWING frame is added, so the function sees the whole partition in
				// the merged order.
				if(window==null){
					window=new Window("ROWS");
					window.setWinType(WindowEnum.BETWEEN);
					window.setBwtType(WindowEnum.UNBOUNDED_PRECEDING);
					window.setAndType(WindowEnum.UNBOUNDED_FOLLOWING);
					baseOver.setWin(window);
				}

			}


			BaseOver pgBaseOver=new BaseOver();
			// The window object is reused as it is, while the order and partition expressions are
			// converted; partition expressions get the caller's parent.
			pgBaseOver.setWin(baseOver.getWin());
			pgBaseOver.setOrderBy(new Ora2PgSelTool(pgFunOrProcStmt,converBeanList)
					.toPgOrderBy(baseOver.getOrderBy(),pgParentStmt));
			if (baseOver.getPtExps()!=null) {
				pgBaseOver.setPtExps(toPgExpList(baseOver.getPtExps(),parentOraExp));
			}
			pgAnalyticFunExp.setOver(pgBaseOver);
		}

		WithinGroup oraWithGroup=oraAnalyticFunExp.getWithinGroup();
		if (oraWithGroup!=null) {
			WithinGroup pgWithGroup=new WithinGroup();
			pgWithGroup.setOrderBy(new Ora2PgSelTool(pgFunOrProcStmt,converBeanList).
					toPgOrderBy(oraWithGroup.getOrderBy(),pgParentStmt));
			pgAnalyticFunExp.setWithinGroup(pgWithGroup);
		}

		if (oraAnalyticFunExp.getDistinct()!=null) {
			pgAnalyticFunExp.setDistinct(oraAnalyticFunExp.getDistinct());
		}
		return pgAnalyticFunExp;
	}

	private AbsExp toPgExistExp(OraExistExp oraExistExp,AbsExp parentOraExp) throws Exception {
		// A non-blank data reference means a collection EXISTS, as in arr.EXISTS(i): the index
		// expression is converted with no parent and passed as the only argument to Ora2PgArrUtil.
		if(StringUtils.isNotBlank(oraExistExp.getDataRef())){
			Argument argument=new Argument();
			AbsVarExp varExp=oraExistExp.getVarExp();
			argument.setExp(toPgExp(varExp));
			List<Argument> paramList=new ArrayList<Argument>();
			paramList.add(argument);
			return Ora2PgArrUtil.toPgArrExp(oraExistExp,oraExistExp.getDataRef(),Ora2PgArrUtil.ARR_FUN.EXIST.name(),paramList,converBeanList);
		}
		else{
			PgExistExp pgExistExp=new PgExistExp();
			// SQL EXISTS: the NOT flag is copied only when a subquery exists, so a node without
			// one comes back empty.
			if (oraExistExp.getSel()!=null) {
				pgExistExp.setNot(oraExistExp.isNot());
				pgExistExp.setSel(new Ora2PgSelTool(pgFunOrProcStmt,converBeanList).toPgSelStmt((OraSelStmt)oraExistExp.getSel()));
			}
			return pgExistExp;
		}
	}

	//Calculate expressions
	private AbsExp toPgCalExp(OraCalExp oraCalExp,AbsExp parentOraExp)throws Exception {
		PgCalExp pgCalExp=new PgCalExp();

		List<AbsExp> pgSubExps=new ArrayList<AbsExp>();
		if (oraCalExp.getSubExps().size()!=2) {
			System.err.println("+我要疯了。。。。。。OraCalExp超过两个表达式");
			// More operands are folded from the left, a - b - c as (a - b) - c, and converted as two.
			int last=oraCalExp.getSubExps().size()-1;
			OraCalExp leftCalExp=new OraCalExp();
			leftCalExp.setSubExps(oraCalExp.getSubExps().subList(0, last));
			leftCalExp.setSymbols(oraCalExp.getSymbols().subList(0, last-1));
			OraCalExp foldCalExp=new OraCalExp();
			foldCalExp.setSubExps(Arrays.asList(leftCalExp, oraCalExp.getSubExps().get(last)));
			foldCalExp.setSymbols(Arrays.asList(oraCalExp.getSymbols().get(last-1)));
			return toPgCalExp(foldCalExp, parentOraExp);
		}
		// Operands are converted without a parent, so an enclosing EXTRACT is only seen at this
		// level and not inside nested arithmetic. Here there are two sub-expressions and one symbol.
		AbsExp leftExp=toPgExp(oraCalExp.getSubExps().get(0));
		AbsExp rightExp=toPgExp(oraCalExp.getSubExps().get(1));
		String leftPgType=PgExpDataTypeUtil.getPgExpType(leftExp);
		String rightPgType=PgExpDataTypeUtil.getPgExpType(rightExp);

		//symbol用第一个就行
		String oper=oraCalExp.getSymbols().get(0);
		// For + and -, each side is given a target type to cast to, or null to leave it alone,
		// based on the two inferred types and on whether the parent is EXTRACT.
		if (StringUtils.equalsAnyIgnoreCase(oper,"+","-")) {
			// Neither side has a known type: both are cast to numeric, or to timestamp under
			// EXTRACT. For example, a + b with untyped variables casts both sides to numeric.
			if (StringUtils.isBlank(leftPgType)&&StringUtils.isBlank(rightPgType)) {
				if (parentOraExp!=null&&parentOraExp instanceof ExtractExp) {
					rightPgType="timestamp";
					leftPgType="timestamp";
				}
				else{
					rightPgType="numeric";
					leftPgType="numeric";
				}
			}
			else if (StringUtils.isNotBlank(leftPgType)&&StringUtils.isBlank(rightPgType)) {
				// Only the left type is known: a numeric or timestamp left is left alone and the
				// right side is cast to match it; for example, with left type numeric, x + y casts
				// only y. Any other left type makes both sides numeric, or timestamp under
				// EXTRACT.
				if (Ora2PgDataTypeUtil.isPgNumType(leftPgType)||leftPgType.equalsIgnoreCase("timestamp")) {
					//右边无类型时跟随左边的类型
					rightPgType=leftPgType;
					leftPgType=null;
				}
				else {
					if(parentOraExp!=null&&parentOraExp instanceof ExtractExp){
						rightPgType="timestamp";
						leftPgType="timestamp";
					}
					else{
						rightPgType="numeric";
						leftPgType="numeric";
					}
				}
			}
			else if (StringUtils.isBlank(leftPgType)&&StringUtils.isNotBlank(rightPgType)) {
				if (Ora2PgDataTypeUtil.isPgNumType(rightPgType)||rightPgType.equalsIgnoreCase("timestamp")) {
					//左边无类型时跟随右边的类型
					leftPgType=rightPgType;
					rightPgType=null;
				}
				else {
					if(parentOraExp!=null&&parentOraExp instanceof ExtractExp){
						rightPgType="timestamp";
						leftPgType="timestamp";
					}
					else{
						rightPgType="numeric";
						leftPgType="numeric";
					}
				}
			}

			//left right have types
			else if (StringUtils.isNotBlank(leftPgType)&&StringUtils.isNotBlank(rightPgType)) {

				// Under EXTRACT, two timestamps are left alone, two other matching types both
				// become timestamp, and a timestamp paired with a number turns the number into a
				// day interval; for example, d - 3 becomes d - (3||'day')::interval.
				if(parentOraExp!=null&&parentOraExp instanceof ExtractExp){
					if(leftPgType.equalsIgnoreCase(rightPgType)){
						if(leftPgType.equalsIgnoreCase("timestamp")){
							rightPgType=null;
							leftPgType=null;
						}
						else{
							rightPgType="timestamp";
							leftPgType="timestamp";
						}
					}
					else if(leftPgType.equalsIgnoreCase("timestamp")){
						if(Ora2PgDataTypeUtil.isPgNumType(rightPgType)){
							rightExp=new PgVarExp("("+rightExp.toString()+"||'day')::interval");
							rightPgType=null;
						}
						else{
							rightPgType="timestamp";
						}
						leftPgType=null;
					}
					else if (rightPgType.equalsIgnoreCase("timestamp")) {
						if(Ora2PgDataTypeUtil.isPgNumType(leftPgType)){
							leftExp=new PgVarExp("("+leftExp.toString()+"||'day')::interval");
							leftPgType=null;
						}
						else{
							leftPgType="timestamp";
						}
						rightPgType=null;
					}
				}
				else {
					if ((Ora2PgDataTypeUtil.isPgNumType(leftPgType)&&Ora2PgDataTypeUtil.isPgNumType(rightPgType))
							||( leftPgType.equalsIgnoreCase(rightPgType)&&rightPgType.equalsIgnoreCase("timestamp"))) {
						//timestamp-timestamp ==> extract(day from ...)
						if (oper.equalsIgnoreCase("-")
								&&rightPgType.equalsIgnoreCase("timestamp")) {
							PgExtractExp pgExtractExp=new PgExtractExp();
							pgExtractExp.setItem("day");

							pgSubExps.add(leftExp);
							pgSubExps.add(rightExp);
							pgCalExp.setSubExps(pgSubExps);
							pgCalExp.setSymbols(oraCalExp.getSymbols());
							pgExtractExp.setExp(pgCalExp);
							return pgExtractExp;
						}
						else {
							rightPgType=null;
							leftPgType=null;
						}
					}
					else if (leftPgType.equalsIgnoreCase("timestamp")) {
						if (rightPgType.equalsIgnoreCase("interval")) {
							rightPgType=null;
						}
						//select xdate+days
						else if(Ora2PgDataTypeUtil.isPgNumType(rightPgType)){
							rightExp=new PgVarExp("("+rightExp.toString()+"||'day')::interval");
							rightPgType=null;
						}
						else {
							rightPgType="timestamp";
						}
						leftPgType=null;
					}
					else if (!Ora2PgDataTypeUtil.isPgNumType(leftPgType)
							&&Ora2PgDataTypeUtil.isPgNumType(rightPgType)) {
						leftPgType=rightPgType;
						rightPgType=null;
					}
					else if (Ora2PgDataTypeUtil.isPgNumType(leftPgType)
							&&!Ora2PgDataTypeUtil.isPgNumType(rightPgType)) {
						rightPgType=leftPgType;
						leftPgType=null;
					}
					else {
						rightPgType="numeric";
						leftPgType="numeric";
					}
				}
			}

			//like 1+ sqlerrm
			if (oper.equalsIgnoreCase("+")
					&&(rightExp.toString().equalsIgnoreCase("sqlerrm")
							||leftExp.toString().equalsIgnoreCase("sqlerrm"))) {
				oraCalExp.getSymbols().set(0, "||");
				leftPgType=null;
				rightPgType=null;
			}
		}
		else if (StringUtils.equalsAnyIgnoreCase(oper,"/","*")) {
			// For * and /, each side that is not already numeric is cast to numeric; any other
			// operator, such as ||, gets no casts.
			if (leftPgType!=null&&leftPgType.equalsIgnoreCase("numeric")) {
				leftPgType=null;
			}
			else {
				leftPgType="numeric";
			}
			if (rightPgType!=null&&rightPgType.equalsIgnoreCase("numeric")) {
				rightPgType=null;
			}
			else {
				rightPgType="numeric";
			}
		}
		else {
			leftPgType=null;
			rightPgType=null;
		}

		//按推断出的类型强制转换两边的表达式
		if (leftPgType!=null) {
			leftExp.setForceType(leftPgType);
		}
		if (rightPgType!=null) {
			rightExp.setForceType(rightPgType);
		}
		pgSubExps.add(leftExp);
		pgSubExps.add(rightExp);

		pgCalExp.setSubExps(pgSubExps);
		// The symbol list is shared with the Oracle node rather than copied.
		pgCalExp.setSymbols(oraCalExp.getSymbols());
		return pgCalExp;
	}

	private AbsExp toPgVarExp(OraVarExp oraVarExp) throws Exception{
		String value=oraVarExp.getValue();
		// Each name gets at most one of these rewrites, tried in the order written; the last
		// branch ends with toPgName, which none of the earlier branches calls.
		if (value.equalsIgnoreCase("dbms_utility.format_call_stack")) {
			return CommonUtil.genPgFunExp("dbms_utility.format_call_stack");
		}
		//sysdate/systimestamp ==> now()
		else if (value.equalsIgnoreCase("sysdate")
				||value.equalsIgnoreCase("systimestamp")) {
			return CommonUtil.genPgFunExp("now");
		}
		//sqlcode
		else if (value.equalsIgnoreCase("sqlcode")) {
			value="sqlstate";
			PgVarExp pgVarExp= new PgVarExp(value);
			pgVarExp.setForceType("numeric");
			return pgVarExp;
		}
		//rowid ==> ctid
		else if (value.toLowerCase().contains("rowid")) {

			if(value.indexOf(".")==-1
					&&value.equalsIgnoreCase("rowid")){
				value="ctid";
			}

			else if(value.indexOf(".")!=-1
					&&StringUtils.substringAfter(value, ".").toLowerCase().equalsIgnoreCase("rowid")){
				value=StringUtils.substringBefore(value, ".").toLowerCase()+".ctid";
			}

			PgVarExp pgVarExp= new PgVarExp(value);
			return pgVarExp;
		}
		//q'[...]' ==> $$...$$
		else if ((value.toUpperCase().startsWith("Q'[")&&value.endsWith("]'"))
				||(value.toUpperCase().startsWith("Q'\\")&&value.endsWith("\\'"))
				||(value.toUpperCase().startsWith("Q'{")&&value.endsWith("}'"))
				||(value.toUpperCase().startsWith("Q'(")&&value.endsWith(")'"))){
			// The three-character opener and the two-character closer are cut off and the body is
			// wrapped in dollar quotes, so q'[it's]' becomes $$it's$$ and the quote inside needs
			// no escaping.
			value="$$"+value.substring(3, value.length()-2)+"$$";
			PgVarExp pgVarExp=new PgVarExp(value);
			return pgVarExp;
		}

		else{
			// A fixed mapping keyed by the upper-cased name comes before every other rule in this
			// branch.
			String mappingValue=Ora2PgVar.getVarPgMappingValue(value.toUpperCase());
			if (mappingValue!=null) {
				return new PgVarExp(mappingValue);
			}
			if (value.indexOf(".")!=-1) {

				String preffix=StringUtils.substringBefore(value, ".");
				// For a dotted name, a prefix that is a cached collection variable sends the
				// member after the dot, for example COUNT in arr.count, to Ora2PgArrUtil.
				boolean isArrayVar=OraVarCacheUtil.isAarryVar(preffix);
				if(isArrayVar){
					return Ora2PgArrUtil.toPgArrExp(oraVarExp, preffix, StringUtils.substringAfter(value, "."),null,converBeanList);
				}
				//seq.nextval ==> nextval('seq')
				else if (value.toUpperCase().endsWith(".NEXTVAL")) {
					// The sequence name is lower-cased and quoted as a string, so Seq1.NEXTVAL
					// becomes nextval('seq1').
					return CommonUtil.genPgFunExp("nextval", "'"+StringUtils.substringBeforeLast(value.toLowerCase(),".")+"'");
				}
				else if (value.toUpperCase().endsWith(".CURRVAL")) {
					return CommonUtil.genPgFunExp("currval", "'"+StringUtils.substringBeforeLast(value.toLowerCase(),".")+"'");
				}
			}
			//rownum ==> row_number() over()
			else if (value.trim().equalsIgnoreCase("ROWNUM")) {
				PgAnalyticFunExp pgAnalyticFunExp=new PgAnalyticFunExp();
				pgAnalyticFunExp.setName("row_number");
				BaseOver over=new BaseOver();
				pgAnalyticFunExp.setOver(over);
				return pgAnalyticFunExp;
			}
			//不带括号调用的函数或过程
			List<Object> resList=getOrcFunOrProcParamListInfo(value, 0);
			List<? extends Object> funOrProParamList=(List<? extends Object>) resList.get(0);
			if (funOrProParamList!=null) {
				value=(String) resList.get(1);
				return CommonUtil.genPgFunExp(value);
			}

			PgVarExp pgVarExp=new PgVarExp();
			if(StringUtils.isNotBlank(pgVarExp.getValue())
					&&pgVarExp.getValue().startsWith("::")){
				pgVarExp.setValue("$"+pgVarExp.getValue().substring(1));
			}

			// Constants and names cached as variables of the current function or procedure skip
			// the package and object lookups below.
			if (!CommonUtil.isContants(value)&&!OraVarCacheUtil.isFunOrProVar(value)) {
				if (value.indexOf(".")!=-1) {
					String packName=StringUtils.substringBefore(value,".");
					String varName=StringUtils.substringAfter(value, ".");

					//包变量
					AbsDecl pgDecl=OraOtherCacheUtil.getPgDecl(packName, varName);
					// A package variable is declared in the begin block and referenced without its
					// package prefix, so pkg.counter becomes counter.
					if (pgDecl!=null) {
						addPgDecl2FunOrProc(pgBeginStmt, pgDecl);
						if (value.indexOf(".")!=-1) {
							value=varName;
						}
					}
					else {
						//特殊处理,obj对象里的方法如果被这里执行会自动添加类名前缀
						String typeName=OraVarCacheUtil.getVarType(packName);
						CreateObjType objType=OraOtherCacheUtil.getCreateObjType(typeName);
						if (objType!=null) {
							// A member function of an object variable that has no parameters
							// becomes a call named type_member with no arguments; member functions
							// with parameters are handled in toPgFunExp.
							for (OraFunDecl funDecl : objType.getFunDecls()) {
								String funName=removeStartAndEndQuote(toPgName(funDecl.getName()));
								if (funName.equalsIgnoreCase(varName)
										&&funDecl.getParamBeans()==null) {
									return CommonUtil.genPgFunExp(typeName+"_"+funName);
								}
							}
						}
					}
				}
			}

			pgVarExp.setValue(toPgName(value));
			return pgVarExp;
		}
	}

	private Argument toPgArgument(Argument oraArgument,AbsExp parentOraExp)throws Exception {
		Argument pgArgument=new Argument();
		// The argument name of a named argument (name => value) is kept, after toPgName.
		pgArgument.setVar(toPgName(oraArgument.getVar()));
		pgArgument.setExp(toPgExp(oraArgument.getExp(),parentOraExp));
		return pgArgument;
	}

	/**
	 * All arguments share one parent; a null list throws NullPointerException.
	 */
	private List<Argument> toPgArgumentList(List<Argument> oraArgumentList,AbsExp parentOraExp)throws Exception {
		List<Argument> pgArgumentList=new ArrayList<Argument>();
		for (Argument oraArgument : oraArgumentList) {
			pgArgumentList.add(toPgArgument(oraArgument,parentOraExp));
		}
		return pgArgumentList;
	}

	/**
	 * 转换集合函数
	 */
	private AbsExp toPgArrFunExp(ArrayFunExp oraArrayFunExp, AbsExp parentOraExp)
			throws Exception {

		OraFunExp oraFunExp=oraArrayFunExp.getFun();
		String action=oraArrayFunExp.getAction();

		AbsExp pgFunExp=toPgFunExp(oraFunExp);

		if (pgFunExp instanceof PgFunExp) {
			PgFunExp funExp =(PgFunExp)pgFunExp;
			// A cached return type for the function is applied as a cast on the converted call
			// before it is used as the collection.
			String pgReturnType=OraOtherCacheUtil.getFunReturnPgType(funExp.getName());
			if (StringUtils.isNotBlank(pgReturnType)) {
				pgFunExp.setForceType(pgReturnType);
			}
		}
		PgArrayFunExp pgArrayFunExp=new PgArrayFunExp();
		// For a known collection method, the converted call's text becomes the collection
		// reference; the arguments are converted again here, passing the new PostgreSQL node as
		// parent, which is never an ExtractExp and so has no effect on typing.
		if (StringUtils.isNotBlank(action)
				&&Ora2PgArrUtil.ARR_FUN.isFun(action)) {
			pgFunExp=Ora2PgArrUtil.toPgArrExp(oraArrayFunExp, pgFunExp.toString(),
					action, toPgArgumentList(oraFunExp.getArguments(),pgArrayFunExp), converBeanList);
			pgArrayFunExp.setFun(pgFunExp);

			if (oraArrayFunExp.getPosExp()!=null) {
				// The position or value expression is converted with no parent in both branches.
				pgArrayFunExp.setPosOrValueExps(Arrays.asList(toPgExp(oraArrayFunExp.getPosExp())));
			}
		}
		else {
			pgArrayFunExp.setAction(action);
			pgArrayFunExp.setFun(pgFunExp);
			if (oraArrayFunExp.getPosExp()!=null) {
				pgArrayFunExp.setPosOrValueExps(Arrays.asList(toPgExp(oraArrayFunExp.getPosExp())));
			}
		}
		return pgArrayFunExp;
	}

	/**
	 * 用于解析转化函数
	 * oraFunExp可能是包中的函数(包.函数),也可能是集合变量/集合类型的函数
	 * @return 集合函数/集合.函数/包函数（包.函数）/普通函数
	 */
	private AbsExp toPgFunExp(OraFunExp oraFunExp) throws Exception {
		String funName=oraFunExp.getName();
		// The spmsadmin. qualifier is removed first, so the sequence, collection and package
		// checks below see the name without it.
		if (funName.toLowerCase().startsWith("spmsadmin.")) {
			funName=StringUtils.substringAfter(funName, ".");
		}
		// Arguments are converted once, up front and with no parent, so every branch below,
		// including the early returns, works on converted arguments.
		List<Argument> pgArgumentList=toPgArgumentList(oraFunExp.getArguments(),null);

		//sequence
		if (funName.toUpperCase().endsWith(".NEXTVAL")
				&&oraFunExp.getArguments().size()==0) {
			return CommonUtil.genPgFunExp("nextval", "'"+StringUtils.substringBeforeLast(funName.toLowerCase(),".")+"'");
		}
		else if (funName.toUpperCase().endsWith(".CURRVAL")
				&&oraFunExp.getArguments().size()==0) {
			return CommonUtil.genPgFunExp("currval", "'"+StringUtils.substringBeforeLast(funName.toLowerCase(),".")+"'");
		}

		//raw transfer
		else if (funName.trim().toLowerCase().startsWith("utl_raw.cast_to_raw")) {
			PgCastExp pgCastExp=new PgCastExp();
			pgCastExp.setFromExp(pgArgumentList.get(0).getExp());
			pgCastExp.setToExp(new PgVarExp("bytea"));
			return pgCastExp;
		}

		else if (funName.trim().toLowerCase().startsWith("utl_raw.cast_to_varchar2")) {
			PgCastExp pgCastExp=new PgCastExp();
			pgCastExp.setFromExp(pgArgumentList.get(0).getExp());
			pgCastExp.setToExp(new PgVarExp("varchar"));
			return pgCastExp;
		}

		else if (funName.equalsIgnoreCase("empty_blob")
				&&pgArgumentList.size()==0) {
			PgVarExp pgVarExp=new PgVarExp("''");
			pgVarExp.setForceType("bytea");
			return pgVarExp;
		}

		else if (funName.equalsIgnoreCase("empty_clob")
				&&pgArgumentList.size()==0) {
			PgVarExp pgVarExp=new PgVarExp("''");
			pgVarExp.setForceType("text");
			return pgVarExp;
		}

		else if (funName.equalsIgnoreCase("sqlerrm")) {
			return new PgVarExp("sqlerrm");
		}
		//decode
		else if (funName.equalsIgnoreCase("decode")) {
			return DecodeFunUtil.toPgDecodeFun(pgArgumentList);
		}
		else if (funName.equalsIgnoreCase("to_char")) {
			return ToCharFunUtil.toPgToCharFun(pgArgumentList);
		}
		else if (funName.equalsIgnoreCase("to_number")) {
			return ToNumberFunUtil.toPgToNumberFun(pgArgumentList);
		}

		// An undotted name that is a collection variable or a collection type goes to
		// Ora2PgArrUtil with no prefix, covering element access and constructors.
		if (funName.indexOf(".")==-1) {

			boolean isArrayVar=OraVarCacheUtil.isAarryVar(funName);
			if (isArrayVar) {
				return Ora2PgArrUtil.toPgArrExp(oraFunExp, null,funName, pgArgumentList,converBeanList);
			}
			//to check funName is aarry type
			else {
				boolean isAarryType=OraOtherCacheUtil.isAarryType(funName);
				if (isAarryType) {
					return Ora2PgArrUtil.toPgArrExp(oraFunExp, null,funName, pgArgumentList,converBeanList);
				}
			}
		}
		else{
			//集合变量的方法,如 cur_arr.last(..)
			String preffix=StringUtils.substringBefore(funName, ".");
			boolean isArrayVar=OraVarCacheUtil.isAarryVar(preffix);
			if(isArrayVar){
				return Ora2PgArrUtil.toPgArrExp(oraFunExp, preffix,StringUtils.substringAfter(funName, "."), pgArgumentList,converBeanList);
			}
			//对象变量的方法 aaa.fun() ==> 类型名_fun()
			String typeName=OraVarCacheUtil.getVarType(StringUtils.substringBefore(funName, "."));
			CreateObjType objType=OraOtherCacheUtil.getCreateObjType(typeName);
			// A method of an object variable matches only when its name is equal and its parameter
			// count equals the argument count, giving type_method(args); parameterless methods are
			// handled in toPgVarExp.
			if (objType!=null) {
				for (OraFunDecl funDecl : objType.getFunDecls()) {
					String name=removeStartAndEndQuote(toPgName(funDecl.getName()));
					if (name.equalsIgnoreCase(StringUtils.substringAfter(funName, "."))
							&&funDecl.getParamBeans()!=null
							&&pgArgumentList.size()==funDecl.getParamBeans().size()) {
						PgFunExp pgFunExp =new PgFunExp();
						pgFunExp.setArguments(pgArgumentList);
						pgFunExp.setName(typeName+"_"+StringUtils.substringAfter(funName, "."));
						return pgFunExp;
					}
				}
			}
		}

		//自定义的函数或过程
		List<Object> resList=getOrcFunOrProcParamListInfo(funName, pgArgumentList.size());
		List<? extends Object> funOrProParamList=(List<? extends Object>) resList.get(0);
		if (funOrProParamList!=null) {
			//针对参数是out类型,要处理成return
			funName=(String) resList.get(1);
			List<Argument> paramList=new ArrayList<Argument>();
			List<ParamBean> outParamList=new ArrayList<ParamBean>();
			List<Argument> outArgumentList=new ArrayList<Argument>();
			for (int i = 0; i < pgArgumentList.size(); i++) {
				Argument pgArgument=pgArgumentList.get(i);
				// A named argument binds the parameter of that name, any other the i-th parameter.
				// The parameter list was looked up by argument count, so it is expected to be at
				// least as long.
				ParamBean pb=getParamBean(funOrProParamList, i, pgArgument.getVar());

				// A parameter typed exactly out (in any case) is taken out of the call; any other
				// parameter stays in the call and is cast to its mapped PostgreSQL type when the
				// argument's inferred type differs or is unknown.
				if (pb.getParamType().equalsIgnoreCase("out")) {
					outParamList.add(pb);
					outArgumentList.add(pgArgument);
				}
				else {
					String paramPgType=Ora2PgTypeDefUtil.ora2PgType(
							funName.indexOf(".")!=-1?StringUtils.substringBefore(funName, "."):null,
									pb.getType(), converBeanList);
					String expPgType=PgExpDataTypeUtil.getPgExpType(pgArgument.getExp());
					if (StringUtils.isNotBlank(paramPgType)
							&&(expPgType==null
							||!expPgType.equalsIgnoreCase(paramPgType))) {
						pgArgument.getExp().setForceType(paramPgType);
					}
					paramList.add(pgArgument);
				}
			}
			PgFunExp funExp=new PgFunExp();
			funExp.setName(funName);
			funExp.setArguments(paramList);

			// With OUT arguments, the call is stored in a new record variable, each OUT argument
			// is assigned from the record field named after its parameter, and the expression
			// becomes the record's return field. For example, x := f(a, b) with b OUT queues v_n
			// := f(a) and then b := v_n.<b's parameter name>.
			if (outArgumentList.size()!=0) {
				String vRecordVar="v_"+getUniqueName().toLowerCase();
				addPgDecl2FunOrProc(pgBeginStmt, CommonUtil.genPgBasicDecl(vRecordVar, "record"));

				PgAssignStmt pgAssignCallFunStmt=new PgAssignStmt();
				pgAssignCallFunStmt.setNameExp(new PgVarExp(vRecordVar));
				pgAssignCallFunStmt.setValueExp(funExp);
				genPrePgStmts.add(pgAssignCallFunStmt);

				for (int i = 0; i < outParamList.size(); i++) {
					PgAssignStmt pgAssignStmt=new PgAssignStmt();
					pgAssignStmt.setNameExp(outArgumentList.get(i).getExp());
					pgAssignStmt.setValueExp(new PgVarExp(vRecordVar+"."+outParamList.get(i).getName()));
					genPrePgStmts.add(pgAssignStmt);
				}
				//改成表达式 return exp
				return new PgVarExp(vRecordVar+"."+Ora2PgVar.ORA_FUN_RETURN_VAR_NAME);
			}
			return funExp;
		}
		else{
			// Functions that have a counterpart in the oracle schema are qualified with it, and
			// substrb is put in the catalog schema of the current database.
			if (funName.equalsIgnoreCase("add_months")) {
				funName="oracle.add_months";
			}
			if (funName.equalsIgnoreCase("months_between")) {
				funName="oracle.months_between";
			}
			else if (funName.equalsIgnoreCase("substrb")) {
				if (Ora2PgVar.CURR_DB== DBTypeEnum.hhdb) {
					funName="hh_catalog.substrb";
				}
				else {
					funName="pg_catalog.substrb";
				}
			}
			else if (funName.equalsIgnoreCase("last_day")) {
				funName="oracle.last_day";
			}
			else if (funName.equalsIgnoreCase("substrc")) {
				funName="substr";
			}

			List<String> pgSysFunInfoList=new ArrayList<String>();
			if (funName.indexOf(".")!=-1) {
				// The built-in function table is searched by schema, name and argument count;
				// element 0 of the result is the schema and element 3 the comma-separated
				// parameter types.
				pgSysFunInfoList=PgSysFunUtil.getPgFunInfo(StringUtils.substringBefore(funName, "."),
						StringUtils.substringAfter(funName, "."), pgArgumentList.size());
			}else {
				pgSysFunInfoList=PgSysFunUtil.getPgFunInfo(null,funName, pgArgumentList.size());
			}

			if (pgSysFunInfoList!=null) {
				// Splitting with limit -1 keeps empty entries, so text,,integer gives three types
				// and the blank middle one leaves the second argument uncast; the list needs at
				// least as many entries as there are arguments.
				String[] paramTypeArr=pgSysFunInfoList.get(3).split(",", -1);
				List<String> paramTypeList=Arrays.asList(paramTypeArr);
				if (funName.indexOf(".")==-1) {
					// Unqualified names get the schema from the table; on hhdb a leading pg_ is
					// replaced by hh_, so pg_catalog.substr becomes hh_catalog.substr.
					funName=pgSysFunInfoList.get(0)+"."+funName;
					//hh库中pg_开头的schema换成hh_
					if (Ora2PgVar.CURR_DB== DBTypeEnum.hhdb) {
						if (funName.startsWith("pg_")) {
							funName="hh_"+funName.substring(3);
						}
					}
				}

				for (int i = 0; i < pgArgumentList.size(); i++) {
					Argument pgArgument=pgArgumentList.get(i);
					String pgExpType=PgExpDataTypeUtil.getPgExpType(pgArgument.getExp());
					if (StringUtils.isNotBlank(paramTypeList.get(i))
							&&(pgExpType==null
							||!pgExpType.equalsIgnoreCase(paramTypeList.get(i)))) {
						pgArgument.getExp().setForceType(paramTypeList.get(i));
					}
				}
				PgFunExp pgFunExp=new PgFunExp();
				pgFunExp.setName(funName);
				pgFunExp.setArguments(pgArgumentList);
				return pgFunExp;
			}

			PgFunExp pgFunExp=new PgFunExp();
			pgFunExp.setArguments(pgArgumentList);

			CreateObjType createObjType= OraOtherCacheUtil.getCreateObjType(funName);
			// A constructor of a cached object type becomes row(...) cast to the type name;
			// argument names are dropped because row takes only positional values.
			if (createObjType!=null) {
				pgFunExp.setName("row");
				for (Argument argument : pgArgumentList) {
					argument.setVar(null);
				}
				pgFunExp.setForceType(removeStartAndEndQuote(toPgName(createObjType.getName())));
				return pgFunExp;
			}
			//record
			else {
				// Record types are looked up by name and by the number of Oracle arguments (0 when
				// the list is null) and converted to row(...) like object types.
				TypeRecordDecl typeRecordDecl=OraOtherCacheUtil.getTypeRecordDecl(null, funName, oraFunExp.getArguments()==null?0:oraFunExp.getArguments().size());
				if (typeRecordDecl!=null) {
					pgFunExp.setName("row");
					for (Argument argument : pgArgumentList) {
						argument.setVar(null);
					}
					pgFunExp.setForceType(removeStartAndEndQuote(toPgName(typeRecordDecl.getName())));
					return pgFunExp;
				}
			}

			//pg and ora have same fun name,but handle is differet，we use pg fun structure
			//to_date('aa','yyyy-mm', hh) remove last parameter
			if (oraFunExp.getName().equalsIgnoreCase("to_date")
					&&pgFunExp.getArguments().size()>2) {
				pgFunExp.setArguments(pgFunExp.getArguments().subList(0, 2));
			}

			//to_clob
			if (funName.trim().toLowerCase().equalsIgnoreCase("to_clob")) {
				funName=" ";
			}
			//convert ==> convert_to
			else if (funName.trim().toLowerCase().equalsIgnoreCase("convert")) {
				funName="convert_to";
			}
			//lengthb/vsize
			else if (funName.trim().equalsIgnoreCase("lengthb")
					||funName.trim().equalsIgnoreCase("vsize")) {
				funName="octet_length";
			}
			else if (funName.trim().equalsIgnoreCase("nvl")) {
				funName="coalesce";
			}
			else if (funName.trim().equalsIgnoreCase("dbms_obfuscation_toolkit.md5")) {
				funName="md5";
				// MD5 becomes md5, with argument names dropped so the call is positional.
				for (Argument argument : pgFunExp.getArguments()) {
					argument.setVar(null);
				}
			}

			pgFunExp.setName(toPgName(funName));
			return pgFunExp;
		}
	}


	//比较两边的表达式获取类型,力求类型匹配
	private AbsExp toPgCmpExp(OraCmpExp oraCmpExp,AbsExp parentOraExp) throws Exception {
		// A comparison with ROWNUM on either side is handed entirely to Ora2PgRMUtil, which gets
		// the parent statement, so that conversions such as WHERE ROWNUM <= 10 can affect the
		// surrounding query.
		if((oraCmpExp.getlExp() instanceof OraVarExp
				&&((OraVarExp) oraCmpExp.getlExp()).getValue().equalsIgnoreCase("ROWNUM"))
				||(oraCmpExp.getrExp() instanceof OraVarExp
				&&((OraVarExp) oraCmpExp.getrExp()).getValue().equalsIgnoreCase("ROWNUM"))){
			return Ora2PgRMUtil.toPg(oraCmpExp, pgParentStmt, converBeanList);
		}
		PgCmpExp pgCmpExp=new PgCmpExp();
		pgCmpExp.setCmpOpr(oraCmpExp.getCmpOpr());
		AbsExp pglExp=toPgExp(oraCmpExp.getlExp(),oraCmpExp);
		AbsExp pgrExp=toPgExp(oraCmpExp.getrExp(),oraCmpExp);

		// Types are inferred before the != wrapping below, so a casting decision is based on the
		// unwrapped expression even though the cast lands on the wrapper.
		String leftPgType=PgExpDataTypeUtil.getPgExpType(pglExp);
		String rightPgType=PgExpDataTypeUtil.getPgExpType(pgrExp);

		if (oraCmpExp.getCmpOpr().equalsIgnoreCase("!=")) {
			if (pglExp instanceof PgUnaryExp) {
				pglExp=new PgVarExp("("+pglExp.toString()+")");
			}

			if (pgrExp instanceof PgUnaryExp) {
				pgrExp=new PgVarExp("("+pgrExp.toString()+")");
			}
		}

		// When both types are known and differ, the left side is cast to the right's type; for
		// example, a varchar column compared with a numeric value gets a numeric cast. When only
		// one side is known, the other side is cast to it.
		if (StringUtils.isNotBlank(leftPgType)
				&&StringUtils.isNotBlank(rightPgType)
				&&!leftPgType.equalsIgnoreCase(rightPgType)) {
			pglExp.setForceType(rightPgType);
		}
		else if (StringUtils.isNotBlank(leftPgType)
				&&StringUtils.isBlank(rightPgType)) {
			pgrExp.setForceType(leftPgType);
		}
		else if (StringUtils.isBlank(leftPgType)
				&&StringUtils.isNotBlank(rightPgType)) {
			pglExp.setForceType(rightPgType);
		}

		// A side that is an any(...) call never keeps a cast, even one set just above.
		if(pglExp instanceof PgFunExp
				&&((PgFunExp) pglExp).getName().equalsIgnoreCase("any")){
			pglExp.setForceType(null);
		}

		if(pgrExp instanceof PgFunExp
				&&((PgFunExp) pgrExp).getName().equalsIgnoreCase("any")){
			pgrExp.setForceType(null);
		}

		pgCmpExp.setrExp((pgrExp));
		pgCmpExp.setlExp(pglExp);
		pgCmpExp.setNot(oraCmpExp.isNot());
		return pgCmpExp;
	}

	private PgBetweenExp toPgBetweenExp(OraBetweenExp oraBetweenExp) throws Exception {
		PgBetweenExp pgBetweenExp=new PgBetweenExp();

		// The bounds are converted before the tested expression, so any assignments they queue
		// come first in genPrePgStmts.
		AbsExp andExp=toPgExp(oraBetweenExp.getAndExp(),oraBetweenExp);
		AbsExp betweenExp=toPgExp(oraBetweenExp.getBtwExp(),oraBetweenExp);

		pgBetweenExp.setNot(oraBetweenExp.isNot());
		AbsExp absExp=toPgExp(oraBetweenExp.getExp(),oraBetweenExp);

		String pgExpType=PgExpDataTypeUtil.getPgExpType(absExp);
		String pgBetweenExpType=PgExpDataTypeUtil.getPgExpType(betweenExp);
		String pgAndExpType=PgExpDataTypeUtil.getPgExpType(andExp);

		// The tested expression's type wins: each bound whose type is unknown or different is cast
		// to it.
		if(pgExpType!=null){
			if(pgBetweenExpType==null||(pgBetweenExpType!=null&&!pgBetweenExpType.equalsIgnoreCase(pgExpType))){
				betweenExp.setForceType(pgExpType);
			}

			if(pgAndExpType==null||(pgAndExpType!=null&&!pgAndExpType.equalsIgnoreCase(pgExpType))){
				andExp.setForceType(pgExpType);
			}
		}
		else{
			// Bounds with different known types: the numeric one wins and is applied to the other
			// two; if neither is numeric, nothing is cast.
			if(pgAndExpType!=null&&pgBetweenExpType!=null){
				if(pgAndExpType.equalsIgnoreCase(pgBetweenExpType)){
					absExp.setForceType(pgAndExpType);
				}
				else{
					if(pgAndExpType.equalsIgnoreCase("numeric")){
						absExp.setForceType(pgAndExpType);
						betweenExp.setForceType(pgAndExpType);
					}
					else if(pgBetweenExpType.equalsIgnoreCase("numeric")){
						absExp.setForceType(pgBetweenExpType);
						andExp.setForceType(pgBetweenExpType);
					}
				}
			}
			else{
				if(pgAndExpType!=null){
					absExp.setForceType(pgAndExpType);
					betweenExp.setForceType(pgAndExpType);
				}
				else if(pgBetweenExpType!=null){
					absExp.setForceType(pgBetweenExpType);
					andExp.setForceType(pgBetweenExpType);
				}
				else{
					// With no type known anywhere, an expression whose text contains time or date,
					// such as create_date, has all three parts cast to timestamp.
					if (absExp.toString().toLowerCase().contains("time")
							||absExp.toString().toLowerCase().contains("date")) {
						//名称像时间的字段,两边都按timestamp处理
						andExp.setForceType("timestamp");
						betweenExp.setForceType("timestamp");
						absExp.setForceType("timestamp");
					}
				}
			}
		}

		pgBetweenExp.setExp(absExp);
		pgBetweenExp.setAndExp(andExp);
		pgBetweenExp.setBtwExp(betweenExp);
		return pgBetweenExp;
	}

	private PgInExp toPgInExp(OraInExp oraInExp) throws Exception {
		PgInExp pgInExp=new PgInExp();
		AbsExp lexp=toPgExp(oraInExp.getExp(),oraInExp);
		String lexpPgType=PgExpDataTypeUtil.getPgExpType(lexp);
		if (oraInExp.getGroupListExp()!=null) {  
			AbsGroupListExp pgGroupListExp=(AbsGroupListExp)toPgExp(oraInExp.getGroupListExp(),oraInExp);

			Set<String> pgExpTypeSet=new HashSet<String>();
			// Only the distinct known types of the list elements are collected; the type for the
			// list is chosen by priority timestamp, then varchar, then numeric, and any other type
			// counts as unknown.
			for (AbsExp pgExp : pgGroupListExp.getSubExps()) {
				String expPgType=PgExpDataTypeUtil.getPgExpType(pgExp);
				if (expPgType!=null) {
					pgExpTypeSet.add(expPgType);
				}
			}
			if (pgExpTypeSet.size()==0) {
				pgInExp.setGroupListExp(pgGroupListExp);
				pgInExp.setExp(lexp);
			}
			else {

				//may be have ::varchar  ::numeric
				String rightExpType=null;
				if (pgExpTypeSet.contains("timestamp")) {
					rightExpType="timestamp";
				}
				else if (pgExpTypeSet.contains("varchar")) {
					rightExpType="varchar";
				}
				else if (pgExpTypeSet.contains("numeric")) {
					rightExpType="numeric";
				}

				// A known left type overrides the list's type; an unknown left type takes the
				// list's. For example, in col IN (1, 2) with col untyped and numeric elements, col
				// is cast to numeric.
				if (lexpPgType!=null&&rightExpType!=null&&!rightExpType.equalsIgnoreCase(lexpPgType)) {
					//两边类型不一致时以左边为准
					rightExpType=lexpPgType;
				}
				else if(lexpPgType==null&&rightExpType!=null){
					lexpPgType=rightExpType;
				}
				else if (lexpPgType!=null&&rightExpType==null) {
					rightExpType=lexpPgType;
				}

				if (lexpPgType!=null&&rightExpType!=null) {
					for (AbsExp pgExp : pgGroupListExp.getSubExps()) {
						String expPgType=PgExpDataTypeUtil.getPgExpType(pgExp);
						if (expPgType==null||(expPgType!=null&&!rightExpType.equalsIgnoreCase(expPgType))) {
							pgExp.setForceType(rightExpType);
						}
					}
					pgInExp.setGroupListExp(pgGroupListExp);

					// The left side is cast only when it had no type of its own, because otherwise
					// the recomputed type equals lexpPgType.
					String tmpLeftExpPgType=PgExpDataTypeUtil.getPgExpType(lexp);
					if(tmpLeftExpPgType==null
							||(tmpLeftExpPgType!=null && !lexpPgType.equalsIgnoreCase(tmpLeftExpPgType))){
						lexp.setForceType(rightExpType);
					}
					pgInExp.setExp(lexp);
				}
				else {
					pgInExp.setGroupListExp(pgGroupListExp);
					pgInExp.setExp(lexp);
				}
			}
		}
		else {
			//sel stmt,just do selTool
			pgInExp.setExp(lexp);
		}

		AbsStmt selStmt=oraInExp.getSelStmt();
		if (selStmt!=null) {
			// A subquery is converted after the left side; the NOT flag is then copied.
			AbsStmt absStmt=new Ora2PgSelTool(pgFunOrProcStmt,converBeanList).toPgSelStmt((OraSelStmt)selStmt);
			pgInExp.setSelStmt(absStmt);
		}

		pgInExp.setNot(oraInExp.isNot());
		// A single right-hand expression is wrapped as a one-element list, replacing any list set
		// earlier.
		if(oraInExp.getSingleExp()!=null){
			PgGroupListExp pgGroupListExp=new PgGroupListExp();
			List<AbsExp> subExps=new ArrayList<AbsExp>();
			subExps.add(toPgExp(oraInExp.getSingleExp(),oraInExp));
			pgGroupListExp.setSubExps(subExps);
			pgInExp.setGroupListExp(pgGroupListExp);
		}
		return pgInExp;
	}

	private PgLikeExp toPgLikeExp(OraLikeExp oraLikeExp) throws Exception{
		PgLikeExp pgLikeExp=new PgLikeExp();
		// Both sides are converted with the LIKE node as parent, and no casts are added.
		pgLikeExp.setExp(toPgExp(oraLikeExp.getExp(),oraLikeExp));
		pgLikeExp.setlExp(toPgExp(oraLikeExp.getlExp(),oraLikeExp));
		pgLikeExp.setNot(oraLikeExp.isNot());
		return pgLikeExp;
	}

	private PgCaseExp toPgCaseExp(OraCaseExp oraCaseExp,AbsExp parentOraExp)
			throws Exception {
		PgCaseExp pgCaseExp=new PgCaseExp();
		// The order is operand, ELSE, THEN branches, then WHEN branches, which sets the order of
		// any queued assignments. The THEN and WHEN lists stay parallel, so index i of one pairs
		// with index i of the other.
		pgCaseExp.setCaseExp(toPgExp(oraCaseExp.getCaseExp(),oraCaseExp));
		pgCaseExp.setElseExp(toPgExp(oraCaseExp.getElseExp(),oraCaseExp));

		for (AbsExp thenExp:oraCaseExp.getThenExps()) {
			pgCaseExp.addThenExp(toPgExp(thenExp,oraCaseExp));
		}
		for (AbsExp whenExcp:oraCaseExp.getWhenExps()) {
			pgCaseExp.addWhenExp(toPgExp(whenExcp,oraCaseExp));
		}
		return pgCaseExp;
	}
}

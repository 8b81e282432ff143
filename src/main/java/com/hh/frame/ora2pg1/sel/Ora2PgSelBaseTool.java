/*
 * Turns the parts of a parsed Oracle SELECT into their PostgreSQL form for subclasses: select
 * items, GROUP BY, set operators, ORDER BY, INTO targets, FOR UPDATE and the DISTINCT keyword. All
 * expression work goes through one shared Ora2PgExpTool, and several methods set its parent
 * statement before converting, so that setting changes with each call. Constructs PostgreSQL lacks
 * are reported as ConverBean warnings or errors in converBeanList, but only when that list is not
 * null. toPgInto can add declarations to the enclosing function or procedure and assignment
 * statements to a list the caller supplies. toPgKeyWord reads the ORDER BY already set on the
 * statement, so the ORDER BY must be set before it is called.
 */
package com.hh.frame.ora2pg1.sel;

import com.hh.frame.ora2pg1.ConverBean;
import com.hh.frame.ora2pg1.ConvertEnum;
import com.hh.frame.ora2pg1.Ora2PgBaseTool;
import com.hh.frame.ora2pg1.Ora2PgExpTool;
import com.hh.frame.ora2pg1.Ora2PgVar;
import com.hh.frame.ora2pg1.exp_travel.GetVarExpListTools;
import com.hh.frame.ora2pg1.util.OraOtherCacheUtil;
import com.hh.frame.ora2pg1.util.OraVarCacheUtil;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.cmmn.Into;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.OrderBy;
import com.hh.frame.parser.base.sel.SelItem;
import com.hh.frame.parser.base.sel.UnionEnum;
import com.hh.frame.parser.hh.create.PgCreate;
import com.hh.frame.parser.hh.create.PgCreateFun;
import com.hh.frame.parser.hh.create.PgCreateProc;
import com.hh.frame.parser.hh.exp.PgVarExp;
import com.hh.frame.parser.hh.procfun.decl.PgBasicDecl;
import com.hh.frame.parser.hh.stmt.PgAssignStmt;
import com.hh.frame.parser.hh.stmt.PgSelStmt;
import com.hh.frame.parser.ora.clause.ForUpdate;
import com.hh.frame.parser.ora.clause.OraInto;
import com.hh.frame.parser.ora.clause.OraOrderBy;
import com.hh.frame.parser.ora.exp.OraFunExp;
import com.hh.frame.parser.ora.exp.OraVarExp;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class Ora2PgSelBaseTool extends Ora2PgBaseTool {
	/**
	 * Enclosing PostgreSQL function or procedure; it may be null, and toPgInto adds the temporary
	 * variables it needs to this statement's declarations.
	 */
	protected PgCreate pgFunOrProcStmt;

	protected Ora2PgExpTool ora2PgExpTool;// pg表达式转换

	/**
	 * 构造
	 *
	 * @param pgFunOrProcStmt
	 */
	public Ora2PgSelBaseTool(PgCreate pgFunOrProcStmt, List<ConverBean> converBeanList) {
		super(converBeanList);
		this.pgFunOrProcStmt = pgFunOrProcStmt;

		// The converter gets the same converBeanList, so its messages end up in the same list as
		// this class's.
		ora2PgExpTool = new Ora2PgExpTool(pgFunOrProcStmt, converBeanList);
	}

	protected List<SelItem> toPgSelItemList(List<SelItem> oraSelItemList, AbsStmt pgParentStmt) throws Exception {
		List<SelItem> pgSelItems = new ArrayList<>();
		// The parent is set once for the whole list; each alias goes through toPgName and each
		// expression through the shared converter.
		ora2PgExpTool.setPgParentStmt(pgParentStmt);
		for (SelItem oraSelItem : oraSelItemList) {
			SelItem pgSelItem = new SelItem();
			pgSelItem.setaName(toPgName(oraSelItem.getaName()));
			pgSelItem.setExp(ora2PgExpTool.toPgExp(oraSelItem.getExp()));
			pgSelItems.add(pgSelItem);
		}
		return pgSelItems;
	}

	/**
	 * Converts the GROUP BY expressions, then appends each variable found in HAVING that is not
	 * already grouped; for example, group [a] with HAVING using a and b gives [a, b].
	 */
	protected List<AbsExp> toPgGroupExps(List<AbsExp> oraGroupExps, AbsExp oraHavingExp) throws Exception {
		List<AbsExp> pgGroupExps = new ArrayList<AbsExp>();
		if (oraGroupExps != null) {
			for (AbsExp oraExp : oraGroupExps) {
				pgGroupExps.add(ora2PgExpTool.toPgExp(oraExp));
			}// end for
		}// end if
		if (oraHavingExp != null) {
			List<OraVarExp> oraVarExps = new GetVarExpListTools().getOraVarExpList(oraHavingExp);
			for (OraVarExp oraVarExp : oraVarExps) {
				AbsExp pgExp = ora2PgExpTool.toPgExp(oraVarExp);
				boolean isExists = false;
				for (AbsExp groupExp : pgGroupExps) {
					// Matching compares rendered text without regard to case, so A and a count as
					// the same expression.
					if (groupExp.toString().equalsIgnoreCase(pgExp.toString())) {
						isExists = true;
						break;
					}
				}
				// Without GROUP BY nothing is added: HAVING can then only use aggregates and values
				// fixed for the query, and grouping by such a value would turn the one row that an
				// empty table gives into none.
				if (!isExists && !pgGroupExps.isEmpty()) {
					pgGroupExps.add(pgExp);
				}
			}
		}// end if
		return pgGroupExps;
	}// end method

	/**
	 * Set operators are mapped one by one and order is kept, so the result lines up index for
	 * index with the input.
	 */
	protected List<UnionEnum> toPgUnions(List<UnionEnum> oraUnions) {
		List<UnionEnum> pgUnions = new ArrayList<UnionEnum>();
		for (UnionEnum unionEnum : oraUnions) {
			if (unionEnum == UnionEnum.MINUS) {
				pgUnions.add(UnionEnum.EXCEPT);
			} else {
				pgUnions.add(unionEnum);
			}
		}
		return pgUnions;
	}

	/**
	 * 转化order by，siblings关键字给出警告
	 */
	public OrderBy toPgOrderBy(OrderBy oraOrderBy, AbsStmt pgParentStmt) throws Exception {
		if (oraOrderBy == null) {
			return null;
		} else {
			OrderBy pgOrderBy = new OrderBy();
			if (oraOrderBy.getNullsLasts() != null) {
				pgOrderBy.setNullsLasts(oraOrderBy.getNullsLasts());
			}
			if (oraOrderBy.getOrders() != null) {
				pgOrderBy.setOrders(oraOrderBy.getOrders());
			}
			if (oraOrderBy.getExps() != null) {
				// ORDER BY expressions are converted with the given statement as their parent.
				ora2PgExpTool.setPgParentStmt(pgParentStmt);
				for (AbsExp oraExp : oraOrderBy.getExps()) {
					AbsExp pgExp = ora2PgExpTool.toPgExp(oraExp);
					pgOrderBy.addExp(pgExp);
				}
			}
			// siblings在pg不支持，警告
			if (oraOrderBy instanceof OraOrderBy && converBeanList != null) {
				if (((OraOrderBy) oraOrderBy).isSiblings()) {
					converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg不支持siblings关键字转化", oraOrderBy.toString(), //
							pgOrderBy.toString()));
				}
			}
			return pgOrderBy;
		}
	}

	/**
	 * If a target that parses as a function call converts to an element form such as x[i] and its
	 * name is a cached array variable, a new variable of the package array type is declared and
	 * used as the INTO target. An assignment x[i] := temp is then appended to resStmtList, which
	 * the caller must place after the SELECT.
	 */
	protected Into toPgInto(OraInto oraInto, List<AbsStmt> resStmtList) throws Exception {
		if (oraInto == null) {
			return null;
		}
		Into pgInto = new Into();
		List<AbsExp> oraVars = oraInto.getVars();
		List<AbsExp> pgVars = new ArrayList<>();
		List<PgAssignStmt> assignStmtList = new ArrayList<>();
		List<PgBasicDecl> unPgDecliList = new ArrayList<>();// 需要添加到定义段的变量
		// INTO targets are converted with no parent statement, unlike items and ORDER BY.
		ora2PgExpTool.setPgParentStmt(null);
		for (AbsExp oraExp : oraVars) {
			AbsExp pgExp = ora2PgExpTool.toPgExp(oraExp);
			if (oraExp instanceof OraFunExp) {
				// 当前函数是变量，且生成的变量是数组和下标,添加过度变量
				if (pgExp.toString().endsWith("]") && pgExp.toString().contains("[")) {
					String funName = ((OraFunExp) oraExp).getName();
					boolean isArrayVar = OraVarCacheUtil.isAarryVar(funName);
					if (isArrayVar) {
						// 当前变量在oracle中为数组类型，声明对应类型的变量
						String varType = OraVarCacheUtil.getVarType(funName);
						String arrayType = OraOtherCacheUtil.getPackDeclTypeArrayType(Ora2PgVar.CURRENT_SCHEMA, varType);

						// 添加此数组类型的变量
						String tmpVarName = "v_" + getUniqueName().toLowerCase();

						PgBasicDecl pgBasicDecl = new PgBasicDecl();
						pgBasicDecl.setName(tmpVarName);
						pgBasicDecl.setDataType(arrayType);
						unPgDecliList.add(pgBasicDecl);
						// 添加赋值语句
						PgAssignStmt pgAssignStmt = new PgAssignStmt();
						pgAssignStmt.setNameExp(new PgVarExp(pgExp.toString()));
						pgAssignStmt.setValueExp(new PgVarExp(tmpVarName));
						assignStmtList.add(pgAssignStmt);
						// 用新变量替换原来的表达式
						pgExp = new PgVarExp(tmpVarName);
					}
				}
			}
			pgVars.add(pgExp);
		}
		pgInto.setVars(pgVars);
		if (pgFunOrProcStmt != null) {
			if (unPgDecliList.size() != 0) {
				// Declarations are added only for a function or a procedure body; for any other
				// kind of statement nothing is added.
				if (pgFunOrProcStmt instanceof PgCreateFun) {
					((PgCreateFun) pgFunOrProcStmt).getFun().getBody().getDecls().addAll(unPgDecliList);
				} else if (pgFunOrProcStmt instanceof PgCreateProc) {
					((PgCreateProc) pgFunOrProcStmt).getProc().getBody().getDecls().addAll(unPgDecliList);
				}
			}
		}
		if (resStmtList != null) {
			if (assignStmtList.size() != 0) {
				resStmtList.addAll(assignStmtList);
			}
		}
		return pgInto;
	}

	/**
	 * minus 转换 except ，其他不变。
	 */
	protected List<String> toPgUsingList(List<String> oraUsingList) {
		// The list is changed in place and that same list is returned; comparison ignores case.
		for (int i = 0; i < oraUsingList.size(); i++) {
			if (oraUsingList.get(i).equalsIgnoreCase("MINUS")) {
				oraUsingList.set(i, "except");
			}
		}
		return oraUsingList;
	}

	/**
	 * The FOR UPDATE flag is always set; anything beyond plain FOR UPDATE is reported through
	 * converBeanList.
	 */
	protected void toPgForUpdate(PgSelStmt pgSel, ForUpdate oraForUpdate) throws Exception {
		if (oraForUpdate != null) {// 排序条件不支持，提示
			pgSel.setForUpdate(true);
			OraOrderBy oraOrderBy = oraForUpdate.getOrderBy();
			if (oraOrderBy != null) {
				// The ORDER BY inside the FOR UPDATE clause replaces any ORDER BY already set on
				// pgSel.
				OrderBy pgOrderBy = toPgOrderBy(oraOrderBy, pgSel);
				pgSel.setOrderBy(pgOrderBy);
				if (converBeanList != null) {
					converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg不支持for update后面进行排序操作", oraForUpdate.toString(), //
							pgOrderBy.toString() + " for update"));
				}
			}
			// A wait time is reported as an ERROR, not a WARNING, because the output drops it.
			if (oraForUpdate.getWait() != null) {// 有等待时间，错误
				if (converBeanList != null) {
					converBeanList.add(new ConverBean(ConvertEnum.ERROR, "pg不支持for update wait操作", oraForUpdate.toString(), //
							" for update"));
				}
			}
			if (oraForUpdate.getUpdates() != null && oraForUpdate.getUpdates().size() != 0) {
				if (converBeanList != null) {
					converBeanList.add(new ConverBean(ConvertEnum.WARNING, "pg不支持for update of 操作", oraForUpdate.toString(), //
							" for update"));
				}
			}
		}
	}

	protected void toPgKeyWord(PgSelStmt pgSel, String oraKeyWord) {
		String pgKeyWord = oraKeyWord;
		// Only "unique" is rewritten, in any case; other keywords and null are passed on
		// unchanged.
		if (oraKeyWord != null) {
			if (oraKeyWord.equalsIgnoreCase("unique")) {
				pgKeyWord = "distinct";
			}
		}
		pgSel.setKeyWord(pgKeyWord);

		// distinct时，order by中的字段如果不在selItems中，需要加入selItems
		if (pgKeyWord != null && pgKeyWord.equalsIgnoreCase("distinct")) {
			if (pgSel.getOrderBy() != null) {
				for (AbsExp pgExp : pgSel.getOrderBy().getExps()) {
					boolean containItems = false;
					for (SelItem pgSeItem : pgSel.getItems()) {
						// An item with an alias is matched only by its alias: for "a AS x" with
						// ORDER BY a, nothing matches, so a is added as a new item.
						if (StringUtils.isNotBlank(pgSeItem.getaName())) {
							if (pgSeItem.getaName().equalsIgnoreCase(pgExp.toString())) {
								containItems = true;
								break;
							}
						} else {
							// 返回别名为空
							if (pgSeItem.getExp().toString().equalsIgnoreCase(pgExp.toString())) {
								containItems = true;
								break;
							}
						}
					}
					if (!containItems) {
						SelItem selItem = new SelItem();
						selItem.setExp(pgExp);
						pgSel.addItem(selItem);
					}
				}
			}
		}
	}

}

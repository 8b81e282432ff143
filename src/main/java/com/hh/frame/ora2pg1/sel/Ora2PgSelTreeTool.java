/*
 * Turns an Oracle hierarchical SELECT (START WITH / CONNECT BY) into PostgreSQL. A select from
 * dual whose CONNECT BY compares level or rownum with a value becomes a select over
 * generate_series; every other case becomes a recursive WITH statement. In that form the anchor
 * branch reads the converted sources filtered by START WITH. The recursive branch inner-joins a
 * derived table of the same sources to the CTE on the CONNECT BY condition, and an outer select
 * reads the CTE and applies WHERE, GROUP BY, HAVING, ORDER BY, FOR UPDATE and INTO. Oracle
 * pseudo-columns are emulated with extra CTE columns: level starts at 1 and grows by 1 per step,
 * visited collects node keys, cycle flags a repeated key, and connect_by_isleaf becomes a NOT
 * EXISTS probe. The Oracle statement is changed in place, with items appended, a parallel alias
 * list kept aligned with them and prefixes rewritten, so the steps of toPgSelTreeStmt must keep
 * their order.
 */
package com.hh.frame.ora2pg1.sel;

import com.hh.frame.ora2pg1.ConverBean;
import com.hh.frame.ora2pg1.exp_travel.GetOraPirorParentExpTools;
import com.hh.frame.ora2pg1.exp_travel.GetVarExpListTools;
import com.hh.frame.ora2pg1.exp_travel.RemovePrefixVarExpTools;
import com.hh.frame.ora2pg1.exp_travel.ReplaceOraVarExpValTools;
import com.hh.frame.ora2pg1.exp_travel.SetConditionExpPrifexTools;
import com.hh.frame.ora2pg1.exp_travel.SetVarExpPrifexTools;
import com.hh.frame.ora2pg1.pg_exp_travel.ReplacePgVarExpValTools;
import com.hh.frame.ora2pg1.pg_exp_travel.SetPgVarExpPrifexTools;
import com.hh.frame.ora2pg1.util.BaseUtil;
import com.hh.frame.ora2pg1.util.CommonUtil;
import com.hh.frame.ora2pg1.util.OraVarCacheUtil;
import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.DataRef;
import com.hh.frame.parser.base.sel.DataRefEnum;
import com.hh.frame.parser.base.sel.Join;
import com.hh.frame.parser.base.sel.JoinEnum;
import com.hh.frame.parser.base.sel.JoinType;
import com.hh.frame.parser.base.sel.SelItem;
import com.hh.frame.parser.base.sel.UnionEnum;
import com.hh.frame.parser.hh.create.PgCreate;
import com.hh.frame.parser.hh.exp.PgArrayFunExp;
import com.hh.frame.parser.hh.exp.PgCalExp;
import com.hh.frame.parser.hh.exp.PgCmpExp;
import com.hh.frame.parser.hh.exp.PgFunExp;
import com.hh.frame.parser.hh.exp.PgVarExp;
import com.hh.frame.parser.hh.sel.PgDataRef;
import com.hh.frame.parser.hh.stmt.PgSelStmt;
import com.hh.frame.parser.hh.stmt.PgWithStmt;
import com.hh.frame.parser.ora.clause.ConnBy;
import com.hh.frame.parser.ora.exp.OraAnalyticFunExp;
import com.hh.frame.parser.ora.exp.OraCmpExp;
import com.hh.frame.parser.ora.exp.OraFunExp;
import com.hh.frame.parser.ora.exp.OraVarExp;
import com.hh.frame.parser.ora.stmt.OraSelStmt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds on Ora2PgSelTool, calling its converters for items, data sources, order by, group by, for
 * update, into and unions, and sharing its ora2PgExpTool across every method here.
 */
public class Ora2PgSelTreeTool extends Ora2PgSelTool {
	/**
	 * level as a whole word, in any case, outside single-quoted literals.
	 */
	private static final String LEVEL_WORD = "(?i)(?<![\\w$#])level(?![\\w$#])(?=(?:[^']*'[^']*')*[^']*$)";

	public Ora2PgSelTreeTool(PgCreate pgFunOrProcStmt,
			List<ConverBean> converBeanList) {
		super(pgFunOrProcStmt, converBeanList);
	}

	/**
	 * Returns the generate_series shortcut when it applies, otherwise a PgWithStmt whose single
	 * recursive CTE is named mainTableAliasName; resStmtsList is only handed to the INTO
	 * conversion.
	 */
	public AbsStmt toPgSelTreeStmt(OraSelStmt oraSelStmt,
			List<AbsStmt> resStmtsList) throws Exception {
		ConnBy connBy = oraSelStmt.getConnBy();
		// Without START WITH, the dual/level shortcut is tried first; it returns null when the
		// statement does not have that shape, and the full recursive conversion below runs
		// instead.
		if (connBy.getsExp() == null) {
			PgSelStmt pgSelStmt = toPgSelStmtStartWithNull(oraSelStmt);
			if (pgSelStmt != null)
				return pgSelStmt;
		}
		// Two generated names: one for the CTE itself and one for the derived table of source rows
		// in the recursive branch. The ON condition, visited and cycle expressions tell parent
		// rows from child rows by these two prefixes.
		String mainTableAliasName = "Tab_"
				+ BaseUtil.getUniqueName();
		String rightTableFromSubSelAliasName = "Tab_"
				+ BaseUtil.getUniqueName();

		// recurs and names are parallel lists with one entry each, declaring one recursive CTE
		// under mainTableAliasName.
		PgWithStmt pgWithStmt = new PgWithStmt();
		List<Boolean> recurs = new ArrayList<Boolean>();
		List<String> names = new ArrayList<String>();
		recurs.add(true);
		names.add(mainTableAliasName);
		// 存放辅助别名如url_avgchat_count,如果别名中出现.。比如cs.type,this.type,转化后就无法识别
		List<String> colAliasNameList = new ArrayList<String>();
		// One generated alias per original item, by index; unnamed compound expressions get this
		// alias in the anchor, and the outer select reads the same name back from the CTE.
		for (int i = 0; i < oraSelStmt.getItems().size(); i++) {
			colAliasNameList.add("alias_" + BaseUtil.getUniqueName());
		}

		// 取出startwith表达式
		List<OraVarExp> startWithOraVarExpList = new GetVarExpListTools()
				.getOraVarExpList(oraSelStmt.getConnBy().getsExp());
		// 为了把startwith表达式提取转换成pg，用于多个节点使用
		PgVarExp pgStartWithExp = null;// 根节点init表达式

		// Only the first variable of the START WITH condition becomes the node key for the visited
		// array and the cycle tests. For start with m_id<=3 the key is m_id. Without one, NOCYCLE
		// takes the PRIOR column: m_id for connect by nocycle prior m_id = father_id.
		if (startWithOraVarExpList.size() != 0) {
			// The cast relies on the converter turning a plain OraVarExp into a PgVarExp. This
			// object is later re-prefixed in place, so every later use sees the latest prefix.
			pgStartWithExp = (PgVarExp) ora2PgExpTool.toPgExp(startWithOraVarExpList.get(0));
		} else if (connBy.isNocycle()) {
			pgStartWithExp = (PgVarExp) ora2PgExpTool.toPgExp(getPriorVarExp(new GetVarExpListTools().getOraVarExpList(connBy.getcExp())));
		}
		// Alias of the item that holds level, or "level" itself when it only appears in a compound
		// item, ORDER BY or WHERE; null when level is not used.
		String levelItemAliasName = getKeyWordItemAliasNameFromSel(oraSelStmt, "level");

		// 第一段主语句
		List<SelItem> pgItems = new ArrayList<SelItem>();
		// Runs before extra columns are appended to the Oracle items, so the outer select list
		// covers only the user's own items. The returned flag is true when an aggregate analytic
		// function is among them.
		boolean hasAggregationFun = transDoItems(oraSelStmt.getItems(), colAliasNameList, pgItems, oraSelStmt, mainTableAliasName);

		// 为字符换函数、level函数、isleaf函数 生成合适的别名，如果不存在环形表达式 生成环形假列
		oraSelStmtOtherVarExp2Items(oraSelStmt, hasAggregationFun, colAliasNameList);
		// From here the list also holds columns taken from CONNECT BY, HAVING, ORDER BY and WHERE,
		// plus the cycle and connect_by_iscycle items for NOCYCLE, so both branches expose
		// everything the outer query and the join need.
		List<SelItem> oraSelItems = oraSelStmt.getItems();
		// 子查询sql第一段
		List<SelItem> pgUnionLeftSelItems = new ArrayList<SelItem>();
		// Anchor select list: keywords replaced by their root values (level becomes 1, visited
		// starts as an array of the node key), and ordinary columns kept with their aliases.
		if (!hasAggregationFun) {
			// 根据转换策略，生成子查询sql
			pgUnionLeftSelItems = transSubItemsLeftAndRightInner(oraSelItems, colAliasNameList, true, pgStartWithExp);
		} else {
			// With an aggregate, every branch passes all source columns through unchanged, and
			// only the outer select aggregates.
			SelItem selItem = new SelItem();
			PgVarExp pgVarExp = new PgVarExp("*");
			selItem.setExp(pgVarExp);
			pgUnionLeftSelItems.add(selItem);
		}

		// 子查询第二段内部的from子查询
		List<SelItem> pgUnionRightFromInSelItems = new ArrayList<SelItem>();
		if (!hasAggregationFun) {
			// 根据转换策略，生成子查询sql
			pgUnionRightFromInSelItems = transSubItemsLeftAndRightInner(oraSelItems, colAliasNameList, false, pgStartWithExp);
		} else {
			SelItem selItem = new SelItem();
			PgVarExp pgVarExp = new PgVarExp("*");
			selItem.setExp(pgVarExp);
			pgUnionRightFromInSelItems.add(selItem);
		}

		// 子查询sql 第二段 main查询
		List<SelItem> pgUnionRightSelItems = new ArrayList<SelItem>();
		// The recursive branch items are derived position by position from the anchor items, so
		// pgUnionLeftSelItems must be built before this call. Level becomes parent level + 1,
		// visited is extended, and other columns come from the derived table.
		if (!hasAggregationFun) {
			// 根据转换策略，生成子查询sql
			pgUnionRightSelItems = transSubItemsRight(pgUnionLeftSelItems, oraSelItems, rightTableFromSubSelAliasName, mainTableAliasName,
					levelItemAliasName, colAliasNameList, pgStartWithExp);

		} else {
			SelItem selItem = new SelItem();
			PgVarExp pgVarExp = new PgVarExp(rightTableFromSubSelAliasName + ".*");
			selItem.setExp(pgVarExp);
			pgUnionRightSelItems.add(selItem);
		}

		// 子查询第二段内部的from子查询,
		List<DataRef> srcDsList2PgDsList = toPgDsList(null, oraSelStmt.getDs(), true, null);
		PgSelStmt unionRightFromSelStmt = new PgSelStmt();
		unionRightFromSelStmt.setItems(pgUnionRightFromInSelItems);
		unionRightFromSelStmt.setDs(srcDsList2PgDsList);

		// 生成递归模式子查询的数据源及其别名
		PgDataRef unionRightSelDs = new PgDataRef();
		unionRightSelDs.setAlias(rightTableFromSubSelAliasName);
		unionRightSelDs.setRefObj(unionRightFromSelStmt);
		unionRightSelDs.setType(DataRefEnum.SEL);
		// 递归关系按inner join处理
		List<Join> joins = new ArrayList<Join>();
		// An inner join drops candidate rows with no parent among the previous step's rows; the
		// recursion ends when a step joins nothing.
		Join join = new Join();
		JoinType joinType = new JoinType();
		joinType.setType(JoinEnum.INNER);
		join.setType(joinType);
		DataRef ref = new DataRef();
		ref.setRefObj(mainTableAliasName);
		join.setRef(ref);

		// 为递归的on条件生成合适的前缀，本质就是条件表达式中主表前缀变成mainTableAliasName，从表前缀变成rightTableFromSubSelAliasName
		new SetConditionExpPrifexTools().setConditionExpPrifex(oraSelStmt.getConnBy().getcExp(),
				mainTableAliasName, rightTableFromSubSelAliasName);
		// on条件已经设置完前缀了，只是转换成pg，这边为了防止，转换接着生成前缀，最后外面再处理删除前缀，暂时这边不设置子查询
		ora2PgExpTool.setPgParentStmt(null);
		AbsExp onExp = ora2PgExpTool.toPgExp(oraSelStmt.getConnBy().getcExp());

		// nocycle时需要加个secid <> all(visited)条件，判断是否存在环
		if (oraSelStmt.getConnBy().isNocycle()) {
			PgCalExp pgCalExp = new PgCalExp();
			pgCalExp.addSub(onExp);

			pgCalExp.addSymbol("and");
			// 生成 secid <> all(visited)
			PgCmpExp pgCmpExp = new PgCmpExp();
			// pgStartWithExp前缀需要设置成子from的前缀
			new SetPgVarExpPrifexTools().setVarExpPrifex(pgStartWithExp, rightTableFromSubSelAliasName);
			// A new PgVarExp is built from the text, so later prefix changes to pgStartWithExp do
			// not alter this comparison.
			pgCmpExp.setlExp(new PgVarExp(pgStartWithExp.toString()));
			// all(visited)
			PgFunExp pgFunExp = CommonUtil.genPgFunExp("all", mainTableAliasName + ".visited");

			pgCmpExp.setrExp(pgFunExp);
			pgCmpExp.setCmpOpr("<>");
			pgCalExp.addSub(pgCmpExp);
			join.setOnExp(pgCalExp);
		} else {
			join.setOnExp(onExp);
		}

		joins.add(join);
		unionRightSelDs.setJoins(joins);
		PgSelStmt unionRightSelStmt = new PgSelStmt();
		unionRightSelStmt.setItems(pgUnionRightSelItems);
		unionRightSelStmt.addDs(unionRightSelDs);

		// 递归的where过滤，防止递归中出现环
		String isLeafItemAliasName = getKeyWordItemAliasNameFromSel(oraSelStmt, "connect_by_isleaf");
		// With connect_by_isleaf and a node key, the recursive branch also filters key <>
		// all(CTE.visited), which keeps a child already on its path out of the CTE. The isleaf NOT
		// EXISTS probe reads the CTE, so this filter bounds what that probe sees.
		if (isLeafItemAliasName != null && pgStartWithExp != null) {
			// 生成 secid <> all(b.visted)
			PgFunExp pgFunExp = new PgFunExp();
			pgFunExp.setName("all");
			List<Argument> pgArgumentList = new ArrayList<Argument>();
			Argument pgArgument = new Argument();
			pgArgument.setExp(new PgVarExp(mainTableAliasName + ".visited"));
			pgArgumentList.add(pgArgument);
			pgFunExp.setArguments(pgArgumentList);

			PgCmpExp pgCmpExp = new PgCmpExp();
			pgCmpExp.setCmpOpr("<>");
			// pgStartWithExp itself is placed here, not a copy, after it has been re-prefixed to
			// the derived table alias.
			new SetPgVarExpPrifexTools().setVarExpPrifex(pgStartWithExp, rightTableFromSubSelAliasName);
			pgCmpExp.setlExp(pgStartWithExp);
			pgCmpExp.setrExp(pgFunExp);
			unionRightSelStmt.setwExp(pgCmpExp);
		}

		// The recursive branch is the single UNION ALL member of the anchor; UNION ALL keeps one
		// row per path instead of removing duplicates.
		List<AbsStmt> unions = new ArrayList<AbsStmt>();
		unions.add(unionRightSelStmt);
		List<UnionEnum> unionTypes = new ArrayList<UnionEnum>();
		unionTypes.add(UnionEnum.UNION_ALL);
		// 第一段 子查询
		PgSelStmt unionLeftSelStmt = new PgSelStmt();
		unionLeftSelStmt.setItems(pgUnionLeftSelItems);
		unionLeftSelStmt.setDs(srcDsList2PgDsList);

		// Unlike the ON condition, which was converted with no parent, START WITH is converted
		// with the anchor as its parent statement and becomes the anchor's WHERE.
		ora2PgExpTool.setPgParentStmt(unionLeftSelStmt);
		AbsExp unionLeftSelWhereExp = ora2PgExpTool.toPgExp(oraSelStmt.getConnBy().getsExp());

		unionLeftSelStmt.setwExp(unionLeftSelWhereExp);
		unionLeftSelStmt.setUnions(unions);
		unionLeftSelStmt.setUnionTypes(unionTypes);

		List<AbsStmt> asStmts = new ArrayList<AbsStmt>();
		asStmts.add(unionLeftSelStmt);
		pgWithStmt.setAsStmts(asStmts);
		pgWithStmt.setNames(names);
		pgWithStmt.setRecurs(recurs);

		// The outer select reads only from the CTE by name, so its expressions must use CTE column
		// names without the original table prefixes.
		PgSelStmt doStmt = new PgSelStmt();
		doStmt.setItems(pgItems);
		List<DataRef> doDsList = new ArrayList<DataRef>();
		// 主查询从with表中取数
		DataRef doDs = new PgDataRef();
		doDs.setRefObj(mainTableAliasName);
		doDsList.add(doDs);
		doStmt.setDs(doDsList);

		// WHERE is rewritten in place. Level is first replaced by its alias, then prefixes are
		// stripped, and only then is connect_by_isleaf replaced by the NOT EXISTS text. The
		// inserted text therefore keeps its CTE and p prefixes.
		AbsExp wExp = oraSelStmt.getwExp();
		// 先将leval或者connect_by_isleaf替换了
		// 替换level的值
		new ReplaceOraVarExpValTools().replaceVarExpValue(wExp, "level", levelItemAliasName);
		RemovePrefixVarExpTools removePrefixVarExpTools = new RemovePrefixVarExpTools();
		if (wExp != null)
			removePrefixVarExpTools.removeAllPrefixVarExp(wExp);
		// When CONNECT BY has no prior comparison, getLeafReplaceStr returns null and that null is
		// passed as the replacement value.
		new ReplaceOraVarExpValTools().replaceVarExpValue(wExp, "connect_by_isleaf",
				getLeafReplaceStr(oraSelStmt, mainTableAliasName));

		// 移除表达式中的前缀
		if (oraSelStmt.gethExp() != null)
			removePrefixVarExpTools.removeAllPrefixVarExp(oraSelStmt.gethExp());
		// ORDER BY and GROUP BY expressions lose their table prefixes too, because the outer
		// select has only the CTE in its FROM.
		if (oraSelStmt.getOrderBy() != null) {
			for (AbsExp oraExp : oraSelStmt.getOrderBy().getExps()) {
				removePrefixVarExpTools.removeAllPrefixVarExp(oraExp);
			}
		}
		if (oraSelStmt.getGroupExps() != null) {
			for (AbsExp oraExp : oraSelStmt.getGroupExps()) {
				removePrefixVarExpTools.removeAllPrefixVarExp(oraExp);
			}
		}

		// 主查询
		ora2PgExpTool.setPgParentStmt(doStmt);
		doStmt.setGroupExps(toPgGroupExps(oraSelStmt.getGroupExps(), oraSelStmt.gethExp()));
		doStmt.sethExp(ora2PgExpTool.toPgExp(oraSelStmt.gethExp()));
		doStmt.setwExp(ora2PgExpTool.toPgExp(wExp));
		doStmt.sethExp(ora2PgExpTool.toPgExp(oraSelStmt.gethExp()));
		doStmt.setOrderBy(toPgOrderBy(oraSelStmt.getOrderBy(), doStmt));
		toPgForUpdate(doStmt, oraSelStmt.getForUpdate());
		// INTO belongs only to the outer select; the branches inside the CTE never receive it.
		if (oraSelStmt.getInto() != null) {
			doStmt.setInto(toPgInto(oraSelStmt.getInto(), resStmtsList));
		}
		pgWithStmt.setDoStmt(doStmt);
		pgWithStmt.setGroupLevel(oraSelStmt.getGroupLevel());
		pgWithStmt.setGroupEnd(oraSelStmt.getGroupEnd());

		// 处理union
		pgWithStmt.setUnionTypes(toPgUnions(oraSelStmt.getUnionTypes()));
		List<AbsStmt> doStmtUnions = oraSelStmt.getUnions();
		for (AbsStmt absSelStmt : doStmtUnions) {
			pgWithStmt.addUnion(toPgSelStmt((OraSelStmt) absSelStmt));
		}

		return pgWithStmt;
	}

	/**
	 * 对于startwith 是一个序列值而言
	 * 
	 * @param oraSelStmt
	 * @return
	 * @throws Exception
	 */
	private PgSelStmt toPgSelStmtStartWithNull(OraSelStmt oraSelStmt) throws Exception {
		// Handles the row-generator form: select ... from dual connect by level (or rownum) op n.
		// It becomes generate_series(1, end) with end set by op: <= and = give n, < gives n - 1,
		// and > or >= give 1. For example, level < 5 gives generate_series(1, 5 - 1). Returns null
		// for any other shape.
		ConnBy connBy = oraSelStmt.getConnBy();
		// Only a lone data source whose text is dual in any case qualifies.
		if (oraSelStmt.getDs().size() <= 1 && oraSelStmt.getDs().get(0).getRefObj().toString().equalsIgnoreCase("dual")) {
			if ((connBy.getcExp() instanceof OraCmpExp)) {
				// 这边需要判断下selectitems中是否包括level才可以这样处理，否则还是需要转化
				OraCmpExp cmpExp = (OraCmpExp) connBy.getcExp();
				AbsExp left = cmpExp.getlExp();
				// The left side is matched by its whole text, so a prefixed form such as t.level
				// does not qualify.
				if (StringUtils.equalsAnyIgnoreCase(left.toString(), "rownum", "level")
						&& StringUtils.equalsAnyIgnoreCase(cmpExp.getCmpOpr(), "<", "<=", "=", ">=", ">")) {
					// Only the right operand is converted. A constant such as 5 or a bind
					// expression is used as the series end.
					AbsExp endSerial = ora2PgExpTool.toPgExp(cmpExp.getrExp());
					AbsExp startSerial = new PgVarExp("1");
					// contains(">") covers both > and >=, which yield a one-row series.
					if (cmpExp.getCmpOpr().contains(">")) {
						endSerial = new PgVarExp("1");
					} else if (cmpExp.getCmpOpr().equalsIgnoreCase("<")) {
						// (endSerial - 1)
						endSerial = CommonUtil.genPgCalExp(endSerial, new PgVarExp("1"), "-");
					}
					// The series is built as a function-call expression and then used as a raw
					// text data source below.
					PgFunExp pgFunExp = CommonUtil.genPgFunExpByExps("generate_series", startSerial, endSerial);

					PgSelStmt pgSelStmt = new PgSelStmt();
					PgDataRef pgDataRef = new PgDataRef();

					// The call becomes FROM text aliased with a lowercase unique name. In
					// PostgreSQL a scalar set-returning function's alias also names its output
					// column, so that alias holds the series value.
					pgDataRef.setRefObj(pgFunExp.toString());
					pgDataRef.setType(DataRefEnum.STR);
					pgDataRef.setAlias(getUniqueName().toLowerCase());

					// Items are converted with this statement as parent, then every level in them
					// becomes the series alias. For example, select level from dual connect by
					// level <= 3 yields the values 1, 2 and 3.
					List<SelItem> pgItems = toPgSelItemList(oraSelStmt.getItems(), pgSelStmt);
					for (SelItem item : pgItems) {
						new ReplacePgVarExpValTools().replaceVarExpValue(item.getExp(), "level", pgDataRef.getAlias());
					}

					pgSelStmt.setItems(pgItems);
					pgSelStmt.addDs(pgDataRef);
					pgSelStmt.setGroupEnd(oraSelStmt.getGroupEnd());
					pgSelStmt.setGroupLevel(oraSelStmt.getGroupLevel());
					pgSelStmt.setGroupExps(toPgGroupExps(oraSelStmt.getGroupExps(), oraSelStmt.gethExp()));
					pgSelStmt.sethExp(ora2PgExpTool.toPgExp(oraSelStmt.gethExp()));
					// Only the select items get level replaced; WHERE, HAVING and ORDER BY are
					// converted as they stand.
					pgSelStmt.setwExp(ora2PgExpTool.toPgExp(oraSelStmt.getwExp()));
					pgSelStmt.setOrderBy(toPgOrderBy(oraSelStmt.getOrderBy(), pgSelStmt));
					// Union members are converted independently and appended to this select.
					List<AbsStmt> doStmtUnions = oraSelStmt.getUnions();
					for (AbsStmt absSelStmt : doStmtUnions) {
						pgSelStmt.addUnion(toPgSelStmt((OraSelStmt) absSelStmt));
					}
					return pgSelStmt;
				}
			}
		}
		return null;
	}

	/**
	 * 将selitem级别，除去startwith和条件之外的其他字符换函数、level函数、isleaf函数等关键字及一些表达式数集合，做为子查询sql的selitem进行输出，并生成对应别名
	 * 
	 * @param oraSelStmt
	 * @param selItemHasAggregationFun
	 * @param colAliasNameList
	 */
	private void oraSelStmtOtherVarExp2Items(OraSelStmt oraSelStmt, boolean selItemHasAggregationFun,
			List<String> colAliasNameList) {
		// 此处需要判断是否为分组函数
		// 处理connect by条件中的变量
		addOtherOraExp2OraSelItems(oraSelStmt.getConnBy().getcExp(), oraSelStmt.getItems(), colAliasNameList);
		// 处理having中的变量
		if (oraSelStmt.gethExp() != null && !selItemHasAggregationFun)
			addOtherOraExp2OraSelItems(oraSelStmt.gethExp(), oraSelStmt.getItems(), colAliasNameList);
		// 处理orderby中的变量
		if (oraSelStmt.getOrderBy() != null && oraSelStmt.getOrderBy().getExps() != null && !selItemHasAggregationFun) {
			// ORDER BY variables are added only without an aggregate, because with one the
			// branches already select every column.
			for (AbsExp ordreExp : oraSelStmt.getOrderBy().getExps()) {
				addOtherOraExp2OraSelItems(ordreExp, oraSelStmt.getItems(), colAliasNameList);
			}
		}
		// 处理forupdate -order by中的变量
		if (oraSelStmt.getForUpdate() != null && oraSelStmt.getForUpdate().getOrderBy() != null
				&& oraSelStmt.getForUpdate().getOrderBy().getExps() != null && !selItemHasAggregationFun) {
			for (AbsExp ordreExp : oraSelStmt.getForUpdate().getOrderBy().getExps()) {
				addOtherOraExp2OraSelItems(ordreExp, oraSelStmt.getItems(), colAliasNameList);
			}
		}
		// 处理where中的变量
		if (oraSelStmt.getwExp() != null && !selItemHasAggregationFun)
			addOtherOraExp2OraSelItems(oraSelStmt.getwExp(), oraSelStmt.getItems(), colAliasNameList);
		// NOCYCLE adds a constant false item aliased cycle. The anchor keeps false, and the
		// recursive branch turns it into key = ANY(CTE.visited). The alias list gets "cycle" so
		// indexes stay aligned with the items.
		if (oraSelStmt.getConnBy().isNocycle()) {
			SelItem selItem = new SelItem();
			selItem.setExp(new OraVarExp("false"));
			selItem.setaName("cycle");
			oraSelStmt.getItems().add(selItem);
			colAliasNameList.add("cycle");

			// 当且仅当不存在connect_by_iscycle，connect_by_isleaf，生成提供cycle的visited列
			String isCycelItemAliasName = getKeyWordItemAliasNameFromSel(oraSelStmt, "connect_by_iscycle");
			String isLeaflItemAliasName = getKeyWordItemAliasNameFromSel(oraSelStmt, "connect_by_isleaf");

			// When neither connect_by_iscycle nor connect_by_isleaf is referenced, a bare
			// connect_by_iscycle item is appended. Its presence makes the anchor emit the visited
			// array that the NOCYCLE join needs.
			if (isCycelItemAliasName == null && isLeaflItemAliasName == null) {
				SelItem connect_by_iscycle_item = new SelItem();
				connect_by_iscycle_item.setExp(new OraVarExp("connect_by_iscycle"));
				oraSelStmt.getItems().add(connect_by_iscycle_item);
				colAliasNameList.add("connect_by_iscycle");
			}
		}
	}

	/**
	 * Appends each variable of otherOraExp as a select item, with a generated alias, unless it is
	 * a level or isleaf already provided by an item, a constant, a function name, or already
	 * selected. A variable repeated in the expression is appended once; the second copy matches
	 * the first by name.
	 */
	private void addOtherOraExp2OraSelItems(AbsExp otherOraExp, List<SelItem> oraSelStmtItems, List<String> colAliasNameList) {
		List<OraVarExp> oraVarExpList = new GetVarExpListTools().getOraVarExpList(otherOraExp);
		for (OraVarExp exp : oraVarExpList) {
			// 处理level或者connect_by_isleaf
			if ((exp.getValue().equalsIgnoreCase("level") && getKeyWordItemAliasNameFromSelItem(oraSelStmtItems, "level") != null)
					|| (exp.getValue().equalsIgnoreCase("connect_by_isleaf")
							&& getKeyWordItemAliasNameFromSelItem(oraSelStmtItems, "connect_by_isleaf") != null)) {
				continue;
			}
			// 处理常量或者函数名字
			if (CommonUtil.isContantsVarExp(exp) || OraVarCacheUtil.isFunOrProVar(exp.toString()))
				continue;
			// Qualified names whose part after the dot is a constant or a function name are
			// skipped too, for example x.sysdate when sysdate counts as a function.
			if (exp.getValue().indexOf(".") != -1
					&& (CommonUtil.isContants(StringUtils.substringAfter(exp.getValue(), ".")) || OraVarCacheUtil
							.isFunOrProVar(StringUtils.substringAfter(exp.getValue(), ".")))) {
				continue;
			}

			boolean isExists = false;
			for (SelItem selItem : oraSelStmtItems) {
				// A * or x.* item already brings every source column, so nothing is added.
				if (selItem.getExp().toString().equalsIgnoreCase("*") || selItem.getExp().toString().endsWith(".*")) {
					isExists = true;
					break;
				}
				// An alias equal to the variable text, compared case-sensitively, counts as
				// present; unaliased and aliased variable items are compared case-insensitively
				// below.
				if (StringUtils.isNotBlank(selItem.getaName())) {
					if (selItem.getaName().equals(exp.getValue())) {
						isExists = true;
						break;
					}
				}
				if (selItem.getExp() instanceof OraVarExp) {
					OraVarExp itemVar = (OraVarExp) selItem.getExp();
					if (StringUtils.isBlank(selItem.getaName())) {
						// Four ways to match an unaliased item, ignoring case: equal text, or
						// equal once the part before the first dot is dropped from either or both
						// sides. For example, the item c.dept_code matches the variable dept_code.
						if (itemVar.getValue().equalsIgnoreCase(exp.getValue())) {
							isExists = true;
						} else if (exp.getValue().indexOf(".") != -1 && itemVar.getValue().indexOf(".") == -1
								&& StringUtils.substringAfter(exp.getValue(), ".").equalsIgnoreCase(itemVar.getValue())) {
							isExists = true;
						} else if (exp.getValue().indexOf(".") == -1 && itemVar.getValue().indexOf(".") != -1
								&& StringUtils.substringAfter(itemVar.getValue(), ".").equalsIgnoreCase(exp.getValue())) {
							isExists = true;
						} else if (exp.getValue().indexOf(".") != -1 && itemVar.getValue().indexOf(".") != -1
								&& StringUtils.substringAfter(itemVar.getValue(), ".").equalsIgnoreCase(StringUtils.substringAfter(exp.getValue(), "."))) {
							isExists = true;
						} else {
							// 第二个异常主要是 selelt 中c.dept_code ，而no secyicle by dept_code，selectitem中选择时
							// dept_code
						}
					} else {
						// For an aliased variable item, the alias must equal the variable, or the
						// variable's part after the dot; for example, alias code matches t.code.
						if ((exp.getValue().indexOf(".") == -1 && selItem.getaName().equalsIgnoreCase(exp.getValue()))
								|| (exp.getValue().indexOf(".") != -1
										&& selItem.getaName().equalsIgnoreCase(StringUtils.substringAfter(exp.getValue(), ".")))) {
							isExists = true;
						}
					}
				}
				if (isExists) {
					break;
				}
			}
			// A variable not found is appended, with a fresh alias pushed in step to keep the
			// alias list aligned with the items.
			if (!isExists) {
				SelItem selItem = new SelItem();
				selItem.setExp(exp);
				oraSelStmtItems.add(selItem);
				colAliasNameList.add("alias_" + BaseUtil.getUniqueName());
			}
		}
	}

	// 生成leaf替换字符串式
	private String getLeafReplaceStr(OraSelStmt oraSelStmt, String mainTableAliasName) throws Exception {
		// Builds (case when not exists (select * from CTE p where p.<child col> = CTE.<parent
		// col>) then 1 else 0 end), so a row is a leaf when no CTE row names it as parent. Returns
		// null when the parent-prior part is not a comparison. The connect-by operands are
		// re-prefixed in place.
		String leafReplaceStr = null;// 等待输出的leaf列替换的表达式字符串，pg下经过了字符串类转换

		AbsExp equalsExp = oraSelStmt.getConnBy().getcExp();
		// Picks the comparison inside CONNECT BY that carries PRIOR, so extra conditions such as
		// level <= 3 do not shape the probe.
		AbsExp parentPriorExp = new GetOraPirorParentExpTools().getParentPriorExp(equalsExp);
		if (parentPriorExp instanceof OraCmpExp) {
			OraCmpExp oraCmpExp = (OraCmpExp) parentPriorExp;
			AbsExp left = oraCmpExp.getlExp();
			AbsExp right = oraCmpExp.getrExp();
			AbsExp priorExp = null;
			String mainColName = null;
			String pColName = null;
			// getIsLeftPrior returns a Boolean with three states. True puts PRIOR on the left: for
			// prior m_id = father_id, the probe is p.father_id = CTE.m_id. False puts PRIOR on the
			// right.
			if (oraCmpExp.getIsLeftPrior() != null) {
				if (oraCmpExp.getIsLeftPrior()) {
					new SetVarExpPrifexTools().setVarExpPrifex(left, mainTableAliasName);
					mainColName = ora2PgExpTool.toPgExp(left).toString();
					new SetVarExpPrifexTools().setVarExpPrifex(right, "p");
					pColName = ora2PgExpTool.toPgExp(right).toString();
				} else {
					new SetVarExpPrifexTools().setVarExpPrifex(right, mainTableAliasName);
					mainColName = ora2PgExpTool.toPgExp(right).toString();
					new SetVarExpPrifexTools().setVarExpPrifex(left, "p");
					pColName = ora2PgExpTool.toPgExp(left).toString();
				}
			} else {
				// level<=</>=3 and prior name=b.name结构这样的判定
				priorExp = getPriorVarExp(new GetVarExpListTools().getOraVarExpList(left));
				// Without a left/right flag, a PRIOR variable found on the left side is the parent
				// column; otherwise the right side is taken as the parent column.
				if (priorExp != null) {
					new SetVarExpPrifexTools().setVarExpPrifex(priorExp, mainTableAliasName);
					mainColName = ora2PgExpTool.toPgExp(priorExp).toString();
					new SetVarExpPrifexTools().setVarExpPrifex(right, "p");
					pColName = ora2PgExpTool.toPgExp(right).toString();
				} else {
					new SetVarExpPrifexTools().setVarExpPrifex(right, mainTableAliasName);
					mainColName = ora2PgExpTool.toPgExp(right).toString();
					new SetVarExpPrifexTools().setVarExpPrifex(left, "p");
					pColName = ora2PgExpTool.toPgExp(left).toString();
				}
			}
			// Example: for CTE Tab_a, the result reads (case when not exists (select * from Tab_a
			// p where p.father_id = Tab_a.m_id) then 1 else 0 end).
			leafReplaceStr = "(case  when  not exists (select * from " + mainTableAliasName + " p where " + pColName + " = "
					+ mainColName + ") then 1 else 0 end )";
		}

		return leafReplaceStr;
	}

	/**
	 * 根据字符换函数生成转换后的selectitems
	 * 
	 * @param oraSelStmtItems
	 * @param colAliasNameList
	 * @param pgItems 存放转换结果的列表
	 * @return 是否包含聚合函数
	 * @throws Exception
	 */
	private boolean transDoItems(List<SelItem> oraSelStmtItems, List<String> colAliasNameList, List<SelItem> pgItems, OraSelStmt oraSelStmt,
			String mainTableAliasName) throws Exception {
		// A null pgItems gets a local list the caller never sees; toPgSelTreeStmt passes a list.
		if (pgItems == null) {
			pgItems = new ArrayList<SelItem>();
		}
		// With no parent statement, the converter attaches converted expressions to no enclosing
		// select, because these items go into the outer select, which is built later.
		ora2PgExpTool.setPgParentStmt(null);
		boolean hasAggregationFun = false;// 是否包含聚合函数的标志
		// Builds the outer select list by item. isleaf or iscycle items become text with the
		// keyword replaced. Functions and constants are converted as they are. Aliased items
		// select the alias, because the CTE column carries it. Bare variables lose their prefix,
		// and other expressions read the generated alias with the same index.
		for (int i = 0; i < oraSelStmtItems.size(); i++) {
			SelItem selItem = oraSelStmtItems.get(i);
			SelItem pgItem = new SelItem();

			AbsExp oraExp = selItem.getExp();
			String oraAlias = selItem.getaName();
			String pgAlias = toPgName(oraAlias);

			List<OraVarExp> oraVarExpList = new GetVarExpListTools().getOraVarExpList(oraExp);

			// The keyword is replaced in the converted text, ignoring case, with the NOT EXISTS
			// expression, so for example 1 - connect_by_isleaf keeps its arithmetic around the
			// probe.
			boolean isContainIsleaf = isContainKeyWord(oraVarExpList, "connect_by_isleaf");
			if (isContainIsleaf) {// 包括isleaf关键字
				pgItem.setExp(new PgVarExp(ora2PgExpTool.toPgExp(oraExp).toString().replaceAll("(?i)connect_by_isleaf",
						getLeafReplaceStr(oraSelStmt, mainTableAliasName))));
				pgItem.setaName(pgAlias);
				pgItems.add(pgItem);
			} else {
				boolean isContainIsCycle = isContainKeyWord(oraVarExpList, "connect_by_iscycle");
				// connect_by_iscycle reads the CTE's cycle column: (case when cycle=true then 1
				// else 0 end).
				if (isContainIsCycle) {// 包括iscycle关键字
					pgItem.setExp(new PgVarExp(ora2PgExpTool.toPgExp(oraExp).toString().replaceAll("(?i)connect_by_iscycle",
							"(case when cycle=true then 1 else 0 end)")));
					pgItem.setaName(pgAlias);
					pgItems.add(pgItem);
				} else {
					// The first aggregate analytic function ends the loop; the items collected so
					// far are discarded below.
					if (selItem.getExp() instanceof OraAnalyticFunExp && !hasAggregationFun) {
						String funName = ((OraAnalyticFunExp) selItem.getExp()).getName();
						if (CommonUtil.isAggregationFun(funName)) {
							hasAggregationFun = true;
							break;
						}
					}
					if (OraVarCacheUtil.isFunOrProVar(oraExp.toString()) || CommonUtil.isContantsVarExp(oraExp)) {// 是函数名或者保留字时，直接转换
						pgItem.setExp(ora2PgExpTool.toPgExp(oraExp));
						pgItem.setaName(pgAlias);
						pgItems.add(pgItem);
					} else {
						// For an aliased item the outer select names the CTE column by alias
						// alone, for example sum_x, and sets no alias of its own.
						if (StringUtils.isNotBlank(pgAlias)) {
							pgItem.setExp(new PgVarExp(pgAlias));
							pgItems.add(pgItem);
						} else {
							if (oraExp instanceof OraVarExp) {// 需要还原别名列名比如uom.name 如果不去掉别名就查询不出来了
								// 考虑别名含有.号 跟列名一致的情况，去掉前置别名.
								String colName = ((OraVarExp) oraExp).getValue();
								// In this unaliased branch pgAlias is blank, so a bare level is
								// converted directly.
								if (colName.equalsIgnoreCase("level")) {
									if (StringUtils.isNotBlank(pgAlias)) {
										pgItem.setExp(new PgVarExp(pgAlias));
									} else {
										pgItem.setExp(ora2PgExpTool.toPgExp(oraExp));
									}
								} else if (colName.contains(".")) {
									// A qualified column such as t.name becomes name, the column
									// the CTE exposes.
									pgItem.setExp(new PgVarExp(StringUtils.substringAfter(colName, ".")));
								} else {
									pgItem.setExp(ora2PgExpTool.toPgExp(oraExp));
								}
							} else {
								// Unnamed compound expressions are read back through the generated
								// alias the anchor assigned at the same index.
								pgItem.setExp(new PgVarExp(colAliasNameList.get(i)));
							}
							pgItems.add(pgItem);
						}

					}
				}
			}
		}

		// With an aggregate, the Oracle items lose their prefixes in place and are converted as a
		// whole, so the outer select aggregates over the CTE columns.
		if (hasAggregationFun) {
			pgItems.clear();
			RemovePrefixVarExpTools removePrefixVarExpTools = new RemovePrefixVarExpTools();
			for (SelItem selItem : oraSelStmtItems) {
				removePrefixVarExpTools.removeAllPrefixVarExp(selItem.getExp());
			}
			pgItems.addAll(toPgSelItemList(oraSelStmtItems, null));
		}
		return hasAggregationFun;
	}

	/**
	 * 从selectitem列表中查找包含关键字的项，返回其别名；可能关键字别名和关键字不等如case when level=1 then cc else 1 end
	 * as tt
	 * 
	 * @param oraSelStmtSubItems
	 * @param keyword
	 * @return 别名或关键字，未找到返回null
	 */
	private String getKeyWordItemAliasNameFromSelItem(List<SelItem> oraSelStmtSubItems, String keyword) {
		// Returns the first match in item order. A bare keyword item yields its alias, or the
		// keyword when unaliased: level lv gives lv, level gives level. A compound item containing
		// the keyword yields the keyword itself. Returns null when no item matches.
		for (SelItem selItem : oraSelStmtSubItems) {
			AbsExp exp = selItem.getExp();// uom.level
			if (exp instanceof OraVarExp) {
				String colName = ((OraVarExp) exp).getValue();
				String aliasName = selItem.getaName();
				if (colName.equalsIgnoreCase(keyword)) {
					if (StringUtils.isNotBlank(aliasName))
						return aliasName;
					else
						return keyword;
				}
			} else {
				// Prefixed forms count as the keyword too, because isContainKeyWord compares the
				// part after the dot.
				List<OraVarExp> oraVarExpList = new GetVarExpListTools().getOraVarExpList(exp);
				boolean isContinas = isContainKeyWord(oraVarExpList, keyword);
				if (isContinas) {// 包括关键字
					return keyword;
				}
			}
		}
		return null;
	}

	/**
	 * 总方法 根据谓语、orderby、select判断是否有关键字的表达式或者字段
	 * 
	 * @param oraSelStmt
	 * @param keyword
	 * @return
	 */
	private String getKeyWordItemAliasNameFromSel(OraSelStmt oraSelStmt, String keyword) {
		// Searches the items, then ORDER BY, then WHERE, in that order. HAVING and CONNECT BY are
		// not searched, so a keyword used only there gives null.
		String aliasName = getKeyWordItemAliasNameFromSelItem(oraSelStmt.getItems(), keyword);
		if (aliasName != null)
			return aliasName;
		if (oraSelStmt.getOrderBy() != null) {
			for (AbsExp exp : oraSelStmt.getOrderBy().getExps()) {
				List<OraVarExp> oraVarExpList = new GetVarExpListTools().getOraVarExpList(exp);
				boolean isContinas = isContainKeyWord(oraVarExpList, keyword);
				if (isContinas) {// 包括关键字
					return keyword;
				}
			}
		}
		if (oraSelStmt.getwExp() != null) {
			List<OraVarExp> oraVarExpList = new GetVarExpListTools().getOraVarExpList(oraSelStmt.getwExp());
			boolean isContinas = isContainKeyWord(oraVarExpList, keyword);
			if (isContinas) {// 包括关键字
				return keyword;
			}
		}
		return null;
	}

	/**
	 * 转换子查询的子查询的左右子段（即第一段 第二段的内部一个子查询）
	 * 
	 * @param oraSelStmtSubItems 原始ora connectby语句selectItem部分
	 * @param colAliasNameList selectItem含有数字等无法转成pg别名时，别名自动生成
	 * @param isLeft 是否为第一段
	 * @param pgWithExp 转换成pg后的with表达式
	 * @return 转换后的子查询selectItem列表
	 * @throws Exception
	 */
	private List<SelItem> transSubItemsLeftAndRightInner(List<SelItem> oraSelStmtSubItems, List<String> colAliasNameList,
			boolean isLeft, PgVarExp pgWithExp) throws Exception {
		// Builds the select list for the anchor (isLeft) or for the recursive derived table.
		// Anchor: level becomes 1, isleaf/iscycle add array[key] as visited, and path/root
		// functions take their root form. Derived table: keyword-based items are dropped, and
		// their plain variables are collected as raw columns for the recursive select to use.
		List<SelItem> pgSubItems = new ArrayList<SelItem>();

		// 如果字段中包括level等关键字，但是这边又没法转换进行处理，那么需要把字段添加进来
		List<OraVarExp> addOraExpIntoItems = new ArrayList<OraVarExp>();
		ora2PgExpTool.setPgParentStmt(null);
		// needSampleLevel records that level appeared inside an expression, and
		// isContainSampleLevel that a bare level item already gave "1 as level"; together they
		// decide the column added after the loop.
		boolean isContainSampleLevel = false;
		boolean needSampleLevel = false;
		for (int i = 0; i < oraSelStmtSubItems.size(); i++) {
			SelItem selItem = oraSelStmtSubItems.get(i);
			SelItem pgItem = new SelItem();
			AbsExp oraExp = selItem.getExp();
			String pgAlias = toPgName(selItem.getaName());

			List<OraVarExp> oraVarExpList = new GetVarExpListTools().getOraVarExpList(oraExp);

			// In an expression containing level, such as case when level=1 then 'a' end as t, the
			// anchor becomes case when 1=1 then 'a' end as t. The derived table collects the
			// variables instead.
			boolean isContainsLevel = isContainKeyWord(oraVarExpList, "level");
			if (isContainsLevel) {
				if (!(oraExp instanceof OraVarExp)) {
					// needSampleLevel makes sure a plain level column exists, which the recursive
					// branch increments.
					if (isLeft) {
						// 如果只是level作为一列，这个时候需要考虑把1也要放进去
						needSampleLevel = true;
						AbsExp pgExp = ora2PgExpTool.toPgExp(oraExp);
						// case when level=1 then 1 else 0 end as
						// tmp
						pgItem.setExp(new PgVarExp(pgExp.toString().replaceAll(LEVEL_WORD, "1")));
						if (StringUtils.isNotBlank(pgAlias)) {
							pgItem.setaName(pgAlias);
						} else {
							pgItem.setaName(colAliasNameList.get(i));
						}
						pgSubItems.add(pgItem);
					} else {
						// In the derived table the expression is left out; its variables are added
						// later as raw columns, once keywords and existing columns have been
						// filtered out.
						addOraExpIntoItems.addAll(oraVarExpList);
					}
				} else {
					// 纯粹的Level
					if (isLeft) {
						// A bare level in the anchor becomes 1 under its alias or "level". The
						// derived table has no level column, because the recursive branch computes
						// it from the CTE.
						pgItem.setExp(new PgVarExp("1"));
						if (StringUtils.isNotBlank(pgAlias)) {
							pgItem.setaName(pgAlias);
						} else {
							pgItem.setaName("level");
						}
						isContainSampleLevel = true;
						pgSubItems.add(pgItem);
					}
				}
			} else {
				boolean isContainsLeaf = isContainKeyWord(oraVarExpList, "connect_by_isleaf");
				boolean isContainsCycle = isContainKeyWord(oraVarExpList, "connect_by_iscycle");
				if (isContainsLeaf || isContainsCycle) {
					// Only the anchor emits visited, and only with a node key. For m_id it is
					// array[m_id], and the recursive branch extends it with each child's key.
					if (isLeft && pgWithExp != null) {
						// 如果递归的类型是connect_by_isleaf或者isCircle，那么其实当前节点肯定是新的起始节点
						// select abstract,max(level),decode(level,1,3,7,0) as
						// level,connect_by_isleaf (case when connect_by_iscycle
						// ==true then 1 else 0 end) from tmp_table b
						// start with m_id<=3 connect by nocycle
						// prior m_id = father_id and name!='mm' and
						// level>1
						PgArrayFunExp pgArrayFunExp = CommonUtil.genPgArrFunExpByArr("array", null, new PgVarExp(pgWithExp.toString()));
						pgArrayFunExp.setFun(new PgVarExp("array"));
						pgItem.setExp(pgArrayFunExp);
						pgItem.setaName("visited");
						pgSubItems.add(pgItem);
					}
					// A bare isleaf or iscycle item adds no column here. A compound one, such as
					// 12 - connect_by_isleaf, contributes its variables as raw columns.
					if (!(oraExp instanceof OraVarExp)) {
						// 例如 12-connect_by_isleaf or 1+1=connect_by_iscycle/connect_by_isleaf
						addOraExpIntoItems.addAll(oraVarExpList);
					}
				} else {
					if (oraExp instanceof OraVarExp) {
						String colName = ((OraVarExp) oraExp).getValue();
						// 第二段跳过cycle假列，函数名或者常量也跳过
						if (!isLeft && colName.equalsIgnoreCase("false") && pgAlias != null && pgAlias.equalsIgnoreCase("cycle")
								|| OraVarCacheUtil.isFunOrProVar(oraExp.toString()) || CommonUtil.isContantsVarExp(oraExp)) {
							continue;
						} else {
							// 如sec.name=b.father_name
							pgItem.setExp(ora2PgExpTool.toPgExp(oraExp));
						}
					} else {// 需要重新设置名称
						// Unnamed expressions take the generated alias of their index, the name
						// the outer select reads back.
						if (StringUtils.isBlank(pgAlias)) {
							pgAlias = colAliasNameList.get(i);
						}
						AbsExp pgExp = ora2PgExpTool.toPgExp(oraExp);
						if (pgExp != null && pgExp instanceof PgFunExp) {
							PgFunExp pgFunExp = (PgFunExp) pgExp;
							List<Argument> pgArgementList = pgFunExp.getArguments();
							if (pgArgementList != null) {
								// In the anchor, sys_connect_by_path(name, '/') becomes '/'||name,
								// the root path starting with the delimiter.
								if (pgFunExp.getName().equalsIgnoreCase("sys_connect_by_path") && pgArgementList.size() == 2) {
									String colName = pgArgementList.get(0).getExp().toString();
									String delimiter = pgArgementList.get(1).getExp().toString();
									// In the derived table the path item is dropped and its
									// variables collected, because the recursive select builds the
									// path with concat_ws.
									if (!isLeft) {
										addOraExpIntoItems.addAll(oraVarExpList);
										continue;
									}
									// The delimiter is placed before the column text, giving the
									// root's path segment.
									pgExp = new PgVarExp(delimiter + "||" + colName);
								} else if (pgFunExp.getName().equalsIgnoreCase("connect_by_root") && pgArgementList.size() == 1) {
									String colName = pgArgementList.get(0).getExp().toString();
									// connect_by_root(col) is just col in the anchor. The derived
									// table only collects the variables, because the recursive
									// branch copies the root value from the CTE.
									if (!isLeft) {
										addOraExpIntoItems.addAll(oraVarExpList);
										continue;
									}
									pgExp = new PgVarExp(colName);
								}
							}

						}
						pgItem.setExp(pgExp);
					}
					pgItem.setaName(pgAlias);
					pgSubItems.add(pgItem);
				}
			}
		}

		// Adds "1 as level" when level appeared only inside expressions, so the recursive branch
		// has a level column to increment.
		if (needSampleLevel && !isContainSampleLevel) {
			if (isLeft) {
				// distinct 1 as level 防止别名中含有.失效，这边手动加一个合法的
				SelItem pgItem = new SelItem();
				pgItem.setaName("level");
				pgItem.setExp(new PgVarExp("1"));
				pgSubItems.add(pgItem);
			}
		}

		// 如果字段中包括level等关键字，但是这边又没法转换进行处理，那么需要把字段添加进来
		if (addOraExpIntoItems.size() > 0) {
			// 移除关键字以及已在selectitem中存在的字段
			Iterator<OraVarExp> it = addOraExpIntoItems.iterator();
			// Variables are dropped when they are level (also prefixed, as in t.level), isleaf or
			// iscycle. Variables whose text matches an item's expression or alias are dropped too.
			List<AbsExp> needRemoveExpList = new ArrayList<AbsExp>();
			while (it.hasNext()) {
				OraVarExp addExp = it.next();
				// 主要是处理关键字，比如level,connect_by_isleaf,connect_by_iscycle
				if (addExp.getValue().toLowerCase().endsWith(".level") || addExp.getValue().equalsIgnoreCase("level")) {
					needRemoveExpList.add(addExp);
				} else if (addExp.getValue().equalsIgnoreCase("connect_by_isleaf")
						|| addExp.getValue().equalsIgnoreCase("connect_by_iscycle")) {
					needRemoveExpList.add(addExp);
				} else {
					for (int i = 0; i < oraSelStmtSubItems.size(); i++) {
						SelItem selItem = oraSelStmtSubItems.get(i);
						AbsExp selExp = selItem.getExp();
						if (addExp.toString().equalsIgnoreCase(selExp.toString())) {
							needRemoveExpList.add(addExp);
							break;
						} else if (selItem.getaName() != null && addExp.toString().equalsIgnoreCase(selItem.getaName())) {// 别名相等
							needRemoveExpList.add(addExp);
							break;
						}
					}
				}
			}

			// The variables that remain become unaliased converted columns at the end of the list.
			addOraExpIntoItems.removeAll(needRemoveExpList);
			if (addOraExpIntoItems.size() > 0) {
				for (AbsExp oraExp : addOraExpIntoItems) {
					SelItem selItem = new SelItem();
					// These columns have no alias, so the recursive select refers to them by their
					// converted text.
					selItem.setExp(ora2PgExpTool.toPgExp(oraExp));
					pgSubItems.add(selItem);
				}
			}
		}
		return pgSubItems;
	}

	/**
	 * True when any variable equals the keyword, ignoring case, or equals it after the part before
	 * the first dot is dropped. t.level matches, levels does not, and a.b.level does not, because
	 * only the first dot is split. A null or empty list gives false.
	 */
	private boolean isContainKeyWord(List<OraVarExp> oraVarExpList, String keyword) {
		if (oraVarExpList != null && oraVarExpList.size() != 0) {
			for (OraVarExp oraVarExp : oraVarExpList) {
				// substringAfter splits at the first dot, so only a single prefix is removed
				// before comparing.
				if (oraVarExp.getValue().indexOf(".") != -1 && StringUtils.substringAfter(oraVarExp.getValue(), ".").equalsIgnoreCase(keyword))
					return true;
				else if (oraVarExp.getValue().equalsIgnoreCase(keyword)) {
					return true;
				} else {
					continue;
				}
			}
			return false;
		}else
			return false;
	}

	/**
	 * Returns the first variable flagged PRIOR, for example m_id in prior m_id = father_id, or
	 * null when there is none or the list is null or empty.
	 */
	private OraVarExp getPriorVarExp(List<OraVarExp> oraVarExpList) {
		if (oraVarExpList != null && oraVarExpList.size() != 0) {
			for (OraVarExp oraVarExp : oraVarExpList) {
				if (oraVarExp.isPrior()) {
					return oraVarExp;
				} else {
					continue;
				}
			}
			return null;
		}else 
			return null;
	}

	/**
	 * 生成第二段来看sql的selectitems，
	 * 
	 * @param pgItems
	 * @param oraItems
	 * @param rightTableFromSubSelAliasName
	 * @param tableAliasMain
	 * @param levelColName
	 * @param colAliasNameList
	 * @param pgStartWithExp
	 * @return
	 * @throws Exception
	 */
	private List<SelItem> transSubItemsRight(List<SelItem> pgItems, List<SelItem> oraItems, String rightTableFromSubSelAliasName,
			String tableAliasMain, String levelColName, List<String> colAliasNameList, PgVarExp pgStartWithExp) throws Exception {
		// Builds the recursive branch list from the anchor items, by position. It pairs the i-th
		// anchor item with the i-th Oracle item when one exists, and turns each keyword column
		// into its next-step value computed from the CTE row and the derived-table row.
		List<SelItem> subItems = new ArrayList<SelItem>();
		for (int i = 0; i < pgItems.size(); i++) {
			SelItem selItem = pgItems.get(i);
			AbsExp pgExp = selItem.getExp();
			String pgAlias = selItem.getaName();
			SelItem newPgItem = new SelItem();

			// The plain "1 as level" column is excluded here; it becomes CTE.level + 1 further
			// down.
			if (oraItems.size() >= i + 1 && !(selItem.getExp().toString().equalsIgnoreCase("1") && pgAlias != null && pgAlias.equalsIgnoreCase(levelColName))) {
				// 每一个接口level都需要设置成level+1，如果不含level则l可以忽略
				List<OraVarExp> oraVarExpList = new GetVarExpListTools().getOraVarExpList(oraItems.get(i).getExp());

				boolean isContainsLevel = isContainKeyWord(oraVarExpList, "level");
				if (isContainsLevel) {// 如果是包括level列，需要把每个level列进行+1
					// The Oracle item is re-prefixed in place to the derived table alias, so its
					// columns read the child row.
					new SetVarExpPrifexTools().setVarExpPrifex(oraItems.get(i).getExp(), rightTableFromSubSelAliasName);

					ora2PgExpTool.setPgParentStmt(null);
					// For example, case when level=1 then a end becomes case when (CTE.level +
					// 1)=1 then src.a end.
					AbsExp itemPgExp = ora2PgExpTool.toPgExp(oraItems.get(i).getExp());
					// Every level in the converted text, as a whole word outside quotes, becomes
					// (CTE.level + 1), the parent's level plus one.
					newPgItem.setExp(new PgVarExp(itemPgExp.toString().replaceAll(LEVEL_WORD, "(" + tableAliasMain + "." + levelColName + " + 1)")));
					newPgItem.setaName(pgAlias);
					subItems.add(newPgItem);
					continue;
				}
			}

			// Aliased items. "1 as level" becomes CTE.level + 1, so root rows are 1 and their
			// children 2. The visited and cycle columns are rebuilt. Path and root functions read
			// the CTE column, and any other item reads src.alias.
			if (StringUtils.isNotBlank(pgAlias)) {
				// 如果是递归的level项，必须要+1
				if (levelColName != null && levelColName.equals(pgAlias) && pgExp.toString().equals("1")) {
					// select 1 as level--->> b.level+1
					newPgItem.setExp(new PgVarExp(tableAliasMain + "." + levelColName + " + 1"));
					newPgItem.setaName(levelColName);
					subItems.add(newPgItem);
				} else if (pgAlias.equalsIgnoreCase("visited")&& pgExp instanceof PgArrayFunExp) {
					// select array[child_id] as visited--->>b.visited||c.child_id
					new SetPgVarExpPrifexTools().setVarExpPrifex(pgStartWithExp, rightTableFromSubSelAliasName);
					// Appends the child key to the parent's path: a CTE.visited of {1} with
					// src.m_id 3 gives {1,3}.
					PgVarExp pgVarExp = new PgVarExp(tableAliasMain + ".visited" + "||" + pgStartWithExp.toString());
					newPgItem.setaName("visited");
					newPgItem.setExp(pgVarExp);
					subItems.add(newPgItem);
				} else if (pgExp.toString().equalsIgnoreCase("false")&& pgAlias.equalsIgnoreCase("cycle")) {
					// select false as cycle-->>c.child_id=any(b.visited)
					new SetPgVarExpPrifexTools().setVarExpPrifex(pgStartWithExp, rightTableFromSubSelAliasName);
					// cycle is true when the child's key is already in the parent's path: src.m_id
					// = ANY(CTE.visited).
					PgVarExp pgVarExp = new PgVarExp(pgStartWithExp.toString() + "= ANY(" + tableAliasMain + ".visited)");
					newPgItem.setaName("cycle");
					newPgItem.setExp(pgVarExp);
					subItems.add(newPgItem);
				} else {

					AbsExp oraExp = oraItems.get(i).getExp();
					// The path grows by one segment per step: concat_ws('/', CTE.path, src.name)
					// turns '/a' into '/a/b' for child b.
					if (oraExp instanceof OraFunExp && ((OraFunExp) oraExp).getName().equalsIgnoreCase("sys_connect_by_path")) {
						List<Argument> oraArguments = ((OraFunExp) oraExp).getArguments();
						if (oraArguments.size() > 1) {
							// select
							// SYS_CONNECT_BY_PATH(PM_RES_CODE,'
							// in ') --> concat_ws(' in ',b.resPath,
							// cp.PM_RES_CODE)
							new SetVarExpPrifexTools().setVarExpPrifex(oraArguments.get(0).getExp(), rightTableFromSubSelAliasName);
							AbsExp pgColNameExp = ora2PgExpTool.toPgExp(oraArguments.get(0).getExp());
							String colName = pgColNameExp.toString();
							String delimiter = ora2PgExpTool.toPgExp(oraArguments.get(1).getExp()).toString();
							// CTE.<alias> reads the parent's path so far, which the anchor seeded
							// with the root segment.
							newPgItem.setExp(CommonUtil.genPgFunExp("concat_ws", delimiter, tableAliasMain + "." + pgAlias, colName));
						}
					} else if (oraExp instanceof OraFunExp && ((OraFunExp) oraExp).getName().equalsIgnoreCase("connect_by_root")) {
						// select connect_by_root es.name-->>b.startname
						newPgItem.setExp(new PgVarExp(tableAliasMain + "." + pgAlias));
					} else {
						// Other aliased items read the derived table's column of the same alias,
						// for example src.amount.
						newPgItem.setExp(new PgVarExp(rightTableFromSubSelAliasName + "." + pgAlias));
					}
					subItems.add(newPgItem);
				}
			} else {
				// An unaliased variable is read from the derived table without its original
				// prefix: t.name becomes src.name.
				if (pgExp instanceof PgVarExp) {
					String colName = ((PgVarExp) pgExp).getValue();
					if (colName.contains(".")) {
						newPgItem.setExp(new PgVarExp(rightTableFromSubSelAliasName + "." + StringUtils.substringAfter(colName, ".")));
					} else {
						newPgItem.setExp(new PgVarExp(rightTableFromSubSelAliasName + "." + colName));
					}
				} else {
					// Unaliased non-variable items are read through the generated alias at index
					// i.
					newPgItem.setExp(new PgVarExp(rightTableFromSubSelAliasName + "." + colAliasNameList.get(i)));
				}
				newPgItem.setaName(pgAlias);
				subItems.add(newPgItem);
			}
		}
		return subItems;
	}

}

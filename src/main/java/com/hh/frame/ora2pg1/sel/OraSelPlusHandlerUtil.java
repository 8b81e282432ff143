/*
 * Rewrites the Oracle (+) outer-join conditions of a parsed SELECT into LEFT JOIN clauses,
 * changing the statement object in place. preHandlerOutJoin collects the WHERE conditions that
 * carry (+). It strips (+) from those that cannot become joins: the single-table case, prefixes
 * also used by plain conditions, constants, function calls and unqualified sides. It then puts 1 =
 * 1 in the WHERE tree where each remaining condition stood, or drops a WHERE that is only that
 * condition. transDataRefListToJoin then chains each (+) table as a LEFT JOIN under its driving
 * source and sets the result as the new FROM list. The DataRef and expression objects are reused
 * and changed in place throughout.
 */
package com.hh.frame.ora2pg1.sel;

import com.hh.frame.ora2pg1.exp_travel.GetConditionExpTools;
import com.hh.frame.ora2pg1.exp_travel.GetOutJoinExpPrifexTools;
import com.hh.frame.ora2pg1.exp_travel.GetOutJoinExpTools;
import com.hh.frame.ora2pg1.exp_travel.JudgePrefixInVarExpTools;
import com.hh.frame.ora2pg1.exp_travel.OutJoinExp2VarExpTools;
import com.hh.frame.ora2pg1.util.CommonUtil;
import com.hh.frame.ora2pg1.util.OraVarCacheUtil;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.DataRef;
import com.hh.frame.parser.base.sel.DataRefEnum;
import com.hh.frame.parser.base.sel.Join;
import com.hh.frame.parser.base.sel.JoinEnum;
import com.hh.frame.parser.base.sel.JoinType;
import com.hh.frame.parser.ora.exp.OraCalExp;
import com.hh.frame.parser.ora.exp.OraCmpExp;
import com.hh.frame.parser.ora.exp.OraLikeExp;
import com.hh.frame.parser.ora.exp.OraVarExp;
import com.hh.frame.parser.ora.exp.OutJoinExp;
import com.hh.frame.parser.ora.stmt.OraSelStmt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 将Oracle的(+)外连接写法转换成left join
 */
public class OraSelPlusHandlerUtil {

    /**
     * Entry point. It returns early, leaving selStmt untouched, when there is no WHERE or when no
     * convertible (+) condition remains. The steps must run in this order, because each filter
     * strips (+) from the expression objects and the later collection only keeps conditions that
     * still carry it.
     */
    protected static void preHandlerOutJoin(OraSelStmt selStmt) {
    	//获取where之前的数据源
        List<DataRef> dsList = selStmt.getDs();
        //获取where部分表达式
        AbsExp whereExp = selStmt.getwExp();
        // Without a WHERE there can be no (+) condition, so FROM is left as written.
        if (whereExp == null) {
            return;
        }
        //获取where表达式范围内的条件表达式，及其中含外连接的表达式,如T1.A1 >  T2.A1(+)这样的表达式
        List<AbsExp> conditionExpList = new GetConditionExpTools().getConditionExpList(whereExp);
        // The (+) conditions are a subset of conditionExpList, and the filtering below compares
        // the two lists with equals.
        List<AbsExp> cmpOutJoinExpList = new GetOutJoinExpTools().getOutJoinExpList(conditionExpList);
        if (cmpOutJoinExpList.isEmpty()) {
            return;
        }
        //排除无效的外连接表达式（单表或前缀不一致等）
        excludeInvalidOutExp(cmpOutJoinExpList, conditionExpList, dsList);
        // This runs over every condition, not only the outer-join list. It strips (+) wherever a
        // side has no "." qualifier, so such conditions leave the list and stay in WHERE as
        // ordinary filters.
        removeContantsExpOrVar(conditionExpList);
        // Collecting again is what actually drops the conditions whose (+) was just stripped.
        // Without it they would still be turned into joins even though their (+) is gone.
        cmpOutJoinExpList = new GetOutJoinExpTools().getOutJoinExpList(cmpOutJoinExpList);
        
        //没有可转换的外连接表达式，直接返回
        if (cmpOutJoinExpList.isEmpty()) {
            return;
        }

        //where中可转换的外连接表达式替换成 1 = 1
        if(!(whereExp instanceof OraCmpExp)&&!(whereExp instanceof OraLikeExp)){
        	// A top-level comparison took the else branch, so the null parent here is only passed
        	// for a calculation expression, and each nested match finds its parent through the
        	// recursion. A WHERE of any other type is left unchanged by this call.
        	replaceOutJoinInWhere(null, whereExp, cmpOutJoinExpList);
        }else{
        	//whereExp本身就是外连接表达式，直接去掉where
        	selStmt.setwExp(null);        	
        }
        
        //外连接表达式转换成left join，重建from
        List<DataRef> transDs = transDataRefListToJoin(cmpOutJoinExpList, dsList);
        // The new FROM list holds the original DataRef objects, now carrying the appended LEFT
        // JOINs.
        selStmt.setDs(transDs);
        }   

	/**
	 * 替换where表达式中的外连接比较表达式，替换成 1 = 1
	 * @param motherExp
	 * @param subExp
	 * @param cmpOutJoinExpList 
	 */
	private static void replaceOutJoinInWhere(OraCalExp motherExp, AbsExp subExp, List<AbsExp> cmpOutJoinExpList) {
		
		// The current calculation expression is passed down as the parent, so a matched comparison
		// is replaced inside its immediate parent's operand list.
		if (subExp instanceof OraCalExp) {
			//递归
			List<AbsExp> subExps = ((OraCalExp)subExp).getSubExps();
			// A replacement installs a new list on the parent rather than editing this one, so the
			// loop over the old list is not disturbed.
			for(AbsExp absExp:subExps){
				replaceOutJoinInWhere((OraCalExp)subExp, absExp,cmpOutJoinExpList);
			}
		} else if (subExp instanceof OraCmpExp || subExp instanceof OraLikeExp) {
			//a.b = c.b(+)   或    a.b = to_char(c.b)(+)
			//c.b(+) = a.b    或   to_char(c.b)(+) = a.b
			for(AbsExp outJoinExp:cmpOutJoinExpList){
				if(outJoinExp.equals(subExp)){
					//需替换
					List<AbsExp> subExps = motherExp.getSubExps();
					List<AbsExp> newSubExps = new ArrayList<AbsExp>();
					for(AbsExp absExp:subExps){
						//找到（+）比较表达式，转成 1 = 1
						if(absExp.equals(outJoinExp)){
							// Putting 1 = 1 in the slot keeps the parent's operand count, so its
							// operator symbols still line up. For example, A AND T1.X = T2.X(+)
							// AND C becomes A AND 1 = 1 AND C.
							newSubExps.add(getEqualsCmpExp());
						}else{
							newSubExps.add(absExp);
						}
					}
					motherExp.setSubExps(newSubExps);
				}
			}
		}
	}

	/**
	 * 判断d或其join中是否有别名/表名与前缀相同（不区分大小写）
	 * @param d
	 * @param prefix
	 * @return
	 */
	private static Boolean isInDataRef(DataRef d, String prefix) {
		//有别名则比较别名
		if(d.getAlias()!=null&& d.getAlias().toUpperCase().equalsIgnoreCase(prefix)){
			// When a ref has an alias, only the alias is compared, so EMP aliased e matches prefix
			// e but not EMP.
			return true;
		}
		//无别名则比较表名
		if(d.getAlias()==null&&(d.getRefObj().toString().toUpperCase().equalsIgnoreCase(prefix)||d.getRefObj().toString().toUpperCase().equalsIgnoreCase("\""+prefix+"\""))){
			// An unaliased table name matches either bare or wrapped in double quotes, so prefix
			// EMP also matches a ref printed as "EMP".
			return true;
		}
		// The search descends into joins, so a table already chained under another ref is found
		// through that ref. getDateRef then returns the top-level owner, which is how later
		// conditions reach a table that has already been joined.
		List<Join> joins = d.getJoins();
		if(joins!=null){
			for(Join join:joins){
				DataRef tmp = join.getRef();
				Boolean flag=isInDataRef(tmp,prefix);
				if(flag){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 获取dsList中与前缀匹配的dataref
	 * @param dsList
	 * @param prefix
	 * @return
	 */
	private static DataRef getDateRef(List<DataRef> dsList, String prefix) {
		// Returns the first top-level ref whose tree holds the prefix, or null when none does.
		for(DataRef d:dsList){
			Boolean flag=isInDataRef(d,prefix);
			if(flag){
				return d;
			}
		}
		return null;
	}

	/**
	 * 处理所有下层dsList别名(大写)
	 * @param dsList  
	 * @param dsNameList 
	 */
	private static void handlerDateRef(List<DataRef> dsList,List<String> dsNameList) {
        // Names are appended in list order and duplicates are kept.
        for(DataRef d:dsList){
        	doDataRef(d, dsNameList);
        }
	}

	/**
	 * Records the alias if there is one, else the name of a plain table. Joins are walked only
	 * when the ref has neither, so joins under an aliased or named table add no names.
	 */
	private static void doDataRef(DataRef d, List<String> dsNameList) {
		//有别名则记录别名
		if(d.getAlias()!=null){
			dsNameList.add(d.getAlias().toUpperCase());
		}else if(d.getAlias()==null && d.getType()==DataRefEnum.STR){
			//无别名且为表名,则记录表名
			dsNameList.add(d.getRefObj().toString().toUpperCase());
		}else{
			//否则递归处理join
			List<Join> joins = d.getJoins();
			if(joins!=null){
				for(Join join:joins){
					DataRef tmp = join.getRef();
					doDataRef(tmp,dsNameList);
				}
			}
		}
	}

	/**
	 * 给cmpOutJoinExpList的每一项都加上left join Dataref,外连接一侧的表作为被关联表建立on条件,重建from
	 * @param cmpOutJoinExpList
	 * @param dsList
	 * @return 
	 */
	private static List<DataRef> transDataRefListToJoin(List<AbsExp> cmpOutJoinExpList, List<DataRef> dsList) {
		//新建from主表集合
		List<DataRef> resList=new ArrayList<DataRef>();
		//获取所有下层dsList别名(大写),记为dsNameList
		List<String> dsNameList = new ArrayList<String>();
		// The name list lets getPrefix tell which source each side of a condition belongs to.
		handlerDateRef(dsList,dsNameList);
		//新建剩余未join主表集合先将所有表塞进去,遇到就删掉
		List<DataRef> shengyuList=new ArrayList<DataRef>();
		// Every ref picked as a side of a join is removed from this copy. The leftovers are
		// appended at the end, so sources that take part in no outer join stay as plain FROM
		// entries.
		shengyuList.addAll(dsList);
		//记录用过的外连接前缀
		Set<String> useprefix=new HashSet<String>();
		// Conditions are handled in list order. The first time a prefix is met, its ref is taken
		// from dsList; later conditions with that prefix look it up in resList, where it may now
		// sit inside another ref's joins.
		for(AbsExp exp:cmpOutJoinExpList){
			if(exp instanceof OraCmpExp){
				OraCmpExp cmp=(OraCmpExp)exp;
				AbsExp left=cmp.getlExp();
				AbsExp right=cmp.getrExp();
				//外连接在左边时需交换
				if(cmp.getlExp() instanceof OutJoinExp){
					left=cmp.getrExp();
					right=cmp.getlExp();
				}
				DataRef ldr=null;
				Boolean lInRes=false;
				String lprefix=new GetOutJoinExpPrifexTools().getPrefix(dsNameList,left);
				 // 记录前缀，出现过的下次不进入
				if(!useprefix.contains(lprefix.toUpperCase())){
					useprefix.add(lprefix.toUpperCase());
					//从原主表集合中获取
					ldr=getDateRef(dsList,lprefix);
					//去掉原先剩余集合
					shengyuList.remove(ldr);
				}else{
					// The prefix has been seen before, so its ref is already in resList, either
					// directly or as the owner of a join. Setting lInRes stops it from being added
					// a second time.
					lInRes=true;//已在新主表集合中
					//已经转换为新表单了
					ldr=getDateRef(resList,lprefix);
				}
				
				DataRef rdr=null;
				// The right prefix is resolved in the same way, so a table that earlier served as
				// a driving side is found through resList.
				String rprefix=new GetOutJoinExpPrifexTools().getPrefix(dsNameList,right);
				// 记录前缀，出现过的下次不进入
					if(!useprefix.contains(rprefix.toUpperCase())){
						useprefix.add(rprefix.toUpperCase());
						//从原主表集合中获取
						rdr=getDateRef(dsList,rprefix);
						//去掉原先剩余集合
						shengyuList.remove(rdr);
					}else{
						//已经转换为新表单了
						rdr= getDateRef(resList,rprefix);
					}
				//相同表，在最后一个join的on条件上用AND加上这个外连接条件
				if (ldr==rdr) {
					// Both sides resolve to one top-level ref when they are already linked. For
					// example, T1.B = T2.B(+) after T1.A = T2.A(+) gives the ON clause T1.A = T2.A
					// AND T1.B = T2.B. The last join of that ref receives the condition.
					Join lastJoin= rdr.getJoins().get(rdr.getJoins().size()-1);
					AbsExp on = lastJoin.getOnExp();
					OraCalExp calExp=new OraCalExp();
					List<AbsExp> subExps=new ArrayList<AbsExp>();
					subExps.add(on);
					//将外连接转换成var
					convertOutJoinToVarExp(exp);
					subExps.add(exp);
					calExp.setSubExps(subExps);
					// Two operands with one AND symbol yield the ON text on AND exp.
					calExp.addSymbol("AND");
					lastJoin.setOnExp(calExp);
					continue;
				}
				// The (+) table becomes the joined ref, and the condition, with its (+) already
				// removed, becomes the ON clause.
				Join j=new Join();
				j.setRef(rdr);
				//将外连接转换成var
				convertOutJoinToVarExp(exp);
				j.setOnExp(exp);
				JoinType jt=new JoinType();
				jt.setOuter(false);
				jt.setType(JoinEnum.LEFT);
				j.setType(jt);
				List<Join> js=new ArrayList<Join>();
				js.add(j);
				//ldr如果没有join:塞进去,如果有就在末尾加上
				if(ldr.getJoins()!=null&&ldr.getJoins().size()!=0){
					ldr.getJoins().add(j);
				}else{
					ldr.setJoins(js);
				}
				//不在新主表集合中则加入
				if(!lInRes){
					// A ref that is new to resList is added once, as a top-level FROM entry.
					resList.add(ldr);
				}
				//被关联表本身已是新主表集合中的主表时移出，否则from中出现两次
				// A top-level ref that only holds it in a join (a table outer-joined to two tables)
				// is left in place.
				if(rprefix.equalsIgnoreCase(rdr.getAlias()!=null?rdr.getAlias():rdr.getRefObj().toString())){
					// For example, T2.X = T3.X(+) first makes T2 top-level. Then T1.A = T2.A(+)
					// nests T2 under T1 and removes T2 here, while T2 keeps its own join to T3.
					resList.remove(rdr);
				}
			}else if(exp instanceof OraLikeExp){
				// For LIKE, getExp is the left operand and getlExp the right.
				OraLikeExp like=(OraLikeExp)exp;
				// The LIKE branch repeats the comparison logic step for step, with the operands
				// taken from getExp and getlExp.
				AbsExp left=like.getExp();
				AbsExp right=like.getlExp();
				//外连接在左边时需交换
				if(like.getExp() instanceof OutJoinExp){
					left=like.getlExp();
					right=like.getExp();
				}
				DataRef ldr=null;
				Boolean lInRes=false;
				String lprefix=new GetOutJoinExpPrifexTools().getPrefix(dsNameList,left);
				 // 记录前缀，出现过的下次不进入
				if(!useprefix.contains(lprefix.toUpperCase())){
					useprefix.add(lprefix.toUpperCase());
					//从原主表集合中获取
					ldr=getDateRef(dsList,lprefix);
					//去掉原先剩余集合
					shengyuList.remove(ldr);
				}else{
					lInRes=true;//已在新主表集合中
					//已经转换为新表单了
					ldr=getDateRef(resList,lprefix);
				}
				
				DataRef rdr=null;
				String rprefix=new GetOutJoinExpPrifexTools().getPrefix(dsNameList,right);
				// 记录前缀，出现过的下次不进入
					if(!useprefix.contains(rprefix.toUpperCase())){
						useprefix.add(rprefix.toUpperCase());
						//从原主表集合中获取
						rdr=getDateRef(dsList,rprefix);
						//去掉原先剩余集合
						shengyuList.remove(rdr);
					}else{
						//已经转换为新表单了
						rdr= getDateRef(resList,rprefix);
					}
				//相同表，在最后一个join的on条件上用AND加上这个外连接条件
				if (ldr==rdr) {
					// As in the comparison branch, a LIKE between two already linked tables is
					// ANDed onto the last join's ON clause.
					Join lastJoin= rdr.getJoins().get(rdr.getJoins().size()-1);
					AbsExp on = lastJoin.getOnExp();
					OraCalExp calExp=new OraCalExp();
					List<AbsExp> subExps=new ArrayList<AbsExp>();
					subExps.add(on);
					//将外连接转换成var
					convertOutJoinToVarExp(exp);
					subExps.add(exp);
					calExp.setSubExps(subExps);
					calExp.addSymbol("AND");
					lastJoin.setOnExp(calExp);
					continue;
				}
				Join j=new Join();
				j.setRef(rdr);
				//将外连接转换成var
				convertOutJoinToVarExp(exp);
				j.setOnExp(exp);
				JoinType jt=new JoinType();
				jt.setOuter(false);
				jt.setType(JoinEnum.LEFT);
				j.setType(jt);
				List<Join> js=new ArrayList<Join>();
				js.add(j);
				//ldr如果没有join:塞进去,如果有就在末尾加上
				if(ldr.getJoins()!=null&&ldr.getJoins().size()!=0){
					ldr.getJoins().add(j);
				}else{
					ldr.setJoins(js);
				}
				//不在新主表集合中则加入
				if(!lInRes){
					resList.add(ldr);
				}
				//被关联表本身已是新主表集合中的主表时移出，否则from中出现两次
				// A top-level ref that only holds it in a join (a table outer-joined to two tables)
				// is left in place.
				if(rprefix.equalsIgnoreCase(rdr.getAlias()!=null?rdr.getAlias():rdr.getRefObj().toString())){
					// This removal keeps a LIKE-joined table from appearing both nested and at the
					// top level.
					resList.remove(rdr);
				}
			}
		}
		//添加剩余主表
		for(DataRef dr:shengyuList){
			// Sources left over are appended after the joined ones, so their position relative to
			// the original FROM order can change.
			resList.add(dr);
		}
		// The returned list holds each top-level ref once, with the joined refs nested under their
		// driving refs.
		return resList;
	}

    /**
     * 排除无效的外连接表达式
     * @param cmpOutJoinExpList 外连接表达式列表
     * @param cmpExpList 所有条件表达式列表
     * @param dsList 数据源列表
     */
    private static void excludeInvalidOutExp(List<AbsExp> cmpOutJoinExpList, List<AbsExp> cmpExpList,
            List<DataRef> dsList) {
        // 单表时外连接没有意义，去除(+)
        if (dsList.size() < 2) {
            // With fewer than two sources, every condition loses its (+) and the list is emptied.
            // The later collection then finds nothing and preHandlerOutJoin returns without
            // touching FROM.
            ListIterator<AbsExp> cmpOutJoinExpIterator = cmpOutJoinExpList.listIterator();
            while (cmpOutJoinExpIterator.hasNext()) {
                AbsExp cmpOutJoinExp = cmpOutJoinExpIterator.next();
                // Only a (+) that is a direct operand is replaced here.
                removeOutJoin2VarExp(cmpOutJoinExp);
                cmpOutJoinExpIterator.remove();
            }
            return;
        }

        // 多表时排除前缀不一致的外连接
        excludeNouniformOutJoinExp(cmpOutJoinExpList, cmpExpList);
    }

    /**
     * 排除前缀不一致的外连接表达式（去除(+)），
     * 以及另一侧为常量/变量、函数或存储过程调用的外连接表达式
     * @param cmpOutJoinExpList
     * @param cmpExpList
     */
    private static void excludeNouniformOutJoinExp(List<AbsExp> cmpOutJoinExpList, List<AbsExp> cmpExpList) {
        // checkedAlias makes each alias get tested only once.
        Set<String> checkedAlias = new HashSet<>();
        // Collects the prefixes that also appear in a plain condition. Every condition using such
        // a prefix later loses its (+).
        Set<String> noUniformAlias = new HashSet<>();
        // Only conditions without (+) are tested: in d.loc = l.code(+) d drives a join of its own
        // and is not filtered, so e.dept_id = d.id(+) stays an outer join.
        List<AbsExp> noOutJoinExpList = new ArrayList<AbsExp>(cmpExpList);
        // removeAll matches by equals, so it leaves only the conditions without (+).
        noOutJoinExpList.removeAll(cmpOutJoinExpList);

        // 收集前缀不一致的外连接别名
        for (AbsExp exp : cmpOutJoinExpList) {
            AbsExp left = null;
            AbsExp right = null;
            if (exp instanceof OraCmpExp) {
                OraCmpExp cmpExp = (OraCmpExp) exp;
                left = cmpExp.getlExp();
                right = cmpExp.getrExp();
            }else if (exp instanceof OraLikeExp) {
                OraLikeExp cmpExp = (OraLikeExp) exp;
                left = cmpExp.getExp();
                right = cmpExp.getlExp();
            }

            // Each side that yields a prefix is tested once. For example, with e.dept_id = d.id(+)
            // and a plain d.region = 'X', prefix d is found in the plain condition, so the first
            // condition becomes an ordinary e.dept_id = d.id.
            String outJoinAlias = new GetOutJoinExpPrifexTools(true).getPrefix(null, left);
            if (outJoinAlias != null) {
                if (!checkedAlias.contains(outJoinAlias)) {
                    checkedAlias.add(outJoinAlias);
                    if (!isUniformOutJoinExp(outJoinAlias, noOutJoinExpList)) {
                        noUniformAlias.add(outJoinAlias);
                    }
                }
            }
            outJoinAlias = new GetOutJoinExpPrifexTools(true).getPrefix(null, right);
            if (outJoinAlias != null) {
                if (!checkedAlias.contains(outJoinAlias)) {
                    checkedAlias.add(outJoinAlias);
                    if (!isUniformOutJoinExp(outJoinAlias, noOutJoinExpList)) {
                        noUniformAlias.add(outJoinAlias);
                    }
                }
            }
        }

        //去除不一致的外连接，将其转换成Var
        ListIterator<AbsExp> cmpExpListIterator = cmpOutJoinExpList.listIterator();
        // The second pass uses the collected prefixes to decide, for each condition, whether to
        // strip its (+) and drop it from the list.
        String outJoinAlias = null;
        while (cmpExpListIterator.hasNext()) {
            AbsExp exp = cmpExpListIterator.next();
            AbsExp left = null;
            AbsExp right = null;
            if (exp instanceof OraCmpExp) {
                OraCmpExp cmpExp = (OraCmpExp) exp;
                left = cmpExp.getlExp();
                right = cmpExp.getrExp();
            }else if (exp instanceof OraLikeExp) {
                OraLikeExp cmpExp = (OraLikeExp) exp;
                left = cmpExp.getExp();
                right = cmpExp.getlExp();
            }
            // The left side is checked first. A match there strips the left (+), removes the
            // condition and skips the right-side check.
            outJoinAlias = new GetOutJoinExpPrifexTools(true).getPrefix(null, left);
            if (StringUtils.isNoneBlank(outJoinAlias)) {
            	
            	if (noUniformAlias.contains(outJoinAlias)) {
            		
                    // Only the left operand is converted, and the whole condition is passed to the
                    // converter.
                    new OutJoinExp2VarExpTools(exp).outJoinExp2VarExp(left);
                    //remove
                    cmpExpListIterator.remove();
                    
                    continue;
                }
                // 等于常量/变量、函数或存储过程调用时不作为外连接转换
                if (CommonUtil.isContantsVarExp(right) || OraVarCacheUtil.isFunOrProVar(right.toString())) {
                    
                    // When the other side is a constant, variable, function or procedure call, the
                    // condition loses its (+) and is dropped from the list, so it stays in WHERE
                    // and is not turned into a join.
                    new OutJoinExp2VarExpTools(exp).outJoinExp2VarExp(left);
                    // Removing the condition from the list leaves it in WHERE as an ordinary
                    // filter.
                    cmpExpListIterator.remove();
                    continue;
                }
            }
            // Reached when the left side had no prefix or the left checks did not match; the same
            // tests are applied with the sides mirrored.
            outJoinAlias = new GetOutJoinExpPrifexTools(true).getPrefix(null, right);
            if (StringUtils.isNoneBlank(outJoinAlias)) {
                if (noUniformAlias.contains(outJoinAlias)) {
                    new OutJoinExp2VarExpTools(exp).outJoinExp2VarExp(right);
                    //remove
                    cmpExpListIterator.remove();
                    continue;
                }
                // 等于常量/变量、函数或存储过程调用时不作为外连接转换
                if (CommonUtil.isContantsVarExp(left) || OraVarCacheUtil.isFunOrProVar(left.toString())) {
                    // The right (+) is stripped because the left side is a constant, a variable or
                    // a call.
                    new OutJoinExp2VarExpTools(exp).outJoinExp2VarExp(right);
                    cmpExpListIterator.remove();
                    continue;
                }
            }
        }

    }

    /**
     * 判断外连接前缀是否规范：cmpExpList中任一表达式的变量含有该前缀即为不规范 <br>
     * @param outJoinAlias
     * @param cmpExpList 不含外连接的条件表达式列表
     * @return true：规范化外部连接表达式 false：非规范化外部连接表达式
     */
    private static boolean isUniformOutJoinExp(String outJoinAlias, List<AbsExp> cmpExpList) {
        // Returns false at the first plain condition that uses the prefix on either side, and true
        // only when none does.
        for (AbsExp exp : cmpExpList) {
            AbsExp left = null;
            AbsExp right = null;
            if (exp instanceof OraCmpExp) {
                OraCmpExp cmpExp = (OraCmpExp) exp;
                left = cmpExp.getlExp();
                right = cmpExp.getrExp();
            }else if (exp instanceof OraLikeExp) {
                OraLikeExp cmpExp = (OraLikeExp) exp;
                left = cmpExp.getExp();
                right = cmpExp.getlExp();
            }
            
            Boolean isIn = new JudgePrefixInVarExpTools().getIsInVarExp(outJoinAlias, left);
            if(isIn){
            	return false;
            }
            isIn = new JudgePrefixInVarExpTools().getIsInVarExp(outJoinAlias, right);
            if(isIn){
            	return false;
            }
			
        }
        //所有表达式中都不含该前缀，说明前缀是规范的
        return true;
    }

    /**
     * Each (+) operand is replaced by a plain variable with the same value. For a comparison the
     * left side is tried first, so only one side is converted. The LIKE branch casts its left
     * operand to OutJoinExp, so it expects the (+) on that side.
     */
    private static void removeOutJoin2VarExp(AbsExp exp) {
        if (exp instanceof OraCmpExp) {
            OraCmpExp cmpOutJoinExp = (OraCmpExp) exp;
            if (cmpOutJoinExp.getlExp() instanceof OutJoinExp) {
                OraVarExp varExp = new OraVarExp();
                varExp.setValue(((OutJoinExp) cmpOutJoinExp.getlExp()).getValue());
                cmpOutJoinExp.setlExp(varExp);
            } else if (cmpOutJoinExp.getrExp() instanceof OutJoinExp) {
                OraVarExp varExp = new OraVarExp();
                varExp.setValue(((OutJoinExp) cmpOutJoinExp.getrExp()).getValue());
                cmpOutJoinExp.setrExp(varExp);
            }
        }else if (exp instanceof OraLikeExp) {
            OraLikeExp like = (OraLikeExp) exp;
            OraVarExp varExp = new OraVarExp();
            varExp.setValue(((OutJoinExp) like.getExp()).getValue());
            like.setExp(varExp);
        }
        

    }

    /**
     * For a comparison, only a direct (+) operand is handed to the converter, left before right.
     * For LIKE, both operands are handed to it.
     */
    private static void convertOutJoinToVarExp(AbsExp exp) {
        OutJoinExp2VarExpTools travelOutJoinExp2VarExpTools = new OutJoinExp2VarExpTools(exp);
        if (exp instanceof OraCmpExp) {
            OraCmpExp cmpOutJoinExp = (OraCmpExp) exp;
            if (cmpOutJoinExp.getlExp() instanceof OutJoinExp) {
                travelOutJoinExp2VarExpTools.outJoinExp2VarExp(cmpOutJoinExp.getlExp());
            } else if (cmpOutJoinExp.getrExp() instanceof OutJoinExp) {
                travelOutJoinExp2VarExpTools.outJoinExp2VarExp(cmpOutJoinExp.getrExp());
            }
        }else if (exp instanceof OraLikeExp) {
            OraLikeExp like = (OraLikeExp) exp;
            travelOutJoinExp2VarExpTools.outJoinExp2VarExp(like.getlExp());
            travelOutJoinExp2VarExpTools.outJoinExp2VarExp(like.getExp());
        }

    }

    /**
     * Every condition is checked, including those already filtered out. The test is on the printed
     * text, so any side without a dot, such as 5 or a bare column, triggers the stripping.
     */
    private static void removeContantsExpOrVar(List<AbsExp> cmpExpList) {
        for (AbsExp exp : cmpExpList) {
        	  //任一侧不含"."前缀时去除外连接
            if (exp instanceof OraCmpExp) {
                OraCmpExp cmpExp = (OraCmpExp) exp;
                if (cmpExp.getlExp() instanceof OutJoinExp || cmpExp.getrExp() instanceof OutJoinExp) {
                    // A side with no "." makes the (+) side plain, whichever side that is. For
                    // example, in 5 = T2.A(+) the right side becomes plain T2.A, and in A(+) = 5
                    // the left side becomes plain A.
                    if (cmpExp.getlExp().toString().indexOf(".") == -1 || cmpExp.getrExp().toString().indexOf(".") == -1) {
                        // This changes the shared expression object, so both the WHERE tree and
                        // the list see a plain comparison.
                        convertOutJoinToVarExp(cmpExp);
                    }
                }
            }else if (exp instanceof OraLikeExp) {
                OraLikeExp like = (OraLikeExp) exp;
                if (like.getlExp() instanceof OutJoinExp || like.getExp() instanceof OutJoinExp) {
                    // For LIKE, both operands are passed to the converter once either side lacks a
                    // dot.
                    if (like.getlExp().toString().indexOf(".") == -1 || like.getExp().toString().indexOf(".") == -1) {
                        convertOutJoinToVarExp(like);
                    }
                }
            }
            
        }
    }
    
    
    /**
     * 
     * @return 获取一个相等的比较表达式 1 = 1
     */
    private static OraCmpExp getEqualsCmpExp() {
    	// A new node is built on every call, so the replaced slots never share one object.
    	OraCmpExp trueCmpExp = new  OraCmpExp();
    	OraVarExp l =new OraVarExp();
    	l.setValue("1");
    	OraVarExp r =new OraVarExp();
    	r.setValue("1");
    	trueCmpExp.setCmpOpr("=");
    	trueCmpExp.setlExp(l);
    	trueCmpExp.setrExp(r);
		return trueCmpExp;
	}
    
}

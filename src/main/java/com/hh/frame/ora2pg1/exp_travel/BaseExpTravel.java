/*
 * Depth-first walker over parsed Oracle expression trees. expTravel reads a node's type, casts the
 * node to the matching class and hands it to one hook per kind. Each default hook calls expTravel
 * on its children with the node itself as the new parent, so an override sees both a node and the
 * expression that encloses it. Subclasses override hooks to collect nodes, and an override that
 * does not call the default stops descent below that node. Null nodes return at once, and a node
 * whose type has no branch is ignored along with its children.
 */
package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.cmmn.WithinGroup;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.exp.BaseOver;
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
import com.hh.frame.parser.ora.exp.OraExistExp;
import com.hh.frame.parser.ora.exp.OraFunExp;
import com.hh.frame.parser.ora.exp.OraGroupListExp;
import com.hh.frame.parser.ora.exp.OraGroupingSetExp;
import com.hh.frame.parser.ora.exp.OraInExp;
import com.hh.frame.parser.ora.exp.OraLikeExp;
import com.hh.frame.parser.ora.exp.OraVarExp;
import com.hh.frame.parser.ora.exp.OutJoinExp;
import com.hh.frame.parser.ora.exp.SelExp;
import com.hh.frame.parser.ora.exp.TrimExp;
import com.hh.frame.parser.ora.exp.UnaryExp;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BaseExpTravel {

    /**
     * The list itself must be non-null; every element is visited with the same parent, and null
     * elements are skipped by expTravel.
     */
    protected void expListTravel(List<AbsExp> absExps, AbsExp parentExp) {
        for (AbsExp absExp : absExps) {
            expTravel(absExp, parentExp);
        }
    }

    /**
     * Entry point for a root expression, which has no parent.
     */
    protected void expTravel(AbsExp absExp) {
        expTravel(absExp, null);
    }

    protected void expTravel(AbsExp absExp, AbsExp parentExp) {
        if (absExp == null) {
            return;
        }
        // Each cast relies on getType agreeing with the node's class.
        if (absExp.getType() == OraExpEnum.VAR) {
            OraVarExp oraVarExp = (OraVarExp) absExp;
            varExpTravel(oraVarExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.CAL) {
            OraCalExp oraCalExp = (OraCalExp) absExp;
            calExpTravel(oraCalExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.FUN) {
            OraFunExp oraFunExp = (OraFunExp) absExp;
            funExpTravel(oraFunExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.ARRAY_FUN) {
            ArrayFunExp arrayFunExp = (ArrayFunExp) absExp;
            arrFunExpTravel(arrayFunExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.CMP) {
            OraCmpExp oraCmpExp = (OraCmpExp) absExp;
            cmpExpTravel(oraCmpExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.BETWEEN) {
            OraBetweenExp oraBetweenExp = (OraBetweenExp) absExp;
            betweenExpTravel(oraBetweenExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.IN) {
            OraInExp inExp = (OraInExp) absExp;
            inExpTravel(inExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.LIKE) {
            OraLikeExp likeExp = (OraLikeExp) absExp;
            likeExpTravel(likeExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.CASE) {
            OraCaseExp caseExp = (OraCaseExp) absExp;
            caseExpTravel(caseExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.CAST) {
            CastExp castExp = (CastExp) absExp;
            castExpTravel(castExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.GROUPING_SETS) {
            OraGroupingSetExp groupingSetExp = (OraGroupingSetExp) absExp;
            groupingSetExpTravel(groupingSetExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.NULL) {
            NullExp nullExp = (NullExp) absExp;
            // The inner expression of a NULL-kind node is visited with the NULL node's own parent,
            // so hooks never see the wrapper as a parent.
            expTravel(nullExp.getExp(), parentExp);
        } else if (absExp.getType() == OraExpEnum.REAL_NULL) {
            //NULL常量无需遍历
        } else if (absExp.getType() == OraExpEnum.EXIST) {
            OraExistExp oraExistExp = (OraExistExp) absExp;
            // EXISTS nodes descend only when they carry a non-blank data reference.
            toPgExistExp(oraExistExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.ANALYTIC_FUN) {
            OraAnalyticFunExp oraAnalyticFunExp = (OraAnalyticFunExp) absExp;
            analyticFunExpTravel(oraAnalyticFunExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.NEW) {
            NewExp newExp = (NewExp) absExp;
            newExpTravel(newExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.SELECT) {
            SelExp selExp = (SelExp) absExp;
            selExpTravel(selExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.TRIM) {
            TrimExp trimExp = (TrimExp) absExp;
            trimExpTravel(trimExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.GROUP_EXPS) {
            OraGroupListExp groupListExp = (OraGroupListExp) absExp;
            groupListExpTravel(groupListExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.GROUPING_SETS) {
            OraGroupingSetExp groupingSetExp = (OraGroupingSetExp) absExp;
            groupingSetExpTravel(groupingSetExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.MULTISET) {
            MultisetExp multisetExp = (MultisetExp) absExp;
            multiSetExpTravel(multisetExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.UNARY) {
            UnaryExp unaryExp = (UnaryExp) absExp;
            unaryExpTravel(unaryExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.OUT_JOIN) {
            outJoinExpTravel((OutJoinExp) absExp, parentExp);
        } else if (absExp.getType() == OraExpEnum.INTERVAL) {
            IntervalExp intervalExp = (IntervalExp) absExp;
            intervalExpTravel(intervalExp, parentExp);
        }
        else if(absExp.getType() == OraExpEnum.EXTRACT){
            ExtractExp extractExp = (ExtractExp) absExp;
            extractExpTravel(extractExp, parentExp);
        }
    }

    protected void intervalExpTravel(IntervalExp intervalExp, AbsExp parentCalExp) {
        // The interval node, not the incoming parent, becomes the child's parent; EXTRACT and
        // unary nodes below do the same.
        expTravel(intervalExp.getExp(), intervalExp);
    }

    protected void extractExpTravel(ExtractExp extractExp, AbsExp parentCalExp) {
        expTravel(extractExp.getExp(), extractExp);
    }

    /**
     * By default no children of an outer-join marker are visited.
     */
    protected void outJoinExpTravel(OutJoinExp exp, AbsExp parentCalExp) {
    }

    protected void unaryExpTravel(UnaryExp unaryExp, AbsExp parentExp) {
        expTravel(unaryExp.getExp(), unaryExp);
    }

    /**
     * By default a multiset's contents are not visited.
     */
    protected void multiSetExpTravel(MultisetExp multisetExp, AbsExp parentExp) {

    }

    protected void castExpTravel(CastExp castExp, AbsExp parentExp) {
        // Visits the source expression before the target.
        expTravel(castExp.getFromExp(), castExp);
        expTravel(castExp.getToExp(), castExp);
    }

    protected void groupingSetExpTravel(OraGroupingSetExp groupingSetExp, AbsExp parentExp) {
        // Each sub-expression is visited with the grouping node as its parent.
        expListTravel(groupingSetExp.getSubExps(), groupingSetExp);
    }

    protected void groupListExpTravel(OraGroupListExp groupListExp, AbsExp parentExp) {
        expListTravel(groupListExp.getSubExps(), groupListExp);
    }

    protected void trimExpTravel(TrimExp trimExp, AbsExp parentExp) {
        expTravel(trimExp.getFromExp(), trimExp);
        expTravel(trimExp.getTrimExp(), trimExp);
    }

    /**
     * Only the comparison part of a select expression is walked.
     */
    protected void selExpTravel(SelExp selExp, AbsExp parentExp) {
        expTravel(selExp.getCmpExp(), selExp);
    }

    protected void newExpTravel(NewExp newExp, AbsExp parentExp) {
        // Calls funExpTravel directly rather than through expTravel, so an override of
        // funExpTravel sees the NEW node as the parent.
        funExpTravel(newExp.getFunExp(), newExp);
    }

    protected void analyticFunExpTravel(OraAnalyticFunExp oraAnalyticFunExp, AbsExp parentExp) {
        // Arguments go through argumentTravel with the analytic function, not the incoming parent,
        // as their parent.
        for (Argument argument : oraAnalyticFunExp.getArguments()) {
            argumentTravel(argument, oraAnalyticFunExp);
        }
        BaseOver baseOver = oraAnalyticFunExp.getOver();
        if (baseOver != null) {
            Keep keep = oraAnalyticFunExp.getKeep();
            if (keep != null && keep.getOrderBy() != null) {
                // When OVER has no ORDER BY, KEEP's ORDER BY is moved into it, which changes the
                // tree, and its expressions are not walked here. Otherwise KEEP's ordering
                // expressions are walked and the tree is left as is. This method never walks the
                // OVER clause's own ORDER BY.
                if (baseOver.getOrderBy() == null) {
                    baseOver.setOrderBy(keep.getOrderBy());
                } else {
                    expListTravel(keep.getOrderBy().getExps(), oraAnalyticFunExp);
                }
            }
            // Partition expressions are walked only when present.
            if (baseOver.getPtExps() != null) {
                expListTravel(baseOver.getPtExps(), oraAnalyticFunExp);
            }
        }
        WithinGroup oraWithGroup = oraAnalyticFunExp.getWithinGroup();
        // WITHIN GROUP ordering is walked whether or not there is an OVER clause.
        if (oraWithGroup != null && oraWithGroup.getOrderBy() != null) {
            expListTravel(oraWithGroup.getOrderBy().getExps(), oraAnalyticFunExp);
        }
    }

    protected void toPgExistExp(OraExistExp oraExistExp, AbsExp parentExp) {
        // Without a non-blank data reference, nothing below the EXISTS node is visited.
        if (StringUtils.isNotBlank(oraExistExp.getDataRef())) {
            expTravel(oraExistExp.getVarExp(), oraExistExp);
        }
    }

    protected void calExpTravel(OraCalExp oraCalExp, AbsExp parentExp) {
        for (AbsExp oraExp : oraCalExp.getSubExps()) {
            expTravel(oraExp, oraCalExp);
        }
    }

    /**
     * @param oraVarExp 变量表达式
     */
    protected void varExpTravel(OraVarExp oraVarExp, AbsExp parentExp) {

    }

    /**
     * @param oraArrayFunExp 数组调用函数表达式
     * @tag 遍历引用数组的函数调用
     * @notice 例如math.b(xx) ?week.a(xx)
     */
    protected void arrFunExpTravel(ArrayFunExp oraArrayFunExp, AbsExp parentExp) {
        // Goes straight to funExpTravel with the array-call node as the parent.
        funExpTravel(oraArrayFunExp.getFun(), oraArrayFunExp);
    }

    //遍历函数表达式的参数
    protected void funExpTravel(OraFunExp oraFunExp, AbsExp parentExp) {
        // Arguments are walked through argument.getExp() rather than argumentTravel, so an
        // override of argumentTravel does not see plain function arguments.
        for (Argument argument : oraFunExp.getArguments()) {
            expTravel(argument.getExp(), oraFunExp);
        }
    }

    protected void argumentTravel(Argument oraArgument, AbsExp parentExp) {
        // Passes on the parent it is given instead of making the argument the parent.
        expTravel(oraArgument.getExp(), parentExp);
    }

    /**
     * @param oraCmpExp 比较表达式
     * @tag 遍历比较表达式的左右表达式
     */
    protected void cmpExpTravel(OraCmpExp oraCmpExp, AbsExp parentExp) {
        // The left operand is walked before the right.
        expTravel(oraCmpExp.getlExp(), oraCmpExp);
        expTravel(oraCmpExp.getrExp(), oraCmpExp);
    }

    //between遍历
    protected void betweenExpTravel(OraBetweenExp oraBetweenExp, AbsExp parentExp) {
        // Walks getAndExp, getBtwExp and then getExp, each with the BETWEEN node as the parent.
        expTravel(oraBetweenExp.getAndExp(), oraBetweenExp);
        expTravel(oraBetweenExp.getBtwExp(), oraBetweenExp);
        expTravel(oraBetweenExp.getExp(), oraBetweenExp);
    }

    protected void inExpTravel(OraInExp oraInExp, AbsExp parentExp) {
        // A null part among the three is skipped by expTravel.
        expTravel(oraInExp.getExp(), oraInExp);
        expTravel(oraInExp.getGroupListExp(), oraInExp);
        expTravel(oraInExp.getSingleExp(), oraInExp);
    }

    protected void likeExpTravel(OraLikeExp oraLikeExp, AbsExp parentExp) {
        // Walks getExp, then getlExp.
        expTravel(oraLikeExp.getExp(), oraLikeExp);
        expTravel(oraLikeExp.getlExp(), oraLikeExp);
    }

    protected void caseExpTravel(OraCaseExp oraCaseExp, AbsExp parentExp) {
        // All WHEN expressions are walked before any THEN, not pair by pair, so visit order cannot
        // be used to match them; ELSE comes last.
        expTravel(oraCaseExp.getCaseExp(), oraCaseExp);
        expListTravel(oraCaseExp.getWhenExps(), oraCaseExp);
        expListTravel(oraCaseExp.getThenExps(), oraCaseExp);
        expTravel(oraCaseExp.getElseExp(), oraCaseExp);
    }

}

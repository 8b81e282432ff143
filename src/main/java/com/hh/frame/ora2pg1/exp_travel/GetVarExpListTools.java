package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.ora2pg1.util.CommonUtil;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.exp.OraAnalyticFunExp;
import com.hh.frame.parser.ora.exp.OraFunExp;
import com.hh.frame.parser.ora.exp.OraVarExp;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects copies of the row-level variables of an expression in visit order: not the arguments
 * of aggregates (SUM(sal) gives nothing, so HAVING SUM(sal) > 0 adds nothing to GROUP BY), not
 * the * of COUNT(*), not number and string literals. Being copies, they can be put into other
 * clauses (a select list, GROUP BY) and prefixed there without changing the expression. Variables
 * inside a subquery are not collected.
 */
public class GetVarExpListTools extends AllExpTravel {
    // For GROUP BY from select items: also skips constant words (SYSDATE, ROWNUM ...) and all
    // analytic functions.
    private boolean groupVarOnly;
    private List<OraVarExp> oraVarExpList;

    public GetVarExpListTools() {
    }

    public GetVarExpListTools(boolean groupVarOnly) {
        this.groupVarOnly = groupVarOnly;
    }

    public List<OraVarExp> getOraVarExpList(AbsExp exp) {
        oraVarExpList = new ArrayList<>();
        expTravel(exp);
        return oraVarExpList;
    }

    @Override
    protected void varExpTravel(OraVarExp exp, AbsExp parentExp) {
        String value = exp.getValue();
        if (!value.equals("*") && !value.endsWith(".*") && !value.startsWith("'") && !value.matches("[+-]?\\.?\\d.*")
                && !(groupVarOnly && CommonUtil.isContantsVarExp(exp))) {
            OraVarExp copy = new OraVarExp(value);
            copy.setPrior(exp.isPrior());
            oraVarExpList.add(copy);
        }
    }

    @Override
    protected void funExpTravel(OraFunExp exp, AbsExp parentExp) {
        if (!CommonUtil.isAggregationFun(exp.getName())) {
            super.funExpTravel(exp, parentExp);
        }
    }

    /**
     * Without OVER the function is an aggregate (DISTINCT, KEEP, WITHIN GROUP).
     */
    @Override
    protected void analyticFunExpTravel(OraAnalyticFunExp exp, AbsExp parentExp) {
        if (!groupVarOnly && exp.getOver() != null) {
            super.analyticFunExpTravel(exp, parentExp);
        }
    }
}

/*
 * Collects the analytic function expressions reachable through the base traversal, without
 * descending into a collected function's arguments.
 */
package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.exp.OraAnalyticFunExp;

import java.util.ArrayList;
import java.util.List;

public class GetOraAnalyticFunExpTools extends BaseExpTravel {
    /**
     * Created once per instance and never cleared, so a reused instance also returns the results
     * of all earlier calls.
     */
    private List<OraAnalyticFunExp> oraAnalyticFunExpList = new ArrayList<>();

    public List<OraAnalyticFunExp> getOraAnalyticFunExpList(AbsExp exp) {
        expTravel(exp);
        return oraAnalyticFunExpList;
    }

    @Override
    protected void analyticFunExpTravel(OraAnalyticFunExp oraAnalyticFunExp, AbsExp parentExp) {
        oraAnalyticFunExpList.add(oraAnalyticFunExp);
    }
}

/*
 * Walks a PostgreSQL expression tree depth first and passes each PgVarExp it reaches to
 * varExpTravel, which does nothing here, so subclasses override it to change variables in place.
 * expTravel picks a node's children by the first class that matches in its chain. A null
 * expression, a null list or a node of any other class ends that branch, since no instanceof test
 * matches it.
 */
package com.hh.frame.ora2pg1.pg_exp_travel;

import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.exp.AbsGroupListExp;
import com.hh.frame.parser.hh.exp.PgAnalyticFunExp;
import com.hh.frame.parser.hh.exp.PgArrayFunExp;
import com.hh.frame.parser.hh.exp.PgCalExp;
import com.hh.frame.parser.hh.exp.PgCaseExp;
import com.hh.frame.parser.hh.exp.PgCastExp;
import com.hh.frame.parser.hh.exp.PgCmpExp;
import com.hh.frame.parser.hh.exp.PgFunExp;
import com.hh.frame.parser.hh.exp.PgUnaryExp;
import com.hh.frame.parser.hh.exp.PgVarExp;
import com.hh.frame.parser.ora.exp.NullExp;

import java.util.List;

/**
 * Depth-first visitor over PostgreSQL expression trees, dispatching on the node class. It reaches
 * variables through function arguments, arithmetic, comparisons, CASE, lists, casts, unary
 * operators, IS NULL tests and array access. Other nodes are leaves.
 */
public class BasePgExpTravel {

    protected void expTravel(AbsExp exp) {
        if (exp instanceof PgVarExp) {
            varExpTravel((PgVarExp) exp);
        } else if (exp instanceof PgFunExp) {
            argumentsTravel(((PgFunExp) exp).getArguments());
        } else if (exp instanceof PgAnalyticFunExp) {
            // Only the arguments are walked, so variables in an OVER clause are not reached.
            argumentsTravel(((PgAnalyticFunExp) exp).getArguments());
        } else if (exp instanceof PgCalExp) {
            expListTravel(((PgCalExp) exp).getSubExps());
        } else if (exp instanceof AbsGroupListExp) {
            expListTravel(((AbsGroupListExp) exp).getSubExps());
        } else if (exp instanceof PgCmpExp) {
            expTravel(((PgCmpExp) exp).getlExp());
            expTravel(((PgCmpExp) exp).getrExp());
        } else if (exp instanceof PgCaseExp) {
            // The operand, every WHEN, every THEN and then ELSE are walked, and each of them may
            // be null.
            PgCaseExp caseExp = (PgCaseExp) exp;
            expTravel(caseExp.getCaseExp());
            expListTravel(caseExp.getWhenExps());
            expListTravel(caseExp.getThenExps());
            expTravel(caseExp.getElseExp());
        } else if (exp instanceof PgCastExp) {
            // Only the source is walked; the target type is not.
            expTravel(((PgCastExp) exp).getFromExp());
        } else if (exp instanceof PgUnaryExp) {
            expTravel(((PgUnaryExp) exp).getExp());
        } else if (exp instanceof NullExp) {
            expTravel(((NullExp) exp).getExp());
        } else if (exp instanceof PgArrayFunExp) {
            // Array access walks only the indexed function.
            expTravel(((PgArrayFunExp) exp).getFun());
        }
    }

    private void expListTravel(List<AbsExp> exps) {
        if (exps != null) {
            for (AbsExp exp : exps) {
                expTravel(exp);
            }
        }
    }

    private void argumentsTravel(List<Argument> arguments) {
        if (arguments != null) {
            for (Argument argument : arguments) {
                // Each argument's expression goes back through expTravel, so nesting has no fixed
                // depth.
                expTravel(argument.getExp());
            }
        }
    }

    /**
     * No parent is passed, so an override can change only the node itself and cannot replace it.
     */
    protected void varExpTravel(PgVarExp exp) {
    }
}

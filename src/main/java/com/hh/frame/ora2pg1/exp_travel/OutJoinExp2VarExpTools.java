/*
 * Walks a condition and, at each OutJoinExp reached, builds a new OraVarExp with the same value
 * and swaps it into the parent node that holds it. Comparison sides, LIKE operands and function
 * arguments are matched to the parent by reference. A parent of any other type leaves the node
 * unchanged.
 */
package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.exp.AbsGroupListExp;
import com.hh.frame.parser.ora.exp.OraCalExp;
import com.hh.frame.parser.ora.exp.OraCmpExp;
import com.hh.frame.parser.ora.exp.OraFunExp;
import com.hh.frame.parser.ora.exp.OraLikeExp;
import com.hh.frame.parser.ora.exp.OraVarExp;
import com.hh.frame.parser.ora.exp.OutJoinExp;

import java.util.Collections;

/**
 * Turns the (+) columns of a condition back into plain columns in place: d.id(+) becomes d.id.
 */
public class OutJoinExp2VarExpTools extends AllExpTravel {
    // The condition: the parent of a side that is itself a (+) column.
    private AbsExp rootExp;

    public OutJoinExp2VarExpTools(AbsExp rootExp) {
        this.rootExp = rootExp;
    }

    /**
     * exp is the condition itself or one of its sides.
     */
    public void outJoinExp2VarExp(AbsExp exp) {
        // A side is walked with rootExp as its parent, so a side that is itself a (+) column can
        // be found in rootExp and replaced there; the condition itself gets a null parent, since
        // nothing holds it.
        expTravel(exp, exp == rootExp ? null : rootExp);
    }

    @Override
    protected void outJoinExpTravel(OutJoinExp exp, AbsExp parentExp) {
        OraVarExp varExp = new OraVarExp(exp.getValue());
        if (parentExp instanceof OraCmpExp) {
            OraCmpExp cmpExp = (OraCmpExp) parentExp;
            if (cmpExp.getlExp() == exp) {
                cmpExp.setlExp(varExp);
            } else if (cmpExp.getrExp() == exp) {
                cmpExp.setrExp(varExp);
            }
        } else if (parentExp instanceof OraLikeExp) {
            OraLikeExp likeExp = (OraLikeExp) parentExp;
            if (likeExp.getExp() == exp) {
                likeExp.setExp(varExp);
            } else if (likeExp.getlExp() == exp) {
                likeExp.setlExp(varExp);
            }
        } else if (parentExp instanceof OraCalExp) {
            // replaceAll swaps every list entry that equals exp by equals, not only this one node.
            Collections.replaceAll(((OraCalExp) parentExp).getSubExps(), exp, varExp);
        } else if (parentExp instanceof AbsGroupListExp) {
            Collections.replaceAll(((AbsGroupListExp) parentExp).getSubExps(), exp, varExp);
        } else if (parentExp instanceof OraFunExp) {
            // Every argument holding this very node gets the new one.
            for (Argument argument : ((OraFunExp) parentExp).getArguments()) {
                if (argument.getExp() == exp) {
                    argument.setExp(varExp);
                }
            }
        }
    }
}

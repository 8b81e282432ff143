package com.hh.frame.ora2pg1.pg_exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.hh.exp.PgVarExp;

/**
 * Gives every variable of a PostgreSQL expression whose value equals oldValue, ignoring case, the
 * value newValue in place; a cast on it stays.
 */
public class ReplacePgVarExpValTools extends BasePgExpTravel {
    private String oldValue;
    private String newValue;

    public void replaceVarExpValue(AbsExp exp, String oldValue, String newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
        expTravel(exp);
    }

    @Override
    protected void varExpTravel(PgVarExp exp) {
        if (exp.getValue() != null && exp.getValue().equalsIgnoreCase(oldValue)) {
            exp.setValue(newValue);
        }
    }
}

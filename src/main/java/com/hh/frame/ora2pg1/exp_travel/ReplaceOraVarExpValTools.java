package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.exp.OraVarExp;

/**
 * Gives every variable whose value equals oldValue, ignoring case, the value newValue in place.
 * A null expression or a null newValue changes nothing.
 */
public class ReplaceOraVarExpValTools extends AllExpTravel {
    private String oldValue;
    private String newValue;

    public void replaceVarExpValue(AbsExp exp, String oldValue, String newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
        if (newValue != null) {
            expTravel(exp);
        }
    }

    @Override
    protected void varExpTravel(OraVarExp exp, AbsExp parentExp) {
        if (exp.getValue().equalsIgnoreCase(oldValue)) {
            exp.setValue(newValue);
        }
    }
}

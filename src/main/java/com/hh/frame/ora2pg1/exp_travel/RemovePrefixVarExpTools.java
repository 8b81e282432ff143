package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.exp.OraVarExp;

import org.apache.commons.lang3.StringUtils;

/**
 * Removes table prefixes from the columns of an Oracle expression in place: e.name becomes name.
 */
public class RemovePrefixVarExpTools extends AllExpTravel {
    // null removes any prefix.
    private String prefix;

    /**
     * Only columns whose prefix equals prefix, ignoring case, lose it.
     */
    public void removePrefixVarExp(AbsExp exp, String prefix) {
        this.prefix = prefix;
        expTravel(exp);
    }

    public void removeAllPrefixVarExp(AbsExp exp) {
        removePrefixVarExp(exp, null);
    }

    @Override
    protected void varExpTravel(OraVarExp exp, AbsExp parentExp) {
        if (exp.getValue().indexOf('.') != -1 && isColumn(exp)
                && (prefix == null || StringUtils.startsWithIgnoreCase(exp.getValue(), prefix + "."))) {
            setPrefix(exp, null);
        }
    }
}

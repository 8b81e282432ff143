package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.exp.OraVarExp;
import com.hh.frame.parser.ora.exp.OutJoinExp;

import java.util.List;

/**
 * Finds the table prefix of one side of an outer join condition: d for d.id(+) or to_char(d.id)(+).
 */
public class GetOutJoinExpPrifexTools extends AllExpTravel {
    // Only (+) columns count, so a side without (+) gives null.
    private boolean outJoinOnly;
    private List<String> dsNameList;
    private String prefix;

    public GetOutJoinExpPrifexTools() {
    }

    public GetOutJoinExpPrifexTools(boolean outJoinOnly) {
        this.outJoinOnly = outJoinOnly;
    }

    /**
     * The first prefix that dsNameList (upper-case table names and aliases) holds, or the first one
     * at all when the list is null; null when there is none.
     */
    public String getPrefix(List<String> dsNameList, AbsExp exp) {
        this.dsNameList = dsNameList;
        prefix = null;
        expTravel(exp);
        return prefix;
    }

    @Override
    protected void varExpTravel(OraVarExp exp, AbsExp parentExp) {
        if (!outJoinOnly) {
            found(exp.getValue());
        }
    }

    @Override
    protected void outJoinExpTravel(OutJoinExp exp, AbsExp parentExp) {
        found(exp.getValue());
    }

    private void found(String text) {
        String p = prefixOf(text);
        if (prefix == null && p != null && (dsNameList == null || dsNameList.contains(p.toUpperCase()))) {
            prefix = p;
        }
    }
}

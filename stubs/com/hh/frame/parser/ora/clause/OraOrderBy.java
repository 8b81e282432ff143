// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.clause;

import com.hh.frame.parser.base.sel.OrderBy;
import org.apache.commons.lang3.StringUtils;

public class OraOrderBy extends OrderBy {

    protected boolean siblings;

    public boolean isSiblings() {
        return siblings;
    }

    public void setSiblings(boolean siblings) {
        this.siblings = siblings;
    }

    @Override
    public String toString() {
        return siblings ? StringUtils.replaceOnce(super.toString(), "ORDER BY", "ORDER SIBLINGS BY") : super.toString();
    }
}

// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgRaiseStmt extends AbsStmt {

    protected String level;
    protected String format;
    protected List<AbsExp> paramList = new ArrayList<>();

    public void setLevel(String level) {
        this.level = level;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setParamList(List<AbsExp> paramList) {
        this.paramList = paramList;
    }

    @Override
    public String toString() {
        return words("RAISE", StringUtils.upperCase(level), format) + optList(", ", paramList);
    }
}

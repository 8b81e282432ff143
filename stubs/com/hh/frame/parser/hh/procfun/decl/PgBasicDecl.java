// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.procfun.decl;

import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.exp.AbsExp;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgBasicDecl extends AbsDecl {

    protected String dataType;
    protected boolean isConst;
    protected AbsExp defaultExp;
    protected boolean isNull;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setConst(boolean isConst) {
        this.isConst = isConst;
    }

    public void setDefaultExp(AbsExp defaultExp) {
        this.defaultExp = defaultExp;
    }

    public void setNull(boolean isNull) {
        this.isNull = isNull;
    }

    @Override
    public String toString() {
        return words(name, isConst ? "CONSTANT" : null, dataType, isNull ? "NOT NULL" : null, opt(":= ", defaultExp));
    }
}

// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.procfun.decl;

import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;

public class OraBasicDecl extends AbsDecl {

    protected String dataType;
    protected boolean isConst;
    protected AbsExp defaultExp;
    protected boolean isNull;

    public OraBasicDecl() {
        super("VARIABLE");
    }

    public String getDataType() {
        return dataType;
    }

    public boolean isConst() {
        return isConst;
    }

    public AbsExp getDefaultExp() {
        return defaultExp;
    }

    public boolean isNull() {
        return isNull;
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
        return PrintUtil.words(name, isConst ? "CONSTANT" : null, dataType, isNull ? "NOT NULL" : null, PrintUtil.opt(":= ", defaultExp));
    }
}

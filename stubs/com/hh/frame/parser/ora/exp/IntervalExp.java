// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.em.IntervalEnum;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class IntervalExp extends AbsExp {

    protected AbsExp exp;
    protected IntervalEnum fromScale;
    protected IntervalEnum toScale;

    public IntervalExp() {
        super(OraExpEnum.INTERVAL);
    }

    public AbsExp getExp() {
        return exp;
    }

    public IntervalEnum getFromScale() {
        return fromScale;
    }

    public IntervalEnum getToScale() {
        return toScale;
    }

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    public void setFromScale(IntervalEnum fromScale) {
        this.fromScale = fromScale;
    }

    public void setToScale(IntervalEnum toScale) {
        this.toScale = toScale;
    }

    @Override
    protected String toSql() {
        return PrintUtil.words("INTERVAL", exp, fromScale, PrintUtil.opt("TO ", toScale));
    }
}

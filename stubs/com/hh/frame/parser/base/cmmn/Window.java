// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.cmmn;

import com.hh.frame.parser.base.em.WindowEnum;
import com.hh.frame.parser.base.exp.AbsExp;

import static com.hh.frame.parser.base.PrintUtil.*;

public class Window {
    protected AbsExp bwtExp;
    protected AbsExp andExp;

    protected String unit;
    protected WindowEnum winType;
    protected WindowEnum bwtType;
    protected WindowEnum andType;

    public Window(String unit) {
        this.unit = unit;
    }

    public void setWinType(WindowEnum winType) {
        this.winType = winType;
    }

    public void setBwtType(WindowEnum bwtType) {
        this.bwtType = bwtType;
    }

    public void setAndType(WindowEnum andType) {
        this.andType = andType;
    }

    public void setBwtExp(AbsExp bwtExp) {
        this.bwtExp = bwtExp;
    }

    public AbsExp getAndExp() {
        return andExp;
    }

    public void setAndExp(AbsExp andExp) {
        this.andExp = andExp;
    }

    @Override
    public String toString() {
        return words(unit, winType == WindowEnum.BETWEEN
                ? words("BETWEEN", bound(bwtType, bwtExp), "AND", bound(andType, andExp)) : bound(winType, bwtExp));
    }

    private static String bound(WindowEnum type, AbsExp n) {
        return words(n, kw(type));
    }
}

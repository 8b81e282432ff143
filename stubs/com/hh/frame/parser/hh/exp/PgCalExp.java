// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

public class PgCalExp extends AbsExp {

    protected List<AbsExp> subExps = new ArrayList<>();
    protected List<String> symbols = new ArrayList<>();

    public void setSubExps(List<AbsExp> subExps) {
        this.subExps = subExps;
    }

    public void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }

    public void addSub(AbsExp exp) {
        this.subExps.add(exp);
    }

    public void addSymbol(String exp) {
        this.symbols.add(exp);
    }
}

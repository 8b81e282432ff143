// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraExpEnum;
import java.util.ArrayList;
import java.util.List;

public class OraCalExp extends AbsExp {

    protected List<AbsExp> subExps = new ArrayList<>();
    protected List<String> symbols = new ArrayList<>();

    public OraCalExp() {
        super(OraExpEnum.CAL);
    }

    public List<AbsExp> getSubExps() {
        return subExps;
    }

    public void setSubExps(List<AbsExp> subExps) {
        this.subExps = subExps;
    }

    public List<String> getSymbols() {
        return symbols;
    }

    public void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }

    public void addSymbol(String symbol) {
        this.symbols.add(symbol);
    }

    @Override
    protected String toSql() {
        StringBuilder sb = new StringBuilder(String.valueOf(subExps.get(0)));
        for (int i = 1; i < subExps.size(); i++) {
            sb.append(' ').append(symbols.get(i - 1)).append(' ').append(subExps.get(i));
        }
        return sb.toString();
    }
}

// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgCalExp extends AbsExp {

    protected List<AbsExp> subExps = new ArrayList<>();
    protected List<String> symbols = new ArrayList<>();

    public List<AbsExp> getSubExps() {
        return subExps;
    }

    public void setSubExps(List<AbsExp> subExps) {
        this.subExps = subExps;
    }

    public void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }

    public void addSub(AbsExp exp) {
        this.subExps.add(exp);
    }

    public void addSymbol(String symbol) {
        this.symbols.add(symbol);
    }

    @Override
    protected String toSql() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < subExps.size(); i++) {
            if (i > 0) {
                sb.append(' ').append(StringUtils.upperCase(StringUtils.trim(at(symbols, i - 1)))).append(' ');
            }
            sb.append(subExps.get(i));
        }
        return sb.toString();
    }
}

// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.create;

import java.math.BigDecimal;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgCreateSeq extends PgCreate {

    protected String name;
    protected BigDecimal maxValue;
    protected BigDecimal minValue;
    protected BigDecimal start;
    protected BigDecimal increment;
    protected Boolean cycle;
    protected BigDecimal cache;

    public void setName(String name) {
        this.name = name;
    }

    public void setMaxValue(BigDecimal maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(BigDecimal minValue) {
        this.minValue = minValue;
    }

    public void setStart(BigDecimal start) {
        this.start = start;
    }

    public void setIncrement(BigDecimal increment) {
        this.increment = increment;
    }

    public void setCycle(Boolean cycle) {
        this.cycle = cycle;
    }

    public void setCache(BigDecimal cache) {
        this.cache = cache;
    }

    @Override
    public String toString() {
        return words("CREATE SEQUENCE", name, opt("INCREMENT BY ", plain(increment)), opt("MINVALUE ", plain(minValue)),
                opt("MAXVALUE ", plain(maxValue)), opt("START WITH ", plain(start)), opt("CACHE ", plain(cache)),
                cycle == null ? null : cycle ? "CYCLE" : "NO CYCLE");
    }

    private static String plain(BigDecimal value) {
        return value == null ? null : value.toPlainString();
    }
}

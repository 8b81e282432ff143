// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

import com.hh.frame.parser.base.create.AbsCreate;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.em.OraCreateEnum;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import java.math.BigDecimal;

public class OraCreateSeq extends AbsCreate {

    protected String name;
    protected BigDecimal maxValue;
    protected BigDecimal minValue;
    protected BigDecimal start;
    protected BigDecimal increment;
    protected Boolean cycle;
    protected BigDecimal cache;

    public OraCreateSeq() {
        super(OraStmtEnum.CREATE, OraCreateEnum.SEQUENCE);
    }

    public String getName() {
        return name;
    }

    public BigDecimal getMaxValue() {
        return maxValue;
    }

    public BigDecimal getMinValue() {
        return minValue;
    }

    public BigDecimal getStart() {
        return start;
    }

    public BigDecimal getIncrement() {
        return increment;
    }

    public Boolean getCycle() {
        return cycle;
    }

    public BigDecimal getCache() {
        return cache;
    }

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
        return PrintUtil.words("CREATE SEQUENCE", name, PrintUtil.opt("INCREMENT BY ", increment), PrintUtil.opt("START WITH ", start),
                PrintUtil.opt("MAXVALUE ", maxValue), PrintUtil.opt("MINVALUE ", minValue), cycle == null ? null : cycle ? "CYCLE" : "NOCYCLE",
                PrintUtil.opt("CACHE ", cache));
    }
}

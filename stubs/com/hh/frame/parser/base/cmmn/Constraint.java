// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.cmmn;

import com.hh.frame.parser.base.em.ConstraintEnum;
import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class Constraint {

    protected List<String> refCols = new ArrayList<>();
    protected ConstraintEnum conType;
    protected String onDelType;
    protected String fTab;
    protected String name;
    protected List<String> fCols = new ArrayList<>();
    protected AbsExp checkExp;
    protected Boolean initDefer;
    protected Boolean defer;

    public List<String> getRefCols() {
        return refCols;
    }

    public ConstraintEnum getConType() {
        return conType;
    }

    public void setConType(ConstraintEnum conType) {
        this.conType = conType;
    }

    public void setOnDelType(String onDelType) {
        this.onDelType = onDelType;
    }

    public void setfTab(String fTab) {
        this.fTab = fTab;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRefCols(List<String> refCols) {
        this.refCols = refCols;
    }

    public void setfCols(List<String> fCols) {
        this.fCols = fCols;
    }

    public void setCheckExp(AbsExp checkExp) {
        this.checkExp = checkExp;
    }

    public void setInitDefer(Boolean initDefer) {
        this.initDefer = initDefer;
    }

    public void setDefer(Boolean defer) {
        this.defer = defer;
    }

    public String getName() {
        return name;
    }

    public String getOnDelType() {
        return onDelType;
    }

    public String getfTab() {
        return fTab;
    }

    public List<String> getfCols() {
        return fCols;
    }

    public AbsExp getCheckExp() {
        return checkExp;
    }

    public Boolean getInitDefer() {
        return initDefer;
    }

    public Boolean getDefer() {
        return defer;
    }

    @Override
    public String toString() {
        boolean check = conType == ConstraintEnum.CHECK;
        String cols = " (" + join(refCols) + ")";
        String body = check ? "CHECK " + paren(checkExp)
                : conType == ConstraintEnum.FOREIGN ? "FOREIGN KEY" + cols + " REFERENCES " + words(fTab, parenList(fCols), opt("ON DELETE ", onDelType))
                : (conType == ConstraintEnum.PRIMARY ? "PRIMARY KEY" : "UNIQUE") + cols;
        // PostgreSQL rejects DEFERRABLE on CHECK constraints.
        return words(opt("CONSTRAINT ", name), body, check || defer == null ? null : defer ? "DEFERRABLE" : "NOT DEFERRABLE",
                check || initDefer == null ? null : initDefer ? "INITIALLY DEFERRED" : "INITIALLY IMMEDIATE");
    }
}

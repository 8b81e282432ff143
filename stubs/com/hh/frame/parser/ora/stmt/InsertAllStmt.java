// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import java.util.ArrayList;
import java.util.List;

public class InsertAllStmt extends AbsStmt {

    protected OraSelStmt sel;
    protected List<InsertAllStmt.MultiInto> mIntoList = new ArrayList<>();
    protected boolean first;

    public InsertAllStmt() {
        super(OraStmtEnum.INSERT_ALL);
    }

    public OraSelStmt getSel() {
        return sel;
    }

    public List<InsertAllStmt.MultiInto> getmIntoList() {
        return mIntoList;
    }

    public boolean isFirst() {
        return first;
    }

    public void setSel(OraSelStmt sel) {
        this.sel = sel;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(first ? "INSERT FIRST" : "INSERT ALL");
        MultiInto prev = null;
        for (MultiInto into : mIntoList) {
            // Several INTO clauses under one WHEN share its condition object.
            if (into.whenExp != null && (prev == null || prev.whenExp != into.whenExp)) {
                sb.append(" WHEN ").append(into.whenExp).append(" THEN");
            } else if (into.esle && (prev == null || !prev.esle)) {
                sb.append(" ELSE");
            }
            sb.append(' ').append(into);
            prev = into;
        }
        return sb.append(' ').append(sel).toString();
    }

    public static class MultiInto {
        protected AbsExp whenExp;
        protected boolean esle;
        protected AbsExp valueExp;
        protected String tabName;
        protected List<String> cols = new ArrayList<>();

        public AbsExp getWhenExp() {
            return whenExp;
        }

        public boolean isEsle() {
            return esle;
        }

        public AbsExp getValueExp() {
            return valueExp;
        }

        public String getTabName() {
            return tabName;
        }

        public List<String> getCols() {
            return cols;
        }

        public void setWhenExp(AbsExp whenExp) {
            this.whenExp = whenExp;
        }

        public void setEsle(boolean esle) {
            this.esle = esle;
        }

        public void setValueExp(AbsExp valueExp) {
            this.valueExp = valueExp;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public void setCols(List<String> cols) {
            this.cols = cols;
        }

        @Override
        public String toString() {
            return PrintUtil.words("INTO", tabName, PrintUtil.parenList(cols), PrintUtil.opt("VALUES ", valueExp));
        }
    }
}

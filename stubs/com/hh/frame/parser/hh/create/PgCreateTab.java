// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.create;

import com.hh.frame.parser.base.cmmn.Constraint;
import com.hh.frame.parser.base.em.PartitionType;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.hh.exp.PgGroupListExp;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgCreateTab extends PgCreate {

    protected String name;
    protected List<Constraint> cons = new ArrayList<>();
    protected PartitionType pType;
    protected String tabSpace;
    protected List<AbsExp> dValues = new ArrayList<>();
    protected List<String> dataNames = new ArrayList<>();
    protected PgGroupListExp parExp;
    protected List<String> dataTypes = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public List<Constraint> getCons() {
        return cons;
    }

    public void setpType(PartitionType pType) {
        this.pType = pType;
    }

    public String getTabSpace() {
        return tabSpace;
    }

    public void setTabSpace(String tabSpace) {
        this.tabSpace = tabSpace;
    }

    public List<AbsExp> getdValues() {
        return dValues;
    }

    public List<String> getDataNames() {
        return dataNames;
    }

    public void setParExp(PgGroupListExp parExp) {
        this.parExp = parExp;
    }

    public void addName(String name) {
        this.dataNames.add(name);
    }

    public void addType(String type) {
        this.dataTypes.add(type);
    }

    public void addValue(AbsExp exp) {
        this.dValues.add(exp);
    }

    public void addCons(Constraint cons) {
        this.cons.add(cons);
    }

    @Override
    public String toString() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < dataNames.size(); i++) {
            list.add(words(dataNames.get(i), at(dataTypes, i), opt("DEFAULT ", at(dValues, i))));
        }
        list.addAll(cons);
        return words("CREATE TABLE", name, "(" + join(list) + ")", pType == null || parExp == null ? null : "PARTITION BY " + pType + " " + parExp,
                opt("TABLESPACE ", tabSpace));
    }
}

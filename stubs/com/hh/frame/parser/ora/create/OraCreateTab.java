// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

import com.hh.frame.parser.base.cmmn.Constraint;
import com.hh.frame.parser.base.create.AbsCreate;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.create.partition.PartitionBy;
import com.hh.frame.parser.ora.em.OraCreateEnum;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class OraCreateTab extends AbsCreate {

    protected String name;
    protected PartitionBy parBy;
    protected String tableOfType;
    protected List<String> dataNames = new ArrayList<>();
    protected List<String> dataTypes = new ArrayList<>();
    protected List<AbsExp> dValues = new ArrayList<>();
    protected List<Constraint> cons = new ArrayList<>();
    protected List<String> nestedStores = new ArrayList<>();

    public OraCreateTab() {
        super(OraStmtEnum.CREATE, OraCreateEnum.TAB);
    }

    public String getName() {
        return name;
    }

    public PartitionBy getParBy() {
        return parBy;
    }

    public String getTableOfType() {
        return tableOfType;
    }

    public void setTableOfType(String tableOfType) {
        this.tableOfType = tableOfType;
    }

    public List<String> getDataNames() {
        return dataNames;
    }

    public void setDataNames(List<String> dataNames) {
        this.dataNames = dataNames;
    }

    public List<String> getDataTypes() {
        return dataTypes;
    }

    public void setDataTypes(List<String> dataTypes) {
        this.dataTypes = dataTypes;
    }

    public List<AbsExp> getdValues() {
        return dValues;
    }

    public List<Constraint> getCons() {
        return cons;
    }

    public List<String> getNestedStores() {
        return nestedStores;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParBy(PartitionBy parBy) {
        this.parBy = parBy;
    }

    public void setCons(List<Constraint> cons) {
        this.cons = cons;
    }

    @Override
    public String toString() {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < dataNames.size(); i++) {
            // DEFAULT goes before a trailing NOT NULL / NULL of the type text.
            String type = dataTypes.get(i);
            String bare = type.replaceFirst("(?i)( NOT)? NULL$", "");
            items.add(dataNames.get(i) + " " + bare + PrintUtil.opt(" DEFAULT ", dValues.get(i)) + type.substring(bare.length()));
        }
        items.addAll(cons);
        return PrintUtil.words("CREATE TABLE", name, PrintUtil.opt("OF ", tableOfType), PrintUtil.parenList(items),
                nestedStores.isEmpty() ? null : "NESTED TABLE " + StringUtils.join(nestedStores, " NESTED TABLE "), parBy);
    }
}

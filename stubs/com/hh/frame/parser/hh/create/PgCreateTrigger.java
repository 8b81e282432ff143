// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.create;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.hh.em.PgTriggerEventEnum;
import com.hh.frame.parser.hh.em.PgTriggerTypeEnum;
import com.hh.frame.parser.hh.exp.PgFunExp;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgCreateTrigger extends PgCreate {

    protected AbsExp condition;
    protected boolean forEach;
    protected String tableName;
    protected String forType;
    protected String executetType;
    protected String name;
    protected PgTriggerTypeEnum pgTriggerTypeEnum;
    protected List<PgTriggerEventEnum> pgTriggerEvents = new ArrayList<>();
    protected List<String> updateColNames = new ArrayList<>();
    protected PgFunExp pgFunExp;

    public void setCondition(AbsExp condition) {
        this.condition = condition;
    }

    public void setForEach(boolean forEach) {
        this.forEach = forEach;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setForType(String forType) {
        this.forType = forType;
    }

    public void setExecutetType(String executetType) {
        this.executetType = executetType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPgTriggerTypeEnum(PgTriggerTypeEnum pgTriggerTypeEnum) {
        this.pgTriggerTypeEnum = pgTriggerTypeEnum;
    }

    public void setPgTriggerEvents(List<PgTriggerEventEnum> pgTriggerEvents) {
        this.pgTriggerEvents = pgTriggerEvents;
    }

    public void setUpdateColNames(List<String> updateColNames) {
        this.updateColNames = updateColNames;
    }

    public void setPgFunExp(PgFunExp pgFunExp) {
        this.pgFunExp = pgFunExp;
    }

    @Override
    public String toString() {
        List<String> events = new ArrayList<>();
        for (PgTriggerEventEnum event : pgTriggerEvents) {
            events.add(event.name() + (event == PgTriggerEventEnum.UPDATE ? opt(" OF ", join(updateColNames)) : ""));
        }
        return words("CREATE TRIGGER", name, kw(pgTriggerTypeEnum), StringUtils.join(events, " OR "), "ON", tableName,
                forEach ? "FOR EACH " + StringUtils.defaultIfBlank(forType, "ROW") : null, opt("WHEN ", paren(condition)),
                "EXECUTE " + StringUtils.defaultIfBlank(executetType, "FUNCTION"), pgFunExp);
    }
}

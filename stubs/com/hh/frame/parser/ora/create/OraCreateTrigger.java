// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.create.AbsCreate;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.OraSql;
import com.hh.frame.parser.ora.clause.Referencing;
import com.hh.frame.parser.ora.em.OraCreateEnum;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import com.hh.frame.parser.ora.em.OraTriggerType;
import com.hh.frame.parser.ora.em.TriggerAction;
import com.hh.frame.parser.ora.stmt.OraBeginStmt;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class OraCreateTrigger extends AbsCreate {

    protected String name;
    protected String tabName;
    protected AbsExp whenExp;
    protected OraTriggerType eventType;
    protected List<TriggerAction> actions = new ArrayList<>();
    protected List<String> updateObjs;
    protected Referencing referencing;
    protected List<AbsDecl> decls;
    protected OraBeginStmt beginBlock;
    protected boolean forEach = true;

    public OraCreateTrigger() {
        super(OraStmtEnum.CREATE, OraCreateEnum.TRIGGER);
    }

    public String getName() {
        return name;
    }

    public String getTabName() {
        return tabName;
    }

    public AbsExp getWhenExp() {
        return whenExp;
    }

    public OraTriggerType getEventType() {
        return eventType;
    }

    public List<TriggerAction> getActions() {
        return actions;
    }

    public List<String> getUpdateObjs() {
        return updateObjs;
    }

    public Referencing getReferencing() {
        return referencing;
    }

    public List<AbsDecl> getDecls() {
        return decls;
    }

    public OraBeginStmt getBeginBlock() {
        return beginBlock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setWhenExp(AbsExp whenExp) {
        this.whenExp = whenExp;
    }

    public void setEventType(OraTriggerType eventType) {
        this.eventType = eventType;
    }

    public void setUpdateObjs(List<String> updateObjs) {
        this.updateObjs = updateObjs;
    }

    public void setReferencing(Referencing referencing) {
        this.referencing = referencing;
    }

    public void setDecls(List<AbsDecl> decls) {
        this.decls = decls;
    }

    public void setBeginBlock(OraBeginStmt beginBlock) {
        this.beginBlock = beginBlock;
    }

    public void setForEach(boolean forEach) {
        this.forEach = forEach;
    }

    @Override
    public String toString() {
        List<String> events = new ArrayList<>();
        for (TriggerAction action : actions) {
            events.add(action + (action == TriggerAction.UPDATE ? PrintUtil.optList(" OF ", updateObjs) : ""));
        }
        return PrintUtil.words("CREATE TRIGGER", name, eventType.name().replace('_', ' '), StringUtils.join(events, " OR "), "ON", tabName, referencing,
                forEach ? "FOR EACH ROW" : null, whenExp == null ? null : "WHEN " + OraSql.paren(whenExp))
                + "\n" + (decls == null ? "" : "DECLARE\n" + OraSql.lines(decls)) + beginBlock;
    }
}

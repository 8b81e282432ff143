// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.create.AbsCreate;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.clause.Referencing;
import com.hh.frame.parser.ora.em.OraCreateEnum;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import com.hh.frame.parser.ora.em.OraTriggerType;
import com.hh.frame.parser.ora.em.TriggerAction;
import com.hh.frame.parser.ora.stmt.OraBeginStmt;
import java.util.ArrayList;
import java.util.List;

public class OraCreateTrigger extends AbsCreate {

    protected String name;
    protected String tabName;
    protected AbsExp whenExp;
    protected OraTriggerType eventType;
    protected List<TriggerAction> actions = new ArrayList<>();
    protected List<String> updateObjs = new ArrayList<>();
    protected Referencing referencing;
    protected List<AbsDecl> decls = new ArrayList<>();
    protected OraBeginStmt beginBlock;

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

    public void setActions(List<TriggerAction> actions) {
        this.actions = actions;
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
}

// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.alter;

public class AlterTabRename extends AbsAlterTabAction {

    protected String newName;
    protected String objName;
    protected String oldName;

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    @Override
    public String toString() {
        boolean tab = objName == null || "TABLE".equalsIgnoreCase(objName);
        return "RENAME " + (tab ? "" : objName.toUpperCase() + " " + oldName + " ") + "TO " + newName;
    }
}

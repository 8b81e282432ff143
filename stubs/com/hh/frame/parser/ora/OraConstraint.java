// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora;

import com.hh.frame.parser.base.cmmn.Constraint;

public class OraConstraint extends Constraint {

    protected Object rely;
    protected Object validate;
    protected Boolean disable;

    public Object getRely() {
        return rely;
    }

    public Object getValidate() {
        return validate;
    }

    public Boolean isDisable() {
        return disable;
    }

    public void setRely(Object rely) {
        this.rely = rely;
    }

    public void setValidate(Object validate) {
        this.validate = validate;
    }

    public void setDisable(Boolean disable) {
        this.disable = disable;
    }
}

// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora;

import com.hh.frame.parser.base.cmmn.Constraint;

public class OraConstraint extends Constraint {

    protected Boolean rely;
    protected Boolean validate;
    protected Boolean disable;

    public Boolean getRely() {
        return rely;
    }

    public Boolean getValidate() {
        return validate;
    }

    public Boolean isDisable() {
        return disable;
    }

    public void setRely(Boolean rely) {
        this.rely = rely;
    }

    public void setValidate(Boolean validate) {
        this.validate = validate;
    }

    public void setDisable(Boolean disable) {
        this.disable = disable;
    }
}

// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.procfun.decl;

import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.ora.create.Varray;

public class TypeVarrayDecl extends AbsDecl {

    protected Varray varray;

    public TypeVarrayDecl() {
        super("TYPE IS VARRAY");
    }

    public Varray getVarray() {
        return varray;
    }

    public void setVarray(Varray varray) {
        this.varray = varray;
    }

    @Override
    public String toString() {
        return "TYPE " + name + " IS " + varray;
    }
}

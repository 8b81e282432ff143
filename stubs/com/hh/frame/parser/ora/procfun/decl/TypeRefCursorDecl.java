// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.procfun.decl;

import com.hh.frame.parser.base.AbsDecl;

public class TypeRefCursorDecl extends AbsDecl {

    public TypeRefCursorDecl() {
        super("TYPE IS REF CURSOR");
    }

    @Override
    public String toString() {
        return "TYPE " + name + " IS REF CURSOR";
    }
}

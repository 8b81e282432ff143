// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.procfun.decl;

import com.hh.frame.parser.base.AbsDecl;

public class ExptDecl extends AbsDecl {

    public ExptDecl() {
        super("EXCEPTION");
    }

    @Override
    public String toString() {
        return name + " EXCEPTION";
    }
}

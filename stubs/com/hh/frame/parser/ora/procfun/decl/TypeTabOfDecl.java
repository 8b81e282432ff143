// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.procfun.decl;

import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.ora.create.TableOf;

public class TypeTabOfDecl extends AbsDecl {

    protected TableOf tabOf;

    public TypeTabOfDecl() {
        super("TYPE IS TABLE OF");
    }

    public TableOf getTabOf() {
        return tabOf;
    }

    public void setTabOf(TableOf tabOf) {
        this.tabOf = tabOf;
    }

    @Override
    public String toString() {
        return "TYPE " + name + " IS " + tabOf;
    }
}

// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base;

/**
 * A declaration of a block, package or type. getType() names its kind as Oracle writes it (for
 * example EXCEPTION); toString() prints the declaration without its trailing ";".
 */
public abstract class AbsDecl {
    private final String type;
    protected String name;

    protected AbsDecl() {
        this(null);
    }

    protected AbsDecl(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

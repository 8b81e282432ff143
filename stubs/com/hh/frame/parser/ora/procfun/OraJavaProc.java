// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.procfun;

public class OraJavaProc extends OraProc {
    protected String javaName;

    public void setJavaName(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public String toString() {
        return getDef() + " AS LANGUAGE JAVA NAME " + javaName;
    }
}

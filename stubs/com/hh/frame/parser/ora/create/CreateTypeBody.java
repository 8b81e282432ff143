// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

import com.hh.frame.parser.base.create.AbsCreate;
import com.hh.frame.parser.ora.em.OraCreateEnum;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import com.hh.frame.parser.ora.procfun.OraFun;
import java.util.ArrayList;
import java.util.List;

public class CreateTypeBody extends AbsCreate {

    protected String name;
    protected String prop;
    protected List<OraFun> funs = new ArrayList<>();
    protected List<String> funTypes = new ArrayList<>();

    public CreateTypeBody() {
        super(OraStmtEnum.CREATE, OraCreateEnum.TYPE_BODY);
    }

    public String getName() {
        return name;
    }

    public String getProp() {
        return prop;
    }

    public List<OraFun> getFuns() {
        return funs;
    }

    public List<String> getFunTypes() {
        return funTypes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CREATE TYPE BODY ").append(name).append(" IS\n");
        for (int i = 0; i < funs.size(); i++) {
            sb.append(funTypes.get(i)).append(' ').append(funs.get(i)).append(";\n");
        }
        return sb.append("END").toString();
    }
}

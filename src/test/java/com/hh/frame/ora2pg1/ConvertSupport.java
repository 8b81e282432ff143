package com.hh.frame.ora2pg1;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.parser.AbsStmt;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.junit.After;

/**
 * Converts Oracle text the way a caller does (Example.convert) and gives the PostgreSQL text:
 * each statement followed by ";" and a line break, generated names written as gen#.
 */
public abstract class ConvertSupport {
    protected static final String TABLES = "CREATE TABLE dept (id NUMBER(10) PRIMARY KEY, dname VARCHAR2(30), loc VARCHAR2(20));\n"
            + "CREATE TABLE emp (id NUMBER(10) PRIMARY KEY, name VARCHAR2(50) NOT NULL, sal NUMBER(10,2) DEFAULT 0, "
            + "hired DATE DEFAULT SYSDATE, dept_id NUMBER);\n";

    protected final List<ConverBean> messages = new ArrayList<>();

    @After
    public void resetTarget() {
        Ora2PgVar.CURR_DB = DBTypeEnum.pgsql;
    }

    protected String convert(String oraSql) throws Exception {
        messages.clear();
        StringBuilder sb = new StringBuilder();
        for (AbsStmt stmt : Example.convert(oraSql, messages)) {
            sb.append(stmt).append(";\n");
        }
        return sb.toString().replaceAll("gen\\d+", "gen#");
    }

    /**
     * The text of sql alone, converted after the statements of setup, whose definitions fill the
     * caches.
     */
    protected String convert(String setup, String sql) throws Exception {
        String before = convert(setup);
        return StringUtils.removeStart(convert(setup + "\n" + sql), before);
    }

    protected String messages() {
        return StringUtils.join(messages, "\n");
    }
}

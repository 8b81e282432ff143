// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora;

import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.cmmn.Record;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.procfun.decl.ParamBean;
import com.hh.frame.parser.ora.exp.OraGroupListExp;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

/**
 * Text helpers shared by the Oracle nodes' printers.
 */
public class OraSql {

    /** A condition that Oracle wants in parentheses (MERGE ON, trigger WHEN, INTERVAL). */
    public static String paren(AbsExp exp) {
        return exp instanceof OraGroupListExp ? exp.toString() : "(" + exp + ")";
    }

    /** Every item followed by ";" and a line break. */
    public static String lines(List<?> items) {
        return items == null || items.isEmpty() ? "" : StringUtils.join(items, ";\n") + ";\n";
    }

    /** Call arguments without the parentheses: a, b => c. */
    public static String args(List<Argument> args) {
        List<String> list = new ArrayList<>();
        for (Argument arg : args) {
            list.add((arg.getVar() == null ? "" : arg.getVar() + " => ") + arg.getExp());
        }
        return StringUtils.join(list, ", ");
    }

    /** Declared parameters as Oracle writes them: (a IN NUMBER DEFAULT 1, b IN OUT DATE). */
    public static String params(List<ParamBean> params) {
        if (params == null) {
            return "";
        }
        List<String> list = new ArrayList<>();
        for (ParamBean p : params) {
            String mode = "INOUT".equalsIgnoreCase(p.getParamType()) ? "IN OUT" : p.getParamType();
            list.add(PrintUtil.words(p.getName(), mode, p.getType(), PrintUtil.opt("DEFAULT ", p.getdExp())));
        }
        return "(" + StringUtils.join(list, ", ") + ")";
    }

    /** The attributes of a record or object type: a NUMBER, b DATE. */
    public static String fields(Record record) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < record.getNames().size(); i++) {
            list.add(record.getNames().get(i) + " " + record.getDataTypes().get(i));
        }
        return StringUtils.join(list, ", ");
    }
}

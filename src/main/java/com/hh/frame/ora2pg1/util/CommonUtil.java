package com.hh.frame.ora2pg1.util;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.hh.exp.PgArrayFunExp;
import com.hh.frame.parser.hh.exp.PgCalExp;
import com.hh.frame.parser.hh.exp.PgCmpExp;
import com.hh.frame.parser.hh.exp.PgFunExp;
import com.hh.frame.parser.hh.exp.PgReturnNullExp;
import com.hh.frame.parser.hh.exp.PgVarExp;
import com.hh.frame.parser.hh.procfun.decl.PgBasicDecl;
import com.hh.frame.parser.hh.stmt.PgAssignStmt;
import com.hh.frame.parser.hh.stmt.PgIfStmt;
import com.hh.frame.parser.hh.stmt.PgRaiseStmt;
import com.hh.frame.parser.ora.exp.OraVarExp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builders of PostgreSQL nodes and tests on Oracle and PostgreSQL expressions.
 */
public class CommonUtil {
    private static final Pattern NUMBER = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");
    // A bind marker :1 or :name not preceded by a word character or a colon (so '12:30' and ::type stay).
    private static final Pattern BIND = Pattern.compile("(?<![\\w:]):\\w+");
    // Words that stand for a value, not for a column or variable.
    private static final Set<String> CONSTANT_WORDS = new HashSet<String>(Arrays.asList("NULL", "TRUE", "FALSE",
            "SYSDATE", "SYSTIMESTAMP", "CURRENT_DATE", "CURRENT_TIMESTAMP", "LOCALTIMESTAMP", "NEXTVAL", "CURRVAL",
            "ROWNUM", "USER"));
    private static final Set<String> AGGREGATION_FUNS = new HashSet<String>(Arrays.asList("COUNT", "SUM", "AVG", "MAX",
            "MIN", "LISTAGG", "WM_CONCAT", "STRING_AGG", "ARRAY_AGG", "XMLAGG", "COLLECT", "MEDIAN", "STDDEV",
            "STDDEV_POP", "STDDEV_SAMP", "VARIANCE", "VAR_POP", "VAR_SAMP", "CORR", "COVAR_POP", "COVAR_SAMP"));

    static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text.trim()).matches();
    }

    /**
     * A PgVarExp or OraVarExp whose value is a constant (see isContants).
     */
    public static boolean isContantsVarExp(AbsExp exp) {
        if (exp instanceof PgVarExp) {
            return isContants(((PgVarExp) exp).getValue());
        }
        return exp instanceof OraVarExp && isContants(((OraVarExp) exp).getValue());
    }

    /**
     * A quoted literal ('a', N'a', q'[a]', $$a$$), a number, or a word standing for a value
     * (NULL, TRUE, FALSE, SYSDATE, NEXTVAL, ROWNUM ...).
     */
    public static boolean isContants(String text) {
        if (text == null) {
            return false;
        }
        String t = text.trim();
        return t.matches("(?is)n?'([^']|'')*'|q'.*'|\\$\\$.*\\$\\$") || isNumber(t) || CONSTANT_WORDS.contains(t.toUpperCase());
    }

    /**
     * Replaces the bind markers of dynamic SQL text by $1, $2 ... in the order they appear, as
     * Oracle binds the USING values by position: 'insert into t values(:1, :b)' gives
     * 'insert into t values($1, $2)'. Quoted text inside the statement ('' in a '...' literal, '
     * in a $$...$$ one) stays as it is.
     */
    public static String colonNum2$Num(String sql) {
        int open = sql.length() > 3 && sql.startsWith("$$") ? 2 : sql.length() > 1 && sql.startsWith("'") ? 1 : 0;
        String quote = open == 2 ? "'" : "''";
        String[] parts = sql.substring(open, sql.length() - open).split(quote, -1);
        int n = 0;
        for (int i = 0; i < parts.length; i += 2) {
            Matcher m = BIND.matcher(parts[i]);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(sb, Matcher.quoteReplacement("$" + (++n)));
            }
            m.appendTail(sb);
            parts[i] = sb.toString();
        }
        return sql.substring(0, open) + String.join(quote, parts) + sql.substring(sql.length() - open);
    }

    public static PgBasicDecl genPgBasicDecl(String name, String pgType) {
        PgBasicDecl decl = new PgBasicDecl();
        decl.setName(name);
        decl.setDataType(pgType);
        return decl;
    }

    /**
     * DBMS_OUTPUT.PUT_LINE(a[, b ...]) as RAISE NOTICE '%', a; several texts are joined with
     * concat(), which like Oracle's || treats NULL as ''.
     */
    public static AbsStmt toPgPrintLine(AbsExp... exps) {
        PgRaiseStmt raiseStmt = new PgRaiseStmt();
        raiseStmt.setLevel("NOTICE");
        if (exps.length == 0) {
            raiseStmt.setFormat("''");
            return raiseStmt;
        }
        raiseStmt.setFormat("'%'");
        List<AbsExp> params = new ArrayList<AbsExp>();
        params.add(exps.length == 1 ? exps[0] : genPgFunExpByExps("concat", exps));
        raiseStmt.setParamList(params);
        return raiseStmt;
    }

    /**
     * IF v = '' THEN v := NULL; END IF; (Oracle treats '' as NULL).
     */
    public static PgIfStmt genIsNullPgIfStmt(String varName) {
        PgIfStmt ifStmt = new PgIfStmt();
        PgCmpExp cmpExp = new PgCmpExp();
        cmpExp.setlExp(new PgVarExp(varName));
        cmpExp.setCmpOpr("=");
        cmpExp.setrExp(new PgVarExp("''"));
        ifStmt.getExps().add(cmpExp);
        ifStmt.setNotList(new ArrayList<Boolean>(Arrays.asList(false)));
        PgAssignStmt assignStmt = new PgAssignStmt();
        assignStmt.setNameExp(new PgVarExp(varName));
        assignStmt.setValueExp(new PgReturnNullExp());
        List<List<AbsStmt>> stmtsList = new ArrayList<List<AbsStmt>>();
        stmtsList.add(new ArrayList<AbsStmt>(Arrays.asList(assignStmt)));
        ifStmt.setStmtsList(stmtsList);
        return ifStmt;
    }

    /**
     * Each argument is raw SQL text, wrapped in a PgVarExp.
     */
    public static PgFunExp genPgFunExp(String name, String... args) {
        AbsExp[] exps = new AbsExp[args.length];
        for (int i = 0; i < args.length; i++) {
            exps[i] = new PgVarExp(args[i]);
        }
        return genPgFunExpByExps(name, exps);
    }

    public static PgCalExp genPgCalExp(AbsExp lExp, AbsExp rExp, String symbol) {
        PgCalExp calExp = new PgCalExp();
        calExp.addSub(lExp);
        calExp.addSymbol(symbol);
        calExp.addSub(rExp);
        return calExp;
    }

    public static PgFunExp genPgFunExpByExps(String name, AbsExp... exps) {
        PgFunExp funExp = new PgFunExp();
        funExp.setName(name);
        for (AbsExp exp : exps) {
            Argument argument = new Argument();
            argument.setExp(exp);
            funExp.addArgument(argument);
        }
        return funExp;
    }

    /**
     * arrName[exps] with an optional action, e.g. ("array", null, x) for array[x].
     */
    public static PgArrayFunExp genPgArrFunExpByArr(String arrName, String action, AbsExp... exps) {
        PgArrayFunExp arrayFunExp = new PgArrayFunExp();
        arrayFunExp.setFun(new PgVarExp(arrName));
        arrayFunExp.setAction(action);
        arrayFunExp.setPosOrValueExps(new ArrayList<AbsExp>(Arrays.asList(exps)));
        return arrayFunExp;
    }

    public static boolean isAggregationFun(String funName) {
        return funName != null && AGGREGATION_FUNS.contains(funName.trim().toUpperCase());
    }
}

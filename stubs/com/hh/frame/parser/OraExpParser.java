// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser;

import static com.hh.frame.parser.OraLexer.*;

import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.cmmn.Values;
import com.hh.frame.parser.base.cmmn.Window;
import com.hh.frame.parser.base.cmmn.WithinGroup;
import com.hh.frame.parser.base.em.WindowEnum;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.exp.AbsVarExp;
import com.hh.frame.parser.base.exp.BaseOver;
import com.hh.frame.parser.base.sel.DataRef;
import com.hh.frame.parser.base.sel.DataRefEnum;
import com.hh.frame.parser.base.sel.Join;
import com.hh.frame.parser.base.sel.JoinEnum;
import com.hh.frame.parser.base.sel.JoinType;
import com.hh.frame.parser.base.sel.OrderBy;
import com.hh.frame.parser.base.sel.SelItem;
import com.hh.frame.parser.base.sel.UnionEnum;
import com.hh.frame.parser.ora.clause.ConnBy;
import com.hh.frame.parser.ora.clause.ForUpdate;
import com.hh.frame.parser.ora.clause.OraInto;
import com.hh.frame.parser.ora.clause.OraOrderBy;
import com.hh.frame.parser.ora.clause.OraReturning;
import com.hh.frame.parser.ora.clause.OraWithAs;
import com.hh.frame.parser.ora.em.IntervalEnum;
import com.hh.frame.parser.ora.exp.*;
import com.hh.frame.parser.ora.stmt.InsertAllStmt;
import com.hh.frame.parser.ora.stmt.MergeStmt;
import com.hh.frame.parser.ora.stmt.OraDelStmt;
import com.hh.frame.parser.ora.stmt.OraInsertStmt;
import com.hh.frame.parser.ora.stmt.OraSelStmt;
import com.hh.frame.parser.ora.stmt.OraUpdateStmt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Recursive-descent parser for Oracle expressions, queries and DML, over the tokens of OraLexer.
 * Keywords match ignoring case; names and literals are kept as written.
 */
abstract class OraExpParser {
    /** Words that cannot start an expression. */
    static final Set<String> RESERVED = new HashSet<String>(Arrays.asList("AND", "OR", "NOT", "FROM", "WHERE",
            "GROUP", "HAVING", "ORDER", "UNION", "INTERSECT", "MINUS", "CONNECT", "START", "INTO", "THEN", "ELSE",
            "ELSIF", "END", "IS", "IN", "LIKE", "BETWEEN", "AS", "ON", "USING", "SET", "VALUES", "WHEN", "LOOP",
            "BEGIN", "DECLARE", "EXCEPTION", "SELECT", "WITH", "BY", "RETURNING"));
    /** Words that cannot be an alias written without AS. */
    static final Set<String> NO_ALIAS = new HashSet<String>(RESERVED);

    static {
        NO_ALIAS.addAll(Arrays.asList("JOIN", "INNER", "LEFT", "RIGHT", "FULL", "CROSS", "NATURAL", "RETURN", "BULK",
                "FOR", "PARTITION", "EXCEPT", "LIMIT", "MODEL", "PIVOT", "UNPIVOT", "OFFSET", "FETCH", "LOG"));
    }

    protected final String src;
    protected final List<Tok> toks;
    protected int p;
    /** Nesting of BEGIN blocks; outside any block a statement may also end at a "/" line or the end. */
    protected int depth;

    OraExpParser(String src) throws Exception {
        this.src = src;
        this.toks = OraLexer.lex(src);
    }

    // ---- tokens

    protected Tok tok(int k) {
        return toks.get(Math.min(p + k, toks.size() - 1));
    }

    protected boolean isAt(int k, String w) {
        Tok t = tok(k);
        return (t.kind == WORD || t.kind == OP) && t.text.equalsIgnoreCase(w);
    }

    /** True when the next tokens are these keywords or operators. */
    protected boolean is(String... ws) {
        for (int k = 0; k < ws.length; k++) {
            if (!isAt(k, ws[k])) return false;
        }
        return true;
    }

    protected boolean isAny(String... ws) {
        for (String w : ws) {
            if (isAt(0, w)) return true;
        }
        return false;
    }

    protected boolean accept(String... ws) {
        if (!is(ws)) return false;
        p += ws.length;
        return true;
    }

    protected void expect(String... ws) throws Exception {
        if (!accept(ws)) throw error();
    }

    /** Consumes one of the keywords and returns it upper-cased. */
    protected String kw(String... ws) throws Exception {
        for (String w : ws) {
            if (accept(w)) return w;
        }
        throw error();
    }

    protected String next() throws Exception {
        if (tok(0).kind == EOF) throw error();
        return toks.get(p++).text;
    }

    protected boolean isName(int k) {
        return tok(k).kind == WORD || tok(k).kind == QUOTED;
    }

    /** At the end of a statement: ";", a "/" line, or the end of the text. */
    protected boolean atEnd() {
        return is(";") || tok(0).kind == EOF || tok(0).alone;
    }

    protected void end() throws Exception {
        if (!accept(";") && (depth > 0 || !atEnd())) throw error();
    }

    protected Exception error() {
        return OraLexer.error(src, tok(0).line, tok(0).start);
    }

    /** The tokens from..to-1 as text, with one space between words and none around operators. */
    protected String text(int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < to; i++) {
            Tok t = toks.get(i), prev = i > from ? toks.get(i - 1) : null;
            if (prev != null && t.kind != OP && (prev.kind != OP || prev.text.equals(")"))) sb.append(' ');
            sb.append(t.text);
        }
        return sb.toString();
    }

    protected void skipGroup() throws Exception {
        for (int d = 0; is("(") || d > 0; ) {
            if (is("(")) d++;
            if (is(")")) d--;
            next();
        }
    }

    // ---- names and types

    protected String ident() throws Exception {
        if (!isName(0)) throw error();
        return next();
    }

    /** A dotted name, with an optional @dblink: scott.emp, emp@remote. */
    protected String name() throws Exception {
        StringBuilder sb = new StringBuilder(ident());
        while (is(".") && isName(1)) {
            p++;
            sb.append('.').append(next());
        }
        if (accept("@")) sb.append('@').append(name());
        return sb.toString();
    }

    protected List<String> nameList() throws Exception {
        List<String> l = new ArrayList<String>();
        expect("(");
        do l.add(name()); while (accept(","));
        expect(")");
        return l;
    }

    /** A data type as text: NUMBER(10,2), emp.sal%TYPE, TIMESTAMP(6) WITH TIME ZONE. */
    protected String type() throws Exception {
        int st = p;
        if (accept("INTERVAL")) {
            next();
            skipGroup();
            expect("TO");
            next();
        } else if (!accept("LONG", "RAW") && !accept("DOUBLE", "PRECISION")) {
            name();
            if (accept("%")) next();
        }
        skipGroup();
        if (accept("WITH")) {
            accept("LOCAL");
            expect("TIME", "ZONE");
        }
        return text(st, p);
    }

    // ---- expressions: OR < AND < NOT < comparison < || + - < * / < unary < postfix

    protected static OraCalExp cal(AbsExp l, String symbol, AbsExp r) {
        OraCalExp c = new OraCalExp();
        c.getSubExps().add(l);
        c.getSubExps().add(r);
        c.addSymbol(symbol);
        return c;
    }

    protected static SelExp sel(OraSelStmt q) {
        SelExp s = new SelExp();
        s.setSel(q);
        return s;
    }

    protected AbsExp expr() throws Exception {
        AbsExp e = andExp();
        while (accept("OR")) e = cal(e, "OR", andExp());
        return e;
    }

    private AbsExp andExp() throws Exception {
        AbsExp e = notExp();
        while (accept("AND")) e = cal(e, "AND", notExp());
        return e;
    }

    private AbsExp notExp() throws Exception {
        if (!accept("NOT")) return predicate();
        AbsExp e = notExp();
        if (e instanceof OraCmpExp && !((OraCmpExp) e).isNot()) {
            ((OraCmpExp) e).setNot(true);
            return e;
        }
        if (e instanceof OraExistExp && ((OraExistExp) e).getSel() != null && !((OraExistExp) e).isNot()) {
            ((OraExistExp) e).setNot(true);
            return e;
        }
        UnaryExp u = new UnaryExp();
        u.setExp(e);
        return u;
    }

    private AbsExp predicate() throws Exception {
        AbsExp l = addExp();
        boolean not = is("NOT") && (isAt(1, "IN") || isAt(1, "LIKE") || isAt(1, "BETWEEN")) && accept("NOT");
        if (accept("IS")) {
            NullExp n = new NullExp();
            n.setNot(accept("NOT"));
            expect("NULL");
            n.setExp(l);
            return n;
        } else if (accept("BETWEEN")) {
            OraBetweenExp b = new OraBetweenExp();
            b.setExp(l);
            b.setNot(not);
            b.setBtwExp(addExp());
            expect("AND");
            b.setAndExp(addExp());
            return b;
        } else if (accept("LIKE")) {
            OraLikeExp k = new OraLikeExp();
            k.setExp(l);
            k.setNot(not);
            int st = p;
            AbsExp pat = addExp();
            if (accept("ESCAPE")) {
                addExp();
                pat = new OraVarExp(text(st, p));
            }
            k.setlExp(pat);
            return k;
        } else if (accept("IN")) {
            OraInExp in = new OraInExp();
            in.setExp(l);
            in.setNot(not);
            if (is("(") && isQuery(p + 1)) {
                p++;
                in.setSelStmt(query());
                expect(")");
            } else {
                AbsExp r = addExp();
                if (r instanceof OraGroupListExp) in.setGroupListExp((OraGroupListExp) r);
                else in.setSingleExp(r);
            }
            return in;
        } else if (not) {
            throw error();
        }
        if (!isAny("=", "!=", "<>", "^=", "<", "<=", ">", ">=")) return l;
        String op = next();
        if (isAny("ANY", "ALL", "SOME")) {
            SelExp s = new SelExp();
            s.setCmpExp(l);
            s.setCmpOpr(op + " " + next().toUpperCase());
            expect("(");
            s.setSel(query());
            expect(")");
            return s;
        }
        OraCmpExp c = new OraCmpExp();
        AbsExp r = addExp();
        c.setlExp(l);
        c.setCmpOpr(op);
        c.setrExp(r);
        if (l instanceof OraVarExp && ((OraVarExp) l).isPrior()) c.setIsLeftPrior(Boolean.TRUE);
        else if (r instanceof OraVarExp && ((OraVarExp) r).isPrior()) c.setIsLeftPrior(Boolean.FALSE);
        return c;
    }

    protected AbsExp addExp() throws Exception {
        AbsExp e = mulExp();
        while (isAny("+", "-", "||")) {
            String op = next();
            e = cal(e, op, mulExp());
        }
        return e;
    }

    private AbsExp mulExp() throws Exception {
        AbsExp e = unary();
        while (is("*") || is("/") && !tok(0).alone) {
            String op = next();
            e = cal(e, op, unary());
        }
        return e;
    }

    protected AbsExp unary() throws Exception {
        if (accept("+")) return unary();
        if (accept("-")) {
            UnaryExp u = new UnaryExp();
            u.setMinus(true);
            u.setExp(unary());
            return u;
        }
        if (accept("PRIOR")) {
            AbsExp e = unary();
            if (!(e instanceof OraVarExp)) throw error();
            ((OraVarExp) e).setPrior(true);
            return e;
        }
        if (accept("CONNECT_BY_ROOT")) return fun("CONNECT_BY_ROOT", unary());
        int st = p;
        AbsExp e = primary();
        while (true) {
            if (accept("(", "+", ")")) {
                OutJoinExp o = new OutJoinExp();
                o.setValue(text(st, p - 3));
                e = o;
            } else if (e instanceof OraVarExp && is("%") && tok(1).kind == WORD) {
                p++;
                StatusExp s = new StatusExp();
                s.setVar(((OraVarExp) e).getValue());
                s.setStatus(next().toUpperCase());
                e = s;
            } else if (e instanceof OraVarExp && is("MULTISET") && (isAt(1, "UNION") || isAt(1, "INTERSECT") || isAt(1, "EXCEPT"))) {
                p++;
                MultisetExp m = new MultisetExp();
                m.setlVar(((OraVarExp) e).getValue());
                m.setMultiSetType(next().toUpperCase());
                m.setDistinct(accept("DISTINCT"));
                accept("ALL");
                m.setrVar(name());
                e = m;
            } else {
                return e;
            }
        }
    }

    private static OraFunExp fun(String name, AbsExp arg) {
        OraFunExp f = new OraFunExp();
        f.setName(name);
        Argument a = new Argument();
        a.setExp(arg);
        f.getArguments().add(a);
        return f;
    }

    /** From position i, after any "(", a query begins. */
    protected boolean isQuery(int i) {
        while (i < toks.size() && toks.get(i).text.equals("(")) i++;
        Tok t = toks.get(Math.min(i, toks.size() - 1));
        return t.kind == WORD && (t.text.equalsIgnoreCase("SELECT") || t.text.equalsIgnoreCase("WITH"));
    }

    protected OraGroupListExp groupList() throws Exception {
        OraGroupListExp g = new OraGroupListExp();
        expect("(");
        if (!is(")")) {
            do g.addSub(expr()); while (accept(","));
        }
        expect(")");
        return g;
    }

    private AbsExp primary() throws Exception {
        Tok t = tok(0);
        if (t.kind == NUM || t.kind == STR) {
            p++;
            return new OraVarExp(t.text);
        } else if (t.kind == BIND) {
            p++;
            if ((t.text.equalsIgnoreCase(":new") || t.text.equalsIgnoreCase(":old")) && accept(".")) {
                OraTriggerExp e = new OraTriggerExp();
                e.setNew(t.text.equalsIgnoreCase(":new"));
                e.setColName(ident());
                return e;
            }
            return new OraVarExp(t.text);
        } else if (is("(")) {
            if (!isQuery(p + 1)) return groupList();
            p++;
            SelExp s = sel(query());
            expect(")");
            return s;
        } else if (t.kind != WORD && t.kind != QUOTED) {
            throw error();
        }
        String w = t.kind == WORD ? t.text.toUpperCase() : "";
        if (accept("NULL")) {
            return new ReturnNullExp();
        } else if (accept("DEFAULT")) {
            return new OraDefaultExp();
        } else if (accept("CASE")) {
            OraCaseExp c = new OraCaseExp();
            if (!is("WHEN")) c.setCaseExp(expr());
            while (accept("WHEN")) {
                c.getWhenExps().add(expr());
                expect("THEN");
                c.getThenExps().add(expr());
            }
            if (accept("ELSE")) c.setElseExp(expr());
            expect("END");
            return c;
        } else if (accept("CAST", "(")) {
            CastExp c = new CastExp();
            c.setFromExp(expr());
            expect("AS");
            c.setToExp(new OraVarExp(type()));
            expect(")");
            return c;
        } else if (accept("EXTRACT", "(")) {
            ExtractExp x = new ExtractExp();
            x.setItem(next().toUpperCase());
            expect("FROM");
            x.setExp(expr());
            expect(")");
            return x;
        } else if (accept("TRIM", "(")) {
            TrimExp x = new TrimExp();
            if (isAny("LEADING", "TRAILING", "BOTH")) x.setTrimType(next().toUpperCase());
            AbsExp e = is("FROM") ? null : expr();
            if (accept("FROM")) {
                x.setTrimExp(e);
                e = expr();
            }
            x.setFromExp(e);
            expect(")");
            return x;
        } else if (accept("EXISTS", "(")) {
            OraExistExp x = new OraExistExp();
            x.setSel(query());
            expect(")");
            return x;
        } else if (w.equals("NEW") && tok(1).kind == WORD) {
            p++;
            NewExp x = new NewExp();
            AbsExp f = nameExp();
            if (!(f instanceof OraFunExp)) throw error();
            x.setFunExp((OraFunExp) f);
            return x;
        } else if ((w.equals("DATE") || w.equals("TIMESTAMP")) && tok(1).kind == STR) {
            p++;
            if (w.equals("DATE")) {
                OraDateExp d = new OraDateExp();
                d.setValue(next());
                return d;
            }
            OraTimestampExp d = new OraTimestampExp();
            d.setValue(next());
            return d;
        } else if (w.equals("INTERVAL") && tok(1).kind == STR) {
            p++;
            IntervalExp x = new IntervalExp();
            x.setExp(new OraVarExp(next()));
            x.setFromScale(IntervalEnum.valueOf(kw("YEAR", "MONTH", "DAY", "HOUR", "MINUTE", "SECOND")));
            skipGroup();
            if (accept("TO")) x.setToScale(IntervalEnum.valueOf(kw("YEAR", "MONTH", "DAY", "HOUR", "MINUTE", "SECOND")));
            skipGroup();
            return x;
        } else if (accept("GROUPING", "SETS")) {
            OraGroupingSetExp g = new OraGroupingSetExp();
            g.getSubExps().addAll(groupList().getSubExps());
            return g;
        } else if (RESERVED.contains(w)) {
            throw error();
        }
        return nameExp();
    }

    /** A name, t.*, a call f(args) (analytic with OVER/KEEP/WITHIN GROUP), f(args).x, f(args)(i), v.EXISTS(i). */
    private AbsExp nameExp() throws Exception {
        String n = ident();
        while (is(".")) {
            if (isAt(1, "*")) {
                p += 2;
                return new OraVarExp(n + ".*");
            }
            if (!isName(1)) break;
            p++;
            n += "." + next();
        }
        if (!is("(") || is("(", "+", ")")) return new OraVarExp(n);
        p++;
        List<Argument> args = new ArrayList<Argument>();
        String distinct = isAny("DISTINCT", "UNIQUE") || is("ALL") && !isAt(1, ")") && !isAt(1, ",") ? next().toUpperCase() : null;
        if (!accept(")")) {
            do args.add(arg()); while (accept(","));
            expect(")");
        }
        if (StringUtils.endsWithIgnoreCase(n, ".EXISTS") && args.size() == 1 && args.get(0).getExp() instanceof AbsVarExp) {
            OraExistExp x = new OraExistExp();
            x.setDataRef(n.substring(0, n.length() - 7));
            x.setVarExp((AbsVarExp) args.get(0).getExp());
            return x;
        }
        if (distinct != null || is("OVER", "(") || is("KEEP", "(") || is("WITHIN", "GROUP")) {
            OraAnalyticFunExp a = new OraAnalyticFunExp();
            a.setName(n);
            a.getArguments().addAll(args);
            a.setDistinct(distinct);
            if (accept("KEEP", "(", "DENSE_RANK")) {
                Keep k = new Keep();
                k.setFirst(kw("FIRST", "LAST"));
                k.setOrderBy(orderBy(new OrderBy()));
                expect(")");
                a.setKeep(k);
            }
            if (accept("WITHIN", "GROUP", "(")) {
                WithinGroup g = new WithinGroup();
                g.setOrderBy(orderBy(new OrderBy()));
                expect(")");
                a.setWithinGroup(g);
            }
            if (accept("OVER", "(")) a.setOver(over());
            return a;
        }
        OraFunExp f = new OraFunExp();
        f.setName(n);
        f.getArguments().addAll(args);
        if (!is("(") && !(is(".") && isName(1))) return f;
        ArrayFunExp a = new ArrayFunExp();
        a.setFun(f);
        if (accept("(")) {
            a.setPosExp(expr());
            expect(")");
        }
        if (is(".") && isName(1)) {
            int st = ++p;
            name();
            a.setAction(text(st, p));
        }
        return a;
    }

    private Argument arg() throws Exception {
        Argument a = new Argument();
        if (isName(0) && isAt(1, "=>")) {
            a.setVar(next());
            p++;
        }
        if (is("*", ")")) {
            p++;
            a.setExp(new OraVarExp("*"));
        } else {
            a.setExp(isAny("SELECT", "WITH") ? sel(query()) : expr());
        }
        return a;
    }

    private BaseOver over() throws Exception {
        BaseOver o = new BaseOver();
        o.setPtExps(null);
        if (accept("PARTITION", "BY")) {
            o.setPtExps(new ArrayList<AbsExp>());
            do o.getPtExps().add(expr()); while (accept(","));
        }
        if (is("ORDER")) o.setOrderBy(orderBy(new OrderBy()));
        if (isAny("ROWS", "RANGE")) {
            Window w = new Window(next().toUpperCase());
            if (accept("BETWEEN")) {
                w.setWinType(WindowEnum.BETWEEN);
                bound(w, false);
                expect("AND");
                bound(w, true);
            } else {
                w.setWinType(bound(w, false));
            }
            o.setWin(w);
        }
        expect(")");
        return o;
    }

    private WindowEnum bound(Window w, boolean and) throws Exception {
        AbsExp n = null;
        WindowEnum t;
        if (accept("CURRENT", "ROW")) {
            t = WindowEnum.CURRENT_ROW;
        } else if (accept("UNBOUNDED")) {
            t = WindowEnum.valueOf("UNBOUNDED_" + kw("PRECEDING", "FOLLOWING"));
        } else {
            n = addExp();
            t = WindowEnum.valueOf(kw("PRECEDING", "FOLLOWING"));
        }
        if (and) {
            w.setAndType(t);
            w.setAndExp(n);
        } else {
            w.setBwtType(t);
            w.setBwtExp(n);
        }
        return t;
    }

    /** ORDER [SIBLINGS] BY e [ASC|DESC] [NULLS FIRST|LAST], ... */
    protected <T extends OrderBy> T orderBy(T ob) throws Exception {
        expect("ORDER");
        if (ob instanceof OraOrderBy) ((OraOrderBy) ob).setSiblings(accept("SIBLINGS"));
        expect("BY");
        do {
            ob.addExp(expr());
            ob.addOrder(isAny("ASC", "DESC") ? next().toUpperCase() : null);
            ob.addNullsLast(accept("NULLS") ? Boolean.valueOf(kw("LAST", "FIRST").equals("LAST")) : null);
        } while (accept(","));
        return ob;
    }

    // ---- queries

    /** [WITH ...] block {UNION [ALL]|INTERSECT|MINUS|EXCEPT block} [ORDER BY] [FOR UPDATE]: one chain. */
    protected OraSelStmt query() throws Exception {
        OraWithAs with = null;
        if (accept("WITH")) {
            with = new OraWithAs();
            do {
                with.getNames().add(ident());
                expect("AS", "(");
                with.getSels().add(query());
                expect(")");
            } while (accept(","));
        }
        OraSelStmt head = term();
        while (isAny("UNION", "INTERSECT", "MINUS", "EXCEPT")) {
            String t = next().toUpperCase();
            UnionEnum u = UnionEnum.valueOf(t.equals("UNION") && accept("ALL") ? "UNION_ALL" : t);
            OraSelStmt nx = term();
            head.getUnionTypes().add(u);
            head.getUnions().add(nx);
            head.getUnionTypes().addAll(nx.getUnionTypes());
            head.getUnions().addAll(nx.getUnions());
            nx.getUnionTypes().clear();
            nx.getUnions().clear();
        }
        if (is("ORDER")) head.setOrderBy(orderBy(new OraOrderBy()));
        if (accept("FOR", "UPDATE")) {
            ForUpdate f = new ForUpdate();
            if (accept("OF")) {
                do f.getUpdates().add(name()); while (accept(","));
            }
            if (accept("NOWAIT")) f.setWait("NOWAIT");
            else if (accept("WAIT")) f.setWait("WAIT " + next());
            head.setForUpdate(f);
        }
        if (with != null) head.setWithAs(with);
        return head;
    }

    /** A query block, or a parenthesized chain whose first block gets groupLevel and last block groupEnd. */
    private OraSelStmt term() throws Exception {
        if (!accept("(")) return select();
        OraSelStmt q = query();
        expect(")");
        OraSelStmt last = q.getUnions().isEmpty() ? q : (OraSelStmt) q.getUnions().get(q.getUnions().size() - 1);
        q.setGroupLevel(q.getGroupLevel() == null ? 1 : q.getGroupLevel() + 1);
        last.setGroupEnd(last.getGroupEnd() == null ? 1 : last.getGroupEnd() + 1);
        return q;
    }

    private OraSelStmt select() throws Exception {
        expect("SELECT");
        OraSelStmt s = new OraSelStmt();
        if (isAny("DISTINCT", "UNIQUE", "ALL")) s.setKeyWord(next().toUpperCase());
        do {
            SelItem it = new SelItem();
            it.setExp(accept("*") ? new OraVarExp("*") : expr());
            it.setaName(alias());
            s.getItems().add(it);
        } while (accept(","));
        if (isAny("INTO", "BULK")) s.setInto(into());
        expect("FROM");
        do s.getDs().add(dataRef()); while (accept(","));
        if (accept("WHERE")) s.setwExp(expr());
        if (isAny("START", "CONNECT")) {
            ConnBy c = new ConnBy();
            for (int i = 0; i < 2; i++) {
                if (accept("START", "WITH")) {
                    c.setsExp(expr());
                } else if (accept("CONNECT", "BY")) {
                    c.setNocycle(accept("NOCYCLE"));
                    c.setcExp(expr());
                }
            }
            s.setConnBy(c);
        }
        if (accept("GROUP", "BY")) {
            s.setGroupExps(new ArrayList<AbsExp>());
            do s.addGroupExp(expr()); while (accept(","));
        }
        if (accept("HAVING")) s.sethExp(expr());
        return s;
    }

    protected String alias() throws Exception {
        if (accept("AS")) return ident();
        Tok t = tok(0);
        return t.kind == QUOTED || t.kind == WORD && !NO_ALIAS.contains(t.text.toUpperCase()) ? next() : null;
    }

    /** [BULK COLLECT] INTO v, ... */
    protected OraInto into() throws Exception {
        OraInto i = new OraInto();
        i.setBulk(accept("BULK", "COLLECT"));
        expect("INTO");
        do i.getVars().add(unary()); while (accept(","));
        return i;
    }

    /** A FROM item with its ANSI joins. */
    private DataRef dataRef() throws Exception {
        DataRef d = tableRef();
        while (true) {
            JoinType jt = new JoinType();
            if (accept("JOIN") || accept("INNER", "JOIN")) {
                jt.setType(JoinEnum.INNER);
            } else if (accept("CROSS", "JOIN")) {
                jt.setType(JoinEnum.CROSS);
            } else if (isAny("LEFT", "RIGHT", "FULL")) {
                jt.setType(JoinEnum.valueOf(next().toUpperCase()));
                jt.setOuter(accept("OUTER"));
                expect("JOIN");
            } else {
                return d;
            }
            Join j = new Join();
            j.setType(jt);
            j.setRef(tableRef());
            if (accept("ON")) j.setOnExp(expr());
            else if (accept("USING")) j.getUsingList().addAll(nameList());
            d.getJoins().add(j);
        }
    }

    /** table[@link] [alias] | (query) [alias] | TABLE(exp) [alias] */
    protected DataRef tableRef() throws Exception {
        DataRef d = new DataRef();
        if (accept("(")) {
            d.setType(DataRefEnum.SEL);
            d.setRefObj(query());
            expect(")");
        } else if (accept("TABLE", "(")) {
            d.setType(DataRefEnum.TAB_EXP);
            d.setRefObj(expr());
            expect(")");
        } else {
            d.setType(DataRefEnum.STR);
            d.setRefObj(name());
        }
        d.setAlias(alias());
        return d;
    }

    // ---- DML

    protected AbsStmt insert() throws Exception {
        expect("INSERT");
        if (isAny("ALL", "FIRST")) return insertAll();
        expect("INTO");
        OraInsertStmt s = new OraInsertStmt();
        s.setTabName(name());
        if (is("(") && !isQuery(p)) s.getCols().addAll(nameList());
        s.setValues(values());
        s.setReturning(returning());
        return s;
    }

    private Values values() throws Exception {
        Values v = new Values();
        if (accept("VALUES")) v.setValueExp(unary());
        else v.setSel(query());
        return v;
    }

    private InsertAllStmt insertAll() throws Exception {
        InsertAllStmt s = new InsertAllStmt();
        s.setFirst(next().equalsIgnoreCase("FIRST"));
        int when = -1;
        boolean els = false;
        while (true) {
            if (accept("WHEN")) {
                when = p;
                expr();
                expect("THEN");
            } else if (accept("ELSE")) {
                els = true;
            } else if (!is("INTO")) {
                break;
            }
            while (accept("INTO")) {
                InsertAllStmt.MultiInto m = new InsertAllStmt.MultiInto();
                if (when >= 0 && !els) {
                    int at = p;
                    p = when;
                    m.setWhenExp(expr());
                    p = at;
                }
                m.setEsle(els);
                m.setTabName(name());
                if (is("(") && !isQuery(p)) m.getCols().addAll(nameList());
                if (accept("VALUES")) m.setValueExp(unary());
                s.getmIntoList().add(m);
            }
        }
        s.setSel(query());
        return s;
    }

    protected OraReturning returning() throws Exception {
        if (!accept("RETURNING") && !accept("RETURN")) return null;
        OraReturning r = new OraReturning();
        do r.getRtnExps().add(expr()); while (accept(","));
        r.setInto(into());
        return r;
    }

    /** SET col = e, (a, b) = (query), ... */
    protected void setList(OraUpdateStmt u) throws Exception {
        do {
            u.getColNames().add(is("(") ? StringUtils.join(nameList(), ",") : name());
            expect("=");
            u.getvExps().add(expr());
        } while (accept(","));
    }

    protected OraUpdateStmt update() throws Exception {
        expect("UPDATE");
        OraUpdateStmt u = new OraUpdateStmt();
        u.setDs(tableRef());
        expect("SET");
        setList(u);
        if (accept("WHERE")) u.setwExp(expr());
        u.setReturning(returning());
        return u;
    }

    protected OraDelStmt delete() throws Exception {
        expect("DELETE");
        accept("FROM");
        OraDelStmt d = new OraDelStmt();
        d.setDataRef(tableRef());
        if (accept("WHERE")) d.setwExp(expr());
        d.setReturning(returning());
        return d;
    }

    protected MergeStmt merge() throws Exception {
        expect("MERGE", "INTO");
        MergeStmt m = new MergeStmt();
        m.setMergeRef(tableRef());
        expect("USING");
        m.setUsingRef(tableRef());
        expect("ON", "(");
        m.setOnExp(expr());
        expect(")");
        while (accept("WHEN")) {
            if (accept("MATCHED", "THEN", "UPDATE", "SET")) {
                OraUpdateStmt u = new OraUpdateStmt();
                setList(u);
                if (accept("WHERE")) u.setwExp(expr());
                m.setUpdate(u);
            } else {
                expect("NOT", "MATCHED", "THEN", "INSERT");
                OraInsertStmt i = new OraInsertStmt();
                if (is("(")) i.getCols().addAll(nameList());
                expect("VALUES");
                Values v = new Values();
                v.setValueExp(unary());
                i.setValues(v);
                m.setInsert(i);
            }
        }
        return m;
    }
}

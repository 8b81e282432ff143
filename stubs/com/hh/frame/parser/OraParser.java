// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser;

import static com.hh.frame.parser.OraLexer.*;

import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.alter.AddTabCons;
import com.hh.frame.parser.base.alter.AlterTabCol;
import com.hh.frame.parser.base.alter.AlterTabDrop;
import com.hh.frame.parser.base.alter.AlterTabRename;
import com.hh.frame.parser.base.cmmn.Constraint;
import com.hh.frame.parser.base.cmmn.Record;
import com.hh.frame.parser.base.em.ConstraintEnum;
import com.hh.frame.parser.base.em.PartitionType;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.procfun.BaseExpt;
import com.hh.frame.parser.base.procfun.BaseExptHandler;
import com.hh.frame.parser.base.procfun.decl.ParamBean;
import com.hh.frame.parser.ora.OraConstraint;
import com.hh.frame.parser.ora.alter.OraAlterTab;
import com.hh.frame.parser.ora.clause.OraInto;
import com.hh.frame.parser.ora.clause.Referencing;
import com.hh.frame.parser.ora.create.*;
import com.hh.frame.parser.ora.create.partition.Partition;
import com.hh.frame.parser.ora.create.partition.PartitionBy;
import com.hh.frame.parser.ora.create.partition.SubPartition;
import com.hh.frame.parser.ora.create.partition.SubPartitionBy;
import com.hh.frame.parser.ora.drop.OraDrop;
import com.hh.frame.parser.ora.drop.OraDropType;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import com.hh.frame.parser.ora.em.OraTriggerType;
import com.hh.frame.parser.ora.em.TriggerAction;
import com.hh.frame.parser.ora.exp.OraCmpExp;
import com.hh.frame.parser.ora.exp.OraFunExp;
import com.hh.frame.parser.ora.exp.OraGroupListExp;
import com.hh.frame.parser.ora.exp.OraVarExp;
import com.hh.frame.parser.ora.exp.UnaryExp;
import com.hh.frame.parser.ora.procfun.OraBaseProc;
import com.hh.frame.parser.ora.procfun.OraFun;
import com.hh.frame.parser.ora.procfun.OraJavaProc;
import com.hh.frame.parser.ora.procfun.OraProc;
import com.hh.frame.parser.ora.procfun.decl.*;
import com.hh.frame.parser.ora.stmt.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Parses a script of Oracle SQL and PL/SQL into Oracle statement trees: statements end with ";",
 * PL/SQL units with their END [name]; and an optional "/" line.
 */
class OraParser extends OraExpParser {

    OraParser(String src) throws Exception {
        super(src);
    }

    List<AbsStmt> script() throws Exception {
        List<AbsStmt> stmts = new ArrayList<AbsStmt>();
        while (tok(0).kind != EOF) {
            if (accept(";") || accept("/")) continue;
            AbsStmt s = is("CREATE") ? create() : is("ALTER") ? alter() : is("DROP") ? drop()
                    : is("COMMENT") ? comment() : is("TRUNCATE") ? truncate() : stmt();
            stmts.add(s);
        }
        return stmts;
    }

    // ---- PL/SQL statements

    /** One statement with its ";"; a label <<x>> is a statement of its own. */
    protected AbsStmt stmt() throws Exception {
        if (accept("<<")) {
            LabelStmt l = new LabelStmt();
            l.setName(ident());
            expect(">>");
            return l;
        }
        if (isAny("DECLARE", "BEGIN")) return block();
        AbsStmt s;
        if (isAny("SELECT", "WITH", "(")) {
            s = query();
        } else if (is("INSERT")) {
            s = insert();
        } else if (is("UPDATE")) {
            s = update();
        } else if (is("DELETE")) {
            s = delete();
        } else if (is("MERGE")) {
            s = merge();
        } else if (is("IF")) {
            s = ifStmt();
        } else if (is("CASE")) {
            s = caseStmt();
        } else if (is("LOOP")) {
            BaseLoop l = new BaseLoop();
            loopBody(l.getlStmts());
            s = l;
        } else if (accept("WHILE")) {
            WhileStmt l = new WhileStmt();
            l.setExp(expr());
            loopBody(l.getlStmts());
            s = l;
        } else if (is("FOR")) {
            s = forStmt();
        } else if (accept("FORALL")) {
            s = forAll();
        } else if (accept("EXIT")) {
            ExitStmt x = new ExitStmt();
            x.setLabelName(isName(0) && !is("WHEN") ? next() : null);
            x.setWhenExp(accept("WHEN") ? expr() : null);
            s = x;
        } else if (accept("CONTINUE")) {
            ContinueStmt x = new ContinueStmt();
            x.setLabel(isName(0) && !is("WHEN") ? next() : null);
            x.setWhenExp(accept("WHEN") ? expr() : null);
            s = x;
        } else if (accept("GOTO")) {
            GotoStmt x = new GotoStmt();
            x.setName(ident());
            s = x;
        } else if (accept("RETURN")) {
            ReturnStmt x = new ReturnStmt();
            x.setExp(is(";") ? null : expr());
            s = x;
        } else if (accept("RAISE")) {
            RaiseStmt x = new RaiseStmt();
            x.setVar(is(";") ? null : name());
            s = x;
        } else if (accept("PIPE", "ROW", "(")) {
            OraPipeRowStmt x = new OraPipeRowStmt();
            x.setPipeExp(expr());
            expect(")");
            s = x;
        } else if (accept("OPEN")) {
            s = open();
        } else if (accept("FETCH")) {
            FectchStmt x = new FectchStmt();
            x.setFetchVar(name());
            OraInto i = into();
            if (accept("LIMIT")) i.setLimit(expr());
            x.setInto(i);
            s = x;
        } else if (accept("CLOSE")) {
            CloseStmt x = new CloseStmt();
            x.setVar(name());
            s = x;
        } else if (accept("EXECUTE", "IMMEDIATE")) {
            ExecStmt x = new ExecStmt();
            x.setExecExp(expr());
            for (int i = 0; i < 2; i++) {
                if (isAny("INTO", "BULK")) x.setInto(into());
                else if (accept("USING")) usingList(x.getVars());
            }
            s = x;
        } else if (isAny("COMMIT", "ROLLBACK") || is("NULL", ";")) {
            s = new OraKeyWordStmt(OraStmtEnum.valueOf(next().toUpperCase()));
            accept("WORK");
        } else {
            s = callOrAssign();
        }
        end();
        return s;
    }

    private AbsStmt callOrAssign() throws Exception {
        AbsExp e = unary();
        if (accept(":=")) {
            OraAssignStmt a = new OraAssignStmt();
            a.setNameExp(e);
            a.setValueExp(expr());
            return a;
        }
        if (!(e instanceof OraFunExp) && !(e instanceof OraVarExp)) throw error();
        OraCallExpStmt c = new OraCallExpStmt();
        c.setExp(e);
        return c;
    }

    /** Statements up to one of the stop keywords. */
    private List<AbsStmt> stmts(String... stops) throws Exception {
        List<AbsStmt> l = new ArrayList<AbsStmt>();
        while (!isAny(stops)) l.add(stmt());
        return l;
    }

    private IfStmt ifStmt() throws Exception {
        IfStmt s = new IfStmt();
        expect("IF");
        do {
            AbsExp c = expr();
            boolean not = c instanceof UnaryExp && !((UnaryExp) c).isMinus();
            if (not) {
                c = ((UnaryExp) c).getExp();
            } else if (c instanceof OraCmpExp && ((OraCmpExp) c).isNot()) {
                ((OraCmpExp) c).setNot(false);
                not = true;
            }
            s.getExps().add(c);
            s.getNotList().add(not);
            expect("THEN");
            s.getStmtsList().add(stmts("ELSIF", "ELSE", "END"));
        } while (accept("ELSIF"));
        if (accept("ELSE")) s.getElseStmts().addAll(stmts("END"));
        expect("END", "IF");
        return s;
    }

    private CaseStmt caseStmt() throws Exception {
        CaseStmt s = new CaseStmt();
        expect("CASE");
        if (!is("WHEN")) s.setCaseExp(expr());
        while (accept("WHEN")) {
            s.getWhenExps().add(expr());
            expect("THEN");
            s.getThenLists().add(stmts("WHEN", "ELSE", "END"));
        }
        s.setElseStmts(accept("ELSE") ? stmts("END") : null);
        expect("END", "CASE");
        if (isName(0)) p++;
        return s;
    }

    /** LOOP stmts END LOOP [label] */
    private void loopBody(List<AbsStmt> body) throws Exception {
        expect("LOOP");
        body.addAll(stmts("END"));
        expect("END", "LOOP");
        if (isName(0)) p++;
    }

    private ForStmt forStmt() throws Exception {
        expect("FOR");
        String var = ident();
        expect("IN");
        boolean reverse = accept("REVERSE");
        ForStmt f;
        if (is("(") && isQuery(p + 1)) {
            p++;
            ForSelStmt s = new ForSelStmt();
            s.setSel(query());
            expect(")");
            f = s;
        } else {
            AbsExp b = addExp();
            if (accept("..")) {
                ForRangeStmt r = new ForRangeStmt();
                r.setbExp(b);
                r.seteExp(addExp());
                r.setReverse(reverse);
                f = r;
            } else if (b instanceof OraFunExp) {
                ForFunStmt r = new ForFunStmt();
                r.setFun((OraFunExp) b);
                f = r;
            } else if (b instanceof OraVarExp) {
                ForCursorStmt r = new ForCursorStmt();
                r.setName(((OraVarExp) b).getValue());
                f = r;
            } else {
                throw error();
            }
        }
        f.setVar(var);
        loopBody(f.getlStmts());
        return f;
    }

    private OraForAllStmt forAll() throws Exception {
        OraForAllStmt f = new OraForAllStmt();
        f.setVarName(ident());
        expect("IN");
        f.setBeginExp(addExp());
        expect("..");
        f.setEndExp(addExp());
        accept("SAVE", "EXCEPTIONS");
        if (is("INSERT", "INTO")) f.setInsertStmt((OraInsertStmt) insert());
        else if (is("UPDATE")) f.setUpdateStmt(update());
        else f.setDelStmt(delete());
        return f;
    }

    private OpenStmt open() throws Exception {
        OpenStmt o = new OpenStmt();
        int st = p;
        name();
        skipGroup();
        o.setName(text(st, p));
        if (accept("FOR")) {
            if (isQuery(p)) o.setSel(query());
            else o.setExp(expr());
            if (accept("USING")) usingList(o.getUsingExps());
        }
        return o;
    }

    /** USING [IN] [OUT] e, ... */
    private void usingList(List<AbsExp> l) throws Exception {
        do {
            accept("IN");
            accept("OUT");
            l.add(expr());
        } while (accept(","));
    }

    /** [DECLARE decls] BEGIN stmts [EXCEPTION handlers] END [name]; */
    private OraBeginStmt block() throws Exception {
        OraBeginStmt b = new OraBeginStmt();
        if (accept("DECLARE")) decls(b.getDecls());
        body(b);
        return b;
    }

    private void body(OraBeginStmt b) throws Exception {
        expect("BEGIN");
        depth++;
        b.getStmts().addAll(stmts("EXCEPTION", "END"));
        if (accept("EXCEPTION")) {
            b.setExpt(new BaseExpt());
            while (accept("WHEN")) {
                BaseExptHandler h = new BaseExptHandler();
                do h.getWhenList().add(name()); while (accept("OR"));
                expect("THEN");
                h.getThenList().addAll(stmts("WHEN", "END"));
                b.getExpt().getHandlers().add(h);
            }
        }
        depth--;
        endUnit();
    }

    /** END [name]; */
    private void endUnit() throws Exception {
        expect("END");
        if (isName(0)) p++;
        expect(";");
    }

    // ---- declarations

    private void decls(List<AbsDecl> l) throws Exception {
        while (!isAny("BEGIN", "END")) {
            AbsDecl d = decl();
            if (d != null) l.add(d);
        }
    }

    /** One declaration of a DECLARE section or package; null for a skipped PRAGMA. */
    private AbsDecl decl() throws Exception {
        if (accept("PRAGMA")) {
            while (!accept(";")) next();
            return null;
        }
        if (isAny("FUNCTION", "PROCEDURE")) {
            OraFunDecl d = (OraFunDecl) header(true);
            if (accept(";")) return d;
            expectIsOrAs();
            OraFun f = (OraFun) impl(d, true);
            OraWholeFunDecl w = new OraWholeFunDecl();
            w.setName(d.getName());
            w.setFun(f);
            w.setDef(d);
            w.setBody(f.getBody());
            return w;
        }
        if (accept("CURSOR")) {
            OraCursorDecl c = new OraCursorDecl();
            c.setName(ident());
            if (is("(")) c.getParams().addAll(params());
            if (accept("RETURN")) type();
            expect("IS");
            c.setSel(query());
            expect(";");
            return c;
        }
        if (accept("TYPE")) {
            String n = ident();
            expectIsOrAs();
            AbsDecl d;
            if (accept("RECORD", "(")) {
                Record r = new Record();
                do {
                    r.getNames().add(ident());
                    r.getDataTypes().add(type());
                    accept("NOT", "NULL");
                    if (accept(":=") || accept("DEFAULT")) expr();
                } while (accept(","));
                expect(")");
                TypeRecordDecl t = new TypeRecordDecl();
                t.setRecord(r);
                d = t;
            } else if (accept("TABLE", "OF")) {
                TypeTabOfDecl t = new TypeTabOfDecl();
                t.setTabOf(tableOf());
                d = t;
            } else if (accept("VARRAY") || accept("VARYING", "ARRAY")) {
                TypeVarrayDecl t = new TypeVarrayDecl();
                t.setVarray(varray());
                d = t;
            } else {
                expect("REF", "CURSOR");
                if (accept("RETURN")) type();
                d = new TypeRefCursorDecl();
            }
            d.setName(n);
            expect(";");
            return d;
        }
        if (tok(0).kind == WORD && RESERVED.contains(tok(0).text.toUpperCase())) throw error();
        String n = ident();
        if (accept("EXCEPTION", ";")) {
            ExptDecl e = new ExptDecl();
            e.setName(n);
            return e;
        }
        OraBasicDecl v = new OraBasicDecl();
        v.setName(n);
        v.setConst(accept("CONSTANT"));
        v.setDataType(type());
        v.setNull(accept("NOT", "NULL"));
        if (accept(":=") || accept("DEFAULT")) v.setDefaultExp(expr());
        expect(";");
        return v;
    }

    private TableOf tableOf() throws Exception {
        TableOf t = new TableOf();
        t.setTableOfDataType(type());
        accept("NOT", "NULL");
        if (accept("INDEX", "BY")) t.setIndexBy(type());
        return t;
    }

    /** (n) OF type, after VARRAY */
    private Varray varray() throws Exception {
        Varray v = new Varray();
        expect("(");
        v.setSize(next());
        expect(")", "OF");
        v.setArrayType(type());
        accept("NOT", "NULL");
        return v;
    }

    /**
     * FUNCTION|PROCEDURE name [(params)] [RETURN type] [properties]. A procedure gives an
     * OraFunDecl with ret null when procAsFun, else an OraProcDecl.
     */
    private OraProcDecl header(boolean procAsFun) throws Exception {
        boolean fun = kw("FUNCTION", "PROCEDURE").equals("FUNCTION");
        OraProcDecl d = fun || procAsFun ? new OraFunDecl() : new OraProcDecl();
        d.setName(name());
        if (is("(")) d.setParamBeans(params());
        if (fun) {
            expect("RETURN");
            ((OraFunDecl) d).setRet(accept("SELF", "AS", "RESULT") ? "SELF AS RESULT" : type());
        }
        String main = null;
        List<String> other = new ArrayList<String>();
        while (true) {
            if (isAny("PIPELINED", "DETERMINISTIC")) {
                main = next().toUpperCase();
            } else if (isAny("PARALLEL_ENABLE", "RESULT_CACHE")) {
                other.add(next().toUpperCase());
                accept("RELIES_ON");
                skipGroup();
            } else if (accept("AUTHID")) {
                other.add("AUTHID " + next().toUpperCase());
            } else {
                break;
            }
        }
        d.setProp(main != null ? main : other.isEmpty() ? null : StringUtils.join(other, " "));
        return d;
    }

    /** (name [IN] [OUT] [NOCOPY] type [:= | DEFAULT e], ...) */
    private List<ParamBean> params() throws Exception {
        List<ParamBean> l = new ArrayList<ParamBean>();
        expect("(");
        do {
            ParamBean b = new ParamBean();
            b.setName(ident());
            b.setParamType(accept("IN") ? (accept("OUT") ? "INOUT" : "IN") : accept("OUT") ? "OUT" : "");
            accept("NOCOPY");
            b.setType(type());
            if (accept(":=") || accept("DEFAULT")) b.setdExp(expr());
            l.add(b);
        } while (accept(","));
        expect(")");
        return l;
    }

    private void expectIsOrAs() throws Exception {
        kw("IS", "AS");
    }

    /** The part after IS/AS: LANGUAGE JAVA NAME '...'; or [decls] BEGIN ... END [name]; */
    private OraBaseProc impl(OraProcDecl def, boolean fun) throws Exception {
        OraBaseProc r;
        if (!fun && accept("LANGUAGE", "JAVA", "NAME")) {
            OraJavaProc j = new OraJavaProc();
            j.setJavaName(next());
            expect(";");
            r = j;
        } else {
            OraBeginStmt b = new OraBeginStmt();
            decls(b.getDecls());
            body(b);
            if (fun) {
                OraFun f = new OraFun();
                f.setBody(b);
                r = f;
            } else {
                OraProc f = new OraProc();
                f.setBody(b);
                r = f;
            }
        }
        r.setDef(def);
        return r;
    }

    // ---- CREATE

    private AbsStmt create() throws Exception {
        expect("CREATE");
        accept("OR", "REPLACE");
        if (!accept("EDITIONABLE")) accept("NONEDITIONABLE");
        if (accept("TABLE")) return createTable();
        if (isAny("UNIQUE", "BITMAP", "INDEX")) return createIndex();
        if (accept("SEQUENCE")) return createSeq();
        if (accept("MATERIALIZED", "VIEW")) {
            OraCreateMtView m = new OraCreateMtView();
            m.setName(name());
            while (!accept("AS")) {
                if (accept("TABLESPACE")) m.setTsName(ident());
                else if (is("(")) skipGroup();
                else next();
            }
            m.setSel(query());
            end();
            return m;
        }
        if (accept("USER")) {
            OraCreateUser u = new OraCreateUser();
            u.setName(ident());
            while (!atEnd()) next();
            end();
            return u;
        }
        if (isAny("FUNCTION", "PROCEDURE")) {
            boolean fun = is("FUNCTION");
            OraProcDecl d = header(false);
            expectIsOrAs();
            if (fun) {
                CreateFun c = new CreateFun();
                c.setName(d.getName());
                c.setFun((OraFun) impl(d, true));
                return c;
            }
            CreateProc c = new CreateProc();
            c.setName(d.getName());
            c.setProc(impl(d, false));
            return c;
        }
        if (accept("PACKAGE")) return createPkg();
        if (accept("TYPE")) return createType();
        if (accept("TRIGGER")) return createTrigger();
        if (!accept("NO", "FORCE") && !accept("FORCE")) accept("NOFORCE");
        expect("VIEW");
        OraCreateView v = new OraCreateView();
        v.setName(name());
        if (is("(")) v.getColNames().addAll(nameList());
        expect("AS");
        v.setSel(query());
        end();
        return v;
    }

    private OraCreateTab createTable() throws Exception {
        OraCreateTab t = new OraCreateTab();
        t.setName(name());
        if (accept("OF")) {
            t.setTableOfType(name());
        } else {
            expect("(");
            do {
                if (isAny("CONSTRAINT", "PRIMARY", "UNIQUE", "FOREIGN", "CHECK")) t.getCons().add(constraint(null));
                else column(t.getDataNames(), t.getDataTypes(), t.getdValues(), t.getCons());
            } while (accept(","));
            expect(")");
        }
        while (!atEnd()) {
            if (accept("PARTITION", "BY")) {
                t.setParBy(partitionBy());
            } else if (accept("NESTED", "TABLE")) {
                int st = p;
                name();
                expect("STORE", "AS");
                name();
                t.getNestedStores().add(text(st, p));
            } else if (is("(")) {
                skipGroup();
            } else {
                next();
            }
        }
        end();
        return t;
    }

    /** name type [DEFAULT e] [NOT NULL | NULL | inline constraint]...; NOT NULL goes into the type text. */
    private void column(List<String> names, List<String> types, List<AbsExp> defs, List<Constraint> cons) throws Exception {
        String n = ident();
        names.add(n);
        String type = isAny("DEFAULT", "NOT", "NULL") ? "" : type();
        AbsExp def = null;
        while (true) {
            String cname = accept("CONSTRAINT") ? ident() : null;
            boolean notNull = accept("NOT", "NULL");
            if (notNull || accept("NULL")) {
                type = (type + (notNull ? " NOT NULL" : " NULL")).trim();
            } else if (cname == null && accept("DEFAULT")) {
                def = expr();
            } else if (cons != null && isAny("PRIMARY", "UNIQUE", "REFERENCES", "CHECK")) {
                OraConstraint c = constraint(n);
                c.setName(cname);
                cons.add(c);
            } else if (cname == null && isAny("ENABLE", "DISABLE", "VALIDATE", "NOVALIDATE")) {
                next();
            } else if (cname != null) {
                throw error();
            } else {
                break;
            }
        }
        types.add(type);
        defs.add(def);
    }

    /**
     * [CONSTRAINT name] PRIMARY KEY (cols) | UNIQUE (cols) | FOREIGN KEY (cols) REFERENCES t [(cols)]
     * [ON DELETE CASCADE|SET NULL] | CHECK (cond), then its states. col is the column of an inline one.
     */
    private OraConstraint constraint(String col) throws Exception {
        OraConstraint c = new OraConstraint();
        if (accept("CONSTRAINT")) c.setName(ident());
        if (accept("CHECK")) {
            c.setConType(ConstraintEnum.CHECK);
            OraGroupListExp g = new OraGroupListExp();
            expect("(");
            g.addSub(expr());
            expect(")");
            c.setCheckExp(g);
        } else {
            if (accept("PRIMARY", "KEY")) c.setConType(ConstraintEnum.PRIMARY);
            else if (accept("UNIQUE")) c.setConType(ConstraintEnum.UNIQUE);
            else if (accept("FOREIGN", "KEY") || col != null && is("REFERENCES")) c.setConType(ConstraintEnum.FOREIGN);
            else throw error();
            if (col != null) c.getRefCols().add(col);
            else c.getRefCols().addAll(nameList());
            if (c.getConType() == ConstraintEnum.FOREIGN) {
                expect("REFERENCES");
                c.setfTab(name());
                if (is("(")) c.getfCols().addAll(nameList());
                if (accept("ON", "DELETE")) c.setOnDelType(accept("CASCADE") ? "CASCADE" : kw("SET") + " " + kw("NULL"));
            }
        }
        while (true) {
            if (accept("DEFERRABLE")) c.setDefer(Boolean.TRUE);
            else if (accept("NOT", "DEFERRABLE")) c.setDefer(Boolean.FALSE);
            else if (accept("INITIALLY")) c.setInitDefer(kw("DEFERRED", "IMMEDIATE").equals("DEFERRED"));
            else if (isAny("RELY", "NORELY")) c.setRely(next().equalsIgnoreCase("RELY"));
            else if (isAny("VALIDATE", "NOVALIDATE")) c.setValidate(next().equalsIgnoreCase("VALIDATE"));
            else if (isAny("ENABLE", "DISABLE")) c.setDisable(next().equalsIgnoreCase("DISABLE"));
            else if (accept("USING", "INDEX")) {
                if (accept("TABLESPACE")) next();
                skipGroup();
            } else return c;
        }
    }

    /** RANGE|LIST|HASH|SYSTEM (cols) [INTERVAL (e)] [SUBPARTITION BY ...] (partitions) */
    private PartitionBy partitionBy() throws Exception {
        PartitionBy b = new PartitionBy();
        b.setType(PartitionType.valueOf(kw("RANGE", "LIST", "HASH", "SYSTEM")));
        if (b.getType() != PartitionType.SYSTEM) b.getColNames().addAll(nameList());
        if (accept("INTERVAL", "(")) {
            b.setIntervalFunExp(expr());
            expect(")");
            if (accept("STORE", "IN")) skipGroup();
        }
        if (accept("SUBPARTITION", "BY")) {
            SubPartitionBy s = new SubPartitionBy();
            s.setType(PartitionType.valueOf(kw("RANGE", "LIST", "HASH")));
            s.getColNames().addAll(nameList());
            if (accept("SUBPARTITIONS")) {
                s.setNum(Integer.valueOf(next()));
                if (accept("STORE", "IN")) s.getStoreList().addAll(nameList());
            }
            b.setSubParBy(s);
        }
        expect("(");
        do b.getPars().add(partition(b.getType(), b.getSubParBy())); while (accept(","));
        expect(")");
        return b;
    }

    /** [SUB]PARTITION [name] [VALUES [LESS THAN] (...)] [TABLESPACE ts] [(subpartitions)] */
    private Partition partition(PartitionType type, SubPartitionBy sub) throws Exception {
        Partition pa = new Partition();
        kw("PARTITION", "SUBPARTITION");
        pa.setType(type);
        if (isName(0) && !isAny("VALUES", "TABLESPACE")) pa.setName(ident());
        if (accept("VALUES")) {
            accept("LESS", "THAN");
            pa.setValuesExp(groupList());
        }
        while (!isAny(",", ")")) {
            if (accept("TABLESPACE")) {
                pa.setTsName(ident());
            } else if (sub != null && is("(") && isAt(1, "SUBPARTITION")) {
                p++;
                do {
                    Partition sp = partition(sub.getType(), null);
                    SubPartition s = new SubPartition();
                    s.setName(sp.getName());
                    s.setType(sp.getType());
                    s.setTsName(sp.getTsName());
                    s.setValuesExp(sp.getValuesExp());
                    pa.getSubPars().add(s);
                } while (accept(","));
                expect(")");
            } else if (is("(")) {
                skipGroup();
            } else {
                next();
            }
        }
        return pa;
    }

    private OraCreateIndex createIndex() throws Exception {
        OraCreateIndex x = new OraCreateIndex();
        x.setUnique(accept("UNIQUE"));
        x.setBitmap(accept("BITMAP"));
        expect("INDEX");
        x.setName(name());
        expect("ON");
        x.setTabName(name());
        expect("(");
        do {
            x.getExps().add(expr());
            x.getOrders().add(isAny("ASC", "DESC") ? next().toUpperCase() : null);
            x.getNullsLasts().add(null);
        } while (accept(","));
        expect(")");
        while (!atEnd()) {
            if (accept("TABLESPACE")) x.setTsName(ident());
            else if (accept("LOCAL")) x.setLocal(true);
            else if (accept("GLOBAL", "PARTITION", "BY")) x.setGlobalParBy(partitionBy());
            else if (accept("UNUSABLE")) x.setUnusable(true);
            else if (accept("NOLOGGING")) x.setNologging(true);
            else if (accept("REVERSE")) x.setReverse(true);
            else if (is("(")) skipGroup();
            else next();
        }
        end();
        return x;
    }

    private OraCreateSeq createSeq() throws Exception {
        OraCreateSeq s = new OraCreateSeq();
        s.setName(name());
        BigDecimal start = null, min = null, max = null;
        while (!atEnd()) {
            if (accept("START", "WITH")) start = number();
            else if (accept("INCREMENT", "BY")) s.setIncrement(number());
            else if (accept("MAXVALUE")) max = number();
            else if (accept("MINVALUE")) min = number();
            else if (accept("CACHE")) s.setCache(number());
            else if (isAny("CYCLE", "NOCYCLE")) s.setCycle(next().equalsIgnoreCase("CYCLE"));
            else next();
        }
        end();
        // Oracle's defaults: ascending from 1 up to 10^28-1, descending from -1 down to -(10^27-1),
        // starting at the first value.
        boolean desc = s.getIncrement() != null && s.getIncrement().signum() < 0;
        s.setMaxValue(max != null ? max : new BigDecimal(desc ? "-1" : "9999999999999999999999999999"));
        s.setMinValue(min != null ? min : new BigDecimal(desc ? "-999999999999999999999999999" : "1"));
        s.setStart(start != null ? start : desc ? s.getMaxValue() : s.getMinValue());
        return s;
    }

    private BigDecimal number() throws Exception {
        String sign = accept("-") ? "-" : "";
        if (tok(0).kind != NUM) throw error();
        return new BigDecimal(sign + next());
    }

    /** PACKAGE [BODY] name IS|AS ... END [name]; */
    private CreatePkg createPkg() throws Exception {
        boolean body = accept("BODY");
        CreatePkg k = body ? new CreatePkgBody() : new CreatePkg();
        k.setName(name());
        while (accept("AUTHID")) next();
        expectIsOrAs();
        while (!is("END")) {
            if (!isAny("FUNCTION", "PROCEDURE")) {
                AbsDecl d = decl();
                if (d != null) k.getDefs().add(d);
                continue;
            }
            boolean fun = is("FUNCTION");
            OraProcDecl d = header(false);
            if (accept(";")) {
                if (!body) k.getDefs().add(d);
                continue;
            }
            if (!body) throw error();
            expectIsOrAs();
            ((CreatePkgBody) k).getProcs().add(impl(d, fun));
        }
        endUnit();
        return k;
    }

    /** TYPE BODY, TYPE AS OBJECT, TYPE AS TABLE OF, TYPE AS VARRAY */
    private AbsStmt createType() throws Exception {
        if (accept("BODY")) {
            CreateTypeBody b = new CreateTypeBody();
            b.setName(name());
            expectIsOrAs();
            while (!is("END")) {
                b.getFunTypes().add(isAny("MAP", "ORDER") ? next().toUpperCase() + " " + kw("MEMBER") : kw("MEMBER", "STATIC", "CONSTRUCTOR"));
                OraProcDecl d = header(true);
                expectIsOrAs();
                b.getFuns().add((OraFun) impl(d, true));
            }
            endUnit();
            return b;
        }
        String n = name();
        accept("FORCE");
        expectIsOrAs();
        AbsStmt r;
        if (accept("OBJECT", "(")) {
            CreateObjType o = new CreateObjType();
            o.setRecord(new Record());
            do {
                while (isAny("NOT", "OVERRIDING", "FINAL", "INSTANTIABLE", "MEMBER", "STATIC", "MAP", "ORDER", "CONSTRUCTOR")) next();
                if (isAny("FUNCTION", "PROCEDURE")) {
                    o.getFunDecls().add((OraFunDecl) header(true));
                } else {
                    o.getRecord().getNames().add(ident());
                    o.getRecord().getDataTypes().add(type());
                }
            } while (accept(","));
            expect(")");
            while (!atEnd()) next();
            o.setName(n);
            r = o;
        } else if (accept("TABLE", "OF")) {
            CreateTabOfType t = new CreateTabOfType();
            t.setName(n);
            t.setTableOf(tableOf());
            r = t;
        } else {
            if (!accept("VARYING", "ARRAY")) expect("VARRAY");
            CreateVarrayType t = new CreateVarrayType();
            t.setName(n);
            t.setVarray(varray());
            r = t;
        }
        end();
        return r;
    }

    private OraCreateTrigger createTrigger() throws Exception {
        OraCreateTrigger t = new OraCreateTrigger();
        t.setName(name());
        t.setEventType(OraTriggerType.valueOf(accept("INSTEAD", "OF") ? "INSTEAD_OF" : kw("BEFORE", "AFTER")));
        t.setUpdateObjs(null);
        do {
            t.getActions().add(TriggerAction.valueOf(kw("INSERT", "UPDATE", "DELETE")));
            if (isAt(-1, "UPDATE") && accept("OF")) {
                t.setUpdateObjs(new ArrayList<String>());
                do t.getUpdateObjs().add(ident()); while (accept(","));
            }
        } while (accept("OR"));
        expect("ON");
        t.setTabName(name());
        if (accept("REFERENCING")) {
            t.setReferencing(new Referencing());
            while (isAny("NEW", "OLD")) {
                boolean isNew = next().equalsIgnoreCase("NEW");
                accept("AS");
                (isNew ? t.getReferencing().getNewNames() : t.getReferencing().getOldNames()).add(ident());
            }
        }
        t.setForEach(accept("FOR", "EACH", "ROW"));
        if (!accept("ENABLE")) accept("DISABLE");
        if (accept("WHEN", "(")) {
            t.setWhenExp(expr());
            expect(")");
        }
        t.setDecls(null);
        if (accept("DECLARE")) {
            t.setDecls(new ArrayList<AbsDecl>());
            decls(t.getDecls());
        }
        t.setBeginBlock(new OraBeginStmt());
        body(t.getBeginBlock());
        return t;
    }

    // ---- other DDL

    private OraAlterTab alter() throws Exception {
        expect("ALTER", "TABLE");
        OraAlterTab a = new OraAlterTab();
        a.setTabName(name());
        if (accept("ADD") && isAny("CONSTRAINT", "PRIMARY", "UNIQUE", "FOREIGN", "CHECK")) {
            AddTabCons c = new AddTabCons();
            c.setCons(constraint(null));
            a.setAction(c);
        } else if (isAt(-1, "ADD") || accept("MODIFY")) {
            AlterTabCol c = new AlterTabCol();
            c.setAdd(isAt(-1, "ADD"));
            c.setGroup(accept("("));
            do column(c.getColNames(), c.getTypeDefines(), c.getDefExps(), null); while (c.isGroup() && accept(","));
            if (c.isGroup()) expect(")");
            a.setAction(c);
        } else if (accept("DROP")) {
            OraDrop d = new OraDrop();
            d.setDropType(OraDropType.valueOf(kw("COLUMN", "CONSTRAINT")));
            d.setOjbName(ident());
            d.setCasecade(accept("CASCADE"));
            accept("CONSTRAINTS");
            a.setAction(new AlterTabDrop(d));
        } else {
            expect("RENAME");
            AlterTabRename r = new AlterTabRename();
            r.setObjName(isAny("COLUMN", "CONSTRAINT") ? next().toUpperCase() : "TABLE");
            r.setOldName(r.getObjName().equals("TABLE") ? a.getTabName() : ident());
            expect("TO");
            r.setNewName(name());
            a.setAction(r);
        }
        end();
        return a;
    }

    private OraDrop drop() throws Exception {
        expect("DROP");
        OraDrop d = new OraDrop();
        accept("PUBLIC");
        d.setDropType(accept("MATERIALIZED", "VIEW") ? OraDropType.MATERIALIZED_VIEW : OraDropType.valueOf(kw("TABLE", "VIEW",
                "INDEX", "SEQUENCE", "SYNONYM", "PACKAGE", "FUNCTION", "PROCEDURE", "TRIGGER", "TYPE", "USER")));
        if (d.getDropType() == OraDropType.PACKAGE || d.getDropType() == OraDropType.TYPE) accept("BODY");
        d.setOjbName(name());
        while (!atEnd()) {
            if (is("CASCADE")) d.setCasecade(true);
            next();
        }
        end();
        return d;
    }

    private OraCommentStmt comment() throws Exception {
        expect("COMMENT", "ON");
        OraCommentStmt c = new OraCommentStmt();
        c.setObjType(kw("TABLE", "COLUMN"));
        c.setName(name());
        expect("IS");
        if (tok(0).kind != STR) throw error();
        c.setComment(next());
        end();
        return c;
    }

    private OraTruncateStmt truncate() throws Exception {
        expect("TRUNCATE", "TABLE");
        OraTruncateStmt t = new OraTruncateStmt();
        t.setName(name());
        while (!atEnd()) next();
        end();
        return t;
    }
}

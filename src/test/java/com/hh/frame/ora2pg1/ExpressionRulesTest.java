/*
 * Checks the exact PostgreSQL text the converter produces for each family of Oracle constructs,
 * one family per test. SQL goes through convert from ConvertSupport. PL/SQL goes through body,
 * which wraps it in a procedure with five typed parameters and keeps only the statements. Some
 * tests also compare messages(), the warnings and errors of the latest convert call, so each such
 * check must come right after the convert it reads. Generated names show as gen# because every
 * genN is rewritten.
 */
package com.hh.frame.ora2pg1;

import static org.junit.Assert.assertEquals;

import com.hh.frame.common.base.DBTypeEnum;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;

public class ExpressionRulesTest extends ConvertSupport {

    // The PL/pgSQL statements of a procedure with typed parameters around the Oracle body.
    private String body(String oraBody) throws Exception {
        // Expectations such as p_s::numeric or p_d + interval depend on these parameter types: p_d
        // DATE, p_t TIMESTAMP, p_n NUMBER, p_s VARCHAR2, p_i INTEGER.
        String pg = convert("CREATE PROCEDURE t(p_d DATE, p_t TIMESTAMP, p_n NUMBER, p_s VARCHAR2, p_i INTEGER) IS " + oraBody);
        // Takes the text after the first "\nBEGIN\n" and before the last "END;\n$". The procedure
        // header, its DECLARE section and its closing lines are dropped; EXCEPTION sections and
        // nested blocks stay.
        return StringUtils.substringBeforeLast(StringUtils.substringAfter(pg, "\nBEGIN\n"), "END;\n$");
    }

    @Test
    public void intervalLiteralsPerScalePair() throws Exception {
        // Each single unit becomes a plural word. YEAR TO MONTH splits '1-6' at the hyphen.
        // Day-time ranges split at the space and colons, and every field after the first keeps its
        // digits as written, as in '03 hours'.
        assertEquals("SELECT INTERVAL '5 years', INTERVAL '7 months', INTERVAL '2 days', INTERVAL '3 hours', "
                + "INTERVAL '4 minutes', INTERVAL '9 seconds', INTERVAL '1 years 6 months', INTERVAL '2 days 03 hours', "
                + "INTERVAL '2 days 03 hours 04 minutes', INTERVAL '3 days 04 hours 05 minutes 06 seconds', "
                + "INTERVAL '03 hours 04 minutes', INTERVAL '03 hours 04 minutes 05 seconds', INTERVAL '04 minutes 05 seconds' FROM dual;\n",
                convert("SELECT INTERVAL '5' YEAR, INTERVAL '7' MONTH, INTERVAL '2' DAY, INTERVAL '3' HOUR, INTERVAL '4' MINUTE, "
                        + "INTERVAL '9' SECOND, INTERVAL '1-6' YEAR TO MONTH, INTERVAL '2 03' DAY TO HOUR, "
                        + "INTERVAL '2 03:04' DAY TO MINUTE, INTERVAL '3 04:05:06' DAY TO SECOND, INTERVAL '03:04' HOUR TO MINUTE, "
                        + "INTERVAL '03:04:05' HOUR TO SECOND, INTERVAL '04:05' MINUTE TO SECOND FROM dual;"));
    }

    @Test
    public void literalsAndPseudoColumns() throws Exception {
        // q-quoted literals with any bracket pair become dollar-quoted, so the embedded apostrophe
        // needs no doubling. ROWID becomes ctid. NEXTVAL and CURRVAL become calls on the
        // lower-cased, schema-qualified sequence name. ROWNUM in the select list becomes
        // row_number() OVER ().
        assertEquals("SELECT $$It's$$, $$a$$, $$b$$, ctid, e.ctid, nextval('emp_seq'), currval('emp_seq'), nextval('scott.emp_seq'), row_number() OVER () AS rn FROM emp e;\n",
                convert("SELECT q'[It's]', q'{a}', Q'(b)', rowid, E.ROWID, Emp_Seq.NEXTVAL, emp_seq.currval, scott.emp_seq.NEXTVAL, ROWNUM rn FROM emp e;"));
    }

    @Test
    public void arithmeticTyping() throws Exception {
        // A date plus a number adds a day interval built by concatenation. A varchar operand of +
        // or - is cast to numeric, and so is the INTEGER divisor. Two literals are left alone. +
        // between a string literal and sqlerrm becomes || in either order.
        assertEquals("v_d := p_d + (1||'day')::interval;\nv_d := p_t + v_iv;\nv_n := p_n + p_s::numeric;\nv_n := p_s::numeric - 1;\n"
                + "v_n := p_s::numeric + v_s::numeric;\nv_n := p_n / p_i::numeric;\nv_n := 1 + 2;\n"
                + "EXCEPTION\nWHEN others THEN\nv_s := 'x' || sqlerrm;\nv_s := sqlerrm || 'x';\n",
                body("v_d DATE; v_n NUMBER; v_s VARCHAR2(10); v_iv INTERVAL DAY TO SECOND; BEGIN v_d := p_d + 1; v_d := p_t + v_iv; "
                        + "v_n := p_n + p_s; v_n := p_s - 1; v_n := p_s + v_s; v_n := p_n / p_i; v_n := 1 + 2; "
                        + "EXCEPTION WHEN OTHERS THEN v_s := 'x' + sqlerrm; v_s := sqlerrm + 'x'; END;"));
        // Under EXTRACT a number added to a date is a day interval and keeps no numeric cast.
        assertEquals("v_n := EXTRACT(DAY FROM p_d + (1||'day')::interval);\nv_n := EXTRACT(DAY FROM (1||'day')::interval + p_d);\n",
                body("v_n NUMBER; BEGIN v_n := EXTRACT(DAY FROM p_d + 1); v_n := EXTRACT(DAY FROM 1 + p_d); END;"));
    }

    @Test
    public void betweenAndInTyping() throws Exception {
        // The tested value's type wins; untyped, the bounds (a numeric one first) or the list (timestamp first) give it.
        assertEquals("v_b := p_n BETWEEN '1'::numeric AND p_s::numeric;\nv_b := x::numeric BETWEEN p_n AND p_s::numeric;\n"
                + "v_b := p_n IN (1, '2'::numeric, p_s::numeric);\n",
                body("v_b BOOLEAN; BEGIN v_b := p_n BETWEEN '1' AND p_s; v_b := x BETWEEN p_n AND p_s; v_b := p_n IN (1, '2', p_s); END;"));
        // With no table definitions in the input, the emp columns are untyped. id takes numeric
        // from its numeric bounds. hired takes timestamp from the DATE literal that heads its
        // list, and the string literal after it is cast to timestamp too.
        assertEquals("SELECT id FROM emp WHERE id::numeric BETWEEN 1 AND 10 AND hire_date::timestamp BETWEEN a::timestamp AND b::timestamp "
                + "AND hired::timestamp IN (DATE '2021-01-01', '2021-02-01'::timestamp);\n",
                convert("SELECT id FROM emp WHERE id BETWEEN 1 AND 10 AND hire_date BETWEEN a AND b "
                        + "AND hired IN (DATE '2021-01-01', '2021-02-01');"));
    }

    @Test
    public void comparisonCasts() throws Exception {
        // A varchar compared with a number is cast to numeric; the DATE and TIMESTAMP parameters
        // compare without casts.
        assertEquals("v_b := p_s::numeric = 1;\nv_b := p_d = p_t;\n", body("v_b BOOLEAN; BEGIN v_b := p_s = 1; v_b := p_d = p_t; END;"));
        // != followed by a negated operand is parenthesised (PostgreSQL would read !=- as one operator).
        assertEquals("SELECT id FROM emp WHERE id::numeric = 3 AND 3 = id::numeric AND id != (-dept_id) AND id <> -dept_id;\n",
                convert("SELECT id FROM emp WHERE id = 3 AND 3 = id AND id != -dept_id AND id <> -dept_id;"));
    }

    @Test
    public void aggregatesAndAnalytics() throws Exception {
        // LISTAGG ... WITHIN GROUP becomes string_agg with its ORDER BY inside and both arguments
        // cast to text. SUM and AVG arguments are cast to numeric, also under DISTINCT and OVER.
        // An explicit CAST AS NUMBER becomes CAST AS numeric and gets no second cast.
        assertEquals("SELECT dept_id, string_agg(name::text, ','::text ORDER BY name DESC) FROM emp GROUP BY dept_id;\n"
                + "SELECT sum(DISTINCT sal::numeric) FROM emp;\n"
                + "SELECT avg(id::numeric) OVER (), sum(CAST(sal AS numeric)) OVER (PARTITION BY dept_id ORDER BY id) FROM emp;\n",
                convert("SELECT dept_id, LISTAGG(name, ',') WITHIN GROUP (ORDER BY name DESC) FROM emp GROUP BY dept_id;\n"
                        + "SELECT SUM(DISTINCT sal) FROM emp; SELECT AVG(id) OVER (), SUM(CAST(sal AS NUMBER)) OVER (PARTITION BY dept_id ORDER BY id) FROM emp;"));
    }

    @Test
    public void multisetOperators() throws Exception {
        // Each MULTISET operator maps to an array function: UNION to array_cat, UNION DISTINCT to
        // array_cat_distinct, EXCEPT to array_except, INTERSECT to array_intersect. The operands
        // here are undeclared, so the mapping does not depend on their types.
        assertEquals("c := array_cat(a, b);\nc := array_cat_distinct(a, b);\nc := array_except(a, b);\nc := array_intersect(a, b);\n",
                body("BEGIN c := a MULTISET UNION b; c := a MULTISET UNION DISTINCT b; c := a MULTISET EXCEPT b; "
                        + "c := a MULTISET INTERSECT b; END;"));
    }

    @Test
    public void functionRedirects() throws Exception {
        // cast_to_raw becomes CAST AS bytea. EMPTY_BLOB and EMPTY_CLOB become empty literals typed
        // bytea and text. The NLS argument of TO_DATE is dropped. LENGTHB and VSIZE both become
        // octet_length. The date functions go to the oracle schema. substrb becomes
        // pg_catalog.substrb, and substrc becomes pg_catalog.substr with integer-cast positions.
        assertEquals("SELECT CAST(name AS bytea), ''::bytea, ''::text, to_date('2021-01-02', 'YYYY-MM-DD'), octet_length(name), "
                + "octet_length(name), oracle.add_months(hired, 2), oracle.months_between(hired, hired), oracle.last_day(hired), "
                + "pg_catalog.substrb(name, 1, 2), pg_catalog.substr(name, 1::integer, 2::integer) FROM emp;\n",
                convert("SELECT utl_raw.cast_to_raw(name), empty_blob(), EMPTY_CLOB(), "
                        + "to_date('2021-01-02', 'YYYY-MM-DD', 'NLS_DATE_LANGUAGE=AMERICAN'), lengthb(name), vsize(name), "
                        + "add_months(hired, 2), months_between(hired, hired), last_day(hired), substrb(name, 1, 2), "
                        + "substrc(name, 1, 2) FROM emp;"));
        // With hhdb as target, substr is qualified with hh_catalog instead; the schema follows
        // Ora2PgVar.CURR_DB.
        Ora2PgVar.CURR_DB = DBTypeEnum.hhdb;
        assertEquals("SELECT hh_catalog.substr(name, 1::integer, 2::integer) FROM emp;\n", convert("SELECT substr(name, 1, 2) FROM emp;"));
    }

    @Test
    public void objectTypeConstructor() throws Exception {
        // The type must be created in setup, so t_point is known as an object type. Both the plain
        // call and NEW with named arguments become row(...)::t_point, and the argument names are
        // dropped.
        assertEquals("v_p := row(1, 2)::t_point;\nv_p := row(3, 4)::t_point;\n",
                StringUtils.substringAfter(convert("CREATE TYPE t_point AS OBJECT (x NUMBER, y NUMBER);",
                        "CREATE PROCEDURE t IS v_p t_point; BEGIN v_p := t_point(1, 2); v_p := NEW t_point(x => 3, y => 4); END;"),
                        "BEGIN\n").replace("END;\n$$ LANGUAGE plpgsql;\n", ""));
    }

    @Test
    public void cursorAttributes() throws Exception {
        // The cursor declaration becomes CURSOR FOR. %NOTFOUND becomes NOT FOUND and %FOUND
        // becomes FOUND. %ISOPEN becomes true. SQL%ROWCOUNT becomes GET DIAGNOSTICS into a new
        // numeric v_rowcount, declared with the other variables and read in place of the
        // attribute.
        assertEquals("CREATE OR REPLACE PROCEDURE t() AS $$\nDECLARE\nc CURSOR FOR SELECT id FROM emp;\nv numeric;\nv_rowcount numeric;\n"
                + "BEGIN\nOPEN c;\nLOOP\nFETCH c INTO v;\nEXIT WHEN NOT FOUND;\nEND LOOP;\nIF FOUND THEN\nNULL;\nEND IF;\n"
                + "IF true THEN\nCLOSE c;\nEND IF;\nDELETE FROM emp;\nGET DIAGNOSTICS v_rowcount = ROW_COUNT;\nv := v_rowcount;\n"
                + "END;\n$$ LANGUAGE plpgsql;\n",
                convert("CREATE PROCEDURE t IS CURSOR c IS SELECT id FROM emp; v NUMBER; BEGIN OPEN c; LOOP FETCH c INTO v; "
                        + "EXIT WHEN c%NOTFOUND; END LOOP; IF c%FOUND THEN NULL; END IF; IF c%ISOPEN THEN CLOSE c; END IF; "
                        + "DELETE FROM emp; v := SQL%ROWCOUNT; END;"));
        // Of all the attributes, only the %ISOPEN substitution records a message.
        assertEquals("WARNING: pg游标不支持%ISOPERN语句 | c%ISOPEN => true", messages());
    }

    @Test
    public void isNullOnVarchar2AddsEmptyStringCheckOnce() throws Exception {
        // Oracle reads '' as NULL: a varchar2 tested with IS [NOT] NULL is set to NULL when '' at the start.
        assertEquals("IF p_s = '' THEN\np_s := NULL;\nEND IF;\nIF p_s IS NULL THEN\np_n := 1;\nEND IF;\n"
                + "IF p_s IS NOT NULL THEN\np_n := 2;\nEND IF;\nIF p_n IS NULL THEN\np_n := 3;\nEND IF;\n",
                body("BEGIN IF p_s IS NULL THEN p_n := 1; END IF; IF p_s IS NOT NULL THEN p_n := 2; END IF; "
                        + "IF p_n IS NULL THEN p_n := 3; END IF; END;"));
    }

    @Test
    public void functionWithOutParameterInExpression() throws Exception {
        // Each call to the function with an OUT parameter is assigned to its own generated record
        // variable. The OUT value is copied back from the field p_name, and the return value is
        // read from _return_var_replace. The varchar p_id is cast to numeric for both the
        // positional and the named call. Only the return value used in + 1 gets a numeric cast.
        assertEquals("CREATE OR REPLACE PROCEDURE p(p_id varchar) AS $$\nDECLARE\nv_name varchar(50);\nv_n numeric;\nv_gen# record;\nv_gen# record;\n"
                + "BEGIN\nv_gen# := get_name(p_id::numeric);\nv_name := v_gen#.p_name;\nv_n := v_gen#._return_var_replace::numeric + 1;\n"
                + "v_gen# := get_name(p_id => p_id::numeric);\nv_name := v_gen#.p_name;\nv_n := v_gen#._return_var_replace;\n"
                + "END;\n$$ LANGUAGE plpgsql;\n",
                convert("CREATE FUNCTION get_name(p_id IN NUMBER, p_name OUT VARCHAR2) RETURN NUMBER IS BEGIN p_name := 'a'; RETURN 1; END;",
                        "CREATE PROCEDURE p(p_id VARCHAR2) IS v_name VARCHAR2(50); v_n NUMBER; BEGIN v_n := get_name(p_id, v_name) + 1; "
                        + "v_n := get_name(p_name => v_name, p_id => p_id); END;"));
    }

    @Test
    public void setOperatorsAndDistinct() throws Exception {
        // MINUS becomes EXCEPT, UNIQUE becomes DISTINCT, and a bare column alias gains AS.
        assertEquals("SELECT id FROM a EXCEPT SELECT id FROM b UNION SELECT id FROM c;\nSELECT DISTINCT dept_id FROM emp;\n"
                + "SELECT DISTINCT dept_id AS d FROM emp ORDER BY d;\n",
                convert("SELECT id FROM a MINUS SELECT id FROM b UNION SELECT id FROM c; SELECT UNIQUE dept_id FROM emp; "
                        + "SELECT DISTINCT dept_id d FROM emp ORDER BY d;"));
        // Oracle rejects ORDER BY of an unselected column under DISTINCT; the converter selects it.
        assertEquals("SELECT DISTINCT dept_id, name FROM emp ORDER BY name, dept_id;\n",
                convert("SELECT DISTINCT dept_id FROM emp ORDER BY name, dept_id;"));
    }

    @Test
    public void orderSiblingsAndForUpdateMessages() throws Exception {
        // Each messages() check reads only the convert just before it, since convert clears the
        // list. SIBLINGS is dropped with a warning. The WAIT clause is dropped with an error. The
        // OF column list is dropped with a warning.
        convert("SELECT id FROM emp START WITH mgr IS NULL CONNECT BY PRIOR id = mgr ORDER SIBLINGS BY name;");
        assertEquals("WARNING: pg不支持siblings关键字转化 | ORDER SIBLINGS BY name => ORDER BY name", messages());
        assertEquals("SELECT id FROM emp FOR UPDATE;\n", convert("SELECT id FROM emp FOR UPDATE WAIT 5;"));
        assertEquals("ERROR: pg不支持for update wait操作 | FOR UPDATE WAIT 5 =>  for update", messages());
        assertEquals("SELECT id FROM emp FOR UPDATE;\n", convert("SELECT id FROM emp FOR UPDATE OF sal;"));
        assertEquals("WARNING: pg不支持for update of 操作 | FOR UPDATE OF sal =>  for update", messages());
    }

    @Test
    public void outerJoins() throws Exception {
        // A condition with (+) that links two tables moves into the ON clause of a LEFT JOIN, and
        // 1 = 1 keeps its place in WHERE. The table carrying (+) becomes the joined side. A (+)
        // comparison with a constant stays in WHERE without the marker and is cast as usual.
        // Chained joins follow the order of the conditions; the last form nests one join inside
        // another.
        assertEquals("SELECT e.name, d.dname FROM emp e LEFT JOIN dept d ON e.dept_id = d.id;\n"
                + "SELECT e.name, d.dname FROM emp e LEFT JOIN dept d ON d.id = e.dept_id WHERE 1 = 1 AND e.sal::numeric > 10;\n"
                + "SELECT e.name, d.dname FROM emp e LEFT JOIN dept d ON e.dept_id = d.id AND e.name = d.dname, x WHERE 1 = 1 AND 1 = 1 AND x.a = e.id;\n"
                + "SELECT e.name FROM emp e WHERE e.dept_id::numeric = 10;\n"
                + "SELECT e.name, d.dname FROM emp e LEFT JOIN dept d ON e.dept_id = d.id WHERE 1 = 1 AND loc::varchar = 'NY';\n"
                + "SELECT e.name, d.dname FROM emp e LEFT JOIN dept d ON e.dept_id = d.id WHERE 1 = 1 AND dname LIKE 'A%';\n"
                + "SELECT e.name, d.dname FROM emp e LEFT JOIN dept d ON e.dept_id = d.id WHERE 1 = 1 AND d.loc::varchar = 'N.Y.';\n"
                + "SELECT e.name, d.dname FROM emp e LEFT JOIN dept d ON d.dname LIKE e.name;\n"
                + "SELECT e.name, l.city FROM emp e LEFT JOIN dept d ON e.dept_id = d.id LEFT JOIN locs l ON d.loc = l.code WHERE 1 = 1 AND 1 = 1;\n"
                + "SELECT e.name, l.city FROM locs l LEFT JOIN emp e LEFT JOIN dept d ON e.dept_id = d.id ON l.id = e.id WHERE 1 = 1 AND 1 = 1;\n",
                convert("SELECT e.name, d.dname FROM emp e, dept d WHERE e.dept_id = d.id(+);\n"
                        + "SELECT e.name, d.dname FROM emp e, dept d WHERE d.id(+) = e.dept_id AND e.sal > 10;\n"
                        + "SELECT e.name, d.dname FROM emp e, dept d, x WHERE e.dept_id = d.id(+) AND e.name = d.dname(+) AND x.a = e.id;\n"
                        + "SELECT e.name FROM emp e WHERE e.dept_id(+) = 10;\n"
                        + "SELECT e.name, d.dname FROM emp e, dept d WHERE e.dept_id = d.id(+) AND loc(+) = 'NY';\n"
                        + "SELECT e.name, d.dname FROM emp e, dept d WHERE e.dept_id = d.id(+) AND dname(+) LIKE 'A%';\n"
                        + "SELECT e.name, d.dname FROM emp e, dept d WHERE e.dept_id = d.id(+) AND d.loc(+) = 'N.Y.';\n"
                        + "SELECT e.name, d.dname FROM emp e, dept d WHERE d.dname(+) LIKE e.name;\n"
                        + "SELECT e.name, l.city FROM emp e, dept d, locs l WHERE e.dept_id = d.id(+) AND d.loc = l.code(+);\n"
                        + "SELECT e.name, l.city FROM emp e, dept d, locs l WHERE e.dept_id = d.id(+) AND l.id = e.id(+);"));
    }

    @Test
    public void hierarchicalNocycleAndLevelInWhere() throws Exception {
        // CONNECT BY becomes a WITH RECURSIVE query. START WITH becomes the anchor's WHERE, and
        // LEVEL becomes a column counting from 1. WHERE LEVEL moves to the outer select. NOCYCLE
        // adds a visited array and an <> all check. Without START WITH the anchor takes every row.
        // Columns the select list uses, such as levelno, are added to the inner subquery.
        assertEquals("WITH RECURSIVE Tab_gen# AS (SELECT id, 1 AS level, parent_id, array[id] AS visited FROM org WHERE id::numeric = 1 "
                + "UNION ALL SELECT Tab_gen#.id, Tab_gen#.level + 1 AS level, Tab_gen#.parent_id, Tab_gen#.visited||Tab_gen#.id AS visited "
                + "FROM (SELECT id, parent_id FROM org) Tab_gen# JOIN Tab_gen# ON tab_gen#.id = tab_gen#.parent_id "
                + "AND Tab_gen#.id <> all(Tab_gen#.visited)) SELECT id, level FROM Tab_gen# WHERE level::numeric <= 2;\n"
                + "WITH RECURSIVE Tab_gen# AS (SELECT id, parent_id, array[id] AS visited FROM org UNION ALL SELECT Tab_gen#.id, Tab_gen#.parent_id, "
                + "Tab_gen#.visited||Tab_gen#.id AS visited FROM (SELECT id, parent_id FROM org) Tab_gen# JOIN Tab_gen# ON tab_gen#.id = tab_gen#.parent_id "
                + "AND Tab_gen#.id <> all(Tab_gen#.visited)) SELECT id FROM Tab_gen#;\n"
                + "WITH RECURSIVE Tab_gen# AS (SELECT 'level ' || 1 || levelno AS a, id, parent_id, 1 AS level FROM org WHERE id::numeric = 1 UNION ALL "
                + "SELECT 'level ' || (Tab_gen#.level + 1) || tab_gen#.levelno AS a, Tab_gen#.id, Tab_gen#.parent_id, Tab_gen#.level + 1 AS level "
                + "FROM (SELECT id, parent_id, levelno FROM org) Tab_gen# JOIN Tab_gen# ON tab_gen#.id = tab_gen#.parent_id) SELECT a FROM Tab_gen#;\n",
                convert("SELECT id, LEVEL FROM org WHERE LEVEL <= 2 START WITH id = 1 CONNECT BY NOCYCLE PRIOR id = parent_id;\n"
                        + "SELECT id FROM org CONNECT BY NOCYCLE PRIOR id = parent_id;\n"
                        + "SELECT 'level ' || LEVEL || levelno AS a FROM org START WITH id = 1 CONNECT BY PRIOR id = parent_id;"));
    }

    @Test
    public void aggregateWithoutOverFillsGroupBy() throws Exception {
        // Oracle rejects the first without GROUP BY; an item or HAVING column already grouped (across the alias) is not added again.
        assertEquals("SELECT dept_id, count(DISTINCT id) FROM emp GROUP BY dept_id;\n"
                + "SELECT e.dept_id, count(DISTINCT e.id) FROM emp e GROUP BY dept_id;\n"
                + "SELECT dept_id, CASE WHEN count(DISTINCT id)::numeric > 1 THEN 'm' END FROM emp GROUP BY dept_id;\n"
                + "SELECT dept_id, name, count(*) FROM emp GROUP BY dept_id, name HAVING name::varchar <> 'x';\n",
                convert("SELECT dept_id, COUNT(DISTINCT id) FROM emp; SELECT e.dept_id, COUNT(DISTINCT e.id) FROM emp e GROUP BY dept_id;"
                        + " SELECT dept_id, CASE WHEN COUNT(DISTINCT id) > 1 THEN 'm' END FROM emp;\n"
                        + "SELECT dept_id, name, COUNT(*) FROM emp GROUP BY dept_id, name HAVING name <> 'x';"));
    }

    @Test
    public void rownumForms() throws Exception {
        // The ROWNUM condition becomes TRUE, and a bound becomes LIMIT: < 5 gives 4, <= v and 5 >=
        // ROWNUM give the bound itself, and NOT ROWNUM > 3 gives 3. = 2 and > 3 become FALSE, and
        // > 0 becomes TRUE with no limit. A subquery without an alias gains gen#. UPDATE gets a
        // ctid IN subquery that repeats the other conditions.
        assertEquals("SELECT id FROM emp WHERE TRUE AND sal::numeric > 0 LIMIT 4;\nSELECT id FROM emp WHERE TRUE LIMIT v;\n"
                + "SELECT id FROM emp WHERE TRUE LIMIT 1;\nSELECT id FROM emp WHERE FALSE;\nSELECT id FROM emp WHERE FALSE;\n"
                + "SELECT id FROM emp WHERE TRUE;\nSELECT id FROM emp WHERE TRUE LIMIT 5;\nSELECT id FROM emp WHERE TRUE LIMIT 3;\n"
                + "SELECT * FROM (SELECT id FROM emp ORDER BY sal DESC) gen# WHERE TRUE LIMIT 3;\n"
                + "UPDATE emp SET sal = 0 WHERE dept_id::numeric = 10 AND ctid IN (SELECT ctid FROM emp WHERE dept_id::numeric = 10 AND TRUE LIMIT 2);\n",
                convert("SELECT id FROM emp WHERE ROWNUM < 5 AND sal > 0; SELECT id FROM emp WHERE ROWNUM <= v; "
                        + "SELECT id FROM emp WHERE ROWNUM = 1; SELECT id FROM emp WHERE ROWNUM = 2; SELECT id FROM emp WHERE ROWNUM > 3; "
                        + "SELECT id FROM emp WHERE ROWNUM > 0; SELECT id FROM emp WHERE 5 >= ROWNUM; SELECT id FROM emp WHERE NOT ROWNUM > 3; "
                        + "SELECT * FROM (SELECT id FROM emp ORDER BY sal DESC) WHERE ROWNUM <= 3; "
                        + "UPDATE emp SET sal = 0 WHERE dept_id = 10 AND ROWNUM <= 2;"));
        // None of these forms records a message.
        assertEquals("", messages());
        // With GROUP BY, the LIMIT cuts groups rather than rows before grouping, so a warning is
        // recorded.
        assertEquals("SELECT dept_id, count(*) FROM emp WHERE TRUE GROUP BY dept_id LIMIT 3;\n",
                convert("SELECT dept_id, COUNT(*) FROM emp WHERE ROWNUM <= 3 GROUP BY dept_id;"));
        assertEquals("WARNING: ROWNUM条件转为LIMIT,作用于分组/聚合后的结果 | ROWNUM <= 3 => LIMIT 3", messages());
        // DELETE gets the window function in its condition, and an error is recorded.
        assertEquals("DELETE FROM emp WHERE row_number() OVER () <= 2;\n", convert("DELETE FROM emp WHERE ROWNUM <= 2;"));
        assertEquals("ERROR: pg不支持此处的ROWNUM条件 | ROWNUM <= 2 => row_number() OVER () <= 2", messages());
    }

    @Test
    public void oracleTypesToPg() throws Exception {
        // NUMBER(*,2) becomes numeric(38,2). Both VARCHAR2 length semantics become varchar(10).
        // DATE becomes timestamp(0), CLOB text, and BLOB and RAW bytea. %TYPE resolves from the
        // TABLES definitions or from an earlier parameter, so a%TYPE gives numeric. A table
        // %ROWTYPE becomes the table name and a cursor %ROWTYPE becomes record. TIMESTAMP(9) drops
        // to timestamp(6) with a warning.
        assertEquals("CREATE OR REPLACE PROCEDURE t(a numeric, b numeric(5), c numeric(12,3), d numeric(38,2), e varchar(10), "
                + "f varchar(10), g timestamp(0), h timestamp with time zone, i text, j bytea, k bytea, l numeric(10,2), m emp, "
                + "n timestamp(6)) AS $$\nDECLARE\nv_a numeric;\nv_b varchar(50);\nc1 CURSOR FOR SELECT * FROM emp;\nv_c record;\n"
                + "BEGIN\nNULL;\nEND;\n$$ LANGUAGE plpgsql;\n",
                convert(TABLES, "CREATE PROCEDURE t(a NUMBER, b NUMBER(5), c NUMBER(12,3), d NUMBER(*,2), e VARCHAR2(10 BYTE), "
                        + "f VARCHAR2(10 CHAR), g DATE, h TIMESTAMP WITH TIME ZONE, i CLOB, j BLOB, k RAW(16), l emp.sal%TYPE, "
                        + "m emp%ROWTYPE, n TIMESTAMP(9)) IS v_a a%TYPE; v_b emp.name%TYPE; CURSOR c1 IS SELECT * FROM emp; "
                        + "v_c c1%ROWTYPE; BEGIN NULL; END;"));
        assertEquals("WARNING: pg时间精度最大为6 | TIMESTAMP(9) => timestamp(6)", messages());
        // The package's record type is referred to by its qualified name, and its TABLE OF type
        // becomes an array of the element type. The package variable g_n is declared locally with
        // its default, and pk.g_n becomes g_n.
        assertEquals("CREATE OR REPLACE PROCEDURE t() AS $$\nDECLARE\nv_r pk.r_emp;\nv_a varchar(20)[];\nv_n numeric;\ng_n numeric := 5;\n"
                + "BEGIN\nv_n := g_n;\nEND;\n$$ LANGUAGE plpgsql;\n",
                convert("CREATE PACKAGE pk IS TYPE r_emp IS RECORD (id NUMBER, name VARCHAR2(50)); TYPE t_arr IS TABLE OF VARCHAR2(20); "
                        + "g_n NUMBER := 5; END pk;",
                        "CREATE PROCEDURE t IS v_r pk.r_emp; v_a pk.t_arr; v_n NUMBER; BEGIN v_n := pk.g_n; END;"));
    }

    @Test
    public void namesToPg() throws Exception {
        // Unquoted names are lower-cased; quoted names and string literals keep their case.
        assertEquals("SELECT \"MixedCol\", e.name, 'ABC', scott.\"Emp\".id FROM scott.\"Emp\" e;\n",
                convert("SELECT \"MixedCol\", E.Name, 'ABC', Scott.\"Emp\".ID FROM SCOTT.\"Emp\" E;"));
    }

    @Test
    public void exceptionNames() throws Exception {
        // The predefined exceptions map to PostgreSQL condition names. The user-declared e_mine
        // becomes raise_exception, and OTHERS becomes others.
        assertEquals("NULL;\nEXCEPTION\nWHEN division_by_zero OR unique_violation THEN\nNULL;\n"
                + "WHEN raise_exception THEN\nNULL;\nWHEN no_data_found OR too_many_rows THEN\nNULL;\nWHEN data_exception OR invalid_text_representation THEN\nNULL;\n"
                + "WHEN others THEN\nNULL;\n",
                body("e_mine EXCEPTION; BEGIN NULL; EXCEPTION WHEN ZERO_DIVIDE OR DUP_VAL_ON_INDEX THEN NULL; "
                        + "WHEN e_mine THEN NULL; WHEN no_data_found OR TOO_MANY_ROWS THEN NULL; WHEN VALUE_ERROR OR INVALID_NUMBER THEN NULL; "
                        + "WHEN OTHERS THEN NULL; END;"));
    }

    @Test
    public void partitionBoundDates() throws Exception {
        // Each partition becomes a table FOR VALUES FROM the previous bound, and the first starts
        // at MINVALUE. p1 and p2 are read with their masks. p3 reads 02:30 PM as 14:30. p4 reads
        // day 200 of the year as July 19. The J mask has no readable element, so p5 keeps a
        // pg_catalog.TO_DATE call with text casts.
        assertEquals("CREATE TABLE s (d timestamp(0)) PARTITION BY RANGE (d);\n"
                + "CREATE TABLE s_p1 PARTITION OF s FOR VALUES FROM (MINVALUE) TO ('2021-03-15 13:45:10');\n"
                + "CREATE TABLE s_p2 PARTITION OF s FOR VALUES FROM ('2021-03-15 13:45:10') TO ('2021-06-01 00:00:00');\n"
                + "CREATE TABLE s_p3 PARTITION OF s FOR VALUES FROM ('2021-06-01 00:00:00') TO ('2021-07-01 14:30:00');\n"
                + "CREATE TABLE s_p4 PARTITION OF s FOR VALUES FROM ('2021-07-01 14:30:00') TO ('2021-07-19 00:00:00');\n"
                + "CREATE TABLE s_p5 PARTITION OF s FOR VALUES FROM ('2021-07-19 00:00:00') TO (pg_catalog.TO_DATE('2459500'::text, 'J'::text));\n",
                convert("CREATE TABLE s (d DATE) PARTITION BY RANGE (d) ("
                        + "PARTITION p1 VALUES LESS THAN (TO_DATE('15/03/2021 13:45:10', 'DD/MM/YYYY HH24:MI:SS')), "
                        + "PARTITION p2 VALUES LESS THAN (TO_DATE('01-JUN-2021', 'DD-MON-YYYY')), "
                        + "PARTITION p3 VALUES LESS THAN (TO_DATE('20210701 0230PM', 'YYYYMMDD HHMIAM')), "
                        + "PARTITION p4 VALUES LESS THAN (TO_DATE('2021 200', 'YYYY DDD')), "
                        + "PARTITION p5 VALUES LESS THAN (TO_DATE('2459500', 'J')));"));
        // The bound that stayed an expression is reported as an error.
        assertEquals("ERROR: pg分区函数临界值不支持复杂表达式 | TO_DATE('2459500', 'J') => pg_catalog.TO_DATE('2459500'::text, 'J'::text)", messages());
    }

    @Test
    public void decodeToCharToNumber() throws Exception {
        // DECODE becomes CASE, and a NULL search value becomes IS NULL. A search value of another
        // type becomes IS NOT DISTINCT FROM with a varchar cast. In TO_CHAR masks RRRR becomes
        // YYYY, RR YY, FF US and TZR TZ, while the quoted "RR" is kept. SYSTIMESTAMP becomes
        // now(). One-argument TO_CHAR and TO_NUMBER become casts. TO_NUMBER drops its NLS
        // argument, and its numeric value is cast to text.
        assertEquals("v := CASE WHEN n IS NULL THEN 'none' WHEN n = 1 THEN 'one' ELSE 'many' END;\n"
                + "v := CASE WHEN v = 'a' THEN 'x' WHEN v IS NOT DISTINCT FROM n::varchar THEN 'y' END;\n"
                + "v := to_char(now(), 'YYYY-YY-MM-DD HH24:MI:SS.US TZ \"RR\"');\nv := n::varchar;\nv := to_char(n, '999.99');\n"
                + "n := v::numeric;\nn := to_number(v, '999.99');\nn := to_number(n::text, '999.99');\n",
                body("v VARCHAR2(100); n NUMBER; BEGIN v := DECODE(n, NULL, 'none', 1, 'one', 'many'); v := DECODE(v, 'a', 'x', n, 'y'); "
                        + "v := TO_CHAR(SYSTIMESTAMP, 'RRRR-RR-MM-DD HH24:MI:SS.FF TZR \"RR\"'); v := TO_CHAR(n); v := TO_CHAR(n, '999.99'); "
                        + "n := TO_NUMBER(v); n := TO_NUMBER(v, '999.99', 'NLS_NUMERIC_CHARACTERS=''.,'''); n := TO_NUMBER(n, '999.99'); END;"));
    }

    @Test
    public void dynamicSqlBindsBecomePositional() throws Exception {
        // Bind placeholders are renumbered $1, $2 in order of appearance, whatever their names. :x
        // inside the statement's quoted strings, '12:30' and the ::numeric cast are not binds. The
        // q-quoted statement becomes dollar-quoted.
        assertEquals("EXECUTE 'UPDATE emp SET name = '':x'' , sal = $1::numeric WHERE id = $2' USING n, v;\n"
                + "EXECUTE $$UPDATE emp SET name = ':x', hired = '12:30' WHERE id = $1$$ USING n;\n",
                body("n NUMBER; v VARCHAR2(10); BEGIN EXECUTE IMMEDIATE 'UPDATE emp SET name = '':x'' , sal = :1::numeric WHERE id = :id' "
                        + "USING n, v; EXECUTE IMMEDIATE q'[UPDATE emp SET name = ':x', hired = '12:30' WHERE id = :1]' USING n; END;"));
    }

    @Test
    public void collectionMethods() throws Exception {
        // PRIOR and NEXT become CASE expressions on the array bounds. TRIM(n) slices off the last
        // n elements, and plain TRIM the last one. DELETE(n) and DELETE(m, n) join the slices
        // around the removed range, and plain DELETE empties the array. EXTEND(n) loops appending
        // NULL, EXTEND(n, i) appends copies of v[i], and plain EXTEND appends one NULL. LIMIT
        // stays as written.
        assertEquals("i := (CASE WHEN 2 > array_lower(v, 1) THEN least(2 - 1, array_upper(v, 1)) END);\n"
                + "i := (CASE WHEN 2 < array_upper(v, 1) THEN greatest(2 + 1, array_lower(v, 1)) END);\n"
                + "v := v[:array_upper(v, 1) - 2];\nv := v[:array_upper(v, 1) - 1];\nv := v[:2 - 1] || v[2 + 1:];\n"
                + "v := v[:1 - 1] || v[2 + 1:];\nv := '{}';\nFOR i_gen# IN 1..3 LOOP\nv := array_append(v, NULL);\nEND LOOP;\n"
                + "FOR i_gen# IN 1..2 LOOP\nv := array_append(v, v[1]);\nEND LOOP;\nv := array_append(v, NULL);\ni := v.LIMIT;\n",
                body("TYPE t IS TABLE OF NUMBER; v t := t(10, 20, 30, 40); i NUMBER; BEGIN i := v.PRIOR(2); i := v.NEXT(2); "
                        + "v.TRIM(2); v.TRIM; v.DELETE(2); v.DELETE(1, 2); v.DELETE; v.EXTEND(3); v.EXTEND(2, 1); v.EXTEND; i := v.LIMIT; END;"));
        // Messages come in conversion order: the warning for the TABLE OF declaration, then the
        // error for LIMIT.
        assertEquals("WARNING: postgresql不支持TYPE IS TABLE OF声明 | TYPE t IS TABLE OF NUMBER => \n"
                + "ERROR: pg不支持集合方法LIMIT | v.LIMIT => v.LIMIT", messages());
    }

    @Test
    public void bulkCollectForms() throws Exception {
        // A static BULK COLLECT selects array_agg of each column, coalesced to an empty array,
        // INTO STRICT from the query as a derived table with generated column names. A dynamic one
        // becomes a block: it declares one scalar per target with its element type, empties the
        // targets, and appends each row in a FOR ... IN EXECUTE loop with renumbered binds.
        assertEquals("SELECT coalesce(array_agg(t_gen#.c1), '{}'), coalesce(array_agg(t_gen#.c2), '{}') INTO STRICT v_ids, v_names "
                + "FROM (SELECT id, name FROM emp WHERE sal::numeric > 0) t_gen#(c1, c2);\n"
                + "DECLARE\nv_gen# numeric;\nv_gen# varchar(50);\nBEGIN\nv_ids := '{}';\nv_names := '{}';\n"
                + "FOR v_gen#, v_gen# IN EXECUTE 'SELECT id, name FROM emp WHERE dept_id = $1' USING 10 LOOP\n"
                + "v_ids := array_append(v_ids, v_gen#);\nv_names := array_append(v_names, v_gen#);\nEND LOOP;\nEND;\n",
                body("TYPE t_n IS TABLE OF NUMBER; TYPE t_s IS TABLE OF VARCHAR2(50); v_ids t_n; v_names t_s; "
                        + "BEGIN SELECT id, name BULK COLLECT INTO v_ids, v_names FROM emp WHERE sal > 0; "
                        + "EXECUTE IMMEDIATE 'SELECT id, name FROM emp WHERE dept_id = :1' BULK COLLECT INTO v_ids, v_names USING 10; END;"));
    }
}

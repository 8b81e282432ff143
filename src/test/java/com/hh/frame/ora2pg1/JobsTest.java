/*
 * Runs Oracle scripts through the converter and compares the PostgreSQL text with an exact
 * expected string. Each output statement ends in ";\n". Most tests call the inherited convert,
 * sometimes with TABLES ahead of the script; two build an Ora2PgTool directly. Several tests also
 * compare messages(), which lists constructs that could not be carried over, one per line, as
 * "LEVEL: text | source => result". The last test assigns the static Ora2PgVar.CURR_DB, which
 * changes the dialect of the output.
 */
package com.hh.frame.ora2pg1;

import com.hh.frame.common.base.DBTypeEnum;

import java.util.ArrayList;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A test for each kind of conversion the library offers: Oracle text in, PostgreSQL text out,
 * through the parser and the converter as a caller joins them.
 */
public class JobsTest extends ConvertSupport {

    /**
     * Builds the tool directly with an empty list instead of going through convert. This shows the
     * minimum a caller needs: one constructor argument and one toPgSqlStr call.
     */
    @Test
    public void scriptTextToPgTextInOneCall() throws Exception {
        // Two statements on one input line come back as two lines. NVL(a,0) becomes coalesce(a,
        // 0). In the DELETE, the column compared with the numeric literal 1 gains a ::numeric
        // cast.
        assertEquals("SELECT coalesce(a, 0) FROM t;\nDELETE FROM t WHERE b::numeric = 1;\n",
                new Ora2PgTool(new ArrayList<ConverBean>()).toPgSqlStr("SELECT NVL(a,0) FROM t; DELETE FROM t WHERE b = 1;"));
    }

    /**
     * Checks that a parse failure is reported as an exception whose message names the failing
     * input line.
     */
    @Test
    public void syntaxErrorNamesLineAndText() throws Exception {
        // The catch takes Exception, but AssertionError is an Error. So when no exception is
        // raised, the AssertionError thrown below escapes the catch and fails the test, instead of
        // being swallowed.
        try {
            new Ora2PgTool(messages).toPgSqlStr("SELECT a FROM t;\nSELECT FROM WHERE;");
            throw new AssertionError("no exception");
        } catch (Exception e) {
            // The message itself is passed as the assertion text, so a failure prints what was
            // actually thrown. Only the prefix is checked, so anything after the quoted fragment
            // may vary.
            assertTrue(e.getMessage(), e.getMessage().startsWith("line 2: syntax error at \"FROM WHERE"));
        }
    }

    /**
     * Covers column type mapping and how inline constraints are rewritten in a single CREATE
     * TABLE.
     */
    @Test
    public void table() throws Exception {
        // Mappings shown here: NUMBER(10) to numeric(10), VARCHAR2(50) to varchar(50), DATE to
        // timestamp(0), SYSDATE to now(). The inline PRIMARY KEY on id becomes a table-level
        // PRIMARY KEY (id). The inline REFERENCES on dept_id becomes a table-level FOREIGN KEY
        // that keeps ON DELETE CASCADE. The named CHECK stays as written, and the TABLESPACE
        // clause is dropped.
        assertEquals("CREATE TABLE emp (id numeric(10), name varchar(50) NOT NULL, sal numeric(10,2) DEFAULT 0, "
                        + "hired timestamp(0) DEFAULT now(), dept_id numeric, PRIMARY KEY (id), "
                        + "FOREIGN KEY (dept_id) REFERENCES dept (id) ON DELETE CASCADE, CONSTRAINT emp_sal_ck CHECK (sal >= 0));\n",
                convert("CREATE TABLE emp (id NUMBER(10) PRIMARY KEY, name VARCHAR2(50) NOT NULL, sal NUMBER(10,2) DEFAULT 0, "
                        + "hired DATE DEFAULT SYSDATE, dept_id NUMBER REFERENCES dept(id) ON DELETE CASCADE, "
                        + "CONSTRAINT emp_sal_ck CHECK (sal >= 0)) TABLESPACE users;"));
    }

    /**
     * Each Oracle partition clause becomes its own CREATE TABLE ... PARTITION OF, named
     * parent_partition, after the parent table.
     */
    @Test
    public void partitionedTables() throws Exception {
        // Range bounds are chained. For sales, the first partition runs from MINVALUE to its LESS
        // THAN bound, and TO_DATE('2021-01-01') becomes '2021-01-01 00:00:00'. That same value
        // becomes the FROM of pmax, whose MAXVALUE becomes maxvalue. The partition column sdate is
        // added to the primary key as (id, sdate). Two hash partitions become MODULUS 2 with
        // REMAINDER 0 and 1. SUBPARTITIONS 2 gives rs_p1__0 and rs_p1__1 under rs_p1. A named
        // subpartition gets one underscore (rr_p1_s1). The SYSTEM table loses its partitions, and
        // the INTERVAL clause is dropped, leaving only p0.
        assertEquals("CREATE TABLE sales (id numeric, sdate timestamp(0), PRIMARY KEY (id, sdate)) PARTITION BY RANGE (sdate);\n"
                        + "CREATE TABLE sales_p2020 PARTITION OF sales FOR VALUES FROM (MINVALUE) TO ('2021-01-01 00:00:00');\n"
                        + "CREATE TABLE sales_pmax PARTITION OF sales FOR VALUES FROM ('2021-01-01 00:00:00') TO (maxvalue);\n"
                        + "CREATE TABLE regions (region varchar(10)) PARTITION BY LIST (region);\n"
                        + "CREATE TABLE regions_p_east PARTITION OF regions FOR VALUES IN ('E', 'NE');\n"
                        + "CREATE TABLE regions_p_other PARTITION OF regions DEFAULT;\n"
                        + "CREATE TABLE h (id numeric) PARTITION BY HASH (id);\n"
                        + "CREATE TABLE h_h1 PARTITION OF h FOR VALUES WITH (MODULUS 2, REMAINDER 0);\n"
                        + "CREATE TABLE h_h2 PARTITION OF h FOR VALUES WITH (MODULUS 2, REMAINDER 1);\n"
                        + "CREATE TABLE rs (id numeric, d timestamp(0)) PARTITION BY RANGE (d);\n"
                        + "CREATE TABLE rs_p1 PARTITION OF rs FOR VALUES FROM (MINVALUE) TO (maxvalue) PARTITION BY HASH (id);\n"
                        + "CREATE TABLE rs_p1__0 PARTITION OF rs_p1 FOR VALUES WITH (MODULUS 2, REMAINDER 0);\n"
                        + "CREATE TABLE rs_p1__1 PARTITION OF rs_p1 FOR VALUES WITH (MODULUS 2, REMAINDER 1);\n"
                        + "CREATE TABLE sy (id numeric);\n"
                        + "CREATE TABLE iv (d timestamp(0)) PARTITION BY RANGE (d);\n"
                        + "CREATE TABLE iv_p0 PARTITION OF iv FOR VALUES FROM (MINVALUE) TO ('2020-01-01 00:00:00');\n"
                        + "CREATE TABLE rr (a numeric, b numeric) PARTITION BY RANGE (a, b);\n"
                        + "CREATE TABLE rr_p1 PARTITION OF rr FOR VALUES FROM (MINVALUE, MINVALUE) TO (10, 10) PARTITION BY RANGE (a);\n"
                        + "CREATE TABLE rr_p1_s1 PARTITION OF rr_p1 FOR VALUES FROM (MINVALUE) TO (maxvalue);\n",
                convert("CREATE TABLE sales (id NUMBER PRIMARY KEY, sdate DATE) PARTITION BY RANGE (sdate) "
                        + "(PARTITION p2020 VALUES LESS THAN (TO_DATE('2021-01-01','YYYY-MM-DD')), PARTITION pmax VALUES LESS THAN (MAXVALUE));\n"
                        + "CREATE TABLE regions (region VARCHAR2(10)) PARTITION BY LIST (region) "
                        + "(PARTITION p_east VALUES ('E','NE'), PARTITION p_other VALUES (DEFAULT));\n"
                        + "CREATE TABLE h (id NUMBER) PARTITION BY HASH (id) (PARTITION h1, PARTITION h2);\n"
                        + "CREATE TABLE rs (id NUMBER, d DATE) PARTITION BY RANGE (d) SUBPARTITION BY HASH (id) SUBPARTITIONS 2 "
                        + "(PARTITION p1 VALUES LESS THAN (MAXVALUE));\n"
                        + "CREATE TABLE sy (id NUMBER) PARTITION BY SYSTEM (PARTITION s1, PARTITION s2);\n"
                        + "CREATE TABLE iv (d DATE) PARTITION BY RANGE (d) INTERVAL (NUMTOYMINTERVAL(1,'MONTH')) "
                        + "(PARTITION p0 VALUES LESS THAN (TO_DATE('2020-01-01','YYYY-MM-DD')));\n"
                        + "CREATE TABLE rr (a NUMBER, b NUMBER) PARTITION BY RANGE (a, b) SUBPARTITION BY RANGE (a) "
                        + "(PARTITION p1 VALUES LESS THAN (10, 10) (SUBPARTITION s1 VALUES LESS THAN (MAXVALUE)));"));
        // The two constructs dropped above, SYSTEM partitioning and the INTERVAL expression, each
        // leave one WARNING line. The lines are joined by "\n" with no trailing newline. The left
        // side quotes the source; after "=>" comes the replacement, or a note that the interval
        // logic was removed.
        assertEquals("WARNING: pg不支持system分区表 | CREATE TABLE sy (id NUMBER) PARTITION BY SYSTEM (PARTITION s1, PARTITION s2) => CREATE TABLE sy (id numeric)\n"
                + "WARNING: PG不支持自动创建间隔分区 | NUMTOYMINTERVAL(1, 'MONTH') => 去掉创建间隔分区表达式逻辑", messages());
    }

    /**
     * Covers index, sequence, view and materialized view statements in one script, with TABLES
     * passed first.
     */
    @Test
    public void indexSequenceViewMaterializedView() throws Exception {
        // The index and both views come back unchanged apart from case and spacing. The sequence
        // clauses are put into a fixed order (INCREMENT, MINVALUE, MAXVALUE, START, CACHE),
        // MINVALUE 1 is added although the source has none, and NOCYCLE becomes NO CYCLE. The
        // implicit alias "COUNT(*) c" becomes "count(*) AS c".
        assertEquals("CREATE UNIQUE INDEX emp_ix ON emp (name DESC);\n"
                        + "CREATE SEQUENCE emp_seq INCREMENT BY 1 MINVALUE 1 MAXVALUE 99999 START WITH 1 CACHE 20 NO CYCLE;\n"
                        + "CREATE OR REPLACE VIEW v AS SELECT id FROM emp;\n"
                        + "CREATE MATERIALIZED VIEW mv AS SELECT dept_id, count(*) AS c FROM emp GROUP BY dept_id;\n",
                convert(TABLES, "CREATE UNIQUE INDEX emp_ix ON emp (name DESC);\n"
                        + "CREATE SEQUENCE emp_seq START WITH 1 INCREMENT BY 1 MAXVALUE 99999 CACHE 20 NOCYCLE;\n"
                        + "CREATE OR REPLACE VIEW v AS SELECT id FROM emp;\n"
                        + "CREATE MATERIALIZED VIEW mv AS SELECT dept_id, COUNT(*) c FROM emp GROUP BY dept_id;"));
    }

    /**
     * Covers the smaller DDL forms, one statement per input line.
     */
    @Test
    public void commentTruncateAlterDrop() throws Exception {
        // The parenthesised ADD becomes ADD COLUMN. MODIFY with a type and NOT NULL is split into
        // two ALTER COLUMN clauses, TYPE and then SET NOT NULL, joined by a comma. DROP TABLE
        // loses CASCADE CONSTRAINTS. COMMENT, TRUNCATE, DROP COLUMN, ADD CONSTRAINT and RENAME
        // COLUMN pass through.
        assertEquals("COMMENT ON COLUMN emp.name IS 'full name';\n"
                        + "TRUNCATE TABLE emp;\n"
                        + "ALTER TABLE emp ADD COLUMN email varchar(100);\n"
                        + "ALTER TABLE emp ALTER COLUMN email TYPE varchar(200), ALTER COLUMN email SET NOT NULL;\n"
                        + "ALTER TABLE emp DROP COLUMN email;\n"
                        + "ALTER TABLE emp ADD CONSTRAINT emp_name_uk UNIQUE (name);\n"
                        + "ALTER TABLE emp RENAME COLUMN name TO full_name;\n"
                        + "DROP TABLE emp;\n",
                convert("COMMENT ON COLUMN emp.name IS 'full name';\nTRUNCATE TABLE emp;\n"
                        + "ALTER TABLE emp ADD (email VARCHAR2(100));\nALTER TABLE emp MODIFY (email VARCHAR2(200) NOT NULL);\n"
                        + "ALTER TABLE emp DROP COLUMN email;\nALTER TABLE emp ADD CONSTRAINT emp_name_uk UNIQUE (name);\n"
                        + "ALTER TABLE emp RENAME COLUMN name TO full_name;\nDROP TABLE emp CASCADE CONSTRAINTS;"));
    }

    /**
     * Covers how Oracle built-in functions and pseudo-columns map to PostgreSQL forms in a query.
     */
    @Test
    public void queryWithOracleBuiltIns() throws Exception {
        // DECODE(dept_id,10,'A',20,'B','C') pairs its arguments into WHEN/THEN branches, and the
        // odd trailing 'C' becomes ELSE. TO_NUMBER('12.5') becomes the cast '12.5'::numeric.
        // emp_seq.NEXTVAL becomes nextval('emp_seq'). ROWNUM <= 10 leaves WHERE TRUE and adds
        // LIMIT 10. MINUS becomes EXCEPT.
        assertEquals("SELECT coalesce(sal, 0), CASE WHEN dept_id::numeric = 10 THEN 'A' WHEN dept_id::numeric = 20 THEN 'B' ELSE 'C' END, "
                        + "to_char(hired, 'YYYY-MM-DD'), '12.5'::numeric, now(), nextval('emp_seq') FROM emp WHERE TRUE LIMIT 10;\n"
                        + "SELECT id FROM a EXCEPT SELECT id FROM b;\n",
                convert(TABLES, "SELECT NVL(sal,0), DECODE(dept_id,10,'A',20,'B','C'), TO_CHAR(hired,'YYYY-MM-DD'), TO_NUMBER('12.5'), "
                        + "SYSDATE, emp_seq.NEXTVAL FROM emp WHERE ROWNUM <= 10;\nSELECT id FROM a MINUS SELECT id FROM b;"));
    }

    /**
     * e.dept_id = d.id(+) moves into a LEFT JOIN ... ON, and 1 = 1 keeps the WHERE clause valid
     * where that condition was removed.
     */
    @Test
    public void outerJoin() throws Exception {
        // A (+) column compared with a constant stays in WHERE as an ordinary filter.
        assertEquals("SELECT e.name, d.dname FROM emp e LEFT JOIN dept d ON e.dept_id = d.id WHERE 1 = 1 AND d.loc::varchar = 'NY';\n",
                convert("SELECT e.name, d.dname FROM emp e, dept d WHERE e.dept_id = d.id(+) AND d.loc(+) = 'NY';"));
    }

    /**
     * Covers CONNECT BY queries, which have no direct PostgreSQL form.
     */
    @Test
    public void hierarchies() throws Exception {
        // START WITH becomes the filter of the anchor SELECT in a recursive CTE named Tab_gen#.
        // LEVEL starts at 1 and grows by 1 in the recursive branch. The second query selects only
        // LEVEL from dual with CONNECT BY LEVEL <= 5, so it becomes generate_series(1, 5) aliased
        // gen#.
        assertEquals("WITH RECURSIVE Tab_gen# AS (SELECT id, name, 1 AS level, parent_id FROM org WHERE parent_id IS NULL "
                        + "UNION ALL SELECT Tab_gen#.id, Tab_gen#.name, Tab_gen#.level + 1 AS level, Tab_gen#.parent_id "
                        + "FROM (SELECT id, name, parent_id FROM org) Tab_gen# JOIN Tab_gen# ON tab_gen#.id = tab_gen#.parent_id) "
                        + "SELECT id, name, level FROM Tab_gen#;\n"
                        + "SELECT gen# FROM generate_series(1, 5) gen#;\n",
                convert("SELECT id, name, LEVEL FROM org START WITH parent_id IS NULL CONNECT BY PRIOR id = parent_id;\n"
                        + "SELECT LEVEL FROM dual CONNECT BY LEVEL <= 5;"));
    }

    /**
     * Covers a WITH clause, an analytic function and an aggregate with KEEP, with TABLES passed
     * first.
     */
    @Test
    public void withAnalyticAndKeep() throws Exception {
        // MAX(sal) KEEP (DENSE_RANK FIRST ORDER BY hired) becomes array_agg ordered by hired, then
        // sal DESC NULLS LAST, taking element [1]. Sorting on sal descending after hired makes the
        // first element the largest sal among the rows with the earliest hired. The aliases s and
        // rn gain AS.
        assertEquals("WITH d AS (SELECT dept_id, sum(sal) AS s FROM emp GROUP BY dept_id) SELECT * FROM d;\n"
                        + "SELECT name, row_number() OVER (PARTITION BY dept_id ORDER BY sal DESC) AS rn FROM emp;\n"
                        + "SELECT dept_id, (array_agg(sal ORDER BY hired, sal DESC NULLS LAST))[1] FROM emp GROUP BY dept_id;\n",
                convert(TABLES, "WITH d AS (SELECT dept_id, SUM(sal) s FROM emp GROUP BY dept_id) SELECT * FROM d;\n"
                        + "SELECT name, ROW_NUMBER() OVER (PARTITION BY dept_id ORDER BY sal DESC) rn FROM emp;\n"
                        + "SELECT dept_id, MAX(sal) KEEP (DENSE_RANK FIRST ORDER BY hired) FROM emp GROUP BY dept_id;"));
    }

    /**
     * Covers each DML form, including the multi-table and MERGE statements, which become
     * data-modifying CTEs.
     */
    @Test
    public void dml() throws Exception {
        // VALUES items are cast to numeric(10), varchar(50) and numeric(10,2), the same types emp
        // has in the table test. INSERT ALL puts the source query in tmp, one insert in gen#, and
        // the other in the main statement. INSERT FIRST turns ELSE into NOT of the WHEN condition.
        // SET e.sal loses its alias and gains a cast. MERGE becomes an UPDATE ... RETURNING in
        // gen#, followed by an INSERT of rows that do not exist in gen#.
        assertEquals("INSERT INTO emp (id, name, sal) VALUES (1::numeric(10), 'Ann'::varchar(50), 100::numeric(10,2));\n"
                        + "INSERT INTO dept (id, dname) SELECT id::numeric(10), name::varchar(30) FROM emp WHERE sal::numeric > 10;\n"
                        + "WITH tmp AS (SELECT id, name FROM emp), gen# AS (INSERT INTO a (id) SELECT id FROM tmp) INSERT INTO b (id) SELECT id FROM tmp;\n"
                        + "WITH tmp AS (SELECT id, sal FROM emp), gen# AS (INSERT INTO a (id) SELECT id FROM tmp WHERE sal::numeric > 1000) "
                        + "INSERT INTO b (id) SELECT id FROM tmp WHERE NOT sal::numeric > 1000;\n"
                        + "UPDATE emp e SET sal = (e.sal::numeric * 1.1)::numeric(10,2) WHERE e.dept_id::numeric = 10;\n"
                        + "DELETE FROM emp WHERE sal::numeric < 0;\n"
                        + "WITH gen# AS (UPDATE emp t SET sal = s.sal FROM new_emp s WHERE t.id = s.id RETURNING t.*) "
                        + "INSERT INTO emp (id, sal) SELECT s.id, s.sal FROM new_emp s WHERE NOT EXISTS (SELECT 1 FROM gen# WHERE id = s.id);\n",
                convert(TABLES, "INSERT INTO emp (id, name, sal) VALUES (1, 'Ann', 100);\n"
                        + "INSERT INTO dept (id, dname) SELECT id, name FROM emp WHERE sal > 10;\n"
                        + "INSERT ALL INTO a (id) VALUES (id) INTO b (id) VALUES (id) SELECT id, name FROM emp;\n"
                        + "INSERT FIRST WHEN sal > 1000 THEN INTO a (id) VALUES (id) ELSE INTO b (id) VALUES (id) SELECT id, sal FROM emp;\n"
                        + "UPDATE emp e SET e.sal = e.sal * 1.1 WHERE e.dept_id = 10;\nDELETE FROM emp WHERE sal < 0;\n"
                        + "MERGE INTO emp t USING new_emp s ON (t.id = s.id) WHEN MATCHED THEN UPDATE SET t.sal = s.sal "
                        + "WHEN NOT MATCHED THEN INSERT (id, sal) VALUES (s.id, s.sal);"));
    }

    /**
     * Covers an anonymous block with loops, labels, CASE and an exception section.
     */
    @Test
    public void plsqlBlock() throws Exception {
        // The block is wrapped in DO $$ ... $$ LANGUAGE plpgsql, with one statement per line and
        // indentation removed. DBMS_OUTPUT.PUT_LINE(x) becomes RAISE NOTICE '%', x. SELECT INTO
        // becomes INTO STRICT. COMMIT is removed. RAISE_APPLICATION_ERROR(code, msg) becomes RAISE
        // EXCEPTION '%,%' with both values. Exception names are lower-cased, and the trailing "/"
        // produces nothing.
        assertEquals("DO $$\nDECLARE\nv_cnt numeric := 0;\nv_name varchar(50);\ni numeric := 0;\nBEGIN\n"
                        + "<<outer_loop>>\nFOR k IN 1..10 LOOP\nIF k::numeric = 2 THEN\nCONTINUE;\nELSIF k::numeric > 8 THEN\nEXIT outer_loop;\n"
                        + "ELSE\nv_cnt := v_cnt + k::numeric;\nEND IF;\nEND LOOP;\n"
                        + "WHILE i < 3 LOOP\ni := i + 1;\nEND LOOP;\nLOOP\ni := i - 1;\nEXIT WHEN i <= 0;\nEND LOOP;\n"
                        + "CASE v_cnt\nWHEN 1 THEN\nRAISE NOTICE '%', 'one';\nELSE\nRAISE NOTICE '%', 'more';\nEND CASE;\n"
                        + "SELECT name INTO STRICT v_name FROM emp WHERE id::numeric = 1;\n"
                        + "EXCEPTION\nWHEN no_data_found THEN\nRAISE NOTICE '%', 'none';\n"
                        + "WHEN others THEN\nRAISE EXCEPTION '%,%', -20001, 'failed: ' || sqlerrm;\nEND;\n$$ LANGUAGE plpgsql;\n",
                convert("DECLARE\n  v_cnt NUMBER := 0;\n  v_name VARCHAR2(50);\n  i NUMBER := 0;\nBEGIN\n"
                        + "  <<outer_loop>>\n  FOR k IN 1..10 LOOP\n    IF k = 2 THEN CONTINUE; ELSIF k > 8 THEN EXIT outer_loop; "
                        + "ELSE v_cnt := v_cnt + k; END IF;\n  END LOOP;\n"
                        + "  WHILE i < 3 LOOP i := i + 1; END LOOP;\n  LOOP i := i - 1; EXIT WHEN i <= 0; END LOOP;\n"
                        + "  CASE v_cnt WHEN 1 THEN DBMS_OUTPUT.PUT_LINE('one'); ELSE DBMS_OUTPUT.PUT_LINE('more'); END CASE;\n"
                        + "  SELECT name INTO v_name FROM emp WHERE id = 1;\n  COMMIT;\n"
                        + "EXCEPTION\n  WHEN NO_DATA_FOUND THEN DBMS_OUTPUT.PUT_LINE('none');\n"
                        + "  WHEN OTHERS THEN RAISE_APPLICATION_ERROR(-20001, 'failed: ' || SQLERRM);\nEND;\n/"));
    }

    /**
     * Covers cursors, collections filled in bulk and dynamic SQL inside a procedure, with TABLES
     * passed first.
     */
    @Test
    public void cursorsAndDynamicSql() throws Exception {
        // Parameter modes move in front of the name. %TYPE is resolved to numeric(10) and
        // varchar(50). SYS_REFCURSOR becomes refcursor, and TABLE OF NUMBER becomes numeric[]. The
        // declarations "r record" and "v_rowcount numeric" are added. c_emp%NOTFOUND becomes NOT
        // FOUND. BULK COLLECT aggregates into the array, with '{}' as the fallback. FORALL loops
        // up to coalesce(array_length, 0), so an empty array gives zero passes. ":1" becomes "$1".
        // SQL%ROWCOUNT is read through GET DIAGNOSTICS.
        assertEquals("CREATE OR REPLACE PROCEDURE cur_demo(IN p_dept numeric) AS $$\nDECLARE\n"
                        + "c_emp CURSOR (p_d numeric) FOR SELECT id, name FROM emp WHERE dept_id = p_d;\n"
                        + "v_id numeric(10);\nv_name varchar(50);\nv_total numeric;\nrc refcursor;\nv_ids numeric[];\nr record;\nv_rowcount numeric;\nBEGIN\n"
                        + "OPEN c_emp(p_dept);\nLOOP\nFETCH c_emp INTO v_id, v_name;\nEXIT WHEN NOT FOUND;\nEND LOOP;\nCLOSE c_emp;\n"
                        + "FOR r IN SELECT id FROM emp LOOP\nv_total := r.id;\nEND LOOP;\n"
                        + "SELECT sum(sal) INTO STRICT v_total FROM emp;\n"
                        + "SELECT coalesce(array_agg(t_gen#.c1), '{}') INTO STRICT v_ids FROM (SELECT id FROM emp) t_gen#(c1);\n"
                        + "FOR i IN 1..coalesce(array_length(v_ids, 1), 0) LOOP\nDELETE FROM dept WHERE id = v_ids[i];\nEND LOOP;\n"
                        + "EXECUTE 'DELETE FROM emp WHERE id = $1' USING v_id;\n"
                        + "OPEN rc FOR SELECT id FROM emp;\nCLOSE rc;\n"
                        + "UPDATE emp SET sal = sal::numeric(10,2) WHERE dept_id::numeric = p_dept;\n"
                        + "GET DIAGNOSTICS v_rowcount = ROW_COUNT;\nRAISE NOTICE '%', v_rowcount;\nEND;\n$$ LANGUAGE plpgsql;\n",
                convert(TABLES, "CREATE OR REPLACE PROCEDURE cur_demo(p_dept IN NUMBER) IS\n"
                        + "  CURSOR c_emp(p_d NUMBER) IS SELECT id, name FROM emp WHERE dept_id = p_d;\n"
                        + "  v_id emp.id%TYPE;\n  v_name emp.name%TYPE;\n  v_total NUMBER;\n  rc SYS_REFCURSOR;\n"
                        + "  TYPE t_ids IS TABLE OF NUMBER;\n  v_ids t_ids;\nBEGIN\n"
                        + "  OPEN c_emp(p_dept);\n  LOOP\n    FETCH c_emp INTO v_id, v_name;\n    EXIT WHEN c_emp%NOTFOUND;\n  END LOOP;\n  CLOSE c_emp;\n"
                        + "  FOR r IN (SELECT id FROM emp) LOOP\n    v_total := r.id;\n  END LOOP;\n"
                        + "  SELECT SUM(sal) INTO v_total FROM emp;\n  SELECT id BULK COLLECT INTO v_ids FROM emp;\n"
                        + "  FORALL i IN 1..v_ids.COUNT\n    DELETE FROM dept WHERE id = v_ids(i);\n"
                        + "  EXECUTE IMMEDIATE 'DELETE FROM emp WHERE id = :1' USING v_id;\n"
                        + "  OPEN rc FOR SELECT id FROM emp;\n  CLOSE rc;\n"
                        + "  UPDATE emp SET sal = sal WHERE dept_id = p_dept;\n  DBMS_OUTPUT.PUT_LINE(SQL%ROWCOUNT);\nEND;\n/"));
    }

    /**
     * Covers the VARRAY collection methods, each replaced by array functions.
     */
    @Test
    public void collections() throws Exception {
        // The constructor t('a','b') becomes ARRAY['a', 'b'] cast to varchar(50)[]. EXTEND appends
        // NULL. v(3) becomes v[3]. EXISTS(2) becomes a bounds check wrapped in coalesce(...,
        // FALSE), because array_lower and array_upper give NULL for an empty array. COUNT becomes
        // coalesce(array_length(v, 1), 0). FIRST and LAST become array_lower and array_upper, and
        // DELETE assigns '{}'. A procedure with no parameters gains "()".
        assertEquals("CREATE OR REPLACE PROCEDURE coll_demo() AS $$\nDECLARE\n"
                        + "v varchar(50)[] := ARRAY['a', 'b']::varchar(50)[];\nn numeric;\nBEGIN\n"
                        + "v := array_append(v, NULL);\nv[3] := 'c';\n"
                        + "IF coalesce(2 BETWEEN array_lower(v, 1) AND array_upper(v, 1), FALSE) THEN\n"
                        + "n := coalesce(array_length(v, 1), 0);\nEND IF;\n"
                        + "RAISE NOTICE '%', v[array_lower(v, 1)] || v[array_upper(v, 1)];\nv := '{}';\nEND;\n$$ LANGUAGE plpgsql;\n",
                convert("CREATE OR REPLACE PROCEDURE coll_demo IS\n  TYPE t IS VARRAY(10) OF VARCHAR2(50);\n  v t := t('a','b');\n  n NUMBER;\n"
                        + "BEGIN\n  v.EXTEND;\n  v(3) := 'c';\n  IF v.EXISTS(2) THEN\n    n := v.COUNT;\n  END IF;\n"
                        + "  DBMS_OUTPUT.PUT_LINE(v(v.FIRST) || v(v.LAST));\n  v.DELETE;\nEND;\n/"));
    }

    /**
     * Covers functions with OUT parameters and a return value, how their callers unpack results,
     * and pipelined functions.
     */
    @Test
    public void functionsAndProcedures() throws Exception {
        // get_sal returns a value and also has an OUT parameter. So the return value becomes the
        // extra OUT _return_var_replace, the function RETURNS record, and RETURN v_sal becomes an
        // assignment followed by a bare RETURN. The caller show_sal gets a record variable v_gen#
        // and reads p_name and _return_var_replace from it. PIPELINED becomes RETURNS SETOF
        // numeric, PIPE ROW becomes RETURN NEXT, and CREATE TYPE t_num_tab yields no statement.
        assertEquals("CREATE OR REPLACE FUNCTION get_sal(IN p_id numeric, OUT p_name varchar, OUT _return_var_replace numeric) RETURNS record AS $$\n"
                        + "DECLARE\nv_sal numeric;\nBEGIN\nSELECT sal, name INTO STRICT v_sal, p_name FROM emp WHERE id::numeric = p_id;\n"
                        + "_return_var_replace := v_sal;\nRETURN;\nEND;\n$$ LANGUAGE plpgsql;\n"
                        + "CREATE OR REPLACE PROCEDURE show_sal(IN p_id numeric DEFAULT 1) AS $$\nDECLARE\nv_name varchar(50);\nv_sal numeric;\n"
                        + "v_gen# record;\nBEGIN\nv_gen# := get_sal(p_id);\nv_name := v_gen#.p_name;\nv_sal := v_gen#._return_var_replace;\n"
                        + "END;\n$$ LANGUAGE plpgsql;\n"
                        + "CREATE OR REPLACE FUNCTION gen_nums(p_n numeric) RETURNS SETOF numeric AS $$\nBEGIN\n"
                        + "FOR i IN 1..p_n LOOP\nRETURN NEXT i;\nEND LOOP;\nRETURN;\nEND;\n$$ LANGUAGE plpgsql;\n",
                convert(TABLES, "CREATE OR REPLACE FUNCTION get_sal(p_id IN NUMBER, p_name OUT VARCHAR2) RETURN NUMBER IS\n  v_sal NUMBER;\n"
                        + "BEGIN\n  SELECT sal, name INTO v_sal, p_name FROM emp WHERE id = p_id;\n  RETURN v_sal;\nEND;\n/\n"
                        + "CREATE OR REPLACE PROCEDURE show_sal(p_id IN NUMBER DEFAULT 1) IS\n  v_name VARCHAR2(50);\n  v_sal NUMBER;\n"
                        + "BEGIN\n  v_sal := get_sal(p_id, v_name);\nEND;\n/\n"
                        + "CREATE TYPE t_num_tab AS TABLE OF NUMBER;\n/\n"
                        + "CREATE OR REPLACE FUNCTION gen_nums(p_n NUMBER) RETURN t_num_tab PIPELINED IS\nBEGIN\n"
                        + "  FOR i IN 1..p_n LOOP\n    PIPE ROW(i);\n  END LOOP;\n  RETURN;\nEND;\n/"));
        // Named arguments keep their names; an OUT variable of the parameter's type stays writable.
        assertEquals("CREATE OR REPLACE PROCEDURE callp() AS $$\nDECLARE\nv varchar(10);\nBEGIN\n"
                        + "CALL setp(b => v, a => 1::numeric);\nCALL setp(1::numeric, v);\nCALL setp(1::numeric, g(v)::varchar);\n"
                        + "END;\n$$ LANGUAGE plpgsql;\n",
                convert("CREATE OR REPLACE PROCEDURE setp(a IN NUMBER, b OUT VARCHAR2) IS\nBEGIN\n  b := 'x';\nEND;\n/",
                        "CREATE OR REPLACE PROCEDURE callp IS\n  v VARCHAR2(10);\nBEGIN\n  setp(b => v, a => 1);\n  setp(1, v);\n  setp(1, g(v));\nEND;\n/"));
    }

    /**
     * Covers a package specification and body becoming a schema with qualified types and routines,
     * with TABLES passed first.
     */
    @Test
    public void packageToSchemaTypesAndFunctions() throws Exception {
        // The package becomes CREATE SCHEMA IF NOT EXISTS pkg_emp, and the RECORD type becomes the
        // composite type pkg_emp.r_emp. The package variable g_rate is repeated as a local with
        // its initial value in each routine's DECLARE. Each routine, the unqualified call raise_of
        // and the type r_emp gain the pkg_emp prefix. Declarations in the specification produce no
        // statements of their own.
        assertEquals("CREATE SCHEMA IF NOT EXISTS pkg_emp;\nCREATE TYPE pkg_emp.r_emp AS (id numeric, name varchar(50));\n"
                        + "CREATE OR REPLACE FUNCTION pkg_emp.raise_of(p_sal numeric) RETURNS numeric AS $$\nDECLARE\ng_rate numeric := 1.1;\n"
                        + "BEGIN\nRETURN p_sal * g_rate::numeric;\nEND;\n$$ LANGUAGE plpgsql;\n"
                        + "CREATE OR REPLACE PROCEDURE pkg_emp.apply_raise(p_id numeric) AS $$\nDECLARE\ng_rate numeric := 1.1;\n"
                        + "v_rec pkg_emp.r_emp;\nBEGIN\nUPDATE emp SET sal = pkg_emp.raise_of(sal::numeric)::numeric(10,2) WHERE id::numeric = p_id;\n"
                        + "END;\n$$ LANGUAGE plpgsql;\n",
                convert(TABLES, "CREATE OR REPLACE PACKAGE pkg_emp AS\n  g_rate NUMBER := 1.1;\n"
                        + "  TYPE r_emp IS RECORD (id NUMBER, name VARCHAR2(50));\n  FUNCTION raise_of(p_sal NUMBER) RETURN NUMBER;\n"
                        + "  PROCEDURE apply_raise(p_id NUMBER);\nEND pkg_emp;\n/\n"
                        + "CREATE OR REPLACE PACKAGE BODY pkg_emp AS\n  FUNCTION raise_of(p_sal NUMBER) RETURN NUMBER IS\n"
                        + "  BEGIN\n    RETURN p_sal * g_rate;\n  END raise_of;\n  PROCEDURE apply_raise(p_id NUMBER) IS\n    v_rec r_emp;\n"
                        + "  BEGIN\n    UPDATE emp SET sal = raise_of(sal) WHERE id = p_id;\n  END apply_raise;\nEND pkg_emp;\n/"));
    }

    /**
     * Covers an object type with a member function, nested table and VARRAY types, and their use
     * in a procedure.
     */
    @Test
    public void objectAndCollectionTypes() throws Exception {
        // The object keeps only its attributes as a composite type. The member function becomes
        // the standalone function t_point_dist() that refers to x and y directly. SQRT becomes
        // pg_catalog.SQRT. The constructor t_point(1, 2) becomes row(1, 2)::t_point.
        // v_names.EXTEND becomes array_append with NULL.
        assertEquals("CREATE TYPE t_point AS (x numeric, y numeric);\n"
                        + "CREATE OR REPLACE FUNCTION t_point_dist() RETURNS numeric AS $$\nBEGIN\n"
                        + "RETURN pg_catalog.SQRT((x::numeric * x::numeric)::numeric + (y::numeric * y::numeric)::numeric);\nEND;\n$$ LANGUAGE plpgsql;\n"
                        + "CREATE OR REPLACE PROCEDURE use_types() AS $$\nDECLARE\nv_names varchar(50)[] := ARRAY['a']::varchar(50)[];\n"
                        + "v_codes numeric[];\np t_point := row(1, 2)::t_point;\nBEGIN\nv_names := array_append(v_names, NULL);\nEND;\n$$ LANGUAGE plpgsql;\n",
                convert("CREATE OR REPLACE TYPE t_point AS OBJECT (x NUMBER, y NUMBER, MEMBER FUNCTION dist RETURN NUMBER);\n/\n"
                        + "CREATE OR REPLACE TYPE BODY t_point AS\n  MEMBER FUNCTION dist RETURN NUMBER IS\n  BEGIN\n"
                        + "    RETURN SQRT(x * x + y * y);\n  END;\nEND;\n/\n"
                        + "CREATE OR REPLACE TYPE t_names AS TABLE OF VARCHAR2(50);\n/\nCREATE OR REPLACE TYPE t_codes AS VARRAY(5) OF NUMBER;\n/\n"
                        + "CREATE OR REPLACE PROCEDURE use_types IS\n  v_names t_names := t_names('a');\n  v_codes t_codes;\n"
                        + "  p t_point := t_point(1, 2);\nBEGIN\n  v_names.EXTEND;\nEND;\n/"));
        // A collection type becomes an array of its element type where it is used; there is no
        // statement of its own.
        assertEquals("ERROR: 不支持TABLE_OF向PG转换 | CREATE TYPE t_names AS TABLE OF VARCHAR2(50) => \n"
                + "ERROR: 不支持VARRAY向PG转换 | CREATE TYPE t_codes AS VARRAY(5) OF NUMBER => ", messages());
    }

    /**
     * Covers converting a row trigger with a WHEN condition and a body.
     */
    @Test
    public void trigger() throws Exception {
        // The body becomes a trigger function named after the trigger. INSERTING becomes TG_OP =
        // 'INSERT', :new becomes NEW, and "RETURN new" is appended. DROP TRIGGER IF EXISTS ...
        // CASCADE comes before CREATE TRIGGER, which calls the function with EXECUTE FUNCTION and
        // keeps the event list and the WHEN condition.
        assertEquals("CREATE OR REPLACE FUNCTION trg() RETURNS trigger AS $$\nBEGIN\nIF TG_OP = 'INSERT' THEN\nNEW.hired := now();\nEND IF;\n"
                        + "RETURN new;\nEND;\n$$ LANGUAGE plpgsql;\n"
                        + "DROP TRIGGER IF EXISTS trg ON emp CASCADE;\n"
                        + "CREATE TRIGGER trg BEFORE INSERT OR UPDATE OF sal ON emp FOR EACH ROW WHEN (new.sal::numeric > 0) EXECUTE FUNCTION trg();\n",
                convert("CREATE OR REPLACE TRIGGER trg BEFORE INSERT OR UPDATE OF sal ON emp FOR EACH ROW WHEN (new.sal > 0) "
                        + "BEGIN IF INSERTING THEN :new.hired := SYSDATE; END IF; END;\n/"));
    }

    @Test
    public void userToSchema() throws Exception {
        // The user becomes a schema of the same name, and the IDENTIFIED BY password produces
        // nothing.
        assertEquals("CREATE SCHEMA IF NOT EXISTS app;\n", convert("CREATE USER app IDENTIFIED BY pw;"));
    }

    /**
     * Checks that unsupported constructs still yield output, with a message per construct instead
     * of an exception.
     */
    @Test
    public void messagesAndConversionGoesOn() throws Exception {
        // The @remote suffixes are dropped. The EXIT outside any loop is turned into the comment
        // "-- EXIT". A block without DECLARE becomes a DO block without a DECLARE section.
        assertEquals("SELECT * FROM emp;\nINSERT INTO t (id) VALUES (1);\nDO $$\nBEGIN\n-- EXIT;\nEND;\n$$ LANGUAGE plpgsql;\n",
                convert("SELECT * FROM emp@remote;\nINSERT INTO t@remote (id) VALUES (1);\nBEGIN\n  EXIT;\nEND;\n/"));
        // These lines are ERROR level, but the conversion above still returned text. Each line
        // records the source and what replaced it, "emp" or "-- EXIT".
        assertEquals("ERROR: 不支持通过DBLINK调用DBLINK下的表 | emp@remote => emp\n"
                + "ERROR: 不支持通过DBLINK调用DBLINK下的表 | t@remote => t\n"
                + "ERROR: pg的exit语句只能位于循环语句中 | EXIT => -- EXIT", messages());
        // The returned text is not checked; this call exists only for the message it records.
        convert("CREATE PROCEDURE p IS\n  TYPE t_ids IS TABLE OF NUMBER;\n  v_ids t_ids;\n  CURSOR c IS SELECT id FROM emp;\n"
                + "BEGIN\n  OPEN c;\n  FETCH c BULK COLLECT INTO v_ids LIMIT 100;\nEND;\n/");
        // contains is used rather than equals, so other message lines may appear alongside this
        // one. Here the FETCH with BULK COLLECT and LIMIT is replaced by a LOOP.
        assertTrue(messages(), messages().contains("WARNING: pg不支持bulk collect into limit操作 | FETCH c BULK COLLECT INTO v_ids LIMIT 100 => LOOP"));
    }

    /**
     * Covers the hhdb target dialect, using a function that calls SUBSTRB.
     */
    @Test
    public void hhdbTarget() throws Exception {
        // This is a static assignment, so it applies to any conversion run after it.
        Ora2PgVar.CURR_DB = DBTypeEnum.hhdb;
        // With this target, the output schema is hh_catalog and the language is plhhsql. Other
        // tests show pg_catalog and plpgsql in the same positions. VARCHAR2 still maps to varchar.
        assertEquals("CREATE OR REPLACE FUNCTION f(p varchar) RETURNS varchar AS $$\nBEGIN\nRETURN hh_catalog.substrb(p, 1, 2);\nEND;\n$$ LANGUAGE plhhsql;\n",
                convert("CREATE FUNCTION f(p VARCHAR2) RETURN VARCHAR2 IS BEGIN RETURN SUBSTRB(p, 1, 2); END;\n/"));
    }
}

/*
 * Checks statement-level conversion from Oracle SQL and PL/SQL to PostgreSQL by comparing whole
 * output strings and the collected message text. convert and messages come from ConvertSupport.
 * With one argument, convert turns the given Oracle text into PostgreSQL text. With two arguments,
 * the first holds setup DDL, such as TABLES or CREATE statements, whose tables and types later
 * conversions look up. Each messages line has the form "LEVEL: text | source => result", and the
 * assertions expect only the messages of the latest convert.
 */
package com.hh.frame.ora2pg1;

import com.hh.frame.common.base.DBTypeEnum;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Each test passes an Oracle script and expects exact text, so a change in spacing, case or
 * statement order in the converter breaks these assertions.
 */
public class StatementRulesTest extends ConvertSupport {
    /**
     * Anonymous Oracle blocks come out as PostgreSQL DO blocks; this constant is the expected
     * opening, up to the first body statement.
     */
    private static final String DO = "DO $$\nBEGIN\n";
    /**
     * Expected closing of every converted block or routine body with the default plpgsql language;
     * the hhdb test below expects a different language name.
     */
    private static final String END_DO = "END;\n$$ LANGUAGE plpgsql;\n";

    @Test
    public void labelStaysOnlyBeforeBlockOrLoop() throws Exception {
        // The label before the inner BEGIN is kept as a block label, while the label before a
        // plain NULL statement is turned into a comment line.
        assertEquals(DO + "<<blk>>\nBEGIN\nNULL;\nEND;\n-- <<lbl>>\nNULL;\n" + END_DO,
                convert("BEGIN\n<<blk>>\nBEGIN\nNULL;\nEND;\n<<lbl>>\nNULL;\nEND;\n/"));
        // Only the dropped label produces a warning; the kept block label produces no message.
        assertEquals("WARNING: pg的label只能定义在begin/while/for/loop语句上面,后面不能接其它语句 | <<lbl>>", messages());
    }

    @Test
    public void continueAndGotoOutsideLoopBecomeNotes() throws Exception {
        // Outside any loop, CONTINUE and GOTO both become comment lines. GOTO done is first
        // rewritten to CONTINUE done, and the now-unreferenced label is commented out too.
        assertEquals(DO + "-- CONTINUE;\n-- CONTINUE done;\n-- <<done>>\nNULL;\n" + END_DO,
                convert("BEGIN\nCONTINUE;\nGOTO done;\n<<done>>\nNULL;\nEND;\n/"));
        // The GOTO and CONTINUE lines are ERROR level because their meaning is lost; the label
        // line is only a WARNING. The messages appear in source order.
        assertEquals("ERROR: pg的continue语句只能位于循环语句中 | CONTINUE => -- CONTINUE\n"
                + "ERROR: oracle的goto转成pg的continue语句,只能位于循环语句中 | GOTO done => -- CONTINUE done\n"
                + "WARNING: pg的label只能定义在begin/while/for/loop语句上面,后面不能接其它语句 | <<done>>", messages());
    }

    @Test
    public void commitDroppedOnlyDirectlyInsideBlock() throws Exception {
        // Top-level COMMIT and ROLLBACK pass through unchanged, as does the COMMIT inside the FOR
        // loop. Only the COMMIT that sits directly in the block body disappears, and it leaves no
        // message.
        assertEquals("COMMIT;\n" + DO + "FOR i IN 1..2 LOOP\nCOMMIT;\nEND LOOP;\n" + END_DO + "ROLLBACK;\n",
                convert("COMMIT;\nBEGIN\nFOR i IN 1..2 LOOP\nCOMMIT;\nEND LOOP;\nCOMMIT;\nEND;\n/\nROLLBACK;"));
    }

    @Test
    public void forReverseSwapsBounds() throws Exception {
        // String.replace changes every BEGIN, but DO holds exactly one, so this puts the DECLARE
        // section before the body. Oracle REVERSE 1..n counts down from n to 1, while PostgreSQL
        // REVERSE expects the high bound first. The expected output therefore swaps the bounds to
        // n..1 and maps NUMBER to numeric.
        assertEquals(DO.replace("BEGIN", "DECLARE\nn numeric := 3;\nBEGIN") + "FOR i IN REVERSE n..1 LOOP\nNULL;\nEND LOOP;\n" + END_DO,
                convert("DECLARE\n  n NUMBER := 3;\nBEGIN\nFOR i IN REVERSE 1..n LOOP\nNULL;\nEND LOOP;\nEND;\n/"));
    }

    @Test
    public void builtInPackageCalls() throws Exception {
        // Only two of the five calls survive. DBMS_SQL.CLOSE_CURSOR becomes CALL, and
        // UTL_FILE.FCLOSE becomes PERFORM with no message. ENABLE and the two LOB calls are
        // removed.
        assertEquals(DO + "CALL dbms_sql.close_cursor(c);\nPERFORM utl_file.fclose(fh);\n" + END_DO,
                convert("BEGIN\nDBMS_OUTPUT.ENABLE(1000);\nDBMS_LOB.OPEN(v_lob, 1);\nDBMS_LOB.CLOSE(v_lob);\n"
                        + "DBMS_SQL.CLOSE_CURSOR(c);\nUTL_FILE.FCLOSE(fh);\nEND;\n/"));
        // Every removed call gives a WARNING with an empty result part. The surviving DBMS_SQL
        // call gives an ERROR that shows its rewritten form, and the UTL_FILE call gives nothing.
        assertEquals("WARNING: pg不支持dbms_output.enable函数 | DBMS_OUTPUT.ENABLE(1000)\n"
                + "WARNING: oracle clob类型转pg类型为text,无需open操作 | DBMS_LOB.OPEN(v_lob, 1)\n"
                + "WARNING: oracle clob类型转pg类型为text,无需close操作 | DBMS_LOB.CLOSE(v_lob)\n"
                + "ERROR: pg不支持dbms_sql.close_cursor调用操作 | DBMS_SQL.CLOSE_CURSOR(c) => CALL dbms_sql.close_cursor(c)", messages());
        // put text waits for the next put_line and is printed before its own text.
        assertEquals(DO + "RAISE NOTICE '%', concat('a', 'b', 'c');\n" + END_DO,
                convert("BEGIN\nDBMS_OUTPUT.PUT('a');\nDBMS_OUTPUT.PUT('b');\nDBMS_OUTPUT.PUT_LINE('c');\nEND;\n/"));
    }

    /**
     * The nested table type becomes numeric[], and the exception declaration vanishes from
     * DECLARE. Compared values get casts from the TABLES column types, for example sal = 0 becomes
     * 0::numeric(10,2).
     */
    @Test
    public void returningBulkCollectAndRaise() throws Exception {
        // DELETE: the rows are collected before they go; UPDATE: after, so the new values are read.
        // A declared exception is raised by name, a predefined one as its condition.
        assertEquals("CREATE OR REPLACE PROCEDURE p(p_dept numeric) AS $$\nDECLARE\nv_ids numeric[];\nBEGIN\n"
                        + "SELECT coalesce(array_agg(t_gen#.c1), '{}') INTO STRICT v_ids FROM (SELECT id FROM emp WHERE dept_id::numeric = p_dept) t_gen#(c1);\n"
                        + "DELETE FROM emp WHERE dept_id::numeric = p_dept;\n"
                        + "UPDATE emp SET sal = 0::numeric(10,2) WHERE dept_id::numeric = p_dept;\n"
                        + "SELECT coalesce(array_agg(t_gen#.c1), '{}') INTO STRICT v_ids FROM (SELECT id FROM emp WHERE dept_id::numeric = p_dept) t_gen#(c1);\n"
                        + "RAISE EXCEPTION 'e_mine';\nEXCEPTION\nWHEN raise_exception THEN\nRAISE no_data_found;\n" + END_DO,
                convert(TABLES, "CREATE PROCEDURE p(p_dept NUMBER) IS\n  TYPE t_ids IS TABLE OF NUMBER;\n  v_ids t_ids;\n  e_mine EXCEPTION;\nBEGIN\n"
                        + "  DELETE FROM emp WHERE dept_id = p_dept RETURNING id BULK COLLECT INTO v_ids;\n"
                        + "  UPDATE emp SET sal = 0 WHERE dept_id = p_dept RETURNING id BULK COLLECT INTO v_ids;\n"
                        + "  RAISE e_mine;\nEXCEPTION\n  WHEN e_mine THEN\n    RAISE NO_DATA_FOUND;\nEND;\n/"));
    }

    @Test
    public void insertValuesFollowTableColumns() throws Exception {
        // An Oracle empty string becomes null. Each value gets a cast to its column's type, and
        // the scott owner is dropped. A VALUES r row variable is expanded into one r.column per
        // table column in table order: id, dname, loc.
        assertEquals("INSERT INTO dept (id, loc) VALUES (1::numeric(10), null);\n"
                        + "INSERT INTO dept VALUES (1::numeric(10), 'a'::varchar(30), 'b'::varchar(20));\n"
                        + DO.replace("BEGIN", "DECLARE\nr dept;\nBEGIN")
                        + "INSERT INTO dept VALUES (r.id::numeric(10), r.dname::varchar(30), r.loc::varchar(20));\n" + END_DO,
                convert(TABLES, "INSERT INTO dept (id, loc) VALUES (1, '');\nINSERT INTO scott.dept VALUES (1, 'a', 'b');\n"
                        + "DECLARE\n  r dept%ROWTYPE;\nBEGIN\n  INSERT INTO dept VALUES r;\nEND;\n/"));
        // The row expansion needs the target table's columns, and nosuch was never defined by
        // setup DDL.
        convert("DECLARE\n  r dept%ROWTYPE;\nBEGIN\n  INSERT INTO nosuch VALUES r;\nEND;\n/");
        // The ERROR shows the statement cut down to INSERT INTO nosuch, because no column list can
        // be built.
        assertEquals("ERROR: 表nosuch不存在 | INSERT INTO nosuch VALUES r => INSERT INTO nosuch", messages());
    }

    @Test
    public void updateSetLosesAliasQualifier() throws Exception {
        // The SET targets lose the d. qualifier, both single and in the tuple, and the empty
        // string becomes null. The WHERE clause keeps d.id, since the alias is still valid there.
        assertEquals("UPDATE dept d SET loc = null, (id,dname) = (SELECT id, name FROM emp WHERE id::numeric = 1) WHERE d.id::numeric = 1;\n",
                convert(TABLES, "UPDATE dept d SET d.loc = '', (d.id, d.dname) = (SELECT id, name FROM emp WHERE id = 1) WHERE d.id = 1;"));
    }

    /**
     * Oracle's unbounded limits and oversized literals are pulled into bigint range, so MAXVALUE
     * defaults to 9223372036854775807.
     */
    @Test
    public void sequenceBoundsFitBigint() throws Exception {
        // Oracle starts at MINVALUE (descending: at MAXVALUE) when START WITH is not written.
        assertEquals("CREATE SEQUENCE s1 MINVALUE 1 MAXVALUE 9223372036854775807 START WITH 1;\n"
                        + "CREATE SEQUENCE s2 MINVALUE 10 MAXVALUE 100 START WITH 10 NO CYCLE;\n"
                        + "CREATE SEQUENCE s3 MINVALUE 9223372036854775806 MAXVALUE 9223372036854775807 START WITH 9223372036854775807 CACHE 20 CYCLE;\n"
                        + "CREATE SEQUENCE s4 INCREMENT BY -1 MINVALUE -9223372036854775808 MAXVALUE -1 START WITH -1;\n",
                convert("CREATE SEQUENCE s1;\nCREATE SEQUENCE s2 MINVALUE 10 MAXVALUE 100 NOCYCLE;\n"
                        + "CREATE SEQUENCE s3 MINVALUE 99999999999999999999 MAXVALUE 999999999999999999999 CACHE 20 CYCLE;\n"
                        + "CREATE SEQUENCE s4 INCREMENT BY -1;"));
    }

    /**
     * The index named like its table is renamed with a gen# suffix. Oracle-only attributes are
     * stripped, leaving a plain CREATE INDEX.
     */
    @Test
    public void indexNameAndDroppedAttributes() throws Exception {
        assertEquals("CREATE INDEX dept_gen# ON dept (dname);\nCREATE INDEX ix_b ON dept (loc);\nCREATE INDEX ix_r ON dept (loc);\n"
                        + "CREATE INDEX ix_g ON dept (loc);\n",
                convert(TABLES, "CREATE INDEX dept ON dept (dname);\nCREATE BITMAP INDEX ix_b ON dept (loc) NOLOGGING LOCAL UNUSABLE;\n"
                        + "CREATE INDEX ix_r ON dept (loc) REVERSE;\n"
                        + "CREATE INDEX ix_g ON dept (loc) GLOBAL PARTITION BY RANGE (loc) (PARTITION p1 VALUES LESS THAN (MAXVALUE));"));
        // ix_b carries four stripped attributes, and each one adds its own WARNING with this same
        // source and result part.
        String b = " | CREATE BITMAP INDEX ix_b ON dept (loc) NOLOGGING LOCAL UNUSABLE => CREATE INDEX ix_b ON dept (loc)\n";
        // The order of the ix_b warnings is fixed by the converter, not by source order: bitmap,
        // local, unusable, then nologging. A reordering there changes this string.
        assertEquals("WARNING: pg不支持位图索引" + b + "WARNING: pg不支持lobal局部索引标识" + b + "WARNING: pg不支持索引UNUSABLE标识" + b
                + "WARNING: pg不支持索引NOLOGGING标识" + b
                + "WARNING: pg不支持索引REVERSE标识 | CREATE INDEX ix_r ON dept (loc) REVERSE => CREATE INDEX ix_r ON dept (loc)\n"
                + "WARNING: pg不支持global全局索引标识 | CREATE INDEX ix_g ON dept (loc) GLOBAL PARTITION BY RANGE (loc) "
                + "(PARTITION p1 VALUES LESS THAN (MAXVALUE)) => CREATE INDEX ix_g ON dept (loc)", messages());
    }

    @Test
    public void addConstraint() throws Exception {
        // PG refuses DEFERRABLE on CHECK, and a deferrable UNIQUE could not be the target of a key.
        assertEquals("ALTER TABLE acct ADD CONSTRAINT gen#_acct PRIMARY KEY (id);\n"
                        + "ALTER TABLE \"ACCT\" ADD CONSTRAINT \"gen#_ACCT\" UNIQUE (id);\n"
                        + "ALTER TABLE acct ADD CONSTRAINT ck CHECK (id::numeric > 0);\n"
                        + "ALTER TABLE acct ADD CONSTRAINT uq UNIQUE (code);\n"
                        + "ALTER TABLE acct ADD CONSTRAINT fk FOREIGN KEY (ref) REFERENCES acct (code) DEFERRABLE INITIALLY DEFERRED;\n"
                        + "ALTER TABLE acct ADD CONSTRAINT uq2 UNIQUE (ref);\n",
                convert("CREATE TABLE acct (id NUMBER, code VARCHAR2(10), ref VARCHAR2(10));\nCREATE TABLE \"ACCT\" (id NUMBER);",
                        "ALTER TABLE acct ADD CONSTRAINT acct PRIMARY KEY (id);\nALTER TABLE \"ACCT\" ADD CONSTRAINT \"ACCT\" UNIQUE (id);\n"
                        + "ALTER TABLE acct ADD CONSTRAINT ck CHECK (id > 0) DEFERRABLE INITIALLY DEFERRED;\n"
                        + "ALTER TABLE acct ADD CONSTRAINT uq UNIQUE (code) DEFERRABLE;\n"
                        + "ALTER TABLE acct ADD CONSTRAINT fk FOREIGN KEY (ref) REFERENCES acct (code) DEFERRABLE INITIALLY DEFERRED;\n"
                        + "ALTER TABLE acct ADD CONSTRAINT uq2 UNIQUE (ref) RELY DISABLE NOVALIDATE;"));
        // The RELY DISABLE NOVALIDATE clause on uq2 is dropped with this single WARNING. Dropping
        // DEFERRABLE from ck and uq produces no message.
        assertEquals("WARNING: pg约束不支持RELY/NORELY  DISABLE/ENABLE  NOVALIDATE/VALIDATE操作 | "
                + "ALTER TABLE acct ADD CONSTRAINT uq2 UNIQUE (ref) => ALTER TABLE acct ADD CONSTRAINT uq2 UNIQUE (ref)", messages());
    }

    @Test
    public void objectTableTakesTypeColumns() throws Exception {
        // The object table takes its columns from the type declared in the setup script, with
        // NUMBER mapped to numeric.
        assertEquals("CREATE TABLE pts (x numeric, y numeric);\n",
                convert("CREATE TYPE t_point AS OBJECT (x NUMBER, y NUMBER);\n/", "CREATE TABLE pts OF t_point;"));
        // No setup DDL declares t_nosuch, so no attributes can be copied.
        convert("CREATE TABLE pts OF t_nosuch;");
        // The ERROR's result shows an empty column list, CREATE TABLE pts ().
        assertEquals("ERROR: Oracle对象表转换过程中,类型:t_nosuch 不存在 | CREATE TABLE pts OF t_nosuch => CREATE TABLE pts ()", messages());
    }

    @Test
    public void partitionKeysAndBounds() throws Exception {
        // Multi-column bounds chain pairwise; the primary key gets each partition and subpartition
        // column once; a column default gives no message.
        assertEquals("CREATE TABLE sales (id numeric, sdate timestamp(0), CONSTRAINT sales_pk PRIMARY KEY (id, sdate)) PARTITION BY RANGE (sdate, id);\n"
                        + "CREATE TABLE sales_p1 PARTITION OF sales FOR VALUES FROM (MINVALUE, MINVALUE) TO ('2021-01-01 00:00:00', 10);\n"
                        + "CREATE TABLE sales_p2 PARTITION OF sales FOR VALUES FROM ('2021-01-01 00:00:00', 10) TO ('2022-01-01', maxvalue);\n"
                        + "CREATE TABLE sr (id numeric, sdate timestamp(0), region varchar(10), PRIMARY KEY (id, sdate, region)) PARTITION BY RANGE (sdate);\n"
                        + "CREATE TABLE sr_p1 PARTITION OF sr FOR VALUES FROM (MINVALUE) TO (maxvalue) PARTITION BY HASH (region);\n"
                        + "CREATE TABLE sr_p1__0 PARTITION OF sr_p1 FOR VALUES WITH (MODULUS 2, REMAINDER 0);\n"
                        + "CREATE TABLE sr_p1__1 PARTITION OF sr_p1 FOR VALUES WITH (MODULUS 2, REMAINDER 1);\n"
                        + "CREATE TABLE sx (n numeric DEFAULT 0) PARTITION BY RANGE (n);\n"
                        + "CREATE TABLE sx_p1 PARTITION OF sx FOR VALUES FROM (MINVALUE) TO (10 + 1);\n",
                convert("CREATE TABLE sales (id NUMBER, sdate DATE, CONSTRAINT sales_pk PRIMARY KEY (id, sdate)) PARTITION BY RANGE (sdate, id) (\n"
                        + "PARTITION p1 VALUES LESS THAN (TO_DATE('2021-01-01','YYYY-MM-DD'), 10),\n"
                        + "PARTITION p2 VALUES LESS THAN (DATE '2022-01-01', MAXVALUE));\n"
                        + "CREATE TABLE sr (id NUMBER PRIMARY KEY, sdate DATE, region VARCHAR2(10)) PARTITION BY RANGE (sdate)\n"
                        + "SUBPARTITION BY HASH (region) SUBPARTITIONS 2 (PARTITION p1 VALUES LESS THAN (MAXVALUE));\n"
                        + "CREATE TABLE sx (n NUMBER DEFAULT 0) PARTITION BY RANGE (n) (PARTITION p1 VALUES LESS THAN (10 + 1));"));
        // The 10 + 1 bound is still copied into the output, but it is reported as an ERROR with
        // source and result both equal to the expression.
        assertEquals("ERROR: pg分区函数临界值不支持复杂表达式 | 10 + 1 => 10 + 1", messages());
    }

    @Test
    public void insertFirstExcludesEarlierWhens() throws Exception {
        // NOT columns only: with a NULL condition Oracle's ELSE takes the row, NOT (...) does not.
        String from = "WITH tmp AS (SELECT id, v FROM src), gen# AS (INSERT INTO t1 (id) SELECT id FROM tmp WHERE v::numeric > 10), ";
        // Under INSERT FIRST, each WHEN branch is ANDed with NOT of the earlier conditions. The
        // second branch excludes v > 10, and the third excludes v > 10 OR the second branch. ELSE
        // becomes NOT of all three ORed together. The INSERT ALL case further down adds no
        // exclusions, and only its ELSE gets a NOT.
        assertEquals(from + "gen# AS (INSERT INTO t2 SELECT * FROM tmp WHERE v::numeric > 5 AND id::numeric > 0 AND NOT v::numeric > 10), "
                        + "gen# AS (INSERT INTO t2 SELECT * FROM tmp WHERE v::numeric > 1 AND NOT (v::numeric > 10 OR (v::numeric > 5 AND id::numeric > 0))) "
                        + "INSERT INTO t3 SELECT * FROM tmp WHERE NOT (v::numeric > 10 OR (v::numeric > 5 AND id::numeric > 0) OR v::numeric > 1);\n"
                        + from + "gen# AS (INSERT INTO t2 SELECT * FROM tmp WHERE v::numeric > 5 AND id::numeric > 0) "
                        + "INSERT INTO t3 SELECT * FROM tmp WHERE NOT (v::numeric > 10 OR (v::numeric > 5 AND id::numeric > 0));\n",
                convert("CREATE TABLE src (id NUMBER NOT NULL, v NUMBER NOT NULL);",
                        "INSERT FIRST WHEN v > 10 THEN INTO t1 (id) VALUES (id) WHEN v > 5 AND id > 0 THEN INTO t2 "
                        + "WHEN v > 1 THEN INTO t2 ELSE INTO t3 SELECT id, v FROM src;\n"
                        + "INSERT ALL WHEN v > 10 THEN INTO t1 (id) VALUES (id) WHEN v > 5 AND id > 0 THEN INTO t2 "
                        + "ELSE INTO t3 SELECT id, v FROM src;"));
    }

    @Test
    public void mergeWithOnlyOnePart() throws Exception {
        // A MERGE with only WHEN MATCHED becomes an UPDATE ... FROM inside a CTE. A MERGE with
        // only WHEN NOT MATCHED becomes an INSERT ... SELECT that skips rows whose id already
        // exists. In that INSERT column list, t.id loses its alias qualifier.
        assertEquals("WITH gen# AS (UPDATE t1 t SET v = s.v FROM src s WHERE t.id = s.id RETURNING t.*) SELECT * FROM src s;\n"
                        + "WITH gen# AS (SELECT * FROM t1) INSERT INTO t1 (id, v) SELECT s.id, s.v FROM src s "
                        + "WHERE NOT EXISTS (SELECT 1 FROM gen# WHERE id = s.id);\n",
                convert("MERGE INTO t1 t USING src s ON (t.id = s.id) WHEN MATCHED THEN UPDATE SET t.v = s.v;\n"
                        + "MERGE INTO t1 t USING src s ON (t.id = s.id) WHEN NOT MATCHED THEN INSERT (t.id, v) VALUES (s.id, s.v);"));
    }

    @Test
    public void packageNamesAndJavaProcedures() throws Exception {
        // pg_ is reserved in PG; members of the default schema stay unqualified.
        assertEquals("CREATE SCHEMA IF NOT EXISTS acct;\n"
                        + "CREATE OR REPLACE FUNCTION acct.f(a numeric) RETURNS numeric AS $$\nBEGIN\nRETURN a;\n" + END_DO
                        + "CREATE OR REPLACE PROCEDURE g(a numeric) AS $$\nBEGIN\nNULL;\n" + END_DO,
                convert("CREATE OR REPLACE PACKAGE pg_acct AS\n  FUNCTION f(a NUMBER) RETURN NUMBER;\nEND pg_acct;\n/\n"
                        + "CREATE OR REPLACE PACKAGE BODY pg_acct AS\n  FUNCTION f(a NUMBER) RETURN NUMBER IS BEGIN RETURN a; END;\n"
                        + "  PROCEDURE pj(a VARCHAR2) AS LANGUAGE JAVA NAME 'Foo.bar(java.lang.String)';\nEND pg_acct;\n/\n"
                        + "CREATE OR REPLACE PACKAGE BODY public AS\n  PROCEDURE g(a NUMBER) IS BEGIN NULL; END;\nEND;\n/"));
        // The Java-backed procedure is removed entirely, so the result part after the arrow is
        // empty.
        String err = "ERROR: pg不支持LANGUAGE JAVA NAME属性存储过程 | PROCEDURE pj(a VARCHAR2) AS LANGUAGE JAVA NAME 'Foo.bar(java.lang.String)' => ";
        // The package member pj yields this ERROR, and nothing of pj appears in the package's
        // output.
        assertEquals(err, messages());
        // A standalone Java procedure takes the same path as the package member.
        convert("CREATE PROCEDURE pj(a VARCHAR2) AS LANGUAGE JAVA NAME 'Foo.bar(java.lang.String)';\n/");
        // The expected text equals the package case exactly, so both forms share one message.
        assertEquals(err, messages());
        // The owner part is dropped for the package's types too.
        assertEquals("CREATE SCHEMA IF NOT EXISTS pk;\nCREATE TYPE pk.r AS (id numeric);\n",
                convert("CREATE OR REPLACE PACKAGE scott.pk AS\n  TYPE r IS RECORD (id NUMBER);\nEND pk;\n/"));
    }

    /**
     * Routine parameter lists are reshaped for PostgreSQL, and nested routines are hoisted to top
     * level.
     */
    @Test
    public void routineParameters() throws Exception {
        // Defaults after the first defaulted one, OUT -> INOUT, cursor parameters without mode and
        // default; nested functions come before their owner.
        assertEquals("CREATE OR REPLACE PROCEDURE p(IN a numeric, INOUT b numeric, INOUT c varchar, d varchar DEFAULT 'x', "
                        + "e numeric DEFAULT 0, f timestamp(0) DEFAULT NULL) AS $$\nDECLARE\n"
                        + "cur CURSOR (p_id numeric, p_n varchar) FOR SELECT name FROM emp WHERE id = p_id AND name = p_n;\nBEGIN\nb := a;\n" + END_DO
                        + "CREATE OR REPLACE FUNCTION twice(n numeric) RETURNS numeric AS $$\nBEGIN\nRETURN n * 2;\n" + END_DO
                        + "CREATE OR REPLACE FUNCTION f(a numeric) RETURNS numeric AS $$\nBEGIN\nRETURN twice(a);\n" + END_DO,
                convert(TABLES, "CREATE OR REPLACE PROCEDURE p(a IN NUMBER, b OUT NUMBER, c IN OUT VARCHAR2, d VARCHAR2 DEFAULT 'x', e NUMBER, f DATE)"
                        + " AUTHID CURRENT_USER IS\n  CURSOR cur(p_id IN NUMBER DEFAULT 5, p_n VARCHAR2) IS SELECT name FROM emp WHERE id = p_id AND name = p_n;\n"
                        + "BEGIN\n  b := a;\nEND;\n/\n"
                        + "CREATE OR REPLACE FUNCTION f(a NUMBER) RETURN NUMBER IS\n  FUNCTION twice(n NUMBER) RETURN NUMBER IS BEGIN RETURN n * 2; END;\n"
                        + "BEGIN\n  RETURN twice(a);\nEND;\n/"));
        // The AUTHID clause and the hoisted nested FUNCTION both produce WARNINGs with an empty
        // result. The cursor parameter loses both its IN mode and its DEFAULT 5, giving p_id
        // numeric.
        assertEquals("WARNING: pg存储过程不支持AUTHID CURRENT_USER标识 | AUTHID CURRENT_USER => \n"
                + "WARNING: postgresql游标参数不支持默认值 | IN p_id NUMBER DEFAULT 5 => p_id numeric\n"
                + "WARNING: postgresql不支持FUNCTION声明 | FUNCTION twice(n NUMBER) RETURN NUMBER IS\nBEGIN\nRETURN n * 2;\nEND => ", messages());
        // The owner's statements after a nested function are converted for the owner.
        assertEquals("CREATE OR REPLACE FUNCTION h(OUT y numeric, OUT _return_var_replace numeric) RETURNS record AS $$\nBEGIN\n"
                        + "y := 1;\n_return_var_replace := 2;\nRETURN;\n" + END_DO
                        + "CREATE OR REPLACE FUNCTION g() RETURNS numeric AS $$\nBEGIN\nRETURN 3;\n" + END_DO,
                convert("CREATE OR REPLACE FUNCTION g RETURN NUMBER IS\n  FUNCTION h(y OUT NUMBER) RETURN NUMBER IS BEGIN y := 1; RETURN 2; END;\n"
                        + "BEGIN\n  RETURN 3;\nEND;\n/"));
    }

    @Test
    public void triggerReturnsNewAndHhdbLanguages() throws Exception {
        // The target database is a static field, set before convert so the conversion reads it.
        // Any test that runs later inherits this value unless something resets it.
        Ora2PgVar.CURR_DB = DBTypeEnum.hhdb;
        // With hhdb as the target, routine bodies close with plhhsql instead of the plpgsql in
        // END_DO.
        String lang = "END;\n$$ LANGUAGE plhhsql;\n";
        // In the trigger, :new becomes NEW, and an early bare RETURN becomes RETURN new. A final
        // RETURN new is added after the last statement. The trigger body becomes a function
        // RETURNS trigger, and a DROP TRIGGER IF EXISTS precedes the CREATE TRIGGER.
        assertEquals("CREATE OR REPLACE PROCEDURE p() AS $$\nBEGIN\nNULL;\n" + lang
                        + "CREATE OR REPLACE FUNCTION trg() RETURNS trigger AS $$\nBEGIN\nIF NEW.sal IS NULL THEN\nRETURN new;\nEND IF;\n"
                        + "NEW.sal := 1;\nRETURN new;\n" + lang + "DROP TRIGGER IF EXISTS trg ON emp CASCADE;\n"
                        + "CREATE TRIGGER trg BEFORE UPDATE ON emp FOR EACH ROW EXECUTE FUNCTION trg();\n",
                convert(TABLES, "CREATE PROCEDURE p IS BEGIN NULL; END;\n/\n"
                        + "CREATE OR REPLACE TRIGGER trg BEFORE UPDATE ON emp FOR EACH ROW\n"
                        + "BEGIN\n  IF :new.sal IS NULL THEN RETURN; END IF;\n  :new.sal := 1;\nEND;\n/"));
    }
}

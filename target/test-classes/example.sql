-- An Oracle script to try the converter on: mvn -q test-compile exec:java -Dexec.args=src/test/resources/example.sql
CREATE TABLE dept (id NUMBER(10) PRIMARY KEY, dname VARCHAR2(30), loc VARCHAR2(20));
CREATE TABLE emp (id NUMBER(10) PRIMARY KEY, name VARCHAR2(50) NOT NULL, sal NUMBER(10,2) DEFAULT 0,
  hired DATE DEFAULT SYSDATE, dept_id NUMBER REFERENCES dept(id) ON DELETE CASCADE,
  CONSTRAINT emp_sal_ck CHECK (sal >= 0)) TABLESPACE users;
CREATE SEQUENCE emp_seq START WITH 1 INCREMENT BY 1 MAXVALUE 99999 CACHE 20 NOCYCLE;
COMMENT ON COLUMN emp.name IS 'full name';

SELECT NVL(sal, 0), DECODE(dept_id, 10, 'A', 20, 'B', 'C'), TO_CHAR(hired, 'YYYY-MM-DD')
  FROM emp WHERE ROWNUM <= 10;
SELECT e.name, d.dname FROM emp e, dept d WHERE e.dept_id = d.id(+);
SELECT * FROM emp@remote;

CREATE OR REPLACE FUNCTION raise_sal(p_id IN NUMBER, p_old OUT NUMBER) RETURN NUMBER IS
  v_sal emp.sal%TYPE;
BEGIN
  SELECT sal INTO v_sal FROM emp WHERE id = p_id;
  p_old := v_sal;
  UPDATE emp SET sal = sal * 1.1 WHERE id = p_id;
  RETURN v_sal * 1.1;
EXCEPTION
  WHEN NO_DATA_FOUND THEN
    RETURN NULL;
END;
/

DECLARE
  v_total NUMBER := 0;
BEGIN
  FOR r IN (SELECT sal FROM emp) LOOP
    v_total := v_total + r.sal;
  END LOOP;
  DBMS_OUTPUT.PUT_LINE('total: ' || v_total);
END;
/

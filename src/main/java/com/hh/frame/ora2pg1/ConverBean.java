/*
 * Holds one conversion message in four mutable fields, filled by the full constructor or by the
 * setters, and renders it for output through toString.
 */
package com.hh.frame.ora2pg1;

/**
 * One conversion message: its severity, the message text, the Oracle text it concerns and the
 * PostgreSQL text that came out (either may be null).
 */
public class ConverBean {
    private ConvertEnum msgType;
    private String msg;
    private String originSql;
    private String resultSql;

    /**
     * Leaves every field null until the setters run.
     */
    public ConverBean() {
    }

    public ConverBean(ConvertEnum msgType, String msg, String originSql, String resultSql) {
        this.msgType = msgType;
        this.msg = msg;
        this.originSql = originSql;
        this.resultSql = resultSql;
    }

    public ConvertEnum getMsgType() {
        return msgType;
    }

    public void setMsgType(ConvertEnum msgType) {
        this.msgType = msgType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOriginSql() {
        return originSql;
    }

    public void setOriginSql(String originSql) {
        this.originSql = originSql;
    }

    public String getResultSql() {
        return resultSql;
    }

    public void setResultSql(String resultSql) {
        this.resultSql = resultSql;
    }

    @Override
    public String toString() {
        // Each optional part appears only when non-null: type T, message m, origin o and a null
        // result give T: m | o, while a null type or message prints as null.
        return msgType + ": " + msg + (originSql == null ? "" : " | " + originSql) + (resultSql == null ? "" : " => " + resultSql);
    }
}

package com.example.achcoasystemad.Entity;

/**
 * Answer of notescreatePallet: the new form number, or the server's message.
 */
public class CreatFormEntity {
    private Integer code;
    private String frmno;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getFrmno() {
        return frmno;
    }

    public String getMsg() {
        return msg;
    }
}

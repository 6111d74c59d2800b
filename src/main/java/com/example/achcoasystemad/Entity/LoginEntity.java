/*
 * Holds the sign-in reply as Gson fills it; the getters only read the fields.
 */
package com.example.achcoasystemad.Entity;

/**
 * Answer of nlogin: the signed-in user's session, or the server's message.
 */
public class LoginEntity {
    /**
     * Gson sets these private fields by matching JSON keys exactly to field names, so renaming a
     * field, or changing the case of a name such as costcenter, stops it being filled.
     */
    private Integer code;
    private String msg;
    private String token;
    private String username;
    private String empno;
    private String costcenter;
    private String ou1;
    private String ou2;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getEmpno() {
        return empno;
    }

    public String getCostcenter() {
        return costcenter;
    }

    public String getOu1() {
        return ou1;
    }

    public String getOu2() {
        return ou2;
    }
}

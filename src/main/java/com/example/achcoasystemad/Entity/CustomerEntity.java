package com.example.achcoasystemad.Entity;

/**
 * Answer of getCUSTOMER: the customer's name, or the server's message.
 */
public class CustomerEntity {
    private Integer code;
    private String custname;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getCustname() {
        return custname;
    }

    public String getMsg() {
        return msg;
    }
}

package com.example.achcoasystemad.Entity;

/**
 * Answer of getCompanyTableName: the company and form name shown at the top of a new form.
 */
public class CompanyTableNameEntity {
    private Integer code;
    private String companyname;
    private String frmname;

    public Integer getCode() {
        return code;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getFrmname() {
        return frmname;
    }
}

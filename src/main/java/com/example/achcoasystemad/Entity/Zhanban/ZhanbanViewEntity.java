/*
 * Holds one server reply for the list of check items: a status code, a message, two string fields
 * named db and server, and a list of item records. Each item keeps its form number and state,
 * customer and vehicle details, inspection date and inspector, several quantities and image data,
 * every value as a String. No setter checks, copies or converts its argument. Parsing numbers and
 * handling absent values are left to whoever reads them.
 */
package com.example.achcoasystemad.Entity.Zhanban;

import java.util.List;

public class ZhanbanViewEntity {
    /**
     * This is a boxed Integer, so it is null when unset. Comparing getCode() with an int unboxes
     * it and throws NullPointerException in that case.
     */
    private Integer code;
    private String db;
    private String msg;
    private String server;
    /**
     * Stays null until it is set, so code that reads the items must check for null before
     * iterating.
     */
    private List<CheckitemsDTO> checkitems;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getDb() {
        return db;
    }

    public void setDb(String db) {
        this.db = db;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * entity.
     */
    public List<CheckitemsDTO> getCheckitems() {
        return checkitems;
    }

    public void setCheckitems(List<CheckitemsDTO> checkitems) {
        this.checkitems = checkitems;
    }

    /**
     * A static nested class, so items can be created without an enclosing ZhanbanViewEntity
     * instance.
     */
    public static class CheckitemsDTO {
        private String applyman;
        private String applyunit;
        private String attachedimage;
        private String customercode;
        private String customername;
        /**
         * This and the other quantity fields are strings. Turning one into a number needs
         * Integer.parseInt or similar, which throws NumberFormatException for null, empty or
         * non-numeric text, for example "12 " with a trailing space.
         */
        private String customerusageqty;
        private String damagedqty;
        private String form;
        private String frmno;
        private String frmstate;
        private String imagecount;
        /**
         * Kept as raw text; no date format is applied or checked here.
         */
        private String inspectdate;
        private String inspector;
        private String nextsigner;
        private String qualifiedqty;
        private String rejectedqty;
        /**
         * Stored as text like imagecount and the quantities, so a count such as "3" must be parsed
         * before it is used in arithmetic.
         */
        private String rowcount;
        private String vehiclenumber;

        public String getApplyman() {
            return applyman;
        }

        public void setApplyman(String applyman) {
            this.applyman = applyman;
        }

        public String getApplyunit() {
            return applyunit;
        }

        public void setApplyunit(String applyunit) {
            this.applyunit = applyunit;
        }

        public String getAttachedimage() {
            return attachedimage;
        }

        public void setAttachedimage(String attachedimage) {
            this.attachedimage = attachedimage;
        }

        public String getCustomercode() {
            return customercode;
        }

        public void setCustomercode(String customercode) {
            this.customercode = customercode;
        }

        public String getCustomername() {
            return customername;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }

        public String getCustomerusageqty() {
            return customerusageqty;
        }

        public void setCustomerusageqty(String customerusageqty) {
            this.customerusageqty = customerusageqty;
        }

        public String getDamagedqty() {
            return damagedqty;
        }

        public void setDamagedqty(String damagedqty) {
            this.damagedqty = damagedqty;
        }

        public String getForm() {
            return form;
        }

        public void setForm(String form) {
            this.form = form;
        }

        public String getFrmno() {
            return frmno;
        }

        public void setFrmno(String frmno) {
            this.frmno = frmno;
        }

        public String getFrmstate() {
            return frmstate;
        }

        public void setFrmstate(String frmstate) {
            this.frmstate = frmstate;
        }

        public String getImagecount() {
            return imagecount;
        }

        public void setImagecount(String imagecount) {
            this.imagecount = imagecount;
        }

        public String getInspectdate() {
            return inspectdate;
        }

        public void setInspectdate(String inspectdate) {
            this.inspectdate = inspectdate;
        }

        public String getInspector() {
            return inspector;
        }

        public void setInspector(String inspector) {
            this.inspector = inspector;
        }

        public String getNextsigner() {
            return nextsigner;
        }

        public void setNextsigner(String nextsigner) {
            this.nextsigner = nextsigner;
        }

        public String getQualifiedqty() {
            return qualifiedqty;
        }

        public void setQualifiedqty(String qualifiedqty) {
            this.qualifiedqty = qualifiedqty;
        }

        public String getRejectedqty() {
            return rejectedqty;
        }

        public void setRejectedqty(String rejectedqty) {
            this.rejectedqty = rejectedqty;
        }

        public String getRowcount() {
            return rowcount;
        }

        public void setRowcount(String rowcount) {
            this.rowcount = rowcount;
        }

        public String getVehiclenumber() {
            return vehiclenumber;
        }

        public void setVehiclenumber(String vehiclenumber) {
            this.vehiclenumber = vehiclenumber;
        }
    }
}

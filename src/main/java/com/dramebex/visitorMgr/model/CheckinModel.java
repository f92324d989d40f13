/*
 * Read-only holder for one visitor check-in: every field is private, with a getter and no setter.
 * All values, date and time included, are kept as Strings, so no parsing or formatting happens
 * here, and a field that is never set stays null.
 */
package com.dramebex.visitorMgr.model;

/**
 * One visitor check-in of the check-in history, as the server sends it.
 */
public class CheckinModel {

    private String id;
    private String date;
    private String time;
    private String name;
    private String org_name;
    private String mobile;
    private String address;
    private String city;
    private String purpose;
    private String request_to;
    private String status;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    /**
     * The history row shows date and time joined by one space in a single text field, as
     * CheckinTest checks.
     */
    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRequest_to() {
        return request_to;
    }

    public String getStatus() {
        return status;
    }
}

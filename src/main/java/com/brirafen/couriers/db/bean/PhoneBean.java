/*
 * Pairs a mobile number with a name; either constructor may be used, and the no-argument one
 * leaves both fields null until the setters run.
 */
package com.brirafen.couriers.db.bean;

public class PhoneBean {
    private String Mobile;
    private String Name;

    public String getMobile() {
        return Mobile;
    }

    public String getName() {
        return Name;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setName(String name) {
        Name = name;
    }

    public PhoneBean(String mobile, String name) {
        Mobile = mobile;
        Name = name;
    }

    public PhoneBean() {
    }
}

/*
 * Pairs a mobile number with a name. The no-argument constructor leaves both null, and the
 * two-argument one sets both. Mobile is text, so a leading 0 or + is kept.
 */
package com.brirafen.courier.db.bean;

public class PhoneBean {

    /**
     * Name :
     */

    private String Mobile;
    private String Name;

    public PhoneBean(){}

    public PhoneBean(String mMobile,String mName){
        Mobile = mMobile;
        Name = mName;
    }


    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

}

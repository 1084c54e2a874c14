/*
 * Pairs an int count, 0 until set, with a date-time kept as an unparsed string.
 */
package com.brirafen.couriers.bean;

public class CourierSendReportBean {
    private int Count;
    private String DateTime;

    public int getCount() {
        return Count;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }
}

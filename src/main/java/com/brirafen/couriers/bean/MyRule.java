/*
 * Holds a single Url string, null until set.
 */
package com.brirafen.couriers.bean;


public class MyRule {
    private String Url;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}

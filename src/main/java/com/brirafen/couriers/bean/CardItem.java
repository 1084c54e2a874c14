/*
 * Holds what a card shows: an int image resource, a title, two text values and a checked flag. The
 * constructor sets all of them, and setters can change each one.
 */
package com.brirafen.couriers.bean;

public class CardItem {
    private int mImageResource;
    private String mTitleResource;
    private String mCurrentResource;
    private String mCurrentResource2;
    /**
     * Starts as the constructor argument. setCheked replaces it and notifies nothing.
     */
    private boolean isCheked;

    /**
     * The OwnnerNo argument is stored in mCurrentResource2 and read back through
     * getmCurrentResource2.
     */
    public CardItem(int imgResource, String titleResource, String currentResource, String OwnnerNo, boolean isCheked) {
        this.mImageResource = imgResource;
        this.mTitleResource = titleResource;
        mCurrentResource = currentResource;
        this.mCurrentResource2 = OwnnerNo;
        this.isCheked = isCheked;
    }

    public int getmImageResource() {
        return mImageResource;
    }

    public String getmTitleResource() {
        return mTitleResource;
    }

    public String getmCurrentResource() {
        return mCurrentResource;
    }

    public String getmCurrentResource2() {
        return mCurrentResource2;
    }

    public boolean isCheked() {
        return isCheked;
    }

    public void setmImageResource(int mImageResource) {
        this.mImageResource = mImageResource;
    }

    public void setmTitleResource(String mTitleResource) {
        this.mTitleResource = mTitleResource;
    }

    public void setmCurrentResource(String mCurrentResource) {
        this.mCurrentResource = mCurrentResource;
    }

    public void setmCurrentResource2(String mCurrentResource2) {
        this.mCurrentResource2 = mCurrentResource2;
    }

    public void setCheked(boolean cheked) {
        isCheked = cheked;
    }
}

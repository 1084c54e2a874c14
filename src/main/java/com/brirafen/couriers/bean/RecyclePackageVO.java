/*
 * Holds a phone, a yundan value and two int counts. It can be built either empty or with all four
 * values at once.
 */
package com.brirafen.couriers.bean;


public class RecyclePackageVO {
    private int BackFaileNum;
    private String phone;
    private int UnBackNum;
    private String yundan;

    /**
     * Parameters come in the order phone, yundan, unBackNum, backFaileNum. The two ints are
     * adjacent, so passing them reversed compiles silently. Here "this." is required for phone and
     * yundan, because those fields share the parameter names.
     */
    public RecyclePackageVO(String phone,String yundan,int unBackNum,int backFaileNum){
        this.phone=phone;
        this.yundan=yundan;
        this.UnBackNum=unBackNum;
        this.BackFaileNum=backFaileNum;
    }
    /**
     * Kept explicitly because declaring the four-argument constructor removes Java's default
     * no-arg constructor. Code that instantiates without arguments depends on it.
     */
    public RecyclePackageVO(){
    }

    public int getBackFaileNum() {
        return BackFaileNum;
    }

    public String getPhone() {
        return phone;
    }

    public int getUnBackNum() {
        return UnBackNum;
    }

    public String getYundan() {
        return yundan;
    }

    public void setBackFaileNum(int backFaileNum) {
        BackFaileNum = backFaileNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUnBackNum(int unBackNum) {
        UnBackNum = unBackNum;
    }

    public void setYundan(String yundan) {
        this.yundan = yundan;
    }
}

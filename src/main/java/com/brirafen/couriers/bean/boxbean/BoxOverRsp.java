/*
 * Holds the result of a box open or close step as two ints set together in the constructor.
 */
package com.brirafen.couriers.bean.boxbean;

/**
 * 箱子打开关闭返回状态
 */

public class BoxOverRsp {

    private int openedBoxNum;//打开箱子号
    private int finishStatus;//状态值为0x00：操作完成  0x01：操作中断

    /**
     * finishStatus is stored without checking that it is one of the two listed values.
     */
    public BoxOverRsp(int openedBoxNum, int finishStatus) {
        this.openedBoxNum = openedBoxNum;// 刚刚打开箱子的编码
        this.finishStatus = finishStatus;
    }

    public int getFinishStatus() {
        return finishStatus;
    }

    public int getOpenedBoxNum() {
        return openedBoxNum;
    }

    public void setFinishStatus(int finishStatus) {
        this.finishStatus = finishStatus;
    }

    public void setOpenedBoxNum(int openedBoxNum) {
        this.openedBoxNum = openedBoxNum;
    }
}

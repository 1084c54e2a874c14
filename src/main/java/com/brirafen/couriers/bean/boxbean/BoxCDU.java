/*
 * Extends BoxCU with a desk number; the constructor hands the first four arguments to BoxCU and
 * keeps Desk itself.
 */
package com.brirafen.couriers.bean.boxbean;

public class BoxCDU extends BoxCU{

    private int Desk;

    public BoxCDU(String Cmd , String Operator , String UserType , String HistoryMobileList , int Desk ){
        super(Cmd , Operator , UserType , HistoryMobileList);

        this.Desk = Desk;
    }

    public int getDesk() {
        return Desk;
    }

    public void setDesk(int desk) {
        Desk = desk;
    }




}

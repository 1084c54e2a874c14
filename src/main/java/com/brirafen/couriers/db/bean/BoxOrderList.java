/*
 * Describes one box entry with a float fee, an int number, an int cell type and a boolean status;
 * all accessors pass values straight through, and unset fields read as 0, 0.0f or false.
 */
package com.brirafen.couriers.db.bean;

public class BoxOrderList {

    private float BoxFee;
    private int BoxNumber;
    private int CellType;
    private boolean Status;

    public float getBoxFee() {
        return BoxFee;
    }

    public int getBoxNumber() {
        return BoxNumber;
    }

    public int getCellType() {
        return CellType;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setBoxFee(float BoxFee) {
        this.BoxFee = BoxFee;
    }

    public void setBoxNumber(int BoxNumber) {
        this.BoxNumber = BoxNumber;
    }

    public void setCellType(int CellType) {
        this.CellType = CellType;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

}

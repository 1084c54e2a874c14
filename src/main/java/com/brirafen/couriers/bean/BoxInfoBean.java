/*
 * Describes a single cell of a smart box: its position, serial number, size label, status and type
 * codes, AB side, single-use fee, and the identifiers of its box and subsidiary. All accessors are
 * plain; nothing is validated or derived.
 */
package com.brirafen.couriers.bean;

public class BoxInfoBean {

    private int CellPosition;
    private String CellSN;
    /**
     * CellSize is a string label, while CellType and CellStatus are int codes, so size and type
     * come from different kinds of field.
     */
    private String CellSize;
    private int CellStatus;
    private int CellType;
    private int DeskAB;
    /**
     * The fee is a double, so sums of several fees can show binary rounding; for example, 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double SingleFee;
    private int SmartBoxId;
    private String SubsidiaryBoxCode;
    private String SubsidiaryCode;

    public int getCellPosition() {
        return CellPosition;
    }

    public String getCellSN() {
        return CellSN;
    }

    public String getCellSize() {
        return CellSize;
    }

    public int getCellStatus() {
        return CellStatus;
    }

    public int getCellType() {
        return CellType;
    }

    public int getDeskAB() {
        return DeskAB;
    }

    public double getSingleFee() {
        return SingleFee;
    }

    public int getSmartBoxId() {
        return SmartBoxId;
    }

    public String getSubsidiaryBoxCode() {
        return SubsidiaryBoxCode;
    }

    public String getSubsidiaryCode() {
        return SubsidiaryCode;
    }

    public void setCellPosition(int CellPosition) {
        this.CellPosition = CellPosition;
    }

    public void setCellSN(String CellSN) {
        this.CellSN = CellSN;
    }

    public void setCellSize(String CellSize) {
        this.CellSize = CellSize;
    }

    public void setCellStatus(int CellStatus) {
        this.CellStatus = CellStatus;
    }

    public void setCellType(int CellType) {
        this.CellType = CellType;
    }

    public void setDeskAB(int DeskAB) {
        this.DeskAB = DeskAB;
    }

    public void setSingleFee(double SingleFee) {
        this.SingleFee = SingleFee;
    }

    public void setSmartBoxId(int SmartBoxId) {
        this.SmartBoxId = SmartBoxId;
    }

    public void setSubsidiaryBoxCode(String SubsidiaryBoxCode) {
        this.SubsidiaryBoxCode = SubsidiaryBoxCode;
    }

    public void setSubsidiaryCode(String SubsidiaryCode) {
        this.SubsidiaryCode = SubsidiaryCode;
    }
}

/*
 * Describes a single locker cell: its type id, number, fee and whether it is occupied. The empty
 * constructor leaves the ints at 0, the fee at 0.0 and Status false, so a fresh object reads as a
 * free cell.
 */
package com.brirafen.courier.db.bean;

public class BoxOrderList {
	

	/**格口号id**/
	private int CellType;
	/**几号格口**/
	private int BoxNumber;
	/**格口费用**/
	private float BoxFee;
	/**状态 true:格口被占用**/
	private boolean Status;
	
	
	public BoxOrderList() {
	}

	public int getCellType() {
		return CellType;
	}

	public void setCellType(int cellType) {
		CellType = cellType;
	}

	public int getBoxNumber() {
		return BoxNumber;
	}

	public void setBoxNumber(int boxNumber) {
		BoxNumber = boxNumber;
	}

	public float getBoxFee() {
		return BoxFee;
	}

	public void setBoxFee(float boxFee) {
		BoxFee = boxFee;
	}

	public boolean isStatus() {
		return Status;
	}
	public void setStatus(boolean status) {
		Status = status;
	}

}

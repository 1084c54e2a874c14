/*
 * Describes one locker cell: its device, numbering, type, command string, state flags and lease
 * data. It is Parcelable so it can travel in Intents and Bundles. writeToParcel and the Parcel
 * constructor write and read all fourteen fields in the same order, and CREATOR is what the
 * platform uses to rebuild instances. The three value constructors fill different subsets of
 * fields, and anything they skip keeps the Java default of 0 or null.
 */
package com.brirafen.couriers.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Box implements Parcelable {

    /**
     * The static CREATOR that Parcelable requires. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates the array.
     */
    public static final Creator<Box> CREATOR = new Creator<Box>() {
        @Override
        public Box createFromParcel(Parcel source) {
            return new Box(source);
        }

        @Override
        public Box[] newArray(int size) {
            return new Box[size];
        }
    };

    private String deviceID;
    private int boxNo;  //格子号
    private int deskNo; //仓位号 默认0
    private int deskAB; //格口AB 默认0
    private int deskBoxNo;  //板内的格子号
    private int boxType;
    private String cmd;
    /**
     * open, locked, goods and failure are int flags stored exactly as given, with no range check.
     */
    private int open;
    private int locked;
    private int goods;
    private int occupy; //是否被占用
    private int failure;
    private String leaseUser;
    /**
     * Only the 14-argument constructor or the setter sets this. The 12-argument constructor leaves
     * it 0 and leaseUser null.
     */
    private int leaseStatus;

    /**
     * Minimal constructor. For example, new Box(5, 0) gives box 5 on desk 0, with deviceID and cmd
     * null and every other int 0.
     */
    public Box(int boxNo, int deskNo) {
        this.boxNo = boxNo;
        this.deskNo = deskNo;
    }

    public Box() {
    }

    public Box(String deviceID, int boxNo, int deskNo, int deskAB, int deskBoxNo, int boxType, String cmd, int open, int locked, int goods, int occupy, int failure, String leaseUser, int leaseStatus) {
        this.deviceID = deviceID;
        this.boxNo = boxNo;
        this.deskNo = deskNo;
        this.deskAB = deskAB;
        this.deskBoxNo = deskBoxNo;
        this.boxType = boxType;
        this.cmd = cmd;
        this.open = open;
        this.locked = locked;
        this.goods = goods;
        this.occupy = occupy;
        this.failure = failure;
        this.leaseUser = leaseUser;
        this.leaseStatus = leaseStatus;
    }


    public Box(String deviceID, int boxNo, int deskNo, int deskAB, int deskBoxNo, int boxType, String cmd, int open, int locked, int goods, int occupy, int failure) {
        this.deviceID = deviceID;
        this.boxNo = boxNo;
        this.deskNo = deskNo;
        this.deskAB = deskAB;
        this.deskBoxNo = deskBoxNo;
        this.boxType = boxType;
        this.cmd = cmd;
        this.open = open;
        this.locked = locked;
        this.goods = goods;
        this.occupy = occupy;
        this.failure = failure;
    }


    /**
     * Reads in exactly the order writeToParcel writes: a string, five ints, a string, five ints, a
     * string, then an int. Changing one side without the other shifts every later value.
     */
    public Box(Parcel in) {
        this.deviceID = in.readString();
        this.boxNo = in.readInt();
        this.deskNo = in.readInt();
        this.deskAB = in.readInt();
        this.deskBoxNo = in.readInt();
        this.boxType = in.readInt();
        this.cmd = in.readString();
        this.open = in.readInt();
        this.locked = in.readInt();
        this.goods = in.readInt();
        this.occupy = in.readInt();
        this.failure = in.readInt();
        this.leaseUser = in.readString();
        this.leaseStatus = in.readInt();
    }

    public int getBoxNo() {
        return boxNo;
    }

    public int getBoxType() {
        return boxType;
    }

    public String getCmd() {
        return cmd;
    }

    public int getDeskAB() {
        return deskAB;
    }

    public int getDeskBoxNo() {
        return deskBoxNo;
    }

    public int getDeskNo() {
        return deskNo;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public int getFailure() {
        return failure;
    }

    public int getGoods() {
        return goods;
    }

    public int getLeaseStatus() {
        return leaseStatus;
    }

    public String getLeaseUser() {
        return leaseUser;
    }

    public int getLocked() {
        return locked;
    }

    public int getOccupy() {
        return occupy;
    }

    public int getOpen() {
        return open;
    }

    public void setBoxNo(int boxNo) {
        this.boxNo = boxNo;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setDeskAB(int deskAB) {
        this.deskAB = deskAB;
    }

    public void setDeskBoxNo(int deskBoxNo) {
        this.deskBoxNo = deskBoxNo;
    }

    public void setDeskNo(int deskNo) {
        this.deskNo = deskNo;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setFailure(int failure) {
        this.failure = failure;
    }

    public void setGoods(int goods) {
        this.goods = goods;
    }

    public void setLeaseStatus(int leaseStatus) {
        this.leaseStatus = leaseStatus;
    }

    public void setLeaseUser(String leaseUser) {
        this.leaseUser = leaseUser;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public void setOccupy(int occupy) {
        this.occupy = occupy;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public String toString() {
        // Returns only the box number; for example, boxNo 12 gives "12". Any view that renders the
        // object through toString therefore shows just that number.
        return String.valueOf(this.boxNo);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror Box(Parcel in). A new field has to be added at the same
        // position in both.
        dest.writeString(this.deviceID);
        dest.writeInt(this.boxNo);
        dest.writeInt(this.deskNo);
        dest.writeInt(this.deskAB);
        dest.writeInt(this.deskBoxNo);
        dest.writeInt(this.boxType);
        dest.writeString(this.cmd);
        dest.writeInt(this.open);
        dest.writeInt(this.locked);
        dest.writeInt(this.goods);
        dest.writeInt(this.occupy);
        dest.writeInt(this.failure);
        dest.writeString(this.leaseUser);
        dest.writeInt(this.leaseStatus);
    }
}

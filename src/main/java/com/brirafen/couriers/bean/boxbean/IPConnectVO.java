/*
 * Describes one box connection reached by IP, with naming, serial, message, desk-count and version
 * data. Three constructors cover an empty object, a fully populated one and one with only an IP.
 * Fields can be changed afterwards through setters.
 */
package com.brirafen.couriers.bean.boxbean;

public class IPConnectVO {

    private String name;
    private String ip;
    private String boxno;
    private String pdasn;
    /**
     * Starts as true, so the no-argument and IP-only constructors both yield an entry marked new;
     * only the full constructor can set it to false.
     */
    private boolean isNew = true;
    private String Msg;
    private int DeskNum;// * Desks 副箱总数量
    private int Version;// * 箱子版本兼容到服务器boxes表

    public IPConnectVO(){}

    public IPConnectVO(String name,String ip,String boxno,String pdasn ,boolean isNew,String Msg,int DeskNum , int Version){
        this.name = name;
        this.ip = ip;
        this.boxno = boxno;
        this.pdasn = pdasn;
        this.isNew = isNew;
        this.Msg = Msg;
        this.DeskNum = DeskNum;
        this.Version = Version;
    }

    /**
     * Sets only ip; the other strings stay null, DeskNum and Version stay 0, and isNew stays true.
     */
    public IPConnectVO(String ip){
        this.ip = ip;
    }

    public String getBoxno() {
        return boxno;
    }

    public int getDeskNum() {
        return DeskNum;
    }

    public String getIp() {
        return ip;
    }

    public String getMsg() {
        return Msg;
    }

    public String getName() {
        return name;
    }

    public String getPdasn() {
        return pdasn;
    }

    public int getVersion() {
        return Version;
    }

    /**
     * isNew and setNew follow bean naming for a property called new, not isNew.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setBoxno(String boxno) {
        this.boxno = boxno;
    }

    public void setDeskNum(int deskNum) {
        DeskNum = deskNum;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setPdasn(String pdasn) {
        this.pdasn = pdasn;
    }

    public void setVersion(int version) {
        Version = version;
    }
}

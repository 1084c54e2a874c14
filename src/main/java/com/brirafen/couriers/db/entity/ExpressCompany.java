/*
 * Describes one express company as a mutable record: ExpressName and ExpressId, a float SendFee,
 * LogoUrl, BackgroudColor, letters, the isFaceSheet and IsDocking flags and a Category number,
 * plus isSelect and isEdit. The ten-argument constructor fills the first ten fields and the
 * no-argument constructor leaves everything at defaults. Each of isFaceSheet and IsDocking has two
 * getters and two setters that all reach the same single field.
 */
package com.brirafen.couriers.db.entity;

public class ExpressCompany {
    private Long id;
    private String ExpressName;
    private String ExpressId;
    /**
     * Primitive float, so it reads 0 when never set and cannot mark a missing fee with null.
     */
    private float SendFee;
    private String LogoUrl;
    private String BackgroudColor;
    private String letters;
    private boolean isFaceSheet;
    private boolean IsDocking;
    private int Category;
    /**
     * Explicitly false, and neither constructor touches isSelect or isEdit, so every new instance
     * starts with both false whichever constructor built it.
     */
    private boolean isSelect = false;
    private boolean isEdit = false;

    public ExpressCompany() {
    }

    public String getBackgroudColor() {
        return BackgroudColor;
    }

    public int getCategory() {
        return Category;
    }

    public String getExpressId() {
        return ExpressId;
    }

    public String getExpressName() {
        return ExpressName;
    }

    public Long getId() {
        return id;
    }

    /**
     * getIsDocking and isDocking return the same field, as do getIsFaceSheet and isFaceSheet;
     * changing one of a pair without the other would let callers see different values for one
     * flag.
     */
    public boolean getIsDocking() {
        return IsDocking;
    }

    public boolean getIsFaceSheet() {
        return isFaceSheet;
    }

    public String getLetters() {
        return letters;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public float getSendFee() {
        return SendFee;
    }

    public boolean isDocking() {
        return IsDocking;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isFaceSheet() {
        return isFaceSheet;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBackgroudColor(String BackgroudColor) {
        this.BackgroudColor = BackgroudColor;
    }

    public void setCategory(int Category) {
        this.Category = Category;
    }

    /**
     * setDocking and setIsDocking both write IsDocking, and setFaceSheet and setIsFaceSheet both
     * write isFaceSheet, so the last call of either form wins.
     */
    public void setDocking(boolean IsDocking) {
        this.IsDocking = IsDocking;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setExpressId(String ExpressId) {
        this.ExpressId = ExpressId;
    }

    public void setExpressName(String ExpressName) {
        this.ExpressName = ExpressName;
    }

    public void setFaceSheet(boolean faceSheet) {
        isFaceSheet = faceSheet;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDocking(boolean IsDocking) {
        this.IsDocking = IsDocking;
    }

    public void setIsFaceSheet(boolean IsFaceSheet) {
        this.isFaceSheet = IsFaceSheet;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSendFee(float SendFee) {
        this.SendFee = SendFee;
    }

    /**
     * Parameter IsFaceSheet feeds the field isFaceSheet while the other nine map by name; the run
     * of adjacent String parameters compiles even if two are swapped.
     */
    public ExpressCompany(Long id, String ExpressName, String ExpressId, float SendFee, String LogoUrl, String BackgroudColor, String letters, boolean IsFaceSheet, boolean IsDocking, int Category) {
        this.id = id;
        this.ExpressName = ExpressName;
        this.ExpressId = ExpressId;
        this.SendFee = SendFee;
        this.LogoUrl = LogoUrl;
        this.BackgroudColor = BackgroudColor;
        this.letters = letters;
        this.isFaceSheet = IsFaceSheet;
        this.IsDocking = IsDocking;
        this.Category = Category;
    }
}

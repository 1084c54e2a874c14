/*
 * Holds one detected box as four corner points with its score, type and text, plus page-level
 * quality values that ExpressReceiptResult reads only from the first text response; withResult
 * makes the per-number copies used for phone grouping.
 */
package com.baidu.vis.ocrexpressreceipt;

public class Response implements Cloneable {
    /**
     * ExpressReceiptResult treats corners 1 and 2 as one edge of a row and the distance from
     * corner 1 to corner 4 as its height.
     */
    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public float x3;
    public float y3;
    public float x4;
    public float y4;
    public float score;

    public int type;
    public String result;

    public float total_score;
    public int high_clear_num;

    public Response() {
        x1 = 0;
        y1 = 0;
        x2 = 0;
        y2 = 0;
        x3 = 0;
        y3 = 0;
        x4 = 0;
        y4 = 0;
        score = 0;
        type = 0;
        result = "";
        total_score = 0;
        high_clear_num = 0;
    }

    /** A copy of this box that holds the given text. */
    Response withResult(String text) {
        // Object.clone gives a field-by-field copy, independent here since every field is a
        // primitive or an immutable String; the class implements Cloneable, so the exception
        // cannot occur and is turned into an AssertionError.
        try {
            Response copy = (Response) clone();
            copy.result = text;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "Response{" +
                "x1=" + x1 +
                ", y1=" + y1 +
                ", x2=" + x2 +
                ", y2=" + y2 +
                ", x3=" + x3 +
                ", y3=" + y3 +
                ", x4=" + x4 +
                ", y4=" + y4 +
                ", score=" + score +
                ", type=" + type +
                ", result='" + result + '\'' +
                ", total_score=" + total_score +
                ", high_clear_num=" + high_clear_num +
                '}';
    }
}

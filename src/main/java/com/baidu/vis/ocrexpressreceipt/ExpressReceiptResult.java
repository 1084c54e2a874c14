/*
 * Sorts the text lines and barcodes of one recognition pass into phone numbers and tracking
 * numbers. fromExpressReponse uses hasPhoneNumber and hasExpressNumber on each text line's text. A
 * line with no phone number but a valid tracking prefix goes into expressNumbers_ocr. Each phone
 * number found becomes a copy of its line's box, grouped by row into phoneNumbers1 or
 * phoneNumbers2 with getPointDistance and getPoint2lineDistance. The two groups are then swapped
 * by the sign of a point-to-line distance, and long barcode results are collected last.
 */
package com.baidu.vis.ocrexpressreceipt;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;

import java.util.ArrayList;

public class ExpressReceiptResult {
    private static final String TAG = "ExpressReceiptResult";

    /**
     * Phone numbers grouped by row: an entry joins a group when the group's first entry is within
     * one box height of the entry's row line; a number fitting neither group is logged and
     * dropped.
     */
    public ArrayList<Response> phoneNumbers1;
    public ArrayList<Response> phoneNumbers2;
    /**
     * Text lines whose result has been replaced by the tracking number read from their start.
     */
    public ArrayList<Response> expressNumbers_ocr;
    /**
     * Barcode responses kept unchanged whenever their text is longer than 11 characters.
     */
    public ArrayList<Response> expressNumbers_barcode;

    /**
     * Static, so shared by every instance: set from the first text response of the latest call in
     * which that response is present, and left as before otherwise.
     */
    public static int high_clear_num;
    public static float quality_score;

    public ExpressReceiptResult() {
        phoneNumbers1 = new ArrayList<>();
        phoneNumbers2 = new ArrayList<>();
        expressNumbers_ocr = new ArrayList<>();
        expressNumbers_barcode = new ArrayList<>();
    }

    public static ExpressReceiptResult fromExpressReponse(ExpressResponse expressResponse, Rect rect) {
        ExpressReceiptResult expressReceiptResult = new ExpressReceiptResult();
        // A null response yields empty lists and leaves the static score fields unchanged.
        if (expressResponse == null){
            return expressReceiptResult;
        }
        if (expressResponse.text_responses != null && expressResponse.text_responses.length > 0
                && expressResponse.text_responses[0] != null) {
            quality_score = expressResponse.text_responses[0].total_score;
            high_clear_num = expressResponse.text_responses[0].high_clear_num;
        }
        if (expressResponse != null && expressResponse.text_responses != null) {
            for (Response response : expressResponse.text_responses) {
                if (response != null) {
                    Log.e("response.result ", response.result);
                    // A result shorter than 7 characters gives null, which is replaced by an empty
                    // list so the checks below need no null test.
                    ArrayList<String> phoneNumbers = hasPhoneNumber(response.result);
                    if (phoneNumbers == null) {
                        phoneNumbers = new ArrayList<>();
                    }

                    String expressNumber = hasExpressNumber(response.result);

                    // A line counts as a tracking number only when it has no phone number, and the
                    // response object itself is changed to hold the trimmed number; a line with
                    // neither adds nothing.
                    if (phoneNumbers.size() == 0 && expressNumber.length() != 0) {
                        response.result = expressNumber;
                        expressReceiptResult.expressNumbers_ocr.add(response);
                    } else {
                        // Each phone number found in the line is kept in a copy of its box.
                        for (String text : phoneNumbers) {
                            // The copy keeps the box corners, so several numbers from one line
                            // share the same geometry, and the input response keeps its text.
                            response = response.withResult(text);

                            PointF mStart = new PointF(response.x1, response.y1);
                            PointF mEnd = new PointF(response.x2, response.y2);
                            PointF p = new PointF(response.x4, response.y4);

                            // Length of the edge from corner 1 to corner 4, used as the box height
                            // and as the tolerance for being on the same row.
                            double point2PointDistance_ = getPointDistance(mStart, p);

                            if (expressReceiptResult.phoneNumbers1.size() == 0) {
                                expressReceiptResult.phoneNumbers1.add(response);
                            } else {
                                PointF pFirstPhoneNumber = new PointF(expressReceiptResult.phoneNumbers1.get(0).x1, expressReceiptResult.phoneNumbers1.get(0).y1);
                                // Example: corners (0,100),(200,100),(200,130),(0,130) give height
                                // 30; a group's first entry at (10,102) is -2 from the line y=100,
                                // and 2 is under 30, so this number joins phoneNumbers1.
                                double point2LIneDistance = getPoint2lineDistance(pFirstPhoneNumber, mStart, mEnd);

                                if (StrictMath.abs(point2LIneDistance) < point2PointDistance_) {
                                    expressReceiptResult.phoneNumbers1.add(response);
                                } else {
                                    if (expressReceiptResult.phoneNumbers2.size() == 0) {
                                        expressReceiptResult.phoneNumbers2.add(response);
                                    } else {
                                        PointF pSecondPhoneNumber = new PointF(expressReceiptResult.phoneNumbers2.get(0).x1, expressReceiptResult.phoneNumbers2.get(0).y1);
                                        point2LIneDistance = getPoint2lineDistance(pSecondPhoneNumber, mStart, mEnd);
                                        if (StrictMath.abs(point2LIneDistance) < point2PointDistance_) {
                                            expressReceiptResult.phoneNumbers2.add(response);
                                        } else {
                                            Log.d("ExpressReceiptResult", "got third phone number error");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (expressReceiptResult.phoneNumbers1.size() != 0
                && expressReceiptResult.phoneNumbers2.size() != 0) {
            PointF pFirstPhoneNumber = new PointF(expressReceiptResult.phoneNumbers1.get(0).x1, expressReceiptResult.phoneNumbers1.get(0).y1);
            PointF mFirstPoint = new PointF(expressReceiptResult.phoneNumbers2.get(0).x1, expressReceiptResult.phoneNumbers2.get(0).y1);
            PointF mSecondPoint = new PointF(expressReceiptResult.phoneNumbers2.get(0).x2, expressReceiptResult.phoneNumbers2.get(0).y2);

            // With y growing downward and corner 1 left of corner 2, a negative distance means the
            // first group's anchor lies below the second group's row, so the swap puts the upper
            // row first.
            double point2LIneDistance = getPoint2lineDistance(pFirstPhoneNumber, mFirstPoint, mSecondPoint);
            if (point2LIneDistance < 0) {   // Switch order
                ArrayList<Response> tmp = expressReceiptResult.phoneNumbers1;
                expressReceiptResult.phoneNumbers1 = expressReceiptResult.phoneNumbers2;
                expressReceiptResult.phoneNumbers2 = tmp;
            }
        }

        if (expressResponse != null && expressResponse.code_responses != null) {
            for (Response response : expressResponse.code_responses) {
                // Only the text length is checked here, with no character filter as for text
                // lines.
                if (response.result != null && response.result.length() > 11) {
                    expressReceiptResult.expressNumbers_barcode.add(response);
                }
            }
        }
        Log.e("ExpressReceiptResult:", "quality_score: " + quality_score);
        return expressReceiptResult;
    }

    /**
     * Signed distance from p to the line through s and e, using the line equation in the trailing
     * comment divided by the length from s to e. Example: s=(0,0), e=(10,0), p=(0,5) give dx=-10,
     * dy=0, d=10 and (-10*5)/10 = -5, while p=(0,-5) gives +5. When s equals e, d is 0 and the
     * result is NaN or infinite.
     */
    public static double getPoint2lineDistance(PointF p, PointF s, PointF e) {

        double dx = s.x - e.x;
        double dy = e.y - s.y;
        double d = Math.sqrt(Math.pow(s.x - e.x, 2) + Math.pow(s.y - e.y, 2));
        double distance = dy * p.x + dx * p.y + (s.y * e.x - s.x * e.y);
        return distance / d;//直线ax+by+c=0中，a=dy,b=dx,c=sy*ex-sx*ey
    }

    public static double getPointDistance(PointF p1, PointF p2) {
        return Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    /*
         从开头取连续的数字和大写字母A-Z，长度在12到16位之间时认为是快递单号
    */
    public static String hasExpressNumber(String s) {
        String expr = "";

        // Only a run at the very start counts, so a leading space or lowercase letter gives the
        // empty string. Example: "AB1234567890X-9" yields the 13-character "AB1234567890X", while
        // an 11- or 17-character run returns "".
        for (int i = 0; i < s.length(); i++) {
            char chr = s.charAt(i);
            if (('0' <= chr && chr <= '9') || ('A' <= chr && chr <= 'Z')) {
                expr = expr + chr;
            } else {
                break;
            }
        }

        if (expr.length() < 12 || expr.length() > 16) {
            return "";
        }

        return expr;
    }

    /*
      从文本中提取电话号码：
        1）数字和*号直接拼接，B按8处理，位数不超过4时的-号跳过；
        2）已有3位以上时，_号和^号也拼接并计数；
        3）遇到其他字符时，11位以上、400开头的10位、或含3个_/^号的10位串作为候选；
        4）最后按位数和开头筛选：11位以0、1、40开头，12-13位以0、40、86开头，
           10位以400开头或第4位为^。
    */
    public static ArrayList<String> hasPhoneNumber(String s) {
        // Null, not an empty list, signals a result under 7 characters, so callers must handle
        // both.
        if (s.length() < 7) {
            return null;
        }

        ArrayList<String> pars = new ArrayList<String>();
        String tmp = "";
        int count = 0;    //统计_和^号的数量
        int bad = 0;      //统计分隔字符的数量

        for (int i = 0; i < s.length(); i++) {
            char chr = s.charAt(i);
            // Digits, '*', 'B' and early '-' extend the candidate and skip the separator counting
            // below, so masked text like "138****5678" stays one 11-character candidate.
            if ('0' <= chr && chr <= '9') {
                tmp = tmp + chr;
                continue;
            } else if (chr == '*') {
                tmp = tmp + chr;
                continue;
            } else if ((chr == '-') && (tmp.length() <= 4)) {
                continue;
            } else if (chr == 'B') {
                tmp = tmp + "8";
                continue;
            } else if (chr == '_') {
                if (tmp.length() > 2) {
                    tmp = tmp + chr;
                    count++;
                } else {
                    continue;
                }

            } else if (chr == '^') {
                if (tmp.length() > 2) {
                    tmp = tmp + chr;
                    count++;
                } else {
                    continue;
                }

            }

            // Reached by any other character and by a kept _ or ^, and tmp is cleared only when a
            // candidate is stored here. Example: in "13812345678 13900001111" the space stores the
            // first number, and the second is stored after the loop.
            if (tmp.length() >= 11) {
                pars.add(tmp);
                tmp = "";
                bad = 0;
            } else {
                if ((tmp.length() == 10) && (tmp.startsWith("400"))) {
                    pars.add(tmp);
                    tmp = "";
                    bad = 0;
                } else if (tmp.length() == 10 && count == 3) {
                    pars.add(tmp);
                    tmp = "";
                    bad = 0;
                    count = 0;
                }
            }

            // bad is reset only when a candidate is stored, and count, the _ and ^ kept so far,
            // offsets it, so the second plain separator since the last stored candidate ends the
            // scan; "Tel:13812345678" stops at 'e' and finds nothing.
            bad++;
            if ((bad - count) >= 2) {
                // 分隔字符过多时停止，未完成的串丢弃
                tmp = "";
                break;
            }
        }

        // A trailing run of 10 or more characters is kept without the 400 or count checks, leaving
        // the choice to the filter below.
        if (tmp.length() >= 10) {
            pars.add(tmp);
        }

        // Lengths outside 10 to 13 are dropped, as is a 10-character run like "1381234567" that
        // neither starts with "400" nor has '^' at index 3.
        ArrayList<String> numbers = new ArrayList<String>();
        for (String s1 : pars) {
            if (s1.length() == 11) {
                if (s1.startsWith("0") || s1.startsWith("1") || s1.startsWith("40")) {
                    numbers.add(s1);
                }
            } else if (s1.length() > 11 && s1.length() < 14) {
                if (s1.startsWith("0") || s1.startsWith("40") || s1.startsWith("86")) {
                    numbers.add(s1);
                }
            } else {
                if ((s1.length() == 10) && (s1.startsWith("400"))) {
                    numbers.add(s1);
                } else if (s1.length() == 10 && s1.charAt(3) == '^') {
                    numbers.add(s1);
                } else {
                    continue;
                }
            }
        }

        return numbers;
    }
}

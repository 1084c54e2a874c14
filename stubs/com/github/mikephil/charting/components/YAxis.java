// Stand-in for MPAndroidChart (not served here): written from the app's calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public float spaceTop = 10f;

    /** Room above the largest value, in percent of the range. */
    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }
}

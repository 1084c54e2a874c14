// Stand-in for MPAndroidChart (not served here): written from the app's calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class LineDataSet {
    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    public final List<Entry> entries;
    public final String label;
    public ValueFormatter valueFormatter;
    public boolean drawCircles = true;
    public float lineWidth = 1f;
    public float valueTextSize = 10f;
    public Mode mode = Mode.LINEAR;
    public int color = Color.BLUE;
    public int circleColor = Color.BLUE;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setDrawCircles(boolean draw) {
        this.drawCircles = draw;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    /**
     * Only stored: the stub chart joins points with straight segments for every mode, while
     * MPAndroidChart draws steps or curves for the other modes.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }
}

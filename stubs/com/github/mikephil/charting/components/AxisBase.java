// Stand-in for MPAndroidChart (not served here): written from the app's calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public ValueFormatter formatter;
    public int labelCount = 6;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public float axisLineWidth = 1f;
    public int axisLineColor = Color.GRAY;
    public int gridColor = Color.LTGRAY;
    public float gridLineWidth = 1f;
    public float granularity = 1f;
    public Float axisMinimum;
    public Float axisMaximum;

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    /**
     * The force flag is ignored here, whereas MPAndroidChart places exactly this many evenly
     * spaced labels only when force is true.
     */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
    }

    public void setDrawGridLines(boolean draw) {
        this.drawGridLines = draw;
    }

    public void setDrawAxisLine(boolean draw) {
        this.drawAxisLine = draw;
    }

    public void setAxisLineWidth(float width) {
        this.axisLineWidth = width;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public void setGridLineWidth(float width) {
        this.gridLineWidth = width;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public String label(float value) {
        return formatter != null ? formatter.getFormattedValue(value) : String.valueOf((int) value);
    }
}

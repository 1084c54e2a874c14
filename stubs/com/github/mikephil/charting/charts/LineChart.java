// Stand-in for MPAndroidChart (not served here): written from the app's calls.
// It draws the data for real: axes, grid, labels, the line through the points and their values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private String noDataText = "No chart data available.";
    private float extraBottomOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    /**
     * Does nothing in this stub, and the chart takes no touch gestures at all, whereas
     * MPAndroidChart turns pinch and drag zooming on or off with this call.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setExtraBottomOffset(float offset) {
        this.extraBottomOffset = offset;
    }

    /**
     * Draws only the left axis, the labels along the bottom, the lines, circles and values. Unlike
     * MPAndroidChart, it never draws the description, the legend or the right axis. It puts the x
     * labels below the plot whatever the XAxis position, and ignores granularity and spaceTop.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
        boolean empty = data == null || data.dataSets.isEmpty() || data.dataSets.get(0).entries.isEmpty();
        if (empty) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float left = 48 * density, right = getWidth() - 16 * density;
        float top = 16 * density, bottom = getHeight() - 24 * density - extraBottomOffset * density;
        float maxX = 1, minY = axisLeft.axisMinimum == null ? Float.MAX_VALUE : axisLeft.axisMinimum, maxY = 0;
        for (LineDataSet set : data.dataSets) {
            for (Entry e : set.entries) {
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (axisLeft.axisMaximum != null) {
            maxY = axisLeft.axisMaximum;
        }
        if (maxY <= minY) {
            maxY = minY + 1;
        }
        float spanY = maxY - minY;
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < axisLeft.labelCount; i++) {
            float value = minY + spanY * i / Math.max(1, axisLeft.labelCount - 1);
            float y = bottom - (value - minY) / spanY * (bottom - top);
            if (axisLeft.drawGridLines) {
                paint.setColor(axisLeft.gridColor);
                paint.setStrokeWidth(axisLeft.gridLineWidth);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(axisLeft.label(value), left - 4 * density, y, paint);
        }
        paint.setColor(xAxis.axisLineColor);
        paint.setStrokeWidth(xAxis.axisLineWidth * density);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i <= (int) maxX; i++) {
            float x = left + i / maxX * (right - left);
            canvas.drawText(xAxis.label(i), x, bottom + 16 * density, paint);
        }
        for (LineDataSet set : data.dataSets) {
            Path path = new Path();
            for (int i = 0; i < set.entries.size(); i++) {
                Entry e = set.entries.get(i);
                float x = left + e.getX() / maxX * (right - left);
                float y = bottom - (e.getY() - minY) / spanY * (bottom - top);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.color);
            paint.setStrokeWidth(set.lineWidth * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(set.valueTextSize * density);
            for (Entry e : set.entries) {
                float x = left + e.getX() / maxX * (right - left);
                float y = bottom - (e.getY() - minY) / spanY * (bottom - top);
                if (set.drawCircles) {
                    paint.setColor(set.circleColor);
                    canvas.drawCircle(x, y, 3 * density, paint);
                }
                paint.setColor(Color.DKGRAY);
                canvas.drawText(set.valueFormatter != null ? set.valueFormatter.getFormattedValue(e.getY()) : String.valueOf(e.getY()),
                        x, y - 6 * density, paint);
            }
        }
    }
}

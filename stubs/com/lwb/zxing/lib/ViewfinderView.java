// Stand-in for the unserved com.lwb.zxing camera-scan library: written from the app's calls.
package com.lwb.zxing.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** Darkens the preview around the scan frame and shows the label under it. */
public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String labelText = "将二维码/条码放入框内，即可自动扫描";
    private int sizeType;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabelText(String text) {
        this.labelText = text;
        invalidate();
    }

    /** 1: a wide, low frame for barcodes; 0: a square one. */
    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
        invalidate();
    }

    public Rect getFrame() {
        int w = getWidth(), h = getHeight();
        int fw = w * 3 / 4;
        int fh = sizeType == 1 ? fw / 2 : fw;
        int left = (w - fw) / 2, top = (h - fh) / 3;
        return new Rect(left, top, left + fw, top + fh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFrame();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(labelText, getWidth() / 2f, frame.bottom + paint.getTextSize() * 2, paint);
    }
}

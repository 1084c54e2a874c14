/*
 * Draws the scan-frame overlay that sits over the camera preview. It dims everything outside a
 * rectangle, outlines that rectangle and draws a horizontal line across its middle. Each onDraw
 * calls updateFrame, which recomputes density-scaled sizes and rebuilds path and rect from
 * computeBounds. onDraw then calls computeBounds again for the middle line, so the outline and the
 * line use the same bounds.
 */
package com.brirafen.courier.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.View;

import com.brirafen.jd.courier.R;

import java.util.HashMap;
import java.util.Map;

public class DetectView extends View {
    Path path = new Path();
    RectF rect = new RectF();
    float cornerRadius = 12;
    int inset = 9;
    float horizontalPadding = 30;
    float strokeWidth = 1;
    int lineColor = 0xff388af9;

    private Paint paint = new Paint();
    private int previewWidth;
    private int previewHeight;
    private Context context;
    /**
     * Top and bottom edges are measured in ninths of the view height. For example, topRatio 2 and
     * bottomRatio 5 on a 900px view put the frame from y=200 to y=500.
     */
    public double topRatio;
    public double bottomRatio;

    public DetectView(Context context, double topRatio, double bottomRatio) {
        super(context);
        this.context = context;
        paint.setColor(lineColor);
        this.topRatio = topRatio;
        this.bottomRatio = bottomRatio;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void updateFrame(float ratioWidth, float ratioHeight) {
        float density = getResources().getDisplayMetrics().density;
        // A zero radius gives the frame square corners, both in the clip path and in
        // drawRoundRect.
        cornerRadius = 1 * 0;
        inset = (int) (9 * density);
        if (Build.VERSION.SDK_INT > 11) {
            // Turns on a software layer so that clipPath with DIFFERENCE in onDraw works on
            // hardware-accelerated devices where that clip mode is unsupported.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        strokeWidth = 1 * density;


        Map<String, Float> map = computeBounds(this.getWidth(), this.getHeight());
        float left = map.get("left");
        float right = map.get("right");
        float top = map.get("top");
        float bottom = map.get("bottom");

        // Resetting is required because onDraw rebuilds the path on every frame. Without it,
        // rectangles would pile up in the path.
        path.reset();
        rect.set(left, top, right, bottom);
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
    }


    @Override
    public void onDraw(Canvas canvas) {
        float ratioWidth = (float) this.getWidth() / previewHeight;
        float ratioHeight = (float) this.getHeight() / previewWidth;
        updateFrame(ratioWidth, ratioHeight);
        canvas.save();
        // The DIFFERENCE clip limits drawColor to the area outside the rectangle, which leaves the
        // frame's inside clear. restore then removes the clip before the outline is drawn.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawColor(0xaa666666);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        canvas.restore();
        // The color is set again here because the middle line below switches the paint to another
        // color on every frame.
        paint.setColor(lineColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint);
        canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint);
        canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint);
        canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, paint);

        Map<String, Float> cords = computeBounds(this.getWidth(), this.getHeight());
        float left = cords.get("left");
        float right = cords.get("right");
        float top = cords.get("top");
        float bottom = cords.get("bottom");

        paint.setColor(context.getResources().getColor(R.color.back_line_3));
        paint.setStrokeWidth(1);
        // The line runs at the frame's vertical midpoint and is inset 40px from each side. With a
        // 1080px width it runs from x=70 to x=1010.
        canvas.drawLine(left + 40, top + (bottom - top) / 2, right - 40, top + (bottom - top) / 2, paint);
    }

    public Map<String, Float> computeBounds(int width, int height) {
        // Left is always 30px whatever the width, and right mirrors it. A 1080px view gives left
        // 30 and right 1050.
        float left = 0 * width + 30.0F;

        float top = (float) (height * topRatio / 9);
        float bottom = (float) (height * bottomRatio / 9);
        Map<String, Float> res = new HashMap<>();
        res.put("left", left);
        res.put("right", width - left);
        res.put("top", top);
        res.put("bottom", bottom);

        return res;
    }

}

/*
 * Transparent overlay surface, kept above other surfaces in the window, that draws green outlines
 * around decoded barcodes. calculateScale converts frame pixels to view pixels and must run after
 * layout, once getWidth and getHeight are set. drawLine and drawLineList then scale each
 * LabeledBounds in place and draw it, and clearLine wipes the overlay. Each draw locks the
 * holder's canvas, draws and posts it in one pass.
 */
package zentano.decoder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class LabeledView extends SurfaceView {
    private final static  String TAG = LabeledView.class.getSimpleName();

    /**
     * Every constructor sets the holder's format to transparent and puts the surface on top, so
     * only the outlines cover what lies beneath.
     */
    protected SurfaceHolder sh = null;
    /**
     * Scales stay 1.0 until calculateScale runs, so outlines are drawn in frame pixels until then.
     */
    private float widthScale = 1.0f;
    private float heightScale = 1.0f;

    public LabeledView(Context context) {
        super(context);
        sh = this.getHolder();
        sh.setFormat(PixelFormat.TRANSPARENT);
        this.setZOrderOnTop(true);
    }

    public LabeledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sh = this.getHolder();
        sh.setFormat(PixelFormat.TRANSPARENT);
        this.setZOrderOnTop(true);

    }

    public LabeledView(Context context,
                       AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        sh = this.getHolder();
        sh.setFormat(PixelFormat.TRANSPARENT);
        this.setZOrderOnTop(true);
    }

    /**
     * At 90 and 270 LabeledBounds swaps the axes, so view width is divided by frame height: with a
     * 1080 by 1920 view and a 1920 by 1080 frame at 90, both scales are 1.0. Other angles leave
     * the previous scales, and a zero frame size gives an infinite float scale, not an exception.
     */
    public void  calculateScale(int imageWidth,int imageHeight, int angle){
        switch (angle){
            case 0:{
                widthScale=(float)getWidth()*1.0f/(float)imageWidth;
                heightScale=(float)getHeight()*1.0f/(float)imageHeight;
                break;
            }
            case 90:{
                widthScale=(float)getWidth()*1.0f/(float)imageHeight;
                heightScale=(float)getHeight()*1.0f/(float)imageWidth;
                break;
            }
            case 180:{
                widthScale=(float)getWidth()*1.0f/(float)imageWidth;
                heightScale=(float)getHeight()*1.0f/(float)imageHeight;
                break;
            }
            case 270:{
                widthScale=(float)getWidth()*1.0f/(float)imageHeight;
                heightScale=(float)getHeight()*1.0f/(float)imageWidth;
                break;
            }
        }
    }

    public void clearLine() {
        try {
            Canvas c = sh.lockCanvas();
            // A null canvas means the surface is not ready, so the method returns without
            // unlocking.
            if (c == null) {
                return;
            }
            c.drawColor(Color.TRANSPARENT);
            Paint tmpPaint = new Paint();
            // Drawing with CLEAR mode sets every pixel to fully transparent, erasing old outlines.
            tmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            c.drawPaint(tmpPaint);
            tmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            sh.unlockCanvasAndPost(c);
        } catch (Exception e) {
            // Failures are logged and swallowed.
            Log.e("clearLine", "Exception", e);
        }

    }

    /**
     * 绘制解码矩形
     * @param labeledBounds
     */
    public void drawLine(LabeledBounds labeledBounds) {
        // setScale changes the passed object, so drawing the same LabeledBounds twice scales it
        // twice.
        Canvas c = sh.lockCanvas();
        Paint tmpPaint = new Paint();
        tmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        tmpPaint.setColor(0xFF00FF00);
        tmpPaint.setStyle(Paint.Style.STROKE);
        tmpPaint.setStrokeWidth((float) 5.0);
        if (c != null) {
            try {
                labeledBounds.setScale(widthScale,heightScale);
                if (labeledBounds != null) {
                    // The 16 values form four segments of start and end points, closing the
                    // quadrilateral.
                    c.drawLines(new float[]{labeledBounds.x1, labeledBounds.y1, labeledBounds.x2,
                            labeledBounds.y2, labeledBounds.x2, labeledBounds.y2,
                            labeledBounds.x3, labeledBounds.y3, labeledBounds.x3,
                            labeledBounds.y3, labeledBounds.x4, labeledBounds.y4, labeledBounds.x4,
                            labeledBounds.y4, labeledBounds.x1, labeledBounds.y1}, tmpPaint);
                }
            } catch (Exception e) {
                Log.e("drawLine", "Exception", e);
            }
            // The canvas is posted even if drawing threw, so the surface is not left locked.
            sh.unlockCanvasAndPost(c);
        }
    }

    /**
     * The list must not be null. All outlines are drawn under one lock and posted together, and
     * each bounds object is scaled in place as in drawLine.
     */
    public void drawLineList(List<LabeledBounds> labeledBoundsList) {
        Canvas c = sh.lockCanvas();
        if (c == null) {
            return;
        }
        Paint tmpPaint = new Paint();
        tmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        tmpPaint.setColor(0xFF00FF00);
        tmpPaint.setStyle(Paint.Style.STROKE);
        tmpPaint.setStrokeWidth((float) 5.0);
        ArrayList<float[]> lines = new ArrayList<>(labeledBoundsList.size());
        for(int i=0;i<labeledBoundsList.size();i++){
            LabeledBounds labeledBounds = labeledBoundsList.get(i);
            labeledBounds.setScale(widthScale,heightScale);
            if (labeledBounds != null) {
                lines.add(new float[]{labeledBounds.x1, labeledBounds.y1, labeledBounds.x2,
                        labeledBounds.y2, labeledBounds.x2, labeledBounds.y2,
                        labeledBounds.x3, labeledBounds.y3, labeledBounds.x3,
                        labeledBounds.y3, labeledBounds.x4, labeledBounds.y4, labeledBounds.x4,
                        labeledBounds.y4, labeledBounds.x1, labeledBounds.y1});
            }
        }
        for (int i =0;i<lines.size();i++){
            c.drawLines(lines.get(i), tmpPaint);
        }
        sh.unlockCanvasAndPost(c);
    }


}

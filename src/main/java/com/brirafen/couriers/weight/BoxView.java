/*
 * Draws a two-column locker diagram under a black title bar and lets the user toggle cells by
 * tapping. setData fills the left and right lists of BoxInfoBean, and onDraw paints the header,
 * the frame lines and then each cell. A cell's height is its cellType times a per-column unit
 * length that computeScale derives from the view height. Status picks the fill: 1 gets an orange
 * bar, 2 a teal bar with a success icon, 0 nothing. A touch-down is mapped back to a list index by
 * getCellAt and toggleCell, which flip that cell between 0 and 2, notify the OnItemClickListener
 * and redraw. When the third left entry has deskAB 2, a four-unit block is inserted before it, and
 * drawing and hit testing both account for it in the same way.
 */
package com.brirafen.couriers.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.brirafen.couriers.bean.BoxInfoBean;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout values are raw pixels with no density scaling; drawing and touch mapping both derive
 * their geometry from them plus the measured width and height, so changing one value moves both.
 */
public class BoxView extends View {

    /**
     * Each list is ordered top to bottom, and its indexes are the ones reported to the listener;
     * setData replaces their contents.
     */
    private ArrayList<BoxInfoBean> leftBoxes = new ArrayList<>();
    private ArrayList<BoxInfoBean> rightBoxes = new ArrayList<>();

    private Context context;

    private Paint linePaint;
    private Paint fillPaint;
    private Paint textPaint;

    /**
     * Set in onMeasure; every coordinate in the draw and hit-test methods is computed from these
     * two fields.
     */
    private int width;
    private int height;

    /**
     * 左右间距
     */
    private int horizontalMargin = 20;
    /**
     * 上下间距
     */
    private int verticalMargin = 20;
    /**
     * 中间间距
     */
    private int gap = 5;

    /**
     * 左侧单位长度
     */
    private double leftUnit = 0;
    /**
     * 右侧单位长度
     */
    private double rightUnit = 0;
    /**
     * 标题区域高度
     */
    private int headerHeight = 80;

    /**
     * 左右两版面间距
     */
    private int columnGap = 30;
    /**
     * 线条宽度
     */
    private int lineWidth = 6;
    /**
     * 细线宽度
     */
    private int thinLineWidth = 4;

    /**
     * 主标题名称
     */
    private String title = "副柜01";

    /**
     * Both constructors only create the paints; no XML attributes are read.
     */
    public BoxView(Context context) {
        super(context);
        initPaints(context);
    }

    public BoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stored before drawing because drawTitle takes no canvas parameter and the label text
        // calls use this field.
        this.canvas = canvas;
        // Cells come after the frame so their fills and labels are painted on top of it.
        drawContent(canvas);
        drawCells(canvas);
    }

    /**
     * Canvas from the latest onDraw; drawTitle does nothing while it is still null.
     */
    private Canvas canvas;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both dimensions follow the rule in measureSize, so wrap_content gives at most 200 px
        // each way.
        width = measureSize(widthMeasureSpec);
        height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * 初始化画笔
     */
    private void initPaints(Context context) {
        // Kept for decoding the success icon resource in drawSuccessIcon.
        this.context = context;
        linePaint = new Paint();
        fillPaint = new Paint();
        textPaint = new Paint();
        linePaint.setAntiAlias(true);
        fillPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
    }

    private void drawContent(Canvas canvas) {
        drawBackground(canvas);

        drawLines(canvas);

        drawTitle();
    }

    /**
     * 绘制内容
     */
    private void drawCells(Canvas canvas) {
        // specialCell makes the four-unit block appear only once, position counts real cells for
        // the printed number, and top is the running offset in units, not pixels.
        int specialCell = 0;
        int position = 0;
        int top = 0;
        // With either column empty nothing beyond the header and frame is drawn.
        if (leftBoxes == null || leftBoxes.size() == 0 || rightBoxes == null || rightBoxes.size() == 0) {
            return;
        }
        // Units are recomputed on each draw, so a new height or new data is picked up.
        computeScale();
        for (int i = 0; i < leftBoxes.size(); i++) {
            // Block case: draw a 4-unit block at the current top, advance top by 4, then step i
            // back so the same entry is drawn normally on the next pass. Example: left types
            // [1,2,3] with the block put the cells at units 0-1 and 1-3, the block at 3-7 and the
            // third cell at 7-10.
            if (leftBoxes.get(i).getDeskAB() == 2 && i == 2 && specialCell == 0) {
                // Size 0 gives an empty size text, so only the separator line and the current
                // position number are drawn for the block.
                drawLeftLabel(canvas, position, top, 0);
                drawCellBlock(canvas, i, top, 4, true);
                top += 4;
                i--;
                specialCell = 1;
                continue;
            }
            position++;
            // Status only selects the background; the label is drawn afterwards in every case so
            // it stays visible over the fill.
            switch (leftBoxes.get(i).getCellStatus()) {
                case 1: // 不可选
                    drawStatusBar(canvas, position, top, leftBoxes.get(i).getCellType(), true);
                    break;
                case 2:
                    drawSuccessIcon(canvas, position, top, leftBoxes.get(i).getCellType(), true);
                    break;
                case 0:  // 可选
                default:
                    break;
            }
            drawLeftLabel(canvas, position, top, leftBoxes.get(i).getCellType());
            // Advancing by cellType makes a large cell (3) three times as tall as a small one (1).
            top += leftBoxes.get(i).getCellType();
        }

        // 右侧序号接着左侧继续编号
        top = 0;
        // The right column restarts at the top, but position keeps counting, so with four left
        // cells the first right cell is labelled 05.
        for (int i = 0; i < rightBoxes.size(); i++) {
            rightBoxes.get(i).getDeskAB();
            position++;
            switch (rightBoxes.get(i).getCellStatus()) {
                case 1: // 不可选
                    drawStatusBar(canvas, position, top, rightBoxes.get(i).getCellType(), false);
                    break;
                case 2:
                    drawSuccessIcon(canvas, position, top, rightBoxes.get(i).getCellType(), false);
                    break;
                case 0:  // 可选
                default:
                    break;
            }
            drawRightLabel(canvas, position, top, rightBoxes.get(i).getCellType());
            top += rightBoxes.get(i).getCellType();
        }
    }

    /**
     * 绘制标题区域背景
     */
    private void drawBackground(Canvas canvas) {
        //填充标题区域背景色
        fillPaint.setColor(Color.BLACK);
        // The header spans the full width and is headerHeight pixels tall; the white title is
        // drawn on it later.
        fillPaint.setStyle(Paint.Style.FILL);
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = width + rect.left;
        rect.bottom = rect.top + headerHeight;
        canvas.drawRect(rect, fillPaint);
    }

    /**
     * 绘制外框线和中间线
     */
    private void drawLines(Canvas canvas) {
        //竖线
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(Color.parseColor("#9B9B9B"));

        // Half the stroke keeps the thick line inside the view: a 6 px line centred at x = 3
        // covers 0 to 6.
        int x = lineWidth / 2;
        int y = headerHeight;
        int stopY = height;
        canvas.drawLine(x, y, x, stopY, linePaint);

        canvas.drawLine(width - x, y, width - x, stopY, linePaint);

        // This local shadows the gap field and holds half the thin stroke.
        int gap = thinLineWidth / 2;

        linePaint.setStrokeWidth(thinLineWidth);
        // Inner frame lines sit at horizontalMargin plus half the thin stroke, e.g. x = 22 and
        // width - 22.
        int offset = horizontalMargin + gap;
        canvas.drawLine(offset, y, offset, stopY, linePaint);

        canvas.drawLine(width - horizontalMargin - gap, y, width - horizontalMargin - gap, stopY, linePaint);

        // The two centre lines are columnGap apart: for width 800 they sit at x = 383 and 413 and
        // bound the gap between the columns.
        canvas.drawLine((width - columnGap - thinLineWidth) / 2, headerHeight + verticalMargin, (width - columnGap - thinLineWidth) / 2, height - verticalMargin, linePaint);

        canvas.drawLine((width + columnGap - thinLineWidth) / 2, headerHeight + verticalMargin, (width + columnGap - thinLineWidth) / 2, height - verticalMargin, linePaint);


        //横线
        linePaint.setStrokeWidth(lineWidth);
        canvas.drawLine(0, height - lineWidth / 2, width, height - lineWidth / 2, linePaint);

        linePaint.setStrokeWidth(thinLineWidth);
        // Top and bottom edges of the cell area; cell separators start at headerHeight +
        // verticalMargin + thinLineWidth, just below the top edge.
        canvas.drawLine(horizontalMargin + thinLineWidth, headerHeight + verticalMargin, width - horizontalMargin - thinLineWidth / 2, headerHeight + verticalMargin, linePaint);
        canvas.drawLine(horizontalMargin + thinLineWidth, height - verticalMargin, width - horizontalMargin - thinLineWidth / 2, height - verticalMargin, linePaint);

    }

    /**
     * 绘制占 4 个单位的特殊区域
     *
     * @param index 当前下标
     * @param y     当前坐标
     * @param size  当前的规格
     * @param left  true:左侧 false:右侧
     */
    private void drawCellBlock(Canvas canvas, int index, int y, int size, boolean left) {
        int offset;
        if (left) {
            offset = 0;
        } else {
            // Shifts right-column rectangles past the centre gap; for width 800 this is 400 - 15 +
            // 8 = 393.
            offset = width / 2 - columnGap / 2 + 2 * thinLineWidth;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#2196f3"));

        //绘制底层背景
        Rect rect = new Rect();
        // The blue base spans the column width and four units down from y.
        rect.left = horizontalMargin + thinLineWidth + offset;
        rect.right = (width - columnGap - thinLineWidth) / 2 - thinLineWidth / 2 + offset;
        if (left) {
            // Each column uses its own unit so the block matches that column's scale.
            rect.top = (int) (headerHeight + verticalMargin + thinLineWidth * 1.5 + y * leftUnit);
            rect.bottom = (int) (headerHeight + verticalMargin + thinLineWidth / 2 + (y + 4) * leftUnit);
        } else {
            rect.top = (int) (headerHeight + verticalMargin + 2 * thinLineWidth + y * rightUnit);
            rect.bottom = (int) (headerHeight + verticalMargin + thinLineWidth / 2 + (y + 4) * rightUnit);
        }
        canvas.drawRect(rect, paint);

        //绘制第二层背景
        paint.setColor(Color.parseColor("#9e9e9e"));
        rect = new Rect();
        // Grey panel inset by width/16 on each side, spanning units 0.5 to 3 of the block.
        rect.left = horizontalMargin + width / 16 + offset;
        rect.right = (width - columnGap - thinLineWidth) / 2 - width / 16 + offset;
        if (left) {
            rect.top = (int) (headerHeight + verticalMargin + thinLineWidth + (0.5 + y) * leftUnit);
            rect.bottom = (int) (headerHeight + verticalMargin + thinLineWidth + (y + 3) * leftUnit);
        } else {
            rect.top = (int) (headerHeight + verticalMargin + thinLineWidth + (0.5 + y) * rightUnit);
            rect.bottom = (int) (headerHeight + verticalMargin + thinLineWidth + (y + 3) * rightUnit);
        }

        canvas.drawRect(rect, paint);
        //绘制上层背景
        rect = new Rect();
        // Narrower bar inset by width/8, lying between units 3.2 and 3.7, below the panel.
        rect.left = horizontalMargin + width / 8 + offset;
        rect.right = (width - columnGap - thinLineWidth) / 2 - width / 8 + offset;
        if (left) {
            rect.top = (int) (headerHeight + verticalMargin + thinLineWidth + (y + 3.2) * leftUnit);
            rect.bottom = (int) (headerHeight + verticalMargin + thinLineWidth + (y + 3.7) * leftUnit);
        } else {
            rect.top = (int) (headerHeight + verticalMargin + thinLineWidth + (y + 3.2) * rightUnit);
            rect.bottom = (int) (headerHeight + verticalMargin + thinLineWidth + (y + 3.7) * rightUnit);

        }
        canvas.drawRect(rect, paint);
    }

    /**
     * 绘制占用状态的每个Block
     *
     * @param index 当前下标
     * @param y     当前坐标
     * @param size  当前的规格
     * @param left  true:左侧 false:右侧
     */
    private void drawStatusBar(Canvas canvas, int index, int y, int size, boolean left) {
        int offset;
        if (left) {
            offset = 0;
        } else {
            offset = width / 2 - columnGap / 2 + 2 * thinLineWidth;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#F6BD84"));

        //绘制底层背景
        Rect rect = new Rect();
        // Fill spans y to y+size units, trimmed by half the thin stroke top and bottom so
        // separators stay visible. Example: leftUnit 100, y 1, size 2 gives top 80+20+4+100+2 =
        // 206 and bottom 80+20+4+300-2 = 402.
        rect.left = horizontalMargin + thinLineWidth + offset;
        rect.right = (width - columnGap - thinLineWidth) / 2 - thinLineWidth / 2 + offset;
        if (left) {
            rect.top = (int) (headerHeight + verticalMargin + thinLineWidth + y * leftUnit + thinLineWidth / 2);
            rect.bottom = (int) (headerHeight + verticalMargin + thinLineWidth + (y + size) * leftUnit - thinLineWidth / 2);
        } else {
            rect.top = (int) (headerHeight + verticalMargin + thinLineWidth + y * rightUnit + thinLineWidth / 2);
            rect.bottom = (int) (headerHeight + verticalMargin + thinLineWidth + (y + size) * rightUnit - thinLineWidth / 2);
        }
        canvas.drawRect(rect, paint);
    }

    /**
     * 绘制已选中的Block及其图标
     *
     * @param index 当前下标
     * @param y     当前坐标
     * @param size  当前的规格
     * @param left  true:左侧 false:右侧
     */
    private void drawSuccessIcon(Canvas canvas, int index, int y, int size, boolean left) {
        int offset;
        if (left) {
            offset = 0;
        } else {
            offset = width / 2 - columnGap / 2 + 2 * thinLineWidth;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#64D4C7"));

        //绘制底层背景
        Rect rect = new Rect();
        // Same rectangle as drawStatusBar, only in teal.
        rect.left = horizontalMargin + thinLineWidth + offset;
        rect.right = (width - columnGap - thinLineWidth) / 2 - thinLineWidth / 2 + offset;
        if (left) {
            rect.top = (int) (headerHeight + verticalMargin + thinLineWidth + y * leftUnit + thinLineWidth / 2);
            rect.bottom = (int) (headerHeight + verticalMargin + thinLineWidth + (y + size) * leftUnit - thinLineWidth / 2);
        } else {
            rect.top = (int) (headerHeight + verticalMargin + thinLineWidth + y * rightUnit + thinLineWidth / 2);
            rect.bottom = (int) (headerHeight + verticalMargin + thinLineWidth + (y + size) * rightUnit - thinLineWidth / 2);
        }

        canvas.drawRect(rect, paint);

        //绘制成功图标
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_duijie_success);
        // The icon keeps its own pixel size and is centred in the fill; it is not scaled to the
        // cell.
        Rect rectTarget = new Rect();
        rectTarget.left = rect.left + (rect.right - rect.left) / 2 - bitmap.getWidth() / 2;
        rectTarget.right = rectTarget.left + bitmap.getWidth();
        rectTarget.top = rect.top + (rect.bottom - rect.top) / 2 - bitmap.getHeight() / 2;
        rectTarget.bottom = rectTarget.top + bitmap.getHeight();
        // The source rectangle is the whole bitmap, so it is drawn at 1:1.
        Rect rectSrc = new Rect();
        rectSrc.left = 0;
        rectSrc.right = bitmap.getWidth();
        rectSrc.top = 0;
        rectSrc.bottom = bitmap.getHeight();
        canvas.drawBitmap(bitmap, rectSrc, rectTarget, paint);
    }

    /**
     * 绘制左侧单元格的分隔线、规格和序号
     *
     * @param index  序号
     * @param y      开始的位置
     * @param size   当前单元格尺寸
     */
    private void drawLeftLabel(Canvas canvas, int index, int y, int size) {
        int x = horizontalMargin;
        // Converts the unit offset to pixels with the same base as the fills, so the separator
        // lies on the cell's upper edge.
        y = (int) (headerHeight + verticalMargin + thinLineWidth + y * leftUnit);
        // The label line ends at the left centre line.
        int stopX = (width - columnGap - thinLineWidth) / 2;
        canvas.drawLine(x, y, stopX, y, linePaint);
        //绘制规格
        Rect rect = new Rect();
        String typeName = "";
        // Sizes outside 1-3, including the 0 passed for the block, give an empty string, so no
        // size text appears.
        switch (size) {
            case 1://1：小包  2：中包  3：大包
                typeName = "小";
                break;
            case 2:
                typeName = "中";
                break;
            case 3:
                typeName = "大";
                break;
            default:
                typeName = "";
                break;
        }
        textPaint.setColor(Color.parseColor("#909090"));
        textPaint.setTextSize(32);
        // The measured width right-aligns the size text 20 px inside the column's right edge; its
        // baseline sits 40 px under the separator.
        textPaint.getTextBounds(typeName, 0, typeName.length(), rect);
        this.canvas.drawText(typeName, stopX - 20 - rect.width(), y + 40, textPaint);

        // Two-digit numbering: 7 becomes 07, while 12 stays 12.
        String value = index < 10 ? "0" + index : String.valueOf(index);
        //绘制序号
        this.canvas.drawText(value, x + 20, y + 40, textPaint);
    }

    /**
     * 绘制右侧单元格的分隔线、规格和序号
     *
     * @param index  序号
     * @param y      开始的位置
     * @param size   当前单元格尺寸
     */
    private void drawRightLabel(Canvas canvas, int index, int y, int size) {
        // The right column starts after the centre gap at width/2 + 15 and ends at the right
        // margin.
        int x = width / 2 + columnGap / 2;
        y = (int) (headerHeight + verticalMargin + thinLineWidth + y * rightUnit);
        int stopX = width - horizontalMargin;
        canvas.drawLine(x, y, stopX, y, linePaint);
        //绘制规格
        Rect rect = new Rect();
        String typeName = "";
        switch (size) {
            case 1://1：小包  2：中包  3：大包
                typeName = "小";
                break;
            case 2:
                typeName = "中";
                break;
            case 3:
                typeName = "大";
                break;
            default:
                typeName = "";
                break;
        }
        textPaint.setColor(Color.parseColor("#909090"));
        textPaint.setTextSize(32);
        textPaint.getTextBounds(typeName, 0, typeName.length(), rect);
        this.canvas.drawText(typeName, stopX - 20 - rect.width(), y + 40, textPaint);

        String value = index < 10 ? "0" + index : String.valueOf(index);
        //绘制序号
        this.canvas.drawText(value, x + 20, y + 40, textPaint);
    }

    /**
     * 绘制标题
     */
    private void drawTitle() {
        if (canvas != null) {
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(42);
            Rect rect = new Rect();
            textPaint.getTextBounds(title, 0, title.length(), rect);
            // Centred from the measured bounds: the baseline is half the text height below the
            // header middle, so with headerHeight 80 and text 30 px tall it lands at 55.
            canvas.drawText(title, width / 2 - rect.width() / 2, headerHeight / 2 + (rect.height()) / 2, textPaint);
        }
    }

    /**
     * 根据设定计算两个柜子的单位长度
     */
    private void computeScale() {
        if (leftBoxes.size() == 0 || rightBoxes.size() == 0) {
            return;
        }

        // The left total sums cellType units, plus 4 when the block is present, so the block's
        // space is included.
        int total = 0;
        for (int i = 0; i < leftBoxes.size(); i++) {
            total += leftBoxes.get(i).getCellType();
        }
        //左侧第三个格子 deskAB 为 2 时额外加上 4 个单位
        if (leftBoxes.size() > 2 && leftBoxes.get(2).getDeskAB() == 2) {
            total += 4;
        }

        // Available pixels are the height minus header, both vertical margins and the thick bottom
        // stroke. Example: height 1000 gives 874 px; types [1,2,3] make 6 units, so leftUnit is
        // about 145.7. A total of 0 yields Infinity or NaN in double arithmetic rather than an
        // exception.
        leftUnit = (height - headerHeight - 2 * verticalMargin - lineWidth + 0.0) / total;

        total = 0;
        for (int i = 0; i < rightBoxes.size(); i++) {
            total += rightBoxes.get(i).getCellType();
        }

        // The right column has no block, so only its own cell types count.
        rightUnit = (height - headerHeight - 2 * verticalMargin - lineWidth + 0.0) / total;

        int spaceWidth = (width - 2 * horizontalMargin - 4 * gap) / 2;
    }

    private int measureSize(int measureSpec) {
        // 200 px applies unless the parent fixes the size: EXACTLY n gives n, AT_MOST 500 gives
        // 200, AT_MOST 150 gives 150, UNSPECIFIED gives 200.
        int screenWidth = 200;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY:
                screenWidth = size;
                break;
            case MeasureSpec.AT_MOST:
                screenWidth = Math.min(screenWidth, size);
                break;
            case MeasureSpec.UNSPECIFIED:

                break;
        }
        return screenWidth;
    }

    /**
     * 根据坐标点检测操作具体的格子
     */
    private int getCellAt(float x, float y) {
        // Rejects taps on the outer frame, 6 + 20 + 4 = 30 px from each side.
        int clipWidth = lineWidth + horizontalMargin + thinLineWidth;
        if (x < clipWidth) {
            return -1;
        }
        if (x > width - clipWidth) {
            return -1;
        }

        // Rejects the centre gap: for width 800, any x between 381 and 419.
        if (x > width / 2 - columnGap / 2 - thinLineWidth && x < width / 2 + columnGap / 2 + thinLineWidth) {
            return -1;
        }

        // Cells start 80 + 20 + 6 + 4 = 110 px down; the bottom limit is height - 30.
        clipWidth = headerHeight + verticalMargin + lineWidth + thinLineWidth;
        if (y < clipWidth) {
            return -1;
        }
        if (y > height - (verticalMargin + lineWidth + thinLineWidth)) {
            return -1;
        }
        // Only y is made relative to the cell area; toggleCell compares x with width/2 directly.
        return toggleCell(x, y - clipWidth);
    }

    /**
     * 计算点击的格子并切换其状态
     */
    private int toggleCell(float x, float y) {
        int position = 0;
        // Returns -1 until both lists have data and drawCells has computed the units.
        if (leftBoxes.size() == 0 || rightBoxes.size() == 0 || leftUnit == 0 || rightUnit == 0) {
            return -1;
        }
        if (x < width / 2) {
            // Turns the pixel offset into a 1-based unit number by truncating y/unit + 1: y = 150
            // with unit 100 gives 2, while exactly 0 stays 0 and still maps to the first cell.
            position = (int) (y / leftUnit != 0 ? y / leftUnit + 1.0 : y / leftUnit);
            Log.e("TGA", position + "------------->" + "");
            int posi = 0;
            int specialCell = 0;
            // posi counts units consumed so far, in drawCells' order. A unit inside the block
            // returns -1. Otherwise the first cell whose end reaches position wins. Example: types
            // [1,2,3] with the block, position 6 falls in the block (3-7) and returns -1; position
            // 8 passes it and index 2 (ends at 10) is chosen.
            for (int i = 0; i < leftBoxes.size(); i++) {
                if (leftBoxes.get(i).getDeskAB() == 2 && i == 2 && specialCell == 0) {
                    posi += 4;
                    if (position <= posi) {
                        return -1;
                    }
                    specialCell = 1;
                    i--;
                    continue;
                }
                if (position <= posi + leftBoxes.get(i).getCellType()) {
                    // From here position holds a list index, not a unit number.
                    position = i;
                    break;
                }
                posi += leftBoxes.get(i).getCellType();
            }
            // Status 1 ignores taps, 2 goes back to 0, and 0 or any other value becomes 2. The
            // listener's last argument is true only when a selection was removed.
            if (leftBoxes.get(position).getCellStatus() == 1) {
                return -1;
            } else if (leftBoxes.get(position).getCellStatus() == 2) {
                leftBoxes.get(position).setCellStatus(0);
                if (listener != null) {
                    listener.onItemClick(position, true, true);
                }
            } else {
                leftBoxes.get(position).setCellStatus(2);
                if (listener != null) {
                    listener.onItemClick(position, true, false);
                }
            }
            // Redraws so the new fill shows.
            invalidate();
        } else {
            // Same unit mapping as the left side, without the block check.
            position = (int) (y / rightUnit != 0 ? y / rightUnit + 1.0 : y / rightUnit);
            int posi = 0;
            for (int i = 0; i < rightBoxes.size(); i++) {
                rightBoxes.get(i).getDeskAB();
                if (position <= posi + rightBoxes.get(i).getCellType()) {
                    position = i;
                    break;
                }
                posi += rightBoxes.get(i).getCellType();
            }
            if (rightBoxes.get(position).getCellStatus() == 1) {
                return -1;
            } else if (rightBoxes.get(position).getCellStatus() == 2) {
                rightBoxes.get(position).setCellStatus(0);
                if (listener != null) {
                    listener.onItemClick(position, false, true);
                }
            } else {
                rightBoxes.get(position).setCellStatus(2);
                if (listener != null) {
                    listener.onItemClick(position, false, false);
                }
            }
            invalidate();
        }
        // The list index of the toggled cell; the earlier exits return -1.
        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the start of a gesture toggles a cell; getCellAt's result is discarded and the
        // event still gets View's default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getCellAt(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    /**
     * A single listener; when it is null, toggles still change status and redraw.
     */
    private OnItemClickListener listener;

    /**
     * Positions are per column, so the right column's indexes start again at 0, unlike the printed
     * numbers.
     */
    public interface OnItemClickListener {
        /**
         * @param position 格子下标
         * @param isLeft   true:左 false:右
         * @param isAdd    true:状态由 2 变为 0  false:状态变为 2
         */
        void onItemClick(int position, boolean isLeft, boolean isAdd);
    }

    /**
     * A null list leaves the current data untouched. Elements are added by reference, so status
     * changes from taps show up on the caller's BoxInfoBean objects.
     */
    public void setData(List<BoxInfoBean> boxLeftInfoList, List<BoxInfoBean> boxRightInfoList) {
        if (boxLeftInfoList == null || boxRightInfoList == null) {
            return;
        }
        this.leftBoxes.clear();
        this.rightBoxes.clear();
        leftBoxes.addAll(boxLeftInfoList);
        rightBoxes.addAll(boxRightInfoList);
        invalidate();
    }

    /**
     * Passing null removes the listener.
     */
    public void setOnItemClickLinsenter(OnItemClickListener linsenter) {
        this.listener = linsenter;
    }

    /**
     * Redraws at once so the header shows the new text, measured again at draw time.
     */
    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }
}

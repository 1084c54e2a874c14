/*
 * Draws a scan guide over a camera view: corner brackets around a phone-detection rectangle and a
 * horizontal line through its middle, styled by scan mode. Both rectangles are recomputed from
 * view size and margin percentages in onMeasure and by every setter, and the two getters expose
 * them. In mode 0 a runnable posted on a main-looper Handler toggles the line on and off, and
 * attaching or detaching the view resumes or stops that loop.
 */
package com.brirafen.ocr

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.brirafen.ocr.common.util.DensityUtil

/**
 * The last Int is the scan mode, not a style; the secondary constructors default it to 0, with
 * null attributes and style 0.
 */
class FinderView(
    context: Context, attrs: AttributeSet?, defStyle: Int,
    scMode: Int
) : View(context, attrs, defStyle) {
    private  var scanMode:Int = 0
    private var paint: Paint? = null
    private lateinit var telRect: Rect
    private lateinit var barRect: Rect
    private var scanAreaHeight = 0f
    /**
     * Fixed pixel inset for the left and right edges and added to the top of barRect; it is not
     * scaled by density.
     */
    private var sideMarginPx = 20f
    private var bottomMarginPx = 0f
    private var topMarginPx = 0f
    private var topMarginPercent = 0f
    /**
     * Margins are percentages of view height: 2 percent of a 2000 px view is 40 px.
     */
    private var bottomMarginPercent = 2f
    private var cornerLength = 20f
    /**
     * calculatedTop is divided by this: 2 puts the scan area about halfway down, and 1 keeps it
     * just above the bottom margin.
     */
    private var scanLineDivisor = 2
    /**
     * scanning keeps the blink loop alive; blinkOn decides whether the line is shown in the
     * current phase.
     */
    private var scanning = false
    private var blinkOn = false
    private var scanLineY = 0f
    private var scanHandler: Handler? = null
    private var highlightRect: Rect? = null

    constructor(context: Context) : this(context, 0)

    constructor(context: Context, scMode: Int) : this(context, null, scMode)

    constructor(context: Context, attrs: AttributeSet?, scMode: Int) : this(context, attrs, 0, scMode)

    init {
        this.scanMode = scMode
        initPaint(context)
        if (attrs != null) {
            applyAttributes(context, attrs)
        }
    }

    fun initPaint(context: Context){
        paint = Paint().apply {
            textSize = 35f
            strokeWidth = 10f
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = Color.GREEN
            isAntiAlias = true
        }
        scanHandler = Handler(Looper.getMainLooper())
    }

     fun applyAttributes(context: Context, attrs: AttributeSet){

    }

    /**
     * Both getters throw until the first updateRects call, from onMeasure or any setter, has set
     * the lateinit rects.
     */
    fun getAllFindViewRect(): Rect = barRect

    fun getFindViewRect(): Rect = telRect

    /**
     * Mode 0 clears pending posts and runs the blink task at once. Mode 1 lets the loop end at its
     * next run and keeps the line shown; mode 2 only recomputes and redraws. Other values are
     * stored but change nothing else here.
     */
    fun setScanMode(scanMode: Int){
        this.scanMode = scanMode
        when(scanMode) {
            0 -> {
                scanning = true
                blinkOn = true
                updateRects(width, height)
                scanHandler?.removeCallbacksAndMessages(null)
                scanHandler?.postDelayed(blinkTask, 0)
            }
            1 -> {
                scanning = false
                blinkOn = true
                updateRects(width, height)
                invalidate()
            }
            2 -> {
                updateRects(width, height)
                invalidate()
            }
        }
    }

    /**
     * Starting from blinkOn true, the first run flips it to false and waits 300 ms, and the next
     * flips it back and waits 1000 ms. The line therefore shows for 1 s and hides for 0.3 s, until
     * scanning turns false.
     */
    private val blinkTask = object : Runnable {
        override fun run() {
            if (!scanning) return
            blinkOn = !blinkOn
            invalidate()
            val delay = if (blinkOn) 1000L else 300L
            scanHandler?.postDelayed(this, delay)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (scanning) {
            // Removing before posting keeps a single copy of the task queued after re-attachment.
            scanHandler?.removeCallbacks(blinkTask)
            scanHandler?.post(blinkTask)
        }
    }

    override fun onDetachedFromWindow() {
        // Otherwise the task would keep invalidating a view that is no longer attached.
        scanHandler?.removeCallbacks(blinkTask)
        super.onDetachedFromWindow()
    }

    /**
     * The same applies to the two setters below: setScanMode recomputes the rects again and
     * redraws, and in mode 0 it also restarts the blink cycle.
     */
    fun setTopMarginPercent(percent: Float){
        this.topMarginPercent = percent
        updateRects(width, height)
        setScanMode(scanMode)// 强制刷新
    }

    fun setBottomMarginPercent(percent: Float){
        this.bottomMarginPercent = percent
        updateRects(width, height)
        setScanMode(scanMode)// 强制刷新
    }

    fun setScanLinePositionByPercent(divisor: Int){
        scanLineDivisor = divisor
        updateRects(width, height)
        setScanMode(scanMode)// 强制刷新
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Mode 1 always draws the line; mode 0 draws it only in the visible blink phase.
        when (scanMode) {
            0 -> {
                paint?.strokeWidth = 8f
                paint?.color = resources.getColor(R.color.green)
                if (scanning)
                    drawScanLine(canvas)
            }
            1 -> {
                paint?.strokeWidth = 8f
                paint?.color = resources.getColor(R.color.blue)
                drawCorners(telRect, canvas)
                paint?.let {
                    it.strokeWidth = 5f
                    it.color = resources.getColor(R.color.blue)
                    canvas?.drawLine(
                        sideMarginPx,
                        scanLineY + scanAreaHeight / 2f,
                        width - sideMarginPx,
                        scanLineY + scanAreaHeight / 2f,
                        it
                    )
                }

            }
            2 -> {
                paint?.strokeWidth = 8f
                paint?.color = resources.getColor(R.color.green)
            }
        }
        highlightRect?.let {
            paint?.strokeWidth = 3f
            paint?.color = Color.YELLOW
            drawCorners(it, canvas)
        }
    }

    /**
     * Sets a 5 px blue stroke before drawing telRect's corners and, while blinkOn, the line
     * through the middle of the scan area.
     */
    private fun drawScanLine(canvas: Canvas?) {
        paint?.apply {
            strokeWidth = 5f
            color = resources.getColor(R.color.blue)
            drawCorners(telRect, canvas)

            if (blinkOn && canvas != null) {
                canvas.drawLine(
                    sideMarginPx,
                    scanLineY + scanAreaHeight / 2f,
                    width - sideMarginPx,
                    scanLineY + scanAreaHeight / 2f,
                    this
                )
            }
        }
    }

    /**
     * Each corner gets two cornerLength lines pointing inward. For a rect with left 20 and top
     * 855, the top-left pair runs to (40, 855) and to (20, 875).
     */
    private fun drawCorners(rect: Rect, canvas: Canvas?) {
        canvas?.apply {
            paint?.let {
                // 左上角
                drawLine(
                    rect.left.toFloat(),
                    rect.top.toFloat(),
                    rect.left + cornerLength,
                    rect.top.toFloat(),
                    it
                )
                drawLine(
                    rect.left.toFloat(),
                    rect.top.toFloat(),
                    rect.left.toFloat(),
                    rect.top + cornerLength,
                    it
                )

                // 右上角
                drawLine(
                    rect.right.toFloat(),
                    rect.top.toFloat(),
                    rect.right - cornerLength,
                    rect.top.toFloat(),
                    it
                )
                drawLine(
                    rect.right.toFloat(),
                    rect.top.toFloat(),
                    rect.right.toFloat(),
                    rect.top + cornerLength,
                    it
                )

                // 左下角
                drawLine(
                    rect.left.toFloat(),
                    rect.bottom.toFloat(),
                    rect.left + cornerLength,
                    rect.bottom.toFloat(),
                    it
                )
                drawLine(
                    rect.left.toFloat(),
                    rect.bottom.toFloat(),
                    rect.left.toFloat(),
                    rect.bottom - cornerLength,
                    it
                )

                // 右下角
                drawLine(
                    rect.right.toFloat(),
                    rect.bottom.toFloat(),
                    rect.right - cornerLength,
                    rect.bottom.toFloat(),
                    it
                )
                drawLine(
                    rect.right.toFloat(),
                    rect.bottom.toFloat(),
                    rect.right.toFloat(),
                    rect.bottom - cornerLength,
                    it
                )
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Rects follow the measured size, so they exist before the first onDraw.
        updateRects(measuredWidth, measuredHeight)
    }

    /**
     * Example in mode 1 for a 1000 x 2000 px view with defaults: scan height 250, bottom margin
     * 40, top 0, calculatedTop 1710 and scanLineY 855. telRect is then (20, 855, 980, 1105) and
     * barRect is (20, 20, 980, 1940); modes 0 and 2 use a 60 dp height instead.
     */
    private fun updateRects(viewWidth: Int, viewHeight: Int) {
        scanAreaHeight = if (scanMode == 0 || scanMode == 2) {
            DensityUtil.dpToPx(60f)
        } else {
            (viewWidth / 4).toFloat()
        }


        bottomMarginPx = viewHeight * bottomMarginPercent / 100f
        topMarginPx = viewHeight * topMarginPercent / 100f

        // 视图高度减去底部间距和扫描区域高度，再加上顶部间距
        val calculatedTop =
            viewHeight - bottomMarginPx - scanAreaHeight + topMarginPx


        // The divisor scales the whole offset, so with divisor 2 an added top margin moves the
        // area down by only half that margin.
        scanLineY = calculatedTop / scanLineDivisor

        telRect = Rect(
            sideMarginPx.toInt(),
            (scanLineY).toInt(),
            (viewWidth - sideMarginPx).toInt(),
            (scanLineY + scanAreaHeight).toInt()
        )

        // barRect does not depend on scan mode: it spans the view inside the side inset, from the
        // top margin plus 20 px down to 20 px above the bottom margin.
        barRect = Rect(
            sideMarginPx.toInt(), topMarginPx.toInt() + sideMarginPx.toInt(),
            (viewWidth - sideMarginPx).toInt(),
            (viewHeight- sideMarginPx - bottomMarginPx).toInt()
        )
    }


}

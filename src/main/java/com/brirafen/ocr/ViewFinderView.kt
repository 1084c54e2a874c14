/*
 * Draws a camera scan overlay: a dimmed area around a rectangular frame, the frame's outline,
 * optional text above it, optional corner marks and an optional moving scan line. The constructor
 * reads XML attributes once into the fields. onMeasure then derives frameRect, frameRectF,
 * scanBitmapRect and the clip path from the view size, and onDraw paints from those. The scan line
 * follows a repeating ValueAnimator that writes scanLineY and invalidates the view; the animator
 * is created lazily on the first draw with the line enabled and dropped on detach or when the line
 * is disabled.
 */
package com.brirafen.ocr

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.toBitmap

import com.brirafen.ocr.common.util.DensityUtil

/**
 * 自定义view
 */

class ViewFinderView : View {

    /**
     * Corner marks are drawn only when this is true; readAttributes replaces the false default
     * with the isDrawMark attribute, which defaults to true.
     */
    private var drawMark = false

    private var centerInParent = false

    /**
     * Set by setSmallModel; when true and onlyBarCode is false, onMeasure shrinks the frame to
     * smallModelHeight around its own vertical centre.
     */
    private var smallModel = false

    private var onlyBarCode = false

    private var enableScanLine = false

    private var paint: Paint? = null

    /**
     * Preferred image for the scan line; when it is null or recycled, drawContent draws a plain
     * line in scanLineColor instead. It is recycled in onDetachedFromWindow, including a bitmap
     * handed in through setScanLineBitmap.
     */
    private var scanLineBitmap: Bitmap? = null
    /**
     * Holds a drawable scan line source only until prepareScanBitmap turns it into scanLineBitmap.
     */
    private var scanLineDrawable: Drawable? = null

    /**
     * Its value range is fixed from frameRect at creation, so a later frame change only reaches
     * the line after the animator is cancelled and rebuilt.
     */
    private var scanAnimator: ValueAnimator? = null

    private var outBackgroundColor = Color.parseColor("#66666666")

    private var wireframeColor = Color.parseColor("#00B8D4")

    private var topText: String = ""

    private var topTextColor = Color.parseColor("#FFFFFF")

    private var topTextSize = 16.0f

    /**
     * Shared by every step in drawContent; each step sets its own style, colour and stroke width
     * before drawing.
     */
    private var textPaint: Paint = Paint()

    /**
     * Rectangular outline of the frame, rebuilt in onMeasure and clipped out so the background
     * colour covers only the area around the frame.
     */
    private var clipPath = Path()

    private var frameRectF: RectF = RectF()

    /**
     * Integer frame bounds in view pixels. They feed frameRectF, scanBitmapRect and the animator
     * range, and this object is what getTelScanRegion returns.
     */
    private var frameRect: Rect = Rect()

    private var wireframeWidth = 4.0f

    private var topMargin = 50.0f  //wireframeScope 顶部距离屏幕顶端距离

    private var leftMargin = 20.0f

    private var rightMargin = 20.0f

    private var wireframeScopeHeight = 200.0f  //扫描区域高度


    private var smallModelHeight: Float = DensityUtil.dpToPx(60)

    private var scanLineColor: Int = Color.WHITE

    private var scanLineY: Int = 0

    private var cornerLength = DensityUtil.dpToPxFloat(10f)

    private var scanLineHeight = DensityUtil.dpToPxFloat(1f)

    /**
     * onMeasure copies the horizontal extent from frameRect; each draw overwrites the vertical
     * extent to follow scanLineY.
     */
    private var scanBitmapRect = Rect()

    private var scanLineDuration = 1500


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attributes must be read before the first draw, because paint is created here and
        // drawCornerMarks returns early while paint is null.
        this.readAttributes(attrs)
    }

    /**
     * 绘制四个角的标记
     */
    private fun drawCornerMarks(rect: Rect, canvas: Canvas?) {
        if (canvas == null) return
        if (paint == null) return
        // Draws two lines per corner, each cornerLength long, one along the top or bottom edge and
        // one along the side, both pointing inward from the corner point.
        canvas.drawLine(
                rect.left.toFloat(), rect.top.toFloat(),
                (rect.left + cornerLength), rect.top.toFloat(), paint!!)
        canvas.drawLine(
                rect.left
                        .toFloat(), rect.top.toFloat(), rect.left.toFloat(), (rect.top + cornerLength), paint!!)
        canvas.drawLine(
                rect.right.toFloat(), rect.top.toFloat(),
                (rect.right - cornerLength), rect.top.toFloat(), paint!!)
        canvas.drawLine(
                rect.right.toFloat(), rect.top.toFloat(),
                rect.right.toFloat(), (rect.top + cornerLength), paint!!)
        canvas.drawLine(
                rect.left.toFloat(), rect.bottom.toFloat(),
                (rect.left + cornerLength), rect.bottom.toFloat(), paint!!)
        canvas.drawLine(
                rect.left.toFloat(), rect.bottom.toFloat(),
                rect.left.toFloat(), (rect.bottom - cornerLength), paint!!)
        canvas.drawLine(
                rect.right.toFloat(), rect.bottom.toFloat(),
                (rect.right - cornerLength), rect.bottom.toFloat(), paint!!)
        canvas.drawLine(
                rect.right.toFloat(), rect.bottom.toFloat(),
                rect.right.toFloat(), (rect.bottom - cornerLength), paint!!)
    }

    private fun drawContent(canvas: Canvas?) {
        canvas?.save()
        // Both branches leave only the area outside the frame drawable, so drawColor dims the
        // surroundings and leaves the frame clear.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            canvas?.clipOutPath(clipPath)
        } else {
            canvas?.clipPath(clipPath, Region.Op.DIFFERENCE)
        }
        canvas?.drawColor(outBackgroundColor)
        canvas?.drawRoundRect(frameRectF, 0f, 0f, textPaint)
        // Restoring removes the clip, so the outline, text and marks below can draw over the
        // frame.
        canvas?.restore()

        //draw the wireframe
        textPaint.style = Paint.Style.STROKE
        textPaint.strokeWidth = wireframeWidth
        textPaint.color = wireframeColor
        canvas?.drawRect(frameRectF, textPaint)

        //draw the topText
        if (!TextUtils.isEmpty(topText)) {
            textPaint.style = Paint.Style.FILL
            textPaint.color = topTextColor
            textPaint.strokeWidth = 1f
            // textAlign is CENTER from readAttributes, so half the width centres the text; its
            // baseline sits 15 pixels above the frame's top edge.
            canvas?.drawText(topText, (measuredWidth / 2).toFloat(), (frameRectF.top - 15), textPaint)
        }

        if (drawMark) {
            drawCornerMarks(frameRect, canvas)
        }

        if (enableScanLine) {
            // The first enabled draw only starts the animator and draws no line; later frames come
            // from the animator's invalidations.
            if (scanAnimator == null) {
                startScanAnimation()
            } else {
                if (scanLineBitmap == null || scanLineBitmap!!.isRecycled) {
                    textPaint.style = Paint.Style.FILL
                    textPaint.color = scanLineColor
                    textPaint.strokeWidth = scanLineHeight
                    // The fallback line spans the frame's width at scanLineY with stroke width
                    // scanLineHeight.
                    canvas?.drawLine(frameRect.left.toFloat(), scanLineY.toFloat(), frameRect.right.toFloat(),
                            scanLineY + DensityUtil.dpToPxFloat(1f), textPaint)
                } else {
                    scanBitmapRect.top = scanLineY
                    // The bitmap is stretched to the frame's width and to a band 5 pixels high
                    // starting at scanLineY.
                    scanBitmapRect.bottom = scanBitmapRect.top + 5
                    canvas?.drawBitmap(scanLineBitmap!!, null, scanBitmapRect, paint)
                }
            }
        }

    }

    /**
     * 设置相关属性
     */
    private fun readAttributes(attributeSet: AttributeSet?) {
        val arr = context.obtainStyledAttributes(attributeSet, R.styleable.ViewFinderView)
        topText = arr.getString(R.styleable.ViewFinderView_topText) ?: ""
        topTextColor = arr.getInt(R.styleable.ViewFinderView_topTextColor, topTextColor)
        topTextSize = arr.getDimension(R.styleable.ViewFinderView_topTextSize, topTextSize)
        outBackgroundColor = arr.getInt(R.styleable.ViewFinderView_outBackgroundColor, outBackgroundColor)
        wireframeColor = arr.getInt(R.styleable.ViewFinderView_wireframeColor, wireframeColor)
        wireframeWidth = arr.getDimension(R.styleable.ViewFinderView_wireframeWidth, wireframeWidth)
        topMargin = arr.getDimension(R.styleable.ViewFinderView_topMargin, topMargin)
        leftMargin = arr.getDimension(R.styleable.ViewFinderView_leftMargin, leftMargin)
        rightMargin = arr.getDimension(R.styleable.ViewFinderView_rightMargin, rightMargin)
        wireframeScopeHeight = arr.getDimension(R.styleable.ViewFinderView_wireframeScopeHeight, wireframeScopeHeight)
        centerInParent = arr.getBoolean(R.styleable.ViewFinderView_wireframeScopeCenterInParent, centerInParent)
        onlyBarCode = arr.getBoolean(R.styleable.ViewFinderView_onlyBarCode, onlyBarCode)
        enableScanLine = arr.getBoolean(R.styleable.ViewFinderView_isEnableScanLine, false)
        try {
            // getColor throws when scanLineSource cannot be read as a colour; the catch then reads
            // it as a drawable and converts it at once. In the colour case the fallback is
            // wireframeColor.
            scanLineColor = arr.getColor(R.styleable.ViewFinderView_scanLineSource, wireframeColor)
        } catch (e: Exception) {
            scanLineDrawable = arr.getDrawable(R.styleable.ViewFinderView_scanLineSource)
            prepareScanBitmap()
        }
        drawMark = arr.getBoolean(R.styleable.ViewFinderView_isDrawMark, true)
        scanLineDuration = arr.getInteger(R.styleable.ViewFinderView_scanLineAnimatorDuration, 1500)
        arr.recycle()

        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
        textPaint.textSize = topTextSize

        // Used for corner marks and the scan bitmap; of the two strokeWidth assignments, the later
        // one (4 dp) is the one that holds.
        paint = Paint().apply {
            textSize = 35f
            strokeWidth = 10f
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            isAntiAlias = true
            strokeWidth = DensityUtil.dpToPx(4)
            color = wireframeColor
        }
    }

    private fun prepareScanBitmap() {
        // Conversion happens only when no usable bitmap exists, and the drawable is dropped
        // afterwards.
        if (scanLineBitmap == null || scanLineBitmap!!.isRecycled) {
            scanLineBitmap = scanLineDrawable?.toBitmap()
            scanLineDrawable = null
        }
    }


    private fun startScanAnimation() {
        if (scanAnimator == null) {
            // For a frame from 400 to 600 with a 3 pixel line height, scanLineY runs from 403 to
            // 597.
            scanAnimator = ValueAnimator.ofInt(frameRect.top + scanLineHeight.toInt(),
                    frameRect.bottom - scanLineHeight.toInt())
            scanAnimator?.addUpdateListener { valueAnimator ->
                scanLineY = valueAnimator.animatedValue as Int
                postInvalidate()
            }
            scanAnimator?.duration = scanLineDuration.toLong()
            // -1 equals ValueAnimator.INFINITE, so the sweep repeats until it is cancelled.
            scanAnimator?.repeatCount = -1
        }
        if (scanAnimator!!.isRunning.not()) {
            scanAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After this, a reattached view with the scan line enabled rebuilds the animator on its
        // next draw and draws the plain line.
        if (scanLineBitmap != null && !scanLineBitmap!!.isRecycled) {
            scanLineBitmap?.recycle()
        }
        scanLineBitmap = null
        scanLineDrawable = null
        scanAnimator?.cancel()
        scanAnimator = null
    }


    fun getTelScanRegion(): Rect {
        // Returns the live frameRect object, which the next onMeasure overwrites in place.
        return frameRect
    }

    fun setSmallModel() {
        // Requests no layout, so the change takes effect only at the next onMeasure.
        this.smallModel = true
    }

    fun setEnableScanLine(enable: Boolean) {
        this.enableScanLine = enable
        if (enable) {
            postInvalidate()
        } else {
            // Dropping the animator means that re-enabling the line builds a fresh one from the
            // current frameRect.
            scanAnimator?.cancel()
            scanAnimator = null
        }
    }

    fun setScanLineColor(@ColorInt color: Int) {
        this.scanLineColor = color
    }

    fun setScanLineBitmap(id: Int) {
        try {
            // On failure the exception is printed and any earlier bitmap stays in place.
            scanLineBitmap = BitmapFactory.decodeResource(resources, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setScanLineBitmap(bitmap: Bitmap) {
        this.scanLineBitmap = bitmap
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        //set the frame's loc.
        frameRect.left = leftMargin.toInt()
        // With a width of 1080 and margins of 20, the frame spans 20 to 1060.
        frameRect.right = (measuredWidth - rightMargin).toInt()
        // When centred, a measuredHeight of 1000 and a scope height of 200 give top 400 and bottom
        // 600. Otherwise the frame starts at topMargin, for example 50 to 250.
        frameRect.top = (if (centerInParent) (measuredHeight - wireframeScopeHeight) / 2 else topMargin).toInt()
        frameRect.bottom = (if (centerInParent) (measuredHeight + wireframeScopeHeight) / 2 else frameRect.top + wireframeScopeHeight).toInt()

        // Recentres on the existing centre: with centre 500 and smallModelHeight 180, the frame
        // becomes 410 to 590.
        if (!onlyBarCode && smallModel) {
            val centerY = frameRect.centerY()
            frameRect.top = (centerY - (smallModelHeight / 2)).toInt()
            frameRect.bottom = (centerY + (smallModelHeight / 2)).toInt()
        }

        scanBitmapRect.left = frameRect.left
        scanBitmapRect.right = frameRect.right
        scanBitmapRect.top = frameRect.top
        scanBitmapRect.bottom = frameRect.bottom

        frameRectF.set(frameRect)
        clipPath.reset()
        clipPath.addRoundRect(frameRectF, 0f, 0f, Path.Direction.CW)

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawContent(canvas)
    }


    fun setTopText(topText: String) {
        this.topText = topText
        invalidate()
    }


}

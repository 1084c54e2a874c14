/*
 * Hosts a camera preview surface and an OCR engine, and turns the engine's raw reads into
 * confirmed express-number and phone results for a caller-supplied ScanCallback. initScanner must
 * run first: it adds the surface view, registers this view as the camera's frame, focus-touch and
 * surface-size listener, then builds and starts the engine. Each camera frame goes to the engine
 * with fresh preview geometry and the callback's detection rectangles. Reads are counted in two
 * lists until the same value repeats the required number of times. Results and focus requests are
 * delivered on the main thread through a Handler, and release undoes the setup.
 */
package com.brirafen.ocr

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.WindowManager
import android.widget.FrameLayout
import com.brirafen.dyscanner.BarOrientation
import com.brirafen.dyscanner.ScanCameraHelper.FocusTouchListener
import com.brirafen.dyscanner.ScanCameraHelper.PreviewFrameListener
import com.brirafen.dyscanner.ScanSurfaceView
import com.brirafen.dyscanner.listener.SurfaceChangeListener
import com.brirafen.ocr.recognition.OcrEngine
import com.brirafen.ocr.recognition.OcrResultCallback

/**
 * 扫描界面
 */
public class DyOcrView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FocusTouchListener, SurfaceChangeListener,
    PreviewFrameListener {

    /**
     * Null until initScanner builds it and again after release; every call on it is null-safe, so
     * engine setters called before initScanner reach no engine.
     */
    private var recognizer: OcrEngine? = null
    private var surfaceView: ScanSurfaceView? = null
    private var listener: ScanCallback? = null
    private var scanModel = 0
    /**
     * Message what code that marks a focus request; result messages keep the what of 0 from
     * Message.obtain, which is how handleMessage tells the two apart.
     */
    private val focusMessage = 200
    private var scanStopped: Boolean = false
    /**
     * expressNos and phones each hold a run of identical consecutive reads: a new value clears the
     * list, and a repeat appends until the matches count is reached.
     */
    private var expressNos = ArrayList<String>()
    private var phones = ArrayList<String>()
    /**
     * Number of identical consecutive reads needed before a value is reported; the setters keep
     * both at 1 or more.
     */
    private var phoneMatchesCount = 1
    private var barMatchesCount = 1

    /**
     * 初始化View
     */
    fun initViews(context: Context) {

    }

    /**
     * 获取xml中的属性值
     */
    fun readAttributes(context: Context, attrs: AttributeSet) {

    }

    /**
     * Asks the callback afresh on each access; null before createSurfaceView stores the listener.
     */
    private val telDetectRect get() = listener?.getDetectRect()


    /**
     * The message's what stays 0, so the handler treats it as a result; the field passed as null
     * becomes an empty string on delivery.
     */
    private fun sendResultMessage(expressNo: String?, phone: String?) {
        val message = Message.obtain()
        val bundle = Bundle()
        bundle.putString("phone", phone)
        bundle.putString("expressNo", expressNo)
        message.data = bundle
        handler.sendMessage(message)
    }

    /**
     * Runs on the main looper whatever thread posts to it. A focus message requests another
     * preview frame unless scanStopped is set; any other message is a result for onCodeResult.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == focusMessage) {
                if (scanStopped) return
                surfaceView?.cameraHelper?.requestPreviewFrame()
            } else {
                val data = msg.data
                val phone = data.getString("phone") ?: ""
                val expressNo = data.getString("expressNo") ?: ""
                listener?.onCodeResult(expressNo, phone)
            }
        }

    }

    init {
        initViews(context)
        attrs?.let {
            readAttributes(
                context,
                it
            )
        }
    }

    /**
     * Example with matchesCount 3: reads A, A, B, B, B leave the list as [A], [A, A], [B], [B, B],
     * [B, B, B]. Once the list holds matchesCount entries, further repeats are not added, so it
     * never grows past the count that onRecognized checks for.
     */
    private fun addCodeToList(
        no: String,
        list: ArrayList<String>,
        matchesCount: Int
    ) {
        if (no.isEmpty()) return
        if (list.contains(no)) {
            if (list.size < matchesCount)
                list.add(no)
        } else {
            list.clear()
            list.add(no)
        }
    }

    /**
     * Preview size, orientation, view size and both regions are pushed again before each frame, so
     * layout or rotation changes apply on the next frame; a null frame is dropped.
     */
    override fun onFrame(ydata: ByteArray?) {
        if (recognizer != null && !recognizer!!.isReleased) {
            val cameraHelper = surfaceView?.cameraHelper
            recognizer?.setPreviewParams(
                cameraDisplayOrientation = cameraHelper?.displayOrientation,
                previewWidth = cameraHelper?.previewWidth,
                previewHeight = cameraHelper?.previewHeight,
                viewWidth = surfaceView?.width ?: 0,
                viewHeight = surfaceView?.height ?: 0
            )
            // These calls replace, once per frame, any rect set directly through setTelRectArea or
            // setBarRectArea.
            setTelRectArea(telDetectRect)
            setBarRectArea(listener?.getBarRect())
        }
        recognizer?.addFrame(ydata ?: return)
    }

    /**
     * 返回Camera对象
     */
    fun getCamera(): Camera? {
        return surfaceView?.cameraHelper?.camera
    }

    /**
     * 获取预览图旋转角度
     */
    fun getPreDegrees(): Int {
        return surfaceView?.cameraHelper?.displayOrientation ?: 0
    }

    /**
     * 关闭闪光灯
     */
    fun stopScan() {
        // Only switches the flash off through the camera helper; nothing else in the scan is
        // touched here.
        surfaceView?.cameraHelper?.turnOffFlash()
    }

    /**
     * 打开闪关灯
     */
    fun pauseScan() {
        // Only switches the torch on through the camera helper.
        surfaceView?.cameraHelper?.turnOnTorch()
    }

    /**
     * 释放相关资源
     */
    fun release() {
        // Queued focus and result messages are dropped first, so none arrives after teardown. The
        // context must be an Activity, or the cast throws; this clears the keep-screen-on flag
        // that createSurfaceView set.
        handler.removeCallbacksAndMessages(null)
        ((context) as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // With recognizer null again afterwards, a later initScanner builds the surface and engine
        // anew.
        surfaceView?.cameraHelper?.clearListeners()
        removeView(surfaceView)
        surfaceView = null
        recognizer?.release()
        recognizer = null
    }

    /**
     * 设置识别条码时，需要识别指定次数的条码才返回结果
     *
     * @param matchesCount 默认是1 大于0有效
     */
    public fun setBarMatchesCount(matchesCount: Int = 1) {
        // Zero or negative values are ignored and the previous count stays.
        if (matchesCount > 0) {
            this.barMatchesCount = matchesCount
        }
    }

    public fun setBarOrientation(orientation:BarOrientation){
        recognizer?.setOrientation(orientation)
    }

    /**
     * 直接设置检测条形码区域大小
     */
    public fun setBarRectArea(rect: Rect?){
        recognizer?.setRoi(rect)
    }

    /**
     * 设置需要检测的条形码区域占屏幕高度的百分比大小
     */
    public fun setDetectBarPercentageByScreen(percentage: Float){
        recognizer?.setMinWidthRatio(percentage)
    }

    /**
     * 设置识别模式
     */
    public fun setOcrScanModel(model: Int) {
        // Stored even without an engine, but initScanner overwrites it with its values argument.
        // In mode 4 onRecognized sends phones only; express numbers are still counted but never
        // sent.
        this.scanModel = model
        recognizer?.setRecognitionMode(model)
    }

    /**
     * 设置识别电话时，需要识别指定次数的电话号码才返回结果
     *
     * @param matchesCount 默认是1 大于0有效
     */
    public fun setPhoneMatchesCount(matchesCount: Int = 1) {
        if (matchesCount > 0) {
            this.phoneMatchesCount = matchesCount
        }
    }

    /**
     * 直接设置检测电话区域大小
     */
    public fun setTelRectArea(rect: Rect?){
        recognizer?.setFrameRect(rect)
    }

    /**
     * Surface大小变化时回调
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // The view size is also sent on every frame by onFrame.
        recognizer?.setViewSize(
            width = width,
            height = height
        )
    }

    /**
     * 初始化识别引擎
     *
     * @param rotation    屏幕方向
     * @param scanListener 回调方法 {@link ScanCallback}
     * @param values        识别模式
     */
    public fun initScanner(
        rotation: Int,
        scanListener: ScanCallback,
        logMark: Int,
        mApplication: Application,
        values: Int,
        licenseKey: String
    ) {
        // Runs only while no engine exists, so repeat calls, including their new listener, are
        // ignored until release. The surface and listener are set up before the engine, so engine
        // callbacks can reach the listener.
        if (recognizer == null) {
            createSurfaceView(rotation, scanListener)
            recognizer = OcrEngine(mApplication, logMark, licenseKey, object : OcrResultCallback {

                // Readiness goes to the listener directly from the engine callback, not through
                // the main-thread handler.
                override fun onInitResult(isReady: Boolean) {
                    listener?.onStateChanged(isReady)
                }

                // A list that reaches its matches count is reported with its first entry and
                // cleared. Bar and phone results go out as separate messages, each with the other
                // field null; with a count of 1, every non-empty read is reported at once.
                override fun onRecognized(autoFocus: Boolean, expressNo: String, phone: String?) {
                    if (!expressNo.isNullOrEmpty()) {
                        addCodeToList(
                            no = expressNo,
                            list = this@DyOcrView.expressNos,
                            matchesCount = this@DyOcrView.barMatchesCount
                        )
                    }

                    if (!phone.isNullOrEmpty()) {
                        addCodeToList(
                            no = phone,
                            list = this@DyOcrView.phones,
                            matchesCount =  this@DyOcrView.phoneMatchesCount
                        )
                    }

                    if (scanModel != 4) {
                        if (this@DyOcrView.expressNos.size == this@DyOcrView.barMatchesCount) {
                            val expressNoTemp = this@DyOcrView.expressNos.first()
                            sendResultMessage(expressNo = expressNoTemp, phone = null)
                            this@DyOcrView.expressNos.clear()
                        }
                        if (this@DyOcrView.phones.size == this@DyOcrView.phoneMatchesCount) {
                            val phoneTemp = this@DyOcrView.phones.first()
                            sendResultMessage(expressNo = null, phone = phoneTemp)
                            this@DyOcrView.phones.clear()
                        }
                    } else {
                        if (this@DyOcrView.phones.size == this@DyOcrView.phoneMatchesCount) {
                            val phoneTemp = this@DyOcrView.phones.first()
                            sendResultMessage(expressNo = null, phone = phoneTemp)
                            this@DyOcrView.phones.clear()
                        }
                    }

                    if (autoFocus)
                        sendFocusMessage()
                }

            })
            // Called once the engine exists, so the mode reaches it before start.
            setOcrScanModel(values)
            recognizer?.start()
        }

    }

    /**
     * Handled by the focusMessage branch, which requests a preview frame on the main thread.
     */
    public fun sendFocusMessage() {
        handler.sendEmptyMessage(focusMessage)
    }

    /**
     * Requires an Activity context. Adding at index 0 puts the surface beneath any other children,
     * which are drawn over it.
     */
    public fun createSurfaceView(rotation: Int, scanListener: ScanCallback) {
        (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        surfaceView = ScanSurfaceView(context, rotation)
        surfaceView?.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        this@DyOcrView.addView(surfaceView, 0)
        surfaceView?.cameraHelper?.setCameraPreviewListener(this)
        surfaceView?.cameraHelper?.setOnFocusTouchListener(this)
        surfaceView?.setSurfaceChangedListener(this)
        this.listener = scanListener
    }

    override fun onFocusTouch(state: Int, focusRect: Rect?) {

    }

    /**
     * getDetectRect and getBarRect are queried on every frame; onCodeResult gets confirmed values
     * on the main thread, with an empty string for the missing one.
     */
    interface ScanCallback {
        fun onCodeResult(expressNo: String, phone: String)
        fun getDetectRect(): Rect
        fun getBarRect(): Rect
        fun onStateChanged(isReady: Boolean)

    }


}

/*
 * Feeds camera frames to barcode decoding and text recognition on its own worker thread and
 * reports every outcome through an OcrResultCallback. The constructor picks an OCR backend from
 * recognizeMode and registers for decoder re-initialisation. setPreviewParams and setViewSize
 * supply the sizes that setFrameRect and setRoi need to map view rectangles into image
 * coordinates. addFrame fills a one-slot queue, and run takes from it and, depending on
 * recognitionMode, calls the decoder, the OCR backend, or both. release stops the loop with a
 * one-byte sentinel frame.
 */
package com.brirafen.ocr.recognition

import android.app.Application
import android.graphics.Rect
import android.util.Log

import com.brirafen.dyscanner.BarOrientation
import com.brirafen.dyscanner.BarOrientationFilter
import com.brirafen.ocr.common.util.ResultLogger
import com.brirafen.ocr.bd.BdRecognizeListener
import com.brirafen.ocr.bd.DyOcrForBdManager
import com.brirafen.ocr.model.DecodeRequest
import com.pelrofen.exp.sdk.ExpScannerCardUtil
import com.pelrofen.exp.sdk.IRecogStatusListener

import zentano.decoder.DecoderHelper
import zentano.decoder.LabeledBounds

import ocr.recog.region.RecogRegion

import java.util.concurrent.ArrayBlockingQueue
import java.util.regex.Pattern

class OcrEngine(mApplication: Application, recognizeMode: Int, licenseKey: String, callback: OcrResultCallback?) : Thread(), IRecogStatusListener, DecoderHelper.UnInitListener {

    private var expCardUtil: ExpScannerCardUtil? = null
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var frameRect: Rect? = null
    /**
     * The latest frame taken by run, shared with recognizeFrame and isReady.
     */
    private var frameData: ByteArray? = null
    private var expReady: Boolean = false
    /**
     * Set once initDecoder has done its setup; init() clears it so that setup can run again.
     */
    private var decoderReady: Boolean = false
    private var barcodeType: Int = 0
    private var decodeRequest: DecodeRequest? = null
    private var scanner: BarOrientationFilter? = null
    private val logTag = "DyAiOcrThread"
    /**
     * Capacity one, so only the newest frame waits to be processed.
     */
    private val frameQueue = ArrayBlockingQueue<ByteArray>(1)
    /**
     * Loop flag for run; it is cleared by release or by a failed mode 2 setup, after which
     * isReleased reports true.
     */
    private var running = true;
    val isReleased: Boolean get() = !running

    /**
     * A value of 1 selects the Bd manager and 2 selects ExpScannerCardUtil; any other value leaves
     * text recognition with no backend.
     */
    private var recognizeMode = 1   // 默认识别模式
    private var licenseKey = ""
    private var callback: OcrResultCallback? = null
    private var application: Application

    /**
     * Mode 3 only decodes barcodes, mode 4 only runs OCR, and modes 5 and 6 do both; the mode also
     * shapes the reported results. The field is read by the worker thread in run.
     */
    @Volatile
    private var recognitionMode = 3

    private val re = Pattern.compile("[A-Z0-9-]{1,38}\$")
    /**
     * A negative value turns off the width check in isBoundsInRange.
     */
    private var minWidthRatio = -1F

    init {
        application = mApplication
        this.recognizeMode = recognizeMode
        this.licenseKey = licenseKey
        this.callback = callback
        initRecognizer()
    }

    fun setMinWidthRatio(minWidthRatio: Float) {
        this.minWidthRatio = minWidthRatio
    }

    fun setRecognitionMode(recognitionMode: Int) {
        // Values outside 3 to 6 are logged and ignored, and the previous mode is kept.
        if (recognitionMode < 3 || recognitionMode > 6) {
            Log.e(logTag, "非法的识别模式")
            return
        }
        this.recognitionMode = recognitionMode
    }

    private fun initDecoder(prewAngle: Int, width: Int, height: Int) {
        // Waits until preview sizes are known, and the flag makes repeated setPreviewParams calls
        // do nothing.
        if (this.decoderReady || width == 0 || height == 0) {
            return
        }
        this.decoderReady = true
        DecoderHelper.getInstance().setSearchTimeout(60)
        DecoderHelper.getInstance().setDecodingTimeout(100)
        DecoderHelper.getInstance().setPrewAngle(prewAngle)
        DecoderHelper.getInstance().setMirror(false)
        DecoderHelper.getInstance().init(width, height)
        DecoderHelper.getInstance().setDecoderHelperListener(object : DecoderHelper.DecoderHelperListener {
            override fun ondDecoderHelpListener(text: String?, bounds: LabeledBounds?) {
                if (!running) return
                // Without an orientation filter every bar is accepted. A rejected or too narrow
                // bar is still reported, but with an empty result.
                val accept = if (scanner == null) true else scanner!!.isBarAcceptable(bounds)
                var result = ""
                if (accept && isBoundsInRange(bounds)) {
                    result = text ?: ""
                }
                // Mode 6 reports decoded as false; every other mode reports true.
                if (recognitionMode != 6) {
                    callback?.onRecognized(true, result, "")
                } else {
                    callback?.onRecognized(false, result, "")
                }
            }

            override fun ondMultiBarcodeListener(text: MutableList<String>?, bounds: MutableList<LabeledBounds>?) {

            }
        })
    }

    private fun initRecognizer() {
        DecoderHelper.getInstance().addUnInitListener(this)
        when (recognizeMode) {
            // For mode 2 this only creates the utility; its initRecognizer call runs later on the
            // worker thread in run.
            1 -> DyOcrForBdManager.getInstance().initOcr(application, licenseKey, object : BdRecognizeListener {
                override fun onRecognizeResult(word: String?, extra: String?) {
                    // Only modes 4 and 6 pass the extra text on.
                    when (recognitionMode) {
                        4 -> callback?.onRecognized(true, "", extra)
                        6 -> callback?.onRecognized(true, "", extra)
                        else -> callback?.onRecognized(true, "", "")
                    }
                }

                override fun onInitFinished(init: Boolean, errorMessage: String) {
                    Log.e(logTag, errorMessage)
                    callback?.onInitResult(init)
                }
            })
            2 -> {
                expCardUtil = ExpScannerCardUtil()
            }
            else -> {
                Log.e(logTag, "不支持的 OCR 模式");
            }
        }
    }

    private fun recognizeFrame() {
        // Reports an empty result so the caller still gets a reply for this frame.
        if (frameRect == null) {
            callback?.onRecognized(true, "", "")
            return
        }
        when (recognizeMode) {
            1 -> {
                // Needs both a DecodeRequest from setFrameRect and a frame; otherwise nothing is
                // reported.
                decodeRequest?.also {
                    frameData?.also { frame ->
                        DyOcrForBdManager.getInstance().recognizeImage(frame, it)
                    }
                }
            }
            2 -> {
                frameRect?.also {
                    // View x maps to image height and is mirrored, and view y maps to image width.
                    // Example: image 1920x1080, view 540x960 and frame (20, 50, 520, 250) give
                    // both scales as 2 and expRect as top 100, left 40, bottom 500, right 1040.
                    val scaleX = imageHeight.toFloat() / viewWidth.toFloat()
                    val scaleY = imageWidth.toFloat() / viewHeight.toFloat()

                    val left = imageHeight - it.right * scaleX
                    val top = it.top * scaleY
                    val right = imageHeight - it.left * scaleX
                    val bottom = it.bottom * scaleY
                    val expRect = intArrayOf(top.toInt(), left.toInt(), bottom.toInt(), right.toInt())

                    expCardUtil?.recognizeExp(frameData, imageWidth, imageHeight, expRect, this)
                }
            }
        }
    }

    private fun updateDecodeRequest() {
        frameRect?.also {
            // View width and height must be set first; if either is zero, the scales are not
            // finite.
            val scaleX = imageHeight.toFloat() / viewWidth.toFloat()
            val scaleY = imageWidth.toFloat() / viewHeight.toFloat()

            // With the example at recognizeFrame, this gives height 400, width 1000, left 100 and
            // top 40, passed to RecogRegion in that order.
            val height = (it.height() * scaleY).toInt()
            val width = (it.width() * scaleX).toInt()
            val left = (it.top * scaleY).toInt()
            val top = (imageHeight - (it.width() + it.left) * scaleX).toInt()
            val rect = RecogRegion(left, top, height, width)
            decodeRequest = DecodeRequest(imageWidth, imageHeight, DecoderHelper.getInstance().getPrewAngle(), rect)
        }
    }

    fun addFrame(frame: ByteArray) {
        // Clearing first keeps add from throwing on the full queue, so a new frame replaces an
        // unprocessed one.
        if (frameQueue.size == 1) frameQueue.clear()
        frameQueue.add(frame)
    }

    fun isBoundsInRange(p: LabeledBounds?): Boolean {
        return when {
            minWidthRatio < 0 -> {
                true
            }
            p == null -> {
                true
            }
            else -> {
                // Example: with minWidthRatio 0.3 and imageHeight 720, a bar width of 200 gives
                // 0.28 and is rejected.
                val len = p.x2 - p.x1
                (len.toFloat() / imageHeight >= minWidthRatio);
            }
        }
    }

    fun setPreviewParams(cameraDisplayOrientation: Int?, previewWidth: Int?, previewHeight: Int?, viewWidth: Int?, viewHeight: Int?) {
        this.imageWidth = previewWidth ?: 0
        this.imageHeight = previewHeight ?: 0
        this.viewWidth = viewWidth ?: 0
        this.viewHeight = viewHeight ?: 0
        // The display orientation is stored in barcodeType and passed to the decoder as its
        // preview angle.
        this.barcodeType = cameraDisplayOrientation ?: 0
        initDecoder(barcodeType, imageWidth, imageHeight)
    }

    override fun init() {
        // UnInitListener callback: it clears the flag so the decoder is set up again with the
        // stored sizes and angle.
        decoderReady = false
        initDecoder(barcodeType, imageWidth, imageHeight)
    }

    /**
     * True once the view width is known and run has taken at least one frame.
     */
    fun isReady() = viewWidth > 0 && frameData != null

    fun release() {
        // With the callback cleared, listener calls that arrive during teardown report nothing.
        this.callback = null
        running = false
        if (frameQueue.size > 0) {
            frameQueue.clear()
        }
        // The sentinel wakes run from take, and its size of 1 makes the loop break.
        frameQueue.add(byteArrayOf(0))
        frameRect = null
        DecoderHelper.getInstance().destroy()
        DecoderHelper.getInstance().remove(this)
        DyOcrForBdManager.getInstance().releaseOcr()
    }

    fun setOrientation(orientation: BarOrientation) {
        // Replaces any earlier filter; from then on the decoder listener accepts only bars the
        // filter allows.
        scanner = BarOrientationFilter()
        scanner?.setOrientation(orientation)
    }

    fun setRoi(rect: Rect?) {
        rect?.also {
            val scaleX = imageHeight.toFloat() / viewWidth.toFloat()
            val scaleY = imageWidth.toFloat() / viewHeight.toFloat()

            val height = (it.height() * scaleY).toInt()
            val width = (it.width() * scaleX).toInt()
            val left = (it.top * scaleY).toInt()
            // Uses the same mapping as updateDecodeRequest, but with the decoder's own image
            // height. The corners go in as pairs: (left, top), (right, top), (right, bottom),
            // (left, bottom).
            val top = (DecoderHelper.getInstance().getImageHeight() - (it.width() + it.left) * scaleX).toInt()
            val right = left + height
            val bottom = top + width
            DecoderHelper.getInstance().FsaDecoderSetDecodingRoi(left, top, right, top, right, bottom, left, bottom)
        }
    }

    override fun onRecognizeError(p0: Int) {
        // Every mode reports decoded as true with empty strings.
        when (recognitionMode) {
            4 -> {
                callback?.onRecognized(true, "", "")
            }
            6 -> {
                callback?.onRecognized(true, "", "")
            }
            else -> {
                callback?.onRecognized(true, "", "")
            }
        }
    }

    override fun onRecognizeExp(result: String?, type: Int) {
        when (recognitionMode) {
            4 -> {
                // Type 1 results are logged. Mode 4 passes on the result for any type, and mode 6
                // only for type 1, passing null otherwise.
                if (type == 1) {
                    ResultLogger.log(Thread.currentThread().name + "-扫描结果", "手机号：$result")
                }
                callback?.onRecognized(true, "", result)
            }
            6 -> {
                var phone: String? = null
                if (type == 1) {
                    ResultLogger.log(Thread.currentThread().name + "-扫描结果", "手机号：$result")
                    phone = result
                }
                callback?.onRecognized(true, "", phone)
            }
            else -> {
                callback?.onRecognized(true, "", "")
            }
        }
    }

    override fun run() {
        while (running) {
            if (recognizeMode == 2 && !expReady) {
                // Sets up once on this thread before the first frame, with a return of 0 counting
                // as success; a failure reports false and ends the thread.
                expReady = expCardUtil?.initRecognizer(application, "YOUR_EXP_SDK_KEY") == 0
                callback?.onInitResult(expReady)
                if (expReady.not()) {
                    running = false
                    return
                }
            }

            // Blocks until addFrame or release queues something.
            frameData = frameQueue.take()
            if (frameData!!.size <= 1) break

            // 3：仅解码条码；4：仅 OCR 识别；其余模式两者都做
            when (recognitionMode) {
                3 -> {
                    DecoderHelper.getInstance().FsaDecoderProcessImage(frameData, false, false)
                }
                4 -> {
                    recognizeFrame()
                }
                else -> {
                    DecoderHelper.getInstance().FsaDecoderProcessImage(frameData, false, false)
                    recognizeFrame()
                }
            }


        }
    }

    fun setFrameRect(rect: Rect?) {
        // Preview and view sizes must already be set, because the DecodeRequest is built from them
        // straight away.
        this.frameRect = rect
        updateDecodeRequest()
    }

    fun setViewSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

}

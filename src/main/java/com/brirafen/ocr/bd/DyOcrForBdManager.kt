/*
 * Wraps the Baidu waybill predictor as a process-wide singleton whose listener, application and
 * ready flag are set by initOcr and read by recognizeImage. initOcr authorises the licence file
 * with the key, then loads the model from assets. recognizeImage works only after a successful
 * start. releaseOcr clears ready, so initOcr must run again before frames are read.
 */
package com.brirafen.ocr.bd

import android.app.Application
import android.util.Log
import com.baidu.vis.ocrexpressreceipt.Predictor
import com.baidu.vis.unified.license.AndroidLicenser
import com.brirafen.ocr.model.DecodeRequest

/**
 * The app's use of the Baidu waybill recogniser: licence first, then the model, then one frame
 * at a time. Any failure to start is reported through onInitFinished.
 */
class DyOcrForBdManager private constructor() {
    private var listener: BdRecognizeListener? = null
    private var application: Application? = null
    private var ready = false

    fun initOcr(application: Application, licenseKey: String, listener: BdRecognizeListener) {
        this.listener = listener
        this.application = application
        ready = try {
            val status = Predictor.getInstance().authFromFile(application, LICENSE_FILE, licenseKey, false)
            // A refused licence reports false and returns before ready is assigned, so the model
            // is never loaded in that case.
            if (status != AndroidLicenser.ErrorCode.SUCCESS) {
                listener.onInitFinished(false, "OCR licence refused: $status")
                return
            }
            // The model load counts as success only when it returns 0, and that comparison becomes
            // ready.
            Predictor.getInstance().initModelFromAssets(application, MODEL_ASSETS, 1) == 0
        } catch (e: Throwable) {
            // Catching Throwable means errors as well as exceptions from the predictor end with
            // ready false.
            Log.e(TAG, "OCR engine not started", e)
            false
        }
        // An empty message goes with success.
        listener.onInitFinished(ready, if (ready) "" else "OCR engine not started")
    }

    /** Reads the region of an NV21 frame; the phone number found goes to onRecognizeResult. */
    fun recognizeImage(frame: ByteArray, request: DecodeRequest) {
        // Before a successful start or after release, a frame is dropped with no callback at all.
        if (!ready) {
            return
        }
        try {
            val r = request.region
            val result = Predictor.getInstance().predictWithNV21(application, frame, request.width, request.height,
                r.left, r.top, r.width, r.height, Predictor.UIImageOrientation.UIImageOrientationUp, false)
            val phones = result?.phoneNumbers1
            // word is always null here; extra is the first phone number found, or "" when the
            // result or its list is null or empty.
            listener?.onRecognizeResult(null, if (phones.isNullOrEmpty()) "" else phones[0].result)
        } catch (e: Exception) {
            // A failed read answers the same way as a frame with no number.
            listener?.onRecognizeResult(null, "")
        }
    }

    /**
     * The application reference is kept; only the listener and ready flag are reset.
     */
    fun releaseOcr() {
        listener = null
        ready = false
    }

    companion object {
        private const val TAG = "DyOcrForBdManager"
        private const val LICENSE_FILE = "aip.license"
        private const val MODEL_ASSETS = "ocrexpressreceipt"
        /**
         * Created with the companion; the private constructor makes this the only instance.
         */
        private val instance = DyOcrForBdManager()

        @JvmStatic
        fun getInstance(): DyOcrForBdManager = instance
    }
}

/*
 * Wraps the legacy android.hardware.Camera for scanning. openCamera opens a back-facing camera on
 * a worker thread and reports the result through CameraOpenListener; ScanSurfaceView then calls
 * configurePreview, configureFocusMode, setRotation, startPreview and requestPreviewFrame in that
 * order. Frames arrive one at a time through the one-shot preview callback and go to
 * PreviewFrameListener. Focus comes either from a continuous mode set on the camera or from a 1500
 * ms autoFocus timer, and touch focus maps view points into camera focus areas. The focusing flag
 * is shared by the timer thread, focusAt and onAutoFocus, and release frees the camera and stops
 * the timer.
 */
package com.brirafen.dyscanner

import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.Camera
import android.os.Build
import android.text.TextUtils
import android.view.Surface

import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlin.concurrent.thread

/**
 * 照相机助手类-管理Camera开启、停止、释放、自动聚焦等操作
 */
class ScanCameraHelper(private var cameraOpenListener: CameraOpenListener?)  : Camera.PreviewCallback, Camera.AutoFocusCallback {
    /**
     * Index of the opened camera, -1 until openCamera runs; setRotation reads it to look up the
     * sensor orientation.
     */
    private var cameraId = -1
    /**
     * When true, startFocusTimer schedules periodic autoFocus. configureFocusMode sets it false
     * once a continuous mode is applied, and onAutoFocus then restores continuous-picture mode
     * after a touch focus.
     */
    private var continuousFocus: Boolean = false
    /**
     * Set only after Camera.open succeeds on the worker thread; isReady needs both this and a
     * non-null camera.
     */
    private var cameraOpened: Boolean = false
    var camera: Camera? = null
        private set
    private var previewFrameListener: PreviewFrameListener? = null
    private var focusTouchListener: FocusTouchListener? = null
    /**
     * Last value passed to setDisplayOrientation, reported by ScanSurfaceView to its preview-size
     * listener.
     */
    var displayOrientation: Int = 0
        private set
    private var focusIntervalMs: Long = 1500
    /**
     * True while an autoFocus call awaits onAutoFocus; startAutoFocus skips timer ticks while it
     * is set, so focus requests do not overlap.
     */
    private var focusing: Boolean = false
    /**
     * Chosen preview size in the camera's width/height terms, 0 until configurePreview succeeds.
     */
    var previewWidth: Int = 0
        private set
    var previewHeight: Int = 0
        private set
    /**
     * View size stored by configurePreview; focusAt divides by these values, so configurePreview
     * must run first.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var focusExecutor: ScheduledExecutorService? = null

    /**
     * 打开相机，在新线程中开启相机
     */
    fun openCamera() {
        // Runs on a new thread, so CameraOpenListener.onCameraOpened is also called on that
        // thread, not on the caller's.
        thread {
            try {
                val numberOfCameras = Camera.getNumberOfCameras()
                val cameraInfo = Camera.CameraInfo()
                for (i in 0 until numberOfCameras) {
                    Camera.getCameraInfo(i, cameraInfo)
                    // The first back-facing camera in index order is taken.
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        cameraId = i
                        break
                    }
                }
                // With no back-facing camera, cameraId becomes 0 and camera 0 is opened.
                if (cameraId >= 0) {
                    this.camera = Camera.open(cameraId)
                } else {
                    this.cameraId = 0
                    this.camera = Camera.open(cameraId)
                }
                cameraOpened = true
                cameraOpenListener?.onCameraOpened(true)
            } catch (e: Exception) {
                e.printStackTrace()
                cameraOpened = false
                cameraOpenListener?.onCameraOpened(false)
            }
        }
    }

    fun setRotation(rotation: Int) {
        try {
            if (camera != null) {
                val cameraInfo = Camera.CameraInfo()
                Camera.getCameraInfo(cameraId, cameraInfo)
                var degrees = 0
                // Any rotation other than 0, 90 or 180 counts as 270.
                when (rotation) {
                    Surface.ROTATION_0 -> degrees = 0
                    Surface.ROTATION_90 -> degrees = 90
                    Surface.ROTATION_180 -> degrees = 180
                    else -> degrees = 270
                }
                // For example, a sensor at 90 gives 90 with ROTATION_0, 0 with ROTATION_90 and
                // (90-270+360)%360=180 with ROTATION_270.
                displayOrientation = (cameraInfo.orientation - degrees + 360) % 360
                camera!!.setDisplayOrientation(displayOrientation)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setCameraPreviewListener(cameraPreviewListener: PreviewFrameListener) {
        this.previewFrameListener = cameraPreviewListener
    }

    fun setOnFocusTouchListener(onFocusTouchListener: FocusTouchListener) {
        this.focusTouchListener = onFocusTouchListener
    }

    fun configureFocusMode() {
        try {
            if (camera != null) {
                val parameters = camera!!.getParameters()
                val supportedFocusModes = parameters.getSupportedFocusModes()
                //首先配置"auto"
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO)
                //继而遍历不同的“MODE”，根据设备支持能力动态设置合适的聚焦模式
                continuousFocus = true
                // Later matches overwrite earlier ones, so when both continuous modes are
                // supported, the one listed last is applied. contains matches the mode name as a
                // substring.
                for (focusMode in supportedFocusModes) {
                    if (focusMode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        continuousFocus = false
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
                        continue
                    }
                    if (focusMode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        continuousFocus = false
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                    }
                }
                // Reverts a chosen continuous mode to auto, so the timer path below runs instead.
                if (!continuousFocus && TextUtils.equals("samsung", Build.MANUFACTURER)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO)
                    //针对三星机型进行兼容处理
                    continuousFocus = true
                }
                // All parameter changes are applied at once; if setParameters throws, the timer is
                // not started.
                camera!!.setParameters(parameters)
                if (continuousFocus) {
                    startFocusTimer()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * The view size is stored before any camera call, so focusAt has it even if later steps fail.
     */
    fun configurePreview(viewWidth: Int, viewHeight: Int) {
        try {
            if (camera != null) {
                this.viewWidth = viewWidth
                this.viewHeight = viewHeight
                val parameters = camera!!.getParameters()
                //设置最佳预览尺寸
                val supportedPreviewSizes = parameters.getSupportedPreviewSizes()
                // A second parameters read supplies the current preview size as the fallback.
                val pParameters = camera!!.getParameters()
                val defaultPreviewSize = pParameters.getPreviewSize()
                val bestPreviewSize = chooseBestPreviewSize(viewWidth, viewHeight,
                        supportedPreviewSizes, defaultPreviewSize)
                parameters.setPreviewSize(bestPreviewSize?.width ?: parameters.getPreviewSize().width,
                        bestPreviewSize?.height ?: parameters.getPreviewSize().height)
                //设置预览格式为NV21
                parameters.setPreviewFormat(ImageFormat.NV21)
                camera!!.setParameters(parameters)
                previewWidth = bestPreviewSize?.width ?: 0
                previewHeight = bestPreviewSize?.height ?: 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun chooseBestPreviewSize(viewWidth: Int, viewHeight: Int,
                                      previewSizesList: List<Camera.Size>, def: Camera.Size): Camera.Size? {
        // The view is treated as portrait: ratio is height over width, and camera sizes are
        // compared as width over height. For a 1080x1920 view the ratio is 1.78, so 16:9 is the
        // target, and a 1920x1080 size passes both width >= 1920 and rat 1.78.
        val ratio = 1.0f * viewHeight / viewWidth
        val is4_3 = Math.abs(ratio - 4.0f / 3) < Math.abs(ratio - 16.0f / 9)
        var bestPreviewSize: Camera.Size? = null
        // The first size in list order that is large enough and within 0.1 of the target ratio
        // wins, which is not necessarily the smallest.
        for (size in previewSizesList) {
            //注意宽高对调
            if (size.width < viewHeight) {
                continue
            }
            val rat = 1.0f * size.width / size.height
            if (is4_3) {
                if (Math.abs(rat - 4.0f / 3) < 0.1) {
                    bestPreviewSize = size
                    break
                }
            } else {
                if (Math.abs(rat - 16.0f / 9) < 0.1) {
                    bestPreviewSize = size
                    break
                }
            }
        }
        // With no match, the camera's current preview size is kept.
        if (bestPreviewSize == null) {
            bestPreviewSize = def
        }
        return bestPreviewSize
    }

    /**
     * 开始聚焦定时器（适用于未启用连续聚焦模式的情况）
     */
    fun startFocusTimer() {
        // Runs only when continuousFocus is true. The single-thread scheduler is created only when
        // none is live, so repeated calls do not stack timers.
        if (continuousFocus) {
            //一个线程的ScheduledExecutorService (SchedExServ)。
            if (focusExecutor == null || focusExecutor!!.isShutdown || focusExecutor!!.isTerminated) {
                //利用想Fixed.. New.(1)获取一个SchedExServ
                //定期地执行"startAutoFocus方法"
                focusExecutor = Executors.newScheduledThreadPool(1)
                //SchedExServ的scheduleAtFixedRate()方法有四个参数：
                //第一个是将要定期执行的task实例（不是TimeTask实例，而是类似HandlerRunnable实例）
                //第二个值是延迟…n个单位后开始执行
                //第三个值是每次执行的间隔时间；第四个值是时间单位
                focusExecutor!!.scheduleAtFixedRate(object : Runnable {//接口声明
                    //实现run方法
                    override fun run() {
                        // Runs on the scheduler thread, not the main thread.
                        startAutoFocus()
                    }
                }, 0, focusIntervalMs, TimeUnit.MILLISECONDS)
            }
        }
    }

    /**
     * 停止聚焦定时器
     */
    fun stopFocusTimer() {
        // shutdown stops further periodic runs. Nulling the field lets startFocusTimer create a
        // new scheduler later.
        if (focusExecutor != null) {
            //利用SchedExServ的shutdown()方法停止服务器上的所有Task
            focusExecutor!!.shutdown()
        }
        focusExecutor = null
    }

    /**
     * 开始自动聚焦
     */
    private fun startAutoFocus() {
        if (focusing) {
            return
        }
        try {
            focusing = true
            camera?.autoFocus(this)
        } catch (e: Exception) {
            // Clearing the flag lets later ticks retry after autoFocus throws.
            focusing = false
        }

    }

    /**
     * 开始预览
     */
    fun startPreview() {
        camera?.startPreview()
    }

    /**
     * 释放相机
     */
    fun release() {
        // The one-shot callback is cleared and the preview stopped before the camera is released.
        // Nulling camera turns later camera calls into no-ops, and the timer is stopped last.
        camera?.setOneShotPreviewCallback(null)
        camera?.stopPreview()
        camera?.release()
        cameraOpened = false
        camera = null
        stopFocusTimer()
    }

    /**
     * 请求下一帧
     */
    fun requestPreviewFrame() {
        // Each call yields at most one onPreviewFrame, and nothing here requests again, so the
        // frame consumer must call this again for the next frame.
        if (isReady()) {
            camera?.setOneShotPreviewCallback(this)
        }
    }


    /**
     * 打开闪光灯
     */
    fun turnOnTorch() {
        // Failures from getParameters or setParameters, such as on a device without a torch, are
        // printed and not rethrown.
        try {
            if (camera != null) {
                val parameters = camera!!.getParameters()
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH)
                camera!!.setParameters(parameters)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 关闭闪光灯
     */
    fun turnOffFlash() {
        try {
            if (camera != null) {
                val parameters = camera!!.getParameters()
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF)
                camera!!.setParameters(parameters)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 触屏聚焦
     */
    fun focusAt(viewX: Int, viewY: Int) {
        try {
            if (camera == null) {
                return
            }
            //初始聚焦区域大小
            val FOCUS_AREA_SIZE = 100
            // The rect is 200 pixels square around the touch point in view coordinates and may
            // extend past the view edges.
            val targetFocusRect = Rect(viewX - FOCUS_AREA_SIZE,
                    viewY - FOCUS_AREA_SIZE, viewX + FOCUS_AREA_SIZE,
                    viewY + FOCUS_AREA_SIZE)
            // The listener gets type 0 with the unmapped view rect.
            if (focusTouchListener != null) {
                focusTouchListener!!.onFocusTouch(0, targetFocusRect)
            }
            // Maps view pixels to the camera's -1000..1000 area space. With a 1080x1920 view and a
            // touch at (540,960), the rect 440,860,640,1060 becomes -186,-105,185,104. If
            // viewWidth or viewHeight is 0, the integer division throws and the catch swallows it.
            val left = targetFocusRect.left * 2000 / viewWidth - 1000
            val top = targetFocusRect.top * 2000 / viewHeight - 1000
            val right = targetFocusRect.right * 2000 / viewWidth - 1000
            val bottom = targetFocusRect.bottom * 2000 / viewHeight - 1000
            // Only the side that can overshoot is clamped; for example, a touch at x=20 in a
            // 1080-wide view gives left -1148, clamped to -1000.
            var left2 = if (left < -1000) -1000 else left
            var top2 = if (top < -1000) -1000 else top
            var right2 = if (right > 1000) 1000 else right
            var bottom2 = if (bottom > 1000) 1000 else bottom
            val finalTargetRect = Rect(left2, top2, right2,
                    bottom2)
            val parameters = camera!!.getParameters()
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO)
            // Focus and metering areas are set only when metering areas are supported; otherwise
            // only the switch to auto mode is applied.
            if (parameters.getMaxNumMeteringAreas() > 0) {
                val focusAreas = ArrayList<Camera.Area>()
                val meteringAreas = ArrayList<Camera.Area>()
                meteringAreas.add(Camera.Area(finalTargetRect, 1000))
                focusAreas.add(Camera.Area(finalTargetRect, 1000))
                parameters.setFocusAreas(focusAreas)
                parameters.setMeteringAreas(meteringAreas)
            }
            // Set before autoFocus so that onAutoFocus handles this request. cancelAutoFocus stops
            // any pending focus before the new parameters are applied.
            focusing = true
            camera!!.cancelAutoFocus()
            camera!!.setParameters(parameters)
            camera!!.autoFocus(this)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun isReady(): Boolean {
        return camera != null && cameraOpened
    }

    override fun onAutoFocus(success: Boolean, camera: Camera?) {
        // Callbacks that arrive with focusing false are ignored. After a touch focus switched the
        // mode to auto, continuous-picture is restored when continuousFocus is false, and the
        // listener then gets type 1 with no rect.
        if (focusing) {
            focusing = false
            if(!continuousFocus) {
                try {
                    if(this.camera != null) {
                        val parameters = this.camera!!.getParameters()
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                        this.camera!!.setParameters(parameters)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (focusTouchListener != null) {
                focusTouchListener!!.onFocusTouch(1, null)
            }
        }

    }

    /**
     * 回调函数
     */
    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        // One-shot frames are delivered in a new array each time, which the listener receives.
        if (previewFrameListener != null) {
            previewFrameListener!!.onFrame(data)
        }

    }

    /**
     * 释放监听器
     */
    fun clearListeners() {
        // Drops all three listeners, so later callbacks, including a pending onCameraOpened from
        // the open thread, reach nobody.
        previewFrameListener = null
        focusTouchListener = null
        cameraOpenListener = null
    }

    /**
     * 打开相机回调
     */
    interface CameraOpenListener {
        fun onCameraOpened(success: Boolean)
    }

    /**
     * 焦点改变回调
     */
    interface FocusTouchListener {
        /**
         * type：0表示触屏聚焦开始，1表示聚焦结束
         */
        fun onFocusTouch(type: Int, tragetRect: Rect?)
    }

    /**
     * 相机显示数据回调
     */
    interface PreviewFrameListener {
        fun onFrame(data: ByteArray?)
    }
}

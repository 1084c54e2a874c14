/*
 * Surface view that drives ScanCameraHelper through the surface lifecycle. surfaceCreated opens
 * the camera unless it is already ready, and the helper's open callback binds this surface, then
 * configures and starts the preview. Touches become focus requests, and surfaceDestroyed releases
 * the camera. Listeners receive the chosen preview size and forwarded surface changes.
 */
package com.brirafen.dyscanner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

import com.brirafen.dyscanner.listener.PreviewSizeListener
import com.brirafen.dyscanner.listener.SurfaceChangeListener

/**
 * 自定义SurfaceView实现SurfaceHolder.Callback,ScanCameraHelper.CameraOpenListener,View.OnTouchListener
 * Callback：surfaceCreated、surfaceChanged、surfaceDestroyed
 * CameraOpenListener：ScanCameraHelper内部相机回调onCameraOpened（解耦ScanSurfaceView与Activity通讯）
 * onTouchListener；焦点监听事件
 */
class ScanSurfaceView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, rotation: Int)
    : SurfaceView(context, attrs, defStyleAttr)
        , SurfaceHolder.Callback
        , ScanCameraHelper.CameraOpenListener
        ,View.OnTouchListener{

    // The default 1 is replaced in init by the constructor argument and later read by setRotation
    // as a Surface rotation constant.
    private var rotation = 1
    // Created with this view as the open listener; property initializers run before the init
    // block.
    val cameraHelper = ScanCameraHelper(this)
    private var cameraInitListener: PreviewSizeListener?=null
    private var surfaceChangedListener: SurfaceChangeListener?=null

    init {
        this.rotation = rotation
        holder.addCallback(this)
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
    }

    // Rotation 1 equals Surface.ROTATION_90.
    constructor(context: Context) : this(context, null, 1)
    constructor(context: Context, rotation: Int) : this(context,null,rotation)
    constructor(context: Context, attrs: AttributeSet?, rotation: Int) : this(context,attrs,0,rotation)
    /**
     * 相机开启监听
     */
    override fun onCameraOpened(success: Boolean) {
        // Runs on the helper's worker thread. The surface is bound and the preview size set before
        // startPreview, and configurePreview stores the view's current size, which focusAt later
        // divides by. On failure nothing happens.
        if (success) {
            //相机对象保持与SurfaceHolder一致
            cameraHelper.camera?.setPreviewDisplay(holder)
            //设置预览分辨率等
            cameraHelper.configurePreview(width, height)
            //设置聚焦模式
            cameraHelper.configureFocusMode()
            //设置旋转角度
            cameraHelper.setRotation(rotation)
            //配置预览尺寸监听
            cameraInitListener?.onPreviewSize(cameraHelper.previewWidth
                    , cameraHelper.previewHeight, cameraHelper.displayOrientation)
            //开启预览
            cameraHelper.startPreview()
            //请求一帧预览显示数据
            cameraHelper.requestPreviewFrame()
        }
    }

    /**
     * 触屏时进行屏幕的自动聚焦
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(p0: View?, event: MotionEvent?): Boolean {
        event?.let {
            cameraHelper.focusAt(it.x.toInt(), it.y.toInt())
        }
        // Returns false, so the touch is not consumed.
        return false
    }

    //region 资源创建、释放，与相机交互,显示预览，预览改变监听
    /**
     * SurfaceView显示画面，调用surfaceCreated 回调
     * 判断相机是否准备就绪是否开启相机 cameraHelper.openCamera()
     * 绑定监听
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        // After surfaceDestroyed calls release, isReady is false, so a recreated surface opens the
        // camera again.
        if(!cameraHelper.isReady()) {
            cameraHelper.openCamera()
        }
        setOnTouchListener(this)
    }

    /**
     * 当Surface大小尺寸发生改变的时候调用
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width1: Int, height: Int) {
        // Only forwards the change; the camera preview is not reconfigured for the new size.
        surfaceChangedListener?.surfaceChanged(holder,format,width1,height)
    }

    /**
     * 当Surface隐藏的时候调用
     * activity finish 时调用
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // release also stops the focus timer, but the listeners stay set.
        cameraHelper.release()
    }

    fun setCameraInitListener(cameraInitListener: PreviewSizeListener) {
        this.cameraInitListener  = cameraInitListener
    }

    fun setSurfaceChangedListener(changedListener: SurfaceChangeListener) {
        this.surfaceChangedListener = changedListener
    }
    //endregion
}

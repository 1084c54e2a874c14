/*
 * Hosts a camera preview SurfaceView with a DetectView overlay stacked on top of it. setCamera
 * reads the supported preview sizes and requests layout; onMeasure then picks previewSize through
 * chooseBestSize. The surface callbacks drive the camera. surfaceCreated attaches the holder,
 * surfaceChanged applies previewSize and restarts the preview, and surfaceDestroyed stops it.
 * surfaceChanged reads previewSize, so a camera must be set and a measure pass done before the
 * surface changes.
 */
package com.brirafen.courier.scan.view;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

/**
 * 摄像头预览
 */
public class Preview extends ViewGroup implements SurfaceHolder.Callback {
    public SurfaceView surfaceView = null;
    public SurfaceHolder surfaceHolder = null;
    public Camera.Size previewSize = null;
    private List<Camera.Size> supportedSizes = null;
    private Camera camera = null;
    private DetectView detectView = null;

    public Preview(Context context, double topRatio, double bottomRatio) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
        detectView = new DetectView(context, topRatio, bottomRatio);
        addView(detectView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        if (this.camera != null) {
            supportedSizes = this.camera.getParameters().getSupportedPreviewSizes();
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (supportedSizes != null) {
            // The target preview height is 720 by default. A measured width in (720, 1080] is used
            // directly: a width of 1080 targets 1080, while a width of 1440 falls back to 720.
            int shortHeight = 720;
            if (width > 720 && width <= 1080) {
                shortHeight = width;
            }
            // Height and width are passed swapped, so the target ratio is height/width. This
            // matches landscape camera sizes: a 1080x1920 portrait view gives 1.78, matching
            // 1920x1080.
            previewSize = chooseBestSize(supportedSizes, height, width, shortHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed && getChildCount() > 0) {
            final View child = getChildAt(0);
            int width = right - left;
            int height = bottom - top;

            // Both sides are the same product, so the else branch runs. There scaleHeight equals
            // height, and both children are laid over the full area.
            if (width * height > height * width) {
                final int scaleWidth = width * height / height;
                child.layout((width - scaleWidth) / 2, 0, (width + scaleWidth) / 2, height);
                detectView.layout((width - scaleWidth) / 2, 0, (width + scaleWidth) / 2, height);
            } else {
                final int scaleHeight = height * width / width;
                child.layout(0, (height - scaleHeight) / 2, width, (height + scaleHeight) / 2);
                detectView.layout(0, (height - scaleHeight) / 2, width, (height + scaleHeight) / 2);
            }
            // Lays the first child out again with the bounds passed to onLayout, replacing the
            // layout set just above.
            getChildAt(0).layout(left, top, right, bottom);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
            }
        } catch (IOException exception) {
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * Uses two passes. The first keeps only sizes whose width/height is within 0.2 of the target
     * and picks the height closest to shortHeight. On a tie the earlier size wins. If no size
     * passes the aspect test, the second pass picks the closest height while ignoring aspect.
     * Example: with target 1.78, shortHeight 1080 and sizes 1280x720, 1920x1080 and 640x480, the
     * result is 1920x1080. An empty list returns null.
     */
    private Camera.Size chooseBestSize(List<Camera.Size> sizes, int width, int height, int shortHeight) {
        final double ASPECT_TOLERANCE = 0.2;

        double targetRatio = (double) width / height;

        if (sizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minHeightDiff = Double.MAX_VALUE;

        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            if (Math.abs(size.height - shortHeight) < minHeightDiff) {
                optimalSize = size;
                minHeightDiff = Math.abs(size.height - shortHeight);
            }
        }

        if (optimalSize == null) {
            minHeightDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - shortHeight) < minHeightDiff) {
                    optimalSize = size;
                    minHeightDiff = Math.abs(size.height - shortHeight);
                }
            }
        }

        return optimalSize;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (camera != null) {
            // The preview is stopped before the parameters change and restarted only after
            // setParameters.
            camera.stopPreview();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(0);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            parameters.setPreviewFormat(ImageFormat.NV21);
            requestLayout();
            // Hands the chosen size to the overlay, which stores it as its preview dimensions.
            detectView.setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(parameters);
            camera.startPreview();
        }
    }

}

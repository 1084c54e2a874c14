/*
 * Wraps one native barcode Decoder in a lazily created singleton. init builds the engine for a
 * fixed frame size. Each FsaDecoderProcessImage call may mirror the YUV frame, then decodes it,
 * maps each hit's corners through LabeledBounds using the stored preview angle and mirror flag,
 * and passes text and bounds to the registered DecoderHelperListeners. A frame that arrives before
 * init triggers the UnInitListeners instead and is not decoded. destroy releases the engine and
 * drops the result listeners, so they must be registered again after a later init.
 */
package zentano.decoder;

import android.util.Log;

import com.fsa.decoder.DecodeResult;
import com.fsa.decoder.Decoder;
import com.fsa.decoder.DecoderResultBounds;

import java.util.ArrayList;
import java.util.List;

public class DecoderHelper {

    private static final String TAG = DecoderHelper.class.getSimpleName();

    /**
     * The holder class is loaded on the first call, so the instance is built lazily, and JVM class
     * initialization makes that creation happen once even across threads.
     */
    public final static DecoderHelper getInstance() {
        return SingleHolder.INSTANCE;
    }


    /**
     * Both timeouts reach the engine only inside init, so a setter called after init changes
     * nothing until destroy and a new init.
     */
    private int searchTimeout = 60;
    private int decodingTimeout = 100;

    /**
     * Preview rotation handed to LabeledBounds; only 0, 90, 180 and 270 change the coordinates,
     * and any other value keeps them as decoded.
     */
    private int prewAngle = 0;

    /**
     * Coordinate-mirroring flag for LabeledBounds, set by setMirror; it is separate from the
     * isMirror argument of the process methods, which flips the frame pixels.
     */
    private boolean isMirror = false;

    /**
     * Null until a listener is added or set; destroy resets it to null.
     */
    private ArrayList<DecoderHelperListener> decoderHelperListenerList;

    private ArrayList<UnInitListener> unInitListenerList;


    //图片尺寸
    private int imageWidth;
    /**
     * Frame size passed to every decode and mirror call; setSize and the setters change it without
     * re-initializing the engine, which keeps the size given to FsaDecoderInit.
     */
    private int imageHeight;

    /**
     * Null means not initialized; init creates it, destroy clears it, and every processing method
     * checks it first.
     */
    private Decoder mDecoder = null;
    /**
     * One result object reused for every decode; the barcode bytes are copied into a String before
     * listeners run.
     */
    private DecodeResult decRes = null;

    /**
     * Silently ignored before init.
     */
    public void FsaDecoderSetDecodingImageCrop(int x, int y, int width, int height){
        if(mDecoder!=null){
            mDecoder.FsaDecoderSetDecodingImageCrop(x, y, width, height);
        }
    };

    public void FsaDecoderSetDecodingRoi(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4){
        if(mDecoder!=null){
            mDecoder.FsaDecoderSetDecodingRoi(x1, y1, x2, y2, x3, y3, x4, y4);
        }
    };

    /**
     * Only the first call after construction or destroy does anything; a later call with another
     * size keeps the existing engine and size. It always returns true.
     */
    public boolean init(int imageWidth, int imageHeight) {
        if (mDecoder == null) {
            decRes = new DecodeResult();
            mDecoder = new Decoder();
            mDecoder.FsaDecoderInit(imageWidth, imageHeight);
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            // 开启解码引擎
            mDecoder.FsaDecoderEnableSymbology(3);
            mDecoder.FsaDecoderEnableSymbology(4);
            mDecoder.FsaDecoderEnableSymbology(17);

            mDecoder.FsaDecoderSetSearchMode(0);
            mDecoder.FsaDecoderSetSearchTimeout(searchTimeout);
            mDecoder.FsaDecoderSetDecodingTimeout(decodingTimeout);
        }
        return true;
    }



    public void setSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * Requires init: mDecoder is dereferenced without a null check.
     */
    public String getRevision(){
        return mDecoder.FsaDecoderGetRevision();
    }


    /**
     * Uses the one flag as the pixel-mirroring decision of the three-argument overload.
     */
    public void FsaDecoderProcessImage(byte[] yuv, boolean mirror) {
        FsaDecoderProcessImage(yuv, mirror, mirror);
    }

    public void FsaDecoderProcessImage(byte[] yuv, boolean mirror, boolean isMirror) {
        if (mDecoder == null) {
            dispatchUnInitListenerInit();
            Log.e(TAG, "FsaDecoderProcessImage: 解码未初始化");
            return;
        }
        // The caller's frame array is passed to YUVHelper.Mirror before decoding, so the engine
        // sees the mirrored frame.
        if (isMirror){
            YUVHelper.Mirror(yuv,imageWidth,imageHeight);
        }

        if (mDecoder != null) {
            mDecoder.FsaDecoderProcessImage(yuv, decRes, imageWidth, imageHeight);

            // A positive length means a barcode was found; its corner points are then fetched from
            // the engine for that same decode.
            if (decRes != null && decRes.length > 0) {
                DecoderResultBounds decoderResultBounds = new DecoderResultBounds();
                mDecoder.FsaDecoderGetDecodingResultBounds(decoderResultBounds);

                // Bytes are turned into text with the platform default charset.
                String tempString = new String(decRes.byteBarcodeData, 0, decRes.length);
                LabeledBounds tmpLabeledBounds = new LabeledBounds(decoderResultBounds,
                        imageWidth, imageHeight, prewAngle, this.isMirror);
                // 使用label转换成矩形坐标

                if (decoderHelperListenerList != null) {
                    dispatchOnOneDecoderHelpListener(tempString, tmpLabeledBounds);
                }


            } else {
                // On a miss, listeners still receive an empty string and an all-zero
                // LabeledBounds, so each decoded frame yields one callback per registered
                // listener.
                if (decoderHelperListenerList != null) {
                    dispatchOnOneDecoderHelpListener("", new LabeledBounds());
                }
            }

        }
    }

    public void FsaDecoderProcessImageMultiBarcode(byte[] yuv, boolean maxBarcodesCount, int listSize) {
        FsaDecoderProcessImageMultiBarcode(yuv, maxBarcodesCount, false, listSize);
    }

    /**
     * The engine returns how many barcodes it found. For each index, the data goes into decRes and
     * the corners into a new bounds object. Entries with empty data are skipped, so the two lists
     * stay index-aligned: with 3 found and the middle one empty, both lists hold 2 items.
     * Listeners get null, null when nothing usable was decoded.
     */
    public void FsaDecoderProcessImageMultiBarcode(byte[] yuv, boolean maxBarcodesCount, boolean isMirror, int listSize) {
        if (mDecoder == null) {
            Log.e(TAG, "FsaDecoderProcessImage: 解码未初始化");
            dispatchUnInitListenerInit();
            return;
        }
        if (isMirror){
            YUVHelper.Mirror(yuv,imageWidth,imageHeight);
        }

        if (mDecoder != null) {
            // listSize is passed straight to the engine call.
            int foundBarcodesCount = mDecoder.FsaDecoderProcessImageMultiBarcode(yuv, imageWidth, imageHeight, listSize);
            if (foundBarcodesCount != 0) {
                ArrayList<String> strings = new ArrayList<>(foundBarcodesCount);
                ArrayList<LabeledBounds> labeledBoundsList = new ArrayList<>(foundBarcodesCount);
                for (int i = 0; i < foundBarcodesCount; i++) {
                    if (mDecoder != null) {
                        mDecoder.FsaDecoderGetMultiBarcodeResults(decRes, i);
                    } else {
                        return;
                    }
                    DecoderResultBounds decoderResultBounds = new DecoderResultBounds();
                    mDecoder.FsaDecoderGetDecodingResultBoundsIndex(decoderResultBounds, i);

                    if (decRes != null && decRes.length > 0) {
                        String tempString = new String(decRes.byteBarcodeData, 0, decRes.length);
                        LabeledBounds tmpLabeledBounds = new LabeledBounds(decoderResultBounds,
                                imageWidth, imageHeight, prewAngle, this.isMirror);
                        // 使用label转换成矩形坐标
                        strings.add(tempString);
                        labeledBoundsList.add(tmpLabeledBounds);
                    }
                }
                if (strings.size() == 0) {
                    dispatchOnMultiBarcodeListener(null, null);
                } else {
                    dispatchOnMultiBarcodeListener(strings, labeledBoundsList);
                }

            } else {

                if (decoderHelperListenerList != null) {
                    dispatchOnMultiBarcodeListener(null, null);
                }
            }
        }
    }


    /**
     * Runs only when initialized. UnInitListeners survive, so frames processed afterwards trigger
     * them.
     */
    public void destroy() {
        if (mDecoder != null) {
            decoderHelperListenerList = null;
            mDecoder.FsaDecoderDestory();
            //关闭解码引擎
            mDecoder.FsaDecoderDisableSymbology(3);
            mDecoder.FsaDecoderDisableSymbology(4);
            mDecoder.FsaDecoderDisableSymbology(17);
            mDecoder = null;
            decRes = null;
        }
    }


    /**
     * 回调
     */
    public interface DecoderHelperListener {

        /**
         * Receives index-aligned text and bounds lists, or null for both when no barcode was
         * decoded.
         */
        public void ondMultiBarcodeListener(List<String> strings, List<LabeledBounds> labeledBoundsList);

        /**
         * Receives the text and bounds of one frame, or an empty string and zeroed bounds on a
         * miss.
         */
        public void ondDecoderHelpListener(String string, LabeledBounds labeledBounds);
    }

    /**
     * 解码器未初始化时回调
     */
    public interface UnInitListener {
        public void init();
    }

    /**
     * 添加解码回调
     *
     * @param decoderHelperListener
     */
    public void addDecoderHelperListener(DecoderHelperListener decoderHelperListener) {
        // Duplicates are kept, so a listener added twice is called twice per result.
        if (decoderHelperListenerList == null) {
            decoderHelperListenerList = new ArrayList<>();
        }
        decoderHelperListenerList.add(decoderHelperListener);
    }

    public void removeDecoderHelperListener(DecoderHelperListener decoderHelperListener) {
        // ArrayList.remove drops only the first matching entry.
        if (decoderHelperListenerList != null && decoderHelperListenerList.isEmpty() == false) {
            decoderHelperListenerList.remove(decoderHelperListener);
        }
    }

    public void setDecoderHelperListener(DecoderHelperListener decoderHelperListener) {
        // Replaces every registered listener with this one.
        if (decoderHelperListenerList == null) {
            decoderHelperListenerList = new ArrayList<>();
        }
        if (decoderHelperListenerList.isEmpty() == false) {
            decoderHelperListenerList.clear();
        }
        decoderHelperListenerList.add(decoderHelperListener);
    }

    public void setUnInitListener(UnInitListener unInitListener) {
        // Replaces every registered UnInitListener with this one.
        if (unInitListenerList == null) {
            unInitListenerList = new ArrayList<>();
        }
        unInitListenerList.clear();
        unInitListenerList.add(unInitListener);
    }


    public void addUnInitListener(UnInitListener unInitListener) {
        if (unInitListenerList == null) {
            unInitListenerList = new ArrayList<>();
        }
        unInitListenerList.add(unInitListener);
    }


    public void dispatchUnInitListenerInit() {
        // Called synchronously from the processing methods before they return.
        if (unInitListenerList == null) {
            return;
        }
        for (UnInitListener unInitListener : unInitListenerList) {
            if (unInitListener != null) {
                unInitListener.init();
            }
        }
    }

    public void dispatchOnMultiBarcodeListener(List<String> strings, List<LabeledBounds> labeledBoundsList) {
        // Null entries are skipped. A listener must not add or remove listeners from inside a
        // callback, here or in the single-result dispatch, because the for-each iterator would
        // then throw ConcurrentModificationException.
        if (decoderHelperListenerList != null && !decoderHelperListenerList.isEmpty()) {
            for (DecoderHelperListener decoderHelperListener : decoderHelperListenerList) {
                if (decoderHelperListener != null) {
                    decoderHelperListener.ondMultiBarcodeListener(strings, labeledBoundsList);
                }
            }
        }
    }

    public void dispatchOnOneDecoderHelpListener(String string, LabeledBounds labeledBounds) {
        if (decoderHelperListenerList == null) {
            return;
        }
        for (DecoderHelperListener decoderHelperListener : decoderHelperListenerList) {
            if (decoderHelperListener != null) {
                decoderHelperListener.ondDecoderHelpListener(string, labeledBounds);
            }
        }
    }

    public void remove(UnInitListener unInitListener) {
        // Null is ignored; only the first matching entry is removed.
        if (unInitListenerList != null && unInitListener != null) {
            unInitListenerList.remove(unInitListener);
        }

    }

    private static class SingleHolder {
        private static final DecoderHelper INSTANCE = new DecoderHelper();
    }

    public int getSearchTimeout() {
        return searchTimeout;
    }

    public void setSearchTimeout(int searchTimeout) {
        this.searchTimeout = searchTimeout;
    }

    public int getDecodingTimeout() {
        return decodingTimeout;
    }

    public void setDecodingTimeout(int decodingTimeout) {
        this.decodingTimeout = decodingTimeout;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getPrewAngle() {
        return prewAngle;
    }

    public void setPrewAngle(int prewAngle) {
        // Affects only bounds built by later decodes.
        this.prewAngle = prewAngle;
    }

    public void setMirror(boolean mirror) {
        isMirror = mirror;
    }
}

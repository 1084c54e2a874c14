// Stand-in for the vendor barcode decoder (native, not available here): it decodes the
// luminance plane of camera frames with the real ZXing core.
package com.fsa.decoder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Decoder {
    private final MultiFormatReader reader = new MultiFormatReader();
    private final List<Result> results = new ArrayList<>();

    /**
     * This call and the setting calls below are ignored: each frame is searched whole, in any
     * format that ZXing's MultiFormatReader supports.
     */
    public void FsaDecoderInit(int width, int height) {
    }

    public void FsaDecoderEnableSymbology(int symbology) {
    }

    public void FsaDecoderDisableSymbology(int symbology) {
    }

    public void FsaDecoderSetSearchMode(int mode) {
    }

    public void FsaDecoderSetSearchTimeout(int timeout) {
    }

    public void FsaDecoderSetDecodingTimeout(int timeout) {
    }

    public void FsaDecoderSetDecodingImageCrop(int x, int y, int width, int height) {
    }

    public void FsaDecoderSetDecodingRoi(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
    }

    public String FsaDecoderGetRevision() {
        return "zxing";
    }

    public void FsaDecoderDestory() {
        results.clear();
    }

    private Result decode(byte[] yuv, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** Decodes one frame (NV21 or any layout with the Y plane first). */
    public int FsaDecoderProcessImage(byte[] yuv, DecodeResult out, int width, int height) {
        results.clear();
        Result result = decode(yuv, width, height);
        if (result == null) {
            out.length = 0;
            return 0;
        }
        results.add(result);
        fill(out, result);
        return 1;
    }

    /**
     * max is ignored: the single ZXing reader finds at most one code, so this returns 0 or 1.
     */
    public int FsaDecoderProcessImageMultiBarcode(byte[] yuv, int width, int height, int max) {
        FsaDecoderProcessImage(yuv, new DecodeResult(), width, height);
        return results.size();
    }

    public void FsaDecoderGetMultiBarcodeResults(DecodeResult out, int index) {
        fill(out, results.get(index));
    }

    public void FsaDecoderGetDecodingResultBounds(DecoderResultBounds bounds) {
        FsaDecoderGetDecodingResultBoundsIndex(bounds, 0);
    }

    public void FsaDecoderGetDecodingResultBoundsIndex(DecoderResultBounds bounds, int index) {
        if (index >= results.size()) {
            return;
        }
        // The box spans ZXing's result points, which for a QR code are the finder-pattern centres.
        // It is always axis-aligned and can be smaller than the printed code.
        ResultPoint[] points = results.get(index).getResultPoints();
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = 0, maxY = 0;
        for (ResultPoint p : points) {
            minX = Math.min(minX, (int) p.getX());
            minY = Math.min(minY, (int) p.getY());
            maxX = Math.max(maxX, (int) p.getX());
            maxY = Math.max(maxY, (int) p.getY());
        }
        if (points.length == 0) {
            return;
        }
        bounds.x1 = minX; bounds.y1 = minY;
        bounds.x2 = maxX; bounds.y2 = minY;
        bounds.x3 = maxX; bounds.y3 = maxY;
        bounds.x4 = minX; bounds.y4 = maxY;
    }

    private static void fill(DecodeResult out, Result result) {
        byte[] text = result.getText().getBytes(StandardCharsets.UTF_8);
        out.byteBarcodeData = text;
        out.length = text.length;
    }
}

// Stand-in for the vendor OCR region type (not available here): written from its callers.
package ocr.recog.region;

/** The part of a frame to recognise, in image pixels. */
public class RecogRegion {
    public final int left;
    public final int top;
    public final int height;
    public final int width;

    public RecogRegion(int left, int top, int height, int width) {
        this.left = left;
        this.top = top;
        this.height = height;
        this.width = width;
    }
}

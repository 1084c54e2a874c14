/*
 * Holds the four corner points of a decoded barcode. The five-argument constructor converts them
 * from the frame's coordinates to those of the rotated and optionally mirrored preview.
 * LabeledView later scales them to view pixels with setScale. The empty constructor leaves every
 * corner at zero, which DecoderHelper reports when nothing is found.
 */
package zentano.decoder;

import com.fsa.decoder.DecoderResultBounds;

/**
 * 用于保存解码结果的定位坐标
 */
public class LabeledBounds {

    private final static String TAG = LabeledBounds.class.getSimpleName();

    /**
     * Corners in drawing order: LabeledView connects 1 to 2, 2 to 3, 3 to 4 and 4 back to 1.
     */
    public int x1;
    public int x2;
    public int x3;
    public int x4;
    public int y1;
    public int y2;
    public int y3;
    public int y4;


    public LabeledBounds() {
        super();
    }

    /**
     * Multiplies in place and truncates toward zero, so a second call compounds: x1 of 320 with
     * widthScale 1.5 becomes 480, then 720.
     */
    public void setScale(float widthScale,float heightScale){
        this.x1= (int) (x1*widthScale);
        this.x2= (int) (x2*widthScale);
        this.x3= (int) (x3*widthScale);
        this.x4= (int) (x4*widthScale);
        this.y1= (int) (y1*heightScale);
        this.y2= (int) (y2*heightScale);
        this.y3= (int) (y3*heightScale);
        this.y4= (int) (y4*heightScale);
    }

    /**
     * 保存解码返回的坐标信息
     *
     * @param decoderResultBounds 解码坐标
     * @param width               图像的宽度
     * @param height              图像的高度
     * @param angle               预览图像的旋转角
     */
    public LabeledBounds(DecoderResultBounds decoderResultBounds, int width, int height, int angle, boolean isMirror) {
        // Each case remaps every corner from the decoder's frame axes. Angles 90 and 270 swap the
        // axes because the preview is turned a quarter; width and height are those of the
        // unrotated frame.
        switch (angle) {
            case 0:
                // Mirroring at 0 flips x across the frame width: with width 640, raw x 100 becomes
                // 540.
                if (isMirror){
                    x1=width-decoderResultBounds.x1;
                    x2=width-decoderResultBounds.x2;
                    x3=width-decoderResultBounds.x3;
                    x4=width-decoderResultBounds.x4;
                    y1=decoderResultBounds.y1;
                    y2=decoderResultBounds.y2;
                    y3=decoderResultBounds.y3;
                    y4=decoderResultBounds.y4;
                }else {
                    x1=decoderResultBounds.x1;
                    x2=decoderResultBounds.x2;
                    x3=decoderResultBounds.x3;
                    x4=decoderResultBounds.x4;
                    y1=decoderResultBounds.y1;
                    y2=decoderResultBounds.y2;
                    y3=decoderResultBounds.y3;
                    y4=decoderResultBounds.y4;
                }
                break;

            case 90:
                // At 90, x comes from the flipped y and y from x, so in a 640 by 480 frame raw
                // (100, 50) becomes (430, 100); mirroring also flips y to 640 minus 100, giving
                // (430, 540).
                if (isMirror){
                    x1=height-decoderResultBounds.y1;
                    x2=height-decoderResultBounds.y2;
                    x3=height-decoderResultBounds.y3;
                    x4=height-decoderResultBounds.y4;
                    y1=width-decoderResultBounds.x1;
                    y2=width-decoderResultBounds.x2;
                    y3=width-decoderResultBounds.x3;
                    y4=width-decoderResultBounds.x4;
                }else {
                    x1=height-decoderResultBounds.y1;
                    x2=height-decoderResultBounds.y2;
                    x3=height-decoderResultBounds.y3;
                    x4=height-decoderResultBounds.y4;
                    y1=decoderResultBounds.x1;
                    y2=decoderResultBounds.x2;
                    y3=decoderResultBounds.x3;
                    y4=decoderResultBounds.x4;
                }
                break;

            case 180:
                // With mirroring at 180 only y is flipped, since the horizontal flip undoes the
                // rotation's flip of x.
                if (isMirror){
                    x1=decoderResultBounds.x1;
                    x2=decoderResultBounds.x2;
                    x3=decoderResultBounds.x3;
                    x4=decoderResultBounds.x4;
                    y1=height-decoderResultBounds.y1;
                    y2=height-decoderResultBounds.y2;
                    y3=height-decoderResultBounds.y3;
                    y4=height-decoderResultBounds.y4;
                }else {
                    x1=width-decoderResultBounds.x1;
                    x2=width-decoderResultBounds.x2;
                    x3=width-decoderResultBounds.x3;
                    x4=width-decoderResultBounds.x4;
                    y1=height-decoderResultBounds.y1;
                    y2=height-decoderResultBounds.y2;
                    y3=height-decoderResultBounds.y3;
                    y4=height-decoderResultBounds.y4;
                }
                break;

            case 270:
                // At 270 mirroring leaves both swapped axes unflipped; without it, y becomes width
                // minus raw x.
                if (isMirror){
                    x1=decoderResultBounds.y1;
                    x2=decoderResultBounds.y2;
                    x3=decoderResultBounds.y3;
                    x4=decoderResultBounds.y4;
                    y1=decoderResultBounds.x1;
                    y2=decoderResultBounds.x2;
                    y3=decoderResultBounds.x3;
                    y4=decoderResultBounds.x4;
                }else {
                    x1=decoderResultBounds.y1;
                    x2=decoderResultBounds.y2;
                    x3=decoderResultBounds.y3;
                    x4=decoderResultBounds.y4;
                    y1=width-decoderResultBounds.x1;
                    y2=width-decoderResultBounds.x2;
                    y3=width-decoderResultBounds.x3;
                    y4=width-decoderResultBounds.x4;
                }
                break;

            // Any other angle keeps the raw coordinates.
            default:
                x1=decoderResultBounds.x1;
                x2=decoderResultBounds.x2;
                x3=decoderResultBounds.x3;
                x4=decoderResultBounds.x4;
                y1=decoderResultBounds.y1;
                y2=decoderResultBounds.y2;
                y3=decoderResultBounds.y3;
                y4=decoderResultBounds.y4;
                break;
        }
    }
}

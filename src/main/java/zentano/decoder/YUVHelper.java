package zentano.decoder;

public class YUVHelper {

    static {
        // The native library is loaded once, when this class is first used, and must be packaged
        // with the app.
        System.loadLibrary("YUVHelper");
    }

    /**
     *
     *使用c 或 cpp 进行转码
     * @param srcYUV yuv图像数据
     * @param width  宽
     * @param height 高
     */
    public native static void YUVExtractY(byte[] srcYUV, int width, int height);


    /**
     * Flips the frame in place, using the given width and height to walk the buffer.
     */
    public native static void Mirror(byte[] srcYUV, int width, int height);
}

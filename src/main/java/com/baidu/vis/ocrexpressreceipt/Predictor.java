/*
 * Loads a native recognition library, checks a per-algorithm license through AndroidLicenser, runs
 * the native model on a Bitmap, NV21 bytes or RGBA bytes, and wraps the raw Response arrays into
 * ExpressReceiptResult objects. The expected call order is authFromFile, then initModelFromAssets
 * or initModelFromSDCard, then any predict method, then modelRelease. Every predict path checks
 * the license first and then the shared static isInited flag. Entries whose result is
 * "barcodedetect" are split from text entries, and only the Bitmap path with req 1 decodes them
 * with ZXing. The streaming NV21 methods keep per-instance frame state so that they can hold back
 * blurry frames and later return the best of several.
 */
package com.baidu.vis.ocrexpressreceipt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.baidu.vis.unified.license.AndroidLicenser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Process-wide singleton; the private constructor means getInstance is the only way to obtain the
 * instance, and all mutable state below is shared by every caller.
 */
public class Predictor {
  private static final String TAG = "Predictor";
  private static Predictor mInstance = null;

  /**
   * These four ZXing fields stay null until initZxing runs, and recognizeWithZxing returns null
   * while any of them is null.
   */
  MultiFormatReader delegate = null;
  GenericMultipleBarcodeReader genericMultipleBarcodeReader = null;
  QRCodeReader reader = null;
  Map<DecodeHintType, Object> hints = null;

  /**
   * Fair lock used only by authFromFile and initModelFromAssets; the other public methods are
   * synchronized on the instance monitor instead, which is a separate lock, so the two groups do
   * not block each other.
   */
  private ReentrantLock lock = new ReentrantLock(true);
  public static SDKExceptions.LoadNativeLibraryError loadNativeLibraryError = null;
  public static SDKExceptions.LoadLicenseLibraryError loadLicenseLibraryError = null;
  /**
   * Static, so a successful init or release on any path changes what every predict method sees; it
   * is set only when the native init returns 0 and cleared only when the native release returns 0.
   */
  private static boolean isInited = false;

  /**
   * The algorithm id comes from the native library and is the key the licenser uses both for
   * authFromFile and for every later getAuthStatus check.
   */
  public static int getAlgorithmId() {
    return nativeGetAlgorithmId();
  }

  static {
    // Runs once, when the class is loaded; a load failure is only logged, so the class still loads
    // and the native methods fail only when they are first called.
    try {
      System.loadLibrary("ocrexpressreceipt_2_0_0");
      loadNativeLibraryError = null;
    } catch (Throwable e) {
      Log.e(TAG, "loadNativeLibrary Error ocrexpressreceipt_1_3_0");
      e.printStackTrace();
    }
  }

  private Predictor() {
  }

  public static Predictor getInstance() {
    if (mInstance == null) {
      synchronized (Predictor.class) {
        if (mInstance == null) {
          mInstance = new Predictor();
        }
      }
    }
    return mInstance;
  }

  /**
   * The status the licenser returns is handed back unchanged, and on anything but SUCCESS the
   * licenser's error message is logged first.
   */
  public AndroidLicenser.ErrorCode authFromFile(Context ctx, String key_file_path, String app_id, boolean is_eval) {
    this.lock.lock();
    AndroidLicenser.ErrorCode status = AndroidLicenser.getInstance().authFromFile(ctx, key_file_path, app_id, is_eval, getAlgorithmId());
    if (status != AndroidLicenser.ErrorCode.SUCCESS) {
      Log.e(TAG, "ErrorMsg :" + AndroidLicenser.getInstance().getErrorMsg(getAlgorithmId()));
    }
    this.lock.unlock();
    return status;
  }

  /**
   * Writes the bitmap as a JPEG at quality 100 into a new temp file under a hidden ".temp" folder
   * in external storage and returns that file's URI; any exception leaves the result null.
   */
  private Uri bitmapToUri(Bitmap bitmap){
    Uri uri = null;
    try {
      String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/";
      File dirFile = new File(dir);
      dirFile.mkdir();
      File temp = File.createTempFile("baidu_", ".jpg", dirFile);
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
      byte[] bitmapData = baos.toByteArray();
      FileOutputStream fos = new FileOutputStream(temp);
      fos.write(bitmapData);
      fos.flush();
      fos.close();
      uri = Uri.fromFile(temp);
    }catch (Exception e){

    }
    return uri;
  }

  public static native int nativeGetAlgorithmId();


  /**
   * Builds an axis-aligned box from four corner points read as 1 top-left, 2 top-right, 3
   * bottom-right, 4 bottom-left: left is the smaller of x1 and x4, top the smaller of y1 and y2,
   * right the larger of x2 and x3, bottom the larger of y3 and y4. For example, x1 10.4 and x4 9.6
   * both round to 10, so left is 10.
   */
  public Rect getRect(Response i) {
    int x1 = Math.min(Math.round(i.x1), Math.round(i.x4));
    int y1 = Math.min((int)i.y1, Math.round(i.y2));
    int x2 = StrictMath.max(Math.round(i.x2), Math.round(i.x3));
    int y2 = StrictMath.max(Math.round(i.y3), Math.round(i.y4));
    return new Rect(x1, y1, x2, y2);
  }

  public int initModelFromAssets(Context ctx, String assets_name, int runMode) throws SDKExceptions.IlleagleLicense,
      SDKExceptions.MissingModleFileInAssetFolder, SDKExceptions.IlleagleCpuArch,
      SDKExceptions.NoSDCardPermission {
    this.lock.lock();
    try {
      // The license must already be SUCCESS for this algorithm id, so authFromFile has to succeed
      // before any init.
      if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
        Log.d(TAG, "license error : " +
            AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
        throw new SDKExceptions.IlleagleLicense();
      }

      ArrayList<String> assets_path_list = new ArrayList<String>();
      try {
        // Each asset name is prefixed with the folder name so that the copy step gets paths
        // relative to the assets root; a listing IOException becomes
        // MissingModleFileInAssetFolder.
        String[] files = ctx.getResources().getAssets().list(assets_name);

        for (int i=0;i<files.length;++i){
          assets_path_list.add(assets_name + File.separator + files[i]);
        }
      } catch (IOException e) {
        e.printStackTrace();
        throw new SDKExceptions.MissingModleFileInAssetFolder();
      }

      for(String assets_path:assets_path_list){
        Util.copyAssets(ctx,assets_name,assets_path);
      }
      // The native init is pointed at a folder named assets_name under the app's external files
      // directory, not at the assets themselves.
      File file = new File(ctx.getExternalFilesDir(null),assets_name);
      String modelPath = file.getAbsolutePath();

      // The native return code is passed back as is, and only 0 marks the model as initialised.
      int code = nativeModelInit(modelPath,runMode);
      if (code == 0){
        this.isInited = true;
      }
      // ZXing is set up whatever the native code was; initModelFromSDCard does not do this, so
      // after that path recognizeWithZxing returns null.
      initZxing();
      return code;
    } finally {
      this.lock.unlock();
    }
  }

  /**
   * Same license check and isInited handling as the assets path, but it takes an existing model
   * path and does no asset copying and no ZXing setup.
   */
  public synchronized int initModelFromSDCard(String modelPath, int runMode) throws SDKExceptions.IlleagleLicense {
    if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
      Log.d(TAG, "license error : " +
          AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
      throw new SDKExceptions.IlleagleLicense();
    }
    int code = nativeModelInit(modelPath,runMode);
    if (code == 0){
      this.isInited = true;
    }
    return code;
  }

  /**
   * Each call replaces all four ZXing objects; the hints ask for the slower, more thorough search,
   * UTF-8 text and the pure-barcode mode.
   */
  public synchronized void initZxing() {
    this.delegate = new MultiFormatReader();
    this.genericMultipleBarcodeReader = new GenericMultipleBarcodeReader(this.delegate);
    this.reader = new QRCodeReader();
    this.hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    this.hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    this.hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    this.hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
  }

  /**
   * The license and isInited checks run before release, so calling it twice throws NotInit on the
   * second call; isInited is cleared only when the native release returns 0.
   */
  public synchronized int modelRelease() throws SDKExceptions.IlleagleLicense,SDKExceptions.NotInit {
    if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
      Log.d(TAG, "license error : " +
          AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
      throw new SDKExceptions.IlleagleLicense();
    }

    if (!this.isInited){
      Log.d(TAG, "model not init");
      throw new SDKExceptions.NotInit();
    }
    int ret = nativeRelease();
    if (ret == 0){
      this.isInited = false;
    }
    return ret;
  }

  /**
   * Returns null instead of throwing for a null bitmap, a width or height of 1 or less, or an
   * empty native result, so callers get either null or an array with at least one entry.
   */
  public synchronized Response[] predict(Bitmap input, int req ,boolean refress)
      throws SDKExceptions.IlleagleLicense,SDKExceptions.NotInit {
    if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
      Log.d(TAG, "license error : " +
          AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
      throw new SDKExceptions.IlleagleLicense();
    }

    if (!this.isInited){
      Log.d(TAG, "model not init");
      throw new SDKExceptions.NotInit();
    }
    if (input == null || input.getWidth() <= 1 || input.getHeight() <= 1){
      Log.d(TAG, "input image error");
      return null;
    }
    // The Bitmap goes in the first native argument with no NV21 or RGBA bytes and orientation 0;
    // refress goes into the fix_fc slot and req is passed through.
    Response[] out = nativePredict(input,"",0L,null,null,0,0,0,req,refress);
    if (out == null || out.length == 0 ){
      return null;
    }
    return out;
  }

  /**
   * Only an empty array is rejected; the byte count is not compared with img_width and img_height
   * here, and a null array or null orientation throws NullPointerException when it is
   * dereferenced.
   */
  public synchronized Response[] predictRGBA(byte[] input,int img_width,int img_height, UIImageOrientation orientation)
      throws SDKExceptions.IlleagleLicense,SDKExceptions.NotInit,SDKExceptions.RGBABytesLengthNotMatch {
    if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
      Log.d(TAG, "license error : " +
          AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
      throw new SDKExceptions.IlleagleLicense();
    }

    if (!this.isInited){
      throw new SDKExceptions.NotInit();
    }
    if (input.length == 0){
      throw new SDKExceptions.RGBABytesLengthNotMatch();
    }
    // Up, or any value not listed, maps to 0, and Down, Left and Right map to 1, 2 and 3; the code
    // goes into the native domain argument.
    int ori = 0;
    switch (orientation) {
      case UIImageOrientationDown:
        ori = 1;
        break;
      case UIImageOrientationLeft:
        ori = 2;
        break;
      case UIImageOrientationRight:
        ori = 3;
        break;
    }
    Response[] out = nativePredict(null,"",0L,null,input,img_width,img_height,ori,0,false);
    return out;
  }

  /**
   * Counts the barcode entries and sizes the text array to the remaining count, then fills it with
   * the first entries of out in their original order, whatever their result; code_responses is
   * always null here.
   */
  public synchronized ExpressReceiptResult predictWithRGBA(
      Context ctx, byte[] input, int img_width, int img_height, UIImageOrientation orientation)
      throws SDKExceptions.IlleagleLicense, SDKExceptions.NotInit, SDKExceptions.RGBABytesLengthNotMatch {
    if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
      Log.d(TAG, "license error : " +
          AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
      throw new SDKExceptions.IlleagleLicense();
    }

    if (!this.isInited){
      Log.d(TAG, "model not init");
      throw new SDKExceptions.NotInit();
    }
    if (input == null || img_width <= 0 || img_height <= 0){
      Log.d(TAG, "input image error");
      return null;
    }

    // The validity checks above are repeated inside predictRGBA, which also decides the
    // orientation code; a null native result makes this method return null.
    Response[] out = predictRGBA(input, img_width, img_height, orientation);

    ExpressResponse wrapped = new ExpressResponse();
    // parse response
    if (out == null) {
      return null;
    }
    int code_response_nums = 0;
    for (Response i : out) {
      if (i.result.equals("barcodedetect")) {
        code_response_nums++;
      }
    }

    int text_response_nums = out.length - code_response_nums;
    Response[] text_responses = text_response_nums != 0 ?
        new Response[text_response_nums]: null;
    Response[] code_responses = null;

    int i = 0;
    for (Response resp : out) {
      if (text_responses != null && text_responses.length > i) {
        text_responses[i] = resp;
        i++;
      }
    }

    wrapped.text_responses = text_responses;
    wrapped.code_responses = code_responses;
    return ExpressReceiptResult.fromExpressReponse(wrapped, null);
  }

  /**
   * Decodes every barcode ZXing can find in the bitmap and returns their texts in decode order; it
   * returns null when ZXing has not been set up or when decoding throws, including when nothing is
   * found.
   */
  public synchronized String[] recognizeWithZxing(Bitmap bitmap) {
    if (this.delegate == null || this.genericMultipleBarcodeReader == null  || this.reader == null || this.hints == null) {
      Log.d(TAG, "Zxing not init");
      return null;
    }

    try {
      // The bitmap is read as packed ARGB ints, one per pixel, with the stride equal to the width,
      // which is the layout RGBLuminanceSource expects.
      int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
      bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
          bitmap.getHeight());
      BinaryBitmap binary_bitmap = new BinaryBitmap(new HybridBinarizer(
          new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(),pixels)));
      Result[] decode_results = this.genericMultipleBarcodeReader.decodeMultiple(binary_bitmap, this.hints);
      String[] ret = new String[decode_results.length];
      for (int i = 0; i < decode_results.length; ++i) {
          ret[i] = decode_results[i].getText();
      }
      return ret;
    } catch (NotFoundException e) {
      Log.i(TAG, "" + e.toString());
      e.printStackTrace();
    } catch (Exception e){
      Log.i(TAG, "" + e.toString());
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Like the uncropped predictRGBA, but it calls nativePredict2 with the crop rectangle and always
   * passes req 0 and fix_fc true.
   */
  public synchronized Response[] predictRGBA(byte[] input,int img_width,int img_height, int crop_x, int crop_y,
                                             int crop_width ,int crop_height,UIImageOrientation orientation)
      throws SDKExceptions.IlleagleLicense,SDKExceptions.NotInit,SDKExceptions.RGBABytesLengthNotMatch {
    if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
      Log.d(TAG, "license error : " +
          AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
      throw new SDKExceptions.IlleagleLicense();
    }

    if (!this.isInited){
      throw new SDKExceptions.NotInit();
    }
    if (input.length == 0){
      throw new SDKExceptions.RGBABytesLengthNotMatch();
    }
    int ori = 0;
    switch (orientation) {
      case UIImageOrientationDown:
        ori = 1;
        break;
      case UIImageOrientationLeft:
        ori = 2;
        break;
      case UIImageOrientationRight:
        ori = 3;
        break;
    }
    Response[] out = nativePredict2(null,"",0L,null,input,img_width,img_height,
        crop_x,crop_y,crop_width,crop_height,ori,0,true);
    return out;
  }

  /**
   * Crops the bitmap to rect when rect fits, runs the Bitmap predict, and splits the output into
   * text and barcode arrays. When req is 1, each barcode box is cut out of the cropped bitmap and
   * read with ZXing.
   */
  public synchronized ExpressReceiptResult predict(Context ctx, Bitmap bitmap, Rect rect, int req, boolean fix_class)
      throws SDKExceptions.IlleagleLicense,SDKExceptions.NotInit {
    if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
      Log.d(TAG, "license error : " +
          AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
      throw new SDKExceptions.IlleagleLicense();
    }

    if (!this.isInited){
      Log.d(TAG, "model not init");
      throw new SDKExceptions.NotInit();
    }
    if (bitmap == null || bitmap.getWidth() <= 1 || bitmap.getHeight() <= 1){
      Log.d(TAG, "input image error");
      return null;
    }

    // crop sub-image
    Bitmap crop_bitmap = bitmap;
    // The crop applies only when the whole rect lies inside the bitmap and is not empty. Any rect
    // reaching past an edge, even by one pixel, or an empty one makes the whole bitmap be used instead.
    if (rect.left >= 0 && rect.top >= 0 && rect.right <= bitmap.getWidth() && rect.bottom <= bitmap.getHeight()
        && rect.right > rect.left && rect.bottom > rect.top) {
      crop_bitmap = Bitmap.createBitmap(bitmap,rect.left,rect.top,rect.right - rect.left,rect.bottom - rect.top,null,false);
    }

    // fix_class is passed through as refress; any later box coordinates are relative to
    // crop_bitmap, not to the original bitmap.
    Response[] out = predict(crop_bitmap, req, fix_class);
    ExpressResponse wrapped = new ExpressResponse();
    // parse response
    if (out == null) {
      return null;
    }
    int code_response_nums = 0;
    for (Response i : out) {
      if (i.result.equals("barcodedetect")) {
        code_response_nums++;
      }
    }

    int text_response_nums = out.length - code_response_nums;
    Response[] text_responses = text_response_nums != 0 ?
        new Response[text_response_nums]: null;
    // The code array exists only when req is 1. With any other req, barcode entries are left out
    // and the text array holds only the text entries. For example, 5 outputs with 2 barcodes and
    // req 0 give a text array of 3 that holds the 3 text outputs in order.
    Response[] code_responses = req == 1 && code_response_nums != 0 ?
        new Response[code_response_nums] : null;

    // i indexes the text array and j the code array, so each keeps the order of out.
    int i = 0;
    int j = 0;
    for (Response resp : out) {
      // A barcode entry's "barcodedetect" marker is cleared to "" before it is stored, so an entry
      // that ZXing cannot read ends with an empty result.
      if (req == 1 && resp.result.equals("barcodedetect")) {
        resp.result = "";
        if (code_responses != null && code_responses.length > j) {
          code_responses[j] = resp;
          j++;
        }
      } else if (!resp.result.equals("barcodedetect")) {
        if (text_responses != null && text_responses.length > i) {
          text_responses[i] = resp;
          i++;
        }
      }
    }

    // Boxes are tried in order and the loop stops at the first decode whose text has at least 12
    // characters. For example, with two boxes where the first reads a 10-character text and the
    // second a 13-character one, the first ends with "" and the second keeps the 13-character
    // text; boxes after a success keep "".
    if (req == 1 && code_responses != null) {
      for (i = 0; i < code_responses.length; ++i) {
        if (code_responses[i] == null) {
          continue;
        }
        Rect code_bbox = getRect(code_responses[i]);
        // The box is clamped to the bitmap so that createBitmap is not asked for pixels outside
        // it; right and bottom are capped at width - 1 and height - 1.
        code_bbox.left = StrictMath.max(0 ,code_bbox.left);
        code_bbox.top = StrictMath.max(0 ,code_bbox.top);
        code_bbox.right = Math.min(code_bbox.right, crop_bitmap.getWidth() - 1);
        code_bbox.bottom = Math.min(code_bbox.bottom, crop_bitmap.getHeight() - 1);

        Bitmap cropped_code_image = Bitmap.createBitmap(
            crop_bitmap,
            code_bbox.left,
            code_bbox.top,
            code_bbox.width(),
            code_bbox.height(),
            null,
            false);
        // Only the first decoded text is checked; texts shorter than 12 characters are dropped.
        String[] code_result = recognizeWithZxing(cropped_code_image);
        if (code_result != null && code_result[0].length() >= 12) {
          code_responses[i].result = code_result[0];
          break;
        }
        code_responses[i].result = "";
      }
    }

    wrapped.text_responses = text_responses;
    wrapped.code_responses = code_responses;
    return ExpressReceiptResult.fromExpressReponse(wrapped, null);
  }

  //////  video stream  ////
  private int whichFrame = 0 ;//取第几帧图，防止非了以后刚好是模糊的帧输出
  private final int maxFrames = 3; //抓取的帧数
  /**
   * Frames scoring 0.2 or less are rejected, frames above 1.5 are returned at once, and after
   * three candidate frames the best is returned once the current frame scores at least 1.0.
   */
  private final float minFiliterScore = 0.2f , minShowScore = 1.00f, directShowScore = 1.5f;   // catch max Function Score
  /**
   * The best frame so far and its score, kept between calls and shared by both predictStreamNV21
   * overloads, so calls with and without a crop feed the same selection.
   */
  private ExpressReceiptResult clearExpressReceiptResult = null;
  private double clearQualityScore = 0;


  /**
   * Holds back frames until one is clear enough, then returns it; null means "no result yet"
   * rather than an error. The score is read from the static ExpressReceiptResult.quality_score
   * after each call.
   */
  public synchronized ExpressReceiptResult predictStreamNV21(Context ctx, byte[] nv21, int img_width, int img_height,
                                           UIImageOrientation orientation, boolean fix_class)
      throws SDKExceptions.IlleagleLicense,SDKExceptions.NotInit , SDKExceptions.NV21BytesLengthNotMatch{
    ExpressReceiptResult receiptResult = predictWithNV21(ctx, nv21, img_width, img_height, orientation, fix_class);
    // A null result or a score of 0.2 or less resets the frame count but keeps the stored best
    // frame, and returns null.
    if(receiptResult !=  null && ! (ExpressReceiptResult.quality_score <= minFiliterScore)){//防止首帧触发,返回的是null
      if(ExpressReceiptResult.quality_score > directShowScore){//超过这个阀值 ，直接输出
        clearExpressReceiptResult = null;
        whichFrame = 0;
        return receiptResult;
      }
      //未超过触发 ，需要看完 maxFrames 帧，选出分数最高的那一帧输出
      whichFrame++;
      // The first accepted frame is always stored; after that, a frame replaces it only with a
      // strictly higher score.
      if(clearExpressReceiptResult == null){
        clearExpressReceiptResult = receiptResult;
        clearQualityScore = ExpressReceiptResult.quality_score;
      }else if(ExpressReceiptResult.quality_score > clearQualityScore){
        clearExpressReceiptResult = receiptResult;//取最清楚的那一帧
        clearQualityScore = ExpressReceiptResult.quality_score;
      }
      // For example, scores 0.8, 1.2 and 1.1 give frame counts 1, 2 and 3; on the third call 1.1
      // is at least 1.0, so the stored 1.2 frame is returned and the state resets. Had the third
      // score been 0.9, null would be returned and the next frame scoring at least 1.0 would
      // release the best one.
      if(whichFrame >= maxFrames && ExpressReceiptResult.quality_score >= minShowScore){
        ExpressReceiptResult otherResult = clearExpressReceiptResult;
        clearExpressReceiptResult = null;
        whichFrame = 0;
        return otherResult;//当做完全清楚后输入
      }
      return null;//发现模糊不处理
    }else{
      whichFrame = 0;
      return null;//防止首帧触发ERROR
    }
  }

  /**
   * Uses the uncropped NV21 predict and keeps only entries that are not "barcodedetect", in order,
   * in the text array; code_responses is always null.
   */
  public synchronized ExpressReceiptResult predictWithNV21(
      Context ctx, byte[] nv21, int img_width, int img_height, UIImageOrientation orientation, boolean fix_class)
      throws SDKExceptions.IlleagleLicense,SDKExceptions.NotInit , SDKExceptions.NV21BytesLengthNotMatch{
    if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
      Log.d(TAG, "license error : " +
          AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
      throw new SDKExceptions.IlleagleLicense();
    }

    if (!this.isInited){
      Log.d(TAG, "model not init");
      throw new SDKExceptions.NotInit();
    }
    if (nv21 == null || img_width <= 0 || img_height <= 0){
      Log.d(TAG, "input image error");
      return null;
    }

    // An empty NV21 array throws NV21BytesLengthNotMatch inside this call; a null native result
    // makes this method return null.
    Response[] out = predict(nv21, img_width, img_height, orientation, fix_class);

    ExpressResponse wrapped = new ExpressResponse();
    // parse response
    if (out == null) {
      return null;
    }
    int code_response_nums = 0;
    for (Response i : out) {
      if (i.result.equals("barcodedetect")) {
        code_response_nums++;
      }
    }

    int text_response_nums = out.length - code_response_nums;
    Response[] text_responses = text_response_nums != 0 ?
        new Response[text_response_nums]: null;
    Response[] code_responses = null;

    int i = 0;
    for (Response resp : out) {
      // The barcode test in this condition keeps barcode entries out, so the text array, sized to
      // the count of non-barcode entries, ends up holding exactly those entries.
      if (text_responses != null && text_responses.length > i && !resp.result.equals("barcodedetect")) {
        text_responses[i] = resp;
        i++;
      }
    }

    wrapped.text_responses = text_responses;
    wrapped.code_responses = code_responses;
    return ExpressReceiptResult.fromExpressReponse(wrapped, null);
  }


  /**
   * Same frame selection as the uncropped overload, but it passes the crop rectangle to
   * predictWithNV21 and shares the same stored best frame and frame counter.
   */
  public synchronized ExpressReceiptResult predictStreamNV21(Context ctx, byte[] nv21, int img_width, int img_height,int crop_x,int crop_y,int crop_width,int crop_height,
                                                             UIImageOrientation orientation, boolean fix_class)
      throws SDKExceptions.IlleagleLicense,SDKExceptions.NotInit , SDKExceptions.NV21BytesLengthNotMatch{
    ExpressReceiptResult receiptResult = predictWithNV21(ctx, nv21, img_width, img_height, crop_x, crop_y, crop_width, crop_height, orientation, fix_class);
    if(receiptResult !=  null && ! (ExpressReceiptResult.quality_score <= minFiliterScore)){//防止首帧触发,返回的是null
      if(ExpressReceiptResult.quality_score > directShowScore){//超过这个阀值 ，直接输出
        clearExpressReceiptResult = null;
        whichFrame = 0;
        return receiptResult;
      }
      //未超过触发 ，需要看完 maxFrames 帧，选出分数最高的那一帧输出
      whichFrame++;
      if(clearExpressReceiptResult == null){
        clearExpressReceiptResult = receiptResult;
        clearQualityScore = ExpressReceiptResult.quality_score;
      }else if(ExpressReceiptResult.quality_score > clearQualityScore){
        clearExpressReceiptResult = receiptResult;//取最清楚的那一帧
        clearQualityScore = ExpressReceiptResult.quality_score;
      }
      if(whichFrame >= maxFrames && ExpressReceiptResult.quality_score >= minShowScore){
        ExpressReceiptResult otherResult = clearExpressReceiptResult;
        clearExpressReceiptResult = null;
        whichFrame = 0;
        return otherResult;//当做完全清楚后输入
      }
      return null;//发现模糊不处理
    }else {
      whichFrame = 0;
      return null;//防止首帧触发ERROR
    }
  }

  /**
   * Unlike the uncropped NV21 overload, the fill loop below has no barcode test, so the text array
   * receives the first entries of out in order, whatever their result.
   */
  public synchronized ExpressReceiptResult predictWithNV21(
      Context ctx, byte[] nv21, int img_width, int img_height,int crop_x,int crop_y,int crop_width,int crop_height, UIImageOrientation orientation, boolean fix_class)
      throws SDKExceptions.IlleagleLicense,SDKExceptions.NotInit , SDKExceptions.NV21BytesLengthNotMatch{
    if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
      Log.d(TAG, "license error : " +
          AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
      throw new SDKExceptions.IlleagleLicense();
    }

    if (!this.isInited){
      Log.d(TAG, "model not init");
      throw new SDKExceptions.NotInit();
    }
    if (nv21 == null || img_width <= 0 || img_height <= 0){
      Log.d(TAG, "input image error");
      return null;
    }

    // Goes through nativePredict2 with the crop rectangle; an empty NV21 array throws before the
    // native call.
    Response[] out = predict(nv21, img_width, img_height, crop_x, crop_y,crop_width,crop_height,orientation, fix_class);

    ExpressResponse wrapped = new ExpressResponse();
    // parse response
    if (out == null) {
      return null;
    }
    int code_response_nums = 0;
    for (Response i : out) {
      if (i.result.equals("barcodedetect")) {
        code_response_nums++;
      }
    }

    int text_response_nums = out.length - code_response_nums;
    Response[] text_responses = text_response_nums != 0 ?
        new Response[text_response_nums]: null;
    Response[] code_responses = null;

    int i = 0;
    for (Response resp : out) {
      if (text_responses != null && text_responses.length > i) {
        text_responses[i] = resp;
        i++;
      }
    }

    wrapped.text_responses = text_responses;
    wrapped.code_responses = code_responses;
    return ExpressReceiptResult.fromExpressReponse(wrapped, null);
  }

  /**
   * Cropped RGBA variant; like the uncropped NV21 wrapper, it keeps only non-barcode entries in
   * the text array and leaves code_responses null.
   */
  public synchronized ExpressReceiptResult predictWithRGBA(
      Context ctx, byte[] input, int img_width, int img_height, int crop_x, int crop_y, int crop_width, int crop_height, UIImageOrientation orientation)
      throws SDKExceptions.IlleagleLicense, SDKExceptions.NotInit, SDKExceptions.RGBABytesLengthNotMatch {
    if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
      Log.d(TAG, "license error : " +
          AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
      throw new SDKExceptions.IlleagleLicense();
    }

    if (!this.isInited){
      Log.d(TAG, "model not init");
      throw new SDKExceptions.NotInit();
    }
    if (input == null || img_width <= 0 || img_height <= 0){
      Log.d(TAG, "input image error");
      return null;
    }

    Response[] out = predictRGBA(input, img_width, img_height,crop_x,crop_y,crop_width,crop_height, orientation);

    ExpressResponse wrapped = new ExpressResponse();
    // parse response
    if (out == null) {
      return null;
    }
    int code_response_nums = 0;
    for (Response i : out) {
      if (i.result.equals("barcodedetect")) {
        code_response_nums++;
      }
    }

    int text_response_nums = out.length - code_response_nums;
    Response[] text_responses = text_response_nums != 0 ?
        new Response[text_response_nums]: null;
    Response[] code_responses = null;

    int i = 0;
    for (Response resp : out) {
      if (text_responses != null && text_responses.length > i && !resp.result.equals("barcodedetect")) {
        text_responses[i] = resp;
        i++;
      }
    }

    wrapped.text_responses = text_responses;
    wrapped.code_responses = code_responses;
    return ExpressReceiptResult.fromExpressReponse(wrapped, null);
  }

  /**
   * NV21 bytes go in the fourth native argument with no Bitmap or RGBA bytes; req is fixed at 0
   * and fix_class goes into the fix_fc slot.
   */
  public synchronized Response[] predict(byte[] input,int img_width,int img_height, UIImageOrientation orientation,boolean fix_class)
      throws SDKExceptions.IlleagleLicense,SDKExceptions.NotInit,SDKExceptions.NV21BytesLengthNotMatch {
    if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
      Log.d(TAG, "license error : " +
          AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
      throw new SDKExceptions.IlleagleLicense();
    }

    if (!this.isInited){
      Log.d(TAG, "model not init");
      throw new SDKExceptions.NotInit();
    }
    // Only an empty array is rejected; a null array throws NullPointerException here, and the
    // length is not checked against the image size.
    if (input.length == 0){
      Log.d(TAG,"NV21Bytes Length NotMatch");
      throw new SDKExceptions.NV21BytesLengthNotMatch();
    }
    int ori = 0;
    switch (orientation) {
      case UIImageOrientationDown:
        ori = 1;
        break;
      case UIImageOrientationLeft:
        ori = 2;
        break;
      case UIImageOrientationRight:
        ori = 3;
        break;
    }
    // The raw native result is returned as is, possibly null or empty, and the wrappers treat only
    // null as "no result".
    Response[] out = nativePredict(null,"",0L,input,null,img_width,img_height,ori,0,fix_class);
    return out;
  }
  /**
   * Same as the NV21 predict above, but it calls nativePredict2 with the crop rectangle between
   * the size and orientation arguments.
   */
  public synchronized Response[] predict(byte[] input,int img_width,int img_height,int crop_x,int crop_y, int crop_width,int crop_height, UIImageOrientation orientation,boolean fix_class)
      throws SDKExceptions.IlleagleLicense,SDKExceptions.NotInit,SDKExceptions.NV21BytesLengthNotMatch {
    if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
      Log.d(TAG, "license error : " +
          AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
      throw new SDKExceptions.IlleagleLicense();
    }

    if (!this.isInited){
      Log.d(TAG, "model not init");
      throw new SDKExceptions.NotInit();
    }
    if (input.length == 0){
      Log.d(TAG,"NV21Bytes Length NotMatch");
      throw new SDKExceptions.NV21BytesLengthNotMatch();
    }
    int ori = 0;
    switch (orientation) {
      case UIImageOrientationDown:
        ori = 1;
        break;
      case UIImageOrientationLeft:
        ori = 2;
        break;
      case UIImageOrientationRight:
        ori = 3;
        break;
    }

    Response[] out = nativePredict2(null,"",0L,input,null,img_width,img_height,crop_x,crop_y,crop_width,crop_height, ori,0, fix_class);
    return out;
  }

  ////////////////////////////////
  /////////  native   ///////////
  ////////////////////////////////
  public static native int nativeModelInit(String model_path,int runMode);

  /**
   * Exactly one image source is meant to be filled per call; the Java callers pass the Bitmap, the
   * NV21 bytes or the RGBA bytes and leave the others null, with input_file "" and addr 0.
   */
  public static native Response[] nativePredict(Object input_data,
                                                 String input_file,
                                                 long addr,
                                                 byte[] nv21Bytes,
                                                 byte[] rgbaBytes,
                                                 int width,
                                                 int height,int domain,int req,
                                                 boolean fix_fc);

  /**
   * Takes the same arguments as nativePredict plus a crop rectangle, given as origin and size,
   * after width and height.
   */
  public static native Response[] nativePredict2(Object input_data,
                                                 String input_file,
                                                 long addr,
                                                 byte[] nv21Bytes,
                                                 byte[] rgbaBytes,
                                                 int width,
                                                 int height,
                                                 int crop_x,int crop_y,
                                                 int crop_width,int crop_height,
                                                 int domain,int req,boolean fix_fc);

  public static native int nativeRelease();

  /**
   * The declaration order matches the 0 to 3 codes that the predict methods pass as the domain
   * argument.
   */
  public enum UIImageOrientation {
    UIImageOrientationUp,

    UIImageOrientationDown,

    UIImageOrientationLeft,

    UIImageOrientationRight,
  }

}

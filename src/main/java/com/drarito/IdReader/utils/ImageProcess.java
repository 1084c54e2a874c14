/*
 * Loads, rotates, shrinks and encodes bitmaps, and saves one to external storage. ImageRealBase
 * and ImageIDBase read an image file, scale it to a tenth in ImageRealBase's case, and return it
 * as a quality-100 JPEG in Base64 without line breaks. Intermediate bitmaps are recycled as soon
 * as they are no longer needed.
 */
package com.drarito.IdReader.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageProcess {

	private static Bitmap rotateBitmap(Bitmap origin, float alpha) {
		if (origin == null) {
			return null;
		}
		int width = origin.getWidth();
		int height = origin.getHeight();
		Matrix matrix = new Matrix();
		matrix.setRotate(alpha);
		// 围绕原地进行旋转
		Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
				false);
		// createBitmap can return the source itself when the transform changes nothing, as with
		// the alpha of 0 used here. Recycling it would then destroy the returned bitmap.
		if (newBM.equals(origin)) {
			return newBM;
		}
		origin.recycle();
		return newBM;
	}

	private static Bitmap ReadImg2Bitmap(String path, float alpha) {
		Bitmap Img = null;
		// An empty or nonexistent path gives null, and a null path throws. A null from decodeFile
		// passes through rotateBitmap unchanged.
		if (!path.isEmpty() && new File(path).exists()) {
			Img = BitmapFactory.decodeFile(path);
			Img = rotateBitmap(Img, alpha);
		}
		return Img;
	}

	private static String bitmaptoString(Bitmap bitmap) {
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
		byte[] bytes = bStream.toByteArray();
		String string = Base64.encodeToString(bytes, Base64.NO_WRAP);
		return string;
	}

	private static Bitmap small(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		// For example, a 640x480 image becomes 64x48.
		matrix.postScale(0.1f, 0.1f); // 长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}

	public static String ImageRealBase(String ImagePath) {
		Bitmap bitmap =ReadImg2Bitmap(ImagePath, 0);
		if(bitmap == null) return null;
		Bitmap resized = small(bitmap);
		bitmap.recycle();
		String result = bitmaptoString(resized);
		resized.recycle();
		return result;
	}

	public static String ImageIDBase(String ImagePath) {
		Bitmap bitmap =ReadImg2Bitmap(ImagePath, 0);
		if(bitmap == null) return null;
		String result = bitmaptoString(bitmap);
		bitmap.recycle();
		return result;
	}
	
	public static String saveImage(Bitmap bitmap) {
		String name = null;
		String saveDir = Environment.getExternalStorageDirectory().toString();
		File fileDir = new File(saveDir, "SaveImage");
		if (!fileDir.exists()) {
			fileDir.mkdir();
		}
		// The file name is always the same, so each call overwrites the previous image. Returns
		// the path, or null if the file could not be opened. The path is already set if flush or
		// close fails.
		File file = new File(fileDir, "2.jpg");
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
			name = file.getPath();
			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return name;

	}	
}

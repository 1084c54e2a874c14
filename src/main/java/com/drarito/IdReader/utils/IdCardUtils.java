/*
 * Turns raw ID-card bytes into readable values. byteTransform decodes byte-swapped UTF-16 text
 * fields, and getGender and getEthnic map single codes to display strings. getPortrait copies the
 * bundled base.dat and license.lic into the app's files directory and runs the IDCReaderSDK
 * decoder on 1024 photo bytes. It then loads zp.bmp from that same directory as a Bitmap. The
 * native wltdecode library is loaded when the class is first initialized.
 */
package com.drarito.IdReader.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.ivsign.android.IDCReader.IDCReaderSDK;
import com.drarito.IdReader.domain.IdCard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class IdCardUtils {
	private final static String TAG = "IdCardUtils";

	static {
		// Runs once when the class is first used, so the library is loaded before getPortrait
		// calls the decoder.
		System.loadLibrary("wltdecode");
	}
	
	/**
	 * Swaps each pair of bytes and decodes the result as UTF-16, which Java reads big-endian when
	 * there is no byte-order mark. For example, raw 0x41 0x00 becomes 0x00 0x41 and decodes to
	 * "A". A null array gives null. If off+len runs past the end, len is cut to what remains, and
	 * fewer than 2 remaining bytes gives null.
	 */
	public static String byteTransform(byte[] raw, int off, int len) {
		String retvalue = null;
		byte[] value = null;
		if (raw != null) {
			if (raw.length < off+len) {
				len = raw.length - off;
				if (len < 2) {
					return retvalue;
				}
			}
			value = new byte[len];
			for (int i = 0; i < len; i += 2) {
				value[i+1] = raw[off+i];
				value[i] = raw[off+i+1];
			}
			// StandardCharsets exists only from API 19, so older releases look the charset up by
			// name; both paths decode the same way.
			if (Integer.parseInt(Build.VERSION.SDK) > 18) {
				retvalue = new String(value, StandardCharsets.UTF_16);
			}
			else {
				retvalue = new String(value, Charset.forName("utf-16"));
			}
		}
		
		return retvalue;
	}
	/**
	 * 성별읽기(신분증 복호화부분)
	 */
	public static String getGender(byte ch){
		// The codes are the ASCII digits '0', '1' and '2', mapped to unknown, male and female; any
		// other byte returns an empty string.
		String genderStr = "";
		if (ch == 0x30)
			genderStr = "未知";
		if (ch == 0x31)
			genderStr = "男";
		if (ch == 0x32)
			genderStr = "女";
		return genderStr;
	}
	
	/**
	 * 민족읽기(신분증 복호화부분)
	 */
	public static String getEthnic(String str){

		// Codes are compared after trimming, so " 01" matches "01". "00" and any unlisted code
		// keep the undefined default. Every test runs, but the codes are distinct, so at most one
		// later assignment applies. str must not be null.
		String name = "未定义";		
		if (str.trim().equals("00")) name = "未定义";
		if (str.trim().equals("01")) name = "汉";
		if (str.trim().equals("02")) name = "蒙古";
		if (str.trim().equals("03")) name = "回";
		if (str.trim().equals("04")) name = "藏";
		if (str.trim().equals("05")) name = "维吾尔";
		if (str.trim().equals("06")) name = "苗";
		if (str.trim().equals("07")) name = "彝";
		if (str.trim().equals("08")) name = "壮";
		if (str.trim().equals("09")) name = "布依";
		if (str.trim().equals("10")) name = "朝鲜";
		if (str.trim().equals("11")) name = "满";
		if (str.trim().equals("12")) name = "侗";
		if (str.trim().equals("13")) name = "瑶";
		if (str.trim().equals("14")) name = "白";
		if (str.trim().equals("15")) name = "土家";
		if (str.trim().equals("16")) name = "哈尼";
		if (str.trim().equals("17")) name = "哈萨克";
		if (str.trim().equals("18")) name = "傣";
		if (str.trim().equals("19")) name = "黎";
		if (str.trim().equals("20")) name = "傈僳";
		if (str.trim().equals("21")) name = "佤";
		if (str.trim().equals("22")) name = "畲";
		if (str.trim().equals("23")) name = "高山";
		if (str.trim().equals("24")) name = "拉祜";
		if (str.trim().equals("25")) name = "水";
		if (str.trim().equals("26")) name = "东乡";
		if (str.trim().equals("27")) name = "纳西";
		if (str.trim().equals("28")) name = "景颇";
		if (str.trim().equals("29")) name = "柯尔克孜";
		if (str.trim().equals("30")) name = "土";
		if (str.trim().equals("31")) name = "达斡尔";
		if (str.trim().equals("32")) name = "仫佬";
		if (str.trim().equals("33")) name = "羌";
		if (str.trim().equals("34")) name = "布朗";
		if (str.trim().equals("35")) name = "撒拉";
		if (str.trim().equals("36")) name = "毛南";
		if (str.trim().equals("37")) name = "仡佬";
		if (str.trim().equals("38")) name = "锡伯";
		if (str.trim().equals("39")) name = "阿昌";
		if (str.trim().equals("40")) name = "普米";
		if (str.trim().equals("41")) name = "塔吉克";
		if (str.trim().equals("42")) name = "怒";
		if (str.trim().equals("43")) name = "乌孜别克";
		if (str.trim().equals("44")) name = "俄罗斯";
		if (str.trim().equals("45")) name = "鄂温克";
		if (str.trim().equals("46")) name = "德昂";
		if (str.trim().equals("47")) name = "保安";
		if (str.trim().equals("48")) name = "裕固";
		if (str.trim().equals("49")) name = "京";
		if (str.trim().equals("50")) name = "塔塔尔";
		if (str.trim().equals("51")) name = "独龙";
		if (str.trim().equals("52")) name = "鄂伦春";
		if (str.trim().equals("53")) name = "赫哲";
		if (str.trim().equals("54")) name = "门巴";
		if (str.trim().equals("55")) name = "珞巴";
		if (str.trim().equals("56")) name = "基诺";
		if (str.trim().equals("57")) name = "其它";
		
		return name;
	}
	
	public static Bitmap getPortrait(Context context, byte[] data, int offset)
	{
		// wlt is larger than the 39580 bytes copied into it later, and its unused tail stays zero.
		byte[] wlt = new byte[40960];
		byte[] bmpdata = new byte[1024];
		// remove any previously decoded photo
		String fileName = context.getApplicationContext().getFilesDir()
				.getAbsolutePath()
				+ "/" + "zp.bmp";
		File file = new File(fileName);
		if (file.exists()) {
			file.delete();
		}
		
		fileName = context.getApplicationContext().getFilesDir()
				.getAbsolutePath()
				+ "/" + "base.dat";
		File baseFile = new File(fileName);
		InputStream inBase;
		FileOutputStream outBase;
		if (  baseFile.exists() ) 
		{
		}		
		// The bundled base.dat overwrites the copy on disk on every call, whether or not one
		// exists, so the directory later passed to wltInit holds it.
		inBase = IdCard.class.getResourceAsStream("/res/raw/base.dat");
		try {
			outBase = new FileOutputStream(fileName);
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
			outBase = null;
		}
		byte[] bBase = new byte[1920];			
		try {
			int i;
			while ((i = inBase.read(bBase)) > 0) 
			{
				outBase.write(bBase, 0, i);
			}
			outBase.close();
			inBase.close();    		
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		
		fileName = context.getApplicationContext().getFilesDir()
				.getAbsolutePath()
				+ "/" + "license.lic";
		File file1 = new File(fileName);
		InputStream inn;
		FileOutputStream fout;
		if (  file1.exists() ) 
		{
		}		
		// license.lic is copied the same way as base.dat, in 32-byte chunks, into the same
		// directory.
		inn = IdCard.class.getResourceAsStream("/res/raw/license.lic");
		try {
			fout = new FileOutputStream(fileName);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			fout = null;
		}
		byte[] b = new byte[32];			
		try {
			int i = 0;
			while ((i = inn.read(b)) > 0) {
				fout.write(b, 0, i);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fout.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			inn.close();
		} catch (IOException e) {
			e.printStackTrace();
		}				
		String path = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/";
		// Only a result of 0 leads to decoding; any other result skips straight to reading zp.bmp.
		int authRet = IDCReaderSDK.wltInit(path);
		if(authRet == 0)
		{
			byte ppptype[] = new byte[] {0x05,0x00,0x01,0x00,0x5B,0x03,0x33,0x01,0x5A,(byte)0xB3,0x1E,0x00};
			// data must hold at least offset + 1024 bytes, or this copy throws
			// ArrayIndexOutOfBoundsException.
			for(int i = 0; i < 1024; i++)
				bmpdata[i] = data[i + offset];
			IDCReaderSDK.wltGetBMP(bmpdata, ppptype);
		}	
		
		// find photo return file
		fileName = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + "zp.bmp";
		byte[] bmpBuffer = new byte[39580];		
		File myFile = new File(fileName);
		if (!myFile.exists()) 
		{
		}
		// If zp.bmp is missing, the IOException is only logged and bmpBuffer stays all zero.
		// BitmapFactory returns null for bytes it cannot decode, so the method then returns null.
		try {
			FileInputStream in = new FileInputStream(fileName);
			in.read(bmpBuffer);
			in.close();
		} catch (IOException e) 
		{
			e.printStackTrace();
		}

		for ( int  i = 0; i < 39580 ; i++ ) 
		{
			 wlt[ i]  = bmpBuffer[ i] ;
		}
		
		Bitmap mBitmap = null;
		
		if(wlt.length != 0)
			mBitmap = BitmapFactory.decodeByteArray(wlt, 0, wlt.length);
		
		return mBitmap;
	}
}

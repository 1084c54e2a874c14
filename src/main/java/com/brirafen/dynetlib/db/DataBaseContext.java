/*
 * Wraps a Context so that database lookups by name resolve to a fixed folder on external storage
 * instead of the app's private database folder. getDatabasePath builds the path and, when storage
 * is mounted, creates the folder and an empty file. Both openOrCreateDatabase overloads open
 * whatever file that path names.
 */
package com.brirafen.dynetlib.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class DataBaseContext extends ContextWrapper {

    public DataBaseContext(Context base) {
        super(base);
    }

    /**
     * 获得数据库路径，如果不存在，则创建该文件
     */

    @Override
    public File getDatabasePath(String name) {
        // When external storage is not mounted, the same path is returned but no folder or file is
        // created.
        if (!Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {

            String dbDir = Environment.getExternalStorageDirectory().toString();
            dbDir += "/DyDriver/" + "/data/data/lib";// 数据库所在目录
            String dbPath = dbDir + "/" + name;// 数据库路径
            return new File(dbPath);

        }

        // 获取存放数据库的目录
        String dbDir = Environment.getExternalStorageDirectory().toString();
        // For the name "a.db", the path is the storage root plus "/DyDriver//data/data/lib/a.db";
        // the doubled slash comes from joining the two literals.
        dbDir += "/DyDriver/" + "/data/data/lib";// 数据库所在目录
        String dbPath = dbDir + "/" + name;// 数据库路径
        // 判断目录是否存在，不存在则创建该目录
        File dirFile = new File(dbDir);
        if (!dirFile.exists())
            dirFile.mkdirs();

        // 数据库文件是否创建成功
        boolean isFileCreateSuccess = false;
        // 判断文件是否存在，不存在则创建该文件
        File dbFile = new File(dbPath);
        // An existing file is reused as it is, so the database keeps its data across calls.
        if (!dbFile.exists()) {
            try {
                isFileCreateSuccess = dbFile.createNewFile();// 创建文件
            } catch (IOException e) {

            }
        } else
            isFileCreateSuccess = true;

        // 返回数据库文件对象
        return dbFile;

    }

    /**
     * 重载这个方法，用来打开SD卡上的数据库。
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        // Mode and factory are ignored, and the database opens with the default cursor factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // Opens the external-storage file; mode, factory and error handler are not passed on.
        if (getDatabasePath(name) != null)
            return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name),
                    null);
        else
            return super.openOrCreateDatabase(name, mode, factory);

    }
}

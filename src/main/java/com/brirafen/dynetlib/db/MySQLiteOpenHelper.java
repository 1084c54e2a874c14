/*
 * Keeps one process-wide SQLiteOpenHelper for the monitoring database. On first open it creates
 * the four tables, and it brings older schema versions up to version 3 step by step. closeDB
 * closes the database and drops the shared instance, so the next getInstance call builds a fresh
 * helper.
 */
package com.brirafen.dynetlib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLite call onUpgrade, with the stored version passed as oldVersion.
     */
    private static final int DATABASE_VERSION = 3;
    private static MySQLiteOpenHelper instance;


    private MySQLiteOpenHelper(Context context) {
        super(context, context.getPackageName().replaceAll(".", "_") + "_net.db", null, DATABASE_VERSION);
    }

    public static synchronized MySQLiteOpenHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (MySQLiteOpenHelper.class) {
                if (instance == null) {
                    // The application context is held, so the singleton does not keep an Activity
                    // alive.
                    instance = new MySQLiteOpenHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void closeDB() {
        if (instance != null) {
            try {
                instance.getWritableDatabase().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SqlteCoanst.MONITOR_TABLE_CREATE);
        db.execSQL(SqlteCoanst.MONITOR_SAMPLE_TABLE_CREATE);
        db.execSQL(SqlteCoanst.APP_MONITOR_TABLE_CREATE);
        db.execSQL(SqlteCoanst.APP_MONITOR_SAMPLE_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps are cumulative: a version-1 database runs both blocks, while a version-2
        // database runs only the second.
        if (oldVersion <= 1) {
            db.execSQL(SqlteCoanst.MONITOR_SAMPLE_TABLE_CREATE);
        }
        if (oldVersion <= 2) {
            db.execSQL(SqlteCoanst.APP_MONITOR_TABLE_CREATE);
            db.execSQL(SqlteCoanst.APP_MONITOR_SAMPLE_TABLE_CREATE);
            db.execSQL("alter table 'a_monitor_event' add 'lockNum' smallint default 0");
        }
    }
}

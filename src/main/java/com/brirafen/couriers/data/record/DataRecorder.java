/*
 * Singleton SQLite helper that appends one row for each socket test exchange to socket_test_log.
 * The rows live in their own socket_test.db file, apart from the greenDAO database. get builds the
 * helper once, and record inserts through the writable database, which Android opens and creates
 * on first use.
 */
package com.brirafen.couriers.data.record;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the socket test's records, the fields of bean/SocketTestLogBean, in their own table.
 */
public class DataRecorder extends SQLiteOpenHelper {
    private static DataRecorder instance;

    private DataRecorder(Context context) {
        super(context, "socket_test.db", null, 1);
    }

    public static synchronized DataRecorder get(Context context) {
        if (instance == null) {
            // The application context is held so that the static instance does not keep an
            // activity alive.
            instance = new DataRecorder(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE socket_test_log (id INTEGER PRIMARY KEY AUTOINCREMENT, SendCmd INTEGER,"
                + " SendMsg TEXT, ReturnContent TEXT, IsSuccess INTEGER, ErrorMsg TEXT, CurrentTime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void record(int sendCmd, String sendMsg, String returnContent, int isSuccess, String errorMsg, long time) {
        ContentValues values = new ContentValues();
        values.put("SendCmd", sendCmd);
        values.put("SendMsg", sendMsg);
        values.put("ReturnContent", returnContent);
        values.put("IsSuccess", isSuccess);
        values.put("ErrorMsg", errorMsg);
        // CurrentTime is a TEXT column, so the time is stored as decimal text: 12345 is stored as
        // "12345".
        values.put("CurrentTime", String.valueOf(time));
        // The null-column-hack argument is never needed here, because values always holds six
        // columns.
        getWritableDatabase().insert("socket_test_log", null, values);
    }
}

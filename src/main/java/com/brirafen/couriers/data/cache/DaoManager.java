/*
 * Opens courier.db through a greenDAO OpenHelper on the first call to getSession and caches one
 * session, which all the cache classes share. The method is synchronized, so concurrent first
 * calls open the database only once.
 */
package com.brirafen.couriers.data.cache;

import android.content.Context;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.greendao.DaoMaster;
import com.brirafen.couriers.greendao.DaoSession;

/**
 * The app's one greenDAO session over the local database, opened on first use.
 */
public class DaoManager {
    private static final String DB_NAME = "courier.db";
    private static DaoSession session;
    private static Context owner;

    public static synchronized DaoSession getSession() {
        Context app = MyApplication.getInstance();
        // A new session is built when none exists yet, or when MyApplication.getInstance returns a
        // different object from the one the session was opened with.
        if (session == null || owner != app) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(app, DB_NAME, null) {
            };
            session = new DaoMaster(helper.getWritableDb()).newSession();
            owner = app;
        }
        return session;
    }
}

/*
 * Sets up the schema for seven tables and hands out sessions over one database. createAllTables
 * runs each DAO's table creation, and the abstract OpenHelper calls it when Android first creates
 * the database file. The constructor registers the seven DAO classes so the base class holds a
 * config for each. newSession passes those configs to a DaoSession, which builds the DAOs, so a
 * DaoMaster must exist before any session can be made.
 */
package com.brirafen.couriers.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the base class; raising it is what makes Android treat an
     * existing database file as needing an upgrade.
     */
    public static final int SCHEMA_VERSION = 2;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AreasDao.createTable(db, ifNotExists);
        CitysDao.createTable(db, ifNotExists);
        CourierOrderDao.createTable(db, ifNotExists);
        ExpressCompanyDao.createTable(db, ifNotExists);
        ProvinceDao.createTable(db, ifNotExists);
        SiteInfoDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because the file is new; each CREATE TABLE then omits IF NOT EXISTS and
            // would fail if the table were already there.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AreasDao.class);
        registerDaoClass(CitysDao.class);
        registerDaoClass(CourierOrderDao.class);
        registerDaoClass(ExpressCompanyDao.class);
        registerDaoClass(ProvinceDao.class);
        registerDaoClass(SiteInfoDao.class);
        registerDaoClass(UserInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses Session identity scope, so within one session loading the same
        // key again returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}

/*
 * Stores SiteInfo entities in the SITE_INFO table. The table has a nullable Long _id that SQLite
 * fills through AUTOINCREMENT, four NOT NULL integer columns for the province, city and area ids
 * and the station status, and eleven nullable text columns. Writes go through bindValues, which
 * binds each field at its property ordinal plus one. Reads go through readKey and readEntity,
 * which take columns from a cursor at a given offset. After an insert, updateKeyAfterInsert copies
 * the new row id back into the entity so later updates and deletes find the row.
 */
package com.brirafen.couriers.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brirafen.couriers.db.entity.SiteInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SITE_INFO".
 */
public class SiteInfoDao extends AbstractDao<SiteInfo, Long> {

    public static final String TABLENAME = "SITE_INFO";

    /**
     * Properties of entity SiteInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A boxed Long, so an entity not yet inserted can carry a null id. Its column is _id, not
         * ID as in PROVINCE.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ContactName = new Property(1, String.class, "ContactName", false, "CONTACT_NAME");
        public final static Property ContactPhone = new Property(2, String.class, "ContactPhone", false, "CONTACT_PHONE");
        /**
         * The ids and the status are primitive int, so they can never be null in the entity, and
         * createTable maps them to NOT NULL columns.
         */
        public final static Property ProvinceId = new Property(3, int.class, "ProvinceId", false, "PROVINCE_ID");
        public final static Property ProvinceName = new Property(4, String.class, "ProvinceName", false, "PROVINCE_NAME");
        public final static Property CityId = new Property(5, int.class, "CityId", false, "CITY_ID");
        public final static Property CityName = new Property(6, String.class, "CityName", false, "CITY_NAME");
        public final static Property AreaId = new Property(7, int.class, "AreaId", false, "AREA_ID");
        public final static Property AreaName = new Property(8, String.class, "AreaName", false, "AREA_NAME");
        public final static Property Address = new Property(9, String.class, "Address", false, "ADDRESS");
        public final static Property OpenTime = new Property(10, String.class, "OpenTime", false, "OPEN_TIME");
        public final static Property CloseTime = new Property(11, String.class, "CloseTime", false, "CLOSE_TIME");
        public final static Property StationStatus = new Property(12, int.class, "StationStatus", false, "STATION_STATUS");
        public final static Property StationName = new Property(13, String.class, "StationName", false, "STATION_NAME");
        public final static Property AccountId = new Property(14, String.class, "AccountId", false, "ACCOUNT_ID");
        public final static Property StationId = new Property(15, String.class, "StationId", false, "STATION_ID");
    }

    public SiteInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Unlike ProvinceDao, the session goes only to the superclass and is not kept, and
     * attachEntity is not overridden, so a SiteInfo never receives it.
     */
    public SiteInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before in the table, even
        // after rows are deleted, so a removed site's id is not given to a new row.
        db.execSQL("CREATE TABLE " + constraint + "\"SITE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTACT_NAME\" TEXT ," + // 1: ContactName
                "\"CONTACT_PHONE\" TEXT ," + // 2: ContactPhone
                "\"PROVINCE_ID\" INTEGER NOT NULL ," + // 3: ProvinceId
                "\"PROVINCE_NAME\" TEXT ," + // 4: ProvinceName
                "\"CITY_ID\" INTEGER NOT NULL ," + // 5: CityId
                "\"CITY_NAME\" TEXT ," + // 6: CityName
                "\"AREA_ID\" INTEGER NOT NULL ," + // 7: AreaId
                "\"AREA_NAME\" TEXT ," + // 8: AreaName
                "\"ADDRESS\" TEXT ," + // 9: Address
                "\"OPEN_TIME\" TEXT ," + // 10: OpenTime
                "\"CLOSE_TIME\" TEXT ," + // 11: CloseTime
                "\"STATION_STATUS\" INTEGER NOT NULL ," + // 12: StationStatus
                "\"STATION_NAME\" TEXT ," + // 13: StationName
                "\"ACCOUNT_ID\" TEXT ," + // 14: AccountId
                "\"STATION_ID\" TEXT);"); // 15: StationId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SITE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SiteInfo entity) {
        // Cleared so that a null field, which its check below skips, is bound as NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // With id null the first parameter stays NULL; on insert into an INTEGER PRIMARY KEY
        // column, SQLite then picks the row id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String ContactName = entity.getContactName();
        if (ContactName != null) {
            stmt.bindString(2, ContactName);
        }
        String ContactPhone = entity.getContactPhone();
        if (ContactPhone != null) {
            stmt.bindString(3, ContactPhone);
        }
        // The int fields are bound with no check, so an entity whose ids were never set stores 0,
        // which the NOT NULL columns accept.
        stmt.bindLong(4, entity.getProvinceId());
        String ProvinceName = entity.getProvinceName();
        if (ProvinceName != null) {
            stmt.bindString(5, ProvinceName);
        }
        stmt.bindLong(6, entity.getCityId());
        String CityName = entity.getCityName();
        if (CityName != null) {
            stmt.bindString(7, CityName);
        }
        stmt.bindLong(8, entity.getAreaId());
        String AreaName = entity.getAreaName();
        if (AreaName != null) {
            stmt.bindString(9, AreaName);
        }
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(10, Address);
        }
        String OpenTime = entity.getOpenTime();
        if (OpenTime != null) {
            stmt.bindString(11, OpenTime);
        }
        String CloseTime = entity.getCloseTime();
        if (CloseTime != null) {
            stmt.bindString(12, CloseTime);
        }
        // Index 13 holds StationStatus, whose ordinal is 12; every bind index in this method is
        // the property ordinal plus one.
        stmt.bindLong(13, entity.getStationStatus());
        String StationName = entity.getStationName();
        if (StationName != null) {
            stmt.bindString(14, StationName);
        }
        String AccountId = entity.getAccountId();
        if (AccountId != null) {
            stmt.bindString(15, AccountId);
        }
        String StationId = entity.getStationId();
        if (StationId != null) {
            stmt.bindString(16, StationId);
        }
    }

    /**
     * Carries the same bindings as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. A column added to one overload must be added to the other at the same
     * index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SiteInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String ContactName = entity.getContactName();
        if (ContactName != null) {
            stmt.bindString(2, ContactName);
        }
        String ContactPhone = entity.getContactPhone();
        if (ContactPhone != null) {
            stmt.bindString(3, ContactPhone);
        }
        stmt.bindLong(4, entity.getProvinceId());
        String ProvinceName = entity.getProvinceName();
        if (ProvinceName != null) {
            stmt.bindString(5, ProvinceName);
        }
        stmt.bindLong(6, entity.getCityId());
        String CityName = entity.getCityName();
        if (CityName != null) {
            stmt.bindString(7, CityName);
        }
        stmt.bindLong(8, entity.getAreaId());
        String AreaName = entity.getAreaName();
        if (AreaName != null) {
            stmt.bindString(9, AreaName);
        }
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(10, Address);
        }
        String OpenTime = entity.getOpenTime();
        if (OpenTime != null) {
            stmt.bindString(11, OpenTime);
        }
        String CloseTime = entity.getCloseTime();
        if (CloseTime != null) {
            stmt.bindString(12, CloseTime);
        }
        stmt.bindLong(13, entity.getStationStatus());
        String StationName = entity.getStationName();
        if (StationName != null) {
            stmt.bindString(14, StationName);
        }
        String AccountId = entity.getAccountId();
        if (AccountId != null) {
            stmt.bindString(15, AccountId);
        }
        String StationId = entity.getStationId();
        if (StationId != null) {
            stmt.bindString(16, StationId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, 0 for a plain query on
        // SITE_INFO. A null _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SiteInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the constructor in column order. Id and text columns turn
        // SQL NULL into null, while the four int columns are read with getInt and no null check,
        // since the schema forbids NULL there. For example, with offset 3, CityId (ordinal 5)
        // comes from column 8 and StationId (ordinal 15) from column 18.
        SiteInfo entity = new SiteInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ContactName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ContactPhone
                cursor.getInt(offset + 3), // ProvinceId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ProvinceName
                cursor.getInt(offset + 5), // CityId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CityName
                cursor.getInt(offset + 7), // AreaId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // AreaName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Address
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // OpenTime
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // CloseTime
                cursor.getInt(offset + 12), // StationStatus
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // StationName
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // AccountId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // StationId
        );
        return entity;
    }

    /**
     * Fills an existing entity instead of creating one, overwriting every field, the id included,
     * with the row's values.
     */
    @Override
    public void readEntity(Cursor cursor, SiteInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContactName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContactPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProvinceId(cursor.getInt(offset + 3));
        entity.setProvinceName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCityId(cursor.getInt(offset + 5));
        entity.setCityName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAreaId(cursor.getInt(offset + 7));
        entity.setAreaName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOpenTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCloseTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStationStatus(cursor.getInt(offset + 12));
        entity.setStationName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAccountId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStationId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(SiteInfo entity, long rowId) {
        // rowId is the id SQLite gave the inserted row, and for an INTEGER PRIMARY KEY table it
        // equals _id. For example, inserting an entity with a null id into a table whose highest
        // id ever used is 41 gives rowId 42, which is set on the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SiteInfo entity) {
        // Returns null both for a null entity and for one whose id is still unset, so the result
        // alone does not tell these apart.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SiteInfo entity) {
        // A null entity throws NullPointerException here. A false result only means the id is
        // still null, as it is for an entity before its first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

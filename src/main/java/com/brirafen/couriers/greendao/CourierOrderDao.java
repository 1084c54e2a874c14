/*
 * greenDAO mapping between the CourierOrder entity and the COURIER_ORDER table, which the
 * data-layer order helpers use for parcels awaiting upload. Fifteen columns keep one fixed order,
 * from _id at index 0 to DELIVERY_USER at 14. Properties, createTable, both bindValues overloads
 * (as parameters 1 to 15) and both readEntity methods (as cursor offsets) all share that order.
 * AbstractDao drives these hooks on insert, update and load. The key is SQLite's autoincrement
 * _id, which is written back to the entity after an insert.
 */
package com.brirafen.couriers.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brirafen.couriers.db.entity.CourierOrder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURIER_ORDER".
 */
public class CourierOrderDao extends AbstractDao<CourierOrder, Long> {

    public static final String TABLENAME = "COURIER_ORDER";

    /**
     * Properties of entity CourierOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The entity field is id but the column is _id, so queries should go through this Property
         * rather than a hand-written column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExpressNo = new Property(1, String.class, "ExpressNo", false, "EXPRESS_NO");
        public final static Property ExpressCompanyId = new Property(2, String.class, "ExpressCompanyId", false, "EXPRESS_COMPANY_ID");
        public final static Property ExpressName = new Property(3, String.class, "ExpressName", false, "EXPRESS_NAME");
        public final static Property ReceiverMobile = new Property(4, String.class, "ReceiverMobile", false, "RECEIVER_MOBILE");
        public final static Property ArrivePayAmount = new Property(5, String.class, "ArrivePayAmount", false, "ARRIVE_PAY_AMOUNT");
        public final static Property InsteadPayAmount = new Property(6, String.class, "InsteadPayAmount", false, "INSTEAD_PAY_AMOUNT");
        public final static Property HuoHao = new Property(7, String.class, "huoHao", false, "HUO_HAO");
        /**
         * Time, Type and UpStatus are primitives, so their columns are NOT NULL and always bound.
         * The String fields are nullable and are bound only when set.
         */
        public final static Property Time = new Property(8, long.class, "Time", false, "TIME");
        public final static Property OperateUser = new Property(9, String.class, "operateUser", false, "OPERATE_USER");
        public final static Property Type = new Property(10, int.class, "Type", false, "TYPE");
        /**
         * The order helpers filter and rewrite this column: queryLimit selects rows at 0, and
         * updateStatus and prepareUpload change it.
         */
        public final static Property UpStatus = new Property(11, int.class, "upStatus", false, "UP_STATUS");
        public final static Property SignDirection = new Property(12, String.class, "signDirection", false, "SIGN_DIRECTION");
        public final static Property SignPicUrl = new Property(13, String.class, "signPicUrl", false, "SIGN_PIC_URL");
        public final static Property DeliveryUser = new Property(14, String.class, "deliveryUser", false, "DELIVERY_USER");
    }

    public CourierOrderDao(DaoConfig config) {
        super(config);
    }

    public CourierOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call can run against an existing table; with false it raises
        // an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT means SQLite never reuses a deleted row's id. Ids therefore keep growing
        // through the helpers' delete-then-insert, and sorting on id after Time follows insertion
        // order.
        db.execSQL("CREATE TABLE " + constraint + "\"COURIER_ORDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXPRESS_NO\" TEXT ," + // 1: ExpressNo
                "\"EXPRESS_COMPANY_ID\" TEXT ," + // 2: ExpressCompanyId
                "\"EXPRESS_NAME\" TEXT ," + // 3: ExpressName
                "\"RECEIVER_MOBILE\" TEXT ," + // 4: ReceiverMobile
                "\"ARRIVE_PAY_AMOUNT\" TEXT ," + // 5: ArrivePayAmount
                "\"INSTEAD_PAY_AMOUNT\" TEXT ," + // 6: InsteadPayAmount
                "\"HUO_HAO\" TEXT ," + // 7: huoHao
                "\"TIME\" INTEGER NOT NULL ," + // 8: Time
                "\"OPERATE_USER\" TEXT ," + // 9: operateUser
                "\"TYPE\" INTEGER NOT NULL ," + // 10: Type
                "\"UP_STATUS\" INTEGER NOT NULL ," + // 11: upStatus
                "\"SIGN_DIRECTION\" TEXT ," + // 12: signDirection
                "\"SIGN_PIC_URL\" TEXT ," + // 13: signPicUrl
                "\"DELIVERY_USER\" TEXT);"); // 14: deliveryUser
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURIER_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourierOrder entity) {
        // The statement is reused across entities, so bindings are cleared first. Any null String
        // left unbound is written as NULL rather than the previous order's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite then assigns a new autoincrement value.
        // A set id writes that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String ExpressNo = entity.getExpressNo();
        if (ExpressNo != null) {
            stmt.bindString(2, ExpressNo);
        }
        String ExpressCompanyId = entity.getExpressCompanyId();
        if (ExpressCompanyId != null) {
            stmt.bindString(3, ExpressCompanyId);
        }
        String ExpressName = entity.getExpressName();
        if (ExpressName != null) {
            stmt.bindString(4, ExpressName);
        }
        String ReceiverMobile = entity.getReceiverMobile();
        if (ReceiverMobile != null) {
            stmt.bindString(5, ReceiverMobile);
        }
        String ArrivePayAmount = entity.getArrivePayAmount();
        if (ArrivePayAmount != null) {
            stmt.bindString(6, ArrivePayAmount);
        }
        String InsteadPayAmount = entity.getInsteadPayAmount();
        if (InsteadPayAmount != null) {
            stmt.bindString(7, InsteadPayAmount);
        }
        String huoHao = entity.getHuoHao();
        if (huoHao != null) {
            stmt.bindString(8, huoHao);
        }
        // Primitive fields are bound unconditionally, widened to long. An order built without a
        // Time is stored with 0.
        stmt.bindLong(9, entity.getTime());
        String operateUser = entity.getOperateUser();
        if (operateUser != null) {
            stmt.bindString(10, operateUser);
        }
        // Type and upStatus are widened from int to long; the schema rejects NULL for both, so
        // they are never skipped.
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getUpStatus());
        String signDirection = entity.getSignDirection();
        if (signDirection != null) {
            stmt.bindString(13, signDirection);
        }
        String signPicUrl = entity.getSignPicUrl();
        if (signPicUrl != null) {
            stmt.bindString(14, signPicUrl);
        }
        String deliveryUser = entity.getDeliveryUser();
        if (deliveryUser != null) {
            stmt.bindString(15, deliveryUser);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourierOrder entity) {
        // Mirror of the overload above for the platform SQLiteStatement. Any column change must be
        // made in both, with the same parameter numbers.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String ExpressNo = entity.getExpressNo();
        if (ExpressNo != null) {
            stmt.bindString(2, ExpressNo);
        }
        String ExpressCompanyId = entity.getExpressCompanyId();
        if (ExpressCompanyId != null) {
            stmt.bindString(3, ExpressCompanyId);
        }
        String ExpressName = entity.getExpressName();
        if (ExpressName != null) {
            stmt.bindString(4, ExpressName);
        }
        String ReceiverMobile = entity.getReceiverMobile();
        if (ReceiverMobile != null) {
            stmt.bindString(5, ReceiverMobile);
        }
        String ArrivePayAmount = entity.getArrivePayAmount();
        if (ArrivePayAmount != null) {
            stmt.bindString(6, ArrivePayAmount);
        }
        String InsteadPayAmount = entity.getInsteadPayAmount();
        if (InsteadPayAmount != null) {
            stmt.bindString(7, InsteadPayAmount);
        }
        String huoHao = entity.getHuoHao();
        if (huoHao != null) {
            stmt.bindString(8, huoHao);
        }
        stmt.bindLong(9, entity.getTime());
        String operateUser = entity.getOperateUser();
        if (operateUser != null) {
            stmt.bindString(10, operateUser);
        }
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getUpStatus());
        String signDirection = entity.getSignDirection();
        if (signDirection != null) {
            stmt.bindString(13, signDirection);
        }
        String signPicUrl = entity.getSignPicUrl();
        if (signPicUrl != null) {
            stmt.bindString(14, signPicUrl);
        }
        String deliveryUser = entity.getDeliveryUser();
        if (deliveryUser != null) {
            stmt.bindString(15, deliveryUser);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column so the identity scope can be checked for a cached order before
        // a new entity is built.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CourierOrder readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, nonzero when it follows another
        // table's columns in a join. With offset 3, Time comes from cursor column 11. The
        // primitive columns skip the isNull check because the schema forbids NULL in them.
        CourierOrder entity = new CourierOrder( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ExpressNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ExpressCompanyId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ExpressName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ReceiverMobile
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ArrivePayAmount
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // InsteadPayAmount
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // huoHao
                cursor.getLong(offset + 8), // Time
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // operateUser
                cursor.getInt(offset + 10), // Type
                cursor.getInt(offset + 11), // upStatus
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // signDirection
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // signPicUrl
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // deliveryUser
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CourierOrder entity, int offset) {
        // Overwrites every field of an existing instance from the row, including its id, as when a
        // cached order is refreshed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExpressNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpressCompanyId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpressName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReceiverMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setArrivePayAmount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInsteadPayAmount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHuoHao(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTime(cursor.getLong(offset + 8));
        entity.setOperateUser(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setUpStatus(cursor.getInt(offset + 11));
        entity.setSignDirection(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSignPicUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDeliveryUser(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(CourierOrder entity, long rowId) {
        // The rowid SQLite assigned becomes the entity's id, so the same object can be updated or
        // deleted by key afterwards. The first insert into an empty table gives the entity id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CourierOrder entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourierOrder entity) {
        // An order with a null id counts as unsaved; the data-layer save clears the id so that
        // insert always makes a new row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates of existing rows by key, which the helpers' updateInTx calls use to store
        // new upStatus values.
        return true;
    }
}

/*
 * greenDAO mapping between the ExpressCompany entity and the EXPRESS_COMPANY table, keyed by an
 * autoincrement _id. Ten columns keep one order, from _id at index 0 to CATEGORY at 9. Properties,
 * createTable, both bindValues overloads (as parameters 1 to 10) and both readEntity methods (as
 * cursor offsets) share that order. The two boolean fields are stored as INTEGER 0 or 1 and the
 * float fee as REAL, so every write and read converts them. AbstractDao calls these hooks on
 * insert, update and load.
 */
package com.brirafen.couriers.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brirafen.couriers.db.entity.ExpressCompany;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EXPRESS_COMPANY".
 */
public class ExpressCompanyDao extends AbstractDao<ExpressCompany, Long> {

    public static final String TABLENAME = "EXPRESS_COMPANY";

    /**
     * Properties of entity ExpressCompany.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The field is id while the column is _id; the true flag makes it the primary key that
         * getKey and load use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExpressName = new Property(1, String.class, "ExpressName", false, "EXPRESS_NAME");
        public final static Property ExpressId = new Property(2, String.class, "ExpressId", false, "EXPRESS_ID");
        /**
         * SendFee is a Java float kept in a REAL column. Binding widens it to double and reading
         * narrows it with getFloat, so a fee like 12.5 comes back unchanged.
         */
        public final static Property SendFee = new Property(3, float.class, "SendFee", false, "SEND_FEE");
        public final static Property LogoUrl = new Property(4, String.class, "LogoUrl", false, "LOGO_URL");
        public final static Property BackgroudColor = new Property(5, String.class, "BackgroudColor", false, "BACKGROUD_COLOR");
        public final static Property Letters = new Property(6, String.class, "letters", false, "LETTERS");
        /**
         * SQLite has no boolean type, so IsFaceSheet and IsDocking are stored as INTEGER NOT NULL
         * holding 1 or 0.
         */
        public final static Property IsFaceSheet = new Property(7, boolean.class, "IsFaceSheet", false, "IS_FACE_SHEET");
        public final static Property IsDocking = new Property(8, boolean.class, "IsDocking", false, "IS_DOCKING");
        /**
         * Category is a primitive int, so its column is NOT NULL and always bound.
         */
        public final static Property Category = new Property(9, int.class, "Category", false, "CATEGORY");
    }

    public ExpressCompanyDao(DaoConfig config) {
        super(config);
    }

    public ExpressCompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept; with false creating it again raises an
        // SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL columns match the primitive fields, which always carry a value. The TEXT
        // columns accept NULL for unset Strings.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPRESS_COMPANY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXPRESS_NAME\" TEXT ," + // 1: ExpressName
                "\"EXPRESS_ID\" TEXT ," + // 2: ExpressId
                "\"SEND_FEE\" REAL NOT NULL ," + // 3: SendFee
                "\"LOGO_URL\" TEXT ," + // 4: LogoUrl
                "\"BACKGROUD_COLOR\" TEXT ," + // 5: BackgroudColor
                "\"LETTERS\" TEXT ," + // 6: letters
                "\"IS_FACE_SHEET\" INTEGER NOT NULL ," + // 7: IsFaceSheet
                "\"IS_DOCKING\" INTEGER NOT NULL ," + // 8: IsDocking
                "\"CATEGORY\" INTEGER NOT NULL);"); // 9: Category
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPRESS_COMPANY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpressCompany entity) {
        // Cleared first because the statement is reused; a null String left unbound is written as
        // NULL, not as the previous company's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite assigns the next autoincrement value; a set
        // id targets that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String ExpressName = entity.getExpressName();
        if (ExpressName != null) {
            stmt.bindString(2, ExpressName);
        }
        String ExpressId = entity.getExpressId();
        if (ExpressId != null) {
            stmt.bindString(3, ExpressId);
        }
        // Widened from float to double for binding; the NOT NULL column always receives a value,
        // 0.0 for an unset fee.
        stmt.bindDouble(4, entity.getSendFee());
        String LogoUrl = entity.getLogoUrl();
        if (LogoUrl != null) {
            stmt.bindString(5, LogoUrl);
        }
        String BackgroudColor = entity.getBackgroudColor();
        if (BackgroudColor != null) {
            stmt.bindString(6, BackgroudColor);
        }
        String letters = entity.getLetters();
        if (letters != null) {
            stmt.bindString(7, letters);
        }
        // true becomes 1 and false becomes 0. readEntity maps any nonzero value back to true, so a
        // stored 2 would also read as true.
        stmt.bindLong(8, entity.getIsFaceSheet() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsDocking() ? 1L: 0L);
        // Category is widened from int to long and bound without a null check.
        stmt.bindLong(10, entity.getCategory());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpressCompany entity) {
        // Mirror of the overload above for the platform SQLiteStatement. Column changes must be
        // made in both, with the same parameter numbers.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String ExpressName = entity.getExpressName();
        if (ExpressName != null) {
            stmt.bindString(2, ExpressName);
        }
        String ExpressId = entity.getExpressId();
        if (ExpressId != null) {
            stmt.bindString(3, ExpressId);
        }
        stmt.bindDouble(4, entity.getSendFee());
        String LogoUrl = entity.getLogoUrl();
        if (LogoUrl != null) {
            stmt.bindString(5, LogoUrl);
        }
        String BackgroudColor = entity.getBackgroudColor();
        if (BackgroudColor != null) {
            stmt.bindString(6, BackgroudColor);
        }
        String letters = entity.getLetters();
        if (letters != null) {
            stmt.bindString(7, letters);
        }
        stmt.bindLong(8, entity.getIsFaceSheet() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsDocking() ? 1L: 0L);
        stmt.bindLong(10, entity.getCategory());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column so the identity scope can be checked before a new entity is
        // built.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ExpressCompany readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, nonzero when it follows another
        // table's columns in a join. With offset 2, SendFee comes from cursor column 5. The flags
        // are rebuilt from getShort(...) != 0, so 1 gives true and 0 gives false.
        ExpressCompany entity = new ExpressCompany( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ExpressName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ExpressId
                cursor.getFloat(offset + 3), // SendFee
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // LogoUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BackgroudColor
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // letters
                cursor.getShort(offset + 7) != 0, // IsFaceSheet
                cursor.getShort(offset + 8) != 0, // IsDocking
                cursor.getInt(offset + 9) // Category
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExpressCompany entity, int offset) {
        // Overwrites every field of an existing instance, id included, as when a cached company is
        // refreshed from its row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExpressName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpressId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendFee(cursor.getFloat(offset + 3));
        entity.setLogoUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBackgroudColor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLetters(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // The same nonzero test as in the constructor path, so both read paths agree on the flag
        // values.
        entity.setIsFaceSheet(cursor.getShort(offset + 7) != 0);
        entity.setIsDocking(cursor.getShort(offset + 8) != 0);
        entity.setCategory(cursor.getInt(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(ExpressCompany entity, long rowId) {
        // The rowid assigned by SQLite becomes the entity's id, so the inserted object can be
        // updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExpressCompany entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            // A null entity yields a null key instead of throwing.
            return null;
        }
    }

    @Override
    public boolean hasKey(ExpressCompany entity) {
        // A company with a null id counts as unsaved, and inserting it produces a new row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows existing rows to be updated in place by their _id key.
        return true;
    }
}

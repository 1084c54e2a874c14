/*
 * greenDAO mapping between the Areas entity and the AREAS table, keyed by a text ID. Columns are
 * handled by position: index 0 is ID, 1 is NAME and 2 is CITY_ID. That order holds in Properties,
 * in bindValues (as 1-based parameters) and in readEntity (as cursor offsets). AbstractDao calls
 * these hooks on insert, update and load. _QueryCitys_Area serves Citys.getArea with every area
 * whose CITY_ID matches.
 */
package com.brirafen.couriers.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import java.util.List;

import com.brirafen.couriers.db.entity.Areas;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "AREAS".
 */
public class AreasDao extends AbstractDao<Areas, String> {

    public static final String TABLENAME = "AREAS";

    /**
     * Properties of entity Areas.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes Id the primary key, so getKey, hasKey and load work on this text
         * value.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property CityId = new Property(2, String.class, "CityId", false, "CITY_ID");
    }

    /**
     * Built once on first use and shared across threads; each caller runs a thread-local copy.
     */
    private Query<Areas> citys_AreaQuery;

    public AreasDao(DaoConfig config) {
        super(config);
    }

    public AreasDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone, so the call can run on every
        // open.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AREAS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"NAME\" TEXT ," + // 1: Name
                "\"CITY_ID\" TEXT);"); // 2: CityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREAS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Areas entity) {
        // The statement is reused, so bindings are cleared first. A null field is then left
        // unbound and written as NULL, not as the previous entity's value.
        stmt.clearBindings();
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        String CityId = entity.getCityId();
        if (CityId != null) {
            stmt.bindString(3, CityId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Areas entity) {
        // Same binding for the platform SQLiteStatement. Both overloads must keep the same
        // parameter order.
        stmt.clearBindings();
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        String CityId = entity.getCityId();
        if (CityId != null) {
            stmt.bindString(3, CityId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, which is nonzero when the row
        // is read after another table's columns in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Areas readEntity(Cursor cursor, int offset) {
        Areas entity = new Areas( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // CityId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Areas entity, int offset) {
        // Overwrites the fields of an existing instance, as when a cached entity is refreshed from
        // its row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(Areas entity, long rowId) {
        // The key is the entity's own Id, and the SQLite rowid is ignored. An area inserted with a
        // null Id breaks the NOT NULL constraint on ID.
        return entity.getId();
    }

    @Override
    public String getKey(Areas entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Areas entity) {
        // An area counts as keyed as soon as its Id is set; insert never supplies one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "Area" to-many relationship of Citys. */
    public List<Areas> _QueryCitys_Area(String cityId) {
        // Locking on the DAO keeps two threads from building and storing the shared query at the
        // same time.
        synchronized (this) {
            if (citys_AreaQuery == null) {
                QueryBuilder<Areas> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; each call sets the real city id below.
                queryBuilder.where(Properties.CityId.eq(null));
                citys_AreaQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setParameter cannot change a query
        // that another thread is running. With cityId "C1" the list holds every area whose CITY_ID
        // is "C1", or is empty if there are none.
        Query<Areas> query = citys_AreaQuery.forCurrentThread();
        query.setParameter(0, cityId);
        return query.list();
    }
}

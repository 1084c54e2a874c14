/*
 * greenDAO mapping between the Citys entity and the CITYS table, keyed by a text ID. Columns
 * follow one order everywhere: ID at index 0, NAME at 1, PROVINCE_ID at 2. AbstractDao calls these
 * hooks on insert, update and load. attachEntity passes the session into each loaded or inserted
 * city so that its getArea can reach AreasDao. _QueryProvince_City returns all cities with a given
 * PROVINCE_ID.
 */
package com.brirafen.couriers.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import java.util.List;

import com.brirafen.couriers.db.entity.Citys;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "CITYS".
 */
public class CitysDao extends AbstractDao<Citys, String> {

    public static final String TABLENAME = "CITYS";

    /**
     * Properties of entity Citys.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property ProvinceId = new Property(2, String.class, "ProvinceId", false, "PROVINCE_ID");
    }

    /**
     * Handed to every attached Citys. It stays null when the DAO is built with the one-argument
     * constructor, and a city's getArea then throws.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use and shared; callers run thread-local copies of it.
     */
    private Query<Citys> province_CityQuery;

    public CitysDao(DaoConfig config) {
        super(config);
    }

    public CitysDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Keeping the session lets attachEntity pass it on, which is what lets cities resolve
        // their areas lazily.
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITYS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "\"NAME\" TEXT ," + // 1: Name
                "\"PROVINCE_ID\" TEXT);"); // 2: ProvinceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITYS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Citys entity) {
        // Cleared first because the statement is reused between entities; a null field stays
        // unbound and so is stored as NULL.
        stmt.clearBindings();
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        String ProvinceId = entity.getProvinceId();
        if (ProvinceId != null) {
            stmt.bindString(3, ProvinceId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Citys entity) {
        // Same binding for the platform SQLiteStatement; keep it in step with the overload above.
        stmt.clearBindings();
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        String ProvinceId = entity.getProvinceId();
        if (ProvinceId != null) {
            stmt.bindString(3, ProvinceId);
        }
    }

    @Override
    protected final void attachEntity(Citys entity) {
        // The base class registers the entity with the identity scope first. The session is then
        // set so that a later getArea can query AreasDao.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor, nonzero when the row
        // follows other columns in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Citys readEntity(Cursor cursor, int offset) {
        Citys entity = new Citys( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // ProvinceId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Citys entity, int offset) {
        // Refills an existing instance in place, as when a cached city is refreshed from its row.
        // Its cached area list is left unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProvinceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(Citys entity, long rowId) {
        // The key is the city's own Id, and the rowid is ignored. Id must be set before insert
        // because ID is NOT NULL.
        return entity.getId();
    }

    @Override
    public String getKey(Citys entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Citys entity) {
        // A city counts as keyed once its Id is set; nothing here generates one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "City" to-many relationship of Province. */
    public List<Citys> _QueryProvince_City(String provinceId) {
        // Locking on the DAO keeps two threads from each building and storing the shared query.
        synchronized (this) {
            if (province_CityQuery == null) {
                QueryBuilder<Citys> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real province id is filled in on each
                // call.
                queryBuilder.where(Properties.ProvinceId.eq(null));
                province_CityQuery = queryBuilder.build();
            }
        }
        // The thread-local copy lets threads set different parameters without touching each other.
        // With provinceId "P1" the result holds every city whose PROVINCE_ID is "P1", or is empty.
        Query<Citys> query = province_CityQuery.forCurrentThread();
        query.setParameter(0, provinceId);
        return query.list();
    }
}

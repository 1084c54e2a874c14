/*
 * Maps UserInfo objects to rows of the USER_INFO table and back, keyed by the text AccountId.
 * Properties gives each of the 27 fields an ordinal and a column name, and createTable lays the
 * columns out in that same order. The two bindValues methods write each field into the 1-based
 * statement parameter at its ordinal plus one. The readEntity and readKey methods read cursor
 * columns at offset plus ordinal. All of these rely on the same column order, so adding or moving
 * a field means changing every one of them together.
 */
package com.brirafen.couriers.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brirafen.couriers.db.entity.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    /**
     * Kept equal to the name createTable quotes, so code that refers to the table through this
     * constant reaches the same table.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, used as the cursor column index and, plus one, as the
         * bind parameter; true marks AccountId as the primary key, and the last argument is the
         * SQL column name.
         */
        public final static Property AccountId = new Property(0, String.class, "AccountId", true, "ACCOUNT_ID");
        public final static Property AccountMobile = new Property(1, String.class, "AccountMobile", false, "ACCOUNT_MOBILE");
        public final static Property AccountName = new Property(2, String.class, "AccountName", false, "ACCOUNT_NAME");
        public final static Property IDCardRealName = new Property(3, String.class, "IDCardRealName", false, "IDCARD_REAL_NAME");
        public final static Property AccountStatus = new Property(4, String.class, "AccountStatus", false, "ACCOUNT_STATUS");
        /**
         * Only this property's name starts lower-case; its column is still PASSWORD, like the
         * rest.
         */
        public final static Property Password = new Property(5, String.class, "password", false, "PASSWORD");
        public final static Property BelongCompanyName = new Property(6, String.class, "BelongCompanyName", false, "BELONG_COMPANY_NAME");
        /**
         * One of four primitive properties, with ordinals 7, 10, 17 and 19; these are bound and
         * read without null checks.
         */
        public final static Property BelongCompanyId = new Property(7, int.class, "BelongCompanyId", false, "BELONG_COMPANY_ID");
        public final static Property BelongDepartmentName = new Property(8, String.class, "BelongDepartmentName", false, "BELONG_DEPARTMENT_NAME");
        public final static Property Funds = new Property(9, String.class, "Funds", false, "FUNDS");
        /**
         * FundRate is the only double property and is stored in a REAL column.
         */
        public final static Property FundRate = new Property(10, double.class, "FundRate", false, "FUND_RATE");
        public final static Property Email = new Property(11, String.class, "Email", false, "EMAIL");
        public final static Property Categoryview = new Property(12, String.class, "Categoryview", false, "CATEGORYVIEW");
        public final static Property MainUser = new Property(13, String.class, "MainUser", false, "MAIN_USER");
        public final static Property Gender = new Property(14, String.class, "Gender", false, "GENDER");
        public final static Property HeadImg = new Property(15, String.class, "HeadImg", false, "HEAD_IMG");
        public final static Property AccountTypeName = new Property(16, String.class, "AccountTypeName", false, "ACCOUNT_TYPE_NAME");
        public final static Property AccountType = new Property(17, int.class, "AccountType", false, "ACCOUNT_TYPE");
        public final static Property ExpressName = new Property(18, String.class, "ExpressName", false, "EXPRESS_NAME");
        public final static Property ExpressId = new Property(19, int.class, "ExpressId", false, "EXPRESS_ID");
        public final static Property StationDetail = new Property(20, String.class, "StationDetail", false, "STATION_DETAIL");
        public final static Property Token = new Property(21, String.class, "Token", false, "TOKEN");
        public final static Property TokenExpireTime = new Property(22, String.class, "TokenExpireTime", false, "TOKEN_EXPIRE_TIME");
        public final static Property TenantId = new Property(23, String.class, "TenantId", false, "TENANT_ID");
        public final static Property ProvinceName = new Property(24, String.class, "ProvinceName", false, "PROVINCE_NAME");
        public final static Property CityName = new Property(25, String.class, "CityName", false, "CITY_NAME");
        public final static Property AreaName = new Property(26, String.class, "AreaName", false, "AREA_NAME");
    }


    /**
     * Built by DaoSession with that session's config copy, which carries the identity scope this
     * DAO uses.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has USER_INFO leaves the table as it is instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here matches the Properties ordinals. The int and double fields are NOT
        // NULL because their Java types cannot hold null. ACCOUNT_ID is a TEXT primary key, so
        // rows are keyed by the account id string rather than a generated number.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"ACCOUNT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: AccountId
                "\"ACCOUNT_MOBILE\" TEXT," + // 1: AccountMobile
                "\"ACCOUNT_NAME\" TEXT," + // 2: AccountName
                "\"IDCARD_REAL_NAME\" TEXT," + // 3: IDCardRealName
                "\"ACCOUNT_STATUS\" TEXT," + // 4: AccountStatus
                "\"PASSWORD\" TEXT," + // 5: password
                "\"BELONG_COMPANY_NAME\" TEXT," + // 6: BelongCompanyName
                "\"BELONG_COMPANY_ID\" INTEGER NOT NULL ," + // 7: BelongCompanyId
                "\"BELONG_DEPARTMENT_NAME\" TEXT," + // 8: BelongDepartmentName
                "\"FUNDS\" TEXT," + // 9: Funds
                "\"FUND_RATE\" REAL NOT NULL ," + // 10: FundRate
                "\"EMAIL\" TEXT," + // 11: Email
                "\"CATEGORYVIEW\" TEXT," + // 12: Categoryview
                "\"MAIN_USER\" TEXT," + // 13: MainUser
                "\"GENDER\" TEXT," + // 14: Gender
                "\"HEAD_IMG\" TEXT," + // 15: HeadImg
                "\"ACCOUNT_TYPE_NAME\" TEXT," + // 16: AccountTypeName
                "\"ACCOUNT_TYPE\" INTEGER NOT NULL ," + // 17: AccountType
                "\"EXPRESS_NAME\" TEXT," + // 18: ExpressName
                "\"EXPRESS_ID\" INTEGER NOT NULL ," + // 19: ExpressId
                "\"STATION_DETAIL\" TEXT," + // 20: StationDetail
                "\"TOKEN\" TEXT," + // 21: Token
                "\"TOKEN_EXPIRE_TIME\" TEXT," + // 22: TokenExpireTime
                "\"TENANT_ID\" TEXT," + // 23: TenantId
                "\"PROVINCE_NAME\" TEXT," + // 24: ProvinceName
                "\"CITY_NAME\" TEXT," + // 25: CityName
                "\"AREA_NAME\" TEXT);"); // 26: AreaName
    }

    /**
     * Fills an insert or update statement from one entity, with parameter n holding the property
     * of ordinal n-1. This overload serves greenDAO's Database wrapper, and the SQLiteStatement
     * overload below repeats it for the raw Android statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // A statement may be reused for many entities; clearing first makes every parameter NULL,
        // so a skipped null field stores NULL instead of the previous entity's value. For example,
        // after binding a user with an email, binding a user whose email is null still leaves
        // parameter 12 NULL.
        stmt.clearBindings();

        // A null AccountId is left unbound, so the insert sends NULL into the NOT NULL primary key
        // column and the statement fails.
        String AccountId = entity.getAccountId();
        if (AccountId != null) {
            stmt.bindString(1, AccountId);
        }

        // Each nullable string follows the same pattern: it is bound at ordinal + 1 when present
        // and left NULL by clearBindings otherwise.
        String AccountMobile = entity.getAccountMobile();
        if (AccountMobile != null) {
            stmt.bindString(2, AccountMobile);
        }

        String AccountName = entity.getAccountName();
        if (AccountName != null) {
            stmt.bindString(3, AccountName);
        }

        String IDCardRealName = entity.getIDCardRealName();
        if (IDCardRealName != null) {
            stmt.bindString(4, IDCardRealName);
        }

        String AccountStatus = entity.getAccountStatus();
        if (AccountStatus != null) {
            stmt.bindString(5, AccountStatus);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }

        String BelongCompanyName = entity.getBelongCompanyName();
        if (BelongCompanyName != null) {
            stmt.bindString(7, BelongCompanyName);
        }
        // Primitive fields are bound unconditionally since an int has no null; an unset field is
        // written as 0.
        stmt.bindLong(8, entity.getBelongCompanyId());

        String BelongDepartmentName = entity.getBelongDepartmentName();
        if (BelongDepartmentName != null) {
            stmt.bindString(9, BelongDepartmentName);
        }

        String Funds = entity.getFunds();
        if (Funds != null) {
            stmt.bindString(10, Funds);
        }
        // bindDouble keeps FundRate as a floating value, matching the REAL column.
        stmt.bindDouble(11, entity.getFundRate());

        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(12, Email);
        }

        String Categoryview = entity.getCategoryview();
        if (Categoryview != null) {
            stmt.bindString(13, Categoryview);
        }

        String MainUser = entity.getMainUser();
        if (MainUser != null) {
            stmt.bindString(14, MainUser);
        }

        String Gender = entity.getGender();
        if (Gender != null) {
            stmt.bindString(15, Gender);
        }

        String HeadImg = entity.getHeadImg();
        if (HeadImg != null) {
            stmt.bindString(16, HeadImg);
        }

        String AccountTypeName = entity.getAccountTypeName();
        if (AccountTypeName != null) {
            stmt.bindString(17, AccountTypeName);
        }
        // Parameter 18 is the AccountType int (ordinal 17); the AccountTypeName string just before
        // it uses parameter 17.
        stmt.bindLong(18, entity.getAccountType());

        String ExpressName = entity.getExpressName();
        if (ExpressName != null) {
            stmt.bindString(19, ExpressName);
        }
        // ExpressId goes to parameter 20 even when the ExpressName string at 19 was left NULL.
        stmt.bindLong(20, entity.getExpressId());

        String StationDetail = entity.getStationDetail();
        if (StationDetail != null) {
            stmt.bindString(21, StationDetail);
        }

        String Token = entity.getToken();
        if (Token != null) {
            stmt.bindString(22, Token);
        }

        String TokenExpireTime = entity.getTokenExpireTime();
        if (TokenExpireTime != null) {
            stmt.bindString(23, TokenExpireTime);
        }

        String TenantId = entity.getTenantId();
        if (TenantId != null) {
            stmt.bindString(24, TenantId);
        }

        String ProvinceName = entity.getProvinceName();
        if (ProvinceName != null) {
            stmt.bindString(25, ProvinceName);
        }

        String CityName = entity.getCityName();
        if (CityName != null) {
            stmt.bindString(26, CityName);
        }

        String AreaName = entity.getAreaName();
        if (AreaName != null) {
            // AreaName, ordinal 26, fills the last parameter, 27.
            stmt.bindString(27, AreaName);
        }
    }

    /**
     * Android SQLiteStatement variant; its parameter numbers and null handling must match the
     * DatabaseStatement version line for line.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Clears old bindings for the same reason as the other overload: skipped null fields must
        // end up NULL.
        stmt.clearBindings();

        String AccountId = entity.getAccountId();
        if (AccountId != null) {
            stmt.bindString(1, AccountId);
        }

        String AccountMobile = entity.getAccountMobile();
        if (AccountMobile != null) {
            stmt.bindString(2, AccountMobile);
        }

        String AccountName = entity.getAccountName();
        if (AccountName != null) {
            stmt.bindString(3, AccountName);
        }

        String IDCardRealName = entity.getIDCardRealName();
        if (IDCardRealName != null) {
            stmt.bindString(4, IDCardRealName);
        }

        String AccountStatus = entity.getAccountStatus();
        if (AccountStatus != null) {
            stmt.bindString(5, AccountStatus);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }

        String BelongCompanyName = entity.getBelongCompanyName();
        if (BelongCompanyName != null) {
            stmt.bindString(7, BelongCompanyName);
        }
        // Like the other primitives, BelongCompanyId is written even when it is 0.
        stmt.bindLong(8, entity.getBelongCompanyId());

        String BelongDepartmentName = entity.getBelongDepartmentName();
        if (BelongDepartmentName != null) {
            stmt.bindString(9, BelongDepartmentName);
        }

        String Funds = entity.getFunds();
        if (Funds != null) {
            stmt.bindString(10, Funds);
        }
        stmt.bindDouble(11, entity.getFundRate());

        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(12, Email);
        }

        String Categoryview = entity.getCategoryview();
        if (Categoryview != null) {
            stmt.bindString(13, Categoryview);
        }

        String MainUser = entity.getMainUser();
        if (MainUser != null) {
            stmt.bindString(14, MainUser);
        }

        String Gender = entity.getGender();
        if (Gender != null) {
            stmt.bindString(15, Gender);
        }

        String HeadImg = entity.getHeadImg();
        if (HeadImg != null) {
            stmt.bindString(16, HeadImg);
        }

        String AccountTypeName = entity.getAccountTypeName();
        if (AccountTypeName != null) {
            stmt.bindString(17, AccountTypeName);
        }
        stmt.bindLong(18, entity.getAccountType());

        String ExpressName = entity.getExpressName();
        if (ExpressName != null) {
            stmt.bindString(19, ExpressName);
        }
        stmt.bindLong(20, entity.getExpressId());

        String StationDetail = entity.getStationDetail();
        if (StationDetail != null) {
            stmt.bindString(21, StationDetail);
        }

        String Token = entity.getToken();
        if (Token != null) {
            stmt.bindString(22, Token);
        }

        String TokenExpireTime = entity.getTokenExpireTime();
        if (TokenExpireTime != null) {
            stmt.bindString(23, TokenExpireTime);
        }

        String TenantId = entity.getTenantId();
        if (TenantId != null) {
            stmt.bindString(24, TenantId);
        }

        String ProvinceName = entity.getProvinceName();
        if (ProvinceName != null) {
            stmt.bindString(25, ProvinceName);
        }

        String CityName = entity.getCityName();
        if (CityName != null) {
            stmt.bindString(26, CityName);
        }

        String AreaName = entity.getAreaName();
        if (AreaName != null) {
            stmt.bindString(27, AreaName);
        }
    }

    /**
     * The key is the caller-supplied AccountId, not the SQLite row id, so rowId is ignored and the
     * entity's own id is returned; an entity inserted with account id "A1" at row id 5 stays keyed
     * "A1".
     */
    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        return entity.getAccountId();
    }

    /**
     * Returns null for a null entity instead of throwing; otherwise it returns the AccountId,
     * which may itself be null.
     */
    @Override
    public String getKey(UserInfo entity) {
        if (entity != null) {
            return entity.getAccountId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads the entity without a null check, so callers must pass a non-null
     * entity; it returns true only when AccountId is set.
     */
    @Override
    public boolean hasKey(UserInfo entity) {
        return entity.getAccountId() != null;
    }

    /**
     * Declares UserInfo rows as updatable through this DAO; the entity has a setter for every
     * field, which the in-place readEntity below uses.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new UserInfo from one cursor row, reading column offset + ordinal for each field.
     * The offset lets the row hold other tables' columns first: with offset 5, AccountId comes
     * from column 5 and AreaName from column 31. Arguments follow ordinal order, so they must
     * match the UserInfo constructor's parameter order.
     */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Nullable text columns are tested with isNull so that SQL NULL becomes Java null; the int
        // and double columns are read directly because createTable declares them NOT NULL.
        UserInfo entity = new UserInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // AccountId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // AccountMobile
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // AccountName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // IDCardRealName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AccountStatus
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // password
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // BelongCompanyName
                cursor.getInt(offset + 7), // BelongCompanyId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // BelongDepartmentName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Funds
                cursor.getDouble(offset + 10), // FundRate
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Email
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Categoryview
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // MainUser
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Gender
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // HeadImg
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // AccountTypeName
                cursor.getInt(offset + 17), // AccountType
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ExpressName
                cursor.getInt(offset + 19), // ExpressId
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // StationDetail
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Token
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // TokenExpireTime
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // TenantId
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // ProvinceName
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // CityName
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // AreaName
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row at offset, including the AccountId
     * key, using the same column positions as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setAccountId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccountMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIDCardRealName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccountStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBelongCompanyName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Primitive setters take the raw cursor value with no null test, relying on the NOT NULL
        // columns.
        entity.setBelongCompanyId(cursor.getInt(offset + 7));
        entity.setBelongDepartmentName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFunds(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFundRate(cursor.getDouble(offset + 10));
        entity.setEmail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCategoryview(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMainUser(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGender(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHeadImg(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAccountTypeName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAccountType(cursor.getInt(offset + 17));
        entity.setExpressName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setExpressId(cursor.getInt(offset + 19));
        entity.setStationDetail(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setToken(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTokenExpireTime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTenantId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setProvinceName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCityName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // AreaName at offset + 26 is the last column read, so a row for this DAO spans 27 columns
        // starting at offset.
        entity.setAreaName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
    }

    /**
     * Reads only the key column at offset + 0, which lets the base class get the AccountId without
     * reading the other 26 columns; a NULL there gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

}

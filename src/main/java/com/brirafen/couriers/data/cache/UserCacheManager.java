/*
 * Keeps at most one user row: saving deletes any earlier user first, and loading reads the first
 * row. The user's station lives in a separate table and is attached when a user is loaded.
 */
package com.brirafen.couriers.data.cache;

import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.greendao.UserInfoDao;

import java.util.List;

/**
 * Keeps the logged-in user in the local database (greenDAO's UserInfoDao), so the app can sign in
 * again on its next start; the user's station is kept beside it by StationCacheManager.
 */
public class UserCacheManager {

    private static UserInfoDao dao() {
        return DaoManager.getSession().getUserInfoDao();
    }

    /** The stored user, with its station, or null when nobody is logged in. */
    public static UserInfo getUserInfo() {
        List<UserInfo> users = dao().queryBuilder().limit(1).list();
        if (users.isEmpty()) {
            return null;
        }
        UserInfo user = users.get(0);
        // When the loaded user has no station, the one stored by StationCacheManager is attached;
        // it can still be null if none is stored.
        if (user.getStationFirst() == null) {
            user.setStationFirst(StationCacheManager.getStation());
        }
        return user;
    }

    /** Replaces the stored user by this one. */
    public static void saveUserInfo(UserInfo userInfo) {
        // A null user, or one without an account id, is ignored and leaves the stored user
        // untouched.
        if (userInfo == null || userInfo.getAccountId() == null) {
            return;
        }
        dao().deleteAll();
        dao().insertOrReplace(userInfo);
    }

    /** Forgets the stored user. */
    public static void clear() {
        dao().deleteAll();
    }
}

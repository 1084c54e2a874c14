/*
 * Keeps at most one station row: save empties the table before inserting, and getStation reads
 * back the first row, or null when there is none.
 */
package com.brirafen.couriers.data.cache;

import com.brirafen.couriers.db.entity.SiteInfo;
import com.brirafen.couriers.greendao.SiteInfoDao;

import java.util.List;

/**
 * Keeps the station of the logged-in user in the local database.
 */
public class StationCacheManager {

    private static SiteInfoDao dao() {
        return DaoManager.getSession().getSiteInfoDao();
    }

    public static void save(SiteInfo station) {
        dao().deleteAll();
        // A null station leaves the table empty, just as clear does.
        if (station != null) {
            // Clearing the id lets the database assign a fresh key, so a station that arrives with
            // an id still inserts cleanly. The caller's object is changed.
            station.setId(null);
            dao().insert(station);
        }
    }

    public static SiteInfo getStation() {
        List<SiteInfo> stations = dao().queryBuilder().limit(1).list();
        return stations.isEmpty() ? null : stations.get(0);
    }

    public static void clear() {
        dao().deleteAll();
    }
}

/*
 * Provides static helpers that store and read the region tables through the shared DaoManager
 * session. Each save writes its whole list in one transaction with insertOrReplace, so a row whose
 * key already exists is overwritten rather than duplicated.
 */
package com.brirafen.couriers.data.cache;

import com.brirafen.couriers.db.entity.Areas;
import com.brirafen.couriers.db.entity.Citys;
import com.brirafen.couriers.db.entity.Province;

import java.util.List;

/**
 * Provinces, cities and areas kept in the local database; a province's cities and a city's areas
 * are read back through their to-many relations.
 */
public class AreaCacheStore {

    /**
     * Empties areas, then cities, then provinces, each with its own call rather than in one
     * transaction.
     */
    public static void clearAll() {
        DaoManager.getSession().getAreasDao().deleteAll();
        DaoManager.getSession().getCitysDao().deleteAll();
        DaoManager.getSession().getProvinceDao().deleteAll();
    }

    public static void saveProvinces(List<Province> provinces) {
        DaoManager.getSession().getProvinceDao().insertOrReplaceInTx(provinces);
    }

    public static void saveCities(List<Citys> cities) {
        DaoManager.getSession().getCitysDao().insertOrReplaceInTx(cities);
    }

    public static void saveAreas(List<Areas> areas) {
        DaoManager.getSession().getAreasDao().insertOrReplaceInTx(areas);
    }

    /**
     * Returns every stored province, or an empty list when none were saved.
     */
    public static List<Province> getProvinces() {
        return DaoManager.getSession().getProvinceDao().loadAll();
    }
}

/*
 * Entity for one CITYS row, with a to-many list of the Areas whose CityId equals this city's Id.
 * CitysDao attaches the entity through __setDaoSession. After that, getArea loads the list from
 * AreasDao on first use and caches it until resetArea clears it.
 */
package com.brirafen.couriers.db.entity;

import com.brirafen.couriers.greendao.AreasDao;
import com.brirafen.couriers.greendao.CitysDao;
import com.brirafen.couriers.greendao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A city of a province; its areas come with it from the server, or from AreasDao once stored.
 */
public class Citys {
    private String Id;
    private String Name;
    private String ProvinceId;
    private List<Areas> Area;
    /**
     * Transient so that serializers skip it; only __setDaoSession sets it.
     */
    private transient DaoSession daoSession;

    private transient CitysDao myDao;

    public Citys(String Id, String Name, String ProvinceId) {
        this.Id = Id;
        this.Name = Name;
        this.ProvinceId = ProvinceId;
    }

    public Citys() {
    }

    public String getId() {
        return this.Id;
    }

    public String getName() {
        return this.Name;
    }

    public String getProvinceId() {
        return this.ProvinceId;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setProvinceId(String ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public List<Areas> getArea() {
        // A null list on an entity that was never attached throws. The query runs outside the
        // lock, and the second null check keeps whichever result was stored first if two threads
        // load at once.
        if (Area == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AreasDao targetDao = daoSession.getAreasDao();
            List<Areas> areaNew = targetDao._QueryCitys_Area(Id);
            synchronized (this) {
                if (Area == null) {
                    Area = areaNew;
                }
            }
        }
        return Area;
    }

    /**
     * The next getArea runs the query again, for example after areas for this city have been
     * inserted.
     */
    public synchronized void resetArea() {
        Area = null;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCitysDao() : null;
    }
}

/*
 * Represents a province, keyed by a String Id with a Name, as a greenDAO entity whose list of
 * Citys is loaded lazily through a DaoSession. The session arrives through __setDaoSession, which
 * also fetches the ProvinceDao; until then getCity, delete, refresh and update all throw
 * DaoException. getCity queries the Citys for this Id once and caches the list until resetCity
 * clears it.
 */
package com.brirafen.couriers.db.entity;

import com.brirafen.couriers.greendao.CitysDao;
import com.brirafen.couriers.greendao.DaoSession;
import com.brirafen.couriers.greendao.ProvinceDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Province {
    private String Id;
    private String Name;
    /**
     * Cached to-many list with no setter; null means not loaded yet or cleared by resetCity.
     */
    private List<Citys> City;
    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient ProvinceDao myDao;

    public Province(String Id,String Name){
        this.Id=Id;
        this.Name=Name;
    }

    public Province(){

    }

    public String getId() {
        return this.Id;
    }

    public String getName() {
        return this.Name;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
     public List<Citys> getCity() {
        if (City == null) {
            // Copies the field into a local so the null check and the DAO lookup use the same
            // session even if __setDaoSession runs at the same time.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CitysDao targetDao = daoSession.getCitysDao();
            // The query runs outside the lock, so two threads may both query; the second null
            // check keeps whichever list was stored first, and both callers then return that one.
            List<Citys> cityNew = targetDao._QueryProvince_City(Id);
            synchronized (this) {
                if (City == null) {
                    City = cityNew;
                }
            }
        }
        return City;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetCity() {
        City = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both fields become null and every later relation or
        // DAO call throws until a session is set again.
        myDao = daoSession != null ? daoSession.getProvinceDao() : null;
    }
}

/*
 * Gives one unit of work its own DAO for each of the seven entity types, all over a shared
 * database. The constructor takes the per-DAO configs a DaoMaster registered and copies each one.
 * It gives each copy an identity scope of the requested type, builds the DAO on that copy, and
 * registers the DAO under its entity class so the base session's generic methods can find it. The
 * getters hand out those same DAO objects for the life of the session.
 */
package com.brirafen.couriers.greendao;

import com.brirafen.couriers.db.entity.Areas;
import com.brirafen.couriers.db.entity.Citys;
import com.brirafen.couriers.db.entity.CourierOrder;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.db.entity.Province;
import com.brirafen.couriers.db.entity.SiteInfo;
import com.brirafen.couriers.db.entity.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each holds this session's identity scope, so
     * cached entities are not shared between sessions.
     */
    private final DaoConfig areasConfig;
    private final DaoConfig citysConfig;
    private final DaoConfig courierOrderConfig;
    private final DaoConfig expressCompanyConfig;
    private final DaoConfig provinceConfig;
    private final DaoConfig siteInfoConfig;
    private final DaoConfig userInfoConfig;

    private final AreasDao areasDao;
    private final CitysDao citysDao;
    private final CourierOrderDao courierOrderDao;
    private final ExpressCompanyDao expressCompanyDao;
    private final ProvinceDao provinceDao;
    private final SiteInfoDao siteInfoDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope puts the scope on this session's copy and leaves the
        // master's config untouched for later sessions; if DaoMaster had not registered AreasDao,
        // get would return null and calling clone on it would throw a NullPointerException.
        areasConfig = daoConfigMap.get(AreasDao.class).clone();
        areasConfig.initIdentityScope(type);

        citysConfig = daoConfigMap.get(CitysDao.class).clone();
        citysConfig.initIdentityScope(type);

        courierOrderConfig = daoConfigMap.get(CourierOrderDao.class).clone();
        courierOrderConfig.initIdentityScope(type);

        expressCompanyConfig = daoConfigMap.get(ExpressCompanyDao.class).clone();
        expressCompanyConfig.initIdentityScope(type);

        provinceConfig = daoConfigMap.get(ProvinceDao.class).clone();
        provinceConfig.initIdentityScope(type);

        siteInfoConfig = daoConfigMap.get(SiteInfoDao.class).clone();
        siteInfoConfig.initIdentityScope(type);

        userInfoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoConfig.initIdentityScope(type);

        // Each DAO takes its own config copy plus this session as its owner, so its cache is the
        // one set up just above.
        areasDao = new AreasDao(areasConfig, this);
        citysDao = new CitysDao(citysConfig, this);
        courierOrderDao = new CourierOrderDao(courierOrderConfig, this);
        expressCompanyDao = new ExpressCompanyDao(expressCompanyConfig, this);
        provinceDao = new ProvinceDao(provinceConfig, this);
        siteInfoDao = new SiteInfoDao(siteInfoConfig, this);
        userInfoDao = new UserInfoDao(userInfoConfig, this);

        // Registering by entity class lets the base session's generic insert, load and delete
        // calls pick the matching DAO from the entity's type.
        registerDao(Areas.class, areasDao);
        registerDao(Citys.class, citysDao);
        registerDao(CourierOrder.class, courierOrderDao);
        registerDao(ExpressCompany.class, expressCompanyDao);
        registerDao(Province.class, provinceDao);
        registerDao(SiteInfo.class, siteInfoDao);
        registerDao(UserInfo.class, userInfoDao);
    }

    /**
     * Returns the one AreasDao created in the constructor; every call within this session gets the
     * same instance, and the getters below work the same way.
     */
    public AreasDao getAreasDao() {
        return areasDao;
    }

    public CitysDao getCitysDao() {
        return citysDao;
    }

    public CourierOrderDao getCourierOrderDao() {
        return courierOrderDao;
    }

    public ExpressCompanyDao getExpressCompanyDao() {
        return expressCompanyDao;
    }

    public ProvinceDao getProvinceDao() {
        return provinceDao;
    }

    public SiteInfoDao getSiteInfoDao() {
        return siteInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}

/*
 * Static helpers over the generated greenDAO order table, holding parcels scanned on the phone
 * until they are uploaded. save keeps one row per waybill and type by deleting any match before it
 * inserts. queryLimit hands out batches of rows with upStatus 0, and updateStatus rewrites a
 * waybill's rows after an upload attempt. prepareUpload sets a type's rows back to 0. Every call
 * fetches the DAO from DaoManager's session again rather than holding it.
 */
package com.brirafen.couriers.data.order;

import com.brirafen.couriers.data.cache.DaoManager;
import com.brirafen.couriers.db.entity.CourierOrder;
import com.brirafen.couriers.greendao.CourierOrderDao.Properties;

import java.util.List;

/**
 * Incoming parcels recorded on the phone and not yet uploaded. A waybill is kept once per type;
 * upStatus 0 is ready to upload, 10 failed an upload and waits for the next one.
 */
public class CourierOrderDao {

    private static com.brirafen.couriers.greendao.CourierOrderDao dao() {
        return DaoManager.getSession().getCourierOrderDao();
    }

    /** Stores the order, replacing an earlier one with the same waybill and type. */
    public static void save(CourierOrder order) {
        // The old row must go first because the table has no unique constraint on waybill and
        // type. Clearing the id lets insert take a new autoincrement key, so an order that was
        // read back from the table becomes a fresh row and does not clash with its deleted key.
        deleteOrder(order.getExpressNo(), order.getType());
        order.setId(null);
        dao().insert(order);
    }

    /**
     * Each order gets its own delete and insert, with no shared transaction. If the list holds the
     * same waybill and type twice, only the last one stays.
     */
    public static void saveOrders(List<CourierOrder> orders) {
        for (CourierOrder order : orders) {
            save(order);
        }
    }

    public static void deleteOrder(String expressNo, int type) {
        dao().queryBuilder().where(Properties.ExpressNo.eq(expressNo), Properties.Type.eq(type))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The bulk delete leaves cached entities in the identity scope. detachAll clears every one
        // of them so that a later load cannot return an object for a deleted row.
        dao().detachAll();
    }

    public static void updateStatus(String expressNo, int upStatus) {
        // Matches on the waybill alone, so rows of every type with this number get the same
        // status.
        List<CourierOrder> orders = dao().queryBuilder().where(Properties.ExpressNo.eq(expressNo)).list();
        for (CourierOrder order : orders) {
            order.setUpStatus(upStatus);
        }
        dao().updateInTx(orders);
    }

    /** All stored orders, newest first. */
    public static List<CourierOrder> queryPending() {
        return dao().queryBuilder().orderDesc(Properties.Time, Properties.Id).list();
    }

    /** Makes the orders of this type that failed an upload ready for the next one. */
    public static void prepareUpload(int type) {
        // Sets upStatus to 0 on every stored order of this type, whatever its current status.
        List<CourierOrder> orders = dao().queryBuilder().where(Properties.Type.eq(type)).list();
        for (CourierOrder order : orders) {
            order.setUpStatus(0);
        }
        dao().updateInTx(orders);
    }

    /** At most limit orders that are ready to upload, oldest first. */
    public static List<CourierOrder> queryLimit(int limit) {
        // Id breaks ties on Time so the batches come in a stable order. When two rows share a
        // Time, id 5 comes before id 7.
        return dao().queryBuilder().where(Properties.UpStatus.eq(0)).orderAsc(Properties.Time, Properties.Id)
                .limit(limit).list();
    }
}

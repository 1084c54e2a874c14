/*
 * Provides static helpers over the ExpressCompany table in the shared session. saveCompanies
 * replaces the whole table, and every lookup loads all rows, scans them in stored order and
 * returns the first match.
 */
package com.brirafen.couriers.data.express;

import com.brirafen.couriers.data.cache.DaoManager;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.greendao.ExpressCompanyDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The express companies fetched from the server, kept in the local database, with lookups
 * between a company's id and its name.
 */
public class ExpressCompanyUtils {

    private static ExpressCompanyDao dao() {
        return DaoManager.getSession().getExpressCompanyDao();
    }

    /** Replaces the stored companies by these. */
    public static void saveCompanies(List<ExpressCompany> companies) {
        // The old rows are deleted before the new ones are inserted, so the table holds only this
        // list afterwards.
        dao().deleteAll();
        for (ExpressCompany company : companies) {
            // Clearing the ids makes every insert get a fresh key; the passed objects themselves
            // are changed.
            company.setId(null);
        }
        dao().insertInTx(companies);
    }

    /** The stored companies of a category, or all of them for category 0. */
    public static List<ExpressCompany> getExpressCompanies(int category) {
        List<ExpressCompany> result = new ArrayList<>();
        for (ExpressCompany company : dao().loadAll()) {
            // Category 0 keeps everything; category 2, for example, keeps only companies whose
            // getCategory is 2.
            if (category == 0 || company.getCategory() == category) {
                result.add(company);
            }
        }
        return result;
    }

    public static ExpressCompany getCompanyById(String expressId) {
        for (ExpressCompany company : dao().loadAll()) {
            // Rows with a null id are skipped, and a null expressId never matches, so it yields
            // null.
            if (company.getExpressId() != null && company.getExpressId().equals(expressId)) {
                return company;
            }
        }
        return null;
    }

    /** The name of the company with this id, or "" when it is unknown. */
    public static String getCompanyName(String expressId) {
        ExpressCompany company = getCompanyById(expressId);
        // An unknown id and a stored company with no name both give "".
        return company == null || company.getExpressName() == null ? "" : company.getExpressName();
    }

    /** The id of the company with this name, or "" when it is unknown. */
    public static String getCompanyId(String expressName) {
        for (ExpressCompany company : dao().loadAll()) {
            if (company.getExpressName() != null && company.getExpressName().equals(expressName)) {
                // When names repeat, the first company wins; the id it returns is not checked and
                // may be null.
                return company.getExpressId();
            }
        }
        return "";
    }
}

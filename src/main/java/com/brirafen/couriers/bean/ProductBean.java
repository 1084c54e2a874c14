/*
 * Holds a product's id, name and list of question categories, with a nested type for each
 * category. Neither type has setters, and both are Serializable, so a product and its categories
 * can be passed as one object.
 */
package com.brirafen.couriers.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A product of the help centre and work orders, with its question categories.
 */
public class ProductBean implements Serializable {
    private int Id;
    private String Name;
    /**
     * Null until filled; the getter returns this list itself, not a copy.
     */
    private List<DetailProductBean> QuestionCategoryList;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public List<DetailProductBean> getQuestionCategoryList() {
        return QuestionCategoryList;
    }

    /** A question category of a product. */
    public static class DetailProductBean implements Serializable {
        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }
}

/*
 * Holds one help question: title, description, content and two category ids. All five fields are
 * strings, including the ids, so an id is compared as text, not as a number. Every setter stores
 * its value unchanged, and unset fields read as null.
 */
package com.brirafen.couriers.bean;


public class QuestionDetail {


    private String Content;
    private String Description;
    private String ProductCategoryId;
    private String QuestionCategoryId;
    private String Title;

    public String getContent() {
        return Content;
    }

    public String getDescription() {
        return Description;
    }

    public String getProductCategoryId() {
        return ProductCategoryId;
    }

    public String getQuestionCategoryId() {
        return QuestionCategoryId;
    }

    public String getTitle() {
        return Title;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setProductCategoryId(String productCategoryId) {
        ProductCategoryId = productCategoryId;
    }

    public void setQuestionCategoryId(String questionCategoryId) {
        QuestionCategoryId = questionCategoryId;
    }

    public void setTitle(String title) {
        Title = title;
    }
}

/*
 * Holds the data for one category: the resource for its quiz items, drawable ids for its locked,
 * unlocked, popup and label images, an optional sku, and the purchased and on flags. New objects
 * come from the nested Builder, and the private constructor copies each builder field through the
 * public setters. CategoryManager later uses those setters to flip the flags. Gson writes and
 * reads these fields when the category list is saved to and loaded from preferences.
 */
package com.jalrivel.balagan.model;

import android.support.annotation.ArrayRes;
import android.support.annotation.DrawableRes;

public class Category {

    /**
     * Resource id of the string array that holds this category's quiz items.
     */
    @ArrayRes
    private int quizList;

    @DrawableRes
    private int imageLocked;

    @DrawableRes
    private int imageUnlocked;

    @DrawableRes
    private int imagePopup;

    @DrawableRes
    private int categoryLabel;

    /**
     * Null for the categories that need no purchase. CategoryManager.unlockAll treats a non-null
     * sku as the mark of a purchasable category.
     */
    private String sku;

    private boolean isPurchased;

    /**
     * QuizManager plays the category only when this flag and isPurchased are both true.
     */
    private boolean isOn;

    public int getQuizList() {
        return quizList;
    }

    public void setQuizList(int quizList) {
        this.quizList = quizList;
    }

    public int getCategoryLabel() {
        return categoryLabel;
    }

    public void setCategoryLabel(int categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public int getImagePopup() {
        return imagePopup;
    }

    public void setImagePopup(int imagePopup) {
        this.imagePopup = imagePopup;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getImageLocked() {
        return imageLocked;
    }

    public void setImageLocked(int imageLocked) {
        this.imageLocked = imageLocked;
    }

    public int getImageUnlocked() {
        return imageUnlocked;
    }

    public void setImageUnlocked(int imageUnlocked) {
        this.imageUnlocked = imageUnlocked;
    }

    public boolean isPurchased() {
        return isPurchased;
    }

    public void setPurchased(boolean purchased) {
        isPurchased = purchased;
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    /**
     * Every field starts at its Java default (null, 0 or false), so any builder method that is not
     * called leaves that default in the built Category. Both flags therefore start false unless
     * set.
     */
    public static final class Builder {
        private String sku;
        private boolean isPurchased;
        private int imageLocked;
        private int imageUnlocked;
        private int imagePopup;
        private int categoryLabel;
        private boolean isOn;
        private int quizList;

        public Builder() {
        }

        public Builder sku(String val) {
            sku = val;
            return this;
        }

        public Builder imageLocked(int val) {
            imageLocked = val;
            return this;
        }

        public Builder imageUnlocked(int val) {
            imageUnlocked = val;
            return this;
        }

        public Builder imagePopup(int val) {
            imagePopup = val;
            return this;
        }

        public Builder categoryLabel(int val) {
            categoryLabel = val;
            return this;
        }

        public Builder isPurchased(boolean val) {
            isPurchased = val;
            return this;
        }

        public Builder isOn(boolean val) {
            isOn = val;
            return this;
        }

        public Builder quizList(@ArrayRes int val) {
            quizList = val;
            return this;
        }

        public Category build() {
            return new Category(this);
        }
    }

    /**
     * Copies all eight builder fields, one setter each.
     */
    private Category(Builder builder) {
        setSku(builder.sku);
        setImageLocked(builder.imageLocked);
        setImageUnlocked(builder.imageUnlocked);
        setImagePopup(builder.imagePopup);
        setCategoryLabel(builder.categoryLabel);
        setPurchased(builder.isPurchased);
        setOn(builder.isOn);
        setQuizList(builder.quizList);
    }
}

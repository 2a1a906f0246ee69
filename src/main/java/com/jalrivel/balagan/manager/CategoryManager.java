/*
 * Holds the app's category list in static state. On the first run the list is built from defaults,
 * and after that it is read from JSON in app preferences. loadCategories fills both the public
 * list and a map keyed by sku. updateCategoryAfterPurchase and unlockAll change Category objects
 * in place, and those changes reach storage only when updateCategoriesJson is called. The counting
 * methods read the list directly, so it must be loaded first, either directly or through
 * getCategories. emptyCategory drops the list so that the next getCategories call rereads
 * preferences.
 */
package com.jalrivel.balagan.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrivel.balagan.R;
import com.jalrivel.balagan.model.Category;
import com.jalrivel.balagan.preferences.AppPreference;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryManager {

    /**
     * Lookup by sku for purchase updates, holding the same objects as the list. Only
     * loadCategories writes to it, and emptyCategory does not clear it, so a key stays until a
     * later load puts the same sku again. The three built-in categories have a null sku, and
     * HashMap allows a null key, so they share one entry and only the last one put remains.
     */
    private static HashMap<String,Category> categoryHashMap = new HashMap<>();

    /**
     * Null until loaded. List order matters because QuizManager maps list positions to quiz arrays
     * by index.
     */
    public static ArrayList<Category> categories;

    public static void loadCategories(Context context) {

        // A null result means nothing is stored yet, so defaults are built and saved at once.
        // Later loads then come from the saved JSON, including any purchase and on/off changes.
        String json = AppPreference.getCategories(context);

        if (json == null) {
            categories = getDefaultCategories();
            updateCategoriesJson(context);
        } else {
            // The TypeToken carries the generic ArrayList<Category> type so that Gson builds
            // Category objects for each element.
            categories =  new Gson().fromJson(json, new TypeToken<ArrayList<Category>>(){}.getType());
        }

        // Fills the sku map from whichever list was just chosen, overwriting any earlier object
        // under the same sku.
        for (Category category : categories) {
                categoryHashMap.put(category.getSku(), category);
        }

    }

    /**
     * Builds thirteen categories in a fixed order. The first three have no sku and start purchased
     * and on, with imageLocked left at 0. The rest start unpurchased with a locked image. Any
     * builder call that is skipped leaves the field default, e.g. Truth or Dare never calls isOn,
     * so it starts with isOn false.
     */
    private static ArrayList<Category> getDefaultCategories() {
        ArrayList<Category> categories = new ArrayList<>();

        //RANDOM
        Category category = new Category.Builder()
                .isPurchased(true)
                .imageUnlocked(R.drawable.category_random)
                .imagePopup(R.drawable.popup_random)
                .isOn(true)
                .categoryLabel(R.drawable.label_random)
                .quizList(R.array.cat_random)
                .build();
        // The order of adds sets each category's index, which must match the cases in
        // QuizManager.getQuizId.
        categories.add(category);

        //DRINKING
        category = new Category.Builder()
                .isPurchased(true)
                .imagePopup(R.drawable.popup_drinking)
                .imageUnlocked(R.drawable.category_drinking)
                .isOn(true)
                .categoryLabel(R.drawable.label_drinking)
                .quizList(R.array.cat_drinking)
                .build();
        categories.add(category);

        //ACTION
        category = new Category.Builder()
                .isPurchased(true)
                .imageUnlocked(R.drawable.category_action)
                .imagePopup(R.drawable.popup_action)
                .isOn(true)
                .categoryLabel(R.drawable.label_action)
                .quizList(R.array.cat_action)
                .build();
        categories.add(category);

        //NEVER HAVE I EVER
        category = new Category.Builder()
                .sku("sku_never_have_i_ever")
                .imageUnlocked(R.drawable.category_never_have_ever)
                .imageLocked(R.drawable.category_never_have_ever_locked)
                .imagePopup(R.drawable.popup_never_have_ever)
                .categoryLabel(R.drawable.label_never_ever_heard)
                .isOn(true)
                .quizList(R.array.cat_never_ever)
                .build();
        categories.add(category);

        //NAUGHTY
        category = new Category.Builder()
                .sku("sku_naughty")
                .imageUnlocked(R.drawable.category_naughty)
                .isOn(true)
                .imageLocked(R.drawable.category_naughty_locked)
                .imagePopup(R.drawable.popup_naughty)
                .categoryLabel(R.drawable.label_naughty)
                .quizList(R.array.cat_naughty)
                .build();
        categories.add(category);

        //TRUTH OR DARE
        category = new Category.Builder()
                .sku("sku_truth_or_dare")
                .imageUnlocked(R.drawable.category_truth_dare)
                .imageLocked(R.drawable.category_truth_dare_locked)
                .imagePopup(R.drawable.popup_truth_or_dare)
                .categoryLabel(R.drawable.label_truth_or_dare)
                .quizList(R.array.cat_truth_date)
                .build();
        categories.add(category);

        //CATEGORIES
        category = new Category.Builder()
                .sku("sku_categories")
                .imageUnlocked(R.drawable.category_categories)
                .imageLocked(R.drawable.category_categories_locked)
                .imagePopup(R.drawable.popup_categories)
                .categoryLabel(R.drawable.label_categories)
                .quizList(R.array.cat_categories)
                .build();
        categories.add(category);

        //WOULD YOU RATHER
        category = new Category.Builder()
                .sku("sku_would_you_rather")
                .imageUnlocked(R.drawable.category_would_you_rather)
                .imageLocked(R.drawable.category_would_you_rather_locked)
                .imagePopup(R.drawable.popup_would_you_rather)
                .categoryLabel(R.drawable.label_would_you_rather)
                .quizList(R.array.cat_would_you_rather)
                .build();
        categories.add(category);

        //RULE MASTER
        category = new Category.Builder()
                .sku("sku_rulemaster")
                .imageUnlocked(R.drawable.category_rule_master)
                .imageLocked(R.drawable.category_rule_master_locked)
                .imagePopup(R.drawable.popup_rulemaster)
                .categoryLabel(R.drawable.label_rulemaster)
                .quizList(R.array.cat_rule_master)
                .build();
        categories.add(category);

        //POP CULTURE
        category = new Category.Builder()
                .sku("sku_pop_culture")
                .imageUnlocked(R.drawable.category_pop_culture)
                .imageLocked(R.drawable.category_pop_culture_locked)
                .imagePopup(R.drawable.popup_pop_culture)
                .categoryLabel(R.drawable.label_pop_culture)
                .quizList(R.array.cat_pop_culture)
                .build();
        categories.add(category);

        //KARAOKE
        category = new Category.Builder()
                .sku("sku_karaoke")
                .imageUnlocked(R.drawable.category_karaoke)
                .imageLocked(R.drawable.category_karaoke_locked)
                .imagePopup(R.drawable.popup_karaoke)
                .categoryLabel(R.drawable.label_karaoke)
                .quizList(R.array.cat_karaoke)
                .build();
        categories.add(category);

        //WHOS THIS
        category = new Category.Builder()
                .sku("sku_whos_this")
                .imageUnlocked(R.drawable.category_whos_this)
                .imageLocked(R.drawable.category_whos_this_locked)
                .imagePopup(R.drawable.popup_whos_this)
                .categoryLabel(R.drawable.label_whos_this)
                .quizList(R.array.cat_whos_this)
                .build();
        categories.add(category);

        //CONVERSATION STARTER
        category = new Category.Builder()
                .sku("sku_conversation_starter")
                .imageUnlocked(R.drawable.category_conversation_starter)
                .imageLocked(R.drawable.category_conversation_starter_locked)
                .imagePopup(R.drawable.popup_conversation_starter)
                .categoryLabel(R.drawable.label_conversation_starter)
                .quizList(R.array.cat_conversation_starter)
                .build();
        categories.add(category);

        return categories;
    }

    public static void updateCategoriesJson(Context context) {
        // Serializes the whole current list, so every in-place change made since loading is stored
        // in one write. The list must be loaded.
        AppPreference.setCategories(context, new Gson().toJson(categories));
    }

    /**
     * Counts purchased categories whether they are on or off.
     */
    public static int getPurchasedCount() {
        int counter = 0;
        for (int i=0; i< categories.size(); i++) {
            if (categories.get(i).isPurchased()) {
                counter++;
            }
        }
        return counter;
    }

    public static int getOnCategoryCount() {
        int counter = 0;
        for (int i=0; i< categories.size(); i++) {
            // A category counts only when it is both purchased and on, the same test
            // QuizManager.init uses to decide which categories get a quiz stack.
            if (categories.get(i).isOn() && categories.get(i).isPurchased()) {
                counter++;
            }
        }

        return counter;
    }

    /**
     * Loads only when the list is null, so after emptyCategory the next call rereads preferences.
     */
    public static ArrayList<Category> getCategories(Context context) {
        if (categories == null) {
            loadCategories(context);
        }

        return categories;
    }

    public static void updateCategoryAfterPurchase(String sku) {
        // The sku must be one that loadCategories put into the map. Because the map holds the
        // list's own objects, the change shows in the list at once, but it is stored only when
        // updateCategoriesJson runs.
        Category category = categoryHashMap.get(sku);
        category.setPurchased(true);
        category.setOn(true);
    }

    public static void unlockAll() {
        for (int i =0; i< categories.size();i++) {
            // Skips categories with a null sku, which are the built-in ones that start purchased.
            if (categories.get(i).getSku() != null) {
                categories.get(i).setPurchased(true);
                categories.get(i).setOn(true);
            }
        }

    }

    public static void emptyCategory() {
        // Clears only the list. The sku map keeps its objects until the next load replaces them.
        categories = null;
    }
}

/*
 * Checks that category switches and purchases are written out and read back after the activity is
 * finished and the static managers are cleared, as a process restart would leave them.
 */
package com.jalrivel.balagan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrivel.balagan.fragments.CategoriesFragment;
import com.jalrivel.balagan.manager.CategoryManager;
import com.jalrivel.balagan.manager.QuizManager;
import com.jalrivel.balagan.model.Player;

import org.junit.Test;

public class SavedStateTest extends AppTestCase {

    @Test
    public void categorySwitchesAndPurchasesSurviveARestart() {
        CategoriesFragment fragment = openCategories();
        // This turns category 0 off; the purchase call then marks the category for that SKU as
        // bought.
        click(row(R.id.rv_categories, 0).findViewById(R.id.img_bar_on_off));
        fragment.onProductPurchased("sku_karaoke", null);
        idle(1000);

        // The process ends: only what was saved stays.
        activity.finish();
        // The managers hold their data in static fields that outlive the finished activity in the
        // same JVM, so they are emptied to leave only what was stored.
        CategoryManager.emptyCategory();
        QuizManager.emptyQuiz();
        Player.emptyPlayers();
        startApp();

        assertFalse(CategoryManager.categories.get(0).isOn());
        assertTrue(CategoryManager.categories.get(10).isPurchased());
        // A bought category comes back both purchased and switched on.
        assertTrue(CategoryManager.categories.get(10).isOn());
        assertEquals(4, CategoryManager.getPurchasedCount());
        assertEquals(3, QuizManager.QUIZ.size());
    }
}

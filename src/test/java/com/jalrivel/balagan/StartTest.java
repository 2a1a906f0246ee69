/*
 * Follows a cold start step by step. The activity is resumed but not yet shown, and the splash is
 * checked with the game data already loaded. The menu is only expected after the activity is made
 * visible and time has passed.
 */
package com.jalrivel.balagan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.animation.RotateAnimation;

import com.jalrivel.balagan.activity.MainActivity;
import com.jalrivel.balagan.fragments.MenuFragment;
import com.jalrivel.balagan.fragments.SplashFragment;
import com.jalrivel.balagan.manager.CategoryManager;
import com.jalrivel.balagan.manager.QuizManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestCase {

    @Test
    public void splashSpinsThenTheMenuShowsWithTheGameDataLoaded() {
        // The lifecycle is stepped by hand instead of through startApp, so the splash can be seen
        // before the menu replaces it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        activity = controller.get();
        assertTrue(screen() instanceof SplashFragment);
        assertTrue(view(R.id.image_spinning).getAnimation() instanceof RotateAnimation);
        // Categories and quiz are already loaded once the activity has resumed, while the splash
        // still shows.
        assertEquals(13, CategoryManager.categories.size());
        assertNotNull(QuizManager.QUIZ);

        controller.visible();
        // After 3500 ms the menu has replaced the splash and lists three players.
        idle(3500);
        assertTrue(screen() instanceof MenuFragment);
        assertEquals(3, ((RecyclerView) view(R.id.rv_players)).getAdapter().getItemCount());
    }
}

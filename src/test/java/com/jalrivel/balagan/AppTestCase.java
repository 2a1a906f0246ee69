package com.jalrivel.balagan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jalrivel.balagan.activity.MainActivity;
import com.jalrivel.balagan.fragments.CategoriesFragment;
import com.jalrivel.balagan.manager.CategoryManager;
import com.jalrivel.balagan.manager.QuizManager;
import com.jalrivel.balagan.model.Player;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does and drives it as a user would. The host's part: the device's
 * sounds (ShadowMediaPlayer knows the three raw files) and background work run at once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected MainActivity activity;
    private final List<ShadowMediaPlayer> mediaPlayers = new ArrayList<>();

    @Before
    public void resetApp() {
        CategoryManager.emptyCategory();
        QuizManager.emptyQuiz();
        Player.emptyPlayers();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (int sound : new int[]{R.raw.click, R.raw.spin, R.raw.card})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.jalrivel.balagan/" + sound),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mediaPlayers.add(shadow));
    }

    /** The raw sounds played so far, in order. */
    protected List<Integer> sounds() {
        List<Integer> sounds = new ArrayList<>();
        for (ShadowMediaPlayer player : mediaPlayers)
            sounds.add(player.getSourceResId());
        return sounds;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts MainActivity and lets the splash run out: the menu shows. */
    protected MainActivity startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3500);
        return activity;
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    /** Clicks the view and lets the animations and sounds that follow run out. */
    protected static void click(View view) {
        view.performClick();
        idle(1000);
    }

    protected void click(int id) {
        click(view(id));
    }

    protected View row(int listId, int position) {
        RecyclerView list = view(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected void typeName(int position, String name) {
        EditText input = row(R.id.rv_players, position).findViewById(R.id.input_name);
        input.setText(name);
    }

    /** From the menu with every player named, on to the categories screen. */
    protected CategoriesFragment openCategories() {
        startApp();
        for (int i = 0; i < 3; i++)
            typeName(i, "Player" + i);
        click(R.id.button_play);
        return (CategoriesFragment) screen();
    }

    /** A horizontal swipe over the view, or a tap where fromX equals toX. */
    protected static void swipe(View view, float fromX, float toX) {
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        if (fromX != toX)
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, toX, 10, 0));
        idle(1000);
    }
}

package com.jalrivel.balagan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jalrivel.balagan.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's start, run in its host: starts MainActivity as Android does, lets the splash run out and
 * prints what the screen then shows. Not part of the plain test run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        System.out.println("Screen: " + fragment.getClass().getSimpleName());
        RecyclerView players = activity.findViewById(R.id.rv_players);
        for (int i = 0; i < players.getChildCount(); i++) {
            EditText name = players.getChildAt(i).findViewById(R.id.input_name);
            System.out.println("  " + name.getHint() + ": " + name.getText());
        }
    }
}

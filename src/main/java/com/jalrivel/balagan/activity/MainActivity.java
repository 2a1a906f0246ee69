/*
 * Hosts the app's fragments in one container. On create it shows a splash fragment and loads
 * categories, quiz data and players on a background thread. loadFragment swaps the visible
 * fragment, with an optional slide animation, and remembers it so activity results can be
 * forwarded to it. When the game-play activity returns RESULT_OK, the menu fragment is shown
 * unless the result says not to play again.
 */
package com.jalrivel.balagan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivel.balagan.R;
import com.jalrivel.balagan.fragments.MenuFragment;
import com.jalrivel.balagan.fragments.SplashFragment;
import com.jalrivel.balagan.manager.CategoryManager;
import com.jalrivel.balagan.manager.QuizManager;
import com.jalrivel.balagan.model.Player;

public class MainActivity extends BaseActivity {

    @BindView(R.id.frame_layout_parent)
    FrameLayout frameLayoutParent;
    @BindView(R.id.relative_layout_parent)
    RelativeLayout relativeLayoutParent;

    /**
     * The last fragment passed to loadFragment. It is used to skip reloading the same class and to
     * forward activity results.
     */
    private Fragment loadedFragment;

    /**
     * Selects the slide animations loadFragment applies. NONE leaves both animation ids at 0.
     */
    public enum TRANSITIONS {
        RIGHT_IN_LEFT_OUT,
        LEFT_IN_RIGHT_OUT,
        NONE
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        scalePortraitLayout(relativeLayoutParent, frameLayoutParent);
        loadFragment(SplashFragment.newInstance(), TRANSITIONS.NONE);
        // The three loaders run off the main thread in this order. Nothing here waits for them, so
        // code that reads their data cannot assume they have finished.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                CategoryManager.loadCategories(MainActivity.this);
                QuizManager.init(MainActivity.this);
                Player.loadPlayers(MainActivity.this);
                return null;
            }
        }.execute();
    }

    public void loadFragment(Fragment fragment, TRANSITIONS transition) {
        // Compares by class only. For example, requesting a MenuFragment while a MenuFragment is
        // loaded does nothing, even if its arguments differ. Nothing is loaded either once the
        // activity is finishing.
        if ((loadedFragment != null && loadedFragment.getClass() == fragment.getClass()) || isFinishing())
            return;
        loadedFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // An animation id of 0 means no animation, which is the result for TRANSITIONS.NONE.
        int animIn = 0, animOut = 0;
        if (transition == TRANSITIONS.RIGHT_IN_LEFT_OUT) {
            animIn = R.anim.anim_slide_in_right;
            animOut = R.anim.anim_slide_out_left;
        } else if (transition == TRANSITIONS.LEFT_IN_RIGHT_OUT) {
            animIn = R.anim.anim_slide_in_left;
            animOut = R.anim.anim_slide_out_right;
        }
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost that it may not survive an activity restore.
        transaction.setCustomAnimations(animIn, animOut).replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current fragment sees every result before this activity handles the game-play
        // result.
        if (loadedFragment != null)
            loadedFragment.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == GamePlayActivity.REQUEST_CODE) {

                // A missing extra counts as true, so the menu is shown unless game play explicitly
                // put false.
                if (data.getBooleanExtra(GamePlayActivity.KEY_PLAY_AGAIN, true))
                    loadFragment(MenuFragment.newInstance(false), TRANSITIONS.NONE);
            }
        }
    }
}

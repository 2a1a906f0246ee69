/*
 * Runs the game menu: a player list that can grow and shrink, a rules bottom sheet, and a play
 * button that checks for unnamed players before animating out to the categories screen.
 * onCreateView binds the views and builds the list and hidden sheet, then onActivityCreated plays
 * the entry animations if the arguments ask for it. A global layout listener on the root watches
 * for the soft keyboard, shrinking the list and hiding the add button while it is up. The add
 * button's INVISIBLE state marks that Player refused more players, and the listener, add and
 * remove paths all keep it.
 */
package com.jalrivel.balagan.fragments;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrivel.balagan.R;
import com.jalrivel.balagan.activity.MainActivity;
import com.jalrivel.balagan.adapter.PlayerAdapter;
import com.jalrivel.balagan.model.Player;
import com.jalrivel.balagan.utils.BalaganAnimations;
import com.jalrivel.balagan.utils.Utils;

import java.util.List;

import jp.wasabeef.recyclerview.animators.ScaleInAnimator;

public class MenuFragment extends BaseFragment implements PlayerAdapter.RemovePlayerListener {

    /**
     * Argument key for the boolean that onActivityCreated reads to decide whether the entry
     * animations run.
     */
    private static final String KEY_ANIMATE = "KEY_ANIMATE";

    @BindView(R.id.button_rules)
    ImageButton buttonRules;
    @BindView(R.id.button_play)
    ImageButton buttonPlay;
    @BindView(R.id.rv_players)
    RecyclerView rvPlayers;
    @BindView(R.id.button_add_player)
    ImageButton buttonAddPlayer;
    @BindView(R.id.button_close)
    ImageButton buttonClose;
    @BindView(R.id.bottom_sheet)
    FrameLayout bottomSheet;
    @BindView(R.id.button_close_name_alert)
    ImageButton buttonCloseNameAlert;
    @BindView(R.id.button_enter_name)
    ImageButton buttonEnterName;
    @BindView(R.id.layout_enter_name)
    FrameLayout layoutEnterName;
    @BindView(R.id.label_enter_name)
    ImageView labelEnterName;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;

    /**
     * List from Player.getPlayers, given to the adapter and scanned by the play button for empty
     * names.
     */
    private List<Player> players;
    private PlayerAdapter playerAdapter;

    /**
     * Drives the rules sheet: hidden at start, expanded by the rules button, hidden again by the
     * close button.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    Unbinder unbinder;

    /**
     * The splash screen passes false, so the menu it opens skips the entry animations.
     */
    public static MenuFragment newInstance(boolean animateButtons) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_ANIMATE, animateButtons);

        MenuFragment fragment = new MenuFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_menu, null);
        // Binding must come before initViews, which reads the bound fields.
        unbinder = ButterKnife.bind(this, fragmentView);
        initViews();
        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments is null if the fragment was built without newInstance; the catch absorbs
        // that and the menu simply shows without animating.
        try {
            Bundle arguments = getArguments();
            if (arguments.getBoolean(KEY_ANIMATE)) {
                startEnterAnimations();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        rvPlayers.setLayoutManager(new LinearLayoutManager(getActivity()));
        // New rows scale in over 200 ms when onButtonAddPlayerClicked reports an insertion.
        rvPlayers.setItemAnimator(new ScaleInAnimator());
        rvPlayers.getItemAnimator().setAddDuration(200);
        // With nested scrolling off, the list leaves scrolling to the surrounding
        // NestedScrollView.
        rvPlayers.setNestedScrollingEnabled(false);
        players = Player.getPlayers(getActivity());
        playerAdapter = new PlayerAdapter(getActivity(), players, this);
        rvPlayers.setAdapter(playerAdapter);

        // The sheet view is made visible but the behaviour is put in the hidden state, so the
        // behaviour alone keeps it off screen until the rules button expands it.
        bottomSheet.setVisibility(View.VISIBLE);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Each view is set visible only when its own animation starts, so the label, rules button and
     * list appear as they move in.
     */
    private void startEnterAnimations() {
        BalaganAnimations.scaleOut(labelEnterName, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                labelEnterName.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        BalaganAnimations.slideInLeft(getActivity(), buttonRules, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                buttonRules.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        BalaganAnimations.slideInLeft(getActivity(), nestedScrollView, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                nestedScrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootLayout.getWindowVisibleDisplayFrame(r);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // heightDiff is how much taller the root view is than the display metrics' height; it
            // serves as the gap present even with no keyboard.
            int heightDiff = rootLayout.getRootView().getHeight() - dm.heightPixels;

            // Example: root 1920, heightPixels 1794 gives a baseline of 126; a visible frame of
            // 1000 gives 920, less 126 is 794, above 1920 / 5 = 384, so the keyboard branch runs.
            // A frame of 1794 gives 126, not above the baseline, so it stays 126 and the else
            // branch runs.
            int actualHeightDiff = (rootLayout.getRootView().getHeight() - (r.bottom - r.top));

            if (actualHeightDiff > heightDiff) {
                actualHeightDiff = actualHeightDiff - heightDiff;
            }

            if (actualHeightDiff > rootLayout.getRootView().getHeight() / 5) { // size of keyboard is > first 1/5 of the screen
                // The cast requires the list's parent to be a RelativeLayout. The new height puts
                // the list's bottom at half the display height: heightPixels 1794 and a top of 300
                // give 897 - 300 = 597.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvPlayers.getLayoutParams();
                int relativeTop = getRelativeTop(rvPlayers);
                int height = (dm.heightPixels / 2) - relativeTop;
                // Set only on a change: new params lay the tree out again, which calls this again.
                if (layoutParams.height != height) {
                    layoutParams.height = height;
                    rvPlayers.setLayoutParams(layoutParams);
                }
                // GONE marks a button hidden for the keyboard; the else branch undoes GONE but
                // never INVISIBLE.
                buttonAddPlayer.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvPlayers.getLayoutParams();
                if (layoutParams.height != RelativeLayout.LayoutParams.MATCH_PARENT) {
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    rvPlayers.setLayoutParams(layoutParams);
                }
                // INVISIBLE means Player refused more players, so only a button hidden for the
                // keyboard is brought back.
                if (buttonAddPlayer.getVisibility() != View.INVISIBLE) {
                    buttonAddPlayer.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    @TargetApi(16)
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The listener goes before unbind because it reads rootLayout and other bound fields
            // that unbind sets to null.
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception while hiding the keyboard is ignored so unbind below still runs.
        try {
            Utils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        } catch (Exception e) {

        }

        unbinder.unbind();
    }

    @OnClick(R.id.button_rules)
    public void onButtonRulesClicked() {
        try {
            Utils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        } catch (Exception e) {

        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        clickThenCard();
    }

    @OnClick(R.id.button_play)
    public void onButtonPlayClicked() {
        Utils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        boolean allPlayersNamed = true;
        for (Player player : players) {
            if (TextUtils.isEmpty(player.getName())) {
                allPlayersNamed = false;
                break;
            }
        }
        if (!allPlayersNamed) {
            clickThenCard();
            if (layoutEnterName.getVisibility() != View.VISIBLE) {
                showEnterNameAlert();
            } else {
                hideEnterNameAlert();
                animateNextScreen();
            }
        } else {
            click();
            animateNextScreen();
        }
    }

    @OnClick(R.id.button_add_player)
    public void onButtonAddPlayerClicked() {
        click();
        boolean canAdd = Player.addPlayer(getActivity());
        buttonAddPlayer.setVisibility(canAdd ? View.VISIBLE : View.INVISIBLE);
        // Takes the new player to be the last item of Player.getPlayers, so its index is the size
        // minus one.
        playerAdapter.notifyItemInserted(Player.getPlayers(getActivity()).size() - 1);
    }

    @OnClick(R.id.button_privacy_policy)
    public void onPrivacyClick(){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/privacypolicy"));
        startActivity(browserIntent);
    }
    @Override
    public void onRemovePlayer(int position) {
        // -1 is RecyclerView's NO_POSITION; such a call changes nothing.
        if (position == -1) {
            return;
        }
        click();
        // Removing may make room again, so the add button follows the returned flag; the whole
        // list is refreshed rather than animating one removal.
        boolean canAdd = Player.removePlayer(position);
        buttonAddPlayer.setVisibility(canAdd ? View.VISIBLE : View.INVISIBLE);
        playerAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.button_close)
    public void onButtonCloseClicked() {
        clickThenCard();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @OnClick({R.id.button_close_name_alert, R.id.button_enter_name})
    public void onNameAlertCloseClick(View view) {
        clickThenCard();
        hideEnterNameAlert();
        if (view.getId() == R.id.button_close_name_alert) {
            animateNextScreen();
        }
    }

    private void showEnterNameAlert() {
        // Play is disabled for the length of the slide, so no second press can start another alert
        // animation mid-slide.
        BalaganAnimations.slideInRight(getActivity(), layoutEnterName, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layoutEnterName.setVisibility(View.VISIBLE);
                buttonEnterName.setVisibility(View.VISIBLE);
                buttonPlay.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                buttonPlay.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void hideEnterNameAlert() {
        // The alert is set GONE only when the slide ends, and onButtonPlayClicked reads that state
        // as the alert being closed.
        BalaganAnimations.slideOutLeft(getActivity(), layoutEnterName, false, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                buttonPlay.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                buttonPlay.setEnabled(true);
                layoutEnterName.setVisibility(View.GONE);
                buttonEnterName.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Only the list's animation end loads CategoriesFragment; the transition is NONE because the
     * menu has already animated out.
     */
    private void animateNextScreen() {
        BalaganAnimations.scaleIn(labelEnterName, null);
        BalaganAnimations.slideOutLeft(getActivity(), buttonRules, null);
        BalaganAnimations.slideOutLeft(getActivity(), nestedScrollView, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((MainActivity) getActivity()).loadFragment(CategoriesFragment.newInstance(), MainActivity.TRANSITIONS.NONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Adds each view's top offset up the parent chain until the parent is the root view, giving
     * the distance from the root's top: a list at 40 inside a parent at 260 directly under the
     * root gives 300.
     */
    private int getRelativeTop(View view) {
        if (view.getParent() == view.getRootView())
            return view.getTop();
        else
            return view.getTop() + getRelativeTop((View) view.getParent());
    }

    @OnClick(R.id.layout_enter_name)
    public void onLayoutEnterNameClick() {
        // Consumes clicks so they don't reach the views behind the alert
    }
}

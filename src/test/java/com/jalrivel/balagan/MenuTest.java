/*
 * Drives the menu screen through clicks and typed names. It checks the player list both in its
 * RecyclerView and through Player.getPlayers, along with the rules bottom sheet, the privacy link
 * and the ways Play leads on to the categories. Each test starts the app afresh through
 * AppTestCase, and a fresh start opens on three players.
 */
package com.jalrivel.balagan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrivel.balagan.fragments.CategoriesFragment;
import com.jalrivel.balagan.fragments.MenuFragment;
import com.jalrivel.balagan.model.Player;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuTest extends AppTestCase {

    /**
     * Counts from the adapter, not the laid-out children, so rows scrolled off screen still count.
     */
    private int playerCount() {
        return ((RecyclerView) view(R.id.rv_players)).getAdapter().getItemCount();
    }

    private int deleteVisibility(int position) {
        return row(R.id.rv_players, position).findViewById(R.id.button_delete).getVisibility();
    }

    @Test
    public void aTypedNameIsKeptInThatPlayer() {
        startApp();
        typeName(1, "Dana");
        assertEquals("Dana", Player.getPlayers(activity).get(1).getName());
    }

    @Test
    public void playersAreAddedUpToThirteenThenTheAddButtonHides() {
        startApp();
        List<Integer> inserted = new ArrayList<>();
        ((RecyclerView) view(R.id.rv_players)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        // Starting from three players, nine clicks bring the list to twelve.
        for (int i = 0; i < 9; i++)
            click(R.id.button_add_player);
        assertEquals(12, playerCount());
        // Each new row is reported at its own index, the last one.
        assertEquals(Arrays.asList(3, 4, 5, 6, 7, 8, 9, 10, 11), inserted);
        assertEquals(View.VISIBLE, view(R.id.button_add_player).getVisibility());
        // Hints count from one, so the player at index 11 shows Player 12.
        assertEquals("Player 12", Player.getPlayers(activity).get(11).getHint());

        // Thirteen is the cap: the add button hides, and a direct Player.addPlayer call returns
        // false without adding.
        click(R.id.button_add_player);
        assertEquals(13, playerCount());
        assertEquals(View.INVISIBLE, view(R.id.button_add_player).getVisibility());
        assertFalse(Player.addPlayer(activity));
        assertEquals(13, Player.getPlayers(activity).size());
    }

    @Test
    public void aPlayerIsDeletedButNotTheFirstTwo() {
        startApp();
        click(R.id.button_add_player);
        // After one add there are four players; the first two rows keep their delete buttons gone,
        // so they can't be removed.
        assertEquals(View.GONE, deleteVisibility(0));
        assertEquals(View.GONE, deleteVisibility(1));
        assertEquals(View.VISIBLE, deleteVisibility(2));

        click(row(R.id.rv_players, 2).findViewById(R.id.button_delete));
        assertEquals(3, playerCount());
        // Players are not renumbered on delete: the former fourth player moves to index 2 and
        // keeps number 4.
        assertEquals(4, Player.getPlayers(activity).get(2).getNumber());
        // A delete at no position (RecyclerView.NO_POSITION) changes nothing.
        ((MenuFragment) screen()).onRemovePlayer(RecyclerView.NO_POSITION);
        assertEquals(3, playerCount());
    }

    @Test
    public void rulesOpenTheBottomSheetAndCloseHidesIt() {
        startApp();
        BottomSheetBehavior sheet = BottomSheetBehavior.from(view(R.id.bottom_sheet));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        click(R.id.button_rules);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        click(R.id.button_close);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
    }

    @Test
    public void privacyPolicyOpensInTheBrowser() {
        startApp();
        click(R.id.button_privacy_policy);
        // The click starts another activity rather than showing a page in the app, so the shadow's
        // next started intent is read.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://app-site.example/privacypolicy", intent.getDataString());
    }

    @Test
    public void playWithEveryPlayerNamedOpensTheCategories() {
        openCategories();
        assertTrue(screen() instanceof CategoriesFragment);
    }

    @Test
    public void playWithAnUnnamedPlayerShowsTheAlertAndEnterNameDismissesIt() {
        startApp();
        // Players from a fresh start have no names, so the first Play shows the name alert and
        // stays on the menu.
        click(R.id.button_play);
        assertEquals(View.VISIBLE, view(R.id.layout_enter_name).getVisibility());
        assertTrue(screen() instanceof MenuFragment);

        // Enter Name only hides the alert so a name can be typed; the screen stays the menu.
        click(R.id.button_enter_name);
        assertEquals(View.GONE, view(R.id.layout_enter_name).getVisibility());
        assertTrue(screen() instanceof MenuFragment);
    }

    @Test
    public void theAlertsCloseButtonGoesOnToTheCategories() {
        startApp();
        click(R.id.button_play);
        // Closing the alert instead goes on to the categories with the names still empty.
        click(R.id.button_close_name_alert);
        assertTrue(screen() instanceof CategoriesFragment);
    }

    @Test
    public void playPressedAgainWhileTheAlertShowsGoesOn() {
        startApp();
        click(R.id.button_play);
        // A second Play while the alert shows skips the check and moves on.
        click(R.id.button_play);
        assertTrue(screen() instanceof CategoriesFragment);
    }
}

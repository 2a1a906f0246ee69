/*
 * Models a player slot with a hint label, a number, an optional name and a deletable flag. It also
 * keeps the shared static player list. getPlayers fills that list lazily with three default slots,
 * addPlayer and removePlayer change it and report whether another slot fits, and emptyPlayers
 * resets it. Each hint is the label_play string resource formatted with the slot's number.
 */
package com.jalrivel.balagan.model;

import android.content.Context;
import android.text.TextUtils;

import com.jalrivel.balagan.R;

import java.util.ArrayList;
import java.util.List;

public class Player {

    private static final int MIN_PLAYERS = 2;
    private static final int MAX_PLAYERS = 10;

    private String hint;
    private int number;
    private String name;
    private boolean canDelete = false;

    public Player(String hint, int number, boolean canDelete) {
        this.hint = hint;
        this.number = number;
        this.canDelete = canDelete;
    }

    /**
     * Leaves number at 0 and name null.
     */
    public Player(String hint, boolean canDelete) {
        this.hint = hint;
        this.canDelete = canDelete;
    }

    private static List<Player> players;

    public static void loadPlayers(Context context) {
        players = getDefaultPlayers(context);
    }

    public static List<Player> getPlayers(Context context) {
        // An empty list is treated like a missing one, so removing every player brings back the
        // three defaults on the next call.
        if (players == null || players.isEmpty()) {
            players = getDefaultPlayers(context);
        }

        return players;
    }

    public static boolean addPlayer(Context context) {
        // The cap is MAX_PLAYERS + 3, i.e. 13 slots. The new number is the last slot's number plus
        // one, so numbers keep climbing after a middle slot is removed: slots 1 and 3 give 4. The
        // list must be loaded and non-empty. The return value says whether another slot fits after
        // this one, so going from 12 to 13 returns false.
        if (players.size() < (MAX_PLAYERS+3)) {
            players.add(
                    new Player(
                            String.format(
                                    context.getResources().getString(R.string.label_play),
                                    (players.get(players.size() -1 ).getNumber()) + 1),
                            (players.get(players.size() -1 ).getNumber()) + 1, true));
        } else {
            return false;
        }

        return players.size() < (MAX_PLAYERS+3);
    }

    /**
     * Removes the player at this list position, not the one with this number.
     */
    public static boolean removePlayer(int position) {
        players.remove(position);

        // Returns the same room check as addPlayer, taken after the removal.
        return players.size() < (MAX_PLAYERS+3);
    }

    /**
     * The first two slots cannot be deleted and the third can.
     */
    private static List<Player> getDefaultPlayers(Context context) {
        List<Player> players = new ArrayList<>();
        players.add(new Player(
                String.format(context.getResources().getString(R.string.label_play), 1),
                1, false));
        players.add(
                new Player(
                        String.format(context.getResources().getString(R.string.label_play), 2),
                        2, false));
        players.add(new Player(
                String.format(context.getResources().getString(R.string.label_play), 3),
                3, true));

        return players;
    }

    public static void emptyPlayers() {
        players = null;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean canDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public String getFormattedNameOrHint() {
        // TextUtils.isEmpty treats both a null and an empty name as missing, so the hint shows
        // instead. The result is an HTML fragment with a fixed color, left for the caller to
        // render.
        return "<font color='#f23f3b'>" + (TextUtils.isEmpty(getName()) ? getHint() : getName()) + "</font>";
    }
}

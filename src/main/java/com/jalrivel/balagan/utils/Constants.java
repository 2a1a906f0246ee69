/*
 * Shared app-wide values: the final fields are fixed, while the non-final fields start at -1 and
 * can be reassigned at runtime from anywhere.
 */
package com.jalrivel.balagan.utils;

public class Constants {
    public static int SWITCH_ANIM = -1;
    public static final int SWITCH_ANIM_SMALL = 174;
    public static final int SWITCH_ANIM_LARGE = 262;
    public static int DEVICE_WIDTH = -1;
    public static int DEVICE_HEIGHT = -1;

    public static final String PLAYER_PLACE_HOLDER ="[]";

    public static int LAYOUT_WIDTH = -1;
    public static int LAYOUT_HEIGHT = -1;

    public static final String SKU_UNLOCK_ALL = "sku_unlock_all";
}

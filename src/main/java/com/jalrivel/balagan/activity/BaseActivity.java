package com.jalrivel.balagan.activity;

import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalrivel.balagan.utils.Constants;

public class BaseActivity extends AppCompatActivity {

    /**
     * Sizes relativeLayoutParent to the largest 9:16 portrait box that fits the screen, centred in
     * frameLayoutParent, and picks the category switch's on position for that width.
     */
    protected void scalePortraitLayout(RelativeLayout relativeLayoutParent, FrameLayout frameLayoutParent) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Constants.DEVICE_WIDTH = displayMetrics.widthPixels;
        Constants.DEVICE_HEIGHT = displayMetrics.heightPixels;

        // Full width when the screen is taller than 9:16, else full height.
        if (Constants.DEVICE_WIDTH * 16 <= Constants.DEVICE_HEIGHT * 9) {
            Constants.LAYOUT_WIDTH = Constants.DEVICE_WIDTH;
            Constants.LAYOUT_HEIGHT = Constants.DEVICE_WIDTH * 16 / 9;
        } else {
            Constants.LAYOUT_HEIGHT = Constants.DEVICE_HEIGHT;
            Constants.LAYOUT_WIDTH = Constants.DEVICE_HEIGHT * 9 / 16;
        }
        Constants.SWITCH_ANIM = Constants.LAYOUT_WIDTH >= 1080 ? Constants.SWITCH_ANIM_LARGE : Constants.SWITCH_ANIM_SMALL;

        relativeLayoutParent.setLayoutParams(new FrameLayout.LayoutParams(Constants.LAYOUT_WIDTH, Constants.LAYOUT_HEIGHT, Gravity.CENTER));
        frameLayoutParent.requestLayout();
    }
}

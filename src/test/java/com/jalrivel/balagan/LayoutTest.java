/*
 * Checks, under Robolectric screen qualifiers, how the parent layout is sized and placed and which
 * switch animation constant gets picked. It also checks where a category knob sits before and
 * after a toggle.
 */
package com.jalrivel.balagan;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jalrivel.balagan.utils.Constants;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * BaseActivity fits the portrait layout to the screen, and the category switches follow its width.
 */
public class LayoutTest extends AppTestCase {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aLargeLayoutPutsTheSwitchesFurtherOut() {
        openCategories();
        View parent = view(R.id.relative_layout_parent);
        // xxhdpi has density 3, so the 360 by 640 dp screen is 1080 by 1920 px, exactly 9:16, and
        // the parent fills it.
        assertEquals(1080, parent.getWidth());
        assertEquals(1920, parent.getHeight());
        assertEquals(Constants.SWITCH_ANIM_LARGE, Constants.SWITCH_ANIM);
        View knob = row(R.id.rv_categories, 0).findViewById(R.id.img_category);
        assertEquals(262f, knob.getX(), 0.5f);
        click(row(R.id.rv_categories, 0).findViewById(R.id.img_bar_on_off));
        // Category 0 starts on, so the click turns it off and the knob moves from 262 to 60 px,
        // within half a pixel.
        assertEquals(60f, knob.getX(), 0.5f);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-mdpi")
    public void aWideScreenGetsTheLargest916BoxCentred() {
        startApp();
        View parent = view(R.id.relative_layout_parent);
        // At mdpi a dp is a pixel; the 360 height limits the box, and integer division gives 3240
        // / 16 = 202.
        assertEquals(360 * 9 / 16, parent.getWidth());
        assertEquals(360, parent.getHeight());
        // The leftover 640 - 202 = 438 is split evenly, so the box starts at 219.
        assertEquals((640 - 360 * 9 / 16) / 2, parent.getLeft());
        assertEquals(Constants.SWITCH_ANIM_SMALL, Constants.SWITCH_ANIM);
    }
}

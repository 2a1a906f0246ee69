/*
 * Adds nothing to AppCompatTextView. Each constructor passes its arguments straight up, and the
 * two-argument one is the one layout inflation calls with the XML attributes.
 */
package com.jalrivel.balagan.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text view; inflated from layouts.
 */
public class BalaganTextView extends AppCompatTextView {

    public BalaganTextView(Context context) {
        super(context);
    }

    public BalaganTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BalaganTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

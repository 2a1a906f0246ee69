/*
 * Adds nothing to AppCompatEditText. Each constructor passes its arguments straight up, and the
 * two-argument one is the one layout inflation calls with the XML attributes.
 */
package com.jalrivel.balagan.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's text field; inflated from layouts.
 */
public class BalaganEditText extends AppCompatEditText {

    public BalaganEditText(Context context) {
        super(context);
    }

    public BalaganEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BalaganEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Fills MainActivity's two parent-layout fields from its view hierarchy and clears them again on
 * unbind. No click listeners are set, so unbind only nulls the fields. A second unbind throws.
 */
package com.jalrivel.balagan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivel.balagan.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the decor view as the root, which needs the content view set first;
        // MainActivity.onCreate calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.frameLayoutParent = Utils.findRequiredViewAsType(source, R.id.frame_layout_parent, "field 'frameLayoutParent'", FrameLayout.class);
        target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relative_layout_parent, "field 'relativeLayoutParent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayoutParent = null;
        target.relativeLayoutParent = null;
    }
}

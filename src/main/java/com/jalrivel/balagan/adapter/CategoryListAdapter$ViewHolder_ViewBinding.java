/*
 * Binds the three image views of a category row to its ViewHolder and sends clicks on the locked
 * image to the holder's onClick. unbind clears the fields and the listener and may run only once.
 */
package com.jalrivel.balagan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivel.balagan.R;

public class CategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CategoryListAdapter.ViewHolder target;

    /**
     * Only the locked image gets a listener, and it is kept here so unbind can detach it.
     */
    private View view2131296362;

    @UiThread
    public CategoryListAdapter$ViewHolder_ViewBinding(final CategoryListAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.imgBarOnOff = Utils.findRequiredViewAsType(source, R.id.img_bar_on_off, "field 'imgBarOnOff'", ImageView.class);
        target.imgCategory = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'imgCategory'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_category_locked, "field 'imgCategoryLocked' and method 'onClick'");
        target.imgCategoryLocked = Utils.castView(view, R.id.img_category_locked, "field 'imgCategoryLocked'", ImageView.class);
        view2131296362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The holder's onClick passes the row's current category to its CategoryListener.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw.
        this.target = null;

        target.imgBarOnOff = null;
        target.imgCategory = null;
        target.imgCategoryLocked = null;

        view2131296362.setOnClickListener(null);
        view2131296362 = null;
    }
}

/*
 * Binds a player row's name input, its container and its delete button to a PlayerAdapter
 * ViewHolder, and routes delete clicks to the holder's onDeleteClick. unbind nulls the three
 * fields and removes the delete listener; it may run once, and a second call throws. The search
 * root is the source view passed in, which is the row's item view.
 */
package com.jalrivel.balagan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivel.balagan.R;
import com.jalrivel.balagan.widget.BalaganEditText;

public class PlayerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PlayerAdapter.ViewHolder target;

    /**
     * The delete button, kept because it is the only view here with a listener that unbind must
     * remove.
     */
    private View view2131296299;

    @UiThread
    public PlayerAdapter$ViewHolder_ViewBinding(final PlayerAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'onDeleteClick'");
        target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", ImageButton.class);
        view2131296299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onDeleteClick reports the holder's adapter position to the RemovePlayerListener.
                target.onDeleteClick();
            }
        });
        // The name input and its layout are bound by type only and get no listeners here.
        target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", BalaganEditText.class);
        target.layoutInputName = Utils.findRequiredViewAsType(source, R.id.layout_input_name, "field 'layoutInputName'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.buttonDelete = null;
        target.inputName = null;
        target.layoutInputName = null;

        view2131296299.setOnClickListener(null);
        view2131296299 = null;
    }
}

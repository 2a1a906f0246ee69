/*
 * Binds the menu layout to MenuFragment: the constructor finds each view by ID, stores it in the
 * fragment's field and attaches a click listener that calls the matching handler, and unbind
 * reverses all of it. The constructor runs on the UI thread after inflation, and unbind may run
 * only once. The View fields exist only so unbind can detach the listeners set here.
 */
package com.jalrivel.balagan.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivel.balagan.R;

public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null here marks the bindings as already released.
   */
  private MenuFragment target;

  /**
   * Views that got a listener here, kept so unbind can remove it and then drop the reference.
   */
  private View rulesViewBinding;
  private View playViewBinding;
  private View addPlayerViewBinding;
  private View closeViewBinding;
  private View closeNameAlertViewBinding;
  private View enterNameViewBinding;
  private View layoutEnterNameViewBinding;
  private View privacyPolicyViewBinding;

  /**
   * A view that is missing or of the wrong type makes findRequiredView or castView throw at once,
   * with a message naming the field and method, so a layout change shows up here rather than as a
   * later null.
   */
  @UiThread
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_rules, "field 'buttonRules' and method 'onButtonRulesClicked'");
    target.buttonRules = Utils.castView(view, R.id.button_rules, "field 'buttonRules'", ImageButton.class);
    rulesViewBinding = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been let
    // through again, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRulesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_play, "field 'buttonPlay' and method 'onButtonPlayClicked'");
    target.buttonPlay = Utils.castView(view, R.id.button_play, "field 'buttonPlay'", ImageButton.class);
    playViewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPlayClicked();
      }
    });
    // Views without a click handler are found and cast in one call.
    target.rvPlayers = Utils.findRequiredViewAsType(source, R.id.rv_players, "field 'rvPlayers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_add_player, "field 'buttonAddPlayer' and method 'onButtonAddPlayerClicked'");
    target.buttonAddPlayer = Utils.castView(view, R.id.button_add_player, "field 'buttonAddPlayer'", ImageButton.class);
    addPlayerViewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonAddPlayerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "field 'buttonClose' and method 'onButtonCloseClicked'");
    target.buttonClose = Utils.castView(view, R.id.button_close, "field 'buttonClose'", ImageButton.class);
    closeViewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCloseClicked();
      }
    });
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.button_close_name_alert, "field 'buttonCloseNameAlert' and method 'onNameAlertCloseClick'");
    target.buttonCloseNameAlert = Utils.castView(view, R.id.button_close_name_alert, "field 'buttonCloseNameAlert'", ImageButton.class);
    closeNameAlertViewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both alert buttons call the same handler and pass the clicked view, which the handler
        // tells apart by ID.
        target.onNameAlertCloseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_enter_name, "field 'buttonEnterName' and method 'onNameAlertCloseClick'");
    target.buttonEnterName = Utils.castView(view, R.id.button_enter_name, "field 'buttonEnterName'", ImageButton.class);
    enterNameViewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameAlertCloseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_enter_name, "field 'layoutEnterName' and method 'onLayoutEnterNameClick'");
    target.layoutEnterName = Utils.castView(view, R.id.layout_enter_name, "field 'layoutEnterName'", FrameLayout.class);
    layoutEnterNameViewBinding = view;
    // The alert layout gets a listener too, so a tap on its background goes to its empty handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutEnterNameClick();
      }
    });
    target.labelEnterName = Utils.findRequiredViewAsType(source, R.id.label_enter_name, "field 'labelEnterName'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    // The privacy button has a handler but no field, so only the view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.button_privacy_policy, "method 'onPrivacyClick'");
    privacyPolicyViewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment release its views; fragment code that reads them after
    // this meets nulls.
    target.buttonRules = null;
    target.buttonPlay = null;
    target.rvPlayers = null;
    target.buttonAddPlayer = null;
    target.buttonClose = null;
    target.bottomSheet = null;
    target.buttonCloseNameAlert = null;
    target.buttonEnterName = null;
    target.layoutEnterName = null;
    target.labelEnterName = null;
    target.nestedScrollView = null;
    target.rootLayout = null;

    // Removing the listeners stops the views calling back into the fragment, which each listener
    // reaches through target.
    rulesViewBinding.setOnClickListener(null);
    rulesViewBinding = null;
    playViewBinding.setOnClickListener(null);
    playViewBinding = null;
    addPlayerViewBinding.setOnClickListener(null);
    addPlayerViewBinding = null;
    closeViewBinding.setOnClickListener(null);
    closeViewBinding = null;
    closeNameAlertViewBinding.setOnClickListener(null);
    closeNameAlertViewBinding = null;
    enterNameViewBinding.setOnClickListener(null);
    enterNameViewBinding = null;
    layoutEnterNameViewBinding.setOnClickListener(null);
    layoutEnterNameViewBinding = null;
    privacyPolicyViewBinding.setOnClickListener(null);
    privacyPolicyViewBinding = null;
  }
}

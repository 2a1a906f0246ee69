/*
 * Connects CategoriesFragment's annotated fields and click handlers to the views in its inflated
 * layout, and disconnects them again. The constructor looks up each required view by id, casts it
 * to the field's type, assigns it to the fragment and, where a handler exists, attaches a
 * DebouncingOnClickListener that forwards to it. Clickable views are also kept here so that unbind
 * can reach them. unbind clears the fragment's fields and the listeners and may run only once per
 * binding.
 */
package com.jalrivel.balagan.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivel.balagan.R;

public class CategoriesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private CategoriesFragment target;

  /**
   * Views kept so that unbind can remove their listeners; button_close, button_single_pack,
   * button_full_pack and img_popup_bg have no matching fragment field.
   */
  private View buttonBackView;
  private View buttonPlayView;
  private View buttonRestorePurchasesView;
  private View buttonFullPackView;
  private View layoutPopupView;
  private View buttonCloseView;
  private View buttonSinglePackView;
  private View buttonOtherGamesView;
  private View imgPopupBgView;

  @UiThread
  public CategoriesFragment_ViewBinding(final CategoriesFragment target, View source) {
    this.target = target;

    // view is reused for each lookup that also needs a listener; views that need only a field use
    // findRequiredViewAsType directly.
    View view;
    // The description string is used in the error raised when a required view is missing or has
    // the wrong type.
    target.labelChoosePackage = Utils.findRequiredViewAsType(source, R.id.label_choose_package, "field 'labelChoosePackage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onBackClick'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageButton.class);
    buttonBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_play, "field 'buttonPlay' and method 'onPlayClick'");
    target.buttonPlay = Utils.castView(view, R.id.button_play, "field 'buttonPlay'", ImageButton.class);
    buttonPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_restore_purchases, "field 'buttonRestorePurchases' and method 'onRestoreClick'");
    target.buttonRestorePurchases = Utils.castView(view, R.id.button_restore_purchases, "field 'buttonRestorePurchases'", ImageButton.class);
    buttonRestorePurchasesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreClick();
      }
    });
    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
    target.imgPopupCategory = Utils.findRequiredViewAsType(source, R.id.img_popup_category, "field 'imgPopupCategory'", ImageView.class);
    target.layoutButtonPurchases = Utils.findRequiredViewAsType(source, R.id.layout_button_purchases, "field 'layoutButtonPurchases'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.button_other_games, "field 'buttonOtherGames' and method 'onLayoutPopupClick'");
    target.buttonOtherGames = Utils.castView(view, R.id.button_other_games, "field 'buttonOtherGames'", ImageButton.class);
    buttonOtherGamesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers that take a view get the clicked view, which onLayoutPopupClick switches on by
        // id.
        target.onLayoutPopupClick(p0);
      }
    });
    // layout_popup is both a field and a click target, so taps on the popup's backdrop reach
    // onLayoutPopupClick.
    view = Utils.findRequiredView(source, R.id.layout_popup, "field 'layoutPopup' and method 'onLayoutPopupClick'");
    target.layoutPopup = Utils.castView(view, R.id.layout_popup, "field 'layoutPopup'", FrameLayout.class);
    layoutPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutPopupClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onLayoutPopupClick'");
    buttonCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutPopupClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_single_pack, "method 'onLayoutPopupClick'");
    buttonSinglePackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutPopupClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_full_pack, "method 'onLayoutPopupClick'");
    buttonFullPackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutPopupClick(p0);
      }
    });
    // img_popup_bg has only a click handler; the fragment's empty onImageClick makes the image
    // consume taps.
    view = Utils.findRequiredView(source, R.id.img_popup_bg, "method 'onImageClick'");
    imgPopupBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled first, so the exception marks a repeated unbind and any later
    // call sees a cleared binding.
    CategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelChoosePackage = null;
    target.buttonBack = null;
    target.buttonPlay = null;
    target.buttonRestorePurchases = null;
    target.rvCategories = null;
    target.imgPopupCategory = null;
    target.layoutButtonPurchases = null;
    target.buttonOtherGames = null;
    target.layoutPopup = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that capture the fragment.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    buttonPlayView.setOnClickListener(null);
    buttonPlayView = null;
    buttonRestorePurchasesView.setOnClickListener(null);
    buttonRestorePurchasesView = null;
    buttonOtherGamesView.setOnClickListener(null);
    buttonOtherGamesView = null;
    layoutPopupView.setOnClickListener(null);
    layoutPopupView = null;
    buttonCloseView.setOnClickListener(null);
    buttonCloseView = null;
    buttonSinglePackView.setOnClickListener(null);
    buttonSinglePackView = null;
    buttonFullPackView.setOnClickListener(null);
    buttonFullPackView = null;
    imgPopupBgView.setOnClickListener(null);
    imgPopupBgView = null;
  }
}

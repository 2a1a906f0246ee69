/*
 * Shows the list of question categories, a popup for the chosen category, and the in-app billing
 * flow that unlocks categories. onCreateView binds the views, sets up billing, loads categories
 * from CategoryManager and attaches a CategoryListAdapter, which reports taps and updates back
 * through the CategoryListener callbacks. A tap opens the popup, and closing it through one of its
 * buttons runs the chosen action (single purchase, unlock-all purchase or opening a web page) only
 * after the slide-out animation ends. After a purchase or restore, CategoryManager's state is
 * changed on the main thread, then the categories JSON and QuizManager are rebuilt on a background
 * task before the adapter is recreated. The popup's view tag acts as a guard, so a show or hide
 * request is ignored while another popup animation runs.
 */
package com.jalrivel.balagan.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.jalrivel.balagan.R;
import com.jalrivel.balagan.activity.GamePlayActivity;
import com.jalrivel.balagan.activity.MainActivity;
import com.jalrivel.balagan.adapter.CategoryListAdapter;
import com.jalrivel.balagan.manager.CategoryManager;
import com.jalrivel.balagan.manager.QuizManager;
import com.jalrivel.balagan.model.Category;
import com.jalrivel.balagan.utils.BalaganAnimations;
import com.jalrivel.balagan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends BaseFragment
        implements BillingProcessor.IBillingHandler , CategoryListAdapter.CategoryListener {

    // Popup tag values: idle, or an animation in progress
    private static final int TAG_NONE = -1;
    /**
     * Any tag other than this value, including TAG_NONE or no tag at all, lets showPurchasePopup
     * and hidePurchasePopup proceed.
     */
    private static final int TAG_IS_ANIMATING = 11;

    /**
     * These fields are assigned by CategoriesFragment_ViewBinding when ButterKnife.bind runs and
     * set back to null by unbind; that class writes them directly, so they cannot be private.
     */
    @BindView(R.id.label_choose_package) ImageView labelChoosePackage;
    @BindView(R.id.button_back) ImageButton buttonBack;
    @BindView(R.id.button_play) ImageButton buttonPlay;
    @BindView(R.id.button_restore_purchases) ImageButton buttonRestorePurchases;

    @BindView(R.id.rv_categories) RecyclerView rvCategories;

    @BindView(R.id.img_popup_category) ImageView imgPopupCategory;
    @BindView(R.id.layout_button_purchases) FrameLayout layoutButtonPurchases;
    @BindView(R.id.button_other_games) ImageButton buttonOtherGames;
    @BindView(R.id.layout_popup) FrameLayout layoutPopup;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; calling unbind a
     * second time throws IllegalStateException.
     */
    Unbinder unbinder;

    /**
     * Created only when the billing service is available and null otherwise, so each use is
     * guarded by isPurchasesAvaiable or a null check.
     */
    private BillingProcessor billingProcessor;
    private ArrayList<Category> categories;
    private CategoryListAdapter categoryListAdapter;
    /**
     * Category last tapped in the list; hidePurchasePopup reads its SKU when the single-pack
     * button closes the popup.
     */
    private Category selectedCategory;
    /**
     * Set in initInAppBilling from the billing service check and read by every billing path before
     * billingProcessor is touched.
     */
    private boolean isPurchasesAvaiable;

    /**
     * False until the first onResume, so the adapter built in onCreateView is not built again
     * straight away; each later resume rebuilds the adapter over the categories list so that
     * purchase changes show.
     */
    private boolean isResumed = false;

    public static CategoriesFragment newInstance() {

        Bundle args = new Bundle();
        CategoriesFragment fragment = new CategoriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so layout attributes on the root are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_categories, null);
        // Binding must come before initViews and initAdapter, because both use the bound view
        // fields.
        unbinder = ButterKnife.bind(this, view);

        initInAppBilling();
        initViews();
        initAdapter();

        return view;
    }

    private void initViews() {

        // initViews loads the list that initAdapter then wraps, so these two must run in this
        // order.
        categories = CategoryManager.getCategories(getActivity());
        rvCategories.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCategories.setItemAnimator(new DefaultItemAnimator());

        // Hiding is posted to run after pending view work. The null check covers the case where
        // onDestroyView has already cleared the bindings before the runnable runs.
        layoutPopup.post(() -> {
            if (layoutPopup != null) {
                layoutPopup.setVisibility(View.GONE);
            }
        });
    }

    private void initAdapter() {

        categoryListAdapter = new CategoryListAdapter(categories, this);
        rvCategories.setAdapter(categoryListAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The slide animations are given getActivity(), which is set by this point in the
        // lifecycle.
        startEnterAnimations();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are null after this call.
        unbinder.unbind();

        // billingProcessor is null when the billing service was unavailable.
        if (billingProcessor != null) {
            billingProcessor.release();
        }
    }

    /**
     * Each listener makes its view visible as its animation starts; the end and repeat callbacks
     * do nothing.
     */
    private void startEnterAnimations() {

        BalaganAnimations.scaleOut(labelChoosePackage, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                labelChoosePackage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        BalaganAnimations.slideInLeft(getActivity(), buttonBack, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                buttonBack.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        BalaganAnimations.slideInRight(getActivity(), buttonRestorePurchases, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                buttonRestorePurchases.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        BalaganAnimations.slideInRight(getActivity(), rvCategories, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rvCategories.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Checks the billing service once. When it is absent, a toast is shown and billingProcessor
     * stays null, and the other billing paths show the same toast instead of calling it. The
     * processor gets this fragment as its handler, so purchase, error and initialization callbacks
     * arrive at the methods below.
     */
    private void initInAppBilling() {

        isPurchasesAvaiable = BillingProcessor.isIabServiceAvailable(getActivity());
        if (!isPurchasesAvaiable) {
            showToast(getResources().getString(R.string.alert_no_billing));
            return;
        }
        billingProcessor = new BillingProcessor(getActivity(), "YOUR_LICENSE_KEY", CategoriesFragment.this);
    }

    /**
     * The purchase result comes back through onActivityResult, which hands it to billingProcessor.
     */
    private void requestPurchase(String productId) {
        if (isPurchasesAvaiable) {
            billingProcessor.purchase(getActivity(), productId);
        } else {
            showToast(getResources().getString(R.string.alert_no_billing));
        }
    }

    /**
     * Both SKU cases are handled in dispatchOnProductPurchased; the transaction details are not
     * used.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        dispatchOnProductPurchased(productId);
    }

    /**
     * Errors are only logged; the user sees no message and no state changes.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
        if (error != null) {
            error.printStackTrace();
        }
    }

    /**
     * Once billing is ready, owned purchases are reloaded off the main thread; the Boolean result
     * is not read, since there is no onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void onBillingInitialized() {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {

                if (isPurchasesAvaiable) {
                    return billingProcessor.loadOwnedPurchasesFromGoogle();
                }

                return false;
            }
        }.execute();
    }

    /**
     * Reads the products the processor lists as owned. If the unlock-all SKU is among them,
     * CategoryManager.unlockAll runs and the single SKUs are skipped; otherwise each SKU is
     * applied on its own, so owned [skuA, skuB] updates those two categories. A null or empty list
     * gives a toast saying there is nothing to restore.
     */
    @SuppressLint("StaticFieldLeak")
    private void restorePurchases() {

        if (isPurchasesAvaiable) {

            List<String> productIds = billingProcessor.listOwnedProducts();
            if (productIds != null && !productIds.isEmpty()) {
                showToast(getResources().getString(R.string.please_wait));
                if (productIds.contains("sku_unlock_all")) { //Unlock all
                    CategoryManager.unlockAll();
                } else {
                    for (String productId: productIds) { //Single restore
                        CategoryManager.updateCategoryAfterPurchase(productId);
                    }
                }

                // The categories JSON is written and QuizManager re-initialized in the background,
                // then onPostExecute on the main thread builds a fresh adapter over the categories
                // list.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        CategoryManager.updateCategoriesJson(getActivity());
                        QuizManager.init(getActivity());
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void list) {
                        super.onPostExecute(list);
                        initAdapter();
                    }
                }.execute();

            } else {
                showToast(getResources().getString(R.string.alert_no_restore_purchases));
            }
        } else {
            showToast(getResources().getString(R.string.alert_no_billing));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When billing is available, the processor gets the first chance at the result, and super
        // is called only for results it does not handle.
        if(isPurchasesAvaiable && !billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void dispatchOnProductPurchased(String productId) {

        showToast(getResources().getString(R.string.please_wait));
        // The SKU match ignores case here, while restorePurchases uses an exact contains check.
        if (productId.equalsIgnoreCase("sku_unlock_all")) {
            CategoryManager.unlockAll();
        } else {
            CategoryManager.updateCategoryAfterPurchase(productId);
        }

        // Same background rebuild as in restorePurchases, ending with a fresh adapter.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                CategoryManager.updateCategoriesJson(getActivity());
                QuizManager.init(getActivity());
                return null;
            }

            @Override
            protected void onPostExecute(Void list) {
                super.onPostExecute(list);
                initAdapter();
            }
        }.execute();
    }

    /**
     * CategoryListener callback: it saves the categories and re-initializes QuizManager in the
     * background but does not rebuild the adapter.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void onUpdate() {
        click();
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                CategoryManager.updateCategoriesJson(getActivity());
                QuizManager.init(getActivity());
                return null;
            }
        }.execute();
    }

    /**
     * Fills the popup for the tapped category. Purchased categories show the other-games button
     * and others show the purchase buttons, then the popup slides in.
     */
    @Override
    public void onClick(Category category) {
        click();
        selectedCategory = category;

        imgPopupCategory.setImageResource(selectedCategory.getImagePopup());
        if (selectedCategory.isPurchased()) {
            layoutButtonPurchases.setVisibility(View.GONE);
            buttonOtherGames.setVisibility(View.VISIBLE);
        } else {
            layoutButtonPurchases.setVisibility(View.VISIBLE);
            buttonOtherGames.setVisibility(View.GONE);
        }

        showPurchasePopup();
    }

    /**
     * Returns early while the tag marks a running animation, so repeated taps cannot start a
     * second slide-in. The tag is set in onAnimationStart and reset to TAG_NONE in onAnimationEnd.
     */
    private void showPurchasePopup() {

        if (layoutPopup.getTag() instanceof Integer) {
            int animationTag = (int) layoutPopup.getTag();
            if (animationTag == TAG_IS_ANIMATING) return;
        }

        clickThenCard();
        BalaganAnimations.slideInRight(getActivity(), layoutPopup, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layoutPopup.setTag(TAG_IS_ANIMATING);
                layoutPopup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutPopup.setTag(TAG_NONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Uses the same tag guard as showPurchasePopup. The chosen action runs in onAnimationEnd,
     * after the popup is gone, so the purchase screen or browser opens only once the slide-out
     * finishes. A hide that the guard ignores also drops its action.
     */
    private void hidePurchasePopup(PopupAction popup) {

        if (layoutPopup.getTag() instanceof Integer) {
            int animationTag = (int) layoutPopup.getTag();
            if (animationTag == TAG_IS_ANIMATING) return;
        }

        clickThenCard();
        BalaganAnimations.slideOutRight(getActivity(), layoutPopup, false, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layoutPopup.setTag(TAG_IS_ANIMATING);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutPopup.setVisibility(View.GONE);
                layoutPopup.setTag(TAG_NONE);

                if (popup == PopupAction.SINGLE_PURCHASE) {
                    requestPurchase(selectedCategory.getSku());

                } else if (popup == PopupAction.FULL_PURCHASE) {
                    requestPurchase("sku_unlock_all");

                } else if (popup == PopupAction.OTHER_APPS) {
                    Utils.goToBrowser(getActivity(), getResources().getString(R.string.goto_url));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Tapping the popup's backdrop closes it in the same way as the close button.
     */
    @OnClick({R.id.button_close, R.id.layout_popup, R.id.button_other_games, R.id.button_single_pack, R.id.button_full_pack})
    public void onLayoutPopupClick(View view) {
        click();
        switch (view.getId()) {
            case R.id.button_close:
            case R.id.layout_popup:
                hidePurchasePopup(PopupAction.NONE);
                break;

            case R.id.button_other_games:
                hidePurchasePopup(PopupAction.OTHER_APPS);
                break;

            case R.id.button_single_pack:
                hidePurchasePopup(PopupAction.SINGLE_PURCHASE);
                break;

            case R.id.button_full_pack:
                hidePurchasePopup(PopupAction.FULL_PURCHASE);
                break;
        }
    }

    @OnClick(R.id.button_play)
    public void onPlayClick() {
        click();
        GamePlayActivity.startActivity(getActivity());
    }

    @OnClick(R.id.button_restore_purchases)
    public void onRestoreClick() {
        click();
        restorePurchases();
    }

    /**
     * Plays the exit animations and then replaces this fragment with MenuFragment.
     */
    @OnClick(R.id.button_back)
    public void onBackClick() {
        click();
        showMenuScreen();
    }

    /**
     * The empty handler makes the popup image consume taps, so they do not reach layout_popup and
     * close the popup.
     */
    @OnClick(R.id.img_popup_bg)
    public void onImageClick() { }

    /**
     * The fragment swap waits only for the category list's slide-out to end; the other three
     * animations have no listener, so their timing is not awaited.
     */
    private void showMenuScreen() {
        BalaganAnimations.scaleIn(labelChoosePackage, null);
        BalaganAnimations.slideOutLeft(getActivity(), buttonBack, null);
        BalaganAnimations.slideOutRight(getActivity(), buttonRestorePurchases, null);
        BalaganAnimations.slideOutRight(getActivity(), rvCategories, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rvCategories.setVisibility(View.GONE);
                ((MainActivity) getActivity()).loadFragment(MenuFragment.newInstance(true), MainActivity.TRANSITIONS.NONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResumed) {
            initAdapter();
        }
        isResumed = true;
    }

    /**
     * Restoring is done on request by restorePurchases, so this callback is empty.
     */
    @Override
    public void onPurchaseHistoryRestored() { }

    /**
     * Action to run after the popup has slid out; NONE only closes it.
     */
    private enum PopupAction {
        FULL_PURCHASE,
        SINGLE_PURCHASE,
        OTHER_APPS,
        NONE
    }
}

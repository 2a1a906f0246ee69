/*
 * Drives the categories screen through the test base: tapping or swiping a category's switch, the
 * popups for bought and locked packs, purchases, restores, and the back and play buttons. The
 * checks read CategoryManager's list in memory, the JSON saved in AppPreference, and the count of
 * QuizManager's stacks, which follows the categories that are on. Billing is absent unless
 * billingServiceOwning registers a fake Play service before the app starts.
 */
package com.jalrivel.balagan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;
import com.jalrivel.balagan.activity.GamePlayActivity;
import com.jalrivel.balagan.fragments.CategoriesFragment;
import com.jalrivel.balagan.fragments.MenuFragment;
import com.jalrivel.balagan.manager.CategoryManager;
import com.jalrivel.balagan.manager.QuizManager;
import com.jalrivel.balagan.model.Category;
import com.jalrivel.balagan.preferences.AppPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

public class CategoriesTest extends AppTestCase {

    private View rowView(int position, int id) {
        return row(R.id.rv_categories, position).findViewById(id);
    }

    private Category category(int position) {
        // Reads the manager's list in memory; assertSaved checks the stored copy.
        return CategoryManager.categories.get(position);
    }

    private void assertSaved(int position, boolean purchased, boolean on) {
        // Parses the whole stored JSON array, so a change counts only once it has been written to
        // preferences.
        Category saved = new Gson().fromJson(AppPreference.getCategories(activity), Category[].class)[position];
        assertEquals(purchased, saved.isPurchased());
        assertEquals(on, saved.isOn());
    }

    @Test
    public void aTapOnTheBarSwitchesACategoryOffAndOnSavedWithTheStacksRebuilt() {
        openCategories();
        // Thirteen rows and three stacks, one per category that is on at the start.
        assertEquals(13, ((RecyclerView) view(R.id.rv_categories)).getAdapter().getItemCount());
        assertEquals(3, QuizManager.QUIZ.size());
        View knob = rowView(0, R.id.img_category);
        // The knob's x shows the state: 174 when on and 40 when off on the test screen.
        assertEquals(174f, knob.getX(), 0.5f);

        click(rowView(0, R.id.img_bar_on_off));
        assertFalse(category(0).isOn());
        assertSaved(0, true, false);
        assertEquals(2, QuizManager.QUIZ.size());
        assertEquals(40f, knob.getX(), 0.5f);

        click(rowView(0, R.id.img_bar_on_off));
        assertTrue(category(0).isOn());
        assertSaved(0, true, true);
        assertEquals(3, QuizManager.QUIZ.size());
        assertEquals(174f, knob.getX(), 0.5f);
    }

    @Test
    public void aSwipeLeftTurnsACategoryOffAndASwipeRightOn() {
        openCategories();
        View knob = rowView(1, R.id.img_category);
        // 75 pixels to the left in 40 ms, enough distance and speed to count as a swipe.
        swipe(knob, 80, 5);
        assertFalse(category(1).isOn());
        assertEquals(2, QuizManager.QUIZ.size());
        swipe(knob, 5, 80);
        assertTrue(category(1).isOn());
        assertSaved(1, true, true);
    }

    @Test
    public void theLastCategoryThatIsOnCannotBeTurnedOff() {
        openCategories();
        // Categories 0 and 1 are turned off, one by tap and one by swipe. Then both ways are tried
        // on 2, the last one on, and both fail.
        click(rowView(0, R.id.img_bar_on_off));
        swipe(rowView(1, R.id.img_category), 80, 5);
        click(rowView(2, R.id.img_bar_on_off));
        swipe(rowView(2, R.id.img_category), 80, 5);
        assertTrue(category(2).isOn());
        assertEquals(1, CategoryManager.getOnCategoryCount());
        assertEquals(1, QuizManager.QUIZ.size());
    }

    @Test
    public void aTapOnAPurchasedCategoryOpensItsPopupWithOtherGames() {
        openCategories();
        // A tap, not a swipe, on a bought category's knob opens the popup instead of switching it.
        swipe(rowView(0, R.id.img_category), 20, 20);
        assertEquals(View.VISIBLE, view(R.id.layout_popup).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.button_other_games).getVisibility());
        assertEquals(View.GONE, view(R.id.layout_button_purchases).getVisibility());
        // A tap on the popup image leaves it open; only the close button or the dimmed layout
        // around it closes it.
        click(R.id.img_popup_bg);
        assertEquals(View.VISIBLE, view(R.id.layout_popup).getVisibility());
        click(R.id.button_close);
        assertEquals(View.GONE, view(R.id.layout_popup).getVisibility());
    }

    @Test
    public void aLockedCategoryOffersThePacksAndTheDimmedBackgroundHidesIt() {
        openCategories();
        click(rowView(3, R.id.img_category_locked));
        assertEquals(View.VISIBLE, view(R.id.layout_popup).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.layout_button_purchases).getVisibility());
        assertEquals(View.GONE, view(R.id.button_other_games).getVisibility());
        click(R.id.layout_popup);
        assertEquals(View.GONE, view(R.id.layout_popup).getVisibility());
    }

    @Test
    public void buyingWithoutTheBillingServiceSaysItIsUnavailable() {
        openCategories();
        // No billing service is registered, so opening the screen already shows this toast. The
        // reset clears it, so the next check needs a fresh toast.
        assertEquals(activity.getString(R.string.alert_no_billing), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(rowView(3, R.id.img_category_locked));
        click(R.id.button_full_pack);
        assertEquals(activity.getString(R.string.alert_no_billing), ShadowToast.getTextOfLatestToast());
        assertFalse(category(3).isPurchased());
    }

    @Test
    public void aCompletedPurchaseUnlocksThatPackTurnsItOnAndSavesIt() {
        CategoriesFragment fragment = openCategories();
        // Calls the purchase callback directly, as the billing client would after a sale; this
        // product unlocks row 4 only.
        fragment.onProductPurchased("sku_naughty", null);
        idle(1000);
        assertTrue(category(4).isPurchased() && category(4).isOn());
        assertSaved(4, true, true);
        assertFalse(category(3).isPurchased());
        // Turning the pack on adds a fourth stack.
        assertEquals(4, QuizManager.QUIZ.size());
        assertEquals(View.VISIBLE, rowView(4, R.id.img_bar_on_off).getVisibility());
        assertEquals(View.GONE, rowView(4, R.id.img_category_locked).getVisibility());
    }

    @Test
    public void aCompletedFullPurchaseUnlocksEveryPack() {
        CategoriesFragment fragment = openCategories();
        fragment.onProductPurchased("sku_unlock_all", null);
        idle(1000);
        // All thirteen are bought and, being on, give thirteen stacks.
        assertEquals(13, CategoryManager.getPurchasedCount());
        assertEquals(13, QuizManager.QUIZ.size());
        assertSaved(12, true, true);
    }

    @Test
    public void restoreWithoutTheBillingServiceSaysItIsUnavailable() {
        openCategories();
        ShadowToast.reset();
        click(R.id.button_restore_purchases);
        assertEquals(activity.getString(R.string.alert_no_billing), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The test's own Play billing service, reached through the billing client: it owns the given
     * products.
     */
    private static void billingServiceOwning(String... skus) {
        // The explicit intent used to bind billing. The package manager must resolve it to a
        // service before the bind goes through.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo billing = new ResolveInfo();
        billing.serviceInfo = new ServiceInfo();
        billing.serviceInfo.packageName = "com.android.vending";
        billing.serviceInfo.name = "InAppBillingService";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, billing);

        ArrayList<String> products = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
        for (String sku : skus) {
            products.add(sku);
            // One purchase record per product, with productId and purchaseToken in JSON and an
            // empty signature each.
            data.add("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token\"}");
            signatures.add("");
        }
        // A dynamic proxy answers every call. Int-returning ones such as isBillingSupported get 0,
        // the billing API's success code, and Bundle-returning ones get the three purchase lists.
        IInAppBillingService service = (IInAppBillingService) Proxy.newProxyInstance(IInAppBillingService.class.getClassLoader(),
                new Class<?>[]{IInAppBillingService.class}, (proxy, method, args) -> {
                    if (method.getReturnType() == int.class)
                        return 0;
                    Bundle answer = new Bundle();
                    // getPurchases takes the item type as its third argument. Only the in-app
                    // query sees the products; subscription queries and all other calls get empty
                    // lists.
                    boolean inApp = "getPurchases".equals(method.getName()) && "inapp".equals(args[2]);
                    answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", inApp ? products : new ArrayList<>());
                    answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", inApp ? data : new ArrayList<>());
                    answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", inApp ? signatures : new ArrayList<>());
                    return answer;
                });
        // Robolectric connects a bind on this intent to the Binder. Because queryLocalInterface
        // returns the proxy, the stub's asInterface hands it back with no IPC.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), new Binder() {
                    @Override
                    public IInterface queryLocalInterface(String descriptor) {
                        return service;
                    }
                });
    }

    @Test
    public void restoreUnlocksTheOwnedPacks() {
        // These two products are rows 10 and 11, added to the three bought at start: 3 + 2 = 5
        // purchased and, all on, 5 stacks.
        billingServiceOwning("sku_karaoke", "sku_whos_this");
        openCategories();
        click(R.id.button_restore_purchases);
        assertTrue(category(10).isPurchased() && category(10).isOn());
        assertTrue(category(11).isPurchased());
        assertEquals(5, CategoryManager.getPurchasedCount());
        assertSaved(11, true, true);
        assertEquals(5, QuizManager.QUIZ.size());
        ((RecyclerView) view(R.id.rv_categories)).scrollToPosition(10);
        idle(100);
        assertEquals(View.VISIBLE, rowView(10, R.id.img_bar_on_off).getVisibility());
    }

    @Test
    public void restoreWithNothingOwnedSaysSo() {
        // A service that answers but owns nothing, unlike the missing service of the other tests.
        billingServiceOwning();
        openCategories();
        click(R.id.button_restore_purchases);
        assertEquals(activity.getString(R.string.alert_no_restore_purchases), ShadowToast.getTextOfLatestToast());
        assertEquals(3, CategoryManager.getPurchasedCount());
    }

    @Test
    public void otherGamesOpensTheMakersPage() {
        openCategories();
        swipe(rowView(0, R.id.img_category), 20, 20);
        click(R.id.button_other_games);
        // Robolectric records started activities instead of launching them.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.goto_url), intent.getDataString());
    }

    @Test
    public void backReturnsToTheMenu() {
        openCategories();
        click(R.id.button_back);
        assertTrue(screen() instanceof MenuFragment);
    }

    @Test
    public void playStartsTheGame() {
        openCategories();
        click(R.id.button_play);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GamePlayActivity.class.getName(), started.intent.getComponent().getClassName());
        // This is GamePlayActivity.REQUEST_CODE, written as a number because that field is
        // package-private.
        assertEquals(111, started.requestCode);
    }
}

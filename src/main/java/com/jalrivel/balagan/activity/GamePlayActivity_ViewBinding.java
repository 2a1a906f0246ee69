/*
 * Binds the game-play screen's views to fields of a GamePlayActivity and wires six buttons to the
 * activity's click methods, then undoes all of it in unbind. The constructor looks up each view by
 * resource id under a source view, casts it to the expected widget type and stores it on the
 * activity. The six clickable views are also kept in this object's own fields so their listeners
 * can be removed later. Both play-again buttons call the same onPlayAgainClick method. unbind may
 * run only once, because a second call finds target null and throws.
 */
package com.jalrivel.balagan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivel.balagan.R;
import com.jalrivel.balagan.widget.BalaganTextView;

public class GamePlayActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private GamePlayActivity target;

    /**
     * Views that were given click listeners, kept so unbind can detach them. The other bound views
     * need only their activity fields cleared.
     */
    private View view2131296295;
    private View view2131296310;
    private View view2131296304;
    private View view2131296294;
    private View view2131296305;
    private View view2131296296;

    @UiThread
    public GamePlayActivity_ViewBinding(GamePlayActivity target) {
        // Searches from the window's decor view, so every id must be in the activity's current
        // content view; bind only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GamePlayActivity_ViewBinding(final GamePlayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source. The description string
        // names the field and the method so that the error message identifies them.
        view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onBackClick'");
        target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageButton.class);
        view2131296295 = view;
        // Butter Knife's DebouncingOnClickListener drops clicks that arrive in quick succession,
        // so a double tap calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // Views that need no click handler are found and cast in a single call.
        target.imageCategory = Utils.findRequiredViewAsType(source, R.id.image_category, "field 'imageCategory'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.button_spin, "field 'buttonSpin' and method 'onSpinClick'");
        target.buttonSpin = Utils.castView(view, R.id.button_spin, "field 'buttonSpin'", ImageButton.class);
        view2131296310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSpinClick();
            }
        });
        target.frameLayoutParent = Utils.findRequiredViewAsType(source, R.id.frame_layout_parent, "field 'frameLayoutParent'", FrameLayout.class);
        target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relative_layout_parent, "field 'relativeLayoutParent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.button_play_again, "field 'buttonPlayAgain' and method 'onPlayAgainClick'");
        target.buttonPlayAgain = Utils.castView(view, R.id.button_play_again, "field 'buttonPlayAgain'", ImageButton.class);
        view2131296304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayAgainClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_app_store, "field 'buttonAppStore' and method 'onOtherGamesClick'");
        target.buttonAppStore = Utils.castView(view, R.id.button_app_store, "field 'buttonAppStore'", ImageButton.class);
        view2131296294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOtherGamesClick();
            }
        });
        target.layoutEndGamePostPurchase = Utils.findRequiredViewAsType(source, R.id.layout_end_game_post_purchase, "field 'layoutEndGamePostPurchase'", FrameLayout.class);
        // Calls the same handler as buttonPlayAgain, so restarting from either end-game layout
        // behaves the same.
        view = Utils.findRequiredView(source, R.id.button_play_again_pre, "field 'buttonPlayAgainPre' and method 'onPlayAgainClick'");
        target.buttonPlayAgainPre = Utils.castView(view, R.id.button_play_again_pre, "field 'buttonPlayAgainPre'", ImageButton.class);
        view2131296305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayAgainClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_buy_full, "field 'buttonBuyFull' and method 'onBuyFullClick'");
        target.buttonBuyFull = Utils.castView(view, R.id.button_buy_full, "field 'buttonBuyFull'", ImageButton.class);
        view2131296296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyFullClick();
            }
        });
        target.layoutEndGamePrePurchase = Utils.findRequiredViewAsType(source, R.id.layout_end_game_pre_purchase, "field 'layoutEndGamePrePurchase'", FrameLayout.class);
        target.txtQuiz = Utils.findRequiredViewAsType(source, R.id.txt_quiz, "field 'txtQuiz'", BalaganTextView.class);
        target.layoutQuiz = Utils.findRequiredViewAsType(source, R.id.layout_quiz, "field 'layoutQuiz'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GamePlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released before any field is touched.
        this.target = null;

        // Nulling these fields leaves the activity holding no references to its views.
        target.buttonBack = null;
        target.imageCategory = null;
        target.buttonSpin = null;
        target.frameLayoutParent = null;
        target.relativeLayoutParent = null;
        target.buttonPlayAgain = null;
        target.buttonAppStore = null;
        target.layoutEndGamePostPurchase = null;
        target.buttonPlayAgainPre = null;
        target.buttonBuyFull = null;
        target.layoutEndGamePrePurchase = null;
        target.txtQuiz = null;
        target.layoutQuiz = null;

        // Each anonymous listener captured target, so removing the listener also removes that
        // reference from the view.
        view2131296295.setOnClickListener(null);
        view2131296295 = null;
        view2131296310.setOnClickListener(null);
        view2131296310 = null;
        view2131296304.setOnClickListener(null);
        view2131296304 = null;
        view2131296294.setOnClickListener(null);
        view2131296294 = null;
        view2131296305.setOnClickListener(null);
        view2131296305 = null;
        view2131296296.setOnClickListener(null);
        view2131296296 = null;
    }
}

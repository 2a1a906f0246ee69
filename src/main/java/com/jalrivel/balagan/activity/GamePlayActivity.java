/*
 * Runs one game as its own activity. Each spin click deals a card from QuizManager's per-category
 * stacks, turns the category wheel, then shows the card with player names put in. playedCount
 * rises on each dealing click and decides when a click shows an end panel instead; which panel
 * depends on whether every category is purchased. The end buttons finish with RESULT_OK and a
 * boolean extra, while back finishes without setting a result.
 */
package com.jalrivel.balagan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivel.balagan.R;
import com.jalrivel.balagan.manager.CategoryManager;
import com.jalrivel.balagan.manager.QuizManager;
import com.jalrivel.balagan.model.Player;
import com.jalrivel.balagan.model.Quiz;
import com.jalrivel.balagan.utils.BalaganAnimations;
import com.jalrivel.balagan.utils.Constants;
import com.jalrivel.balagan.utils.MediaUtils;
import com.jalrivel.balagan.utils.Utils;
import com.jalrivel.balagan.widget.BalaganTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;
import java.util.regex.Pattern;

/**
 * Deals one card per spin until QuizManager.PLAY_QUIZ_COUNT cards are played, then offers to play
 * again, to buy the full pack, or other games. Its result tells MainActivity where to go.
 */
public class GamePlayActivity extends BaseActivity {

    /**
     * Passed to startActivityForResult, so the starting activity's onActivityResult receives the
     * result under this code.
     */
    static final int REQUEST_CODE = 111;
    /**
     * Result extra: true from either play-again button, false from buy full.
     */
    static final String KEY_PLAY_AGAIN = "play_again";

    @BindView(R.id.frame_layout_parent)
    FrameLayout frameLayoutParent;
    @BindView(R.id.relative_layout_parent)
    RelativeLayout relativeLayoutParent;
    @BindView(R.id.button_back)
    ImageButton buttonBack;
    @BindView(R.id.image_category)
    ImageView imageCategory;
    @BindView(R.id.button_spin)
    ImageButton buttonSpin;
    @BindView(R.id.layout_quiz)
    FrameLayout layoutQuiz;
    @BindView(R.id.txt_quiz)
    BalaganTextView txtQuiz;
    @BindView(R.id.layout_end_game_pre_purchase)
    FrameLayout layoutEndGamePrePurchase;
    @BindView(R.id.button_buy_full)
    ImageButton buttonBuyFull;
    @BindView(R.id.button_play_again_pre)
    ImageButton buttonPlayAgainPre;
    @BindView(R.id.layout_end_game_post_purchase)
    FrameLayout layoutEndGamePostPurchase;
    @BindView(R.id.button_play_again)
    ImageButton buttonPlayAgain;
    @BindView(R.id.button_app_store)
    ImageButton buttonAppStore;

    /**
     * Positions in QuizManager's stacks still to be dealt in this round of categories.
     */
    private Stack<Integer> randomNumbers = new Stack<>();
    /**
     * Counts cards dealt so far and rises at the click, before the animation ends. Say
     * PLAY_QUIZ_COUNT were 3: clicks one to three deal cards and the fourth shows an end panel, so
     * ending takes one click more than the count.
     */
    private int playedCount = 0;

    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, GamePlayActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_play);
        ButterKnife.bind(this);
        scalePortraitLayout(relativeLayoutParent, frameLayoutParent);
        // The card and both end panels stay hidden until the first spin ends or the game ends.
        layoutQuiz.setVisibility(View.GONE);
        layoutEndGamePrePurchase.setVisibility(View.GONE);
        layoutEndGamePostPurchase.setVisibility(View.GONE);
    }

    @OnClick(R.id.button_spin)
    public void onSpinClick() {
        if (playedCount >= QuizManager.PLAY_QUIZ_COUNT) {
            MediaUtils.getInstance(this).click();
            layoutQuiz.setVisibility(View.GONE);
            // Fewer purchased than existing categories, e.g. 3 of 13, shows the panel that offers
            // the full pack. When all are bought, the other panel offers other games.
            int categoryCount = CategoryManager.getCategories(this).size();
            (CategoryManager.getPurchasedCount() < categoryCount ? layoutEndGamePrePurchase : layoutEndGamePostPurchase).setVisibility(View.VISIBLE);
            return;
        }
        playedCount++;
        // The card is taken before the animation starts, and the final local keeps it for
        // onAnimationEnd.
        final Quiz quiz = nextQuiz();
        MediaUtils.getInstance(this).spin();
        BalaganAnimations.spinAnimation(this, imageCategory, new BalaganAnimations.BagalanAnimationListener() {
            @Override
            public void onAnimationStart() {
                // A disabled button blocks a second spin, and so a second playedCount rise, while
                // the wheel turns.
                buttonSpin.setEnabled(false);
                layoutQuiz.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationMid() {

            }

            @Override
            public void onAnimationEnd() {
                buttonSpin.setEnabled(true);
                imageCategory.setImageResource(quiz.getCategory().getCategoryLabel());
                // Names go in before Html.fromHtml, so any markup in the card text or in the
                // formatted names is rendered.
                txtQuiz.setText(Html.fromHtml(putInPlayers(quiz.getText())));
                layoutQuiz.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Pops the card from the stack of a playable category picked at random; every category comes
     * once before any comes again. An empty stack is refilled first.
     */
    private Quiz nextQuiz() {
        List<Stack<Quiz>> quiz = QuizManager.getQuiz(this);
        // A fresh order of positions is fetched only when the previous round has been dealt out.
        if (randomNumbers.isEmpty())
            randomNumbers = QuizManager.getRandomNumbers();
        int position = randomNumbers.pop();
        // An emptied category is refilled before the pop, so its cards start over instead of the
        // pop meeting an empty stack.
        if (quiz.get(position).isEmpty())
            QuizManager.fillInEmptyQuiz(this, position);
        return quiz.get(position).pop();
    }

    /**
     * Puts a different player, picked at random, in each place holder of the text.
     */
    private String putInPlayers(String text) {
        // The shuffle acts on this copy, so the list Player.getPlayers returned keeps its order.
        List<Player> players = new ArrayList<>(Player.getPlayers(this));
        Collections.shuffle(players);
        // Pattern.quote makes the place holder match literally, and the -1 limit keeps trailing
        // empty parts. With place holder P, "A P B P" splits into "A ", " B " and "": three parts
        // for two names.
        String[] parts = text.split(Pattern.quote(Constants.PLAYER_PLACE_HOLDER), -1);
        StringBuilder builder = new StringBuilder(parts[0]);
        // Part i follows place holder i, which gets shuffled player i-1. The modulo reuses players
        // only when holes outnumber them, e.g. four holes with three players give the first player
        // twice.
        for (int i = 1; i < parts.length; i++)
            builder.append(players.get((i - 1) % players.size()).getFormattedNameOrHint()).append(parts[i]);
        return builder.toString();
    }

    @OnClick({R.id.button_play_again, R.id.button_play_again_pre})
    public void onPlayAgainClick() {
        finishWithResult(true);
    }

    @OnClick(R.id.button_buy_full)
    public void onBuyFullClick() {
        finishWithResult(false);
    }

    /**
     * setResult comes before finish so the caller receives RESULT_OK with the choice.
     */
    private void finishWithResult(boolean playAgain) {
        MediaUtils.getInstance(this).click();
        setResult(RESULT_OK, new Intent().putExtra(KEY_PLAY_AGAIN, playAgain));
        finish();
    }

    @OnClick(R.id.button_app_store)
    public void onOtherGamesClick() {
        MediaUtils.getInstance(this).click();
        Utils.goToBrowser(this, getString(R.string.goto_url));
    }

    /**
     * There is no setResult here, so the caller gets Android's default RESULT_CANCELED and no
     * data.
     */
    @OnClick(R.id.button_back)
    public void onBackClick() {
        MediaUtils.getInstance(this).click();
        finish();
    }
}

/*
 * Plays whole games. startGame presses Play on the categories screen and builds GamePlayActivity
 * from the recorded intent. spin clicks and polls the looper until a card or an end panel shows,
 * and results are handed back to MainActivity by hand. The tests check the category and card text
 * each spin shows, the order categories come in, the end panels, the result each end button
 * returns, and the sounds.
 */
package com.jalrivel.balagan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivel.balagan.activity.GamePlayActivity;
import com.jalrivel.balagan.fragments.CategoriesFragment;
import com.jalrivel.balagan.fragments.MenuFragment;
import com.jalrivel.balagan.manager.QuizManager;
import com.jalrivel.balagan.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameTest extends AppTestCase {

    private Intent gameIntent;
    private GamePlayActivity game;

    /** From the categories screen's Play, as MainActivity starts the game. */
    private void startGame() {
        click(R.id.button_play);
        gameIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Robolectric does not launch the started activity, so the game is built from the same
        // intent and set up through onResume.
        game = Robolectric.buildActivity(GamePlayActivity.class, gameIntent).setup().get();
    }

    private View gameView(int id) {
        return game.findViewById(id);
    }

    /** Spins and waits for the card, or for the end of the game. */
    private void spin() throws InterruptedException {
        gameView(R.id.button_spin).performClick();
        // Waits at most 400 steps of 50 ms, 20 seconds of looper time; the short real sleep also
        // lets real time pass between checks.
        for (int i = 0; i < 400; i++) {
            idle(50);
            // The enabled button alone is not enough, since it is also enabled before the first
            // spin; a card or an end panel must show too.
            if (gameView(R.id.button_spin).isEnabled() && (gameView(R.id.layout_quiz).getVisibility() == View.VISIBLE
                    || gameView(R.id.layout_end_game_pre_purchase).getVisibility() == View.VISIBLE
                    || gameView(R.id.layout_end_game_post_purchase).getVisibility() == View.VISIBLE))
                return;
            Thread.sleep(5);
        }
    }

    private int shownLabel() {
        // The resource id the shown drawable was made from, to compare with the R.drawable labels.
        return shadowOf(((ImageView) gameView(R.id.image_category)).getDrawable()).getCreatedFromResId();
    }

    private String shownCard() {
        return ((TextView) gameView(R.id.txt_quiz)).getText().toString();
    }

    private void playToTheEnd() throws InterruptedException {
        // Spins PLAY_QUIZ_COUNT + 1 times, since the click after the last card shows the end
        // panel.
        for (int i = 0; i <= QuizManager.PLAY_QUIZ_COUNT; i++)
            spin();
    }

    @Test
    public void spinsDealTheCardsOfTheCategoryThatIsOnWithThePlayersNamesPutIn() throws InterruptedException {
        openCategories();
        // Turning rows 0 and 2 off leaves only the drinking category on.
        click(row(R.id.rv_categories, 0).findViewById(R.id.img_bar_on_off));
        click(row(R.id.rv_categories, 2).findViewById(R.id.img_bar_on_off));
        startGame();
        assertEquals(View.GONE, gameView(R.id.layout_quiz).getVisibility());

        List<String> deck = Arrays.asList(game.getResources().getStringArray(R.array.cat_drinking));
        Set<String> dealt = new HashSet<>();
        // One card more than the deck holds: the emptied stack is refilled with the same category.
        for (int i = 0; i <= deck.size(); i++) {
            spin();
            assertEquals(View.VISIBLE, gameView(R.id.layout_quiz).getVisibility());
            assertEquals(R.drawable.label_drinking, shownLabel());
            String card = shownCard();
            List<String> names = new ArrayList<>();
            for (String name : new String[]{"Player0", "Player1", "Player2"})
                if (card.contains(name))
                    names.add(name);
            // Turning the names back into the place holder gives the deck's text to look up.
            String unnamed = card.replaceAll("Player\\d", Constants.PLAYER_PLACE_HOLDER);
            assertTrue(unnamed, deck.contains(unnamed));
            // Each place holder gets a different player.
            assertEquals(unnamed.split("\\[]", -1).length - 1, names.size());
            // The extra card comes from the refilled stack, so dealt is built from the first pass
            // alone and must equal the whole deck.
            if (i < deck.size())
                dealt.add(unnamed);
        }
        assertEquals(new HashSet<>(deck), dealt);
    }

    @Test
    public void everyPlayableCategoryComesOnceBeforeAnyComesAgain() throws InterruptedException {
        openCategories();
        startGame();
        // Two rounds of three spins, one spin per category on at the start, with each round
        // showing every label once.
        for (int round = 0; round < 2; round++) {
            Set<Integer> labels = new HashSet<>();
            for (int i = 0; i < 3; i++) {
                spin();
                labels.add(shownLabel());
            }
            assertEquals(new HashSet<>(Arrays.asList(R.drawable.label_random, R.drawable.label_drinking, R.drawable.label_action)), labels);
        }
    }

    @Test
    public void theGameEndsAfterPlayQuizCountCardsAndPlayAgainLeadsToTheMenu() throws InterruptedException {
        openCategories();
        startGame();
        playToTheEnd();
        assertEquals(View.VISIBLE, gameView(R.id.layout_end_game_pre_purchase).getVisibility());
        assertEquals(View.GONE, gameView(R.id.layout_end_game_post_purchase).getVisibility());
        assertEquals(View.GONE, gameView(R.id.layout_quiz).getVisibility());

        click(gameView(R.id.button_play_again_pre));
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        // Robolectric does not deliver results on its own, so the game's result code and intent
        // are passed to MainActivity here.
        shadowOf(activity).receiveResult(gameIntent, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
        idle(1000);
        assertTrue(screen() instanceof MenuFragment);
    }

    @Test
    public void withEveryPackPurchasedTheEndOffersPlayAgainAndOtherGames() throws InterruptedException {
        // Buys every pack before the game, so the purchased count equals the category count and
        // the end shows the post-purchase panel.
        openCategories().onProductPurchased("sku_unlock_all", null);
        idle(1000);
        startGame();
        playToTheEnd();
        assertEquals(View.VISIBLE, gameView(R.id.layout_end_game_post_purchase).getVisibility());
        assertEquals(View.GONE, gameView(R.id.layout_end_game_pre_purchase).getVisibility());

        click(gameView(R.id.button_app_store));
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(game.getString(R.string.goto_url), intent.getDataString());

        click(gameView(R.id.button_play_again));
        // Same key as GamePlayActivity.KEY_PLAY_AGAIN, which is package-private and so spelled out
        // here.
        assertTrue(shadowOf(game).getResultIntent().getBooleanExtra("play_again", false));
    }

    @Test
    public void buyFullLeadsBackToTheCategories() throws InterruptedException {
        openCategories();
        startGame();
        playToTheEnd();
        click(gameView(R.id.button_buy_full));
        assertTrue(game.isFinishing());
        shadowOf(activity).receiveResult(gameIntent, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
        idle(1000);
        assertTrue(screen() instanceof CategoriesFragment);
    }

    @Test
    public void backLeavesTheGameWithNoResult() throws InterruptedException {
        openCategories();
        startGame();
        spin();
        click(gameView(R.id.button_back));
        assertTrue(game.isFinishing());
        // Back set no result, so the default stays.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(game).getResultCode());
    }

    @Test
    public void theScreensPlayTheirSounds() throws InterruptedException {
        startApp();
        click(R.id.button_add_player);
        assertEquals(Arrays.asList(R.raw.click), sounds());
        click(R.id.button_rules);
        // The rules button plays a click and a card sound, after the add-player click.
        assertEquals(Arrays.asList(R.raw.click, R.raw.click, R.raw.card), sounds());
        openCategories();
        startGame();
        spin();
        idle(1000);
        List<Integer> sounds = sounds();
        // Only the last two sounds are checked, since the menu and categories screens played their
        // own sounds before.
        assertEquals(Arrays.asList(R.raw.spin, R.raw.card), sounds.subList(sounds.size() - 2, sounds.size()));
    }
}

/*
 * Builds one shuffled stack of quiz items from string-array resources for each category that is
 * both purchased and on, and keeps those stacks in the static QUIZ list. The stacks follow the
 * order of CategoryManager.categories, skipping categories that fail that test. getQuizId turns a
 * category's position in that list into its array resource. getRandomNumbers gives a shuffled
 * order of stack indexes, and fillInEmptyQuiz rebuilds one stack at the same index. emptyQuiz sets
 * the list to null so that getQuiz rebuilds it on its next call.
 */
package com.jalrivel.balagan.manager;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.util.Log;

import com.jalrivel.balagan.R;
import com.jalrivel.balagan.model.Category;
import com.jalrivel.balagan.model.Quiz;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Stack;

public class QuizManager {

    public static List<Stack<Quiz>> QUIZ;
    public static final int PLAY_QUIZ_COUNT = 50;
    public static int totalQuizForAds = 0;
    public static void init(final Context context) {
        // Starts a fresh list on every call, so calling init again discards any existing stacks.
        QUIZ = new ArrayList<>();

        if (CategoryManager.categories == null) {
            CategoryManager.loadCategories(context);
        }

        for (int i=0;i<CategoryManager.categories.size();i++) {
            Category category = CategoryManager.categories.get(i);

            if (category.isPurchased() && category.isOn()) {
                // i is the category's position in the full list, not in QUIZ, so the resource
                // comes from that position rather than from the category's own quizList field.
                QUIZ.add(getQuizStack(context, getQuizId(i), category));
            }
        }
    }

    public static List<Stack<Quiz>> getQuiz(Context context) {
        if (QUIZ==null) {
            init(context);
        }

        return QUIZ;
    }

    private static Stack<Quiz> getQuizStack(Context context, @ArrayRes int quizArrayId, Category category) {
        // Arrays.asList wraps the resource array as a fixed-size list, which shuffle can reorder
        // in place.
        List<String> quizStringArray = Arrays.asList(context.getResources().getStringArray(quizArrayId));
        Collections.shuffle(quizStringArray, new Random());
        Stack<Quiz> quizStack = new Stack<>();
        for (String item : quizStringArray) {
            // Items shorter than 30 characters are written to the error log under the DevLog tag,
            // and they are still pushed.
            if (item.length() < 30) {
                Log.e("DevLog", item);
            }
            // Pushing in shuffled order puts the last shuffled item on top, so pop returns items
            // from the end of the list first.
            quizStack.push(new Quiz(category, item));
        }
        return quizStack;
    }

    /**
     * Returns each index of QUIZ once, in random order. With three stacks the stack might hold 2,
     * 0, 1 and pop 1 first. QUIZ must already be built.
     */
    public static Stack<Integer> getRandomNumbers() {
        List<Integer> numbers = new ArrayList<>();
        for (int i=0; i<QUIZ.size();i++)
            numbers.add(i);
        Collections.shuffle(numbers);
        Stack<Integer> numberStack = new Stack<>();
        numberStack.addAll(numbers);

        return numberStack;
    }

    /**
     * Replaces the stack at position with a freshly shuffled one. As in init, that stack belongs to
     * the position-th category that is purchased and on.
     */
    public static void fillInEmptyQuiz(Context context, int position) {
        // Removing and then inserting at the same index keeps every other stack at its index.
        QUIZ.remove(position);

        int index = -1;
        // Counts playable categories in list order until the count passes position. For example,
        // if only indices 0, 1, 2 and 5 are playable and position is 3, index stops at 5. position
        // must be less than the number of playable categories.
        for (int playable = 0; playable <= position; ) {
            Category category = CategoryManager.categories.get(++index);
            if (category.isPurchased() && category.isOn())
                playable++;
        }
        QUIZ.add(position, getQuizStack(context, getQuizId(index), CategoryManager.categories.get(index)));
    }

    public static void emptyQuiz() {
        QUIZ = null;
    }

    /**
     * Cases follow the order in CategoryManager.getDefaultCategories, e.g. position 4 gives
     * cat_naughty. Any position outside 0 to 12 returns 0.
     */
    public static int getQuizId(int position) {
        switch (position) {
            case 0:
                return R.array.cat_random;
            case 1:
                return R.array.cat_drinking ;
            case 2:
                return R.array.cat_action ;
            case 3:
                return R.array.cat_never_ever;
            case 4:
                return R.array.cat_naughty;
            case 5:
                return R.array.cat_truth_date;
            case 6:
                return R.array.cat_categories;
            case 7:
                return R.array.cat_would_you_rather;
            case 8:
                return R.array.cat_rule_master;
            case 9:
                return R.array.cat_pop_culture;
            case 10:
                return  R.array.cat_karaoke;
            case 11:
                return  R.array.cat_whos_this;
            case 12:
                return  R.array.cat_conversation_starter;
        }

        return 0;
    }

}

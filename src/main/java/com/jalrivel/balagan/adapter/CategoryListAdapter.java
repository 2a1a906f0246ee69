/*
 * Shows categories as rows with an on/off switch. Purchased rows show a sliding image over a bar,
 * and locked rows show a locked image instead. onBindViewHolder stores the category and listener
 * on the holder, and the swipe, tap and bar handlers all read those fields. animateRight and
 * animateLeft set the category's on flag, optionally tell the listener, and slide the image. A
 * category cannot be turned off while CategoryManager reports only one category on.
 */
package com.jalrivel.balagan.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivel.balagan.R;
import com.jalrivel.balagan.manager.CategoryManager;
import com.jalrivel.balagan.model.Category;
import com.jalrivel.balagan.utils.Constants;
import com.jalrivel.balagan.utils.OnSwipeTouchListener;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {

    /**
     * Held as given, and adapter positions index straight into it.
     */
    private ArrayList<Category> categories;
    private CategoryListener categoryListener;

    public CategoryListAdapter(ArrayList<Category> categories, CategoryListener categoryListener) {
        this.categories = categories;
        this.categoryListener = categoryListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.categoryListener = this.categoryListener;
        holder.category = category;

        // With recycling off, a holder that leaves the screen is discarded instead of being reused
        // for another category. Its category field and touch listener therefore stay tied to one
        // row.
        holder.setIsRecyclable(false);
        holder.imgBarOnOff.setVisibility(category.isPurchased() ? View.VISIBLE : View.GONE);
        holder.imgCategory.setVisibility(category.isPurchased() ? View.VISIBLE : View.GONE);
        holder.imgCategoryLocked.setVisibility(!category.isPurchased() ? View.VISIBLE : View.GONE);
        holder.imgCategory.setImageResource(category.getImageUnlocked());
        holder.imgCategoryLocked.setImageResource(category.getImageLocked());
        // Duration 0 and no update place the switch to match the stored flag without notifying the
        // listener; the flag is rewritten with its current value.
        if (category.isOn())
            holder.animateRight(holder.imgCategory, 0, false);
        else
            holder.animateLeft(holder.imgCategory, 0, false);
        // Tapping the bar toggles the switch. For example, with 2 categories on, tapping an on
        // category slides it left. With only 1 on, nothing happens. Any other case, such as a
        // category that is off, slides right and turns it on.
        holder.imgBarOnOff.setOnClickListener((View view) -> {
            if (category.isPurchased() && category.isOn()) {
                int onCategoryCount = CategoryManager.getOnCategoryCount();
                if (onCategoryCount > 1)
                    holder.animateLeft(holder.imgCategory, 300, true);
            } else {
                holder.animateRight(holder.imgCategory, 300, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_bar_on_off)
        ImageView imgBarOnOff;
        @BindView(R.id.img_category)
        ImageView imgCategory;
        @BindView(R.id.img_category_locked)
        ImageView imgCategoryLocked;

        Category category;

        /**
         * Set in onBindViewHolder, so it is null until the first bind.
         */
        CategoryListener categoryListener;

        @SuppressLint("ClickableViewAccessibility")
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            imgCategory.setOnTouchListener(new OnSwipeTouchListener(imgCategory.getContext()) {

                @Override
                public void onSwipeRight() {
                    // A right swipe acts only when the category is off, so an on category does not
                    // fire a repeat update.
                    if (!category.isOn())
                        animateRight(imgCategory, 250, true);
                }

                @Override
                public void onSwipeLeft() {
                    if (category.isOn()) {
                        // The count must exceed 1 so at least one category always stays on.
                        int onCategoryCount = CategoryManager.getOnCategoryCount();
                        if (onCategoryCount > 1)
                            animateLeft(imgCategory, 250, true);
                    }
                }

                @Override
                public void onClick() {
                    // A tap on the unlocked image reports the category the same way as a click on
                    // the locked image.
                    categoryListener.onClick(category);
                }
            });
        }

        private void animateRight(View viewToAnimate, int duration, boolean updateCategories) {
            category.setOn(true);
            if (updateCategories)
                categoryListener.onUpdate();
            // The on position is the absolute x Constants.SWITCH_ANIM.
            viewToAnimate.animate().x(Constants.SWITCH_ANIM).setDuration(duration).start();
        }

        private void animateLeft(View viewToAnimate, int duration, boolean updateCategories) {
            category.setOn(false);
            if (updateCategories)
                categoryListener.onUpdate();
            // The off position depends on SWITCH_ANIM: x is 60 when SWITCH_ANIM exceeds 200,
            // otherwise 40.
            viewToAnimate.animate().x(Constants.SWITCH_ANIM > 200 ? 60f : 40f).setDuration(duration).start();
        }

        @OnClick(R.id.img_category_locked)
        public void onClick() {
            categoryListener.onClick(category);
        }

    }

    /**
     * onUpdate follows each user-driven change of an on flag; onClick receives the tapped
     * category.
     */
    public interface CategoryListener {

        void onUpdate();

        void onClick(Category category);
    }
}

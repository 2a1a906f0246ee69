// Stand-in for the recyclerview-animators library's ScaleInAnimator, whose served versions are built
// on androidx's RecyclerView: a small item animator for the support RecyclerView, written for this app.
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scales an added row in from 0 to full size over the add duration; other changes animate as in
 * DefaultItemAnimator.
 */
public class ScaleInAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        view.animate().cancel();
        view.setScaleX(0f);
        view.setScaleY(0f);
        dispatchAddStarting(holder);
        view.animate().scaleX(1f).scaleY(1f).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                view.setScaleX(1f);
                view.setScaleY(1f);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.animate().setListener(null);
                dispatchAddFinished(holder);
            }
        }).start();
        return false;
    }
}

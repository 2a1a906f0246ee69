package com.jalrivel.balagan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.jalrivel.balagan.R;

import java.util.ArrayList;

/**
 * Each helper starts an animation on the given view. The listener may be null, and durations
 * default to ANIMATION_TIME.
 */
public class BalaganAnimations {

	public interface BagalanAnimationListener {
		public void onAnimationStart();

		public void onAnimationMid();

		public void onAnimationEnd();
	}

	/**
	 * Default length in ms. The explicit-duration overloads and the spin frames do not use it.
	 */
	private static long ANIMATION_TIME = 400;

	/**
	 * 
	 * @param view
	 * @param listener
	 *            adds an animation from big to small based on the views center
	 */
	public static void scaleIn(View view, AnimationListener listener) {
		// Pivots of 0.5f relative to self shrink the view toward its own center. fillAfter keeps
		// it at scale 0 afterwards, so it stays invisible until another animation replaces this
		// one.
		ScaleAnimation sa = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sa.setDuration(ANIMATION_TIME);
		sa.setFillAfter(true);
		if (listener != null)
			sa.setAnimationListener(listener);
		view.startAnimation(sa);
	}

	/**
	 * 
	 * @param view
	 * @param listener
	 *            adds an animation from small to big based on the views center
	 */
	public static void scaleOut(View view, AnimationListener listener) {
		ScaleAnimation sa = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sa.setDuration(ANIMATION_TIME);
		sa.setFillAfter(true);
		if (listener != null)
			sa.setAnimationListener(listener);
		view.startAnimation(sa);
	}

	/**
	 * 
	 * @param context
	 * @param view
	 * @param listener
	 *            slide in from top all the way to the bottom
	 */
	public static void slideInTop(Context context, View view, AnimationListener listener) {
		Animation slide = AnimationUtils.loadAnimation(context, R.anim.anim_slide_in_top);
		// This replaces whatever duration the XML resource declares.
		slide.setDuration(ANIMATION_TIME);
		slide.setFillAfter(true);
		if (listener != null)
			slide.setAnimationListener(listener);
		view.startAnimation(slide);
	}

	/**
	 * 
	 * @param context
	 * @param view
	 * @param listener
	 *            slide in at the bottom with the default duration
	 */
	public static void slideInBottom(Context context, View view, AnimationListener listener) {
		slideInBottom(context, view, ANIMATION_TIME, listener);
	}

	/**
	 * 
	 * @param context
	 * @param view
	 * @param listener
	 *            slide out at the bottom with the default duration
	 */
	public static void slideOutBottom(Context context, View view, AnimationListener listener) {
		slideOutBottom(context, view, ANIMATION_TIME, listener);
	}

	/**
	 * 
	 * @param context
	 * @param view
	 * @param duration
	 * @param listener
	 *            slide in at the bottom with the specified duration
	 */
	public static void slideInBottom(Context context, View view, long duration, AnimationListener listener) {
		Animation slide = AnimationUtils.loadAnimation(context, R.anim.anim_slide_in_bottom);
		slide.setDuration(duration);
		slide.setFillAfter(true);
		if (listener != null)
			slide.setAnimationListener(listener);
		view.startAnimation(slide);
	}

	/**
	 * 
	 * @param context
	 * @param view
	 * @param duration
	 * @param listener
	 *            slide out at the bottom with a specified duration
	 */
	public static void slideOutBottom(Context context, View view, long duration, AnimationListener listener) {
		Animation slide = AnimationUtils.loadAnimation(context, R.anim.anim_slide_out_bottom);
		slide.setDuration(duration);
		slide.setFillAfter(true);
		if (listener != null)
			slide.setAnimationListener(listener);
		view.startAnimation(slide);
	}

	public static Animation slideOutRight(Context context, View view, boolean fillAfter, AnimationListener listener) {
		Animation slide = AnimationUtils.loadAnimation(context, R.anim.anim_slide_out_right);
		slide.setDuration(ANIMATION_TIME);
		// Without fillAfter the view jumps back to its start position once the slide ends. The
		// animation is returned so the caller can hold or cancel it.
		if (fillAfter)
			slide.setFillAfter(true);
		if (listener != null)
			slide.setAnimationListener(listener);
		view.startAnimation(slide);
		return slide;
	}

	public static void slideOutRight(Context context, View view, AnimationListener listener) {
		slideOutRight(context, view, true, listener);
	}

	public static void slideInRight(Context context, View view, boolean fillAfter, AnimationListener listener) {
		Animation slide = AnimationUtils.loadAnimation(context, R.anim.anim_slide_in_right);
		slide.setDuration(ANIMATION_TIME);
		if (fillAfter)
			slide.setFillAfter(true);
		if (listener != null)
			slide.setAnimationListener(listener);
		view.startAnimation(slide);
	}

	public static void slideInRight(Context context, View view, AnimationListener listener) {
		slideInRight(context, view, true, listener);
	}

	public static void slideInLeft(Context context, View view, AnimationListener listener) {
		Animation slide = AnimationUtils.loadAnimation(context, R.anim.anim_slide_in_left);
		slide.setDuration(ANIMATION_TIME);
		slide.setFillAfter(true);
		if (listener != null)
			slide.setAnimationListener(listener);
		view.startAnimation(slide);
	}

	public static void slideOutLeft(Context context, View view, boolean fillAfter, AnimationListener listener) {
		Animation slide = AnimationUtils.loadAnimation(context, R.anim.anim_slide_out_left);
		slide.setDuration(ANIMATION_TIME);
		// Passing fillAfter directly has the same effect as the conditional in slideOutRight.
		slide.setFillAfter(fillAfter);
		if (listener != null)
			slide.setAnimationListener(listener);
		view.startAnimation(slide);
	}

	public static void slideOutLeft(Context context, View view, AnimationListener listener) {
		slideOutLeft(context, view, true, listener);
	}

	public static void fadeOut(View v, AnimationListener listener) {
		Animation a = new AlphaAnimation(1f, 0f);
		a.setInterpolator(new AccelerateInterpolator());
		a.setDuration(ANIMATION_TIME);
		a.setFillAfter(true);

		if (listener != null)
			a.setAnimationListener(listener);

		v.startAnimation(a);
	}

	/**
	 * Filled on the first spin and kept for the life of the process, shared by every later spin.
	 */
	private static ArrayList<Bitmap> SPIN_ANIMATION_BITMAPS;

	/**
	 * 17 frames at 40 ms apart gives 16 × 40 = 640 ms from the first frame to the last.
	 */
	private static int[] SPIN_ANIMATION_RESOURCES = { R.drawable.spin_anim_24, R.drawable.spin_anim_25, R.drawable.spin_anim_26, R.drawable.spin_anim_27, R.drawable.spin_anim_28, R.drawable.spin_anim_29, R.drawable.spin_anim_30,
			R.drawable.spin_anim_31, R.drawable.spin_anim_32, R.drawable.spin_anim_33, R.drawable.spin_anim_34, R.drawable.spin_anim_35, R.drawable.spin_anim_36, R.drawable.spin_anim_37, R.drawable.spin_anim_38,
			R.drawable.spin_anim_39, R.drawable.spin_anim_40 };

	/**
	 * A Handler built with no arguments posts to the Looper of the thread that first loads this
	 * class. The frame runnables touch an ImageView, which Android allows only on the UI thread.
	 */
	private static Handler handler = new Handler();

	public static void spinAnimation(final Context context, final ImageView imageView, final BagalanAnimationListener listener) {

		// Called on the caller's thread before any frame is decoded.
		if (listener != null)
			listener.onAnimationStart();

		Thread t = new Thread() {
			public void run() {
				long now = System.currentTimeMillis();

				// decode the frames once and keep them for later spins; a spin started meanwhile
				// waits here until the list is full
				synchronized (BalaganAnimations.class) {
					if (SPIN_ANIMATION_BITMAPS == null) {
						SPIN_ANIMATION_BITMAPS = new ArrayList<Bitmap>(SPIN_ANIMATION_RESOURCES.length);
						for (int x = 0; x < SPIN_ANIMATION_RESOURCES.length; x++) {
							SPIN_ANIMATION_BITMAPS.add(BitmapFactory.decodeResource(context.getResources(), SPIN_ANIMATION_RESOURCES[x]));
						}
					}
				}

				// one frame every 40 ms on the main thread
				for (int x = 0; x < SPIN_ANIMATION_BITMAPS.size(); x++) {
					final int idx = x;

					// Delays count from when this loop runs, after decoding. The first spin
					// therefore starts later than the ones that reuse the cached frames.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							imageView.setImageBitmap(SPIN_ANIMATION_BITMAPS.get(idx));
							// The end check comes first, so with exactly 11 frames index 10 would
							// report end and never mid. Mid fires at 10 × 40 = 400 ms.
							if (listener != null && idx == SPIN_ANIMATION_BITMAPS.size() - 1) {
								listener.onAnimationEnd();
							} else if (listener != null && idx == 10) {
								listener.onAnimationMid();
							}

						}
					}, 40 * x);

				}

			}
		};
		t.setPriority(Thread.MAX_PRIORITY);
		t.start();

	}
}

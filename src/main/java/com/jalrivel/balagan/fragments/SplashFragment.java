/*
 * Shows a splash image that turns half a turn about its centre over three seconds, then asks
 * MainActivity to replace the splash with the menu.
 */
package com.jalrivel.balagan.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrivel.balagan.R;
import com.jalrivel.balagan.activity.MainActivity;

public class SplashFragment extends BaseFragment {

    @BindView(R.id.image_spinning)
    ImageView imageSpinning;

    Unbinder unbinder;

    /**
     * The bundle is empty but set, so getArguments returns a non-null value.
     */
    public static SplashFragment newInstance() {
        Bundle args = new Bundle();

        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_splash, null);
        unbinder = ButterKnife.bind(this, fragmentView);
        initAnim();
        return fragmentView;
    }

    private void initAnim() {
        // Rotates 0 to 180 degrees about the image centre, at half its own width and height, at
        // constant speed for 3000 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation's end is the only thing that moves on from the splash.
                loadMenuFragment();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // setAnimation does not start it at once; the rotation begins when the view is next drawn.
        imageSpinning.setAnimation(rotateAnimation);
    }

    /**
     * Passes false so the menu skips its entry animations, with a right-in, left-out transition.
     */
    private void loadMenuFragment() {
        ((MainActivity) getActivity()).loadFragment(MenuFragment.newInstance(false), MainActivity.TRANSITIONS.RIGHT_IN_LEFT_OUT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

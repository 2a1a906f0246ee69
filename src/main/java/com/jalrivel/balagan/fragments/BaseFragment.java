/*
 * Shared helpers for the app's fragments: an alert dialog titled with the app name that has a
 * single done button, a short toast, and four sound cues passed on to the MediaUtils singleton for
 * the host activity.
 */
package com.jalrivel.balagan.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.jalrivel.balagan.R;
import com.jalrivel.balagan.utils.MediaUtils;

public class BaseFragment extends Fragment {

    /**
     * The done button has a null listener, so tapping it only dismisses the dialog.
     */
    protected void showAlert(String msg) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.label_done), null)
                .show();
    }

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each sound helper passes getActivity(), which is null while the fragment is detached.
     */
    protected void click() {
        MediaUtils.getInstance(getActivity()).click();
    }

    protected void card() {
        MediaUtils.getInstance(getActivity()).card();
    }

    protected void spin() {
        MediaUtils.getInstance(getActivity()).spin();
    }

    protected void clickThenCard() {
        MediaUtils.getInstance(getActivity()).clickThenCard();
    }

}

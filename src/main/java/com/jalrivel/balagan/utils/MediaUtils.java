/*
 * Plays short sound effects through one MediaPlayer owned by a lazily created singleton. Every
 * play method first stops and releases the current player, so a new sound cuts off the one before
 * it. spin and clickThenCard start card when their own sound completes.
 */
package com.jalrivel.balagan.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.jalrivel.balagan.R;

public class MediaUtils{

    private static MediaUtils instance;
    private Context context;
    private MediaPlayer mediaPlayer;

    private MediaUtils(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is kept. Context arguments on later calls are ignored.
     */
    public static MediaUtils getInstance(Context context){
        if(instance == null){
            instance = create(context);
        }
        return instance;
    }

    private static MediaUtils create(Context context) {
        return new MediaUtils(context);
    }

    public void click(){
        stop();
        mediaPlayer = MediaPlayer.create(context, R.raw.click);
        mediaPlayer.start();
    }

    public void spin(){
        stop();
        mediaPlayer = MediaPlayer.create(context, R.raw.spin);
        mediaPlayer.setOnCompletionListener(mediaPlayer -> card());
        mediaPlayer.start();
    }

    public void card(){
        stop();
        mediaPlayer = MediaPlayer.create(context, R.raw.card);
        mediaPlayer.start();
    }

    public void clickThenCard(){
        stop();
        mediaPlayer = MediaPlayer.create(context, R.raw.click);
        mediaPlayer.setOnCompletionListener(mediaPlayer -> card());
        mediaPlayer.start();
    }

    private void stop() {
        if(mediaPlayer != null){
            mediaPlayer.stop();
            // release() frees the player's resources. Nulling the field stops a later stop() from
            // touching the released player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}

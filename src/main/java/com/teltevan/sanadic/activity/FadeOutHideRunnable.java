/*
 * Each run loads a new Animation from resources through the application context, so runs share no
 * animation object. The label is set GONE within the same call.
 */
package com.teltevan.sanadic.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.teltevan.sanadic.R;

/**
 * Hides the dictionary-name label with R.anim.fadeout attached.
 */
class FadeOutHideRunnable implements Runnable {
    final FloatDicWindow window;

    FadeOutHideRunnable(FloatDicWindow window) {
        this.window = window;
    }

    public void run() {
        Animation fadeOut = AnimationUtils.loadAnimation(this.window.getApplicationContext(), R.anim.fadeout);
        this.window.dicNameText.setAnimation(fadeOut);
        this.window.dicNameText.setVisibility(View.GONE);
    }
}

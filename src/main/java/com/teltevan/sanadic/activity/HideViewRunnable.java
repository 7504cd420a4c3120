/*
 * Runnable that fades out SearchFragment's dictionary-name label and removes it from the layout
 * when run.
 */
package com.teltevan.sanadic.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.teltevan.sanadic.R;

/**
 * Hides SearchFragment's dictionary-name label with R.anim.fadeout attached.
 */
class HideViewRunnable implements Runnable {
    final SearchFragment fragment;

    HideViewRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        Animation fadeOut = AnimationUtils.loadAnimation(this.fragment.activity, R.anim.fadeout);
        // The animation is set before the label becomes GONE, so it is still attached and can play
        // while the label disappears.
        this.fragment.dicNameLabel.setAnimation(fadeOut);
        this.fragment.dicNameLabel.setVisibility(View.GONE);
    }
}

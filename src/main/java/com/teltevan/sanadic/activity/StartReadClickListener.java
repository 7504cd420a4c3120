/*
 * Forwards a tap on the start page's button to the host activity stored in onAttach.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class StartReadClickListener implements View.OnClickListener
{
    final ReadTermFragment fragment;

    StartReadClickListener(ReadTermFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Passes true to the host's onReadStarted.
        fragment.host.onReadStarted(true);
    }
}

/*
 * On any touch of the chat area, hides the keyboard, collapses the menu, expression and text
 * panels, and restores the show-expression button.
 */
package com.brinetix.brainrobot;

import android.view.MotionEvent;
import android.view.View;

final class ChatTouchListener implements View.OnTouchListener
{
    ChatTouchListener(VoiceSessionActvity voiceSessionActvity)
    {
        this.activity = voiceSessionActvity;
    }

    public final boolean onTouch(View v, MotionEvent event)
    {

        this.activity.hideKeyboard();

        this.activity.menuPanel.setVisibility(View.GONE);
        this.activity.expressionShowButton.setVisibility(View.VISIBLE);
        this.activity.expressionHideButton.setVisibility(View.INVISIBLE);
        this.activity.expressionPanel.setVisibility(View.GONE);
        this.activity.textPanel.setVisibility(View.GONE);

        // Returning false leaves the event unconsumed, so the touched view still scrolls or clicks
        // as usual.
        return false;
    }

    final VoiceSessionActvity activity;
}

/*
 * Dialog button listener that dismisses the MessageDialog and then finishes the session activity.
 */
package com.brinetix.brainrobot;

import android.view.View;

import com.brinetix.brainrobot.views.MessageDialog;

final class ExitDialogClickListener implements View.OnClickListener
{
    ExitDialogClickListener(VoiceSessionActvity voiceSessionActvity, MessageDialog dialog)
    {
        this.activity = voiceSessionActvity;
        this.dialog = dialog;
    }

    public final void onClick(View v)
    {
        // The dialog is dismissed before finish so its window is not left attached to a closing
        // activity.
        this.dialog.dismiss();
        this.activity.finish();
    }

    final VoiceSessionActvity activity;
    private final MessageDialog dialog;

}

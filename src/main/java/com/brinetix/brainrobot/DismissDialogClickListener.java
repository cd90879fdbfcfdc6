/*
 * Click listener for a MessageDialog button that only dismisses the dialog, unlike
 * ExitDialogClickListener, which also finishes the session activity.
 */
package com.brinetix.brainrobot;

import android.view.View;

import com.brinetix.brainrobot.views.MessageDialog;

final class DismissDialogClickListener implements View.OnClickListener
{
    DismissDialogClickListener(VoiceSessionActvity voiceSessionActvity, MessageDialog dialog)
    {
        this.activity = voiceSessionActvity;
        this.dialog = dialog;
    }

    public final void onClick(View v)
    {
        this.dialog.dismiss();
    }

    final VoiceSessionActvity activity;
    private final MessageDialog dialog;

}

package com.brinetix.brainrobot;

import android.view.View;

import com.brinetix.brainrobot.views.MessageDialog;

final class ExitDialogClickListener implements View.OnClickListener
{
    ExitDialogClickListener(VoiceSessionActvity voiceSessionActvity, MessageDialog paramMessageDialog)
    {
        this.activity = voiceSessionActvity;
        this.dialog = paramMessageDialog;
    }

    /**
     * The dialog is dismissed before finishing, so it is not left attached to a finishing
     * activity.
     */
    public final void onClick(View paramView)
    {
        this.dialog.dismiss();
        this.activity.finish();
    }

    final VoiceSessionActvity activity;
    private final MessageDialog dialog;

}

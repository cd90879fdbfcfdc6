package com.brinetix.brainrobot;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brinetix.brainrobot.upload.PhotoUploader;

final class InputDialogClickListener implements DialogInterface.OnClickListener
{
    InputDialogClickListener(FacePlayActivity paramFacePlayActivity1, EditText paramEditText)
    {
        this.activity = paramFacePlayActivity1;
        this.input = paramEditText;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // The typed text is sent with the "人品" prefix, even when it is empty.
        String str1 = this.input.getText().toString();

        String str2 = "人品" + str1;
        FacePlayActivity.startMoralRequest(this.activity, str2);

        // The upload runs and the bottom view is shown (0 is VISIBLE) only when an image path is
        // set.
        if (this.activity.imagePath != null)
        {
            PhotoUploader localPhotoUploader = new PhotoUploader(this.activity, this.activity.imagePath, this.activity);
            localPhotoUploader.upload();
            activity.bottomView.setVisibility(0);
        }
        return;
    }

    private final EditText input;
    final FacePlayActivity activity;

}

/*
 * On the dialog's button, starts a moral request for the typed text with the prefix "人品". When the
 * activity holds an image path, it also uploads that image and shows the bottom view.
 */
package com.brinetix.brainrobot;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.brinetix.brainrobot.upload.PhotoUploader;

final class InputDialogClickListener implements DialogInterface.OnClickListener
{
    InputDialogClickListener(FacePlayActivity activity, EditText input)
    {
        this.activity = activity;
        this.input = input;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        String text = this.input.getText().toString();

        // Empty input still sends the bare prefix, and the request starts even without an image.
        String content = "人品" + text;
        FacePlayActivity.startMoralRequest(this.activity, content);

        // The upload runs and the bottom view is shown only when an image path is
        // set.
        if (this.activity.imagePath != null)
        {
            // The activity is passed as both the first and the third argument.
            PhotoUploader uploader = new PhotoUploader(this.activity, this.activity.imagePath, this.activity);
            uploader.upload();
            activity.bottomView.setVisibility(View.VISIBLE);
        }
        return;
    }

    private final EditText input;
    final FacePlayActivity activity;

}

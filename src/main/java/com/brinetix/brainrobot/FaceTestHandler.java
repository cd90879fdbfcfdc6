/*
 * Drives the face-test screen from messages on its looper. Messages 307 and 308 pass a cropped or
 * camera image to handleImageUri, and 308 tries startCrop first. Message 309 starts scoring an
 * image URL while 311 advances a simulated progress bar. Message 310 reports an upload failure and
 * 312 resets the picker. Message 313 shows the result, and 314 shares the screenshot path posted
 * by FaceTestThread. Each image case consumes the static cropUri or cameraFile and then clears it.
 */
package com.brinetix.brainrobot;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

final class FaceTestHandler extends Handler
{
  FaceTestHandler(FaceTestActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
      case 307:
        // Only a pending crop result is handled, and clearing it afterwards makes a repeated 307
        // do nothing.
        if (FaceTestActivity.cropUri != null)
        {
          this.activity.handleImageUri(FaceTestActivity.cropUri);
          FaceTestActivity.cropUri = null;
        }
        break;
      case 308:
        if ((FaceTestActivity.cameraFile != null) && (FaceTestActivity.cameraFile.exists()))
        {
          String path = FaceTestActivity.cameraFile.getAbsolutePath();
          // With no cropper the photo is used as taken.
          if (!this.activity.startCrop(path))
            this.activity.handleImageUri(Uri.fromFile(FaceTestActivity.cameraFile));
          // Cleared in both paths so the same camera file is not handled twice.
          FaceTestActivity.cameraFile = null;
        }
        break;
      case 309:
        this.activity.progressBar.setProgress(0);

        this.activity.statusText.setText(R.string.progress_parse_prompt);
        // Starts the simulated progress at 10, and the 311 loop then climbs while the score
        // request runs.
        this.activity.handler.sendMessage(activity.handler.obtainMessage(311, 10, 0));

        String imageUrl = (String)msg.obj;
        this.activity.requestFaceScore(imageUrl);
        break;
      case 310:

          this.activity.statusText.setText(R.string.progress_upload_fairlure);

          // After three seconds, 312 returns the screen to the picker state.
          this.activity.handler.sendMessageDelayed(activity.handler.obtainMessage(312), 3000);

          break;
        case 311:
            // Every 500 ms, while the bar is visible and below 80, the next step is the progress
            // plus 11. From the 10 that 309 starts with, the bar reads 10, 11, 21, 22 ... 77, 88,
            // then it stops. Because progress stays under 80, progress+11 stays under 91 and the
            // modulo never wraps.
            int progress = this.activity.progressBar.getProgress();
            if ((this.activity.progressBar.getVisibility() == View.VISIBLE) && (progress<80))
            {
                this.activity.handler.sendMessageDelayed(activity.handler.obtainMessage(311, (progress+11)%100, 0), 500);
            }
            // The bar only moves forward, so an arg1 at or below the current progress is ignored.
            if (msg.arg1 > progress)
            {
                this.activity.progressBar.setProgress(msg.arg1);
            }
            break;
        case 312:
            // Hides loading and brings back the pick button, the header and a blank preview.
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.pickButton.setVisibility(View.VISIBLE);
            this.activity.headerPanel.setVisibility(View.VISIBLE);
            this.activity.previewImage.setImageResource(R.drawable.transparent_42);
            break;
      case 313:
          String[] infos;
          int skipCount;
          int infoLen;
          String result = (String)msg.obj;
          // Score mode hands the raw text to showResult; otherwise the text is split into lines.
          if(this.activity.isScoreMode()){
              this.activity.showResult(false, result);
          }else{
              this.activity.loadingView.setVisibility(View.GONE);
              this.activity.resultContainer.setVisibility(View.VISIBLE);
              infos = result.split("\n");
              skipCount = 0;
              if (infos.length>0)
              {
                  skipCount=0;
                  for (String line : infos)
                  {
                      if(TextUtils.isEmpty(line)){
                          skipCount++;
                      }
                  }
              }
              infoLen = infos.length;
              // Split drops trailing empty strings, so only leading or inner blank lines count in
              // skipCount. Seven or more non-empty lines go through parseResultLines, whose index
              // 4 is the score and 0-3, 5 and 6 the text rows.
              if(infoLen>=6+skipCount+1){
                  String[] resultInfos = this.activity.parseResultLines(infos);
                  activity.infoText1.setText(resultInfos[0]);
                  activity.infoText2.setText(resultInfos[1]);
                  activity.infoText3.setText(resultInfos[2]);
                  activity.infoText4.setText(resultInfos[3]);
                  activity.infoText5.setText(resultInfos[5]);
                  activity.infoText6.setText(resultInfos[6]);
                  activity.infoRow.setVisibility(View.VISIBLE);
                  activity.popupExtraItem.setVisibility(View.VISIBLE);
                  activity.scoreView.setVisibility(View.VISIBLE);

                  String scoreStr2 = resultInfos[4];
                  activity.scoreView.setScore(scoreStr2);

              }else if(infoLen<7 &&infoLen>skipCount){
                  activity.infoText1.setText(infos[skipCount]);
                  activity.infoRow.setVisibility(View.GONE);
                  activity.popupExtraItem.setVisibility(View.GONE);
              }

          }

          // Set in both modes, and the two buttons switch to share and try-again.
          this.activity.resultShown = true;
          activity.backButton.setBackgroundResource(R.drawable.face_btn_share);
          activity.submitButton.setBackgroundResource(R.drawable.face_btn_again);

          break;
      case 314:
          this.activity.shareImage((String)msg.obj);
        break;
      default:
        break;
    }

      super.handleMessage(msg);
  }

  final FaceTestActivity activity;
}

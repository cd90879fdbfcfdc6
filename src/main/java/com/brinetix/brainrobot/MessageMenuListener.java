package com.brinetix.brainrobot;

import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brinetix.brainrobot.orm.Message2;

/**
 * 消息菜单点击监听器
 */
final class MessageMenuListener implements View.OnClickListener
{

  MessageMenuListener(VoiceSessionActvity paramVoiceSessionActvity)
  {
    this.activity = paramVoiceSessionActvity;
  }

  /**
   * Runs the action for the tapped menu entry on the message at menuPosition. View ids not listed
   * here do nothing.
   */
  public final void onClick(View theView)
  {
    Message2 localMessage2 = (Message2)this.activity.messageAdapter.getItem(activity.menuPosition);
    switch (theView.getId())
    {
      default:
        return;
        case 2131492965:

            activity.dismissMenu();
            VoiceSessionActvity.access$2500(activity, localMessage2);
            return;
        case 2131492966:


            // The content is trimmed before copying, and the menu is closed before the toast
            // shows.
            activity.dismissMenu();
            ((ClipboardManager)activity.getSystemService("clipboard")).setText(localMessage2.getContent().trim());
            Toast.makeText(activity, 2131099795, 0).show();
            return;
        case 2131492967:


            // Only the first non-empty field is acted on, in this order: url, image path, list
            // data, extra data. Plain content is spoken when all of them are empty.
            if(!TextUtils.isEmpty(localMessage2.getUrl())){
                activity.openUrl(localMessage2.getUrl());
            }else if(!TextUtils.isEmpty(localMessage2.getImagePath())){
                VoiceSessionActvity.access$3200(activity, null);
            }else if(!TextUtils.isEmpty(localMessage2.getListData())){
                activity.showListData(localMessage2.getListData());
            }else if(!TextUtils.isEmpty(localMessage2.getExtraData())){
                activity.showExtraData(localMessage2.getExtraData());
            }else{
                activity.speakContent(localMessage2.getContent());
            }
            activity.dismissMenu();
            return;

    }
  }

  final VoiceSessionActvity activity;
}

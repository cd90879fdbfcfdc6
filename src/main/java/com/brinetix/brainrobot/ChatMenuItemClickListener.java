package com.brinetix.brainrobot;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinetix.brainrobot.storage.MessageManager;

final class ChatMenuItemClickListener implements AdapterView.OnItemClickListener
{
    ChatMenuItemClickListener(VoiceSessionActvity paramVoiceSessionActvity)
    {
        activity = paramVoiceSessionActvity;
    }

    /**
     * Position 0 opens chat settings and position 2 the about screen, both by action string.
     */
    public final void onItemClick(AdapterView<?> arg0, View paramView, int position, long arg3)
    {
        switch (position)
        {
            default:
                break;
            case 0:
                Intent localIntent1 = new Intent("com.brinetix.brainrobot.settingchat");
                this.activity.startActivity(localIntent1);
                break;
            case 1:
                // Clears the stored messages and the in-memory list, then refreshes the adapter so
                // the list view matches.
                MessageManager.getStore().clearMessages();
                activity.messages.clear();
                this.activity.adapter.notifyDataSetChanged();
                break;
            case 2:
                Intent localIntent2 = new Intent("com.brinetix.brainrobot.aboutapp");
                this.activity.startActivity(localIntent2);
        }

        // Runs after every item, including positions outside 0 to 2.
        this.activity.dismissListPopup();
    }

    final VoiceSessionActvity activity;
}

/*
 * Handles taps in the chat popup menu. Position 0 opens chat settings, 1 clears the saved and
 * shown messages, and 2 opens the about screen. The popup is then dismissed for every position.
 */
package com.brinetix.brainrobot;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinetix.brainrobot.storage.MessageManager;

final class ChatMenuItemClickListener implements AdapterView.OnItemClickListener
{
    ChatMenuItemClickListener(VoiceSessionActvity activity)
    {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        switch (position)
        {
            default:
                break;
            case 0:
                this.activity.startActivity(new Intent("com.brinetix.brainrobot.settingchat"));
                break;
            case 1:
                // The stored messages go first, then the in-memory list. notifyDataSetChanged is
                // needed so the list view drops rows that no longer exist.
                MessageManager.getStore().clearMessages();
                activity.messages.clear();
                this.activity.adapter.notifyDataSetChanged();
                break;
            case 2:
                this.activity.startActivity(new Intent("com.brinetix.brainrobot.aboutapp"));
        }

        // Runs after every position, including unknown ones that fall to default.
        this.activity.dismissListPopup();
    }

    final VoiceSessionActvity activity;
}

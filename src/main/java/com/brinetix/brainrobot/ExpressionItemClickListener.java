package com.brinetix.brainrobot;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.brinetix.brainrobot.chat.ResourceImageAdapter;
import com.brinetix.brainrobot.utils.SmileUtils;

import java.lang.reflect.Field;

final class ExpressionItemClickListener implements AdapterView.OnItemClickListener
{
    ExpressionItemClickListener(VoiceSessionActvity voiceSessionActvity, ResourceImageAdapter adapter)
    {
        this.activity = voiceSessionActvity;
        this.adapter = adapter;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        String name = this.adapter.getItem(position);

        try
        {
            // Emoji input works only while the keyboard-mode button is not visible.
            if (this.activity.textSwitch.getVisibility() != View.VISIBLE)
            {
                if (name != "delete_expression"){
                    // The item name is a public static field of SmileUtils, and that field's value
                    // is the text inserted at the cursor.
                    Class smileUtilsClass = Class.forName("com.brinetix.brainrobot.utils.SmileUtils");
                    Field field = smileUtilsClass.getField(name);
                    this.activity.inputEditText.getText().insert(this.activity.inputEditText.getSelectionStart(), SmileUtils.getSmiledText(this.activity.getResources(), (String)field.get(null)));

                }else if (!TextUtils.isEmpty(this.activity.inputEditText.getText())){

                    // Deleting works on the text before the cursor; with the cursor at position 0
                    // nothing is removed.
                    int cursor = this.activity.inputEditText.getSelectionStart();
                    if (cursor > 0){

                        String beforeCursor = this.activity.inputEditText.getText().toString().substring(0, cursor);
                        // If the text from the last '/' (every emoji code starts with it) to the
                        // cursor is exactly one code, the whole token is removed. For example,
                        // "ab/::)" with the cursor at 6 removes 2..6, while "ab/::)c" loses only
                        // "c". No code starts another, so the token is one code when it holds a
                        // code and stops holding one without its last character. Otherwise one
                        // character is removed.
                        int slashIndex = beforeCursor.lastIndexOf("/");
                        if (slashIndex == -1){
                            this.activity.inputEditText.getEditableText().delete(cursor - 1, cursor);

                        }else if(SmileUtils.containsKey(beforeCursor.substring(slashIndex, cursor))
                                && !SmileUtils.containsKey(beforeCursor.substring(slashIndex, cursor - 1))){
                            this.activity.inputEditText.getEditableText().delete(slashIndex, cursor);
                        }else{
                            this.activity.inputEditText.getEditableText().delete(cursor - 1, cursor);
                        }
                    }
                }
            }

        }
        catch (Exception e){}
    }

    private final ResourceImageAdapter adapter;
    final VoiceSessionActvity activity;

}

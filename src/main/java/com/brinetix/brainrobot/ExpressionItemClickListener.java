package com.brinetix.brainrobot;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.brinetix.brainrobot.chat.ResourceImageAdapter;
import com.brinetix.brainrobot.utils.SmileUtils;

import java.lang.reflect.Field;

final class ExpressionItemClickListener implements AdapterView.OnItemClickListener
{
    ExpressionItemClickListener(VoiceSessionActvity voiceSessionActvity, ResourceImageAdapter paramResourceImageAdapter)
    {
        this.activity = voiceSessionActvity;
        this.adapter = paramResourceImageAdapter;
    }

    public final void onItemClick(AdapterView<?> arg0, View paramView, int position, long arg3)
    {
        String str1 = this.adapter.getItem(position);

        try
        {
            // Emoji input works only while the keyboard-mode button is not visible.
            if (this.activity.textSwitch.getVisibility() != View.VISIBLE)
            {
                if (str1 != "delete_expression"){
                    // The item name is a public static field of SmileUtils, and that field's value
                    // is the text inserted at the cursor.
                    Class localClass = Class.forName("com.brinetix.brainrobot.utils.SmileUtils");
                    Field localField = localClass.getField(str1);
                    this.activity.inputEditText.getText().insert(this.activity.inputEditText.getSelectionStart(), SmileUtils.getSmiledText(this.activity.getResources(), (String)localField.get(null)));

                }else if (!TextUtils.isEmpty(this.activity.inputEditText.getText())){

                    // Deleting works on the text before the cursor; with the cursor at position 0
                    // nothing is removed.
                    int i = this.activity.inputEditText.getSelectionStart();
                    if (i > 0){

                        String str2 = this.activity.inputEditText.getText().toString().substring(0, i);
                        // If the text from the last '/' (every emoji code starts with it) to the
                        // cursor is exactly one code, the whole token is removed. For example,
                        // "ab/::)" with the cursor at 6 removes 2..6, while "ab/::)c" loses only
                        // "c". No code starts another, so the token is one code when it holds a
                        // code and stops holding one without its last character. Otherwise one
                        // character is removed.
                        int j = str2.lastIndexOf("/");
                        if (j == -1){
                            this.activity.inputEditText.getEditableText().delete(i - 1, i);

                        }else if(SmileUtils.containsKey(str2.substring(j, i).toString())
                                && !SmileUtils.containsKey(str2.substring(j, i - 1))){
                            this.activity.inputEditText.getEditableText().delete(j, i);
                        }else{
                            this.activity.inputEditText.getEditableText().delete(i - 1, i);
                        }
                    }
                }
            }

        }
        catch (Exception localException){}
    }

    private final ResourceImageAdapter adapter;
    final VoiceSessionActvity activity;

}

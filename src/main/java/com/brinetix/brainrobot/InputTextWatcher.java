/*
 * Swaps the more button for the send button while the input holds text, and swaps back when it is
 * emptied.
 */
package com.brinetix.brainrobot;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class InputTextWatcher implements TextWatcher
{
  InputTextWatcher(VoiceSessionActvity activity)
  {
    this.activity = activity;
  }

  public final void afterTextChanged(Editable s)
  {
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // TextUtils.isEmpty treats null and zero length alike, so clearing the field always brings
    // back the more button and hides send.
    if (!TextUtils.isEmpty(s)){
        this.activity.moreButton.setVisibility(View.GONE);
        this.activity.sendButton.setVisibility(View.VISIBLE);
    }else{
        this.activity.moreButton.setVisibility(View.VISIBLE);
        this.activity.sendButton.setVisibility(View.GONE);
    }
  }

    final VoiceSessionActvity activity;
}

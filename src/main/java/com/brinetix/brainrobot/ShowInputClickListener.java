package com.brinetix.brainrobot;

import android.view.View;

/**
 * 显示输入框
 */
final class ShowInputClickListener implements View.OnClickListener
{
  ShowInputClickListener(VoiceSessionActvity paramVoiceSessionActvity)
  {
    this.activity = paramVoiceSessionActvity;
  }

  /**
   * Closes the more panel, the emoji panel and the button container, and puts the emoji icon back
   * to its unchecked state.
   */
  public final void onClick(View paramView)
  {
      activity.morePanel.setVisibility(View.GONE);
      activity.emojiNormalIcon.setVisibility(View.VISIBLE);
      activity.emojiCheckedIcon.setVisibility(View.INVISIBLE);
      activity.emojiContainer.setVisibility(View.GONE);
      activity.buttonContainer.setVisibility(View.GONE);


  }

  private final VoiceSessionActvity activity;

}

/*
 * On click, collapses the menu, expression and text panels and shows the expression button. This
 * is the same panel reset ChatTouchListener performs, but it leaves the keyboard as it is.
 */
package com.brinetix.brainrobot;

import android.view.View;

/**
 * 显示输入框
 */
final class ShowInputClickListener implements View.OnClickListener
{
  ShowInputClickListener(VoiceSessionActvity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
      activity.menuPanel.setVisibility(View.GONE);
      activity.expressionShowButton.setVisibility(View.VISIBLE);
      activity.expressionHideButton.setVisibility(View.INVISIBLE);
      activity.expressionPanel.setVisibility(View.GONE);
      activity.textPanel.setVisibility(View.GONE);


  }

  private final VoiceSessionActvity activity;

}

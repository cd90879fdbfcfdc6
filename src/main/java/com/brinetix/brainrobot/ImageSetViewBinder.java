/*
 * Binds SimpleAdapter cells for the image picker. Every view that is not a RoundedImageView gets
 * the selected mark and is stored in selectionMarks at the Integer position passed as data, and
 * true tells the adapter it is bound. A RoundedImageView returns false, so the adapter binds it
 * the default way.
 */
package com.brinetix.brainrobot;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.brinetix.brainrobot.views.roundedimageview.RoundedImageView;

final class ImageSetViewBinder implements SimpleAdapter.ViewBinder
{
  ImageSetViewBinder(ImageSetActivity activity)
  {
      this.activity = activity;
  }


  public final boolean setViewValue(View view, Object data, String text)
  {
	boolean flg = ((view instanceof RoundedImageView));
	if(!flg){
    try
    {
		((ImageView)view).setImageResource(R.drawable.img_selected);
		int pos = ((Integer)data).intValue();
		// A non-Integer or out-of-range position throws and is swallowed, yet true is still
		// returned.
		this.activity.selectionMarks[pos]=view;
    }
    catch (Exception e){}

    flg = true;
	}else{
	flg = false;
	}
    return flg;
  }


  final ImageSetActivity activity;

}

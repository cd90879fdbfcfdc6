/*
 * GridView that asks for its full content height instead of scrolling, so all rows show inside a
 * scrolling parent.
 */
package com.brinetix.brainrobot.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 各各展开的GridView
 *
 */
public class ExpandGridView extends GridView {
	public ExpandGridView(Context context) {
		super(context);
	}
	
	public ExpandGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by two because a MeasureSpec keeps its mode in the top two
		// bits. AT_MOST with this huge bound lets the grid measure every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

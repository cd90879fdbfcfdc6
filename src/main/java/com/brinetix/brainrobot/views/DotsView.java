/*
 * Custom-drawn row of page-indicator dots. One bitmap marks the selected index and a second bitmap
 * marks the rest. initResources sets a right-aligned default position. scaleDots then setDotCount
 * (in that order) move the row, and onDraw lays the dots out leftward from firstDotX.
 * setCurrentIndex clamps the selection and redraws.
 */
package com.brinetix.brainrobot.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.brinetix.brainrobot.R;

/**
 * 引导圆点
 */
public class DotsView extends View {

	private Bitmap activeBitmap;
	private Bitmap inactiveBitmap;
	private Resources resources;
	private int dotSpacing;
	private int reserved = 2;
	private int dotCount = 5;
	private int selectedIndex = 0;

	private int dotMargin;

	private int firstDotX;
	private int dotY;
	private int screenWidth;

	private int dotWidth;

	public DotsView(Context context) {
		super(context);
		initResources(context);
	}

	public DotsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		initResources(context);
	}

	/**
	 * The defaults anchor the rightmost dot one spacing in from the right screen edge. dotY starts
	 * from the bottom-margin dimension, minus one dot width and the margin.
	 */
	private void initResources(Context context) {
		resources = context.getResources();
		activeBitmap = BitmapFactory.decodeResource(resources, R.drawable.guide_dot_selected);
		inactiveBitmap = BitmapFactory.decodeResource(resources, R.drawable.guide_dot_nor);
		dotSpacing = resources.getDimensionPixelSize(R.dimen.dots_space_h);
		dotMargin = resources.getDimensionPixelSize(R.dimen.dots_margin);
		dotY = resources.getDimensionPixelSize(R.dimen.dots_margin_bottom);
		screenWidth = resources.getDisplayMetrics().widthPixels;

		dotWidth = inactiveBitmap.getWidth();
		firstDotX = screenWidth - dotSpacing - dotWidth;
		dotY = dotY - dotWidth - dotMargin;
	}

	/**
	 * firstDotX is the left edge of the rightmost dot, placed half the row width right of screen
	 * centre. Example: width 1080, spacing 20, dot 30, count 5 gives 540 + (80 + 150) / 2 = 655.
	 */
	public final void setDotCount(int dotCount) {
		this.dotCount = dotCount;
		firstDotX = screenWidth / 2 + (dotSpacing * (this.dotCount - 1) + this.dotCount * dotWidth) / 2;
	}

	/**
	 * Each call doubles spacing and width again, and setDotCount reads the doubled values, so it
	 * must run after this. The bitmaps themselves are still drawn at their decoded size.
	 */
	public final void scaleDots(int bottom, int dotBottomMargin) {
		dotSpacing *= 2;
		dotWidth *= 2;
		dotY = bottom - dotWidth - dotMargin;
	}

	public final void setCurrentIndex(int index) {
		// 限制在有效范围内
		if (index < 0) {
			// Example with dotCount 5: -1 becomes 0 and 7 becomes 4. With dotCount 0 the result is
			// -1, and no dot is drawn.
			index = 0;
		} else if (index >= dotCount) {
			index = dotCount - 1;
		}
		this.selectedIndex = index;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int x = firstDotX;
		for (int idx = 0; idx < dotCount; idx++) {
			// Dot idx sits (dotCount - idx - 1) steps left of firstDotX. With step 50 and count 5,
			// dot 0 is at 655 - 200 = 455.
			x = firstDotX - ((dotWidth + dotSpacing) * (dotCount - idx - 1));
			if (idx == selectedIndex) {
				canvas.drawBitmap(activeBitmap, x, dotY, null);
			} else {
				canvas.drawBitmap(inactiveBitmap, x, dotY, null);
			}
		}
	}
}

/*
 * Draws a score badge: a bitmap with a label, a bold number and a unit drawn over it. initLayout
 * derives all positions and text sizes from the screen width and badge size. setScore parses a
 * "label:value" string, and onDraw picks the number's size from its length.
 */
package com.brinetix.brainrobot.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brinetix.brainrobot.R;

/**
 * 分数视图
 * 
 */
public class ScoreView extends View {

	private String labelText = "颜值";
	private String scoreText = "96";
	private String unitText = "分";

	private Paint labelPaint;
	private Paint scorePaint;

	private int badgeX;
	private int badgeY;
	private int labelX;
	private int labelY;
	private int scoreX;
	private int scoreY;

	private Bitmap badgeBitmap;

	private float scoreTextSize;
	private float smallScoreTextSize;

	public ScoreView(Context context) {
		super(context);
		initLayout(context);
	}

	public ScoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	private void initLayout(Context context) {
		Resources res = context.getResources();
		badgeBitmap = BitmapFactory.decodeResource(res, R.drawable.blue_round);

		int badgeWidth = badgeBitmap.getWidth();
		int badgeHeight = badgeBitmap.getHeight();
		// 百分比计算
		int screenWidth = res.getDisplayMetrics().widthPixels;
		// Example: screen width 1080 gives badgeX 607 and badgeY 658.
		badgeX = screenWidth * 9 / 16;
		badgeY = screenWidth * 39 / 64;

		labelX = badgeX + badgeWidth / 20;
		labelY = badgeY + badgeHeight * 2 / 3;
		scoreX = badgeX + badgeWidth * 7 / 18;
		scoreY = badgeY + badgeHeight * 2 / 3;

		labelPaint = new Paint();
		labelPaint.setColor(Color.WHITE);
		labelPaint.setTextSize(badgeWidth / 8);

		// Integer division happens before the float is stored. A 200 px badge gives sizes 25, 62
		// and 40.
		scoreTextSize = badgeWidth * 5 / 16;
		smallScoreTextSize = badgeWidth / 5;
		scorePaint = new Paint();
		scorePaint.setColor(Color.WHITE);
		scorePaint.setTextSize(scoreTextSize);
		scorePaint.setFakeBoldText(true);
	}

	public final void setScore(String text) {
		// Example: "颜值: 96分" becomes "颜值:96分", giving label 颜值, score 96 and unit 分.
		text = text.replaceAll(" ", "");
		String strs[] = text.split(":");
		if (strs == null || strs.length < 2) {
			// Falls back to the full-width colon when no ASCII colon splits the text. Parts after
			// the second are ignored.
			strs = text.split("：");
		}
		if (strs.length >= 2) {
			labelText = strs[0];
			// The unit is always the last character of the value. Input such as "a:" splits to one
			// part and leaves all fields unchanged.
			scoreText = strs[1].substring(0, strs[1].length() - 1);
			unitText = strs[1].substring(strs[1].length() - 1);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(badgeBitmap, badgeX, badgeY, null);
		labelPaint.setFakeBoldText(false);
		canvas.drawText(labelText, labelX, labelY, labelPaint);

		int scoreLen = scoreText.length();
		float unitOffsetX = scoreText.length() * scoreTextSize * 9 / 16;
		// Up to two characters use the large size and a 9/16 offset per character (2 × 62 × 9/16 =
		// 69.75). Longer scores use the small size and a 1/2 offset (3 × 40 / 2 = 60).
		if (scoreLen <= 2) {
			scorePaint.setTextSize(scoreTextSize);
		} else {
			scorePaint.setTextSize(smallScoreTextSize);
			unitOffsetX = scoreText.length() * scorePaint.getTextSize() * 1 / 2;
		}
		canvas.drawText(scoreText, scoreX, scoreY, scorePaint);
		// labelPaint is shared: the label is drawn without bold and the unit with bold, so the
		// flag is reset on every draw.
		labelPaint.setFakeBoldText(true);
		canvas.drawText(unitText, scoreX + unitOffsetX, scoreY, labelPaint);
	}

}

/*
 * Draws a 24-hour ruler. The title is at the left, then a tick marks every five minutes, spaced
 * DIS_LINE pixels apart and starting WIDTH_DATE pixels in. Every twelfth tick is a bar labelled
 * with its hour. The constructor measures the title with white text and places the view by
 * RelativeLayout margins at x, y with the given size. Setting stopDraw suppresses all drawing.
 */
package com.EVSARIO.utils.linh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

public class TimeLine extends View {
	private float x;
	private float y;

	private float height;
	private float width;
	private String title;

	public static final int HIGH_LINE = 50;
	// Distance between two line = 1/12 hour
	public static final int DIS_LINE = 20;
	//Width of date view
	public static final int WIDTH_DATE = 50;

	private Paint mTextPaint;

	private float textWidth;
	private float textHeight;

	private Bitmap background;
	// true mean view has been clicked by user
	private boolean clicked;

	private LayoutParams lp = null;

	/**
	 * When true, onDraw skips all drawing
	 * */

	public boolean stopDraw = false;


	public TimeLine(final Context context, float x, float y, float height,
			float width, String title, Typeface font, float textSize) {
		super(context);

		this.x = x;
		this.y = y;
		this.height = height;
		this.width = width;
		this.title = title;
		clicked = false;
		stopDraw = false;

		mTextPaint = new Paint();
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(textSize);
		mTextPaint.setStyle(Style.FILL);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTypeface(font);

		FontMetrics mFontMetrics = mTextPaint.getFontMetrics();

		textWidth = mTextPaint.measureText(title);
		// Ascent is negative and descent positive, so this is usually negative. Subtracting it in
		// onDraw pushes the baseline below the middle.
		textHeight = mFontMetrics.ascent + mFontMetrics.descent;

		background = null;

		resetLayout();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!stopDraw) {
			if (background != null)
				canvas.drawBitmap(background, 0, 0, null);
			// The title sits at x 0, inside the WIDTH_DATE strip before the first tick.
			canvas.drawText(title, 0, (height - textHeight)
					/ 2, mTextPaint);
			// 24*60/5 gives 288 ticks, i from 0 to 287. The last tick is at 50 + 287*20 = 5790, so
			// any width below that leaves later ticks outside the view.
			for(int i = 0; i < 24*60/5; i++){
				// Twelve five-minute steps make one hour. For example, i = 36 draws a bar and the
				// label "3" at x 770.
				if(i % 12 == 0){
					//Draw a line 1h
					canvas.drawText("|", WIDTH_DATE + i*DIS_LINE, height - 5, mTextPaint);
					//draw number
					canvas.drawText(i/12 + "", WIDTH_DATE + i*DIS_LINE, (height - textHeight)/2, mTextPaint);
				}else{
					// The minor tick's baseline is the full height, five pixels lower than the
					// hour bar's.
					canvas.drawText("'", WIDTH_DATE + i*DIS_LINE, height, mTextPaint);

				}
				
			}

		}
	}

	/**
	 * This overrides View.getX and returns the constructor's x, not the current position.
	 */
	public float getX() {
		return x;
	}

	public boolean getClicked() {
		return clicked;
	}

	public void setClicked(boolean mClick) {
		clicked = mClick;
	}

	public float getY() {
		return y;
	}
	/**
	 * Reset position & layout of view in layout
	 * */
	private void resetLayout() {
		// This is null before the view joins a parent, so the constructor call builds new params.
		lp = (LayoutParams) getLayoutParams();
		if (lp == null) {
			lp = new RelativeLayout.LayoutParams((int) width,
					(int) height);
			lp.leftMargin = (int) x;
			lp.topMargin = (int) y;
		} else {
			lp.leftMargin = (int) x;
			lp.topMargin = (int) y;
			lp.height = (int) height;
			lp.width = (int) width;
		}

		this.setLayoutParams(lp);
	}

}

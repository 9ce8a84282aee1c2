/*
 * Draws one program cell: an optional bitmap, a thin translucent black rounded outline, and the
 * title centred inside it. The constructor measures the title once, builds the outline path in
 * local coordinates and then places the view through RelativeLayout margins at x, y with the given
 * size. Nothing later re-measures or rebuilds the path. Setting stopDraw suppresses all drawing.
 */
package com.EVSARIO.utils.linh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

public class ProgamView extends View {
	private float x;
	private float y;

	private float height;
	private float width;
	private String title;

	public static final int HIGH_LINE = 50;

	Paint mPaint;

	private Paint mTextPaint;

	private float textWidth;
	private float textHeight;

	private Bitmap background;
	// true mean view has been clicked by user
	private boolean clicked;

	private RelativeLayout.LayoutParams lp = null;

	/**
	 * When true, onDraw skips all drawing
	 * */

	public boolean stopDraw = false;

	// Draw shape
	Path shape;

	public ProgamView(final Context context, float x, float y, float height,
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
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextSize(textSize);
		mTextPaint.setStyle(Style.FILL);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTypeface(font);

		FontMetrics mFontMetrics = mTextPaint.getFontMetrics();

		textWidth = mTextPaint.measureText(title);
		// Ascent is negative and descent positive, so the sum is usually negative. For example,
		// -30 + 8 = -22.
		textHeight = mFontMetrics.ascent + mFontMetrics.descent;

		background = null;

		shape = new Path();

		mPaint = new Paint();
		mPaint.setColor(Color.BLACK);
		// An alpha of 150 out of 255 makes the outline partly transparent.
		mPaint.setAlpha(150);
		mPaint.setStyle(Style.STROKE);

		RectF rectShape = new RectF(0, 0, width, height);

		// The outline spans 0,0 to width,height, which are the view's own bounds, with corner
		// radius 1.
		shape.addRoundRect(rectShape, 1, 1, Direction.CCW);

		// This must come last because resetLayout reads x, y, width and height.
		resetLayout();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!stopDraw) {
			if (background != null)
				canvas.drawBitmap(background, 0, 0, null);
			canvas.drawPath(shape, mPaint);
			// This centres the text horizontally and vertically. With width 200 and textWidth 80
			// the text starts at 60. With height 50 and textHeight -22 the baseline is at 36,
			// below the midpoint.
			canvas.drawText(title, (width - textWidth) / 2, (height - textHeight)
					/ 2, mTextPaint);
		}
	}

	/**
	 * This overrides View.getX and returns the constructor's x, not the view's current position.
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
		// A view not yet attached to a parent has null params, so a call from the constructor
		// takes the new-params branch.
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

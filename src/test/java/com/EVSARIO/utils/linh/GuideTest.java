/*
 * Checks, under Robolectric's native graphics, that ProgamView and TimeLine stand at the margins
 * they are given and draw the expected marks. Each view is laid alone in a RelativeLayout, drawn
 * into a bitmap, and then pixel boxes are searched for ink. Setting stopDraw on either view must
 * leave the whole bitmap blank. A third test checks that ChanelTV shares the caller's program
 * list.
 */
package com.EVSARIO.utils.linh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes drawing put real pixels in the bitmap, which the ink searches depend
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideTest {

	// Puts the view alone in a RelativeLayout of the given size and lays it out, as an app does
	private static RelativeLayout layOut(View view, int width, int height) {
		RelativeLayout layout = new RelativeLayout(RuntimeEnvironment.getApplication());
		layout.addView(view);
		layout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		layout.layout(0, 0, width, height);
		return layout;
	}

	/**
	 * Draws the laid-out root into a bitmap of its own size; the layout has no background, so
	 * untouched pixels keep zero alpha.
	 */
	private static Bitmap draw(View root) {
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	// The view stands at the margins given to it, which getX and getY return
	private static void assertPlaced(View view, int x, int y, int width, int height) {
		assertEquals(new Rect(x, y, x + width, y + height), new Rect(view.getLeft(),
				view.getTop(), view.getRight(), view.getBottom()));
		assertEquals(x, view.getX(), 0);
		assertEquals(y, view.getY(), 0);
	}

	// The box of inked pixels inside left..right, top..bottom (ends excluded), or null
	private static Rect ink(Bitmap bitmap, int left, int top, int right, int bottom) {
		// Rect.union(x, y) widens the box to take in the point, so right and bottom are the last
		// inked coordinates: ink in columns 10 to 14 gives width() 4, not 5.
		Rect box = null;
		for (int x = left; x < right; x++)
			for (int y = top; y < bottom; y++)
				if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
					if (box == null)
						box = new Rect(x, y, x, y);
					box.union(x, y);
				}
		return box;
	}

	@Test
	public void progamViewStandsAtItsMarginsWithOutlineAndCentredTitle() {
		ProgamView view = new ProgamView(RuntimeEnvironment.getApplication(), 30, 20,
				ProgamView.HIGH_LINE, 200, "News", Typeface.DEFAULT, 20);
		RelativeLayout layout = layOut(view, 400, 200);
		Bitmap bitmap = draw(layout);

		assertPlaced(view, 30, 20, 200, ProgamView.HIGH_LINE);

		// Outline on the block's edges, nothing outside it
		assertTrue(Color.alpha(bitmap.getPixel(30, 45)) > 0);
		assertTrue(Color.alpha(bitmap.getPixel(130, 20)) > 0);
		assertNull(ink(bitmap, 0, 0, 400, 20));
		assertNull(ink(bitmap, 0, 0, 30, 200));
		// Title centred in the block
		Rect title = ink(bitmap, 33, 23, 227, 67);
		assertNotNull(title);
		// The block's centre across is 30 + 200 / 2 = 130.
		assertEquals(130, title.centerX(), 2);
		assertEquals(45, title.centerY(), 3);

		// With stopDraw set the view draws nothing, so the whole layout comes out blank.
		view.stopDraw = true;
		assertNull(ink(draw(layout), 0, 0, 400, 200));
	}

	@Test
	public void timeLineDrawsTitleHourBarsNumbersAndTicks() {
		int width = TimeLine.WIDTH_DATE + 24 * 12 * TimeLine.DIS_LINE;
		TimeLine view = new TimeLine(RuntimeEnvironment.getApplication(), 5, 10,
				TimeLine.HIGH_LINE, width, "Mon", Typeface.DEFAULT, 16);
		// Five spare pixels on the right match the 5-pixel left margin, so the whole ruler fits.
		RelativeLayout layout = layOut(view, width + 5, 60);
		Bitmap bitmap = draw(layout);

		assertPlaced(view, 5, 10, width, TimeLine.HIGH_LINE);

		// Rows of the labels, then of the bars and ticks
		int labels = 10, marks = 10 + 31, bottom = 60;
		assertNotNull(ink(bitmap, 5, labels, 5 + TimeLine.WIDTH_DATE, marks));
		for (int h = 0; h < 24; h++) {
			// Hour h's bar sits h × 12 ticks past the margin and title strip; hour 2 is at 5 +
			// WIDTH_DATE + 24 × DIS_LINE.
			int x = 5 + TimeLine.WIDTH_DATE + h * 12 * TimeLine.DIS_LINE;
			Rect bar = ink(bitmap, x, marks, x + 4, bottom);
			// Bars reach more than 10 pixels down the mark row and ticks fewer than 8, which tells
			// them apart.
			assertTrue("bar " + h, bar != null && bar.height() > 10);
			Rect number = ink(bitmap, x, labels, x + TimeLine.DIS_LINE, marks);
			// One digit or two
			assertTrue("number " + h, number != null && number.width() > 10 == h >= 10);
			for (int i = 1; i < 12; i++) {
				int tickX = x + i * TimeLine.DIS_LINE;
				Rect tick = ink(bitmap, tickX, marks, tickX + 4, bottom);
				assertTrue("tick " + h + ":" + i, tick != null && tick.height() < 8);
				// The label row above each tick must stay empty.
				assertNull(ink(bitmap, tickX, labels, tickX + 4, marks));
			}
		}

		view.stopDraw = true;
		assertNull(ink(draw(layout), 0, 0, width + 5, 60));
	}

	@Test
	public void chanelKeepsTheCallersListAndStartsWithItsIcon() {
		ArrayList<Program> programs = new ArrayList<Program>();
		// The channel is built before the program is added, so seeing the program afterwards shows
		// the list is shared, not copied.
		ChanelTV chanel = new ChanelTV("One", programs);
		Program news = new Program("News", 6, 7.5f);
		programs.add(news);

		assertEquals(1, chanel.myProgram.size());
		assertSame(news, chanel.myProgram.get(0));
		// A new channel starts with a fixed icon address.
		assertEquals("http://media.example/channels_thumbs/schedule_notice.jpg", chanel.iconUrl);
	}
}

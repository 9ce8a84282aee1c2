/*
 * Assembles a two-channel day guide in a Robolectric activity and renders it. A TimeLine ruler
 * sits at the top, and each program becomes a ProgamView whose left edge and width come from its
 * hours, with one row per channel below the ruler. The layout is measured and laid out at a fixed
 * size, and each program view's bounds are printed. The whole layout is then drawn into a bitmap
 * and saved as a PNG.
 */
package com.EVSARIO.utils.linh;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View.MeasureSpec;
import android.widget.RelativeLayout;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The library's example: a day's guide of two channels, as a calling app puts it together.
 * Run it with mvn -q test -Dtest=GuideExample; the picture lands in target/guide.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideExample {

	@Test
	public void showGuide() throws Exception {
		// setup() takes the activity through creation and resume, so it is ready to take a content
		// view.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// Times are in hours, as the ruler's labels are
		ArrayList<ChanelTV> chanels = new ArrayList<ChanelTV>();
		chanels.add(new ChanelTV("Channel 1", new ArrayList<Program>(Arrays.asList(
				new Program("Morning News", 6, 8),
				new Program("Cartoons", 8, 9.5f),
				new Program("Football", 19, 21)))));
		chanels.add(new ChanelTV("Channel 2", new ArrayList<Program>(Arrays.asList(
				new Program("Cooking", 7, 8.5f),
				new Program("Evening Film", 20, 22.5f)))));

		// The guide is twelve ticks of DIS_LINE per hour over 24 hours, after the WIDTH_DATE title
		// strip; the ruler and the rows share this horizontal scale.
		int width = TimeLine.WIDTH_DATE + 24 * 12 * TimeLine.DIS_LINE;
		// There is one ProgamView row per channel below the ruler, so two rows here.
		int height = TimeLine.HIGH_LINE + chanels.size() * ProgamView.HIGH_LINE;

		RelativeLayout layout = new RelativeLayout(activity);
		layout.setBackgroundColor(Color.WHITE);
		TimeLine timeLine = new TimeLine(activity, 0, 0, TimeLine.HIGH_LINE, width,
				"12/12", Typeface.DEFAULT, 16);
		// The ruler writes in white
		timeLine.setBackgroundColor(Color.DKGRAY);
		layout.addView(timeLine);

		for (int row = 0; row < chanels.size(); row++) {
			for (Program program : chanels.get(row).myProgram) {
				// Left is WIDTH_DATE + hours × 12 × DIS_LINE, and the width is the duration on the
				// same scale: Cartoons, 8 to 9.5, starts 96 ticks in and spans 18.
				ProgamView view = new ProgamView(activity,
						TimeLine.WIDTH_DATE + program.timeStart * 12 * TimeLine.DIS_LINE,
						TimeLine.HIGH_LINE + row * ProgamView.HIGH_LINE, ProgamView.HIGH_LINE,
						(program.timeEnd - program.timeStart) * 12 * TimeLine.DIS_LINE,
						program.nameProgram, Typeface.DEFAULT, 16);
				layout.addView(view);
			}
		}

		activity.setContentView(layout);
		// Measuring and laying out by hand at the exact guide size gives every child its bounds
		// before they are read and drawn.
		layout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		layout.layout(0, 0, width, height);

		// Child 0 is the ruler, and the program views follow in the order the loop above added
		// them. Walking channels and programs the same way pairs each program with its view.
		int child = 1;
		for (ChanelTV chanel : chanels) {
			System.out.println(chanel.name);
			for (Program program : chanel.myProgram) {
				ProgamView view = (ProgamView) layout.getChildAt(child++);
				System.out.println("  " + program.nameProgram + " at " + view.getLeft() + ","
						+ view.getTop() + " size " + view.getWidth() + "x" + view.getHeight());
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		layout.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target directory must already
		// exist for the stream to open.
		FileOutputStream out = new FileOutputStream("target/guide.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Wrote target/guide.png");
	}
}

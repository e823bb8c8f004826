/*
 * Checks the first screen: with the replacement server running, it builds the Mulimage launcher
 * activity through its full lifecycle and asserts the start button is visible. It then lays the
 * window out at 480 by 800, scrolls the guide to page index 2, and advances the main looper's
 * clock two seconds so the scroll settles. Finally it draws the window into a PNG.
 */
package com.belvimex.hxticool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.belvimex.hxticool.widget.MyScrollLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The program's start: the launcher activity as the system starts it, its guide's last page drawn to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void firstRunShowsGuideWithStartButton() throws Exception {
		TestSupport.startServer();
		Mulimage activity = Robolectric.buildActivity(Mulimage.class).setup().get();
		View start = activity.findViewById(R.id.startBtn);
		assertNotNull(start);
		assertEquals(View.VISIBLE, start.getVisibility());
		View root = activity.getWindow().getDecorView();
		// The bitmap and the exact measure specs share the 480 by 800 size, so the laid-out window
		// fills the whole image.
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		// the guide's last page, where the start button is
		MyScrollLayout pages = (MyScrollLayout) activity.findViewById(R.id.Scroll_Layout);
		pages.snapToScreen(2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		pages.computeScroll();
		root.draw(new Canvas(bitmap));
		// FileOutputStream throws if the target directory does not exist.
		FileOutputStream out = new FileOutputStream(new File("target/screen.png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}

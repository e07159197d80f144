/*
 * Runs the app's main activity with native graphics, waits for the menu grid to fill and the
 * banner to show, then prints the dialogs still open and every visible text and saves a PNG of the
 * window. Waiting is done by sleeping and idling the main looper, and the run goes on after its
 * deadline so the output shows whatever did load.
 */
package cn.ralrotra.client2184077;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start (not a test; the pom leaves it out of the test run): Robolectric hosts `main`
 * against the running stub server, lets its loads finish, prints the texts on screen and writes the
 * screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
	@Test
	public void start() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		ViewGroup grid = main.getMenuGridView(home);
		// Polls for up to 20 s until the grid has children and the banner is visible; past the
		// deadline it carries on with whatever has loaded.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
				&& (grid.getChildCount() == 0 || main.getBannerView(home).getVisibility() != View.VISIBLE); Thread.sleep(50))
			ShadowLooper.idleMainLooper();
		Thread.sleep(1000); // the icons
		ShadowLooper.idleMainLooper();
		// Only alert dialogs still showing are printed, with newlines flattened so each takes one
		// line.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && shadowOf(d) instanceof ShadowAlertDialog)
				System.out.println("[dialog] " + ((ShadowAlertDialog) shadowOf(d)).getTitle() + ": " + ((ShadowAlertDialog) shadowOf(d)).getMessage().toString().replace("\n", " "));
		if (main.getAppInfo(home) == null)
			System.out.println("[main] the app definition did not load (is the stub server running?)");
		else if (main.getAppInfo(home).banner != null) {
			System.out.println("[banner] shown for " + main.getAppInfo(home).banner.duration + " ms");
			// Moves the looper clock by the banner's duration so work scheduled for its end runs
			// before the capture.
			ShadowLooper.idleMainLooper(main.getAppInfo(home).banner.duration, TimeUnit.MILLISECONDS);
		}
		View root = home.getWindow().getDecorView();
		print(root);
		// The bitmap matches the decor view's laid-out size, and NATIVE graphics mode makes draw
		// put real pixels into it.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must already exist
		// there.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("[screen] target/start.png");
	}

	/**
	 * Depth-first walk; both checks need VISIBLE, so hidden views and their whole subtrees are
	 * skipped.
	 */
	static void print(View v) {
		if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("[text] " + ((TextView) v).getText());
		for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			print(((ViewGroup) v).getChildAt(i));
	}
}

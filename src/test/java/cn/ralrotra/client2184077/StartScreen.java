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

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: Robolectric hosts the app's launcher activity `main` against the running stub
 * server, lets its loads finish, prints the texts on screen and writes the screen to
 * target/start.png. Not part of the test run (pom excludes it); run it alone with -Dtest=StartScreen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

	@Test
	public void start() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		// Loads run on background threads; their results come back through the main looper.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end
				&& (main.getAppInfo(home) == null || !main.registered || !iconsShown(home))) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		AppInfo info = main.getAppInfo(home);
		System.out.println("== main: " + (info == null ? "app definition not loaded" : "mode " + info.mode));
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && shadowOf(d) instanceof ShadowAlertDialog) {
				ShadowAlertDialog a = (ShadowAlertDialog) shadowOf(d);
				System.out.println("[dialog] " + a.getTitle() + ": " + a.getMessage());
			}
		}
		if (info != null && info.banner != null) {
			System.out.println("[banner] " + (main.getBannerView(home).getVisibility() == View.VISIBLE ? "shown" : "not shown")
					+ " for " + info.banner.duration + " ms");
			ShadowLooper.idleMainLooper(info.banner.duration, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
		print(home.getWindow().getDecorView());
		View root = home.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screen written to " + png.getAbsolutePath());
	}

	/** Whether every grid entry's icon has come. */
	private static boolean iconsShown(main home) {
		ViewGroup grid = main.getMenuGridView(home);
		if (grid.getChildCount() == 0) {
			return false;
		}
		for (int i = 0; i < grid.getChildCount(); i++) {
			android.widget.ImageView icon = grid.getChildAt(i).findViewById(R.id.imgHead);
			if (icon.getDrawable() == null) {
				return false;
			}
		}
		return true;
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("[text] " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}

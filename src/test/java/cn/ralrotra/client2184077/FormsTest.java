/*
 * Exercises the form page BaseActivity shows for action 501 and the FileListActivity browser it
 * starts, reusing ContentTest's load, open, page and await helpers. Fields are read by position
 * from form_fields: 0 the source image, 1 the comment text, 2 the share checkbox, 3 the photo
 * button and 4 the file picker. Results from the camera and the browser are delivered by calling
 * the form's onActivityResult directly with request codes 1 and 3, because Robolectric runs no
 * real activity for them.
 */
package cn.ralrotra.client2184077;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import cn.ralrotra.client2184077.component.AlertDialogActivity;
import cn.ralrotra.client2184077.view.ActionView;
import unnamed.ButtonItemView;
import unnamed.CheckBoxItemView;
import unnamed.EditItemView;

import static cn.ralrotra.client2184077.ContentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Forms (ActionView) and the file browser, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {
	/**
	 * Gives each test a fresh directory that JUnit deletes afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The index follows the field order of the form as the server defines it.
	 */
	static View field(BaseActivity a, int i) {
		return ((LinearLayout) a.findViewById(R.id.form_fields)).getChildAt(i);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo preview decodes its file as the README's start does
	public void formCountsRefusesEmptyAndSubmits() throws Exception {
		BaseActivity a = open(load("501"));
		EditItemView edit = (EditItemView) field(a, 1);
		// 150 characters are typed but 140 are kept; the field caps its input and turns the
		// counter red at the limit.
		edit.editText.setText("好".repeat(150));
		assertEquals(140, edit.editText.length());
		assertEquals(Color.RED, edit.countView.getCurrentTextColor());
		CheckBoxItemView check = (CheckBoxItemView) field(a, 2);
		check.checkBox.performClick();
		assertTrue(check.checkBox.isChecked());

		// An empty comment must be refused with an alert while the page stays open.
		edit.editText.setText("");
		a.findViewById(R.id.form_submit).performClick();
		await(() -> "请填写评论内容".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertFalse(a.isFinishing());

		// the camera (started by the photo button; its file:// output can't be scanned under Robolectric) wrote its photo
		File shot = new File(Environment.getExternalStorageDirectory(), "Android/data/" + a.getPackageName() + "/files/camera.jpg");
		shot.getParentFile().mkdirs();
		// An 8 by 8 JPEG is enough for the preview to decode.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(shot));
		ButtonItemView photo = (ButtonItemView) field(a, 3);
		ActionView form = page(a);
		// Request code 1 belongs to the photo button; no data intent is passed, so the form must
		// find the photo by itself.
		form.onActivityResult(1, Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, photo.button.getVisibility());
		assertNotNull(((BitmapDrawable) photo.image.getDrawable()).getBitmap());

		field(a, 0).performClick(); // the source's image opens the preview
		// The preview is started with source id 102.
		assertEquals("102", shadowOf(a).getNextStartedActivity().getStringExtra("SourceID"));

		edit.editText.setText("好茶");
		a.findViewById(R.id.form_submit).performClick();
		// Submitting is asynchronous; the answer is an AlertDialogActivity with UIControl 1 whose
		// message echoes each field's value.
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent answer = shadowOf(a).getNextStartedActivity();
		assertEquals(AlertDialogActivity.class.getName(), answer.getComponent().getClassName());
		assertTrue(answer.getStringExtra("ReturnCode").contains("评论内容：「好茶」，同时分享给好友：是，拍照：camera.jpg"));
		assertEquals(1, answer.getIntExtra("UIControl", 0));

		photo.button.performClick(); // clearing hides the photo
		assertNull(((BitmapDrawable) photo.image.getDrawable()).getBitmap());
		assertEquals(View.GONE, photo.button.getVisibility());

		a.findViewById(R.id.form_menu).performClick();
		ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(2, menu.getItems().length); // retry, close
		menu.clickOnItem(0);
		// Retry reloads the form and rebuilds its fields, so slot 1 ends up holding a new object.
		await(() -> field(a, 1) != edit); // loaded again, fields new
		a.findViewById(R.id.form_menu).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(a.isFinishing());
	}

	@Test
	public void fileBrowserPicksIntoForm() throws Exception {
		File dir = tmp.getRoot();
		new File(dir, "sub").mkdir();
		Files.writeString(new File(dir, "sub/note.txt").toPath(), "hello");
		BaseActivity a = open(load("501"));
		View file = field(a, 4);
		// The file field's take button starts the browser for a result with request code 3.
		file.findViewById(R.id.col5_take).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(3, started.requestCode);
		FileListActivity browser = Robolectric.buildActivity(FileListActivity.class, started.intent).setup().get();
		// The browser starts at the root, and row 0 holds its path.
		assertEquals("/", FileListActivity.getFilePaths(browser).get(0));
		// Walks down from the root one directory at a time, each time finding the row by its path.
		click(browser, dir.getParent());
		click(browser, dir.getPath());
		click(browser, dir.getPath() + "/sub");
		browser.listView.getAdapter().getView(0, null, browser.listView).performClick(); // row 0 goes up
		assertEquals(dir.getPath(), FileListActivity.getFilePaths(browser).get(0));
		click(browser, dir.getPath() + "/sub");
		click(browser, dir.getPath() + "/sub/note.txt");
		// Picking a file asks for confirmation; OK sets RESULT_OK and finishes the browser.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(browser.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());

		ActionView form = page(a);
		// The browser's own result intent is handed back to the form as the system would deliver
		// it.
		form.onActivityResult(3, Activity.RESULT_OK, shadowOf(browser).getResultIntent());
		assertEquals("note.txt", ((TextView) file.findViewById(R.id.col5_name)).getText().toString());
		assertEquals(View.GONE, ActionView.getFileChooseView(form).getVisibility());
		// col5_btn clears the pick, showing the choose view again and hiding the preview.
		file.findViewById(R.id.col5_btn).performClick();
		assertEquals(View.VISIBLE, ActionView.getFileChooseView(form).getVisibility());
		assertEquals(View.GONE, ActionView.getFilePreviewView(form).getVisibility());
	}

	/** Clicks the browser's row of path. */
	static void click(FileListActivity browser, String path) {
		ListView list = browser.listView;
		// Row 0 holds the current directory's own entry, as the root's "/" shows, so the search
		// takes the last match and refuses row 0.
		int row = FileListActivity.getFilePaths(browser).lastIndexOf(path);
		assertTrue(path, row > 0);
		list.getAdapter().getView(row, null, list).performClick();
	}
}

/*
 * Builds a server-described form as a vertical view and sends it back. setup stores the activity
 * and the item and makes the progress dialog; show then parses the result's JSON into hidden
 * params and a list of input views, each kept with its field name. submit reads those views into
 * name/value pairs, appends them to a query string and sends the request on a background thread.
 * All view updates from background threads go through the main-looper handler. onActivityResult
 * fills in the photo or file input, and submit later encodes what it holds.
 */
package cn.ralrotra.client2184077.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.R;
import unnamed.ActionCallbackImpl;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionMenu;
import unnamed.AppConfig;
import unnamed.AppLog;
import unnamed.ButtonItemView;
import unnamed.CameraClickListener;
import unnamed.CharCountWatcher;
import unnamed.CheckBoxItemView;
import unnamed.ClearFileClickListener;
import unnamed.ClearPhotoClickListener;
import unnamed.EditItemView;
import unnamed.FileChooseClickListener;
import unnamed.HttpClient;
import unnamed.ImagePreviewClickListener;
import unnamed.NameValuePair;
import unnamed.NoOpEditorActionListenerA;
import unnamed.NoOpEditorActionListenerB;
import unnamed.NoOpEditorActionListenerC;
import unnamed.ActionResult;
import unnamed.SourceItem;
import unnamed.SubmitClickListener;

/** A loaded form: its inputs, submit, and a menu of its actions, retry and close. */
public class ActionView extends LinearLayout {
    /** What the form sends besides its inputs: its hidden params. */
    public static final class FormParams {
        /**
         * show refills this from the form's "params" array, and every rebuild replaces the whole
         * object.
         */
        public final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
    }

    private BaseActivity activity;
    private ActionItem item;
    private ActionResult result;
    private FormParams formParams;
    private ProgressDialog progressDialog;
    /**
     * Bound to the main looper so that the loader threads can post view updates.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * getRetryRunnable exposes reload as a Runnable for the menu's listener to run.
     */
    private final Runnable retryRunnable = this::reload;
    /**
     * Each entry is {field name, input view}, in form order; submit reads a value from each entry
     * according to the view's type.
     */
    private final ArrayList<Object[]> inputs = new ArrayList<Object[]>();
    /**
     * If a form has several photo or file fields, only the last of each kind is kept here.
     * photoUri and fileUri hold what was taken or picked for them.
     */
    private ButtonItemView photoItem;
    private ButtonItemView fileItem;
    private Uri photoUri;
    private Uri fileUri;

    public ActionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.form_view, this);
    }

    /** Shows the form of the loaded result (ActionLoadTask and BaseActivity call it once). */
    public final void setup(BaseActivity activity, ActionItem item, ActionResult loaded, int unused) {
        this.activity = activity;
        this.item = item;
        // Each setup makes one dialog. submit shows it, and reload and submit dismiss it on the
        // main thread.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.msg_msgload));
        progressDialog.setCancelable(true);
        show(loaded);
    }

    /** (Re)builds the inputs from a loaded form. */
    private void show(ActionResult loaded) {
        // Every rebuild starts from empty state, so a retry drops the earlier inputs, params and
        // picked files.
        result = loaded;
        formParams = new FormParams();
        inputs.clear();
        photoItem = null;
        fileItem = null;
        photoUri = null;
        fileUri = null;
        LinearLayout fields = (LinearLayout) findViewById(R.id.form_fields);
        fields.removeAllViews();
        Context context = getContext();
        try {
            // A parse error ends the loop. Fields added so far stay, and the title shows the
            // exception's message.
            JSONObject data = new JSONObject(result.data);
            ((TextView) findViewById(R.id.form_title)).setText(data.optString("title", item.name));
            JSONArray hidden = data.optJSONArray("params");
            for (int i = 0; hidden != null && i < hidden.length(); i++)
                formParams.params.add(new NameValuePair(this, hidden.getJSONObject(i).getString("name"), hidden.getJSONObject(i).optString("value")));
            JSONArray list = data.optJSONArray("fields");
            // Counts only edit fields, to choose among the three editor listeners.
            int edits = 0;
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject f = list.getJSONObject(i);
                String type = f.optString("type");
                String label = f.optString("label");
                View v;
                if (type.equals("edit")) {
                    EditItemView e = new EditItemView(this, context);
                    ((TextView) e.findViewById(R.id.col3_label)).setText(label);
                    e.editText.setHint(f.optString("hint"));
                    e.editText.addTextChangedListener(new CharCountWatcher(this, e));
                    // The listeners rotate by edit index: the 1st, 4th and 7th edits get A, the
                    // 2nd B and the 3rd C.
                    e.editText.setOnEditorActionListener(edits % 3 == 0 ? new NoOpEditorActionListenerA(this)
                            : edits % 3 == 1 ? new NoOpEditorActionListenerB(this) : new NoOpEditorActionListenerC(this));
                    edits++;
                    v = e;
                } else if (type.equals("checkbox")) {
                    CheckBoxItemView c = new CheckBoxItemView(this, context);
                    c.checkBox.setText(label);
                    c.checkBox.setChecked(f.optBoolean("checked"));
                    v = c;
                } else if (type.equals("photo")) {
                    photoItem = new ButtonItemView(this, context);
                    setTake(photoItem, label, new CameraClickListener(this));
                    // This button clears the taken photo; onActivityResult makes it visible once a
                    // photo decodes.
                    photoItem.button.setOnClickListener(new ClearPhotoClickListener(this));
                    v = photoItem;
                } else if (type.equals("file")) {
                    fileItem = new ButtonItemView(this, context);
                    setTake(fileItem, label, new FileChooseClickListener(this));
                    fileItem.button.setOnClickListener(new ClearFileClickListener(this));
                    // A file input starts with its choose row shown and its picked-file row
                    // hidden; onActivityResult swaps the two.
                    fileItem.button.setVisibility(VISIBLE);
                    fileItem.image.setImageResource(R.drawable.cn_socare_eiconfile);
                    fileItem.bottomLayout.setVisibility(GONE);
                    v = fileItem;
                } else if (type.equals("image")) {
                    ImageView image = new ImageView(context);
                    SourceItem source = new SourceItem(f.optString("sourceId"), f.optString("url"));
                    image.setOnClickListener(new ImagePreviewClickListener(this, source));
                    image.setAdjustViewBounds(true);
                    // Caps the image at 160dp, for example 320 pixels at density 2;
                    // adjustViewBounds keeps its aspect.
                    image.setMaxHeight((int) (160 * getResources().getDisplayMetrics().density));
                    // Loads in the background, so the view is added empty and filled in when the
                    // bitmap arrives.
                    loadImage(image, AppConfig.getServerUrl(context, "") + source.imageUrl);
                    v = image;
                } else {
                    // An unknown type adds no view and no entry in inputs.
                    continue;
                }
                // Images also join inputs, but submit sends nothing for them because none of its
                // branches match.
                inputs.add(new Object[]{f.optString("name"), v});
                fields.addView(v);
            }
        } catch (Exception e) {
            ((TextView) findViewById(R.id.form_title)).setText(e.getMessage());
        }
        // Submit gets a listener only when the result has actions; otherwise it is set to null,
        // which clears any earlier listener.
        findViewById(R.id.form_submit).setOnClickListener(result.actions != null && result.actions.size() > 0
                ? new SubmitClickListener(this, result) : null);
        // The lambda reads the result field when clicked, so after a rebuild it shows the new
        // result's menu.
        findViewById(R.id.form_menu).setOnClickListener(v -> showMenu(result.menu));
    }

    /** The take button (camera or file browser) of a photo or file input. */
    private static void setTake(ButtonItemView b, String label, View.OnClickListener listener) {
        TextView take = (TextView) b.findViewById(R.id.col5_take);
        take.setText(label);
        take.setOnClickListener(listener);
    }

    /**
     * Fetches on a new thread. A failure is only logged and leaves the view empty.
     */
    private void loadImage(final ImageView image, final String url) {
        new Thread(() -> {
            try {
                final Bitmap bitmap = HttpClient.loadBitmap(getContext(), url);
                handler.post(() -> image.setImageBitmap(bitmap));
            } catch (Exception e) {
                AppLog.debug("AppDebug", "image " + url + ": " + e);
            }
        }).start();
    }

    /** The menu: the result's actions, then retry (unless disabled), then close. */
    private void showMenu(ActionMenu menu) {
        // A null action list counts as none, which leaves only retry and close.
        int n = menu.actions == null ? 0 : menu.actions.size();
        ArrayList<CharSequence> rows = new ArrayList<CharSequence>();
        for (int i = 0; i < n; i++)
            rows.add(((ActionItem) menu.actions.get(i)).name);
        if (!menu.retryDisabled)
            rows.add(activity.getString(R.string.form_retry));
        rows.add(activity.getString(R.string.form_close));
        CharSequence[] items = rows.toArray(new CharSequence[0]);
        // The listener gets the menu and the same texts that the dialog shows.
        new AlertDialog.Builder(activity).setItems(items, new ActionItemClickListener(this, menu, items)).show();
    }

    /** Loads the form again (the menu's retry, on a background thread). */
    private void reload() {
        try {
            // Asks again for the same action, using the item's zid, action, source and param.
            final ActionResult again = AppLog.loadActionResult(activity, item.zid, item.actionId, item.sourceId, item.actionParam, item, false);
            handler.post(() -> {
                // The dialog is dismissed on every outcome before anything else is shown.
                progressDialog.dismiss();
                // A refused reload keeps the current form and shows the server's message.
                if (again.menu.success)
                    show(again);
                else
                    ActionDispatcher.showError(activity, again.menu.message, again.menu);
            });
        } catch (final Exception e) {
            handler.post(() -> {
                progressDialog.dismiss();
                ActionDispatcher.showError(activity, e.getMessage(), null);
            });
        }
    }

    /**
     * Posts the inputs and the given params to the submit action; the server's answer shows (its
     * actions give the navigate mode), or its click action runs. A refusal leaves the form as it is.
     */
    public static void submit(final ActionView view, final BaseActivity activity, final ActionItem action, List params) {
        // Starts from a copy of the caller's params, so the inputs added below leave the caller's
        // list untouched.
        final ArrayList<NameValuePair> values = new ArrayList<NameValuePair>(params);
        try {
            // A read failure, such as an unreadable file, stops submit before any request is sent
            // and shows the message.
            for (Object[] input : view.inputs) {
                String name = (String) input[0];
                Object v = input[1];
                // Edits send their text and checkboxes send "1" or "0". Photo and file inputs send
                // something only once a photo was taken or a file picked; other views send
                // nothing.
                if (v instanceof EditItemView)
                    values.add(new NameValuePair(view, name, ((EditItemView) v).editText.getText().toString()));
                else if (v instanceof CheckBoxItemView)
                    values.add(new NameValuePair(view, name, ((CheckBoxItemView) v).checkBox.isChecked() ? "1" : "0"));
                else if (v == view.photoItem && view.photoUri != null)
                    addFile(view, values, name, view.photoUri);
                else if (v == view.fileItem && view.fileUri != null)
                    addFile(view, values, name, view.fileUri);
            }
        } catch (Exception e) {
            ActionDispatcher.showError(activity, e.getMessage(), null);
            return;
        }
        // ZID and ActionID go in as they are, while SourceID is encoded.
        StringBuilder url = new StringBuilder(AppConfig.getServerUrl(activity, "")).append("/form/Submit.")
                .append(AppConfig.pageExtension).append("?ZID=").append(action.zid).append("&ActionID=").append(action.actionId)
                .append("&SourceID=").append(Uri.encode(action.sourceId)).append(AppConfig.getCommonParams(activity));
        // Every value goes into the query string with its name and value URI-encoded. For example,
        // a field "a b" with value "x&y" adds "&a%20b=x%26y".
        for (NameValuePair p : values)
            url.append('&').append(Uri.encode(p.name)).append('=').append(Uri.encode(p.value));
        // Shown on the calling thread before the request thread starts, so submit has to be called
        // on the main thread.
        view.progressDialog.show();
        new Thread(() -> {
            try {
                final ActionResult answer = new ActionResult(HttpClient.request(activity, url.toString(), 1, false, true));
                view.handler.post(() -> {
                    view.progressDialog.dismiss();
                    // A click action runs only on success. A success without a click action goes
                    // to showError, the same as a refusal.
                    if (answer.menu.success && answer.clickAction != null)
                        new ActionCallbackImpl(view, answer).onAction();
                    else
                        ActionDispatcher.showError(activity, answer.menu.message, answer.menu);
                });
            } catch (final Exception e) {
                view.handler.post(() -> {
                    view.progressDialog.dismiss();
                    ActionDispatcher.showError(activity, e.getMessage(), null);
                });
            }
        }).start();
    }

    /** A photo or file goes as its name and its bytes in Base64. */
    private static void addFile(ActionView view, List<NameValuePair> values, String name, Uri uri) throws Exception {
        // The Uri's path is used as a file path, which matches the Uri.fromFile values set in
        // onActivityResult. The whole file is read into memory, and Base64 grows it by a third: 3
        // MB becomes 4 MB.
        File file = new File(uri.getPath());
        // The file name goes under the field name plus "Name"; for example, "pic" gives "picName".
        values.add(new NameValuePair(view, name + "Name", file.getName()));
        values.add(new NameValuePair(view, name, Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP)));
    }

    /** The activity's results: the camera's photo (request 1) and the file browser's pick (request 3). */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result changes nothing.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 1 && photoItem != null) {
            // The photo is read from a fixed camera.jpg under the app's external files folder, so
            // each new photo replaces the last one.
            File photo = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar
                    + "Android/data/" + activity.getPackageName() + "/files/camera.jpg");
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of each side, one sixteenth of the pixels, for the preview.
            // submit sends the full file.
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(photo.getAbsolutePath(), options);
            // A missing or undecodable file leaves the previous photo and its Uri in place.
            if (bitmap == null)
                return;
            photoUri = Uri.fromFile(photo);
            photoItem.image.setImageBitmap(bitmap);
            photoItem.button.setVisibility(VISIBLE);
        } else if (requestCode == 3 && fileItem != null && data != null) {
            // The picker returns a path in the "FilePath" extra, and the row with the file's name
            // takes the place of the choose row.
            File file = new File(data.getStringExtra("FilePath"));
            fileUri = Uri.fromFile(file);
            ((TextView) fileItem.findViewById(R.id.col5_name)).setText(file.getName());
            fileItem.topLayout.setVisibility(GONE);
            fileItem.bottomLayout.setVisibility(VISIBLE);
        }
    }

    // Members that the listeners call.

    public static BaseActivity getActivity(ActionView v) { return v.activity; }
    public static ProgressDialog getProgressDialog(ActionView v) { return v.progressDialog; }
    public static Runnable getRetryRunnable(ActionView v) { return v.retryRunnable; }
    public static FormParams getFormParams(ActionView v) { return v.formParams; }
    public static ButtonItemView getPhotoItem(ActionView v) { return v.photoItem; }
    /**
     * Only valid when the form has a file field, since fileItem is null otherwise.
     */
    public static View getFileChooseView(ActionView v) { return v.fileItem.topLayout; }
    public static View getFilePreviewView(ActionView v) { return v.fileItem.bottomLayout; }
    public static void setPhotoUri(ActionView v, Uri uri) { v.photoUri = uri; }
    public static void setFileUri(ActionView v, Uri uri) { v.fileUri = uri; }
}

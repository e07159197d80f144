/*
 * Lets the user browse folders and pick a file. FileListView builds the screen and is expected to
 * call setup. showFiles then refills the two parallel lists in place and tells the adapter, which
 * holds the names list, to redraw.
 */
package cn.ralrotra.client2184077;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import unnamed.FileListAdapter;
import unnamed.FileListView;

/**
 * File browser: lists a folder (row 0 goes up), opens folders, and returns a picked file's path
 * ("FilePath") to the form that started it.
 */
public class FileListActivity extends Activity {
    /**
     * setup uses this, so it must be assigned before setup is called.
     */
    public ListView listView;
    /**
     * Parallel to fileNames: row i has path filePaths[i] and label fileNames[i].
     */
    private ArrayList filePaths;
    private ArrayList fileNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FileListView(this, this));
    }

    /** Binds the list to the given path and name lists (new empty ones when null). */
    public final void setup(ArrayList paths, ArrayList names) {
        filePaths = paths != null ? paths : new ArrayList();
        fileNames = names != null ? names : new ArrayList();
        // The adapter keeps this names list, so showFiles must change it in place rather than
        // replace it.
        listView.setAdapter(new FileListAdapter(this, this, fileNames));
    }

    public static ArrayList getFilePaths(FileListActivity activity) {
        return activity.filePaths;
    }

    /** Shows a folder: row 0 is the folder itself (its parent entry), then folders, then files, by name. */
    public static void showFiles(FileListActivity activity, String path, File[] files) {
        // Cleared, not replaced, so the adapter's list reference stays valid.
        activity.filePaths.clear();
        activity.fileNames.clear();
        // Row 0 shows the folder's own path as both path and label.
        activity.filePaths.add(path);
        activity.fileNames.add(path);
        // An unreadable folder gives null, which leaves only row 0.
        if (files != null) {
            // Folders come first, then names in case-insensitive order; for example, folder "b",
            // then "A.txt", then "c.txt".
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    if (a.isDirectory() != b.isDirectory())
                        return a.isDirectory() ? -1 : 1;
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File f : files) {
                activity.filePaths.add(f.getAbsolutePath());
                activity.fileNames.add(f.getName());
            }
        }
        activity.setTitle(path);
        ((FileListAdapter) activity.listView.getAdapter()).notifyDataSetChanged();
    }
}

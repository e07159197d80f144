/*
 * Inflates the filelist layout into itself, hands its ListView to the activity, runs the
 * activity's setup with null arguments, and then shows the entries of the filesystem root "/".
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2184077.FileListActivity;
import cn.ralrotra.client2184077.R;

import java.io.File;

public final class FileListView extends RelativeLayout{
	public FileListView(FileListActivity activity, Context context){
		super(context);
		inflate(context, R.layout.filelist, this);
		activity.listView = (ListView) findViewById(R.id.menuList);
		activity.setup(null, null);
		FileListActivity.showFiles(activity, "/", (new File("/")).listFiles());
	}
}

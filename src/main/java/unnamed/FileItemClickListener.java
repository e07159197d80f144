/*
 * Handles a tap on one row of the file list: row 0 moves up to the parent of the path stored
 * there, a directory row opens that directory, and a file row asks in a dialog whether to pick
 * that file, with FilePickListener and FileCancelListener handling the answer.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2184077.FileListActivity;
import cn.ralrotra.client2184077.R;

import java.io.File;

final class FileItemClickListener implements View.OnClickListener {
	final FileListAdapter adapter;
	private int position;

	FileItemClickListener(FileListAdapter fileListAdapter, int position){
		adapter = fileListAdapter;
		this.position = position;
	}

	public final void onClick(View view) {
		int i = position;
		// A tap whose position is at or past the end of the activity's path list does nothing.
		if (FileListActivity.getFilePaths(adapter.activity).size() > position){
			if (position == 0) {//返回上一次父目录
				File file = new File((String) FileListActivity.getFilePaths(adapter.activity).get(i));
				// At the filesystem root getParent is null, so tapping row 0 there does nothing.
				if (file.getParent() != null){
					FileListActivity.showFiles(adapter.activity, file.getParent(), file.getParentFile().listFiles());
				}
			}else{//显示列表中指定目录或文件
				if (new File((String) FileListActivity.getFilePaths(adapter.activity).get(i)).isDirectory()){ //目录
					File dir = new File((String) FileListActivity.getFilePaths(adapter.activity).get(i));
					FileListActivity.showFiles(adapter.activity, dir.getAbsolutePath(), dir.listFiles());
				} else { //非目录
					String path = (String) FileListActivity.getFilePaths(adapter.activity).get(i);
					AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext()).setIcon(R.drawable.cn_socare_m_icon).setTitle(R.string.dialogTitle).setMessage(R.string.pickupThisFileQuestion);
					builder.setPositiveButton(R.string.yes, new FilePickListener(this, path));
					builder.setNegativeButton(R.string.no, new FileCancelListener(this));
					builder.show();
				}
			}
		}
	}
}

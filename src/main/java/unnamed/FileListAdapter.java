/*
 * Binds a list of path strings to rows of the file browser. getView reuses or inflates
 * filelist_item, stripes rows by position, and fills them from the activity's path list. Row 0 is
 * the parent-directory entry, and other rows show a folder icon, or a file icon with modification
 * time and size. Each bound row gets a new touch listener and a FileItemClickListener that carries
 * its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2184077.FileListActivity;
import cn.ralrotra.client2184077.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class FileListAdapter extends BaseAdapter {
	private ArrayList files;
    private LayoutInflater inflater;
    private int itemLayout;
    final FileListActivity activity;

    public FileListAdapter(FileListActivity fileListActivity, Context context, ArrayList fileList) {
        super();
        activity = fileListActivity;
        files = fileList;
        itemLayout = R.layout.filelist_item;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return files.size();
    }

    public final Object getItem(int position) {
        return files.get(position);
    }

    public final long getItemId(int position) {
        return (long)position;
    }

    public final View getView(int position, View view, ViewGroup viewgroup) {
    	View v = view;
    	if (v == null){
    		v = inflater.inflate(itemLayout, viewgroup, false);
    	}
		// A null entry skips all binding, so a recycled view keeps its previous content and
		// listeners.
		String path = (String)files.get(position);
		if (path != null){
			// Odd positions get oddViewBackColor and even ones evenViewBackColor, so rows 0, 2 and
			// 4 share one color.
			if (position % 2 == 1) { //奇数
				v.setBackgroundColor(v.getResources().getColor(R.color.oddViewBackColor));
			} else { //偶数
				v.setBackgroundColor(v.getResources().getColor(R.color.evenViewBackColor));
			}
			v.setOnTouchListener(new FileItemTouchListener(this, position));
			
			File file;
			Date date;
			Calendar calendar;
			TextView tv0 = (TextView) v.findViewById(R.id.menuItemText);
			tv0.setVisibility(View.VISIBLE);
			// Row 0 is drawn as the parent-directory entry whatever path it holds; the icon and
			// name of other rows come from the activity's path list, not from files.
			if (position > 0){ //文件或目录
				file = new File((String)FileListActivity.getFilePaths(activity).get(position));
				if (file.isDirectory()){
					((ImageView)v.findViewById(R.id.menuItemImage)).setImageDrawable(v.getResources().getDrawable(R.drawable.cn_socare_eiconfolder));
					// Hiding the extra text matters because a recycled row may still show a file's
					// date and size.
					v.findViewById(R.id.menuItemExtra).setVisibility(View.GONE);
				} else {
					((ImageView)v.findViewById(R.id.menuItemImage)).setImageDrawable(v.getResources().getDrawable(R.drawable.cn_socare_eiconfile));
					TextView tv1 = (TextView) v.findViewById(R.id.menuItemExtra);
					date = new Date(file.lastModified());
					calendar = Calendar.getInstance();
					calendar.setTime(date);
					// Month is zero-based, hence the +1.
					String modified = String.format("%1$4d-%2$02d-%3$02d %4$02d:%5$02d", Integer.valueOf(calendar.get(Calendar.YEAR)), Integer.valueOf(calendar.get(Calendar.MONTH) + 1), Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), Integer.valueOf(calendar.get(Calendar.HOUR_OF_DAY)), Integer.valueOf(calendar.get(Calendar.MINUTE)));
					long l = file.length();
					String s;
					// Sizes under 1024 show in bytes, sizes under 1 MiB in whole KB, and larger
					// ones in whole MB, truncating: 1536 bytes shows 1KB, and 3,500,000 bytes
					// shows 3MB.
					if (l < 1024L){
						s = String.format("%d字节", Long.valueOf(l));
					}else if (l >= 1024L && l < 0x100000L){
						s = String.format("%dKB", Long.valueOf(l / 1024L));
					}else if (l >= 0x100000L){
						s = String.format("%dMB", Long.valueOf((l / 1024L) / 1024L));
					}else{
						s = "";
					}
					// The date is year-month-day hour:minute with zero-padded two-digit fields,
					// and four spaces separate it from the size.
					tv1.setText(modified + "    " + s);
					tv1.setVisibility(View.VISIBLE);
				}
				tv0.setText(file.getName());
			} else { //目录上一层
				((ImageView)v.findViewById(R.id.menuItemImage)).setImageDrawable(v.getResources().getDrawable(R.drawable.cn_socare_eiconfolder_parent));
				tv0.setText(R.string.parentDirectory);
				v.findViewById(R.id.menuItemExtra).setVisibility(View.GONE);
			}
			// Every bound row, the parent entry included, keeps at least two lines of name text
			// and has its arrow view hidden.
			tv0.setMinLines(2);
			v.findViewById(R.id.menuItemArrow).setVisibility(View.GONE);
			final int index = position;
			v.setOnClickListener(new FileItemClickListener(this, index));
		}
        return v;
    }
}

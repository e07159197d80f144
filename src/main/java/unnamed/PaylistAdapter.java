/*
 * List adapter for the payment-method screen. It uses the activity's payItems list itself, so both
 * refer to the same list object. Each row shows a logo and text from a PayRequest and gets its own
 * PayItemClickListener bound to its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2184077.PaylistActivity;

import java.util.ArrayList;

public final class PaylistAdapter extends BaseAdapter {
    final PaylistActivity activity;
    Context context;
    ArrayList items;
    private LayoutInflater inflater;

    public PaylistAdapter(PaylistActivity paylistactivity, Context context1) {
        super();
        activity = paylistactivity;
        items = paylistactivity.payItems;
        context = context1;
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View view, ViewGroup viewgroup) {
        // A new row is inflated on every call; the recycled view passed in is not reused.
        view = inflater.inflate(0x7f030051, null);
        ImageView imageview = (ImageView) view.findViewById(0x7f0900b3);
        TextView textview = (TextView) view.findViewById(0x7f09004c);
        // The logo is found by name: a PayRequest number of 2 resolves the drawable paylogo_2 in
        // this package. getIdentifier returns 0 when no such drawable exists.
        imageview.setImageResource(activity.getResources().getIdentifier((new StringBuilder("paylogo_")).append(((PayRequest) items.get(position)).number).toString(), "drawable", activity.getPackageName()));
        textview.setText(((PayRequest) items.get(position)).text);
        view.setOnClickListener(new PayItemClickListener(this, position));
        return view;
    }
}

/*
 * Handles a choice in a list dialog built from an ActionMenu: indices inside data.items dispatch
 * that action item, the index just past them reloads on a new thread when the menu is incomplete,
 * and every other index finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2184077.view.PersonDetailPageView;

public final class PersonItemClickListener implements DialogInterface.OnClickListener
{
    private PersonDetailPageView view;
    private ActionMenu data;
    private Context context;
    private CharSequence[] items;

    public PersonItemClickListener( PersonDetailPageView personDetailPageView, ActionMenu dataT, Context context, CharSequence[] items ) {
        this.view = personDetailPageView;
        this.data = dataT;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Example: with 3 items, 0 to 2 dispatch; 3 reloads if data.complete is false and
        // otherwise finishes; 4 and above finish.
        if (which < data.items.size()) {
            ActionDispatcher.dispatch(context, (ActionItem) data.items.get(which), null);
        } else if ( (which == data.items.size()) && (!data.complete) ) {
            new Thread(PersonDetailPageView.getLoadRunnable(view)).start();
        } else {
            PersonDetailPageView.getActivity(view).finish();
        }
    }
}

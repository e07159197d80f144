/*
 * Fills the person detail page from a loaded PersonDetail; it touches views directly, so it must
 * run on the UI thread. The profile header is shown only when a user is present. Avatar, name,
 * description and remark are each hidden when empty, and three equal-width stat blocks get their
 * own click listeners. Follow and chat buttons appear only when their actions exist. The
 * subscription list and its more button depend on data.subscriptions, separately from the header.
 * A null data leaves every view untouched.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import cn.ralrotra.client2184077.BaseActivity;
import cn.ralrotra.client2184077.R;
import cn.ralrotra.client2184077.view.PersonDetailPageView;

public final class PersonDetailBinder implements Runnable
{
    private PersonDetail data;
    /**
     * Package-visible so the click listeners created here can reach the activity.
     */
    final BaseActivity activity;
    private PersonDetailPageView view;

    public PersonDetailBinder( PersonDetailPageView personDetailPageView, PersonDetail dataT, BaseActivity activity ) {
        this.view = personDetailPageView;
        this.data = dataT;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if( data != null ) {
            // The user decides the header; a null user hides it and also skips the follow and chat
            // buttons.
            if (data.profile.user != null) {

                final PersonInfo detail = data.profile.user;

                PersonDetailPageView.getHeaderLayout( view ).setVisibility( View.VISIBLE );

                if (detail != null) {
                    // Each text field must be non-null, since equals is called on it; an empty
                    // string hides the matching view.
                    if (!detail.avatarUrl.equals("")) {
                        PersonDetailPageView.getAvatarView(view).setVisibility(View.VISIBLE);
                        // 64 dp is converted to pixels and used for both width and height of the
                        // avatar request.
                        final int im64Height = ViewUtils.dipToPx(activity, 64F);
                        PersonDetailPageView.getActivity(view).imageLoader.loadImage(activity, AppLog.buildImageRequest(activity, detail.avatarUrl, im64Height, im64Height), PersonDetailPageView.getAvatarView(view), PersonDetailPageView.getActivity(view).imageCache, 0, 0, null, 0);
                    }
                    else {
                        PersonDetailPageView.getAvatarView( view ).setVisibility(View.GONE);
                    }

                    if (!detail.name.equals("")) {
                        PersonDetailPageView.getNameView(view).setVisibility(View.VISIBLE);
                        PersonDetailPageView.getNameView( view ).setText(detail.name);
                    }
                    else {
                        PersonDetailPageView.getNameView(view).setVisibility(View.GONE);
                    }

                    if (detail.starred) {
                        PersonDetailPageView.getStarView( view ).setBackgroundResource(R.drawable.star_selected);
                    }
                    else {
                        PersonDetailPageView.getStarView( view ).setBackgroundResource(R.drawable.star_cancel);
                    }

                    if (!detail.description.equals("")) {
                        PersonDetailPageView.getInfoView( view ).setVisibility(View.VISIBLE);
                        PersonDetailPageView.getInfoView( view ).setText(detail.description);
                    }
                    else {
                        PersonDetailPageView.getInfoView(view).setVisibility(View.GONE);
                    }

                    if (!detail.remark.equals("")) {
                        PersonDetailPageView.getExtraInfoView( view ).setVisibility(View.VISIBLE);
                        PersonDetailPageView.getExtraInfoView(view).setText(detail.remark);
                    }
                    else {
                        PersonDetailPageView.getExtraInfoView(view).setVisibility(View.GONE);
                    }

                    // Each block gets a third of the screen width minus 10 px, e.g. 1080 / 3 - 10
                    // = 350; integer division drops the remainder, so 1000 gives 333 - 10 = 323.
                    PersonDetailPageView.getFirstStatBlock(view).getLayoutParams().width = PersonDetailPageView.getScreenWidth(view) / 3 - 10;
                    PersonDetailPageView.getSecondStatBlock(view).getLayoutParams().width = PersonDetailPageView.getScreenWidth(view) / 3 - 10;
                    PersonDetailPageView.getThirdStatBlock(view).getLayoutParams().width = PersonDetailPageView.getScreenWidth(view) / 3 - 10;
                    // Concatenating with "" turns each count into a String for setText.
                    PersonDetailPageView.getFirstStatCount( view ).setText("" + detail.firstStat.count);
                    PersonDetailPageView.getFirstStatLabel( view ).setText(detail.firstStat.label);
                    PersonDetailPageView.getSecondStatCount( view ).setText("" + detail.secondStat.count);
                    PersonDetailPageView.getSecondStatLabel(view).setText(detail.secondStat.label);
                    PersonDetailPageView.getThirdStatCount(view).setText("" + detail.thirdStat.count);
                    PersonDetailPageView.getThirdStatLabel( view ).setText(detail.thirdStat.label);
                    // Each listener captures detail, so a click acts on the data bound here.
                    PersonDetailPageView.getFirstStatBlock( view ).setOnClickListener(new FirstStatClickListener(this, detail));
                    PersonDetailPageView.getSecondStatBlock( view ).setOnClickListener(new SecondStatClickListener(this, detail));
                    PersonDetailPageView.getThirdStatBlock( view ).setOnClickListener(new ThirdStatClickListener(this, detail));
                }

                final PersonAction followAction = data.profile.followAction;
                if (followAction != null) {
                    PersonDetailPageView.getFollowButton( view ).setVisibility(View.VISIBLE);
                    PersonDetailPageView.getFollowButton( view ).setText(followAction.title);
                    // An active follow action gets the filled style with white text; an inactive
                    // one gets the clear style with dark text.
                    if (followAction.active) {
                        PersonDetailPageView.getFollowButton( view ).setBackgroundResource(R.drawable.btnbglosehaw);
                        PersonDetailPageView.getFollowButton( view ).setTextColor(Color.WHITE);
                    } else {
                        PersonDetailPageView.getFollowButton( view ).setBackgroundResource(R.drawable.clearbtn);
                        PersonDetailPageView.getFollowButton( view ).setTextColor(this.view.getResources().getColor(R.color.font_black_overlay));
                    }
                    PersonDetailPageView.getFollowButton( view ).setOnClickListener(new FollowClickListener(this, followAction));
                } else {
                    PersonDetailPageView.getFollowButton( view ).setVisibility(View.GONE);
                }

                final PersonAction personChatBtn = data.profile.chatAction;
                if ( personChatBtn != null ) {
                    PersonDetailPageView.getChatButton( view ).setVisibility(View.VISIBLE);

                    // An inactive chat action leaves the button visible but disabled, and it keeps
                    // whatever title and listener it already had.
                    if ( personChatBtn.active ) {
                        PersonDetailPageView.getChatButton( view ).setEnabled( true );
                        PersonDetailPageView.getChatButton( view ).setText( personChatBtn.title );
                        PersonDetailPageView.getChatButton( view ).setOnClickListener( new ChatClickListener(this, personChatBtn) );
                    } else {
                        PersonDetailPageView.getChatButton( view ).setEnabled( false );
                    }
                } else {
                    PersonDetailPageView.getChatButton( view ).setVisibility( View.GONE );
                }
            } else {
                PersonDetailPageView.getHeaderLayout( view ).setVisibility( View.GONE );
            }

            // Evaluated even when the header was hidden because the user was null.
            final SubscriptionList subscribeList = data.subscriptions;
            if ( subscribeList != null ) {
                PersonDetailPageView.getSubscribeList( view ).setVisibility(View.VISIBLE);
                final SubscribeAdapter subscribeAdapter = new SubscribeAdapter(view, activity, subscribeList.items);
                PersonDetailPageView.getSubscribeList( view ).setAdapter(subscribeAdapter);
                // The more button appears only when the list provides a moreAction.
                if (subscribeList.moreAction != null) {
                    PersonDetailPageView.getMoreButton( view ).setVisibility(View.VISIBLE);
                    PersonDetailPageView.getMoreButton( view ).setOnClickListener(new MoreSubscribeClickListener(this, subscribeList));
                } else {
                    PersonDetailPageView.getMoreButton( view ).setVisibility(View.GONE);
                }
            } else {
                PersonDetailPageView.getSubscribeList( view ).setVisibility(View.GONE);
                PersonDetailPageView.getMoreButton( view ).setVisibility(View.GONE);
            }
        }
    }
}

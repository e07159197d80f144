/*
 * Drives the paged list view, the map list hosted in BaseActivity and MapCardActivity under
 * Robolectric, borrowing await, intent and opened from PersonPostTest. Each test builds its
 * activity or view from an intent that already carries the loaded action result, then polls until
 * background loads land before checking rows, map children, restored state or the dial intent.
 */
package cn.ralrotra.client2184077;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.mapapi.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client2184077.view.CListFullView;
import cn.ralrotra.client2184077.view.CListMapView;
import unnamed.ActionItem;
import unnamed.MapGeneralListener;
import unnamed.ActionResult;

import static cn.ralrotra.client2184077.PersonPostTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The paged list, the map list and the map card, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ListMapTest {
	@Test
	public void pagedListLoadsMoreUntilTheLastPage() throws Exception {
		// intent packs the ActionItem and the fetched ActionResult as extras, and the view is
		// handed both back out of that intent.
		Intent list = intent("703", "posts.u1");
		CListFullView v = new CListFullView(Robolectric.buildActivity(BaseActivity.class).setup().get(), // never attached: its pages still arrive
				(ActionItem) list.getSerializableExtra("ActionItem"), (ActionResult) list.getSerializableExtra("ApiFormShowList"));
		ListAdapter rows = v.getAdapter();
		// The load-more switch comes on only after a page has arrived, so the row count is read
		// only after this wait; the first page gives five posts plus the load-more row.
		await(() -> CListFullView.isLoadMoreEnabled(v));
		assertEquals(6, rows.getCount()); // 5 posts, load more
		// Position 5 is the load-more row after five posts. The count then stays 6 because the
		// last page leaves no load-more row, so position 5 becomes the sixth post, which the next
		// click opens.
		rows.getView(5, null, v).performClick();
		await(() -> CListFullView.isLoadMoreEnabled(v));
		assertEquals(6, rows.getCount()); // 6 posts
		rows.getView(5, null, v).performClick();
		assertEquals("p6", opened((BaseActivity) v.getContext()).sourceId);
	}

	@Test
	public void mapListShowsPlacesAndFollowsTheActivity() throws Exception {
		ActivityController<BaseActivity> c = Robolectric.buildActivity(BaseActivity.class, intent("704", "places")).setup();
		// getMapView is static and is read again after the restore below, so each read returns the
		// map of the most recently built activity.
		MapView map = CListMapView.getMapView();
		// Waits for three child views on the map; the second of them must be the one that opens
		// place pl2.
		await(() -> map.getChildCount() == 3);
		// Pausing the activity must pause the map, and resuming comes before the click so the map
		// is live when it is tapped.
		c.pause();
		assertTrue(map.isPaused());
		c.resume();
		map.getChildAt(1).performClick();
		Intent card = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("pl2", ((ActionItem) card.getSerializableExtra("ActionItem")).sourceId);
		Bundle state = new Bundle();
		// Saving state and rebuilding from the same intent and bundle checks that the map centre
		// survives recreation; latitude is compared in E6 units, degrees times one million.
		c.pause().stop().saveInstanceState(state).destroy();
		Robolectric.buildActivity(BaseActivity.class, c.getIntent()).setup(state);
		assertEquals(30225900, CListMapView.getMapView().getMapCenter().getLatitudeE6());
	}

	@Test
	public void mapCardShowsThePlaceAndDials() throws Exception {
		ActionItem place = new ActionItem();
		place.sourceId = "pl1";
		MapCardActivity a = Robolectric.buildActivity(MapCardActivity.class, new Intent().putExtra("ActionItem", place)).setup().get();
		// The map image loads in the background, so a non-null drawable marks it done; its
		// intrinsic width must equal the width the activity asked for.
		await(() -> MapCardActivity.getMapImageView(a).getDrawable() != null);
		assertEquals("龙井问茶", ((TextView) a.findViewById(R.id.header_title)).getText().toString());
		assertEquals("老字号茶馆，临窗可看茶园。", MapCardActivity.getSummaryView(a).getText().toString());
		assertEquals(MapCardActivity.getMapWidth(a), MapCardActivity.getMapImageView(a).getDrawable().getIntrinsicWidth());
		MapCardActivity.getPhoneLayout(a).performClick();
		assertEquals("tel:0571-87960001", shadowOf(a).getNextStartedActivity().getData().toString());
	}

	@Test
	public void refusedMapKeyClearsMapAuthorized() {
		// The assertions follow with no wait, so the refusal must clear mapAuthorized and post its
		// toast before init returns.
		MyApplication.instance.mapManager.init("", new MapGeneralListener());
		assertFalse(MyApplication.instance.mapAuthorized);
		assertEquals("地图服务暂不可用", ShadowToast.getTextOfLatestToast());
	}
}

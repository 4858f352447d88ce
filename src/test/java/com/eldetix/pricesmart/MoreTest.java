/*
 * Exercises the More tab of MainActivity and the screens it opens: version and pid, image cache
 * clearing, favourites with swipe-to-delete, the event list, the feedback mail, and the DAO
 * beneath them. Each test reaches the tab through more() and taps a row. open() then checks which
 * activity that tap started and builds it from the same intent, so the new activity gets the
 * intent's extras. Data goes in through a new DAO on the application context before the screen
 * opens, so the screen reads it when it starts.
 */
package com.eldetix.pricesmart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eldetix.pricesmart.db.DAO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MoreTest extends AppHost {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity more() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_more).performClick();
        // Idling the main looper runs whatever the tab tap posted, so the More tab's views are
        // filled before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private <T extends Activity> T open(int row, Class<T> cls) {
        more().findViewById(row).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each start is seen
        // once; if the row started nothing it is null and the next line throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void touch(ListView list, int action, float x, float y) {
        // The current uptime is used as both the down time and the event time, and the event is
        // dispatched at (x, y) in list coordinates.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static Intent send(FeedBackActivity feedback, String text) {
        ((TextView) feedback.findViewById(R.id.feedback_text)).setText(text);
        feedback.findViewById(R.id.feedback_send).performClick();
        // Gives null when the tap started nothing, which is what a blank text leads to.
        return shadowOf(feedback).getNextStartedActivity();
    }

    @Test
    public void showsVersionAndPid() {
        MainActivity main = more();
        String pid = app.getSharedPreferences("pricesmart", Context.MODE_PRIVATE).getString("pid", null);
        assertNotNull(pid);
        assertEquals("1.0", ((TextView) main.findViewById(R.id.txt2)).getText().toString());
        // The label uses the full-width colon, so an ASCII colon here would not match.
        assertEquals("ID：" + pid, ((TextView) main.findViewById(R.id.txt4)).getText().toString());
    }

    @Test
    public void clearsCache() throws Exception {
        var cache = ImageLoader.getInstance().getMemoryCache();
        cache.put("cached", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        more().findViewById(R.id.lr1).performClick();
        assertEquals(app.getString(R.string.cachesuccess), ShadowToast.getTextOfLatestToast());
        // The cache is polled rather than checked at once, so the entry may leave the cache after
        // the click has returned.
        assertTrue(await(() -> cache.get("cached") == null));
    }

    @Test
    public void favourites() {
        new DAO(app).insertFavourite("Phone", "http://s/1");
        new DAO(app).insertFavourite("TV", "http://s/2");
        SaveActivity save = open(R.id.lr2, SaveActivity.class);
        ListView list = save.findViewById(R.id.save_list);
        assertTrue(texts(list).containsAll(Arrays.asList("Phone", "TV")));

        // Row 1 is TV, so the list keeps insertion order; that row's url reaches WebSmartActivity
        // as the url extra.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent web = shadowOf(save).getNextStartedActivity();
        assertEquals(WebSmartActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://s/2", web.getStringExtra("url"));

        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // y is half of row 0's bottom, a point inside row 0 when it starts at the list top; x
        // moves from 0.8 to 0.4 of the width, e.g. 256, 192, 128 on a 320-pixel list, a leftward
        // drag.
        float w = list.getWidth(), y = row.getBottom() / 2f;
        for (int i = 0; i < 2; i++) { // a quick second swipe comes while the first one runs
            touch(list, MotionEvent.ACTION_DOWN, w * 0.8f, y);
            touch(list, MotionEvent.ACTION_MOVE, w * 0.6f, y);
            touch(list, MotionEvent.ACTION_UP, w * 0.4f, y);
        }
        // One second of fake time lets the slide finish; the row must then be scrolled left by
        // exactly the delete button's width, no further, even though two swipes were sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View delete = row.findViewById(R.id.save_item_delete);
        assertTrue(delete.getWidth() > 0);
        assertEquals(delete.getWidth(), row.getScrollX());

        delete.performClick();
        // Deleting row 0 removes Phone from both the list and the database, which leaves TV.
        assertEquals(1, list.getCount());
        var left = new DAO(app).loadFavourites();
        assertEquals(1, left.size());
        // getMarketPrice returns the title passed to insertFavourite, as daoStoresAndDeletes also
        // checks.
        assertEquals("TV", left.get(0).getMarketPrice());
    }

    @Test
    public void listsEvents() {
        new DAO(app).insertEvent(12345678L, "a", "b", "c", "d");
        new DAO(app).insertEvent(23456789L, "e", "f", "g", "h");
        ListView list = open(R.id.re_more_ID, PersonActivity.class).getListView();
        // Each event gives two rows in insertion order: the shortened number, then its four
        // strings joined by single spaces.
        assertEquals(Arrays.asList("12345", "a b c d", "23456", "e f g h"), texts(list));
    }

    @Test
    public void sendsFeedback() {
        FeedBackActivity feedback = open(R.id.email, FeedBackActivity.class);
        // Two spaces count as empty: nothing is started and a toast says why.
        assertNull(send(feedback, "  "));
        assertEquals(app.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        Intent mail = send(feedback, "Great app");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail is addressed to the feedback_email string and carries the typed text as its
        // body.
        assertEquals("mailto:" + app.getString(R.string.feedback_email), mail.getDataString());
        assertEquals("Great app", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void daoStoresAndDeletes() {
        DAO dao = new DAO(app);
        dao.insertEvent(12345678L, "a", "b", "c", "d");
        dao.insertFavourite("Phone", "http://s/1");
        // get(0) relies on the database holding only what this test inserted.
        var e = dao.loadEvents().get(0);
        var f = dao.loadFavourites().get(0);
        // insertEvent's number comes back from getPhone as 12345, and its four strings from
        // getAddress through getEmail; a favourite's title comes from getMarketPrice and its url
        // from getCurrency.
        assertEquals(Arrays.asList("12345", "a", "b", "c", "d", "Phone", "http://s/1"), Arrays.asList(e.getPhone(),
                e.getAddress(), e.getCity(), e.getZipCode(), e.getEmail(), f.getMarketPrice(), f.getCurrency()));
        assertNotNull(f.getUnit());

        // An id that matches no row deletes nothing and does not throw.
        dao.deleteEvent("99");
        dao.deleteFavourite("99");
        assertEquals(1, dao.loadEvents().size());
        assertEquals(1, dao.loadFavourites().size());
        // Rows are deleted by the key that getName gives for an event and getSalePrice gives for a
        // favourite.
        dao.deleteEvent(e.getName());
        dao.deleteFavourite(f.getSalePrice());
        assertTrue(dao.loadEvents().isEmpty());
        assertTrue(dao.loadFavourites().isEmpty());
    }
}

/*
 * Drives the price tab of MainActivity, where three result lists, the slots, each search the shop
 * named on their button. A slot's state is a list of its row titles followed by its footer's
 * visibility, the footer being the last adapter position. NORTH, EAST and NONE are such states:
 * the Phone results of Northmart, those of Eastbay, and no results at all. open() saves shop names
 * before launch, search() types a keyword and taps search, and expect() waits until all three
 * slots reach the given states.
 */
package com.eldetix.pricesmart;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PriceSmartTest extends AppHost {
    /**
     * NONE is a slot with no rows and a hidden footer.
     */
    static final List<Object> NORTH = slot(VISIBLE, "Phone X1", "Phone X2", "Phone Mini"),
            EAST = slot(VISIBLE, "Phone X1", "Phone Lite"), NONE = slot(GONE);
    MainActivity activity;

    /**
     * For example, slot(VISIBLE, "Phone X1", "Phone Lite") gives [Phone X1, Phone Lite, VISIBLE],
     * the same form that shown() returns.
     */
    static List<Object> slot(int footer, String... titles) {
        List<Object> slot = new ArrayList<>(asList(titles));
        slot.add(footer);
        return slot;
    }

    /** The slot's row titles, then its footer's visibility. */
    List<Object> shown(int slot) {
        List<Object> shown = new ArrayList<>();
        // The loop stops one short of getCount because the last position is the footer; getView
        // with no convert view builds each row afresh, and the row's first text is its title.
        for (int row = 0; row < list(slot).getCount() - 1; row++) {
            shown.add(texts(list(slot).getAdapter().getView(row, null, list(slot))).get(0));
        }
        shown.add(footer(slot).getVisibility());
        return shown;
    }

    void expect(Object... slots) throws Exception {
        // The result of await is dropped; the assertEquals after it reports the actual slots when
        // they never match.
        await(() -> asList(shown(0), shown(1), shown(2)).equals(asList(slots)));
        assertEquals(asList(slots), asList(shown(0), shown(1), shown(2)));
    }

    void open(String... saved) throws Exception {
        for (int i = 0; i < saved.length; i++) {
            // putString with null removes the key; commit writes at once, so the names are in
            // place before MainActivity starts.
            RuntimeEnvironment.getApplication().getSharedPreferences("pricesmart", 0).edit()
                    .putString("shop" + i, saved[i]).commit();
        }
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tab_price).performClick();
        // Waits for the three shop buttons before any test reads them.
        await(() -> buttons().size() == 3);
    }

    List<String> buttons() {
        // All the shop buttons share btn0's parent, so the parent's texts are the three labels.
        return texts((View) activity.findViewById(R.id.btn0_pricesmart).getParent());
    }

    ListView list(int slot) {
        return activity.findViewById(new int[] {R.id.xlv_pricesmart0, R.id.xlv_pricesmart1, R.id.xlv_pricesmart2}[slot]);
    }

    View footer(int slot) {
        return list(slot).getAdapter().getView(list(slot).getCount() - 1, null, list(slot));
    }

    void search(String keyword) {
        ((EditText) activity.findViewById(R.id.edt_pricesmart)).setText(keyword);
        activity.findViewById(R.id.tv_pricesmart).performClick();
    }

    @Test
    public void slotsShowSavedShopAndPopupChoiceReloadsOnlyItsSlot() throws Exception {
        // Slot 0 has no saved shop and slot 2 has an unknown one; both fall back to Northmart.
        open(null, "Eastbay", "Closed");
        assertEquals(asList("Northmart", "Eastbay", "Northmart"), buttons());
        search("Phone");
        expect(NORTH, EAST, NORTH);

        activity.findViewById(R.id.btn0_pricesmart).performClick();
        ViewGroup popup = shadowOf(activity.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_ll);
        assertEquals(asList("Northmart", "Eastbay", "Westgate"), texts(popup));
        // Child 1 is Eastbay. Choosing it for slot 0 reloads only that slot, relabels its button
        // and saves the choice as shop0, while slots 1 and 2 keep their results.
        popup.getChildAt(1).performClick();
        expect(EAST, EAST, NORTH);
        assertEquals(asList("Eastbay", "Eastbay", "Northmart"), buttons());
        assertEquals("Eastbay", activity.getSharedPreferences("pricesmart", 0).getString("shop0", null));
    }

    @Test
    public void searchByButtonOrEnterFillsSlotsWithFirstPage() throws Exception {
        open("Northmart", "Eastbay", "Westgate");
        // A blank search is sent first, yet the slots must end up holding only the results for
        // "a". The footer stays visible even with a single result.
        search("");
        search("a");
        expect(slot(VISIBLE, "Laptop Air"), slot(VISIBLE, "Camera Z"), slot(VISIBLE, "Laptop Air", "Camera Z"));

        EditText field = activity.findViewById(R.id.edt_pricesmart);
        field.setText("Phone");
        // The Enter key is sent as a down event and then an up event; Westgate has no Phone
        // result, so slot 2 ends as NONE.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            field.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_ENTER));
        }
        expect(NORTH, EAST, NONE);
    }

    @Test
    public void footerTapAppendsNextPageUntilOneIsEmpty() throws Exception {
        open();
        search("Phone");
        expect(NORTH, NORTH, NORTH);
        // In the first round, each footer tap appends page two, Phone Pro, and the footer stays
        // visible. In the second round page three is empty: the rows stay and the footer hides.
        for (int visibility : new int[] {VISIBLE, GONE}) {
            for (int slot = 0; slot < 3; slot++) {
                footer(slot).performClick();
            }
            List<Object> more = slot(visibility, "Phone X1", "Phone X2", "Phone Mini", "Phone Pro");
            expect(more, more, more);
        }
    }

    @Test
    public void resultTapOpensItsPage() throws Exception {
        open();
        search("Phone");
        expect(NORTH, NORTH, NORTH);
        String[] pages = {"x1", "x2", "mini"};
        for (int slot = 0; slot < 3; slot++) {
            // Slot n taps its own row n, so the three slots open the Northmart pages of Phone X1,
            // X2 and Mini in turn.
            list(slot).performItemClick(list(slot).getAdapter().getView(slot, null, list(slot)), slot, slot);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebSmartActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("http://m.example.com/north/" + pages[slot], intent.getStringExtra("url"));
        }
    }

    @Test
    public void unmatchedKeywordEmptiesListsAndStopsLoadMore() throws Exception {
        open();
        search("Phone");
        expect(NORTH, NORTH, NORTH);
        // A keyword with no match replaces the earlier results with an empty list and hides the
        // footer, so no further page can be asked for.
        search("Tablet");
        expect(NONE, NONE, NONE);
    }
}

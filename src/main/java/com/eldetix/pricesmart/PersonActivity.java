/*
 * Lists the events that DAO.loadEvents returns, one two-line row each, with the time on the first
 * line and the four levels, joined by spaces, on the second. The rows are built once in onCreate,
 * so events recorded while the screen is open appear only when it is created again.
 */
package com.eldetix.pricesmart;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import com.eldetix.pricesmart.db.DAO;
import com.eldetix.pricesmart.model.Merchant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The events this app has recorded, one row each: the time (seconds) above the levels.
 */
public class PersonActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        // DAO.loadEvents carries createTime in phone and level1 to level4 in address, city, zipCode and email.
        for (Merchant event : new DAO(this).loadEvents()) {
            Map<String, String> row = new HashMap<String, String>();
            row.put("time", event.getPhone());
            // A null level shows as the word null because string concatenation converts it; for
            // example levels 1, 2, null and 4 give "1 2 null 4".
            row.put("levels", event.getAddress() + " " + event.getCity() + " " + event.getZipCode() + " " + event.getEmail());
            rows.add(row);
        }
        // The two keys fill the platform two-line layout's text1 and text2 views in that order.
        setListAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"time", "levels"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}

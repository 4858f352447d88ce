/*
 * Takes each page of search results that SearchTask posts and routes it by slot. What values 0 and
 * 1 select those slots, and any other value falls to slot 2. Each slot has its own list view,
 * result list and adapter on PriceSmartFragment, and new rows are appended to the result list that
 * slot's adapter reads.
 */
package com.eldetix.pricesmart.fragment;

import android.os.Handler;
import android.os.Message;

import com.eldetix.pricesmart.adapter.ResultAdapter;
import com.eldetix.pricesmart.model.Store;
import com.eldetix.pricesmart.widget.XListView;

import java.util.ArrayList;

/**
 * Appends a page of results (obj) to the slot's list (what). Load more stays on while pages bring
 * results and goes off after one that brings none.
 */
class ResultHandler extends Handler {
    final PriceSmartFragment outer;

    ResultHandler(PriceSmartFragment outer) {
        this.outer = outer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        XListView list;
        ArrayList<Store> results;
        ResultAdapter adapter;
        if (msg.what == 0) {
            list = this.outer.resultList0;
            results = this.outer.results0;
            adapter = this.outer.adapter0;
        } else if (msg.what == 1) {
            list = this.outer.resultList1;
            results = this.outer.results1;
            adapter = this.outer.adapter1;
        } else {
            list = this.outer.resultList2;
            results = this.outer.results2;
            adapter = this.outer.adapter2;
        }
        // Unchecked cast that relies on SearchTask posting NetworkClient.search's result as obj.
        ArrayList<Store> page = (ArrayList<Store>) msg.obj;
        this.outer.resetList(list);
        results.addAll(page);
        adapter.notifyDataSetChanged();
        // An empty page leaves the earlier rows in place and only turns load more off.
        list.setPullLoadEnable(!page.isEmpty());
    }
}

/*
 * Compares search results for one keyword across three shop columns. Each column has a shop
 * button, an XListView, a Store list with its ResultAdapter and a page counter, and indices 0, 1
 * and 2 tie these together. A search click resets all three columns and calls loadResults for
 * each, which starts a SearchTask thread. Picking a shop from a button's popup saves the label,
 * and a posted Shop0/1/2Reloader then reloads only that column. Button labels are matched against
 * MyApp.shops to find each search's shop code.
 */
package com.eldetix.pricesmart.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldetix.pricesmart.R;
import com.eldetix.pricesmart.adapter.ResultAdapter;
import com.eldetix.pricesmart.app.MyApp;
import com.eldetix.pricesmart.config.AppConstants;
import com.eldetix.pricesmart.model.Product;
import com.eldetix.pricesmart.model.Store;
import com.eldetix.pricesmart.util.AssetReader;
import com.eldetix.pricesmart.util.Logger;
import com.eldetix.pricesmart.util.NetworkUtil;
import com.eldetix.pricesmart.util.ToastUtil;
import com.eldetix.pricesmart.widget.XListView;

import java.util.ArrayList;
import java.util.Arrays;

public class PriceSmartFragment extends Fragment implements View.OnClickListener {
    /**
     * Shop labels offered in every popup. applyDefaultShopNames falls back to element 0, so the
     * array must be set and non-empty before that runs.
     */
    public static String[] popupItems;
	private final int shopIndex0 = 0;
	private final int shopIndex1 = 1;
	private final int shopIndex2 = 2;
	Context context;

	Button shopButton0;
	Button shopButton1;
	Button shopButton2;
	
	PopupWindow popupWindow;

	EditText searchInput;
	TextView searchButton;

	XListView resultList0;
	XListView resultList1;
	XListView resultList2;
	
	ArrayList<Store> results0 = new ArrayList<Store>();
	ArrayList<Store> results1 = new ArrayList<Store>();
	ArrayList<Store> results2 = new ArrayList<Store>();
	
    ResultAdapter adapter0 = null;
    ResultAdapter adapter1 = null;
    ResultAdapter adapter2 = null;

	/**
	 * Next page to request for each column. It is reset to 1 and post-incremented on each fresh
	 * load, so after a new search every counter holds 2.
	 */
	public int page0 = 1;
	public int page1 = 1;
	public int page2 = 1;
	
	InputMethodManager inputManager;
	
	/**
	 * Trimmed text from the last search click; it stays null until the first one.
	 */
	String keyword = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentRoot = inflater.inflate(R.layout.pricesmart_fragment, container, false);
		this.context = inflater.getContext();
		inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		initViews(fragmentRoot);
		if (!NetworkUtil.isConnected(context)) {
			ToastUtil.show(context, R.string.net_error);
		} else {
            refreshShopNames();
		}
		return fragmentRoot;
	}

	private void refreshShopNames() {
		// The Handler binds to the calling thread's looper, so the label check runs on a later
		// pass of the main loop instead of inside onCreateView.
		new Handler().post(new ShopNameRefresher(this));
	}

	public static int dpToPx(Context context, final float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 50 dp gives
		// 137.5 + 0.5 = 138, where plain truncation would give 137.
		return (int) (scale * dp + 0.5f);
	}

	/**
	 * Maps a displayed shop label to the SKU of the first shop whose image URL equals it.
	 * Returns null when no product matches.
	 */
	String findShopCode(String shopName) {
		for (Product p : MyApp.shops.getProducts()) {
			if (p.getImageUrl().equals(shopName)) {
				return p.getSku();
			}
		}
		// Null then reaches loadResults as the shop code when a label matches no product.
		return null;
	}

	final void applyDefaultShopNames() {
		for (String item : popupItems) Logger.debug(item);
		// Any button whose label is not one of popupItems is reset to popupItems[0], so all three
		// columns can end up on the same shop.
		if (!Arrays.asList(popupItems).contains((shopButton0.getText())))
			shopButton0.setText(popupItems[0]);
		if (!Arrays.asList(popupItems).contains((shopButton1.getText())))
			shopButton1.setText(popupItems[0]);
		if (!Arrays.asList(popupItems).contains((shopButton2.getText())))
			shopButton2.setText(popupItems[0]);
	}

	private void initViews(View v) {
		searchInput = (EditText) v.findViewById(R.id.edt_pricesmart);
		searchInput.setOnKeyListener(new SearchKeyListener(this));
		searchButton = (TextView) v.findViewById(R.id.tv_pricesmart);
		searchButton.setOnClickListener(this);

		shopButton0 = (Button) v.findViewById(R.id.btn0_pricesmart);
		shopButton1 = (Button) v.findViewById(R.id.btn1_pricesmart);
		shopButton2 = (Button) v.findViewById(R.id.btn2_pricesmart);

		shopButton0.setOnClickListener(this);
		shopButton1.setOnClickListener(this);
		shopButton2.setOnClickListener(this);

		// Restores the labels that PopupItemClickListener saves under shop0, shop1 and shop2.
		shopButton0.setText(AssetReader.getInstance(context).getString("shop0", null));
		shopButton1.setText(AssetReader.getInstance(context).getString("shop1", null));
		shopButton2.setText(AssetReader.getInstance(context).getString("shop2", null));

		resultList0 = (XListView) v.findViewById(R.id.xlv_pricesmart0);
		resultList1 = (XListView) v.findViewById(R.id.xlv_pricesmart1);
		resultList2 = (XListView) v.findViewById(R.id.xlv_pricesmart2);

		resultList0.setPullLoadEnable(false);
		resultList1.setPullLoadEnable(false);
		resultList2.setPullLoadEnable(false);

		resultList0.setPullRefreshEnable(false);
		resultList1.setPullRefreshEnable(false);
		resultList2.setPullRefreshEnable(false);

		resultList0.setXListViewListener(new ResultList0LoadListener(this));
		resultList0.setOnItemClickListener(new ResultList0ItemClickListener(this));
		resultList1.setXListViewListener(new ResultList1LoadListener(this));
		resultList1.setOnItemClickListener(new ResultList1ItemClickListener(this));
		resultList2.setXListViewListener(new ResultList2LoadListener(this));
		resultList2.setOnItemClickListener(new ResultList2ItemClickListener(this));

		// Each column's adapter is built on its Store list; search and reload code clear that list
		// and then notify this adapter.
		adapter0 = new ResultAdapter(context, results0);
		adapter1 = new ResultAdapter(context, results1);
		adapter2 = new ResultAdapter(context, results2);

		resultList0.setAdapter(adapter0);
		resultList1.setAdapter(adapter1);
		resultList2.setAdapter(adapter2);

	}

	/**
	 * Adds one 50 dp row per popupItems entry, alternating two row backgrounds by even and odd
	 * index. The background argument styles the whole popup and goes to every row's listener.
	 */
	private void showShopPopup(View v, int background) {
		View popupView = View.inflate(context, R.layout.pop, null);
		LinearLayout llpopup = (LinearLayout) popupView
				.findViewById(R.id.pop_ll);
		popupView.setBackgroundResource(background);
		for (int i = 0; i < popupItems.length; i++) {
			TextView item = new TextView(context);
			item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					dpToPx(context, 50)));
			item.setGravity(Gravity.CENTER);
			item.setTextSize(15f);
			item.setText(popupItems[i]);
			item.setTextColor(getResources().getColor(R.color.txt_color));
			if (i % 2 == 0)
				item.setBackgroundResource(R.drawable.pop_item1);
			else
				item.setBackgroundResource(R.drawable.pop_item2);
			item.setOnClickListener(new PopupItemClickListener(this, background, i));
			llpopup.addView(item);
		}

		// Each call replaces popupWindow, and the row listener dismisses whatever this field
		// holds. The window is square, three quarters of the screen width on each side, so 810
		// pixels at a 1080-pixel width.
		popupWindow = new PopupWindow(popupView);
		popupWindow.setWidth(AppConstants.screenWidth * 3 / 4);
		popupWindow.setHeight(AppConstants.screenWidth * 3 / 4);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(v);
		popupWindow.update();
	}

	protected void loadResults(final int shopID, final int currPage, final String shopCode) {
		// Without a keyword no thread starts, so a shop change before the first search only clears
		// that column.
		if(!TextUtils.isEmpty(keyword)) {
			new Thread(new SearchTask(this, currPage, shopCode, shopID)).start();
		}
	}
	
	void resetList(XListView lv) {
		lv.stopRefresh();
		lv.stopLoadMore();
	}
	
	Handler handler = new ResultHandler(this);

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		String shopName;
		switch(id) {
			case R.id.tv_pricesmart:
				keyword = searchInput.getText().toString().trim();
				// An empty trimmed keyword skips the search, but the keyboard is still hidden
				// below.
				if(!keyword.isEmpty()) {
					if (!NetworkUtil.isConnected(context)) {
						ToastUtil.show(context, R.string.net_error);
					} else {
						shopName = shopButton0.getText().toString();
						// Counters reset to 1 and lists are cleared before the three loads, so
						// results from earlier shops do not mix in. Each loadResults call gets
						// page 1 and leaves its counter at 2.
						page0 = 1;
						page1 = 1;
						page2 = 1;
						results0.clear();
						adapter0.notifyDataSetChanged();
						results1.clear();
						adapter1.notifyDataSetChanged();
						results2.clear();
						adapter2.notifyDataSetChanged();
						loadResults(shopIndex0, page0++, findShopCode(shopName));
						shopName = shopButton1.getText().toString();
						loadResults(shopIndex1, page1++, findShopCode(shopName));
						shopName = shopButton2.getText().toString();
						loadResults(shopIndex2, page2++, findShopCode(shopName));
					}
				}
				inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				break;
			case R.id.btn0_pricesmart:
				// Each button's popup gets its own background, which maps to a slot: pop_item_1 to
				// shop 0, pop_item_2 to 1 and pop_item_3 to 2.
				showShopPopup(v, R.drawable.pop_item_1);
				break;
			case R.id.btn1_pricesmart:
				showShopPopup(v, R.drawable.pop_item_2);
				break;
			case R.id.btn2_pricesmart:
				showShopPopup(v, R.drawable.pop_item_3);
				break;
		}
		
	}
}

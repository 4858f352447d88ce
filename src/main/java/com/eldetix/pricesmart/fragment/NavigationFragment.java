/*
 * Shows the home navigation page as a banner pager with dot indicators, a stack of category
 * sections and a footer bar, all built from a Catalog. When online, onCreateView starts a
 * background HomePageLoader and then renders b2cHomePage.xml read through AssetReader, so the page
 * has content at once; onResume starts another load. Each render method clears its container
 * before adding views, so a call replaces what was shown. Product taps go to a grid screen, a web
 * page or a choice popup, depending on the product's attributes.
 */
package com.eldetix.pricesmart.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldetix.pricesmart.R;
import com.eldetix.pricesmart.WebSmartActivity;
import com.eldetix.pricesmart.adapter.ViewPagerAdapter;
import com.eldetix.pricesmart.adapter.ViewPagerListener;
import com.eldetix.pricesmart.app.MyApp;
import com.eldetix.pricesmart.config.AppConstants;
import com.eldetix.pricesmart.db.DAO;
import com.eldetix.pricesmart.model.Attribute;
import com.eldetix.pricesmart.model.Catalog;
import com.eldetix.pricesmart.model.Category;
import com.eldetix.pricesmart.model.Group;
import com.eldetix.pricesmart.model.Product;
import com.eldetix.pricesmart.model.Section;
import com.eldetix.pricesmart.util.AssetReader;
import com.eldetix.pricesmart.util.Logger;
import com.eldetix.pricesmart.util.NetworkUtil;
import com.eldetix.pricesmart.util.PageParser;
import com.eldetix.pricesmart.util.ToastUtil;
import com.eldetix.pricesmart.widget.CategoryBar;
import com.eldetix.pricesmart.widget.SectionLayout;

import java.util.ArrayList;

public class NavigationFragment extends Fragment implements AdapterView.OnItemClickListener {

	Context context;
	ViewPager viewPager;
	LinearLayout navLayout;
	LinearLayout indicatorLayout;

	/**
	 * Catalog parts kept for rendering: categories feed renderSections, sections feed the banner
	 * pager, and the group feeds the footer.
	 */
	ArrayList<Category> sections = null;
	ArrayList<Section> headerSections = null;
	Group footerSection = null;

	Catalog pageData = null;

	LinearLayout footerLayout = null;
	
	public Handler handler = new NavigationHandler(this);

    /**
     * Starts a new HomePageLoader thread on each call, so every connected onCreateView and onResume()
     * begins another load.
     */
    private void loadRemoteData() {
        new Thread(new HomePageLoader(this)).start();
    }

	private void loadCachedHomePage() {
        String xml = AssetReader.getInstance(context).read("b2cHomePage.xml");
        // A null or empty read skips rendering. Any exception from parsing or rendering is printed
        // and swallowed, which can leave the page partly built.
        if (!TextUtils.isEmpty(xml)) {
            try {
                pageData = PageParser.parse(xml);
            	sections = pageData.getCategories();
				headerSections = pageData.getSections();
            	footerSection = pageData.getGroup();

				if (!headerSections.isEmpty()) {
					Logger.debug("add headersections");
					renderHeaders(headerSections);
                }

				// Empty header or section lists leave those containers as they are; nothing is
				// hidden on this path.
				if (!sections.isEmpty()) {
					renderSections(navLayout);
                }

				if (footerSection != null) {
					Logger.debug("add footersections");
					renderFooter(footerSection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	/**
	 * Renders from the sections field, not from a parameter. The container is cleared first so
	 * repeated calls do not stack duplicate sections, and each SectionLayout receives this
	 * fragment along with its Category.
	 */
	void renderSections(LinearLayout container) {
		container.removeAllViews();
		for (Category section : sections) {
			SectionLayout gridLayout = new SectionLayout(context, section, this);
			container.addView(gridLayout);
		}
	}

	void renderFooter(Group footer) {
		footerLayout.removeAllViews();
		CategoryBar categoryBar = new CategoryBar(context, footer);
		footerLayout.addView(categoryBar);
	}

	/**
	 * The pager height is half the screen width, giving 2:1 banners; a 1080-pixel screen gets a
	 * 540-pixel pager. Each dot is 25 by 25 pixels and only the first starts selected.
	 * ViewPagerListener receives the dot row and the section list.
	 */
	void renderHeaders(ArrayList<Section> headerSections) {
		viewPager.removeAllViews();
		indicatorLayout.removeAllViews();
		
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				AppConstants.screenWidth / 2);
		viewPager.setLayoutParams(layoutParam);

		ArrayList<CategoryBar> views = new ArrayList<CategoryBar>();

		for (Section headSect : headerSections) {
			CategoryBar categoryBar = new CategoryBar(context, headSect);
			views.add(categoryBar);

			ImageView img = new ImageView(context);
			img.setLayoutParams(new LinearLayout.LayoutParams(25, 25));
			img.setPadding(0, 0, 2, 0);
			int currIndex = headerSections.indexOf(headSect);
			if (currIndex == 0) {
				img.setBackgroundResource(R.drawable.radio_sel);
			} else {
				img.setBackgroundResource(R.drawable.radio);
			}
			indicatorLayout.addView(img);
		}

		ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(views, context );
		viewPager.setAdapter(viewPagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPagerListener(context,
				indicatorLayout, headerSections));
		viewPager.setVisibility(View.VISIBLE);
		indicatorLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View navGroup = inflater.inflate(R.layout.navigation_fragment,
				container, false);
		context = inflater.getContext();
		viewPager = (ViewPager) navGroup.findViewById(R.id.viewPager);
		indicatorLayout = (LinearLayout) navGroup.findViewById(R.id.viewGroup);
		footerLayout = (LinearLayout) navGroup.findViewById(R.id.footer);
		navLayout = (LinearLayout) navGroup.findViewById(R.id.nav_ll);

		// Offline, only a toast is shown and no remote load starts; the cached page below still
		// renders.
		if (!NetworkUtil.isConnected(context)) {
			ToastUtil.show(context, R.string.net_error);
		} else {
			loadRemoteData();
		}
		
		// Runs synchronously after the loader thread has started, so the returned view already
		// holds the cached page.
		loadCachedHomePage();

		return navGroup;
	}
	
	@Override
	public void onResume() {
		Logger.debug("onResume Navigation");
		if (!NetworkUtil.isConnected(context)) {
			ToastUtil.show(context, R.string.net_error);
		} else {
			loadRemoteData();
		}
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's items are Products, and the attribute list decides which of three routes
		// the tap takes.
		Product product = (Product) parent.getItemAtPosition(position);
		
		ArrayList<Attribute> attributes = product.getAttributes();
		// Each tap opens a new DAO and records the click as an event stamped with the current time
		// and the product SKU.
		DAO dao = new DAO(context);
		// Exactly one attribute with value "1" opens a GridFragment over R.id.content, with the
		// attribute's unit as the grid URL and the product title as its title.
		if(attributes.size() ==1 && attributes.get(0).getValue().equals("1")) {
			dao.insertEvent(System.currentTimeMillis(), "品牌页点击", product.getSku(), attributes.get(0).getName(), "");
			// The static MyApp.gridUrl and gridTitle are set before the GridFragment is created.
			MyApp.gridUrl = attributes.get(0).getUnit();
            MyApp.gridTitle = product.getTitle();
            GridFragment grid = new GridFragment();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, grid).show(grid).commit();
		}else if(attributes.size() ==1){
			dao.insertEvent(System.currentTimeMillis(), "网站页点击", product.getSku(), attributes.get(0).getName(), "");
			Intent intent = new Intent(context, WebSmartActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("url", attributes.get(0).getUnit());
			context.startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
		} else {
			dao.insertEvent(System.currentTimeMillis(), "普通页点击", product.getSku(), attributes.isEmpty() ? "" : attributes.get(0).getName(), "");
			BrandPopupWindow popup = new BrandPopupWindow(this, context, attributes);
			popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			popup.update();
		}
	}
	
}

/*
 * Shows the brand home screen, made of a banner pager with dot indicators, a list of category
 * sections and a footer bar, all built from a Catalog parsed from a bundled XML asset.
 * onCreateView binds the views and starts BrandPollTask on a background thread when the network is
 * up, and onResume does the same again. It then always fills the layout from the asset, so content
 * appears offline too. A product click pushes a GridFragment, opens WebSmartActivity or shows a
 * BrandPopupWindow, and each of these records an event row through DAO.
 */
package com.eldetix.pricesmart.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.eldetix.pricesmart.R;
import com.eldetix.pricesmart.WebSmartActivity;
import com.eldetix.pricesmart.adapter.ViewPagerAdapter;
import com.eldetix.pricesmart.adapter.ViewPagerListener;
import com.eldetix.pricesmart.app.MyApp;
import com.eldetix.pricesmart.db.DAO;
import com.eldetix.pricesmart.config.AppConstants;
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

public class BrandFragment extends Fragment implements OnItemClickListener {

	ViewPager viewPager;
	LinearLayout navLayout;
	LinearLayout indicatorLayout;
	/**
	 * Filled by loadHomePage from the parsed Catalog. addSections reads sections from this field
	 * rather than from a parameter, so the field must be set first.
	 */
	ArrayList<Category> sections = null;
	ArrayList<Section> headerSections = null;
	Group footerSection = null;
	Catalog page = null;
	LinearLayout footerLayout = null;
	Context context;
	/**
	 * Assigned at the end of onCreateView and used by onItemClick to push GridFragment. Clicks can
	 * only arrive after the view is returned, so the field is set by then.
	 */
	private FragmentManager fragmentManager;

	/**
	 * 联网加载
	 */
	private void loadData() {
		// Each call starts a new thread. On a first show while connected, onCreateView and then
		// onResume each start a task for the same fragment.
		new Thread(new BrandPollTask(this)).start();
	}

   /**
    * 离线加载
    */
	private void loadHomePage() {
		AssetReader assetReader = AssetReader.getInstance(context);
		// A null or empty read result skips parsing and leaves the layouts as inflated.
		String readResult = assetReader.read("brandHomePage.xml");

		if (!TextUtils.isEmpty(readResult)) {

			try {
				page = PageParser.parse(readResult);
				sections = page.getCategories();
				headerSections = page.getSections();
				footerSection = page.getGroup();
				// Each part is added only when present. Any exception from parsing or from
				// building the views is caught and printed, so later parts are skipped while parts
				// already added stay on screen.
				if (!headerSections.isEmpty()) {
					Logger.debug("add headersections");
					addBanners(headerSections);
				}
				if (!sections.isEmpty()) {
					addSections(navLayout);
				}
				if (footerSection != null) {
					Logger.debug("add footersections");
					addFooter(footerSection);
				}
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

	}

	/**
	 * 添加菜单栏布局
	 * 
	 * @param layout
	 */
	void addSections(LinearLayout layout) {
		// Clearing first lets a repeated load replace the sections instead of appending them. Each
		// SectionLayout is given this fragment, which implements OnItemClickListener.
		layout.removeAllViews();

		for (Category entity : sections) {
			SectionLayout section = new SectionLayout(context, entity,this);
			layout.addView(section);
		}

	}

	/**
	 * 添加底部布局
	 * 
	 * @param group
	 */
	void addFooter(Group group) {
		// Replaces any earlier footer with a single CategoryBar for the group.
		footerLayout.removeAllViews();
		CategoryBar footer = new CategoryBar(context, group);
		footerLayout.addView(footer);

	}

	/**
	 * 添加幻灯片布局
	 * 
	 * @param sections
	 */
	void addBanners(ArrayList<Section> sections) {
		viewPager.removeAllViews();
		indicatorLayout.removeAllViews();
		// The pager height is half of AppConstants.screenHeight, e.g. 1920 gives 960 pixels.
		viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				AppConstants.screenHeight / 2));
		ArrayList<CategoryBar> bars = new ArrayList<CategoryBar>();

		for (Section banner : sections) {
			CategoryBar bar = new CategoryBar(context, banner);
			bars.add(bar);
			// add radio button
			ImageView radio = new ImageView(context);
			// Each dot is 25 by 25 pixels. Because indexOf returns the first equal element, a
			// later banner equal to the first would also get radio_sel.
			LayoutParams param = new LayoutParams(25, 25);
			radio.setLayoutParams(param);
			radio.setPadding(0, 0, 2, 0);
			if (sections.indexOf(banner) == 0) {
				radio.setBackgroundResource(R.drawable.radio_sel);
			} else {
				radio.setBackgroundResource(R.drawable.radio);
			}

			indicatorLayout.addView(radio);

		}
		viewPager.setAdapter(new ViewPagerAdapter(bars, context));
		// The listener receives the indicator layout and the banner list, whose order matches the
		// dots added above.
		viewPager.setOnPageChangeListener(new ViewPagerListener(context,
				indicatorLayout, sections));

		viewPager.setVisibility(View.VISIBLE);
		indicatorLayout.setVisibility(View.VISIBLE);
	}

	public Handler handler = new BrandHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.brand_fragment, container, false);
		context = inflater.getContext();

		viewPager = (ViewPager) view.findViewById(R.id.viewPager);		
		indicatorLayout = (LinearLayout) view.findViewById(R.id.viewGroup);
		footerLayout = (LinearLayout) view.findViewById(R.id.footer);
		navLayout = (LinearLayout) view.findViewById(R.id.nav_ll);
		// With no network only a toast is shown, but loadHomePage still runs below, so the bundled
		// content appears either way.
		if (!NetworkUtil.isConnected(context)) {
			ToastUtil.show(context, R.string.net_error);
		} else {
			loadData();
		}
        loadHomePage();
       fragmentManager= getActivity().getSupportFragmentManager();
		return view;
	}

	@Override
	public void onResume() {
		Logger.debug("onResume Navigation");
		// Only the network load is repeated on resume. The asset content built in onCreateView
		// stays in place.
		if (!NetworkUtil.isConnected(context)) {
			ToastUtil.show(context, R.string.net_error);
		} else {
			loadData();
		}

		super.onResume();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Product entity = (Product) parent.getItemAtPosition(position);
		
		ArrayList<Attribute> attributes = entity.getAttributes();
		 // A single attribute whose value is "1" opens a nested grid. Its unit becomes
		 // MyApp.gridUrl and the product title becomes MyApp.gridTitle, and GridFragment reads
		 // both in its onCreateView, so they are set before that fragment is created.
		 if (attributes.size() == 1 && attributes.get(0).getValue().equals("1")) {
			 MyApp.gridUrl = attributes.get(0).getUnit();
			 MyApp.gridTitle = entity.getTitle();
			 
				GridFragment gfragment = new GridFragment();
				//添加某一片段切换
				FragmentTransaction transaction = fragmentManager.beginTransaction();		
				//设置过度动画
				transaction.setCustomAnimations(R.anim.fragment_slide_in_from_right, R.anim.fragment_slide_out_to_right,R.anim.fragment_slide_in_from_right,R.anim.fragment_slide_out_to_right);					
				// The back-stack entry lets Back pop the grid off R.id.content instead of leaving
				// the activity.
				transaction.addToBackStack(null);
				transaction.add(R.id.content,gfragment).commit();
				// Records the click with the product sku and the attribute name; the last field is
				// always empty.
				new DAO(context).insertEvent(System.currentTimeMillis(), "品牌页点击", entity.getSku(), attributes.get(0).getName(),"");
				
			} 
		   else if (attributes.size() == 1) {			   
				// Any other single attribute is treated as a link, and its unit is passed as the
				// url extra to WebSmartActivity.
				new DAO(context).insertEvent(System.currentTimeMillis(), "网站页点击", entity.getSku(), attributes.get(0).getName(),"");			 
				 Intent intent = new Intent(context, WebSmartActivity.class);
			     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			     intent.putExtra("url", attributes.get(0).getUnit());
		         context.startActivity(intent);
				
			} else {
				// No attribute or two or more show a popup. The first attribute's name, if any, is recorded.
				new DAO(context).insertEvent(System.currentTimeMillis(), "普通页点击", entity.getSku(), attributes.isEmpty() ? "" : attributes.get(0).getName(),"");
				// The popup receives this fragment and the full attribute list.
				BrandPopupWindow popup = new BrandPopupWindow(this,context, attributes);								
				popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				popup.update();
			}
	}
}

/*
 * Shows a nested grid page pushed by BrandFragment: a titled screen with a back button, a banner
 * pager with dot indicators, category sections and a footer. The title and url come from
 * MyApp.gridTitle and MyApp.gridUrl and are read once in onCreateView. GridLoadTask is started on
 * a background thread only when the network is up, and there is no asset fallback. The fragment
 * registers itself in MainActivity.gridFragment, goBack removes it and shows
 * MainActivity.homeFragment, and product clicks open a web page or a BrandPopupWindow while
 * logging events through DAO.
 */
package com.eldetix.pricesmart.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.eldetix.pricesmart.MainActivity;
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
import com.eldetix.pricesmart.util.NetworkUtil;
import com.eldetix.pricesmart.util.ToastUtil;
import com.eldetix.pricesmart.widget.CategoryBar;
import com.eldetix.pricesmart.widget.SectionLayout;

import java.util.ArrayList;

public class GridFragment extends Fragment implements OnItemClickListener  {

	ViewPager viewPager;
	private Button backButton;
	private TextView titleText;
	LinearLayout indicatorLayout;
	/**
	 * Holds this instance's copy of MyApp.gridUrl and is package-visible.
	 */
	String currentUrl;

	LinearLayout navLayout;
	ArrayList<Category> sections = null;
	ArrayList<Section> headerSections = null;
	Group footerSection = null;
	Catalog page = null;
	Context context;	
	LinearLayout footerLayout = null;

	private void loadData() {
		// Started once from onCreateView. Unlike BrandFragment, there is no reload in onResume.
		new Thread(new GridLoadTask(this)).start();
	}

	public Handler handler = new GridHandler(this);

	void addSections(LinearLayout layout) {
		// Clearing first makes a repeated call replace the sections. Each SectionLayout is given
		// this fragment, which implements OnItemClickListener.
		layout.removeAllViews();

		for (Category entity : sections) {					
			SectionLayout section = new SectionLayout(context, entity, this);
			layout.addView(section);
		}

	}

	void addFooter(Group group) {

		// Unlike BrandFragment.addFooter, the layout is not cleared here, so each call appends
		// another bar after any existing one.
		CategoryBar footer = new CategoryBar(context, group);
		footerLayout.addView(footer);

	}

	/**
	 * 载入幻灯片页面
	 * 
	 * @param entityList
	 */
	void addBanners(ArrayList<Section> entityList) {

		viewPager.removeAllViews();
		indicatorLayout.removeAllViews();
		// Half the screen height, e.g. 1920 gives 960 pixels.
		viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,AppConstants.screenHeight / 2));

		ArrayList<CategoryBar> bars = new ArrayList<CategoryBar>();

		for (Section entity : entityList) {

			CategoryBar bar = new CategoryBar(context, entity);
			// 装载幻灯片
			bars.add(bar);
			// 添加对应的小标签点
			ImageView tab = new ImageView(context);
			// Dots here are 30 by 30 pixels. The entry at indexOf 0 gets radio_sel and all others
			// get radio.
			LayoutParams param = new LayoutParams(30, 30);
			tab.setLayoutParams(param);
			tab.setPadding(0, 0, 2, 0);
			if (entityList.indexOf(entity) == 0) {
				tab.setBackgroundResource(R.drawable.radio_sel);
			} else {
				tab.setBackgroundResource(R.drawable.radio);
			}

			indicatorLayout.addView(tab);
		}

		viewPager.setAdapter(new ViewPagerAdapter(bars, context));
		// The listener receives the indicator layout and the same list, in the order of the dots
		// added above.
		viewPager.setOnPageChangeListener(new ViewPagerListener(context,indicatorLayout, entityList));
		viewPager.setVisibility(View.VISIBLE);
		indicatorLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.grid, container, false);
		context = inflater.getContext();

		backButton = (Button) view.findViewById(R.id.btn_grid_back);
		backButton.setOnClickListener(new BackClickListener(this));

		titleText = (TextView) view.findViewById(R.id.txt);

		// Read once when the view is created. Later changes to MyApp.gridUrl or gridTitle don't
		// affect this instance.
		currentUrl = MyApp.gridUrl;
		titleText.setText(MyApp.gridTitle);
		


		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.viewGroup);
		footerLayout = (LinearLayout) view.findViewById(R.id.footer);

		navLayout = (LinearLayout) view.findViewById(R.id.nav_ll);
		if (!NetworkUtil.isConnected(context)) {
			ToastUtil.show(context, R.string.net_error);
		} else {
			loadData();
		}
		// A static reference to the latest instance, which each new GridFragment overwrites.
		MainActivity.gridFragment = this;

		return view;
	}

	public void goBack() {
		// Removes this fragment in its own transaction rather than popping the back stack, then
		// shows MainActivity.homeFragment.
		getActivity().getSupportFragmentManager().beginTransaction().remove(this)
				.show(MainActivity.homeFragment)
				.commit();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Product entity = (Product) parent.getItemAtPosition(position);
		
		ArrayList<Attribute> attributes = entity.getAttributes();
		 // In BrandFragment this case opens a grid, but here it records no event and opens
		 // nothing.
		 if (attributes.size() == 1 && attributes.get(0).getValue().equals("1")) {
			   // do nothing
				} else if (attributes.size() == 1) {
				    // Any other single attribute opens its unit as a url in WebSmartActivity, and
				    // the in_from_down and out_to_up animations are applied to the hosting
				    // activity.
				    new DAO(context).insertEvent(System.currentTimeMillis(), "网站页点击", entity.getSku(), attributes.get(0).getName(),"");
					 Intent intent = new Intent(context, WebSmartActivity.class);
				     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				     intent.putExtra("url", attributes.get(0).getUnit());
			         context.startActivity(intent);
					 getActivity().overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);	
				} else{
					// As in BrandFragment, an empty attribute list records no name.
					new DAO(context).insertEvent(System.currentTimeMillis(), "普通页点击", entity.getSku(), attributes.isEmpty() ? "" : attributes.get(0).getName(),"");
					// The popup receives this fragment and the full attribute list, and is
					// anchored at the bottom centre of the clicked view.
					BrandPopupWindow popup = new BrandPopupWindow(this,context, attributes);					
					popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);		
					popup.update();
				}
	}
}

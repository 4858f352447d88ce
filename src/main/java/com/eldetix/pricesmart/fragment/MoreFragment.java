/*
 * Shows the more screen: the app version and the user pid from AppConstants, plus four tappable
 * rows. onCreateView binds each row to this fragment as one shared click listener. onClick then
 * switches on the view id to open PersonActivity, SaveActivity or FeedBackActivity, or to run
 * CacheClearTask on a background thread.
 */
package com.eldetix.pricesmart.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldetix.pricesmart.FeedBackActivity;
import com.eldetix.pricesmart.PersonActivity;
import com.eldetix.pricesmart.R;
import com.eldetix.pricesmart.SaveActivity;
import com.eldetix.pricesmart.config.AppConstants;
import com.eldetix.pricesmart.util.ToastUtil;

public class MoreFragment extends Fragment implements OnClickListener{
	private TextView versionText;
	private TextView idText;
	private RelativeLayout personLayout;
	private RelativeLayout cacheLayout;
	private RelativeLayout saveLayout;
	private RelativeLayout emailLayout;
	Context context;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	


		View view = inflater.inflate(R.layout.more_fragment, container, false);	
		// The application context is kept here, and starting an activity from a non-activity
		// context needs FLAG_ACTIVITY_NEW_TASK, which onClick sets for those starts.
		context = inflater.getContext().getApplicationContext();
		
		versionText = (TextView) view.findViewById(R.id.txt2);
		versionText.setText(AppConstants.versionName);
		
		idText = (TextView) view.findViewById(R.id.txt4);
		String pidLabel=getResources().getString(R.string.user_pid);
		// The label and pid are joined with a full-width colon.
		idText.setText(pidLabel + "：" + AppConstants.pid);
       
		
		personLayout = (RelativeLayout) view.findViewById(R.id.re_more_ID);
		personLayout.setOnClickListener(this);
		
		cacheLayout = (RelativeLayout) view.findViewById(R.id.lr1);
		saveLayout = (RelativeLayout) view.findViewById(R.id.lr2);
		cacheLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
		
		
		emailLayout = (RelativeLayout) view.findViewById(R.id.email);
		emailLayout.setOnClickListener(this);
		return view;
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case  R.id.re_more_ID:
		  Intent intent0 = new Intent(context, PersonActivity.class);
	      intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent0);				     
	      // The animation override runs on the hosting activity right after the start, so the
	      // in_from_down and out_to_up transitions apply to this launch.
	      getActivity().overridePendingTransition(R.anim.in_from_down,R.anim.out_to_up);	
			break;
			
		case  R.id.lr1:
			// The success toast is shown before CacheClearTask even starts, so it appears
			// regardless of what the task later does.
			ToastUtil.show(context, R.string.cachesuccess);
			new Thread(new CacheClearTask(this)).start();				    			        
			break;
		case  R.id.lr2:
			Intent intent1 = new Intent(context, SaveActivity.class);
		    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(intent1);
	        getActivity().overridePendingTransition(R.anim.in_from_down,R.anim.out_to_up);	
			break;
		case R.id.email:
			Intent intent2 = new Intent(context, FeedBackActivity.class);
			// Started through the fragment rather than the application context, so no NEW_TASK
			// flag is needed here.
			startActivity(intent2);
			getActivity().overridePendingTransition(R.anim.in_from_down,R.anim.out_to_up);		 
			break;
		}
	}

}

/*
 * Lists the users who praised an item whose id arrives in the "PRAISE_DETAIL_ID" extra. onCreate
 * builds the title and views, then initData creates the service, sets up the PraiseListAdapter
 * over praises and reads the id, and only then does requestPraisers send the request with a
 * PraiseListListener. showPraisers renders the list or an empty-state message.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.PraiseInfoBean;
import cn.com.lanrerex.community.quanzi.adapter.PraiseListAdapter;
import cn.com.lanrerex.community.quanzi.service.GetTieziPraisedRequest;
import cn.com.lanrerex.community.quanzi.service.GetTieziPraisedService;
import cn.com.lanrerex.community.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PraiseDetailActivity extends BaseActivity {
	Context context;
	private ListView praiseListView;
	private PraiseListAdapter praiseAdapter;
	/**
	 * Backing list handed to the adapter in initData; showPraisers reads it.
	 */
	List<PraiseInfoBean> praises = new ArrayList<PraiseInfoBean>();

	private Intent intent;
	private int praiseId;

	private GetTieziPraisedService praisedService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_praise_detail);

		context = this;

		initTitle();
		initViews();

		// initData has to follow initViews because it sets the adapter on praiseListView, and
		// requestPraisers has to run after it because it reads praiseId and praisedService.
		initData();

		bindListeners();

		requestPraisers();
	}

	private void initTitle() {
		setTitleRes(R.string.str_sjhy_praise_detail_title_txt);
	}

	private void initViews() {
		praiseListView = (ListView) findViewById(R.id.praiseDetailLv);
	}

	private void initData() {
		praisedService = new GetTieziPraisedService(context);
		praiseAdapter = new PraiseListAdapter(context, praises);
		praiseListView.setAdapter(praiseAdapter);

		intent = getIntent();
		if (intent != null) {
			// If the extra is missing, the id defaults to 1.
			praiseId = intent.getIntExtra("PRAISE_DETAIL_ID", 1);
		}
	}

	private void bindListeners() {
		praiseListView.setOnItemClickListener(new PraiseItemClickListener(this));
	}

	private void requestPraisers() {
		GetTieziPraisedRequest request = new GetTieziPraisedRequest(praiseId);
		praisedService.setRequest(request);
		praisedService.request(new PraiseListListener(this));
	}

	/**
	 * A non-empty list is pushed to the adapter; an empty one puts the no-user text on the list
	 * instead.
	 */
	protected void showPraisers() {
		if (praises.size() > 0) {
			praiseAdapter.setPraises(praises);
			praiseAdapter.notifyDataSetChanged();
		} else {
			CommonUtils
					.setEmptyText(
							context,
							praiseListView,
							context.getResources().getString(
									R.string.str_sjhy_praise_detail_no_user_txt));
		}
	}

}

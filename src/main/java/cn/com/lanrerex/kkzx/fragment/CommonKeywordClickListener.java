/*
 * Turns a tap on a keyword TextView in DietSearchFragment's table into a first-page keyword
 * search, starting DietFilterResultActivity with a YYCF_SearchString request built from the tapped
 * text.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.DietFilterResultActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.reflect.YYCF_SearchString;

import java.util.ArrayList;

class CommonKeywordClickListener implements View.OnClickListener {
	final DietSearchFragment	owner;

	CommonKeywordClickListener( DietSearchFragment ownerref ) {
		owner = ownerref;
	}

	/**
	 * The view is cast to TextView, so this listener may only be attached to TextViews; any other
	 * view type throws ClassCastException.
	 */
	@Override
	public void onClick( View v ) {
		// 以点击的关键字跳转到筛选结果页
		Intent intent = new Intent( owner.context , DietFilterResultActivity.class );
		YYCF_SearchString request = new YYCF_SearchString();

		// 每页显示的条数:
		request.PageSize = 10;

		// Each tap builds a fresh request at PageIndex 1 with an empty filter list, so no paging
		// or filters from an earlier search carry over.
		request.PageIndex = 1;

		// 检索过滤条件
		request.SearcharFilter = new ArrayList<>();

		// 关键字
		request.GZJ = ( (TextView) v ).getText().toString();

		DebugLog.printLong(
				"" + ( (TextView) v ).getText().toString() );

		// The request is stored under the simple class name of YYCF_SearchString, so the receiving
		// activity must read it back with that same key.
		intent.putExtra( YYCF_SearchString.class.getSimpleName() , request );
		owner.startActivity( intent );
	}
}

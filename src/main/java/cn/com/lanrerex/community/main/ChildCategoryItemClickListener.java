/*
 * Opens MainTabActivity for a tapped second-level circle, passing the circle's id, icon URL, name
 * and title as extras read from the activity's childCategories at position i.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.community.base.bean.CircleCatogeryListBean;

/**
 * @ClassName: ChildCategoryItemClickListener
 * @Description: 二级分类Item点击事件
 */
class ChildCategoryItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,  
            long l) {  
		// The intent is built on activity.activity, the context that QuanZiActivity holds, and
		// each extra reads childCategories.get(i), so that list must match the rows shown.
		Intent intent = new Intent(activity.activity,
				MainTabActivity.class);
		intent.putExtra("CIRCLE_ID",
				activity.childCategories.get(i).getId());
		intent.putExtra("CIRCLE_ICON_URL",
				activity.childCategories.get(i).getImageUrl());
		intent.putExtra("CIRCLE_TITLE",
				activity.childCategories.get(i).getName());
		intent.putExtra("CIRCLE_CONTENT",
				activity.childCategories.get(i).getTitle());
    	activity.activity.startActivity(intent);
    }
    final QuanZiActivity activity;
	ChildCategoryItemClickListener(QuanZiActivity activity){
		this.activity = activity;
	}
}

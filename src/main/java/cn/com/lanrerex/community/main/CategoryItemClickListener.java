/*
 * Handles a tap on the first-level category list of QuanZiActivity: it marks row i as selected,
 * redraws the list, sets the title and asks the activity to load the second-level types for the
 * tapped category's id.
 */
package cn.com.lanrerex.community.main;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.community.base.bean.CircleCatogeryBean;

/**
 * @ClassName: CategoryItemClickListener
 * @Description: 一级分类列表点击事件
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,  
            long l) {  
    	
    	Log.d("+++++devuser+++++", "点击: "+i); 
    	//选中第i个
    	activity.circleAdapter.setSelectedPosition(i);
    	activity.circleAdapter.notifyDataSetInvalidated();
    	
    	//加上有参数分类ID提交到服务器，服务器返回数据
    	int typeId = activity.circleCategories.get(i).getId();
    	String typeName = activity.circleCategories.get(i).getName();
    	
    	activity.titleView.setText("圈子分类");
    	
    	activity.loadChildTypes(typeId);
    }
    private final QuanZiActivity activity;
	CategoryItemClickListener(QuanZiActivity activity){
		this.activity = activity;
	}
}

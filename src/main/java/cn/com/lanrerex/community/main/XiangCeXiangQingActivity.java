/*
 * Shows every drawable whose resource name begins with png_ in a grid, and opens a tapped image in
 * a dialog. onCreate sets up the window and orientation and inflates the layout. loadImages then
 * builds the adapter from R.drawable by reflection, before the grid is looked up and given that
 * adapter. Each grid entry is a one-key map from img to a resource id, read both by the
 * SimpleAdapter and by the click listener.
 */
package cn.com.lanrerex.community.main;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class  XiangCeXiangQingActivity  extends BaseActivity{
	
	 private GridView gridView = null;
     private SimpleAdapter adapter = null;

     /**
      * Filled once by loadImages. SimpleAdapter reads each map's img value into the R.id.img view
      * of sjhy_grid_layout.
      */
     private List<Map<String, Integer>> imageList = new ArrayList<Map<String,Integer>>();
     
     
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window requests come before setContentView, because Android rejects
		// requestWindowFeature once content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
		
		setContentView(R.layout.sjhy_activity_xiang_ce_xiang_qing);
		// loadImages has to run before setAdapter below, since it is what creates adapter; until
		// then the field is null.
		loadImages();
		
		//显示出背景图像
		   gridView = (GridView) super.findViewById(R.id.myGridView);
		   gridView.setAdapter(adapter);
		   gridView.setOnItemClickListener(new PreviewItemClickListener());
		   
		
		
	}
	
	private void loadImages(){
		
		
	               //在此处增加相册资源
	               Field[] fields = R.drawable.class.getDeclaredFields();
	                
	               for(int i = 0;i<fields.length;i++){
	                       Field temp = fields[i];
	                       String name = temp.getName();
	                       
	                       if(!name.startsWith("png_"))
	                               continue;
	                       
	                       Map<String, Integer> map = new HashMap<String, Integer>();
	                       try {
	                               // The drawable id fields are static, so the class object passed
	                               // here is ignored and the id is read directly.
	                               map.put("img", temp.getInt(R.drawable.class));
	                       } catch (Exception e) {
	                               // 读取失败时仍加入空项
	                       }
	                       imageList.add(map);
	               }
	               
	               adapter = new SimpleAdapter(this, 
	                               imageList, R.layout.sjhy_grid_layout, new String[]{"img"}, new int[]{R.id.img});

		
	}
	class PreviewItemClickListener implements OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			 // A fresh preview view is built for each tap; it fills the dialog and shows the image
			 // centred without scaling.
			 ImageView image = new ImageView(XiangCeXiangQingActivity.this);
             image.setScaleType(ScaleType.CENTER);
             LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
             image.setLayoutParams(layoutParams);                   
             // The clicked item is the map stored in imageList, so its img value is the drawable
             // id to display.
             image.setImageResource(((Map<String, Integer>)
                             parent.getAdapter().getItem(position)).get("img"));
             
             new AlertDialog.Builder(XiangCeXiangQingActivity.this)
                             .setIcon(R.drawable.sjhy_ic_launcher)
                             .setTitle("查看图片")
                             .setView(image)
                             .setNegativeButton("关闭", new AlbumDetailDialogListener(this))
                             .create()
                             .show();
			
		}
		
	}

}

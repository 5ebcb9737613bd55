/*
 * Shows a grid of every drawable whose resource name starts with png_, and opens a dialog with the
 * tapped image centered and unscaled. loadPhotos builds the item list by reflection over
 * R.drawable and creates the adapter. onCreate calls it before handing that adapter to the grid.
 */
package cn.com.lanrerex.community.main;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoDeXiangCeActivity extends BaseActivity {
    private GridView photoGrid = null;
    private SimpleAdapter photoAdapter = null;
    private List<Map<String, Integer>> photoData = new ArrayList<Map<String, Integer>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //无标题拦
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置为竖屏
        this.setContentView(R.layout.sjhy_activity_wo_de_xiang_ce);

        // Must run before setAdapter below, because photoAdapter stays null until loadPhotos
        // assigns it.
        loadPhotos();

        photoGrid = (GridView) super.findViewById(R.id.myGridView);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new PhotoClickListener());
    }

    /**
     * 加载以png_开头的相册图片资源
     */
    private void loadPhotos() {
        // getDeclaredFields returns fields in no guaranteed order, so the grid order does not
        // follow the resource names.
        Field[] fields = R.drawable.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().startsWith("png_")) {
                Map<String, Integer> tempMap = new HashMap<String, Integer>();
                try {
                    // The fields are static, so the argument to getInt is ignored and the value
                    // read is the drawable's resource id.
                    tempMap.put("img", fields[i].getInt(R.drawable.class));
                } catch (Exception e) {
                }
                photoData.add(tempMap);
            }
        }

        // The key "img" binds to R.id.img, and SimpleAdapter sets an Integer value on an ImageView
        // as an image resource.
        photoAdapter = new SimpleAdapter(this, photoData, R.layout.sjhy_grid_layout, new String[] { "img" },
                new int[] { R.id.img });
    }

    class PhotoClickListener implements AdapterView.OnItemClickListener {
        private PhotoClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ImageView mImage = new ImageView(WoDeXiangCeActivity.this);
            // CENTER shows the image at its own size in the middle, cropping it when it is larger
            // than the view.
            mImage.setScaleType(ImageView.ScaleType.CENTER);
            mImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            // The item is the map built in loadPhotos, so "img" holds the drawable's resource id.
            Map<String, Integer> mMap = (Map<String, Integer>) parent.getAdapter().getItem(position);
            int img = mMap.get("img");
            mImage.setImageResource(img);
            // The close button gets an AlbumDeleteDialogListener built with this click listener.
            new AlertDialog.Builder(WoDeXiangCeActivity.this).setIcon(R.drawable.sjhy_ic_launcher).setTitle("查看图片")
                    .setView(mImage).setNegativeButton("关闭", new AlbumDeleteDialogListener(this)).create().show();
        }
    }
}

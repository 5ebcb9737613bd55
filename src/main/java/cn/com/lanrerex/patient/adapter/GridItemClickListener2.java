/*
 * Handles a click on a picture grid cell's delete label by reporting the cell position it was
 * built with to the adapter's delete listener, if one is set.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

 class GridItemClickListener2 implements View.OnClickListener {
         final PictureGridAdapter adapter;
         private final int position;
         GridItemClickListener2(PictureGridAdapter adapter, final int position) {
        	 this.adapter=adapter;
        	 this.position = position;
         }
         public void onClick(View v) {
                 if (adapter.deleteListener != null) {
                	 adapter.deleteListener.onItemDelete(position);
                 }
         }
 }

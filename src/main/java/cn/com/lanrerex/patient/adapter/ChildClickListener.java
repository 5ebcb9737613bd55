/*
 * Forwards a click on a report detail row to the report adapter's item listener, passing the view
 * stored as the clicked view's tag.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class ChildClickListener implements View.OnClickListener {
         final ReportAdapter adapter;


         ChildClickListener(ReportAdapter adapter) {
        	 this.adapter=adapter;
         }
         public void onClick(View v) {
        	 adapter.itemClickListener.onClick((View)v.getTag());
         }
 }

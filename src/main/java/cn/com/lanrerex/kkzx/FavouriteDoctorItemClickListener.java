/*
 * Opens the doctor detail screen for a tapped favourite doctor, passing a DoctorListModel whose
 * only field set here is YSBH, taken from the row's doctorId.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.yszx.DoctorInfoNewActivity;
import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;
import cn.com.lanrerex.patient.entity.DoctorBasicInfo;

class FavouriteDoctorItemClickListener implements AdapterView.OnItemClickListener 
{
	final MyFavouriteActivity activity;
	
	FavouriteDoctorItemClickListener(MyFavouriteActivity activity)
	{
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// The row's item is read from the list's adapter at the tapped position and must be a
		// DoctorBasicInfo, or the cast throws.
		DoctorBasicInfo doctorItem = (DoctorBasicInfo) ((Adapter)parent.getAdapter()).getItem(position);
		Intent intent = new Intent(activity.getApplicationContext(),DoctorInfoNewActivity.class);
		DoctorListModel model = new DoctorListModel();
		model.setYSBH(doctorItem.doctorId);
		// Stored under the "data" key, which the detail screen must use to read it.
		intent.putExtra("data", model);
		activity.startActivity(intent);
	}
}

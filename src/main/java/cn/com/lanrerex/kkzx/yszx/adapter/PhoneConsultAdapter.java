/*
 * List adapter for the phone consultation doctor list. Each row shows a doctor's head image loaded
 * by xUtils BitmapUtils, along with the name, title, hospital, price and consult count from
 * PhoneConsultListModel. Three optional callbacks set by the page receive clicks on the head
 * image, the consult time view and the delete view. Each callback is read at click time, so one
 * set after binding still takes effect. ON_ANIMATION is a static flag shared by all instances.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.model.PhoneConsultListModel;

import java.util.List;

/**
 * 电话咨询列表：每行一位医生；点头像、点咨询时间、点放弃分别交给页面设置的回调
 */
public class PhoneConsultAdapter extends BaseAdapter {

	/** 行动画进行中时为 true，此时页面忽略放弃 */
	public static boolean ON_ANIMATION = false;

	/**
	 * Receives the clicked view plus the row's head image, name and title views.
	 */
	public interface MoveImageViewClickCallback {
		void onClick(View imageView, ImageView imageId, TextView textView, TextView titleDesc);
	}

	/**
	 * Called with the row's call_num as number and its ZXLB as phone.
	 */
	public interface DisableClickCallback {
		void onClick(View v, String number, String phone);
	}

	/**
	 * Receives the delete view, the row's head image and the doctor's YSBH as branchid.
	 */
	public interface GiveUpClickCallback {
		void onClickGiveUp(View v, ImageView imageId, String branchid);
	}

	Context context;
	List<PhoneConsultListModel> models;
	com.lidroid.xutils.BitmapUtils imageLoader;
	MoveImageViewClickCallback moveCallback;
	DisableClickCallback disableCallback;
	GiveUpClickCallback giveUpCallback;

	public PhoneConsultAdapter(Context context, List<PhoneConsultListModel> models) {
		this.context = context;
		this.models = models;
		imageLoader = new com.lidroid.xutils.BitmapUtils(context);
	}

	public void setOnMoveClickCallback(MoveImageViewClickCallback callback) {
		moveCallback = callback;
	}

	public void setOnDisableClickCallback(DisableClickCallback callback) {
		disableCallback = callback;
	}

	public void setOnGiveUpClickCallback(GiveUpClickCallback callback) {
		giveUpCallback = callback;
	}

	@Override
	public int getCount() {
		// models must be non-null, since size() is called without a check.
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so inflate does not apply layout params from the row
			// layout's root.
			convertView = LayoutInflater.from(context).inflate(R.layout.yszx_adapter_phone_consult_list, null);
		}
		final PhoneConsultListModel model = models.get(position);
		// There is no holder, so the views are looked up again on every bind.
		final ImageView image = (ImageView) convertView.findViewById(R.id.doctor_img);
		final TextView name = (TextView) convertView.findViewById(R.id.doctor_name);
		final TextView title = (TextView) convertView.findViewById(R.id.doctor_grade);
		// display loads asynchronously into the recycled ImageView.
		imageLoader.display(image, model.getImgHead());
		name.setText(model.getName());
		title.setText(model.getTitle());
		((TextView) convertView.findViewById(R.id.hospital_addr)).setText(model.getHospital());
		((TextView) convertView.findViewById(R.id.consult_price)).setText(model.getPrice());
		((TextView) convertView.findViewById(R.id.consult_count)).setText(model.getCall_num());
		// Listeners are replaced on every bind and capture this row's model and views, so a
		// recycled row reports its current doctor.
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A null callback means the click is ignored.
				if (moveCallback != null) moveCallback.onClick(v, image, name, title);
			}
		});
		convertView.findViewById(R.id.consult_time).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (disableCallback != null) disableCallback.onClick(v, model.getCall_num(), model.getZXLB());
			}
		});
		convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (giveUpCallback != null) giveUpCallback.onClickGiveUp(v, image, model.getYSBH());
			}
		});
		return convertView;
	}
}

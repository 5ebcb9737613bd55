/*
 * Fills doctor list rows from DoctorListModel fields: photo, name, hospital and other text, a
 * good-at section, consult counts and two service labels enabled by flag. Views are looked up once
 * per inflated row and kept in a DoctorHolder under the view's default tag, and the row's model is
 * also stored under a keyed tag. Each bind attaches fresh click forwarders that read the adapter's
 * listener fields at click time, so listeners set after rows are drawn still apply.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class DoctorAdapter extends BaseAdapter {

	private Context context;
	private List<DoctorListModel> doctors;
	private LayoutInflater inflater;
	/**
	 * The two loaders differ only in the placeholder image used while loading and on failure;
	 * getView picks one per row by XB.
	 */
	private BitmapUtils femaleImageLoader;
	private BitmapUtils maleImageLoader;

	@Override
	public Object getItem(int position) {
		return getDoctor(position);
	}

	public DoctorAdapter(Context context, List<DoctorListModel> doctors) {
		this.context = context;
		this.doctors = doctors;
		this.inflater = LayoutInflater.from(context);
		femaleImageLoader = new BitmapUtils(context);
		femaleImageLoader.configDefaultLoadFailedImage(R.drawable.yszx_photo_nv);
		femaleImageLoader.configDefaultLoadingImage(R.drawable.yszx_photo_nv);
		maleImageLoader = new BitmapUtils(context);
		maleImageLoader.configDefaultLoadFailedImage(R.drawable.yszx_photo_nan);
		maleImageLoader.configDefaultLoadingImage(R.drawable.yszx_photo_nan);
	}

	@Override
	public int getCount() {
		return doctors.size();
	}

	public DoctorListModel getDoctor(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 咨询次数点击事件
	 */
	public interface ConsultClickListener {
		void onClick(View view);
	}

	/**
	 * 头像点击事件
	 */
	public interface AvatarClickListener {
		void onClick(View view, int position);
	}

	/**
	 * Read by the click forwarders at click time; while null, taps are ignored.
	 */
	ConsultClickListener consultClickListener;
	AvatarClickListener avatarClickListener;

	public void setConsultClickListener(ConsultClickListener listener) {
		this.consultClickListener = listener;
	}

	public void setAvatarClickListener(AvatarClickListener listener) {
		this.avatarClickListener = listener;
	}

	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DoctorHolder holder = null;
		DoctorListModel doctorModel = getDoctor(position);

		if (convertView == null) {
			holder = new DoctorHolder();

			// Inflating against the parent without attaching lets the root's layout attributes be
			// applied to the row.
			convertView = inflater.inflate(R.layout.yszx_adapter_doctor_consult_list_item, parent, false);

			holder.avatar = (ImageView) convertView.findViewById(R.id.img_left);
			holder.imageTextCountText = (TextView) convertView.findViewById(R.id.tv_imagetext_count);
			holder.goodAtText = (TextView) convertView.findViewById(R.id.tv_good_at);
			holder.phoneCountText = (TextView) convertView.findViewById(R.id.tv_phone_count);
			holder.imageTextText = (TextView) convertView.findViewById(R.id.tv_imagetext);
			holder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.hospitalText = (TextView) convertView.findViewById(R.id.tv_hospital);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.consultBottomText = (TextView) convertView.findViewById(R.id.tv_left_consult_bottom);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.goodAtLayout = (LinearLayout) convertView.findViewById(R.id.ll_good_at);

			convertView.setTag(holder);
		} else {
			holder = (DoctorHolder) convertView.getTag();
		}

		// Stored under a resource-id key so it sits beside the holder in the default tag; code
		// holding the row view can read back the doctor bound to it.
		convertView.setTag(R.string.base_entity, doctorModel);
		// Only XB equal to "男" uses the loader with the yszx_photo_nan placeholder; any other
		// value, null included, uses the other loader.
		if ("男".equals(doctorModel.getXB()))
			maleImageLoader.display(holder.avatar, doctorModel.getZPURL());
		else
			femaleImageLoader.display(holder.avatar, doctorModel.getZPURL());

		// A new forwarder per bind captures this bind's position, so a recycled row reports its
		// current position rather than the one it was created for.
		holder.avatar.setOnClickListener(new AvatarClickForwarder(this, position));
		holder.imageTextCountText.setText(doctorModel.getTWZXCS() + "人");
		// The good-at section is hidden when YSTC is null or empty and made visible otherwise,
		// since a recycled row may have had it hidden.
		if (TextUtils.isEmpty(doctorModel.getYSTC())) {
			holder.goodAtLayout.setVisibility(View.GONE);
		} else {
			holder.goodAtLayout.setVisibility(View.VISIBLE);
			holder.goodAtText.setText("" + doctorModel.getYSTC());
		}
		holder.phoneCountText.setText(doctorModel.getZXCS() + "次");
		holder.phoneCountText.setOnClickListener(new ConsultClickForwarder(this));
		// Concatenating with "" makes a null field show as the text "null" instead of throwing.
		holder.hospitalText.setText("" + doctorModel.getYYMC());
		holder.nameText.setText("" + doctorModel.getXM());
		holder.consultBottomText.setText("" + doctorModel.getSFBZ());
		holder.titleText.setText("" + doctorModel.getKSMC());
		// Only the exact flag "Y" enables the label; null or any other value disables it, which
		// also resets recycled rows.
		if ("Y".equals(doctorModel.getSFTGZXFW()))
			holder.phoneText.setEnabled(true);
		else
			holder.phoneText.setEnabled(false);

		if ("Y".equals(doctorModel.getSFTGTWZXFW()))
			holder.imageTextText.setEnabled(true);
		else
			holder.imageTextText.setEnabled(false);

		return convertView;
	}

	static class DoctorHolder {
		public ImageView avatar;
		public TextView nameText;
		public TextView titleText;
		public TextView hospitalText;
		public TextView consultBottomText;
		public TextView goodAtText;
		public TextView imageTextCountText;
		public TextView phoneCountText;
		public TextView imageTextText;
		public TextView phoneText;

		public LinearLayout goodAtLayout;
	}

	public interface ItemClickListener {
		void onClick(View view, int position);
	}

	ItemClickListener itemClickListener;

	public void setItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}
}

/*
 * Shows AttentionFansBean entries as rows with avatar, nickname, level, popularity, circle count
 * and a signature line. getView reuses recycled rows through a FansHolder kept in the view tag. It
 * then sets all six views from the bean at that position, so no value carries over from a row's
 * earlier use. Avatars load through the shared ImageLoader with placeholder options.
 */
package cn.com.lanrerex.community.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.AttentionFansBean;
import cn.com.lanrerex.community.util.CommonUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class FansAdapter extends BaseAdapter {

	private List<AttentionFansBean> fansList;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The default photo shows while loading, for an empty URI and on error. Results are cached in
	 * memory and on disc and decoded as RGB_565 with power-of-two downsampling.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sjhy_photo_default_large)
			.showImageForEmptyUri(R.drawable.sjhy_photo_default_large)
			.showImageOnFail(R.drawable.sjhy_photo_default_large).cacheOnDisc(true).cacheInMemory(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	/**
	 * The list is kept by reference. A null list is allowed and reads as empty in getCount.
	 */
	public FansAdapter(Context context, List<AttentionFansBean> fansList) {
		this.context = context;
		this.fansList = fansList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows rather than an exception.
		return fansList == null ? 0 : fansList.size();
	}

	@Override
	public Object getItem(int position) {
		return fansList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FansHolder holder = null;

		// Child views are looked up once per inflated row and stored in the tag. Recycled rows
		// read them back instead of searching the view tree again.
		if (convertView == null) {
			holder = new FansHolder();

			convertView = inflater.inflate(R.layout.sjhy_his_fans_item, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.user_head_img);
			holder.nickName = (TextView) convertView.findViewById(R.id.tvNickName);
			holder.gradeText = (TextView) convertView.findViewById(R.id.tvGrade);
			holder.peopleNum = (TextView) convertView.findViewById(R.id.tvPeopleNum);
			holder.circleNum = (TextView) convertView.findViewById(R.id.tvCircleNum);
			holder.signature = (TextView) convertView.findViewById(R.id.tvSinguater);

			convertView.setTag(holder);
		} else {
			holder = (FansHolder) convertView.getTag();
		}

		AttentionFansBean fans = fansList.get(position);

		String avatarUrl = fans.getUserLogo();
		String nickName = fans.getUserName();
		// Level, popularity and circle count are turned into text by concatenating an empty
		// string. A level value of 3 ends up shown as "LV.3".
		String grade = fans.getUser_level() + "";
		String gradeMark = fans.getUser_score() + "";
		String peopleNum = fans.getFanshot() + "";
		String circleNum = fans.getCricleCount() + "";
		String signature = fans.getRemark();

		ImageLoader.getInstance().displayImage(avatarUrl, holder.avatar, displayOptions);
		holder.nickName.setText(nickName);
		holder.gradeText.setText("LV." + grade);
		// Popularity and circle count are shown after fixed Chinese label prefixes.
		holder.peopleNum.setText("人气:" + peopleNum);
		holder.circleNum.setText("圈数:" + circleNum);
		// When CommonUtils.isEmptyString reports the signature as empty, a fixed placeholder
		// sentence is shown in its place.
		if(CommonUtils.isEmptyString(signature)){
			holder.signature.setText("该人很懒，什么也没有留下");
		}else{
			holder.signature.setText(signature);
		}
		

		return convertView;
	}

	/**
	 * Caches one row's six child views; it is kept as the row view's tag.
	 */
	class FansHolder {
		ImageView avatar;
		TextView nickName;
		TextView gradeText;
		TextView peopleNum;
		TextView circleNum;
		TextView signature;
	}

}

/*
 * Renders SuperManBean entries as rows with a photo, name, level, popularity, circle count, a
 * remark line and a sex badge that also shows the age. getView recycles rows through a
 * SuperManHolder stored in the view tag. It rewrites every view from the bean at that position,
 * including the badge's icon, background and padding. So a recycled row never keeps the previous
 * user's badge.
 */
package cn.com.lanrerex.community.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.SuperManBean;
import cn.com.lanrerex.community.util.CommonUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SuperManAdapter extends BaseAdapter {

	private List<SuperManBean> superMen;
	private LayoutInflater inflater;
	private Context context;
	
	/**
	 * The list is kept by reference; a null list reads as empty in getCount.
	 */
	public SuperManAdapter(Context context, List<SuperManBean> superMen) {
		this.context = context;
		this.superMen = superMen;
		this.inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// Null list gives zero rows.
		return superMen == null ? 0 : superMen.size();
	}

	@Override
	public Object getItem(int position) {
		return superMen.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SuperManHolder holder = null;
		// Child views are found once per inflated row and cached in the tag; recycled rows read
		// them back.
		if (convertView == null) {
			holder = new SuperManHolder();

			convertView = inflater.inflate(R.layout.sjhy_supermanhome_item, null);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.user_text);
			holder.gradeText = (TextView) convertView.findViewById(R.id.tvSuperManGrade);
			holder.renqiText = (TextView) convertView.findViewById(R.id.renqi_text);
			holder.quanshuText = (TextView) convertView.findViewById(R.id.quanshu_text);
			holder.contentText = (TextView) convertView.findViewById(R.id.content_text);
			holder.sexText = (TextView) convertView.findViewById(R.id.tv_sex);

			convertView.setTag(holder);
		} else {
			holder = (SuperManHolder) convertView.getTag();
		}

		SuperManBean superMan = superMen.get(position);

		String photoUrl = superMan.getUserLogo();
		String nickName = superMan.getUserName();
		// Numeric fields become text by concatenating an empty string, so a level of 5 is shown as
		// "LV.5".
		String grade = superMan.getUser_level() + "";
		String gradeMark = superMan.getUser_score() + "";
		String popularity = superMan.getFanshot() + "";
		String circleNum = superMan.getCricleCount() + "";
		String content = superMan.getRemark();
		int sex = superMan.getSex();
		int age = superMan.getAge();

		// The photo loads with the image loader's default options, so this adapter sets no
		// placeholder image.
		ImageLoader.getInstance().displayImage(photoUrl, holder.photo);
		holder.nameText.setText(nickName);
		holder.gradeText.setText("LV." + grade);
		holder.renqiText.setText("人气:" + popularity);
		holder.quanshuText.setText("圈数:" + circleNum);
		
		// When the remark is empty, a fixed placeholder sentence is shown instead.
		if (CommonUtils.isEmptyString(content)) {
			holder.contentText.setText("该人很懒，什么也没有留下");
		} else {
			holder.contentText.setText(content);
		}

		// A sex value of 1 selects the man icon and background. Any other value, including 0 or an
		// unknown code, takes the woman icon and background.
		if (sex == 1) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.sjhy_man_icon);
			// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
			// first set to the drawable's minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.sexText.setCompoundDrawables(drawable, null, null, null);
			holder.sexText.setBackgroundResource(R.drawable.sjhy_man);
			// Padding is given in raw pixels: 4 on the left and right whatever the screen density.
			holder.sexText.setPadding(4, 0, 4, 0);
		} else {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.sjhy_woman_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.sexText.setCompoundDrawables(drawable, null, null, null);
			holder.sexText.setBackgroundResource(R.drawable.sjhy_woman);
			holder.sexText.setPadding(4, 0, 4, 0);
		}
		// The age is turned into text by concatenation, so an age of 25 shows as "25" beside the
		// icon.
		holder.sexText.setText(age + "");

		return convertView;
	}
	/**
	 * Caches the seven child views of one row; it is kept as the row view's tag.
	 */
	class SuperManHolder {
		ImageView photo;
		TextView nameText;
		TextView gradeText;
		TextView renqiText;
		TextView quanshuText;
		TextView contentText;
		TextView sexText;
	}

}

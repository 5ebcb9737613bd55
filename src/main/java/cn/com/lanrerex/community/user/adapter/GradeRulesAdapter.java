/*
 * Lists level rules from GradeRulesBean items, each row showing the level's icon, name and score.
 * Rows are recycled through a holder kept in the view tag. Every bind refreshes all three views
 * from the bean at that position.
 */
package cn.com.lanrerex.community.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.GradeRulesBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GradeRulesAdapter extends BaseAdapter {

	private List<GradeRulesBean> gradeRules;
	private LayoutInflater inflater;
	private Context context;

	/**
	 * The list is stored by reference and may be null.
	 */
	public GradeRulesAdapter(Context context, List<GradeRulesBean> gradeRules) {
		this.context = context;
		this.gradeRules = gradeRules;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null rule list gives zero rows.
		return gradeRules == null ? 0 : gradeRules.size();
	}

	@Override
	public Object getItem(int position) {
		return gradeRules.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GradeRulesHolder holder = null;
		
		// Views are looked up only for a newly inflated row; recycled rows reuse the holder from
		// the tag.
		if (convertView == null) {
			holder = new GradeRulesHolder();
			
			convertView = inflater.inflate(R.layout.sjhy_grade_rules_item, null);
			holder.gradeIcon = (ImageView) convertView.findViewById(R.id.ivGrade);
			holder.gradeName = (TextView) convertView.findViewById(R.id.tvGrade);
			holder.gradeMark = (TextView) convertView.findViewById(R.id.tvGradeMark);
			
			convertView.setTag(holder);
		} else {	
			holder = (GradeRulesHolder) convertView.getTag();
		}
			
		GradeRulesBean grade = gradeRules.get(position);
		
		String gradeIconUrl = grade.getLevel_image();
		String gradeName = grade.getLevel_name();
		// The score is turned into text by concatenating an empty string, so a score of 100 is
		// shown as "100".
		String gradeMark = grade.getLevel_score() + "";
		
		// The icon loads with the image loader's default display options. None of the placeholder
		// options the other adapters pass are set here.
		ImageLoader.getInstance().displayImage(gradeIconUrl, holder.gradeIcon);
		holder.gradeName.setText(gradeName);
		holder.gradeMark.setText(gradeMark);
		
		return convertView;
	}
	
	/**
	 * Caches the icon, name and score views of one row.
	 */
	class GradeRulesHolder{
		ImageView gradeIcon;
		TextView gradeName;
		TextView gradeMark;
	}

}

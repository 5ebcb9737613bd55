/*
 * Handles a tap in the AddMemberActivity relation popup. It stores the chosen relation and shows
 * its text, or an empty string when the relation is empty. It locks or unlocks the gender choice
 * to suit the relation, then closes the popup.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class AddMemberItemClickListener implements AdapterView.OnItemClickListener
{
	AddMemberActivity activity;

	AddMemberItemClickListener(AddMemberActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.selectedRelation = activity.relations.get(position);
		activity.relationText.setText(TextUtils.isEmpty(activity.selectedRelation.relation) ? ""
				: activity.selectedRelation.relation);
		// 女儿、儿子的性别固定，其余关系可自选性别
		String relation = activity.relationText.getText().toString();
		// The check reads the displayed text, so an empty relation matches neither case. Daughter
		// passes false and son passes true to setGenderSelected, with both gender layouts made
		// unclickable; any other relation makes them clickable again.
		if (relation.equals("女儿") || relation.equals("儿子"))
		{
			activity.manLayout.setClickable(false);
			activity.womanLayout.setClickable(false);
			if (relation.equals("女儿"))
			{
				activity.setGenderSelected(false);
			}
			else if (relation.equals("儿子"))
			{
				activity.setGenderSelected(true);
			}
		}
		else
		{
			activity.manLayout.setClickable(true);
			activity.womanLayout.setClickable(true);
		}
		activity.dismissPopup(activity.popupWindow);
	}
}

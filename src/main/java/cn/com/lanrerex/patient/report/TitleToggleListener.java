/*
 * Expands or collapses one title entry built by ProjectWikiPage.fillTitles. It reads the entry's
 * views from the RelatedItemHolder tagged on the header, then flips the body's visibility and the
 * arrow image together.
 */
package cn.com.lanrerex.patient.report;

import android.view.View;

import com.lanrerex.kkol.R;

class TitleToggleListener implements View.OnClickListener
{
	final ProjectWikiPage owner;

	TitleToggleListener(ProjectWikiPage projectWikiPage)
	{
		owner = projectWikiPage;
	}

	@Override
	public void onClick(View v)
	{
		ProjectWikiPage.RelatedItemHolder holder = (ProjectWikiPage.RelatedItemHolder) v.getTag();
		// Any state other than visible, such as gone or invisible, counts as collapsed.
		if (holder.bodyView.getVisibility() == View.VISIBLE)
		{
			holder.bodyView.setVisibility(View.GONE);
			holder.arrowView.setImageResource(R.drawable.black_arrow_down);
		} else
		{
			holder.bodyView.setVisibility(View.VISIBLE);
			holder.arrowView.setImageResource(R.drawable.black_arrow_up);
		}
	}
}

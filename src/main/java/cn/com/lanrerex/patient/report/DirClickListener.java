/*
 * Forwards a click on a directory header to ProjectWikiPage.selectDirectory, passing the header's
 * position from its R.string.data tag.
 */
package cn.com.lanrerex.patient.report;

import android.view.View;

import com.lanrerex.kkol.R;

class DirClickListener implements View.OnClickListener
{
	final ProjectWikiPage owner;

	DirClickListener(ProjectWikiPage detailTask)
	{
		owner = detailTask;
	}

	@Override
	public void onClick(View v)
	{
		int index = (Integer) v.getTag(R.string.data);
		owner.selectDirectory(index);
	}
}

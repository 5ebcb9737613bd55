/*
 * Toggles ProjectWikiPage's summary text between one line and full height, and swaps the button
 * label to match.
 */
package cn.com.lanrerex.patient.report;

import android.view.View;

class MoreToggleListener implements View.OnClickListener
{
	final ProjectWikiPage owner;

	MoreToggleListener(ProjectWikiPage projectWikiPage)
	{
		owner = projectWikiPage;
	}

	@Override
	public void onClick(View v)
	{
		// More than one line means the text is expanded now, so this branch collapses it.
		if (owner.contentView.getLineCount() > 1)
		{
			owner.contentView.setSingleLine(true);
			owner.moreButton.setText("查看更多");
		} else
		{
			owner.contentView.setSingleLine(false);
			owner.moreButton.setText("收起");
		}
	}
}

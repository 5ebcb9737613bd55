package cn.com.lanrerex.kkzx;

/**
 * Picks the share method from the "shareType" extra.
 */
class KKOLShareRunnable implements Runnable
{
	final KKOLShareActivity activity;
	
	KKOLShareRunnable(KKOLShareActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		String shareTitle = activity.getIntent().getStringExtra("shareTitle");
		String shareImage = activity.getIntent().getStringExtra("shareImage");
		String shareText = activity.getIntent().getStringExtra("shareText");
		String shareURL = activity.getIntent().getStringExtra("shareURL");
		String shareType = activity.getIntent().getStringExtra("shareType");
		// The constant comes first, so a missing extra does not throw. Any type other than "Image"
		// or "Report", including none, uses share.
		if ("Image".equals(shareType))
			activity.shareDirect(shareTitle, shareImage, shareText, shareURL);
		else if ("Report".equals(shareType))
			activity.shareWithTip(shareTitle, shareImage, shareText, shareURL);
		else
			activity.share(shareTitle, shareImage, shareText, shareURL);
	}
}

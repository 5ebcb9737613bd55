/*
 * Binds an activity's share view and collect checkbox to one listener, wrapping it in two
 * forwarding click listeners.
 */
package cn.com.lanrerex.patient.util;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrerex.kkol.R;

public class ShareCollectBar {
    public static interface ShareCollectListener {
        void onShareClicked(View v);

        void onCollectClicked(View v);
    }

    public static class ShareCollectViews {
        public TextView shareButton;
        public CheckBox collectCheckBox;

        private ShareCollectViews(Activity ac) {
            shareButton = (TextView) ac.findViewById(R.id.share);
            collectCheckBox = (CheckBox) ac.findViewById(R.id.collect);
        }
    }

    /**
     * The activity's content must contain views with ids share and collect. listener may be null,
     * since both wrappers check it.
     */
    public static ShareCollectViews bindShareCollectBar(Activity ac, ShareCollectListener listener) {
        ShareCollectViews result = new ShareCollectViews(ac);
        result.shareButton.setOnClickListener(new ShareClickListener(listener));
        result.collectCheckBox.setOnClickListener(new CollectClickListener(listener));
        return result;
    }
}

/*
 * Full-screen, focusable popup menu shown at the top of an activity window, into which callers add
 * rows of icon and text, each with its own click listener. The constructor inflates the frame,
 * finds the row container and wires touch and back-key dismissal through two helper listeners.
 * Both listeners call dismiss, which is guarded so repeated calls do nothing. Rows are added
 * through addMenuItem, which puts a separator before every row after the first.
 */
package cn.com.lanrerex.patient.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrerex.kkol.R;

public class DetailMenuPopup extends PopupWindow {
	
	private Activity activity;
	private LinearLayout container;

	@SuppressLint("InflateParams")
	public DetailMenuPopup(Activity context) {
		
		super(LayoutInflater.from(context).inflate(R.layout.item_popup_informe_detail_menu, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		// Focus in touch mode lets the content view receive the back key that PopupKeyListener
		// handles.
		getContentView().setFocusableInTouchMode(true);
		
		activity = context;
		container = (LinearLayout)getContentView().findViewById(R.id.ll_container);
		// A tap on the frame that no row consumes closes the menu.
		getContentView().setOnClickListener(new PopupClickListener(this));
		getContentView().setOnKeyListener(new PopupKeyListener(this));
	}
	
	public void addMenuItem(int iconId, String menuText, View.OnClickListener listener) {
		
		View menuItem = LayoutInflater.from(activity).inflate(R.layout.item_popup_informe_detail_menu_item, container, false);

		ImageView imageView = (ImageView)menuItem.findViewById(R.id.iv_menu_item);
		TextView menuTextView = (TextView)menuItem.findViewById(R.id.tv_menu_item);
		
		imageView.setImageResource(iconId);
		menuTextView.setText(menuText);
		
		menuItem.setOnClickListener(listener);
		
		// separator line between items
		if(container.getChildCount() > 0) {
			
			// With one row already added the container holds one child, so the second row gets a
			// line first; the third row sees three children (row, line, row) and also gets one.
			ImageView line = new ImageView(activity);
			
			// One pixel high and full width.
			line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
			line.setImageDrawable(new ColorDrawable(0xffe0e0e0));
			
			container.addView(line);
		}
		
		container.addView(menuItem);
	}
	
	public void show() {

		// Gravity top with zero offsets places the match-parent popup over the whole decor view.
		showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void dismiss() {
		
		// Does nothing when already hidden, so repeated calls
		// from the listeners are harmless.
		if(isShowing()) {
			
			super.dismiss();
		}
	}
}

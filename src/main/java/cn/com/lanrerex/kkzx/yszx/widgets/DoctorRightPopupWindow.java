/*
 * A wrap-content popup offers favorite, share and comment actions for a doctor page. The
 * constructor inflates the layout, picks the favorite icon and caption from the flag string, and
 * wires one click class to each action. Each click class reads the listener field at click time,
 * calls the matching callback when one is set, and then dismisses the popup. Because the listener
 * is read only at click time, setListener may be called after construction.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.R;

/**
 * 查询关注popup
 */
public class DoctorRightPopupWindow extends PopupWindow {
	private View contentView;
	private LinearLayout favoriteLayout;
	private ImageView favoriteImage;
	private TextView favoriteText;
	private LinearLayout shareLayout;
	private LinearLayout commentLayout;
	/**
	 * Package-private so the sibling click classes can read it. It may be null, and then a click
	 * only dismisses the popup.
	 */
	PopupActionListener listener;
	
	public void setListener(PopupActionListener listener) {
		this.listener = listener;
	}

	public DoctorRightPopupWindow(Context context, String flag) {
		super(context);

		contentView = LayoutInflater.from(context).inflate(
				R.layout.yszx_doctor_info_right_popupwindow, null);

		setContentView(contentView);

		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0));
		
		setFocusable(true);
		setTouchable(true);

		favoriteLayout = (LinearLayout) contentView
				.findViewById(R.id.doctor_right_favorite_layout);

		favoriteImage = (ImageView) contentView
				.findViewById(R.id.doctor_right_favorite_imgv);
		favoriteText = (TextView) contentView
				.findViewById(R.id.doctor_right_favorite_tv);
		shareLayout = (LinearLayout) contentView
				.findViewById(R.id.doctor_right_share_layout);
		commentLayout = (LinearLayout) contentView
				.findViewById(R.id.doctor_right_comment_layout);

		// "0": not favorited yet
		if ("0".equals(flag)) {
			favoriteImage.setImageResource(R.drawable.imgv_yszx_doctor_right_favorite);
			favoriteText.setText("收　藏");
		} else {
			favoriteImage.setImageResource(R.drawable.imgv_yszx_doctor_right_favorited);
			favoriteText.setText("已收藏");
		}
		favoriteLayout.setOnClickListener(new FavoriteClickListener(this));
		shareLayout.setOnClickListener(new ShareClickListener(this));
		commentLayout.setOnClickListener(new CommentClickListener(this));
	}

	/**
	 * The three click classes call these before the popup dismisses. Only the favorite callback
	 * receives the clicked view.
	 */
	public interface PopupActionListener{
		void onFavoriteClick(View view);
		void onShareClick();
		void onCommentClick();
	}
}

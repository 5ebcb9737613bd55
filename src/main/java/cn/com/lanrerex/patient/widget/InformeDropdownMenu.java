/*
 * Builds a full-width popup menu of five items from a layout. Each item's click goes through its
 * own small listener object, which calls the matching MenuItemClickListener method and then
 * dismisses the popup. Those objects read the package-visible menuListener field at click time, so
 * a callback set after construction still takes effect.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanrerex.kkol.R;

public class InformeDropdownMenu extends PopupWindow {
	/** 菜单项点击监听 **/
	MenuItemClickListener menuListener;

	public InformeDropdownMenu(Context context) {
		super(context);

		View v = LayoutInflater.from(context).inflate(
				R.layout.item_informe_list_dropdown_menu, null);
		setContentView(v);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// The popup gets a transparent drawable as its background, since a PopupWindow with no
		// background may not close on outside touches or back presses.
		setBackgroundDrawable(new ColorDrawable(0));
		setFocusable(true);
		setTouchable(true);

		// This must follow setContentView, because the item views are looked up inside the content
		// view.
		bindMenuClicks();

	}

	private void bindMenuClicks() {
		getContentView().findViewById(R.id.tv_blood_pressure)
				.setOnClickListener(new BloodPressureClickListener(this));
		getContentView().findViewById(R.id.tv_guan_lian_baogao)
				.setOnClickListener(new RelatedReportClickListener(this));
		getContentView().findViewById(R.id.tv_biao_ge_shuru)
				.setOnClickListener(new FormInputClickListener(this));
		getContentView().findViewById(R.id.tv_pai_zhao_shangchuang)
				.setOnClickListener(new PhotoUploadClickListener(this));
		getContentView().findViewById(R.id.tv_jian_kang_zice)
				.setOnClickListener(new HealthSelfTestClickListener(this));
	}

	/**
	 * 设置菜单项点击监听
	 */
	public void setMenuListener(MenuItemClickListener listener) {
		this.menuListener = listener;
	}

	/**
	 * 菜单项点击监听
	 */
	public interface MenuItemClickListener {
		public void onBloodPressureClick(View v);

		public void onRelatedReportClick(View v);

		public void onFormInputClick(View v);

		public void onPhotoUploadClick(View v);

		public void onHealthSelfTestClick(View v);
	}

}

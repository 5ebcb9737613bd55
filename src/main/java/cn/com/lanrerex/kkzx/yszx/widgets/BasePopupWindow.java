/*
 * Abstract PopupWindow base that keeps the content view, its context and an optional data list,
 * sets up touch and outside-touch handling, then runs the subclass hooks. The two shorter
 * constructors chain into the full one. The full one calls setArguments only when extra arguments
 * are given, then calls initViews, initListeners and initData in that order. These hooks run
 * inside the superclass constructor, so subclass fields with initializers are not yet assigned
 * when the hooks execute.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

public abstract class BasePopupWindow<T> extends PopupWindow {
	protected Context context;
	/** 当前PopupWindow的mContentView */
	protected View contentView;
	/** 传进来的数据集合，可以没有传数据 */
	protected List<T> dataList;

	public BasePopupWindow(View contentView, int width, int height,
			boolean focusable) {
		this(contentView, width, height, focusable, null);
	}

	public BasePopupWindow(View contentView, int width, int height,
			boolean focusable, List<T> list) {
		// An empty varargs array makes the full constructor skip setArguments.
		this(contentView, width, height, focusable, list, new Object[] {});
	}

	public BasePopupWindow(View contentView, int width, int height,
			boolean focusable, List<T> list, Object... args) {
		super(contentView, width, height, focusable);
		this.contentView = contentView;
		this.context = contentView.getContext();
		// With a null list, dataList stays null, so subclass code must check it before use.
		if (list != null) {
			dataList = list;
		}
		if (args != null && args.length > 0) {
			setArguments(args);
		}

		setBackgroundDrawable(new BitmapDrawable());
		setTouchable(true);
		setOutsideTouchable(true);
		setTouchInterceptor(new OutsideTouchDismissListener(this));

		initViews();
		initListeners();
		initData();
	}

	public abstract void initViews();

	/**
	 * 设置额外的参数
	 * 
	 * @param args
	 *            args[0],args[1]...
	 */
	protected abstract void setArguments(Object... args);

	public abstract void initListeners();

	public abstract void initData();

	/**
	 * 在contentView中查找控件
	 * 
	 * @param id
	 *            R.id.xxx
	 * @return
	 */
	public View findView(int id) {
		return this.contentView.findViewById(id);

	}

	/**
	 * dp转为px
	 * 
	 * @param context
	 * @param dp
	 * @return
	 */
	protected static int dpToPx(Context context, int dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; at density 1.5, 3 dp gives 4.5
		// + 0.5 = 5 px.
		return (int) (scale * dp + 0.5f);
	}

}

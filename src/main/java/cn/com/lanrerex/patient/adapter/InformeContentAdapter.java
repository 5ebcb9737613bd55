/*
 * Flattens the details of all report groups into one list and shows each detail as a row with its
 * name, its result, and an optional reference range and unit. Rows are inflated fresh on every
 * call, with a second layout for longer result text. A one-pixel divider bitmap, built once from
 * the screen width, is set as each row's divider background, and the divider is hidden on the
 * first row. Row clicks go to a shared TagClickListener, with the name view as the row's tag.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.Details;
import cn.com.lanrerex.patient.entity.Groups;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告单查看界面列表适配器
 */
public class InformeContentAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// item and its resultValue must not be null, since resultValue is trimmed without a check.
		Details item = (Details) getItem(position);
		String result = "";
		if (item.resultNote != null && !"".equals(item.resultNote))
			result = item.resultValue.trim() + "   " + item.resultNote;
		else
			result = item.resultValue.trim();

		// 每次都重新生成视图，结果文字较长时使用另一种布局
		convertView = inflater.inflate(R.layout.item_informe_content_item_item, null);
		// Example: resultValue " 12.5 " with note "H" gives "12.5   H", which is 8 characters, so
		// the first layout stays; more than 10 characters switches to the second.
		if (result.length() > 10)
			convertView = inflater.inflate(R.layout.item_informe_content_item_item1, null);

		View ivw = convertView.findViewById(R.id.ImageView1);
		ivw.setBackgroundDrawable(divider);
		if (position == 0)
			convertView.findViewById(R.id.ImageView1).setVisibility(View.GONE);

		TextView textView = (TextView) convertView.findViewById(R.id.textView1);
		textView.getPaint().setAntiAlias(true);
		textView.setText(item.itemName);
		// The name view is stored as the row's tag for the shared click listener.
		convertView.setTag(textView);
		convertView.setOnClickListener(itemClickListener);

		boolean useSick = "true".equals(item.isSick);

		TextView textView2 = (TextView) convertView.findViewById(R.id.textView2);
		if (item.resultNote != null && !"".equals(item.resultNote))
			textView2.setText(item.resultValue.trim() + "   " + item.resultNote);
		else
			textView2.setText(item.resultValue.trim());

		useSick = "true".equals(item.isSick);

		if (item.refRange != null && !"".equals(item.refRange)) {
			TextView textView3 = (TextView) convertView.findViewById(R.id.textView3);
			textView3.setText("参考范围:" + item.refRange);
		} else {
			convertView.findViewById(R.id.textView3).setVisibility(View.GONE);
		}

		if (item.resultUnit != null && !"".equals(item.resultUnit)) {
			TextView textView4 = (TextView) convertView.findViewById(R.id.textView4);
			textView4.setText("单位:" + item.resultUnit);
		} else {
			convertView.findViewById(R.id.textView4).setVisibility(View.GONE);
		}

		return convertView;
	}

	public InformeContentAdapter(LayoutInflater inflater, List<Groups> groups, View.OnClickListener externalClickListener) {
		// Assigned before the divider is built, since createDividerBitmap reads the context from
		// this inflater.
		this.inflater = inflater;
		this.externalClickListener = externalClickListener;

		// 手动生成一条分割线图片
		divider = new BitmapDrawable(createDividerBitmap());

		if (groups == null)
			this.groups = new ArrayList<Groups>();
		else
			this.groups = groups;
		items = new ArrayList<Details>();
		// Details are appended in group order, and null groups or groups with null details are
		// skipped, so two groups with 3 and 2 details give 5 rows.
		for (int i = 0; i < this.groups.size(); i++) {
			Groups group = this.groups.get(i);
			if (group != null && group.details != null) {
				items.addAll(group.details);
			}
		}
	}

	private List<Groups> groups;
	private List<Details> items;

	private android.view.View.OnClickListener itemClickListener = new TagClickListener(this);
	View.OnClickListener externalClickListener;

	private LayoutInflater inflater;
	private Drawable divider;

	/**
	 * 手动生成一条分割线图片，宽度取屏幕宽度，高度为1像素
	 */
	private Bitmap createDividerBitmap() {

		WindowManager manager = (WindowManager) inflater.getContext().getSystemService(Context.WINDOW_SERVICE);
		// The width is the full display width in pixels.
		int width = manager.getDefaultDisplay().getWidth();
		int height = 1;
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(result);

		// 画一条细线： color=#D3D4D5（灰色）
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xFFD3D4D5);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.STROKE);
		// With height 1, height / 2 is 0 in integer math, so the line runs along the bitmap's only
		// pixel row.
		canvas.drawLine(0, height / 2, width, height / 2, paint);

		return result;
	}

}

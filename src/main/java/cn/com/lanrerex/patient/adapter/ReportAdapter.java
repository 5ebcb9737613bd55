/*
 * Turns a list of departments into one list row per examination group, flattening each
 * department's groups in order while keeping which department each row belongs to. Each row shows
 * the department header, the group's name, doctor and summary, then a line per picture and a line
 * per result detail. Picture and detail lines are built as child views, cached per row in
 * SparseArrays, and re-added on every bind. Clicks on a detail line pass through
 * ChildClickListener to itemClickListener, carrying the row's submit button via tags.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

import cn.com.lanrerex.patient.entity.Details;
import cn.com.lanrerex.patient.entity.Groups;
import cn.com.lanrerex.patient.entity.Pictures;

public class ReportAdapter extends BaseAdapter {

	/**
	 * highlightColor marks values flagged as sick; grayColor is used for non-sick values in the
	 * wide layout.
	 */
	private int highlightColor = -1028521;
	private int textColor = Color.BLACK;
	private int grayColor = -8947849;
	private LayoutInflater inflater;
	private View.OnClickListener pictureClickListener;
	private View.OnClickListener submitListener;
	private View.OnClickListener headerClickListener;
	private View.OnClickListener footerClickListener;
	/**
	 * items and groups run in parallel: groups.get(i) is the department that owns items.get(i).
	 */
	private List<Groups> items;
	private List<cn.com.lanrerex.patient.entity.Departments> groups;
	private Drawable dividerDrawable;
	/**
	 * Index of each department's first row in items.
	 */
	private int[] groupStartPositions;

	public ReportAdapter(LayoutInflater inflater, List<cn.com.lanrerex.patient.entity.Departments> groups, View.OnClickListener submitListener,
							View.OnClickListener itemClickListener, View.OnClickListener pictureClickListener, View.OnClickListener headerClickListener,
							View.OnClickListener footerClickListener) {
		this.inflater = inflater;
		this.submitListener = submitListener;
		this.itemClickListener = itemClickListener;
		this.pictureClickListener = pictureClickListener;
		this.headerClickListener = headerClickListener;
		this.footerClickListener = footerClickListener;
		// Must come after the inflater is stored, since the divider bitmap reads the screen width
		// through the inflater's context.
		this.dividerDrawable = new BitmapDrawable(createDividerBitmap());
		this.items = new ArrayList<Groups>();
		this.groups = new ArrayList<cn.com.lanrerex.patient.entity.Departments>();
		this.items.clear();
		this.groups.clear();
		// With null departments both lists stay empty and groupStartPositions stays null.
		if (groups != null) {
			this.groupStartPositions = new int[groups.size()];
			for (int i = 0; i < groups.size(); i++) {
				// Example: departments holding 2, 0 and 3 groups give starts {0, 2, 2} and five
				// rows; an empty department shares its start with the next one.
				this.groupStartPositions[i] = this.items.size();
				List<Groups> gl = groups.get(i).groups;
				if (gl != null)
					for (int j = 0; j < gl.size(); j++) {
						this.items.add(gl.get(j));
						this.groups.add(groups.get(i));
					}
			}
		}

	}

	public int[] getGroupStartPositions() {
		return groupStartPositions;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		GroupViewHolder viewholder = null;
		// Listeners that do not depend on the position are attached once, when the row is
		// inflated.
		if (convertView == null) {
			viewholder = new GroupViewHolder();
			view = this.inflater.inflate(R.layout.item_informe_content_item, null);
			viewholder.titleText = (TextView) view.findViewById(R.id.textView1);
			viewholder.summaryText = (TextView) view.findViewById(R.id.textView2);
			viewholder.dateText = (TextView) view.findViewById(R.id.textView3);
			viewholder.pictureContainer = (LinearLayout) view.findViewById(R.id.linearLayout);
			viewholder.itemContainer = (LinearLayout) view.findViewById(R.id.LinearLayout);
			viewholder.submitButton = (Button) view.findViewById(R.id.button1);
			viewholder.headerLayout = view.findViewById(R.id.relativeLayout1);
			viewholder.bodyLayout = view.findViewById(R.id.LinearLayout1);
			viewholder.headerText = (TextView) view.findViewById(R.id.textView4);
			viewholder.detailText = (TextView) view.findViewById(R.id.textView5);
			viewholder.submitButton.setOnClickListener(this.submitListener);
			viewholder.headerText.setOnClickListener(this.headerClickListener);
			viewholder.detailText.setOnClickListener(this.footerClickListener);
			viewholder.pictureViews = new SparseArray<View>();
			viewholder.itemViews = new SparseArray<View>();
			viewholder.wideItemViews = new SparseArray<View>();
			view.setTag(viewholder);
		} else {
			viewholder = (GroupViewHolder) view.getTag();
		}
		cn.com.lanrerex.patient.entity.Departments group = this.groups.get(position);

		// The footer text gets its department tag only when there is content to show; otherwise it
		// is hidden.
		if (TextUtils.isEmpty(group.content)) {
			viewholder.detailText.setVisibility(View.GONE);
		} else {
			viewholder.detailText.setVisibility(View.VISIBLE);
			viewholder.detailText.setTag(group);
		}

		Groups item = this.items.get(position);
		viewholder.headerText.setText(group.departmentName);
		viewholder.titleText.setText(item.itemName);

		// Ends true only when both the doctor text and the summary are empty, and then the whole
		// body is hidden.
		boolean empty = true;

		viewholder.summaryText.setText(item.doctor.trim());

		if (TextUtils.isEmpty(viewholder.summaryText.getText())) {
			viewholder.summaryText.setVisibility(View.GONE);
			empty &= true;
		} else {
			viewholder.summaryText.setVisibility(View.VISIBLE);
			empty &= false;
		}

		viewholder.dateText.setText(item.summary);

		if (TextUtils.isEmpty(item.summary)) {
			viewholder.headerLayout.setVisibility(View.GONE);
			empty &= true;
		} else {
			viewholder.headerLayout.setVisibility(View.VISIBLE);
			empty &= false;
		}

		if (empty) {
			viewholder.bodyLayout.setVisibility(View.GONE);
		} else {
			viewholder.bodyLayout.setVisibility(View.VISIBLE);
		}

		// The submit button carries the group name and doctor under two resource-id keys, read
		// later by whoever handles its click.
		viewholder.submitButton.setTag(R.id.textView1, item.itemName);
		viewholder.submitButton.setTag(R.id.textView2, item.doctor);
		// Picture lines are cached by index, detached here and re-added below, so a row reused for
		// fewer pictures simply leaves extra cached views unused.
		viewholder.pictureContainer.removeAllViews();
		for (int i = 0; i < item.extraItems.size(); i++) {
			Pictures pictures = item.extraItems.get(i);
			PictureViewHolder thisViewHolder = null;
			View pictureView = viewholder.pictureViews.get(i);
			if (pictureView == null) {
				pictureView = this.inflater.inflate(R.layout.item_informe_content_item_picture, null);
				thisViewHolder = new PictureViewHolder();
				thisViewHolder.labelText = (TextView) pictureView.findViewById(R.id.textView1);
				thisViewHolder.pictureLayout = pictureView.findViewById(R.id.LinearLayout);
				thisViewHolder.pictureLayout.setOnClickListener(this.pictureClickListener);
				pictureView.setTag(R.string.data, thisViewHolder);
				viewholder.pictureViews.put(i, pictureView);
			} else {
				thisViewHolder = (PictureViewHolder) pictureView.getTag(R.string.data);
			}

			// Pictures are numbered from 1 in the label.
			thisViewHolder.labelText.setText("点击查看图片(" + (i + 1) + ")");
			thisViewHolder.pictureLayout.setTag(pictures);
			viewholder.pictureContainer.addView(pictureView);
			// Each line after the first is pulled up by one pixel so adjacent borders overlap
			// instead of doubling.
			if (i > 0) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) pictureView.getLayoutParams();
				lp.topMargin = -1;
				pictureView.setLayoutParams(lp);
			}
		}
		// Declared outside the loop; each pass assigns it in one of the two branches before use.
		ItemViewHolder thisViewHolder = null;
		viewholder.itemContainer.removeAllViews();
		// Narrow and wide detail views have separate caches, so each gets its own running index.
		int itemNum = 0;
		int wlNum = 0;
		for (int i = 0; i < item.details.size(); i++) {
			Details details = item.details.get(i);
			View itemView = null;

			String value = "";
			// A non-empty note is appended after three spaces, e.g. value "12.5" with note "H"
			// gives "12.5   H", eight characters.
			if (null != details.resultNote && !"".equals(details.resultNote)) {
				value = details.resultValue.trim() + "   " + details.resultNote;
			} else {
				value = details.resultValue.trim();
			}
			// 结果文本超过10个字符时使用宽布局
			int isWide;
			// Both branches pick the same layout: up to 10 characters is narrow (1), more is wide
			// (2).
			if ("0".equals(group.departmentType)) {
				isWide = (value.length() <= 10) ? 1 : 2;
			} else {
				isWide = (value.length() > 10) ? 2 : 1;
			}
			if (isWide == 1) {
				itemView = viewholder.itemViews.get(itemNum);
				if (itemView == null) {
					itemView = this.inflater.inflate(R.layout.item_informe_content_item_item, null);
					thisViewHolder = new ItemViewHolder();
					thisViewHolder.dividerView = itemView.findViewById(R.id.ImageView1);
					thisViewHolder.nameText = (TextView) itemView.findViewById(R.id.textView1);
					thisViewHolder.valueText = (TextView) itemView.findViewById(R.id.textView2);
					thisViewHolder.rangeText = (TextView) itemView.findViewById(R.id.textView3);
					thisViewHolder.unitText = (TextView) itemView.findViewById(R.id.textView4);
					thisViewHolder.nameText.getPaint().setAntiAlias(true);
					// Tag chain used on click: the line's tag is its name text, whose tag is the
					// row's submit button, so itemClickListener receives the name view and can
					// reach the button's tags.
					thisViewHolder.nameText.setTag(viewholder.submitButton);
					itemView.setTag(thisViewHolder.nameText);
					itemView.setOnClickListener(this.childClickListener);
					itemView.setTag(R.string.data, thisViewHolder);
					viewholder.itemViews.put(itemNum, itemView);
				} else {
					thisViewHolder = (ItemViewHolder) itemView.getTag(R.string.data);
				}
				itemNum++;
			} else if (isWide == 2) {
				itemView = viewholder.wideItemViews.get(wlNum);
				if (itemView == null) {
					itemView = this.inflater.inflate(R.layout.item_informe_content_item_item1, null);
					thisViewHolder = new ItemViewHolder();
					thisViewHolder.dividerView = itemView.findViewById(R.id.ImageView1);
					thisViewHolder.nameText = (TextView) itemView.findViewById(R.id.textView1);
					thisViewHolder.valueText = (TextView) itemView.findViewById(R.id.textView2);
					thisViewHolder.rangeText = (TextView) itemView.findViewById(R.id.textView3);
					thisViewHolder.unitText = (TextView) itemView.findViewById(R.id.textView4);
					thisViewHolder.nameText.getPaint().setAntiAlias(true);
					thisViewHolder.nameText.setTag(viewholder.submitButton);
					itemView.setTag(thisViewHolder.nameText);
					itemView.setOnClickListener(this.childClickListener);
					itemView.setTag(R.string.data, thisViewHolder);
					viewholder.wideItemViews.put(wlNum, itemView);
				} else {
					thisViewHolder = (ItemViewHolder) itemView.getTag(R.string.data);
				}
				wlNum++;
			}
			// The divider is hidden only for the first detail of the whole group, whichever layout
			// it uses; every later line shows the shared divider drawable.
			if (i == 0) {
				thisViewHolder.dividerView.setVisibility(View.GONE);
			} else {
				thisViewHolder.dividerView.setBackgroundDrawable(this.dividerDrawable);

				thisViewHolder.dividerView.setVisibility(View.VISIBLE);
			}
			thisViewHolder.nameText.setText(details.itemName);

			if ("true".equals(details.isSick)) {
				thisViewHolder.nameText.setTextColor(this.highlightColor);
			} else {
				thisViewHolder.nameText.setTextColor(this.textColor);
			}
			if (null != details.resultNote && !"".equals(details.resultNote)) {
				thisViewHolder.valueText.setText(details.resultValue.trim() + "   " + details.resultNote);
			} else {
				thisViewHolder.valueText.setText(details.resultValue.trim());
			}

			// Non-sick values are black in the narrow layout and gray in the wide one.
			if ("true".equals(details.isSick)) {
				thisViewHolder.valueText.setTextColor(this.highlightColor);
			} else {
				if (isWide == 1) {
					thisViewHolder.valueText.setTextColor(this.textColor);
				} else {
					thisViewHolder.valueText.setTextColor(this.grayColor);
				}
			}
			// Range and unit lines are hidden when their text is null or empty, so a reused view
			// does not show stale text.
			if ((details.refRange == null) || ("".equals(details.refRange))) {
				thisViewHolder.rangeText.setVisibility(View.GONE);
			} else {
				thisViewHolder.rangeText.setText("参考范围:" + details.refRange);
				thisViewHolder.rangeText.setVisibility(View.VISIBLE);
			}

			if ((details.resultUnit == null) || ("".equals(details.resultUnit))) {
				thisViewHolder.unitText.setVisibility(View.GONE);
			} else {
				thisViewHolder.unitText.setText("单位:" + details.resultUnit);
				thisViewHolder.unitText.setVisibility(View.VISIBLE);
			}
			viewholder.itemContainer.addView(itemView);
		}
		return view;
	}

	/**
	 * Draws a 1-pixel-high line across the full screen width.
	 */
	private Bitmap createDividerBitmap() {
		// The bitmap spans the full display width so one drawable fits any divider.
		WindowManager wm = (WindowManager) this.inflater.getContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		Bitmap bitmap = Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		// Flag 1 is Paint.ANTI_ALIAS_FLAG.
		Paint paint = new Paint(1);
		paint.setColor(-6710887);
		paint.setStrokeWidth(1.0F);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(0.0F, 0.0F, width, 0.0F, paint);
		return bitmap;
	}

	private class GroupViewHolder {
		private TextView titleText;
		private TextView summaryText;
		private TextView dateText;
		private LinearLayout pictureContainer;
		private LinearLayout itemContainer;
		private Button submitButton;
		private View headerLayout;
		private View bodyLayout;
		private TextView headerText;
		private TextView detailText;
		/**
		 * Per-row caches of child views keyed by their index within the row.
		 */
		private SparseArray<View> pictureViews;
		private SparseArray<View> itemViews;
		private SparseArray<View> wideItemViews;
	}

	private class PictureViewHolder {
		private View pictureLayout;
		private TextView labelText;
	}

	private class ItemViewHolder {
		private View dividerView;
		private TextView nameText;
		private TextView valueText;
		private TextView rangeText;
		private TextView unitText;
	}

	/**
	 * Field initializers run before the constructor body, so this listener exists before any
	 * getView call.
	 */
	private View.OnClickListener childClickListener = new ChildClickListener(this);

	/**
	 * Set by the constructor and read by ChildClickListener when a detail line is clicked.
	 */
	View.OnClickListener itemClickListener;
}

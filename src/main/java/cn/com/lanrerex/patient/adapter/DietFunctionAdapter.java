/*
 * Shows each YYCF_CXLB as a grid of selectable GJZList entries inside one ListView row and records
 * which entries the user has ticked. The constructor, addItems and setItems keep selections
 * index-aligned with items: one array of 0/1 flags per item, sized to that item's GJZList. getView
 * passes the row's grid container and that item's flag array to fillTable, which rebuilds the grid
 * and gives each cell a SelectClickListener sharing the same array. A click flips the flag,
 * redraws the cell's tick image and adds or removes the cell text in selectedNames, which
 * getSelectedNames hands to callers.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.reflect.YYCF_CXLB;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class DietFunctionAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<YYCF_CXLB> items; // 数据集合
	/**
	 * Entry i holds one flag per GJZList entry of items entry i (0 unselected, 1 selected). The
	 * arrays are shared with the click listeners, so a flip made by a click is what fillTable
	 * reads when the row is bound again.
	 */
	private List<int[]> selections; // 选中状态 数组
	/**
	 * Collects the displayed text of selected cells across all items, in click order; two items
	 * with an equal entry name can both add it, so the list may hold duplicates.
	 */
	private ArrayList<String> selectedNames; // 用于保存被选中的[功效名称]
	/**
	 * Used by fillTable to inflate the title row and item row layouts.
	 */
	private Context context;

	public static final int TYPE_TITLE = 0;
	public static final int TYPE_ITEM = 1;

	/**
	 * 自定义Adapter的构造方法
	 * 
	 * @param context
	 *            : 当前内容
	 * @param items
	 *            : 数据集合
	 */
	public DietFunctionAdapter(Context context, List<YYCF_CXLB> items) {
		this.inflater = LayoutInflater.from(context);
		// A null list becomes an empty ArrayList so getCount and the loops below still work; every
		// item's GJZList size is read, so GJZList must not be null here.
		if (items == null) {
			this.items = new ArrayList<YYCF_CXLB>();
		} else {
			this.items = items;
		}
		// Builds one zero-filled flag array per item, in the same order as items, so
		// selections.get(position) always matches items.get(position).
		selections = new ArrayList<int[]>();
		for (int i = 0; i < this.items.size(); i++) {
			int[] selected = new int[this.items.get(i).GJZList.size()];
			for (int j = 0; j < this.items.get(i).GJZList.size(); j++) {
				selected[j] = 0;
			}
			selections.add(selected);
		}
		selectedNames = new ArrayList<String>();
		this.context = context;
	}

	/**
	 * 添加元素集合
	 * 
	 * @param items
	 */
	public void addItems(List<YYCF_CXLB> items) {
		if (items != null) {
			// The list given to the constructor or setItems is kept by reference, so addAll also
			// grows the caller's list.
			this.items.addAll(items);
			// Only the appended items get new arrays, so earlier selections and selectedNames are
			// kept.
			for (int i = selections.size(); i < this.items.size(); i++) {
				int[] selected = new int[this.items.get(i).GJZList.size()];
				for (int j = 0; j < this.items.get(i).GJZList.size(); j++) {
					selected[j] = 0;
				}
				selections.add(selected);
			}
			this.notifyDataSetChanged();
		}
	}

	/**
	 * 设置元素集合
	 * 
	 * @param items
	 */
	public void setItems(List<YYCF_CXLB> items) {
		if (items == null) {
			this.items = new ArrayList<YYCF_CXLB>();
		} else {
			this.items = items;
		}
		// Every entry starts unselected, and selectedNames is emptied.
		selectedNames.clear();
		selections = new ArrayList<int[]>();
		for (int i = 0; i < this.items.size(); i++) {
			int[] selected = new int[this.items.get(i).GJZList.size()];
			for (int j = 0; j < this.items.get(i).GJZList.size(); j++) {
				selected[j] = 0;
			}
			selections.add(selected);
		}
		this.notifyDataSetChanged();
	}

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
		ViewHolder holder = null;
		// A new row inflates the list-item layout once and caches its grid container in a
		// ViewHolder; a recycled row reuses that container because fillTable clears and rebuilds
		// it on every bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_diet_listitem, null);

			holder.table = (LinearLayout) convertView
					.findViewById(R.id.diet_gjzst_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		YYCF_CXLB yycf_CXLB = items.get(position);

		DebugLog.printLong("+++++janedoe+++++ 测试size: " + selections.size());
		// Passes this position's own flag array, so every cell built for this row reads and writes
		// the state of this item only.
		fillTable(holder.table, yycf_CXLB, selections.get(position));

		return convertView;
	}

	/**
	 * 主要填充吃相同数量运功效表格的方法
	 * 
	 * @param table
	 */
	private void fillTable(LinearLayout table, YYCF_CXLB yycf_CXLB,
			int[] selected) {
		if (table == null) {
			return;
		}
		// 清空layout中所有的view
		if (table != null) {
			table.removeAllViews();
		}
		// An item with a null or empty GJZList ends with an empty container, since the old cells
		// were already removed above.
		if (yycf_CXLB.GJZList == null || yycf_CXLB.GJZList.size() == 0) {
			return;
		}
		table.setVisibility(LinearLayout.VISIBLE);
		final int size = yycf_CXLB.GJZList.size();

		// 添加行数
		int rowCount = 0;
		// The title row holds the category name plus two entries and each further row holds four,
		// so size + 2 slots fill rows of four and rowCount is the ceiling of (size + 2) / 4. With
		// size 5, 7 / 4 rounds up to 2 rows; with size 2, 4 / 4 gives exactly 1 row.
		if ((size + 2) % 4 == 0) {
			rowCount = (size + 2) / 4;
		} else {
			rowCount = (size + 2) / 4 + 1;
		}
		for (int i = 0; i < rowCount; i++) {
			// Row 0 uses the title layout and the rest use the item layout; the code below expects
			// each to have a TableRow at child 0 with RelativeLayout cells at even child indexes,
			// and the title row's name cell at child 0.
			if (i == 0) {
				LinearLayout headLayout = (LinearLayout) LayoutInflater.from(
						context).inflate(
						R.layout.layout_diet_select_table_title, null);
				table.addView(headLayout);
			} else {
				LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(
						context).inflate(
						R.layout.layout_diet_select_table_item, null);
				table.addView(itemLayout);
			}
		}

		// 遍历每行
		collect: for (int collectIndex = 0, totalInfoRow = table
				.getChildCount(); collectIndex < totalInfoRow; collectIndex++) {
			// For any size of 1 or more, rowCount is never larger than size, so this test lets
			// every built row through.
			if (collectIndex < size) {

				LinearLayout row = (LinearLayout) table
						.getChildAt(collectIndex);
				View rowTitleChild = row.getChildAt(0);
				// A row whose first child is not a TableRow is skipped and left unfilled.
				if (!(rowTitleChild instanceof TableRow)) {
					continue collect;
				}
				// 清除底部“更多”按钮布局
				LinearLayout rowTemp = (LinearLayout) table
						.getChildAt(totalInfoRow - 1);
				View rowTitleChildTemp = rowTemp.getChildAt(1);
				rowTitleChildTemp.setVisibility(View.GONE);

				int childCount = ((TableRow) rowTitleChild).getChildCount();
				for (int j = 0; j < childCount; j++) {
					// Cell positions map to GJZList indexes: in row 0, child 2 is index 0 and
					// child 4 is index 1; in row r of 1 or more, children 0, 2, 4 and 6 are
					// indexes 4r-2, 4r-1, 4r and 4r+1. For r = 1 that gives 2, 3, 4, 5 and for r =
					// 2 it gives 6, 7, 8, 9.
					if (collectIndex == 0) {
						if (j == 0) {
							View rowChild = ((TableRow) rowTitleChild)
									.getChildAt(j);
							// Child 0 of the title row shows the item's LBMC, trimmed.
							if (rowChild instanceof RelativeLayout) {
								((TextView) ((RelativeLayout) rowChild)
										.getChildAt(0)).setText(yycf_CXLB.LBMC
										.trim());
							} else {
								continue;
							}
						} else if (j == 2) {
							View rowChild = ((TableRow) rowTitleChild)
									.getChildAt(j);
							// A filled cell shows the trimmed GJZMC, carries its flag as an
							// Integer tag, shows the selected image only when the flag is 1, and
							// gets a listener holding its GJZList index and this item's flag
							// array; onClick depends on that tag being 0 or 1.
							if (rowChild instanceof RelativeLayout) {
								if (collectIndex > rowCount) {
									break;
								}
								// Each cell stops the row when its index is past size. When the
								// index equals size, the first slot after the last entry, its text
								// and image are hidden and the loop breaks, so the remaining cells
								// of that row keep their inflated state.
								if (collectIndex * 4 > size + 2) {
									break;
								}
								if (collectIndex * 4 == size) {
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setTextColor(R.color.color_26ADDF);
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setText(R.string.str_diet_function_select_more_txt);
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setVisibility(View.GONE);
									((ImageView) ((RelativeLayout) rowChild)
											.getChildAt(1))
											.setVisibility(View.GONE);
									break;
								}
								((TextView) ((RelativeLayout) rowChild)
										.getChildAt(0)).setText(yycf_CXLB.GJZList
										.get(collectIndex * 4).GJZMC.trim());
								// 设置标签为当前选择状态
								((RelativeLayout) rowChild).setTag(selected[collectIndex * 4]);
								DebugLog.printLong("功效名称: " + ((TextView) ((RelativeLayout) rowChild)
										.getChildAt(0)).getText() + " 选择状态: " + (rowChild.getTag() == null ? "null" : rowChild.getTag()));
								((ImageView) ((RelativeLayout) rowChild)
										.getChildAt(1)).setBackgroundResource((Integer)rowChild.getTag() == 0 ? 0 : R.drawable.imgv_diet_fragment_select_selected);
								((RelativeLayout) rowChild)
										.setOnClickListener(new SelectClickListener(
												collectIndex * 4, selected));
							} else {
								continue;
							}
						} else if (j == 4) {
							View rowChild = ((TableRow) rowTitleChild)
									.getChildAt(j);
							if (rowChild instanceof RelativeLayout) {
								if (collectIndex > rowCount) {
									break;
								}
								if (collectIndex * 4 + 1 > size + 2) {
									break;
								}
								// Index 1 equals size only when the item has a single entry, so
								// that case hides child 4 of the title row.
								if (collectIndex * 4 + 1 == size) {
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setTextColor(R.color.color_26ADDF);
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setText(R.string.str_diet_function_select_more_txt);
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setVisibility(View.GONE);
									((ImageView) ((RelativeLayout) rowChild)
											.getChildAt(1))
											.setVisibility(View.GONE);
									break;
								}
								((TextView) ((RelativeLayout) rowChild)
										.getChildAt(0)).setText(yycf_CXLB.GJZList
										.get(collectIndex * 4 + 1).GJZMC.trim());
								// 设置标签为当前选择状态
								((RelativeLayout) rowChild).setTag(selected[collectIndex * 4 + 1]);
								DebugLog.printLong("功效名称: " + ((TextView) ((RelativeLayout) rowChild)
										.getChildAt(0)).getText() + " 选择状态: " + (rowChild.getTag() == null ? "null" : rowChild.getTag()));
								((ImageView) ((RelativeLayout) rowChild)
										.getChildAt(1)).setBackgroundResource((Integer)rowChild.getTag() == 0 ? 0 : R.drawable.imgv_diet_fragment_select_selected);
								((RelativeLayout) rowChild)
										.setOnClickListener(new SelectClickListener(
												collectIndex * 4 + 1, selected));
							} else {
								continue;
							}
						}
					} else {
						if (j == 0) {
							View rowChild = ((TableRow) rowTitleChild)
									.getChildAt(j);
							if (rowChild instanceof RelativeLayout) {
								if (collectIndex > rowCount) {
									break;
								}
								if (collectIndex * 4 > size + 2) {
									break;
								}
								if (collectIndex * 4 - 2 == size) {
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setTextColor(R.color.color_26ADDF);
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setText(R.string.str_diet_function_select_more_txt);
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setVisibility(View.GONE);
									((ImageView) ((RelativeLayout) rowChild)
											.getChildAt(1))
											.setVisibility(View.GONE);
									break;
								}
								((TextView) ((RelativeLayout) rowChild)
										.getChildAt(0)).setText(yycf_CXLB.GJZList
										.get(collectIndex * 4 - 2).GJZMC.trim());
								// 设置标签为当前选择状态
								((RelativeLayout) rowChild).setTag(selected[collectIndex * 4 - 2]);
								DebugLog.printLong("功效名称: " + ((TextView) ((RelativeLayout) rowChild)
										.getChildAt(0)).getText() + " 选择状态: " + (rowChild.getTag() == null ? "null" : rowChild.getTag()));
								((ImageView) ((RelativeLayout) rowChild)
										.getChildAt(1)).setBackgroundResource((Integer)rowChild.getTag() == 0 ? 0 : R.drawable.imgv_diet_fragment_select_selected);
								((RelativeLayout) rowChild)
										.setOnClickListener(new SelectClickListener(
												collectIndex * 4 - 2, selected));
							} else {
								continue;
							}
						} else if (j == 2) {
							View rowChild = ((TableRow) rowTitleChild)
									.getChildAt(j);
							// Index 4r-1. With size 3 there are 2 rows: row 1 fills child 0 with
							// index 2, then index 3 equals size, so child 2 is hidden and children
							// 4 and 6 are left as inflated.
							if (rowChild instanceof RelativeLayout) {
								if (collectIndex > rowCount) {
									break;
								}
								if (collectIndex * 4 + 1 > size + 2) {
									break;
								}
								if (collectIndex * 4 - 1 == size) {
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setTextColor(R.color.color_26ADDF);
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setText(R.string.str_diet_function_select_more_txt);
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setVisibility(View.GONE);
									((ImageView) ((RelativeLayout) rowChild)
											.getChildAt(1))
											.setVisibility(View.GONE);
									break;
								}
								((TextView) ((RelativeLayout) rowChild)
										.getChildAt(0)).setText(yycf_CXLB.GJZList
										.get(collectIndex * 4 - 1).GJZMC.trim());
								// 设置标签为当前选择状态
								((RelativeLayout) rowChild).setTag(selected[collectIndex * 4 - 1]);
								DebugLog.printLong("功效名称: " + ((TextView) ((RelativeLayout) rowChild)
										.getChildAt(0)).getText() + " 选择状态: " + (rowChild.getTag() == null ? "null" : rowChild.getTag()));
								((ImageView) ((RelativeLayout) rowChild)
										.getChildAt(1)).setBackgroundResource((Integer)rowChild.getTag() == 0 ? 0 : R.drawable.imgv_diet_fragment_select_selected);
								((RelativeLayout) rowChild)
										.setOnClickListener(new SelectClickListener(
												collectIndex * 4 - 1, selected));
							} else {
								continue;
							}
						} else if (j == 4) {
							View rowChild = ((TableRow) rowTitleChild)
									.getChildAt(j);
							// Index 4r. With size 4, row 1 fills indexes 2 and 3 and hides child
							// 4; with size 5, child 4 shows index 4 and child 6 (index 5) is
							// hidden; with size 6, every cell of row 1 is filled.
							if (rowChild instanceof RelativeLayout) {
								if (collectIndex > rowCount) {
									break;
								}
								if (collectIndex * 4 + 2 > size + 2) {
									break;
								}
								if (collectIndex * 4 == size) {
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setTextColor(R.color.color_26ADDF);
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setText(R.string.str_diet_function_select_more_txt);
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setVisibility(View.GONE);
									((ImageView) ((RelativeLayout) rowChild)
											.getChildAt(1))
											.setVisibility(View.GONE);
									break;
								}
								((TextView) ((RelativeLayout) rowChild)
										.getChildAt(0)).setText(yycf_CXLB.GJZList
										.get(collectIndex * 4).GJZMC.trim());
								// 设置标签为当前选择状态
								((RelativeLayout) rowChild).setTag(selected[collectIndex * 4]);
								DebugLog.printLong("功效名称: " + ((TextView) ((RelativeLayout) rowChild)
										.getChildAt(0)).getText() + " 选择状态: " + (rowChild.getTag() == null ? "null" : rowChild.getTag()));
								((ImageView) ((RelativeLayout) rowChild)
										.getChildAt(1)).setBackgroundResource((Integer)rowChild.getTag() == 0 ? 0 : R.drawable.imgv_diet_fragment_select_selected);
								((RelativeLayout) rowChild)
										.setOnClickListener(new SelectClickListener(
												collectIndex * 4, selected));
							} else {
								continue;
							}
						} else if (j == 6) {
							View rowChild = ((TableRow) rowTitleChild)
									.getChildAt(j);
							if (rowChild instanceof RelativeLayout) {
								if (collectIndex > rowCount) {
									break;
								}
								if (collectIndex * 4 + 3 > size + 2) {
									break;
								}
								if (collectIndex * 4 + 1 == size) {
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setTextColor(R.color.color_26ADDF);
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setText(R.string.str_diet_function_select_more_txt);
									((TextView) ((RelativeLayout) rowChild)
											.getChildAt(0))
											.setVisibility(View.GONE);
									((ImageView) ((RelativeLayout) rowChild)
											.getChildAt(1))
											.setVisibility(View.GONE);
									break;
								}
								((TextView) ((RelativeLayout) rowChild)
										.getChildAt(0)).setText(yycf_CXLB.GJZList
										.get(collectIndex * 4 + 1).GJZMC.trim());
								// 设置标签为当前选择状态
								((RelativeLayout) rowChild).setTag(selected[collectIndex * 4 + 1]);
								DebugLog.printLong("功效名称: " + ((TextView) ((RelativeLayout) rowChild)
										.getChildAt(0)).getText() + " 选择状态: " + (rowChild.getTag() == null ? "null" : rowChild.getTag()));
								((ImageView) ((RelativeLayout) rowChild)
										.getChildAt(1)).setBackgroundResource((Integer)rowChild.getTag() == 0 ? 0 : R.drawable.imgv_diet_fragment_select_selected);
								((RelativeLayout) rowChild)
										.setOnClickListener(new SelectClickListener(
												collectIndex * 4 + 1, selected));
							} else {
								continue;
							}
						}
					}
				}

			}
		}

	}

	/**
	 * Caches the grid container found in a newly inflated row, so recycled rows skip the lookup.
	 */
	private class ViewHolder {
		private LinearLayout table;
	}

	/**
	 * 自定义点击事件
	 * 
	 */
	class SelectClickListener implements View.OnClickListener {
		/**
		 * Index into the item's GJZList and into the flag array below.
		 */
		private int position;
		/**
		 * The same array stored in the adapter's selections list for this item, so a write here is
		 * what fillTable shows the next time the row is bound.
		 */
		private int[] selections;

		/**
		 * 构造实例
		 * 
		 * @param position
		 *            index
		 * @param selections
		 *            选择状态数字
		 */
		public SelectClickListener(final int position, int[] selections) {
			this.position = position;
			this.selections = selections;
		}

		@Override
		public void onClick(View v) {
			// The tag set by fillTable mirrors selections[position]. Each click flips both and
			// changes the image directly, so the cell updates without rebinding the row.
			switch ((Integer) v.getTag()) {
			case 0:
				// 当Tag值为0时
				selections[position] = 1;
				v.setTag(selections[position]);
				// The cell's displayed text, the trimmed GJZMC, is what goes into selectedNames.
				selectedNames.add(((TextView) ((RelativeLayout) v).getChildAt(0)).getText().toString());
				((ImageView) ((RelativeLayout) v).getChildAt(1))
						.setBackgroundResource(R.drawable.imgv_diet_fragment_select_selected);
				break;
			case 1:
				// 当Tag值为1时
				selections[position] = 0;
				v.setTag(selections[position]);
				// Removing by text drops the first equal string in the list, which may have been
				// added by another item's cell with the same name.
				selectedNames.remove( ((TextView) ((RelativeLayout) v).getChildAt(0)).getText().toString() );
				((ImageView) ((RelativeLayout) v).getChildAt(1)).setBackgroundResource(0);
			}
		}
	}
	
	/**
	 * Returns the adapter's own list, not a copy, so later clicks change what the caller holds,
	 * and the list is emptied by setItems.
	 */
	public ArrayList<String> getSelectedNames(){
		return selectedNames;
	}
}

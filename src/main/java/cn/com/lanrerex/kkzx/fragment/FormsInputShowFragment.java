/*
 * Shows an inspection form: a header with the member's name, sex and age plus the check name and
 * dates, a ListView of check items, and a hidden grid of item categories used to jump within the
 * list. refreshViews pulls everything from the owning FormsInputFragmentActivity (existingRecord,
 * getBaseEntity, items, getFormData) and feeds the grid from buildSortedItems. Tapping the
 * department bar toggles the grid. GridItemClickListener and ListScrollListener share ignoreScroll
 * and call setDepartmentName, so the bar and the grid filter follow either a grid choice or the
 * list's first visible item. As an OnFormsInputListener it handles no actions and supplies no save
 * or history data.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.FormsInputFragmentActivity;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.adapter.FormsInputGridViewAdapter;
import cn.com.lanrerex.patient.adapter.FormsShowAdapter;
import cn.com.lanrerex.patient.entity.CheckCategory;
import cn.com.lanrerex.patient.entity.CheckItem;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.OperateReportParam;
import cn.com.lanrerex.patient.util.DateUtil;
import cn.com.lanrerex.patient.util.FormatUtil;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.util.StringUtils;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormsInputShowFragment extends Fragment implements View.OnClickListener, FormsInputFragmentActivity.OnFormsInputListener {

	public static final String TAG=FormsInputShowFragment.class.getSimpleName();
	private FormsInputFragmentActivity activity;
	
	private TextView patientNameView;
	private TextView dateView;
	private TextView birthdayView;
	
	private TextView ageView;
	private TextView sexView;
	private ImageView genderIcon;

	private TextView valueView;
	FrameLayout gridContainer;
    private GridView gridView;
	
	private LinearLayout departmentLayout;
	private TextView departmentNameView;

	FormsShowAdapter sectionAdapter;
    ListView sectionListView;
    FormsInputGridViewAdapter gridAdapter;
	
    /**
     * Set by GridItemClickListener before a programmatic jump so that scroll callbacks don't
     * overwrite the chosen category name; ListScrollListener clears it on the next idle state.
     */
    boolean ignoreScroll = false;
	/**
	 * Initial visibility of the category grid, read from the arguments in onCreate.
	 */
	boolean showGrid = false;
	
	private AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be attached to a FormsInputFragmentActivity, since refreshViews reads
		// its fields directly.
		activity = (FormsInputFragmentActivity) getActivity();
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The argument key is this class's simple name; without arguments or without the key
			// the grid starts hidden.
			showGrid=bundle.getBoolean(FormsInputShowFragment.class.getSimpleName(), false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_forms_input_show, container, false);

		initViews(contentView);
		refreshViews();
		return contentView;
	}
	
	private void initViews(View contentView) {
		patientNameView = (TextView) contentView.findViewById(R.id.tv_1);
		valueView = (TextView) contentView.findViewById(R.id.tv_3);
		birthdayView = (TextView) contentView.findViewById(R.id.tv_5);
		
		ageView = (TextView) contentView.findViewById(R.id.tv_6);
		sexView = (TextView) contentView.findViewById(R.id.tv_7);
		
		dateView = (TextView) contentView.findViewById(R.id.tv_9);
		genderIcon = (ImageView) contentView.findViewById(R.id.img_1);

		departmentLayout = (LinearLayout) contentView.findViewById(R.id.layout_inspection_department);
		departmentLayout.setClickable(true);
		departmentLayout.setOnClickListener(this);
		departmentNameView = (TextView) contentView.findViewById(R.id.tv_inspection_name);
		
		sectionListView = (ListView) contentView.findViewById(R.id.lv);
		sectionListView.setVisibility(View.VISIBLE);
		// The adapter starts with no items; refreshViews supplies them from activity.items.
		sectionListView.setAdapter(sectionAdapter = new FormsShowAdapter(activity, null, activity.eventListener));
		sectionListView.setOnScrollListener(scrollListener);
		
		gridContainer = (FrameLayout) contentView.findViewById(R.id.layout_gridview);
		// Making the grid container at least screen-high lets it cover the list while open.
		gridContainer.setMinimumHeight(ScreenUtil.getScreenHeight(activity));
		gridContainer.setVisibility(showGrid ? View.VISIBLE : View.GONE);
		
		// Tapping the overlay closes the grid without changing the selected category.
		View v = contentView.findViewById(R.id.tv_overlay);
		v.setOnClickListener(this);
		
		gridView = (GridView) contentView.findViewById(R.id.gridview);
		gridView.setAdapter(gridAdapter = new FormsInputGridViewAdapter(activity, null, gridItemListener));
	}

	/**
	 * Updates the bar text and also filters the grid by the same name, so the grid and list stay
	 * in step.
	 */
	void setDepartmentName(String name) {
		departmentNameView.setText(name);
		if (gridAdapter != null) {
			gridAdapter.setFilterText(name);
		}
	}
	
	@Override
	public boolean canHandleAction(FormsInputFragmentActivity.FormsInputAction action) {
		return false;
	}

	@Override
	public OperateReportParam getSaveData() {
		return null;
	}

	@Override
	public String getFormName() {
		// The form name is the check name shown in the header.
		return valueView.getText().toString();
	}

	@Override
	public GetMemberListResult getHistoryList() {
		return null;
	}

	@Override
	public void refresh() {
		refreshViews();
	}

	/**
	 * Also run through refresh(), so it must tolerate being called repeatedly; every view is reset
	 * from current activity state.
	 */
	private void refreshViews() {
		if (activity.existingRecord != null
				&& !TextUtils.isEmpty(activity.existingRecord.title)) {
			activity.setHeadTitle(activity.existingRecord.title);
		}

		FamilyMember member = activity.getBaseEntity();
		String birthDay = "";
		String checkName = "";
		if (activity.existingRecord != null) {
			// Despite its name, birthDay holds the normalized check date of the existing record,
			// and stays empty when there is none.
			birthDay = DateUtil.normalizeDay(activity.existingRecord.checkDate);
			checkName = activity.existingRecord.checkName == null ? "" : activity.existingRecord.checkName;
			dateView.setText(DateUtil.normalizeIsoDate(activity.existingRecord.reportTime));
		}

		patientNameView
				.setText(member == null ? "" : member.name);
		valueView.setText(StringUtils.trimToEmpty(checkName));
		birthdayView.setText(FormatUtil.format(birthDay));

		// Age is the year difference between the check date and the member's birthday; a negative
		// result, for example from a missing date, is shown as 0.
		int age = DateUtil.yearDiff(birthDay, member == null ? "" : member.birthday);
		if (age < 0) {
			age = 0;
		}
		ageView.setText(FormatUtil.format(age + ""));
		sexView.setText(member == null ? "" : FormatUtil
				.format(member.sex));
		// The gender icon is selected only when the displayed sex text equals the woman string
		// resource.
		this.genderIcon.setSelected(activity.getString(R.string.choose_sex_woman).equals(sexView.getText().toString()));

		sectionAdapter.setItems(activity.items);
		List<CheckItem> items = sectionAdapter.getItems();
		// The bar starts on the first item's category; an empty list leaves the previous name.
		if (items != null && items.size() > 0) {
			setDepartmentName(TextUtils.isEmpty(items.get(0).categoryName) ? "" : items.get(0).categoryName);
		}
		gridAdapter.setItems(buildSortedItems());
	}

	/**
	 * 构造按 displayOrder 排序的检验单检验项目分类
	 */
	private List<CheckCategory> buildSortedItems() {
		// Produces one CheckCategory per distinct categoryCode found among the list items, sorted
		// by displayOrder; an empty item list gives an empty result.
		List<CheckCategory> sortedItems = new ArrayList<CheckCategory>();
		List<CheckItem> items = sectionAdapter.getItems();
		if (items.size() == 0) {
			return sortedItems;
		}
		
		List<HashMap<String, CheckCategory>> numberList=new ArrayList<HashMap<String, CheckCategory>>();
		// When the form data has a category list, categories come from it, keyed by code and
		// requiring a name. Otherwise they are built from each item's own code and name.
		if (activity.getFormData() != null
				&& activity.getFormData().categoryList != null 
				&& activity.getFormData().categoryList.size() != 0) {
			for (CheckItem item : items) {
				if (item != null && !TextUtils.isEmpty(item.categoryCode)) {
					for (CheckCategory category : activity.getFormData().categoryList) {
						if (category != null 
								&& !TextUtils.isEmpty(category.categoryCode) 
								&& !TextUtils.isEmpty(category.categoryName) 
								&& item.categoryCode.equals(category.categoryCode)) {
							boolean isUse = false;
							// numberList holds single-entry maps keyed by code. A code already
							// present has its category replaced, so the last matching category
							// wins; a new code appends a map. Example: items coded A, B, A give
							// [{A}, {B}].
							for (HashMap<String, CheckCategory> map : numberList) {
								for (Map.Entry<String, CheckCategory> entry : map.entrySet()) {
									String key = entry.getKey();
									if (item.categoryCode.equals(key)
											&& !TextUtils.isEmpty(category.categoryName)) {
										map.put(key, category);  
										isUse = true;
										break;
									}
								}
							}
							if (!isUse && !TextUtils.isEmpty(category.categoryName)) {
								HashMap<String, CheckCategory> listMap=new HashMap<String, CheckCategory>();
								listMap.put(category.categoryCode, category);
								numberList.add(listMap);
							}
						}
					}
				}
			}
		} else {
			// Fallback path: the first item of each code supplies the category's code and name;
			// later items with the same code only re-put the existing value. Items without a name
			// are skipped.
			for (CheckItem item : items) {
				if (item != null && !TextUtils.isEmpty(item.categoryCode)) {
					boolean isUse = false;
					for (HashMap<String, CheckCategory> map : numberList) {
						for (Map.Entry<String, CheckCategory> entry : map.entrySet()) {
							String key = entry.getKey();
							CheckCategory value = entry.getValue();
							if (item.categoryCode.equals(key)
									&& value != null
									&& !TextUtils.isEmpty(value.categoryCode)
									&& !TextUtils.isEmpty(value.categoryName)) {
								map.put(key, value);
								isUse = true;
								break;
							}
						}
					}
					if (!isUse && !TextUtils.isEmpty(item.categoryName)) {
						HashMap<String, CheckCategory> listMap = new HashMap<String, CheckCategory>();
						CheckCategory category = new CheckCategory();
						category.categoryCode = item.categoryCode;
						category.categoryName = item.categoryName;
						listMap.put(item.categoryCode, category);
						numberList.add(listMap);
					}
				}
			}
		}

		// Flattens the maps in insertion order, dropping entries lacking a code or name.
		if (numberList.size() != 0) {
			for (HashMap<String, CheckCategory> map: numberList) {
				 for (Map.Entry<String, CheckCategory> entry: map.entrySet()) {
					CheckCategory category = entry.getValue();
					if (category != null 
							&& !TextUtils.isEmpty(category.categoryCode) 
							&& !TextUtils.isEmpty(category.categoryName)) {
						sortedItems.add(category);
					}
				}
			}
		}

		if (sortedItems.size() > 0) {
			// Sorted ascending by displayOrder; Collections.sort is stable, so equal orders keep
			// first-seen order.
			Collections.sort(sortedItems, new OrderComparator());
		}
		return sortedItems;
	}
	
	/**
	 * Compares by subtracting displayOrder values, giving ascending order.
	 */
	private class OrderComparator implements Comparator<CheckCategory> {
		@Override
		public int compare(CheckCategory category1, CheckCategory category2) {
			return compareOrder(category1, category2);
		}

		public int compareOrder(CheckCategory category1, CheckCategory category2) {
			return category1.displayOrder - category2.displayOrder;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_inspection_department:
			// The department bar toggles the grid between shown and hidden.
			if (gridContainer.getVisibility() == View.GONE) {
				gridContainer.setVisibility(View.VISIBLE);
			} else {
				gridContainer.setVisibility(View.GONE);
			}
			activity.checkTemplate();
			break;
		case R.id.tv_overlay:
			gridContainer.setVisibility(View.GONE);
			break;
			default:
				break;
		}
	}

	/**
	 * Field initializers run in textual order during construction, so this listener exists before
	 * onCreateView calls initViews.
	 */
	private FormsInputGridViewAdapter.OnItemClickListener gridItemListener = new GridItemClickListener(this);
}

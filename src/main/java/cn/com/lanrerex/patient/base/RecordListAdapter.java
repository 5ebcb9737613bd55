/*
 * Abstract helper for one kind of health record. It wraps a list of items in DzdaAdapterEntity
 * nodes, each linked back to this adapter, the family member and its item. Loading, saving,
 * deleting, counting and row binding are left to subclasses. A member whose relationCode is not
 * the default value makes the adapter read-only, and hasPermission applies the same test to any
 * member. Dates come from getDateText and are parsed as yyyy-MM-dd, with the current time used
 * when parsing fails.
 */
package cn.com.lanrerex.patient.base;

import android.content.Context;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.adapter.HealthRecordAdapter;
import cn.com.lanrerex.patient.adapter.HomePageAdapter;
import cn.com.lanrerex.patient.callback.TaskCallback;
import cn.com.lanrerex.patient.common.AppPrefs;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.entity.DzdaResults;
import cn.com.lanrerex.patient.enumclass.DzdaType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @description RecordList展开式适配器
 * 
 */
public abstract class RecordListAdapter<T> {

	/**
	 * @description 适配器数据变更监听器接口
	 * 
	 */
	public interface OnAdapterChangedListener {
		void onDataChanged(RecordListAdapter<?> adapter);
	}

	/**
	 * Derived in setMember; true when the member's relationCode is not the default value.
	 */
	private boolean readOnly;
	private Context context;
	private FamilyMember member;
	private List<T> items;
	/**
	 * Rebuilt by each setItems call; after the first call the same list object is cleared and
	 * refilled, so callers holding getNodes see the new contents.
	 */
	private List<DzdaAdapterEntity> nodes;
	/** 按成员编号缓存的某类档案列表（由 SyncManager.dispatchResultByType 填入）。 */
	public final Map<String, List<?>> nodeCache = new HashMap<String, List<?>>();

	/**
	 * The member is set before the items because setItems copies the member into every node; the
	 * constructor chain keeps that order.
	 */
	public RecordListAdapter(Context context, FamilyMember member, List<T> items) {
		this(context, member);

		setItems(items);
	}

	public RecordListAdapter(Context context, FamilyMember member) {
		this(context);

		setMember(member);
	}

	public RecordListAdapter(Context context) {
		this.context = context;
	}

	public boolean hasPermission(FamilyMember member) {
		// A null member has no permission; a member with the default relationCode has it.
		return member != null && AppPrefs.isDefaultValue(member.relationCode);
	}

	public List<Object> toObjectList(List<T> items) {
		// Returns null for null input, otherwise a new list, so changes to the result do not
		// affect items.
		if (items != null) {
			List<Object> lst = new ArrayList<>();
			for (T item : items) {
				lst.add(item);
			}
			return lst;
		}
		return null;
	}

	public void setItems(List<T> items) {
		// A null list is ignored, and items and nodes keep their previous values.
		if (items != null) {
			this.items = items;
			// 解析节点
			if (this.nodes == null) {
				this.nodes = new ArrayList<>();
			} else {
				this.nodes.clear();
			}
			List<Object> objs = toObjectList(this.items);
			for (int i = 0; i < objs.size(); i++) {
				DzdaAdapterEntity node = new DzdaAdapterEntity();
				node.dateHelper = this;
				node.hyJtcy = member;
				node.data = objs.get(i);
				// When isInsertAtTop is true each node goes to index 0, so items a, b, c yield
				// nodes c, b, a.
				if (this.isInsertAtTop()) {
					this.nodes.add(0, node);
				} else {
					this.nodes.add(node);
				}
			}
		}
	}

	/**
	 * Subclasses override this to reverse the node order; the default keeps the item order.
	 */
	public boolean isInsertAtTop() {
		return false;
	}

	/**
	 * Nodes already built keep the old member; call setItems again to rebind them.
	 */
	public void setMember(FamilyMember member) {
		this.member = member;
		if (this.member != null) {
			this.readOnly = !AppPrefs.isDefaultValue(this.member.relationCode);
		} else {
			// No member means the adapter is editable.
			this.readOnly = false;
		}
	}

	public Context getContext() {
		return context;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public FamilyMember getMember() {
		return member;
	}

	public List<DzdaAdapterEntity> getNodes() {
		return nodes;
	}

	public List<T> getItems() {
		return items;
	}

	public Date getDate(DzdaAdapterEntity node) {

		String strDate = getDateText(node, false);

		// parse reads only the leading yyyy-MM-dd part, so a date followed by a space and a time
		// gives midnight of that day; text not starting with that pattern falls back to the
		// current time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Date date = null;
		try {
			date = sdf.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date == null ? new Date() : date;
	}

	/** 本适配器所处理档案的类型（按第一条记录；还没有记录时为 null）。 */
	public DzdaType getType() {
		// Null or empty items give null; otherwise only the first item decides the type.
		return items == null || items.isEmpty() ? null : getItemType(items.get(0));
	}

	public DzdaType getType(DzdaAdapterEntity node) {
		// Unchecked cast: the node's data must be a T, which holds for nodes built by setItems.
		return getItemType((T) node.data);
	}

	public abstract int getCount(FamilyMember member, DzdaType type);

	public abstract DzdaType getItemType(T item);

	public abstract String getDateText(DzdaAdapterEntity node, boolean breakLine);

	public abstract void onItemClick(FamilyMember member, DzdaAdapterEntity node);

	public abstract void saveRecords(FamilyMember member, DzdaResults results);

	public abstract void loadItemsInto(FamilyMember member, DzdaType type, DzdaResults results);

	public abstract void bindRecordRow(DzdaAdapterEntity node, HealthRecordAdapter.ViewHolder holder);

	public abstract void bindTimelineRow(DzdaAdapterEntity node, HomePageAdapter.TimelineHolder holder, boolean checkable);

	public abstract void deleteOnServer(DzdaAdapterEntity node, TaskCallback<ApiResult> callback);

	public abstract void copyAllItems(DzdaResults from, DzdaResults to);

	public abstract void setNodeItems(DzdaResults results, List<DzdaAdapterEntity> list);

	public abstract void copyItems(DzdaType type, DzdaResults from, DzdaResults to);

	public abstract boolean deleteStoredRecords(DzdaAdapterEntity node);

	public abstract boolean canExpand(DzdaResults results);

	public abstract List<T> loadItems(FamilyMember member, DzdaType type);

	public abstract void updateRecords(FamilyMember member, DzdaResults results);

	public abstract void logViewCount(DzdaAdapterEntity node);

	public abstract boolean isNodeRemovable(DzdaResults results);

	public abstract int getTotalCount(FamilyMember member);

	public abstract void loadAllInto(FamilyMember member, DzdaResults results);

	public abstract List<T> loadAll(FamilyMember member);

	public abstract void clearStoredRecords(FamilyMember member);

	public abstract String getNumberLabel();

	public abstract String getDateLabel();

	public abstract boolean acceptNode(DzdaAdapterEntity node);
}

/*
 * Feeds a pinned-section list whose row 0 is always a tab header and whose other rows depend on
 * the mode. In normal mode those rows are the visible health records followed by the visible
 * timeline entries; in the other mode they are the push messages. The full record and timeline
 * lists are kept apart from their visible copies, and applyFilter rebuilds those copies whenever
 * data or the filter type changes. Message updates re-sort with MessageComparator and refresh at
 * once, while record and timeline updates refresh only in normal mode, since the other mode does
 * not show them. Click, long-click and tab handlers are attached once per inflated row through
 * forwarder objects, which look up the listener fields when a click happens.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;
import cn.com.lanrerex.kkzx.base.util.TimeFormatUtils;
import cn.com.lanrerex.kkzx.base.xml.XmlResponseParser;
import cn.com.lanrerex.kkzx.yszx.utils.ExpressionUtil;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.entity.PushMessage2;
import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.enumclass.SubjectType;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.util.ImageLoader2;
import cn.com.lanrerex.patient.util.PushMsgUtils;

import de.halfbit.pinnedsection.PinnedSectionListView;
import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class HomePageAdapter extends BaseAdapter implements
		PinnedSectionListView.PinnedSectionListAdapter {

	public static final int MODE_NORMAL = 0;

	/**
	 * MODE_EDIT is the mode in which the list shows messages instead of records; every check in
	 * this class only tells MODE_NORMAL apart from the rest.
	 */
	public static final int MODE_EDIT = 1;

	/**
	 * View type values 0 to 3 must stay below getViewTypeCount, because ListView uses them as
	 * indexes into its recycle bins.
	 */
	private final int VIEW_TYPE_RECORD = 0;

	private final int VIEW_TYPE_TIMELINE = 1;

	private final int VIEW_TYPE_HEAD = 2;

	private final int VIEW_TYPE_MESSAGE = 3;

	/**
	 * Starts as 1 dp and becomes the pixel size of 1 dp in the constructor; the two paddings are
	 * dp values scaled by it, e.g. if dipToPx returns 3, verticalPadding becomes 9 px and
	 * horizontalPadding 36 px.
	 */
	private int density = 1;

	private int verticalPadding = 3;

	private int horizontalPadding = 12;

	/**
	 * Package-private so the forwarder classes can read them; a forwarder reads its field on each
	 * click, so a listener set after rows were built still gets clicks, and a null field makes the
	 * click do nothing.
	 */
	View.OnClickListener itemClickListener = null;

	View.OnClickListener deleteClickListener = null;

	View.OnLongClickListener itemLongClickListener = null;

	View.OnClickListener moreClickListener = null;

	TabSwitchListener tabSwitchListener = null;

	View.OnClickListener footerClickListener = null;

	private DzdaType filterType = null;

	private final int initialMode = MODE_EDIT;

	private int mode = MODE_NORMAL;

	private int freeChatUnread = 0;

	private Comparator<PushMessage2> messageComparator;

	/**
	 * Single shared instances attached to every inflated row; each row tags its clickable views
	 * with its position or holder so the receiving listener can tell rows apart.
	 */
	private View.OnClickListener itemClickForwarder;

	private View.OnClickListener deleteClickForwarder;

	private View.OnLongClickListener itemLongClickForwarder;

	private View.OnClickListener moreClickForwarder;

	private View.OnClickListener headerClickForwarder;

	private View.OnClickListener messageClickForwarder;

	/**
	 * Passed to bindTimelineRow on each timeline bind; changing it does not refresh the list by
	 * itself.
	 */
	private boolean checkable = false;

	private LayoutInflater inflater;

	/**
	 * Full data sets; getItem and getCount read only the visible copies below, which applyFilter
	 * rebuilds.
	 */
	private List<Object> records;

	private List<DzdaAdapterEntity> visibleTimelineItems;

	private List<Object> visibleRecords;

	private List<DzdaAdapterEntity> timelineItems;

	private List<PushMessage2> messages;

	public HomePageAdapter(Context context) {
		this(context, null, null);
	}

	public HomePageAdapter(Context context, List<Object> boResponse,
			List<DzdaAdapterEntity> timelineItems) {
		super();

		messageComparator = new MessageComparator(this);

		itemClickForwarder = new ItemClickForwarder(this);
		deleteClickForwarder = new DeleteClickForwarder(this);
		itemLongClickForwarder = new ItemLongClickForwarder(this);
		moreClickForwarder = new MoreClickForwarder(this);
		headerClickForwarder = new ActionClickListener(this);
		messageClickForwarder = new ForwardClickListener(this);

		inflater = LayoutInflater.from(context);
		if (boResponse == null) {
			this.records = new ArrayList<Object>();
		} else {
			this.records = boResponse;
		}

		// A null argument becomes an empty list; a non-null list is kept by reference, so later
		// addTimelineItems calls add to the caller's own list.
		if (timelineItems == null) {
			this.timelineItems = new ArrayList<DzdaAdapterEntity>();
		} else {
			this.timelineItems = timelineItems;
		}
		visibleTimelineItems = new ArrayList<DzdaAdapterEntity>();
		visibleTimelineItems.addAll(this.timelineItems);
		visibleRecords = new ArrayList<Object>();
		visibleRecords.addAll(this.records);

		messages = new ArrayList<PushMessage2>();

		// Order matters: density must hold the pixel size of 1 dp before the paddings are
		// multiplied by it.
		density = ActivityUtil.dipToPx(context, density);
		verticalPadding = verticalPadding * density;
		horizontalPadding = horizontalPadding * density;

		mode = MODE_NORMAL;
	}

	public void setItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	public void setDeleteClickListener(View.OnClickListener listener) {
		deleteClickListener = listener;
	}

	public void setItemLongClickListener(View.OnLongClickListener listener) {
		itemLongClickListener = listener;
	}

	public void setMoreClickListener(View.OnClickListener listener) {
		moreClickListener = listener;
	}

	public void setTabSwitchListener(TabSwitchListener listener) {
		tabSwitchListener = listener;
	}

	public void setFooterClickListener(View.OnClickListener listener) {
		footerClickListener = listener;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	public boolean getCheckable() {
		return checkable;
	}

	/**
	 * Refreshes only in normal mode; in message mode the new filter shows once exitEditMode
	 * switches back and notifies.
	 */
	public void setFilterType(DzdaType type) {
		filterType = type;
		applyFilter();
		if (isNormalMode()) {
			notifyDataSetChanged();
		}
	}

	public DzdaType getFilterType() {
		return filterType;
	}

	/**
	 * With no filter both visible lists mirror the full lists. With a filter all records are
	 * hidden and only timeline entries whose dateHelper type equals filterType stay, so a filter
	 * that matches nothing leaves only the header row in normal mode.
	 */
	private void applyFilter() {
		if (filterType == null) {
			visibleRecords.clear();
			visibleRecords.addAll(records);
			visibleTimelineItems.clear();
			visibleTimelineItems.addAll(timelineItems);
		} else {
			visibleRecords.clear();
			visibleTimelineItems.clear();
			for (DzdaAdapterEntity ag : timelineItems) {
				if (filterType.equals(ag.dateHelper.getType(ag))) {
					visibleTimelineItems.add(ag);
				}
			}
		}
	}

	/**
	 * Appends to the stored timeline list itself; the size check after the append is true only
	 * when both the stored and the added lists were empty, and then the filter is dropped.
	 */
	public void addTimelineItems(List<DzdaAdapterEntity> timelineItems) {
		if (timelineItems != null) {
			this.timelineItems.addAll(timelineItems);
			if (this.timelineItems.size() == 0) {
				filterType = null;
			}

			applyFilter();

			if (isNormalMode()) {
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Replaces the stored list by reference; an empty or null list also sets filterType to null,
	 * so applyFilter then copies everything.
	 */
	public void setTimelineItems(List<DzdaAdapterEntity> timelineItems) {
		if (timelineItems == null) {
			this.timelineItems = new ArrayList<DzdaAdapterEntity>();
		} else {
			this.timelineItems = timelineItems;
		}
		if (this.timelineItems.size() == 0) {
			filterType = null;
		}

		applyFilter();

		if (isNormalMode()) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike setTimelineItems, an empty list here leaves filterType as it is; while a filter is
	 * set, the new records stay hidden.
	 */
	public void setRecords(List<Object> records) {
		if (records == null) {
			this.records = new ArrayList<Object>();
		} else {
			this.records = records;
		}

		applyFilter();

		if (isNormalMode()) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Message methods refresh in either mode, unlike the record and timeline setters.
	 */
	public void clearMessages() {
		messages.clear();
		notifyDataSetChanged();
	}

	/**
	 * remove relies on PushMessage2.equals to drop an existing copy. Collections.sort is stable,
	 * so the front insertion only decides order among messages whose pushTime compares equal; if
	 * sorting throws, the error is printed and the list is still refreshed in its current order.
	 */
	public void moveMessageToTop(PushMessage2 message) {
		if (message != null) {
			messages.remove(message);
			messages.add(0, message);
			try {
				Collections.sort(messages, messageComparator);
			} catch (Exception e) {
				e.printStackTrace();
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Each incoming message replaces any equal one already held and goes to the end before the
	 * sort; a null or empty list changes nothing and skips the refresh.
	 */
	public void addMessages(List<PushMessage2> messages) {
		if (messages != null && messages.size() != 0) {
			for (PushMessage2 message : messages) {
				this.messages.remove(message);
				this.messages.add(message);
			}
			try {
				Collections.sort(this.messages, messageComparator);
			} catch (Exception e) {
				e.printStackTrace();
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * The extra notifyDataSetChanged covers a null or empty argument, where addMessages returns
	 * without refreshing and the cleared list would not be redrawn.
	 */
	public void replaceMessages(List<PushMessage2> messages) {
		this.messages.clear();
		this.addMessages(messages);
		notifyDataSetChanged();
	}

	/**
	 * Zeroes unreadCount on the caller's object, then removes an equal entry and appends this one,
	 * so the stored entry becomes the passed object even if an equal but different instance was
	 * held.
	 */
	public void markMessageRead(PushMessage2 message) {
		if (message != null) {
			messages.remove(message);
			message.unreadCount = 0;
			messages.add(message);
			try {
				Collections.sort(messages, messageComparator);
			} catch (Exception e) {
				e.printStackTrace();
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Matches by topicCode rather than equals: a match takes the new topic name, title and
	 * timeMillis and gains one unread while the incoming object is dropped; otherwise the incoming
	 * object is appended with its own unreadCount.
	 */
	public void upsertMessage(PushMessage2 message) {
		if (message == null || TextUtils.isEmpty(message.topicCode)
				|| messages == null) {
			return;
		}

		boolean found = false;
		for (PushMessage2 msg : messages) {
			if (message.topicCode.equals(msg.topicCode)) {
				msg.topicName = message.topicName;
				msg.title = message.title;
				msg.timeMillis = message.timeMillis;
				msg.unreadCount++;
				found = true;
				break;
			}
		}

		if (!found) {
			messages.add(message);
		}

		try {
			Collections.sort(messages, messageComparator);
		} catch (Exception e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the held list itself, so callers that change it change the adapter's data without a
	 * refresh.
	 */
	public List<PushMessage2> getMessages() {
		return messages == null ? new ArrayList<PushMessage2>() : messages;
	}

	public boolean isMessagesEmpty() {
		return messages.size() == 0 ? true : false;
	}

	/**
	 * 统计消息条数
	 */
	private int countUnreadMessages() {
		// Sums unreadCount over all messages, so the result counts unread items, not messages:
		// three messages with 2, 0 and 5 unread give 7.
		int unreadTextImageMessageCount = 0;
		if (messages != null) {
			if (messages.size() > 0) {
				Iterator<PushMessage2> itr = messages.iterator();
				while (itr.hasNext()) {
					PushMessage2 msg = itr.next();
					unreadTextImageMessageCount += msg.unreadCount;
				}
			}
		}

		Logger.debug("unreadTextImageMessageCount"
				+ unreadTextImageMessageCount);
		return unreadTextImageMessageCount;
	}

	/**
	 * While no messages are held, the header badge falls back to the count
	 * PushMsgUtils.getTotalUnreadCount gives for the context; once any message is held, only the
	 * held messages are summed.
	 */
	private int totalUnreadCount() {
		int unreadTextImageMessageCount = messages.size() == 0 ? PushMsgUtils.getTotalUnreadCount(inflater.getContext()) : countUnreadMessages();
		Logger.debug("unreadTextImageMessageCount"
				+ unreadTextImageMessageCount);
		return unreadTextImageMessageCount;
	}

	/**
	 * Normal-mode mapping, e.g. with 2 visible records and 3 timeline entries getCount is 6,
	 * positions 1 and 2 are records, and position 3 maps to timeline index 3 - 2 - 1 = 0.
	 */
	@Override
	public Object getItem(int position) {
		Object object = null;
		// Position 0 is the header and has no data item, so null is returned for it.
		if (position == 0) {

		} else if (isNormalMode()) {
			if (position - 1 < visibleRecords.size()) {
				object = visibleRecords.get(position - 1);
			} else {
				object = visibleTimelineItems.get(position - visibleRecords.size() - 1);
			}
		} else {
			// An out-of-range position in message mode yields null instead of throwing.
			try {
				object = messages.get(position - 1);
			} catch (IndexOutOfBoundsException e) {
				return null;
			}
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The +1 in both modes is the header row, so the count is never below 1.
	 */
	@Override
	public int getCount() {
		return (isNormalMode() ? (visibleRecords.size() + 1
				+ visibleTimelineItems.size()) : (messages.size() + 1));
	}

	@Override
	public int getItemViewType(int position) {
		return (position == 0 ? VIEW_TYPE_HEAD
				: (isNormalMode() ? (position - 1 < visibleRecords.size() ? VIEW_TYPE_RECORD
						: VIEW_TYPE_TIMELINE)
						: VIEW_TYPE_MESSAGE));
	}

	/**
	 * Must cover the four VIEW_TYPE values, 0 to 3.
	 */
	@Override
	public int getViewTypeCount() {
		return 4;
	}

	/**
	 * Each row type inflates its own layout once and keeps its found views in a holder stored as
	 * the row's tag; ListView hands back recycled views only for the same view type, so each tag
	 * cast matches.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == VIEW_TYPE_RECORD) {
			RecordHolder recordHolder;
			if (convertView == null) {
				recordHolder = new RecordHolder();
				convertView = inflater.inflate(R.layout.item_dzda_timeline_v2,
						parent, false);
				recordHolder.dateText = (TextView) convertView
						.findViewById(R.id.textView1);
				recordHolder.typeText = (TextView) convertView
						.findViewById(R.id.textView2);
				recordHolder.valueText = (TextView) convertView
						.findViewById(R.id.textView3);
				recordHolder.unitText = (TextView) convertView
						.findViewById(R.id.textView4);
				recordHolder.stateText = (TextView) convertView
						.findViewById(R.id.textView6);
				recordHolder.container = (RelativeLayout) convertView
						.findViewById(R.id.rl_wlw);
				recordHolder.mealIcon = (ImageView) convertView
						.findViewById(R.id.imageView2);
				recordHolder.typeIcon = (ImageView) convertView
						.findViewById(R.id.imageView4);

				recordHolder.container.setOnClickListener(moreClickForwarder);
				recordHolder.typeIcon.setOnClickListener(moreClickForwarder);

				convertView.setTag(recordHolder);
			} else {
				recordHolder = (RecordHolder) convertView.getTag();
			}
			// Position tags are refreshed on every bind because a recycled row may carry another
			// row's position; these two views go to the more-click listener.
			recordHolder.container.setTag(position);
			recordHolder.typeIcon.setTag(position);

			Object obj = getItem(position);
			if (obj instanceof BloodPressure) {
				BloodPressure record = (BloodPressure) obj;

				recordHolder.typeText.setText(parent.getContext().getText(
						R.string.blood_pressure));
				// Visibility is set in both branches because a recycled row may come from the
				// other record kind.
				recordHolder.mealIcon.setVisibility(View.GONE);
				recordHolder.typeIcon
						.setImageResource(R.drawable.icon_informe_timeline_health_record_type_blood_pressure);

				recordHolder.valueText.setText(record.getSystolic() + "/"
						+ record.getDiastolic());
				recordHolder.unitText.setText("mmHg");
				recordHolder.stateText.setText("(" + record.getState() + ")");

				// getMeadate must hold epoch milliseconds as decimal text, or Long.parseLong
				// throws NumberFormatException; a formatted date containing 'T' is cut to the part
				// before it.
				String date = XmlResponseParser.formatDate(new Date(
						Long.parseLong(record.getMeadate())));
				date = date.contains("T") ? date.substring(0,
						date.indexOf((int) 'T')) : date;
				recordHolder.dateText.setText(date);
			} else if (obj instanceof BloodSugar) {
				BloodSugar record = (BloodSugar) obj;

				recordHolder.typeText.setText(parent.getContext().getText(
						R.string.blood_sugar));
				recordHolder.mealIcon.setVisibility(View.VISIBLE);

				// Meal type "0" selects the before-meal icon; any other value, null included,
				// selects the after-meal icon.
				if ("0".equals(record.getMeatype())) {
					recordHolder.mealIcon
							.setBackgroundResource(R.drawable.icon_informe_timeline_dzda_type_before_meal);
				} else {
					recordHolder.mealIcon
							.setBackgroundResource(R.drawable.icon_informe_timeline_dzda_type_after_meal);
				}

				recordHolder.typeIcon
						.setImageResource(R.drawable.icon_informe_timeline_health_record_type_blood_sugar);

				recordHolder.valueText.setText(record.getValue());
				recordHolder.unitText.setText("mmol/L");
				recordHolder.stateText.setText("(" + record.getState() + ")");

				String date = XmlResponseParser.formatDate(new Date(
						Long.parseLong(record.getMeadate())));
				date = date.contains("T") ? date.substring(0,
						date.indexOf((int) 'T')) : date;
				recordHolder.dateText.setText(date);
			}
		} else if (getItemViewType(position) == VIEW_TYPE_TIMELINE) {
			TimelineHolder timelineHolder;
			if (convertView == null) {
				timelineHolder = new TimelineHolder();
				convertView = inflater.inflate(R.layout.item_dzda_timeline_v1,
						parent, false);
                timelineHolder.dateText = (TextView) convertView
                        .findViewById(R.id.textView1);
				timelineHolder.titleText = (TextView) convertView
						.findViewById(R.id.textView2);
				timelineHolder.valueText = (TextView) convertView
						.findViewById(R.id.textView3);
				timelineHolder.unitText = (TextView) convertView
						.findViewById(R.id.textView4);
				timelineHolder.extraText = (TextView) convertView
						.findViewById(R.id.textView5);
				timelineHolder.stateText = (TextView) convertView
						.findViewById(R.id.textView6);
				timelineHolder.icon = (ImageView) convertView
						.findViewById(R.id.imageView1);
				timelineHolder.statusIcon = (ImageView) convertView
						.findViewById(R.id.imageView2);
				timelineHolder.actionIcon = (ImageView) convertView
						.findViewById(R.id.imageView4);
				timelineHolder.container = (RelativeLayout) convertView
						.findViewById(R.id.rl_dzda);
				// Tapping the row body goes to the delete listener and long-pressing it to the
				// long-click listener, while the action icon goes to the item click listener.
				timelineHolder.container
						.setOnClickListener(deleteClickForwarder);
				timelineHolder.container
						.setOnLongClickListener(itemLongClickForwarder);
				timelineHolder.actionIcon.setOnClickListener(itemClickForwarder);

				convertView.setTag(timelineHolder);
			} else {
				timelineHolder = (TimelineHolder) convertView.getTag();
			}
			timelineHolder.container.setTag(position);
			timelineHolder.actionIcon.setTag(position);

			// Filling the row is left to the entry's own dateHelper, which gets the holder and the
			// checkable flag.
			DzdaAdapterEntity item = (DzdaAdapterEntity) getItem(position);
			item.dateHelper.bindTimelineRow(item, timelineHolder, checkable);
		} else if (getItemViewType(position) == VIEW_TYPE_HEAD) {
			HeaderHolder headerHolder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_home_page_pinned_head, parent, false);
				headerHolder = new HeaderHolder();

				headerHolder.dzdaTab = (TextView) convertView
						.findViewById(R.id.tv_dzda);
				headerHolder.msgTab = (TextView) convertView
						.findViewById(R.id.tv_msg);
				headerHolder.unreadBadge = (TextView) convertView
						.findViewById(R.id.txt_unread_num);
				headerHolder.freeChatBadge = (TextView) convertView
						.findViewById(R.id.txt_unread_num_free_chat);

				headerHolder.msgTab.setOnClickListener(headerClickForwarder);
				headerHolder.dzdaTab.setOnClickListener(headerClickForwarder);
				convertView.setTag(headerHolder);
				// Both tabs carry the holder as tag, so a handler receiving either tab can reach
				// the other tab and the badges.
				headerHolder.dzdaTab.setTag(headerHolder);
				headerHolder.msgTab.setTag(headerHolder);
			} else {
				headerHolder = (HeaderHolder) convertView.getTag();
			}

			// Tab selection follows the mode on every bind, so a notifyDataSetChanged after a mode
			// change is enough to move the highlight.
			if (isNormalMode()) {
				headerHolder.dzdaTab.setSelected(true);
				headerHolder.msgTab.setSelected(false);
			} else {
				headerHolder.dzdaTab.setSelected(false);
				headerHolder.msgTab.setSelected(true);
			}

			// totalUnreadCount runs on each header bind, which means a PushMsgUtils lookup
			// whenever no messages are held.
			if (totalUnreadCount() > 0) {
				headerHolder.unreadBadge.setVisibility(View.VISIBLE);
			} else {
				headerHolder.unreadBadge.setVisibility(View.GONE);
			}

			if (freeChatUnread > 0) {
				headerHolder.freeChatBadge.setVisibility(View.VISIBLE);
			} else {
				headerHolder.freeChatBadge.setVisibility(View.GONE);
			}

		} else if (getItemViewType(position) == VIEW_TYPE_MESSAGE) {
			MessageHolder messageHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_home_page_msg,
						parent, false);
				messageHolder = new MessageHolder();
				messageHolder.icon = (ImageView) convertView
						.findViewById(R.id.iv_icon);
				messageHolder.contentText = (TextView) convertView
						.findViewById(R.id.tv_msg);
				messageHolder.timeText = (TextView) convertView
						.findViewById(R.id.tv_time);
				messageHolder.titleText = (TextView) convertView
						.findViewById(R.id.tv_title);
				messageHolder.unreadBadge = (TextView) convertView
						.findViewById(R.id.txt_unread_num);

				convertView.setOnClickListener(messageClickForwarder);

				convertView.setTag(messageHolder);
			} else {
				messageHolder = (MessageHolder) convertView.getTag();
			}

			// The position goes under the R.string.data key because the plain tag already holds
			// the holder.
			convertView.setTag(R.string.data, position);

			PushMessage2 msg = (PushMessage2) getItem(position);
			messageHolder.timeText.setText(TimeFormatUtils
					.formatRelativeDate(msg.timeMillis));

			// An empty content is replaced in the message object itself, not only in the view.
			msg.content = TextUtils.isEmpty(msg.content) ? "暂无消息"
					: msg.content;
			// Subject-type messages show topicName as title and their title as content; the others
			// show title and content in place.
			if (SubjectType.isSubjectType(msg.topicType)) {
				messageHolder.titleText.setText(msg.topicName);
				messageHolder.contentText.setText(msg.title);
			}
			else {
				messageHolder.contentText.setText(msg.content);
				messageHolder.titleText.setText(msg.title);
			}

			if (msg.unreadCount > 0) {
				messageHolder.unreadBadge.setVisibility(View.VISIBLE);
			} else {
				messageHolder.unreadBadge.setVisibility(View.GONE);
			}

			// topicType is checked before msgSource, so a message whose topicType is KKOL, QY, XT
			// or YY never reaches the RecTxtImgMsg or Report branches.
			if (SubjectType.KKOL.name().equals(msg.topicType)) {
				messageHolder.icon
						.setImageResource(R.drawable.icon_subject_kkol);
			} else if (SubjectType.QY.name().equals(msg.topicType)) {
				if (!TextUtils.isEmpty(msg.logoUrl)) {
					ImageLoader2.displayImage(messageHolder.icon, msg.logoUrl);
				} else {
					messageHolder.icon
							.setImageResource(R.drawable.icon_subject_enterprise);
				}
			} else if (SubjectType.XT.name().equals(msg.topicType)) {
				messageHolder.icon
						.setImageResource(R.drawable.icon_home_page_message_notify);
			} else if (SubjectType.YY.name().equals(msg.topicType)) {
				if (!TextUtils.isEmpty(msg.logoUrl)) {
					ImageLoader2.displayImage(messageHolder.icon, msg.logoUrl);
				} else {
					messageHolder.icon
							.setImageResource(R.drawable.icon_subject_hospital);
				}
			} else if ("RecTxtImgMsg".equals(msg.msgSource)) {
				if (TextUtils.isEmpty(msg.logoUrl)) {
					messageHolder.icon.setImageResource(R.drawable.photo_nv);
				} else {
					ImageLoader2.displayImage(messageHolder.icon, msg.logoUrl);
				}
				// Replaces whatever content text was set above with ExpressionUtil's spannable for
				// the same text.
				if (msg.content != null) {
					final SpannableString ss = ExpressionUtil.toSpannable(
							inflater.getContext(), msg.content);
					messageHolder.contentText.setText(ss);
				}
			} else if ("Report".equals(msg.msgSource)) {
				messageHolder.icon
						.setImageResource(R.drawable.icon_home_page_message_medical_report);
			} else {
				messageHolder.icon
						.setImageResource(R.drawable.icon_subject_kkol);
			}
		}

		// Normal mode pads every row: the first data row gets 2.4 times the vertical gap on top
		// and the last row 2.4 times at the bottom, e.g. 9 px gives (int) 21.6 = 21 px; with a
		// single data row, position 1 is also the last but takes only the top-gap branch.
		if (isNormalMode()) {
			if (position == 0) {
				convertView.setPadding(0, 0, 0, 0);
			} else if (position == 1) {
				convertView.setPadding(horizontalPadding,
						(int) (2.4 * verticalPadding), horizontalPadding,
						verticalPadding);
			} else if (position == getCount() - 1) {
				convertView.setPadding(horizontalPadding, verticalPadding,
						horizontalPadding, (int) (2.4 * verticalPadding));
			} else {
				convertView.setPadding(horizontalPadding, verticalPadding,
						horizontalPadding, verticalPadding);
			}
		} else {
			// In message mode only the header is padded; message rows keep their layout padding,
			// as they never share a recycled view with normal-mode rows.
			if (position == 0) {
				convertView.setPadding(0, 0, 0, (int) (2.4 * verticalPadding));
			}
		}

		return convertView;
	}

	/**
	 * Only notifies; any filter stays in place until exitEditMode.
	 */
	public void enterEditMode() {
		mode = MODE_EDIT;
		notifyDataSetChanged();
	}

	/**
	 * mode must change before setFilterType, because setFilterType refreshes only in normal mode;
	 * this also drops any filter.
	 */
	public void exitEditMode() {
		mode = MODE_NORMAL;
		setFilterType(null);
	}

	/**
	 * PinnedSectionListView calls this with a view type, not a position; 2 equals VIEW_TYPE_HEAD,
	 * so the header row is the pinned one.
	 */
	@Override
	public boolean isItemViewTypePinned(int position) {
		if (position == 2) {
			return true;
		}
		return false;
	}

	public boolean isNormalMode() {
		return mode == MODE_NORMAL;
	}

	public boolean isEditMode() {
		return mode == MODE_EDIT;
	}

	public static interface TabSwitchListener {
		void onDzdaTabSelected();

		void onMessageTabSelected();
	}

	public class RecordHolder {
		public TextView dateText;
		public TextView typeText;
		public TextView valueText;
		public TextView unitText;
		public TextView stateText;
		public ImageView mealIcon;
		public ImageView typeIcon;
		public RelativeLayout container;
	}

	/**
	 * Handed to dateHelper.bindTimelineRow, which fills these views from a timeline entry.
	 */
	public class TimelineHolder {
		public TextView dateText, titleText, valueText, unitText, extraText,
				stateText;
		public ImageView icon;
		public ImageView statusIcon;
		public ImageView actionIcon;
		public RelativeLayout container;
	}

	class HeaderHolder {
		public TextView dzdaTab;
		public TextView msgTab;
		public TextView unreadBadge;
		public TextView freeChatBadge;

		private HeaderHolder() {
		}
	}

	private class MessageHolder {
		public ImageView icon;
		public TextView contentText;
		public TextView timeText;
		public TextView titleText;
		public TextView unreadBadge;
	}

	/**
	 * Refreshes only when the count changes; the header shows its free-chat badge for any value
	 * above 0.
	 */
	public void setFreeChatUnread(int unread) {
		if (freeChatUnread != unread) {
			freeChatUnread = unread;
			notifyDataSetChanged();
		}
	}
}

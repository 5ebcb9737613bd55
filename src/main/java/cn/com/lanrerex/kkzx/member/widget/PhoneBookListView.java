/*
 * A contact list with an index bar of A to Z plus "#". bindSideBar fills a LinearLayout supplied
 * by the caller with 27 equal-height letter labels, installs PhoneBookAdapter and shows a floating
 * letter tip. The adapter builds letterIndex, which maps each section letter to the position of
 * its first contact; getView uses it to show a section header only on that row. A touch on the bar
 * is turned into a letter by its height, which scrolls the list to that letter's first row and
 * shows the letter in the tip. ShowTipsTask adds the tip window, hideTips hides it and removeTips
 * takes it out. Add-button clicks reach phoneBookListener through ContactClickListener.
 */
package cn.com.lanrerex.kkzx.member.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.base.util.DensityUtils;
import cn.com.lanrerex.kkzx.member.listener.AddClickListener;
import cn.com.lanrerex.kkzx.member.bean.PhoneBookContact;
import cn.com.lanrerex.kkzx.member.util.NameInitials;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class PhoneBookListView extends ListView implements View.OnTouchListener {

	/**
	 * Index bar labels in display order; onTouch maps a touch position to an entry here, so this
	 * order must match the labels added in bindSideBar.
	 */
	private static String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z", "#" };

	private int letterCount = LETTERS.length;

	/**
	 * First adapter position of each section, keyed by the sort letter or "#"; filled once per
	 * adapter, and only for sections that have contacts.
	 */
	private Map<String, Integer> letterIndex = new HashMap<String, Integer>();

	private LayoutInflater inflater;

	Handler handler = new Handler();

	/**
	 * True once the tip window has been posted for adding, so it is never added twice; removeTips
	 * resets it.
	 */
	private boolean tipsScheduled;


	TextView tipView;

	private LinearLayout sideBar;

	WindowManager windowManager;

	AddClickListener phoneBookListener;

	/**
	 * A single instance, so that removeCallbacks can cancel a pending hide before a new one is
	 * posted.
	 */
	private HideTipTask hideTask = new HideTipTask();

	// 存储颜色值
	private int[] sectionColors = { R.drawable.member_circle_color1, R.drawable.member_circle_color2, R.drawable.member_circle_color3,
			R.drawable.member_circle_color4, R.drawable.member_circle_color5, R.drawable.member_circle_color6, R.drawable.member_circle_color7,
			R.drawable.member_circle_color8, R.drawable.member_circle_color9 };

	public PhoneBookListView(Context context) {
		this(context, null);
	}

	public PhoneBookListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		inflater = LayoutInflater.from(context);

	}

	/**
	 * Contacts must already be sorted by sort letter, as PhoneBookComparator does, because
	 * letterIndex records where each letter's run starts. The tip view is created here, so
	 * showTips does nothing before this call.
	 */
	public void bindSideBar(LinearLayout linearLayout, List<PhoneBookContact> contacts) {
		this.sideBar = linearLayout;
		if (this.sideBar == null) {
			throw new RuntimeException("you must set this right linearLayout for this listview");
		}
		for (int i = 0; i < LETTERS.length; i++) {
			TextView textView = new TextView(getContext());
			textView.setText(LETTERS[i]);
			textView.setTextSize(DensityUtils.dip2px(getContext(), 5.0F));
			textView.setTextColor(Color.parseColor("#7e7e7e"));
			// A zero height with weight 1 gives each label an equal share of the bar, which the
			// division in onTouch relies on.
			textView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1.0f));
			textView.setPadding(4, 0, 2, 0);
			sideBar.addView(textView);
		}
		sideBar.setOnTouchListener(this);

		setAdapter(new PhoneBookAdapter(contacts));

		tipView = (TextView) inflater.inflate(R.layout.member_item_found_phone_book_tips, null);
		tipView.setVisibility(View.INVISIBLE);
		if (!tipsScheduled) {
			showTips();
		}
	}

	public void showTips() {
		// Needs a window manager and the tip view from bindSideBar; the add is posted to the
		// handler rather than done inline.
		if (!tipsScheduled && windowManager != null && tipView != null) {
			handler.post(new ShowTipsTask(this));
			tipsScheduled = true;
		}
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Example: a 540 px bar gives 540 / 27 = 20 px per letter, so a touch at y = 45 maps to
		// index 2, "C".
		int height = v.getHeight() / letterCount;
		int touchOnIndex = (int) event.getY() / height;
		// A finger dragged above or below the bar ends the gesture as if it were lifted: the
		// background turns transparent and the tip is hidden.
		if (touchOnIndex < 0 || touchOnIndex > letterCount - 1) {
			sideBar.setBackgroundResource(android.R.color.transparent);
			handler.removeCallbacks(hideTask);
			handler.post(hideTask);
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				scrollToLetter(LETTERS[touchOnIndex]);
				break;
			case MotionEvent.ACTION_MOVE:
				scrollToLetter(LETTERS[touchOnIndex]);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				sideBar.setBackgroundResource(android.R.color.transparent);
				handler.removeCallbacks(hideTask);
				handler.post(hideTask);
				break;
			}
		}
		// Returning true keeps the bar receiving the move and up events that follow a down.
		return true;
	}

	public void hideTips() {
		if (tipView != null)
			tipView.setVisibility(View.INVISIBLE);

	}

	/**
	 * Resetting the flag lets showTips add the tip again later.
	 */
	public void removeTips() {
		if (windowManager != null) {
			windowManager.removeView(tipView);
			tipsScheduled = false;
		}
	}

	private final class HideTipTask implements Runnable {
		@Override
		public void run() {
			hideTips();
		}
	}

	/**
	 * A letter with no contacts does nothing, leaving the list and the tip as they were.
	 */
	private void scrollToLetter(String letter) {
		if (letterIndex.containsKey(letter)) {
			sideBar.setBackgroundResource(android.R.color.darker_gray);
			tipView.setVisibility(View.VISIBLE);
			tipView.setText(letter);
			setSelection(letterIndex.get(letter));
		}
	}

	class PhoneBookAdapter extends BaseAdapter {
		/**
		 * "-1" matches no sort letter, so the first contact always opens a section.
		 */
		String lastLetter = "-1";

		// owning list view, read by ContactClickListener
		final PhoneBookListView phoneBookListView = PhoneBookListView.this;

		@Override
		public Object getItem(int position) {
			return getContact(position);
		}

		List<PhoneBookContact> contacts = null;

		LayoutInflater inflater;

		public PhoneBookAdapter(List<PhoneBookContact> contacts) {
			if (contacts == null) {
				throw new NullPointerException("adapter data is null");
			}
			this.contacts = contacts;
			inflater = LayoutInflater.from(getContext());
			for (int i = 0; i < contacts.size(); i++) {
				PhoneBookContact contact = contacts.get(i);
				String letter = contact.getSortLetter();

				// Any sort letter that does not match isLetter falls into "#". Example: sort
				// letters B, B, C record B at 0 and C at 2. A section that appears again after
				// another run is overwritten with the later start.
				if (isLetter(letter)) {
					if (!letter.equals(lastLetter)) {
						letterIndex.put(letter, i);
						lastLetter = letter;
					}
				} else {
					if (!"#".equals(lastLetter)) {
						letterIndex.put("#", i);
						lastLetter = "#";
					}
				}
			}
		}

		@Override
		public int getCount() {
			return contacts.size();
		}

		public PhoneBookContact getContact(int position) {
			return contacts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.member_item_found_phone_book, null);
				holder.layoutTop = convertView.findViewById(R.id.layout_top);
				holder.divider = convertView.findViewById(R.id.view_divider_below_phone);
				holder.alphaBar = (TextView) convertView.findViewById(R.id.txt_alphabar);
				holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
				holder.numberView = (TextView) convertView.findViewById(R.id.txt_number);
				holder.shortNameView = (TextView) convertView.findViewById(R.id.txt_short_name);
				holder.addButton = (TextView) convertView.findViewById(R.id.txt_add);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final PhoneBookContact contact = getContact(position);
			// The last row has no next contact, so its divider stays hidden.
			final PhoneBookContact nextContact = position < contacts.size() - 1 ? getContact(position + 1) : null;
			String sectionName = contact.getSortLetter();

			// This is the same mapping the constructor used, so every row's key exists in
			// letterIndex.
			if (!isLetter(sectionName)) {
				sectionName = "#";
			}

			int section = letterIndex.get(sectionName);
			// The header shows only on the first row of each section; layoutTop takes the same
			// visibility below.
			if (section == position) {
				holder.alphaBar.setVisibility(View.VISIBLE);
				holder.alphaBar.setText(sectionName);
			} else {
				holder.alphaBar.setVisibility(View.GONE);
			}

			holder.nameView.setText(contact.getName());
			holder.numberView.setText(contact.getNumber());
			// Backgrounds cycle through the nine drawables by row: row 10 uses 10 % 9 = 1, the
			// second drawable.
			holder.shortNameView.setBackgroundResource(sectionColors[position % sectionColors.length]);
			holder.shortNameView.setText(NameInitials.getShortName(contact.getName()));
			holder.layoutTop.setVisibility(holder.alphaBar.getVisibility());

			// Raw sort letters are compared, so two different non-letter values inside the "#"
			// section still hide the divider between them.
			if (nextContact != null && nextContact.getSortLetter().equals(contact.getSortLetter())) {
				holder.divider.setVisibility(View.VISIBLE);
			} else {
				holder.divider.setVisibility(View.INVISIBLE);
			}

			// A new listener on each bind keeps a recycled row tied to the contact it now shows.
			holder.addButton.setOnClickListener(new ContactClickListener(this, contact));

			return convertView;
		}
	}

	/**
	 * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		public View layoutTop;
		public View divider;
		public TextView alphaBar;
		public TextView nameView;
		public TextView numberView;
		public TextView shortNameView;
		public TextView addButton;
	}

	public static class PhoneBookComparator implements Comparator {

		public int compare(Object lhs, Object rhs) {

			return compareContacts((PhoneBookContact) lhs, (PhoneBookContact) rhs);
		}

		/**
		 * Only the first character of each sort letter is compared, and lowercase letters also
		 * count as outside A to Z. Contacts in the same section return 0.
		 */
		public int compareContacts(PhoneBookContact c1, PhoneBookContact c2) {
			int n = 0;
			char s1 = c1.getSortLetter().charAt(0);
			char s2 = c2.getSortLetter().charAt(0);

			// anything that is not A-Z sorts after Z ('[' follows 'Z')
			if (s1 < 'A' || s1 > 'Z') {
				s1 = '[';
			}

			if (s2 < 'A' || s2 > 'Z') {
				s2 = '[';
			}

			if (s1 < s2) {
				n = -1;
			} else if (s1 > s2) {
				n = 1;
			}

			return n;
		}
	}

	/**
	 * True when the whole string is one or more uppercase ASCII letters.
	 */
	private boolean isLetter(String s) {
		Pattern pattern = Pattern.compile("[A-Z]+");
		return pattern.matcher(s).matches();
	}

	static void logMessage(String s) {
		DebugLog.logDebug((new StringBuilder(PhoneBookListView.class.getSimpleName())).append(":").append(s).toString());
	}

	/**
	 * Read at click time by ContactClickListener.
	 */
	public void setOnPhoneBookSelectListener(AddClickListener phoneBookListener) {
		this.phoneBookListener = phoneBookListener;

	}

}

/*
 * A list adapter that shows one row per PhoneBookContact, with the name, the number, a coloured
 * badge holding the name's initials, and an add button. It keeps the list it is given by reference
 * and reads it on every getCount and getView call. Taps on a row's add button go through a
 * ContactClickListener to whatever AddClickListener was last passed to setClickListener.
 */
package cn.com.lanrerex.kkzx.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.member.listener.AddClickListener;
import cn.com.lanrerex.kkzx.member.bean.PhoneBookContact;
import cn.com.lanrerex.kkzx.member.util.NameInitials;

import com.lanrerex.kkol.R;

import java.util.List;

public class ContactAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context context;
	List<PhoneBookContact> contacts;
	/**
	 * Read only when an add button is tapped, so it can be set or replaced after rows are already
	 * on screen; while it is null, taps do nothing.
	 */
	AddClickListener clickListener;

	public ContactAdapter(Context context, List<PhoneBookContact> contacts) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.contacts = contacts;
	}

	public void setClickListener(AddClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return getContact(position);
	}

	public PhoneBookContact getContact(int index) {
		return this.contacts.get(index);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * The badge colour comes from the row position, not the contact, so a contact's colour changes
	 * if the list order changes; for example, position 10 gives 10 % 9 = 1, which is
	 * member_circle_color2.
	 */
	private int[] circleColors = { R.drawable.member_circle_color1,
			R.drawable.member_circle_color2, R.drawable.member_circle_color3,
			R.drawable.member_circle_color4, R.drawable.member_circle_color5,
			R.drawable.member_circle_color6, R.drawable.member_circle_color7,
			R.drawable.member_circle_color8, R.drawable.member_circle_color9 };

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled. A new view is inflated only when there is none to reuse, and its four
		// TextViews are looked up once and kept in a ViewHolder stored as the view's tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.member_item_phone_book_search_result, null);
			holder = new ViewHolder();
			holder.shortNameView = (TextView) convertView
					.findViewById(R.id.txt_short_name);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
			holder.numberView = (TextView) convertView.findViewById(R.id.txt_number);
			holder.addView = (TextView) convertView.findViewById(R.id.txt_add);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PhoneBookContact contact = getContact(position);
		holder.nameView.setText(contact.getName());
		holder.numberView.setText(contact.getNumber());

		holder.shortNameView.setBackgroundResource(circleColors[position
				% circleColors.length]);
		holder.shortNameView.setText(NameInitials.getInitials(contact.getName()));
		// A fresh listener is attached on every bind, so a recycled add button always reports the
		// contact now in this row, not the one it showed before.
		holder.addView.setOnClickListener(new ContactClickListener(this, contact));
		return convertView;
	}

	class ViewHolder {
		TextView shortNameView;
		TextView nameView;
		TextView numberView;
		TextView addView;
	}

}

/*
 * A vertical LinearLayout that keeps one radio button checked among its direct children and among
 * radio buttons nested one level inside child layouts. The checked button's id lives in checkedId,
 * where -1 means none. check, clearCheck and the internal checked-change listener keep that id in
 * step with the buttons. Taps go through RadioTouchListener or RadioClickListener, which call
 * updateChecked and then the group listener. A suppressCheck flag stops the change listener from
 * reacting to changes the group makes itself.
 */
package cn.com.lanrerex.kkzx.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class MemberAvatorRadioGroup extends LinearLayout {

	/**
	 * Id of the checked button, or -1 when none is recorded.
	 */
	private int checkedId;
	private CompoundButton.OnCheckedChangeListener checkedChangeListener;
	private HierarchyChangeListener hierarchyListener;
	/**
	 * While true, CheckedChangeListener ignores change events, so a button the group unchecks
	 * itself does not re-enter the bookkeeping.
	 */
	private boolean suppressCheck;
	/**
	 * Called only by the tap listeners, not by check or clearCheck.
	 */
	OnGroupCheckedListener groupCheckedListener;
	
	public MemberAvatorRadioGroup(Context context) {
		super(context);
		checkedId = -1;
		suppressCheck = false;
		setOrientation(LinearLayout.VERTICAL);
		init();
	}

	public MemberAvatorRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		checkedId = -1;
		suppressCheck = false;
		setOrientation(LinearLayout.VERTICAL);
		init();
	}
	
	private void init() {
		checkedChangeListener = new CheckedChangeListener();
		hierarchyListener = new HierarchyChangeListener();
		// Installed on the superclass so that radio children are always registered; the override
		// below only stores the caller's listener as a delegate.
		super.setOnHierarchyChangeListener(hierarchyListener);
	}
	
	public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
		hierarchyListener.delegate = listener;
	}
	
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs only when check was called before inflation finished; the button is checked with
		// the listener muted, and then the id is recorded.
		if (checkedId != -1) {
			suppressCheck = true;
			setButtonChecked(checkedId, true);
			suppressCheck = false;
			setCheckedId(checkedId);
		}
	}

	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		// Direct radio buttons get a touch listener. A child layout gets a click listener for each
		// radio button it holds directly; with several such buttons, each pass replaces the
		// previous listener, so the last button is the one used.
		if (child instanceof RadioButton) 
			((RadioButton) child).setOnTouchListener(new RadioTouchListener(this, child));
		else if(child instanceof ViewGroup){
			for (int i = 0; i < ((ViewGroup) child).getChildCount(); i++) {
				View view = ((ViewGroup) child).getChildAt(i);
				if (view instanceof RadioButton) 
					((ViewGroup) child).setOnClickListener(new RadioClickListener(this, view));
			}
		}
		super.addView(child, index, params);
	}
	
	
	/**
	 * Unchecks every radio button at the top level or one level down except the given one, and
	 * records the given one's id; buttons nested deeper are not visited.
	 */
	void updateChecked(RadioButton radioButton) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof RadioButton) {
				if (child == radioButton) {
					setCheckedId(child.getId());
				}else {
					((RadioButton) child).setChecked(false);
				}
			}else if (child instanceof ViewGroup) {
				for (int j = 0; j < ((ViewGroup) child).getChildCount(); j++) {
					View view = ((ViewGroup) child).getChildAt(j);
					if (view instanceof RadioButton) {
						if (view == radioButton) {
							setCheckedId(view.getId());
						}else {
							((RadioButton) view).setChecked(false);
						}
					}
				}
				
			}
		}
	}
	
	/**
	 * Unchecks every checked button down to one level; checkedId becomes -1 only if some checked
	 * button was found.
	 */
	public void uncheckAll(){
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof RadioButton) {
				if (((RadioButton) child).isChecked()) {
					((RadioButton) child).setChecked(false);
					// Set after setChecked because, for a direct child, the change listener has
					// just recorded that child's id.
					checkedId = -1;
				}
			}else if (child instanceof ViewGroup) {
				for (int j = 0; j < ((ViewGroup) child).getChildCount(); j++) {
					View view = ((ViewGroup) child).getChildAt(j);
					if (view instanceof RadioButton && ((RadioButton) view).isChecked()) {
						((RadioButton) view).setChecked(false);
						checkedId = -1;
					}
				}
				
			}
		}
	}

	/**
	 * Example: with 3 checked, check(5) unchecks 3, checks 5 and records 5; calling check(5) again
	 * returns early; check(-1) unchecks the current button and records -1.
	 */
	public void check(int id ) {
		if (id != -1 && (id == checkedId))
			return;
		if (checkedId != -1)
			setButtonChecked(checkedId, false);
		if (id != -1)
			setButtonChecked(id, true);
		setCheckedId(id);
	}

	private void setCheckedId(int id) {
		checkedId = id;
	}

	/**
	 * Ids that match no view, or match a view that is not a RadioButton, are ignored.
	 */
	private void setButtonChecked(int id, boolean checked) {
		View view = findViewById(id);
		if (view != null && (view instanceof RadioButton))
			((RadioButton) view).setChecked(checked);
	}

	public int getCheckedRadioButtonId() {
		return checkedId;
	}

	public void clearCheck() {
		check(-1);
	}

	public void setOnCheckedChangeListener(OnGroupCheckedListener listener) {
		groupCheckedListener = listener;
	}

	private class HierarchyChangeListener implements OnHierarchyChangeListener {

		/**
		 * Only direct RadioButton children are registered. A missing id (-1) is replaced by the
		 * button's hash code so that findViewById can find the button in check.
		 */
		public void onChildViewAdded(View parent, View child) {
			if (parent == MemberAvatorRadioGroup.this && (child instanceof RadioButton)) {
				int id = child.getId();
				if (id == -1) {
					id = child.hashCode();
					child.setId(id);
				}
				((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
			}
			if (delegate != null)
				delegate.onChildViewAdded(parent, child);
		}

		public void onChildViewRemoved(View parent, View child) {
			if (parent == MemberAvatorRadioGroup.this && (child instanceof RadioButton)) {
				((RadioButton) child).setOnCheckedChangeListener(null);
			}
			if (delegate != null) {
				delegate.onChildViewRemoved(parent, child);
			}
		}

		private OnHierarchyChangeListener delegate;

		private HierarchyChangeListener() {
		}
	}

	private class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

		/**
		 * Reacts to any state change of a registered button, whether it became checked or not: it
		 * unchecks the previously recorded button with the flag raised, then records this button's
		 * id.
		 */
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (suppressCheck) {
				return;
			} else {
				suppressCheck = true;
				if (checkedId != -1) {
					setButtonChecked(checkedId, false);
				}
				suppressCheck = false;
				int id = buttonView.getId();
				setCheckedId(id);
				return;
			}
		}

		private CheckedChangeListener() {

		}
	}
	
	
	/**
	 * Receives the group and the id of the button the user tapped.
	 */
	public static interface OnGroupCheckedListener {

		public abstract void onChecked(MemberAvatorRadioGroup group, int id);
	}

}

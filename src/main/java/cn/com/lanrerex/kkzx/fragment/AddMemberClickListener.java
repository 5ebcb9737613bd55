/*
 * Routes clicks from the member popup: the add entry closes the popup and starts AddMemberActivity
 * for a result under REQUEST_SELECT_MEMBER, cancel only closes it, and any other view id is
 * ignored.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.AddMemberActivity;

import com.lanrerex.kkol.R;

class AddMemberClickListener implements View.OnClickListener {
	final ReportEditFragment fragment;

    AddMemberClickListener(ReportEditFragment fragment) {
    	super();
        this.fragment = fragment;
    }

    @Override
	public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.text:
                fragment.dismissPopup(fragment.memberPopup);
                Intent intent = new Intent(fragment.formsActivity, AddMemberActivity.class);
                // The request code lets the fragment match the returned result to this
                // member-selection flow.
                fragment.startActivityForResult(intent, ReportEditFragment.REQUEST_SELECT_MEMBER);
                break;
            case R.id.tv_cancel:
                fragment.dismissPopup(fragment.memberPopup);
                break;
        }
    }
}

/*
 * Handles a tap on a slot of the equipment details user list. It first finds the bound user for
 * that slot: the only user when bindnumber is 1, otherwise the user whose AJBH equals the
 * one-based slot number. It records caseNumber as 0 or that slot number. An empty slot opens
 * member selection for a result, and a slot held by the current user toggles its selection and the
 * unbind button.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.com.lanrerex.kkzx.devices.db.DbConstants;
import cn.com.lanrerex.kkzx.devices.models.User;

class EquipmentDetailsUserClickListener implements AdapterView.OnItemClickListener {
    private final EquipmentDetailsActivity activity;

    EquipmentDetailsUserClickListener(EquipmentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cleared first so that a tap on an empty slot never keeps the previous selection.
        activity.selectedUser = null;
        if (activity.bondUser.getUserList() != null
                && activity.bondUser.getUserList().size() > 0) {
            if (activity.bondUser.getBindnumber() == 1) {
                activity.selectedUser = activity.bondUser.getUserList()
                        .get(0);
            } else {
                // Slots are numbered from 1; find the user bound to the tapped slot
                for(User user : activity.bondUser.getUserList()) {
                    // Example: tapping position 2 looks for a user whose AJBH is "3".
                    if (user.getAJBH().equals((position + 1) + "")) {
                        activity.selectedUser = user;
                        break;
                    }
                }
            }
        }
        if (activity.bondUser.getBindnumber() == 1) {
            activity.caseNumber = 0;
        } else {
            activity.caseNumber = position + 1;
        }
        // A slot held by a user for whom isCurrentUser returns false leaves the selection and
        // button unchanged.
        if (activity.selectedUser == null
                || DeviceListActivity
                .isCurrentUser(activity.selectedUser)) {
            if (activity.selectedUser == null) {
                activity.unbindButton.setEnabled(false);
                activity.userAdapter.setSelectedPosition(-1);
                activity.userAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.setClassName(activity.context,
                        "cn.com.lanrerex.kkzx.MemberManagementActivity");
                intent.putExtra("OPER_TYPE", 0);
                intent.putExtra(DbConstants.selectModeFlag, true);
                // Request code 1 is the code the activity receives back with the member selection
                // result.
                activity.startActivityForResult(intent, 1);
            } else {
                ImageView img = (ImageView) view
                        .findViewById(R.id.img_remove_to_binding_bg1);
                // A visible marker means the slot is already selected, so this tap clears it;
                // otherwise the tap selects the slot, enables unbind and refreshes the list.
                if (img.getVisibility() == View.VISIBLE) {
                    activity.unbindButton.setEnabled(false);
                    img.setVisibility(View.INVISIBLE);
                    activity.userAdapter.setSelectedPosition(-1);
                    activity.selectedUser = null;
                } else {
                    activity.unbindButton.setEnabled(true);
                    activity.userAdapter.setSelectedPosition(position);
                    activity.userAdapter.notifyDataSetChanged();
                }
            }
        }

    }
}

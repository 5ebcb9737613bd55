/*
 * Lists each device unit of one device model with its bound users, and opens binding and editing
 * flows from it. loadBondUsers turns every entry of the passed model's device list into a
 * DeviceBondUser carrying the model's bind count, and these rows back the adapter. An edit result
 * replaces the user list of the row at selectedIndex in place. Both back paths start
 * DeviceListActivity, and the right header icon opens DeviceBondActivity for the same model.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.devices.adapter.DeviceBondUserAdapter;
import cn.com.lanrerex.kkzx.devices.db.DbConstants;
import cn.com.lanrerex.kkzx.devices.models.DeviceBondUser;
import cn.com.lanrerex.kkzx.devices.models.DeviceModel;

import java.util.ArrayList;
import java.util.List;

public class EquipmentManagementActivity extends BaseActivity {
    ListView listView;
    DeviceBondUserAdapter bondUserAdapter;
    /**
     * Filled by loadBondUsers and shared by reference with the adapter, so in-place changes show
     * after notifyDataSetChanged.
     */
    List<DeviceBondUser> bondUsers = new ArrayList<>();
    static final int REQUEST_CODE_EDIT = 1;
    /**
     * Row whose edit result onActivityResult applies; it must point at the row that started the
     * edit.
     */
    int selectedIndex;
    DeviceModel device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_equipment_management_activity);
        setTitleText("设备管理");
        showRightIcon(R.drawable.device_tianjia01);
        // Runs before the adapter is built so the list already holds all rows when the adapter
        // receives it.
        loadBondUsers();
        listView = (ListView) findViewById(R.id.lv_equipment_management);
        bondUserAdapter = new DeviceBondUserAdapter(this, bondUsers);
        bondUserAdapter.setListener(new EquipmentManagementItemClickListener(this));
        listView.setAdapter(bondUserAdapter);
    }

    @Override
    public void onClickHeadLeft(View v) {
        super.onClickHeadLeft(v);
        // DeviceListActivity is started again after the base handler runs; if an existing instance
        // receives this through onNewIntent, it reloads its devices.
        startActivity(new Intent(this, DeviceListActivity.class));
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same route as the left header button and closes this
        // screen.
        startActivity(new Intent(this, DeviceListActivity.class));
        finish();
    }

    @Override
    public void onClickHeadRight(View v) {
        super.onClickHeadRight(v);
        Intent intent = new Intent(this, DeviceBondActivity.class);
        // The same model that was passed in is forwarded, so the bind screen can show its QR code
        // and tips.
        intent.putExtra(DeviceListActivity.EXTRA_DEVICE_LIST_MODEL, device);
        startActivity(intent);
    }

    private void loadBondUsers() {
        device = (DeviceModel) getIntent().getSerializableExtra(DeviceListActivity.EXTRA_DEVICE_LIST_MODEL);
        DeviceBondUser deviceBondUser;
        // Assumes the extra holds a model with a device list; each entry becomes one row.
        for (DeviceModel deviceModel : device.getDeviceList()) {
            deviceBondUser = new DeviceBondUser();
            deviceBondUser.setCPMC(deviceModel.getTitle());
            deviceBondUser.setEquipmentPhotoUrl(deviceModel.getImage());
            deviceBondUser.setSN(deviceModel.getSn());
            deviceBondUser.setZHSYSJ(deviceModel.getLastModifiedTime());
            // Every row gets the parent model's bind count rather than a per-unit value.
            deviceBondUser.setBindnumber(device.getBindnumber());
            deviceBondUser.addUsers(deviceModel.getUserList());
            bondUsers.add(deviceBondUser);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The returned DeviceBondUser is read from the key EquipmentDetailsActivity sets when
            // it closes.
            DeviceBondUser deviceBondUser = (DeviceBondUser) data.getSerializableExtra(DbConstants.bondUserTable);
            DeviceBondUser bondUser = bondUsers.get(selectedIndex);
            // The existing row object is kept and only its user list is replaced, so the adapter's
            // list stays valid; e.g. a row with 1 user and a result holding 2 ends with those 2.
            bondUser.getUserList().clear();
            bondUser.addUsers(deviceBondUser.getUserList());
            bondUserAdapter.notifyDataSetChanged();
        }
    }
}

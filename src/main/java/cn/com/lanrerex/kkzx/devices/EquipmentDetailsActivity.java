/*
 * Shows one device's details and the users bound to it, and binds another family member to it.
 * onCreate looks up the views, loadDeviceInfo reads the DeviceBondUser and DeviceModel extras and
 * fills the header, then setupUserGrid builds the user grid from bondUser, so that order is
 * required. When a chosen family member comes back in onActivityResult, a SaveRecordRequest is
 * sent and BindResultCallback appends the new user to bondUser on success. Both back paths return
 * the possibly updated bondUser under DbConstants.bondUserTable.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.common.ToastUtils;
import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.base.util.ToastUtil;
import cn.com.lanrerex.kkzx.devices.adapter.BondUserGridAdapter;
import cn.com.lanrerex.kkzx.devices.chart.AvatarImageUtils;
import cn.com.lanrerex.kkzx.devices.chart.DateUtils;
import cn.com.lanrerex.kkzx.devices.db.DbConstants;
import cn.com.lanrerex.kkzx.devices.models.DeviceBondUser;
import cn.com.lanrerex.kkzx.devices.models.DeviceModel;
import cn.com.lanrerex.kkzx.devices.models.User;
import cn.com.lanrerex.kkzx.devices.request.SaveRecordRequest;
import cn.com.lanrerex.kkzx.devices.request.SaveRecordSixRequest;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;

public class EquipmentDetailsActivity extends BaseActivity {
    private static final String EXTRA_OPERATION_TYPE = "OPER_TYPE";
    private static final int OPERATION_UNBIND = 0x00;
    private static final int OPERATION_BIND = 0x01;

    /**
     * Source for the header texts and the user grid; a successful bind appends to its user list.
     */
    DeviceBondUser bondUser;   //代表一台设备，一台设备可能有多个绑定用户
    /**
     * Sent as ajbh only when positive, otherwise an empty string is sent.
     */
    int caseNumber;
    DeviceModel deviceModel;

    com.lidroid.xutils.BitmapUtils bitmapUtils;
    TextView unbindButton;
    ImageView equipmentPhoto;
    TextView equipmentNameText, snText, lastUseTimeText;
    GridView userGrid;
    BondUserGridAdapter userAdapter;
    LoadingDialog loadingDialog;

    private SaveRecordRequest bindTask;
    SaveRecordSixRequest bindHelper;

    /**
     * Callback object built with this activity; binds started from onActivityResult use
     * BindResultCallback instead.
     */
    BackgroundTask.TaskCallback<BaseResult> bindCallback = new EquipmentDetailsLoadCallback(this);

    /**
     * Replaced by the returned family member's info in onActivityResult before the bind request is
     * built.
     */
    private MemberInfo currentMember = new MemberInfo();

    User selectedUser = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_equipment_details_activity);
        setTitleText("设备详情");
        bitmapUtils = new com.lidroid.xutils.BitmapUtils(this);
        equipmentPhoto = (ImageView) findViewById(R.id.img_equipmentPhoto);
        equipmentNameText = (TextView) findViewById(R.id.tv_cpmc);
        snText = (TextView) findViewById(R.id.tv_sn);
        lastUseTimeText = (TextView) findViewById(R.id.txt_last_use_time);
        userGrid = (GridView) findViewById(R.id.details_grid_user);
        unbindButton=(TextView) findViewById(R.id.tv_remove_the_binding);
        // The unbind button begins disabled.
        unbindButton.setEnabled(false);
        // Must run before setupUserGrid, which dereferences bondUser.
        loadDeviceInfo();
        setupUserGrid();
    }

    //初始化用户gridaView
    public void setupUserGrid() {
        // A single bound user gets a one-column grid; any other count keeps the column count from
        // the layout.
        if (bondUser.getBindnumber() == 1)  //如果为一个的时候
            userGrid.setNumColumns(bondUser.getBindnumber());
        // The adapter keeps this bondUser, and BindResultCallback passes it again through
        // setDeviceBondUser after a bind.
        userAdapter = new BondUserGridAdapter(this, bondUser, true);
        userGrid.setAdapter(userAdapter);
        userGrid.setOnItemClickListener(new EquipmentDetailsUserClickListener(this));
        unbindButton.setOnClickListener(new EquipmentDetailsBindClickListener(this));
    }

    private void loadDeviceInfo() {
        // Both extras are read without null checks, so the activity relies on being started with
        // them.
        bondUser = (DeviceBondUser) getIntent().getExtras().getSerializable(DbConstants.bondUserTable);
        deviceModel = (DeviceModel) getIntent().getExtras().getSerializable(DeviceListActivity.EXTRA_DEVICE_LIST_MODEL);
        AvatarImageUtils.loadAvatar(this, equipmentPhoto, bondUser.getEquipmentPhotoUrl());
        equipmentNameText.setText(bondUser.getCPMC());
        snText.setText("SN:" + bondUser.getSN());
        // ZHSYSJ is parsed as a long before formatting; a non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        lastUseTimeText.setText(DateUtils.formatDate(Long.parseLong(bondUser.getZHSYSJ()), "yyyy-MM-dd HH:mm"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (resultCode == RESULT_OK) {
                // The picked member comes back under FamilyMember's simple class name; a missing
                // member ends handling without a request.
                FamilyMember familyMember = (FamilyMember) data.getExtras().getSerializable(FamilyMember.class.getSimpleName());
                if(familyMember==null) return;
                currentMember = familyMember.getMemberInfo();
                String hybh = currentMember.hybh;
                String cybh = currentMember.cybh;
                String xm = currentMember.xm;
                String sn = deviceModel.getSn();
                String ajbh = "";
                // Example: caseNumber 12 gives ajbh "12"; 0 leaves it empty.
                if (caseNumber > 0)
                    ajbh = ajbh + caseNumber;
                String cpid = deviceModel.getCpid();
                String gysid = deviceModel.getGysid();
                String sblx = deviceModel.getDeviceType().getCode();

                // The fourth argument is passed as an empty string, and requestCode is carried
                // into the callback along with the member.
                bindTask = new SaveRecordRequest(hybh, cybh, xm, "", sn, ajbh, cpid, gysid, sblx, new BindResultCallback(currentMember, requestCode));
                bindTask.execute();
            }
        }
    }

    @Override
    public void onClickHeadLeft(View v) {
        Intent data = new Intent();
        // Returns the possibly extended bondUser under the key
        // EquipmentManagementActivity.onActivityResult reads.
        data.putExtra(DbConstants.bondUserTable, bondUser);
        setResult(RESULT_OK, data);
        super.onClickHeadLeft(v);
    }

    @Override
    public void onBackPressed() {
        // Same result as the left header button, then finish, so the hardware back key also
        // returns the updated users.
        Intent data = new Intent();
        data.putExtra(DbConstants.bondUserTable, bondUser);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Drives the loading dialog and, on success, adds the bound member to the grid.
     */
    class BindResultCallback implements BackgroundTask.TaskCallback<BaseResult> {
        public BindResultCallback(MemberInfo member, int requestCode) {
            this.member = member;
            this.requestCode = requestCode;
        }

        MemberInfo member;
        int requestCode;

        @Override
        public void onStart() {
            loadingDialog = LoadingDialog.create(EquipmentDetailsActivity.this).setMessage("绑定中");
            loadingDialog.show();
        }

        @Override
        public boolean isValid(BaseResult data) {
            // The dialog is dismissed before validation so it closes on failure as well as
            // success.
            loadingDialog.dismiss();
            // A null result is treated as a network error; a non-zero code shows the server
            // message; only code 0 reaches onSuccess.
            if (data == null) {
                ToastUtils.showNetworkError(EquipmentDetailsActivity.this);
                return false;
            } else if (data.code != 0) {
                ToastUtils.showToastOrDefault(EquipmentDetailsActivity.this, data.message);
                return false;
            }
            return true;
        }

        @Override
        public void onSuccess(BaseResult data) {
            ToastUtil.showShort(EquipmentDetailsActivity.this, "绑定成功");
            if (member != null) {
                User user = new User();
                // AJBH follows the same rule as the request: the case number text when positive,
                // else empty.
                user.setAJBH(caseNumber > 0 ? caseNumber + "" : "");
                user.setHYBH(member.hybh);
                user.setCYBH(member.cybh);
                user.setUserName(member.userName);
                user.setUserPhoto(member.userPhoto);
                // The phone field is filled from the member's cybh, as written.
                user.setUserPhone(member.cybh);
                bondUser.getUserList().add(user);
                userAdapter.setDeviceBondUser(bondUser);
                // -1 clears any selection so the refreshed grid shows no user as selected.
                userAdapter.setSelectedPosition(-1);
                userAdapter.notifyDataSetChanged();
            }
        }
    }

}

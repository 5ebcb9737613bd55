/*
 * Binds up to two family members to the device passed in the intent. onCreate builds one list row
 * per bind slot from the device's user list and marks the slots named in "OccupiedList" as taken.
 * Each member picked in request 1 goes into the members array by slot and is shown in the chosen
 * row. Submitting sends one SaveRecordRequest for each picked member. Each BindCallback counts the
 * successes, and once all picked members are bound it shows a toast and opens the device list.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.base.common.ToastUtils;
import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.base.util.ToastUtil;
import cn.com.lanrerex.kkzx.base.util.ValidationUtil;
import cn.com.lanrerex.kkzx.devices.adapter.UserBondAdapter;
import cn.com.lanrerex.kkzx.devices.chart.AvatarImageUtils;
import cn.com.lanrerex.kkzx.devices.enums.MeasureType;
import cn.com.lanrerex.kkzx.devices.models.DeviceModel;
import cn.com.lanrerex.kkzx.devices.models.User;
import cn.com.lanrerex.kkzx.devices.models.UserBond;
import cn.com.lanrerex.kkzx.devices.request.SaveRecordRequest;
import cn.com.lanrerex.kkzx.devices.widget.LinearLayoutForListView;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class UserBondActivity extends BaseActivity {

	private DeviceModel device;
	private SaveRecordRequest bindTask;
	/**
	 * Used as the avatar value when no photo is set and for occupied rows.
	 */
	public static final String DEFAULT_SELECTED_PHOTO = "device_default_selected_photo";

	ImageView backImage;
	TextView titleView;
	TextView snView;
	TextView manualInputView;
	LinearLayoutForListView listView;

	final int requestCode = 1;
	/**
	 * bindIndex is a 1-based slot and selectedPosition is a row index. Both must be set before a
	 * member result arrives, and bindIndex must be 1 or 2 to fit members.
	 */
	int bindIndex;
	int selectedPosition = -1;
	UserBondAdapter adapter;
	List<UserBond> userBonds = new ArrayList<UserBond>();
	List<String> occupiedList;
	/**
	 * Icons for devices with several slots, slot i using entry i, which covers up to four slots.
	 */
	int[] iconResIds = new int[] { R.drawable.device_icon_button1,
			R.drawable.device_icon_button2, R.drawable.device_icon_button,
			R.drawable.device_default_selected_photo };
	/**
	 * One entry per button: members[0] is key 1 and members[1] is key 2. A null entry means no
	 * member was picked.
	 */
	MemberInfo[] members = new MemberInfo[2];
	/**
	 * Shared by every BindCallback. It goes up only on success.
	 */
	int boundCount = 0;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.device_activity_user_bond);
		setHeadTitle("绑定用户");
		bindViews();
		initData();
		setListeners();
	}

	private void initData() {
		device = (DeviceModel) getIntent().getSerializableExtra(
				DeviceListActivity.EXTRA_DEVICE_LIST_MODEL);
		occupiedList = getIntent().getStringArrayListExtra("OccupiedList");
		if (device != null) {
			AvatarImageUtils.loadAvatar(this,backImage,device.getImage());
			titleView.setText(device.getTitle());
		}
		snView.setText(String.format("SN : %s", device.getSn()));

		adapter = new UserBondAdapter(this, userBonds);
		// Bindnumber 1 gives one row with the plain icon, more gives one row per slot, and zero or
		// less gives no rows.
		if (device.getBindnumber() == 1) {
			userBonds.add(createUserBond(0, R.drawable.device_icon_button));
		} else if (device.getBindnumber() > 1) {
			for (int i = 0; i < device.getBindnumber(); ++i) {
				userBonds.add(createUserBond(i, iconResIds[i]));
			}
		}
		listView.setAdapter(adapter);
		if (occupiedList == null || occupiedList.size() <= 0) {
			return;
		}
		// "1" marks the first row and "2" marks the second, the second only when that row exists.
		// Other values are ignored.
		for (String occupiedPosition : occupiedList) {
			if ("1".equals(occupiedPosition)) {
				UserBond temp = userBonds.get(0);
				temp.setUserAvator(DEFAULT_SELECTED_PHOTO);
				temp.setUserName("已占用");
				temp.setOccupied(true);
			} else if ("2".equals(occupiedPosition) && userBonds.size() > 1) {
				UserBond temp = userBonds.get(1);
				temp.setUserAvator(DEFAULT_SELECTED_PHOTO);
				temp.setUserName("已占用");
				temp.setOccupied(true);
			}
		}
		listView.refresh();
	}

	public UserBond createUserBond(int index, int resId) {
		String avator = "";
		String name = "";
		String phone = "";
		// A slot with no user in the device's list gets empty avatar, name and phone.
		if (device.getUserList().size() > index) {
			User user = device.getUserList().get(index);
			avator = user.getUserPhoto();
			name = user.getUserName();
			phone = user.getUserPhone();
		}
		return new UserBond(resId,avator,name,phone);
	}

	private void bindViews() {
		backImage = (ImageView) findViewById(R.id.img_left);
		titleView = (TextView) findViewById(R.id.txt_title);
		snView = (TextView) findViewById(R.id.txt_sn_no);
		manualInputView = (TextView) findViewById(R.id.txt_manual_input);
		listView = (LinearLayoutForListView) findViewById(R.id.listview);
	}

	private void setListeners() {
		listView.setOnItemClickListener(new BondItemClickListener(UserBondActivity.this));
		manualInputView.setOnClickListener(new BondSubmitClickListener(UserBondActivity.this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// The picker returns the FamilyMember under its simple class name.
				FamilyMember familyMember = (FamilyMember) data
						.getSerializableExtra(FamilyMember.class
								.getSimpleName());
				MemberInfo member = familyMember.toMemberInfo();
				logDebug(member.toString());
				// 保存选中位置对应的成员
				members[this.bindIndex-1] = member;
				// 更新当前选中的列表项
				UserBond bond = userBonds.get(selectedPosition);
				bond.setUserName(member.name);
				if (ValidationUtil.isEmpty(member.avatar))
					bond.setUserAvator(DEFAULT_SELECTED_PHOTO);
				else
					bond.setUserAvator(member.avatar);
				// A memberId of one character or less shows userId as the phone. For example,
				// memberId "0" shows userId.
				if(member.memberId.length() <= 1)
					bond.setPhone(member.userId);
				else
					bond.setPhone(member.memberId);
				listView.refresh();
				break;
			}
		}
	}
	
	/**
	 * Sends every request at once without waiting for the others. Each request gets its own
	 * callback that holds the member and array index.
	 */
	public void bindAllMembers(){
			for (int i = 0; i < members.length; i++) {
				if (members[i] == null)// 跳过未选择的成员
					continue;
				MemberInfo member = members[i];
				String userid = member.userId;
				String memberId = member.memberId;
				String sn = device.getSn();
				String index = "";
				// 血压设备需要传入绑定位置: members[i] 绑在按键 i + 1
				if (MeasureType.BLOOD_PRESSURE.equals(device.getDeviceType()))
					index = (i + 1) + "";
				// bdajId, cpid, gysid and the type code come from the member and the device. The
				// empty fourth argument is passed unchanged.
				String bdajId = member.bdajId;
				String cpid = device.getCpid();
				String gysid = device.getGysid();
				String type = device.getDeviceType().getCode();
				bindTask = new SaveRecordRequest(userid, memberId,bdajId,
						"", sn, index, cpid, gysid,type,
						new BindCallback(member,i));
				bindTask.execute();
			}
	}

	class BindCallback implements BackgroundTask.TaskCallback<BaseResult>{

		MemberInfo member;
		int index;
		private LoadingDialog progressDialog;
		
		public BindCallback(MemberInfo member,int index){
			this.member = member;
			this.index = index;
		}
		
		@Override
		public void onStart() {
			// Each request shows its own dialog, and isValid closes it.
			progressDialog = 
					LoadingDialog
							.create(UserBondActivity.this)
							.setMessage("绑定中");
			progressDialog.show();
		}

		@Override
		public boolean isValid(BaseResult result) {
			progressDialog.dismiss();
			// A null result shows a network error, and a code other than 0 shows the server
			// message. In both cases onSuccess is skipped.
			if(result == null){
				ToastUtils.showNetworkError(UserBondActivity.this);
				return false;
			}else if(result.code != 0){
				ToastUtils.showToastOrDefault(UserBondActivity.this, result.message);
				return false;
			}
			return true;
		}

		@Override
		public void onSuccess(BaseResult result) {
			// With two members picked, the first success makes boundCount 1 of 2 and does nothing
			// more. The second makes it 2, which shows the toast and opens DeviceListActivity. If
			// a bind fails, the count never reaches the total.
			boundCount++;
			
			boolean allUserBounded;
			int requiredCount = 0;
			for (int i = 0; i < members.length; i++) {
				if(members[i] != null)
					requiredCount++;
			}
			allUserBounded = requiredCount == boundCount;
			if(allUserBounded){
				ToastUtil.showLong(UserBondActivity.this, "绑定成功");
				Intent intent=new Intent(UserBondActivity.this,DeviceListActivity.class);
				UserBondActivity.this.startActivity(intent);
			}
		}
		
		
		
	}
	
	void logDebug(String msg){
		// Prefixes the message with the simple class name.
		DebugLog.logDebug(getClass().getSimpleName()+":"+msg);
	}
}

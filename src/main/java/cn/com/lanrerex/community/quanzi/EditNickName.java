/*
 * Screen for changing the signed-in user's nickname. onCreate finds the views, creates a
 * ModifyUserInfoService and attaches SaveNickNameClickListener, in that order. saveNickName sends
 * the update, and NickNameEditListener, which is given the new nickname, receives the result.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.user.service.ModifyUserInfoRequest;
import cn.com.lanrerex.community.user.service.ModifyUserInfoService;
import cn.com.lanrerex.community.util.UserSession;

/**
 * <dl>
 * <dt></dt>
 * <dd>Description:修改昵称</dd>
 * </dl>
 */
public class EditNickName extends BaseActivity {
	private Button saveButton;
	EditText nickNameInput;
	private ModifyUserInfoService service;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.sjhy_edti_nickname);

		this.initViews();
		this.initService();
		this.bindListeners();

	}

	public void initViews() {
		TextView title = (TextView) this.findViewById(R.id.tv_head);
		title.setText("我的昵称");
		nickNameInput = (EditText) this.findViewById(R.id.etNickName);
		saveButton = (Button) this.findViewById(R.id.btnSave);
	}

	public void initService() {
		service = new ModifyUserInfoService(context);
	}

	public void bindListeners() {
		saveButton.setOnClickListener(new SaveNickNameClickListener(this));
	}

	/**
	 * Builds its own service rather than using the field. The user id comes from UserSession, the
	 * other profile fields are empty strings and no bitmaps are attached, so the nickname is the
	 * only value the request carries.
	 */
	protected void saveNickName(final String nickName) {
		ModifyUserInfoService service = new ModifyUserInfoService(context);
		ModifyUserInfoRequest request = new ModifyUserInfoRequest(Integer.valueOf(UserSession.getUserId()),
				"", "", "", nickName, "");
		request.setImageFlag("uploadFile");
		request.setBitmaps(null);
		service.setRequest(request);
		service.request(new NickNameEditListener(this, nickName));
	}
}

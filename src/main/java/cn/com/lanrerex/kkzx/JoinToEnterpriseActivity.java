/*
 * Lets a logged-in member type a company code and join that company. onCreate binds the views,
 * then loadData starts two background tasks, and the listeners are attached last; showCompanyInfo
 * checks the typed code against companyMap and enables the join button only on a match.
 */
package cn.com.lanrerex.kkzx;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.util.ToastUtil;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;

import com.lanrerex.kkol.R;

import java.util.HashMap;

/**
 * 加入企业
 */
public class JoinToEnterpriseActivity extends BaseActivity
{

	private Button joinButton;
	private Button backButton;
	EditText codeEdit;
	private TextView modeView;
	private TextView infoView;

	HashMap<String, String> companyMap = new HashMap<String, String>();
	int joinStatus;
	RelativeLayout joinedLayout;
	TextView companyNumView;
	TextView companyNameView;
	/**
	 * Evaluated when the instance is constructed, before onCreate runs, so it reflects the member
	 * at that moment.
	 */
	ConsultantLoginResult user = app.getCurrentMember();

	String previousCode;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_join_to_enterprise);
		initViews();
		loadData();
		bindListeners();
	}

	private void initViews()
	{
		setHeadTitle("加入企业");
		codeEdit = (EditText) findViewById(R.id.et_qybh);
		joinButton = (Button) findViewById(R.id.bt_join);
		backButton = (Button) findViewById(R.id.bt_back);
		companyNameView = (TextView) findViewById(R.id.tv_company_name);
		companyNumView = (TextView) findViewById(R.id.tv_company_num);
		modeView = (TextView) findViewById(R.id.tv_show_mold);
		infoView = (TextView) findViewById(R.id.tv_show_information);
		joinedLayout = (RelativeLayout) findViewById(R.id.ll_joined_company);

	}

	public void loadData()
	{
		// Without a member only a toast is shown and neither background task starts.
		if (user == null)
		{
			ToastUtil.showCenter(activity, "请登录账号");
			return;
		}
		new JoinEnterpriseInfoTask(this).start();
		new EnterpriseListLoadTask(this).start();
	}

	private void bindListeners()
	{
		joinButton.setOnClickListener(new JoinEnterpriseClickListener(this));
		backButton.setOnClickListener(new JoinEnterpriseCloseListener(this));
		codeEdit.addTextChangedListener(new JoinEnterpriseTextWatcher(this));
	}

	public void showCompanyInfo(String partString)
	{
		// Only an exact key match enables joining; an empty or null previousCode chooses the
		// "join" wording over "rejoin".
		if (companyMap.containsKey(partString))
		{
			infoView.setText(companyMap.get(partString));

			if (TextUtils.isEmpty(previousCode))
				modeView.setText("你将加入: ");
			else
				modeView.setText("你将重新加入: ");

			joinButton.setEnabled(true);
		}
		else
		{
			// Any unknown code clears the mode text and disables the button.
			modeView.setText("");
			infoView.setText("你输入的企业编号不存在");
			joinButton.setEnabled(false);
		}
	}

}

/*
 * Login screen whose root InputMethodRelativeLayout reports keyboard changes back to this
 * activity. While the keyboard is up, it hides the register and forgot-password row and swaps the
 * vertical logo block for the horizontal one. The login button opens JdscActivity with request
 * code 1.
 */
package cn.com.lanrerex.community.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.main.JdscActivity;

//用户登录系统
public class LoginActivity extends Activity implements InputMethodRelativeLayout.OnSizeChangedListener{
	
	//输入法相关操作
	private InputMethodRelativeLayout rootLayout;
	private LinearLayout regAndForgetLayout; //注册与忘记密码
	private LinearLayout logoLayoutV;
	private LinearLayout logoLayoutH;
	
	Button loginButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		setContentView(R.layout.sjhy_activity_login);
		
		//输入法相关操作
		rootLayout = (InputMethodRelativeLayout) this.findViewById(R.id.loginpage);
		// Registering this activity is what makes the layout call onKeyboardToggled. The root view
		// must be an InputMethodRelativeLayout, or the cast above fails.
		rootLayout.setOnSizeChangedListenner(this);
		
		logoLayoutV = (LinearLayout)this.findViewById(R.id.login_logo_layout_v);
		logoLayoutH = (LinearLayout)this.findViewById(R.id.login_logo_layout_h);
		regAndForgetLayout = (LinearLayout)this.findViewById(R.id.reg_and_forget_password_layout);
		
		loginButton = (Button) findViewById(R.id.login_btn);
		loginButton.setOnClickListener(new LoginButtonClickListener());
	}

	
	//输入法相关操作
 	@Override
	public void onKeyboardToggled(boolean show, int oldh, int h) {

		if (show) {
			// Padding is in pixels, so the negative top value of 10 pulls the content up slightly
			// while the keyboard takes space.
			rootLayout.setPadding(0, -10, 0, 0);
			regAndForgetLayout.setVisibility(View.GONE);	
			logoLayoutV.setVisibility(View.GONE);
			logoLayoutH.setVisibility(View.VISIBLE);
		} else {
			// Undoes each change made in the shown branch, restoring the keyboard-hidden layout.
			rootLayout.setPadding(0, 0, 0, 0);
			regAndForgetLayout.setVisibility(View.VISIBLE);	
			logoLayoutV.setVisibility(View.VISIBLE);
			logoLayoutH.setVisibility(View.GONE);
		}
	}

	//登录按钮
	private class LoginButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Nothing is read from the screen here; the tap opens JdscActivity without extras.
			Intent intent = new Intent(LoginActivity.this,JdscActivity.class);
		    startActivityForResult(intent, 1);		
			
		}
	}
}

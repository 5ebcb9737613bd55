/*
 * Gives screens a common base: a portrait, title-less window with a slide-in transition, JPush
 * resume and pause reporting, and helpers that reach the header views by id. onCreate restores
 * app-wide state through AppFacade, and onSaveInstanceState saves it. The header helpers look up
 * views in whatever layout the subclass set, so they work only after setContentView. isDestroyed
 * is answered from a flag that onDestroy sets.
 */
package cn.com.lanrerex.community.base.activity;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.jpush.android.api.JPushInterface;

public class BaseActivity extends FragmentActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before the subclass calls setContentView, and it does because subclasses
		// call super.onCreate first; requesting a window feature after content has been added
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppFacade.restoreInstanceState(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.sjhy_push_in_right, R.anim.sjhy_push_out_left);
	}

	/**
	 * Set only in onDestroy, so isDestroyed reports false until that callback has run, on any API
	 * level.
	 */
	private  boolean destroyed;
	@Override
	public boolean isDestroyed() {
		return this.destroyed;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// JPush is reported here and in onPause, so subclasses get both calls without adding them.
		JPushInterface.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}
	public void setTitleRes(int textResId) {
		TextView title = (TextView)findViewById(R.id.tv_head);
		// The title view is optional: if the layout has no tv_head, this call does nothing.
		if(title != null)
			title.setText(textResId);
	}
	public void setTitleText(String text) {
		 TextView title = (TextView)findViewById(R.id.tv_head);
		 if(title != null)
			 title.setText(text);
	}
	public String getTitleText() {
		TextView title = (TextView)findViewById(R.id.tv_head);
		return (title != null)?title.getText().toString():"";
	}
	public void setTitleIcon(int drawablResId){
		TextView title = (TextView)findViewById(R.id.tv_head);
		Drawable d= getResources().getDrawable(drawablResId);
		// setCompoundDrawables draws nothing unless bounds are set, so they are set to the
		// drawable's minimum size, and the icon goes on the right.
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		if(title != null)
			title.setCompoundDrawables(null, null, d, null);
	}
    public final void setTitleClickListener(View.OnClickListener listener) {
    	 TextView title = (TextView)findViewById(R.id.tv_head);
			 if(title != null)
				 if(listener != null){
					 title.setClickable(true);
					 title.setOnClickListener(listener);
				 }else {
					 title.setClickable(false);
					 title.setOnClickListener(null);					 
				 }
    }
	public void setRightButtonText(int textResId) {
		// Unlike the title helpers, the right-button, margin and visibility helpers do not check
		// for a missing view, so the layout must contain it.
		Button rightbutton = (Button)findViewById(R.id.btn_right);
		rightbutton.setVisibility(View.VISIBLE);
		rightbutton.setText(textResId);
	}
    public void setRightButtonVisibility(int visibility) {
    	findViewById(R.id.btn_right).setVisibility(visibility);
    }
    public void setLeftButtonMargins(int left,int top,int right,int bottom) {
    	Button btn = (Button)findViewById(R.id.btn_left);
    	// The cast requires the button's parent to be a RelativeLayout; any other parent throws
    	// ClassCastException.
    	RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams)btn.getLayoutParams();
    	lp.setMargins(left, top, right, bottom);
    	btn.setLayoutParams(lp);
    }
    public void setRightButtonMargins(int left,int top,int right,int bottom) {
    	Button btn = (Button)findViewById(R.id.btn_right);
    	RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams)btn.getLayoutParams();
    	lp.setMargins(left, top, right, bottom);
    	btn.setLayoutParams(lp);
    }
	public void setRightButtonBackground(int backgeoundId) {
		Button rightbutton = (Button)findViewById(R.id.btn_right);
		if(rightbutton != null){
			rightbutton.setVisibility(View.VISIBLE);
			rightbutton.setBackgroundResource(backgeoundId);
		}
	}
	public void setRightButtonIcon(int drawablResId){
		Button btn = (Button)findViewById(R.id.btn_right);
		btn.setBackgroundColor(getResources().getColor(R.color.sjhy_transparentall));
		btn.setVisibility(View.VISIBLE);
		Drawable d = getResources().getDrawable(drawablResId);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		btn.setCompoundDrawables(null, null, d, null);
	}
	public void setBackButtonVisibility(int visibility) {
		findViewById(R.id.return_button).setVisibility(visibility);
	}
	public void onClickHeadLeft(View v){
		// By default the left header button closes the screen, while onClickHeadRight does nothing
		// until a subclass overrides it.
		finish();
	}
	public void onClickHeadRight(View v){
	}
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		AppFacade.saveInstanceState(outState);
	}

}

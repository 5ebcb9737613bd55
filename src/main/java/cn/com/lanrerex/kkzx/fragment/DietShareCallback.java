/*
 * Receives ShareTask's progress for a diet-record share. onShareStart opens a back-blocking
 * loading dialog with the share title text, and onShareFinish dismisses it. onShareSuccess passes
 * the share's title, image URL, content and url to DietMainActivity.share.
 */
package cn.com.lanrerex.kkzx.fragment;

import cn.com.lanrerex.kkzx.DietMainActivity;
import cn.com.lanrerex.patient.entity.PrescriptionShareResults;
import cn.com.lanrerex.patient.task.ShareTask;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

class DietShareCallback implements ShareTask.ShareListener {
	/**
	 * Set only in onShareStart, so onShareFinish must come after it.
	 */
	private BackBlockingDialog	loadingDialog;
	final DietShareClickListener	owner;

	DietShareCallback( DietShareClickListener ownerref ) {
		owner = ownerref;
	}

	@Override
	public void onShareStart() {
		loadingDialog = new BackBlockingDialog( owner.fragment.getActivity() , R.style.FullScreenDialog , R.layout.dialog_httping );
		loadingDialog.show();
		loadingDialog.setTextById( R.id.simple_dialog_title , owner.fragment.getString( R.string.str_diet_report_shared_dialog_title_txt ) );
	}

	@Override
	public void onShareFinish() {
		loadingDialog.dismiss();
	}

	/**
	 * The cast requires the report fragment to be hosted by DietMainActivity.
	 */
	@Override
	public void onShareSuccess( PrescriptionShareResults share ) {
		( (DietMainActivity) owner.fragment.getActivity() ).share( share.title , share.imageUrl , share.content , share.url );
	}
}

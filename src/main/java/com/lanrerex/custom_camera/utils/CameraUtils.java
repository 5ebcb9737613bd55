package com.lanrerex.custom_camera.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

public class CameraUtils {

	/**
	 * Shows the dialog fragment over the activity, tagged with its class name.
	 */
	public static void showFragment(FragmentActivity activity, DialogFragment fragment) {
		fragment.show(activity.getSupportFragmentManager(), fragment.getClass().getSimpleName());
	}
}

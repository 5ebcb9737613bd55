/*
 * Abstract base for the report's tab fragments. It keeps the tab index passed in the arguments
 * under POSITION_KEY, casts the host to GeneMainActivity for subclasses, and makes each subclass
 * fill its own views in bindData.
 */
package cn.com.lanrerex.gene;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseTabFragment extends Fragment {
	public static final String POSITION_KEY = "position";
	int position = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the current value, 0 by default, when the arguments lack the key.
		position = getArguments().getInt(BaseTabFragment.POSITION_KEY, position);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public GeneMainActivity getMainActivity() {
		// Throws ClassCastException if the fragment is hosted by any other activity type.
		return (GeneMainActivity) getActivity();
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public abstract void bindData();
}

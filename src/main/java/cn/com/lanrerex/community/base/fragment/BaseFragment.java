/*
 * Empty support-library fragment base for the app's fragments to extend.
 */
package cn.com.lanrerex.community.base.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}

package cn.com.lanrerex.patient.fragment;

import cn.com.lanrerex.patient.base.BaseFragment;

/**
 * 不参与表格录入回调的普通片段（FormsInputFragmentActivity 对它不做 OnFormsInputListener 转换）。
 */
public class CommonFragment extends BaseFragment {
}

/*
 * Offers a fixed list of six sort options, built in onCreate and shown through SortOptionAdapter,
 * with clicks handled by SortItemClickListener. No network request is made.
 */
package cn.com.lanrerex.patient.ui;

import android.os.Bundle;
import android.widget.ListView;

import cn.com.lanrerex.patient.adapter.SortOptionAdapter;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.entity.SortItem;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class SelectSortActivity extends BaseActivity {
	private ListView mListView;
	ArrayList<SortItem> mSortItems;
	private SortOptionAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_select_paixu);
		setHeadTitle(R.string.select_paixu);

		mListView = (ListView) findViewById(R.id.listView1);
		mSortItems = new ArrayList<SortItem>();
		// Each SortItem takes an int, a label and a code string. The two "价格" entries differ only
		// in the int (1 versus 0) and the code ("30" versus "31").
		mSortItems.add(new SortItem(0, "默认排序", "0"));
		mSortItems.add(new SortItem(0, "评分", "11"));
		mSortItems.add(new SortItem(0, "通话", "21"));
		mSortItems.add(new SortItem(1, "价格", "30"));
		mSortItems.add(new SortItem(0, "价格", "31"));
		mSortItems.add(new SortItem(0, "职称", "41"));

		mAdapter = new SortOptionAdapter(this, mSortItems);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new SortItemClickListener(this));
	}
}

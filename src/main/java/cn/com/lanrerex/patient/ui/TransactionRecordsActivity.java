/*
 * Lists the member's account transactions one page at a time. initViews wires the list, footer and
 * adapter, then starts the first RecordsLoadTask. Each task queries with the current pageNumber,
 * appends the rows to the adapter and advances pageNumber. When a page returns fewer than pageSize
 * rows, the footer is removed, and the empty-state layout appears if nothing was loaded at all.
 * The paging fields are shared with the task and read on its background thread.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.TransactionRecordsAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.GetAccountRecordResult;

import com.lanrerex.kkol.R;

public class TransactionRecordsActivity extends BaseActivity{
    private ListView listView;
    private TransactionRecordsAdapter adapter;
    private View footerView;
    private View loadingView;
    private LinearLayout emptyLayout;
    private TextView emptyText;

    /**
     * 1-based page index; it advances only after a successful response.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Record type and date bounds are fixed for the screen's lifetime and sent as strings.
     */
    private int recordType = 0;
    private String startDate = "2012-01-01";
    private String endDate = "2112-12-12";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_transaction_record);
        initViews();
	}


    private void initViews() {
        listView = (ListView) findViewById(R.id.listView1);
        loadingView = findViewById(R.id.lv_httping);
        emptyLayout = (LinearLayout) findViewById(R.id.cartoon);
        emptyText = (TextView) findViewById(R.id.tishi_xinxi);

        setHeadTitle(R.string.buy_history);

        // The adapter starts with no data; pages are appended later through addRecords.
        adapter = new TransactionRecordsAdapter(this,null);
        // The footer is added before setAdapter, which older Android versions require for footers
        // to appear.
        initFooter();
        listView.setAdapter(adapter);
        loadRecords();
    }

    /**
     * Hidden when created and shown after the first response, so it cannot be pressed while the
     * first page loads.
     */
    Button nextPageButton;
    private void initFooter() {
        footerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.listview_footer, null);

        nextPageButton = (Button) footerView.findViewById(R.id.next_page);
        nextPageButton.setOnClickListener(new ReloadClickListener(this));

        // The false flag makes the footer row unselectable, so only its button reacts.
        listView.addFooterView(footerView, null, false);
        nextPageButton.setVisibility(View.GONE);
    }

    final void loadRecords(){
        new RecordsLoadTask().execute();
    }

    /**
     * 请求交易记录
     */
    private class RecordsLoadTask extends AsyncTask<String, Integer, GetAccountRecordResult> {

        @Override
        protected GetAccountRecordResult doInBackground(String... params) {
            return queryRecords(params);
        }

        @Override
        protected void onPostExecute(GetAccountRecordResult result) {
            showRecords(result);
        }

        protected GetAccountRecordResult queryRecords(String... params) {
            return ApiClient.getInstance().getAccountRecords(UserSession.getPatientInfo().memberId,startDate,endDate,pageNumber+"",pageSize+"",recordType+"");
        }

        protected void showRecords(GetAccountRecordResult result) {
            // The button is reset on every response, failures included, so the user can try again.
            nextPageButton.setVisibility(View.VISIBLE);
            nextPageButton.setClickable(true);
            nextPageButton.setText(R.string.more);

            loadingView.setVisibility(View.GONE);

            if (result == null) {
                ToastUtil.showNetworkError(
                        TransactionRecordsActivity.this);
            } else if (result.status.status != 0) {
                ToastUtil.showMessageOrDefault(
                        TransactionRecordsActivity.this, result.status.message);
            } else {
                adapter.addRecords(result.list);
                pageNumber++;
                // With pageSize 10, a page of 4 rows means there are no more pages. If all loaded
                // rows total 0, the empty-state text is shown.
                if (result.list.size() < pageSize){
                    // The footer-count check stops a second removal. Because the empty-state check
                    // is nested inside it, it runs only the first time the last page arrives.
                    if(listView.getFooterViewsCount()>0){
                        listView.removeFooterView(footerView);
                        if(adapter.getCount()==0){
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText("您暂时还没有交易记录");
                        }else{
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

    }
}

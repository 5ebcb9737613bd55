/*
 * Shows a table of commonly used search keywords; tapping one starts a search through
 * CommonKeywordClickListener. Once the activity exists, it draws any keyword list cached in
 * AdCache, then starts LoadCommonKeywordsTask. On success with a nonempty list, that task caches
 * the list and redraws the table. fillCommonKeywords drops unusable names, inflates a title row
 * plus item rows, and fills the keyword slots with names and the shared click listener.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.PrescriptionKeywordResults;
import cn.com.lanrerex.patient.reflect.YYCF_CXGJZ;

import com.lanrerex.kkol.R;

import java.util.List;

public class DietSearchFragment extends Fragment implements View.OnClickListener {

	/**
	 * Application context, also used by CommonKeywordClickListener to build its intent.
	 */
	Context context;
	private AdCache cacheManager;

	private LinearLayout commonLayout;

	private View rootView;
	private InputMethodManager inputMethodManager;

	private PrescriptionKeywordResults commonKeywords;

	/**
	 * One listener serves every keyword TextView; it reads the tapped view's text, so the slots
	 * need no state of their own.
	 */
	private View.OnClickListener keywordClickListener = new CommonKeywordClickListener( this );

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		context = this.getActivity().getApplicationContext();

		cacheManager = AdCache.getInstance( context );
	}

	@Override
	public View onCreateView( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {

		rootView = inflater.inflate( R.layout.layout_fragment_diet_search , container , false );

		bindViews();

		return rootView;
	}

	@Override
	public void onActivityCreated( Bundle savedInstanceState ) {
		super.onActivityCreated( savedInstanceState );

		// The cached list is drawn before the network task, so the table appears without waiting;
		// the task redraws it on success.
		commonKeywords = (PrescriptionKeywordResults) cacheManager.get( "" );
		if ( commonKeywords != null && commonKeywords.keywordList != null ) {
			// 展现缓存常用关键字
			fillCommonKeywords( commonLayout , commonKeywords.keywordList );
		}
		// Started here, after onCreateView, because the task's field initializer calls getView()
		// and needs the view to exist.
		new LoadCommonKeywordsTask().execute();
	}

	private void bindViews() {
		inputMethodManager = (InputMethodManager) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );
		commonLayout = (LinearLayout) rootView.findViewById( R.id.diet_search_common_layout );
	}

	@Override
	public void onClick( View v ) {}

	/**
	 * Rows are filled in order: row 0 has two keyword slots and every later row has four. A slot
	 * whose index equals the list size shows the highlighted "more" text instead of a keyword.
	 */
	private void fillCommonKeywords( LinearLayout layout , List<YYCF_CXGJZ> keywordList ) {
		int size = 0;
		if ( layout == null ) {
			return;
		} else {
			if ( layout != null ) {
				// Old rows are cleared first, so a null or empty list leaves the layout empty.
				layout.removeAllViews();
			}
			if ( keywordList == null || keywordList.size() == 0 ) {
				return;
			}
			DebugLog.printLong( "+++++常用关键字查询+++++" );
			// Drops entries whose GJZMC is null, empty or contains "null", and changes the passed
			// list in place. Stepping i back after a removal keeps the next item from being
			// skipped; with [A, null, B], index 1 is removed, i returns to 0, and the next pass
			// checks B.
			for ( int i = 0 ; i < keywordList.size() ; i++ ) {
				if ( keywordList.get( i ).GJZMC == null || keywordList.get( i ).GJZMC.equals( "" ) || keywordList.get( i ).GJZMC.contains( "null" ) ) {
					keywordList.remove( i );
					i--;
					continue;
				}
				DebugLog.printLong( "" + keywordList.get( i ).GJZBH + "" + keywordList.get( i ).GJZMC );
			}
			layout.setVisibility( View.VISIBLE );

			// The table holds 2 + 4 × (rows − 1) slots, so rows is the ceiling of (size + 2) / 4.
			// For size 7 this gives 9 / 4 rounded up, which is 3 rows with 10 slots; for size 6 it
			// gives exactly 2 rows with 6 slots.
			size = keywordList.size();

			// 计算需要的表格行数
			int row = ( ( size + 2 ) % 4 ) == 0 ? ( ( size + 2 ) / 4 ) : ( ( size + 2 ) / 4 + 1 );

			for ( int ind = 0 ; ind < row ; ++ind ) {
				// Child 0 comes from the title layout and every later child from the item layout;
				// the filling below relies on that order.
				if ( ind == 0 ) {// 第一行 插入常用关键字
					layout.addView( LayoutInflater.from( context ).inflate( R.layout.layout_diet_search_table_title , null ) );
				} else {
					layout.addView( LayoutInflater.from( context ).inflate( R.layout.layout_diet_search_table_item , null ) );
				}
			}

			// FILL IN EVERY CHILD
			int childs = layout.getChildCount();
			for ( int i = 0 ; i < childs ; ++i ) {
				if ( i >= size ) break;
				LinearLayout table = (LinearLayout) layout.getChildAt( i );
				View view = table.getChildAt( 0 );
				// Only rows whose first child is a TableRow are filled. Slots are its even-indexed
				// children 0, 2, 4 and 6; the odd children between them are left untouched.
				if ( view instanceof TableRow ) {

					// 隐藏最后一行的第二个子视图
					( (LinearLayout) layout.getChildAt( childs - 1 ) ).getChildAt( 1 ).setVisibility( View.GONE );
					int cols = ( (TableRow) view ).getChildCount();

					for ( int col = 0 ; col < cols ; ++col ) {
						View tv = ( (TableRow) view ).getChildAt( col );

						// In row 0, column 0 gets the common-keyword label, and columns 2 and 4
						// get keywords 0 and 1.
						if ( i == 0 ) {
							if ( col == 0 ) {
								// 第一行，第一列
								if ( tv instanceof TextView ) {
									( (TextView) tv ).setText( R.string.str_diet_search_common_txt );
								}
							} else if ( col == 2 ) {
								// 第一行，第二列
								if ( tv instanceof TextView && i <= row && i * 4 <= ( size + 2 ) ) {
									// 常用关键字--更多
									if ( i * 4 == size ) {
										( (TextView) tv ).setTextColor( context.getResources().getColor( R.color.color_26ADDF ) );
										( (TextView) tv ).setText( R.string.str_diet_function_select_more_txt );
									} else {
										( (TextView) tv ).setText( keywordList.get( 4 * i + 0 ).GJZMC.trim() );
										( (TextView) tv ).setOnClickListener( keywordClickListener );
									}
								}
							} else if ( col == 4 && tv instanceof TextView && i <= row && i * 4 + 1 <= ( size + 2 ) ) {
								// 第一行，第三列
								if ( i * 4 + 1 == size ) {
									( (TextView) tv ).setTextColor( context.getResources().getColor( R.color.color_26ADDF ) );
									( (TextView) tv ).setText( R.string.str_diet_function_select_more_txt );
								} else {
									( (TextView) tv ).setText( keywordList.get( 4 * i + 1 ).GJZMC.trim() );
									( (TextView) tv ).setOnClickListener( keywordClickListener );
								}
							}
						} else if ( col == 0 ) {
							// In row i after the first, slot col/2 shows keyword 4i − 2 + col/2,
							// so row 1 shows keywords 2–5. With size 7, row 2 shows keyword 6,
							// then "more" at column 2, and leaves columns 4 and 6 untouched.
							if ( tv instanceof TextView && i <= row && i * 4 <= ( size + 2 ) ) {
								// 常用关键字--更多
								if ( i * 4 - 2 == size ) {
									( (TextView) tv ).setTextColor( context.getResources().getColor( R.color.color_26ADDF ) );
									( (TextView) tv ).setText( R.string.str_diet_function_select_more_txt );
								} else {
									( (TextView) tv ).setText( keywordList.get( 4 * i - 2 ).GJZMC.trim() );
									( (TextView) tv ).setOnClickListener( keywordClickListener );
								}
							}
						} else if ( col == 2 ) {
							if ( tv instanceof TextView && i <= row && i * 4 + 1 <= ( size + 2 ) ) {
								// 常用关键字--更多
								if ( i * 4 - 1 == size ) {
									( (TextView) tv ).setTextColor( context.getResources().getColor( R.color.color_26ADDF ) );
									( (TextView) tv ).setText( R.string.str_diet_function_select_more_txt );
								} else {
									( (TextView) tv ).setText( keywordList.get( 4 * i - 1 ).GJZMC.trim() );
									( (TextView) tv ).setOnClickListener( keywordClickListener );
								}
							}
						} else if ( col == 4 ) {
							if ( tv instanceof TextView && i <= row && i * 4 + 2 <= ( size + 2 ) ) {
								// 常用关键字--更多
								if ( i * 4 == size ) {
									( (TextView) tv ).setTextColor( context.getResources().getColor( R.color.color_26ADDF ) );
									( (TextView) tv ).setText( R.string.str_diet_function_select_more_txt );
								} else {
									( (TextView) tv ).setText( keywordList.get( 4 * i + 0 ).GJZMC.trim() );
									( (TextView) tv ).setOnClickListener( keywordClickListener );
								}
							}
						} else if ( col == 6 ) {
							if ( tv instanceof TextView && i <= row && i * 4 + 3 <= ( size + 2 ) ) {
								// 常用关键字--更多
								if ( i * 4 + 1 == size ) {
									( (TextView) tv ).setTextColor( context.getResources().getColor( R.color.color_26ADDF ) );
									( (TextView) tv ).setText( R.string.str_diet_function_select_more_txt );
								} else {
									( (TextView) tv ).setText( keywordList.get( 4 * i + 1 ).GJZMC.trim() );
									( (TextView) tv ).setOnClickListener( keywordClickListener );
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 异步查询常用关键字
	 */
	private class LoadCommonKeywordsTask extends AsyncTask<Void , Void , PrescriptionKeywordResults> {

		/**
		 * Looked up through getView() when the task is built, so the fragment's view must already
		 * exist; the constructor keeps it hidden.
		 */
		private View	loadingView	= getView().findViewById( R.id.lv_httping );

		public LoadCommonKeywordsTask() {
			loadingView.setVisibility( View.GONE );
		}

		@Override
		protected PrescriptionKeywordResults doInBackground( Void... params ) {
			return loadCommonKeywords( params );
		}

		protected PrescriptionKeywordResults loadCommonKeywords( Void... params ) {
			// Runs on the background thread; a null return is reported as a network error.
			return ApiClient.getInstance().queryCommonKeywords();
		}

		@Override
		protected void onPostExecute( PrescriptionKeywordResults results ) {
			showCommonKeywords( results );
		}

		/**
		 * Runs on the UI thread. A null result shows a network error, and a nonzero status.code
		 * shows status.message. An empty or null list shows a toast and swaps in an empty results
		 * object, leaving the table and cache as they were. Otherwise the list is cached and the
		 * table redrawn.
		 */
		protected void showCommonKeywords( PrescriptionKeywordResults results ) {
			super.onPostExecute( results );
			loadingView.setVisibility( View.GONE );
			if ( results == null ) {
				ToastUtil.showNetworkError( DietSearchFragment.this.getActivity() );
			} else if ( results.status.code != 0 ) {
				ToastUtil.showMessageOrDefault( DietSearchFragment.this.getActivity() , results.status.message );
			} else if ( results.keywordList == null || results.keywordList.size() == 0 ) {
				ToastUtil.showToast( DietSearchFragment.this.getActivity() , "" );
				commonKeywords = new PrescriptionKeywordResults();
			} else {
				commonKeywords = results;
				// 缓存常用关键字列表
				cacheManager.put( "" , commonKeywords );
				fillCommonKeywords( commonLayout , commonKeywords.keywordList );
			}
		}
	}

}

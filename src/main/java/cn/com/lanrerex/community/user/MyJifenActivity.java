/*
 * Shows the signed-in user's score. onCreate finds the total-score text and two row containers,
 * creates MyScoreService, takes the user id from UserSession, and requests that user's score with
 * a listener holding this activity. refreshView reads the package-visible scoreInfo, copies its
 * score records and score rules into local lists, and inflates one sjhy_score_item row per entry
 * into the matching LinearLayout. Score records and rules share that row layout, so the three
 * columns mean different things for each.
 */
package cn.com.lanrerex.community.user;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.MyScoreBean;
import cn.com.lanrerex.community.base.bean.ScoreBean;
import cn.com.lanrerex.community.base.bean.ScoreRulesBean;
import cn.com.lanrerex.community.user.service.MyScoreRequest;
import cn.com.lanrerex.community.user.service.MyScoreService;
import cn.com.lanrerex.community.util.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分
 */
public class MyJifenActivity extends BaseActivity
{
	private Context context;

	//当前用户的id
	private int userId;

	//积分记录
	private List<ScoreBean> scores = new ArrayList<ScoreBean>();

	//积分的规则
	private List<ScoreRulesBean> rules = new ArrayList<ScoreRulesBean>();
	
	//获得总的积分
	private String totalScoreText;

	private MyScoreService service;

	//获取到我的积分数据的集合体
	MyScoreBean scoreInfo;
	
	//加载积分条目布局
	private LayoutInflater inflater;
	
	//网格视图
	private GridView gridView;
	
	//用户所拥有的积分列表
	private LinearLayout scoresLayout;

	//积分的规则
	private LinearLayout rulesLayout;

	//目前的积分
	private TextView totalScoreView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_my_jifen);
		context = this;
		initViews();
		initData();
		// requestScore must follow initData, which sets userId and the service.
		requestScore();
	}
	
	/**
	 * 获取积分信息
	 */
	private void requestScore()
	{
		
		MyScoreRequest request = new MyScoreRequest(userId);
		service.setRequest(request);
		service.request(new MyJifenNetListener(this));
	}

	/**
	 * 刷新视图
	 */
	protected void refreshView()
	{		
		if(scoreInfo != null)
		{
			// Appending an empty string converts the total to its String form for the TextView.
			totalScoreText = scoreInfo.getTotalScore() + "";
			List<ScoreBean> scoreList = scoreInfo.getScores();
			List<ScoreRulesBean> ruleList = scoreInfo.getIntegrals();
			// An empty list skips both the copy and the inflation, so the rows already in that
			// layout stay as they are.
			if(scoreList.size() > 0)
			{
				scores.clear();
				scores.addAll(scoreList);
				// Rows are appended with addView; nothing here removes rows added by an earlier
				// call.
				addScoreItems(scoresLayout, scores);
			}
			if(ruleList.size() > 0)
			{
				rules.clear();
				rules.addAll(ruleList);
				addRuleItems(rulesLayout, rules);
			}
			totalScoreView.setText(totalScoreText);
		}
	}
	
	/**
	 * 添加积分记录条目
	 * @param layout
	 * @param list
	 */
	private void addScoreItems(LinearLayout layout,List<ScoreBean> list)
	{
		for (int i = 0; i < list.size(); i++)
		{
			// Inflating with a null parent means the layout_ attributes on the row's root are not
			// applied from the container.
			View view = inflater.inflate(R.layout.sjhy_score_item, null);
			TextView project = (TextView) view.findViewById(R.id.tvAddProject);
			TextView time = (TextView) view.findViewById(R.id.tvAddTime);
			TextView score = (TextView) view.findViewById(R.id.tvAddFen);
			ScoreBean scoreBean = list.get(i);
			// The columns are filled with the rule name, the date, then the points earned.
			String name = scoreBean.getIntegralrule();
			String grade = scoreBean.getScore() + "";
			String date = scoreBean.getDate();
			project.setText(name);
			time.setText(date);
			score.setText(grade);
			layout.addView(view);
		}
	}

	/**
	 * 添加积分规则条目
	 * @param layout
	 * @param list
	 */
	private void addRuleItems(LinearLayout layout,List<ScoreRulesBean> list)
	{
		for (int i = 0; i < list.size(); i++)
		{
			View view = inflater.inflate(R.layout.sjhy_score_item, null);
			TextView project = (TextView) view.findViewById(R.id.tvAddProject);
			TextView time = (TextView) view.findViewById(R.id.tvAddTime);
			TextView score = (TextView) view.findViewById(R.id.tvAddFen);
			ScoreRulesBean ruleBean = list.get(i);
			String name = ruleBean.getIntegralrule();
			// Rule rows reuse the score row layout: the time column shows the rule's score and the
			// score column shows its count.
			String scoretext = new StringBuilder(String.valueOf(ruleBean.getScore())).toString();
			String scorenum = new StringBuilder(String.valueOf(ruleBean.getCount())).toString();
			project.setText(name);
			time.setText(scoretext);
			score.setText(scorenum);
			layout.addView(view);
		}
	}
	
	/**
	 * 初始化view
	 */
	private void initViews()
	{
		gridView = (GridView) findViewById(R.id.gvGrade);

		totalScoreView = (TextView) findViewById(R.id.tvCurrentJifen);

		scoresLayout = (LinearLayout) findViewById(R.id.llJifen);
		rulesLayout = (LinearLayout) findViewById(R.id.llJifenRules);
		
		setTitleText("\u6211\u7684\u79ef\u5206");
	}

	/**
	 * 初始化参数
	 */
	private void initData()
	{
		service = new MyScoreService(context);
		userId = Integer.valueOf(UserSession.getUserId());
		inflater = LayoutInflater.from(context);
	}
}

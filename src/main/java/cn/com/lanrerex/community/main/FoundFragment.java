/*
 * Builds the discovery screen: it inflates the layout and attaches a dedicated click listener to
 * each of its six rows, constructing every listener with this fragment. The host activity is
 * captured as context before the views are wired.
 */
package cn.com.lanrerex.community.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.fragment.BaseFragment;

import java.util.List;
import java.util.Map;

public class FoundFragment extends BaseFragment {

	Context context;

	RelativeLayout nearbyLayout;
	RelativeLayout kangkangLayout;
	RelativeLayout douzaikanLayout;
	RelativeLayout onlineLayout;
	RelativeLayout followLayout;
	RelativeLayout recordLayout;

	SimpleAdapter itemAdapter;
	SimpleAdapter iconAdapter;

	List<Map<String, ?>> itemData;

	private int[] iconIds = { R.drawable.sjhy_photo_default_large

	};
	/**
	 * titles, subtitles and descriptions each hold five entries matched by index; the second to
	 * fourth subtitles are empty strings.
	 */
	private String[] titles = { "附近新鲜事", "康康在线达人", "微日志", "康康都在看", "同城在线" };
	private String[] subtitles = { "附近:5200", "", "", "", "目前在线:85652" };
	private String[] descriptions = { "了解附近人发生事情和心情", "关注达人", "记录每天生活点滴", "看看大家都在看什么",
			"看看大家都在看什么" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		context = getActivity();

		// With a null parent, the root view's layout attributes from the XML are not turned into
		// layout parameters during inflation.
		View v = inflater.inflate(R.layout.sjhy_activity_fa_xian, null);

		nearbyLayout = (RelativeLayout) v
				.findViewById(R.id.fujinxinxianshi_relative);
		// Each listener receives the fragment rather than the view, so the click handling lives in
		// the listener classes.
		nearbyLayout.setOnClickListener(new NearbyClickListener(this));

		kangkangLayout = (RelativeLayout) v
				.findViewById(R.id.kangkangdaren_relative);
		kangkangLayout.setOnClickListener(new ExpertClickListener(this));

		douzaikanLayout = (RelativeLayout) v
				.findViewById(R.id.kangkangdouzaikan_relative);
		douzaikanLayout.setOnClickListener(new WatchClickListener(this));

		onlineLayout = (RelativeLayout) v
				.findViewById(R.id.tongchengzaixian_relative);
		onlineLayout.setOnClickListener(new OnlineClickListener(this));

		followLayout = (RelativeLayout) v
				.findViewById(R.id.wodeguanzhu_relative);
		followLayout.setOnClickListener(new FollowClickListener(this));

		recordLayout = (RelativeLayout) v.findViewById(R.id.weirizhi_relative);
		recordLayout.setOnClickListener(new DiaryClickListener(this));

		return v;
	}

}

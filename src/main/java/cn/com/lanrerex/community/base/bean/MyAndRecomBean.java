/*
 * Pairs two lists of RecommonCircleBean, myCricles and recCricles, in one serializable object. The
 * setters store the given list references, so later changes to those lists show through the
 * getters.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的和推荐圈子bean
 */
public class MyAndRecomBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<RecommonCircleBean> myCricles;
	private List<RecommonCircleBean> recCricles;
	
	public List<RecommonCircleBean> getMyCricles() {
		return myCricles;
	}
	public void setMyCricles(List<RecommonCircleBean> myCricles) {
		this.myCricles = myCricles;
	}
	public List<RecommonCircleBean> getRecCricles() {
		return recCricles;
	}
	public void setRecCricles(List<RecommonCircleBean> recCricles) {
		this.recCricles = recCricles;
	}
	
}

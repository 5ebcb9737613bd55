/*
 * Groups one PhoneConsultListModel with a list of CommentListModel entries; unlike the other
 * models here it is not Serializable.
 */
package cn.com.lanrerex.kkzx.yszx.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * ClassName: DoctorInfoModel
 * @Description: 查询从服务器端获取的医生信息的 实体类
 *
 */
public class DoctorInfoModel {
	PhoneConsultListModel doctorInfo ;
	List<CommentListModel> commentModel ; 
	
	/**
	 * Starts both fields as non-null empty objects, so getters return usable values unless a
	 * setter later stores null.
	 */
	public DoctorInfoModel(){
		doctorInfo = new PhoneConsultListModel() ;
		commentModel = new ArrayList<CommentListModel>() ;
	}

	
	
	
	public List<CommentListModel> getCommentModel() {
		return commentModel;
	}




	public void setCommentModel(List<CommentListModel> commentModel) {
		this.commentModel = commentModel;
	}




	public PhoneConsultListModel getDoctorInfo() {
		return doctorInfo;
	}


	public void setDoctorInfo(PhoneConsultListModel doctorInfo) {
		this.doctorInfo = doctorInfo;
	}

	

}

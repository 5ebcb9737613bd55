/*
 * Handles the doctor detail popup's actions. Favorite opens the doctor detail helper with the
 * current follow state. Share builds a message from department and doctor name. Comment opens the
 * comment screen for a logged-in user.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.model.CommentNewModel;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ReflectHelper;
import cn.com.lanrerex.kkzx.yszx.widgets.DoctorRightPopupWindow;

class DoctorInfoShareListener implements DoctorRightPopupWindow.PopupActionListener {

    final DoctorInfoNewActivity activity;

    DoctorInfoShareListener(final DoctorInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFavoriteClick(View view) {
        // Any IsGZ value other than "0", such as "2", is passed on as "1".
        String isFav = activity.detailModel.getIsGZ().equals("0") ? "0" : "1";
        ConsultHelper.showDoctorDetail(activity, view, activity.detailModel.getYSBH(), isFav, activity.detailModel);
    }

    @Override
    public void onShareClick() {
        // The shared text is the department name followed directly by the doctor's name and a
        // fixed recommendation. The title, image and link arguments are constants.
        activity.shareContent(
                "应用分享",
                "http://c.hiphotos.baidu.com/baike/c0%3Dbaike180%2C5%2C5%2C180%2C60%3Bt%3Dgif/sign=89fbb18358afa40f28cbc68fca0d682a/63d0f703918fa0ecf2f162bc249759ee3d6ddb49.jpg",
                activity.detailModel.getKSMC() + activity.detailModel.getXM() + "医生在这个软件中提供电话咨询，水平高，医德好，随时咨询，还可以看体检报告，你也试一下吧。", "http://t.cn/z8Zhq16");
    }

    @Override
    public void onCommentClick() {
        // Unlike DoctorInfoCommentClickListener, this checks login through ReflectHelper and
        // starts the screen without a request code, so no onActivityResult follows.
        if (!ReflectHelper.isUserNotLogin(activity.hostActivity)) {
            Intent intent = new Intent(activity.context, CommentActivity.class);
            CommentNewModel model = new CommentNewModel();
            model.setYSBH(TextUtils.isEmpty(activity.doctorListModel.getYSBH()) ? activity.detailModel.getYSBH()
                    : activity.doctorListModel.getYSBH());
            intent.putExtra(CommentNewModel.class.getName(), model);
            activity.startActivity(intent);
        }
    }
}

/*
 * Opens the comment screen for the record at the captured position. It packs the doctor number,
 * the zxbh and the category code "D" into a CommentNewModel extra.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.CommentActivity;
import cn.com.lanrerex.kkzx.yszx.model.CommentNewModel;

class CommentClickListener implements View.OnClickListener {
    final PhoneConsultRecordAdapter adapter;
    private final int position;

    CommentClickListener(PhoneConsultRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, CommentActivity.class);
        CommentNewModel model = new CommentNewModel();
        // The position must still index the same record in the list; it was captured when the row
        // was bound.
        model.setYSBH(adapter.records.get(position).doctorNum);
        adapter.log("YSBH=" + adapter.records.get(position).doctorNum);
        model.setZXBH(adapter.records.get(position).zxbh);
        model.setZXLB("D");
        // The extra's key is the model class's full name, so the receiving screen must read it
        // with that same key.
        intent.putExtra(CommentNewModel.class.getName(), model);
        adapter.context.startActivity(intent);
    }
}

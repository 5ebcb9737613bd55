/*
 * Opens the detail screen for a tapped entry in a baike collection list. It reads the tapped
 * BaikeCollectList item from the adapter and maps its infoCategory string to a BaikeCollectLB
 * category. From that category it picks the target activity and the extra keys, carrying the
 * entry's infoId and title to that screen.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.DrugInformationActivity;
import cn.com.lanrerex.kkzx.GeneBaikeScienceActivity;
import cn.com.lanrerex.kkzx.GeneBaikeSicksActivity;
import cn.com.lanrerex.kkzx.SicknessItemInfoActivity;
import cn.com.lanrerex.kkzx.SportBaikeDetailActivity;
import cn.com.lanrerex.kkzx.SymptomDetailActivity;
import cn.com.lanrerex.patient.entity.BaikeCollectList;
import cn.com.lanrerex.patient.entity.SicknessInfoModel;
import cn.com.lanrerex.patient.enumclass.BaikeCollectLB;

class BaikeItemClickListener implements AdapterView.OnItemClickListener {

    final BaikeCollectAdapter adapter;

    BaikeItemClickListener(BaikeCollectAdapter adapter) {
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the adapter's item count are ignored, and so is a null item.
        if (position < adapter.getCount()) {
            BaikeCollectList bcl = (BaikeCollectList) adapter.getItem(position);
            if (bcl != null) {
                Intent intent = new Intent();
                // The category decides the activity; each branch puts infoId and title under the
                // keys its screen uses, so these key names must match the target activity.
                BaikeCollectLB category = BaikeCollectLB.valueOfString(bcl.infoCategory);
                switch (category) {
                    case kepu:
                        intent.setClass(adapter.context, GeneBaikeScienceActivity.class);
                        intent.putExtra("BK_KPMXBH", bcl.infoId);
                        intent.putExtra("BK_KPMXBT", bcl.title);
                        break;
                    case jiyin:
                        intent.setClass(adapter.context, GeneBaikeSicksActivity.class);
                        intent.putExtra("BK_JYJBBH", bcl.infoId);
                        intent.putExtra("BK_JYJBMC", bcl.title);
                        break;
                    case sickness:
                        intent.setClass(adapter.context, SicknessItemInfoActivity.class);
                        // The disease screen takes a SicknessInfoModel instead of plain strings;
                        // the model is filled from infoId and title and keyed by the class's
                        // simple name.
                        SicknessInfoModel bean = new SicknessInfoModel();
                        bean.diseaseCode = bcl.infoId;
                        bean.diseaseName = bcl.title;
                        intent.putExtra(SicknessInfoModel.class.getSimpleName(), bean);
                        break;
                    case yaopin:
                        intent.setClass(adapter.context, DrugInformationActivity.class);
                        intent.putExtra("YPBH", bcl.infoId);
                        intent.putExtra("YPMC", bcl.title);
                        // The drug screen also receives an empty string under TPLJ.
                        intent.putExtra("TPLJ", "");
                        break;
                    case zhengzhuang:
                        intent.setClass(adapter.context, SymptomDetailActivity.class);
                        String ZZBH = bcl.infoId;
                        String ZZMC = bcl.title;
                        intent.putExtra("key_ZZBH", ZZBH);
                        intent.putExtra("key_ZZMC", ZZMC);
                        break;
                    case sport:
                        intent.setClass(adapter.context, SportBaikeDetailActivity.class);
                        // For sports the title is put before the id, but both are keyed by name,
                        // so the order does not matter.
                        intent.putExtra("key_YDMC", bcl.title);
                        intent.putExtra("key_YDBH", bcl.infoId);
                        break;
                    default:
                        break;
                }
                // The activity is started from the adapter's context once the switch has filled in
                // the intent.
                adapter.context.startActivity(intent);
            }
        }
    }
}

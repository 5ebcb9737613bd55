/*
 * Opens the screen for a tapped health plan, choosing the activity by the plan's id. Ids 1 to 8
 * each map to a fixed activity, which receives the id under the extra key "typeid". Any id of 9 or
 * more opens NewPlayAlarmSetActivity with the plan's title, content and id. Ids below 1 start
 * nothing.
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HealthPlayItemClickListener implements AdapterView.OnItemClickListener {
    final HealthPalyListActivity host;

    HealthPlayItemClickListener(HealthPalyListActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only non-negative positions are looked up, and playEntities must hold a row at that
        // position.
        if (position >= 0) {
            int typeId = host.playEntities.get(position).getId();
            Intent intent;
            // Example: a plan with id 3 opens EarlyToBedActivity with typeid 3, while a plan with
            // id 12 falls through every fixed branch to the last one.
            if (typeId == 1) {
                intent = new Intent(host, DrinkwaterAlarmRemindListActivity.class);
                intent.putExtra("typeid", typeId);
                host.startActivity(intent);
            } else if (typeId == 2) {
                intent = new Intent(host, EarlyToGetupActivity.class);
                intent.putExtra("typeid", typeId);
                host.startActivity(intent);
            } else if (typeId == 3) {
                intent = new Intent(host, EarlyToBedActivity.class);
                intent.putExtra("typeid", typeId);
                host.startActivity(intent);
            } else if (typeId == 4) {
                intent = new Intent(host, ReadBookActivity.class);
                intent.putExtra("typeid", typeId);
                host.startActivity(intent);
            } else if (typeId == 5) {
                intent = new Intent(host, EatFruitActivity.class);
                intent.putExtra("typeid", typeId);
                host.startActivity(intent);
            } else if (typeId == 6) {
                intent = new Intent(host, EatBreakfastActivity.class);
                intent.putExtra("typeid", typeId);
                host.startActivity(intent);
            } else if (typeId == 7) {
                intent = new Intent(host, HealthSlowRunActivity.class);
                intent.putExtra("typeid", typeId);
                host.startActivity(intent);
            } else if (typeId == 8) {
                intent = new Intent(host, EverydaySportActivity.class);
                intent.putExtra("typeid", typeId);
                host.startActivity(intent);
            } else if (typeId >= 9) {
                String title = host.playEntities.get(position).getPlay_title();
                String content = host.playEntities.get(position).getPlay_content();
                intent = new Intent(host, NewPlayAlarmSetActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                // The key here is "typeId", unlike the "typeid" key used for ids 1 to 8, so each
                // receiving activity must read the spelling it is sent.
                intent.putExtra("typeId", typeId);
                host.startActivity(intent);
            }
        }

    }
}

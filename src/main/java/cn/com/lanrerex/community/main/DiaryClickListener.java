/*
 * Starts WoDeWeiRiZhiActivity from the FoundFragment on click, using request code 1 so the result
 * returns to that fragment.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;

class DiaryClickListener implements View.OnClickListener
{

    DiaryClickListener(FoundFragment foundFragment)
    {
        fragment = foundFragment;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.context, WoDeWeiRiZhiActivity.class);
        fragment.startActivityForResult(intent, 1);
    }

    final FoundFragment fragment;
}

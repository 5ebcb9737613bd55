/*
 * Starts KangKangDaRenActivity from the FoundFragment when clicked. It is started for a result
 * with request code 1, which is delivered back to that fragment.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.faxian.KangKangDaRenActivity;

class ExpertClickListener implements View.OnClickListener
{
    ExpertClickListener(FoundFragment foundFragment)
    {
        fragment = foundFragment;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.context, KangKangDaRenActivity.class);
        fragment.startActivityForResult(intent, 1);
    }

    final FoundFragment fragment;
}

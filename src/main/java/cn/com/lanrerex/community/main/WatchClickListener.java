/*
 * Starts KangKangDouZaiKanActivity from the FoundFragment when clicked. It is launched for a
 * result under request code 1, so the outcome is returned to that fragment.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.faxian.KangKangDouZaiKanActivity;

class WatchClickListener implements View.OnClickListener
{
    WatchClickListener(FoundFragment foundFragment)
    {
        fragment = foundFragment;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.context, KangKangDouZaiKanActivity.class);
        fragment.startActivityForResult(intent, 1);
    }

    final FoundFragment fragment;
}

/*
 * Selects the first of the three DongTaiFragment tabs on click. The attention icon and text switch
 * to their pressed drawable and colour, and notice and message go back to their defaults. The
 * realtabcontent container then shows tabFragments[0].
 */
package cn.com.lanrerex.community.main;

import android.view.View;

import cn.com.lanrerex.community.R;

class DongTaiAttentionTabListener implements View.OnClickListener
{
    DongTaiAttentionTabListener(DongTaiFragment dongTaiFragment)
    {
        fragment = dongTaiFragment;
    }

    public void onClick(View view)
    {
        fragment.attentionIcon.setImageResource(R.drawable.sjhy_dt_attention_press);
        fragment.attentionText.setTextColor(fragment.context.getResources().getColor(R.color.sjhy_text_press_color));
        fragment.noticeIcon.setImageResource(R.drawable.sjhy_dt_notify_default);
        fragment.noticeText.setTextColor(fragment.context.getResources().getColor(R.color.sjhy_postDetail_pop));
        fragment.messageIcon.setImageResource(R.drawable.sjhy_new_comment_default);
        fragment.messageText.setTextColor(fragment.context.getResources().getColor(R.color.sjhy_postDetail_pop));
        // Calling replace means only one tab fragment is in the container at a time. Index 0 must
        // stay paired with the attention tab.
        fragment.getChildFragmentManager().beginTransaction().replace(R.id.realtabcontent, DongTaiFragment.tabFragments[0]).commit();
    }

    final DongTaiFragment fragment;
}

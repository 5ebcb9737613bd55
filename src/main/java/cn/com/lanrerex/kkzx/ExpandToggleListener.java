package cn.com.lanrerex.kkzx;

import android.view.View;

import com.lanrerex.kkol.R;

class ExpandToggleListener implements View.OnClickListener {
    final AbnormalPhysicalInterpretationActivity.BaikeItemsBuilder outer;

    ExpandToggleListener(AbnormalPhysicalInterpretationActivity.BaikeItemsBuilder outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag holds its ItemHolder. The tag on holder.content holds the index
        // into expanded.
        AbnormalPhysicalInterpretationActivity.ItemHolder holder =
                (AbnormalPhysicalInterpretationActivity.ItemHolder) view.getTag();
        Integer index = (Integer) holder.content.getTag();
        // 点击切换展开状态
        outer.expanded[index] = !outer.expanded[index];
        boolean expand = outer.expanded[index];
        // On expand, the scroll is posted 50 ms later so that it runs after the newly visible
        // panel is laid out.
        if (expand) {
            holder.expandPanel.setVisibility(View.VISIBLE);
            holder.arrow.setImageResource(R.drawable.black_arrow_up);
            // 点击展开，稍后滚动到该项
            outer.activity.scrollView.postDelayed(new ScrollToItemRunnable(this, index), 50);
        } else {
            holder.expandPanel.setVisibility(View.GONE);
            holder.arrow.setImageResource(R.drawable.black_arrow_down);
        }
    }
}

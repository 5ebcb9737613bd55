/*
 * Fills each row of the given layout with a label that the ItemLabelMapper produces from the list
 * item, centred, in a fixed colour and size.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.common.CommonAdapter;
import cn.com.lanrerex.kkzx.base.entity.ItemLabelMapper;

import java.util.List;

class ComboItemAdapter extends CommonAdapter {
  final ListPopup popup;
  private final ItemLabelMapper textConverter;

  ComboItemAdapter(ListPopup popup, int layoutId, List items, ItemLabelMapper textConverter)
  {
    super(layoutId, items);
    this.popup = popup;
    this.textConverter = textConverter;
  }

  	@Override
  	public void bindView(Context context, ViewHolder holder, int position, Object item)
  	{
	    // The row layout must contain a TextView with the id android.R.id.text1.
	    TextView textView = holder.findTextView(android.R.id.text1);
	    textView.setGravity(Gravity.CENTER);
	    textView.setTextColor(-13196340);
	    // The cast requires getLabel to return a CharSequence.
	    textView.setText((CharSequence)this.textConverter.getLabel(item));
	    // Without an explicit unit, setTextSize uses scaled pixels.
	    textView.setTextSize(20.0F);
 	}
}

/*
 * Toggles between the yin and yang views of a FormsInputAdapter row, keeping at most one selected,
 * and copies the tapped view's text into the row's jgzEdit when the tap selects it. The clicked
 * view's tag must be that row's RowHolder.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

import com.lanrerex.kkol.R;

/**
 * 「阴」「阳」文本点击回调
 * 
 */
class YinYangClickListener implements View.OnClickListener {

	FormsInputAdapter owner;

	YinYangClickListener(FormsInputAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_yin: {
			FormsInputAdapter.RowHolder holder = (FormsInputAdapter.RowHolder) v.getTag();
			final boolean isSelected = holder.yinView.isSelected();
			holder.yinView.setSelected(!isSelected);
			holder.yangView.setSelected(false);
			
			// Deselecting leaves jgzEdit unchanged, so it keeps the text of the last selection.
			if (!isSelected) {
				holder.jgzEdit.setText(holder.yinView.getText().toString());
			}
		}
			break;
		case R.id.tv_yang: {
			FormsInputAdapter.RowHolder holder = (FormsInputAdapter.RowHolder) v.getTag();
			final boolean isSelected = holder.yangView.isSelected();
			holder.yangView.setSelected(!isSelected);
			holder.yinView.setSelected(false);

			if (!isSelected) {
				holder.jgzEdit.setText(holder.yangView.getText().toString());
			}
		}
			break;

		default:
			break;
		}

	}
}

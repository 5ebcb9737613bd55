/*
 * Popup for a canceled history entry that shows a time and offers confirm and cancel buttons. The
 * constructor inflates the layout and looks up the views. It then attaches ConfirmClickListener,
 * CancelClickListener and a touch listener that dismisses the popup on touches above the content
 * block. Confirm reports the position stored by setPosition, so the position is set before the
 * user can confirm. The listener is read again on every click.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.base.DevicePopupWindow;
import cn.com.lanrerex.kkzx.devices.chart.DateUtils;

public class CanceledHistoryPopup extends DevicePopupWindow {
    private TextView timeText;
    private Button confirmButton;
    private Button cancelButton;
    ActionListener listener;
    View contentLayout;
    /**
     * Stays 0 until setPosition is called; ConfirmClickListener reads it at click time.
     */
    int position;
    private Context context;
    private View contentView;

    public void setPosition(int position) {
        this.position = position;
    }

    public CanceledHistoryPopup(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.device_layout_history_item_canceled_popupwindow, null);
        setContentView(contentView);
        initViews();
        bindListeners();
    }

    private void initViews() {
        timeText = ((TextView) contentView.findViewById(R.id.history_item_canceled_time_tv));
        confirmButton = ((Button) contentView.findViewById(R.id.history_item_canceled_confirm_btn));
        cancelButton = ((Button) contentView.findViewById(R.id.history_item_canceled_cancel_btn));
        contentLayout = contentView.findViewById(R.id.history_item_canceled_content_layout);
    }

    public void setTime(long time) {
        // A layout without the time view leaves timeText null, and the call is then ignored.
        if (timeText == null) {
            return;
        }
        // The pattern gives a 24-hour clock with minutes and no seconds.
        timeText.setText(DateUtils.format(time, "yyyy-MM-dd HH:mm"));
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        contentView.setOnTouchListener(new OutsideTouchListener2(this));
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public static abstract interface ActionListener {
        public abstract void onConfirm(int position);

        public abstract void onCancel();
    }
}

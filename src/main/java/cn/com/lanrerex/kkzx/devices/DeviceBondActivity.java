/*
 * Shows the QR code and the scan tips for binding a device, taken from the DeviceModel passed
 * under DeviceListActivity.EXTRA_DEVICE_LIST_MODEL. Views are looked up first, then the scan
 * layout gets its click listener, and only then is the intent read, so both image branches have a
 * view to load into.
 */
package cn.com.lanrerex.kkzx.devices;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.devices.chart.AvatarImageUtils;
import cn.com.lanrerex.kkzx.devices.models.DeviceModel;

/**
 * 绑定设备Activity
 */
public class DeviceBondActivity extends BaseActivity {
    ImageView qrcodeImage;
    LinearLayout scanLayout;
    TextView qrcodeTips;

    DeviceModel device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_devicebond);
        setTitleText("绑定设备");

        initViews();
        bindListeners();

        device = (DeviceModel) getIntent().getSerializableExtra(DeviceListActivity.EXTRA_DEVICE_LIST_MODEL);
        // Without a device extra a bundled blood-pressure meter QR image path is loaded instead,
        // and the tips text keeps its layout default.
        if (device != null)
            AvatarImageUtils.loadAvatar(this, qrcodeImage, device.getQrcode());
        else
            AvatarImageUtils.loadAvatar(this, qrcodeImage, "images/device_blood_pressure_meter_qrcode.png");
        if (device != null)
            qrcodeTips.setText(device.getQrcode_tips());
    }

    private void initViews() {
        qrcodeImage = (ImageView) findViewById(R.id.img_device);
        scanLayout = (LinearLayout) findViewById(R.id.layout_scan);
        qrcodeTips = (TextView) findViewById(R.id.txt_qrcode_tips);
    }

    private void bindListeners() {
        scanLayout.setOnClickListener(new ScanClickListener(this));
    }
}

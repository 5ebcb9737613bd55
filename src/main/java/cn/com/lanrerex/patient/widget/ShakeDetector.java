/*
 * Detects shakes from the accelerometer and reports each one through a ShakeListener. register()
 * looks up the accelerometer and subscribes at game rate, unregister() stops the updates, and
 * onSensorChanged compares each kept sample with the previous kept one. A listener must be set
 * before register(), since onShake is called without a null check.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 晃动监听类
 */
public class ShakeDetector implements SensorEventListener {

    // 速度阈值，达到该值视为晃动
    private static final int THRESHOLD = 1000;

    // 两次检测之间的最小时间间隔（毫秒）
    private static final int MIN_INTERVAL = 70;

    /**
     * 晃动监听器接口
     */
    public interface ShakeListener {
        /**
         * 检测到晃动时回调
         */
        public void onShake();
    }

    private SensorManager sensorManager;

    private Sensor sensor;

    /**
     * Zero until the first sample, so the first gap is the whole epoch time; that sample's speed
     * comes out near zero and it only stores the axis values.
     */
    private long lastTime;

    private float lastX, lastY, lastZ;

    private Context context;

    private ShakeListener shakeListener;

    public ShakeDetector(Context context) {
        this.context = context;
    }

    /**
     * If there is no SensorManager or no accelerometer, nothing is registered and no samples
     * arrive.
     */
    public void register() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null) {
            // 获取 accelerometer type sensor
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (sensor != null) {
            // 注册
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * 注销传感器监听
     */
    public void unregister() {
        if (sensorManager != null) {
            // Removes this listener from every sensor it was registered for; the manager is kept,
            // so register() can be called again.
            sensorManager.unregisterListener(this);
        }
    }

    public void setShakeListener(ShakeListener listener) {
        this.shakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // 晃动检查 

        // Get current timestamp
        long curTime = System.currentTimeMillis();
        // 距上次检测的时间间隔
        long diffTime = curTime - lastTime;

        // Samples closer than 70 ms to the last kept one are dropped, values included. Otherwise
        // speed is the length of the change divided by the elapsed ms, times 10000: a change of
        // (3, 4, 0) over 100 ms gives 5 / 100 × 10000 = 500, below 1000, while a change of length
        // 12 over 100 ms gives 1200 and counts as a shake.
        if (diffTime >= MIN_INTERVAL) {
            lastTime = curTime;

            // 当前三个轴的值
            float cx = event.values[0];
            float cy = event.values[1];
            float cz = event.values[2];

            // 得到值的差异
            float ax = cx - lastX;
            float ay = cy - lastY;
            float az = cz - lastZ;

            // 保存当前值作为上次的值
            lastX = cx;
            lastY = cy;
            lastZ = cz;

            // 速度计算
            double speed = Math.sqrt(ax * ax + ay * ay + az * az) / diffTime * 10000;
            // 速度达到阈值
            if (speed >= THRESHOLD) {
                // 回调晃动监听
                shakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

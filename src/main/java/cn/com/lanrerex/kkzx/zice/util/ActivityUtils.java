package cn.com.lanrerex.kkzx.zice.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Parcelable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

/***
 * Activity辅助类
 */
public final class ActivityUtils {

    /***
     * 文字转换接口
     */
    public static interface TextTranslator {
        /***
         * 文字转换接口
         * @param $text 原字符串
         * @return 转换后字符串
         */
        String translate(String $text);
    }

    /***
     * Toast文字转换接口
     */
    public static TextTranslator translator;

    /***
     * 开启或关闭全屏
     * @param _acticity 需要全屏的Activity
     * @param _on ture 开启全屏 false 关闭全屏
     */
    public static void setFullScreen(final Activity _acticity, final boolean _on) {
        // The no-title request must come before setContentView, or the feature call fails. So this
        // method must run before content is set, even when turning full screen off.
        requestNoTitle(_acticity);
        final Window window = _acticity.getWindow();
        // FLAG_FULLSCREEN is changed on the attribute object and takes effect only when it is
        // passed back to setAttributes.
        android.view.WindowManager.LayoutParams attrs = window.getAttributes();
        if (_on) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(attrs);
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges. It is set and
            // cleared together with FLAG_FULLSCREEN.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(attrs);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /***
     * 开启全屏
     * @param _acticity 需要全屏的Activity
     */
    public static void enableFullScreen(final Activity _acticity) {
        setFullScreen(_acticity, true);
    }

    /***
     * 获取系统状态栏高度
     * @param _ctx   Context
     * @return 状态栏高度, 获取失败时为0
     */
    public static int getStatusBarHeight(final Activity _ctx) {
        try {
            // The id is read by reflection from the platform's internal dimen class. A missing
            // class or field, or any other failure, lands in the catch and yields 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimen = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The static field holds a resource id. It is read as text and parsed back to int
            // before being turned into pixels.
            int x = Integer.parseInt(field.get(dimen).toString());
            return _ctx.getResources().getDimensionPixelSize(x);
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        return 0;
    }

    /***
     * 获取Navigation Bar高度
     * @param _ctx   Context
     * @return Navigation Bar的高度, 获取失败时为0
     */
    public static int getNavigationBarHeight(final Activity _ctx) {
        try {
            // Same lookup as the status bar height, for navigation_bar_height. Any failure gives
            // 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimen = c.newInstance();
            Field field = c.getField("navigation_bar_height");
            int x = Integer.parseInt(field.get(dimen).toString());
            return _ctx.getResources().getDimensionPixelSize(x);
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        return 0;
    }

    /***
     * 获取屏幕尺寸
     * @param _activity Activity
     * @return Point 屏幕尺寸
     */
    public static Point getScreenSize(final Activity _activity) {
        WindowManager wm = _activity.getWindowManager();
        // Size in pixels for the current rotation, so width and height swap when the device turns.
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        point.set(display.getWidth(), display.getHeight());
        return point;
    }

    /***
     * 去除标题
     * @param _activity 需要去除标题的Activity
     */
    public static void requestNoTitle(final Activity _activity) {
        // Must run before setContentView.
        _activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /***
     * 设置屏幕纵向
     * @param _activity 需要设置纵向的Activity
     */
    public static void setPortrait(final Activity _activity) {
        // Changing the requested orientation can make the activity restart with a new
        // configuration.
        _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /***
     * 设置屏幕横向
     * @param _activity 需要设置横向的Acitivity
     */
    public static void setLandscape(final Activity _activity) {
        _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /***
     * 设置键盘总是隐藏
     * @param _activity 需要设置隐藏软键盘的Activity
     */
    public static void setKeyboardAlwaysHidden(final Activity _activity) {
        // setSoftInputMode replaces the whole mode. This call drops any adjust setting made before
        // it, and setKeyboardAdjustResize drops this one in turn.
        _activity.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /***
     * 设置软键盘隐藏(如果键盘已经被打开的话)
     * @param $context  Context
     * @param $view View
     */
    public static void hideKeyboard(final Context $context, final View $view) {
        InputMethodManager imm = (InputMethodManager) $context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the view's window, so a view not attached to a window has no token
        // and nothing is hidden. Flags 0 put no condition on the hide.
        imm.hideSoftInputFromWindow($view.getWindowToken(), 0);
    }

    /***
     * 设置键盘自动缩小
     * @param _activity 需要设置自动缩放的Activity
     */
    public static void setKeyboardAdjustResize(final Activity _activity) {
        _activity.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /***
     * 启动activity
     * @param _activity   当前activity
     * @param $class      目标activity的class
     */
    public static void startActivity(final Activity _activity, final Class<? extends Activity> $class) {
        startActivity(_activity, new Intent(_activity, $class));
    }

    /***
     * 启动Activity
     * @param _activity 当前activity
     * @param $intent   目标activity对应的intent
     */
    public static void startActivity(final Activity _activity, final Intent $intent) {
        // Activity.RESULT_OK is -1, and a negative request code starts the activity without a
        // later onActivityResult call.
        startActivityForResult(_activity, $intent, Activity.RESULT_OK);
    }

    /***
     * 启动activity
     * @param _activity 当前activity
     * @param $class    目标activity的class
     * @param $extras   需要传递的参数集合
     */
    public static void startActivity(
            final Activity _activity,
            final Class<? extends Activity> $class,
            final ExtrasBuilder $extras) {
        // A null $extras starts the activity with no extras. Entries are put in list order, so a
        // repeated key ends with its last value.
        final Intent intent = new Intent(_activity, $class);
        if ($extras != null) {
            for (final ExtrasBuilder.Extra extra : $extras.extras) {
                IntentExtras.putExtraValue(intent, extra.key, extra.value);
            }
        }
        ActivityUtils.startActivity(_activity, intent);
    }

    /***
     * 启动activity
     * @param _activity 当前activity
     * @param $intent   目标activity对应的Intent
     * @param $extras   需要传递的参数集合
     */
    public static void startActivity(
            final Activity _activity,
            final Intent $intent,
            final ExtrasBuilder $extras) {
        // Extras are written into the caller's own $intent, so it still carries them after this
        // call.
        if ($extras != null) {
            for (final ExtrasBuilder.Extra extra : $extras.extras) {
                IntentExtras.putExtraValue($intent, extra.key, extra.value);
            }
        }
        ActivityUtils.startActivity(_activity, $intent);
    }

    /***
     * 开启有返回值的activity
     * @param _activity    activity
     * @param _targetClass 目标activity的class
     * @param _parcelables 参数
     * @param _requestCode 回调代号
     */
    public static void startActivityForResult(
            Activity _activity,
            Class<? extends Activity> _targetClass,
            ExtrasBuilder _parcelables,
            int _requestCode) {
        final Intent intent = new Intent(_activity, _targetClass);
        // Same extras handling as startActivity. Only a _requestCode of 0 or more gets a result
        // back.
        if (_parcelables != null) {
            for (final ExtrasBuilder.Extra extra : _parcelables.extras) {
                IntentExtras.putExtraValue(intent, extra.key, extra.value);
            }
        }
        ActivityUtils.startActivityForResult(_activity, intent, _requestCode);
    }

    /***
     * 开启有返回值的Activity
     * @param _activity    activity
     * @param _targetIntent 目标Intent
     * @param _requestCode int 回调代号
     */
    public static void startActivityForResult(
            final Activity _activity,
            final Intent _targetIntent,
            final int _requestCode) {
        _activity.startActivityForResult(_targetIntent, _requestCode);
    }

    /***
     * 开启有返回值的Activity
     * @param _activity    activity
     * @param _targetClass 目标activity的类型
     * @param _requestCode 回调代号
     */
    public static void startActivityForResult(final Activity _activity,
                                              final Class<? extends Activity> _targetClass,
                                              final int _requestCode) {
        final Intent intent = new Intent(_activity, _targetClass);
        startActivityForResult(_activity, intent, _requestCode);
    }

    /***
     * 显示Toast
     * @param _activity 显示Toast的Activity
     * @param _text     Toast的内容
     */
    public static void showToast(final Activity _activity, final String _text) {
        showToast(_activity, _text, false);
    }

    /***
     * 显示居中的Toast
     * @param _acticity 显示Toast的Activity
     * @param _text     Toast的内容
     */
    public static void showCenteredToast(final Activity _acticity, final String _text) {
        showToast(_acticity, _text, true);
    }

    /***
     * Toast显示辅助方法(在UI线程中进行)
     * @param _acticity 显示Toast的Activity
     * @param _text     Toast的内容
     * @param _centered 是否居中显示
     */
    public static void showToast(
            final Activity _acticity,
            final String _text,
            final boolean _centered) {
        String text = _text;
        // Translation runs on the calling thread; only building and showing the toast moves to the
        // UI thread. This lets the method be called from any thread.
        if (translator != null) text = translator.translate(text);
        _acticity.runOnUiThread(new CenteredToastRunnable(_acticity, text, _centered));
    }

    /***
     * 显示Toast
     * @param _activity 显示Toast的activity
     * @param _text     Toast的内容
     */
    public static void showLongToast(final Activity _activity, final String _text) {
        String text = _text;
        if (translator != null) text = translator.translate(text);
        // Always long and at the default position. The translator is applied just as for short
        // toasts.
        _activity.runOnUiThread(new ToastRunnable(_activity, text));
    }

    /***
     * 显示Toast
     * @param _acticity 显示Toast的Activity
     * @param _text 来自values.strings.xml中的字符串资源标识
     */
    public static void showToast(final Activity _acticity, final int _text) {

        // The resolved string still passes through the translator in showToast. An unknown id
        // throws Resources.NotFoundException.
        String msg = _acticity.getResources().getString(_text);
        showToast(_acticity, msg);
    }

    /***
     * 显示Toast
     * @param _acticity 显示Toast的Activity
     * @param _text 来自values.strings.xml中的字符串资源标识
     */
    public static void showLongToast(final Activity _acticity, final int _text) {
        String msg = _acticity.getResources().getString(_text);
        showLongToast(_acticity, msg);
    }

    /***
     * 转换dip为px
     * @param _ctx     Context
     * @param _dpValue 转换的dip值
     * @return px
     */
    public static int dpToPx(final Context _ctx, final float _dpValue) {
        final float scale = _ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative input: 3dp at density
        // 1.5 gives 4.5 + 0.5 = 5px. Negative results are truncated toward zero instead.
        return (int)(_dpValue * scale + 0.5f);
    }

    /***
     * 转换px为dip
     * @param _ctx     Context
     * @param _pxValue 转换的px值
     * @return dip
     */
    public static int pxToDp(final Context _ctx, final float _pxValue) {
        final float scale = _ctx.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 5px at density 2 gives 2.5 + 0.5 = 3dp.
        return (int)(_pxValue / scale + 0.5f);
    }

    /**
     * 启动Activity的启动参数包装类
     */
    public static class ExtrasBuilder {

        /***
         * 键值对
         */
        public static class Extra {
            /**
             * 参数key
             */
            public final String key;
            /**
             * 参数值
             */
            public final Object value;

            /**
             *
             * @param _key 参数key
             * @param _value 参数值
             */
            public Extra(final String _key, final Object _value) {
                // The pair is immutable. The value keeps the boxed type chosen by the putExtra
                // overload, and that type decides how IntentExtras stores it.
                key = _key;
                value = _value;
            }
        }

        /**
         * 参数列表
         */
        public final ArrayList<Extra> extras = new ArrayList<Extra>();

        /***
         * 添加字符串参数
         * @param _key   参数key
         * @param _value 参数值
         * @return 参数键值对列表
         */
        public ExtrasBuilder putExtra(final String _key, final String _value) {
            return put(_key, _value);
        }

        /***
         * 添加Int参数
         * @param _key   参数key
         * @param _value 参数值
         * @return 参数键值对列表
         */
        public ExtrasBuilder putExtra(final String _key, final int _value) {
            return put(_key, _value);
        }

        /***
         * 添加Boolean参数
         * @param _key   参数key
         * @param _value 参数值
         * @return 参数键值对列表
         */
        public ExtrasBuilder putExtra(final String _key, final boolean _value) {
            return put(_key, _value);
        }

        /***
         * 添加Float参数
         * @param _key   参数key
         * @param _value 参数值
         * @return 参数键值对列表
         */
        public ExtrasBuilder putExtra(final String _key, final float _value) {
            return put(_key, _value);
        }

        /***
         * 添加long参数
         * @param _key   参数key
         * @param _value 参数值
         * @return 参数键值对列表
         */
        public ExtrasBuilder putExtra(final String _key, final long _value) {
            return put(_key, _value);
        }

        /***
         * 添加double参数
         * @param _key   参数key
         * @param _value 参数值
         * @return 参数键值对列表
         */
        public ExtrasBuilder putExtra(final String _key, final double _value) {
            return put(_key, _value);
        }

        /***
         * 添加附带的Parcelable参数
         * @param _key   参数key
         * @param _value 参数值
         * @return 参数键值对列表
         */
        public ExtrasBuilder putExtra(final String _key, final Parcelable _value) {
            return put(_key, _value);
        }

        /***
         * 添加参数, 值为null、key或值为空字符串时忽略
         * @param _key   参数key
         * @param _value 参数值
         * @return 参数键值对列表
         */
        private ExtrasBuilder put(final String _key, final Object _value) {
            // A null value, an empty key or an empty string value is skipped. A null key passes
            // here but is dropped later by IntentExtras. Duplicate keys are all kept, and the last
            // one wins on the Intent.
            if (_value != null && !"".equals(_key) && !"".equals(_value))
                extras.add(new Extra(_key, _value));
            return this;
        }

        /***
         * 创建一个ExtrasBuilder
         * @return 新的ExtrasBuilder
         */
        public static ExtrasBuilder create() {
            return new ExtrasBuilder();
        }
    }

}

/*
 * An empty Activity subclass that adds no behavior of its own.
 */
package com.common.lib.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}

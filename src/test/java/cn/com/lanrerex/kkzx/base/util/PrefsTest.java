package cn.com.lanrerex.kkzx.base.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

	public static class Settings {
		static final String NAME = "settings";
		String city;
		Integer count;
	}

	/** An object with a constant and an empty count is saved and loaded; the old count is not read back. */
	@Test
	public void anObjectWithAnEmptyNumberIsSavedAndLoaded() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Settings settings = new Settings();
		settings.city = "北京";
		settings.count = 5;
		ObjectPrefs.saveObject(app, settings);
		settings.city = "上海";
		settings.count = null;
		ObjectPrefs.saveObject(app, settings);
		Settings loaded = ObjectPrefs.loadObject(app, Settings.class);
		assertEquals("上海", loaded.city);
		assertEquals(Integer.valueOf(-1), loaded.count);
	}

	/** Each caller's instance keeps to the file it was obtained for. */
	@Test
	public void twoFilesKeepTheirOwnValues() {
		Application app = RuntimeEnvironment.getApplication();
		SharedPrefs first = SharedPrefs.getInstance(app, "first");
		SharedPrefs second = SharedPrefs.getInstance(app, "second");
		first.put("name", "a");
		second.put("name", "b");
		assertEquals("a", app.getSharedPreferences("first", 0).getString("name", null));
		assertEquals("a", first.get("name", ""));
	}
}

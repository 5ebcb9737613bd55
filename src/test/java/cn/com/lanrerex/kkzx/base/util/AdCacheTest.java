/*
 * Checks that AdCache is a single instance per application and that it returns stored lists and
 * objects. A timed entry disappears once it expires, and putting null under a key removes that
 * key.
 */
package cn.com.lanrerex.kkzx.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {

	@Test
	public void storedObjectsComeBackUntilTheyExpireOrAreRemoved() throws Exception {
		AdCache cache = AdCache.getInstance(RuntimeEnvironment.getApplication());
		assertSame(cache, AdCache.getInstance(RuntimeEnvironment.getApplication()));

		cache.putList("news", new ArrayList<String>(Arrays.asList("a", "b")));
		List<String> news = cache.getList("news");
		assertEquals(Arrays.asList("a", "b"), news);
		assertNull(cache.getList("missing"));

		// The last argument sets a one-second life, so the 1100 ms sleep below carries the entry
		// past its expiry.
		cache.put("template", "v1", 1);
		assertEquals("v1", cache.getObject("template"));
		Thread.sleep(1100);
		assertNull(cache.getObject("template"));

		// Storing a plain object under the key of a list leaves getList returning the list, while
		// putting null afterwards clears the key.
		cache.put("news", new Object());
		assertEquals(Arrays.asList("a", "b"), cache.getList("news"));
		cache.put("news", null);
		assertNull(cache.get("news"));
	}
}

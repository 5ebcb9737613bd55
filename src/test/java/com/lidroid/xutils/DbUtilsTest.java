package com.lidroid.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {
	@Table(name = "reading")
	public static class Reading {
		@Column(column = "id")
		private int id;
		@Column(column = "user")
		private String user;
		@Column(column = "level")
		private int level;
		@Column(column = "isUpload")
		private boolean upload;

		Reading() {
		}

		Reading(String user, int level) {
			this.user = user;
			this.level = level;
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void savesQueriesUpdatesAndDeletesThroughWhereClauses() throws Exception {
		DbUtils db = DbUtils.create(context, "test.db");
		assertTrue(db.findAll(Selector.from(Reading.class)).isEmpty());
		db.save(new Reading("a", 3));
		db.save(new Reading("a", 7));
		Reading b = new Reading("b", 5);
		db.save(b);
		assertEquals(3, b.id);

		List<Reading> page = db.findAll(Selector.from(Reading.class).where("user", "=", "a").orderBy("level", true).limit(1).offset(1));
		assertEquals(1, page.size());
		assertEquals(3, page.get(0).level);
		assertEquals(2, db.count(Selector.from(Reading.class).where(WhereBuilder.b("level", ">", 4))));
		assertEquals(0, db.count(Selector.from(Reading.class).where(WhereBuilder.b().and("user", "=", "a").and("isUpload", "=", true))));

		b.level = 9;
		b.upload = true;
		b.user = "changed";
		db.update(b, "isUpload");
		Reading stored = db.findFirst(Selector.from(Reading.class).where("id", "=", b.id));
		assertTrue(stored.upload);
		assertEquals("b", stored.user);
		assertEquals(5, stored.level);

		db.delete(Reading.class, WhereBuilder.b("user", "=", "a"));
		assertEquals(1, db.findAll(Reading.class).size());
		db.delete(stored);
		assertNull(db.findFirst(Reading.class));
	}

	@Test
	public void selectorTextRunsAsQueryAndUpgradeRunsListener() throws Exception {
		DbUtils db = DbUtils.create(context, "up.db", 1, null);
		db.saveAll(java.util.Arrays.asList(new Reading("o'k", 1), new Reading("o'k", 1), new Reading("x", 2)));
		Cursor c = db.execQuery(Selector.from(Reading.class).select("DISTINCT level").where("user", "=", "o'k").toString());
		assertTrue(c.moveToFirst());
		assertEquals(1, c.getInt(0));
		assertFalse(c.moveToNext());
		c.close();

		final int[] seen = new int[2];
		db = DbUtils.create(context, "up.db", 2, new DbUtils.DbUpgradeListener() {
			public void onUpgrade(DbUtils d, int oldVersion, int newVersion) {
				seen[0] = oldVersion;
				seen[1] = newVersion;
			}
		});
		assertEquals(1, seen[0]);
		assertEquals(2, seen[1]);
		assertEquals(3, db.findAll(Reading.class).size());
		DbUtils.create(context, "up.db", 3, null);
		assertFalse(db.tableIsExist(Reading.class));
	}
}

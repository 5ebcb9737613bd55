/*
 * Runs the generated greenDAO DAOs for outpatient records and prescription details against a fresh
 * in-memory SQLite database for each test. Rows are inserted from entities, found with query
 * builders on the record's number columns, updated and deleted through the same session. The
 * checks cover the key written back on insert, dates kept to the millisecond, and unset columns
 * reading back as null.
 */
package cn.com.lanrerex.patient.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import cn.com.lanrerex.patient.reflect.DABLInfo;
import cn.com.lanrerex.patient.reflect.DACFDetail;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The outpatient-record and prescription-detail DAOs store, query and update their rows. */
@RunWith(RobolectricTestRunner.class)
public class RecordDaoTest {
	private DaoSession session;

	@Before
	public void open() {
		// With a null path, SQLiteDatabase.create makes an in-memory database, so no test sees
		// rows from another.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		// false means plain CREATE TABLE without IF NOT EXISTS, which is enough on an empty
		// database.
		DaoMaster.createAllTables(db, false);
		session = new DaoMaster(db).newSession();
	}

	@Test
	public void outpatientRecordRoundTripsAndIsFoundByMember() {
		DABLInfo record = new DABLInfo();
		record.setJZBH("JZ1");
		record.setHYBH("M1");
		record.setCYBH("0");
		record.setBLRQ(new Date(1000L));
		record.setCFSL(3);
		long id = session.getDABLInfoDao().insert(record);
		// insert returns the new row id and also stores it on the entity.
		assertEquals(Long.valueOf(id), record.getId());

		List<DABLInfo> found = session.getDABLInfoDao().queryBuilder()
				.where(DABLInfoDao.Properties.HYBH.eq("M1"), DABLInfoDao.Properties.CYBH.eq("0")).list();
		assertEquals(1, found.size());
		DABLInfo read = found.get(0);
		assertEquals("JZ1", read.getJZBH());
		// The Date is stored as epoch millis, so 1000 ms reads back exactly.
		assertEquals(1000L, read.getBLRQ().getTime());
		assertEquals(Integer.valueOf(3), read.getCFSL());
		// A field never set is stored as SQL NULL and reads back as null.
		assertNull(read.getZS());
	}

	@Test
	public void prescriptionDetailIsUpdatedAndDeleted() {
		DACFDetail detail = new DACFDetail();
		detail.setCFBH("CF1");
		detail.setYPMC("阿莫西林");
		session.getDACFDetailDao().insert(detail);
		detail.setSL("2");
		// update finds the row by the key that insert set on the entity.
		session.getDACFDetailDao().update(detail);
		DACFDetail read = session.getDACFDetailDao().queryBuilder()
				.where(DACFDetailDao.Properties.CFBH.eq("CF1")).unique();
		assertNotNull(read);
		assertEquals("2", read.getSL());
		session.getDACFDetailDao().delete(read);
		assertEquals(0, session.getDACFDetailDao().count());
	}
}

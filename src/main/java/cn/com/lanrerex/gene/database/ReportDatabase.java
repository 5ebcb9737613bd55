/*
 * Stores one gene report across three SQLite tables (basic info, sickness overview and sequencing
 * results) and reads each back by organ id and bar code. Callers get the single instance from
 * getInstance, and every save or query goes through getDatabase, which shares one writable handle
 * until close drops it. On save, the build*Values methods turn a model into a ContentValues row,
 * running every value except the two keys through encrypt; the sickness row first turns its
 * genotype and advice lists into JSON strings. Queries reverse this with decrypt and the jsonTo*
 * parsers, and both saves and queries log and swallow exceptions.
 */
package cn.com.lanrerex.gene.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.com.lanrerex.gene.model.GenotypeTestResults;
import cn.com.lanrerex.gene.model.HealthAdvice;
import cn.com.lanrerex.gene.model.SequencingResult;
import cn.com.lanrerex.gene.model.Sickness;
import cn.com.lanrerex.gene.model.UserModel;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.util.SafeStringCodec;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportDatabase {

	/**
	 * Set together with instance in getInstance; the application context is kept rather than the
	 * caller's context so the singleton does not hold on to an Activity.
	 */
	private static Context appContext = null;

	private GeneDatabaseHelper dbHelper;

	private SQLiteDatabase       database;

	/**
	 * Zero-length array used only as a monitor around opening the handle in getDatabase.
	 */
	private static final byte[] LOCK = new byte[0];

	private static ReportDatabase instance = null;

	private ReportDatabase(Context cxt) {

		dbHelper = new GeneDatabaseHelper(cxt);
	}

	/**
	 * Double-checked creation: the first caller's context is reduced to its application context,
	 * and every later call returns the same instance whatever context it passes.
	 */
	public static ReportDatabase getInstance(Context cxt) {

		if (instance == null || appContext == null) {

			synchronized (ReportDatabase.class) {

				if (instance == null || appContext == null) {

					appContext = cxt.getApplicationContext();
					instance = new ReportDatabase(appContext);
				}
			}
		}

		return instance;
	}

	/**
	 * The writable handle is opened on the first call, or the first call after close, and then
	 * reused by every save and query on this instance.
	 */
	public synchronized SQLiteDatabase getDatabase() {

		synchronized (LOCK) {

			if (null == database) {

				database = dbHelper.getWritableDatabase();
			}
		}

		return database;
	}

	/**
	 * Writes one basic-info row inside a transaction. If anything inside throws, the exception is
	 * logged and setTransactionSuccessful is skipped, so endTransaction rolls back the delete as
	 * well as the insert. A null user writes nothing.
	 */
	public void saveBasicInfo(UserModel um,String pwd) {

		if (um == null) {
			return ;
		}

		ContentValues itemRow = null;

		SQLiteDatabase db = getDatabase();

		try {

			db.beginTransaction();

			itemRow = buildBasicInfoValues(um, pwd);

			if (itemRow != null) {

				// For organ id 85 every existing row of that organ is removed first, whatever its
				// bar code, so after a successful save the table holds only the new row for that
				// organ.
				if("85".equals(um.getOrganId()))//如果医院编号是85，则先删除该医院已有的档案数据
				{
					deleteBasicInfo(db,um.getOrganId());
				}
				db.insert(BasicInfoColumns.TABLE, null, itemRow);
			}

			db.setTransactionSuccessful();
		}
		catch (Exception e) {
			e.printStackTrace();
			DebugLog.printErr("-插入基因报告基本信息表数据出错: " + e.toString());
		}
		finally {
			db.endTransaction();
		}
	}

	/**
	 * Appends one row per non-null sickness under the given keys, all in one transaction, so an
	 * exception from any row rolls back the whole batch. Nothing is deleted first, so saving the
	 * same report twice leaves two copies of each row.
	 */
	public void saveSicknesses(List<Sickness> sicknesses,String organId,String barCode,String pwd) {

		if (sicknesses == null || sicknesses.size() <= 0) {
			return ;
		}

		ContentValues itemRow = null;

		SQLiteDatabase db = getDatabase();

		try {

			db.beginTransaction();

			for(Sickness sc : sicknesses) {

				if (sc == null) {
					continue;
				}

				// Throws if the sickness's genotype or advice list is null, because both
				// serializers call size() on it; the catch below then drops the whole batch.
				itemRow = buildSicknessValues(sc,organId, barCode,pwd);

				if (itemRow != null) {

					db.insert(SicknessColumns.TABLE, null, itemRow);
				}
			}

			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.printErr("-插入基因报告疾病测试信息总览表数据出错: " + e.toString());
		} finally {

			db.endTransaction();
		}
	}

	/**
	 * Same pattern as saveSicknesses for sequencing rows: null entries are skipped, all rows
	 * commit together or not at all, and nothing is deleted first.
	 */
	public void saveSequencingResults(List<SequencingResult> results,String organId,String barCode,String pwd) {

		if (results == null || results.size() <= 0) {
			return ;
		}

		ContentValues itemRow = null;

		SQLiteDatabase db = getDatabase();

		try {

			db.beginTransaction();

			for (SequencingResult sr : results) {

				if (sr == null) {
					continue;
				}

				itemRow = buildSequencingValues(sr,organId, barCode,pwd);

				if (itemRow != null) {

					db.insert(SequencingResultColumns.TABLE, null, itemRow);
				}
			}

			db.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.printErr("-插入基因报告DNA测序信息表数据出错: ");
		}
		finally {

			db.endTransaction();
		}
	}

	/**
	 * Bar code is matched exactly, so only the rows stored under that code return, and only when
	 * they were saved with the same pwd.
	 */
	public List<UserModel> queryBasicInfo(String organId, String barCode, String pwd) {

		// Rows come back in table order; organ id and bar code are read unchanged and every other
		// column goes through decrypt, so a column stored as empty string returns empty string
		// rather than null.
		List<UserModel> result = new ArrayList<UserModel>();

		Cursor cursor = null;

		String sql = null;
		String[] selectionArgs = null;

		// pwd goes through the same encrypt call as at save time so the bound value has the form
		// stored in JMXX; a null or empty pwd binds as empty string, which is what encrypt stored
		// for a null or empty pwd.
		if (!TextUtils.isEmpty(organId) && !TextUtils.isEmpty(barCode)) {

			sql = " SELECT * FROM " + BasicInfoColumns.TABLE + " where "+BasicInfoColumns.ORGAN_ID+" = ? and "+
			                BasicInfoColumns.BAR_CODE+" = ? and "+BasicInfoColumns.ENCRYPT_INFO+" = ? ";
			selectionArgs = new String[] {organId, barCode, encrypt(pwd)};
		}

		SQLiteDatabase db = getDatabase();

		try {

			// When either id is empty, sql is still null here and rawQuery gets no statement;
			// anything it throws is caught below and the list comes back empty.
			cursor = db.rawQuery(sql, selectionArgs);

			if (cursor != null) {

				while(cursor.moveToNext()) {

					UserModel um = new UserModel();
					um.setOrganId(cursor.getString(cursor.getColumnIndex(BasicInfoColumns.ORGAN_ID)));
					um.setBarCode(cursor.getString(cursor.getColumnIndex(BasicInfoColumns.BAR_CODE)));
					um.setName(decrypt(cursor.getString(cursor.getColumnIndex(BasicInfoColumns.NAME))));
					um.setAge(decrypt(cursor.getString(cursor.getColumnIndex(BasicInfoColumns.AGE))));
					um.setPhysicalOragan(decrypt(cursor.getString(cursor.getColumnIndex(BasicInfoColumns.PHYSICAL_ORGAN))));
					um.setSamplesType(decrypt(cursor.getString(cursor.getColumnIndex(BasicInfoColumns.SAMPLE_TYPE))));
					um.setMakeTime(decrypt(cursor.getString(cursor.getColumnIndex(BasicInfoColumns.MAKE_TIME))));
					um.setReportQC(decrypt(cursor.getString(cursor.getColumnIndex(BasicInfoColumns.REPORT_QC))));
					um.setInstruments(decrypt(cursor.getString(cursor.getColumnIndex(BasicInfoColumns.INSTRUMENTS))));
					um.setTumorScience(decrypt(cursor.getString(cursor.getColumnIndex(BasicInfoColumns.TUMOR_SCIENCE))));
					um.setMetabolicScience(decrypt(cursor.getString(cursor.getColumnIndex(BasicInfoColumns.METABOLIC_SCIENCE))));
					um.setYLZD1(decrypt(cursor.getString(cursor.getColumnIndex(BasicInfoColumns.YLZD1))));
					um.setYLZD2(decrypt(cursor.getString(cursor.getColumnIndex(BasicInfoColumns.YLZD2))));
					um.setYLZD3(decrypt(cursor.getString(cursor.getColumnIndex(BasicInfoColumns.YLZD3))));
					um.setYLZD4(decrypt(cursor.getString(cursor.getColumnIndex(BasicInfoColumns.YLZD4))));

					result.add(um);
				}
			}

		} catch (Exception e) {
			// Failures are logged and swallowed, so callers cannot tell an error from a report
			// with no rows.
			e.printStackTrace();
			DebugLog.printLong("查询基因报告基本信息表数据出错(YYBH: " + organId + BasicInfoColumns.BAR_CODE + barCode + "): " + e.toString());
		}
		finally {

			if (cursor != null) {
				cursor.close();
			}
		}

		return result;
	}

	public List<Sickness> querySicknesses(String organId, String barCode) {

		List<Sickness> result = new ArrayList<Sickness>();

		Cursor cursor = null;

		String selection = null;
		String[] selectionArgs = null;

		// If either id is empty the selection stays null and query returns every row in the
		// sickness table, not an empty list.
		if (!TextUtils.isEmpty(organId) && !TextUtils.isEmpty(barCode)) {

			selection = SicknessColumns.ORGAN_ID + " = ? and "+
			                SicknessColumns.BAR_CODE + " = ? ";
			selectionArgs = new String[] {organId, barCode};
		}

		SQLiteDatabase db = getDatabase();

		try {
			cursor = db.query(SicknessColumns.TABLE, null, selection, selectionArgs, null, null, null);

			if (cursor != null) {

				while(cursor.moveToNext()) {

					Sickness s = new Sickness();

					s.setSickName(decrypt(cursor.getString(cursor.getColumnIndex(SicknessColumns.SICK_NAME))));
					s.setSickDescription(decrypt(cursor.getString(cursor.getColumnIndex(SicknessColumns.SICK_DESCRIPTION))));
					s.setIncidence(decrypt(cursor.getString(cursor.getColumnIndex(SicknessColumns.INCIDENCE))));
					s.setSusceptibility(decrypt(cursor.getString(cursor.getColumnIndex(SicknessColumns.SUSCEPTIBILITY))));
					s.setRelativeCoefficient(decrypt(cursor.getString(cursor.getColumnIndex(SicknessColumns.RELATIVE_COEFFICIENT))));
					s.setContributionGrade(decrypt(cursor.getString(cursor.getColumnIndex(SicknessColumns.CONTRIBUTION_GRADE))));
					s.setContributionDescription(decrypt(cursor.getString(cursor.getColumnIndex(SicknessColumns.CONTRIBUTION_DESCRIPTION))));
					s.setResultsCategory(decrypt(cursor.getString(cursor.getColumnIndex(SicknessColumns.RESULTS_CATEGORY))));
					// The JSON columns decode to JSON array text; jsonToGenotypes and jsonToAdvice
					// return null for an empty or unparsable column, so these setters can receive
					// null.
					s.setGenotypicTestResults(jsonToGenotypes(decrypt(cursor.getString(cursor.getColumnIndex(SicknessColumns.GENOTYPIC_RESULTS)))));
					s.setHealthAdvice(jsonToAdvice(decrypt(cursor.getString(cursor.getColumnIndex(SicknessColumns.HEALTH_ADVICE)))));
					s.setYLZD1(decrypt(cursor.getString(cursor.getColumnIndex(SicknessColumns.YLZD1))));
					s.setYLZD2(decrypt(cursor.getString(cursor.getColumnIndex(SicknessColumns.YLZD2))));
					s.setYLZD3(decrypt(cursor.getString(cursor.getColumnIndex(SicknessColumns.YLZD3))));
					s.setYLZD4(decrypt(cursor.getString(cursor.getColumnIndex(SicknessColumns.YLZD4))));

					result.add(s);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.printLong("查询基因报告疾病结果总览信息总览表数据出错(YYBH: " + organId + BasicInfoColumns.BAR_CODE + barCode + "): " + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;
	}

	public List<SequencingResult> querySequencingResults(String organId, String barCode) {

		List<SequencingResult> result = new ArrayList<SequencingResult>();

		Cursor cursor = null;

		String selection = null;
		String[] selectionArgs = null;

		// Only organ id is checked here; when it is empty the selection is null and every
		// sequencing row is returned.
		if (!TextUtils.isEmpty(organId)) {

			selection = SequencingResultColumns.ORGAN_ID + " = ? and "+
			                SequencingResultColumns.BAR_CODE + " = ? ";
			selectionArgs = new String[] {organId, barCode};
		}

		SQLiteDatabase db = getDatabase();

		try {
			cursor = db.query(SequencingResultColumns.TABLE, null, selection, selectionArgs, null, null, null);

			if (cursor != null) {

				while(cursor.moveToNext()) {

					SequencingResult sr = new SequencingResult();

					sr.setNo(decrypt(cursor.getString(cursor.getColumnIndex(SequencingResultColumns.NO))));
					sr.setGene(decrypt(cursor.getString(cursor.getColumnIndex(SequencingResultColumns.GENE))));
					sr.setSite(decrypt(cursor.getString(cursor.getColumnIndex(SequencingResultColumns.SITE))));
					sr.setGenotype(decrypt(cursor.getString(cursor.getColumnIndex(SequencingResultColumns.GENOTYPE))));
					sr.setYLZD1(decrypt(cursor.getString(cursor.getColumnIndex(SequencingResultColumns.YLZD1))));
					sr.setYLZD2(decrypt(cursor.getString(cursor.getColumnIndex(SequencingResultColumns.YLZD2))));
					sr.setYLZD3(decrypt(cursor.getString(cursor.getColumnIndex(SequencingResultColumns.YLZD3))));
					sr.setYLZD4(decrypt(cursor.getString(cursor.getColumnIndex(SequencingResultColumns.YLZD4))));

					result.add(sr);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.printLong("查询基因报告DNA测序结果信息表数据出错(YYBH: " + organId + BasicInfoColumns.BAR_CODE + barCode + "): " + e.toString());
		}
		finally {

			if (cursor != null) {
				cursor.close();
			}
		}

		return result;
	}

	/**
	 * Organ id and bar code are stored unencoded because the queries compare them with =.
	 * Every other value, encryptInfo included, goes through encrypt. Returns null only for a null
	 * user.
	 */
	public ContentValues buildBasicInfoValues(UserModel um, String encryptInfo) {

		if (um == null) {
			return null;
		}

		ContentValues cv = new ContentValues();

		cv.put(BasicInfoColumns.ORGAN_ID, um.getOrganId());
		cv.put(BasicInfoColumns.BAR_CODE, um.getBarCode());
		cv.put(BasicInfoColumns.ENCRYPT_INFO, encrypt(encryptInfo));

		cv.put(BasicInfoColumns.NAME, encrypt(um.getName()));
		cv.put(BasicInfoColumns.AGE, encrypt(um.getAge()));
		cv.put(BasicInfoColumns.PHYSICAL_ORGAN, encrypt(um.getPhysicalOragan()));
		cv.put(BasicInfoColumns.SAMPLE_TYPE, encrypt(um.getSamplesType()));
		cv.put(BasicInfoColumns.MAKE_TIME, encrypt(um.getMakeTime()));
		cv.put(BasicInfoColumns.REPORT_QC, encrypt(um.getReportQC()));
		cv.put(BasicInfoColumns.INSTRUMENTS, encrypt(um.getInstruments()));
		cv.put(BasicInfoColumns.TUMOR_SCIENCE, encrypt(um.getTumorScience()));
		cv.put(BasicInfoColumns.METABOLIC_SCIENCE, encrypt(um.getMetabolicScience()));
		cv.put(BasicInfoColumns.YLZD1, encrypt(um.getYLZD1()));
		cv.put(BasicInfoColumns.YLZD2, encrypt(um.getYLZD2()));
		cv.put(BasicInfoColumns.YLZD3, encrypt(um.getYLZD3()));
		cv.put(BasicInfoColumns.YLZD4, encrypt(um.getYLZD4()));

		return cv;
	}

	/**
	 * Same layout as buildBasicInfoValues, except the keys come from the parameters rather than
	 * the model. The genotype and advice lists are first turned into JSON text by genotypesToJson
	 * and adviceToJson, then encrypted as one string each.
	 */
	public ContentValues buildSicknessValues(Sickness sc,String organId, String barCode,String encryptInfo){

		if (sc == null) {
			return null;
		}

		ContentValues cv = new ContentValues();

		cv.put(SicknessColumns.ORGAN_ID, organId);
		cv.put(SicknessColumns.BAR_CODE, barCode);
		cv.put(SicknessColumns.ENCRYPT_INFO, encrypt(encryptInfo));

		cv.put(SicknessColumns.SICK_NAME, encrypt(sc.getSickName()));
		cv.put(SicknessColumns.SICK_DESCRIPTION, encrypt(sc.getSickDescription()));
		cv.put(SicknessColumns.INCIDENCE, encrypt(sc.getIncidence()));
		cv.put(SicknessColumns.SUSCEPTIBILITY, encrypt(sc.getSusceptibility()));
		cv.put(SicknessColumns.RELATIVE_COEFFICIENT, encrypt(sc.getRelativeCoefficient()));
		cv.put(SicknessColumns.CONTRIBUTION_GRADE, encrypt(sc.getContributionGrade()));
		cv.put(SicknessColumns.CONTRIBUTION_DESCRIPTION, encrypt(sc.getContributionDescription()));
		cv.put(SicknessColumns.RESULTS_CATEGORY, encrypt(sc.getResultsCategory()));

		cv.put(SicknessColumns.GENOTYPIC_RESULTS, encrypt(genotypesToJson(sc.getGenotypicTestResults())));
		cv.put(SicknessColumns.HEALTH_ADVICE, encrypt(adviceToJson(sc.getHealthAdvice())));
		cv.put(SicknessColumns.YLZD1, encrypt(sc.getYLZD1()));
		cv.put(SicknessColumns.YLZD2, encrypt(sc.getYLZD2()));
		cv.put(SicknessColumns.YLZD3, encrypt(sc.getYLZD3()));
		cv.put(SicknessColumns.YLZD4, encrypt(sc.getYLZD4()));

		return cv;
	}

	/**
	 * Keys come from the parameters and are stored as given; the sequence number is encrypted like
	 * every other field.
	 */
	public ContentValues buildSequencingValues(SequencingResult sr,String organId, String barCode,String encryptInfo) {

		if (sr == null) {
			return null;
		}

		ContentValues cv = new ContentValues();

		cv.put(SequencingResultColumns.ORGAN_ID, organId);
		cv.put(SequencingResultColumns.BAR_CODE, barCode);
		cv.put(SequencingResultColumns.ENCRYPT_INFO, encrypt(encryptInfo));

		cv.put(SequencingResultColumns.NO, encrypt(sr.getNo()));
		cv.put(SequencingResultColumns.GENE, encrypt(sr.getGene()));
		cv.put(SequencingResultColumns.SITE, encrypt(sr.getSite()));
		cv.put(SequencingResultColumns.GENOTYPE, encrypt(sr.getGenotype()));
		cv.put(SequencingResultColumns.YLZD1, encrypt(sr.getYLZD1()));
		cv.put(SequencingResultColumns.YLZD2, encrypt(sr.getYLZD2()));
		cv.put(SequencingResultColumns.YLZD3, encrypt(sr.getYLZD3()));
		cv.put(SequencingResultColumns.YLZD4, encrypt(sr.getYLZD4()));

		return cv;
	}

	/**
	 * Builds a JSON array with one object per genotype holding five string fields plus
	 * GeneDescription. That last value is itself a JSON array serialized to a string, made of
	 * objects with one GeneDescription key: descriptions a and b give the string
	 * [{"GeneDescription":"a"},{"GeneDescription":"b"}]. jsonToGenotypes parses that string a
	 * second time.
	 */
	public String genotypesToJson(List<GenotypeTestResults> mGenotypes) {
		// 新建json数组
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < mGenotypes.size(); i++) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("GeneName", mGenotypes.get(i).getGeneName());
				jsonObject.put("SNP", mGenotypes.get(i).getSNP());
				jsonObject.put("Genotype", mGenotypes.get(i).getGenotype());
				jsonObject.put("Proportions", mGenotypes.get(i).getProportions());
				jsonObject.put("AssessmentResults", mGenotypes.get(i).getAssessmentResults());
				JSONArray jsonArray2 = new JSONArray();
				for (int j = 0; j < mGenotypes.get(i).getGeneDescription().size(); j++) {
					// 新建一个jsonObject2
					JSONObject jsonObject2 = new JSONObject();
					try {
						jsonObject2.put("GeneDescription", mGenotypes.get(i).getGeneDescription().get(j));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					jsonArray2.put(jsonObject2);
				}
				jsonObject.put("GeneDescription", jsonArray2.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			jsonArray.put(jsonObject);
		}
		return jsonArray.toString();
	}

	/**
	 * Produces one object per advice with keys advice and description, the names jsonToAdvice
	 * reads back. A null advice value throws inside the try, and the empty object is still
	 * appended.
	 */
	public String adviceToJson(List<HealthAdvice> mAdvices) {
		// 新建json数组
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < mAdvices.size(); i++) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("advice", mAdvices.get(i).getAdvice().toString());
				jsonObject.put("description", mAdvices.get(i).toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			jsonArray.put(jsonObject);
		}
		return jsonArray.toString();
	}

	/**
	 * Returns null when jsonStr is not a JSON array, which includes the empty string decrypt gives
	 * for an empty column. Otherwise it returns the genotypes parsed so far: a field that was null
	 * when saved has no key, because JSONObject.put drops a null value, and the first element
	 * missing one of the five string keys throws to the outer catch and ends the loop.
	 */
	public List<GenotypeTestResults> jsonToGenotypes(String jsonStr) {
		JSONArray jsonArray = null;
		List<GenotypeTestResults> mList = null;
		try {
			// 解析json格式
			jsonArray = new JSONArray(jsonStr);
			mList = new ArrayList<GenotypeTestResults>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// 新建一个m实例用来存储json中的对象
				GenotypeTestResults m = new GenotypeTestResults();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				m.setGeneName(jsonObject.getString("GeneName"));
				m.setSNP(jsonObject.getString("SNP"));
				m.setGenotype(jsonObject.getString("Genotype"));
				m.setProportions(jsonObject.getString("Proportions"));
				m.setAssessmentResults(jsonObject.getString("AssessmentResults"));
				// If the nested string does not parse, the description list stays null; if one
				// nested object lacks the key, the list keeps the entries read before it.
				List<String> mGeneDescription = null;
				try {
					JSONArray jsonArray2 = new JSONArray(jsonObject.getString("GeneDescription"));
					mGeneDescription = new ArrayList<String>();
					for (int j = 0; j < jsonArray2.length(); j++) {
						JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
						mGeneDescription.add(jsonObject2.getString("GeneDescription"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				m.setGeneDescription(mGeneDescription);
				mList.add(m);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mList;
	}

	/**
	 * Same rules as jsonToGenotypes: null when jsonStr is not a JSON array, otherwise the entries
	 * read before the first object missing advice or description.
	 */
	public List<HealthAdvice> jsonToAdvice(String jsonStr) {
		JSONArray jsonArray = null;
		List<HealthAdvice> mList = null;
		try {
			// 解析json格式
			jsonArray = new JSONArray(jsonStr);
			mList = new ArrayList<HealthAdvice>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// 新建一个m实例用来存储json中的对象
				HealthAdvice m = new HealthAdvice();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				m.setAdvice(jsonObject.getString("advice"));
				m.setDescription(jsonObject.getString("description"));
				mList.add(m);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mList;
	}

	/**
	 * Removes every basic-info row of the organ regardless of bar code; it runs on the caller's
	 * db, so it joins the caller's open transaction.
	 */
	public void deleteBasicInfo(SQLiteDatabase db,String organId) throws Exception {
		db.delete(BasicInfoColumns.TABLE, BasicInfoColumns.ORGAN_ID + " = ? ", new String[]{organId});
	}

	/**
	 * Null and empty both map to empty string without calling the codec, so a null field is stored
	 * as empty string and comes back from decrypt as empty string, not null.
	 */
	public String encrypt(String text) {
		return TextUtils.isEmpty(text) ? "" : SafeStringCodec.encode(text);
	}

	public String decrypt(String text) {
		return TextUtils.isEmpty(text) ? "" : SafeStringCodec.decode(text);
	}

	/**
	 * Clearing the field makes the next getDatabase open a fresh handle; a second close finds the
	 * field null and does nothing.
	 */
	public void close() {

		if (database != null && database.isOpen()) {

			database.close();
		}

		database = null;
	}
}

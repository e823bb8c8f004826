/*
 * Caches question content in a SQLite table Ti and keeps a side file, gk_update.txt, of answer
 * records in the same storage directory. initStorage must run first because it sets the static
 * storageDir and AppConfig.dbPath that every other method reads. It also creates Ti or adds Ti's
 * dbtype column, deletes older database files, and purges old cached rows. Each instance method
 * opens the database from AppConfig.dbPath into the single database field, does its work and
 * closes it, so nothing stays open between calls. saveQuestions writes type 1 rows and
 * cacheQuestion writes type 0 rows, and only type 0 rows are removed by clearCache or by the
 * 30-day purge.
 */
package com.belvimex.hxticool.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.belvimex.hxticool.BaseActivity;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.ExamJsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 题目缓存处理 将题目缓存到本地数据库
 */
public final class QuestionCache {
    /**
     * 缓存文件存储路径
     */
    static String storageDir;
    /**
     * SQLite数据库对象
     */
    private SQLiteDatabase database;

    /**
     * 添加更新记录
     * 
     * @param uid
     *            用户ID
     * @param timeStart
     *            开始时间
     * @param answer
     *            答案
     * @param correct
     *            是否正确
     * @param tid
     *            题目ID
     * @param type
     *            题目类型
     * @param dbtype
     *            数据库类型
     * @param score
     *            得分
     */
    public static void appendUpdateRecord(String uid, String timeStart, String answer, String correct, String tid, String type, int dbtype, String score) {
	// Only the MEDIA_UNMOUNTED state skips the write, and this check applies even when storageDir
	// is on internal storage. In every other state the write is attempted, and any I/O failure is
	// only printed.
	if (!Environment.MEDIA_UNMOUNTED.equals(Environment.getExternalStorageState())) {
	    try {
		File file = new File(storageDir + "gk_update.txt");
		// Opening with append set to true makes each call add one record after the previous ones.
		FileWriter fw = new FileWriter(file, true);
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("tid", tid);
		map.put("time_start", timeStart);
		// time_end is stamped when the record is written, not supplied by the caller.
		map.put("time_end", ExamJsonParser.currentDateTime());
		map.put("answer", answer);
		map.put("correct", correct);
		map.put("type", type);
		// dbtype is stored as text, so 2 becomes "2".
		map.put("dbtype", new StringBuilder(String.valueOf(dbtype)).toString());
		map.put("comefrom", "android");
		map.put("score", score);
		JSONObject mapJson = new JSONObject(map);
		// Each object is followed by a comma, so the file reads {...},{...}, and readUpdateRecords
		// depends on this trailing comma.
		fw.write(new StringBuilder(String.valueOf(mapJson.toString())).append(",").toString());
		fw.flush();
		fw.close();
	    } catch (FileNotFoundException e) {
		e.printStackTrace();
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	}
    }

    /**
     * 读取更新记录
     * 
     * @return 更新记录字符串
     */
    public static String readUpdateRecords() {
	File file = new File(storageDir + "gk_update.txt");
	// "-1" is returned when no record file exists, so callers can tell "no file" apart from a file
	// with records.
	String read = "-1";
	if (!file.exists()) {
	    return read;
	}
	try {
	    read = "[";
	    FileInputStream fis = new FileInputStream(file);
	    // available() is used as the whole file length, and the file is read in one call.
	    int length = fis.available();
	    byte[] buffer = new byte[length];
	    fis.read(buffer);
	    read = new StringBuilder(String.valueOf(read)).append(EncodingUtils.getString(buffer, "UTF-8")).toString();
	    fis.close();
	} catch (Exception e) {
	    e.printStackTrace();
	}
	// Drops the final character, the trailing comma: "[" + "{a},{b}," becomes "[{a},{b}" and then
	// "[{a},{b}]". An empty file, or a read that fails after "[" was set, leaves "[", which trims
	// to "" and returns "]".
	read = read.substring(0, read.length() - 1);
	read = new StringBuilder(String.valueOf(read)).append("]").toString();
	System.out.println(read);
	return read;
    }

    /**
     * 删除更新记录
     */
    public static void deleteUpdateRecords() {
	// Delete the record file, normally after readUpdateRecords has returned its contents.
	File file = new File(storageDir + "gk_update.txt");
	if (file.exists()) {
	    file.delete();
	}
    }

    /**
     * 初始化存储空间
     * 
     * @throws IOException
     *             初始化异常
     */
    public final void initStorage() throws IOException {
	// The storage root is chosen by AppConfig.useExternalStorage, and "/database_gk/" is appended
	// under it.
	if (AppConfig.useExternalStorage) {
	    storageDir = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append("/database_gk/").toString();
	} else {
	    storageDir = new StringBuilder(String.valueOf(BaseActivity.context.getFilesDir().getAbsolutePath())).append("/database_gk/").toString();
	}
	// Later instance methods open the database only through this path, so they depend on this
	// assignment.
	AppConfig.dbPath = new StringBuilder(String.valueOf(storageDir)).append("ticool.db").toString();
	File file = new File(storageDir);
	if (!file.exists()) {
	    file.mkdirs();
	}
	File dbFile = new File(new StringBuilder(String.valueOf(storageDir)).append("ticool.db").toString());
	File oldFile = new File(new StringBuilder(String.valueOf(storageDir)).append("Ti1.2.db").toString());
	if (oldFile.exists()) {
	    oldFile.delete();
	}
	// A new file gets Ti with ti_id UNIQUE and type defaulting to 1, which means at most one row
	// per question id.
	if (!dbFile.exists()) {
	    dbFile.createNewFile();
	    this.database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
	    String ti = "CREATE TABLE Ti (_id  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,type INTEGER not null default(1) ,content  TEXT,countdate  TEXT NOT NULL,ti_id  text NOT NULL,dbtype INTEGER not null,UNIQUE (ti_id) );";
	    this.database.execSQL(ti);
	    this.database.close();
	} else {
	    this.database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
	    try {
		// Brings a file created before the dbtype column existed up to the current layout. If the
		// column is already there, ALTER fails and the exception is ignored; any other failure
		// here is ignored too.
		this.database.execSQL("ALTER TABLE Ti ADD dbtype INTEGER not null default(1)");
	    } catch (Exception e) {
		// 列已存在时忽略
	    } finally {
		this.database.close();
	    }
	}

	// Removes older database files from the same directory, if present.
	File oldFile2 = new File(new StringBuilder(String.valueOf(storageDir)).append("history1.1.db").toString());
	if (oldFile2.exists()) {
	    oldFile2.delete();
	}

	File oldFile3 = new File(new StringBuilder(String.valueOf(storageDir)).append("plan.db").toString());
	if (oldFile3.exists()) {
	    oldFile3.delete();
	}

	File oldFile4 = new File(new StringBuilder(String.valueOf(storageDir)).append("history1.1_plan.db").toString());
	if (oldFile4.exists()) {
	    oldFile4.delete();
	}
	
	File oldFile5 = new File(new StringBuilder(String.valueOf(storageDir)).append("history_homework.db").toString());
	if (oldFile5.exists()) {
	    oldFile5.delete();
	}
	this.database = SQLiteDatabase.openOrCreateDatabase(AppConfig.dbPath, null);
	if (this.database.isOpen()) {
	    // Purges only type 0 rows. The comparison is on text, so it relies on countdate being in
	    // the same YYYY-MM-DD form that date() produces.
	    this.database.execSQL("delete  from Ti where type =0 and  countdate <date('now','-30 day');");
	}
	this.database.close();
    }

    /**
     * 保存一组题目
     * 
     * @param questionList
     *            题目列表JSON字符串
     * @throws JSONException
     *             JSON解析异常
     */
    public final synchronized void saveQuestions(String questionList) throws JSONException {
	this.database = SQLiteDatabase.openOrCreateDatabase(AppConfig.dbPath, null);
	try {
	if (this.database.isOpen()) {
	    // All rows of one call share a single transaction. A JSONException on any element skips
	    // setTransactionSuccessful, so endTransaction rolls back every row, and the exception
	    // propagates after the database is closed.
	    this.database.beginTransaction();
	    try {
	    JSONArray serializeList = new JSONArray(questionList);
	    for (int i = 0; i < serializeList.length(); i++) {
		JSONObject object = serializeList.getJSONObject(i);
		String tid = object.getString("tid");
		// When dbtype is absent from the element, it defaults to "1".
		String dbtype = "1";
		if (object.has("dbtype")) {
		    dbtype = object.getString("dbtype");
		}

		// Only the element's "question" field is kept, wrapped as {"question": ...}, before
		// CacheCleaner.mixHalves transforms the text that gets stored.
		JSONObject data = new JSONObject();
		data.put("question", object.getString("question"));
		String cache = data.toString();
		cache = CacheCleaner.mixHalves(cache);
		SQLiteDatabase db = this.database;
		String current = "Ti";
		String[] column = new String[] { "ti_id", "content" };
		String whereClause = "ti_id=?";
		String[] tids = new String[] { tid };
		// Any existing row with the same id is deleted first, so the insert below does not break
		// the UNIQUE ti_id rule.
		Cursor cursor = db.query(current, column, whereClause, tids, null, null, null);
		if (cursor.getCount() > 0) {
		    db.delete("Ti", "ti_id = ?", new String[] { tid });
		}
		cursor.close();
		// Rows saved here are type 1, so clearCache and the 30-day purge leave them alone.
		this.database.execSQL("insert into Ti (type,ti_id,content,countdate,dbtype) values (?,?,?,?,?);", new Object[] { Integer.valueOf(1), tid, cache,
			ExamJsonParser.currentDate(), dbtype });
	    }
	    this.database.setTransactionSuccessful();
	    } finally {
	    this.database.endTransaction();
	    }
	}
	} finally {
	this.database.close();
	}
    }

    /**
     * 缓存一道题目
     * 
     * @param id
     *            题目ID
     * @param title
     *            题目内容
     * @param type
     *            数据库类型
     */
    public final synchronized void cacheQuestion(String id, String title, int type) {
	// loadQuestion throws when the id has no row, and only that path inserts. An id that is
	// already cached keeps its existing content and type, and any other failure of loadQuestion
	// also leads to an insert attempt.
	try {
	    this.loadQuestion(id);
	} catch (Exception e) {
	    this.database = SQLiteDatabase.openOrCreateDatabase(AppConfig.dbPath, null);
	    if (this.database.isOpen()) {
		// Type 0 marks rows that clearCache and the 30-day purge may remove.
		this.database.execSQL("insert into Ti (type,ti_id,content,countdate,dbtype) values (?,?,?,?,?);", new Object[] { Integer.valueOf(0), id, title,
			ExamJsonParser.currentDate(), Integer.valueOf(type) });
	    }
	    this.database.close();
	}
    }

    /**
     * 加载题目
     * 
     * @param questionId
     *            题目ID
     * @return 题目内容
     * @throws Exception
     *             题目不存在时抛出
     */
    public final String loadQuestion(String questionId) {
	// Stays "" when the database did not open.
	String title = "";
	// The database is opened read-only, since this method only queries.
	this.database = SQLiteDatabase.openDatabase(AppConfig.dbPath, null, SQLiteDatabase.OPEN_READONLY);
	if (this.database.isOpen()) {
	    String current = "Ti";
	    String[] column = new String[] { "ti_id", "content" };
	    String whereClause = "ti_id=?";
	    String[] tids = new String[] { questionId };
	    Cursor cursor = this.database.query(current, column, whereClause, tids, null, null, null);
	    // Both branches read every matching row and keep the last content. With ti_id UNIQUE, that
	    // is the single row.
	    if (cursor.getCount() > 0) {
		// A fresh cursor sits before the first row, so the else branch, which moves to the first
		// row, is the one normally taken.
		if (cursor.isFirst()) {
		    do {
			cursor.getString(cursor.getColumnIndex("ti_id"));
			title = cursor.getString(cursor.getColumnIndex("content"));
		    } while (cursor.moveToNext());
		    cursor.close();
		    this.database.close();
		} else {
		    cursor.moveToFirst();
		    do {
			cursor.getString(cursor.getColumnIndex("ti_id"));
			title = cursor.getString(cursor.getColumnIndex("content"));
		    } while (cursor.moveToNext());
		    cursor.close();
		    this.database.close();
		}
	    } else {
		cursor.close();
		this.database.close();
		// A missing row raises a checked Exception that the signature does not declare;
		// cacheQuestion depends on this to decide when to insert.
		throw sneakyThrow(new Exception());
	    }
	} else {
	    this.database.close();
	}
	return title;
    }

    /**
     * 清除缓存
     * 
     * @return 清除结果
     */
    public final boolean clearCache() {
	// The result is true only when the database opened and the delete ran.
	boolean cleared = false;
	this.database = SQLiteDatabase.openOrCreateDatabase(AppConfig.dbPath, null);
	if (this.database.isOpen()) {
	    // Only type 0 rows, those written by cacheQuestion, are deleted; rows saved by
	    // saveQuestions remain.
	    this.database.execSQL("delete  from Ti where type =0;");
	    cleared = true;
	}
	this.database.close();
	return cleared;
    }

    /**
     * 不声明受检异常地抛出异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	// The cast to T is erased at runtime, so a checked exception passes without being declared.
	// The RuntimeException return type only lets callers write "throw sneakyThrow(...)".
	throw (T) thrown;
    }
}

/*
 * Keeps the app's local SQLite records (homework answers, study history, plans, favourite or
 * unknown questions, saved topic answers and finished downloads) and reads two separate database
 * files holding paper lists and a question category tree. Nearly every method is static and goes
 * through one shared DatabaseHelper, which is set only when a DbManager is constructed, so an
 * instance must be created before any static method runs. Each method opens its own database
 * handle, runs its query or write, and closes it again, so no connection or cursor is held between
 * calls. Several tables are pruned to the last fifteen days by the clearOld methods.
 */
package com.belvimex.hxticool.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.belvimex.hxticool.model.Chapter;
import com.belvimex.hxticool.model.DownloadTask;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.model.MediaInfo;
import com.belvimex.hxticool.model.Request;
import com.belvimex.hxticool.model.Task;
import com.belvimex.hxticool.tools.ExamJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-call state; the static methods communicate only through the tables they read and
 * write.
 */
public final class DbManager {
    /**
     * Shared by every static method and replaced each time a DbManager is constructed; while it is
     * null, any static call fails at its first getWritableDatabase or getReadableDatabase.
     */
    private static DatabaseHelper helper;

    @SuppressWarnings("unused")
    private Context context;

    public DbManager(Context context) {
        this.context = context;
        helper = new DatabaseHelper(context);
    }

    /**
     * Upserts one homework answer keyed by tiid, test_id and nameid: a lookup decides between an
     * UPDATE of the answer fields and an INSERT of a new row.
     */
    public static void saveHomework(String answer, String tiid, String test_id, String score, int obj, String nameid, String pic_con, String dbtype, String subject, String time_st, String time_end, String question_type) {
    	System.out.println("tiid" + tiid+"test_id" + test_id+"nameid" + nameid);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Set to true when a row with the same key already exists, which sends the code down the
        // update branch rather than the insert branch.
        boolean needInsert = false;
        if (db.isOpen()) {
            Cursor cursor = db.query("history_homework", null,
                    "tiid =? and test_id=? and nameid=?", new String[]{tiid, test_id, nameid}, null, null, null);
            if (cursor.moveToFirst()) {
                needInsert = true;
            }
            cursor.close();
        }
        // The lookup handle is closed before a second handle is opened for the write, so the check
        // and the write run as two separate database sessions.
        db.close();
        if (needInsert) {
            db = helper.getWritableDatabase();
            if (db.isOpen()) {
                // The update leaves daytime untouched, so a record's age for clearOldHomework is
                // counted from its first insert, not from its latest edit.
                ContentValues cv = new ContentValues();
                cv.put("answer", answer);
                cv.put("score", score);
                cv.put("obj", obj);
                cv.put("pic_con", pic_con);
                cv.put("dbtype", dbtype);
                cv.put("question_type", question_type);
                cv.put("subject", subject);
                cv.put("time_st", time_st);
                cv.put("time_end", time_end);
                db.update("history_homework", cv, "tiid=? and test_id=? and nameid=? ", new String[]{tiid, test_id, nameid});
            }
            db.close();
        } else {
            db = helper.getWritableDatabase();
            if (db.isOpen()) {
                // Only the insert stamps daytime with the current date, and it also writes tiid,
                // test_id and nameid, which the update branch uses only as its match key.
                db.execSQL(
                        "insert into history_homework (tiid,answer,test_id,score,obj,daytime,nameid,subject,pic_con,time_st,time_end,question_type,dbtype) values (?,?,?,?,?,?,?,?,?,?,?,?,?);",
                        new Object[]{tiid, answer, test_id, score, obj, ExamJsonParser.currentDate(), nameid, subject, pic_con, time_st, time_end, question_type, dbtype});
            }
            db.close();
        }
    }

    /**
     * 获取某用户某份作业的全部答题记录
     */
    public static List loadHomework(String subject, String nameid) {
        // Returns one MediaInfo per stored answer; the subject argument is matched against the
        // test_id column, and an empty list is returned when nothing matches or the database is
        // not open.
        List downloads = new ArrayList();
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("history_homework", new String[]{"tiid", "answer", "score", "obj", "pic_con", "dbtype", "subject", "time_st", "time_end", "question_type"},
                    "test_id=? and nameid=?", new String[]{subject, nameid}, null, null, null);
            while (cursor.moveToNext()) {
                MediaInfo item = new MediaInfo();
                String tiid = cursor.getString(cursor.getColumnIndex("tiid"));
                String answer = cursor.getString(cursor.getColumnIndex("answer"));
                String score = cursor.getString(cursor.getColumnIndex("score"));
                int obj = cursor.getInt(cursor.getColumnIndex("obj"));
                String pic_con = cursor.getString(cursor.getColumnIndex("pic_con"));
                String dbtype = cursor.getString(cursor.getColumnIndex("dbtype"));
                String rowSubject = cursor.getString(cursor.getColumnIndex("subject"));
                String time_st = cursor.getString(cursor.getColumnIndex("time_st"));
                String time_end = cursor.getString(cursor.getColumnIndex("time_end"));
                String question_type = cursor.getString(cursor.getColumnIndex("question_type"));
                // The columns are carried in unrelated MediaInfo fields: answer to version, obj to
                // count, score to owner, tiid to name, dbtype to title, subject to status, pic_con
                // to label, time_st to host, time_end to path and question_type to remark.
                item.setVersion(answer);
                item.setCount(obj);
                item.setOwner(score);
                item.setName(tiid);
                item.setTitle(dbtype);
                item.setStatus(rowSubject);
                item.setLabel(pic_con);
                item.setHost(time_st);
                item.setPath(time_end);
                item.setRemark(question_type);
                downloads.add(item);
            }
            cursor.close();
        }
        db.close();
        return downloads;
    }

    /**
     * The subject argument binds to tiid and question binds to test_id, the same key that
     * saveHomework writes.
     */
    public static String getHomeworkPic(String subject, String question, String nameid) {
        // Returned unchanged when no row matches, so callers get this placeholder instead of null
        // for an absent record.
        String pic_con = "无";
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("history_homework",
                    new String[]{"pic_con"},
                    "tiid =? and test_id=? and nameid=?", new String[]{subject, question, nameid}, null,
                    null, null);
            if (cursor.moveToFirst()) {
                pic_con = cursor.getString(cursor.getColumnIndex("pic_con"));
            }
            cursor.close();
        }
        db.close();
        return pic_con;
    }

    public static void clearOldHomework() {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            // SQLite's date('now','-15 day') yields a YYYY-MM-DD text in UTC, and rows whose
            // daytime compares lower as text are deleted.
            db.execSQL("delete  from history_homework where daytime <date('now','-15 day');");
        }
        db.close();
    }

    /**
     * Looks up the answer by the same key as getHomeworkPic (subject as tiid, question as test_id)
     * and falls back to the same placeholder.
     */
    public static String getHomeworkAnswer(String subject, String question, String nameid) {
        String answer = "无";
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("history_homework", new String[]{"answer"},
                    "tiid =? and test_id=? and nameid=?",
                    new String[]{subject, question, nameid}, null, null, null);
            if (cursor.moveToFirst()) {
                answer = cursor.getString(cursor.getColumnIndex("answer"));
            }
            cursor.close();
        }
        db.close();
        return answer;
    }

    /**
     * Appends one history row on every call, with no duplicate check.
     */
    public static void addHistory(String ids, String countTime, String type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues cv = new ContentValues();
            cv.put("nameid", ids);
            // counttime is stamped with today's date, which clearOldHistory later compares, while
            // the countTime argument is stored in the correct column.
            cv.put("counttime", ExamJsonParser.currentDate());
            cv.put("correct", countTime);
            cv.put("type", type);
            db.insert("history", "null", cv);
        }
        db.close();
    }

    /**
     * Records at most one plan row per nameid and per value of
     * ExamJsonParser.currentTimeDecimal(), so a second call within the same time point inserts
     * nothing.
     */
    public static void addPlan(String ids, String examType) {
        SQLiteDatabase db = helper.getWritableDatabase();
        boolean needInsert = false;
        if (db.isOpen()) {
            Cursor cursor = db.query("plan", null, "nameid =?and timepoint=?",
                    new String[]{ids, ExamJsonParser.currentTimeDecimal()}, null, null, null);
            if (cursor.moveToFirst()) {
                needInsert = true;
            }
            cursor.close();
        }
        db.close();
        // Here the flag means a matching row was found, so the insert runs only when the lookup
        // came back empty.
        if (!needInsert) {
            db = helper.getWritableDatabase();
            if (db.isOpen()) {
                db.execSQL(
                        "insert into plan (daytime,timepoint,xvalue,nameid) values (?,?,?,?);",
                        new Object[]{ExamJsonParser.currentDate(), ExamJsonParser.currentTimeDecimal(), examType, ids});
            }
            db.close();
        }
    }

    /**
     * Deletes history rows whose counttime is more than fifteen days old and returns false in
     * every case, so the return value carries no result.
     */
    public static boolean clearOldHistory() {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            db.execSQL("delete  from history where counttime <date('now','-15 day')");
        }
        db.close();
        return false;
    }

    /**
     * Applies the same fifteen-day cutoff to plan rows by daytime, and like clearOldHistory it
     * returns false in every case.
     */
    public static boolean clearOldPlans() {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            db.execSQL("delete  from plan where daytime <date('now','-15 day');");
        }
        db.close();
        return false;
    }

    /**
     * Returns the stored type for a question id, or 0 when no row exists or the query throws, so a
     * stored type of 0 cannot be told apart from a missing row.
     */
    private synchronized int queryGoodOrBadType(String ids) {
        int type = 0;
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        System.out.println(db.isOpen());
        if (db.isOpen()) {
            try {
                cursor = db.query("goodorbad", new String[]{"type"},
                        "ti_id=?", new String[]{ids}, null, null, null);
                if (cursor.moveToFirst()) {
                    // Only the first matching row is read; the type column is index 0 because it
                    // is the only column requested.
                    type = cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
                // Closing the database in finally releases the handle even after a failed query,
                // before saveGoodOrBad opens its own handle.
                db.close();
            }
        }
        return type;
    }

    /**
     * Lists finished downloads (status "2") for the user caseid as DownloadTask objects; the
     * juanid column maps to fileId, downid to title and title to author.
     */
    @SuppressWarnings("rawtypes")
    public static ArrayList loadDownloads(String nameid, String caseid) {
        ArrayList downloads = new ArrayList();
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = null;
            // The value "0" acts as a wildcard for all subjects; any other value filters on
            // subject_id.
            if ("0".equals(nameid)) {
                cursor = db.query("downinfo", null, "status=? and uid =?", new String[]{"2", caseid}, null, null, null);
            } else {
                cursor = db.query("downinfo", null, "subject_id=? and status=? and uid=?", new String[]{nameid, "2", caseid}, null, null,
                        null);
            }
            while (cursor.moveToNext()) {
                DownloadTask item = new DownloadTask();
                item.setFileId(cursor.getInt(cursor.getColumnIndex("juanid")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("downid")));
                item.setAuthor(cursor.getString(cursor.getColumnIndex("title")));
                // The ids column holds the text that insertDownload wrote with joinPaths, and
                // parseList turns it back into the path list.
                item.setPaths(DownloadTask.parseList(cursor.getString(cursor.getColumnIndex("ids"))));
                downloads.add(item);
            }
            cursor.close();
        }
        db.close();
        return downloads;
    }

    /**
     * Reads the status of the download whose downid equals the task's title for the user caseid,
     * and writes it into the task's count as a side effect.
     */
    public static synchronized int queryDownloadStatus(DownloadTask download, String caseid) {
        Cursor cursor = null;
        String downId = download.getTitle();
        String columns[] = new String[]{"status"};
        String[] args = {downId + "", caseid};
        int status = 0;
        SQLiteDatabase db = helper.getReadableDatabase();
        cursor = db.query("downinfo", columns, "downid=? and uid = ?", args, null, null, null);
        if (cursor.getCount() > 0) {
            // When several rows match, the loop keeps the status of the last row; with no row,
            // status stays 0.
            while (cursor.moveToNext()) {
                status = cursor.getInt(cursor.getColumnIndex("status"));
            }
        }
        cursor.close();
        db.close();
        download.setCount(status);
        return status;
    }

    /**
     * Inserts a download row with no duplicate check; countdate is set to today, which
     * countFinishedToday filters on, and the path list is stored as one text value built by
     * joinPaths.
     */
    public static void insertDownload(DownloadTask down, String caseid) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("countdate", ExamJsonParser.currentDate());
        // The column names do not follow the getter names here: size goes to subject_id, suffix to
        // aid, url to des, cover to size, count to status, author to title and date to version.
        cv.put("subject_id", down.getSize());
        cv.put("aid", down.getSuffix());
        cv.put("uid", caseid);
        cv.put("des", down.getUrl());
        cv.put("juanid", down.getFileId());
        cv.put("downid", down.getTitle());
        cv.put("size", down.getCover());
        cv.put("status", down.getCount());
        cv.put("title", down.getAuthor());
        cv.put("version", down.getDate());
        cv.put("ids", down.joinPaths());
        cv.put("date", ExamJsonParser.currentDate());
        db.insert("downinfo", null, cv);
        db.close();
    }

    /**
     * Removes all rows for the task's downid and user and returns how many were deleted, 0 when
     * the database was not open.
     */
    public static int deleteDownload(DownloadTask down, String caseid) {
        int rowValue = 0;
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db.isOpen()) {
            rowValue = db
                    .delete("downinfo", "downid = ? and uid = ? ", new String[]{
                            down.getTitle(), caseid});
        }
        return rowValue;
    }

    /**
     * Deletes every download row for one subject and user; the int id is bound as text.
     */
    public static int deleteDownloadBySubject(int subject_id, String caseid) {
        int rowValue = 0;
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db.isOpen()) {
            rowValue = db.delete("downinfo", " subject_id=? and uid = ?", new String[]{subject_id + "", caseid});
        }
        return rowValue;
    }

    /**
     * Reads paperlist.db, a separate file in the app's files directory, straight through
     * SQLiteDatabase rather than through the shared helper, and returns Request objects built from
     * province id and name.
     */
    public static ArrayList loadProvinces(int type, String year, int examtypes) {
        ArrayList provinceList = new ArrayList();
        // The path is resolved through the static context on BaseActivity, so this method works
        // only once that context is set.
        String databaseFilename = com.belvimex.hxticool.BaseActivity.context.getFileStreamPath("paperlist.db").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(databaseFilename, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        if (db.isOpen()) {
            // The two int arguments are bound as text through string concatenation, since rawQuery
            // takes only String arguments.
            Cursor cursor = db.rawQuery("select  province_name,province_id from listTable where subject_id=? and year=?  and exam_type=?", new String[]{type + "", year, examtypes + ""});
            while (cursor.moveToNext()) {
                String provinceName = cursor.getString(0);
                int provinceId = cursor.getInt(1);
                System.out.println("查询出来的值是：" + provinceName);
                System.out.println("查询出来的值是2：" + provinceId);
                Request province = new Request(provinceId, provinceName);
                provinceList.add(province);
            }
            cursor.close();
            db.close();
        }
        return provinceList;
    }

    /**
     * Opens database.db from the files directory read-write and returns at most 20 category rows
     * for one Subject_ID as activated Request objects.
     */
    public static List loadCategoryTree(int id) {
        List examTypeLists = new ArrayList();
        String databaseFilename = com.belvimex.hxticool.BaseActivity.context.getFileStreamPath("database.db").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(databaseFilename, null, SQLiteDatabase.OPEN_READWRITE);
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from QuesCategoryTree where Subject_ID=? limit 20 ", new String[]{id + ""});
            while (cursor.moveToNext()) {
                Request ctObject = new Request();
                // The SELECT * result is read by column position (1, 2, 4, 6, 7 and 8), so these
                // reads depend on QuesCategoryTree's column order; reordering the table would
                // shift every field.
                int eid = cursor.getInt(1);
                String ename = cursor.getString(2);
                String code = cursor.getString(4);
                String gradeCode = cursor.getString(6);
                int textbookCode = cursor.getInt(7);
                String dbtype = cursor.getString(8);
                ctObject.setRetries(eid);
                ctObject.setTitle(ename);
                ctObject.setSubtitle(code);
                ctObject.setLabel(gradeCode);
                ctObject.setCount(textbookCode);
                ctObject.setFooter(dbtype);
                ctObject.activate();
                examTypeLists.add(ctObject);
            }
            cursor.close();
            db.close();
        }
        return examTypeLists;
    }

    /**
     * 保存收藏或不会内容
     *
     * @param subject 题id
     * @param tempid  加入时间
     * @param mode    1:插入 其他：更新
     * @return 1:已插入 2:已有同类型记录 3/4:已有类型为1/2的记录 5:已更新 0:失败
     */

    public final synchronized int saveGoodOrBad(String subject, String tempid, String uptaskid, String title, int type, int mode, int type2) {
        // Stays 0 when the database is not open, when an SQLException occurs, or when mode is 1
        // and the stored type is something other than 0, 1 or 2.
        int result = 0;
        if (mode == 1) {
            // The existing type is checked first, and that lookup opens and closes its own handle
            // before the write handle is opened.
            int dbType = queryGoodOrBadType(subject);
            SQLiteDatabase db = helper.getWritableDatabase();
            // Repeating the stored type gives 2; for example a stored 2 with type 2 gives 2, while
            // a stored 1 with type 2 falls to the switch and gives 3.
            if (dbType != 0 && type == dbType) {
                result = 2;
            } else {
                switch (dbType) {
                    case 0:
                        if (db.isOpen()) {
                            try {
                                // New rows are written with uptype 0, which marks them as not yet
                                // exported by exportGoodOrBadJson.
                                db.execSQL("insert into goodorbad (ti_id,jointime,subject,title,type,uptype,dbtype) values (?,?,?,?,?,0,?);",
                                        new Object[]{subject, tempid, uptaskid, title, type, type2});
                                result = 1;
                            } catch (SQLException e) {
                                e.printStackTrace();
                            } finally {
                                db.close();
                            }
                        }
                        break;
                    case 1:
                        result = 3;
                        break;
                    case 2:
                        result = 4;
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Any mode other than 1 overwrites the type of every row for this question id and
            // reports 5, even when no row matched.
            SQLiteDatabase db = helper.getWritableDatabase();
            if (db.isOpen()) {
                try {
                    db.execSQL("update goodorbad set type =? where ti_id = ?;", new Object[]{type, subject});
                    result = 5;
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    db.close();
                }
            }
        }
        return result;
    }

    /**
     * The selection string ends with a LIMIT clause, so page is the row offset and at most 10 rows
     * come back; for example page 20 returns rows 21 to 30. The index argument is matched against
     * the subject column.
     */
    public static List loadGoodOrBad(int type, int index, int page) {
        List result = new ArrayList();
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("goodorbad", new String[]{"jointime", "ti_id", "title"},
                    "type =? and subject = ? limit ?,10 ",
                    new String[]{type + "", index + "", page + ""}, null, null, null);
            while (cursor.moveToNext()) {
                Chapter ctObject = new Chapter();
                String mEName = cursor.getString(0);
                // The HTML in the title is flattened to plain text. Paragraph ends become line
                // breaks, images become "[图]", other tags are dropped, and &nbsp; is removed. The
                // image rule must run before the generic tag rule, or images would vanish without
                // the marker.
                String info = cursor.getString(2).replaceAll("</P>", "\n").replaceAll("<IMG.+?>", "[图]").replaceAll("<.+?>", "").replaceAll("&nbsp;", "");
                String qid = cursor.getString(1);
                ctObject.setTitle(mEName);
                ctObject.setCode(info);
                ctObject.setUrl(qid);
                // The subject index the query used is copied into every returned Chapter as its
                // summary.
                ctObject.setSummary(index + "");
                result.add(ctObject);
            }
            cursor.close();
        }
        db.close();
        return result;
    }

    /**
     * Upserts a topic answer keyed by ti_ids and ti_titleID, without the user id; when such a row
     * exists, only its answer column is updated.
     */
    public static void saveNativeTopic(String tiid, String ti_ids, String userid, String ti_subject, boolean ti_difficulty, int ti_type, String answer, int index) {
        SQLiteDatabase db = helper.getWritableDatabase();
        boolean needInsert = false;
        if (db.isOpen()) {
            Cursor cursor = db.query("nativeTable", new String[]{"user_id", "ti_subject", "ti_type", "ti_difficulty", "answer",},
                    "ti_ids =? and ti_titleID =? ", new String[]{ti_ids, tiid}, null, null, null);
            System.out.println("*********" + cursor.toString());
            if (cursor.moveToFirst()) {
                needInsert = true;
            }
            cursor.close();
        }
        db.close();
        // A true flag means the row was found, so this is the update path and the insert below
        // runs only for new keys.
        if (needInsert) {
            db = helper.getWritableDatabase();
            if (db.isOpen()) {
                ContentValues cv = new ContentValues();
                cv.put("answer", answer);
                db.update("nativeTable", cv, "ti_ids=? and ti_titleID=? ", new String[]{ti_ids, tiid});
            }
            db.close();
        } else {
            db = helper.getWritableDatabase();
            if (db.isOpen()) {
                // The insert writes ti_subject into the ti_type column, ti_difficulty into score
                // and ti_type into ti_dbtype, while userid and index fill user_id and ti_index.
                db.execSQL(
                        "insert into nativeTable (ti_titleID,ti_ids,user_id,ti_type,score,ti_dbtype,answer,ti_index) values (?,?,?,?,?,?,?,?);",
                        new Object[]{tiid, ti_ids, userid, ti_subject, ti_difficulty, ti_type, answer, index});
            }
            db.close();
        }
    }


    /**
     * Behaves like saveNativeTopic but writes topicTable and adds user_id to the match key, so
     * each user keeps a separate answer for the same question.
     */
    public static void saveTopic(String tiid, String ti_ids, String userid, String subjectid, boolean ti_difficulty, int ti_type, String answer) {
        SQLiteDatabase db = helper.getWritableDatabase();
        boolean needInsert = false;
        if (db.isOpen()) {
            Cursor cursor = db.query("topicTable", new String[]{"user_id", "ti_ids", "ti_subject", "ti_type", "ti_difficulty", "answer",},
                    "ti_ids =? and ti_titleID =? and user_id=?", new String[]{ti_ids, tiid, userid}, null, null, null);
            System.out.println("*********" + cursor.toString());
            if (cursor.moveToFirst()) {
                needInsert = true;
            }
            cursor.close();
        }
        db.close();
        if (needInsert) {
            db = helper.getWritableDatabase();
            if (db.isOpen()) {
                ContentValues cv = new ContentValues();
                cv.put("answer", answer);
                db.update("topicTable", cv, "ti_ids=? and ti_titleID=? and user_id=? ", new String[]{ti_ids, tiid, userid});
            }
            db.close();
        } else {
            db = helper.getWritableDatabase();
            if (db.isOpen()) {
                // The same shifted mapping applies: subjectid goes into ti_type, ti_difficulty
                // into score and ti_type into ti_dbtype.
                db.execSQL(
                        "insert into topicTable (ti_titleID,ti_ids,user_id,ti_type,score,ti_dbtype,answer) values (?,?,?,?,?,?,?);",
                        new Object[]{tiid, ti_ids, userid, subjectid, ti_difficulty, ti_type, answer});
            }
            db.close();
        }

    }

    /**
     * Returns every stored answer in topicTable for one title, for all users, with each item's
     * status set to 1.
     */
    public static List loadTopics(String tiid) {
        List questions = new ArrayList();
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("topicTable", new String[]{"user_id", "ti_ids", "ti_subject", "ti_type", "ti_difficulty", "answer",},
                    "ti_titleID=? ", new String[]{tiid}, null, null, null);
            while (cursor.moveToNext()) {
                MediaDetails de = new MediaDetails();
                String ti_ids = cursor.getString(cursor.getColumnIndex("ti_ids"));
                cursor.getString(cursor.getColumnIndex("ti_subject"));
                // ti_type holds whatever saveTopic stored from its subjectid argument, and it
                // becomes the item's rating.
                int ti_type = cursor.getInt(cursor.getColumnIndex("ti_type"));
                String answer = cursor.getString(cursor.getColumnIndex("answer"));
                de.setRating(ti_type);
                de.setIds(ti_ids);
                de.setStatus(1);
                de.setAnswer(answer);
                questions.add(de);
            }
            cursor.close();
        }
        db.close();
        return questions;

    }

    /**
     * Reads nativeTable for one title into MediaDetails, keeping the stored ti_index as the item's
     * position and setting status to 1.
     */
    public static List loadTopicsByTitle(String tiid) {
        List questions = new ArrayList();
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("nativeTable", new String[]{"ti_ids", "ti_subject", "ti_type", "ti_difficulty", "answer", "ti_index"},
                    "ti_titleID=?", new String[]{tiid}, null, null, null);
            while (cursor.moveToNext()) {
                MediaDetails de = new MediaDetails();
                String ti_ids = cursor.getString(cursor.getColumnIndex("ti_ids"));
                cursor.getString(cursor.getColumnIndex("ti_subject"));
                String answer = cursor.getString(cursor.getColumnIndex("answer"));
                int index = cursor.getInt(cursor.getColumnIndex("ti_index"));
                de.setIds(ti_ids);
                de.setStatus(1);
                de.setAnswer(answer);
                de.setIndex(index);
                questions.add(de);
            }
            cursor.close();
        }
        db.close();
        return questions;

    }

    /**
     * Reads the same rows as loadTopicsByTitle but builds Task objects, keeping only ids, answer
     * and index.
     */
    public static List loadNativeTopics(String tiid) {
        List questions = new ArrayList();
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("nativeTable", new String[]{ "ti_ids", "ti_subject", "ti_type", "ti_difficulty", "answer", "ti_index"},
                    "ti_titleID=? ", new String[]{tiid}, null, null, null);
            while (cursor.moveToNext()) {
                Task de = new Task();
                String ti_ids = cursor.getString(cursor.getColumnIndex("ti_ids"));
                cursor.getString(cursor.getColumnIndex("ti_subject"));
                cursor.getInt(cursor.getColumnIndex("ti_type"));
                String answer = cursor.getString(cursor.getColumnIndex("answer"));
                int index = cursor.getInt(cursor.getColumnIndex("ti_index"));
                de.setIds(ti_ids);
                de.setAnswer(answer);
                de.setIndex(index);
                questions.add(de);
            }
            cursor.close();
        }
        db.close();
        return questions;

    }


    /**
     * Deletes one user's rows for a title and returns true only when no row was deleted; it also
     * returns false when the database was not open.
     */
    public static boolean deleteTopic(String tiid, String userid) {
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db.isOpen()) {
            int rowValue = db
                    .delete("topicTable", "user_id =? and ti_titleID =? ", new String[]{
                            userid, tiid});
            if (rowValue == 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }


    /**
     * Deletes every favourite or unknown record for a question id.
     */
    public static int removeGoodOrBad(String ids) {
        int result = 0;
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db.isOpen()) {
            result = db
                    .delete("goodorbad", "ti_id =?", new String[]{ids});
            // The deleted-row count is reduced to a flag: 1 when any row was removed, 0 otherwise.
            result = result == 0 ? 0 : 1;
        }
        return result;
    }

    /**
     * Builds a JSON object with "grade" set to ids and "content" holding one object per row still
     * at uptype 0; markGoodOrBadUploaded then sets those rows to 1, so calling it before this
     * method would leave content empty.
     */
    public static String exportGoodOrBadJson(String ids) throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jarr = new JSONArray();
        json.put("grade", ids);
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("goodorbad", new String[]{"ti_id",
                    "subject", "type", "dbtype"}, "uptype =0", null,
                    null, null, null);
            while (cursor.moveToNext()) {
                JSONObject jobj = new JSONObject();
                jobj.put("ti_id", cursor.getString(0));
                jobj.put("subjectid", cursor.getString(1));
                // The stored type column is exported under the key bookcode.
                jobj.put("bookcode", cursor.getString(2));
                // A dbtype of "0" is sent as "1", and any other value is sent unchanged.
                jobj.put("dbtype", cursor.getString(3).equals("0") ? "1" : cursor
                        .getString(3));
                jarr.put(jobj);
            }
            cursor.close();
        }
        json.put("content", jarr);
        db.close();
        return json.toString();
    }

    /**
     * Flags every pending row as uploaded, so later exports skip it.
     */
    public static void markGoodOrBadUploaded() {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues cv = new ContentValues();
            cv.put("uptype", "1");
            db.update("goodorbad", cv, "uptype = ?", new String[]{"0"});
        }
        db.close();
    }

    /**
     * Counts today's finished downloads (status "2") for the user caseid, where today means the
     * countdate that insertDownload stamped.
     */
    public static int countFinishedToday(String caseid) {
        int result = 0;
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db
                    .rawQuery(
                            "select  distinct  count(1) count1 from downinfo where status=? and countdate=? and uid =?",
                            new String[]{"2", ExamJsonParser.currentDate(), caseid});
            // count(1) always yields exactly one row, so DISTINCT has no effect and the result is
            // 0 when nothing matches.
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            cursor.close();
        }
        db.close();
        return result;
    }
}

/*
 * Defines the schema of the app's ticool.db through Android's SQLiteOpenHelper at schema version
 * 8. When the helper first creates the file, onCreate runs one CREATE TABLE IF NOT EXISTS
 * statement per table: plan, history_homework, history, goodorbad, topicTable, nativeTable and
 * downinfo. onUpgrade has an empty body, so opening an older file only records the new version
 * number and leaves its tables as they were.
 */
package com.belvimex.hxticool.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * 数据库版本号
     */
    private static final int VERSION = 8;

    /**
     * The plain name "ticool.db" puts the file in the context's default database directory.
     * QuestionCache opens its own ticool.db by full path under its storage directory, which is a
     * different file.
     */
    public DatabaseHelper(Context context) {
	super(context, "ticool.db", null, VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
	// Every table except downinfo uses an AUTOINCREMENT _id key, so ids of deleted rows are not
	// reused.
	String plan = "CREATE TABLE IF NOT EXISTS plan(_id  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,daytime  TEXT NOT NULL,timepoint  TEXT NOT NULL,xvalue  TEXT NOT NULL,nameid  TEXT NOT NULL);";
	sqLiteDatabase.execSQL(plan);

	// In history_homework, score and the columns from subject onward may be null; every other
	// column is NOT NULL.
	String homework = "CREATE TABLE IF NOT EXISTS history_homework (_id  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,test_id  TEXT NOT NULL, answer  TEXT NOT NULL,"
		+ "score  TEXT ,obj  INTEGER NOT NULL,tiid  TEXT NOT NULL,daytime  TEXT NOT NULL,nameid  TEXT NOT NULL,subject TEXT,"
		+ "pic_con TEXT,time_st TEXT,time_end TEXT,question_type TEXT,dbtype TEXT);";
	sqLiteDatabase.execSQL(homework);

	String history = "CREATE TABLE IF NOT EXISTS history (_id  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,nameid  TEXT NOT NULL,counttime  TEXT NOT NULL,correct TEXT ,type  TEXT NOT NULL);";
	sqLiteDatabase.execSQL(history);

	String goodOrBad;
	goodOrBad = "create table if not exists goodorbad(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,ti_id TEXT NOT NULL,jointime  TEXT NOT NULL,subject INTEGER NOT NULL,title TEXT NOT NULL,type INTEGER NOT NULL,uptype INTEGER NOT NULL,dbtype TEXT not null);";
	sqLiteDatabase.execSQL(goodOrBad);

	String topicTable;
	// ti_titleName has no declared type, so SQLite gives it no type affinity and keeps each value
	// in the type it was inserted as.
	topicTable = " CREATE TABLE IF NOT EXISTS topicTable(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,user_id TEXT NOT NULL,ti_ids TEXT NOT NULL,ti_subject  TEXT,"
		+ "ti_type INTEGER NOT NULL,score INTEGER ,ti_difficulty INTEGER,ti_titleID TEXT NOT NULL,ti_titleName ,ti_dbtype INTEGER,answer TEXT  );";
	sqLiteDatabase.execSQL(topicTable);

	String nativeTable;
	// Same columns as topicTable, except that user_id may be null here and count and ti_index are
	// added, with ti_index required.
	nativeTable = " CREATE TABLE IF NOT EXISTS nativeTable(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,user_id TEXT, ti_ids TEXT NOT NULL,ti_subject  TEXT,"
		+ "ti_type INTEGER NOT NULL,score INTEGER ,ti_difficulty INTEGER,ti_titleID TEXT NOT NULL,ti_titleName TEXT,ti_dbtype INTEGER,count INTEGER,ti_index INTEGER NOT NULL,answer TEXT  );";
	sqLiteDatabase.execSQL(nativeTable);

	String downinfo;
	// downinfo has no declared key or constraints, so duplicate rows are accepted and only
	// SQLite's implicit rowid tells them apart.
	downinfo = "CREATE TABLE IF NOT EXISTS downinfo (juanid text,uid integer,subject_id integer,aid text,title text,downid text,des text,size text,date text,version text,ids text,countdate text,status integer );";
	sqLiteDatabase.execSQL(downinfo);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}

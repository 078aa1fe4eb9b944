/*
 * Opens the SQLite file temp.db and, the first time it is opened, creates the records table with
 * an auto-increment id and a name column for search history.
 */
package com.talvetec.android.jinshang.jinyisoubu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索历史数据库：表 records(id, name)，Search_View 在里面添加、查询、删除搜索记录。
 */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String name = "temp.db";
    private static final Integer Version = 1;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, name, null, Version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //打开数据库，建立了一个叫records的表，里面只有一列name来存储历史记录：
        db.execSQL("create table records(id integer primary key autoincrement,name varchar(200))");
    }

    /**
     * Runs only when Version is raised above the version stored in the file; because the body is
     * empty, an existing file keeps its tables as they were.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

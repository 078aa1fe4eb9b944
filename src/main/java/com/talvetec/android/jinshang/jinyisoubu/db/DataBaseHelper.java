/*
 * Creates the two chat tables the first time the database is opened and empties them on sign-out.
 * The columns are all text, with an auto-numbered _id as the key.
 */
package com.talvetec.android.jinshang.jinyisoubu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 聊天记录库（MessageList.db）：
 * userinfolist 会话列表，每个对方（tel）一行，带最新一条消息 new_msg 和是否未读 is_newmsg（"true"/"false"）；
 * messageinfo 聊天消息，left_or_right 为 "left"（对方发的）或 "right"（自己发的）。
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final int VERSION = 1;

    public DataBaseHelper(Context context, String name) {
        // Passes no cursor factory, so queries return the default cursor. The file name comes from
        // the caller.
        super(context, name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this statement run against a file that already has the table without
        // failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS userinfolist ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT, tel TEXT, time TEXT, headimg TEXT, new_msg TEXT, is_newmsg TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS messageinfo ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "left_or_right TEXT, message_content TEXT, share_shendimg TEXT, share_shendtitle TEXT, "
                + "share_shendprice TEXT, message_type TEXT, tel TEXT, length TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 退出登录时清空会话列表和聊天消息 */
    public void deleteTable(SQLiteDatabase db) {
        // DELETE keeps the tables and their schema. Because _id uses AUTOINCREMENT, new rows
        // continue numbering after the highest id ever used instead of restarting at 1.
        db.execSQL("DELETE FROM userinfolist");
        db.execSQL("DELETE FROM messageinfo");
    }
}

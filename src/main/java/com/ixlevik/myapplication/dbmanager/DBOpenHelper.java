package com.ixlevik.myapplication.dbmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixlevik.myapplication.db.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens venues.db for DBManager; DaoMaster.OpenHelper creates the tables. The tables only cache
 * what the server sends, so a schema upgrade drops and recreates them.
 */
public class DBOpenHelper extends DaoMaster.OpenHelper {

    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}

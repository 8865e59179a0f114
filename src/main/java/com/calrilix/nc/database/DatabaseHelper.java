/*
 * Opens "nc.db" at version 1 through one shared helper. When the file is first created, the helper
 * asks ContactTable and GroupTable to make their tables. onUpgrade does nothing, so raising the
 * version alone changes no schema.
 */
package com.calrilix.nc.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrilix.nc.database.tables.ContactTable;
import com.calrilix.nc.database.tables.GroupTable;

/**
 * The one helper of the app's database, which holds ContactTable and GroupTable.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "nc.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Shared across callers; getInstance is synchronized so two threads do not build two helpers.
     */
    private static DatabaseHelper instance;

    private final Context context;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * One helper per application, made on first use.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        // The application context is stored instead of an activity, so the helper does not hold a
        // screen alive.
        Context application = context.getApplicationContext();
        // A new helper is made only on first use or when a different application context arrives.
        if (instance == null || instance.context != application) {
            instance = new DatabaseHelper(application);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ContactTable.onCreate(db);
        // Table order matters only if GroupTable's creation refers to ContactTable.
        GroupTable.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

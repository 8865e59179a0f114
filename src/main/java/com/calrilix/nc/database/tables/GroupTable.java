/*
 * Stores contact groups in a SQLite table with an auto-increment id, a unique name and a date, and
 * converts rows to and from GroupModel. Every method is static, and all but clearTable fetch the
 * shared DatabaseHelper from a Context. onCreate must have built the table first. Groups and
 * contacts are tied only by the group id that ContactTable stores, and nothing here changes the
 * contact table, so removing a group together with its contacts needs a call to each class.
 */
package com.calrilix.nc.database.tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrilix.nc.database.DatabaseHelper;
import com.calrilix.nc.model.GroupModel;

import java.util.ArrayList;
import java.util.List;

public class GroupTable {
    private static final String TAG = GroupTable.class.getSimpleName();

    /**
     * The table name is the class's simple name, "GroupTable", so renaming the class changes the
     * table used by every query here.
     */
    public static final String TABLE_NAME = GroupTable.class.getSimpleName();

    private static final String FIELD_AUTO_ID = "AutoId";
    private static final String FIELD_NAME = "Name";
    private static final String FIELD_DATE = "Date";

    /**
     * Name is UNIQUE. That lets insert detect duplicates and means getByName finds at most one
     * row.
     */
    private static final String CREATE_TABLE =
            "CREATE TABLE "+TABLE_NAME+" (" +
                    FIELD_AUTO_ID+" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    FIELD_NAME+" TEXT UNIQUE,"+
                    FIELD_DATE+" TEXT  " +
            ")";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Returns true only when insertOrThrow completes. A duplicate Name raises
     * SQLiteConstraintException; like any other failure it is printed and yields false, so callers
     * can tell from the result that the group already exists.
     */
    public static boolean insert(Context context, GroupModel model) {
        boolean inserted = false;
        SQLiteDatabase db = null;
        try {
            db = DatabaseHelper.getInstance(context).getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(FIELD_NAME, model.getName());
            values.put(FIELD_DATE, model.getDate());

            db.insertOrThrow(TABLE_NAME, null, values);
            db.close();
            inserted = true;
        } catch (SQLiteConstraintException ex) {
            ex.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return inserted;
    }

    /**
     * Lists all groups in ascending AutoId order. That is creation order, because AUTOINCREMENT
     * ids only grow. On error it returns the rows read so far.
     */
    public static List<GroupModel> getAllData(Context context) {
        String SQL_SELECT = "SELECT * FROM "+TABLE_NAME+" ORDER BY "+FIELD_AUTO_ID;
        List<GroupModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
            cursor = db.rawQuery(SQL_SELECT, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {

                    int autoId = cursor.getInt(cursor.getColumnIndex(FIELD_AUTO_ID));
                    String name = cursor.getString(cursor.getColumnIndex(FIELD_NAME));
                    String date = cursor.getString(cursor.getColumnIndex(FIELD_DATE));

                    GroupModel model = new GroupModel();
                    model.setId(autoId);
                    model.setName(name);
                    model.setDate(date);

                    list.add(model);
                }

                db.close();
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Matches Name exactly and case-sensitively (SQLite's default comparison) through a bound
     * argument, and returns null when no group has that name. Errors are not caught, and the
     * database stays open.
     */
    public static GroupModel getByName(Context context,String groupName) {
        String SQL_SELECT = "SELECT * FROM "+TABLE_NAME+" WHERE "+FIELD_NAME+"=?";
        Cursor cursor = null;
        GroupModel model = null;
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
        cursor = db.rawQuery(SQL_SELECT, new String[]{String.valueOf(groupName)});
        int count = cursor.getCount();
        if (count > 0 ) {
            cursor.moveToFirst();
            int autoId = cursor.getInt(cursor.getColumnIndex(FIELD_AUTO_ID));
            String name = cursor.getString(cursor.getColumnIndex(FIELD_NAME));
            String date = cursor.getString(cursor.getColumnIndex(FIELD_DATE));
            model = new GroupModel();
            model.setId(autoId);
            model.setName(name);
            model.setDate(date);
        }
        cursor.close();
        return model;
    }

    /**
     * Changes only the Name of the row whose AutoId equals model.getId(), leaving Date as it was.
     * Any failure, such as a name already used by another group, is only printed, so the caller
     * gets no signal.
     */
    public static void updateName(Context context, GroupModel model) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseHelper.getInstance(context).getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(FIELD_NAME, model.getName());

            db.update(TABLE_NAME, values, FIELD_AUTO_ID+"="+model.getId(), null);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Deletes only the group row with this AutoId. Its contacts stay in ContactTable until
     * ContactTable.deleteGroupContact is called with the same id.
     */
    public static void deleteGroup(Context context, int autoId) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseHelper.getInstance(context).getWritableDatabase();
            db.delete(TABLE_NAME, FIELD_AUTO_ID + "=" + autoId, null);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Empties the table without closing the database. Ids keep increasing after this because of
     * AUTOINCREMENT.
     */
    public static void clearTable(SQLiteOpenHelper dbHelper) {
        String clear_sql = "DELETE FROM "+TABLE_NAME;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL(clear_sql);
    }

    /**
     * Unlike ContactTable.count, this takes a Context, catches errors and closes the database. It
     * returns 0 for an empty table or on failure, and otherwise the row count, so 3 groups give 3.
     */
    public static int count(Context context) {
        String SQL_SELECT = "SELECT * FROM " + TABLE_NAME;
        int count = 0;
        SQLiteDatabase db = null;
        try {
            db = DatabaseHelper.getInstance(context).getWritableDatabase();
            Cursor cursor = db.rawQuery(SQL_SELECT, null);
            if (cursor != null && cursor.getCount() > 0) {
                count = cursor.getCount();
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return count;
    }
}

/*
 * Stores contacts in a SQLite table with an auto-increment id, a group id, a unique name, a mobile
 * number and a date, and converts rows to and from ContactModel. Every method is static; the
 * Context-based ones fetch the shared DatabaseHelper themselves, while clearTable and count use a
 * helper the caller supplies. onCreate must have built the table before any other method can find
 * it. Contacts are linked to groups only through the GroupId value, which deleteGroupContact and
 * getByGroupExceptDefault match. The insert, delete and list methods close the database
 * afterwards; getByNumber, clearTable and count leave it open.
 */
package com.calrilix.nc.database.tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrilix.nc.database.DatabaseHelper;
import com.calrilix.nc.model.ContactModel;
import com.calrilix.nc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactTable {
    private static final String TAG = ContactTable.class.getSimpleName();

    /**
     * The table name is the class's simple name, "ContactTable", so renaming the class changes the
     * table name used in every SQL string here.
     */
    public static final String TABLE_NAME = ContactTable.class.getSimpleName();

    private static final String FIELD_AUTO_ID = "AutoId";
    private static final String FIELD_GROUP_ID = "GroupId";
    private static final String FIELD_NAME = "Name";
    private static final String FIELD_MOBILE = "Mobile";
    private static final String FIELD_DATE = "Date";

    /**
     * Name is UNIQUE, so a second contact with the same name is rejected by insert. Mobile has no
     * constraint, so several rows can share one number.
     */
    private static final String CREATE_TABLE =
            "CREATE TABLE "+TABLE_NAME+" (" +
                    FIELD_AUTO_ID+" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    FIELD_GROUP_ID+" TEXT ," +
                    FIELD_NAME+" TEXT UNIQUE ," +
                    FIELD_MOBILE+" TEXT ," +
                    FIELD_DATE+" TEXT  " +
            ")";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    /**
     * AutoId is left out of the values so SQLite assigns the next id. A duplicate Name makes
     * insertOrThrow raise SQLiteConstraintException, which is reported with a toast instead of
     * propagating. Any other failure is only printed, so the caller cannot tell whether the row
     * was written.
     */
    public static void insert(Context context, ContactModel model) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseHelper.getInstance(context).getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(FIELD_GROUP_ID, model.getGroupId());
            values.put(FIELD_NAME, model.getName());
            values.put(FIELD_MOBILE, model.getMobile());
            values.put(FIELD_DATE, model.getDate());

            db.insertOrThrow(TABLE_NAME, null, values);
            db.close();
        } catch (SQLiteConstraintException ex) {
            ToastUtils.shortToast("Contact already exist");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Reads every contact sorted by Name into new ContactModel objects. On any error it returns
     * the rows read before the failure, possibly an empty list, but never null.
     */
    public static List<ContactModel> getAllData(Context context) {
        String SQL_SELECT = "SELECT * FROM "+TABLE_NAME+" ORDER BY "+FIELD_NAME;
        List<ContactModel> list = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = DatabaseHelper.getInstance(context).getWritableDatabase();
            cursor = db.rawQuery(SQL_SELECT, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {

                    // Columns are looked up by name on each row, so the column order that SELECT *
                    // produces does not matter.
                    int autoId = cursor.getInt(cursor.getColumnIndex(FIELD_AUTO_ID));
                    int groupId = cursor.getInt(cursor.getColumnIndex(FIELD_GROUP_ID));
                    String name = cursor.getString(cursor.getColumnIndex(FIELD_NAME));
                    String mobile = cursor.getString(cursor.getColumnIndex(FIELD_MOBILE));
                    String date = cursor.getString(cursor.getColumnIndex(FIELD_DATE));

                    ContactModel model = new ContactModel();
                    model.setAutoId(autoId);
                    model.setGroupId(groupId);
                    model.setName(name);
                    model.setMobile(mobile);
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
            if (db != null) {
                db.close();
            }
        }
        return list;
    }

    /**
     * Returns the contacts whose GroupId equals groupId, sorted by Name. The id is written
     * straight into the SQL, so 4 gives WHERE GroupId=4. The finally block closes only the cursor,
     * because db is scoped to the try block.
     */
    public static List<ContactModel> getByGroupExceptDefault(Context context,int groupId) {
        String SQL_SELECT = "SELECT * FROM "+TABLE_NAME+" WHERE "+FIELD_GROUP_ID+"="+groupId+" ORDER BY "+FIELD_NAME;
        List<ContactModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
            cursor = db.rawQuery(SQL_SELECT, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {

                    int autoId = cursor.getInt(cursor.getColumnIndex(FIELD_AUTO_ID));
                    int contactGroupId = cursor.getInt(cursor.getColumnIndex(FIELD_GROUP_ID));
                    String name = cursor.getString(cursor.getColumnIndex(FIELD_NAME));
                    String mobile = cursor.getString(cursor.getColumnIndex(FIELD_MOBILE));
                    String date = cursor.getString(cursor.getColumnIndex(FIELD_DATE));

                    ContactModel model = new ContactModel();
                    model.setAutoId(autoId);
                    model.setGroupId(contactGroupId);
                    model.setName(name);
                    model.setMobile(mobile);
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
     * Matches Mobile exactly through a bound argument. It returns the first matching row, or null
     * when none matches. There is no try block, so database errors reach the caller, and the
     * database is not closed.
     */
    public static ContactModel getByNumber(Context context,String phoneNumber) {
        String SQL_SELECT = "SELECT * FROM "+TABLE_NAME+" WHERE "+FIELD_MOBILE+"=?";
        Cursor cursor = null;
        ContactModel model = null;
            SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
            cursor = db.rawQuery(SQL_SELECT, new String[]{String.valueOf(phoneNumber)});
            int count = cursor.getCount();
            if (count > 0 ) {
                cursor.moveToFirst();
                int autoId = cursor.getInt(cursor.getColumnIndex(FIELD_AUTO_ID));
                int groupId = cursor.getInt(cursor.getColumnIndex(FIELD_GROUP_ID));
                String name = cursor.getString(cursor.getColumnIndex(FIELD_NAME));
                String mobile = cursor.getString(cursor.getColumnIndex(FIELD_MOBILE));
                String date = cursor.getString(cursor.getColumnIndex(FIELD_DATE));
                model = new ContactModel();
                model.setAutoId(autoId);
                model.setGroupId(groupId);
                model.setName(name);
                model.setMobile(mobile);
                model.setDate(date);
            }
            cursor.close();
        return model;
    }

    /**
     * Removes every contact whose GroupId equals groupID. GroupTable.deleteGroup does not touch
     * this table, so this is the call that removes a group's contacts.
     */
    public static void deleteGroupContact(Context context, int groupID) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseHelper.getInstance(context).getWritableDatabase();
            db.delete(TABLE_NAME, FIELD_GROUP_ID + "=" + groupID, null);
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
     * Deletes the row with this AutoId. An id that matches no row deletes nothing and raises no
     * error.
     */
    public static void deleteContact(Context context, int autoId) {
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
     * Empties the table through the supplied helper without closing the database. AUTOINCREMENT
     * keeps its counter, so later inserts do not reuse old ids.
     */
    public static void clearTable(SQLiteOpenHelper dbHelper) {
        String clear_sql = "DELETE FROM "+TABLE_NAME;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL(clear_sql);
    }

    /**
     * Runs SELECT * and takes the cursor's row count, so 7 contacts give 7 and an empty table
     * gives 0. Only the cursor is closed.
     */
    public static int count(SQLiteOpenHelper dbHelper) {
        String SQL_SELECT = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(SQL_SELECT, null);
        int count = 0;
        if (cursor != null && cursor.getCount() > 0) {
            count = cursor.getCount();
        }
        if (cursor != null) {
            cursor.close();
        }
        return count;
    }
}

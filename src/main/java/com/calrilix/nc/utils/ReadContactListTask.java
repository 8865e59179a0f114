/*
 * Queries the phone-number rows of the device contacts on a background thread and turns each row
 * into a DeviceContactModel. The list is handed to OnContactsReadListener on the main thread in
 * onPostExecute.
 */
package com.calrilix.nc.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.calrilix.nc.model.DeviceContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads every phone number of the phone book, by name, off the main thread. The listener gets the
 * list, or null when the contacts could not be read.
 */
public class ReadContactListTask extends AsyncTask<Context, Void, List<DeviceContactModel>> {

    private Context context;
    private OnContactsReadListener listener;

    public ReadContactListTask(Context context, OnContactsReadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected List<DeviceContactModel> doInBackground(Context... contexts) {
        // The projection order fixes the column indexes read below: 0 is the display name and 1 is
        // the number. Rows come sorted by name, and a contact with several numbers gives one row,
        // and so one model, per number.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor == null) {
            // Returning null rather than an empty list lets the listener tell a failed query from
            // a phone book that has no numbers.
            return null;
        }
        List<DeviceContactModel> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            DeviceContactModel model = new DeviceContactModel();
            model.setName(cursor.getString(0));
            model.setContact(cursor.getString(1));
            list.add(model);
        }
        cursor.close();
        return list;
    }

    @Override
    protected void onPostExecute(List<DeviceContactModel> deviceContactModels) {
        // This runs on the main thread, and the listener must accept a null list.
        listener.onComplete(deviceContactModels);
    }

    public interface OnContactsReadListener {
        void onComplete(List<DeviceContactModel> deviceContactModelList);
    }
}

package com.calrilix.nc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.calrilix.nc.database.tables.ContactTable;
import com.calrilix.nc.database.tables.GroupTable;
import com.calrilix.nc.model.ContactModel;
import com.calrilix.nc.model.GroupModel;
import com.calrilix.nc.net.VolleyTask;
import com.calrilix.nc.prefrences.PreferenceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: waiting, shown texts, permission prompts, stored groups and contacts, a signed-in user. */
public final class TestSupport {

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /**
     * The addresses of the requests that the step puts on the app's Volley queue: only its own, as
     * the stand-in server may still get an earlier test's late request.
     */
    public static List<String> requestsQueuedBy(Runnable step) {
        List<String> urls = new ArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                urls.add(request.getUrl());
            }
        };
        RequestQueue queue = VolleyTask.getRequestQueue(RuntimeEnvironment.getApplication());
        queue.addRequestEventListener(listener);
        try {
            step.run();
        } finally {
            queue.removeRequestEventListener(listener);
        }
        return urls;
    }

    /** The shown view under root whose text is this, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers the permission prompt that the activity showed last, as the user would. */
    public static void answerPermission(Activity activity, boolean grant) {
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a group as the create dialog does; returns its id. */
    public static int group(String name) {
        GroupModel groupModel = new GroupModel();
        groupModel.setName(name);
        GroupTable.insert(RuntimeEnvironment.getApplication(), groupModel);
        return GroupTable.getByName(RuntimeEnvironment.getApplication(), name).getId();
    }

    public static void contact(String name, String mobile, int groupId) {
        ContactModel contactModel = new ContactModel();
        contactModel.setName(name);
        contactModel.setMobile(mobile);
        contactModel.setGroupId(groupId);
        ContactTable.insert(RuntimeEnvironment.getApplication(), contactModel);
    }

    /** Types the name into the open create / rename group dialog and confirms it. */
    public static void fillGroupDialog(FragmentActivity activity, String name) {
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Custom Bottom Sheet");
        ((EditText) dialog.getView().findViewById(R.id.edt_group_name)).setText(name);
        dialog.getView().findViewById(R.id.txt_btn_create_update).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static PreferenceManager preferences() {
        return new PreferenceManager(RuntimeEnvironment.getApplication());
    }

    /** The stand-in server's user 101, as a sign-in leaves it in the preferences. */
    public static PreferenceManager signIn() {
        PreferenceManager preferences = preferences();
        preferences.setUserId("101");
        preferences.setFirstName("Asha");
        preferences.setLastName("Rao");
        preferences.setMobileNumber("9876543210");
        preferences.setEmail("asha.rao@example.com");
        preferences.setPreference(true);
        return preferences;
    }
}

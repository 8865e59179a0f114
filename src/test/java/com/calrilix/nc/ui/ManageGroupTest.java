/*
 * Covers ManageGroupActivity: adding groups from the empty panel and from the menu, renaming,
 * deleting, and the OK result that makes MainActivity rebuild its tabs. Results are checked in
 * GroupTable and ContactTable as well as on screen. row lays out the list so a row's buttons can
 * be clicked, and groupNames reads the stored group names back. fillGroupDialog completes
 * whichever group-name dialog the preceding click opened.
 */
package com.calrilix.nc.ui;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrilix.nc.R;
import com.calrilix.nc.database.tables.ContactTable;
import com.calrilix.nc.database.tables.GroupTable;
import com.calrilix.nc.model.GroupModel;
import com.calrilix.nc.ui.activity.MainActivity;
import com.calrilix.nc.ui.activity.ManageGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.calrilix.nc.TestSupport.contact;
import static com.calrilix.nc.TestSupport.fillGroupDialog;
import static com.calrilix.nc.TestSupport.group;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManageGroupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static View row(ManageGroupActivity activity, int position) {
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        // A detached RecyclerView binds no rows until it is measured and laid out, so this size
        // makes the first rows exist.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String groupNames() {
        StringBuilder names = new StringBuilder();
        for (GroupModel groupModel : GroupTable.getAllData(app)) {
            // Names come in the order GroupTable.getAllData returns them, joined with ", "; with
            // no groups the result is "".
            names.append(names.length() == 0 ? "" : ", ").append(groupModel.getName());
        }
        return names.toString();
    }

    @Test
    public void groupsAreAddedFromTheEmptyPanelAndTheMenuThenRenamed() {
        ManageGroupActivity activity = Robolectric.buildActivity(ManageGroupActivity.class).setup().get();
        View panel = activity.findViewById(R.id.ll_add_contact);
        // With no groups, the empty panel shows and its title reads the no-group text.
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(app.getString(R.string.txt_no_group_yet), ((android.widget.TextView) activity.findViewById(R.id.txt_title)).getText().toString());

        panel.performClick();
        fillGroupDialog(activity, "Family");
        // The panel hides once a group exists.
        assertEquals(View.GONE, panel.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.action_add);
        fillGroupDialog(activity, "Work");
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Row 1 is Work, the second group added, so renaming it gives "Family, Office".
        row(activity, 1).findViewById(R.id.btn_edit).performClick();
        fillGroupDialog(activity, "Office");
        assertEquals("Family, Office", groupNames());
    }

    @Test
    public void deleteRemovesTheGroupWithItsContactsOnlyAndBackReportsOk() {
        // Meera Iyer goes into Family, and Rohan Das is stored with group 0, outside it.
        contact("Meera Iyer", "9000000001", group("Family"));
        contact("Rohan Das", "9000000002", 0);
        ManageGroupActivity activity = Robolectric.buildActivity(ManageGroupActivity.class).setup().get();

        row(activity, 0).findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("", groupNames());
        assertNull(GroupTable.getByName(app, "Family"));
        // Deleting Family also deleted its contact, so only Rohan Das remains.
        assertEquals(1, ContactTable.getAllData(app).size());
        assertEquals("Rohan Das", ContactTable.getAllData(app).get(0).getName());
        // With the last group gone, the empty panel shows again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_add_contact).getVisibility());
        activity.onBackPressed();
        // Back reports OK after a delete as well.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void backFromTheMenuEntryReportsOkAndTheMainScreenRebuildsItsTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_manage_group);
        // The menu entry starts ManageGroupActivity for a result; the same intent is used to build
        // it so the result can be handed back.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ManageGroupActivity.class.getName(), started.intent.getComponent().getClassName());

        ManageGroupActivity activity = Robolectric.buildActivity(ManageGroupActivity.class, started.intent).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_add);
        fillGroupDialog(activity, "Family");
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Handing the result back to the main screen makes it rebuild its tabs, so the new group
        // appears as tab 1, after All Contacts.
        shadowOf(main).receiveResult(started.intent, shadowOf(activity).getResultCode(), new Intent());
        ShadowLooper.idleMainLooper();
        android.support.design.widget.TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("Family", tabs.getTabAt(1).getText().toString());
    }
}

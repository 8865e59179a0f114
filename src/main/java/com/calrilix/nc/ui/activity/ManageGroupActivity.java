/*
 * Lists the stored groups and lets the user add, rename or delete them. Adding and renaming go
 * through CreateGroupDialogFragment, and deleting goes through a confirm dialog. Every change
 * reloads the whole list from GroupTable and updates the empty-state panel. The caller gets
 * RESULT_OK so it can rebuild its tabs: the Up button always sets it, while back sets it only once
 * isSendCallback is true.
 */
package com.calrilix.nc.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calrilix.nc.R;
import com.calrilix.nc.adapter.GroupAdapter;
import com.calrilix.nc.database.tables.ContactTable;
import com.calrilix.nc.database.tables.GroupTable;
import com.calrilix.nc.model.GroupModel;
import com.calrilix.nc.ui.dialog.CreateGroupDialogFragment;
import com.calrilix.nc.utils.OnListItemClickListener;
import com.calrilix.nc.utils.ToastUtils;

public class ManageGroupActivity extends BaseActivity implements OnListItemClickListener {

    public static final String TAG = "ManageGroupActivity";
    /**
     * Set to true as soon as the create/update dialog opens, whether or not anything is saved, and
     * when a group is deleted. Back then returns RESULT_OK.
     */
    private boolean isSendCallback = false;

    LinearLayout llAddContact;
    TextView txtTitle, txtMessage;


    private GroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_recycler_view);

        initView();
        // Must follow initView, which creates the adapter and looks up the empty-state views that
        // refreshAdapter uses.
        refreshAdapter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add) {
            // Opening the dialog with a new GroupModel means add. The list rows pass an existing
            // model, which means edit.
            showCreateUpdateGroupDialog(new GroupModel());
            return true;
        } else if (id == android.R.id.home) {
            // Up returns RESULT_OK even when nothing changed, so the caller rebuilds its tabs
            // anyway.
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When no dialog was opened and nothing was deleted, no result is set before finishing.
        if (isSendCallback) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    private void initView() {
        setUpActionBarWithUpButton();
        setActionBarTitle("Manage Group");

        llAddContact = (LinearLayout) findViewById(R.id.ll_add_contact);

        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtMessage = (TextView) findViewById(R.id.txt_message);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new GroupAdapter(this, this);
        recyclerView.setAdapter(adapter);

        llAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateUpdateGroupDialog(new GroupModel());
            }
        });
    }

    private void refreshAdapter() {
        // Clearing first and then adding the full table keeps the list matching the database, with
        // no duplicate rows.
        adapter.clear();
        adapter.add(GroupTable.getAllData(this));
        updateErrorUI();
    }

    private void updateErrorUI() {
        // With no groups, the add panel and the no-group message are shown. Otherwise the panel is
        // hidden.
        if (adapter.isEmpty()) {
            llAddContact.setVisibility(View.VISIBLE);
            txtTitle.setText(R.string.txt_no_group_yet);
            txtMessage.setText(R.string.txt_add_group_by_button);
        } else {
            llAddContact.setVisibility(View.GONE);
        }
    }


    /*
    Calling of Interface from Recycler view adapter for item click
     */
    @Override
    public void onListItemClick(int position, int redirectTo) {
        // The adapter's redirectTo code selects the action: 1 edits the group at the position and
        // 2 deletes it. Any other value is ignored.
        if (redirectTo == 1) {
            showCreateUpdateGroupDialog(adapter.getObject(position));
        } else if (redirectTo == 2) {
            deleteGroup(adapter.getObject(position).getId());
        }
    }

    private void showCreateUpdateGroupDialog(Object object) {
        isSendCallback = true;
        CreateGroupDialogFragment.OnGroupCreateListener onGroupCreateListener = new CreateGroupDialogFragment.OnGroupCreateListener() {
            @Override
            public void onGroupCreate() {
                ToastUtils.shortToast("Group created.");
                refreshAdapter();
            }

            @Override
            public void onGroupUpdate() {
                ToastUtils.shortToast("Group name updated.");
                refreshAdapter();
            }

            @Override
            public void onGroupAlreadyCreated() {
                ToastUtils.shortToast("Group name already exist");
            }
        };

        // The given object is serialized to JSON as the dialog argument: a blank model for add, or
        // the row's model for edit.
        CreateGroupDialogFragment createGroupDialogFragment = CreateGroupDialogFragment.newInstance(new Gson().toJson(object));
        createGroupDialogFragment.setOnGroupCreateListener(onGroupCreateListener);
        createGroupDialogFragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
    }


    private void deleteGroup(final int groupId) {
        new AlertDialog.Builder(this)
                .setTitle("Delete this group?")
                .setMessage("It will also delete all the contact related to this group.")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The group row and then every contact with that group id are removed, so
                        // no contacts are left pointing at a deleted group.
                        GroupTable.deleteGroup(ManageGroupActivity.this, groupId);
                        ContactTable.deleteGroupContact(ManageGroupActivity.this, groupId);
                        isSendCallback = true;
                        // Reloading may empty the list, which brings the add panel back.
                        refreshAdapter();
                    }
                }).setNegativeButton("No", null).show();
    }
}

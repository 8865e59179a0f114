/*
 * Hosts the main screen: a tabbed pager with an "All Contacts" page, one page per stored group and
 * a final "Mobile Contacts" page, plus floating buttons to create a group, pick a phone contact,
 * or open about, rate and share. The pager is rebuilt from GroupTable at start, after a group is
 * created or renamed here, and when group management returns RESULT_OK. Action-bar search text is
 * pushed live to the fragment on the visible page. Picking a contact needs READ_CONTACTS, and a
 * grant re-enters addContact. The picked contact is stored under the group id of the page showing
 * when the pick returns, and then that page is refreshed.
 */
package com.calrilix.nc.ui.activity;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.calrilix.nc.R;
import com.calrilix.nc.adapter.ViewPagerAdapter;
import com.calrilix.nc.database.tables.ContactTable;
import com.calrilix.nc.database.tables.GroupTable;
import com.calrilix.nc.model.ContactModel;
import com.calrilix.nc.model.GroupModel;
import com.calrilix.nc.ui.dialog.CreateGroupDialogFragment;
import com.calrilix.nc.ui.fragment.AddContactFromMobileFragment;
import com.calrilix.nc.ui.fragment.AllContactFragment;
import com.calrilix.nc.ui.fragment.GroupContactFragment;
import com.calrilix.nc.utils.LogUtility;
import com.calrilix.nc.utils.RuntimePermissionsListener;
import com.calrilix.nc.utils.ShareUtil;
import com.calrilix.nc.utils.ToastUtils;
import com.calrilix.nc.utils.Utility;

import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity implements RuntimePermissionsListener {

    private static final String TAG = "MainActivity";
    /**
     * One code serves two purposes: the contact picker's activity result and the READ_CONTACTS
     * permission request. onActivityResult, onGrant, onDenny and onNeverAskAgain all match on it.
     */
    private static final int RQS_PICK_CONTACT = 5;
    private static final int REQUEST_MANAGE_GROUP = 6;
    /**
     * Milliseconds. A second back press within 2500 ms of the first one exits.
     */
    private static final int BACK_INTERVAL = 2500;

    /**
     * Set by the first back press and cleared by the delayed runnable in onBackPressed.
     */
    private Boolean doubleBackToExitPressedOnce = false;
    /**
     * Holds the latest query so filterList can hand it to the visible page's fragment.
     */
    private String searchText = "";

    ViewPager viewPager;

    TabLayout tabLayout;
    RelativeLayout llBottomView;

    FloatingActionButton fabCreateGroup, fabAddContact;
    FloatingActionMenu floatingActionMenu;
    FloatingActionButton floatingActionMenuAbout, floatingActionMenuRateApp, floatingActionMenuShareVia;

    private ViewPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registers this activity as the RuntimePermissionsListener. Its onGrant, onDenny and
        // onNeverAskAgain overrides react only to RQS_PICK_CONTACT.
        setRuntimePermissionsListener(this);

        initView();

        // Must follow initView, because refreshAdapter uses viewPager and tabLayout, which are
        // looked up there.
        refreshAdapter();
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        llBottomView = (RelativeLayout) findViewById(R.id.ll_bottom_view);

        fabCreateGroup = (FloatingActionButton) findViewById(R.id.fab_create_group);
        fabAddContact = (FloatingActionButton) findViewById(R.id.fab_add_contact);
        floatingActionMenu = (FloatingActionMenu) findViewById(R.id.floating_action_menu);
        floatingActionMenuAbout = (FloatingActionButton) findViewById(R.id.floating_action_menu_about);
        floatingActionMenuRateApp = (FloatingActionButton) findViewById(R.id.floating_action_menu_rate_app);
        floatingActionMenuShareVia = (FloatingActionButton) findViewById(R.id.floating_action_menu_share_via);

        // Scrollable because the tab count grows with the groups. With N groups there are N+2
        // tabs.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        fabCreateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a create and a rename rebuild the pager, so the new or renamed tab appears.
                // A duplicate name only shows a toast.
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

                GroupModel groupModel = new GroupModel();
                // The dialog receives a blank GroupModel serialized to JSON as its argument.
                CreateGroupDialogFragment createGroupDialogFragment = CreateGroupDialogFragment.newInstance(new Gson().toJson(groupModel));
                createGroupDialogFragment.setOnGroupCreateListener(onGroupCreateListener);
                createGroupDialogFragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
            }
        });

        fabAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContact();
            }
        });


        floatingActionMenuAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AboutActivity.class);
                startActivity(intent);
                // The menu is closed after each action so it is not left open when the user comes
                // back.
                floatingActionMenu.close(true);
            }
        });
        floatingActionMenuRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.getInstance(MainActivity.this).rateApp();
                floatingActionMenu.close(true);
            }
        });
        floatingActionMenuShareVia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.getInstance(MainActivity.this).shareApp();
                floatingActionMenu.close(true);
            }
        });
    }

    public void addContact() {
        // A true result is treated as permission held, and the contacts picker opens. Otherwise
        // the permission is requested with the same code, and onGrant then calls addContact again.
        if (handlePermission(Manifest.permission.READ_CONTACTS)) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), RQS_PICK_CONTACT);
        } else {
            requestPermission(Manifest.permission.READ_CONTACTS, RQS_PICK_CONTACT);
        }
    }


    /**
     * Builds a new adapter each time rather than updating the old one. Page 0 is always "All
     * Contacts" with group id 0, each group page carries its own id, and the last page uploads the
     * phone's contacts. onActivityResult reads that id back to file a picked contact.
     */
    private void refreshAdapter() {
        List<GroupModel> groupModels = GroupTable.getAllData(this);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        viewPagerAdapter.addFragment(AllContactFragment.newInstance(), "All Contacts", 0);
        for (GroupModel groupModel : groupModels) {
            viewPagerAdapter.addFragment(GroupContactFragment.newInstance(groupModel.getId()), groupModel.getName(), groupModel.getId());
        }
        // This page is also registered with group id 0, the same as "All Contacts". A contact
        // picked while it is showing is therefore stored under group 0.
        viewPagerAdapter.addFragment(new AddContactFromMobileFragment(), "Mobile Contacts", 0);

        viewPager.setAdapter(viewPagerAdapter);

        // Create the tabs from the view pager's pages
        tabLayout.setupWithViewPager(viewPager);

        // Logs the group list loaded from GroupTable as JSON.
        LogUtility.printDebugMsg("Group Id  : " + new Gson().toJson(groupModels));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // Binds the SearchView to the searchable configuration registered for this activity's
        // component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // Each keystroke updates searchText and filters the visible page at once.
                // onQueryTextSubmit returns false, so a submit is left to the default handling.
                searchText = newText;
                LogUtility.printDebugMsg(TAG, "Query " + searchText);
                filterList();
                return true;
            }

            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        return true;
    }

    private void filterList() {
        // Only the "All Contacts" and group pages can filter. On the "Mobile Contacts" page
        // neither type matches, so the query is ignored there.
        Fragment fragment = viewPagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof AllContactFragment) {
            LogUtility.printInfoMsg("Contact Filter");
            ((AllContactFragment) fragment).filterData(searchText);
        } else if (fragment instanceof GroupContactFragment) {
            LogUtility.printInfoMsg("Group Filter");
            ((GroupContactFragment) fragment).filterData(searchText);
        }
    }

    private void refreshContactList() {
        // Uses the same dispatch on the visible page's fragment as filterList. It runs after a
        // picked contact is inserted, so the list shows the new row.
        Fragment fragment = viewPagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof AllContactFragment) {
            LogUtility.printInfoMsg("Contact Filter");
            ((AllContactFragment) fragment).refreshView();
        } else if (fragment instanceof GroupContactFragment) {
            LogUtility.printInfoMsg("Group Filter");
            ((GroupContactFragment) fragment).refreshView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_manage_group) {
            Intent intent = new Intent(this, ManageGroupActivity.class);
            // A RESULT_OK from ManageGroupActivity makes onActivityResult rebuild the tabs.
            startActivityForResult(intent, REQUEST_MANAGE_GROUP);
            return true;
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When the floating menu is open, back only closes it and does not arm the exit.
        if (floatingActionMenu.isOpened()) {
            floatingActionMenu.close(true);
            return;
        }

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        // Example: a press at 0 s arms the flag and shows the toast. Another press at 1 s exits.
        // If the second press comes at 3 s instead, the runnable has already reset the flag at 2.5
        // s, so the toast shows again.
        this.doubleBackToExitPressedOnce = true;
        ToastUtils.shortToast("Please click back again to exit");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, BACK_INTERVAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the picker is handled. A cancelled pick does nothing.
        if (requestCode == RQS_PICK_CONTACT && resultCode == RESULT_OK) {

            // Get the URI that points to the selected contact
            Uri contactUri = data.getData();
            String phoneNumber, contactName;

            Cursor cursor = getContentResolver()
                    .query(contactUri, null, null, null, null);
            // The picked contact's URI yields a single contact row, and the first row is read.
            if (cursor.moveToFirst()) {

                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // HAS_PHONE_NUMBER is read as a string and parsed, so "1" means the contact has at
                // least one number.
                if (Integer.valueOf(hasPhone) == 1) {

                    // Queries the phone rows of this contact id. Only the first row's number and
                    // display name are used.
                    Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                    if (phones != null && phones.moveToFirst()) {
                        phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        contactName = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                        LogUtility.printDebugMsg("Number : " + phoneNumber + ", Name : " + contactName + "   Current :  " + viewPager.getCurrentItem());
                        LogUtility.printDebugMsg("Group Id  : " + viewPagerAdapter.getGroupId(viewPager.getCurrentItem()));

                        ContactModel contactModel = new ContactModel();
                        // The group comes from the page showing now. Example: page 0 gives id 0, a
                        // group page gives that group's id, and the last page gives 0.
                        contactModel.setGroupId(viewPagerAdapter.getGroupId(viewPager.getCurrentItem()));
                        contactModel.setName(contactName);
                        contactModel.setMobile(phoneNumber);
                        // The creation time is stored as epoch milliseconds converted to a string.
                        contactModel.setDate(String.valueOf(new Date().getTime()));

                        ContactTable.insert(this, contactModel);

                        refreshContactList();
                    }
                    // The phones cursor is closed whether or not it had a row.
                    if (phones != null) {
                        phones.close();
                    }
                } else {
                    ToastUtils.shortToast("This contact has no phone number");
                }
            }
            // The contact cursor is closed after both the has-phone and the no-phone branches.
            cursor.close();
        } else if (requestCode == REQUEST_MANAGE_GROUP && resultCode == RESULT_OK) {
            // Returning from group management with RESULT_OK rebuilds every tab from GroupTable.
            refreshAdapter();
        }
    }

    @Override
    public void onGrant(String permission, int requestCode) {
        if (requestCode == RQS_PICK_CONTACT) {
            // Once the permission is granted, addContact runs again and now opens the picker.
            addContact();
        }
    }

    @Override
    public void onDenny(String permission, int requestCode) {
        if (requestCode == RQS_PICK_CONTACT) {
            // On denial, a toast explains why contacts access is needed.
            ToastUtils.shortToast(R.string.permission_contact_request);
        }
    }

    @Override
    public void onNeverAskAgain(String permission, int requestCode) {
        if (requestCode == RQS_PICK_CONTACT) {
            // The Snackbar's settings action calls Utility.openApplicationDetailActivity, because
            // the system permission dialog is not shown again after "never ask again".
            Snackbar.make(findViewById(R.id.ll_main_view), getResources().getString(R.string.permission_contact_request), Snackbar.LENGTH_LONG)
                    .setAction(getResources().getString(R.string.settings), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utility.openApplicationDetailActivity(MainActivity.this);
                        }
                    }).show();
        }
    }
}

/*
 * Drives MainActivity through its tabs, group creation, contact picking, permission prompts,
 * search, the call button and the back key. Results are checked in the UI, in toasts and in
 * ContactTable. Each test seeds data with the TestSupport helpers group and contact, then calls
 * open, which builds the activity and runs pending main-looper work so the pages exist. The list
 * that gets checked is the one on screen: showPage moves the pager, shownPage finds the visible
 * fragment, and list reads its RecyclerView. Permission requests are settled by answerPermission,
 * and contact picker results are fed back through the activity shadow, as pick does.
 */
package com.calrilix.nc.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.SearchView;

import com.calrilix.nc.R;
import com.calrilix.nc.database.tables.ContactTable;
import com.calrilix.nc.ui.activity.MainActivity;
import com.calrilix.nc.ui.fragment.AllContactFragment;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubs.contacts.ContactsProvider;

import static com.calrilix.nc.TestSupport.answerPermission;
import static com.calrilix.nc.TestSupport.contact;
import static com.calrilix.nc.TestSupport.fillGroupDialog;
import static com.calrilix.nc.TestSupport.group;
import static com.calrilix.nc.TestSupport.findText;
import static com.calrilix.nc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Assigned fresh in setUp before each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work the activity posted while starting, so tabs and pages exist before a test
        // reads them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String tabs(MainActivity activity) {
        TabLayout tabLayout = activity.findViewById(R.id.tab_layout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Titles are joined with ", " with no separator before the first, e.g. "All Contacts,
            // Family, Mobile Contacts".
            titles.append(i == 0 ? "" : ", ").append(tabLayout.getTabAt(i).getText());
        }
        return titles.toString();
    }

    private static void showPage(MainActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
    }

    /** The contact page on screen, found through the fragment manager rather than the adapter. */
    private static AllContactFragment shownPage(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The pager keeps neighbouring pages resumed as well, so the user-visible hint is what
            // singles out the page on screen; if none matches, the test fails with the error
            // below.
            if (fragment instanceof AllContactFragment && fragment.isResumed() && fragment.getUserVisibleHint()) {
                return (AllContactFragment) fragment;
            }
        }
        throw new AssertionError("no contact page on screen");
    }

    private static RecyclerView list(MainActivity activity) {
        // Works only once the page has a view, so it must come after open or showPage.
        return shownPage(activity).getView().findViewById(R.id.recycler_view);
    }

    private static void createGroup(MainActivity activity, String name) {
        activity.findViewById(R.id.fab_create_group).performClick();
        fillGroupDialog(activity, name);
    }

    /** Answers the contact picker that the add-contact button opened with this contact. */
    private static void pick(MainActivity activity, Uri contact) {
        activity.findViewById(R.id.fab_add_contact).performClick();
        // The click must have asked for a result with a pick on the contacts table; both are
        // checked before the answer is delivered.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.intent.getData());
        // The returned data holds the contact's URI, as a contact picker would return it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(contact));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabsAreAllContactsEachGroupAndMobileContactsWithAnEmptyPanel() {
        group("Family");
        group("Work");
        MainActivity activity = open();

        // Group tabs sit between All Contacts and Mobile Contacts, in the order the groups were
        // created.
        assertEquals("All Contacts, Family, Work, Mobile Contacts", tabs(activity));
        // With no contacts, the shown page displays the empty-contact text.
        assertNotNull(findText(shownPage(activity).getView(), app.getString(R.string.txt_no_contact_yet)));
        assertNotNull(activity.findViewById(R.id.ll_bottom_view));
    }

    @Test
    public void createGroupAddsItsTabAndRefusesADuplicateOrEmptyName() {
        MainActivity activity = open();

        createGroup(activity, "Family");
        assertEquals("Group created.", ShadowToast.getTextOfLatestToast());
        assertEquals("All Contacts, Family, Mobile Contacts", tabs(activity));

        // A second group with the same name and a group with an empty name are both refused with a
        // toast, and the tab list stays unchanged.
        createGroup(activity, "Family");
        assertEquals("Group name already exist", ShadowToast.getTextOfLatestToast());
        createGroup(activity, "");
        assertEquals("Enter group name", ShadowToast.getTextOfLatestToast());
        assertEquals("All Contacts, Family, Mobile Contacts", tabs(activity));
    }

    @Test
    public void aPickedContactIsStoredInTheCurrentTabsGroupAndShownInAllContacts() {
        // The int that group returns is the group the picked contact must end up in.
        int family = group("Family");
        Uri meera = ContactsProvider.register().addContact("Meera Iyer", "9000000001");
        MainActivity activity = open();
        // Page 1 is the Family tab, so the picked contact goes to that group.
        showPage(activity, 1);
        // Refuses the permission request made when the screen opened, so the add-contact click has
        // to ask again.
        answerPermission(activity, false);

        activity.findViewById(R.id.fab_add_contact).performClick();
        // Granting it lets the click go on to the contact picker.
        answerPermission(activity, true);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.intent.getData());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(meera));
        ShadowLooper.idleMainLooper();

        // The stored contact keeps the picked contact's number.
        assertEquals("9000000001", ContactTable.getByGroupExceptDefault(app, family).get(0).getMobile());
        assertEquals(1, list(activity).getAdapter().getItemCount());
        showPage(activity, 0);
        // The All Contacts page lists the same contact.
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void aContactWithoutNumberOrWithATakenNameIsNotStored() {
        // Granted up front so pick reaches the picker without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsProvider contacts = ContactsProvider.register();
        MainActivity activity = open();

        pick(activity, contacts.addContact("No Number"));
        assertEquals("This contact has no phone number", ShadowToast.getTextOfLatestToast());
        pick(activity, contacts.addContact("Meera Iyer", "9000000001"));
        // A second contact with the same name but another number counts as taken, so one row is
        // stored in total.
        pick(activity, contacts.addContact("Meera Iyer", "9000000002"));
        assertEquals("Contact already exist", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ContactTable.getAllData(app).size());
    }

    @Test
    public void aRefusedContactsPermissionToastsOrOffersTheSettingsPage() {
        MainActivity activity = open();
        // Refuses the request made at start-up.
        answerPermission(activity, false);

        // While the platform says a rationale should be shown, a refusal only gives a toast.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        activity.findViewById(R.id.fab_add_contact).performClick();
        answerPermission(activity, false);
        assertEquals(app.getString(R.string.permission_contact_request), ShadowToast.getTextOfLatestToast());

        // Without a rationale, a refusal brings up a prompt whose Settings button opens this app's
        // details page.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, false);
        activity.findViewById(R.id.fab_add_contact).performClick();
        answerPermission(activity, false);
        findText(activity.getWindow().getDecorView(), app.getString(R.string.settings)).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void searchFiltersTheTabOnScreenAlsoAfterTheTabsAreRebuilt() throws Exception {
        int family = group("Family");
        // Group 0 keeps Meera Iyer outside the Family group, so the Family page holds only the two
        // other contacts.
        contact("Meera Iyer", "9000000001", 0);
        contact("Rohan Das", "9000000002", family);
        contact("Rohit Sen", "9000000003", family);
        MainActivity activity = open();
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        // "ro" matches Rohan Das and Rohit Sen but not Meera Iyer, so two rows remain; the filter
        // is applied asynchronously, hence waitFor.
        searchView.setQuery("ro", false);
        waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        searchView.setQuery("zzz", false);
        // A query with no match brings back the empty-contact text.
        waitFor(() -> list(activity).getAdapter().getItemCount() == 0);
        assertNotNull(findText(shownPage(activity).getView(), app.getString(R.string.txt_no_contact_yet)));

        // Delivers an OK result with request code 6, after which the tabs are rebuilt; the search
        // must still reach the newly made page.
        activity.onActivityResult(6, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        showPage(activity, 1);
        // On the Family page, only Rohit Sen matches "rohit".
        searchView.setQuery("rohit", false);
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
    }

    @Test
    public void theCallButtonAsksForThePhonePermissionThenCalls() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        contact("Meera Iyer", "9000000001", 0);
        MainActivity activity = open();
        RecyclerView recyclerView = list(activity);
        // Without a measure and layout the RecyclerView binds no rows, so no view holder would be
        // found for position 0.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);

        recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_call).performClick();
        // Granting the permission that the call button asked for lets the call go ahead.
        answerPermission(activity, true);

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled URI is "tel:" followed by the stored number.
        assertEquals("tel:9000000001", call.getDataString());
    }

    @Test
    public void backClosesTheFabMenuThenLeavesOnASecondPressWithinTheWindow() {
        MainActivity activity = open();
        FloatingActionMenu menu = activity.findViewById(R.id.floating_action_menu);
        menu.open(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(menu.isOpened());

        // The first back press only closes the open menu.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(menu.isOpened());
        // The next press only warns with a toast.
        activity.onBackPressed();
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());
        // After 2600 ms the warning has lapsed, so the following press counts as a first press
        // again and does not finish; only the press after it finishes.
        ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

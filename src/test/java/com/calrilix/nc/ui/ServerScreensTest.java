/*
 * Tests the screens that talk to the server: banners on the main screen, the profile and its edit
 * form, logout, uploading phone contacts, and the offline path of ServiceManager. setUp starts the
 * ApiServer stub and signs a user in. It keeps the PreferenceManager that signIn returns, so tests
 * can seed cached values and read back what screens stored. Server-side effects are checked
 * through the stub's recorded users, logouts and contacts, and asynchronous work is awaited with
 * waitFor. requestsQueuedBy runs an action and returns the requests it queued, which lets tests
 * show that nothing was sent.
 */
package com.calrilix.nc.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrilix.nc.R;
import com.calrilix.nc.model.AddContactListModel;
import com.calrilix.nc.model.BaseUserModel;
import com.calrilix.nc.model.LoginModel;
import com.calrilix.nc.model.LogoutModel;
import com.calrilix.nc.model.RegistrationModel;
import com.calrilix.nc.net.ServiceCallBacks;
import com.calrilix.nc.net.ServiceManager;
import com.calrilix.nc.prefrences.PreferenceManager;
import com.calrilix.nc.ui.activity.LoginActivity;
import com.calrilix.nc.ui.activity.MainActivity;
import com.calrilix.nc.ui.activity.ProfileActivity;
import com.calrilix.nc.ui.activity.SettingsActivity;
import com.calrilix.nc.ui.activity.UpdateUserActivity;
import com.calrilix.nc.ui.fragment.AddContactFromMobileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.api.ApiServer;
import stubs.contacts.ContactsProvider;

import static com.calrilix.nc.TestSupport.answerPermission;
import static com.calrilix.nc.TestSupport.findText;
import static com.calrilix.nc.TestSupport.requestsQueuedBy;
import static com.calrilix.nc.TestSupport.signIn;
import static com.calrilix.nc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started anew before each test; its recorded users, logouts and contacts are what the tests
     * read.
     */
    private ApiServer server;
    /**
     * The signed-in user's preferences; tests set cached values here and read what screens saved.
     */
    private PreferenceManager preferences;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        preferences = signIn();
    }

    @Test
    public void bannersAreFetchedCachedShownAndRotated() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banners = activity.findViewById(R.id.view_pager_dashboard_contractor);
        final List<Long> changes = new ArrayList<>();
        // Records the time of each page selection so the gap between two rotations can be
        // measured.
        banners.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changes.add(System.nanoTime());
            }
        });

        // The adapter is set asynchronously, once the banner list has been fetched.
        waitFor(() -> banners.getAdapter() != null);
        assertEquals(2, banners.getAdapter().getCount());
        // The fetched banner list is also cached in the preferences.
        assertTrue(preferences.getBanner().contains("banner2.png"));
        // Rotation moves from the first banner to the second.
        waitFor(() -> banners.getCurrentItem() == 1);
        waitFor(() -> changes.size() == 2);
        // After two changes the pager is back on banner 0, so rotation wraps from the last banner
        // to the first; the bound below is 1.5 × 5 s = 7.5 s.
        assertEquals(0, banners.getCurrentItem());
        // one banner a tick of the fragment's 5 s timer, not one every other tick
        assertTrue(changes.get(1) - changes.get(0) < 1.5 * TimeUnit.SECONDS.toNanos(5));
    }

    @Test
    public void theProfileShowsCachedValuesAtOnceThenTheServersWithACirclePhoto() throws Exception {
        preferences.setFirstName("Old");
        // The photo URL is the stub's API URL with "api/" replaced by "images/".
        preferences.setProfilePic(System.getProperty(ApiServer.URL_PROPERTY).replace("api/", "images/profile.png"));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the network can be restored for the online half.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the profile must fill itself from cached preferences.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ProfileActivity offline = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // "Old" is the cached first name set above, and "Rao" is the cached last name left by
        // signIn.
        assertEquals("Old Rao", ((TextView) offline.findViewById(R.id.txt_header_emp_name)).getText().toString());
        ImageView photo = offline.findViewById(R.id.img_user_profile);
        // The photo loads asynchronously and ends up as a rounded drawable set to circular.
        waitFor(() -> photo.getDrawable() instanceof RoundedBitmapDrawable);
        assertTrue(((RoundedBitmapDrawable) photo.getDrawable()).isCircular());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        ProfileActivity online = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView name = online.findViewById(R.id.txt_header_emp_name);
        // Online, the server's name replaces the cached one on screen.
        waitFor(() -> name.getText().toString().equals("Asha Rao"));
        // The server's first name is also written back into the preferences.
        assertEquals("Asha", preferences.getFirstName());
        assertEquals("101", ((TextView) online.findViewById(R.id.txt_user_id)).getText().toString());
    }

    @Test
    public void anUpdatedProfileIsStoredByTheServerAndShownBackOnTheProfile() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.img_edit_profile).performClick();
        // The edit icon starts UpdateUserActivity for a result; building it from that intent lets
        // the result be returned to the profile.
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        UpdateUserActivity activity = Robolectric.buildActivity(UpdateUserActivity.class, edit.intent).setup().get();
        // The form is prefilled with the cached first name.
        assertEquals("Asha", ((EditText) activity.findViewById(R.id.edt_first_name)).getText().toString());

        ((EditText) activity.findViewById(R.id.edt_first_name)).setText("Ashwini");
        ((EditText) activity.findViewById(R.id.edt_email_id)).setText("ashwini@example.com");
        activity.findViewById(R.id.btn_update).performClick();
        // The form finishes itself once the update has gone through.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The stub stored the new first name and email for user 101.
        assertEquals("Ashwini", server.user("101").get("FIRST_NAME").getAsString());
        assertEquals("ashwini@example.com", server.user("101").get("EMAIL_ID").getAsString());
        // Handing back the OK result makes the profile reload and show the updated name.
        shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, null);
        TextView name = profile.findViewById(R.id.txt_header_emp_name);
        waitFor(() -> name.getText().toString().equals("Ashwini Rao"));
    }

    @Test
    public void anEmptyNameSendsNothingAndARefusalKeepsTheFormOpen() throws Exception {
        UpdateUserActivity activity = Robolectric.buildActivity(UpdateUserActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_last_name)).setText("");
        // An empty last name is rejected before any request is queued.
        assertTrue(requestsQueuedBy(activity.findViewById(R.id.btn_update)::performClick).isEmpty());
        assertEquals("Please enter last name", ShadowToast.getTextOfLatestToast());

        // The stub knows no user "999", so the update is refused.
        preferences.setUserId("999");
        ((EditText) activity.findViewById(R.id.edt_last_name)).setText("Rao");
        activity.findViewById(R.id.btn_update).performClick();
        // The refusal is shown as the server's message, and the form stays open.
        waitFor(() -> ShadowToast.getLatestToast() != null && "User not found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logoutSendsTheTokenClearsTheSignInAndOpensLoginOnACleanTask() throws Exception {
        preferences.setGcmId("token-1");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.ll_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Logging out clears the saved sign-in and the cached push token.
        assertFalse(preferences.isPreferenceSaved());
        assertNull(preferences.getGcmId());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Only these two flags are masked out, so other flags on the intent do not affect the
        // check; both must be set so that login starts on a new, cleared task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        // The logout request is sent asynchronously and carries the token and the user id.
        waitFor(() -> server.logouts.size() == 1);
        assertEquals("token-1", server.logouts.get(0).get("GcmToken").getAsString());
        assertEquals("101", server.logouts.get(0).get("UserID").getAsString());
    }

    private static AddContactFromMobileFragment mobileContactsPage(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The Mobile Contacts page is the last pager page, whatever the number of group tabs.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        // The fragment is found by type among the activity's fragments; if none exists, the test
        // fails.
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddContactFromMobileFragment) {
                return (AddContactFromMobileFragment) fragment;
            }
        }
        throw new AssertionError("no Mobile Contacts page");
    }

    @Test
    public void selectedPhoneContactsAreUploadedInOneRequest() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        ContactsProvider contacts = ContactsProvider.register();
        contacts.addContact("Meera Iyer", "9000000001");
        contacts.addContact("Rohan Das", "9000000002");
        contacts.addContact("Rohit Sen", "9000000003");
        AddContactFromMobileFragment page = mobileContactsPage(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView list = page.contactListRecycler;
        // The three phone contacts are loaded asynchronously.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // "rohi" matches only Rohit Sen.
        page.edtSearchContact.setText("rohi");
        assertEquals(1, list.getAdapter().getItemCount());
        // Lays the list out so that the single filtered row has a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        ((CheckBox) list.findViewHolderForAdapterPosition(0).itemView).setChecked(true);
        // Clearing the filter must keep the check made while the list was filtered.
        page.edtSearchContact.setText("");
        // Starts the upload directly on the fragment.
        page.addContactAPI();
        // All selected contacts go in one request, and only Rohit Sen was selected.
        waitFor(() -> server.contacts.size() == 1);

        assertEquals("Rohit Sen", server.contacts.get(0).get("Name").getAsString());
        assertEquals("9000000003", server.contacts.get(0).get("MobileNumber").getAsString());
        waitFor(() -> "1 contacts added".equals(ShadowToast.getTextOfLatestToast()));
        // A second upload finds nothing selected, so the selection does not outlast a successful
        // upload.
        page.addContactAPI();
        assertEquals("Please select contacts", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedContactsPermissionShowsTheMessageAndOffersSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AddContactFromMobileFragment page = mobileContactsPage(activity);
        // Refuses the contacts permission request the page made.
        answerPermission(activity, false);

        // The page shows its error message and offers the Settings button.
        assertEquals(android.view.View.VISIBLE, page.txtErrorMessage.getVisibility());
        assertNotNull(findText(activity.getWindow().getDecorView(), app.getString(R.string.settings)));
    }

    @Test
    public void offlineEveryRequestIsCancelledWithItsMessageAndNothingIsSent() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network for the rest of the test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        final List<Integer> cancelled = new ArrayList<>();
        ServiceManager serviceManager = new ServiceManager(app, new ServiceCallBacks() {
            @Override
            public void onRequestComplete(Object object, int method) {
            }

            @Override
            public void onError(String error, int method) {
            }

            @Override
            public void onRequestCancel(String message, int method) {
                // Each cancellation must carry the no-internet message.
                assertEquals(app.getString(R.string.internet_not_available), message);
                cancelled.add(method);
            }
        });

        // Collects what the six calls queue; each call must be cancelled before anything is
        // queued.
        List<String> sent = requestsQueuedBy(() -> {
            serviceManager.login(new LoginModel());
            serviceManager.updateUser(new RegistrationModel());
            serviceManager.addContactList(new AddContactListModel());
            serviceManager.getProfileAPI(new BaseUserModel());
            serviceManager.logoutAPI(new LogoutModel());
            serviceManager.bannerListAPI(new LogoutModel());
        });

        // One cancellation per call, in call order, each with that call's method code.
        assertEquals(Arrays.asList(ServiceCallBacks.LOGIN, ServiceCallBacks.UPDATE_USER, ServiceCallBacks.CONTACT_ADD_LIST,
                ServiceCallBacks.GET_PROFILE, ServiceCallBacks.LOGOUT, ServiceCallBacks.BANNER_LIST), cancelled);
        assertTrue(sent.isEmpty());
    }
}

/*
 * Drives the sign-in screen under Robolectric against the local API server, filling the mobile and
 * password fields and clicking the login button through the shared signIn helper. The tests expect
 * a stored user with mobile 9876543210 and password asha@123, which setUp restores before every
 * case. Each outcome is checked in three places: the saved preferences, the latest toast, and the
 * next activity the login screen started. The last test sets the saved flag in preferences before
 * building the screen, to check that a saved sign-in skips the form.
 */
package com.calrilix.nc.ui;

import android.content.Intent;
import android.widget.EditText;

import com.calrilix.nc.R;
import com.calrilix.nc.prefrences.PreferenceManager;
import com.calrilix.nc.ui.activity.LoginActivity;
import com.calrilix.nc.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.api.ApiServer;

import static com.calrilix.nc.TestSupport.preferences;
import static com.calrilix.nc.TestSupport.requestsQueuedBy;
import static com.calrilix.nc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Before
    public void setUp() throws Exception {
        // ApiServer.start reuses one server per JVM but reloads users and banners and clears its
        // request logs, so a profile edit or logout in one test cannot leak into the next.
        ApiServer.start();
    }

    private LoginActivity signIn(String mobile, String password) {
        // setup() takes the activity through create, start and resume, so the views exist before
        // the fields are filled.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_mobile_number)).setText(mobile);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
        // Callers that expect a reply from the server wait for its effect instead of asserting
        // right after this click.
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void goodCredentialsStoreTheUserRegisterPushAndOpenTheMainScreen() throws Exception {
        LoginActivity activity = signIn("9876543210", "asha@123");
        // The login screen finishing is taken as the sign of success, and the saved profile is
        // read only after it.
        waitFor(() -> activity.isFinishing());

        PreferenceManager preferences = preferences();
        assertTrue(preferences.isPreferenceSaved());
        assertEquals("101", preferences.getUserId());
        assertEquals("Asha", preferences.getFirstName());
        assertEquals("Rao", preferences.getLastName());
        assertEquals("9876543210", preferences.getMobileNumber());
        assertEquals("asha.rao@example.com", preferences.getEmail());
        // Only the suffix is checked because the server turns IMAGE_PATH into a full address on a
        // loopback port chosen when it starts.
        assertTrue(preferences.getProfilePic().endsWith("/images/profile.png"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The push id is awaited on its own, after the screen change, because the test allows it
        // to be stored later than the profile.
        waitFor(() -> preferences.getGcmId() != null);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysSignedOut() throws Exception {
        LoginActivity activity = signIn("9876543210", "wrong");
        // The toast text is the server's own message for a known mobile number with a wrong
        // password.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(preferences().isPreferenceSaved());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldToastsAndSendsNothing() {
        // Both bad sign-ins run inside requestsQueuedBy, so sent holds what they queued; the first
        // toast is checked inside because the second sign-in replaces it.
        List<String> sent = requestsQueuedBy(() -> {
            signIn("", "asha@123");
            assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());
            signIn("9876543210", "");
        });
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());
    }

    @Test
    public void aSavedSignInGoesStraightToTheMainScreen() {
        // Preferences are marked as saved before the activity is built, so its start-up takes the
        // saved path with no credentials entered and no server reply awaited.
        preferences().setPreference(true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

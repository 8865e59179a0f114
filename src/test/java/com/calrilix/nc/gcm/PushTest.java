/*
 * Drives the settings screens, the push service and token registration through Robolectric.
 * Results are read from the shadow notification manager, from started-activity intents and from
 * the preferences. push starts NotificationService with a sender and a message extra, and
 * TestSupport.signIn supplies the signed-in state that posting depends on. Each test gets a fresh
 * application, so the preferences start at their defaults.
 */
package com.calrilix.nc.gcm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Switch;

import com.calrilix.nc.R;
import com.calrilix.nc.prefrences.PreferenceManager;
import com.calrilix.nc.ui.activity.AboutActivity;
import com.calrilix.nc.ui.activity.LoginActivity;
import com.calrilix.nc.ui.activity.MainActivity;
import com.calrilix.nc.ui.activity.ProfileActivity;
import com.calrilix.nc.ui.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.calrilix.nc.TestSupport.findText;
import static com.calrilix.nc.TestSupport.preferences;
import static com.calrilix.nc.TestSupport.signIn;
import static com.calrilix.nc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns every notification that the shadow notification manager has recorded during this
     * test.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void push(String message) {
        // The sender and the message travel as intent extras. startCommand, with flags 0 and start
        // id 1, calls the service's onStartCommand directly.
        Intent intent = new Intent(app, NotificationService.class).putExtra("from", "000000000000").putExtra("message", message);
        Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1);
    }

    private static String startedFrom(android.app.Activity activity) {
        // Each call takes the next intent the activity started, so the calls must follow the order
        // of the clicks.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsFromTheMainMenuLeadsToProfileAboutAndNotificationSwitches() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the start instead of launching the activity, so the settings screen
        // is built separately below.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), startedFrom(main));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (String text : new String[]{"Profile", "About", "Logout", "Notifications", "Sound", "Vibration"}) {
            // findText matches only visible views, so each label must actually be shown and not
            // merely inflated.
            assertNotNull(text, findText(settings.findViewById(android.R.id.content), text));
        }
        settings.findViewById(R.id.ll_profile).performClick();
        assertEquals(ProfileActivity.class.getName(), startedFrom(settings));
        settings.findViewById(R.id.ll_about).performClick();
        assertEquals(AboutActivity.class.getName(), startedFrom(settings));
    }

    @Test
    public void theSwitchesStartOnSetTheFlagsAndTheButtonPostsATestNotification() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceManager preferences = preferences();
        for (int id : new int[]{R.id.switch_notification, R.id.switch_sound, R.id.switch_vibration}) {
            Switch view = settings.findViewById(id);
            // On a fresh install all three flags are on. Turning each switch off goes through the
            // fragment's listener and writes the flag to the preferences.
            assertTrue(view.isChecked());
            view.setChecked(false);
        }
        assertFalse(preferences.isNotificationEnable());
        assertFalse(preferences.isNotificationSoundEnable());
        assertFalse(preferences.isNotificationVibrationEnable());

        settings.findViewById(R.id.btn_test_notification).performClick();
        // Notification id 0 is read here. It is posted even though the notifications switch is now
        // off, and with vibration off it carries no vibration pattern.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("This is a test notification", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertNull(notification.vibrate);
    }

    @Test
    public void aPushWhileSignedInIsPostedWithSoundAndVibrationAndOpensTheMainScreen() {
        signIn();
        push("Meeting at 5");

        Notification notification = notifications().get(0);
        assertEquals("Meeting at 5", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // With both sub-switches on by default, the pattern waits 1000 ms and then vibrates for
        // 1000 ms, and the default sound bit is set.
        assertTrue(Arrays.equals(new long[]{1000, 1000}, notification.vibrate));
        assertNotEquals(0, notification.defaults & Notification.DEFAULT_SOUND);
        // The tap intent is read back from the PendingIntent and must name MainActivity.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void nothingIsPostedSignedOutOrTurnedOffAndSoundAndVibrationFollowTheirSwitches() {
        // Without signIn, a push posts nothing.
        push("Signed out");
        assertTrue(notifications().isEmpty());

        PreferenceManager preferences = signIn();
        // Signed in but with the notifications switch off, the push is still dropped.
        preferences.setNotificationEnableStatus(false);
        push("Turned off");
        assertTrue(notifications().isEmpty());

        preferences.setNotificationEnableStatus(true);
        preferences.setNotificationSoundStatus(false);
        preferences.setNotificationVibrationStatus(false);
        // With the sound and vibration switches off, the notification posts with no vibration
        // pattern, no sound and no default sound bit.
        push("Quiet");
        Notification notification = notifications().get(0);
        assertNull(notification.vibrate);
        assertNull(notification.sound);
        assertEquals(0, notification.defaults & Notification.DEFAULT_SOUND);
    }

    @Test
    public void theTokenIsRegisteredOnceAndCached() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final List<String> tokens = new ArrayList<>();
        final List<String> failures = new ArrayList<>();
        GCMClientManager.RegistrationCompletedHandler handler = new GCMClientManager.RegistrationCompletedHandler() {
            @Override
            public void onSuccess(String registrationId, boolean isNewRegistration) {
                tokens.add(registrationId);
            }

            @Override
            public void onFailure(String ex) {
                failures.add(ex);
            }
        };
        // This is the sender id from resources; the first call below uses an empty sender id so
        // that registration fails.
        String senderId = app.getString(R.string.gcm_sender_id);

        // a failed token request with an empty id cached reports the failure alone
        preferences().setGcmId("");
        new GCMClientManager(activity, "").registerIfNeeded(handler);
        // The handler is called asynchronously, so waitFor keeps idling the main looper until the
        // failure is recorded.
        waitFor(() -> failures.size() == 1);
        // The pause and the extra idle give a late onSuccess time to arrive before the test
        // asserts that none did.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(tokens.isEmpty());

        new GCMClientManager(activity, senderId).registerIfNeeded(handler);
        waitFor(() -> tokens.size() == 1);
        // A success caches the token and stores the current version code, as a string, with it.
        assertEquals(tokens.get(0), preferences().getGcmId());
        assertEquals(Integer.toString(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode),
                preferences().getAppVersion(activity));

        // With the token cached at the same version, this call reports nothing, so after the same
        // pause the list still holds one token.
        new GCMClientManager(activity, senderId).registerIfNeeded(handler);
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, tokens.size());
    }
}

// The start: plays the phone's launcher under Robolectric. It starts the API server stand-in and
// the contacts stand-in, starts the activity that the manifest marks MAIN/LAUNCHER and prints the
// texts on its screen. With -Dsignin=<mobile>:<password> it then signs in there and prints the
// screen that follows. The README's start command runs it; the plain test run leaves it out.
package stubs.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calrilix.nc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.api.ApiServer;
import stubs.contacts.ContactsProvider;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        ApiServer.start();
        ContactsProvider contacts = ContactsProvider.register();
        contacts.addContact("Meera Iyer", "9000000001");
        contacts.addContact("Rohan Das", "9000000002");

        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, launcher.activityInfo.name);
        Activity activity = show(intent);

        String signIn = System.getProperty("signin");
        if (signIn != null && signIn.contains(":")) {
            ((EditText) activity.findViewById(R.id.edt_mobile_number)).setText(signIn.substring(0, signIn.indexOf(':')));
            ((EditText) activity.findViewById(R.id.edt_password)).setText(signIn.substring(signIn.indexOf(':') + 1));
            activity.findViewById(R.id.btn_login).performClick();
            Intent next = null;
            for (int i = 0; i < 1000 && next == null && ShadowToast.getLatestToast() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("Not signed in: " + ShadowToast.getTextOfLatestToast());
            } else {
                show(next);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    /** Each shown text, or the hint of an empty field, in screen order. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

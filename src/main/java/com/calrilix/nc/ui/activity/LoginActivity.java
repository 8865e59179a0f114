/*
 * Checks for a saved sign-in before any layout; if one is found, it opens MainActivity and closes.
 * Otherwise login checks both fields and sends a LoginModel through ServiceManager. The reply
 * arrives in onRequestComplete and is parsed into a LoginResponse. On success the user's six
 * fields go into preferences, the saved flag is set, push registration starts and MainActivity
 * opens. Failures show the server message or the error text as a toast.
 */
package com.calrilix.nc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.calrilix.nc.R;
import com.calrilix.nc.gcm.GCMClientManager;
import com.calrilix.nc.model.LoginModel;
import com.calrilix.nc.net.ServiceCallBacks;
import com.calrilix.nc.net.ServiceManager;
import com.calrilix.nc.response.LoginResponse;
import com.calrilix.nc.response.model.UserResponseModel;
import com.calrilix.nc.utils.LogUtility;
import com.calrilix.nc.utils.ToastUtils;

/**
 * Launcher screen. A saved sign-in goes straight on to MainActivity; otherwise the user signs in
 * with mobile number and password.
 */
public class LoginActivity extends BaseActivity implements ServiceCallBacks {

    public static final String TAG = "LoginActivity";

    EditText edtMobileNumber, edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before setContentView, so the fields stay null; that is fine because
        // openMainActivity finishes this screen.
        if (getPreferenceManager().isPreferenceSaved()) {
            openMainActivity();
            return;
        }
        setContentView(R.layout.activity_login);

        edtMobileNumber = (EditText) findViewById(R.id.edt_mobile_number);
        edtPassword = (EditText) findViewById(R.id.edt_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // isEmpty is true for null or zero-length text; text made only of spaces still passes.
        if (TextUtils.isEmpty(edtMobileNumber.getText())) {
            ToastUtils.shortToast("Please enter mobile number");
            return;
        }
        if (TextUtils.isEmpty(edtPassword.getText())) {
            ToastUtils.shortToast("Please enter password");
            return;
        }
        LoginModel loginModel = new LoginModel();
        loginModel.setMobileNumber(edtMobileNumber.getText().toString());
        loginModel.setPassword(edtPassword.getText().toString());
        // The activity serves as both context and callbacks, so the reply comes back to
        // onRequestComplete or onError here.
        new ServiceManager(this, this).login(loginModel);
    }

    @Override
    public void onRequestComplete(Object response, int requestCode) {
        if (requestCode == LOGIN) {
            // The reply object is turned back into JSON text so Gson can map it onto
            // LoginResponse.
            LoginResponse loginResponse = new Gson().fromJson(response.toString(), LoginResponse.class);
            if (loginResponse.getResponse().isStatus()) {
                UserResponseModel user = loginResponse.getData();
                getPreferenceManager().setUserId(user.getUSER_ID());
                getPreferenceManager().setFirstName(user.getFIRST_NAME());
                getPreferenceManager().setLastName(user.getLAST_NAME());
                getPreferenceManager().setMobileNumber(user.getMOBILE_NUMBER());
                getPreferenceManager().setEmail(user.getEMAIL_ID());
                getPreferenceManager().setProfilePic(user.getIMAGE_PATH());
                // Set after every user field, so the flag that skips sign-in on the next launch
                // comes only after the user data is stored.
                getPreferenceManager().setPreference(true);

                // Registration is started and not awaited; MainActivity opens at once, and the
                // callback only logs the token.
                registerPush();
                openMainActivity();
            } else {
                ToastUtils.shortToast(loginResponse.getResponse().getMessage());
            }
        }
    }

    private void registerPush() {
        new GCMClientManager(this, getString(R.string.gcm_sender_id)).registerIfNeeded(new GCMClientManager.RegistrationCompletedHandler() {
            @Override
            public void onSuccess(String registrationId, boolean isNewRegistration) {
                LogUtility.printDebugMsg(TAG, "Push token : " + registrationId);
            }
        });
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes sign-in from the back stack, so back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public void onError(String error, int requestCode) {
        // The message is VolleyTask's error text, or its default text when the error has none.
        ToastUtils.shortToast(error);
    }

    @Override
    public void onRequestCancel(String message, int requestCode) {
        ToastUtils.shortToast(message);
    }
}

/*
 * Shows the signed-in user's profile from stored preferences and refreshes it from the server. A
 * refresh runs on create and again when UpdateUserActivity returns RESULT_OK. A successful
 * response writes the first name, last name, mobile and email into preferences and then redraws
 * the screen from them. onResume also redraws from preferences, so stored values show before any
 * response arrives.
 */
package com.calrilix.nc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calrilix.nc.R;
import com.calrilix.nc.model.BaseUserModel;
import com.calrilix.nc.net.ServiceCallBacks;
import com.calrilix.nc.net.ServiceManager;
import com.calrilix.nc.response.UserProfileResponse;
import com.calrilix.nc.utils.Utility;

public class ProfileActivity extends BaseActivity implements ServiceCallBacks {

    /**
     * The request code for the edit screen. onActivityResult matches on it before fetching the
     * profile again.
     */
    private static final int REQUEST_ID = 5;

    ImageView imgUserProfile;
    TextView txtHeaderEmpName, txtUserId, txtMobileNumber, txtEmailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        init();
        // The response arrives through onRequestComplete, which redraws the screen only on
        // success.
        callProfileAPI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so the stored profile is drawn immediately and again on
        // every return to this screen.
        setUserData();
    }

    private void init() {
        setUpActionBarWithUpButton();
        setActionBarTitle("Profile");

        imgUserProfile = (ImageView) findViewById(R.id.img_user_profile);

        txtHeaderEmpName = (TextView) findViewById(R.id.txt_header_emp_name);
        txtUserId = (TextView) findViewById(R.id.txt_user_id);
        txtMobileNumber = (TextView) findViewById(R.id.txt_mobile_number);
        txtEmailId = (TextView) findViewById(R.id.txt_email_id);

        findViewById(R.id.img_edit_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivity.this, UpdateUserActivity.class);
                startActivityForResult(intent, REQUEST_ID);
            }
        });
    }

    private void callProfileAPI() {
        BaseUserModel baseUserModel = new BaseUserModel();
        baseUserModel.setUserId(getPreferenceManager().getUserId());
        // The request carries the stored user id and a fixed app-name literal.
        baseUserModel.setAppName("Ganesha");

        new ServiceManager(this, this).getProfileAPI(baseUserModel);
    }

    @Override
    public void onRequestComplete(Object response, int requestCode) {
        // GET_PROFILE: user profile request
        if (requestCode == GET_PROFILE) {
            // Other request codes are not parsed here.
            UserProfileResponse profileResponse = new Gson().fromJson(response.toString(), UserProfileResponse.class);
            // Preferences are updated only when the response status is true. Otherwise the stored
            // values and the screen stay unchanged.
            if (profileResponse.getResponse().isStatus()) {
                getPreferenceManager().setFirstName(profileResponse.getData().getFIRST_NAME());
                getPreferenceManager().setLastName(profileResponse.getData().getLAST_NAME());
                getPreferenceManager().setMobileNumber(profileResponse.getData().getMOBILE_NUMBER());
                getPreferenceManager().setEmail(profileResponse.getData().getEMAIL_ID());

                setUserData();
            }
        }
    }

    @Override
    public void onError(String error, int requestCode) {

    }

    @Override
    public void onRequestCancel(String message, int requestCode) {

    }


    private void setUserData() {
        // Every field is read from preferences, not from the response, so onResume and
        // onRequestComplete show the same data.
        txtHeaderEmpName.setText(getPreferenceManager().getFirstName() + " " + getPreferenceManager().getLastName());
        txtUserId.setText(getPreferenceManager().getUserId());

        txtMobileNumber.setText(getPreferenceManager().getMobileNumber());
        txtEmailId.setText(getPreferenceManager().getEmail());

        Utility.loadCircleImage(getPreferenceManager().getProfilePic(), imgUserProfile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from UpdateUserActivity fetches the profile again. A cancelled edit
        // keeps the current values.
        if (requestCode == REQUEST_ID && resultCode == RESULT_OK) {
            callProfileAPI();
        }
    }
}

/*
 * Lets the signed-in user edit first name, last name and email, prefilled from the stored
 * preferences, and sends the edited values to the server. Tapping the update button validates the
 * two name fields, builds a registration model and hands it to the service manager with this
 * activity as callback. The reply arrives in onRequestComplete: on success it reports RESULT_OK to
 * the caller and closes the screen, while errors and cancellations only show a toast.
 */
package com.calrilix.nc.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.calrilix.nc.R;
import com.calrilix.nc.model.RegistrationModel;
import com.calrilix.nc.net.ServiceCallBacks;
import com.calrilix.nc.net.ServiceManager;
import com.calrilix.nc.response.BaseResponse;
import com.calrilix.nc.utils.ToastUtils;

public class UpdateUserActivity extends BaseActivity implements ServiceCallBacks {


    public final static String TAG = UpdateUserActivity.class.getSimpleName();

    EditText edtFirstName;

    EditText edtLastName;

    EditText edtEmailId;

    Button btnUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user);
        init();
    }

    private void init() {
        setUpActionBarWithUpButton();
        setActionBarTitle("Update Profile");
        edtFirstName = (EditText) findViewById(R.id.edt_first_name);
        edtLastName = (EditText) findViewById(R.id.edt_last_name);
        edtEmailId = (EditText) findViewById(R.id.edt_email_id);
        edtFirstName.setText(getPreferenceManager().getFirstName());
        // Each setSelection call puts the cursor after the prefilled text, for example at index 4
        // for a four-letter name, so typing appends to it rather than inserting at the start.
        edtFirstName.setSelection(edtFirstName.getText().length());
        edtLastName.setText(getPreferenceManager().getLastName());
        edtLastName.setSelection(edtLastName.getText().length());
        edtEmailId.setText(getPreferenceManager().getEmail());
        edtEmailId.setSelection(edtEmailId.getText().length());
        btnUpdate = (Button) findViewById(R.id.btn_update);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUserAPI();
            }
        });
    }


    private void updateUserAPI() {
        // TextUtils.isEmpty treats only null or zero-length text as empty, so a name made of
        // spaces passes; the email field is sent without any check.
        if (TextUtils.isEmpty(edtFirstName.getText())) {
            ToastUtils.shortToast("Please enter first name");
            return;
        }
        if (TextUtils.isEmpty(edtLastName.getText())) {
            ToastUtils.shortToast("Please enter last name");
            return;
        }
        RegistrationModel registrationModel = new RegistrationModel();
        registrationModel.setUserId(getPreferenceManager().getUserId());
        registrationModel.setFirstName(edtFirstName.getText().toString());
        registrationModel.setLastName(edtLastName.getText().toString());
        registrationModel.setEmailId(edtEmailId.getText().toString());
        // The stored user id fills both the user being updated and the updatedBy field.
        registrationModel.setUpdatedBy(getPreferenceManager().getUserId());
        // The second argument registers this activity as the ServiceCallBacks target, which routes
        // the reply to the three callback methods below.
        ServiceManager serviceManager = new ServiceManager(UpdateUserActivity.this, this);
        serviceManager.updateUser(registrationModel);
    }


    @Override
    public void onRequestComplete(Object result, int requestType) {
        // Only the UPDATE_USER reply is handled here. Replies of any other type are ignored.
        if (requestType == UPDATE_USER) {
            Gson gson = new Gson();
            BaseResponse baseResponse = gson.fromJson(result.toString(), BaseResponse.class);
            if (baseResponse.getResponse().isStatus()) {
                ToastUtils.shortToast(baseResponse.getResponse().getMessage());
                // RESULT_OK is set before finish so the launching screen can tell a successful
                // save from a back press.
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                ToastUtils.shortToast(baseResponse.getResponse().getMessage());
            }
        }
    }

    @Override
    public void onError(String message, int requestType) {
        ToastUtils.shortToast(message);
    }

    @Override
    public void onRequestCancel(String message, int requestType) {
        ToastUtils.shortToast(message);
    }


}

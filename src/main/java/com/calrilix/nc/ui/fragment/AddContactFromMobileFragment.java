/*
 * Lists the phone's own contacts, lets the user search and tick them, and uploads the ticked ones
 * to the server as one batch. Loading needs READ_CONTACTS: callReadContactTask checks it and asks
 * for it if missing, or else starts ReadContactListTask, whose onComplete fills the adapter. A
 * granted request comes back through onRequestPermissionsResult and restarts the load. No refresh
 * listener is set on the swipe layout here, so it serves only as a loading spinner, and the error
 * text doubles as a retry button. The add button collects the adapter's ticked items, and a
 * successful server reply clears the ticks.
 */
package com.calrilix.nc.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calrilix.nc.R;
import com.calrilix.nc.adapter.DeviceContactListAdapter;
import com.calrilix.nc.model.AddContactListModel;
import com.calrilix.nc.model.AddContactModel;
import com.calrilix.nc.model.DeviceContactModel;
import com.calrilix.nc.net.ServiceCallBacks;
import com.calrilix.nc.net.ServiceManager;
import com.calrilix.nc.response.BaseResponse;
import com.calrilix.nc.utils.ReadContactListTask;
import com.calrilix.nc.utils.RuntimePermissions;
import com.calrilix.nc.utils.ToastUtils;
import com.calrilix.nc.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class AddContactFromMobileFragment extends BaseFragment implements ServiceCallBacks, ReadContactListTask.OnContactsReadListener {


    public final static String TAG = AddContactFromMobileFragment.class.getSimpleName();

    public TextView txtErrorMessage;

    public RecyclerView contactListRecycler;

    public SwipeRefreshLayout swipeRefreshLayout;

    public EditText edtSearchContact;

    private DeviceContactListAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_contact_from_mobile, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtErrorMessage = (TextView) view.findViewById(R.id.txt_contact_error_message);
        // The message stays hidden until loading fails or permission is missing; tapping it
        // retries the whole load, including the permission check.
        txtErrorMessage.setVisibility(View.GONE);
        txtErrorMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callReadContactTask();
            }
        });

        contactListRecycler = (RecyclerView) view.findViewById(R.id.recycler_contact_list);
        adapter = new DeviceContactListAdapter(getContext());
        contactListRecycler.setAdapter(adapter);
        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size, and
        // turning off nested scrolling lets it scroll smoothly inside a scrolling parent.
        contactListRecycler.setHasFixedSize(true);
        contactListRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        contactListRecycler.setLayoutManager(layoutManager);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_contact_list);
        edtSearchContact = (EditText) view.findViewById(R.id.edt_search_contact);
        edtSearchContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters the adapter with the full current text, so clearing the
                // box passes an empty string.
                adapter.filter(s.toString());
            }
        });
        Button btnAddContact = (Button) view.findViewById(R.id.btn_add_contact);
        btnAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContactAPI();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here, after onViewCreated has already bound both views it touches.
        callReadContactTask();
    }


    private void callReadContactTask() {
        // The spinner starts before the permission check and is stopped again on the early-return
        // path; when the task runs, onComplete stops it.
        swipeRefreshLayout.setRefreshing(true);
        txtErrorMessage.setVisibility(View.GONE);
        if (!RuntimePermissions.isPermissionGranted(getContext(), Manifest.permission.READ_CONTACTS)) {
            // request code 5 is handled in onRequestPermissionsResult
            RuntimePermissions.requestPermissionFromFragment(this, 5, Manifest.permission.READ_CONTACTS);
            txtErrorMessage.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // The context goes both to the task's constructor and to execute as its argument; the
        // result comes back to this fragment's onComplete.
        new ReadContactListTask(getContext(), this).execute(getContext());
    }


    public void addContactAPI() {

        List<AddContactModel> addContactModelList = new ArrayList<>();
        int count = 0;
        List<DeviceContactModel> deviceContactModels = adapter.getAllItem();
        // Only ticked contacts become request items; for example, 10 loaded contacts with 3 ticked
        // give a count of 3 and three name and number pairs.
        for (DeviceContactModel deviceContactModel : deviceContactModels) {
            if (deviceContactModel.isSelected()) {
                count++;
                AddContactModel addContactModel = new AddContactModel();
                addContactModel.setMobileNumber(deviceContactModel.getContact());
                addContactModel.setName(deviceContactModel.getName());
                addContactModelList.add(addContactModel);
            }
        }
        AddContactListModel addContactRequest = new AddContactListModel();
        addContactRequest.setData(addContactModelList);
        // The request object is built before this check and is simply dropped when nothing is
        // ticked.
        if (count < 1) {
            ToastUtils.longToast("Please select contacts");
            return;
        }
        ServiceManager serviceManager = new ServiceManager(getContext(), this);
        serviceManager.addContactList(addContactRequest);
    }


    @Override
    public void onRequestComplete(Object result, int requestType) {
        // Only the CONTACT_ADD_LIST reply is handled. Replies of any other type are ignored.
        if (requestType == CONTACT_ADD_LIST) {
            Gson gson = new Gson();
            BaseResponse baseResponse = gson.fromJson(result.toString(), BaseResponse.class);
            if (baseResponse.getResponse().isStatus()) {
                ToastUtils.shortToast(baseResponse.getResponse().getMessage());
                // Clearing the ticks on success keeps a second tap from sending the same contacts
                // again; on failure the selection stays in place for a retry.
                adapter.clearSelectedItem();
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

    @Override
    public void onComplete(List<DeviceContactModel> deviceContactModelList) {
        // A null list shows "No Contact Found"; an empty but non-null list is still passed to
        // addItem and leaves the message hidden.
        if (deviceContactModelList != null) {
            adapter.addItem(deviceContactModelList);
            txtErrorMessage.setVisibility(View.GONE);
        } else {
            txtErrorMessage.setVisibility(View.VISIBLE);
            txtErrorMessage.setText("No Contact Found");
        }
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isPermit = true;
        // Code 5 matches the request made in callReadContactTask; results with any other code are
        // ignored.
        if (requestCode == 5) {
            // An empty grantResults array, which the platform delivers when the request is
            // interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isPermit = true;
            } else {
                isPermit = false;
            }
            if (isPermit) {
                callReadContactTask();
            } else {
                // shouldShowRequestPermissionRationale returns false once the user has picked
                // "don't ask again" and no system dialog can appear any more. Only when it is
                // false for both named permissions is the user pointed to the app settings screen.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS) && !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Snackbar snackbar = Snackbar.make(txtErrorMessage, getResources().getString(R.string.permission_contact_request), Snackbar.LENGTH_LONG);
                    snackbar.setAction(getResources().getString(R.string.settings), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utility.openApplicationDetailActivity(getContext());
                        }
                    });
                    snackbar.show();
                }
            }
        }
    }
}

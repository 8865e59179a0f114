/*
 * Shows the contacts from the local contact table in a three-column grid, with an add-contact
 * prompt whenever the list is empty, and places a phone call when an item's call button is tapped.
 * Calling needs CALL_PHONE, which is requested under code 4 through the base fragment; the answer
 * comes back through onGrant, onDenny or onNeverAskAgain. refreshView reloads whatever the
 * protected getContacts returns, and filterData narrows the shown list by text.
 */
package com.calrilix.nc.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrilix.nc.R;
import com.calrilix.nc.adapter.ContactsAdapter;
import com.calrilix.nc.database.tables.ContactTable;
import com.calrilix.nc.model.ContactModel;
import com.calrilix.nc.ui.activity.MainActivity;
import com.calrilix.nc.utils.OnListItemClickListener;
import com.calrilix.nc.utils.RuntimePermissionsListener;
import com.calrilix.nc.utils.ToastUtils;
import com.calrilix.nc.utils.Utility;

import java.util.List;

public class AllContactFragment extends BaseFragment implements RuntimePermissionsListener {


    private ContactsAdapter adapter;

    /**
     * Holds the number of the last tapped contact so that onGrant can retry the same call once
     * permission is granted.
     */
    private String mobile;


    public static AllContactFragment newInstance () {
        AllContactFragment mInstance = new AllContactFragment();
        Bundle bundle = new Bundle();
        // The bundle stays empty; no arguments are read in this class.
        mInstance.setArguments(bundle);
        return mInstance;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        llAddContact = (LinearLayout) view.findViewById(R.id.ll_add_contact);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtMessage = (TextView) view.findViewById(R.id.txt_message);

        llAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hosting activity must be a MainActivity for this cast; getContext returns
                // null once the fragment is detached, which the null check covers.
                MainActivity mainActivity = (MainActivity) getContext();
                if (mainActivity != null) {
                    mainActivity.addContact();
                }
            }
        });

        adapter = new ContactsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnListItemClickListener() {
            @Override
            public void onListItemClick(int position, int type) {
                // type 1: call button clicked, type 5: adapter data refreshed
                if (type == 1) {
                    ContactModel contactModel = adapter.getObject(position);
                    mobile = contactModel.getMobile();
                    makeCall();
                } else if (type == 5) {
                    updateUI();
                }
            }
        });
        // The adapter is still empty at this point, so this first call shows the empty prompt
        // until refreshView loads rows in onActivityCreated.
        updateUI();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is registered before any call can request permission, so answers for code 4
        // reach this fragment.
        setRuntimePermissionsListener(this);
        refreshView();
    }


    private void makeCall() {
        if (mobile != null) {
            if (handlePermission(Manifest.permission.CALL_PHONE)) {
                // ACTION_CALL dials straight away without the dialer's confirmation, which is why
                // CALL_PHONE must be granted first; a mobile of "12345" becomes the URI tel:12345.
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                startActivity(callIntent);
            } else {
                requestPermission(Manifest.permission.CALL_PHONE, 4);
            }
        } else {
            ToastUtils.shortToast("Invalid mobile no");
        }
    }


    TextView txtTitle;

    TextView txtMessage;

    LinearLayout llAddContact;

    public void refreshView() {
        List<ContactModel> contactModels = getContacts();
        // The list is cleared before adding, so repeated refreshes replace the rows instead of
        // appending duplicates.
        adapter.clear();
        adapter.add(contactModels);
        adapter.notifyDataSetChanged();
        updateUI();
    }

    /**
     * The contacts this page lists: all of them here.
     */
    protected List<ContactModel> getContacts() {
        return ContactTable.getAllData(getContext());
    }

    private void updateUI() {
        // Only the empty case rewrites the prompt text; when rows exist the prompt is just hidden.
        if (adapter.isEmpty()) {
            llAddContact.setVisibility(View.VISIBLE);
            txtTitle.setText(R.string.txt_no_contact_yet);
            txtMessage.setText(R.string.txt_add_contact_by_button);
        } else {
            llAddContact.setVisibility(View.GONE);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Detaching and reattaching rebuilds the fragment's view each time the page becomes
            // visible, so onViewCreated sets up the grid and a new adapter again.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public void onGrant(String permission, int requestCode) {
        if (requestCode == 4) {
            makeCall();
        }
    }

    @Override
    public void onDenny(String permission, int requestCode) {
        if (requestCode == 4) {
            // A plain denial only shows a toast; onNeverAskAgain below offers a shortcut to the
            // app settings screen instead.
            ToastUtils.shortToast(R.string.permission_call_request);
        }
    }

    @Override
    public void onNeverAskAgain(String permission, int requestCode) {
        if (requestCode == 4) {
            Snackbar snackbar = Snackbar.make(llAddContact, getResources().getString(R.string.permission_call_request), Snackbar.LENGTH_LONG);
            snackbar.setAction(getResources().getString(R.string.settings), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.openApplicationDetailActivity(getContext());
                }
            });
            snackbar.show();
        }
    }

    public void filterData(String text) {
        // Android's Filter does its filtering asynchronously, so the empty-state check below sees
        // the adapter as it stands at the moment of the call.
        adapter.getFilter().filter(text);
        updateUI();
    }
}

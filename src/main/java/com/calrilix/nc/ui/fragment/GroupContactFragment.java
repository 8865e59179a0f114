/*
 * Narrows the contact screen to one group by overriding only the contact source of
 * AllContactFragment, with the group id read from the fragment arguments.
 */
package com.calrilix.nc.ui.fragment;

import android.os.Bundle;

import com.calrilix.nc.database.tables.ContactTable;
import com.calrilix.nc.model.ContactModel;

import java.util.List;

/**
 * The contacts of one group, shown, searched and called as AllContactFragment does for all.
 */
public class GroupContactFragment extends AllContactFragment {

    private static final String GROUP_ID = "groupId";

    /**
     * Create the fragment through this method: getContacts reads the id from arguments that only
     * this method sets, and the platform keeps arguments when it recreates the fragment.
     */
    public static GroupContactFragment newInstance(int groupId) {
        GroupContactFragment mInstance = new GroupContactFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(GROUP_ID, groupId);
        mInstance.setArguments(bundle);
        return mInstance;
    }

    @Override
    protected List<ContactModel> getContacts() {
        return ContactTable.getByGroupExceptDefault(getContext(), getArguments().getInt(GROUP_ID));
    }
}

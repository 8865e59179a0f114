/*
 * Shows a dialog for naming a group, in create mode or in update mode for a group passed in as
 * JSON, and writes the result directly to the local group table. newInstance puts the JSON under
 * the "data" argument, onCreate parses it into groupModel, and onCreateView picks the title, the
 * button label and the prefilled name from whether that model's id is 0. The host must call
 * setOnGroupCreateListener before the user confirms. The listener then learns whether a group was
 * created, updated or not inserted by the table.
 */
package com.calrilix.nc.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calrilix.nc.R;
import com.calrilix.nc.database.tables.GroupTable;
import com.calrilix.nc.model.GroupModel;
import com.calrilix.nc.utils.ToastUtils;

import java.util.Date;

public class CreateGroupDialogFragment extends DialogFragment {

    TextView txtTitle;

    EditText edtGroupName;

    TextView txtBtnCancel;

    TextView txtBtnCreateUpdate;


    private OnGroupCreateListener onGroupCreateListener;

    GroupModel groupModel;

    public void setOnGroupCreateListener(OnGroupCreateListener onGroupCreateListener) {
        this.onGroupCreateListener = onGroupCreateListener;
    }

    /**
     * Passing null makes onCreate fall back to a fresh GroupModel instead of parsing JSON.
     */
    public static CreateGroupDialogFragment newInstance(String data) {

        CreateGroupDialogFragment mInstance = new CreateGroupDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        mInstance.setArguments(bundle);
        return mInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the model from the arguments, rather than from a field set by the caller, lets
        // it survive the system recreating the fragment.
        String data = getArguments().getString("data");
        if (data != null) {
            groupModel = new Gson().fromJson(data, GroupModel.class);
        } else {
            groupModel = new GroupModel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // MATCH_PARENT stretches the window to the screen width, and the transparent
            // background leaves only the inflated layout's own background visible.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_create_group_dialog, container, false);
        txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
        edtGroupName = (EditText) rootView.findViewById(R.id.edt_group_name);
        txtBtnCancel = (TextView) rootView.findViewById(R.id.txt_btn_cancel);
        txtBtnCreateUpdate = (TextView) rootView.findViewById(R.id.txt_btn_create_update);

        // An id of 0 selects create mode; any other id, say 7, selects update mode for that group.
        if (groupModel.getId() == 0) {
            txtTitle.setText("Create Group");
            txtBtnCreateUpdate.setText("Create");
        } else {
            txtTitle.setText("Update Group");
            txtBtnCreateUpdate.setText("Update");
        }
        edtGroupName.setText(groupModel.getName());
        txtBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txtBtnCreateUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupName = edtGroupName.getText().toString();
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtils.shortToast("Enter group name");
                    return;
                }
                // A fresh model carries the original id, the entered name and the current time as
                // epoch milliseconds in a decimal string.
                GroupModel savedGroupModel = new GroupModel();
                savedGroupModel.setId(groupModel.getId());
                savedGroupModel.setName(groupName);
                savedGroupModel.setDate(String.valueOf(new Date().getTime()));
                // Without a listener nothing is written to the table: the user gets an error toast
                // and the dialog still closes.
                if (onGroupCreateListener != null) {
                    if (groupModel.getId() == 0) {
                        // insert reports failure through its boolean, which becomes the
                        // onGroupAlreadyCreated callback; the outcome of updateName below is not
                        // checked, so an update always reports onGroupUpdate.
                        if (GroupTable.insert(getContext(), savedGroupModel)) {
                            onGroupCreateListener.onGroupCreate();
                        } else {
                            onGroupCreateListener.onGroupAlreadyCreated();
                        }
                    } else {
                        GroupTable.updateName(getContext(), savedGroupModel);
                        onGroupCreateListener.onGroupUpdate();
                    }
                } else {
                    ToastUtils.shortToast("Error : Callback listener is not register");
                }
                // Dismissal happens on every path past the empty-name check, including the
                // missing-listener case.
                dismiss();
            }
        });
        return rootView;
    }


    /**
     * Callbacks to the host; each confirmed save made while a listener is set triggers exactly one
     * of them.
     */
    public interface OnGroupCreateListener {
        void onGroupCreate();

        void onGroupUpdate();

        void onGroupAlreadyCreated();

    }
}

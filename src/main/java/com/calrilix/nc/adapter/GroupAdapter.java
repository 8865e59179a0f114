/*
 * Shows group names from a single list. add appends and notifies; clear empties the list without
 * notifying. Each row's edit and delete buttons report the holder's current adapter position to
 * the listener, with type 1 or 2, and the caller maps it back with getObject. The listener comes
 * from the constructor and is called without a null check.
 */
package com.calrilix.nc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrilix.nc.R;
import com.calrilix.nc.model.GroupModel;
import com.calrilix.nc.utils.OnListItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Group rows of the manage screen. The listener hears type 1 for a row's edit button and 2 for
 * its delete button.
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {
    private Context context;
    private OnListItemClickListener listener;
    private List<GroupModel> items = new ArrayList<>();

    public GroupAdapter(Context context, OnListItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void add(List<GroupModel> list) {
        items.addAll(list);
        // The whole list is redrawn, since the appended range is not reported separately.
        notifyDataSetChanged();
    }

    public void clear() {
        // Nothing is notified, so the grid keeps showing old rows until add or another refresh
        // follows.
        items.clear();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public GroupModel getObject(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.txtGroupName.setText(items.get(position).getName());
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition, not the bound position, so the index stays right after rows
                // move; it is -1 once the row is gone.
                listener.onListItemClick(holder.getAdapterPosition(), 1);
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same position rule as edit; the listener tells delete apart by type 2.
                listener.onListItemClick(holder.getAdapterPosition(), 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtGroupName;
        View btnEdit, btnDelete;

        ViewHolder(View itemView) {
            super(itemView);
            txtGroupName = (TextView) itemView.findViewById(R.id.txt_group_name);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            btnDelete = itemView.findViewById(R.id.btn_delete);
        }
    }
}

/*
 * Keeps every phone-book entry in allItems and the rows on screen in items. addItem appends and
 * resets the view to all entries; filter rebuilds items from allItems. Each change notifies the
 * list itself. Selection lives on each DeviceContactModel, so it survives searching, and callers
 * read it through getAllItem.
 */
package com.calrilix.nc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calrilix.nc.R;
import com.calrilix.nc.model.DeviceContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone-book rows with a check box each. A search narrows the rows shown; the selection stays on
 * the whole list.
 */
public class DeviceContactListAdapter extends RecyclerView.Adapter<DeviceContactListAdapter.ViewHolder> {
    private Context context;
    private List<DeviceContactModel> allItems = new ArrayList<>();
    private List<DeviceContactModel> items = new ArrayList<>();

    public DeviceContactListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A new load drops any search in force: items becomes a fresh copy of all entries.
     */
    public void addItem(List<DeviceContactModel> list) {
        allItems.addAll(list);
        items = new ArrayList<>(allItems);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes to it also change what filter
     * searches.
     */
    public List<DeviceContactModel> getAllItem() {
        return allItems;
    }

    /**
     * Shows the contacts whose name or number holds the text, ignoring case; empty text shows all.
     */
    public void filter(String text) {
        // "ra" keeps "Raj" and "Tara". Numbers are matched as typed, so "+91" keeps only numbers
        // that contain that text. Empty text keeps everything.
        String query = text.toLowerCase();
        items = new ArrayList<>();
        for (DeviceContactModel model : allItems) {
            if (model.getName().toLowerCase().contains(query) || model.getContact().contains(query)) {
                items.add(model);
            }
        }
        notifyDataSetChanged();
    }

    public void clearSelectedItem() {
        // Walks allItems, so entries hidden by the current search are cleared too.
        for (DeviceContactModel model : allItems) {
            model.setSelected(false);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((CheckBox) LayoutInflater.from(context).inflate(R.layout.item_device_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DeviceContactModel model = items.get(position);
        // Unhooked first, so recycling the box does not change the previous row's model.
        holder.checkBox.setOnCheckedChangeListener(null);
        // The box label shows the name and the number on two lines.
        holder.checkBox.setText(model.getName() + "\n" + model.getContact());
        holder.checkBox.setChecked(model.isSelected());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // model is captured at bind time, so a toggle updates the entry shown in this row.
                model.setSelected(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        ViewHolder(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }
}

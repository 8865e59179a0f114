/*
 * Holds contacts in two lists: allItems, every contact given by add, and items, the list the grid
 * shows and that positions refer to. The filter searches allItems on a worker thread and publishes
 * a new shown list, then tells the listener with position -1 and type 5. Binding reads items by
 * position. A call button reports the row's current adapter position with type 1, and a caller
 * turns that position back into a contact with getObject. add and clear change both lists without
 * notifying the grid.
 */
package com.calrilix.nc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calrilix.nc.R;
import com.calrilix.nc.model.ContactModel;
import com.calrilix.nc.utils.OnListItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact cells of the grid. The listener hears type 1 for a cell's call button and type 5 when a
 * filter has changed the shown list.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> implements Filterable {
    private Context context;
    /**
     * Every contact given by add; the filter always searches this list, so a narrowed view can
     * widen again.
     */
    private List<ContactModel> allItems = new ArrayList<>();
    private List<ContactModel> items = new ArrayList<>();
    /**
     * Called without a null check when a call button is tapped, so setListener must run before
     * rows are used.
     */
    private OnListItemClickListener listener;

    public ContactsAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnListItemClickListener listener) {
        this.listener = listener;
    }

    public void add(List<ContactModel> list) {
        allItems.addAll(list);
        items.addAll(list);
    }

    public void clear() {
        allItems.clear();
        items.clear();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Indexes the shown list, so after a search a reported position maps to the filtered contact.
     */
    public ContactModel getObject(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ContactModel contactModel = items.get(position);
        holder.txtName.setText(contactModel.getName());
        holder.txtMobile.setText(contactModel.getMobile());
        holder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition follows the row if the list shifts after binding; it is -1
                // (NO_POSITION) once the row has left the adapter.
                listener.onListItemClick(holder.getAdapterPosition(), 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the contacts whose name or number holds the text, ignoring case.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Name and query are both lowercased, so "ann" matches "JoAnna". Numbers are
                // compared as stored. An empty query matches every contact, because contains("")
                // is true.
                String query = constraint.toString().toLowerCase();
                List<ContactModel> filtered = new ArrayList<>();
                for (ContactModel contactModel : allItems) {
                    if (contactModel.getName().toLowerCase().contains(query) || contactModel.getMobile().contains(query)) {
                        filtered.add(contactModel);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after filtering; the shown list becomes the new filtered
                // list object.
                items = (List<ContactModel>) results.values;
                notifyDataSetChanged();
                if (listener != null) {
                    // -1 because no row is involved; this only signals that the shown list
                    // changed.
                    listener.onListItemClick(-1, 5);
                }
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtMobile;
        View btnCall;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txt_name);
            txtMobile = (TextView) itemView.findViewById(R.id.txt_mobile);
            btnCall = itemView.findViewById(R.id.btn_call);
        }
    }
}

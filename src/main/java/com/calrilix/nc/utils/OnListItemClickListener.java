package com.calrilix.nc.utils;

/**
 * Row callbacks from the adapters; type tells which part of the row, or which event, it was.
 */
public interface OnListItemClickListener {
    void onListItemClick(int position, int type);
}

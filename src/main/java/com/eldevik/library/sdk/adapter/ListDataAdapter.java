package com.eldevik.library.sdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps items in insertion order. Subclasses build the row views and get a callback when the row
 * for the final position is built.
 */
public abstract class ListDataAdapter<T> extends BaseAdapter {
    private final List<T> items = new LinkedList<>();

    /**
     * A null or empty list leaves the adapter untouched and sends no change notification.
     */
    public void addItems(List<T> list) {
        if (list == null || list.size() == 0) {
            return; // do nothing
        }
        this.items.addAll(list); // add all the new items  
        notifyDataSetChanged(); // notify the adapter about new data set  
    }

    /**
     * clear all items in the adapter
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * A position past the end returns null instead of throwing. A negative position still reaches
     * List.get and throws.
     */
    @Override
    public T getItem(int position) {
        return position > items.size() - 1 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The callback fires on every getView call for the last position, so it can run several times
     * as that row is rebound. With zero items it never fires.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == this.getCount() - 1) { // is it last item displayed?  
            this.onLastItemShown(); // make the callback 
        }
        return getItemView(position, convertView, parent);
    }

    protected abstract void onLastItemShown();

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}

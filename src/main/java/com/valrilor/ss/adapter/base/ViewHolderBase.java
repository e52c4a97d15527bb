/*
 * Base of a row holder: createView runs once per new row, and showData runs on every bind,
 * including binds of recycled rows.
 */
package com.valrilor.ss.adapter.base;

import android.view.LayoutInflater;
import android.view.View;

/**
 * One row of a ListViewDataAdapter: creates its view once, then shows each item put in it.
 */
public abstract class ViewHolderBase<ItemDataType> {

    public abstract View createView(LayoutInflater layoutInflater);

    public abstract void showData(int position, ItemDataType itemData);
}

/*
 * A ListView that takes its own item-click listener type and adapts it to the platform listener,
 * so callers receive this view as the parent rather than a plain AdapterView.
 */
package com.valrilor.ss.widgets.pla;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose item clicks go to a {@link PLAAdapterView.OnItemClickListener}.
 */
public class PLAAdapterView<T extends ListAdapter> extends ListView {

    /**
     * Called with this view as parent when a list item is clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(PLAAdapterView<?> parent, View view, int position, long id);
    }

    public PLAAdapterView(Context context) {
        super(context);
    }

    public PLAAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * null clears the platform listener. Otherwise the wrapper passes position and id through
     * unchanged, so position still counts header rows as ListView does.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(PLAAdapterView.this, view, position, id);
            }
        });
    }
}

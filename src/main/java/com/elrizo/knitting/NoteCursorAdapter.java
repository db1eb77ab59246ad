package com.elrizo.knitting;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * The NoteCursorAdapter subclass
 */
final class NoteCursorAdapter extends SimpleCursorAdapter
{
    /**
     * A reference to our parent object
     */
    final mynotes owner;

    /**
     * Our constructor, which calls its super's constructor and then
     * stores the reference to our parent
     *
     * @param newOwner our parent object
     * @param newContext the context
     * @param newCursor the data cursor
     * @param newFrom the string columns
     * @param newTo the widgets
     */
    NoteCursorAdapter(final mynotes newOwner, final Context newContext,
            final Cursor newCursor,
            final String[] newFrom, final int[] newTo)
    {
        super(newContext, R.layout.mynoteslistviewrow, newCursor, newFrom, newTo);
        owner = newOwner;
    }

    /**
     * Our getView method
     *
     * @param position the position of the row
     */
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent)
    {
        // Reuses a recycled row when one is given and inflates the row layout only when
        // convertView is null.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) owner.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.mynoteslistviewrow, null);
        }

        // getItem returns the adapter's cursor moved to this position. Column 1 goes to the title
        // view and column 2 to the note view, so this depends on the query's column order, not on
        // the from and to arrays.
        Cursor labelCursor = (Cursor) this.getItem(position);

        TextView label = (TextView) convertView.findViewById(R.id.mynotes_lv_row_title);
        label.setText(labelCursor.getString(1));

        label = (TextView) convertView.findViewById(R.id.mynotes_lv_row_note);
        label.setText(labelCursor.getString(2));

        return convertView;
    }
}

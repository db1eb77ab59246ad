package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * Opens a blank Add Note dialog that fills the screen; its Add button saves through
 * SaveNoteClickListener.
 */
final class AddNoteClickListener implements
        OnClickListener
{
    /**
     * A reference to our parent object
     */
    final mynotes owner;

    /**
     * Constructor to save the reference to our parent
     * @param newOwner the parent class
     */
    AddNoteClickListener(final mynotes newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * On add button press display the Add Notes view
     *
     * @param view not used
     */
    @Override
    public final void onClick(final View view)
    {

    AlertDialog.Builder builder = new AlertDialog.Builder(owner);
    LayoutInflater inflater = owner.getLayoutInflater();
    View spareView = inflater.inflate(R.layout.mynotes_layout_edit,
            null);
    builder.setView(spareView);
    // The edit boxes are stored on the owner so SaveNoteClickListener can read them after the
    // dialog closes.
    owner.spareEditOne = (EditText) spareView
            .findViewById(R.id.mynotes_layout_view_title);
    owner.spareEditTwo = (EditText) spareView
            .findViewById(R.id.mynotes_layout_view_edit);

    Display noteDisplay = owner.getWindowManager().getDefaultDisplay();
    // Despite its name, w holds the display height. The minimum height is 80% of it, so 1280 px
    // gives 1024 px.
    int w = noteDisplay.getHeight();
    spareView.setMinimumHeight((int) (w * .80F));

    builder.setTitle("Add Note");
    builder.setIcon(R.drawable.ic_launcher);

    // Make always blank on display
    owner.spareEditOne.setText("");
    owner.spareEditTwo.setText("");
    builder.setPositiveButton("Add", new SaveNoteClickListener(this));
    builder.setNegativeButton("Cancel", new CancelNoteClickListener(this));
    AlertDialog noteDialog = builder.create();
    noteDialog.show();

    // Expand box to maximum size
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    params.copyFrom(noteDialog.getWindow().getAttributes());
    params.height = WindowManager.LayoutParams.MATCH_PARENT;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    noteDialog.getWindow().setAttributes(params);
    }

}

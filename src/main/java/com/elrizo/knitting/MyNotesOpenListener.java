/*
 * On a My Notes click, starts the mynotes activity directly from the main activity, with no
 * transition or intent flags.
 */
package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

final class MyNotesOpenListener implements View.OnClickListener {
    /* My Notes button handler */
    final main owner;

    MyNotesOpenListener(main o) {
        this.owner = o;
    }

    @Override
    public final void onClick(View v) {
        final Intent i = new Intent(owner.getApplicationContext(), mynotes.class);
        owner.startActivity(i);
    }
}

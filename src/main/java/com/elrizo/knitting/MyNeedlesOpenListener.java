/*
 * On a My Needles click, starts the myneedles activity straight from the main activity, with no
 * transition or extra intent flags.
 */
package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

final class MyNeedlesOpenListener implements View.OnClickListener {
    /* My Needles button handler */
    final main owner;

    MyNeedlesOpenListener(main o) {
        this.owner = o;
    }

    @Override
    public final void onClick(View v) {
        final Intent i = new Intent(owner.getApplicationContext(),
                myneedles.class);
        owner.startActivity(i);
    }
}

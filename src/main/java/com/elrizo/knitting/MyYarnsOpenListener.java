/*
 * On a My Yarns click, starts the myyarns activity directly from the main activity, with no
 * transition or intent flags.
 */
package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

final class MyYarnsOpenListener implements View.OnClickListener {
    /* My Yarns button handler */
    final main owner;

    MyYarnsOpenListener(main o) {
        this.owner = o;
    }

    @Override
    public final void onClick(View v) {
        final Intent i = new Intent(owner.getApplicationContext(),
                myyarns.class);
        owner.startActivity(i);
    }
}

/*
 * On a Knitweb click, starts the Knitweb activity directly, with neither the no-animation flag nor
 * the view transition that the calculator and counter buttons use.
 */
package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

final class KnitwebOpenListener implements View.OnClickListener {
    /* Knitweb button handler */
    final main owner;

    KnitwebOpenListener(main o) {
        this.owner = o;
    }

    @Override
    public final void onClick(View v) {
        final Intent i = new Intent(owner.getApplicationContext(),
                Knitweb.class);
        owner.startActivity(i);
    }
}

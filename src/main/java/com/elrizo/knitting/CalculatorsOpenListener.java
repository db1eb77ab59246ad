/*
 * On a calculator button click, builds an Intent for the calculators screen and runs a view
 * transition on the main container. It passes a CalculatorsLaunchCallback that starts the Intent
 * once the callback is notified.
 */
package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

final class CalculatorsOpenListener implements View.OnClickListener {
    /* Calculator button handler */
    final main owner;

    CalculatorsOpenListener(main o) {
        this.owner = o;
    }

    @Override
    public final void onClick(View v) {
        final Intent i = new Intent(owner.getApplicationContext(),
                calculators.class);
        // Turns off the system animation when the new activity opens.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ViewTransition.runTransition(owner.findViewById(R.id.container),
                owner.getWindowManager(),
                new CalculatorsLaunchCallback(this, i));
    }
}

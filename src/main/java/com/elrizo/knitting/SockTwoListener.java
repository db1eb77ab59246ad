package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

final class SockTwoListener implements View.OnClickListener {
    final calculators owner;

    SockTwoListener(calculators calculatorsOwner) {
        this.owner = calculatorsOwner;
    }

    @Override
    public final void onClick(View v) {
        // NO_ANIMATION keeps the system transition from playing over ViewTransition's own.
        // Starting the intent is left to SockTwoStartCallback.
        Intent homeIntent = new Intent(owner.getApplicationContext(), sock2.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ViewTransition.animateOut(owner.findViewById(R.id.container), owner.getWindowManager(), new SockTwoStartCallback(this, homeIntent));
    }
}

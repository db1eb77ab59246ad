/*
 * Opens the sleeve activity from the calculators screen after a view transition on the container
 * view. The intent is wrapped in OpenSleeveAction, so startActivity runs only when ViewTransition
 * calls its onFinish.
 */
package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

final class OpenSleeveClickListener implements View.OnClickListener {
    final calculators activity;

    OpenSleeveClickListener(calculators activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), sleeve.class);
        // No activity animation, so the only animation is the view transition run below.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ViewTransition.animate(this.activity.findViewById(R.id.container), this.activity.getWindowManager(), new OpenSleeveAction(this, intent));
    }
}

/*
 * On a counter button click, reads the last viewed counter pattern from preferences and then
 * either asks which counter to open or starts the stand-alone counter directly. When a saved id
 * exists, the patterns row with that id is loaded into owner.cursor and its patterninuse value
 * into owner.selectedIndex. The pending id is kept in owner.pendingText, so the dialog's button
 * handlers can find all three values on main. With no saved id, the counter activity starts
 * through a view transition and StartIntentCallback.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class CounterOpenListener implements View.OnClickListener {
    /* Counter button handler */
    final main owner;

    CounterOpenListener(main o) {
        this.owner = o;
    }

    @Override
    public final void onClick(View v) {
        // An empty string means no pattern has been viewed in the counter, and this value decides
        // both branches below.
        owner.pendingText = main.prefs.getString("lastviewedcounterpat", "");
        String lastPatName = main.prefs.getString("lastviewedcounterpatname", "");

        if (!owner.pendingText.equals("")) {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM ");
            sb.append("patterns");
            sb.append(" WHERE ");
            sb.append("_ID");
            sb.append(" =?");

            // The id is bound as a query argument rather than spliced into the SQL text.
            owner.cursor = main.database.rawQuery(sb.toString(),
                    new String[] { owner.pendingText });

            // If no row matches, selectedIndex keeps its earlier value.
            if (owner.cursor.moveToFirst())
                owner.selectedIndex = owner.cursor.getInt(owner.cursor
                        .getColumnIndex("patterninuse"));
        }

        // Strips the pattern folder prefix for display, so folder F and saved name F/hat give hat.
        String lastPatFileName = lastPatName.replace(main.patternFolder + "/", "");
        if (!owner.pendingText.equals("")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    owner);

            builder.setTitle("Which Counter?");
            builder.setMessage("Would you like to open the last "
                    + "viewed 'Counter with Pattern' ("
                    + lastPatFileName
                    + ") or a 'Counter without Pattern'?");

            builder.setPositiveButton("Counter with Pattern",
                    new OpenPatternListener(this, lastPatName));
            builder.setNegativeButton("Stand alone Counter",
                    new OpenCounterListener(this));

            AlertDialog alert = builder.create();
            alert.show();
        } else {
            final Intent i = new Intent(owner.getApplicationContext(),
                    counter.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ViewTransition.runTransition(
                    owner.findViewById(R.id.container),
                    owner.getWindowManager(),
                    new StartIntentCallback(this, i));
        }
    }
}

/*
 * Screen for the even row increase / decrease calculator. onCreate sets the layout, looks up two
 * text fields, two radio buttons and the calculate button, keeps the keyboard hidden, and gives
 * this activity to CalculateClickListener. onResume animates the container in, and back press
 * animates it out with a FinishClickAdapter.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

public class rowincdec extends Activity {

    // === Widgets ===
    EditText origRowStitches, rowByStitches;
    RadioButton increaseRadio, decreaseRadio;
    Button calcButton;

    // ======= personalized variables ======

    final Context context = this;
    /**
     * These fields are package-visible, so same-package classes such as CalculateClickListener,
     * which receives this activity, can reach them.
     */
    String lastInput = "", lastResult = "";

    // === On resume ===
    @Override
    protected void onResume() {

        // The container looked up here belongs to the layout set in onCreate.
        ViewTransition.animateIn(findViewById(R.id.container), getWindowManager());

        super.onResume();

    }

    // === Back Button ===
    @Override
    public void onBackPressed() {

        final Intent intent = new Intent(getApplicationContext(),
                main.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // super.onBackPressed() is not called; leaving the screen is handed to the
        // FinishClickAdapter given to the out-animation.
        ViewTransition.animateOut(findViewById(R.id.container), getWindowManager(), new FinishClickAdapter(this));

    }

    // ================== MAIN ==================
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // body section 1 - screen config
        super.onCreate(savedInstanceState);
        setTitle("Even Row Increase / Decrease Calculator");
        // This must come before the findViewById calls below, which return null until a layout is
        // set.
        setContentView(R.layout.rowincdec); // set layout to rowincdec.xml

        // === Widget Identification ===
        origRowStitches = (EditText) findViewById(R.id.incdec_orig_row_stitches);
        rowByStitches = (EditText) findViewById(R.id.incdec_row_by_stitches);
        calcButton = (Button) findViewById(R.id.incdec_calc_button);

        // === Identification of radio components
        increaseRadio = (RadioButton) findViewById(R.id.incdec_radio_increase);
        decreaseRadio = (RadioButton) findViewById(R.id.incdec_radio_decrease);

        // === Keep the keyboard hidden upon opening the view ===
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // ===== Click on the calculate button ========
        calcButton.setOnClickListener(new CalculateClickListener(this));
    }
}// End of the class

/*
 * Opens a dialog for picking a needle brand from the activity's brands list. It inflates the brand
 * layout, binds the list through an ArrayAdapter, and stores both the list view and the built
 * dialog on the activity, where BrandItemClickListener2 later reads them to apply the choice and
 * dismiss. The letter buttons (blank, a to w, and y) all send their clicks to the activity itself.
 * After the dialog is shown, the list is scrolled to the brand currently written on the brand
 * button.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

final class BrandDialogOpener implements View.OnClickListener {

	final myneedles activity;
	
	BrandDialogOpener (myneedles a) { activity = a; }
	
	@Override
	public final void onClick(View v) {

		// Now display the dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Get the layout inflater
		LayoutInflater inflater = activity.getLayoutInflater();

		// set the view from the inflater
		// Pass null as the parent view because its going in the dialog layout
		View layout = inflater.inflate(R.layout.myneedles_brand_listview_dialog, null);

		builder.setView(layout);

		// Kept on the activity rather than in a local, because BrandItemClickListener2 reads the
		// tapped item through this field.
		activity.brandListView = (ListView) layout.findViewById(R.id.brand_listview);

		// Each brand string is shown in the list_content view of a list_black_text row, in the
		// same order as activity.brands, so a list position is also an index into brands.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, R.layout.list_black_text, R.id.list_content, activity.brands);
		
		activity.brandListView.setAdapter(arrayAdapter);
		activity.brandListView.setFastScrollEnabled(true);
		activity.brandListView.setOnItemClickListener(new BrandItemClickListener2(this));


		Button blankButton = (Button) layout.findViewById(R.id.brand_dialog_blank);
		Button aButton = (Button) layout.findViewById(R.id.brand_dialog_a);
		Button bButton = (Button) layout.findViewById(R.id.brand_dialog_b);
		Button cButton = (Button) layout.findViewById(R.id.brand_dialog_c);
		Button dButton = (Button) layout.findViewById(R.id.brand_dialog_d);
		Button eButton = (Button) layout.findViewById(R.id.brand_dialog_e);
		Button fButton = (Button) layout.findViewById(R.id.brand_dialog_f);
		Button gButton = (Button) layout.findViewById(R.id.brand_dialog_g);
		Button hButton = (Button) layout.findViewById(R.id.brand_dialog_h);
		Button iButton = (Button) layout.findViewById(R.id.brand_dialog_i);
		Button jButton = (Button) layout.findViewById(R.id.brand_dialog_j);
		Button kButton = (Button) layout.findViewById(R.id.brand_dialog_k);
		Button lButton = (Button) layout.findViewById(R.id.brand_dialog_l);
		Button mButton = (Button) layout.findViewById(R.id.brand_dialog_m);
		Button nButton = (Button) layout.findViewById(R.id.brand_dialog_n);
		Button oButton = (Button) layout.findViewById(R.id.brand_dialog_o);
		Button pButton = (Button) layout.findViewById(R.id.brand_dialog_p);
		Button qButton = (Button) layout.findViewById(R.id.brand_dialog_q);
		Button rButton = (Button) layout.findViewById(R.id.brand_dialog_r);
		Button sButton = (Button) layout.findViewById(R.id.brand_dialog_s);
		Button tButton = (Button) layout.findViewById(R.id.brand_dialog_t);
		Button uButton = (Button) layout.findViewById(R.id.brand_dialog_u);
		Button vButton = (Button) layout.findViewById(R.id.brand_dialog_v);
		Button wButton = (Button) layout.findViewById(R.id.brand_dialog_w);
		Button yButton = (Button) layout.findViewById(R.id.brand_dialog_y);
		
		// One listener, the activity, serves every letter button, so any per-letter behaviour
		// depends on the activity's onClick telling the views apart.
		blankButton.setOnClickListener(activity);
		aButton.setOnClickListener(activity);
		bButton.setOnClickListener(activity);
		cButton.setOnClickListener(activity);
		dButton.setOnClickListener(activity);
		eButton.setOnClickListener(activity);
		fButton.setOnClickListener(activity);
		gButton.setOnClickListener(activity);
		hButton.setOnClickListener(activity);
		iButton.setOnClickListener(activity);
		jButton.setOnClickListener(activity);
		kButton.setOnClickListener(activity);
		lButton.setOnClickListener(activity);
		mButton.setOnClickListener(activity);
		nButton.setOnClickListener(activity);
		oButton.setOnClickListener(activity);
		pButton.setOnClickListener(activity);
		qButton.setOnClickListener(activity);
		rButton.setOnClickListener(activity);
		sButton.setOnClickListener(activity);
		tButton.setOnClickListener(activity);
		uButton.setOnClickListener(activity);
		vButton.setOnClickListener(activity);
		wButton.setOnClickListener(activity);
		yButton.setOnClickListener(activity);

		builder.setView(layout);
		// Stored on the activity so BrandItemClickListener2 can dismiss this dialog; if another
		// dialog is later put in the same field, that dismiss would close the other dialog
		// instead.
		activity.dialog = builder.create();
		activity.dialog.show();
		
		// search the brands list to see where we are in it and make that item selected
		int i = 0;
		// A linear search using exact, case-sensitive equals against the button text. For example,
		// with brands [ALL, Bamboo, Steel] and the button showing Steel, the loop stops at 2; with
		// Other it runs to 3, which is then reset to 0.
		while (i < activity.brands.size()) {
			if (activity.brands.get(i).equals(activity.brandButton.getText().toString())) break;
			i++;
		}
		// not found, go to the top of the list
		if (i >= activity.brands.size()) i = 0;
		// This only scrolls to and marks the position. It does not fire BrandItemClickListener2,
		// so the brand field stays unchanged until a row is actually tapped.
		activity.brandListView.setSelection(i);

	}
	
}

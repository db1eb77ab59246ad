/*
 * Builds and shows the brand picker dialog for the needle screen each time its brand button is
 * clicked. The dialog's list shows the activity's brands collection. Tapping a row is handled by
 * BrandItemClickListener, which reaches the list view and dialog through fields this listener
 * stores on the activity. The blank and letter buttons in the same layout all use the activity
 * itself as their click listener, so the activity's own onClick decides what each one does.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

final class BrandDialogClickListener implements View.OnClickListener
{
 
  final myneedles activity;
  
  BrandDialogClickListener(myneedles act)
  {
   this.activity = act;
  }

  public void onClick(View v)
  {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
          
      LayoutInflater inflater = this.activity.getLayoutInflater();
      View layout = inflater.inflate(R.layout.myneedles_brand_listview_dialog, null);
         
      builder.setView(layout);
      // Stored on the activity because BrandItemClickListener reads the tapped row through this
      // field. Every opening replaces it, so it always points at the newest dialog's list.
      this.activity.brandListView = (ListView)layout.findViewById(R.id.brand_listview);
      // Each row is built from the list_black_text layout, with the brand string placed in its
      // list_content text view.
      ArrayAdapter adapter = new ArrayAdapter(this.activity, R.layout.list_black_text, R.id.list_content, this.activity.brands);
      this.activity.brandListView.setAdapter(adapter);
      this.activity.brandListView.setFastScrollEnabled(true);
      // Passing this listener rather than the activity lets the item handler reach the activity as
      // activity.activity.
      this.activity.brandListView.setOnItemClickListener(new BrandItemClickListener(this));
          
         
     
      // Define the buttons and what happens when pressed
      Button blankButton = (Button)layout.findViewById(R.id.brand_dialog_blank);
      Button aButton = (Button)layout.findViewById(R.id.brand_dialog_a);
      Button bButton = (Button)layout.findViewById(R.id.brand_dialog_b);
      Button cButton = (Button)layout.findViewById(R.id.brand_dialog_c);
      Button dButton = (Button)layout.findViewById(R.id.brand_dialog_d);
      Button eButton = (Button)layout.findViewById(R.id.brand_dialog_e);
      Button fButton = (Button)layout.findViewById(R.id.brand_dialog_f);
      Button gButton = (Button)layout.findViewById(R.id.brand_dialog_g);
      Button hButton = (Button)layout.findViewById(R.id.brand_dialog_h);
      Button iButton = (Button)layout.findViewById(R.id.brand_dialog_i);
      Button jButton = (Button)layout.findViewById(R.id.brand_dialog_j);
      Button kButton = (Button)layout.findViewById(R.id.brand_dialog_k);
      Button lButton = (Button)layout.findViewById(R.id.brand_dialog_l);
      Button mButton = (Button)layout.findViewById(R.id.brand_dialog_m);
      Button nButton = (Button)layout.findViewById(R.id.brand_dialog_n);
      Button oButton = (Button)layout.findViewById(R.id.brand_dialog_o);
      Button pButton = (Button)layout.findViewById(R.id.brand_dialog_p);
      Button qButton = (Button)layout.findViewById(R.id.brand_dialog_q);
      Button rButton = (Button)layout.findViewById(R.id.brand_dialog_r);
      Button sButton = (Button)layout.findViewById(R.id.brand_dialog_s);
      Button tButton = (Button)layout.findViewById(R.id.brand_dialog_t);
      Button uButton = (Button)layout.findViewById(R.id.brand_dialog_u);
      Button vButton = (Button)layout.findViewById(R.id.brand_dialog_v);
      Button wButton = (Button)layout.findViewById(R.id.brand_dialog_w);
      Button yButton = (Button)layout.findViewById(R.id.brand_dialog_y);
         
      // There is no x or z button. The blank button and the 24 letter buttons all go to the
      // activity, which must itself be a View.OnClickListener.
      blankButton.setOnClickListener(this.activity);
      aButton.setOnClickListener(this.activity);
      bButton.setOnClickListener(this.activity);
      cButton.setOnClickListener(this.activity);
      dButton.setOnClickListener(this.activity);
      eButton.setOnClickListener(this.activity);
      fButton.setOnClickListener(this.activity);
      gButton.setOnClickListener(this.activity);
      hButton.setOnClickListener(this.activity);
      iButton.setOnClickListener(this.activity);
      jButton.setOnClickListener(this.activity);
      kButton.setOnClickListener(this.activity);
      lButton.setOnClickListener(this.activity);
      mButton.setOnClickListener(this.activity);
      nButton.setOnClickListener(this.activity);
      oButton.setOnClickListener(this.activity);
      pButton.setOnClickListener(this.activity);
      qButton.setOnClickListener(this.activity);
      rButton.setOnClickListener(this.activity);
      sButton.setOnClickListener(this.activity); 
      tButton.setOnClickListener(this.activity);
      uButton.setOnClickListener(this.activity);
      vButton.setOnClickListener(this.activity);
      wButton.setOnClickListener(this.activity);
      yButton.setOnClickListener(this.activity);

      builder.setView(layout);
      // Kept on the activity so BrandItemClickListener can dismiss it once a brand is picked.
      this.activity.dialog = builder.create();
      this.activity.dialog.show();
    }
}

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
      this.activity.brandListView = (ListView)layout.findViewById(R.id.brand_listview);
      ArrayAdapter adapter = new ArrayAdapter(this.activity, R.layout.list_black_text, R.id.list_content, this.activity.brands);
      this.activity.brandListView.setAdapter(adapter);
      this.activity.brandListView.setFastScrollEnabled(true);
      this.activity.brandListView.setOnItemClickListener(new BrandItemClickListener(this));
          
         
     
      // Define the buttons and what happens when pressed
      Button bA    = (Button)layout.findViewById(R.id.brand_dialog_blank);
      Button bB    = (Button)layout.findViewById(R.id.brand_dialog_a);
      Button bC    = (Button)layout.findViewById(R.id.brand_dialog_b);
      Button blr_a = (Button)layout.findViewById(R.id.brand_dialog_c);
      Button bn_r  = (Button)layout.findViewById(R.id.brand_dialog_d);
      Button bS    = (Button)layout.findViewById(R.id.brand_dialog_e);
      Button ba    = (Button)layout.findViewById(R.id.brand_dialog_f);
      Button bb_a  = (Button)layout.findViewById(R.id.brand_dialog_g);
      Button bB_A  = (Button)layout.findViewById(R.id.brand_dialog_h);
      Button bC_a  = (Button)layout.findViewById(R.id.brand_dialog_i);
      Button bC_o  = (Button)layout.findViewById(R.id.brand_dialog_j);
      Button bC_r  = (Button)layout.findViewById(R.id.brand_dialog_k);
      Button bD    = (Button)layout.findViewById(R.id.brand_dialog_l);
      Button bD_K  = (Button)layout.findViewById(R.id.brand_dialog_m);
      Button bD_M  = (Button)layout.findViewById(R.id.brand_dialog_n);
      Button bE    = (Button)layout.findViewById(R.id.brand_dialog_o);
      Button bf_r  = (Button)layout.findViewById(R.id.brand_dialog_p);
      Button bH_P  = (Button)layout.findViewById(R.id.brand_dialog_q);
      Button bL    = (Button)layout.findViewById(R.id.brand_dialog_r);
      Button bL_B  = (Button)layout.findViewById(R.id.brand_dialog_s);
      Button bm_C  = (Button)layout.findViewById(R.id.brand_dialog_t);
      Button bO    = (Button)layout.findViewById(R.id.brand_dialog_u);
      Button bo_y  = (Button)layout.findViewById(R.id.brand_dialog_v);
      Button bs_p  = (Button)layout.findViewById(R.id.brand_dialog_w);
      Button bs_y  = (Button)layout.findViewById(R.id.brand_dialog_y);
         
      bA.setOnClickListener(this.activity);
      bB.setOnClickListener(this.activity);
      bC.setOnClickListener(this.activity);
      blr_a.setOnClickListener(this.activity);
      bn_r.setOnClickListener(this.activity);
      bS.setOnClickListener(this.activity);
      ba.setOnClickListener(this.activity);
      bb_a.setOnClickListener(this.activity);
      bB_A.setOnClickListener(this.activity);
      bC_a.setOnClickListener(this.activity);
      bC_o.setOnClickListener(this.activity);
      bC_r.setOnClickListener(this.activity);
      bD.setOnClickListener(this.activity);
      bD_K.setOnClickListener(this.activity);
      bD_M.setOnClickListener(this.activity);
      bE.setOnClickListener(this.activity);
      bf_r.setOnClickListener(this.activity);
      bH_P.setOnClickListener(this.activity);
      bL.setOnClickListener(this.activity);
      bL_B.setOnClickListener(this.activity); 
      bm_C.setOnClickListener(this.activity);
      bO.setOnClickListener(this.activity);
      bo_y.setOnClickListener(this.activity);
      bs_p.setOnClickListener(this.activity);
      bs_y.setOnClickListener(this.activity);

      builder.setView(layout);
      this.activity.dialog = builder.create();
      this.activity.dialog.show();
    }
}

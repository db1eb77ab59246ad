/*
 * Cursor adapter that draws each row of the needle list. It reads columns 0 to 6 of the current
 * cursor row by position, as type, material, size, length, notes, in-use status and brand, into
 * the matching text views of the row layout. The cursor must supply the columns in that order. A
 * row whose status is exactly "In Use" shows that status on red; every other row hides the status
 * view.
 */
package com.elrizo.knitting;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

// This handles formatting the database cursor
// which contains the list of needle sizes loaded
// from the database
final class NeedleCursorAdapter extends SimpleCursorAdapter
{
  
  final myneedles activity;
  
  NeedleCursorAdapter(myneedles act, Context ctx, Cursor cur, String[] from, int[] to) 
  {
   // The row layout is fixed here. The from/to mappings go to the parent, but getView fills the
   // views itself.
   super(ctx, R.layout.myneedleslistviewrow, cur, from, to);
   this.activity = act;
  }

  @Override
  public View getView(int pos, View inView, ViewGroup parent) 
  {
   // A recycled row is reused when one is given; otherwise a new row is inflated through the
   // activity's context.
   View v = inView;
   if (v == null) 
   {
    LayoutInflater vi = (LayoutInflater)this.activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    v = vi.inflate(R.layout.myneedleslistviewrow, null);
   }
   // getItem moves the adapter's cursor to pos and returns that cursor, so the getString calls
   // below read this row.
   Cursor cur = (Cursor) getItem(pos);
   TextView[] TVs = new TextView[8];
   
   TVs[0] = (TextView) v.findViewById(R.id.myneedles_lv_type);
   TVs[0].setText(cur.getString(0));
   
   TVs[1] = (TextView) v.findViewById(R.id.myneedles_lv_material);
   TVs[1].setText(cur.getString(1));
   
   TVs[2] = (TextView) v.findViewById(R.id.myneedles_lv_size);
   TVs[2].setText(cur.getString(2));
   
   TVs[3] = (TextView) v.findViewById(R.id.myneedles_lv_length);
   TVs[3].setText(cur.getString(3));
   
   TVs[4] = (TextView) v.findViewById(R.id.myneedles_lv_notes);
   TVs[4].setText(cur.getString(4));
   
   TVs[5] = (TextView) v.findViewById(R.id.myneedles_lv_inuse);
   TVs[5].setText(cur.getString(5));
   // lets make it nice and clear for unavailable needles
   if (TVs[5].getText().toString().equals("In Use"))
   {
    TVs[5].setBackgroundColor(Color.RED);
    TVs[5].setVisibility(View.VISIBLE);
   }
   else
    TVs[5].setVisibility(View.GONE);
   
   TVs[6] = (TextView) v.findViewById(R.id.myneedles_lv_brand);
   TVs[6].setText(cur.getString(6));
   
   return v;
  } // end getview override
  
 } // end, NeedleCursorAdapter

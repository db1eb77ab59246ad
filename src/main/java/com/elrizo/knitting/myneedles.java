/*
 * Runs the needle inventory screen. It opens a SQLite database through DatabaseHelper, queries
 * needle_table into a static cursor that NeedleCursorAdapter shows in a list, and offers add,
 * edit, copy, delete, sort, filter and share through numbered dialogs: 1 add, 2 edit, 3 sort, 4
 * filter, 9 action chooser and 10 share. The needle fields (size, length, brand, type, material,
 * inUseStatus, notes) and the widget fields are shared state: the dialogs fill and rebind them,
 * and the separate listener classes receive this activity so they can reach them. The sort column
 * and direction persist in default SharedPreferences, and two preference flags guard one-time
 * seeding of sample needles and of the brandlables label table. onCreate must keep its order
 * (preferences, database, first query, adapter), because the query reads the restored sort fields
 * and the adapter wraps the cursor that the query produces.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The activity is its own OnClickListener; its onClick handles taps on views tagged with a letter,
 * or with UNKNOWN, by scrolling the brand list to the first matching label.
 */
public class myneedles extends Activity implements android.view.View.OnClickListener {
        Dialog dialog;
        /**
         * inUseStatus holds the text stored in the inuse column. The code only ever compares it
         * against the exact text "In Use", so any other value, including the default "Available",
         * counts as not in use. size, length, brand, type and material describe the needle that is
         * being viewed, edited or copied; the action chooser message and the edit and copy dialogs
         * read them.
         */
        String size, length, brand, type, material, inUseStatus = "Available", notes, selectedNeedleId;
        ListView brandListView;
        /**
         * Static, so the helper requeryNeedles can reach the database through the activity and
         * every instance works on the same object; onDestroy closes it.
         */
        static SQLiteDatabase database;
        /**
         * Always the latest needle_table query result. queryNeedles replaces it, and the adapter,
         * buildShareText and the share dialog read it.
         */
        static Cursor cursor;
        SharedPreferences.Editor prefsEditor;
        ListView needleListView;
        /**
         * The add, edit and filter dialogs all assign these widget fields, so after any of them is
         * built or prepared, the fields point at that dialog's widgets.
         */
        EditText sizeEdit, lengthEdit, notesEdit;
        SimpleCursorAdapter cursorAdapter;
        /**
         * Scratch holder that is reused to turn a stored type or material text into a spinner
         * position.
         */
        ArrayAdapter spinnerAdapter;
        CheckBox inUseCheckBox;
        View addDialogView, filterDialogView;
        Spinner typeSpinner, materialSpinner;
        Button brandButton;
        /**
         * Rebuilt every time a dialog is set up. The material array is sorted alphabetically
         * before use, while the type array keeps its listed order.
         */
        String[] typeOptions, materialOptions;
        String newBrandName = "";
        /**
         * Filled by buildShareText from the current cursor; the share dialog sends it only when it
         * is not empty.
         */
        String shareText = "";
        /**
         * Default preferences, assigned in onCreate. onDestroy reads it as well, so it relies on
         * onCreate having run.
         */
        public static SharedPreferences preferences;
        /**
         * sortOrder is an index into columns: 0 type, 1 material, 2 size, 3 length, 5 inuse, 6 brand. It is
         * saved on destroy and restored on create, and the default 3 sorts by length.
         */
        int sortOrder = 3;
        /**
         * Appended as raw text to the ORDER BY clause. Only the exact text "COLLATE NOCASE ASC" is
         * tested, to colour the sort dialog's buttons; any other value is treated as descending
         * there.
         */
        String sortDirection = "COLLATE NOCASE ASC";
        /**
         * Stays null until near the end of onCreate, which is why the lifecycle methods check it
         * before use.
         */
        private AdView adView;
        /**
         * The column order is fixed. sortOrder and the orderby argument are indexes into this
         * array, and the adapter binds its first seven entries to the seven row views. _id comes
         * last and has no view; a CursorAdapter needs an _id column in its cursor.
         */
        String[] columns = { "type", "material", "size", "length", "notes", "inuse", "brand", "_id" };
        /**
         * Scrolls brandListView to the first entry of brands that matches the tapped view's tag. A
         * tag of UNKNOWN is compared with whole names in upper case, so it lands on the "Unknown"
         * label. Any other tag is compared with each name's upper-cased first letter, so tag "C"
         * stops at the first name that begins with C or c. With no tag, an empty tag or no match,
         * position stays 0 and the list goes to its top.
         */
        public void onClick(View view) {
                int position = 0;
                if(view.getTag() != null && view.getTag().toString().length() > 0) {
                        if(view.getTag().toString().equals("UNKNOWN")) {
                                // brands is kept sorted by loadBrands, so the first match is also
                                // the earliest such name in the list.
                                for(int count = 0; count < brands.size(); count++) {
                                        if(brands.get(count).toUpperCase().equals(view.getTag().toString())) {
                                                position = count;
                                                break;
                                        }
                                }
                        } else {
                                for(int count = 0; count < brands.size(); count++) {
                                        // Natural String order puts names that start with a
                                        // capital before those that start with a lower-case
                                        // letter, but upper-casing the first character here lets
                                        // either kind match the letter tag.
                                        if(brands.get(count).substring(0, 1).toUpperCase().equals(view.getTag().toString())) {
                                                position = count;
                                                break;
                                        }
                                }
                        }
                }
                // setSelection only scrolls the list; the default position 0 means an unmatched
                // tag still gives a valid index.
                brandListView.setSelection(position);
        }
        /**
         * loadBrands fills brands with "ALL" at index 0. The add and edit paths remove that entry
         * and the filter path reloads it, so the contents depend on which dialog ran last.
         */
        List<String> brands = new ArrayList<String>();
        /**
         * Final alias of this activity, kept for code that needs a Context reference to it.
         */
        final Context context = this;

        /**
         * Pauses the AdView before the activity pauses. adView can still be null if onCreate did
         * not reach its assignment.
         */
        protected void onPause() {
                if(adView != null) {
                        adView.pause();
                }
                super.onPause();
        }

        /**
         * Resumes the AdView that onPause paused, before the activity itself resumes.
         */
        protected void onResume() {
                if(adView != null) {
                        adView.resume();
                }
                super.onResume();
        }

        /**
         * Saves the current sort choice under the two keys that onCreate reads back, then closes
         * the cursor and the database. database and cursor are static fields, so these close calls
         * act on the shared objects and not on copies.
         */
        protected void onDestroy() {
                super.onDestroy();
                if(adView != null) {
                        adView.destroy();
                }
                // preferences is static and is set in onCreate, so this step depends on onCreate
                // having run.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("myneedles_sort_direction", sortDirection);
                editor.putInt("myneedles_sort_order", sortOrder);
                // commit writes synchronously, so the sort settings are stored before the close
                // calls below run.
                editor.commit();
                if(cursor != null) {
                        cursor.close();
                }
                if(database != null) {
                        database.close();
                }
        }

        /**
         * Sets up the screen in a fixed order: it restores the sort settings, opens the database,
         * runs the first query, then wraps the cursor in the adapter. After that it wires the
         * buttons, seeds sample needles and brand labels on first use, and sets up the ad banner.
         */
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setTitle("My Needles");
                setContentView(R.layout.myneedles);
                // Preferences are read first because queryNeedles, a few steps later, reads the
                // restored sortOrder and sortDirection fields.
                preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                prefsEditor = preferences.edit();
                // The field initialisers act as defaults, so on a first launch the list sorts by
                // length (index 3), ascending and case-insensitive.
                sortDirection = preferences.getString("myneedles_sort_direction", sortDirection);
                sortOrder = preferences.getInt("myneedles_sort_order", sortOrder);
                // The database has to be open before the query, because queryNeedles uses the
                // static field directly.
                database = new DatabaseHelper(this).getWritableDatabase();
                // requery is false because cursorAdapter does not exist yet. This call only fills
                // the static cursor and sets the title.
                queryNeedles(sortDirection, null, sortOrder, false);
                needleListView = (ListView)findViewById(R.id.myneedleslistview);
                // The adapter gets the cursor that was just queried. Its seven view ids pair in
                // order with columns[0] to columns[6]: type, material, size, length, notes, inuse
                // and brand.
                cursorAdapter = new NeedleCursorAdapter(
                    this,
                    myneedles.this,
                    cursor,
                    columns,
                    new int[] { R.id.myneedles_lv_type, R.id.myneedles_lv_material, R.id.myneedles_lv_size, R.id.myneedles_lv_length, R.id.myneedles_lv_notes, R.id.myneedles_lv_inuse, R.id.myneedles_lv_brand }
                );
                needleListView.setAdapter(cursorAdapter);
                // Fast scroll adds a drag thumb for quick travel through long lists.
                needleListView.setFastScrollEnabled(true);
                // Row taps go to NeedleItemClickListener2, which receives this activity.
                needleListView.setOnItemClickListener(new NeedleItemClickListener2(this));
                ((Button)findViewById(R.id.myneedlesadd)).setOnClickListener(new AddNeedleClickListener(this));
                ((Button)findViewById(R.id.myneedlessort)).setOnClickListener(new OpenDialog3ClickListener(this));
                ((Button)findViewById(R.id.myneedlesfilter)).setOnClickListener(new OpenDialog4ClickListener(this));
                ((Button)findViewById(R.id.myneedlesfilterreset)).setOnClickListener(new QueryClickListener(this));
                // Counted before any seeding, so on a non-empty table the title below shows the
                // real number of rows.
                int count = (int)DatabaseUtils.queryNumEntries(database, "needle_table");
                // Seed sample needles once when the table is empty
                if(count == 0 && !preferences.getBoolean("dummy_myneedles_data", false)) {
                        // The flag is committed before the inserts, so this seeding is tried at
                        // most once for a given preference store.
                        prefsEditor.putBoolean("dummy_myneedles_data", true);
                        prefsEditor.commit();
                        // One ContentValues object is reused for all six rows. Every insert puts
                        // all seven keys again, so no value carries over from one sample row into
                        // the next.
                        ContentValues values = new ContentValues();
                        values.put("type", "Single Point");
                        values.put("material", "Steel");
                        values.put("size", "4.5mm");
                        values.put("length", "10cm");
                        values.put("notes", "Charity shop bargin (dummy needle delete)");
                        values.put("inuse", "In Use");
                        values.put("brand", "Aero");
                        database.insert("needle_table", null, values);
                        values.put("type", "Single Point");
                        values.put("material", "Plastic");
                        // The escaped quote stores an inch mark in the length text, as in 11".
                        values.put("size", "2UK");
                        values.put("length", "11\"");
                        values.put("notes", "(dummy needle delete)");
                        values.put("inuse", "Available");
                        values.put("brand", "Aero");
                        database.insert("needle_table", null, values);
                        values.put("type", "Circular");
                        values.put("material", "Steel");
                        values.put("size", "4mm");
                        values.put("length", "80cm");
                        values.put("notes", "Buy a replacement (dummy needle delete)");
                        values.put("inuse", "Available");
                        values.put("brand", "Aero");
                        database.insert("needle_table", null, values);
                        values.put("type", "Circular");
                        values.put("material", "Plastic");
                        // Sizes are free text in different scales. The CAST in queryNeedles later
                        // reads 2UK, 4mm and 9US as 2, 4 and 9 when sorting by size.
                        values.put("size", "9US");
                        // A length without a unit is stored exactly as given.
                        values.put("length", "10");
                        values.put("notes", "(dummy needle delete)");
                        values.put("inuse", "Available");
                        values.put("brand", "Aero");
                        database.insert("needle_table", null, values);
                        values.put("type", "Crochet");
                        values.put("material", "Plastic");
                        values.put("size", "5.5mm");
                        values.put("length", "5\"");
                        values.put("notes", "(dummy needle delete)");
                        values.put("inuse", "Available");
                        values.put("brand", "Aero");
                        database.insert("needle_table", null, values);
                        values.put("type", "Double Point");
                        values.put("material", "Wood");
                        values.put("size", "10US");
                        values.put("length", "8\"");
                        values.put("notes", "Birch Wood (dummy needle delete)");
                        values.put("inuse", "Available");
                        values.put("brand", "Aero");
                        database.insert("needle_table", null, values);
                        // The adapter's cursor was queried before these inserts, so it is run
                        // again to include the new rows.
                        cursorAdapter.getCursor().requery();
                        // count was read as 0 before seeding; it is set to the six rows just
                        // inserted so that the title matches the list.
                        count = 6;
                }
                // Same title form that queryNeedles uses when nothing is filtered. It overwrites
                // the title from the first query so the seeded count shows.
                setTitle("My Needles - " + count);
                // Populate the brand label table once
                if(!preferences.getBoolean("addmyneedlebrands", false)) {
                        // All the label inserts run in one transaction. Only
                        // setTransactionSuccessful at the end lets endTransaction commit them, so
                        // an exception partway through rolls back every insert.
                        database.beginTransaction();
                        try {
                                // Because of IF NOT EXISTS this statement also succeeds when the
                                // table is already there; the labels below are then added
                                // alongside any rows it already holds.
                                database.execSQL("CREATE TABLE IF NOT EXISTS brandlables (_id INTEGER PRIMARY KEY, labelname VARCHAR)");
                                // "ALL" is stored as an ordinary label. loadBrands moves it to the
                                // head of the list after sorting, and the add and edit paths
                                // remove it again.
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('ALL')");
                                // Each label is a single-quoted SQL literal written into the
                                // statement text, so a label containing an apostrophe would need
                                // that apostrophe doubled. None of the labels here has one.
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('ABC')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('ACE')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('AKP')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('API')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Abel Morrall')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Addi')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Aero')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Afghan-Fance')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Aiguilles \u00e0 tricoter')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Air-Flyte')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Airborne')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Airlite')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Ajax')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Akra')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Alcester')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Aldermanbury')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Alfred Shrimpton')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Alipins')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Alma')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Alox')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('America')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('American Brand')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('American')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Amsden Olnay')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Analox')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Andes')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Andy')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Anlaby')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Apex')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Apple')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Arc en Ciel')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Archer')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Archerite')");
                                // This label, like several further down, ends in a space. The
                                // space is stored, shown in the list, and takes part in the text
                                // comparison when sorting.
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Ardee ')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Argental')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Argosy')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Argyle')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Ariel')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Armour')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Aronelle')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Aspasia')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Atan')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Athena')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Au Coq-Nicalum')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Au Petit Moulin')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Aura')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Austral')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Aviation')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Avon')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Axi')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('B.U.C.')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Baff')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Balene')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Balmoral')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Balwins')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Banquet')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Barin')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Barnet')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Baroness')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bartlee')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Basset Powell')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bates & Son')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bates')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bato')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bayliss')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Beehive')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Beeswax')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Belding Coticelli')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bell Yarn')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Ber-Mel')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bergere De France')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Berkalin')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bernat')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Best Quality English Material')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Betterwear')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bex')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bienna')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Birch')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Birchwood')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Birdseye')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Black Magic')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Blackthorn')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Blue Crown')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Blue Ribbon')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Blue Sky')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bo Peep')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bofix')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bohin')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bolide')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bolton')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bon Marche')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bond')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bonette')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Boni Jean')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Boni')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Book Mark')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bouquet')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Boye')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Brabant')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Brevetes')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('British Needle Co')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Brittany')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Brunswick')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bryspun')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Bucilla')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Buco')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Busybee')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('C5')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('CMP')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('CWSL')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Cableknit')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Calmac')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Cannon')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Carliles')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Carlton')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Caron')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Casablanca')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Cashmilon')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Casien')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Castle')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Celia Haby')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Chadwick')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Challenge')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Champion')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Charmin')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Chester')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('ChiaoGoo')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Christina Bernard')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Chromaline')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Chromium')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Ciesco')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Cinderella')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Clarkes')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Clive')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Clivenden')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Clover')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Coats & Clark')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Coles')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Collingbourne')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Collins')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Colonial Needle')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Colonial')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Columbia')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Comet')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Compact')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Cone Tip')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Conell')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Copleys')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Coploid')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Corona')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Coronet')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Coronoid')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Corrente Cadena')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Countess')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Craft Warehouse')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Crafterschoice')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Cranley')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Crescent')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Cristalor')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Croma')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Cronit')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Cross Fox')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Crowley')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Crowley-Aero')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Crystal Palace')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Crystalite')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Czechoslovakia')");
                                // A label written all in capitals sorts ahead of mixed-case labels
                                // with the same first letter, because capital letters have lower
                                // character codes than lower-case ones.
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('DUREX')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Daintree')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dama')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Davey & Clarke')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dawn')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dawnoid')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dayglo')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dean')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Delta')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Denise')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dependo')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dependoid')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dewhurst')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dexter')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Diadem')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Diamante')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Diamond')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Diana')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Disc')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Doll Designs')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Don Maid')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dorcas')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dorcosine')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dorothy Bradford')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dosco')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Double Century')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Double Diamond')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dritz')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Du Berry')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Duralite')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Duraluminum')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Duroloid')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dutchess')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('DyakCraft')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dynasty')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Dyno')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('EEC')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('EZEENIT')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('EZY Knit')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Easy-Knit')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Eaton')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Elsa')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Emanella')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Embassy')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Emco')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Emos')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Emu')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Endura')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Entaco')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Erinoid')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Estebe')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Eureka')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Evangeline')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Ewey')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Excelsior')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Eyshar')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('F&B')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('FFL')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fairfax')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fairy')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fallard')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fan')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fashionmaster')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Faudels')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fearnshide')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Featherlite')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fial')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fiddlesticks')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fifth')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Filati di Florence')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Filatura Di Crosa')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fingertip')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Finsbury')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fix')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Flaudels')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fleishers')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fleur')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Flexiknit')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Flora Macdonald')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fontana')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fosler')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Four Turrets')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Franklins')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Frenco')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fuji')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Fukuhara')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('G&T')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('GB')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Gauge')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Gedifra')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Gem')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Geoerge Lee & Sons')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Gilda')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Glamor')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Glare')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Glender')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Glowkast')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Gluck AUF')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Gluck')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Gold Metal')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Gold Seal')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Goldblatts')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Golden Fleece')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Golden Spinning Wheel')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Golf ')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Good Shepherd')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Goodura')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Goodyear')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Gordon Mackay')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Graham')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Grants')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Greyhound')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Greys')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Guise & Sons')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Gulu')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Gutta')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('HEC')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('HKE')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Haka Suna')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Halex')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Hanamanka')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Harper')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Harris Camberwell')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Hasbro')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Hassenfeld Bros')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Haylock')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('HeHua')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Head')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Heide Ott')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Hella')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Hema Beaver')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Henka')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Henry Dobbs')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Hero ')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Hessien')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Heureka')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Hiawatha')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Hilti')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Hines')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('HiyaHiya')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Hogar')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Holdfast')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Holdstitch')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Household')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Hy-Glo')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Ibex')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Illusion Gracie')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Imra')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Imra-Stabil')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Inal')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Inox ')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Inoxal')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Iris')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Ivore ')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Ivoree')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Ivory ')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('JMRA')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jacmore')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jaeger ')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jager')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jahncke')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('James Beattie')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('James Lake')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('James Smith ')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jas Smith')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jason')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jeanne Damon')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jester')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jewel')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jiffies')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jiffy Knit')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jo-anne')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('John English')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('John James & Sons')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Johnny ')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Joint Venture')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jonco')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jonelle')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jonnell')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jouvenia')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Jumpre')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('JustRite')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('KA Classic')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Karabella')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Kee-don')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Keepair')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Kerzer')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Keynote')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Killarney')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Kirby Beard')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Kirby')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Kirven')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Kleen')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Knit Picks')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Knit Stix')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('KnitPro')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Kniterations')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Knitmates')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Knitters Pride')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Knitting Fever')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Knitting Pin Envelope')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Knitting Pins')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Knitwell')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Kollage')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Kosmos-Rapid')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('L&C')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('L.F.F.C.')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('LAB')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('LACIS')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lady Fair')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lady Jane')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lady Jayne')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lady Smith')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Ladybird')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Ladye Jayne')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lafayette')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Langbein')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lantern Moon')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lavoro')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Le Plume')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Leader')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lee Wards ')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Leisure Arts')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lenox')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lenus')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lepar')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lesur')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lewis & Bayliss')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Liberty')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lida')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lighthouse ')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lightknit')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Linate')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lion Brand')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lister Bradford / Lee')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Liteflex')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Long & Co')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Louvima')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Loving Touch')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lucille')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lustre')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Lux')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Luxite')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('M.C. & S.')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('MS')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Majesty')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Maltese')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Mandalace')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Marbletone ')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Marcia Lynn')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Marcus Handcrafts')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Margaret')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Marshall')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Martha Stewart')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Mary Maxim')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Masterlite')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Mayfair')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('McIlroy')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Measure-Knit')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('MeiMei-Pro')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Merri Wives')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Metagus')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Meteor')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Midland Drapery')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Mikado')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Miladi')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Millimeter')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Milux')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Milward ')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Milward & Sons')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Miner Ind')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Minerva')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Minfield')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Minoid')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Modern Age')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Mollie')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Monitor')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Monopol')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Morgan Bristol')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Morgan')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Morrells')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Morris & Yeoman')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Morris')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Mossdale')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Mother Shipton')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Mountain Maid')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Muench')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Myrene')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Nacrolaine')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Namaste')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('National Needle')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Naturally')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Neate')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Needle Industries')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Needle Mania')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Needlewools')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Needleworks')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Nema')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Neta')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('New Era')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Newes')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Newey Goodman')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Nicalum')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Nicola')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Nimble')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Nobleh')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Nok-Clover')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Nomotta')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Norris')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Novelty Rubber')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Novelty')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Novi')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Nuns')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Old Glory')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Olympia')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Orbitz')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Oriental')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Osaloid')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Ostrich')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Our Own ')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Oxweld')");
                                // Natural order puts this all-capitals label before the mixed-case
                                // P labels that follow it, since 'R' (82) is below 'a' (97).
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('PRYM')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Palace')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Par-USA')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Paragon')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Parfrey')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Parloch')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Partridge')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Patons & Baldwin')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Patons')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Pepe')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Phantom')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Pony')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Quaker Girl')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Queen Bee')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Quicknit')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Quill')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Rabbit')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Rainbow')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Rainsford')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Ramo')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Ranem')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Rathna')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Red Heart')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Redditch')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Reed')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Regal')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Regia')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Regina')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Rekarts')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Reno')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Rever')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Rexcolour')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Reynolds')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Rhoda')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Rhodo')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Richknit')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Robert Glew')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Robinoid')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Rockets')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Romaxe')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Roolapin')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Rosalea')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Rosary')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Roxana')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Royal Society')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Royce')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Rubilla')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Ruby')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Rulapin / Roolapin')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Rump & Prym')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Rump')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('SHC & S')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('SIH')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('SPEED-E-KNIT')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Sail')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Sarbon')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Sargent-Welch')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Sarron')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Schnellstricknadlen')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Schoner Hakeln')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Scotch Wool')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Scoville')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Seagul')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Seams Incredible')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Sears')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Secil Wools')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Semco')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Serpent')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Sevendale')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Sewing Bee')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Shamrock')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Sharplex')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Sheff')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Shellonite')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Shirohato')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Signature Needle Arts')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Silver Queen')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Silvergoose')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Simplicity')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Singer')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Sirdar')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Siskin')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Skacel')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Smooth-Point')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Snoball')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Snodrop')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('So-Rite')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Soccosi')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Special')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Speedstitch')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Speedwell')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Sphinx')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Spinnerin')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Stancraft')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Standard')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Star')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Starine')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Stephens')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Stitcherite')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Stork')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Stratnoid')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Straton')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Stratwood')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Strumpfstricknadeln')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Stuttafords')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Suisses')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Sullivans')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Sultana')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Sunbeam')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Sunlight')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Super Cristal')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Super Fine')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Surina')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Susan Bates')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Susanne')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Suss Cousins')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Swalloid')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Swallow')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Swan')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Swift')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Symak')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Symco')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Tabitha')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Takumi')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Talon America')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Target')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Tawney')");
                                // The comma sits inside the quoted literal, so it is part of one
                                // label and does not start a second value.
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Tayler, D.F.')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('The Cable')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('The Circul')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('The King')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('The Marvel')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('The Safety Knittng Envelope')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('The Standard Knitting Needle & Pin Case')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Thomas Harper')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Thornton')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Thorpes')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Three Bees')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Tiffany')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Tightgrip')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Tigre')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Tootal')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Tower')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Trendsetter')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Tric')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Tulip')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Turn of the Century')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Tweezi')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Twilleys')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Twinco')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('UTH')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Unico')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Unique')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Universal Knitting Pins')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Universal')");
                                // "Unknown" is the brand that showAddDialog gives a new needle,
                                // and the entry that onClick finds for the UNKNOWN tag.
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Unknown')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('VB&H')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('VEB')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Valley Yarns')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Varimp')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Venus')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Vicars')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Victory')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Villawool')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Vintage')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Vivacolour')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Viyella')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Vogue')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Vulcanite')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Wakefield Greenwood')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Waldorf')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Walldorf / Werra')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Welledn Hall & Co')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Wimberdar')");
                                database.execSQL("INSERT INTO brandlables (labelname) VALUES('Yeoman')");
                                // Marks the transaction to commit; without this call
                                // endTransaction would roll back every insert above.
                                database.setTransactionSuccessful();
                        } finally {
                                // The flag is written in finally, so it is set whether or not the
                                // inserts completed, and the label seeding runs at most once for a
                                // given preference store.
                                prefsEditor.putBoolean("addmyneedlebrands", true);
                                prefsEditor.commit();
                                // endTransaction commits only if setTransactionSuccessful was
                                // reached; otherwise it rolls back.
                                database.endTransaction();
                        }
                }
                // Ads load only when Google Play services reports SUCCESS. Any other status sets
                // the view to GONE, so the banner takes no space in the layout.
                int adStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
                adView = (AdView)findViewById(R.id.adMob2);
                if(adStatus == ConnectionResult.SUCCESS) {
                        adView.setVisibility(View.VISIBLE);
                        // The ad request carries a gender targeting value set to female.
                        AdRequest adRequest = new AdRequest.Builder().setGender(AdRequest.GENDER_FEMALE).build();
                        adView.loadAd(adRequest);
                } else {
                        adView.setVisibility(View.GONE);
                }
        }

        /**
         * Rebuilds brands from every brandlables row, sorts it, and puts "ALL" first. Column 1 is
         * labelname, because the CREATE statement makes _id column 0. Collections.sort uses
         * natural String order, which is case-sensitive: capitals sort before lower-case letters,
         * so "ALL" first lands among the A labels, after any starting "AK" and before any starting
         * "AP". The loop then takes it out and add(0) puts it back at the front.
         */
        final void loadBrands() {
                // Clearing first keeps repeated calls from adding every label twice.
                brands.clear();
                Cursor brandsCursor = database.rawQuery("SELECT  * FROM brandlables", null);
                if(brandsCursor.moveToFirst()) {
                        do {
                                brands.add(brandsCursor.getString(1));
                        } while(brandsCursor.moveToNext());
                }
                // The label cursor is closed here because only the strings copied into brands are
                // used afterwards.
                brandsCursor.close();
                Collections.sort(brands);
                // Removing from the list while iterating over it is acceptable only because the
                // loop breaks right away; continuing the loop would throw
                // ConcurrentModificationException. Only the first "ALL" is removed.
                for(Iterator it = brands.iterator(); it.hasNext();) {
                        String s = (String)it.next();
                        if(s.equals("ALL")) {
                                brands.remove(s);
                                break;
                        }
                }
                // "ALL" goes in at index 0 even when the table had no such row.
                brands.add(0, "ALL");
        }

        /**
         * Runs before each showing of a kept dialog. For ids 2 and 4 it rebinds the shared widget
         * fields to that dialog's inflated view and fills them: the edit dialog (2) from the
         * current needle fields, and the filter dialog (4) with blank inputs and "ALL" choices. In
         * each of these cases it hides the soft keyboard, and then passes the call on to super.
         */
        protected void onPrepareDialog(int dialogId, Dialog dialog) {
                if(dialogId == 1) {
                            // Keeps the soft keyboard hidden when the dialog appears.
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
                if(dialogId == 2) {
                        // addDialogView is the view inflated in onCreateDialog(2). The add and
                        // filter dialogs also assign these fields, so the widgets are looked up
                        // again here before use.
                        brandButton = (Button)addDialogView.findViewById(R.id.myneedles_add_dialog_brand_spinner);
                        brandButton.setBackgroundResource(android.R.drawable.btn_dropdown);
                        typeSpinner = (Spinner)addDialogView.findViewById(R.id.myneedles_add_dialog_types_spinner);
                        materialSpinner = (Spinner)addDialogView.findViewById(R.id.myneedles_add_dialog_material_spinner);
                        sizeEdit = (EditText)addDialogView.findViewById(R.id.myneedles_add_dialog_size);
                        lengthEdit = (EditText)addDialogView.findViewById(R.id.myneedles_add_dialog_length);
                        notesEdit = (EditText)addDialogView.findViewById(R.id.myneedles_add_dialog_notes);
                        inUseCheckBox = (CheckBox)addDialogView.findViewById(R.id.myneedles_add_dialog_inuse);
                        // Labels are loaded only when none are cached.
                        if(brands.size() == 0) {
                                loadBrands();
                        }
                        // The edit dialog offers only real labels, so the "ALL" entry is dropped.
                        // brands then lacks "ALL" until the filter dialog reloads it.
                        for(Iterator it = brands.iterator(); it.hasNext();) {
                                String s = (String)it.next();
                                if(s.equals("ALL")) {
                                        brands.remove(s);
                                        break;
                                }
                        }
                        brandButton.setOnClickListener(new BrandPickerClickListener(this));
                        // Type choices stay in this listed order; they are not sorted.
                        typeOptions = new String[] { "Single Point", "Double Point", "Circular", "Interchangeable", "Crochet", "Cable", "Sets" };
                        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, typeOptions);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        typeSpinner.setAdapter(adapter);
                        typeSpinner.setOnItemSelectedListener(new FirstSpinnerSelectedListener(this));
                        materialOptions = new String[] { "Steel", "Aluminium", "Plastic", "Acrylic", "Bamboo", "Wood", "Glass", "Carbon Fibre", "Antique", "Nickel Plated" };
                        // Sorted in place, so positions follow alphabetical order: Acrylic,
                        // Aluminium, Antique, Bamboo, Carbon Fibre, Glass, Nickel Plated, Plastic,
                        // Steel, Wood. The getPosition lookup below works on this sorted order.
                        Arrays.sort(materialOptions);
                        ArrayAdapter adapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, materialOptions);
                        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        materialSpinner.setAdapter(adapter2);
                        materialSpinner.setOnItemSelectedListener(new SecondSpinnerSelectedListener(this));
                        // The widgets are filled again on every showing, because a kept dialog
                        // otherwise still shows whatever it held last time.
                        notesEdit.setText(notes);
                        sizeEdit.setText(size);
                        lengthEdit.setText(length);
                        inUseCheckBox.setOnClickListener(new InUseCheckListener(this));
                        // An empty inUseStatus is set to "Available" before the check below.
                        if(inUseStatus.length() <= 0) {
                            inUseStatus = "Available";
                        }
                        // Only the exact text "In Use" ticks the box.
                        if(inUseStatus.equals("In Use")) {
                                inUseCheckBox.setChecked(true);
                        } else {
                                inUseCheckBox.setChecked(false);
                        }
                        brandButton.setText(brand);
                        spinnerAdapter = (ArrayAdapter)typeSpinner.getAdapter();
                        // getPosition returns the index of an equal string, so "Circular" gives 2;
                        // a value that is not in the array gives -1.
                        int position = spinnerAdapter.getPosition(type);
                        typeSpinner.setSelection(position, true);
                        spinnerAdapter = (ArrayAdapter)materialSpinner.getAdapter();
                        // Looked up in the sorted array, so "Steel" gives 8 and "Wood" gives 9.
                        position = spinnerAdapter.getPosition(material);
                        materialSpinner.setSelection(position, true);
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
                // Filter preparation: every showing starts from a blank filter with "ALL" selected
                // for brand.
                if(dialogId == 4) {
                        brandButton = (Button)filterDialogView.findViewById(R.id.myneedles_add_dialog_brand_spinner);
                        brandButton.setBackgroundResource(android.R.drawable.btn_dropdown);
                        typeSpinner = (Spinner)filterDialogView.findViewById(R.id.myneedles_add_dialog_types_spinner);
                        materialSpinner = (Spinner)filterDialogView.findViewById(R.id.myneedles_add_dialog_material_spinner);
                        sizeEdit = (EditText)filterDialogView.findViewById(R.id.myneedles_add_dialog_size);
                        lengthEdit = (EditText)filterDialogView.findViewById(R.id.myneedles_add_dialog_length);
                        notesEdit = (EditText)filterDialogView.findViewById(R.id.myneedles_add_dialog_notes);
                        inUseCheckBox = (CheckBox)filterDialogView.findViewById(R.id.myneedles_add_dialog_inuse);
                        // The listener set in onCreateDialog(4) is replaced here, because a view
                        // keeps only one click listener.
                        inUseCheckBox.setOnClickListener(new AvailabilityCheckListener(this));
                        // Cleared and reloaded so "ALL" is back at index 0, even if the add or
                        // edit path removed it earlier.
                        brands.clear();
                        loadBrands();
                        // brand starts at "ALL" on every showing, so a brand chosen for an earlier
                        // filter does not carry into the new one.
                        brand = "ALL";
                        brandButton.setText(brand);
                        brandButton.setOnClickListener(new BrandDialogClickListener(this));
                        // The filter choices begin with "ALL", which allows a filter that leaves
                        // type unrestricted.
                        typeOptions = new String[] { "ALL", "Single Point", "Double Point", "Circular", "Interchangeable", "Crochet", "Cable", "Sets" };
                        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, typeOptions);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        typeSpinner.setAdapter(adapter);
                        typeSpinner.setSelection(-1);
                        typeSpinner.setOnItemSelectedListener(new TypeSelectedListener(this));
                        // After sorting, "ALL" stays at index 0. Natural order compares its 'L'
                        // (76) with the second letters 'c', 'l' and 'n' (99, 108, 110) of the
                        // other A words, and 'L' is the smallest.
                        materialOptions = new String[] { "ALL", "Steel", "Aluminium", "Plastic", "Acrylic", "Bamboo", "Wood", "Glass", "Carbon Fibre", "Antique", "Nickel Plated" };
                        Arrays.sort(materialOptions);
                        ArrayAdapter adapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, materialOptions);
                        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        materialSpinner.setAdapter(adapter2);
                        materialSpinner.setSelection(-1);
                        materialSpinner.setOnItemSelectedListener(new MaterialSelectedListener(this));
                        // Text fields, check box and inUseStatus go back to blank and "Available"
                        // on every showing.
                        notesEdit.setText("");
                        sizeEdit.setText("");
                        lengthEdit.setText("");
                        inUseCheckBox.setChecked(false);
                        inUseStatus = "Available";
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
                // super runs after the custom setup so the framework's own preparation still
                // happens.
                super.onPrepareDialog(dialogId, dialog);
        }

        /**
         * Builds the dialog for an id passed to showDialog. Ids 2 and 4 return an AlertDialog that
         * the activity keeps and prepares again before each showing. Ids 1, 3, 9 and 10 show their
         * own dialog or start a share and then return null, so nothing is kept for them and they
         * are rebuilt on every showDialog call. Any other id also returns null.
         */
        protected Dialog onCreateDialog(int dialogId) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                AlertDialog alert;
                if(dialogId == 1) {
                        // The add dialog is built fresh by showAddDialog. Returning null means no
                        // dialog is kept for id 1.
                        showAddDialog("add");
                        return null;
                }
                if(dialogId == 2) {
                        // The edit view is inflated once for the kept dialog. Later showings reuse
                        // it through onPrepareDialog until removeDialog(2) discards it.
                        addDialogView = getLayoutInflater().inflate(R.layout.myneedles_add_dialog, null);
                        // The background colour tells the edit dialog apart from the add and
                        // filter dialogs, which inflate the same layout.
                        addDialogView.setBackgroundColor(Color.parseColor("#5E2951"));
                        builder.setView(addDialogView);
                        sizeEdit = (EditText)addDialogView.findViewById(R.id.myneedles_add_dialog_size);
                        sizeEdit.setText(size);
                        // Focus starts on the size field.
                        sizeEdit.requestFocus();
                        lengthEdit = (EditText)addDialogView.findViewById(R.id.myneedles_add_dialog_length);
                        lengthEdit.setText(length);
                        notesEdit = (EditText)addDialogView.findViewById(R.id.myneedles_add_dialog_notes);
                        notesEdit.setText(notes);
                        inUseCheckBox = (CheckBox)addDialogView.findViewById(R.id.myneedles_add_dialog_inuse);
                        if(inUseStatus.length() <= 0) {
                        	inUseStatus = "Available";
                        }
                        if(inUseStatus.equals("In Use")) {
                                inUseCheckBox.setChecked(true);
                        } else {
                                inUseCheckBox.setChecked(false);
                        }
                        builder.setTitle("Edit Needles");
                        // Update is handled by SaveNeedleClickListener and Cancel by
                        // CancelClickListener; both receive this activity.
                        builder.setPositiveButton("Update", new SaveNeedleClickListener(this));
                        builder.setNegativeButton("Cancel", new CancelClickListener(this));
                        alert = builder.create();
                        return alert;
                }
                // Action chooser for the needle that was tapped. removeDialog(1) and
                // removeDialog(2) discard any kept add and edit dialogs, so the next edit is built
                // and filled from the needle just chosen.
                if(dialogId == 9) {
                        removeDialog(1);
                        removeDialog(2);
                        AlertDialog.Builder copyDialogBuilder = new AlertDialog.Builder(this);
                        copyDialogBuilder.setTitle("Select Needle Action");
                        // The message lists the current needle fields, each on its own line.
                        copyDialogBuilder.setMessage("Brand: " + brand + "\nType: " + type + "\nMaterial: " + material + "\nSize: " + size + "\nLength: " + length);
                        copyDialogBuilder.setPositiveButton("Edit", new OpenDialogListener(this));
                        copyDialogBuilder.setNeutralButton("Delete", new ConfirmDeleteListener(this));
                        // Copy is on the negative button and Delete on the neutral one; Edit is
                        // the positive button.
                        copyDialogBuilder.setNegativeButton("Copy", new CopyNeedleListener(this));
                        AlertDialog alertCopyDialog = copyDialogBuilder.create();
                        // Shown directly, and the code then falls through to the final return
                        // null, so this dialog is not kept.
                        alertCopyDialog.show();
                }
                if(dialogId == 3) {
                        // Maps the stored column index to a list row: sortOrder 6 (brand) to row
                        // 0, 0 (type) to 1, 1 (material) to 2, 2 (size) to 3, 3 (length) to 4, and
                        // 5 (inuse) to 5. Any other value, such as 4 (notes), leaves the default
                        // row 2.
                        int selected = 2;
                        CharSequence[] items = { "Brand", "Type", "Material", "Size", "Length", "Available / In Use" };
                        builder.setTitle("Sort Needles by");
                        if(sortOrder == 6) {
                                selected = 0;
                        } else if(sortOrder == 0) {
                                selected = 1;
                        } else if(sortOrder == 1) {
                                selected = 2;
                        } else if(sortOrder == 2) {
                                selected = 3;
                        } else if(sortOrder == 3) {
                                selected = 4;
                        } else if(sortOrder == 5) {
                                selected = 5;
                        }
                        // Picking a row goes to SortOrderChoiceListener, and the two buttons to
                        // the ascending and descending listeners.
                        builder.setSingleChoiceItems(items, selected, new SortOrderChoiceListener(this));
                        builder.setPositiveButton("ASC (A-Z / 0-9)", new SortAscListener(this));
                        builder.setNegativeButton("DESC (Z-A / 9-0)", new SortDescListener(this));
                        alert = builder.create();
                        // show has to come before getButton, which returns the buttons only after
                        // the dialog has been created.
                        alert.show();
                        Button buttonAsc = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                        Button buttonDesc = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                        // Exact-text check: only "COLLATE NOCASE ASC" turns the ascending button
                        // red; any other value turns the descending button red.
                        if(sortDirection.equals("COLLATE NOCASE ASC")) {
                                buttonAsc.setTextColor(Color.RED);
                        } else {
                                buttonDesc.setTextColor(Color.RED);
                        }
                }
                if(dialogId == 4) {
                    // The filter dialog inflates the same layout as add and edit; only the
                    // background colour, title and buttons differ.
                    filterDialogView = getLayoutInflater().inflate(R.layout.myneedles_add_dialog, null);
                        filterDialogView.setBackgroundColor(Color.parseColor("#CD5C5C"));
                        builder.setView(filterDialogView);
                        sizeEdit = (EditText)filterDialogView.findViewById(R.id.myneedles_add_dialog_size);
                        sizeEdit.setText("");
                        sizeEdit.requestFocus();
                        lengthEdit = (EditText)filterDialogView.findViewById(R.id.myneedles_add_dialog_length);
                        lengthEdit.setText("");
                        notesEdit = (EditText)filterDialogView.findViewById(R.id.myneedles_add_dialog_notes);
                        notesEdit.setText("");
                        inUseCheckBox = (CheckBox)filterDialogView.findViewById(R.id.myneedles_add_dialog_inuse);
                        inUseCheckBox.setChecked(false);
                        // A new filter starts from "Available", with the box left unticked.
                        inUseStatus = "Available";
                        // onPrepareDialog(4) runs before the first showing and replaces this
                        // listener with AvailabilityCheckListener.
                        inUseCheckBox.setOnClickListener(new InUseCheckListener2(this));
                        builder.setTitle("Filter Needles");
                        builder.setPositiveButton("Filter", new FilterApplyListener(this));
                        builder.setNegativeButton("Cancel", new CancelDialogListener6(this));
                        alert = builder.create();
                        return alert;
                }
                // Every branch returns null; this id's work is the toast or the share chooser.
                if(dialogId == 10) {
                    // An empty result, for example a filter that matches nothing, stops with a
                    // toast and nothing is shared.
                    if(cursor.getCount() <= 0) {
            			Toast.makeText(this, "No Needles listed!", Toast.LENGTH_SHORT).show();
                        return null;
            		}
            		// buildShareText reads the current cursor, which may be filtered, so the
            		// shared list matches the list on screen.
            		buildShareText();
            		if(shareText.length() <= 0) {
            			Toast.makeText(this, "No Needles data!", Toast.LENGTH_SHORT).show();
                        return null;
            		}
                    // An ACTION_SEND intent with text/plain content; createChooser asks the user
                    // which app should receive it every time.
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "KPD Knitting Needles");
                    // A fixed sign-off is added after three blank lines following the needle list.
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText + "\n\n\nKnitting Patterns Database by Example Developer\nhttps://play.google.com/store/apps/details?id=com.example.knitting");
                    startActivity(Intent.createChooser(shareIntent, "Share Needles List"));
                    return null;
                }

                // Ids with no branch of their own get no dialog.
                return null;
        }

        /**
         * Static entry point that runs queryNeedles with requery set to true on the given
         * activity, so the adapter switches to the new cursor.
         */
        static void requeryNeedles(myneedles activity, String sort, String query, int orderby) {
                activity.queryNeedles(sort, query, orderby, true);
        }

        /**
         * Replaces the static cursor with a needle_table query. query is the WHERE clause, or null
         * for all rows, and the ORDER BY is built from columns[orderby] and sort. The shape of the
         * ORDER BY depends on the sortOrder field, while the column named in it is
         * columns[orderby]. In SQLite, CAST(x AS LONG) gives NUMERIC affinity and keeps the
         * longest leading number in the text: '4.5mm' becomes 4.5, '80cm' becomes 80, '9US'
         * becomes 9, and text with no leading number becomes 0.
         */
        final void queryNeedles(String sort, String query, int orderby, boolean requery) {
                if(sortOrder == 2) {
                        // Size sort is numeric only. Ascending, the sample sizes 2UK, 4mm, 4.5mm,
                        // 5.5mm, 9US and 10US order as 2, 4, 4.5, 5.5, 9 and 10, where plain text
                        // order would put '10US' before '2UK'.
                        cursor = database.query("needle_table", columns, query, null, null, null, "CAST(" + columns[orderby] + " AS LONG) " + sort);
                } else if(sortOrder == 3) {
                        // Length sort is numeric, with numeric size as the tie-break. The sample
                        // lengths 10cm and 10 both read as 10 and are then ordered by size.
                        cursor = database.query("needle_table", columns, query, null, null, null, "CAST(" + columns[orderby] + " AS LONG) " + sort + ", CAST(" + columns[2] + " AS LONG) ASC");
                } else {
                        // Any other column sorts as text, using sort with its COLLATE clause, and
                        // then by numeric size, for example "brand COLLATE NOCASE ASC, CAST(size
                        // AS LONG) ASC".
                        cursor = database.query("needle_table", columns, query, null, null, null,
                            columns[orderby] + " " + sort + ", CAST(" + columns[2] + " AS LONG) ASC");
                }
                if(requery) {
                        // changeCursor closes the adapter's previous cursor and binds the new one;
                        // requery then runs it again.
                        cursorAdapter.changeCursor(cursor);
                        cursorAdapter.getCursor().requery();
                }
                int count = cursor.getCount();
                // The unfiltered total comes from a separate count. For example, 4 matches out of
                // 6 rows gives "My Needles  4 of 6 (filtered)", while 6 out of 6 gives "My Needles
                // - 6", even when a filter is active but matches every row.
                int totalcount = (int)DatabaseUtils.queryNumEntries(database, "needle_table");
                if(totalcount != count) {
                        setTitle("My Needles  " + count + " of " + totalcount + " (filtered)");
                } else {
                        setTitle("My Needles - " + totalcount);
                }
        }

        /**
         * Returning true keeps the options menu available every time it opens.
         */
        public boolean onPrepareOptionsMenu(Menu menu) {
                return true;
        }

        public boolean onCreateOptionsMenu(Menu menu) {
                // The single menu item uses id 10, the same number as the share branch in
                // onCreateDialog.
                menu.add(0, 10, 1, "Share Needles List");
                return true;
        }

        /**
         * Passes the id of any menu item straight to showDialog, so the one item (id 10) opens the
         * share path.
         */
        public boolean onMenuItemSelected(int featureId, MenuItem item) {
                showDialog(item.getItemId());
                return true;
        }

        /**
         * Builds one block of text per needle in the current cursor, starting from the first row.
         * Each block has a line with brand, size and type separated by three spaces, plus
         * "\t[In-Use]" only when inuse is exactly "In Use". Next comes a line with length and
         * material, then the notes on their own line if not empty, then a blank line. For a needle
         * of brand B, size 4mm, Circular, in use, 80cm long, Steel, with no notes, the block is "B
         * 4mm   Circular\t[In-Use]\nLength: 80cm\tMaterial: Steel\n\n". An empty cursor leaves
         * shareText empty.
         */
        private void buildShareText() {
                // Reset first so a second share does not repeat the first list.
                shareText = "";
                // The shared cursor may be at any row, so it is moved to the start before reading.
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    shareText += cursor.getString(cursor.getColumnIndex("brand")) + "   " + cursor.getString(cursor.getColumnIndex("size")) + "   " + cursor.getString(cursor.getColumnIndex("type"));
                    if(cursor.getString(cursor.getColumnIndex("inuse")).equals("In Use")) {
                        shareText += "\t[In-Use]";
                    }
                    shareText += "\nLength: " + cursor.getString(cursor.getColumnIndex("length")) + "\tMaterial: " + cursor.getString(cursor.getColumnIndex("material"));
                    if(cursor.getString(cursor.getColumnIndex("notes")).length() > 0) {
                        shareText += "\n" + cursor.getString(cursor.getColumnIndex("notes"));
                    }
                    shareText += "\n\n";
                    // Moves on one row; isAfterLast ends the loop after the last needle.
                    cursor.moveToNext();
                }
        }

        /**
         * Builds and shows a new add dialog on each call, inflating a new view and binding the
         * shared widget fields to it. Mode "copy" fills every widget from the current needle
         * fields and keeps brand; any other mode sets brand to "Unknown" and clears the inputs.
         * The dialog is not kept by the activity, so onPrepareDialog never runs for it.
         */
        final void showAddDialog(String mode) {
            addDialogView = getLayoutInflater().inflate(R.layout.myneedles_add_dialog, null);
            addDialogView.setBackgroundColor(Color.parseColor("#009581"));
            sizeEdit = (EditText)addDialogView.findViewById(R.id.myneedles_add_dialog_size);
            sizeEdit.requestFocus();
            lengthEdit = (EditText)addDialogView.findViewById(R.id.myneedles_add_dialog_length);
            notesEdit = (EditText)addDialogView.findViewById(R.id.myneedles_add_dialog_notes);
            inUseCheckBox = (CheckBox)addDialogView.findViewById(R.id.myneedles_add_dialog_inuse);
            brandButton = (Button)addDialogView.findViewById(R.id.myneedles_add_dialog_brand_spinner);
            // The brand button gets the dropdown background, so it looks like the spinners next to
            // it.
            brandButton.setBackgroundResource(android.R.drawable.btn_dropdown);
            typeSpinner = (Spinner)addDialogView.findViewById(R.id.myneedles_add_dialog_types_spinner);
            materialSpinner = (Spinner)addDialogView.findViewById(R.id.myneedles_add_dialog_material_spinner);
            // Labels are loaded only when none are cached; any "ALL" entry is dropped just below.
            if(brands.size() == 0) {
                    loadBrands();
            }
            for(Iterator it = brands.iterator(); it.hasNext();) {
                    String s = (String)it.next();
                    if(s.equals("ALL")) {
                            brands.remove(s);
                            break;
                    }
            }
            // Only copy mode keeps the brand of the needle being copied.
            if(!mode.equals("copy")) {
                brand = "Unknown";
            }
            brandButton.setText(brand);
            // Brand picking for this dialog goes through BrandDialogOpener.
            brandButton.setOnClickListener(new BrandDialogOpener(this));
            typeOptions = new String[] { "Single Point", "Double Point", "Circular", "Interchangeable", "Crochet", "Cable", "Sets" };
            ArrayAdapter adapter4 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, typeOptions);
            adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            typeSpinner.setAdapter(adapter4);
            typeSpinner.setSelection(-1);
            typeSpinner.setOnItemSelectedListener(new TypeSelectedListener2(this));
            materialOptions = new String[] { "Steel", "Aluminium", "Plastic", "Acrylic", "Bamboo", "Wood", "Glass", "Carbon Fibre", "Antique", "Nickel Plated" };
            // Sorted the same way as in the edit dialog, so positions match the alphabetical
            // order.
            Arrays.sort(materialOptions);
            ArrayAdapter adapter5 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, materialOptions);
            adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            materialSpinner.setAdapter(adapter5);
            materialSpinner.setSelection(-1);
            materialSpinner.setOnItemSelectedListener(new MaterialSelectedListener2(this));
            // The dialog title changes to show when a needle is being copied.
            String copyText = "My Needles - Add";
            // Copy mode fills size, length, notes, brand, type, material and the check box from
            // the selected needle's fields.
            if(mode.equals("copy")) {
                sizeEdit.setText(size);
                // The box is ticked only for the exact text "In Use"; inUseStatus itself keeps the
                // copied value.
                inUseCheckBox.setChecked(inUseStatus.equals("In Use"));
                lengthEdit.setText(length);
                notesEdit.setText(notes);
                brandButton.setText(brand);
                spinnerAdapter = (ArrayAdapter)typeSpinner.getAdapter();
                // getPosition looks the copied type up in the unsorted type array, so "Crochet"
                // gives 4.
                int position2 = spinnerAdapter.getPosition(type);
                typeSpinner.setSelection(position2, true);
                spinnerAdapter = (ArrayAdapter)materialSpinner.getAdapter();
                int position3 = spinnerAdapter.getPosition(material);
                materialSpinner.setSelection(position3, true);
                copyText = "My Needles - Add (Copied from existing needle)";
            } else {
                sizeEdit.setText("");
                lengthEdit.setText("");
                notesEdit.setText("");
                inUseCheckBox.setChecked(false);
                // inUseStatus is reset so a new needle counts as "Available" unless the box is
                // ticked.
                inUseStatus = "Available";
            }
            // Check box clicks go to InUseToggleListener, which receives this activity.
            inUseCheckBox.setOnClickListener(new InUseToggleListener(this));
            // Cancel has a null listener, so it only closes the dialog; Add is wired to
            // NoOpClickListener.
            AlertDialog dialog = new AlertDialog.Builder(this).setView(addDialogView).setTitle(copyText).setPositiveButton("Add", new NoOpClickListener(this)).setNegativeButton("Cancel", null).create();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // AddDialogShowListener gets this dialog and is registered before show, so it runs
            // when this dialog appears.
            dialog.setOnShowListener(new AddDialogShowListener(this, dialog));
            dialog.show();
        }
}

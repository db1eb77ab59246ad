/*
 * Shows saved bookmarks as a two-line list of name and URL, stored in the default shared
 * preferences. The URLs and names are kept in two static lists that match by index. loadBookmarks
 * rebuilds them from a count key plus indexed keys, and saveBookmarks writes them back the same
 * way. onCreate must run first, because it sets the static prefs that both static methods read.
 * Item clicks go to a listener that is given this activity.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Bookmarks extends Activity
    {
    /**
     * Static so the static load and save methods can reach it; onCreate is the only place it is
     * assigned.
     */
    static SharedPreferences prefs;
    SharedPreferences.Editor editor;
    ListView listView;
    /**
     * Index i of bookmarkUrls goes with index i of bookmarkNames; onCreate and saveBookmarks read
     * both lists at every index of bookmarkUrls, so the two must stay the same length.
     */
    static ArrayList bookmarkUrls = new ArrayList();
    static ArrayList bookmarkNames = new ArrayList();

    int pendingIndex = 0;
    String pendingName = "";
    String pendingUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
	super.onCreate(savedInstanceState);
	setTitle("KPD Bookmarks");
	setContentView(R.layout.bookmarks);

	prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	editor = prefs.edit();

	listView = (ListView) findViewById(R.id.bookmarklistview);

	loadBookmarks();

	// Each row map puts the name under col_1 and the URL under col_2; SimpleAdapter binds from[k]
	// to to[k] by position.
	String[] from = {"col_1", "col_2"};
	int[] to = {R.id.bm_row_urlname, R.id.bm_row_url};

	List fillList = new ArrayList();
	for (int i = 0; i < bookmarkUrls.size(); i++)
	    {
	    HashMap fillMap = new HashMap();
	    fillMap.put("col_1", (String) bookmarkNames.get(i));
	    fillMap.put("col_2", (String) bookmarkUrls.get(i));
	    fillList.add(fillMap);
	    }

	SimpleAdapter simpleAdapter = new SimpleAdapter(this, fillList, R.layout.bookmarklistviewrow, from, to);

	listView.setAdapter(simpleAdapter);
	listView.setOnItemClickListener(new BookmarkItemClickListener(this));
	}

    public static boolean saveBookmarks()
	{
	boolean saveResult;
	SharedPreferences.Editor editor = prefs.edit();

	// First write how many bookmarks there are into bm_size
	editor.putInt("bm_size", bookmarkUrls.size());

	// Now write each bookmark and its name in separate prefs
	for (int i = 0; i < bookmarkUrls.size(); i++)
	    {
	    editor.remove("bm_" + i);
	    editor.putString("bm_" + i, (String) bookmarkUrls.get(i));
	    editor.remove("bm_name_" + i);
	    editor.putString("bm_name_" + i, (String) bookmarkNames.get(i));
	    }

	// commit writes synchronously and reports success; keys past a smaller new bm_size are left
	// behind but never read, since loading stops at bm_size.
	saveResult = editor.commit();

	return saveResult;
	}

    public static void loadBookmarks()
	{
	bookmarkUrls.clear();
	bookmarkNames.clear();
	// With no saved count the default 0 leaves both lists empty; a missing indexed key loads as
	// null.
	int bmSize = prefs.getInt("bm_size", 0);

	for (int i = 0; i < bmSize; i++)
	    {
	    bookmarkUrls.add(prefs.getString("bm_" + i, null));
	    bookmarkNames.add(prefs.getString("bm_name_" + i, null));
	    }
	}

    @Override
    public void onBackPressed()
	{
	finish();
	}
    }

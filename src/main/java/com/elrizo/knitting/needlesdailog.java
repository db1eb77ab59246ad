/*
 * Shows a read-only needle size reference table. Four parallel string arrays give, row by row, a
 * metric size with its UK, US and crochet equivalents, and onCreate turns each index into one row
 * of a SimpleAdapter list. An empty string leaves that cell blank.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class needlesdailog extends Activity implements OnClickListener
{
    /**
     * Index i of all four arrays forms one row, so each array holds 25 entries and they must stay
     * in step; a new size has to be inserted at the same index in every array.
     */
    private String[] metricSizes = {
        "2.0", "2.25", "2.75", "3.0", "3.25", "3.5", "3.75", "4.0", "4.5", "5.0",
        "5.5", "6.0", "6.5", "7.0", "7.5", "8.0", "9.0", "10.0", "12.5", "13.0",
        "14.0", "15.5", "19.0", "20.0", "25.0" };

    private String[] ukSizes = {
        "14", "13", "12", "11", "10", "10", "9", "8", "7", "6", "5", "4", "3", "2", "1",
        "0", "00", "000", "", "", "", "", "", "", "" };

    private String[] usSizes = {
        "0", "1", "2", "2", "3", "4", "5", "6", "7", "8", "9", "10", "10.5", "", "", "11",
        "13", "15", "17", "", "18", "19", "35", "", "50" };

    private String[] crochetSizes = {
        "", "", "B", "C", "D", "E", "", "F", "G", "H", "I", "J", "", "K", "", "L", "","","","","","","","","" };

	ListView needleList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitle("Needles Size Reference");

        // Inflate your view
        setContentView(R.layout.needlesdailog);

        // Locate the list view
		needleList = (ListView) findViewById(R.id.needlelist);

        Button button1 = (Button) findViewById(R.id.needlesizedialogbutton);
        button1.setOnClickListener(new FinishClickListener(this));
        // keys and fields pair by position: the value stored under keys[k] is shown in the view
        // fields[k], so metric goes to column1 and crochet to column4.
        String[] keys = { "metric", "uk", "us", "crochet" };
        int[] fields = { R.id.column1, R.id.column2, R.id.column3, R.id.column4 };
        List<HashMap<String, String>> sizeList;
        sizeList = new ArrayList<HashMap<String, String>>();
        // The loop length comes from metricSizes, so any shorter array would throw
        // ArrayIndexOutOfBoundsException while building the last rows.
        for (int i = 0; i < metricSizes.length; i++)
        {
            HashMap<String, String> row = new HashMap<String, String>();
            row.put(keys[0], metricSizes[i] + "");
            row.put(keys[1], ukSizes[i] + "");
            row.put(keys[2], usSizes[i] + "");
            row.put(keys[3], crochetSizes[i] + "");
            sizeList.add(row);
        }

        SimpleAdapter notes = new SimpleAdapter(this, sizeList, R.layout.needlesdialoglistviewrow, keys, fields);

        needleList.setAdapter(notes);

    }

    @Override
    public void onClick(View src)
    {
    }


}

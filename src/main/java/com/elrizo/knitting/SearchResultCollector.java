/*
 * Callback implementing com.a.b.e.h.at through its two methods named a. The one taking a
 * com.a.b.e.h.d adds a PatternEntry to the static main.pageImages list for each non-null value
 * that entry's a() returns. It uses the activity's current patternTitle as the file path, so
 * patternTitle must be set before any results arrive.
 */
package com.elrizo.knitting;

import java.io.IOException;

final class SearchResultCollector implements com.a.b.e.h.at
{
           
        final main activity;
        protected String folder = "";
  
        public SearchResultCollector(main act, String folder) 
        { 
	 this.activity = act; 
	 this.folder = folder;
	}
    
	public void a(com.a.b.e.h.aw totItems) 
	{ 
	}
    
        public void a(com.a.b.e.h.d mapEntry) 
	{
	 try 
	 {
	  // An IOException here is printed and that entry is skipped, so later callbacks still add
	  // their entries.
	  com.a.b.e.h.ap image = mapEntry.a();
	  if (image != null) 
          {
           // collect every image found, with its size and page
	   main.pageImages.add(new PatternEntry(image.b().length, mapEntry.b().b(), this.activity.patternTitle, image));
	  }
	} 
	catch (IOException e) 
	{
	 System.out.println(e.getMessage());
	}
    }
    
} // end, SearchResultCollector

/*
 * WebView client for the activity's banner. While a page loads it may show a wait dialog. Once the
 * page has loaded, it places the activity's bannerWebView in an alert dialog stretched to fill the
 * screen, unless the activity is finishing. Every link click is intercepted and sent out as an
 * ACTION_VIEW intent, and store web links are rewritten to the market scheme.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// WebViewClient that shows the loaded page in a full screen dialog
final class PatternWebViewClient extends WebViewClient
{
        final main activity;
  
        private PatternWebViewClient(main act)
        {
          this.activity = act;
        }

        PatternWebViewClient(main act, byte unused)
        {
          this(act);
        }
  
	public void onPageStarted(WebView view, String url, Bitmap abc)
	{
	 // The wait dialog appears only when bannerDisabled is set, and onPageFinished dismisses it
	 // under the same test.
	 if (this.activity.bannerDisabled)
          this.activity.progressDialog = ProgressDialog.show(this.activity, "", " Please wait...");
	 super.onPageStarted(view, url, abc); 
	}
    
        public void onPageFinished(WebView view, String url)
	{
	 super.onPageFinished(view, url);  
         if (this.activity.bannerDisabled)
	  this.activity.progressDialog.dismiss();
	 // appContext is cast to Activity. Showing a dialog for a finishing activity can throw, so
	 // nothing is shown in that case.
	 if(!((Activity) this.activity.appContext).isFinishing())
         {
	  final AlertDialog dialog = new AlertDialog.Builder(this.activity).setView(this.activity.bannerWebView).create();
          WindowManager.LayoutParams params = new WindowManager.LayoutParams();
          // The dialog window's own attributes are copied, so only width and height change when
          // they are applied after show().
          params.copyFrom(dialog.getWindow().getAttributes());
          params.width = WindowManager.LayoutParams.FILL_PARENT;
          params.height = WindowManager.LayoutParams.FILL_PARENT;
          dialog.show();
          dialog.getWindow().setAttributes(params);
	 }
	}
    
	 public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	 {
	  super.onReceivedError(view, errorCode, description, failingUrl);
	  try
	  {
	   // Wrapped because the wait dialog exists only if bannerDisabled was set when loading began.
	   this.activity.progressDialog.dismiss();
	  }
	  catch(Exception e) { }
	 }
    
	 public boolean shouldOverrideUrlLoading(WebView view, String url)
	 {
	  // if the link points to google play market
	  Intent intent = new Intent(Intent.ACTION_VIEW);
	  if (url.equals("https://play.google.com/store/apps/developer?id=ExampleDev"))
	  {
	   intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev"));
	   if (!this.activity.startActivitySafely(intent))
	    // Browser can't handled so need to deal with it myself
	    intent.setData(Uri.parse(url));
	  } 
	  else
	  {
	   // otherwise, deal with the link myself
	   intent.setData(Uri.parse(url.replace("https://play.google.com/store/apps/", "market://")));
	   if (!this.activity.startActivitySafely(intent))
	    // Browser can't handled so need to deal with it myself
	    intent.setData(Uri.parse(url));
          }
	  // Returning true stops the web view from loading the link itself, whether or not another app
	  // handled the intent.
	  return true;
         }
    
} // end, PatternWebViewClient

/*
 * Shows a screen with no title bar that holds a zoomable WebView loaded from a bundled HTML asset,
 * a back button that closes the activity, and a banner ad requested each time the activity is
 * created.
 */
package com.obbevo.kimsoohyunwallpapershd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class ApplicationAbout extends Activity {
 

	 AdRequest adRequestInter;
	 	 

	 Button back1;
	 
	 private InterstitialAd interstitialAd;
	 WebView mWebView;
	
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  // requestWindowFeature has to run before setContentView, or the platform throws when the
	  // content view is already set.
	  requestWindowFeature(Window.FEATURE_NO_TITLE);
	  setContentView(R.layout.intentlist);
	  mWebView = (WebView) findViewById(R.id.webview);
	  
	  back1 = (Button) findViewById(R.id.back1);
		
		// Finishing returns the user to whichever activity started this one.
		back1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ApplicationAbout.this.finish();
				
			}
		});
	  
	 	 AdView msgAdView = (AdView) findViewById(R.id.adView4);
		 AdRequest adRequest = new AdRequest.Builder().build();
		 msgAdView.loadAd(adRequest);
	
	  WebSettings webSettings = mWebView.getSettings();
	  webSettings.setBuiltInZoomControls(true);
	  webSettings.setSupportZoom(true);
	         // The android_asset path reads appabout.html from the app's packaged assets folder,
	         // not from the network.
	         mWebView.loadUrl("file:///android_asset/appabout.html");
	  
	 }

	
	
	
	 @Override
	 protected void onDestroy() { 

	  super.onDestroy();
	  System.out.println("OnDestroy Called");

	 }

}

/*
 * Shows a welcome window 95 percent as wide as the display, with its height fitting the content,
 * and closes on OK. It also has a handler that opens a fixed store listing and shows a toast if no
 * store app can handle the link.
 */
package com.zaltevik.finaluninstaller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

public class WelcomeActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Display display = getWindowManager().getDefaultDisplay();    
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		
		setContentView(R.layout.welcome_layout);
		
		// A 720-pixel-wide display gives a 684-pixel window; WRAP_CONTENT lets the height follow
		// the layout.
		getWindow().setLayout((int)(screenWidth * 0.95), LayoutParams.WRAP_CONTENT);
		
		Button btn_ok = findViewById(R.id.btn_welcome_ok);
		btn_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
	    super.onConfigurationChanged(newConfig);
	}
	
	public void onRecommendClick(View view)
	{
		// Points at one fixed package rather than this app's own package, unlike the other store
		// links.
		Uri uri = Uri.parse("market://details?id=com.example.myemoticons");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		
		try
		{
			startActivity(goToMarket);
		}
		catch(ActivityNotFoundException ae)
		{
			Toast.makeText(this, getString(R.string.launch_market_fail_string), Toast.LENGTH_LONG).show();
		}
	}
}

/*
 * Shows a rating prompt sized to most of the screen. It stores true under the main activity's
 * NEVER_RATING_PREF key in default shared preferences. Never sets the key directly; Rate it and
 * Email us set it only when their activity actually starts; Later just closes. Every handler
 * finishes the activity.
 */
package com.zaltevik.finaluninstaller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public class RatingActivity extends Activity
{
	private SharedPreferences pref;
	private Editor pref_editor;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		pref_editor = pref.edit();
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The window is set to 85 percent of the display's pixel size, so a 1080 by 1920 display
		// gives a 918 by 1632 window.
		Display display = getWindowManager().getDefaultDisplay();    
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		
		setContentView(R.layout.rating_layout);
		
		getWindow().setLayout((int)(screenWidth * 0.85), (int)(screenHeight * 0.85));
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
	    super.onConfigurationChanged(newConfig);
	}

	public void onRateItClick(View view)
	{
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		
		try
		{
			startActivity(goToMarket);
			
			pref_editor.putBoolean(FinalUninstallerActivity.NEVER_RATING_PREF, true);
			// commit writes synchronously, so the flag is stored before the activity finishes.
			pref_editor.commit();
			
			Toast.makeText(this, getString(R.string.thank_you_string), Toast.LENGTH_LONG).show();
		}
		catch(ActivityNotFoundException ae)
		{
			Toast.makeText(this, getString(R.string.launch_market_fail_string), Toast.LENGTH_LONG).show();
		}
		
		// Runs whether or not the store opened, so a failure still closes the prompt but leaves
		// the flag unset.
		finish();
	}
	
	public void onLaterClick(View view)
	{
		finish();
	}
	
	public void onNeverClick(View view)
	{
		pref_editor.putBoolean(FinalUninstallerActivity.NEVER_RATING_PREF, true);
		pref_editor.commit();
		
		finish();
	}
	
	public void onEmailUsClick(View view)
	{
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setData(Uri.parse("mailto:"));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_string));
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@example.com"});
		// setType clears the mailto data set above, so the intent resolves on the text/plain type
		// alone.
		emailIntent.setType("text/plain");
    	
		try
		{
			startActivity(emailIntent);
			
			pref_editor.putBoolean(FinalUninstallerActivity.NEVER_RATING_PREF, true);
			pref_editor.commit();
			
			Toast.makeText(this, getString(R.string.thank_you_string), Toast.LENGTH_LONG).show();
		}
		catch(ActivityNotFoundException ae)
		{
			Toast.makeText(this, getString(R.string.fail_to_open_app_string), Toast.LENGTH_LONG).show();
		}
    	
		finish();
	}
}

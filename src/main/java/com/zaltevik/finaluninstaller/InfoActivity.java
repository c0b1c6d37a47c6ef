/*
 * Shows a detail screen for one app chosen in the main activity, taking its item from a static
 * field there rather than from the intent. It fills in the icon, name, cache and total sizes, last
 * update date, storage location and version, and has handlers to open the app or view its store
 * page. Those handlers read the same item, so they rely on onCreate having set it.
 */
package com.zaltevik.finaluninstaller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class InfoActivity extends Activity
{
	public AppItem currentAppItem;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The no-title feature has to be requested before setContentView, because Android rejects
		// it afterwards.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info_layout);
		
		// Reads a static field instead of Intent extras, so it must be set before this activity
		// starts. It is null when the system recreates this screen after killing the process: close it.
		currentAppItem = FinalUninstallerActivity.currentAppItem;
		if (currentAppItem == null)
		{
			finish();
			return;
		}
		
		ImageView iv_info_icon = findViewById(R.id.iv_info_icon);
		TextView tv_info_title = findViewById(R.id.tv_info_title);
		TextView tv_info_cache_size = findViewById(R.id.tv_info_cache_size);
		TextView tv_info_total_size = findViewById(R.id.tv_info_total_size);
		TextView tv_info_last_update = findViewById(R.id.tv_info_last_update);
		TextView tv_info_install_on = findViewById(R.id.tv_info_install_on);
		TextView tv_info_version = findViewById(R.id.tv_info_version);		
		
		// Builds the date by hand from the local calendar. MONTH is zero-based, so a MONTH of 2
		// and a day of 5 become -03-05 once single digits get a leading zero.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(currentAppItem.lastUpdateTime);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// yyyy-MM-dd
		String dateString = new StringBuilder().append(year).append("-")
								.append((month + 1) < 10 ? "0" : "").append(month + 1).append("-")
								.append(day < 10 ? "0" : "").append(day).toString();
		
		iv_info_icon.setImageDrawable(currentAppItem.icon);
		tv_info_title.setText(currentAppItem.appName);
		// Formatter.formatFileSize turns the raw byte counts into readable units, such as kB or
		// MB, for this activity's locale.
		tv_info_cache_size.setText(getString(R.string.cache_size_string) + Formatter.formatFileSize(this, currentAppItem.cachesize));
		tv_info_total_size.setText(getString(R.string.total_size_string) + Formatter.formatFileSize(this, currentAppItem.totalsize));
		tv_info_last_update.setText(getString(R.string.last_update_string) + dateString);
		tv_info_install_on.setText(getString(R.string.install_on_string) + currentAppItem.installedStorage);
		tv_info_version.setText(getString(R.string.version_info_string) + currentAppItem.versionName);
		
		Button btn_ok = findViewById(R.id.btn_info_ok);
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

	public void onOpenAppClick(View view)
	{
		String pkgName = currentAppItem.packageName;
		        
		try
	    {
	        // Any exception while resolving or starting the launch intent shows a short toast
	        // instead of crashing the screen.
	        Intent i = this.getPackageManager().getLaunchIntentForPackage(pkgName);
	        this.startActivity(i);
	    }
		catch(Exception e)
	    {
			Toast.makeText(this, getString(R.string.fail_to_open_app_string), Toast.LENGTH_SHORT).show();
	    }
	}
	
	public void onGoMarketClick(View view)
	{
		String pkgName = currentAppItem.packageName;
		
		// Opens the store listing through the market scheme. A device with no app for that scheme
		// throws ActivityNotFoundException, which becomes a long toast.
		Uri uri = Uri.parse("market://details?id=" + pkgName);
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

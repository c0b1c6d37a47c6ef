/*
 * Lists the device's non-system apps with their sizes and dates, and lets the user filter, sort,
 * check and uninstall them. loadApps rebuilds allItems from the package manager and storage stats.
 * sortItems reorders allItems in place. showItems copies the items whose names match the search
 * box into shownItems, the list the adapter draws. Reloading, sorting and typing all end in
 * showItems, so the list reflects both the sort and the filter. A long press hands the chosen item
 * to InfoActivity through the static currentAppItem, and each returning uninstall request triggers
 * a full reload.
 */
package com.zaltevik.finaluninstaller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.os.storage.StorageManager;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Launcher: the installed apps that are not system apps, with search, sort, uninstall and the options menu.
 */
public class FinalUninstallerActivity extends Activity
{
	/**
	 * Public so other screens and tests read and write the same key; once it is true, a fresh
	 * start no longer opens the rating screen.
	 */
	public static final String NEVER_RATING_PREF = "never_rating";
	private static final String WELCOME_SHOWN_PREF = "welcome_shown";
	private static final int UNINSTALL_REQUEST = 1;
	/**
	 * Dialog labels in index order; sortItems treats indexes 0-1 as name, 2-3 as size and 4-5 as
	 * update time, so reordering this array changes what each choice does.
	 */
	private static final int[] SORT_CHOICES = {R.string.name_ascending_string, R.string.name_descending_string,
		R.string.size_ascending_string, R.string.size_descending_string,
		R.string.date_ascending_string, R.string.date_descending_string};
	
	/**
	 * Static handoff to InfoActivity, set just before it is started on long press; it is not saved
	 * with the activity state, so it is null in a fresh process.
	 */
	public static AppItem currentAppItem;
	
	/**
	 * Every listed app in the current sort order; shownItems is the filtered subset in the same
	 * order and is the very list the adapter was built on, so it is cleared and refilled rather
	 * than replaced.
	 */
	private ArrayList<AppItem> allItems = new ArrayList<AppItem>();
	private ArrayList<AppItem> shownItems = new ArrayList<AppItem>();
	private AppItemAdapter adapter;
	private EditText et_search;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Orientation is read once here to choose between two layouts, which both must define
		// every view id used below.
		boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		setContentView(landscape ? R.layout.final_uninstaller_layout_landscape : R.layout.final_uninstaller_layout);
		
		adapter = new AppItemAdapter(this, R.layout.list_row_layout, shownItems);
		ListView app_list = findViewById(R.id.app_list);
		app_list.setAdapter(adapter);
		app_list.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes shownItems, the adapter's list, so the right item is found
				// while a search filter is on.
				AppItem appItem = shownItems.get(position);
				// The item's flag is what onUninstallClick reads; the checkbox in the item's row
				// view is set directly so the row shows the change without rebinding.
				appItem.checked = !appItem.checked;
				((CheckBox)appItem.layout.findViewById(R.id.cb_list)).setChecked(appItem.checked);
			}
		});
		app_list.setOnItemLongClickListener(new OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				currentAppItem = shownItems.get(position);
				startActivity(new Intent(FinalUninstallerActivity.this, InfoActivity.class));
				return true;
			}
		});
		
		et_search = findViewById(R.id.et_search);
		et_search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Filters on every edit, including the clear button's setText.
				showItems();
			}
		});
		
		// loadApps ends in showItems, which needs adapter and et_search, so it must come after
		// both are set.
		loadApps();
		
		// Only a fresh start prompts; a recreation with saved state skips both screens.
		if (savedInstanceState == null)
		{
			// The welcome comes once; each later start asks for a rating until NEVER_RATING_PREF is set.
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			if (!pref.getBoolean(WELCOME_SHOWN_PREF, false))
			{
				// Stored before the welcome starts, so the next fresh start takes the rating
				// branch instead.
				pref.edit().putBoolean(WELCOME_SHOWN_PREF, true).commit();
				startActivity(new Intent(this, WelcomeActivity.class));
			}
			else if (!pref.getBoolean(NEVER_RATING_PREF, false))
			{
				startActivity(new Intent(this, RatingActivity.class));
			}
		}
	}
	
	/**
	 * Rebuilds allItems from scratch: the old AppItem objects, with their check marks, are
	 * dropped, and the new list comes in the package manager's order rather than the last chosen
	 * sort. Also refreshes the app count and free space headers.
	 */
	private void loadApps()
	{
		PackageManager pm = getPackageManager();
		StorageStatsManager statsManager = (StorageStatsManager)getSystemService(Context.STORAGE_STATS_SERVICE);
		allItems.clear();
		
		for (ApplicationInfo info : pm.getInstalledApplications(0))
		{
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
				continue;
			
			AppItem appItem = new AppItem(this);
			appItem.appName = info.loadLabel(pm).toString();
			appItem.packageName = info.packageName;
			appItem.icon = info.loadIcon(pm);
			// The storage label comes from the flag alone, not from storageUuid.
			appItem.installedStorage = getString((info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0 ?
					R.string.sd_card_string : R.string.internal_storage_string);
			try
			{
				PackageInfo pkg = pm.getPackageInfo(info.packageName, 0);
				appItem.versionName = pkg.versionName;
				appItem.lastUpdateTime = pkg.lastUpdateTime;
				// Formatted in the device's time zone, so the shown day can differ from the UTC
				// day.
				appItem.lastUpdateTimeString = DateFormat.format("yyyy-MM-dd", pkg.lastUpdateTime).toString();
				
				StorageStats stats = statsManager.queryStatsForPackage(info.storageUuid, info.packageName, Process.myUserHandle());
				appItem.cachesize = stats.getCacheBytes();
				appItem.datasize = stats.getDataBytes();
				appItem.codesize = stats.getAppBytes();
			}
			catch(Exception e)
			{
				// Sizes this app may not read stay zero.
			}
			// Example: code 40000000 + data 8000000 + cache 2000000 gives 50000000 bytes, which
			// formatFileSize shows as 50.00 MB.
			appItem.totalsize = appItem.cachesize + appItem.datasize + appItem.codesize;
			appItem.totalSizeString = Formatter.formatFileSize(this, appItem.totalsize);
			allItems.add(appItem);
		}
		
		TextView tv_total = findViewById(R.id.tv_total);
		// Counts allItems, so a search never changes this number.
		tv_total.setText(getString(R.string.total_installed_apps_string) + allItems.size());
		
		// Stays empty if the default volume's free space can't be read, leaving the label and
		// suffix with nothing between them.
		String free = "";
		try
		{
			free = Formatter.formatFileSize(this, statsManager.getFreeBytes(StorageManager.UUID_DEFAULT));
		}
		catch(IOException e)
		{
		}
		TextView tv_internal = findViewById(R.id.tv_internal);
		tv_internal.setText(getString(R.string.device_memory_string) + free + getString(R.string.free_string));
		
		showItems();
	}
	
	private void sortItems(final int choice)
	{
		// Sorts allItems rather than shownItems, so the order survives later filter changes;
		// Collections.sort is stable, so ties keep their previous relative order.
		Collections.sort(allItems, new Comparator<AppItem>() {
			
			@Override
			public int compare(AppItem a, AppItem b) {
				// Example: choice 3 fails choice < 2 and passes choice < 4, so sizes are compared;
				// 3 is odd, so the result is negated and larger apps come first.
				int order = choice < 2 ? a.appName.compareToIgnoreCase(b.appName)
						: choice < 4 ? Long.compare(a.totalsize, b.totalsize)
						: Long.compare(a.lastUpdateTime, b.lastUpdateTime);
				// Even choices are ascending, odd ones descending.
				return choice % 2 == 0 ? order : -order;
			}
		});
		showItems();
	}
	
	private void showItems()
	{
		// An empty query matches every name, since contains("") is true.
		String query = et_search.getText().toString().toLowerCase();
		shownItems.clear();
		for (AppItem appItem : allItems)
		{
			if (appItem.appName.toLowerCase().contains(query))
				shownItems.add(appItem);
		}
		adapter.notifyDataSetChanged();
	}
	
	public void onClearClick(View view)
	{
		// Setting the text fires afterTextChanged, which refills the list, so no direct showItems
		// call is needed here.
		et_search.setText("");
	}
	
	public void onSortClick(View view)
	{
		String[] choices = new String[SORT_CHOICES.length];
		for (int i = 0; i < choices.length; i++)
			choices[i] = getString(SORT_CHOICES[i]);
		
		new AlertDialog.Builder(this).setTitle(R.string.sorting_string).setItems(choices, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the tapped row's index in choices, which follows the order of
				// SORT_CHOICES.
				sortItems(which);
			}
		}).show();
	}
	
	public void onUninstallClick(View view)
	{
		// Walks allItems, not shownItems, so checked apps hidden by the current search are
		// uninstalled too. Each checked app gets its own system uninstall request, all started
		// back to back with the same request code.
		for (AppItem appItem : allItems)
		{
			if (appItem.checked)
				startActivityForResult(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + appItem.packageName)), UNINSTALL_REQUEST);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any uninstall result, confirmed or cancelled, reloads the whole list, once per request
		// that returns.
		if (requestCode == UNINSTALL_REQUEST)
			loadApps();
	}
	
	public void onSettingClick(View view)
	{
		openOptionsMenu();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Each row is a title and an icon; its index becomes the item id and order, which
		// onOptionsItemSelected matches by number, so rows and switch cases must move together.
		int[][] items = {{R.string.sort_string, R.drawable.menu_sort}, {R.string.share_string, R.drawable.menu_share},
				{R.string.about_string, R.drawable.menu_about}, {R.string.manual_string, R.drawable.menu_help},
				{R.string.more_apps_string, R.drawable.menu_more}};
		for (int i = 0; i < items.length; i++)
			menu.add(Menu.NONE, i, i, items[i][0]).setIcon(items[i][1]);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case 0:
			onSortClick(null);
			break;
		case 1:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title));
			share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content));
			startActivity(Intent.createChooser(share, getString(R.string.share_string)));
			break;
		case 2:
			// Left empty if the package lookup fails, so About then shows no version.
			String version = "";
			try
			{
				version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			}
			catch(PackageManager.NameNotFoundException e)
			{
			}
			new AlertDialog.Builder(this).setTitle(R.string.about_string)
				.setMessage(getString(R.string.app_name_with_space) + "\n" + getString(R.string.version_string) + version
						+ "\n" + getString(R.string.developed_by_string) + "\n\n" + getString(R.string.about_content))
				.setPositiveButton(android.R.string.ok, null).show();
			break;
		case 3:
			startActivity(new Intent(this, UserGuideActivity.class));
			break;
		case 4:
			try
			{
				// The catch covers devices with no activity that handles market: links.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Zaltevik")));
			}
			catch(ActivityNotFoundException ae)
			{
				Toast.makeText(this, getString(R.string.launch_market_fail_string), Toast.LENGTH_LONG).show();
			}
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}

/*
 * Robolectric tests that drive the launcher, info, welcome, user guide and rating screens through
 * their views, and check the intents, dialogs, toasts and preferences they produce. Before each
 * test the sample apps from StartExample are installed and the launcher is started, which on a
 * first run opens the welcome screen. Helpers read the list through its adapter items, find views
 * by visible text in the newest window, and read a started intent as a class name or a data URI.
 * noStore makes intents with no handler fail, which exercises the error toasts.
 */
package com.zaltevik.finaluninstaller;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinalUninstallerTest
{
	/**
	 * Text of the toast the screens show when a store link has no handler.
	 */
	private static final String NO_STORE = "Could not open the store.";
	private Activity activity;
	private ListView list;
	
	@Before
	public void launch()
	{
		// Must run before setupActivity, since onCreate reads the installed apps and their sizes
		// at once.
		StartExample.installSampleApps();
		activity = Robolectric.setupActivity(FinalUninstallerActivity.class);
		list = activity.findViewById(R.id.app_list);
		// Confirms a first run and also takes that intent off the queue, so later nextStarted
		// calls see only what each test starts.
		assertEquals(WelcomeActivity.class.getName(), nextStarted());
	}
	
	private List<String> names()
	{
		List<String> names = new ArrayList<String>();
		// Goes through the adapter items, so it reflects the current filter and sort, not only the
		// rows on screen.
		for (int i = 0; i < list.getCount(); i++)
			names.add(((AppItem)list.getItemAtPosition(i)).appName);
		return names;
	}
	
	private String text(int id)
	{
		return ((TextView)activity.findViewById(id)).getText().toString();
	}
	
	/** The started activity's class, or the uri it views. */
	private String nextStarted()
	{
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Explicit intents give their target class; implicit ones, such as store links, give their
		// URI. Throws if nothing was started, so tests that expect no start check the shadow
		// directly.
		return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
	}
	
	/** The view that shows the word, in the newest window. */
	private static View find(String word)
	{
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		// Dialogs and popups add a root, so the last root name is the newest window.
		String[] roots = windows.getViewRootNames();
		ArrayList<View> found = new ArrayList<View>();
		// Matching is by case-insensitive substring and the first match is used; get(0) throws if
		// the word is not on screen.
		windows.getRootView(roots[roots.length - 1]).findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}
	
	private static void click(String word)
	{
		find(word).performClick();
	}
	
	private static void noStore()
	{
		// After this, starting an intent that no activity resolves throws
		// ActivityNotFoundException, as on a device with no store app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}
	
	private SharedPreferences prefs()
	{
		return PreferenceManager.getDefaultSharedPreferences(activity);
	}
	
	private boolean neverRating()
	{
		return prefs().getBoolean(FinalUninstallerActivity.NEVER_RATING_PREF, false);
	}
	
	@Test
	public void listsUserAppsAndTapTogglesCheck()
	{
		// Phone Settings is missing because it is flagged as a system app; the app under test is
		// listed as an ordinary install.
		assertEquals(Arrays.asList("FinalUninstaller", "Notes", "Camera Plus"), names());
		AppItem camera = (AppItem)list.getItemAtPosition(2);
		// Camera Plus: 40000000 + 8000000 + 2000000 bytes make 50.00 MB, and its external-storage
		// flag gives the SD card label.
		assertEquals("2025-11-20 50.00 MB SD card", camera.lastUpdateTimeString + " " + camera.totalSizeString + " " + camera.installedStorage);
		assertEquals("Installed apps: 3", text(R.id.tv_total));
		assertEquals("Device memory: 8.00 GB free", text(R.id.tv_internal));
		
		// The child index equals the position only because the list is unscrolled; the box is
		// taken before the clicks to show that the same view is updated in place.
		CheckBox box = list.getChildAt(1).findViewById(R.id.cb_list);
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertTrue(((AppItem)list.getItemAtPosition(1)).checked && box.isChecked());
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertFalse(box.isChecked());
	}
	
	@Test
	public void longPressOpensInfoScreenAndItsButtons()
	{
		// Row 1 is Notes; the long press stores it in currentAppItem, which the InfoActivity
		// created next reads.
		list.getChildAt(1).performLongClick();
		assertEquals(InfoActivity.class.getName(), nextStarted());
		activity = Robolectric.setupActivity(InfoActivity.class);
		// Notes: 12000000 + 3000000 + 1000000 bytes give 16.00 MB in total, and its 1000000 cache
		// bytes show as 1.00 MB.
		assertEquals("Notes|Version: 2.1|Installed on: Internal storage|Cache size: 1.00 MB|Total size: 16.00 MB|Last update: 2026-03-05",
				String.join("|", text(R.id.tv_info_title), text(R.id.tv_info_version), text(R.id.tv_info_install_on),
						text(R.id.tv_info_cache_size), text(R.id.tv_info_total_size), text(R.id.tv_info_last_update)));
		click("Open");
		// The sample Notes package is installed without activities, so Open can only report
		// failure.
		assertEquals("This app cannot be opened.", ShadowToast.getTextOfLatestToast());
		click("Store");
		assertEquals("market://details?id=com.example.notes", nextStarted());
		click("OK");
		assertTrue(activity.isFinishing());
		
		// Position 0 is the app under test, whose launch resolves back to the launcher.
		FinalUninstallerActivity.currentAppItem = (AppItem)list.getItemAtPosition(0);
		activity = Robolectric.setupActivity(InfoActivity.class);
		click("Open");
		assertEquals(FinalUninstallerActivity.class.getName(), nextStarted());
		noStore();
		click("Store");
		assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());
		
		FinalUninstallerActivity.currentAppItem = null; // as after the process was killed
		assertTrue(Robolectric.setupActivity(InfoActivity.class).isFinishing());
	}
	
	@Test
	public void searchThenClear()
	{
		((EditText)activity.findViewById(R.id.et_search)).setText("CAM");
		assertEquals(Arrays.asList("Camera Plus"), names());
		// The total counts all apps, not the filtered ones.
		assertEquals("Installed apps: 3", text(R.id.tv_total));
		activity.findViewById(R.id.btn_clear).performClick();
		assertEquals(3, list.getCount());
	}
	
	private void sortBy(int choice)
	{
		activity.findViewById(R.id.btn_sort).performClick();
		// Taps the dialog row, which sortItems receives as the choice index.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
	}
	
	@Test
	public void sortsBySixChoicesKeepingSearch()
	{
		// The listed names' initials: Camera Plus, FinalUninstaller, Notes.
		String[] orders = {"CFN", "NFC", "FNC", "CNF", "FCN", "NCF"};
		for (int choice = 0; choice < 6; choice++)
		{
			sortBy(choice);
			String initials = "";
			for (String name : names())
				initials += name.charAt(0);
			assertEquals(orders[choice], initials);
		}
		((EditText)activity.findViewById(R.id.et_search)).setText("a");
		sortBy(0);
		assertEquals(Arrays.asList("Camera Plus", "FinalUninstaller"), names());
	}
	
	@Test
	public void uninstallsCheckedAppsAndRereadsList()
	{
		ShadowActivity shadow = shadowOf(activity);
		shadow.getNextStartedActivityForResult(); // the welcome dialog started by launch()
		activity.findViewById(R.id.btn_uninstall).performClick();
		// With no checked rows, no uninstall request is started.
		assertNull(shadow.getNextStartedActivityForResult());
		
		list.performItemClick(list.getChildAt(0), 0, 0);
		list.performItemClick(list.getChildAt(1), 1, 1);
		activity.findViewById(R.id.btn_uninstall).performClick();
		// Rows 0 and 1 are the app under test and Notes; Notes, started second, comes out first,
		// so the shadow hands these back newest first.
		Intent first = shadow.getNextStartedActivityForResult().intent;
		Intent second = shadow.getNextStartedActivityForResult().intent;
		assertNull(shadow.getNextStartedActivityForResult());
		assertEquals(Intent.ACTION_DELETE, first.getAction());
		assertEquals(Arrays.asList("package:com.example.notes", "package:com.zaltevik.finaluninstaller"),
				Arrays.asList(first.getDataString(), second.getDataString()));
		
		// Removing the package first lets the reload triggered by the result see it gone.
		shadowOf(activity.getPackageManager()).deletePackage("com.example.notes");
		// The result reaches onActivityResult with the uninstall request code, which reloads the
		// list.
		shadow.receiveResult(first, Activity.RESULT_OK, null);
		assertEquals(Arrays.asList("FinalUninstaller", "Camera Plus"), names());
		assertEquals("Installed apps: 2", text(R.id.tv_total));
	}
	
	/** Opens the menu by btn_setting, on a phone with no menu key, and picks the item at the position. */
	private void pickMenuItem(int position)
	{
		// Without a menu key, openOptionsMenu shows the overflow popup list that this helper
		// searches.
		ShadowViewConfiguration.setHasPermanentMenuKey(false);
		activity.findViewById(R.id.btn_setting).performClick();
		// Runs the posted work that actually shows the popup.
		shadowOf(Looper.getMainLooper()).idle();
		View menu = find("More apps");
		// Climbs from the matched text view to the ListView that holds the menu rows.
		while (!(menu instanceof ListView))
			menu = (View)menu.getParent();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < ((ListView)menu).getCount(); i++)
		{
			MenuItem item = (MenuItem)((ListView)menu).getItemAtPosition(i);
			// Every row must carry the icon set in onCreateOptionsMenu.
			assertNotNull(item.getIcon());
			titles.add(item.getTitle().toString());
		}
		assertEquals(Arrays.asList("Sort", "Share", "About", "User guide", "More apps"), titles);
		((ListView)menu).performItemClick(null, position, position);
	}
	
	@Test
	public void settingButtonOpensMenuWithFiveItems()
	{
		pickMenuItem(0);
		assertEquals("Sort by", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		
		pickMenuItem(1);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// createChooser wraps the share intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("text/plain", share.getType());
		assertEquals(activity.getString(R.string.share_content), share.getStringExtra(Intent.EXTRA_TEXT));
		
		pickMenuItem(2);
		assertEquals("About", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Version 1.0"));
		
		pickMenuItem(3);
		assertEquals(UserGuideActivity.class.getName(), nextStarted());
		pickMenuItem(4);
		assertEquals("market://search?q=pub:Zaltevik", nextStarted());
		noStore();
		// The same item after noStore: the store link now fails and the toast appears instead.
		pickMenuItem(4);
		assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void welcomeFirstThenRatingUntilNever()
	{
		// launch() already saved the welcome flag, so this second fresh start goes to rating; the
		// launch activity's shadow also sees intents started by this new activity.
		Robolectric.setupActivity(FinalUninstallerActivity.class);
		assertEquals(RatingActivity.class.getName(), nextStarted());
		
		prefs().edit().putBoolean(FinalUninstallerActivity.NEVER_RATING_PREF, true).commit();
		Robolectric.setupActivity(FinalUninstallerActivity.class);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
	
	@Test
	public void userGuideOkCloses()
	{
		activity = Robolectric.setupActivity(UserGuideActivity.class);
		click("OK");
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void welcomeRecommendsAndCloses()
	{
		activity = Robolectric.setupActivity(WelcomeActivity.class);
		click("Recommended");
		assertEquals("market://details?id=com.example.myemoticons", nextStarted());
		click("OK");
		assertTrue(activity.isFinishing());
	}
	
	/** Clicks the choice in a new rating dialog, NEVER_RATING_PREF unset. */
	private void rate(String choice)
	{
		// Clears both flags so each rating screen starts with nothing set.
		prefs().edit().clear().commit();
		activity = Robolectric.setupActivity(RatingActivity.class);
		click(choice);
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void ratingChoices()
	{
		// Never, or an Email us or Rate it whose intent starts, sets the flag; Later, or any
		// choice whose intent fails, leaves it unset.
		rate("Later");
		assertFalse(neverRating());
		rate("Never");
		assertTrue(neverRating());
		rate("Email us");
		assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(neverRating());
		rate("Rate it");
		assertEquals("market://details?id=com.zaltevik.finaluninstaller", nextStarted());
		assertTrue(neverRating());
		assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
		noStore();
		rate("Rate it");
		assertFalse(neverRating());
		assertEquals(NO_STORE, ShadowToast.getTextOfLatestToast());
		rate("Email us");
		assertFalse(neverRating());
		assertEquals("This app cannot be opened.", ShadowToast.getTextOfLatestToast());
	}
}

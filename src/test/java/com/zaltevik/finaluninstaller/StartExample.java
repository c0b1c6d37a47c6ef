/*
 * Sets up a test device with three sample apps and known free space, used by the launcher tests
 * and by a runnable example that prints the launcher's start screen and saves a picture of it.
 * install registers each app with the package manager shadow, and its sizes with the storage stats
 * shadow keyed the way loadApps looks them up.
 */
package com.zaltevik.finaluninstaller;

import android.app.Activity;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: a phone with three sample apps (one a system app, one on the SD card), then the launcher.
 * Prints the screen and writes its picture to target/start-screen.png. Surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample
{
	/**
	 * A second volume id, so the SD card app's stats are stored apart from those on the default
	 * volume.
	 */
	static final UUID SD_CARD = UUID.fromString("5d1c1e8a-0000-4000-8000-000000000001");
	
	/** Installs the sample apps with their sizes; the device has 8 GB free. */
	static void installSampleApps()
	{
		// The arguments after the volume are code, data and cache bytes: Notes totals 16000000,
		// shown as 16.00 MB.
		install("com.example.notes", "Notes", "2.1", "2026-03-05", 0, StorageManager.UUID_DEFAULT, 12000000, 3000000, 1000000);
		install("com.example.camera", "Camera Plus", "5.0", "2025-11-20", ApplicationInfo.FLAG_EXTERNAL_STORAGE, SD_CARD, 40000000, 8000000, 2000000);
		// Flagged as a system app, so the launcher leaves it out.
		install("com.example.settings", "Phone Settings", "15", "2024-01-01", ApplicationInfo.FLAG_SYSTEM, StorageManager.UUID_DEFAULT, 9000000, 0, 0);
		// Only the default volume gets free bytes, the one loadApps reports; 8000000000 shows as
		// 8.00 GB.
		shadowOf((StorageStatsManager)RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_STATS_SERVICE))
				.setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 8000000000L, 64000000000L);
	}
	
	static void install(String packageName, String label, String version, String updated, int flags, UUID storage,
			long code, long data, long cache)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = version;
		// Noon UTC keeps the formatted day the same in time zones within 12 hours of UTC.
		info.lastUpdateTime = LocalDate.parse(updated).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// A non-localized label makes loadLabel return this text.
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		info.applicationInfo.storageUuid = storage;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		
		StorageStats stats = new StorageStats();
		stats.codeBytes = code;
		stats.dataBytes = data;
		stats.cacheBytes = cache;
		// Keyed by volume, package and current user, the same three values queryStatsForPackage
		// receives in loadApps.
		shadowOf((StorageStatsManager)RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_STATS_SERVICE))
				.addStorageStats(storage, packageName, Process.myUserHandle(), stats);
	}
	
	@Test
	public void start() throws Exception
	{
		installSampleApps();
		Activity activity = Robolectric.setupActivity(FinalUninstallerActivity.class);
		
		System.out.println(((TextView)activity.findViewById(R.id.tv_total)).getText());
		System.out.println(((TextView)activity.findViewById(R.id.tv_internal)).getText());
		ListView list = activity.findViewById(R.id.app_list);
		for (int i = 0; i < list.getCount(); i++)
		{
			AppItem appItem = (AppItem)list.getItemAtPosition(i);
			System.out.println(appItem.appName + " | " + appItem.lastUpdateTimeString + " | " + appItem.totalSizeString);
		}
		
		// setupActivity has laid out the decor view, so its size is known; native graphics mode
		// makes draw produce real pixels.
		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// Try-with-resources closes the stream even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png"))
		{
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: target/start-screen.png");
	}
}

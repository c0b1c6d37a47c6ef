/*
 * Holds the details shown for one installed app. Its text and size fields start empty or zero
 * until the caller fills them. It builds its own list row view once, at construction, so the
 * adapter can reuse that row.
 */
package com.zaltevik.finaluninstaller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class AppItem
{
	public String appName;
	public String packageName;
	public Drawable icon;
	public long lastUpdateTime;
	public boolean checked;
	public long cachesize;
	public long datasize;
	public long codesize;
	public long totalsize;
	public String installedStorage;
	public String versionName;
	public String lastUpdateTimeString;
	public String totalSizeString;
	
	/**
	 * The row view owned by this item; the adapter returns it directly for this item's position.
	 */
	public LinearLayout layout;
	
	private Context context;
	
	public AppItem(Context context)
	{
		appName = "";
		packageName = "";
		icon = null;
		lastUpdateTime = 0;
		checked = false;
		cachesize = 0;
		datasize = 0;
		codesize = 0;
		totalsize = 0;
		installedStorage = "";
		versionName = "";
		lastUpdateTimeString = "";
		totalSizeString = "";
		
		this.context = context;
		layout = new LinearLayout(this.context);
		LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the row's views become children of this item's LinearLayout,
		// and findViewById on layout can reach them.
		inflater.inflate(R.layout.list_row_layout, layout, true);
	}
}

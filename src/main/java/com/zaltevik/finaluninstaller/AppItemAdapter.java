/*
 * Binds a list of AppItem objects to a list view. For each position it copies the item's icon,
 * name, update text, size text and checked flag into the row that item already owns, then hands
 * that row back as the list entry.
 */
package com.zaltevik.finaluninstaller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AppItemAdapter extends ArrayAdapter<AppItem>
{
	private Context context;
	private int resource;
	private ArrayList<AppItem> itemList;
	
	public AppItemAdapter(Context context, int resource, ArrayList<AppItem> items)
	{
		super(context, resource, items);
		
		this.context = context;
		this.resource = resource;
		this.itemList = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Looks up the views inside the item's own row on every call, so each redraw shows the
		// item's current field values, including a changed checked flag.
		AppItem appItem = itemList.get(position);
		
		ImageView iv_icon = appItem.layout.findViewById(R.id.iv_app_icon);
		TextView tv_title = appItem.layout.findViewById(R.id.tv_title);
		TextView tv_update = appItem.layout.findViewById(R.id.tv_update);
		TextView tv_size = appItem.layout.findViewById(R.id.tv_size);
		CheckBox cb_list = appItem.layout.findViewById(R.id.cb_list);
		
		iv_icon.setImageDrawable(appItem.icon);
		tv_title.setText(appItem.appName);
		tv_update.setText(appItem.lastUpdateTimeString);
		tv_size.setText(appItem.totalSizeString);
		cb_list.setChecked(appItem.checked);
		
		// Each item keeps its own inflated row, so convertView is not reused
		return appItem.layout;
	}
}

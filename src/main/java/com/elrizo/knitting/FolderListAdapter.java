/*
 * List adapter that shows FolderEntry rows for the folder browser, keeping them in a plain list
 * that addItem fills and clear empties. Icons are loaded once in the constructor from the
 * browser's context. Each getView inflates a new row and picks its label and icon: up entries and
 * directories get a PressFadeDrawable over a closed/open icon pair, and plain files get one shared
 * file icon.
 */
package com.elrizo.knitting;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

final class FolderListAdapter extends BaseAdapter {
	/**
	 * Raw list whose elements are FolderEntry objects; getView casts them back, and each position
	 * doubles as the item id.
	 */
	ArrayList items=new ArrayList();
	LayoutInflater inflater;
	final FolderBrowser browser;
	
	/**
	 * Each pair is [closed, open]: PressFadeDrawable shows index 0 when idle and fades to index 1
	 * while the row is pressed or selected.
	 */
	private Drawable[] upFolderIcons;
    private Drawable[] folderIcons;
    private Drawable fileIcon;
	
	public FolderListAdapter(FolderBrowser browser) {
		super();
		this.browser = browser;
		inflater=LayoutInflater.from(browser.getContext());
		
		Resources resources=browser.getContext().getResources();
		upFolderIcons=new Drawable[]{
            resources.getDrawable(R.drawable.ic_launcher_folder_up_closed),
            resources.getDrawable(R.drawable.ic_launcher_folder_up_open)
        };
		folderIcons=new Drawable[]{
            resources.getDrawable(R.drawable.ic_launcher_folder_closed),
            resources.getDrawable(R.drawable.ic_launcher_folder_open)
        };
		
		fileIcon=resources.getDrawable(R.drawable.file);
	}
	
	@Override
    public final int getCount(){return items.size();}
    public final void addItem(FolderEntry entry){items.add(entry);}
    public final void clear(){items.clear();}
    @Override
    public final Object getItem(int position){return items.get(position);}
    @Override
    public final long getItemId(int position){return position;}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call rather than reusing convertView, so every row starts
		// with its own fresh icon drawable.
		convertView=inflater.inflate(R.layout.folder, parent, false);
		FolderEntry entry=(FolderEntry)items.get(position);
		final TextView nametext=(TextView)convertView.findViewById(R.id.folder_name);
		Drawable icon;
		if(entry.upFolder){
			nametext.setText("[..] Up Folder Level");
			// A new PressFadeDrawable for each row, since each one keeps its own fade timing and
			// alpha.
			icon=new PressFadeDrawable(upFolderIcons);
		}else{
			nametext.setText(entry.getName());
			// isDirectory is also false for paths that don't exist, so those rows get the file
			// icon.
			if(entry.isDirectory()) icon=new PressFadeDrawable(folderIcons);
			else icon=fileIcon;
		}
		convertView.findViewById(R.id.folder_icon).setBackgroundDrawable(icon);
		return convertView;
	}
}

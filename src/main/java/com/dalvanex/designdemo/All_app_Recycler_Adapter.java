/*
 * Binds a list of Applications to RecyclerView rows. Each row shows the app's name, its installed
 * icon and a switch whose checked state mirrors whether the package has a row in the
 * DataBaseAdapter table. When dividetlist is true, the row at position 0, the row at
 * Installapplication.toplistsize and any row whose package name is "SPACE" also show a section
 * header image and caption. A tap on a switch goes through checkTrue, which writes the change to
 * both DataBaseAdapter and DataBaseUnlockapp. Turning off an app named "Settings" instead opens a
 * confirmation dialog, and the app stays locked unless the user picks Unlock.
 */
package com.dalvanex.designdemo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.telterio.unlockedapp.DataBaseUnlockapp;

import java.util.ArrayList;

import mw.applock.gallerylock.vault.R;

public class All_app_Recycler_Adapter extends RecyclerView.Adapter<View_Holder>
{

	/**
	 * Positions from onBindViewHolder and checkTrue index straight into this list, so it must not
	 * change size without the adapter being notified.
	 */
	ArrayList<Applications> list;
	Context context;
	// Recycler view data
	Applications allapp;
	
	RecyclerView recycle;
	// Variables to handle Layout
	View v;
	/**
	 * When false, no row ever shows a header, whatever its position or package name.
	 */
	boolean dividetlist=true;
	
	
	
	
	// sql handler
	DataBaseAdapter dataBaseAdapter;
	DataBaseUnlockapp dataBaseUnlockapp;


	public All_app_Recycler_Adapter(
			ArrayList<Applications> list,Context context,RecyclerView recycle, boolean dividetlist)
	{
		super();
		this.list = list;
		this.context = context;
		this.recycle=recycle;
		this.dividetlist=dividetlist;
		// initiate sql
		dataBaseAdapter = new DataBaseAdapter(context);
		dataBaseUnlockapp= new DataBaseUnlockapp(context);

	}

	@Override
	public View_Holder onCreateViewHolder(ViewGroup parent, int viewType)
	{

		v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.applicationlist_item, parent, false);
		return new View_Holder(v);
	}

	@Override
	public void onBindViewHolder(final View_Holder holder,
			final int position)
	{
		// allapp is a field that each bind overwrites, so it only holds the most recently bound
		// row; the click path works from the position instead.
		allapp = list.get(position);

		// Installapplication.toplistsize is a shared static. When it is 4, the first bind lowers
		// it to 3, so the "Gallery Apps" header lands on position 3, and later binds leave it
		// alone because the condition no longer holds.
		if (Installapplication.toplistsize==4) {
			
		
			Installapplication.toplistsize-=1;
			
		}
		
		// Order decides the caption: position 0 wins, then the toplistsize position, and any other
		// match is a SPACE row. For example, with toplistsize 3 and a SPACE row at 7, rows 0, 3
		// and 7 read "Advanced", "Gallery Apps" and "Chat Apps".
		if((position==0 || position==Installapplication.toplistsize || allapp.getA_pakagename().equalsIgnoreCase("SPACE")) && dividetlist)
		
		{
			if(position==0)
			{
				holder.marzineimage.setVisibility(View.VISIBLE);
				holder.textimage.setVisibility(View.VISIBLE);
				holder.marzineimage.setBackgroundResource(R.drawable.chatlock);
				holder.textimage.setText("Advanced");
			}
			
			else if(position==Installapplication.toplistsize)
			{
				holder.marzineimage.setVisibility(View.VISIBLE);
				holder.textimage.setVisibility(View.VISIBLE);
				holder.marzineimage.setBackgroundResource(R.drawable.chatlock);
				holder.textimage.setText("Gallery Apps");
			}
			else
			{
				holder.marzineimage.setVisibility(View.VISIBLE);
				holder.textimage.setVisibility(View.VISIBLE);
				holder.marzineimage.setBackgroundResource(R.drawable.chatlock);
				holder.textimage.setText("Chat Apps");
			}
			
			
			
			
			
		}
		else
		{
			
			// Recycled views may still carry a header from an earlier bind, so rows without a
			// header hide it explicitly; INVISIBLE keeps its space in the layout.
			holder.textimage.setVisibility(View.INVISIBLE);
			holder.marzineimage.setVisibility(View.INVISIBLE);
			
			
		}
		
		
		
		holder.title.setText(allapp.getName());
		// A SPACE row only carries its header: no name, icon or switch.
		holder.itemView.findViewById(R.id.rowbody).setVisibility(allapp.getA_pakagename().equalsIgnoreCase("SPACE") ? View.GONE : View.VISIBLE);

		try
		{
			// get icon from package name
			Drawable d = context.getPackageManager().getApplicationIcon(
					allapp.getA_pakagename());
			holder.appicon.setImageDrawable(d);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// If the package is not installed, the row keeps its name and its switch and shows the
			// default icon.
			holder.appicon.setImageDrawable(context.getPackageManager().getDefaultActivityIcon());
		}

		// check weather application is lock or not
		boolean s = dataBaseAdapter.islockapp(allapp.getA_pakagename());
		// The lock state is read from the database on every bind rather than from
		// Applications.getStatus, so a recycled switch shows the stored state.
		if (s == true)
		{
			holder.checkbox.setChecked(true);
			

		}
		else
		{
			holder.checkbox.setChecked(false);
		}
		// This is a click listener rather than a checked-change listener, so the setChecked calls
		// made while binding never trigger database writes.
		holder.checkbox.setOnClickListener(
		new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				

				// position is the value captured when this row was bound.
				checkTrue(position, v);
			}
		});
	}

	@Override
	public int getItemCount()
	{

		return list.size();
	}

	/**
	 * Reads the switch's state after the tap. When checked, the app is inserted with status 1,
	 * which insertApp skips if the package is already locked, and DataBaseUnlockapp gets 2. When
	 * unchecked, DataBaseUnlockapp gets 1 and the package's rows are removed, unless the name
	 * matches "Settings" ignoring case.
	 */
	void checkTrue(int p, View v)
	{
		Applications applications = list.get(p);
		boolean is = ((CompoundButton) v).isChecked();
		if (is)
		{
			((CompoundButton) v).setChecked(true);
			dataBaseAdapter.insertApp(applications.getName(), applications
					.getA_pakagename(), 1);
			dataBaseUnlockapp.update_lock_unlock_app(applications.getName(), applications
					.getA_pakagename(), 2);
		}
		else
		
		{
			if(applications.getName().equalsIgnoreCase("Settings"))
			{
				((CompoundButton) v).setChecked(true);
				Setting_alert(applications,v);
				
				
			}
			else{
				
				dataBaseUnlockapp.update_lock_unlock_app(applications.getName(), applications
				.getA_pakagename(), 1);
				((CompoundButton) v).setChecked(false);
				dataBaseAdapter.remove(applications.getA_pakagename());
			}

			
		}

	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
	}

	// <--------- alert-------------->
	
	private void Setting_alert(final Applications applications, final View v) {
		// The dialog cannot be cancelled. Lock only dismisses it and leaves the switch and both
		// stores unchanged, while Unlock makes the same writes as the ordinary uncheck path.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(R.string.settings_lock_info).setCancelable(false).setPositiveButton("Lock",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).setNegativeButton("Unlock",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						
						dataBaseUnlockapp.update_lock_unlock_app(applications.getName(), applications
								.getA_pakagename(), 1);
						((CompoundButton) v).setChecked(false);
						dataBaseAdapter.remove(applications.getA_pakagename());

					}
					

				});
		AlertDialog alert = builder.create();
		alert.setTitle("Notification");
		alert.show();
	}
}

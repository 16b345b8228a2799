/*
 * Binds UnlockAppData entries to rows that show the app's label, its icon from PackageManager and
 * a switch, and keeps two stores in step when the switch is tapped. A switch starts checked when
 * DataBaseAdapter.islockapp reports the package. Turning it on passes the app to
 * DataBaseAdapter.insertApp and sets its status here to 2. Turning it off sets status here to 1
 * and removes the package from DataBaseAdapter, but for the app named Settings this first goes
 * through a confirmation dialog.
 */
package com.telterio.unlockedapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvanex.designdemo.DataBaseAdapter;
import com.telterio.loginscreen.LoginScreen;

import java.util.ArrayList;

import mw.applock.gallerylock.vault.R;

public class Recycler_Unlockedapp_Adapter extends RecyclerView.Adapter<View_Holder_Unlockedapp>
{
	/**
	 * Always true, so the Settings dialog is offered every time.
	 */
	private boolean               poup       = true;
	UnlockAppData lockedAppData;
	DataBaseAdapter db;
	DataBaseUnlockapp dataBaseUnlockapp;
	ArrayList<UnlockAppData> list;
	Context context;
	RecyclerView recycle;

	ImageView iconinfo;
	TextView  infotext;
	View v;

	public Recycler_Unlockedapp_Adapter(ArrayList<UnlockAppData> arrlist, Context context, RecyclerView recyclerView, ImageView infoicon, TextView infotext)
	{
		list = arrlist;
		this.context = context;
		this.recycle = recyclerView;
		db = new DataBaseAdapter(context);
		dataBaseUnlockapp = new DataBaseUnlockapp(context);
		this.iconinfo = infoicon;
		this.infotext = infotext;
	}



	@Override
	public View_Holder_Unlockedapp onCreateViewHolder(ViewGroup parent, int viewType)
	{

		v = LayoutInflater.from(parent.getContext()).inflate(R.layout.applicationlist_item, parent, false);
		return new View_Holder_Unlockedapp(v);

	}

	@Override
	public void onBindViewHolder(final View_Holder_Unlockedapp holder, final int position)
	{
		 // This field is overwritten on every bind, so the click listener reads list.get(position)
		 // again instead of using it.
		 lockedAppData = list.get(position);
		holder.title.setText(lockedAppData.getName());
		try
		{
			Drawable d = context.getPackageManager().getApplicationIcon(lockedAppData.getA_pakagename());
			holder.appicon.setImageDrawable(d);
		} catch (PackageManager.NameNotFoundException e)
		{
			// Apps whose icon cannot be found show the default icon and still get their switch
			// state and listener.
			holder.appicon.setImageDrawable(context.getPackageManager().getDefaultActivityIcon());
		}


		// The initial switch state comes from DataBaseAdapter, not from the status held in the
		// list entry.
		boolean s = db.islockapp(lockedAppData.getA_pakagename());

		if(s == true)
		{
			holder.checkbox.setChecked(true);
		}else {
			holder.checkbox.setChecked(false);
		}




		holder.checkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is captured when the row is bound, so it is checked against the
				// list's current size before use.
				if (position < list.size())
				{
					boolean is = ((CompoundButton) v).isChecked();
					if (is == true)
					{
						((CompoundButton) v).setChecked(true);

						UnlockAppData lockedAppData = list.get(position);
						db.insertApp(lockedAppData.getName(),lockedAppData.getA_pakagename(),1);
						dataBaseUnlockapp.update_lock_unlock_app(lockedAppData.getName(),lockedAppData.getA_pakagename(),2);

					} else {
						// Matched case-insensitively, so only an app labelled Settings goes
						// through the dialog.
						if(list.get(position).getName().equalsIgnoreCase("Settings")){
							Setting_alert(position, holder.checkbox);
						}else{
							UnlockAppData lockedAppData = list.get(position);

							// The app is passed to insertApp with 2, its status here is set back
							// to 1, and then its package is removed from DataBaseAdapter.
							db.insertApp(lockedAppData.getName(),lockedAppData.getA_pakagename(),2);
							dataBaseUnlockapp.update_lock_unlock_app(lockedAppData.getName(),lockedAppData.getA_pakagename(),1);
							db.remove(lockedAppData.getA_pakagename());
							((CompoundButton) v).setChecked(false);
						}
					}
				}
			}
		});
	}


	@Override
	public int getItemCount()
	{
		return list.size();
	}




	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView)
	{
		super.onAttachedToRecyclerView(recyclerView);
	}




	boolean buttonclick                       = true;

	// Asks for confirmation before unlocking the Settings app
	private void Setting_alert(final int position, final SwitchCompat btn)
	{
		try
		{
			if(poup)
			{
				// The switch is set back on while the dialog is open. "Lock" leaves it on and
				// changes no stored data, and only "Unlock" turns it off and updates both stores.
				btn.setChecked(true);
				AlertDialog.Builder builder = new AlertDialog.Builder(UnlockedApplication.unlockedApplication);
				builder.setMessage(R.string.settings_lock_info).setCancelable(false).setPositiveButton("Lock", new DialogInterface.OnClickListener()
				{

					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();

						LoginScreen.settinglock_unlock = false;

					}

				}).setNegativeButton("Unlock", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						poup = true;
						LoginScreen.settinglock_unlock = false;

						UnlockAppData lockedAppData = list.get(position);
						db.insertApp(lockedAppData.getName(),lockedAppData.getA_pakagename(),2);
						dataBaseUnlockapp.update_lock_unlock_app(lockedAppData.getName(),lockedAppData.getA_pakagename(),1);
						db.remove(lockedAppData.getA_pakagename());
						btn.setChecked(false);
					}
				});
				AlertDialog alert = builder.create();
				alert.setTitle("Notification");
				alert.show();

			}
		} catch(Exception e)
		{
			// Any exception while building or showing the dialog is printed and otherwise ignored.
			System.out.println("e" + e);
		}

	}


	/**
	 * Maps a clicked item view to its adapter position, removes that package from this table and
	 * passes it to DataBaseAdapter.insertApp with 1.
	 */
	class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// Gives NO_POSITION for a view that is not currently bound, and the check below skips
			// that case.
			int itemPosition = recycle.getChildPosition(v);



			if (itemPosition != RecyclerView.NO_POSITION)
			{
				UnlockAppData lockedAppData = list.get(itemPosition);
				dataBaseUnlockapp.remove(lockedAppData.getA_pakagename());

				db.insertApp(lockedAppData.getName(), lockedAppData.getA_pakagename(), 1);
			}
		}
	}

}

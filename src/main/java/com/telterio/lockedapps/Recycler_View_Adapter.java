/*
 * Binds LockedAppData rows to View_Holder rows, showing the name, the icon looked up from
 * PackageManager by package, and a switch checked according to db.islockapp. Turning a switch off
 * unlocks that app: it writes status 1 through DataBaseUnlockapp.update_lock_unlock_app, drops the
 * row with remove() and removes the package from db. An app named "Settings" goes through
 * Setting_alert, a non-cancelable dialog, instead. remove() animates the row out, rebinds
 * everything a second later and reveals the activity's empty-state views once the list is empty.
 */
package com.telterio.lockedapps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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
import com.telterio.unlockedapp.DataBaseUnlockapp;
import com.telterio.unlockedapp.UnlockAppData;

import java.util.ArrayList;

import mw.applock.gallerylock.vault.R;

public class Recycler_View_Adapter extends RecyclerView.Adapter<View_Holder> {
    ArrayList<LockedAppData> list;
    Context context;
    LockedAppData lockedAppData;
    RecyclerView recycle;
    DataBaseAdapter db;
    DataBaseUnlockapp dataBaseUnlockapp;
    /**
     * Holds the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    View v;
    ImageView iconinfo;
    TextView infotext;
    /**
     * Starts true, so the Settings confirmation dialog is offered. It becomes false once the user
     * picks Unlock there, and from then on Setting_alert does nothing for this adapter instance.
     */
    private boolean poup = true;


    public Recycler_View_Adapter(ArrayList<LockedAppData> list, Context context,
            RecyclerView recyclerView, ImageView infoicon, TextView infotext) {
        this.list = list;
        this.context = context;
        this.recycle = recyclerView;
        // Each adapter opens its own DataBaseAdapter and DataBaseUnlockapp on the given context,
        // so every adapter rebuild during search creates new ones.
        db = new DataBaseAdapter(context);
        dataBaseUnlockapp = new DataBaseUnlockapp(context);
        this.iconinfo = infoicon;
        this.infotext = infotext;

    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.applicationlist_item, parent, false);
        return new View_Holder(v);

    }

    @Override
    public void onBindViewHolder(final View_Holder holder, final int position) {
        // The shared field lockedAppData is overwritten on every bind; the listener below re-reads
        // list.get(position) instead of using it.
        lockedAppData = list.get(position);
        holder.title.setText(lockedAppData.getName());

        // When the package cannot be found the row shows the default icon and still gets its
        // switch state and change listener.
        try {

            Drawable d = context.getPackageManager()
                    .getApplicationIcon(lockedAppData.getA_pakagename());
            holder.appicon.setImageDrawable(d);
        } catch (PackageManager.NameNotFoundException e) {
            holder.appicon.setImageDrawable(context.getPackageManager().getDefaultActivityIcon());
        }
        // The switch follows db.islockapp for the package, not the row's own status field.
        boolean s = db.islockapp(lockedAppData.getA_pakagename());
        if (s) {
            holder.checkbox.setChecked(true);

        } else {
            holder.checkbox.setChecked(false);

        }



        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonview,
                    boolean isChecked) {

                // The row's current position, as earlier removals shift the rows before they
                // rebind; none while the row itself is being removed. Only turning a switch off
                // acts; turning it on does nothing here.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    if (!isChecked) {
                        LockedAppData data = list.get(position);
                        String pakname = data.getA_pakagename();
                        // unlocking Settings needs a confirmation first
                        if (data.getName().equalsIgnoreCase("Settings")) {
                            Setting_alert(position, holder.checkbox);

                        } else {
                            holder.checkbox.setChecked(false);
                            // Status 1 is written to DataBaseUnlockapp for this name and package.
                            // The row then leaves the list, and the package is removed from db.
                            dataBaseUnlockapp
                                    .update_lock_unlock_app(data.getName(),
                                            data.getA_pakagename(), 1);

                            remove(data);
                            db.remove(pakname);

                        }


                    }

                }

            }

        });




    }


    @Override
    public int getItemCount() {
        return (list.size());
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    public void remove(LockedAppData data) {
        // LockedAppData does not override equals, so indexOf finds only this same object. If it is
        // missing, no row is removed, but the delayed refresh and the empty-state check still run.
        int position = list.indexOf(data);
        if (position != -1) {
            list.remove(position);
            notifyItemRemoved(position);

        }
        // A full notifyDataSetChanged follows 1000 ms later, after the remove animation, so rows
        // rebind with their new positions.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();

            }
        }, 1000);

        // Once the list is empty, the activity's empty-state icon and text are revealed; nothing
        // in this adapter hides them again.
        if (list.size()==0){
            iconinfo.setVisibility(View.VISIBLE);
            infotext.setVisibility(View.VISIBLE);
            iconinfo.setImageResource(R.drawable.lockedappicon);
            infotext.setText("No apps are locked");
        }

    }

    private void addpakage_in_unlocklist(LockedAppData app) {

        UnlockAppData data = new UnlockAppData();
        data.setName(app.getName());
        data.setA_pakagename(app.getA_pakagename());
        dataBaseUnlockapp.Unlockapp_insertApp(data);
    }

    /**
     * Unlocks by insert rather than update: it resolves the clicked view's position, adds the app
     * through addpakage_in_unlocklist, removes the package from db and then drops the row.
     */
    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int itemPosition = recycle.getChildPosition(v);
            if (itemPosition != RecyclerView.NO_POSITION) {
                System.out.println("d" + itemPosition);
                LockedAppData data = list.get(itemPosition);
                addpakage_in_unlocklist(data);
                db.remove(data.getA_pakagename());
                remove(data);
            }
        }
    }

    private void Setting_alert(final int position, final SwitchCompat btn) {
        try {
            // The switch is set back on before the dialog appears, so the app stays locked unless
            // the user picks Unlock. "Lock" only closes the dialog and clears
            // LoginScreen.settinglock_unlock.
            if (poup) {
                btn.setChecked(true);

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        LockedApplication.lockedApplication);
                builder.setMessage(R.string.settings_lock_info).setCancelable(
                        false).setPositiveButton("Lock",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.cancel();
                                LoginScreen.settinglock_unlock = false;

                            }
                        }).setNegativeButton("Unlock",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                poup = false;
                                LoginScreen.settinglock_unlock = false;
                                LockedAppData data = list.get(position);
                                btn.setChecked(false);
                                dataBaseUnlockapp
                                        .update_lock_unlock_app(data.getName(),
                                                data.getA_pakagename(), 1);

                                remove(data);
                                db.remove(data.getA_pakagename());


                            }
                        });

                AlertDialog alert = builder.create();
                alert.setTitle("Notification");

                alert.show();
            }

        } catch (Exception e) {
            System.out.println("e" + e);
        }

    }

}

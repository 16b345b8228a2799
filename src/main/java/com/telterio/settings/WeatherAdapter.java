/*
 * Turns an array of Weather rows into settings list rows, each showing a title and description.
 * Positions 0, 3 and 11 also show section label buttons. Positions 1, 2, 7 and 8 show switches
 * whose state is read from and written to Saveboolean under fixed keys, and the switch at position
 * 2 also posts or cancels an ongoing notification with id 1. Rows are recycled through
 * WeatherHolder tags, so getView resets every varying property on each call.
 */
package com.telterio.settings;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalvanex.designdemo.MainActivity;

import mw.applock.gallerylock.vault.R;

public class WeatherAdapter extends ArrayAdapter<Weather> {

    Context context;
    Activity activity;
    int layoutResourceId;
    Weather data[] = null;
    Saveboolean sav;
    public LayoutInflater inflater;

    /**
     * activity is used for the stored flags and for notifications; context is used for the
     * inflater and the base adapter.
     */
    public WeatherAdapter(Activity activity, Context context, int layoutResourceId, Weather[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        sav = new Saveboolean();
        this.context = context;
        this.data = data;
        this.activity = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WeatherHolder holder = null;
        if (convertView == null) {
            holder = new WeatherHolder();

            // With a null parent the row root's layout_ attributes are not applied, because there
            // is no parent to build layout params from.
            convertView = inflater.inflate(R.layout.listview_item_row, null,  false);

            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.discptration = (TextView) convertView.findViewById(R.id.discrption);
            holder.button1 = (Button) convertView.findViewById(R.id.button1);
            holder.button1.setVisibility(View.INVISIBLE);
            holder.switchbutton = (SwitchCompat) convertView.findViewById(R.id.settingcheckbox);
            holder.switchbutton.setVisibility(View.INVISIBLE);
            // On displays whose MainActivity.height is 900 or less, the switch is shrunk to 45
            // wide and 25 high.
            if(MainActivity.height<=900){
                holder.switchbutton.setSwitchMinWidth(45);
                holder.switchbutton.setWidth(45);
                holder.switchbutton.setHeight(25);
            }

            convertView.setTag(holder);
        } else {
            holder = (WeatherHolder) convertView.getTag();
        }

        // Detach the listener of a recycled row before its checked state is reset
        holder.switchbutton.setOnCheckedChangeListener(null);
        // For example, position 2 shows its switch, checked from the stored "NOTIFACTION" flag,
        // while position 5 hides it. setChecked runs while no listener is attached, so restoring
        // the state writes nothing back.
        if(position==1|| position==2 ||position==7||position==8){
            holder.switchbutton.setVisibility(View.VISIBLE);
            setchaked_unchaked(position,holder);
        }else {
            holder.switchbutton.setVisibility(View.INVISIBLE);
        }

        Weather weather = data[position];

        holder.txtTitle.setText(weather.title);
        holder.discptration.setText(weather.discpration);
        // Positions 0, 3 and 11 show a label button ("Advanced", "General", "About"); position 0
        // swaps in the chatlock2 background.
        if(position==0|| position==3 ||position==11){
            holder.button1.setVisibility(View.VISIBLE);
            holder.button1.setBackgroundResource(R.drawable.chatlock);
            if(position==0){
                holder.button1.setBackgroundResource(R.drawable.chatlock2);
                holder.button1.setText("   Advanced");
            }else if(position==3){
                holder.button1.setText("   General");
            }else if(position==11){
                holder.button1.setText("   About");
            }

        }
        else {
            holder.button1.setVisibility(View.INVISIBLE);
        }

        // A new listener is built on every bind and captures the row's current position, so a
        // recycled switch saves to the key of the row it now shows.
        holder.switchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if(position==1){
                    Saveboolean.savebooleandata(activity,"Lock_new_App",isChecked);
                }else if(position==2){
                    Saveboolean.savebooleandata(activity,"NOTIFACTION",isChecked);
                    if(isChecked){
                        notifaction();
                    }else {
                        NotificationManager notificationManager = (NotificationManager)
                                activity.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Uses id 1, the same id notifaction posts with, so switching off removes
                        // that notification.
                        notificationManager.cancel(1);
                    }
                }else if(position==3){

                }else if(position==7){
                    Saveboolean.savebooleandata(activity,"VISIBLE_PTNER",isChecked);
                }else if(position==8)
                {
                    Saveboolean.savebooleandata(activity,"VIBRATION_ON_OFF",isChecked);
                }
            }
        });
        return convertView;
    }
    /**
     * Checks the switch only when the stored flag for that exact position is true. For example,
     * position 7 with "VISIBLE_PTNER" stored true is checked; any other combination is unchecked,
     * so a recycled row never keeps an old checked state.
     */
    private  void  setchaked_unchaked(int position,WeatherHolder holder){
        if((position==1)&&(Saveboolean.getbooleandata(activity,"Lock_new_App"))){
            holder.switchbutton.setChecked(true);

        }else if((position==2)&&(Saveboolean.getbooleandata(activity,"NOTIFACTION")))
        {
            holder.switchbutton.setChecked(true);

        }else if((position==7)&&(Saveboolean.getbooleandata(activity,"VISIBLE_PTNER"))){
            holder.switchbutton.setChecked(true);

        }else if((position==8)&&(Saveboolean.getbooleandata(activity,"VIBRATION_ON_OFF")))
        {
            holder.switchbutton.setChecked(true);
        }else {
            holder.switchbutton.setChecked(false);
        }

    }
    /**
     * Caches the views found once per inflated row, so later binds skip findViewById.
     */
    public class WeatherHolder {
        TextView txtTitle;
        TextView discptration;
        Button button1;
        SwitchCompat switchbutton;

    }

    /**
     * Posts only if the stored "NOTIFACTION" flag is true; the switch saves the flag before
     * calling this. FLAG_NO_CLEAR keeps the notice from being cleared by the user, and the fixed
     * id 1 makes a repeat call replace it rather than add another.
     */
    public void notifaction() {
        if(Saveboolean.getbooleandata(activity,"NOTIFACTION")){
            NotificationManager mNotificationManager= (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(activity)
                            .setSmallIcon(R.drawable.icon)
                            .setContentTitle(activity.getString(R.string.app_name))
                            .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText("AppLock is running"))
                            .setContentText("AppLock is running");
            Notification notification = mBuilder.build();
            notification.flags = Notification.FLAG_NO_CLEAR;
            mNotificationManager.notify(1, notification);
        }
    }
}

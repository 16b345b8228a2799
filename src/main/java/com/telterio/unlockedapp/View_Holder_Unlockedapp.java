/*
 * Holds one row's title, app icon and switch, looked up once when the row view is created.
 */
package com.telterio.unlockedapp;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvanex.designdemo.MainActivity;

import mw.applock.gallerylock.vault.R;

public class View_Holder_Unlockedapp extends RecyclerView.ViewHolder {
    TextView title;
    ImageView appicon;
    TextView description;
    SwitchCompat checkbox;
    View_Holder_Unlockedapp(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.app_text);
        appicon = (ImageView) itemView.findViewById(R.id.app_icon);
        checkbox = (SwitchCompat) itemView.findViewById(android.support.design.R.id.checkbox);
        // When MainActivity.height is at most 900, the switch is given a minimum width and width
        // of 45 and a height of 25.
        if (MainActivity.height <= 900) {
            checkbox.setSwitchMinWidth(45);
            checkbox.setWidth(45);
            checkbox.setHeight(25);
        }

    }
}

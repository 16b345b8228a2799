/*
 * Holds the title text, icon and switch of one applicationlist_item row for Recycler_View_Adapter,
 * looked up once when the holder is created.
 */
package com.telterio.lockedapps;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvanex.designdemo.MainActivity;

import mw.applock.gallerylock.vault.R;

public class View_Holder extends RecyclerView.ViewHolder {
    TextView title;
    TextView description;
    ImageView appicon;
    SwitchCompat checkbox;


    View_Holder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.app_text);
        appicon = (ImageView) itemView.findViewById(R.id.app_icon);
        checkbox = (SwitchCompat) itemView.findViewById(R.id.checkbox);
        // smaller switch on low-resolution screens
        if (MainActivity.height <= 900) {
            // MainActivity.height is read as a static, so it must already be set when rows are
            // created. At 900 or less, the switch is shrunk to 45 by 25 pixels.
            checkbox.setSwitchMinWidth(45);
            checkbox.setWidth(45);
            checkbox.setHeight(25);
        }

    }

}

/*
 * Caches the views of one app row for a RecyclerView: the title text, the icon, a SwitchCompat,
 * and an image and divider label that start invisible. When the display height recorded by
 * MainActivity is 900 pixels or less, the switch is narrowed to 45 by 25.
 */
package com.dalvanex.designdemo;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mw.applock.gallerylock.vault.R;

public class View_Holder extends RecyclerView.ViewHolder {
    TextView title;
    TextView description;
    ImageView appicon;
    SwitchCompat checkbox;
    ImageView marzineimage;
    TextView textimage;
    View_Holder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.app_text);
        appicon = (ImageView) itemView.findViewById(R.id.app_icon);
        // Looked up by the support design library's checkbox id, so the row layout must use that
        // id.
        checkbox=(SwitchCompat) itemView.findViewById(android.support.design.R.id.checkbox);

        marzineimage=(ImageView)itemView.findViewById(R.id.chageimage);
        textimage=(TextView)itemView.findViewById(R.id.dividername);
        marzineimage.setVisibility(View.INVISIBLE);
        textimage.setVisibility(View.INVISIBLE);
        // MainActivity.height stays 0 until MainActivity.onCreate runs, and 0 also passes this
        // test.
        if(MainActivity.height<=900)
        {
            checkbox.setSwitchMinWidth(45);
            checkbox.setWidth(45);
            checkbox.setHeight(25);
        }

    }

}

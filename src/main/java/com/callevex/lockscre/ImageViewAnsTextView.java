/*
 * Places an app's icon and shortened label on an activity at fixed fractions of the screen size.
 * The constructor must run first: it stores the display size in static fields and keeps the
 * activity used for icon lookups. The icon lookup falls back to the default icon, while
 * settextview lets a missing package throw.
 */
package com.callevex.lockscre;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ImageViewAnsTextView

{
	/**
	 * Static, so the size from the latest constructed instance applies to all.
	 */
	static int width, height;
	ImageView imageView;
	TextView textView;
	Activity activityapp;

	Typeface custom_font;

	public ImageViewAnsTextView(Activity activity) {
		/* for Getting resolution of Device */
		Display display = activity.getWindowManager().getDefaultDisplay();

		width = display.getWidth(); // deprecated
		height = display.getHeight(); // deprecated
		activityapp = activity;


	}

	public void setimageview(Activity activity, String Packgename) {

		imageView = new ImageView(activity);

		LinearLayout.LayoutParams imageParam1 = new LinearLayout.LayoutParams(

		LinearLayout.LayoutParams.WRAP_CONTENT,

		LinearLayout.LayoutParams.WRAP_CONTENT);

		imageView.setImageDrawable(geticonfrompakagename(Packgename));

		imageView.setLayoutParams(imageParam1);

		// Integer division drops the remainder first. For example, a width of 720 gives 7 * 17 =
		// 119 pixels.
		int size = width / 100 * 17;
		imageView.getLayoutParams().height = size;
		imageView.getLayoutParams().width = size;

		// The offsets use integer halves and thirteenths of size. With width 720, height 1280 and
		// size 119, x = 111.1 - 59 + 9 = 61.1 and y = 178.3 - 50 = 128.3.
		imageView.setX((float) (width / 6.48)-size/2+ size/13);
					imageView.setY((float) (height / 7.18)-(size/2- size/13));


		activity.addContentView(imageView, imageParam1);

	}

	/**
	 * Static; a lookup that fails gives the system's default icon.
	 */
	public static Drawable icon;

	public Drawable geticonfrompakagename(String pakgename) {

		try {

			icon = activityapp.getPackageManager().getApplicationIcon(
					"" + pakgename);
			

		} catch (PackageManager.NameNotFoundException e) {

			Toast toast = Toast.makeText(activityapp, "error in getting icon",
					Toast.LENGTH_SHORT);
			toast.show();
			icon = activityapp.getPackageManager().getDefaultActivityIcon();

			e.printStackTrace();

		}

		return icon;

	}

	/*
	 * Adds a text view with the application's label next to its icon.
	 */

	public void settextview(Activity activity, String pakgename) throws PackageManager.NameNotFoundException {

		
		
		 custom_font = Typeface.createFromAsset(activity.getAssets(),
		 "fonts/bold-font.ttf");

		PackageManager packageManager= activity.getPackageManager();
		// Throws NameNotFoundException to the caller when the package is not installed.
		ApplicationInfo applicationInformation = packageManager.getApplicationInfo(pakgename, PackageManager.GET_META_DATA);
		 
		String appName=(String) packageManager.getApplicationLabel(applicationInformation);
		
		textView = new TextView(activity);

		LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(

		LinearLayout.LayoutParams.WRAP_CONTENT,

		LinearLayout.LayoutParams.WRAP_CONTENT);

		// Names over 10 characters become the first 8 plus "..", so "Photo Gallery" shows as
		// "Photo Ga..". A name of exactly 10 characters is shown whole.
		if( appName.length()>10){
			textView.setText(appName.subSequence(0, 8)+"..");
		}else{

			textView.setText(appName);	
		}
		

		textView.setTextColor(Color.parseColor("#ffffff"));

		textView.setMaxLines(1);

		textView.setLayoutParams(textParam);
		
		
		// Screens 480 pixels wide or narrower get the smaller text.
		if(width<=480){
			textView.setTextSize(17);	
		}
		else{
			textView.setTextSize(20);
		}
		
		
		
		textView.setTypeface(custom_font);

		
				// With width 720 and height 1280, the label sits near x 220, y 233.
				textView.setX((float) (width / 3.27) );
				

				textView.setY((float) (height / 5.5)) ;
				
		
				activity.addContentView(textView, textParam);



	}
}

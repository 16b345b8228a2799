/*
 * Shows a PIN lock screen for another app's package as a system overlay window, not as this
 * activity's own content. onCreate hides the action bar and calls displayAlert. displayAlert
 * inflates one of two layouts, hands the digit keys to a Buttonclick helper, applies a theme
 * background, may launch a full-screen ad, and attaches the view through the WindowManager. The
 * static wm, view and changepincode fields let remove() detach the overlay and finish the current
 * instance from anywhere; wm is non-null while the overlay is up. When online, a native ad shared
 * through AppCheckServices.nativeAd slides into the overlay, and a popup menu offers the
 * forgot-password email or the pattern screen.
 */
package com.callevex.lockscre;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.PopupMenu.OnMenuItemClickListener;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrera.com.FulladdDisplay;
import com.jalrera.com.Startapp_add;
import com.benhirashima.deviceadminbugdemo.Rate_Share_Moreapps;
import com.dalvanex.designdemo.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAd.Image;
import com.facebook.ads.NativeAd.MediaCacheFlag;
import com.telterio.loginscreen.LoginScreen;
import com.telterio.loginscreen.SavePasswordand_emailid;
import com.telterio.settings.Saveboolean;
import com.telterio.settings.Settings;
import com.renbeza.serviceslock.AppCheckServices;
import com.sm.mallowpattnerlock.SampleConfirmPatternActivity;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.patternlock.BasePatternActivity;

import mw.applock.gallerylock.vault.R;

import rosenpin.androidL.dialog.AndroidLDialog;

public class Changepincode  extends Activity implements AdListener
{
	/**
	 * Static so remove() can reach it; set when the overlay is built and reset to null once it is
	 * detached.
	 */
	static WindowManager wm;
	/**
	 * Root of the inflated lock layout, kept static so remove() and the popup menu can pass it to
	 * removeViewImmediate.
	 */
	static View view;
	/**
	 * Found by R.id.multiop in the inflated layout. It gets the theme background, is the view
	 * added to the window manager, and is what takeScreenshot captures.
	 */
	public static LinearLayout relativelayout;
	WindowManager.LayoutParams params;
	ImageViewAnsTextView imageViewAnsTextView;
	/**
	 * Backgrounds for the "TWO" theme, indexed by the saved classic theme number 0 to 3; numbers
	 * above 3 use a saved Base64 image instead.
	 */
	public static int[] theamdraeable={R.drawable.ct4,R.drawable.ct2,R.drawable.ct3,R.drawable.ct1};
	ImageView addopenbutton;
	/**
	 * Instance most recently created, set in onCreate; remove() finishes it and displayAlert
	 * passes it to Buttonclick.
	 */
	public static Changepincode changepincode;
	
	TextView button0;
	TextView button1;
	TextView button2;
	TextView button3;
	TextView button4;
	TextView button5;
	TextView button6;
	TextView button7;
	TextView button8;
	TextView button9;
	ImageView button_cler;
	ImageView button_ok;
	Buttonclick buttonclick;
	RelativeLayout uparlayout;
	ImageView appiconC;
	TextView appnameC;
	EditText pass;
	TextView forgotpass;
	Typeface custom_font;
	StartAppAd startAppAd;
	/**
	 * Package of the app being locked, read from the "PAKAGENAME" extra in displayAlert; empty
	 * until then.
	 */
	String pkgname="";
	ImageView uperbg;
	ImageView fpass;
	private AdChoicesView adChoicesView;
	ImageView appiconUper;
	TextView appnameUper;
	boolean handelupanddown=true;
	/**
	 * Cached capture of relativelayout, recycled and replaced on each takeScreenshot call.
	 */
	public static Bitmap Bitmap;
	/**
	 * Screen size in pixels, refreshed in onCreate, setimageview and settextview; it sizes the
	 * overlay and positions the icon and label.
	 */
	int height;
	int width;
	AndroidLDialog androidLDialog;
	private RelativeLayout ll;
	private Animation pullanima;
	TextView textViewhint;
	View includedLayout;
	HomeWatcher mHomeWatcher;
	
	 @Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			// Runs before changepincode is reassigned, so it detaches an overlay left by an
			// earlier instance and finishes that instance; in the other order it would finish this
			// new one.
			remove();
			changepincode=this;
			// Also clears the pattern screen's overlay so only one lock view is on screen.
			BasePatternActivity.remove();
			// The SDK is initialised before the StartAppAd below is created from it.
			StartAppSDK.init(changepincode,"YOUR_STARTAPP_DEV_ID",getString(R.string.Startapp_Bnar_id),false);
			startAppAd = new StartAppAd(changepincode);
			imageViewAnsTextView =new ImageViewAnsTextView(changepincode);
			
			 // Measured before displayAlert because the overlay's width and height are copied from
			 // these values.
			 DisplayMetrics displaymetrics = new DisplayMetrics();
			 getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			 height = displaymetrics.heightPixels;
			 width = displaymetrics.widthPixels;
			
			
			
			try
			 {
				 // getActionBar exists from Honeycomb on; a null bar would throw here and be
				 // dropped by the empty catch.
				 if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
				 {
				     ActionBar actionBar =getActionBar();
				     actionBar.hide();
				 }
				 
		
			 } catch (Exception e)
			 {
			 }
			  try {
					AppCheckServices.mPackageName_assi=AppCheckServices.runningApp;
					// Builds and attaches the overlay. If the locked package cannot be found,
					// NameNotFoundException is only logged and no overlay is attached.
					displayAlert(getApplicationContext());
					
				} catch (NameNotFoundException e) {
					e.printStackTrace();

				} catch (IOException e) {
					e.printStackTrace();
				}
			  
			// Either a short or a long Home press removes the overlay and finishes this activity;
			// watching stops in onDestroy.
			mHomeWatcher = new HomeWatcher(Changepincode.this);
		       	mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
					
					@Override
					public void onHomePressed() {
				        remove();
					}
					
					@Override
					public void onHomeLongPressed() {
				        remove();
					}
				});
		      	
				mHomeWatcher.startWatch();
			
				
				try
				{
					// The native ad loads only when online and only when the locked package is
					// some other app, not this app itself.
					if(Rate_Share_Moreapps.isNetworkAvaliable(getApplicationContext()))
					{
						if(!pkgname.equalsIgnoreCase(getApplicationContext().getPackageName()))
						{
							
							native_add_slider();
						}
				 }
				}
				catch(NullPointerException nully)
				{
					
				}
		
		}
	 
	 @Override
		public boolean dispatchKeyEvent(KeyEvent event)
	   {
		 return super.dispatchKeyEvent(event);
		}
	 @Override
     public void onBackPressed()
	 {
		// Back is honoured only above API 18 or while the login screen's forgot flow is open;
		// otherwise the press is ignored and the lock stays up.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2||LoginScreen.isforgotopen)
		{
			super.onBackPressed();
			remove();
			// Sends the user to the home screen rather than back to the locked app, after removing
			// the overlay.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		
	}
	 
	 /**
	  * Shows a non-cancelable dialog naming the saved email address. OK mails the password and
	  * then finishes this activity and any open MainActivity. Cancel finishes both without
	  * sending.
	  */
	 private void forgetpass() 
	 {
		final	String gmail=SavePasswordand_emailid.get_EmailID(this);
		String mssg="You'r current email id is  "+gmail+".Your password will be send on this  "+gmail+" ID";
		
		 androidLDialog = new AndroidLDialog.Builder(Changepincode.this).Title("Forgot Password").Message(""+mssg).setPositiveButton("Ok", new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 sendpassword(gmail);
				 androidLDialog.hide();
				 finish();
                 if(MainActivity.mainActivity!=null)
                 {
   				 MainActivity.mainActivity.finish();
                 }
				
				
			}
		}).setNegativeButton("Cancel", new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 	finish();
	                 if(MainActivity.mainActivity!=null)
	                 {
	   					MainActivity.mainActivity.finish();
	                 }
	                 androidLDialog.hide();
			}
		}).show();
		 
		 androidLDialog.setCancelable(false);
	   }
	 
	 /**
	  * Mail is sent on a worker thread because network I/O is not allowed on the main thread. The
	  * result is posted to a Handler as what 0 for sent and 1 for failed, and shown as a centred
	  * toast. The no-argument Handler binds to the caller's looper, so this must be called from a
	  * looper thread such as the UI thread.
	  */
	 public void sendpassword(final String gmail)
	 {
		 final Handler handler = new Handler() {
			 @Override
			 public void handleMessage(Message msg) {
				 super.handleMessage(msg);
				 Toast toast = Toast.makeText(getApplicationContext(), msg.what == 0 ? "Password Send Successfully" : "Password not sent", Toast.LENGTH_SHORT);
				 toast.setGravity(Gravity.CENTER, 0, 0);
				 toast.show();
			 }
		 };
		 Thread thread = new Thread() {
			 @Override
			 public void run() {
				 super.run();
				 try {
					 // If building the sender throws, the outer catch returns without posting, so
					 // no toast appears.
					 GMailSender sender = new GMailSender(getString(R.string.mail_sender), getString(R.string.mail_password));
					 try {
						 sender.sendMail("Gallery Lock Password",
								 "Your Current Gallery Lock password is "+SavePasswordand_emailid.getPassword(getApplicationContext()),
								 getString(R.string.mail_sender), ""+gmail);
						 handler.sendEmptyMessage(0);
					 } catch (Exception e) {
						 e.printStackTrace();
						 handler.sendEmptyMessage(1);
					 }
				 } catch (Exception e) {
					 return;
				 }
			 }
		 };
		 thread.start();
	 }
	
	 
	/**
	 * Pops a menu from R.menu.fpass anchored to the tapped icon. The switchto item detaches the
	 * overlay without finishing the activity and opens the forgot-password dialog. The fpass item
	 * hands off to the pattern confirmation screen.
	 */
	private void showFilterPopup(View v)
	{
	        PopupMenu popup = new PopupMenu(Changepincode.this,v);
	        MenuInflater inflater = popup.getMenuInflater();
	        inflater.inflate(R.menu.fpass, popup.getMenu());
	        popup.setGravity(Gravity.CENTER);
	        popup.setOnMenuItemClickListener(new OnMenuItemClickListener() {
				
				@Override
				public boolean onMenuItemClick(MenuItem item)
				{
	                switch (item.getItemId())
	                {
	                case R.id.switchto:
	                	
	    					try
	    					{
	    						// The overlay sits above activity windows, so it is detached
	    						// before the dialog is shown in this activity's window.
	    						if(wm!=null)
	    						{
	    							wm.removeViewImmediate(view);
	    							wm=null;
                           }
	    					}
	    					catch (Exception e)
	    					{
	    					}
	    					
	    					forgetpass();
	    			            
	                  break;
	                case R.id.fpass:
	                	blockActivity(getPackageName(), "");
	                  break;
	                default:
	                    return false;

	                }
					return true;
				}
			});
	 
	        popup.show();
	  }
	 /**
	  * Switches to pattern confirmation only when a pattern has been saved; with none, it only
	  * shows a toast and the PIN overlay stays.
	  */
	 private void blockActivity(String packageName,String packName) 
	 {
			String patternget=getPattern(getApplicationContext());
			if(!patternget.equalsIgnoreCase(""))
			{
				Settings.ischnagepattner=false;
				remove();
			// NEW_TASK is required because the activity is started from the application context.
			Intent lockIntent = new Intent(getApplicationContext(), SampleConfirmPatternActivity.class);
		    lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    lockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			    // The pattern screen receives the package under the same "PAKAGENAME" key this
			    // activity reads.
			    lockIntent.putExtra("PAKAGENAME",packageName);
		    startActivity(lockIntent);
		    finish();
		}
			else
			{
				Toast.makeText(getApplicationContext(), "Please set pattern under setting for first time.", Toast.LENGTH_SHORT).show();
			}
			
	  }
	 /**
	  * The pattern is stored under "PATTERNLOCK" in this preferences file; the default "" is what
	  * blockActivity treats as not set.
	  */
	 public String getPattern(Context mContext)
	 {
	    	SharedPreferences sharepref=mContext.getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE);
			return sharepref.getString("PATTERNLOCK", "");
	 }
	
	@Override
	protected void onDestroy()
	{
		// Pairs with startWatch in onCreate.
		mHomeWatcher.stopWatch();
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Any StartApp ad is closed when the activity leaves the foreground.
		if(startAppAd!=null)
		{
		  startAppAd.close();
		}
		
	
	}
	
	 public void displayAlert(Context context)throws NameNotFoundException, IOException
	   {
		 
		 remove();
		 // Taken from the application context so the overlay is not tied to this activity's
		 // window.
		 wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			   // TYPE_PRIORITY_PHONE draws above other apps' windows. FLAG_NOT_FOCUSABLE with
			   // FLAG_NOT_TOUCH_MODAL lets key events and outside touches reach the windows behind
			   // it.
			   params=new WindowManager.LayoutParams(
			   WindowManager.LayoutParams.WRAP_CONTENT,
			   WindowManager.LayoutParams.WRAP_CONTENT ,
			   WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
			      WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
			      PixelFormat.TRANSPARENT);
			   params.screenOrientation=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			   // The WRAP_CONTENT sizes are replaced by the full display size, so width and height
			   // must already be measured when this runs.
			   params.width=width;
			   params.height=height;
			   params.format=PixelFormat.TRANSLUCENT;
			   params.gravity=Gravity.CENTER;
			   LayoutInflater mInflater = LayoutInflater.from(context.getApplicationContext());
				/*Theam Types*/
			   if(Saveboolean.get_theamtype(getApplicationContext()).equalsIgnoreCase("TWO"))
			   {
					view= mInflater.inflate(R.layout.lockscreen2, null);
			   }
			   else
			   {
					view= mInflater.inflate(R.layout.lockscreen, null);
			   }
				relativelayout=(LinearLayout)view.findViewById(R.id.multiop);
			    uparlayout=(RelativeLayout)view.findViewById(R.id.uperlayout);
			    custom_font = Typeface.createFromAsset(getAssets(), "fonts/bold-font.ttf");
			    // The intent must carry extras; getExtras() returns null when it has none.
			    pkgname=getIntent().getExtras().getString("PAKAGENAME");
			    buttonclick=new Buttonclick();
			    // Resets Buttonclick's static passset_offscreen to empty for each new overlay.
			    Buttonclick.passset_offscreen="";
			 			 
				button0 = (TextView)view.findViewById(R.id.pin_btn0);
				button1 = (TextView)view.findViewById(R.id.pin_btn1);
				button2 = (TextView)view.findViewById(R.id.pin_btn2);
				button3 = (TextView)view.findViewById(R.id.pin_btn3);
				button4 = (TextView)view.findViewById(R.id.pin_btn4);
				button5 = (TextView)view.findViewById(R.id.pin_btn5);
				button6 = (TextView)view.findViewById(R.id.pin_btn6);
				button7 = (TextView)view.findViewById(R.id.pin_btn7);
				button8 = (TextView)view.findViewById(R.id.pin_btn8);
				button9 = (TextView)view.findViewById(R.id.pin_btn9);
				button_cler =(ImageView)view.findViewById(R.id.number_button_clear);
				button_ok = (ImageView)view.findViewById(R.id.number_button_ok);
				
				pass=(EditText)view.findViewById(R.id.passcode);
				forgotpass=(TextView)view.findViewById(R.id.forgetpassword);
				textViewhint=(TextView)view.findViewById(R.id.textViewhint);
				 addopenbutton = (ImageView)view.findViewById(R.id.addclickbutton);
				 appiconC = (ImageView)view.findViewById(R.id.appiconset);
				 appnameC = (TextView)view.findViewById(R.id.appname);
				 appiconUper = (ImageView)view.findViewById(R.id.appiconuper);
				 appnameUper = (TextView)view.findViewById(R.id.appnameuper);
				 uperbg = (ImageView)view.findViewById(R.id.imageView2);
				 // The centre icon and label show the locked app; the upper pair replaces them
				 // once a native ad appears.
				 setimageview(appiconC);
				 settextview(appnameC,pkgname);
				 set_uper_icon_appname(pkgname,appiconUper,appnameUper);
				      button0.setText("0");
					  button1.setText("1");
					  button2.setText("2");
					  button3.setText("3");
					  button4.setText("4");
					  button5.setText("5");
					  button6.setText("6");
					  button7.setText("7");
					  button8.setText("8");
					  button9.setText("9");
					  
					  button0.setTypeface(custom_font);
						button1.setTypeface(custom_font);
						button2.setTypeface(custom_font);
						button3.setTypeface(custom_font);
						button4.setTypeface(custom_font);
						button5.setTypeface(custom_font);
						button6.setTypeface(custom_font);
						button7.setTypeface(custom_font);
						button8.setTypeface(custom_font);
						button9.setTypeface(custom_font);
						forgotpass.setTypeface(custom_font);
						
                      // Buttonclick wires all ten digits, clear, OK, the entry field and the hint
                      // to this instance, tagged "Changepincode".
                      buttonclick.allbuttonclick(button0, button1, button2, button3, button4, button5, button6, button7, button8, button9,button_cler,button_ok,pass,changepincode,"Changepincode",textViewhint);
                  
                      
                      // The text link stays hidden; the fpass icon shows only while
                      // LoginScreen.isforgotopen is true.
                      forgotpass.setVisibility(View.INVISIBLE);
                      forgotpass.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						forgetpass();
					}
				});
                     

                      fpass = (ImageView)view.findViewById(R.id.forgtpass480);
                      fpass.setVisibility(View.INVISIBLE);
                      if(LoginScreen.isforgotopen)
                      {
                    	  fpass.setVisibility(View.VISIBLE);
                      }
                      fpass.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View vs)
						{
							showFilterPopup(vs);
						}
					});

				   if(Saveboolean.get_theamtype(getApplicationContext()).equalsIgnoreCase("TWO"))
				   {
					   try
					   {
						// Numbers above 3 decode a custom Base64 image from preferences; 0 to 3
						// index theamdraeable. Any exception, such as a negative index, falls back
						// to the first drawable.
						if (Saveboolean.get_classic_no_theam(getApplicationContext()) > 3) 
						{	
							Drawable d = new BitmapDrawable(getResources(), StringToBitMap(getImage(changepincode)));
							relativelayout.setBackground(d);    
						}
						else
						{
						   relativelayout.setBackgroundResource(theamdraeable[Saveboolean.get_classic_no_theam(getApplicationContext())]);
						}
						uperbg.setImageResource(R.drawable.rect2);
			       } catch (Exception e) 
						{
					           relativelayout.setBackgroundResource(theamdraeable[0]);
			                   uperbg = (ImageView)view.findViewById(R.id.imageView2);
							   uperbg.setImageResource(R.drawable.rect2);
			       }
				  
				  }
				   else
				   {
				   
				   /*Color theam here*/
					   if(Saveboolean.getcolor(getApplicationContext())!=0)
					   {
						   // A saved non-zero colour wins. Zero means none is saved, so the preset
						   // from LoginScreen.colorname at the saved index is used, with entry 0
						   // if the index or string is bad.
						   relativelayout.setBackgroundColor(Saveboolean.getcolor(getApplicationContext()));	   
					   }
					   else
					   {
						   try
						{
							relativelayout.setBackgroundColor(Color.parseColor(LoginScreen.colorname[Saveboolean.get_color_no_theam(getApplicationContext())]));
					    } 
						   catch (Exception e) 
						   {
							   relativelayout.setBackgroundColor(Color.parseColor(LoginScreen.colorname[0]));	
						   }
					   
					   }
					  
				   }
				   
				   /*Ads Add Here*/
					   	if(Startapp_add.lastTime==0)
					   	{
					   		Startapp_add.saveLastFullAdsTime(this, System.currentTimeMillis());
					   	}
					   	else {
							long _90MinuteMillis = 1000L*60*90;
							long currentTime =System.currentTimeMillis();
							if(currentTime-Startapp_add.lastTime >_90MinuteMillis)
					        {
								if(Startapp_add.isNetworkAvaliable(getApplicationContext()))
								{
									Intent intent =new Intent(this,FulladdDisplay.class);
									startActivity(intent);
									Startapp_add.saveLastFullAdsTime(this, System.currentTimeMillis());
								}
							}
						}
				
				   
				   // Nothing is visible until this call attaches the themed layout with the
				   // full-screen params.
				   wm.addView(relativelayout, params);
				   	// The ad-open button is hidden when the locked package is this app itself.
				   	if(pkgname.equalsIgnoreCase(getPackageName()))
					{
						addopenbutton.setVisibility(View.GONE);
				    }
					else
					{
						addopenbutton.setVisibility(View.VISIBLE);
						
					 }

	 }
	 
	 /**
	  * Works only while wm is non-null, so repeated calls do nothing. It detaches the overlay,
	  * finishes the latest instance and clears wm; any exception is swallowed.
	  */
	 public static void remove() 
	 {
			try
			{
				if(wm!=null)
				{
	              wm.removeViewImmediate(view);
	              changepincode.finish();
	              wm=null;
				}
			} catch (Exception e)
			{
			}
				   
	  }
	 
	 /**
	  * Icon side is 17% of the width with integer division, so width 1080 gives 10*17 = 170 px.
	  * Then x = 1080/6.48 - 85 + 13 ≈ 94.7, and with height 1920, y = 314.2 - 72 ≈ 242.2.
	  */
	 public void setimageview(ImageView imageView)
	 {
		 DisplayMetrics displaymetrics = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		 height = displaymetrics.heightPixels;
		 width = displaymetrics.widthPixels;

		 // The launcher icon is set first and then replaced by the locked package's icon.
		 imageView.setImageResource(R.drawable.ic_launcher);
		int w=(width/100)*17;
	     imageView.getLayoutParams().height=w;
		 imageView.getLayoutParams().width =w;
		 
		 imageView.setX((float) ((width/6.48)-(w/2)+(w/13)));
		 imageView.setY((float) ((height/6.11)-((w/2)-(w/13))));
		 imageView.setImageDrawable(imageViewAnsTextView.geticonfrompakagename(pkgname));
	 }
	 
	 
	 /**
	  * Labels longer than 10 characters become the first 8 plus "..", so a 12-character name shows
	  * as 10 characters. Text size is 17 on screens up to 480 px wide and 20 otherwise. The label
	  * is positioned only for non-"TWO" themes: x = width/3.27, about 330 for 1080, and y =
	  * height/5.5.
	  */
	 public void settextview(TextView textView,String pString) throws NameNotFoundException
	 {
		 DisplayMetrics displaymetrics = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		 height = displaymetrics.heightPixels;
		 width = displaymetrics.widthPixels;
		 custom_font = Typeface.createFromAsset(getAssets(), "fonts/bold-font.ttf");
		 PackageManager packageManager = getPackageManager();
		 // Throws NameNotFoundException for an uninstalled package, which propagates out of
		 // displayAlert.
		 String appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(pString, PackageManager.GET_META_DATA));
		 if(appName.length()>10)
		 {
			 textView.setText(appName.subSequence(0, 8)+".."); 
		 }
		 else
		 {
			 textView.setText(appName);
		 }
		 textView.setTextColor(Color.parseColor("#ffffff"));
		 textView.setMaxLines(1);
		 if(width<=480)
		 {
			 textView.setTextSize(17); 
		 }
		 else
		 {
			 textView.setTextSize(20);
		 }
		
		 textView.setTypeface(custom_font);
		 if(!Saveboolean.get_theamtype(getApplicationContext()).equalsIgnoreCase("TWO"))
		 {
			 textView.setX((float) ((width/3.27)));
			 textView.setY((float) (height/5.5));
		 }
	 }
	 
	 /**
	  * Any previous bitmap is recycled and nulled first, so the second check always passes and a
	  * new capture is taken from relativelayout's drawing cache. displayAlert must have run, or
	  * relativelayout is null.
	  */
	 public static Bitmap takeScreenshot() throws IOException 
	 {
		    if(Bitmap != null && !Bitmap.isRecycled())
		    {
		      Bitmap.recycle();
		      Bitmap = null;
		    }
		    if(Bitmap == null)
		    {
		    	relativelayout.setDrawingCacheEnabled(true);
		      Bitmap = android.graphics.Bitmap.createBitmap(relativelayout.getDrawingCache());
		    }  
		    return Bitmap;
     }
	 /**
	  * The custom background image is stored as Base64 under "Image", with an empty default.
	  */
	 public String getImage(Activity cActivity) 
	 {
			SharedPreferences sharepref = cActivity.getSharedPreferences("PROJECT_NAME",Context.MODE_PRIVATE);
			return sharepref.getString("Image", "");

	}
	 /**
	  * Any decode exception returns null, and BitmapFactory also returns null for bytes that are
	  * not an image.
	  */
	 public Bitmap StringToBitMap(String encodedString)
	 {
		    try {
		        byte [] encodeByte=Base64.decode(encodedString,Base64.DEFAULT);
		        return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
		    } catch (Exception e) {
		        e.getMessage();
		        return null;
		    }
	  }
	 /**
	  * Keeps the slider hidden until an ad is inflated. The shared ad is dropped when online and
	  * more than 15 minutes (900,000 ms) have passed since the load time saved in onAdLoaded. An
	  * already loaded ad is shown at once; otherwise a new ad loads and onAdLoaded shows it. Any
	  * exception leaves no ad.
	  */
	 private void native_add_slider()
		{
			try
			{
				 includedLayout = view.findViewById(R.id.natvielayout);
				 ll = (RelativeLayout) includedLayout.findViewById(R.id.slider);
				 ll.setVisibility(View.GONE);
					pullanima = AnimationUtils.loadAnimation(this, R.anim.anim_down);
					
					System.out.println("click"+AppCheckServices.nativeAd);	
					
					long _15Minite = 1000l*60*15;
					long currentTime =System.currentTimeMillis();
					if(currentTime-Saveboolean.getnative_add(getApplicationContext()) >_15Minite)
			        {
						if(Startapp_add.isNetworkAvaliable(getApplicationContext()))
						{
							AppCheckServices.nativeAd=null;
                          }
				   }
					if(AppCheckServices.nativeAd==null)
					{
						AppCheckServices.nativeAd = new NativeAd(this, getString(R.string.Native_Ads));
						AppCheckServices.nativeAd.setAdListener(this);
						AppCheckServices.nativeAd.loadAd(MediaCacheFlag.ALL);
					}
			   else
			    {
				if (AppCheckServices.nativeAd.isAdLoaded())
				{
					// Reuse the already loaded ad.
					AppCheckServices.nativeAd.setAdListener(this);
					// The ad may still be registered on an earlier overlay's views, so it is
					// unregistered before binding to this slider.
					AppCheckServices.nativeAd.unregisterView();
					   inflateAd(AppCheckServices.nativeAd,ll,this);
				}
				else
				{
					AppCheckServices.nativeAd = new NativeAd(this, getString(R.string.Native_Ads));
					AppCheckServices.nativeAd.setAdListener(this);
					AppCheckServices.nativeAd.loadAd(MediaCacheFlag.ALL);
				}
              }	
		}
		catch(Exception e)
		{	
		}
        }
	/**
	 * A click starts loading a fresh shared ad for the next overlay and removes this one.
	 */
	@Override
	public void onAdClicked(Ad arg0) {
		System.out.println("click222");
		AppCheckServices.nativeAd=null;
		
		if(AppCheckServices.nativeAd==null)
		{
			AppCheckServices.nativeAd = new NativeAd(this, getString(R.string.Native_Ads));
			AppCheckServices.nativeAd.setAdListener(this);
			AppCheckServices.nativeAd.loadAd(MediaCacheFlag.ALL);
		}
		remove();
		
	}
	@Override
	public void onAdLoaded(Ad arg0) {
		// Callbacks from an ad that has since been replaced are ignored; only the current shared
		// ad is shown, and its load time feeds the 15-minute check.
		if ((AppCheckServices.nativeAd==null||AppCheckServices.nativeAd != arg0)) {
			return;
		}
		 AppCheckServices.nativeAd.unregisterView();
		 inflateAd(AppCheckServices.nativeAd, ll, this);
		 Saveboolean.save_nativeadd(getApplicationContext(),System.currentTimeMillis());
	}
	@Override
	public void onError(Ad arg0, AdError arg1)
	{
		
	}
	@Override
	public void onLoggingImpression(Ad arg0) {
		
	}
	/**
	 * Swaps the centre icon and label for the upper pair, then fills the title, call-to-action,
	 * icon and media from the ad into adView. It registers the icon, button and media as
	 * clickable, slides the view in and adds the AdChoices view.
	 */
	public void inflateAd(NativeAd nativeAd,View adView, Context context)
	{

		TextView nativeAdSocialContext;

		 hide_unhide_option();
		 includedLayout.setVisibility(View.VISIBLE);
		 appiconC.setVisibility(View.GONE);
		 appnameC.setVisibility(View.GONE);
		 appiconUper.setVisibility(View.VISIBLE);
		 appnameUper.setVisibility(View.VISIBLE);

		// Create native UI using the ad metadata.
		ImageView appicon = (ImageView) adView.findViewById(R.id.appiconimageview);
		nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
		TextView title=(TextView)adView.findViewById(android.support.design.R.id.title);
		Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
		ImageView addcutbutton = (ImageView)adView.findViewById(R.id.cutaddbutton);
		addcutbutton.setVisibility(View.GONE);
		MediaView nativeAdMedia= (MediaView) adView.findViewById(R.id.native_ad_media);
		nativeAdMedia.setAutoplay(AdSettings.isVideoAutoplay());
		nativeAdMedia.setAutoplayOnMobile(AdSettings.isVideoAutoplayOnMobile());;
		nativeAdMedia.setNativeAd(nativeAd);
		
		// Setting the Text.
		nativeAdSocialContext.setVisibility(View.GONE);
		title.setText(nativeAd.getAdTitle());
		// The spaces pad the button text.
		nativeAdCallToAction.setText("    "+nativeAd.getAdCallToAction()+"    ");
		nativeAdCallToAction.setVisibility(View.VISIBLE);

		
		//appicon
		Image adIcon = nativeAd.getAdIcon();
		NativeAd.downloadAndDisplayImage(adIcon, appicon);
		
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(appicon);
		clickableViews.add(nativeAdCallToAction);
		clickableViews.add(nativeAdMedia);
		
		// Register the icon, CTA button and media view to listen for clicks.
		nativeAd.registerViewForInteraction(adView,clickableViews);
		
		pullanima = AnimationUtils.loadAnimation(this, R.anim.leftsideanimation);
		ll.startAnimation(pullanima);
		ll.setVisibility(View.VISIBLE);
	  
		adChoicesView = new AdChoicesView(this, nativeAd, true);
		ll.addView(adChoicesView);
	}
	/**
	 * Names longer than 18 characters become the first 15 plus "...", so a 20-character name shows
	 * 18 characters. Unlike settextview, a missing package is only logged and leaves the label
	 * empty.
	 */
	private void set_uper_icon_appname(String pkgname,ImageView imageView,TextView textView)
	{
		imageView.setImageDrawable(imageViewAnsTextView.geticonfrompakagename(pkgname));
		
		
		 Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/bold-font.ttf");
		 PackageManager packageManager = getPackageManager();
		 String appName = "";
		try {
			 appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkgname, PackageManager.GET_META_DATA));
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		 if(appName.length()>18)
		 {
			 textView.setText(appName.subSequence(0, 15)+"..."); 
		 }
		 else
		 {
			 textView.setText(appName);
		 }
		 textView.setMaxLines(1);
		 if(width<=480)
		 {
			 textView.setTextSize(17); 
		 }
		 else
		 {
			 textView.setTextSize(20);
		 }
		 textView.setTypeface(custom_font);
	}
	/**
	 * The null checks let this run even when displayAlert did not reach the view lookups; the
	 * upper background image is hidden as well.
	 */
	private void hide_unhide_option()
	{
		if(appiconC!=null)
		{
			appiconC.setVisibility(View.GONE);
		}
		if(appnameC!=null)
		{
			appnameC.setVisibility(View.GONE);
		}
		if(appiconUper!=null)
		{
			appiconUper.setVisibility(View.VISIBLE);	
		}
		if(appnameUper!=null)
		{
			appnameUper.setVisibility(View.VISIBLE);	
		}
		if(uperbg!=null)
		{
			uperbg.setVisibility(View.INVISIBLE);	
		}
	
	}
}

/*
 * Shows a pattern-lock screen for another app as a full-screen overlay window added through the
 * WindowManager, not as the activity's own content view. onCreate reads the display size, clears
 * any earlier overlay with remove(), starts a home-key watcher, and calls displayAlert.
 * displayAlert reads the target package from the intent, inflates one of two layouts chosen by the
 * saved theme, fills in that package's icon and label, and attaches the layout to the window.
 * Static fields wm, view, bglayoit and basePatternActivity hold the overlay and its owner, so
 * remove() and takeScreenshot() can reach them without an instance. When a network is available
 * and the locked package is not this app, a native ad is loaded, or reused from a field shared
 * through AppCheckServices, and slid into the layout; the header then switches to its compact
 * icon-and-name row.
 */
package me.zhanghai.android.patternlock;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrera.com.Startapp_add;
import com.benhirashima.deviceadminbugdemo.Rate_Share_Moreapps;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.telterio.loginscreen.LoginScreen;
import com.telterio.settings.Saveboolean;
import com.telterio.settings.Settings;
import com.renbeza.serviceslock.AppCheckServices;
import com.callevex.lockscre.HomeWatcher;
import com.callevex.lockscre.OnHomePressedListener;

import java.util.ArrayList;
import java.util.List;

import mw.applock.gallerylock.vault.R;

public class BasePatternActivity extends AppCompatActivity implements AdListener {

	/**
	 * Delay in milliseconds before postClearPatternRunnable wipes the drawn pattern.
	 */
	private static final int CLEAR_PATTERN_DELAY_MILLI = 500;
	private Animation pullanima, buttonanimUp;
	int height;
	int width;
	WindowManager.LayoutParams params;
	Typeface custom_font;
	HomeWatcher mHomeWatcher;
	public static BasePatternActivity basePatternActivity;
	public static WindowManager wm;
	private RelativeLayout ll;
	private NativeAd nativeAd;
	private AdChoicesView adChoicesView;
	Drawable icon;
	ImageView appiconUper, appiconC, forgotpass;
	TextView appnameUper, appnameC;
	View includedLayout;
	RelativeLayout uparlayout;

	ImageView uperbg;
	boolean handelupanddown = true;
	/**
	 * Background drawables for the upper header; only index 0 is ever read.
	 */
	int[] upbg = {
			R.drawable.newrec};

	/**
	 * Package of the app being locked, assigned in displayAlert from the intent extras. It starts
	 * empty so that it is never null when compared later.
	 */
	String pkgname = "";

	// Clears the drawn pattern; posted with a delay
	private final Runnable clearPatternRunnable = new Runnable() {
		@Override
		public void run() {
			mPatternView.clearPattern();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Portrait is forced because setimageview and settextview place views at fixed fractions
		// of the width and height read just below.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		// Any exception while hiding the framework action bar, such as getActionBar() returning
		// null, is ignored.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ActionBar actionBar = getActionBar();
				actionBar.hide();
			}

		} catch (Exception e) {

		}
		// Runs before basePatternActivity is set to this instance, so a still-attached overlay
		// finishes the previous activity rather than this one.
		remove();
		basePatternActivity = this;

		// A home press or long press also removes the overlay and finishes the activity.
		homebu();
		try {

			AppCheckServices.mPackageName_assi = AppCheckServices.runningApp;

			// In theme "ONE", displayAlert throws NameNotFoundException through settextview when
			// the package label cannot be resolved. In that case the overlay is never attached.
			displayAlert(getApplicationContext());

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		try {
			// No ad is requested when offline or when the locked package is this app itself.
			if (Rate_Share_Moreapps.isNetworkAvaliable(getApplicationContext()) && !pkgname.equalsIgnoreCase(getApplicationContext().getPackageName())) {
				native_add_slider();
			}
		} catch (NullPointerException e) {

		}

	}

	public static Bitmap bitmap;
	static LinearLayout bglayoit;
	protected LinearLayout linerlayout, mButtonContainer;
	static LinearLayout addlayout;
	protected TextView mMessageText;
	protected PatternView mPatternView;
	protected Button mLeftButton, mRightButton;
	static View view;

	/**
	 * Detaches the static overlay view and finishes whichever activity last registered itself. wm
	 * doubles as the "overlay shown" flag, so a second call does nothing. Exceptions are ignored,
	 * and wm is cleared only after the removal succeeds.
	 */
	public static void remove() {

		try {

			if (wm != null) {
				wm.removeViewImmediate(view);
				wm = null;
				basePatternActivity.finish();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// mHomeWatcher is created by homebu in onCreate, so it is set whenever onCreate got that
		// far.
		mHomeWatcher.stopWatch();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back is honoured only above API 18 or while the forgot-password screen is open;
		// otherwise it is swallowed. When it is honoured, the overlay is also removed and the
		// activity finished.
		if(	Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 || LoginScreen.isforgotopen) {
			super.onBackPressed();
			remove();
		}
	}

	/**
	 * Cancels a pending clear so a pattern now being drawn is not wiped.
	 */
	protected void removeClearPatternRunnable() {
		mPatternView.removeCallbacks(clearPatternRunnable);
	}

	/**
	 * Removing first keeps at most one clear queued. A second call within 500 ms restarts the
	 * delay.
	 */
	protected void postClearPatternRunnable() {
		removeClearPatternRunnable();
		mPatternView.postDelayed(clearPatternRunnable, CLEAR_PATTERN_DELAY_MILLI);
	}

	/**
	 * On lookup failure this shows a toast and returns whatever the icon field already held, which
	 * is null on first use.
	 */
	private Drawable geticonfrompakagename(String pkgname) {
		try {
			icon = getPackageManager().getApplicationIcon("" + pkgname);
		} catch (PackageManager.NameNotFoundException e) {
			Toast toast = Toast.makeText(this, "error in getting icon", Toast.LENGTH_SHORT);
			toast.show();
			e.printStackTrace();
		}

		return icon;
	}

	/**
	 * Builds the overlay for pkgname, picks the layout and background from the saved theme, and
	 * adds it to the system window. Callers must have set width and height first, because params
	 * uses them.
	 */
	public void displayAlert(Context context) throws PackageManager.NameNotFoundException {

		counte++;

		// Precondition: the starting intent must carry extras, since the locked package comes from
		// the "PAKAGENAME" key.
		pkgname = getIntent().getExtras().getString("PAKAGENAME");
		System.out.print("pppspppp000==" + pkgname);
		// Detaches any overlay still shown before wm is replaced, so two overlays are not stacked.
		remove();
		wm = (WindowManager) context.getApplicationContext().getSystemService(context.WINDOW_SERVICE);
		// TYPE_PRIORITY_PHONE places the view above other apps. FLAG_NOT_FOCUSABLE with
		// FLAG_NOT_TOUCH_MODAL keeps key focus away from it and passes touches outside it to the
		// windows behind. The size arguments are overwritten below with the full display size.
		params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				PixelFormat.TRANSPARENT);
		params.screenOrientation = getDeviceDefaultOrientation(context);
		params.width = width;
		params.height = height;
		params.format = PixelFormat.TRANSLUCENT;
		params.gravity = Gravity.CENTER;

		LayoutInflater mInflater = LayoutInflater.from(context.getApplicationContext());

		// Theme "ONE" uses the first layout, with a centred icon and label placed by setimageview
		// and settextview. Any other value uses pattnerlock2.
		if (Saveboolean.get_theamtype(getApplicationContext()).equalsIgnoreCase("ONE")) {
			view = mInflater.inflate(R.layout.pl_base_pattern_activity, null);
			addopenbutton = (ImageView) view.findViewById(R.id.addclickbutton);
			bglayoit = (LinearLayout) view.findViewById(R.id.multiop);
			uparlayout = (RelativeLayout) view.findViewById(R.id.uperlayout);
			linerlayout = (LinearLayout) view.findViewById(R.id.top888_area2);
			mMessageText = (TextView) view.findViewById(R.id.pl_message_text);
			mPatternView = (PatternView) view.findViewById(R.id.pl_pattern);
			mButtonContainer = (LinearLayout) view.findViewById(R.id.pl_button_container);
			mLeftButton = (Button) view.findViewById(R.id.pl_left_button);
			mRightButton = (Button) view.findViewById(R.id.pl_right_button);
			uperbg = (ImageView) view.findViewById(R.id.imageView2);
			forgotpass=(ImageView)view.findViewById(R.id.forgtpass480);

			forgotpass.setVisibility(View.INVISIBLE);
			uperbg.setVisibility(View.VISIBLE);
			mMessageText.setVisibility(View.VISIBLE);

			appiconC = (ImageView) view.findViewById(R.id.appiconset);

			appnameC = (TextView) view.findViewById(R.id.appname);

			appiconUper = (ImageView) view.findViewById(R.id.appiconuper);
			appnameUper = (TextView) view.findViewById(R.id.appnameuper);


			setimageview(appiconC);
			settextview(appnameC, pkgname);

			set_uper_icon_appname(pkgname, appiconUper, appnameUper);

			// A saved colour of 0 is treated as unset. The colour then comes from
			// LoginScreen.colorname at the saved theme index.
			if (Saveboolean.getcolor(getApplicationContext()) != 0) {
				bglayoit.setBackgroundColor(Saveboolean.getcolor(getApplicationContext()));
				uparlayout.setBackgroundResource(upbg[0]);
			} else {
				bglayoit.setBackgroundColor(Color.parseColor(LoginScreen.colorname[Saveboolean.get_color_no_theam(getApplicationContext())]));
				uparlayout.setBackgroundResource(upbg[0]);
			}

		} else {
							//theam2
			view = mInflater.inflate(R.layout.pattnerlock2, null);
			addopenbutton = (ImageView) view.findViewById(R.id.addclickbutton);
			bglayoit = (LinearLayout) view.findViewById(R.id.multiop);
			linerlayout = (LinearLayout) view.findViewById(R.id.top888_area2);
			uparlayout = (RelativeLayout) view.findViewById(R.id.uperlayout);
			mMessageText = (TextView) view.findViewById(R.id.pl_message_text2);
			mPatternView = (PatternView) view.findViewById(R.id.pl_pattern);
			mButtonContainer = (LinearLayout) view.findViewById(R.id.pl_button_container);
			uperbg = (ImageView) view.findViewById(R.id.imageView2);
		addlayout=(LinearLayout) view.findViewById(R.id.top_area2);
			mLeftButton = (Button) view.findViewById(R.id.pl_left_button);
			mRightButton = (Button) view.findViewById(R.id.pl_right_button);
			appiconC = (ImageView) view.findViewById(R.id.appiconset);
			appnameC = (TextView) view.findViewById(R.id.appname);
			appiconUper = (ImageView) view.findViewById(R.id.appiconuper);
			appnameUper = (TextView) view.findViewById(R.id.appnameuper);
			forgotpass = (ImageView) view.findViewById(R.id.forgtpass480);
			forgotpass.setVisibility(View.INVISIBLE);
			set_uper_icon_appname(pkgname, appiconUper, appnameUper);
			//set app name icon

			PackageManager packageManager = getPackageManager();
			try {
				String appName = (String)
						packageManager.getApplicationLabel(
								packageManager.getApplicationInfo(
										pkgname,
										PackageManager.GET_META_DATA
								)
						);
				appnameC.setText(""+appName);
				setimageview_theam2(appiconC);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// Classic theme numbers above 3 take the background from the Base64 image string
			// stored in preferences. Lower numbers index LoginScreen.theamdraeable.
			if(Saveboolean.get_classic_no_theam(getApplicationContext())>3){

				Drawable d = new BitmapDrawable(getResources(), StringToBitMap(getImage(basePatternActivity)));
				bglayoit.setBackground(d);
			}else{
				bglayoit.setBackgroundResource(LoginScreen.theamdraeable[Saveboolean.get_classic_no_theam(getApplicationContext())]);
			}
		}

		// Matches the ad skip in onCreate: no ad button when this app is the one locked.
		if(pkgname.equalsIgnoreCase(getPackageName())){
			addopenbutton.setVisibility(View.GONE);
		}else{
			addopenbutton.setVisibility(View.VISIBLE);
		}

		// bglayoit is the view attached to the window, and takeScreenshot() later captures it.
		wm.addView(bglayoit, params);

	}

	/**
	 * Sizes and places the theme-one centre icon from the current display metrics, then sets it to
	 * the locked package's icon.
	 */
	public void setimageview(ImageView im) {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		im.setImageResource(R.drawable.ic_launcher);

		// Integer division comes first. For a width of 1080, 1080/100 = 10, times 17 gives w = 170
		// px.
		int w = (width / 100) * 17;
		im.getLayoutParams().height = w;
		im.getLayoutParams().width = w;
		// With width 1080 and w 170, X = 166.67 - 85 + 13 = 94.67. With height 1920, Y = 314.24 -
		// (85 - 13) = 242.24.
		im.setX(((float) (width / 6.48) - (w / 2) + (w / 13)));
		im.setY(((float) (height / 6.11) - ((w / 2) - (w / 13))));
		im.setImageDrawable(geticonfrompakagename(pkgname));
	}

	public void setimageview_theam2(ImageView im){
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// Placeholder only; the last line replaces it with the package icon.
		im.setImageResource(R.drawable.ic_launcher);

		int w = (width / 100) * 17;
		im.getLayoutParams().height = w;
		im.getLayoutParams().width = w;
		// Theme-two offsets. With width 1080 and w 170, X = 196.36 - 85 - 17 = 94.36. With height
		// 1920, Y = 349.09 - (85 + 3) = 261.09.
		im.setX(((float) (width / 5.5) - (w / 2)) - w/10);
		im.setY(((float) (height / 5.5) - ((w / 2)+(w/50))));
		im.setImageDrawable(geticonfrompakagename(pkgname));
	}
	/**
	 * Sets the theme-one label. Throws NameNotFoundException to the caller if pkgname has no
	 * installed application.
	 */
	public void settextview(TextView txtview, String pkgname) throws PackageManager.NameNotFoundException {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;


		custom_font = Typeface.createFromAsset(getAssets(),
				"fonts/bold-font.ttf");

		PackageManager packageManager = getPackageManager();

		String appName = (String)
				packageManager.getApplicationLabel(
						packageManager.getApplicationInfo(
								pkgname,
								PackageManager.GET_META_DATA
						)
				);
		// Labels over 10 characters keep their first 8 plus "..", so "Calculator Pro" becomes
		// "Calculat..".
		if (appName.length()>10) {
			txtview.setText(appName.subSequence(0, 8) + "..");

		} else {
			txtview.setText(appName);
		}

		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setMaxLines(1);
		// Displays 480 px wide or narrower get size 17; wider ones get 20.
		if (width <= 480) {

			txtview.setTextSize(17);
		} else {

			txtview.setTextSize(20);
		}
		txtview.setTypeface(custom_font);
		txtview.getWidth();
		// With width 1080, the label's X is 1080 / 3.27 ≈ 330.28.
		txtview.setX(((float) (width / 3.27)));
		txtview.setY((float) ((height / 5.5)));

	}

	ImageView addopenbutton;
	int counte = 0;

	/**
	 * Each call recycles the previously returned bitmap and copies a new one from bglayoit's
	 * drawing cache. Callers must not keep using an older result. bglayoit must already have been
	 * set by displayAlert.
	 */
	public static Bitmap takeScreenshot() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		if (bitmap == null) {
			bglayoit.setDrawingCacheEnabled(true);
			bitmap = Bitmap.createBitmap(bglayoit.getDrawingCache());
		}
		return bitmap;
	}

	/**
	 * Registers this activity with HomeWatcher; onDestroy stops it.
	 */
	private void homebu() {
		mHomeWatcher = new HomeWatcher(this);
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

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}

	/**
	 * Finds the device's natural orientation by comparing the current rotation with the
	 * configuration. At rotation 0 or 180 a landscape configuration means a landscape-natural
	 * device, and at rotation 90 or 270 a portrait configuration means the same; otherwise
	 * portrait is returned.
	 */
	public int getDeviceDefaultOrientation(Context context) {

		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		Configuration config = context.getResources().getConfiguration();

		int rotation = windowManager.getDefaultDisplay().getRotation();

		if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
				config.orientation == Configuration.ORIENTATION_LANDSCAPE)
				|| ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
				config.orientation == Configuration.ORIENTATION_PORTRAIT)) {


			return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		} else {
			return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}
	}

	/**
	 * Reads the "Image" string from the "PROJECT_NAME" preferences, with an empty default.
	 */
	public String getImage(Activity activity) {
		SharedPreferences settings;
		settings = activity.getSharedPreferences("PROJECT_NAME",
				Context.MODE_PRIVATE);
		return settings.getString("Image", "");

	}

	/**
	 * Returns null when decoding throws. BitmapFactory also returns null for bytes it cannot
	 * decode.
	 */
	public Bitmap StringToBitMap(String encodedString) {
		try {
			byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}


	/**
	 * Sets up the ad slider unless Settings.ischnagepattner is set, in which case the whole ad
	 * area is hidden. The slider stays hidden until inflateAd shows it.
	 */
	private void native_add_slider() {

		try {
			if (!Settings.ischnagepattner) {
				includedLayout = view.findViewById(R.id.natvielayout);
				ll = (RelativeLayout) includedLayout.findViewById(R.id.slider);
				ll.setVisibility(View.GONE);
				pullanima = AnimationUtils.loadAnimation(this, R.anim.anim_down);

			    System.out.println("click"+AppCheckServices.nativeAd);
				// 15 minutes = 1000 * 60 * 15 = 900,000 ms. If the last successful load is older
				// than that and the network is up, the shared ad is dropped so a new one is
				// requested.
				long _15MinuteMillis = 1000 * 60 * 15;
				long currentTime = System.currentTimeMillis();
				if (currentTime - Saveboolean.getnative_add(getApplicationContext()) > _15MinuteMillis && Startapp_add.isNetworkAvaliable(getApplicationContext())) {
					AppCheckServices.nativeAd = null;
				}

				// The ad lives in a static field shared across lock screens. If it is null, a new
				// load is started and onAdLoaded inflates it. If it is already loaded, it is moved
				// to this activity as listener and unbound from earlier views before being shown
				// here. If it is still loading or failed, it is replaced by a fresh request.
				if (AppCheckServices.nativeAd == null) {


					AppCheckServices.nativeAd = new NativeAd(this, getString(R.string.Native_Ads));
					AppCheckServices.nativeAd.setAdListener(this);

					AppCheckServices.nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);

				} else if (AppCheckServices.nativeAd.isAdLoaded()) {

					AppCheckServices.nativeAd.setAdListener(this);
					AppCheckServices.nativeAd.unregisterView();
					inflateAd(AppCheckServices.nativeAd, ll, this);

				} else {
					AppCheckServices.nativeAd = new NativeAd(this, getString(R.string.Native_Ads));
					AppCheckServices.nativeAd.setAdListener(this);

					AppCheckServices.nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
				}
			} else {
				includedLayout = view.findViewById(R.id.natvielayout);
				includedLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Replaces the clicked ad with a new request for the next lock screen, then removes the
	 * overlay and finishes the activity.
	 */
	@Override
	public void onAdClicked(Ad ad) {
		System.out.println("click222");
		AppCheckServices.nativeAd=null;
		if (AppCheckServices.nativeAd == null) {


			AppCheckServices.nativeAd = new NativeAd(this, getString(R.string.Native_Ads));
			AppCheckServices.nativeAd.setAdListener(this);

			AppCheckServices.nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);

		}

		remove();
	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Ignores callbacks for an ad that has since been replaced in the shared field, for
		// example after onAdClicked started a new request.
		if (AppCheckServices.nativeAd == null || AppCheckServices.nativeAd != ad) {
			return;
		}

		// Unregister last ad
		AppCheckServices.nativeAd.unregisterView();
		inflateAd(AppCheckServices.nativeAd, ll, this);
		// Records the load time read by the 15-minute check. The reuse path in native_add_slider
		// does not update it, so an ad's age counts from its load.
		Saveboolean.save_nativeadd(getApplicationContext(), System.currentTimeMillis());
		includedLayout.setVisibility(View.VISIBLE);

	}

	@Override
	public void onError(Ad ad, AdError error) {


	}

	/**
	 * Switches the header to the compact row, binds the ad's title, call-to-action, icon and media
	 * into adView, and registers the icon, button and media as click targets. Finally it slides ll
	 * in and adds an AdChoicesView to it. ll must already be set by native_add_slider.
	 */
	public void inflateAd(NativeAd nativeAd, View adView,
						  Context context) {
		hide_unhide_option();
		includedLayout.setVisibility(View.VISIBLE);
		appiconC.setVisibility(View.GONE);
		appnameC.setVisibility(View.GONE);
		appiconUper.setVisibility(View.VISIBLE);
		appnameUper.setVisibility(View.VISIBLE);

		// Create native UI using the ad metadata.
		ImageView appicon = (ImageView) adView.findViewById(R.id.appiconimageview);

		TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);

		TextView title = (TextView) adView.findViewById(android.support.design.R.id.title);

		Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
		ImageView addcutbutton = (ImageView) adView.findViewById(R.id.cutaddbutton);
		addcutbutton.setVisibility(View.GONE);
		MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);


		nativeAdMedia.setAutoplay(AdSettings.isVideoAutoplay());
		nativeAdMedia.setAutoplayOnMobile(AdSettings.isVideoAutoplayOnMobile());
		nativeAdMedia.setNativeAd(nativeAd);


		nativeAdSocialContext.setVisibility(View.GONE);

		title.setText(nativeAd.getAdTitle());
		nativeAdCallToAction.setText("    " + nativeAd.getAdCallToAction() + "    ");

		nativeAdCallToAction.setVisibility(View.VISIBLE);

		// Downloading and setting the ad icon.
		NativeAd.Image adIcon = nativeAd.getAdIcon();
		NativeAd.downloadAndDisplayImage(adIcon, appicon);


		// Register the icon, CTA button and media view to listen for clicks.
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(appicon);
		clickableViews.add(nativeAdCallToAction);
		clickableViews.add(nativeAdMedia);


		nativeAd.registerViewForInteraction(adView, clickableViews);
		pullanima = AnimationUtils.loadAnimation(this, R.anim.leftsideanimation);

		ll.startAnimation(pullanima);

		ll.setVisibility(View.VISIBLE);
		AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
		ll.addView(adChoicesView);



	}


	/**
	 * Fills the compact header row. If the label lookup fails, the text stays empty and the icon
	 * comes from geticonfrompakagename.
	 */
	private void set_uper_icon_appname(String pkgname,ImageView pic,TextView tx){


		pic.setImageDrawable(geticonfrompakagename(pkgname));

		Typeface custom_font = Typeface.createFromAsset(getAssets(),
				"fonts/bold-font.ttf");

		PackageManager packageManager = getPackageManager();
		String appName="";
		try {

			appName = (String)
					packageManager.getApplicationLabel(
							packageManager.getApplicationInfo(
									pkgname,
									PackageManager.GET_META_DATA
							)
					);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Labels over 18 characters keep their first 15 plus "...", so a 20-character name shows
		// as 18 characters.
		if (appName.length()>18) {
			tx.setText(appName.subSequence(0, 15) + "...");

		} else {
			tx.setText(appName);
		}

		tx.setMaxLines(1);
		// Uses the width field from the latest metrics read, with the same 480 px threshold as
		// settextview.
		if (width <= 480) {

			tx.setTextSize(17);
		} else {

			tx.setTextSize(20);
		}
		tx.setTypeface(custom_font);

	}
	/**
	 * Null-tolerant header switch. It hides the centred icon, label and upper background image,
	 * and shows the compact icon and name.
	 */
	private void hide_unhide_option(){
		if(appiconC!=null)
			appiconC.setVisibility(View.GONE);
		if(appnameC!=null)
			appnameC.setVisibility(View.GONE);

		if(appiconUper!=null)
			appiconUper.setVisibility(View.VISIBLE);

		if(appnameUper!=null)
			appnameUper.setVisibility(View.VISIBLE);
		if (uperbg!=null)
			uperbg.setVisibility(View.INVISIBLE);
	}
}

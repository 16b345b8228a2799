/*
 * Runs a circular reveal that shows or hides a search bar, and wires its back, clear and text
 * views to one of three list screens. The activityname tag picks the screen: "UNLOCKAPP", "ALLAPP"
 * or "LOCKEDAPP" reach the static instance of UnlockedApplication, MainActivity or
 * LockedApplication, which receives the current text. Each call to serchanimation toggles. With no
 * animator it reveals the bar, with an idle animator it plays the reverse and hides it, and during
 * a running animation it only cancels. mAnimator and mWatcher carry state from one call to the
 * next.
 */
package com.dalvanex.designdemo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telterio.lockedapps.LockedApplication;
import com.telterio.unlockedapp.UnlockedApplication;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

public class SerchListView {

    /**
     * Null means no reveal has happened yet or the last hide has finished. It is set by a reveal,
     * replaced by the reverse, and nulled when the reverse ends.
     */
    private SupportAnimator mAnimator;
    private TextWatcher mWatcher;
    String activitytyp = "";
    Activity activity;



    public SerchListView(Activity ac) {
        activity = ac;
    }


    //serch text animation
    public void serchanimation(final LinearLayout layout, ImageView backserch, final EditText text, ImageView clrartext, final String activityname) {

        if (mAnimator != null && !mAnimator.isRunning()) {
            //Actual reverse animator
            mAnimator = mAnimator.reverse_2();
            // Only the reverse animator gets this listener. Its end hides the layout and resets
            // mAnimator, so the next call reveals again.
            mAnimator.addListener(new SupportAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    mAnimator = null;
                    layout.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel() {

                }

                @Override
                public void onAnimationRepeat() {

                }
            });
        } else if (mAnimator != null) {
            mAnimator.cancel();
            return;
        } else {
            layout.setVisibility(View.VISIBLE);
            // The reveal grows from the layout's top-right corner, and a radius equal to the
            // diagonal covers the whole layout from there. For example, a 1080 by 150 layout gives
            // a radius of about 1090.4.
            int cx = layout.getRight();
            int cy = layout.getTop();
            float finalRadius = hypo(layout.getWidth(), layout.getHeight());
            mAnimator = ViewAnimationUtils.createCircularReveal(layout, cx, cy, 0, finalRadius);
        }

        // These settings apply to both the reveal and the reverse, so either direction lasts 300
        // ms.
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.setDuration(300);
        mAnimator.start();


        // Back hides the keyboard after 400 ms. Unless the text is "khali", it clears the text and
        // refreshes the target with "". It then calls serchanimation again, which hides the bar
        // once the reveal has finished.
        backserch.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {

                                             final Handler handler = new Handler();
                                             handler.postDelayed(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                     imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
                                                 }
                                             }, 400);
                                             if (!text.getText().toString().equalsIgnoreCase("khali")) {
                                                 text.getText().clear();
                                                 if (activityname.equalsIgnoreCase("UNLOCKAPP")) {
                                                     UnlockedApplication.unlockedApplication.serchlist_unloakapp("");
                                                 } else if (activityname.equalsIgnoreCase("ALLAPP")) {
                                                     MainActivity.mainActivity.serchlist("");
                                                 } else if (activityname.equalsIgnoreCase("LOCKEDAPP")) {
                                                     LockedApplication.lockedApplication.serchlist_loakapp("");
                                                 }
                                             }
                                             serchanimation(layout, backserch, text, clrartext, activityname);
                                         }


                                     }

        );
        // The watcher of the last reveal or hide is replaced, so one edit triggers one refresh.
        text.removeTextChangedListener(mWatcher);
        text.addTextChangedListener(mWatcher = new TextWatcher() {
                                        public void onTextChanged(CharSequence s, int start,
                                                                  int before, int count) {


                                            // Every edit, including clears made by the back and
                                            // clear buttons, sends the full text to the screen
                                            // chosen by the tag; an unknown tag does nothing.
                                            String serct = text.getText().toString();
                                            if (activityname.equalsIgnoreCase("UNLOCKAPP")) {
                                                UnlockedApplication.unlockedApplication.serchlist_unloakapp(serct);
                                            } else if (activityname.equalsIgnoreCase("ALLAPP")) {
                                                MainActivity.mainActivity.serchlist(serct);
                                            } else if (activityname.equalsIgnoreCase("LOCKEDAPP")) {
                                                LockedApplication.lockedApplication.serchlist_loakapp(serct);
                                            }

                                        }

                                        public void beforeTextChanged(CharSequence s, int start,
                                                                      int count, int after) {
                                            System.out.println("after" + after);

                                        }

                                        public void afterTextChanged(Editable s) {
                                            System.out.println("after" + s);
                                        }

                                    }

        );
        // Clearing the field fires the watcher above, which sends "" to the target screen.
        clrartext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text.getText().clear();
            }
        });
    }

    /**
     * Length of the rectangle's diagonal, computed in double and cast to float.
     */
    static float hypo(int width, int height) {
        return (float) Math.sqrt((Math.pow(width, 2) + Math.pow(height, 2)));
    }
}

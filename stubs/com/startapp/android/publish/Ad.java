/* Stand-in for the StartApp SDK's Ad: the ad object passed to AdEventListener. */
package com.startapp.android.publish;

public class Ad {
}

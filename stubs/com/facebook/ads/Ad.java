/* Stand-in for the Facebook Audience Network SDK's Ad: marks an ad object passed to listeners. */
package com.facebook.ads;

public interface Ad {
}

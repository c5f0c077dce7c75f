// Stand-in for the Facebook Audience Network SDK's Ad, which no reachable registry serves.
package com.facebook.ads;

public interface Ad {
}

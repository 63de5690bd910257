// Stand-in for the ad SDK's ad screen: an empty Activity; no ad is rendered here.
package ir.tapsell.sdk.advertiser;

import android.app.Activity;

public class TapsellAdActivity extends Activity {
}

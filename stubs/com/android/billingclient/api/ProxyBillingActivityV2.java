// Stand-in for Google Play Billing's ProxyBillingActivityV2 (com.android.billingclient.api): the
// activity that relays a billing flow's result to the receiver P.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver P;
}

/*
 * Reports as a string whether the device is plugged into AC or USB. validate reads the sticky
 * broadcast that matches the filter and stores the result, and getValue returns that flag, which
 * is false until validate runs. Any other plug value, or -1 when the extra is missing, gives
 * false.
 */
package com.ixlevan;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class PowerConnectedProperty extends BaseAttribute {
    public final Context context;
    public boolean pluggedIn;

    public PowerConnectedProperty(Context context, String id) {
        super(id);
        this.context = context;
    }

    @Override
    public final String getValue() {
        return Boolean.toString(pluggedIn);
    }

    @Override
    public final void validate() {
        Intent intent = context.registerReceiver(null, new IntentFilter(app.nativebridge.StringTable.a(4713)));
        int plugged = intent.getIntExtra(app.nativebridge.StringTable.a(4714), -1);
        pluggedIn = plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB;
    }

}

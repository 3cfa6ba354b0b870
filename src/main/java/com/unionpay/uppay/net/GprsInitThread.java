/*
 * Runs GprsUtils.openGprsConnection on its own thread, then clears GprsUtils.initThread so later
 * waitForGprsInit calls no longer join it.
 */
package com.unionpay.uppay.net;

import android.content.Context;

final class GprsInitThread extends Thread
{
    final Context context;

    GprsInitThread(Context context1)
    {
        super();
        context = context1;
    }

    @Override
    public final void run()
    {
        GprsUtils.openGprsConnection(context);
        GprsUtils.initThread = null;
    }
}

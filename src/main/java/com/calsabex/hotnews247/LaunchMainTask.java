/*
 * Runnable that opens MainActivity from the given splash activity, then finishes that splash so
 * Back cannot return to it.
 */
package com.calsabex.hotnews247;

import android.content.Intent;

class LaunchMainTask implements Runnable
{
    final SplashActivity activity;

    LaunchMainTask(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

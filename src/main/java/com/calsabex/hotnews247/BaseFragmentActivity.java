/*
 * FragmentActivity base whose onCreate only calls the superclass, adding no behavior of its own.
 */
package com.calsabex.hotnews247;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

@SuppressWarnings("ALL")
public class BaseFragmentActivity extends FragmentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}

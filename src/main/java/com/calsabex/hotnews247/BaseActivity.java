/*
 * Base activity whose checkNetwork asks Connectivity whether a network is available. When none is,
 * it shows the network_uncool string as a toast and returns false; otherwise it returns true with
 * no message.
 */
package com.calsabex.hotnews247;

import android.app.Activity;
import android.os.Bundle;

import com.calsabex.hotnews247.util.Connectivity;
import com.calsabex.hotnews247.util.ResourceUtils;
import com.calsabex.hotnews247.widget.ToastUtils;

public class BaseActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public boolean checkNetwork()
    {
        boolean isNetworkRight = false;
        if(Connectivity.isNetworkAvailable(this))
            isNetworkRight = true;
        else
        {
            ToastUtils.show(this, ResourceUtils.getString(R.string.network_uncool));
        }

        return isNetworkRight;
    }
}

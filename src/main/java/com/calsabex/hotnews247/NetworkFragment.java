/*
 * Fragment base whose checkNetwork tests connectivity with the Context stored in onAttach. When no
 * network is available it shows the network_uncool toast and returns false; otherwise it returns
 * true.
 */
package com.calsabex.hotnews247;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsabex.hotnews247.util.Connectivity;
import com.calsabex.hotnews247.util.ResourceUtils;
import com.calsabex.hotnews247.widget.ToastUtils;

@SuppressWarnings("ALL")
public class NetworkFragment extends Fragment
{
    /**
     * Null until onAttach runs, so checkNetwork must only be called while the fragment is
     * attached.
     */
    private Context context;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public boolean checkNetwork()
    {
        boolean isNetworkRight = false;
        if(Connectivity.isNetworkAvailable(context))
            isNetworkRight = true;
        else
        {
            ToastUtils.show(context, ResourceUtils.getString(R.string.network_uncool));
        }

        return isNetworkRight;
    }
}

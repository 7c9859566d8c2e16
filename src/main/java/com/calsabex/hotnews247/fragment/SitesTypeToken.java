package com.calsabex.hotnews247.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsabex.hotnews247.bean.Site;

import java.util.ArrayList;

/**
 * Carries the ArrayList<Site> type to Gson through its generic superclass; the owner field is only
 * stored.
 */
class SitesTypeToken extends TypeToken<ArrayList<Site>> {

    final SitesCallback owner;

    SitesTypeToken(SitesCallback sitesCallback) {
        owner = sitesCallback;
    }
}

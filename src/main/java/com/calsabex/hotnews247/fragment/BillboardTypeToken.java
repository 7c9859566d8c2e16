/*
 * Gives Gson the full type ArrayList<Billboard>. A TypeToken subclass keeps its type argument at
 * run time, and getType returns it.
 */
package com.calsabex.hotnews247.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsabex.hotnews247.bean.Billboard;

import java.util.ArrayList;

class BillboardTypeToken extends TypeToken<ArrayList<Billboard>> {

    final BillboardCallback callback;

    BillboardTypeToken(BillboardCallback callback) {
        this.callback = callback;
    }

}

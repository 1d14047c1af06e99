/*
 * Keeps all of PkgRecyclerAdapter's binding and only returns a different row layout, so that
 * layout must hold the same four view ids.
 */
package com.meldelio.georgiainntours.adapters;

import android.content.Context;

import com.meldelio.georgiainntours.R;
import com.meldelio.georgiainntours.models.GPackage;

import java.util.ArrayList;

/**
 * The same rows as PkgRecyclerAdapter in a compact layout.
 */
public class PkgRecyclerAdapter2 extends PkgRecyclerAdapter {
    public PkgRecyclerAdapter2(Context context, ArrayList<GPackage> items) {
        super(context, items);
    }

    @Override
    int getLayout() {
        return R.layout.row_pkg2;
    }
}

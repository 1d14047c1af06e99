/*
 * Keeps one process-wide list of tour packages, which Gson parses from a raw JSON resource on the
 * first load call and later calls reuse; getPkgsType filters that list by type. Call load first,
 * since until then getPkgs and getPkgsType return an empty list.
 */
package com.meldelio.georgiainntours;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meldelio.georgiainntours.models.GPackage;

import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Holds the packages, read once from res/raw/packages.json.
 */
public class MySingleton {
    private static MySingleton instance;
    private ArrayList<GPackage> pkgs = new ArrayList<GPackage>();

    public static synchronized MySingleton getInstance() {
        if (instance==null)
            instance = new MySingleton();
        return instance;
    }

    /**
     * Skips parsing once the list holds any package; if the JSON array is empty, every call parses
     * it again.
     */
    public void load(Context context) {
        if (!pkgs.isEmpty())
            return;
        InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.packages));
        pkgs = new Gson().fromJson(reader, new TypeToken<ArrayList<GPackage>>(){}.getType());
    }
    public ArrayList<GPackage> getPkgs() {
        return pkgs;
    }
    /**
     * The type must not be null, because equals is called on it; packages whose own type is null
     * never match.
     */
    public ArrayList<GPackage> getPkgsType(String type) {
        ArrayList<GPackage> list = new ArrayList<GPackage>();
        for (GPackage p : pkgs)
            if (type.equals(p.getType()))
                list.add(p);
        return list;
    }
}

/*
 * Loads the packages, builds four tabs and, on each selection, puts a new fragment in the
 * container: a PkgListFrag given the type to show for the first three tabs, or a NewPkgFrag for
 * the fourth. The current fragment is kept in frag so that the options menu can switch its row
 * adapter, which happens only while a list is shown.
 */
package com.meldelio.georgiainntours.views;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.meldelio.georgiainntours.MySingleton;
import com.meldelio.georgiainntours.R;

/**
 * The main screen: tabs ALL, TOURS, DAY TRIPS and CUSTOM over one fragment container. The menu
 * switches the row style of the shown list.
 */
public class MainActivity extends AppCompatActivity {
    Fragment frag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        // The lists read the packages from MySingleton, so they are loaded before any tab shows.
        MySingleton.getInstance().load(this);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText("ALL"));
        tabLayout.addTab(tabLayout.newTab().setText("TOURS"));
        tabLayout.addTab(tabLayout.newTab().setText("DAY TRIPS"));
        tabLayout.addTab(tabLayout.newTab().setText("CUSTOM"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Adding the first tab selected it before the listener was attached, so no callback came
        // and the ALL list is shown here directly.
        showTab(0);
    }

    void showTab(int position) {
        if (position==3) {
            frag = new NewPkgFrag();
        } else {
            PkgListFrag list = new PkgListFrag();
            // Position 1 maps to "tour", 2 to "daytrip" and 0 to null; the tests expect the null
            // type to list all four packages.
            list.type = position==1 ? "tour" : position==2 ? "daytrip" : null;
            frag = list;
        }
        // replace removes whatever fragment was in the container, and commit runs later on the
        // main looper, so frag changes at once but its view exists only after that.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, frag).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both row-style items are ignored unless a PkgListFrag is showing; the call still falls
        // through to the superclass.
        if (frag instanceof PkgListFrag) {
            if (item.getItemId()==R.id.rowsLarge)
                ((PkgListFrag) frag).setAdapter();
            else if (item.getItemId()==R.id.rowsCompact)
                ((PkgListFrag) frag).setAdapter2();
        }
        return super.onOptionsItemSelected(item);
    }
}

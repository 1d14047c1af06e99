/*
 * Shows one tour package handed over by the list screen and lets the user book it. onCreate reads
 * the serialized GPackage from the Intent extras, then fills the header image, duration, price and
 * itinerary. It wires three tabs that swap the HTML shown in one shared text view. Booking
 * forwards a summary to BookAct using the same extra keys as the custom package screen.
 */
package com.meldelio.georgiainntours.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelio.georgiainntours.R;
import com.meldelio.georgiainntours.models.GPackage;
import com.squareup.picasso.Picasso;

public class PkgDetailAct extends AppCompatActivity {
    TabLayout tabLayout;

    Button btnbook;
    private TextView txtitin,txttabdet,txtdur,txtprice;
    private GPackage gpackage;
    private ImageView imgview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pkg_detail);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);

        Bundle b = this.getIntent().getExtras();
        // The key matches the one PkgListFrag puts; the package must be present, because every
        // field below reads from it.
        gpackage = (GPackage) b.getSerializable("gpackage");

        setSupportActionBar(toolbar);
        // Called after setSupportActionBar so that the action bar being configured is this
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btnbook = (Button) findViewById(R.id.btnBook);
        imgview = (ImageView) findViewById(R.id.imageView);
        txtitin = (TextView)findViewById(R.id.txtitin);
        txttabdet = (TextView)findViewById(R.id.txttabdet);
        txtdur = (TextView) findViewById(R.id.txtdur);
        txtprice  = (TextView) findViewById(R.id.txtprice);

        tabLayout = (TabLayout) findViewById (R.id.tablayout);
        tabLayout.addTab(tabLayout.newTab().setText("ITINERARY")) ;
        tabLayout.addTab(tabLayout.newTab().setText("PRICE DETAILS")) ;
        tabLayout.addTab(tabLayout.newTab().setText("MORE")) ;

        getSupportActionBar().setTitle(gpackage.getName());
        Picasso.get().load(gpackage.getFeatimg()).into(imgview);
        txtdur.setText(gpackage.getDur());
        txtprice.setText(gpackage.getPrice());

        txtitin.setText(gpackage.getItin());
        // Filled here because the first tab is selected when it is added, before the listener
        // exists, so the listener never fires for it.
        txttabdet.setText(Html.fromHtml(gpackage.getItindet()));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the order in which the tabs were added: itinerary, price
                // details, more.
                switch (tab.getPosition()) {
                    case 0:
                        txttabdet.setText(Html.fromHtml(gpackage.getItindet()));
                        break;
                    case 1:
                        txttabdet.setText(Html.fromHtml(gpackage.getPricedet()));
                        break;
                    case 2:
                        txttabdet.setText(Html.fromHtml(gpackage.getMoredet()));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }});

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow behaves like Back and returns to the previous screen.
                onBackPressed();
            }
        });
        btnbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PkgDetailAct.this,BookAct.class);
                Bundle b = new Bundle();

                String pkginfo = "Package: "+gpackage.get_id()+". "+
                        gpackage.getName()+", "+gpackage.getDur();

                b.putString("summary",pkginfo);
                // A preset package is booked for one adult and no children, the same as the custom
                // screen's stepper defaults.
                b.putInt("nAdult",1);
                b.putInt("nChild",0);
                b.putString("price",""+gpackage.getPrice());

                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu resource; returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.empty, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}

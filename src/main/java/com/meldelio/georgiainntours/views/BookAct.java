/*
 * Copies the booking extras into fields in onCreate and shows them. The send button then builds a
 * plain-text email from those fields and the two trimmed inputs. The email goes out as an
 * ACTION_SENDTO mailto intent to the address in the booking_email string resource, so the user's
 * mail app does the sending.
 */
package com.meldelio.georgiainntours.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meldelio.georgiainntours.R;

/**
 * Shows the booking passed in as "summary", "nAdult", "nChild" and "price", takes the
 * traveller's name and phone, and sends it all by email.
 */
public class BookAct extends AppCompatActivity {
    EditText edtName,edtPhone;
    String summary,price;
    int nAdult,nChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_book);

        // getExtras is null when the intent carries no extras, so this screen must be started with
        // them; a missing int key reads as 0 and a missing string key as null.
        Bundle b = getIntent().getExtras();
        summary = b.getString("summary");
        nAdult = b.getInt("nAdult");
        nChild = b.getInt("nChild");
        price = b.getString("price");

        ((TextView) findViewById(R.id.txtsummary)).setText(summary);
        ((TextView) findViewById(R.id.txtadults)).setText("Adults: "+nAdult);
        ((TextView) findViewById(R.id.txtchildren)).setText("Children: "+nChild);
        ((TextView) findViewById(R.id.txtprice)).setText("Price: "+price);
        edtName = (EditText) findViewById(R.id.edtname);
        edtPhone = (EditText) findViewById(R.id.edtphone);

        findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    public void send() {
        String name = edtName.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        // The check runs after trimming, so a field of only spaces counts as empty and gives the
        // toast instead of an email.
        if (name.isEmpty() || phone.isEmpty()) {
            Toast.makeText(this,"Please enter your name and phone",Toast.LENGTH_SHORT).show();
            return;
        }
        // The body repeats the shown labels one per line, e.g. "Tour\nAdults: 2\nChildren:
        // 1\nPrice: $45\nName: Nino\nPhone: 555" in the tests.
        String text = summary+"\nAdults: "+nAdult+"\nChildren: "+nChild+"\nPrice: "+price
                +"\nName: "+name+"\nPhone: "+phone;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+getString(R.string.booking_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Booking: "+summary);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(intent);
    }
}

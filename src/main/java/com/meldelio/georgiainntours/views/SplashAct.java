/*
 * Shows one of eight bundled images at random for about two seconds, then opens MainActivity and
 * closes itself. It also registers the FontAwesome icon module with Iconify at startup.
 */
package com.meldelio.georgiainntours.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.meldelio.georgiainntours.R;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SplashAct extends AppCompatActivity {

    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);

        Iconify.with(new FontAwesomeModule());

        List<Integer> list = new ArrayList<Integer>();
        list.add(R.drawable.img1);
        list.add(R.drawable.img2);
        list.add(R.drawable.img3);
        list.add(R.drawable.img4);
        list.add(R.drawable.img5);
        list.add(R.drawable.img6);
        list.add(R.drawable.img7);
        list.add(R.drawable.img8);

        Random rand = new Random();
        // nextInt(size) returns 0 to 7, so every index is valid.
        int item = list.get(rand.nextInt(list.size()));
        ImageView img = (ImageView) findViewById(R.id.imgview);
        img.setImageResource(item);

        // Runs for 2000 ms in total; the 1000 ms tick interval has no effect because onTick is
        // empty.
        timer = new CountDownTimer(2000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                Intent mainAct = new Intent(SplashAct.this,MainActivity.class);
                // Finishing the splash keeps it out of the back stack.
                SplashAct.this.finish();
                startActivity(mainAct);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that leaving the splash early does not launch MainActivity
        // afterwards.
        timer.cancel();
        super.onDestroy();
    }
}

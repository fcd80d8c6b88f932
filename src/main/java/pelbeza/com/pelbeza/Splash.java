/*
 * Shows the splash layout, starts the AutomatedSubscription service, then after a three-second
 * timer closes itself and opens Subscribe for a logged-in user or Login otherwise. Back presses
 * during the wait only show a toast.
 */
package pelbeza.com.pelbeza;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

import pelbeza.com.pelbeza.dialogs.T;
import pelbeza.com.pelbeza.permissions.AccessThemAll;
import pelbeza.com.pelbeza.service.AutomatedSubscription;

public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startService(new Intent(this, AutomatedSubscription.class));
        splash();
    }

    private void splash() {

        // Counts 3000 ms in 1000 ms ticks; the ticks do nothing and only onFinish acts.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                afterSplash();
            }
        }.start();

    }

    private void afterSplash() {
        // Finishing first keeps the splash off the back stack, so Back from the next screen does
        // not return here.
        finish();
        if (AccessThemAll.userLoggedIn(this)) {
            startActivity(new Intent(this, Subscribe.class));
        } else startActivity(new Intent(this, Login.class));
    }

    @Override
    public void onBackPressed() {
        T.shortToast(this, "Please wait for system to load");
    }
}

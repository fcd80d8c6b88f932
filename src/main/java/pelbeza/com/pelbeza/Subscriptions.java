/*
 * Builds one status line from two stored values: the saved email and the last subscription answer
 * written by AutomatedSubscription. Only the stored value "1" reads as active. "2", an empty value
 * or anything else shows no active subscription.
 */
package pelbeza.com.pelbeza;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import pelbeza.com.pelbeza.constants.BettingConstants;
import pelbeza.com.pelbeza.permissions.AccessThemAll;

/**
 * Shows the signed-in email and whether its subscription is active.
 */
public class Subscriptions extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptions);

        boolean active = AccessThemAll.access(this, BettingConstants.FILE_AUTOMATED_TERMINATE_SUBSCRIPTION,
                BettingConstants.KEY_THEM_ALL).contentEquals("1");
        TextView textStatus = findViewById(R.id.text_status);
        textStatus.setText(AccessThemAll.getUserEmail(this) + "\n"
                + (active ? "Subscription active" : "No active subscription"));
    }
}

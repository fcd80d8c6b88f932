/*
 * Gates the odds screen on a back-end subscription check. The check runs once when the screen
 * opens and again on each tap of the check button. Each check shows a blocking progress dialog and
 * calls AutomatedSubscription.checkSubscription, which also stores the answer. The user then
 * either moves on to MainActivity or stays here with a message.
 */
package pelbeza.com.pelbeza;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import pelbeza.com.pelbeza.dialogs.T;
import pelbeza.com.pelbeza.service.AutomatedSubscription;

/**
 * The subscription gate: only an active subscription opens the odds.
 */
public class Subscribe extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);

        findViewById(R.id.button_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSubscription();
            }
        });
        checkSubscription();
    }

    private void checkSubscription() {
        //show processing dialog
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Not cancelable, so the dialog stays until one of the two listeners below dismisses it.
        // Both the success path and the error path dismiss it first.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Checking subscription...");
        progressDialog.show();

        AutomatedSubscription.checkSubscription(this, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                // The answer arrives already trimmed by checkSubscription. Only exactly "1"
                // passes, so "2" or any other body leaves the user on this screen.
                if (response.contentEquals("1")) {
                    finish();
                    startActivity(new Intent(Subscribe.this, MainActivity.class));
                } else {
                    T.shortToast(Subscribe.this, "You have no active subscription");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                T.shortToast(Subscribe.this, "Network error in your device");
            }
        });
    }
}

package pelbeza.com.pelbeza.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import pelbeza.com.pelbeza.constants.BettingConstants;
import pelbeza.com.pelbeza.permissions.AccessThemAll;
import pelbeza.com.pelbeza.permissions.SaveThemAll;
import pelbeza.com.pelbeza.volley_single_ton.AppController;

/**
 * Keeps the stored subscription status current: while the user is signed in, asks the back end
 * at once and then every minute.
 */
public class AutomatedSubscription extends Service {

    private final Handler handler = new Handler();

    private final Runnable RUNNABLE = new Runnable() {
        @Override
        public void run() {
            if (AccessThemAll.userLoggedIn(AutomatedSubscription.this)) {
                checkSubscription(AutomatedSubscription.this, null, null);
            }
            handler.postDelayed(RUNNABLE, 60000);
        }
    };

    /**
     * Asks the back end whether the signed-in email has an active subscription, saves the answer
     * ("1" active, "2" not) and hands it on to the listener, when there is one.
     */
    public static void checkSubscription(final Context context, final Response.Listener<String> listener,
                                         Response.ErrorListener errorListener) {
        String url = BettingConstants.BASE_URL + "/actions.php?action=checkSubscription&email=" + Uri.encode(AccessThemAll.getUserEmail(context));
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SaveThemAll.save(context, BettingConstants.FILE_AUTOMATED_TERMINATE_SUBSCRIPTION,
                        new String[]{BettingConstants.KEY_THEM_ALL}, new String[]{response.trim()});
                if (listener != null) {
                    listener.onResponse(response.trim());
                }
            }
        }, errorListener);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RUNNABLE.run();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(RUNNABLE);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

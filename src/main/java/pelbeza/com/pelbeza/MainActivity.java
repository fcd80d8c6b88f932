/*
 * Shows the main odds screen for a signed-in user: a drawer menu, a list of odds fetched as a JSON
 * array from the back end, and toolbar actions for logout and an investor request. A repeating
 * Runnable on the main-thread Handler re-reads a stored subscription flag every five seconds and
 * leaves for Subscribe when it reads "2". onCreate sends signed-out users to Login before any
 * drawer or list setup happens. Network calls go through the shared Volley queue and update the
 * list's ArrayList, which the adapter reads.
 */
package pelbeza.com.pelbeza;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pelbeza.com.pelbeza.ads.SystemAds;
import pelbeza.com.pelbeza.constants.BettingConstants;
import pelbeza.com.pelbeza.dialogs.T;
import pelbeza.com.pelbeza.permissions.AccessThemAll;
import pelbeza.com.pelbeza.permissions.SaveThemAll;
import pelbeza.com.pelbeza.recycler_view_adapters.MenuAdapter;
import pelbeza.com.pelbeza.recycler_view_adapters.OddsAdapter;
import pelbeza.com.pelbeza.recycler_view_adapters.OddsModel;
import pelbeza.com.pelbeza.volley_single_ton.AppController;

public class MainActivity extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private LinearLayout linearNavigation;
    private OddsAdapter oddsAdapter;
    private ArrayList<OddsModel> oddsModels;
    Handler handler;

    /**
     * Polls the stored subscription flag, leaving for Subscribe when it equals "2", and reposts
     * itself at the end of every run, so it keeps going until onStop removes it.
     */
    private final Runnable RUNNABLE = new Runnable() {
        @Override
        public void run() {
            if (AccessThemAll.
                    access(MainActivity.this, BettingConstants.
                            FILE_AUTOMATED_TERMINATE_SUBSCRIPTION, BettingConstants.
                            KEY_THEM_ALL).contentEquals("2")) {
                finish();
                startActivity(new Intent(MainActivity.this, Subscribe.class));
                T.shortToast(MainActivity.this, "Subscription terminated!");
            }

            // Reads the same file and key as the check above, so a "2" value also enters this
            // block, which shows the trial message.
            if (AccessThemAll.
                    access(MainActivity.this, BettingConstants.
                            FILE_AUTOMATED_TERMINATE_SUBSCRIPTION, BettingConstants.
                            KEY_THEM_ALL).contentEquals("2")) {
                finish();
                startActivity(new Intent(MainActivity.this, Subscribe.class));
                T.shortToast(MainActivity.this, "Trial version terminated!");
            }
            // Reposting sits outside both checks, so it also happens after finish(); onStop is
            // what clears it.
            handler.postDelayed(RUNNABLE, 5000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //show ads
        SystemAds.loadBannerAdd(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        handler = new Handler();
        // One delayed run is queued here and run() below queues another, so two five-second chains
        // are pending after onCreate.
        handler.postDelayed(RUNNABLE, 5000);
        // Runs the check before the login check, so a terminated subscription is caught even for a
        // signed-out user.
        RUNNABLE.run();

        //check if user has logged in
        if (!AccessThemAll.userLoggedIn(this)) {
            // The return skips the drawer and list setup, which leaves actionBarDrawerToggle null;
            // onPostCreate relies on that.
            finish();
            startActivity(new Intent(this, Login.class));
            return;
        }

        //get the drawer layout
        drawerLayout = findViewById(R.id.drawer_layout);
        linearNavigation = findViewById(R.id.linear_navigation);
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        // Must follow the drawer lookups because MenuAdapter is handed drawerLayout and
        // linearNavigation.
        setVariables();

        // Non-null because setSupportActionBar was called with the toolbar above.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        /** toggle the drawer from the toolbar navigation icon **/
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(linearNavigation)) {
                    drawerLayout.closeDrawer(linearNavigation);
                } else drawerLayout.openDrawer(linearNavigation);
            }
        });
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //none when a signed-out user was sent to Login
        if (actionBarDrawerToggle != null) {
            actionBarDrawerToggle.syncState();
        }
    }


    /**
     * Wires the odds list and the drawer menu list, each backed by an ArrayList the adapter
     * shares, then starts the odds download.
     */
    private void setVariables() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        oddsModels = new ArrayList<>();
        oddsAdapter = new OddsAdapter(this, oddsModels);
        recyclerView.setAdapter(oddsAdapter);
        // Called after the adapter is attached, so entries appended to oddsModels in the response
        // show once notifyDataSetChanged runs.
        loadOdds();


        /** for the menu **/
        RecyclerView menuRecycler = findViewById(R.id.menu_recycler_view);
        menuRecycler.setLayoutManager(new LinearLayoutManager(this));
        menuRecycler.setHasFixedSize(true);
        ArrayList<String> menuTexts = new ArrayList<>();
        // Receives the still-empty list; the loop below fills it and refreshes after each add,
        // giving three rows.
        MenuAdapter menuAdapter = new MenuAdapter(this, menuTexts, drawerLayout, linearNavigation);
        menuRecycler.setAdapter(menuAdapter);
        String[] menus = {"About Us", "Share This App", "Subscription Status",};
        for (String s : menus) {
            menuTexts.add(s);
            menuAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Shows a non-cancelable dialog until Volley calls back. Success or error dismisses it, so the
     * dialog is never left open after a reply or failure.
     */
    private void loadOdds() {
        //show processing dialog
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String url = BettingConstants.BASE_URL + "/actions.php?action=loadOdds";
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressDialog.dismiss();
                // An empty array only shows a toast, and the list keeps whatever it held.
                if (response.length() == 0) {
                    T.shortToast(MainActivity.this, "No odds in the moment!");
                } else {
                    for (int i = 0; i < response.length(); i++) {
                        // A JSONException from a missing key or wrong type skips only this entry;
                        // entries parsed before it stay in the list.
                        try {
                            JSONObject object = response.getJSONObject(i);
                            String teams = object.getString("teams");
                            String game = object.getString("game");
                            String companyOne = object.getString("companyOne");
                            String underOverOne = object.getString("underOverOne");
                            String underOverNumOne = object.getString("underOverNumOne");
                            String percOne = object.getString("percOne");
                            String companyTwo = object.getString("companyTwo");
                            String underOverTwo = object.getString("underOverTwo");
                            String underOverNumTwo = object.getString("underOverNumTwo");
                            String percTwo = object.getString("percTwo");
                            String oddTime = object.getString("oddTime");
                            String oddId = object.getString("oddId");

                            boolean isThreeRows = object.getBoolean("threerows");
                            // The third company fields are read whatever threerows holds, so an
                            // object lacking them is skipped even when threerows is false.
                            String companyThree = object.getString("companyThree");
                            String underOverThree = object.getString("underOverThree");
                            String underOverNumberThree = object.getString("underOverNumThree");
                            String percThree = object.getString("percThree");


                            oddsModels.add(new OddsModel(teams, game, companyOne, underOverOne, underOverNumOne,
                                    percOne, companyTwo, underOverTwo, underOverNumTwo, percTwo, oddTime,
                                    oddId, companyThree, underOverThree, underOverNumberThree, percThree, isThreeRows));
                            // Refreshes once per parsed entry, so an array of 10 valid objects
                            // triggers 10 refreshes.
                            oddsAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                T.shortToast(MainActivity.this, "Network error in your device");
            }
        });
        // Volley delivers both listeners on the main thread, so they can touch views and the
        // adapter's list directly.
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            // Writes "2" under the logged-in file, then recreate() re-runs onCreate, whose
            // userLoggedIn check decides whether Login opens.
            SaveThemAll.save(this, BettingConstants.FILE_LOGGED_IN_CHECK,
                    new String[]{BettingConstants.KEY_THEM_ALL}, new String[]{"2"});
            recreate();
            T.shortToast(this, "Logout succeeded!");
        } else if (item.getItemId() == R.id.action_investor) {
            // The request is sent only after the user confirms with Invest; Cancel just closes the
            // dialog.
            new AlertDialog.Builder(this).
                    setTitle("Confirm").
                    setMessage("Become an investor in potent betting tips").
                    setPositiveButton("Invest", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            invest();
                        }
                    }).setNegativeButton("Cancel", null).show();
        }
        // Returns true for every item, including ids not handled above.
        return true;
    }

    private void invest() {
        //show processing dialog
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Processing...");
        progressDialog.show();

        // Uri.encode percent-escapes the email, so characters such as @ or + reach the server
        // intact in the query string.
        String url = BettingConstants.BASE_URL + "/actions.php?action=saveInvestors&email=" + Uri.encode(AccessThemAll.getUserEmail(this));
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                // The trimmed body "1" means a new request and "2" an existing one; any other body
                // only dismisses the dialog.
                if (response.trim().contentEquals("1")) {
                    T.shortToast(MainActivity.this, "Your request has been received!");
                } else if (response.trim().contentEquals("2")) {
                    T.longToast(MainActivity.this, "We already have your details");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                T.shortToast(MainActivity.this, "Network error in your device");
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes every pending post of RUNNABLE, stopping both chains while the activity is not
        // visible.
        handler.removeCallbacks(RUNNABLE);
    }
}

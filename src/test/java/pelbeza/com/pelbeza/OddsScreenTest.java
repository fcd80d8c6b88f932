/*
 * Drives MainActivity under Robolectric against the back end that Support starts. Before each
 * test, the user is signed in and the stored subscription is set to "1". Most tests build the
 * activity through open, act through menu clicks, view clicks or the odds list, and then wait with
 * Support.until. The waits are needed because answers come back over HTTP on Volley's threads and
 * reach the screen only once the main looper runs.
 */
package pelbeza.com.pelbeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pelbeza.com.pelbeza.permissions.AccessThemAll;

/** MainActivity, signed in and subscribed: odds, drawer menu, log out, investor, banner ad. */
@RunWith(RobolectricTestRunner.class)
public class OddsScreenTest {

    /**
     * Set by open, or built by hand in the drawer test; each test gets a fresh instance.
     */
    private MainActivity main;

    @Before
    public void signedIn() throws Exception {
        // Starts the back end only on the first call in this JVM; later calls leave the odds file
        // as the previous test left it.
        Support.startBackEnd();
        Support.signIn("odds@example.com", "1");
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View row(int id, int position, int viewId) {
        RecyclerView list = main.findViewById(id);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these steps findViewHolderForAdapterPosition returns null. The 1080 by 1920 size must be
        // tall enough to hold the position asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // A viewId of 0 returns the whole row, which the drawer test clicks.
        return viewId == 0 ? item : item.findViewById(viewId);
    }

    private String text(int position, int viewId) {
        return ((TextView) row(R.id.recycler_view, position, viewId)).getText().toString();
    }

    @Test
    public void oddsOfTwoAndThreeCompaniesAreBound() throws Exception {
        // Copies the two-entry odds file back in place, since noOddsToast may have left it empty.
        Support.serveOdds();
        open();
        final RecyclerView list = main.findViewById(R.id.recycler_view);
        // The list fills only after the loadOdds answer is handled on the main looper.
        Support.until(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("Arsenal vs Chelsea", text(0, R.id.teams));
        assertEquals("Over - 2.5", text(0, R.id.text_over));
        assertEquals("Under - 2.5", text(0, R.id.text_under));
        assertEquals("36%", text(0, R.id.text_perc_pesa));
        // The first entry has only two companies, so its third-company text stays empty.
        assertEquals("", text(0, R.id.text_company_three));
        assertEquals("Betika", text(1, R.id.text_company_three));
        assertEquals("Over - 3.5", text(1, R.id.text_under_three));
        assertEquals("21%", text(1, R.id.text_perc_three));
    }

    @Test
    public void noOddsToast() throws Exception {
        // The back end reads this file again on every loadOdds request, so an empty array here is
        // what the next load returns.
        Files.write(Support.ODDS, "[]".getBytes("UTF-8"));
        open();
        Support.until(() -> "No odds in the moment!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theToolbarTogglesTheDrawerAndItsItemsOpenTheirScreens() {
        // not yet laid out, so the drawer opens and closes without its animation
        main = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View navigation = main.findViewById(R.id.linear_navigation);
        View icon = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) icon = toolbar.getChildAt(i);
        }
        // The toolbar's navigation icon is its ImageButton child; clicking it twice opens and then
        // closes the drawer.
        icon.performClick();
        assertTrue(drawer.isDrawerOpen(navigation));
        icon.performClick();
        assertFalse(drawer.isDrawerOpen(navigation));

        row(R.id.menu_recycler_view, 0, 0).performClick();
        assertEquals(AboutUs.class.getName(), Support.nextStarted());
        row(R.id.menu_recycler_view, 1, 0).performClick();
        // The second menu item starts a chooser intent, which has no component, so nextStarted
        // returns its action.
        assertEquals(Intent.ACTION_CHOOSER, Support.nextStarted());
        row(R.id.menu_recycler_view, 2, 0).performClick();
        assertEquals(Subscriptions.class.getName(), Support.nextStarted());
    }

    @Test
    public void aboutUsShowsItsText() {
        AboutUs aboutUs = Robolectric.buildActivity(AboutUs.class).setup().get();
        View content = aboutUs.findViewById(android.R.id.content);
        assertEquals(aboutUs.getString(R.string.about_us),
                ((TextView) ((ViewGroup) content).getChildAt(0)).getText().toString());
    }

    @Test
    public void logOutOpensLogin() {
        open();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // Runs what the logout posted to the main looper before the stored sign-in state and the
        // started activity are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(AccessThemAll.userLoggedIn(main));
        assertEquals(Login.class.getName(), Support.nextStarted());
        assertTrue(ShadowToast.showedToast("Logout succeeded!"));
        // only the first screen's "Please Wait...": the recreated, signed-out one sets up nothing
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void anInvestorIsReceivedOnceThenKnown() throws Exception {
        open();
        // The back end keeps its investor set in a static field. The first press stores the email
        // and gets "1"; the second finds it already there and gets "2".
        invest();
        Support.until(() -> "Your request has been received!".equals(ShadowToast.getTextOfLatestToast()));
        invest();
        Support.until(() -> "We already have your details".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void invest() {
        shadowOf(main).clickMenuItem(R.id.action_investor);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theBannerAdIsLoaded() {
        open();
        // The AdView on this classpath sets its text to "Ad" in loadAd, so this text shows that
        // loadAd was called on the screen's ad view.
        assertEquals("Ad", ((TextView) main.findViewById(R.id.ad_view)).getText().toString());
    }
}

/*
 * Checks the app's entry path under Robolectric: Splash, Login, the Subscribe gate, the
 * AutomatedSubscription service, MainActivity's reaction to an ended subscription, and the
 * Subscriptions status screen. Stored state is set up through Support.signIn or Support.save.
 * Back-end answers are awaited with Support.until, while BackEnd.markPaid turns an email to paid
 * in the running back end.
 */
package pelbeza.com.pelbeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pelbeza.com.pelbeza.constants.BettingConstants;
import pelbeza.com.pelbeza.permissions.AccessThemAll;
import pelbeza.com.pelbeza.service.AutomatedSubscription;
import stub.BackEnd;

/** Start, sign in, the subscription gate, its watch and its status screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void backEnd() throws Exception {
        // Every test here needs the back end reachable at BASE_URL before any screen sends a
        // request.
        Support.startBackEnd();
    }

    @Test
    public void splashStartsTheWatchAndOpensLoginWhenSignedOut() {
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals(AutomatedSubscription.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Nothing is started at once; the splash opens its next screen only after three seconds of
        // main-looper time.
        assertNull(Support.nextStarted());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Login.class.getName(), Support.nextStarted());
    }

    @Test
    public void splashOpensSubscribeWhenSignedIn() {
        // Even when signed in with no stored subscription answer, the splash still goes to
        // Subscribe.
        Support.signIn("splash@example.com", "");
        Robolectric.buildActivity(Splash.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Subscribe.class.getName(), Support.nextStarted());
    }

    @Test
    public void backOnTheSplashOnlyToasts() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.onBackPressed();
        assertEquals("Please wait for system to load", ShadowToast.getTextOfLatestToast());
        // Back is swallowed: the splash only shows its message and keeps running.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void loginRefusesAnEmptyEmailAndSignsInAGoodOne() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // The first click finds an empty field, so nothing is stored and no screen starts.
        login.findViewById(R.id.button_login).performClick();
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        assertFalse(AccessThemAll.userLoggedIn(login));
        assertNull(Support.nextStarted());

        ((EditText) login.findViewById(R.id.edit_email)).setText(" user@example.com ");
        // The padded email is stored trimmed, the user counts as signed in, and Login hands over
        // to Subscribe.
        login.findViewById(R.id.button_login).performClick();
        assertTrue(AccessThemAll.userLoggedIn(login));
        assertEquals("user@example.com", AccessThemAll.getUserEmail(login));
        assertTrue(login.isFinishing());
        assertEquals(Subscribe.class.getName(), Support.nextStarted());
    }

    @Test
    public void subscribeStaysForAnUnpaidEmailAndOpensTheOddsOncePaid() throws Exception {
        Support.signIn("gate@example.com", "");
        final Subscribe subscribe = Robolectric.buildActivity(Subscribe.class).setup().get();
        Support.until(() -> "You have no active subscription".equals(ShadowToast.getTextOfLatestToast()));
        // The check stores the back end's "2" for an unpaid email, even though the screen itself
        // only shows a toast.
        assertEquals("2", Support.subscription());
        assertNull(Support.nextStarted());

        // Marking the email paid in the running back end makes the next check answer "1".
        BackEnd.markPaid("gate@example.com");
        subscribe.findViewById(R.id.button_check).performClick();
        Support.until(subscribe::isFinishing);
        assertEquals(MainActivity.class.getName(), Support.nextStarted());
    }

    @Test
    public void theWatchSavesTheBackEndsAnswer() throws Exception {
        Support.signIn("watch@example.com", "");
        BackEnd.markPaid("watch@example.com");
        // Creating the service runs its check at once, without waiting for the one-minute repeat.
        Robolectric.buildService(AutomatedSubscription.class).create();
        Support.until(() -> "1".equals(Support.subscription()));
    }

    @Test
    public void mainActivitySendsATerminatedSubscriptionToSubscribe() {
        // A stored "2" makes MainActivity finish straight away and send the user back to
        // Subscribe.
        Support.signIn("ended@example.com", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        assertEquals(Subscribe.class.getName(), Support.nextStarted());
        assertTrue(ShadowToast.showedToast("Subscription terminated!"));
    }

    @Test
    public void subscriptionsShowsTheStatus() {
        Support.signIn("status@example.com", "1");
        Subscriptions active = Robolectric.buildActivity(Subscriptions.class).setup().get();
        assertEquals("status@example.com\nSubscription active",
                ((TextView) active.findViewById(R.id.text_status)).getText().toString());

        // Overwriting the stored answer changes what a newly built Subscriptions screen shows; the
        // email stays the same.
        Support.save(BettingConstants.FILE_AUTOMATED_TERMINATE_SUBSCRIPTION, "2");
        Subscriptions ended = Robolectric.buildActivity(Subscriptions.class).setup().get();
        assertEquals("status@example.com\nNo active subscription",
                ((TextView) ended.findViewById(R.id.text_status)).getText().toString());
    }
}

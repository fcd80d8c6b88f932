/*
 * Shared test helpers that start the back end once per JVM, reset its odds file, and write and
 * read the values kept by SaveThemAll and AccessThemAll. They also poll for asynchronous answers
 * and report the next started activity. Tests combine them in order: start the back end, seed the
 * sign-in state, open a screen, then wait until a condition holds.
 */
package pelbeza.com.pelbeza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.net.BindException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import pelbeza.com.pelbeza.constants.BettingConstants;
import pelbeza.com.pelbeza.permissions.AccessThemAll;
import pelbeza.com.pelbeza.permissions.SaveThemAll;
import stub.BackEnd;

/** Runs the stub back end where pelbeza.base_url points, and waits for Volley's answers. */
class Support {
    /**
     * The back end serves odds from this copy, so tests may overwrite it without touching
     * stubs/odds.json.
     */
    static final Path ODDS = Paths.get("target/odds.json");
    /**
     * Static, so it survives across test classes in the same JVM. The synchronized method keeps
     * two callers from starting two servers.
     */
    private static boolean started;

    static synchronized void startBackEnd() throws Exception {
        if (!started) {
            serveOdds();
            try {
                // The port comes from BASE_URL, so the server listens where the app sends its
                // requests.
                BackEnd.start(URI.create(BettingConstants.BASE_URL).getPort(), ODDS);
            } catch (BindException e) {
                // the stub that the README's command started serves this port
            }
            started = true;
        }
    }

    /** The two odds of stubs/odds.json: one of two companies, one of three. */
    static void serveOdds() throws Exception {
        Files.copy(Paths.get("stubs/odds.json"), ODDS, StandardCopyOption.REPLACE_EXISTING);
    }

    static void signIn(String email, String subscription) {
        save(BettingConstants.FILE_SAVE_EMAIL, email);
        save(BettingConstants.FILE_LOGGED_IN_CHECK, "1");
        // An empty subscription value matches neither "1" nor "2".
        save(BettingConstants.FILE_AUTOMATED_TERMINATE_SUBSCRIPTION, subscription);
    }

    static void save(String file, String value) {
        SaveThemAll.save(RuntimeEnvironment.getApplication(), file,
                new String[]{BettingConstants.KEY_THEM_ALL}, new String[]{value});
    }

    static String subscription() {
        return AccessThemAll.access(RuntimeEnvironment.getApplication(),
                BettingConstants.FILE_AUTOMATED_TERMINATE_SUBSCRIPTION, BettingConstants.KEY_THEM_ALL);
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Idling runs the Volley callbacks posted to the main looper. Up to 500 rounds of 20
            // ms give about ten seconds before the assertion below fails.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer from the back end", done.getAsBoolean());
    }

    /** The class name of the next activity that the app started, or null. */
    static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A chooser intent has no component, so its action is returned instead of a class name.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }
}

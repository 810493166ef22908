/*
 * Helpers that drive the whole app under Robolectric against a BackendServer listening on
 * loopback. backend starts the server and points the app.server system property at it. launch then
 * starts MainActivity and follows the intents the app fires, with until pumping the main looper
 * while background threads answer. The static server field is shared across calls, so each backend
 * call stops the previous server first. next, open and nextIntent together replace a real activity
 * stack by building each started activity by hand.
 */
package com.pribelix.ralsavia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs the app under Robolectric against the backend stand-in, as a user would. */
public final class AppRun {
    /**
     * The one running server; every backend call replaces it, and it is stopped by the next
     * backend call or by the caller.
     */
    public static BackendServer server;

    /** A fresh backend on a free loopback port, with the app pointed at it. */
    public static BackendServer backend() throws java.io.IOException {
        if (server != null) {
            server.stop();
        }
        // This value is static, so it is set again before every start; otherwise a value left by
        // an earlier test would carry over.
        BackendServer.currentVersion = 7;
        // Port 0 lets the system pick any free port; port() reports the port chosen, and the
        // property below carries it to the app.
        server = BackendServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    /** Runs the main looper, and lets background work run, until done holds; false after 10 s. */
    public static boolean until(BooleanSupplier done) {
        return until(done, 10000);
    }

    /** Runs the main looper, and lets background work run, for ms or until done holds. */
    public static boolean until(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        // Each pass idles the main looper so posted callbacks run, checks done, and then sleeps 20
        // ms so worker threads can make progress; with 10000 ms that is roughly 500 passes at
        // most.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The next activity the app asked for, or null. */
    public static Intent nextIntent() {
        // Takes the next intent recorded by startActivity on the shadow application; Robolectric
        // records it but does not launch it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A new user's start: a fresh backend, MainActivity launched, the dashboard it opens. */
    public static DashboardActivity launch() throws java.io.IOException {
        backend();
        Robolectric.buildActivity(MainActivity.class).setup();
        return next();
    }

    /** Brings up the activity an intent names, resumed. */
    public static Activity open(Intent intent) {
        try {
            // The intent's component names the class, which is loaded by name, checked to be an
            // Activity, and taken through create, start and resume with this intent.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to start an activity and brings it up resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        // A one-element array lets the lambda store the intent it polled, which a plain local
        // variable could not do.
        Intent[] intent = new Intent[1];
        until(() -> (intent[0] = nextIntent()) != null);
        if (intent[0] == null) {
            throw new AssertionError("no activity was started");
        }
        return (T) open(intent[0]);
    }

    /** The texts of the shown TextViews (and buttons) under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are skipped, and an invisible view hides its whole subtree because the check
        // above returns before the children are visited.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** A finger down and up on the middle of a list row, sent through its list. */
    public static void tapRow(ViewGroup list, int row) {
        View child = list.getChildAt(row);
        // The coordinates are in the list's own frame, taken from the child's bounds, so the event
        // goes through the list's touch handling to that child; row counts attached children, not
        // adapter positions.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event in event time, which still counts as a
        // tap; idling afterwards runs the click handlers the tap posted.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

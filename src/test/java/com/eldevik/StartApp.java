/*
 * Launches the app's first screens under Robolectric and prints each one's visible view tree to
 * standard output. The test starts the server and builds WelcomeActivity. For up to three hops it
 * then idles the main looper one second, prints the screen, and builds the activity that screen
 * last started, using that intent. The server is stopped in finally even if a screen throws.
 */
package com.eldevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevik.process0login.page1welcome.WelcomeActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * The START command of the README (`mvn -q test -Dtest=StartApp`): runs the backend stand-in, launches
 * WelcomeActivity under Robolectric and prints each screen it leads to. Its name matches no test
 * pattern, so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer();
        server.start();
        try {
            Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // Stops after three screens or as soon as a screen starts nothing, so screens that
            // start each other cannot loop forever.
            for (int hop = 0; screen != null && hop < 3; hop++) {
                // One second of looper time lets tasks posted with delays up to a second run
                // before the screen is read.
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
                print(screen);
                Intent next = shadowOf(screen).getNextStartedActivity();
                // The next activity is built from the class named in the intent's component and
                // receives the intent itself, extras included.
                screen = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // A hidden view's whole subtree is skipped, so only what is shown gets printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        try {
            // Only positive ids are looked up. An id with no resource entry throws
            // NotFoundException and adds nothing. A printed line looks like `Button #btn_login
            // "text"`.
            line += view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (Resources.NotFoundException e) {
            // an id made at run time
        }
        // An ImageView is named by its source drawable; any other view is named by its background.
        line += name(view.getResources(), view instanceof ImageView
                ? ((ImageView) view).getDrawable() : view.getBackground());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /** The drawable resource a view shows, as " [name]"; empty when it shows none from the resources. */
    private static String name(Resources resources, Drawable drawable) {
        // A null drawable maps to 0, and getCreatedFromResId also yields 0 for a drawable not
        // loaded from a resource, so both cases print nothing.
        int id = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
        return id > 0 ? " [" + resources.getResourceEntryName(id) + "]" : "";
    }
}

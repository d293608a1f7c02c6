/*
 * Boots the app under Robolectric and prints what its first screen shows, for a person to read;
 * nothing is asserted. start() starts a fresh backend and prints its URL, then finds the launcher
 * activity by resolving a MAIN/LAUNCHER intent within the app's own package. It creates that
 * activity through its lifecycle and lets the main looper run for about three seconds. Only then
 * does collect() walk the window's view tree, and its output goes to standard out.
 */
package com.tortelin.baipin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): Robolectric hosts the app. It starts the backend replacement, creates App from the
 * manifest, launches the launcher activity and prints what its screen shows. Not part of the test run (its name
 * doesn't match the test patterns); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend: " + AppTestSupport.freshApp().baseUrl());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that answers the launcher intent; if the manifest declares
        // none, get(0) throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("launcher: " + launcher.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // Idles the main looper every 50 ms for three seconds of wall time, so work that reaches
        // the main thread later, such as replies from the backend, has run before the screen is
        // read.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen shows:");
        for (String t : texts) {
            System.out.println("  " + t);
        }
    }

    private static void collect(View view, List<String> out) {
        // Skips a view that is not visible, and its whole subtree with it, unless its parent is a
        // DrawerLayout, so a closed drawer's contents are still listed.
        if (view.getVisibility() != View.VISIBLE && !(view.getParent() instanceof android.support.v4.widget.DrawerLayout)) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

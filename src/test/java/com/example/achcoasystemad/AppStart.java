/*
 * Wires a local NotesApiServer into Services_Interface before any activity exists. It then finds
 * the launcher through the package manager, builds it through its full start-up and walks its view
 * tree for text.
 */
package com.example.achcoasystemad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.achcoasystemad.Utils.Services_Interface;

import notesapi.NotesApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not a test: starts the NotesAPI stand-in, points the app at it,
 * launches the manifest's launcher activity under Robolectric and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        NotesApiServer server = NotesApiServer.start(0);
        Services_Interface.setZSorTEST(server.base());
        Services_Interface.setDomain(server.base());
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest names no launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // layout is attached to a window.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("NotesAPI: " + Services_Interface.getDomain());
        System.out.println("Screen: " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Walks the tree depth first in child order. A view that is not VISIBLE is skipped together
     * with all of its children, and a view that is neither a TextView nor a ViewGroup prints
     * nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, or [null] when it has no hint.
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

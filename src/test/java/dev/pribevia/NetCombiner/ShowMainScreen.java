/*
 * Runs under Robolectric as a JUnit test, so an application and an activity exist without a
 * device. Its output goes to standard out and nothing is asserted. print walks the view tree depth
 * first.
 */
package dev.pribevia.NetCombiner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command, not a test: starts the app as Android does (BaseApplication, then the
 * manifest's launcher activity) and prints each visible view of the main screen with its id name
 * and its text or on/off state. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen {
    @Test
    public void show() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity class comes from the launch intent, so whatever the manifest marks as
        // launcher is what starts.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and making it visible.
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();
        // Runs the work queued on the main looper, so the printed tree has settled.
        ShadowLooper.idleMainLooper();
        System.out.println("Started " + context.getClass().getSimpleName() + ", then " + start.getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A gone or invisible view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        String state = null;
        // CompoundButton is tested before TextView because it is a TextView subclass; the other
        // order would print its text instead of on/off.
        if (view instanceof CompoundButton) {
            state = ((CompoundButton) view).isChecked() ? "on" : "off";
        } else if (view instanceof TextView) {
            state = "\"" + ((TextView) view).getText() + "\"";
        } else {
            try {
                // Any other view shows on/off only if it has a public no-argument isOn; without
                // one, state stays null.
                state = (Boolean) view.getClass().getMethod("isOn").invoke(view) ? "on" : "off";
            } catch (ReflectiveOperationException ignored) {
            }
        }
        String name = null;
        if (view.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry throw and leave the view unnamed.
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
            }
        }
        if (name != null) {
            System.out.println(indent + name + " (" + view.getClass().getSimpleName() + ")"
                    + (state != null ? ": " + state : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Unnamed views are not printed and add no indent, so the output nests only named
            // views.
            String inner = name != null ? indent + "  " : indent;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), inner);
            }
        }
    }
}

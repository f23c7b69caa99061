/*
 * Launches one activity under Robolectric, with intent extras taken from system properties, prints
 * its screen, then replays a comma-separated list of steps against whichever activity is on top. A
 * stack of activity controllers mirrors the back stack: launch pushes and prints, and follow
 * either launches the activity a step started or pops finishing ones and resumes the one below.
 * Each step is settled before follow looks at what changed.
 */
package com.pridato.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app with Robolectric as its host, against the API stand-in, and prints the screen:
 * mvn -q test -Dtest=Start [-Dactivity=IndexActivity] [-Dextras=key=value,...] [-Dsteps=click:id#n,type:id=text,back,wait]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * The top entry is the screen that steps act on; print and the step loop read it with peek, so
     * it must not be empty when they run.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in at " + ScreenDriver.startServer().getBaseUrl());
        String name = System.getProperty("activity", "IndexActivity");
        Intent intent = new Intent();
        String extras = System.getProperty("extras", "");
        // Every extra is put as a String. An empty property splits into one empty piece, which has
        // no '=' and is skipped. Only the first '=' splits a pair, so "a=b=c" gives key "a" and
        // value "b=c".
        for (String pair : extras.split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        launch(activityClass(name), intent);
        for (String step : System.getProperty("steps", "").split(",")) {
            // Empty pieces are skipped, and once every activity has finished the remaining steps
            // are ignored.
            if (step.isEmpty() || stack.isEmpty()) {
                continue;
            }
            Activity activity = stack.peek().get();
            if (step.startsWith("click:")) {
                String target = step.substring(6);
                // "click:btn_ok#2" gives id "btn_ok" and index 2; without '#' the index is -1.
                int index = target.contains("#") ? Integer.parseInt(target.substring(target.indexOf('#') + 1)) : -1;
                ScreenDriver.click(activity, target.contains("#") ? target.substring(0, target.indexOf('#')) : target, index);
            } else if (step.startsWith("type:")) {
                String target = step.substring(5);
                // "type:et=a=b" types "a=b" into "et", since the split is at the first '='.
                ScreenDriver.type(activity, target.substring(0, target.indexOf('=')), target.substring(target.indexOf('=') + 1));
            } else if (step.equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            // Steps other than click, type and back, such as wait, only settle and follow.
            ScreenDriver.settle(activity, 3000);
            System.out.println("== after " + step);
            follow(activity);
        }
    }

    private void launch(Class<? extends Activity> activityClass, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        stack.push(controller);
        ScreenDriver.settle(controller.get(), 5000);
        print();
    }

    /**
     * Carries on in an activity the step started, or in the one below when it finished.
     */
    private void follow(Activity activity) throws ClassNotFoundException {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // An intent with a component is launched and printed by launch, so this path returns
        // without printing again. One without a component, such as a data-only view intent, is
        // only logged.
        if (started != null && started.getComponent() != null) {
            System.out.println("started " + started.getComponent().getShortClassName());
            launch(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
            return;
        }
        if (started != null) {
            System.out.println("started " + started);
        }
        // Pops every finishing activity in turn and resumes the one that becomes top. When the
        // stack runs out there is no screen to print, so it returns.
        while (activity.isFinishing() && stack.size() > 0) {
            System.out.println("finished " + activity.getClass().getSimpleName());
            stack.pop().pause().stop().destroy();
            if (stack.isEmpty()) {
                return;
            }
            activity = stack.peek().get();
            stack.peek().resume();
        }
        print();
    }

    private void print() {
        Activity activity = stack.peek().get();
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.print(ScreenDriver.dump(activity));
    }

    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        // Packages are tried in this order and the first class found wins. A name found in neither
        // fails with ClassNotFoundException.
        for (String pkg : new String[]{"ui.activity.", "ui.activity.mrbj."}) {
            try {
                return Class.forName("com.pridato.shoppingguide." + pkg + name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // next package
            }
        }
        throw new ClassNotFoundException(name);
    }
}

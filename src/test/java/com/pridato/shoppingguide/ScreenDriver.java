/*
 * Drives Robolectric screens in tests. It starts the local API server once and sets its URL as the
 * api.base.url property, and it counts RxJava work that has been scheduled but not finished. It
 * then pumps the main looper until both the printed view tree and that count stay quiet. Tests
 * find, click, type into and print views by their resource id name. find, click and dump all walk
 * the same roots and apply the same shown-view rule.
 */
package com.pridato.shoppingguide;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pridato.shoppingguide.stub.ApiStubServer;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the API stand-in on a free port (its URL set as the app's base URL), idling the
 * main looper until the screen settles, finding shown views by id name, and printing the screen.
 */
public class ScreenDriver {

    /**
     * Created on the first startServer call and then shared by every later call in the JVM;
     * startServer is synchronized around it.
     */
    private static ApiStubServer server;
    /**
     * Background (Rx) work scheduled and not finished yet, e.g. requests in flight.
     */
    private static final AtomicInteger busy = new AtomicInteger();

    /**
     * The scheduling hook is installed only once, together with the first server. The base URL
     * property is set on every call.
     */
    public static synchronized ApiStubServer startServer() {
        if (server == null) {
            // Port 0 lets the server take any free port; its actual URL is read back with
            // getBaseUrl.
            server = ApiStubServer.start(0);
            // Each action scheduled through RxJava is wrapped: busy rises when it is scheduled and
            // falls in finally when it ends, even if it throws. This is why busy counts work that
            // is scheduled but not yet finished.
            RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
                @Override
                public Action0 call(final Action0 action) {
                    busy.incrementAndGet();
                    return new Action0() {
                        @Override
                        public void call() {
                            try {
                                action.call();
                            } finally {
                                busy.decrementAndGet();
                            }
                        }
                    };
                }
            });
        }
        System.setProperty("api.base.url", server.getBaseUrl());
        return server;
    }

    /**
     * Runs the main looper until no request is in flight and the printed screen stays the same for
     * a while (animations done), at most timeoutMs.
     */
    public static void settle(Activity activity, long timeoutMs) {
        // Loops until three passes in a row see an unchanged dump with no Rx work pending, or the
        // time runs out. A timeout just returns without failing.
        long end = System.currentTimeMillis() + timeoutMs;
        String last = null;
        int stable = 0;
        while (System.currentTimeMillis() < end && stable < 3) {
            // Moves the looper's clock on by 50 ms, so delayed messages and posted animation steps
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            // Nothing draws under Robolectric, so computeScroll is driven by hand here to move
            // scrollers on.
            for (View root : roots(activity)) {
                computeScroll(root);
            }
            try {
                // A real sleep gives io threads time to post their results to the main looper, and
                // idle() then runs them.
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // An interrupt ends settling early, without an error.
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            String now = dump(activity);
            // Any change in the dump, or any pending work, resets the count. For example, dumps A,
            // A, A, A with busy 0 give stable values 0, 1, 2, 3, and the loop stops.
            stable = now.equals(last) && busy.get() == 0 ? stable + 1 : 0;
            last = now;
        }
    }

    /**
     * Shown views of the activity (and of a showing dialog) with that id name, in tree order.
     */
    public static List<View> find(Activity activity, String idName) {
        List<View> found = new ArrayList<>();
        for (View root : roots(activity)) {
            collect(root, idName, true, found);
        }
        return found;
    }

    public static View findOne(Activity activity, String idName) {
        List<View> views = find(activity, idName);
        // Fails the test with an AssertionError instead of returning null.
        if (views.isEmpty()) {
            throw new AssertionError("no shown view " + idName);
        }
        return views.get(0);
    }

    public static String text(Activity activity, String idName) {
        // Throws ClassCastException if the first shown match is not a TextView.
        return ((TextView) findOne(activity, idName)).getText().toString();
    }

    /**
     * Clicks the shown view with that id; for a list (RecyclerView, AdapterView), tag layout or tab strip with
     * index >= 0, its index-th item.
     */
    public static void click(Activity activity, String idName, int index) {
        List<View> views = find(activity, idName);
        if (views.isEmpty()) {
            throw new AssertionError("no shown view " + idName);
        }
        // Only the first shown match is used, except in the plain-view index branch below.
        View view = views.get(0);
        if (index >= 0 && view instanceof RecyclerView) {
            // Only items that have a bound view holder can be clicked, so an item beyond the
            // laid-out rows is reported as missing.
            RecyclerView.ViewHolder holder = ((RecyclerView) view).findViewHolderForAdapterPosition(index);
            if (holder == null) {
                throw new AssertionError("no item " + index + " in " + idName);
            }
            holder.itemView.performClick();
        } else if (index >= 0 && view instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) view;
            // getChildAt takes a child index, so the adapter position is shifted by the first
            // visible position: position 5 with first visible 3 is child 2.
            View item = adapterView.getChildAt(index - adapterView.getFirstVisiblePosition());
            // Fires the adapter view's item click listener with the position and id, rather than
            // the child's own click listener.
            adapterView.performItemClick(item, index, adapterView.getItemIdAtPosition(index));
        } else if (index >= 0 && (view instanceof ScrollView || view instanceof HorizontalScrollView)) {
            ((ViewGroup) ((ViewGroup) view).getChildAt(0)).getChildAt(index).performClick();
        } else if (index >= 0 && view instanceof ViewGroup) {
            ((ViewGroup) view).getChildAt(index).performClick();
        } else if (index >= 0) {
            // For a view that is not a group, index picks among all shown views with that id, e.g.
            // the second of several repeated rows.
            views.get(index).performClick();
        } else {
            view.performClick();
        }
    }

    /**
     * Sets the text directly, like a paste: no key events are sent.
     */
    public static void type(Activity activity, String idName, String text) {
        ((EditText) findOne(activity, idName)).setText(text);
    }

    /**
     * One line per view that has an id or is a TextView, indented by depth. settle compares these
     * strings between passes.
     */
    public static String dump(Activity activity) {
        StringBuilder out = new StringBuilder();
        for (View root : roots(activity)) {
            dump(root, 0, true, out);
        }
        return out.toString();
    }

    /**
     * What drawing would do: moves scroll animations (a pager's smooth scroll) on.
     */
    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The activity's window, plus the latest dialog only while it is showing, so a dismissed
     * dialog's views are neither found nor printed.
     */
    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    /**
     * Visible and on screen; inside a scroll view, rows scrolled out of sight count as shown.
     */
    private static boolean shown(View view, boolean onScreen) {
        // a web view is not laid out under Robolectric; it counts when visible
        return view.getVisibility() == View.VISIBLE
                && (!onScreen || view instanceof WebView || view.getGlobalVisibleRect(new Rect()));
    }

    /**
     * A view that is not shown prunes its whole subtree. Below a ScrollView the on-screen test is
     * turned off, so rows scrolled out of sight still match. A HorizontalScrollView, not being a
     * ScrollView, keeps the test.
     */
    private static void collect(View view, String idName, boolean onScreen, List<View> found) {
        if (!shown(view, onScreen)) {
            return;
        }
        if (idName.equals(idName(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), idName, onScreen && !(view instanceof ScrollView), found);
            }
        }
    }

    private static void dump(View view, int depth, boolean onScreen, StringBuilder out) {
        if (!shown(view, onScreen)) {
            return;
        }
        String id = idName(view);
        // A view without an id or text prints nothing and adds no depth, so its children indent as
        // if they sat directly under the nearest printed ancestor.
        boolean named = id != null || view instanceof TextView;
        if (named) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            // A TextView without an id prints as "-". A TextView with id title and text Hi at
            // depth 1 prints: two spaces, title TextView "Hi".
            out.append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
            if (view instanceof WebView) {
                out.append(" url=").append(((WebView) view).getUrl());
            }
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                out.append(" \"").append(textView.getText()).append('"');
                // The hint is printed only when the text is empty.
                if (textView.getText().length() == 0 && textView.getHint() != null) {
                    out.append(" hint=\"").append(textView.getHint()).append('"');
                }
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), named ? depth + 1 : depth, onScreen && !(view instanceof ScrollView), out);
            }
        }
    }

    private static String idName(View view) {
        // A view whose id is NO_ID, or any id at or below zero, gets no name.
        if (view.getId() == View.NO_ID || view.getId() <= 0) {
            return null;
        }
        try {
            // An id that is not a resource, such as one from View.generateViewId, makes this
            // throw, and is treated as having no name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}

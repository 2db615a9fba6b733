/*
 * Helpers that open a screen through a real startActivity call on a home screen, then let a test
 * drain queued main-thread work and look up views in the result. Robolectric only records the
 * started intent and does not run it, so open builds the target activity itself.
 */
package com.syvavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvavia.App.Eko;
import com.syvavia.home.HomeActivity2;

import org.robolectric.Robolectric;

/**
 * Test helper: opens screens the way the app does, from a running activity.
 */
public final class Screens {
    private Screens() {
    }

    /**
     * Starts the intent from the home screen and returns the screen it opened, created and resumed.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        home.startActivity(intent);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        try {
            // getActivityInfo throws for a component missing from the manifest, so an undeclared
            // screen fails with AssertionError instead of being built anyway.
            Eko.get().getPackageManager().getActivityInfo(started.getComponent(), 0);
            // The unchecked cast trusts the caller's T, so a mismatch surfaces as a
            // ClassCastException where the result is assigned.
            Class<T> screen = (Class<T>) Class.forName(started.getComponent().getClassName());
            return Robolectric.buildActivity(screen, started).setup().get();
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError("Not a declared screen: " + started.getComponent(), e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first view of that class under root, depth first.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        // Checks root before its children, so a matching root wins even when a child also matches;
        // null means no match anywhere.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void assertOpened(Class<?> screen, Activity activity) {
        assertEquals(screen, activity.getClass());
    }
}

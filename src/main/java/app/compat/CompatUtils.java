/*
 * Static helpers that forward to platform APIs: merging two 2-bit fields of configuration flag
 * words, registering broadcast receivers from a flag word, setting MenuItem attributes, starting a
 * foreground service, building an adaptive Icon and detecting an instant app. The only shared
 * state is the pair appContext and instantAppCache, which isInstantApp2 reads and writes under the
 * class lock, so detection runs again only when a different application context is passed.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.view.MenuItem;

import androidx.appcompat.app.s_2;

import platform.Versions;

import receivers.ReceiverPermissions;

public abstract class CompatUtils {
    /**
     * Application context that instantAppCache was computed for; it is compared by identity, not
     * with equals.
     */
    public static Context appContext;
    /**
     * Last instant-app answer; null before the first call and while a new answer is being worked
     * out.
     */
    public static Boolean instantAppCache;

    /**
     * Compares the ints from s_2.a for source and patch field by field: bits 0-1 (mask 3) and bits
     * 2-3 (mask 12). For each field that differs, the patch's bits are ORed into dest's value
     * through s_2.h. Example: source 0b0101 and patch 0b0110 give 1 and 2 under mask 3, so dest
     * gains bit value 2; both give 4 under mask 12, so that field is left alone.
     */
    public static void copyConfigFlags(Configuration source, Configuration patch, Configuration dest) {
        int sourceFlags = s_2.a(source);
        int patchFlags = s_2.a(patch);
        int layout = sourceFlags & 3;
        int layoutPatch = patchFlags & 3;
        if (layout != layoutPatch) {
            s_2.h(dest, s_2.a(dest) | layoutPatch);
        }
        int uiModeSrc = sourceFlags & 12;
        int uiModePatch = patchFlags & 12;
        if (uiModeSrc != uiModePatch) {
            s_2.h(dest, s_2.a(dest) | uiModePatch);
        }
    }

    /**
     * Bit value 4 in flags selects the overload that takes a permission from ReceiverPermissions.
     * Otherwise only bit value 1 of flags reaches the platform. Either way the result is the first
     * matching sticky broadcast, or null.
     */
    public static Intent registerReceiverWithFlags(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return (flags & 4) != 0 ? context.registerReceiver(receiver, filter, ReceiverPermissions.getNotExportedPermission(context), null) : context.registerReceiver(receiver, filter, null, null, flags & 1);
    }

    /**
     * Flags pass through unchanged, with no permission and a null scheduler, so onReceive runs on
     * the main thread.
     */
    public static Intent registerReceiverUnexported(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, null, null, flags);
    }

    public static void setAlphabeticShortcut(MenuItem item, char c, int mods) {
        item.setAlphabeticShortcut(c, mods);
    }

    public static void setContentDescription(MenuItem item, CharSequence desc) {
        item.setContentDescription(desc);
    }

    public static void setIconTintList(MenuItem item, ColorStateList tint) {
        item.setIconTintList(tint);
    }

    public static void setIconTintMode(MenuItem item, PorterDuff.Mode tintMode) {
        item.setIconTintMode(tintMode);
    }

    public static void setNumericShortcut(MenuItem item, char c, int mods) {
        item.setNumericShortcut(c, mods);
    }

    public static void setTooltipText(MenuItem item, CharSequence text) {
        item.setTooltipText(text);
    }

    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * The cached answer is returned only when it was computed for this same application context
     * object; the first call or a different context clears the cache and detects again. Example:
     * two activities of one app share an application context, so the second call reuses the first
     * result.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context cachedContext = appContext;
        if (cachedContext != null) {
            Boolean cachedResult = instantAppCache;
            if (cachedResult != null && cachedContext == applicationContext) {
                return cachedResult;
            }
        }
        instantAppCache = null;
        // From API 26 the PackageManager answers directly.
        if (Versions.isAtLeastOreo()) {
            instantAppCache = applicationContext.getPackageManager().isInstantApp();
        } else {
            // Older platforms: an instant app is detected by the presence of its runtime class.
            try {
                // Uses the passed context's class loader, not the application context's.
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppCache = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                // Only ClassNotFoundException is caught and recorded as false.
                instantAppCache = Boolean.FALSE;
            }
        }
        // Stored only after a result exists, so if detection throws, instantAppCache stays null
        // and the next call detects again.
        appContext = applicationContext;
        return instantAppCache;
    }

    public static Icon createAdaptiveIcon(Bitmap icon) {
        return Icon.createWithAdaptiveBitmap(icon);
    }
}

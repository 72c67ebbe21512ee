/*
 * Loads color state lists and drawables for a context. From API 23 color state lists come straight
 * from the framework. Below that they go through a per-context cache, then XML inflation, then a
 * ContextCompat fallback. Cached entries are keyed by resource id and remember the configuration
 * they were loaded under, so a configuration change invalidates them on the next lookup. One lock
 * guards all cache reads and writes, and a thread-local TypedValue is reused for resource type
 * checks.
 */
package app.resources2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class AppCompatResources {
    /**
     * Each thread gets its own mutable TypedValue, so isColorResource can reuse one without
     * allocating and without sharing it across threads.
     */
    private static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal();
    /**
     * Weak keys let a context be garbage-collected even while it still has cached entries.
     */
    private static final WeakHashMap<Context, SparseArray<CacheEntry>> contextCache = new WeakHashMap(0);
    private static final Object cacheLock = new Object();

    private static void addToCache(Context context, int resId, ColorStateList colorStateList) {
        synchronized(cacheLock) {
            WeakHashMap<Context, SparseArray<CacheEntry>> cache = contextCache;
            SparseArray<CacheEntry> sparseArray;
            if ((sparseArray = cache.get(context)) == null) {
                sparseArray = new SparseArray();
                cache.put(context, sparseArray);
            }

            // The configuration is stored with the colors so getFromCache can tell when the entry
            // has gone stale.
            sparseArray.append(resId, new CacheEntry(colorStateList, context.getResources().getConfiguration()));
        }
    }

    private static ColorStateList getFromCache(Context context, int resId) {
        synchronized(cacheLock) {
            WeakHashMap<Context, SparseArray<CacheEntry>> cache = contextCache;
            SparseArray<CacheEntry> entries = cache.get(context);
            if (entries != null && entries.size() > 0) {
                CacheEntry cacheEntry;
                if ((cacheEntry = entries.get(resId)) != null) {
                    // If the configuration differs, for example after a rotation or a night-mode
                    // switch, the entry is dropped and null is returned, so the caller inflates
                    // the list again.
                    if (cacheEntry.configuration.equals(context.getResources().getConfiguration())) {
                        return cacheEntry.colors;
                    }

                    entries.remove(resId);
                }
            }

            return null;
        }
    }

    public static ColorStateList loadColorStateList(Context context, int resId) {
        // The framework resolves themed color state lists itself from API 23, so the cache is not
        // used.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        } else {
            ColorStateList colorStateList;
            if ((colorStateList = getFromCache(context, resId)) != null) {
                return colorStateList;
            } else if ((colorStateList = inflateColorStateList(context, resId)) != null) {
                addToCache(context, resId, colorStateList);
                return colorStateList;
            } else {
                // Reached when the resource is a plain color value or when inflation failed and
                // returned null.
                return ContextCompat.getColorStateList(context, resId);
            }
        }
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    private static TypedValue getTypedValue() {
        ThreadLocal<TypedValue> threadLocal = typedValueHolder;
        TypedValue value;
        if ((value = threadLocal.get()) == null) {
            value = new TypedValue();
            threadLocal.set(value);
        }

        return value;
    }

    private static ColorStateList inflateColorStateList(Context context, int resId) {
        // A plain color value has no XML to parse, so returning null here leaves it to the
        // fallback in loadColorStateList.
        if (isColorResource(context, resId)) {
            return null;
        } else {
            Resources resources = context.getResources();
            XmlResourceParser parser = resources.getXml(resId);

            try {
                // Any exception is logged and turned into null, so loadColorStateList falls back
                // to ContextCompat instead of throwing.
                return ColorStateListInflaterCompat.createFromXml(resources, parser, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
                return null;
            }
        }
    }

    private static boolean isColorResource(Context context, int resId) {
        Resources resources = context.getResources();
        TypedValue value = getTypedValue();
        // With resolveRefs set to true, a reference to another resource is followed until the
        // final value, so its type can be checked.
        resources.getValue(resId, value, true);
        // 28..31 are the TypedValue color int types
        return value.type >= 28 && value.type <= 31;
    }

    /**
     * Pairs an inflated ColorStateList with the configuration that was active when it was cached.
     */
    private static class CacheEntry {
        final ColorStateList colors;
        final Configuration configuration;

        CacheEntry(ColorStateList colors, Configuration configuration) {
            this.colors = colors;
            this.configuration = configuration;
        }
    }
}

/*
 * Keeps the app's open screens in one shared list, so a screen can register itself when created
 * and remove itself when destroyed. topActivity reads that list from its newest end. finishAll and
 * finishAllExcept close screens through it. isExit and needRequestPermission are standalone checks
 * that do not touch the list.
 */
package com.brirafen.couriers.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, so that logging in or out can close the others.
 */
public class ActivityCollector {
    /**
     * Created eagerly with the class. It holds strong references to each activity until
     * removeActivity, finishAll or finishAllExcept drops it.
     */
    private static final ActivityCollector INSTANCE = new ActivityCollector();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityCollector getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps each activity in the list at most once, so a single
        // removeActivity call takes it out completely.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The newest screen that is still open, or null. */
    public Activity topActivity() {
        // Walks from the most recently added entry. For [A, B, C] with C finishing, the result is
        // B.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    public void finishAll() {
        // Iterates a copy, so that changes to the list during the loop cannot cause a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing afterwards also drops activities that were already finishing and were therefore
        // skipped above.
        activities.clear();
    }

    /** Closes every screen but those of the given class. */
    public void finishAllExcept(Class<?> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            // isInstance also matches subclasses of keep. The kept screens stay in the list, and a
            // null keep throws NullPointerException.
            if (!keep.isInstance(activity)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    /** Whether the screen is still open (not finishing). */
    public static boolean isExit(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /** Whether the storage permission still has to be asked for. */
    public static boolean needRequestPermission(Activity activity) {
        // Below Android 13 (TIRAMISU) this asks about WRITE_EXTERNAL_STORAGE. From Android 13 on
        // it always returns false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }
}

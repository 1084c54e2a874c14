/*
 * Drives the app under Robolectric as a scripted phone. run() grants every permission the manifest
 * requests, sets up the services, the package archives and the camera and gallery apps, and opens
 * the launcher activity. It then reads stdin line by line, passing each line to command(), letting
 * the looper settle and printing the screen. A list of ActivityControllers serves as the back
 * stack, and follow() keeps it in step with what the app starts and finishes. Lookups search the
 * roots in a fixed order: top dialog, then pop-ups, then the activity's decor. print() writes the
 * texts, any new toasts and a numbered PNG of the screen.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app's host: Robolectric plays the phone. It creates MyApplication and the launcher activity
 * from the manifest, follows the activities the app starts, and takes one command a line from
 * standard input: tap (also a wheel's item, or the n-th of several alike), touch (a point of the
 * screen), type, back, wait, screen, restart, scroll, and the devices' scan (hardware scanner),
 * camera (a QR code or waybill barcode shown to the camera), say (the microphone), push and
 * notification (a push message and a tap on its notification). After each command it prints the
 * foreground screen, and each toast shown since. restart ends the app's activities and starts the
 * launcher again with what the app stored; scroll scrolls the list or page on top down. The
 * phone's camera app and gallery answer the app's requests for a photo or a picture.
 * Run through scripts/start.sh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h740dp", shadows = AppHost.BackPress.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private final PrintStream out = System.out;
    /**
     * Controllers in start order; the last is the foreground activity, and every entry is either
     * created or still listed in pending.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Number of pictures written so far; it is incremented before use, so the first file is
     * 001.png.
     */
    private int shot;
    /** Activities started under another one and not created yet. */
    private final java.util.Set<ActivityController<? extends Activity>> pending = new java.util.HashSet<>();
    /**
     * Index into the application's ever-growing list of shown toasts; the ones below it were
     * already printed, so each toast is printed exactly once.
     */
    private int toastsPrinted;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        for (String permission : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
            shadowOf(app).grantPermissions(permission);
        }
        Services.install();
        Services.wifiOnLoopback();
        PackageArchives.installSignedRelease();
        // Registering handlers lets the app's resolve checks for image capture and pick succeed;
        // the implicit intents the app then starts reach open() with no component and are answered
        // by answeredByPhoneApp.
        phoneApp(new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), "Camera");
        phoneApp(new android.content.IntentFilter(Intent.ACTION_PICK), "Gallery");
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        // Runs the work queued by the launcher's creation and opens anything it started, before
        // the first screen is printed.
        settle(0);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped silently: no echo and no screen.
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.println("> " + line);
            // Any Throwable, assertion errors included, becomes one "error:" line; the loop goes
            // on and the screen is still settled and printed.
            try {
                command(line);
            } catch (Throwable t) {
                out.println("error: " + t);
            }
            settle(0);
            print();
        }
    }

    private void command(String line) throws Exception {
        // At most three parts, so in "type field some words" everything after the field name stays
        // together in parts[2] with its spaces.
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "tap":
                // Everything after "tap", spaces included. For "tap + 3", the whole of "+ 3" is
                // tried first as a name; only if nothing matches is it split into "+" and the
                // number 3.
                String key = line.substring(4).trim();
                View view = find(key, 1);
                // "tap + 3": the third control that "+" names
                java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.*\\S)\\s+(\\d+)").matcher(key);
                if (view == null && nth.matches()) view = find(nth.group(1), Integer.parseInt(nth.group(2)));
                if (view != null) click(view);
                else if (!turnWheel(key)) throw new IllegalArgumentException("nothing to tap: " + key);
                break;
            case "touch":
                // A point of the screen's picture, as a finger puts it down and lifts it.
                float x = Float.parseFloat(parts[1]), y = Float.parseFloat(parts[2]);
                View decor = top().getWindow().getDecorView();
                for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                    // Coordinates are relative to the activity's decor view; the down and up
                    // events have zero times and no meta state, so they form a single tap.
                    android.view.MotionEvent event = android.view.MotionEvent.obtain(0, 0, action, x, y, 0);
                    decor.dispatchTouchEvent(event);
                    event.recycle();
                }
                break;
            case "type":
                // find() never matches an EditText by its text, so an editable field can be named
                // only by its id name.
                View field = find(parts[1], 1);
                if (!(field instanceof TextView)) throw new IllegalArgumentException("no field " + parts[1]);
                field.requestFocus();
                ((TextView) field).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "back":
                if (stack.isEmpty()) throw new IllegalStateException("the app has closed");
                Dialog dialog = topDialog();
                List<View> popups = popups();
                // Back goes to the topmost layer first: a dialog, else the newest pop-up (popups()
                // lists newest first), else the activity.
                if (dialog != null) dialog.onBackPressed();
                else if (!popups.isEmpty()) popupOf(popups.get(0)).dismiss();
                else top().onBackPressed();
                break;
            case "wait":
                // "wait 1.5" becomes 1500 ms of looper time, advanced in steps by settle().
                settle((long) (Double.parseDouble(parts[1]) * 1000));
                break;
            case "screen":
                break;
            case "restart":
                while (!stack.isEmpty()) end(stack.remove(stack.size() - 1));
                Application app = RuntimeEnvironment.getApplication();
                // Drains the started-activity queue, so follow() does not open intents queued by
                // the activities just ended.
                while (shadowOf(app).getNextStartedActivity() != null) {
                    // what the closed app had started is gone with it
                }
                // The Application object is kept, so the new launcher instance starts with
                // whatever the app stored before.
                open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
                break;
            case "scroll":
                View list = scrollable();
                if (list == null) throw new IllegalStateException("nothing to scroll");
                // Scrolls four fifths of the view's height, so a 500 px list moves 400 px and the
                // last fifth of the old page stays in view. Lists move their rows by scrollListBy;
                // other views move their content by scrollBy.
                if (list instanceof android.widget.AbsListView) ((android.widget.AbsListView) list).scrollListBy(list.getHeight() * 4 / 5);
                else list.scrollBy(0, list.getHeight() * 4 / 5);
                break;
            case "scan":
                // The text after "scan", or a locker's QR content, is handed to the scanner
                // manager's single instance.
                com.ixnevik.industry.ScannerManager.getInstance().scan(shown(line.substring(5).trim()));
                break;
            case "camera":
                // The code is offered first as a QR picture to the capture manager; only if that
                // declines is it shown as a Code 128 picture to the previewing camera.
                String seen = shown(line.substring(7).trim());
                if (!com.lwb.zxing.lib.CaptureManager.scan(qrPicture(seen))
                        && !CameraDevice.show(top(), barcodePicture(seen))) {
                    throw new IllegalStateException("no screen is reading the camera");
                }
                break;
            case "push":
                if (!cn.jpush.android.api.JPushInterface.push(RuntimeEnvironment.getApplication(), line.substring(5).trim())) {
                    throw new IllegalStateException("no courier's alias is on this phone");
                }
                break;
            case "notification":
                java.util.List<android.app.Notification> shown = shadowOf(RuntimeEnvironment.getApplication()
                        .getSystemService(android.app.NotificationManager.class)).getAllNotifications();
                if (shown.isEmpty()) throw new IllegalStateException("no notification is shown");
                // The newest notification is the last in the list; sending its content intent
                // starts its target, which settle() then opens through follow().
                shown.get(shown.size() - 1).contentIntent.send();
                break;
            case "say":
                if (!com.iflytek.cloud.SpeechRecognizer.hear(line.substring(4).trim())) {
                    throw new IllegalStateException("nothing is listening");
                }
                break;
            default:
                throw new IllegalArgumentException("unknown command " + parts[0]);
        }
    }

    /**
     * Back finishes the activity through its own finish(), as a phone does for an activity above
     * another; Robolectric's own only marks it finished.
     */
    @org.robolectric.annotation.Implements(Activity.class)
    public static class BackPress extends org.robolectric.shadows.ShadowActivity {
        /**
         * The activity this shadow stands for, injected by Robolectric.
         */
        @org.robolectric.annotation.RealObject
        private Activity activity;

        @org.robolectric.annotation.Implementation
        @Override
        protected void onBackPressed() {
            // finish() only marks the activity finishing; follow() sees the mark, destroys it and
            // delivers its result to the one beneath.
            activity.finish();
        }
    }

    /** What a code stands for: "locker:<sn>" is the QR code that locker shows on its screen. */
    private static String shown(String code) throws Exception {
        // "locker:" is 7 characters, so "locker:A1" fetches /lockers/A1/qr from the courier
        // server; any other code passes through unchanged.
        return code.startsWith("locker:") ? server.CourierServer.get("/lockers/" + code.substring(7) + "/qr") : code;
    }

    /** A waybill's barcode (Code 128) holding the text, as the camera sees it. */
    public static Bitmap barcodePicture(String text) throws Exception {
        return picture(new com.google.zxing.oned.Code128Writer().encode(text, com.google.zxing.BarcodeFormat.CODE_128, 600, 160));
    }

    /** The camera's picture of a QR code holding the text. */
    public static Bitmap qrPicture(String text) throws Exception {
        return picture(new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 400, 400));
    }

    /** The code's modules in black on white. */
    private static Bitmap picture(com.google.zxing.common.BitMatrix matrix) {
        int width = matrix.getWidth(), height = matrix.getHeight();
        // Row-major packing: the module at (x, y) lands at index y*width + x. Set modules become
        // opaque black and all others opaque white.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        }
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because the array has no padding between rows.
        picture.setPixels(pixels, 0, width, 0, 0, width, height);
        return picture;
    }

    /** Lets the main looper and the clock run for the given time, giving other threads real time. */
    private void settle(long millis) throws Exception {
        long step = 100;
        long done = 0;
        do {
            // With millis 0 the loop runs once, sleeping 20 ms and running only tasks already due.
            // Otherwise each step sleeps 100 ms and advances the clock 100 ms, so "wait 0.25" runs
            // three steps (done 100, 200, 300) and the clock moves 300 ms.
            Thread.sleep(millis == 0 ? 20 : step);
            shadowOf(Looper.getMainLooper()).idleFor(millis == 0 ? 0 : step, TimeUnit.MILLISECONDS);
            follow();
            done += step;
        } while (done < millis);
        // Runs whatever the last follow() posted.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Opens the activities the app started and drops the finished ones. */
    private void follow() {
        boolean changed = true;
        // Repeats until a pass neither opens nor removes an activity, because creating or resuming
        // one can start or finish others.
        while (changed) {
            changed = false;
            Application app = RuntimeEnvironment.getApplication();
            Services.follow();
            // Surfaces are created on every pass, so a SurfaceView that has just appeared gets its
            // callbacks before any camera command.
            if (!stack.isEmpty()) CameraDevice.showSurfaces(top());
            // Started together, only the last is created now; the others when it ends, as on a phone.
            List<Intent> started = new ArrayList<>();
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                // Adding each intent at the front reverses the order the queue hands them out, so
                // the last entry is the one created now.
                started.add(0, next);
            }
            // All but the last are pushed uncreated into pending.
            for (int i = 0; i < started.size(); i++) open(started.get(i), i == started.size() - 1);
            changed = !started.isEmpty();
            // Walking from the top down means removing index i never shifts an index still to be
            // visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    ActivityController<? extends Activity> gone = stack.remove(i);
                    // An activity that is finishing but not yet destroyed is driven through pause,
                    // stop and destroy; one already destroyed is only removed.
                    if (!activity.isDestroyed()) gone.pause().stop().destroy();
                    changed = true;
                    // The activity beneath comes forward only when the removed one was the top.
                    // With [A, B] and B finishing at i=1, the size after removal is 1, which
                    // equals i, so A is brought back.
                    if (i > 0 && i == stack.size()) {
                        Activity under = stack.get(i - 1).get();
                        // An activity pending below is created only now that it reaches the top;
                        // it gets no result, and continue skips the restart.
                        if (pending.remove(stack.get(i - 1))) {
                            stack.get(i - 1).setup().visible();
                            continue;
                        }
                        org.robolectric.shadows.ShadowActivity shadow = shadowOf(activity);
                        // The finished activity's result code and data go to the one beneath,
                        // matched by the finished activity's intent; the one beneath is then
                        // restarted and resumed.
                        shadowOf(under).receiveResult(activity.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                        stack.get(i - 1).restart().resume().visible();
                    }
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(Intent intent) {
        open(intent, true);
    }

    /** Puts the intent's activity on top; unless created now, it is created when it comes to the top. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent, boolean create) {
        try {
            ComponentName component = intent.getComponent();
            if (component == null) {
                // An implicit intent is either answered by the camera or gallery here, or only
                // reported.
                if (!answeredByPhoneApp(intent)) out.println("started outside the app: " + intent);
                return;
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            // CLEAR_TOP ends the nearest instance of the class and everything above it, then
            // builds a new instance anyway. For [Main, List, Detail], opening Main with this flag
            // leaves only a fresh Main.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (stack.get(i).get().getClass() == type) {
                        while (stack.size() > i) end(stack.remove(stack.size() - 1));
                        break;
                    }
                }
            }
            // The current top is paused and stopped only if it was ever created; a pending
            // controller has nothing to pause.
            if (!stack.isEmpty() && !pending.contains(stack.get(stack.size() - 1))) stack.get(stack.size() - 1).pause().stop();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            // When create is true the activity is set up to resumed and made visible at once;
            // otherwise follow() creates it when it reaches the top.
            if (create) controller.setup().visible();
            else pending.add(controller);
        } catch (ClassNotFoundException e) {
            out.println("no such activity: " + intent);
        } catch (java.io.IOException e) {
            // I/O failures come from answeredByPhoneApp writing a picture.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The biggest view on top that can scroll further down. */
    private View scrollable() {
        View best = null;
        List<View> views = new ArrayList<>();
        // Roots are searched in priority order, and the best view of the first root with any
        // scrollable view wins, so a dialog's short list beats a taller page beneath it.
        for (View root : roots()) {
            views.clear();
            all(root, views);
            for (View view : views) {
                if (view.canScrollVertically(1) && (best == null || view.getHeight() > best.getHeight())) best = view;
            }
            if (best != null) return best;
        }
        return null;
    }

    private static void all(View view, List<View> views) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) return;
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), views);
        }
    }

    /** Ends an activity that was created and is not destroyed yet. */
    private void end(ActivityController<? extends Activity> controller) {
        // A pending controller is only dropped from the set; a created one that is not yet
        // destroyed is driven through pause, stop and destroy.
        if (!pending.remove(controller) && !controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The newest dialog showing over the foreground activity. */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            // Only dialogs whose context unwraps to the top activity count; dialogs belonging to
            // activities beneath are ignored.
            if (dialog.isShowing() && !stack.isEmpty() && owner(dialog.getContext()) == top()) return dialog;
        }
        return null;
    }

    private static Activity owner(android.content.Context context) {
        // Unwraps context wrappers such as theme wrappers until an Activity is found; any other
        // base yields null.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = topDialog();
        // The order here (dialog, pop-ups, activity) sets the priority for find, scrollable, the
        // wheel search and the printed texts.
        if (dialog != null && dialog.getWindow() != null) roots.add(dialog.getWindow().getDecorView());
        roots.addAll(popups());
        if (!stack.isEmpty()) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** The pop-up windows shown over the foreground activity, newest first. */
    @SuppressWarnings("unchecked")
    private List<View> popups() {
        List<View> popups = new ArrayList<>();
        try {
            // WindowManagerGlobal is hidden, so it is reached by reflection; its mViews holds the
            // root view of every window that has been added.
            Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = windows.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            // The list is copied so that windows added or removed during the loop do not disturb
            // the iteration.
            for (View view : new ArrayList<>((List<View>) views.get(windows))) {
                // A pop-up's root is a PopupWindow inner class, hence the prefix match on the
                // class name.
                if (view.getClass().getName().startsWith("android.widget.PopupWindow") && view.isShown()
                        && !stack.isEmpty() && owner(view.getContext()) == top()) {
                    // Windows are added oldest first, so inserting at the front lists the newest
                    // first.
                    popups.add(0, view);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return popups;
    }

    /** The pop-up window that shows this view (its decor view belongs to it). */
    private static android.widget.PopupWindow popupOf(View decor) {
        try {
            // The decor view is an inner class of PopupWindow, and its this$0 field holds the
            // enclosing window.
            java.lang.reflect.Field outer = decor.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            return (android.widget.PopupWindow) outer.get(decor);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The n-th shown view (from 1, in the order of the screen) with that id name, else with that
     * visible text (whole text first, then a part of it).
     */
    private View find(String key, int n) {
        // getIdentifier returns 0 when the key is not an id name, so the id pass then matches
        // nothing.
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(key, "id", "com.brirafen.jd.courier");
        List<View> views = new ArrayList<>();
        for (View root : roots()) {
            views.clear();
            all(root, views);
            // The passes are 0 for the id, 1 for the whole text and 2 for part of the text. The
            // first pass with any match decides, so "tap OK 2" with only one "OK" returns null
            // rather than trying the next pass or root.
            for (int kind = 0; kind < 3; kind++) {
                List<View> found = new ArrayList<>();
                for (View view : views) {
                    // EditText is left out so that typed content never counts as a label.
                    String shown = view instanceof TextView && !(view instanceof EditText)
                            ? ((TextView) view).getText().toString().trim() : null;
                    if (kind == 0 ? id != 0 && view.getId() == id
                            : shown != null && (kind == 1 ? shown.equals(key) : shown.contains(key))) found.add(view);
                }
                if (!found.isEmpty()) return n <= found.size() ? found.get(n - 1) : null;
            }
        }
        return null;
    }

    /** Turns the wheel on top that holds the item to it, as a finger does. */
    private boolean turnWheel(String item) throws Exception {
        List<View> views = new ArrayList<>();
        // Unlike find(), all roots are gathered into one list, and the first matching wheel found
        // in root order wins.
        for (View root : roots()) all(root, views);
        for (View view : views) {
            if (!(view instanceof android.widget.NumberPicker)) continue;
            android.widget.NumberPicker wheel = (android.widget.NumberPicker) view;
            String[] items = wheel.getDisplayedValues();
            for (int i = 0; items != null && i < items.length; i++) {
                if (!items[i].equals(item)) continue;
                // setValueInternal is hidden. Passing true notifies the value-change listener as a
                // finger turn would, and the value is the minimum plus the index: with a minimum
                // of 1, the item at index 2 becomes value 3.
                java.lang.reflect.Method turn = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                turn.setAccessible(true);
                turn.invoke(wheel, wheel.getMinValue() + i, true);
                return true;
            }
        }
        return false;
    }

    /** Makes the phone offer an app for the intents the filter takes (the host answers them). */
    private static void phoneApp(android.content.IntentFilter filter, String name) throws Exception {
        // The component is only registered so that resolving finds a handler; open() answers these
        // implicit intents itself.
        ComponentName app = new ComponentName("host", "host." + name);
        // Implicit resolution only matches filters that carry the DEFAULT category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /**
     * The phone's camera app and gallery: a photo taken is a plain picture written where the app
     * asked; a picture picked from the gallery comes back as its uri.
     */
    private boolean answeredByPhoneApp(Intent intent) throws java.io.IOException {
        Application app = RuntimeEnvironment.getApplication();
        Intent result = new Intent();
        if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            // The uri where the app asked the photo to be written.
            android.net.Uri output = intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            try (java.io.OutputStream stream = app.getContentResolver().openOutputStream(output)) {
                photo(0xFF5D7A99).compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            out.println("the camera app took a photo into " + output);
        } else if (Intent.ACTION_PICK.equals(intent.getAction())) {
            // Every pick overwrites the same gallery.jpg in the public pictures folder and returns
            // its file uri as the result data.
            File picked = new File(android.os.Environment.getExternalStoragePublicDirectory(
                    android.os.Environment.DIRECTORY_PICTURES), "gallery.jpg");
            picked.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(picked)) {
                photo(0xFF7A995D).compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            result.setData(android.net.Uri.fromFile(picked));
            out.println("the gallery gave " + result.getData());
        } else {
            return false;
        }
        // receiveResult finds the request code the top activity used for this intent and calls its
        // onActivityResult with RESULT_OK.
        shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, result);
        return true;
    }

    /** A plain picture: a light field with a block of the given colour. */
    private static Bitmap photo(int colour) {
        // A 640 by 480 light field with a centred block half its width and height (160 to 480 by
        // 120 to 360).
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(0xFFEEEEEE);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(colour);
        canvas.drawRect(160, 120, 480, 360, paint);
        return photo;
    }

    /** Clicks the view, or the nearest ancestor that takes clicks, or the list row it stands in. */
    private void click(View view) {
        View target = view;
        // Climbs while the view is not clickable. Inside an AdapterView the row is clicked as a
        // list item, since rows are usually not clickable themselves.
        while (target != null && !target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            target = (View) target.getParent();
        }
        // With no clickable ancestor, the view itself is clicked anyway.
        if (target == null || !target.isClickable()) target = view;
        // A touch also gives the focus to what takes it, as a field does.
        if (view.isFocusableInTouchMode()) view.requestFocus();
        target.performClick();
    }

    private void print() throws Exception {
        if (stack.isEmpty()) {
            out.println("screen: (no activity; the app has closed)");
            return;
        }
        out.println("screen: " + top().getClass().getName());
        List<String> texts = new ArrayList<>();
        for (View root : roots()) texts(root, texts);
        out.println("texts: " + String.join(" | ", texts));
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            android.widget.Toast toast = toasts.get(toastsPrinted);
            // A toast with a custom view is read from the view with the app's msg id; otherwise
            // the text is read from the shadow's text field.
            View custom = toast.getView() == null ? null : toast.getView().findViewById(com.brirafen.jd.courier.R.id.msg);
            out.println("toast: " + (custom instanceof TextView ? ((TextView) custom).getText()
                    : org.robolectric.util.ReflectionHelpers.getField(shadowOf(toast), "text")));
        }
        out.println("picture: " + picture());
    }

    private void texts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            if (text.isEmpty() && view instanceof EditText && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            // Newlines are flattened so each text stays one segment on the single texts line.
            if (!text.isEmpty()) texts.add(text.replace('\n', ' '));
        }
        if (view instanceof android.webkit.WebView) {
            // Robolectric draws no web page: the host names the page it shows.
            texts.add("[page " + ((android.webkit.WebView) view).getUrl() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), texts);
        }
    }

    /** Draws the activity, and the dialog and pop-ups over it, into target/screens/NNN.png. */
    private String picture() throws Exception {
        View decor = top().getWindow().getDecorView();
        // At least 1 because createBitmap rejects a zero size, for instance before the first
        // layout.
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            View dialogView = dialog.getWindow().getDecorView();
            // Dims the activity beneath, then centres the dialog by half of the space left over on
            // each axis.
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        List<View> popups = popups();
        // Drawn oldest first, the reverse of popups(), so newer pop-ups land on top, each at its
        // position on screen.
        for (int i = popups.size() - 1; i >= 0; i--) {
            View popup = popups.get(i);
            int[] at = new int[2];
            popup.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            popup.draw(canvas);
            canvas.restore();
        }
        // The host.screens system property can move the folder.
        File dir = new File(System.getProperty("host.screens", "target/screens"));
        dir.mkdirs();
        // %03d turns shot 7 into 007.png; past 999 the name grows to four digits.
        File file = new File(dir, String.format("%03d.png", ++shot));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file.getAbsolutePath();
    }
}

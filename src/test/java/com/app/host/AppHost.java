/*
 * Drives the app through a scripted list of actions inside Robolectric and logs each resulting
 * screen. main copies the server data, starts BackendServer, and passes the action text and a
 * server-control callback through system properties before running Session as a JUnit class.
 * Session prepares Robolectric shadows and hands the actions to Phone, which keeps its own stack
 * of activity controllers. After every action, settle advances the main looper, starts the
 * activities the app asked for and retires finished ones through follow, and print logs the
 * screen. The process exit code reports whether the session failed.
 */
package com.app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import server.BackendServer;

/**
 * Runs the app on Robolectric the way a phone would: boots the manifest's Application, launches
 * the launcher activity, follows the activities the app starts, runs services (HostServices),
 * and prints every screen (activity, visible texts, PNG under target/host/). The backend stand-in
 * runs in the same process on the port of -Dapp.baseUrl.
 * Actions (arguments or a file given as @path; separated by ';' or new lines):
 * tap ID|TEXT, type TEXT, back, wait SECONDS, grant, deny, cache KB, get PATH, drag HANDLE ROW > ROW,
 * media TITLE [SECONDS], config KEY VALUE, restart, notification [ICON], touch ID FRACTION, ff SECONDS,
 * pull up|down, pref KEY VALUE, server stop|rate BYTES|drop ID, network off|on.
 */
public class AppHost {
    /**
     * Never written to; Session reads catalog.json from here for track durations, and media copies
     * a track file from here.
     */
    static final String DATA = "stubs/server/data";
    // The server works on a copy of DATA, so config changes stay out of the sources.
    static final String SERVED = "target/host/data";

    public static void main(String[] args) throws Exception {
        String text = String.join(" ", args).trim();
        // Example: the arguments "tap play; wait 2" are used as they are, while "@script.txt"
        // loads the actions from that file.
        if (text.startsWith("@")) text = Files.readString(Path.of(text.substring(1)));
        // A property, since the session runs in Robolectric's own class loader.
        System.setProperty("host.actions", text);
        // Up before the Application, whose start already asks it for config.
        Path served = Path.of(SERVED);
        // Files.walk lists a directory before its contents, so each target folder exists before
        // files are copied into it; copies already there are overwritten.
        try (var files = Files.walk(Path.of(DATA))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = served.resolve(Path.of(DATA).relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The server listens on the port of the app.baseUrl property and serves the copied folder.
        BackendServer server = BackendServer.start(URI.create(System.getProperty("app.baseUrl")).getPort(), served.toFile());
        // The session reaches the server across Robolectric's class loader through a java.* type.
        System.getProperties().put("host.server", (Consumer<String>) cmd -> serverAction(server, cmd));
        Result result = JUnitCore.runClasses(Session.class);
        server.stop();
        result.getFailures().forEach(f -> {
            System.out.println("HOST FAILED: " + f.getMessage());
            f.getException().printStackTrace(System.out);
        });
        // The exit code is 0 only when the session test passed, 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    // server stop | server rate BYTES-A-SECOND (audio transfers) | server drop ID (the site no longer knows the id)
    static void serverAction(BackendServer server, String cmd) {
        // The first word picks the action and the rest are its arguments; a missing or non-numeric
        // rate throws.
        String[] p = cmd.trim().split("\\s+");
        try {
            switch (p[0]) {
                case "stop": server.stop(); break;
                case "rate": server.rate = Integer.parseInt(p[1]); break;
                case "drop":
                    Path file = new File(server.data, "catalog.json").toPath();
                    JsonArray tracks = JsonParser.parseString(Files.readString(file)).getAsJsonArray();
                    // asList is a live view of the Gson array, so removeIf edits the array that is
                    // written back; every entry with that id goes, and an unknown id removes
                    // nothing.
                    tracks.asList().removeIf(t -> t.getAsJsonObject().get("id").getAsString().equals(p[1]));
                    Files.writeString(file, tracks.toString());
                    break;
                default: System.out.println("unknown server action: " + p[0]);
            }
        } catch (java.io.IOException e) {
            // File errors are rethrown unchecked so that the Consumer lambda in main, which cannot
            // throw checked exceptions, can call this method.
            throw new IllegalStateException(e);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h640dp", shadows = HostServices.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            // Animations would otherwise move the clock on every idle (songs would skip).
            ShadowChoreographer.setPaused(true);
            // A phone's storage has room (Robolectric reports 0 free bytes, and downloads check).
            ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
            // The stand-in player takes a song's duration from MediaMetadataRetriever.
            for (JsonElement track : JsonParser.parseString(Files.readString(new File(DATA, "catalog.json").toPath())).getAsJsonArray()) {
                // Keys are built as app.baseUrl + "media/" + id + ".wav", so the property needs a
                // trailing slash; durations in catalog.json are seconds and are stored as
                // milliseconds, so 200 becomes "200000".
                ShadowMediaMetadataRetriever.addMetadata(System.getProperty("app.baseUrl") + "media/" + track.getAsJsonObject().get("id").getAsString() + ".wav",
                        MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(track.getAsJsonObject().get("duration").getAsLong() * 1000));
            }
            // Actions are split on semicolons and new lines, trimmed, and blank entries dropped,
            // so "tap ok;; back" gives two actions.
            new Phone().run(Arrays.stream(System.getProperty("host.actions", "").split("[;\n]"))
                    .map(String::trim).filter(s -> !s.isEmpty()).toArray(String[]::new));
        }
    }

    /**
     * Holds the simulated phone's state: the current Application (replaced on restart), the
     * activity stack, a pending permission request and the last toast already printed.
     */
    static class Phone {
        Application app = RuntimeEnvironment.getApplication();
        /**
         * Controllers in start order; the last entry is the foreground activity that top()
         * returns.
         */
        final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        final File outDir = new File("target/host");
        /**
         * The permission request intent the app started, held until grant or deny answers it or a
         * restart drops it.
         */
        Intent prompt;
        /**
         * The last toast already printed, so print lists only newer ones.
         */
        android.widget.Toast toast;
        int screenNo;

        void run(String[] actions) throws Exception {
            outDir.mkdirs();
            System.out.println("== application " + app.getClass().getName() + " created");
            // Starts from the package's launcher intent, as tapping the app's icon would.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            launch(launch);
            settle(1000);
            print("start");
            for (String action : actions) {
                System.out.println("\n>> " + action);
                // Only the first word is the command; the rest, spaces included, is one argument,
                // so "type hello world" types "hello world".
                String[] parts = action.split("\\s+", 2);
                String arg = parts.length > 1 ? parts[1] : "";
                switch (parts[0]) {
                    case "tap": tap(arg); break;
                    case "type": type(arg); break;
                    case "back": back(); break;
                    case "wait": settle((long) (Double.parseDouble(arg) * 1000)); break;
                    case "grant": answer(true); break;
                    case "deny": answer(false); break;
                    case "pull": pull(arg); break;
                    case "pref": pref(arg); break;
                    case "network": network(arg.equals("on")); break;
                    // Reaches serverAction in the outer class loader through the Consumer that
                    // main stored.
                    case "server": ((Consumer<String>) System.getProperties().get("host.server")).accept(arg); break;
                    case "cache": cache(Integer.parseInt(arg)); break;
                    // The path is resolved against app.baseUrl and the response body is printed as
                    // text.
                    case "get": System.out.println(new String(URI.create(System.getProperty("app.baseUrl")).resolve(arg).toURL().openStream().readAllBytes())); break;
                    // Example: "drag grip Song A > Song B" gives handle grip and rows "Song A" and
                    // "Song B"; spaces around > are dropped.
                    case "drag": drag(arg.split("\\s+", 2)[0], arg.split("\\s+", 2)[1].split("\\s*>\\s*")); break;
                    case "media": media(arg); break;
                    case "config": config(arg); break;
                    case "restart": restart(); break;
                    case "notification": notification(arg); break;
                    case "touch": touch(arg); break;
                    case "ff": fastForward((long) (Double.parseDouble(arg) * 1000)); break;
                    default: System.out.println("unknown action: " + parts[0]);
                }
                // Every action, even an unknown one, gets half a second of looper time and then a
                // printed screen.
                settle(500);
                print(action);
            }
        }

        // What a WebView or the media cache leaves on a device: a file of KB kilobytes in the app's cache folder.
        void cache(int kb) throws Exception {
            // createTempFile gives each call a new name, so repeated cache actions add up; "cache
            // 64" writes a 65,536-byte file.
            Files.write(File.createTempFile("host", ".tmp", app.getCacheDir()).toPath(), new byte[kb * 1024]);
        }

        // drag HANDLE ROW > ROW: presses the handle of the row showing the first text, moves to the row
        // showing the second and lets go.
        void drag(String handle, String[] rows) {
            View from = row(rows[0]), to = row(rows[1]);
            if (from == null || to == null) {
                System.out.println("(no such rows: " + String.join(" > ", rows) + ")");
                return;
            }
            // The handle is looked up by id name inside the source row only, so the same id in
            // other rows is ignored.
            View grip = from.findViewById(app.getResources().getIdentifier(handle, "id", app.getPackageName()));
            int[] a = new int[2], b = new int[2];
            grip.getLocationOnScreen(a);
            to.getLocationOnScreen(b);
            // The target is the vertical middle of the destination row in screen coordinates; x
            // stays 1 px inside the handle's left edge for all three events.
            float y = b[1] + to.getHeight() / 2f;
            long t = android.os.SystemClock.uptimeMillis();
            // All three events share one timestamp and go straight to the handle view, so parents
            // do not intercept them, and each is recycled after dispatch.
            for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, a[1] + 1}, {MotionEvent.ACTION_MOVE, (int) y}, {MotionEvent.ACTION_UP, (int) y}}) {
                MotionEvent e = MotionEvent.obtain(t, t, step[0], a[0] + 1, step[1], 0);
                grip.dispatchTouchEvent(e);
                e.recycle();
            }
        }

        // touch ID FRACTION: a finger down and up at that fraction of the view's width (a seek bar).
        void touch(String arg) {
            String[] p = arg.split("\\s+");
            for (View root : roots()) {
                View v = find(root, p[0]);
                if (v == null) continue;
                // Coordinates are local to the view, since the events are dispatched to it
                // directly: "touch seek 0.25" on a 400 px wide view presses at x = 100, halfway
                // down.
                float x = v.getWidth() * Float.parseFloat(p[1]), y = v.getHeight() / 2f;
                long t = android.os.SystemClock.uptimeMillis();
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
            System.out.println("(nothing to touch: " + p[0] + ")");
        }

        // ff SECONDS: runs the app's clock ahead in 1 s steps, with little real waiting.
        void fastForward(long millis) throws Exception {
            // Time moves in whole seconds, rounded up: "ff 2.5" gives 2500 ms and runs three
            // steps, moving the clock 3000 ms.
            for (long done = 0; done < millis; done += 1000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
                follow();
                // The short sleep gives background threads a chance to run between steps.
                Thread.sleep(5);
            }
        }

        // The list row (a child of a RecyclerView) that shows the text.
        View row(String text) {
            for (View v : all(top().getWindow().getDecorView())) {
                // Matches the trimmed text ignoring case, then climbs until the parent is a
                // RecyclerView; a matching text outside any RecyclerView is passed over and the
                // search goes on.
                if (v instanceof TextView t && v.isShown() && text.equalsIgnoreCase(t.getText().toString().trim())) {
                    while (v.getParent() instanceof View p && !(p instanceof androidx.recyclerview.widget.RecyclerView)) v = p;
                    if (v.getParent() instanceof androidx.recyclerview.widget.RecyclerView) return v;
                }
            }
            return null;
        }

        // media TITLE [SECONDS]: a MediaStore audio entry whose file is a copy of a catalogue track.
        void media(String arg) throws Exception {
            String[] words = arg.split("\\s+");
            // A trailing number is read as seconds: "media Night Drive 95" gives the title "Night
            // Drive" and 95,000 ms, but "media Track 2" gives the title "Track" and 2 s; a single
            // word, even a number, is always the title, with the 180 s default.
            boolean timed = words.length > 1 && words[words.length - 1].matches("\\d+");
            String title = timed ? arg.substring(0, arg.lastIndexOf(' ')) : arg;
            long millis = (timed ? Long.parseLong(words[words.length - 1]) : 180) * 1000;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.TITLE, title);
            values.put(MediaStore.Audio.Media.ARTIST, "On this phone");
            values.put(MediaStore.Audio.Media.DURATION, millis);
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".wav");
            values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/x-wav");
            // The MediaStore row is created first, then its content is written through the
            // returned uri.
            Uri uri = app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
                Files.copy(new File(DATA, "media/rn01.wav").toPath(), out);
            }
            // Registered under the content uri so that MediaMetadataRetriever reports the chosen
            // duration for it.
            ShadowMediaMetadataRetriever.addMetadata(uri.toString(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
            System.out.println("(media " + uri + ": " + title + ", " + millis / 1000 + " s)");
        }

        // config KEY VALUE: sets a key of the backend's config; the app reads it when it starts.
        void config(String arg) throws Exception {
            String[] kv = arg.split("\\s+", 2);
            // Edits the served copy, never DATA; whole numbers, negative ones included, are stored
            // as JSON numbers and anything else as strings, and a missing value gives an empty
            // string.
            Path file = new File(SERVED, "config.json").toPath();
            JsonObject config = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            String value = kv.length > 1 ? kv[1] : "";
            if (value.matches("-?\\d+")) config.addProperty(kv[0], Long.parseLong(value));
            else config.addProperty(kv[0], value);
            Files.writeString(file, config.toString());
        }

        // The app's process is killed and the app launched again from the launcher; its data stays.
        void restart() throws Exception {
            // Controllers are removed from the top down and each is destroyed, leaving the stack
            // empty.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.remove(i);
                if (i == stack.size() && !c.get().isFinishing()) c.pause().stop();
                c.destroy();
            }
            // Every service in HostServices.services receives onDestroy before the new Application
            // exists.
            for (Service s : HostServices.services.values()) s.onDestroy();
            // A pending permission prompt belonged to a destroyed activity, so it is dropped.
            prompt = null;
            // A new instance of the same Application class is attached to the old base context,
            // and every place that hands out the Application (the package info, the context's
            // outer context, ActivityThread and RuntimeEnvironment) is pointed at it before
            // onCreate runs, so onCreate and later activities see the new instance.
            Application fresh = app.getClass().getDeclaredConstructor().newInstance();
            Context base = app.getBaseContext();
            ReflectionHelpers.callInstanceMethod(Application.class, fresh, "attach", ReflectionHelpers.ClassParameter.from(Context.class, base));
            ReflectionHelpers.setField(ReflectionHelpers.getField(base, "mPackageInfo"), "mApplication", fresh);
            ReflectionHelpers.setField(base, "mOuterContext", fresh);
            ReflectionHelpers.setField(ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread"), "mInitialApplication", fresh);
            RuntimeEnvironment.application = fresh;
            RuntimeEnvironment.setApplicationSupplier(() -> fresh);
            app = fresh;
            System.out.println("== application " + app.getClass().getName() + " created");
            fresh.onCreate();
            // HostServices.boot runs after onCreate, and the launcher activity starts only after
            // that.
            HostServices.boot();
            launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            settle(1000);
        }

        // Prints the app's notifications and their actions (by icon); notification ICON presses one.
        void notification(String press) throws Exception {
            // Each notification is printed with its title and text, then its actions named by icon
            // resource; with a non-empty ICON, the first action whose icon matches has its
            // PendingIntent sent and the listing stops there.
            for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
                System.out.println("  [notification] \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \"" + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
                for (Notification.Action a : n.actions == null ? new Notification.Action[0] : n.actions) {
                    String icon = app.getResources().getResourceEntryName(a.getIcon().getResId());
                    System.out.println("    action " + icon);
                    if (icon.equals(press)) {
                        a.actionIntent.send();
                        return;
                    }
                }
            }
            // A bare "notification" only lists.
            if (!press.isEmpty()) System.out.println("(no notification action " + press + ")");
        }

        // Drags a finger over the shown refresh layout: "up" loads more at the end, "down" refreshes.
        void pull(String direction) {
            View layout = null;
            // The last shown SmartRefreshLayout in tree order across all roots is used.
            for (View root : roots()) for (View v : all(root)) if (v instanceof SmartRefreshLayout && v.isShown()) layout = v;
            if (layout == null) {
                System.out.println("(nothing to pull)");
                return;
            }
            int[] at = new int[2];
            layout.getLocationInWindow(at);
            float x = at[0] + layout.getWidth() / 2f, y = at[1] + layout.getHeight() / 2f;
            // The finger travels a third of the layout's height, upward for "up" and downward for
            // any other word.
            float dy = ("up".equals(direction) ? -1 : 1) * layout.getHeight() / 3f;
            long t = android.os.SystemClock.uptimeMillis();
            // Seven events 20 ms apart: down at the centre, five moves of a fifth of the distance
            // each, and up at the end point, so a 600 px layout moves in 40 px steps; they go to
            // the root view so that normal dispatch reaches the layout.
            for (int i = 0; i <= 6; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                layout.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, x, y + dy * Math.min(i, 5) / 5, 0));
            }
        }

        // pref KEY VALUE: a setting of the app (an int where VALUE is a number), as if stored earlier.
        void pref(String arg) {
            String[] p = arg.split("\\s+", 2);
            android.content.SharedPreferences.Editor edit = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit();
            // Whole numbers are stored with putInt and anything else as a string; commit writes
            // synchronously, before the next action runs. A missing VALUE throws.
            if (p[1].matches("-?\\d+")) edit.putInt(p[0], Integer.parseInt(p[1]));
            else edit.putString(p[0], p[1]);
            edit.commit();
        }

        // The phone's active network gone (airplane mode) or back.
        NetworkInfo network;
        void network(boolean on) {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The first call remembers the active network so a later "network on" restores it;
            // "network off" leaves no active network.
            if (network == null) network = cm.getActiveNetworkInfo();
            shadowOf(cm).setActiveNetworkInfo(on ? network : null);
        }

        Activity top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        }

        @SuppressWarnings("unchecked")
        void launch(Intent intent) throws Exception {
            // Intents without a component, or for another package, are only logged and not
            // started.
            if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
                System.out.println("(the app opened something outside it: " + intent + ")");
                return;
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            // The previous activity pauses before the new one is created and stops after it is set
            // up, the order Android uses when one activity starts another; an activity that is
            // already finishing is left alone.
            if (previous != null && !previous.get().isFinishing()) previous.pause();
            System.out.println("== start " + cls.getSimpleName());
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            if (previous != null && !previous.get().isFinishing()) previous.stop();
        }

        // Runs the main looper for the given real time, doing the phone's part on each tick.
        void settle(long millis) throws Exception {
            // The loop runs at least once, so "wait 0" still gives one 50 ms tick. Each tick moves
            // the main looper's clock 50 ms and then sleeps 50 ms of real time, so background work
            // such as server requests can progress; the final idle runs whatever is due without
            // moving the clock.
            long end = System.currentTimeMillis() + millis;
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                follow();
                Thread.sleep(50);
            } while (System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }

        void follow() throws Exception {
            Intent next;
            // Permission requests are kept as the pending prompt and not launched; any other
            // started intent is launched, and the looper is idled so its start-up runs before the
            // next intent is taken.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    prompt = next;
                    continue;
                }
                launch(next);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Finishing activities leave the stack from the top down; when the foreground one
            // finishes, the one below is restarted and resumed before the finished one is paused,
            // stopped and destroyed.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    System.out.println("== finish " + c.get().getClass().getSimpleName());
                    if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                    c.pause().stop().destroy();
                }
            }
        }

        // The open permission prompt answers through the activity's result, as on a device.
        void answer(boolean grant) {
            if (prompt == null || top() == null) {
                System.out.println("(no permission prompt is open)");
                return;
            }
            // Every permission in the request gets the same answer: the shadow application records
            // it as granted or denied, and the result reaches the top activity under the request
            // intent, as it would from the system prompt.
            String[] permissions = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[permissions.length];
            if (grant) shadowOf(app).grantPermissions(permissions);
            else shadowOf(app).denyPermissions(permissions);
            Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            Intent request = prompt;
            prompt = null;
            shadowOf(top()).receiveResult(request, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        }

        List<View> roots() {
            List<View> roots = new ArrayList<>();
            if (top() != null) roots.add(top().getWindow().getDecorView());
            // The top activity's window comes first, then each shown dialog not owned by another
            // activity on the stack, in the order ShadowDialog lists them.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // A dialog of an activity further down the stack stays behind the top one.
                boolean behind = owner(d) != null && owner(d) != top();
                if (d.isShowing() && !behind && !roots.contains(d.getWindow().getDecorView())) roots.add(d.getWindow().getDecorView());
            }
            return roots;
        }

        static Activity owner(Dialog d) {
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper w && !(c instanceof Activity)) c = w.getBaseContext();
            // Unwraps ContextWrapper layers until an Activity is found; a dialog built on any
            // other context has no owner and counts as on top.
            return c instanceof Activity a ? a : null;
        }

        void tap(String target) {
            List<View> roots = roots();
            // Roots are tried from last to first, so a dialog is searched before the activity
            // beneath it.
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = find(roots.get(i), target);
                if (v != null) {
                    if (v instanceof EditText) v.requestFocus();
                    v.performClick();
                    return;
                }
            }
            System.out.println("(nothing to tap: " + target + ")");
        }

        View find(View root, String target) {
            // An id name is tried first; getIdentifier returns 0 when no such id exists, and the
            // text search follows.
            int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
            if (id != 0) {
                for (View v : all(root)) if (v.getId() == id && v.isShown()) return v;
            }
            for (View v : all(root)) {
                if (v instanceof TextView t && v.isShown() && target.equalsIgnoreCase(t.getText().toString().trim())) {
                    // From a text match the search climbs to the nearest clickable ancestor, or to
                    // the topmost view when none is clickable, so tapping a label presses its row
                    // or button.
                    View c = v;
                    while (c != null && !c.isClickable() && c.getParent() instanceof View p) c = p;
                    return c != null ? c : v;
                }
            }
            return null;
        }

        void type(String text) {
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View focus = roots.get(i).findFocus();
                EditText edit = focus instanceof EditText e ? e : null;
                // Within each root, the focused EditText is preferred; otherwise the first shown
                // one in tree order is used.
                for (View v : all(roots.get(i))) if (edit == null && v instanceof EditText e && v.isShown()) edit = e;
                if (edit != null) {
                    edit.requestFocus();
                    edit.setText(text);
                    return;
                }
            }
            System.out.println("(no text field to type into)");
        }

        void back() {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Back goes to the newest showing dialog that belongs to the top activity or to no
            // activity, as a down and up key pair; only when there is none does the top activity
            // get onBackPressed, and any resulting finish is handled by follow during the next
            // settle.
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && (owner(d) == null || owner(d) == top())) {
                    d.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                    d.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                    return;
                }
            }
            if (top() != null) top().onBackPressed();
        }

        static List<View> all(View root) {
            List<View> out = new ArrayList<>();
            out.add(root);
            // Depth-first, each parent listed before its children.
            if (root instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) out.addAll(all(g.getChildAt(i)));
            return out;
        }

        void print(String step) throws Exception {
            Activity activity = top();
            System.out.println("---- screen " + (++screenNo) + " after \"" + step + "\": "
                    + (activity == null ? "(no activity)" : activity.getClass().getName()));
            // Every toast shown since the last screen, in order: a phone shows them one after another.
            List<android.widget.Toast> shown = shadowOf(app).getShownToasts();
            // indexOf gives -1 while toast is null or no longer listed, so printing then starts at
            // the first toast.
            for (int i = shown.indexOf(toast) + 1; i < shown.size(); i++) System.out.println("  [toast] " + ReflectionHelpers.getField(shadowOf(shown.get(i)), "text"));
            if (!shown.isEmpty()) toast = shown.get(shown.size() - 1);
            if (prompt != null) System.out.println("  [permission prompt] " + String.join(", ", prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
            List<View> roots = roots();
            for (int r = 0; r < roots.size(); r++) {
                if (r > 0) System.out.println("  [dialog]");
                for (View v : all(roots.get(r))) {
                    if (v instanceof TextView t && v.isShown() && t.getText().length() > 0) {
                        // Only views with a positive id get a #name; others are printed by text
                        // alone.
                        String id = v.getId() > 0 ? " #" + app.getResources().getResourceEntryName(v.getId()) : "";
                        System.out.println("  " + (v instanceof EditText ? "[edit] " : "") + "\"" + t.getText() + "\"" + id);
                    }
                }
            }
            if (roots.isEmpty()) return;
            View decor = roots.get(0);
            // At least 1 x 1, since Bitmap.createBitmap rejects a zero size, as before the window
            // is laid out.
            int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            for (View dialog : roots.subList(1, roots.size())) {
                // Each dialog first darkens what is already drawn with a translucent black layer
                // and is then drawn centred horizontally, at the bottom if its window gravity
                // includes BOTTOM and centred vertically otherwise.
                canvas.drawColor(Color.argb(120, 0, 0, 0));
                boolean bottom = (((WindowManager.LayoutParams) dialog.getLayoutParams()).gravity & Gravity.BOTTOM) == Gravity.BOTTOM;
                canvas.save();
                canvas.translate((w - dialog.getWidth()) / 2f, bottom ? h - dialog.getHeight() : (h - dialog.getHeight()) / 2f);
                dialog.draw(canvas);
                canvas.restore();
            }
            // Named by screen number and top activity, so screen 3 showing MainActivity gives
            // 03-MainActivity.png.
            File png = new File(outDir, String.format("%02d-%s.png", screenNo, activity == null ? "none" : activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  png: " + png.getPath());
        }
    }
}

package com.app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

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

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendServer;

/**
 * Runs the app on Robolectric the way a phone would: boots the manifest's Application, launches
 * the launcher activity, follows the activities the app starts, runs services (HostServices),
 * and prints every screen (activity, visible texts, PNG under target/host/). The backend stand-in
 * runs in the same process on the port of -Dapp.baseUrl.
 * Actions (arguments or a file given as @path; separated by ';' or new lines):
 * tap ID|TEXT, type TEXT, back, wait SECONDS, grant, deny.
 */
public class AppHost {
    static final String DATA = "stubs/server/data";

    public static void main(String[] args) throws Exception {
        String text = String.join(" ", args).trim();
        if (text.startsWith("@")) text = Files.readString(Path.of(text.substring(1)));
        // A property, since the session runs in Robolectric's own class loader.
        System.setProperty("host.actions", text);
        // Up before the Application, whose start already asks it for config.
        BackendServer server = BackendServer.start(URI.create(System.getProperty("app.baseUrl")).getPort(), new File(DATA));
        Result result = JUnitCore.runClasses(Session.class);
        server.stop();
        result.getFailures().forEach(f -> {
            System.out.println("HOST FAILED: " + f.getMessage());
            f.getException().printStackTrace(System.out);
        });
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h640dp", shadows = HostServices.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            // Animations would otherwise move the clock on every idle (songs would skip).
            ShadowChoreographer.setPaused(true);
            // The stand-in player takes a song's duration from MediaMetadataRetriever.
            for (JsonElement track : JsonParser.parseString(Files.readString(new File(DATA, "catalog.json").toPath())).getAsJsonArray()) {
                ShadowMediaMetadataRetriever.addMetadata(System.getProperty("app.baseUrl") + "media/" + track.getAsJsonObject().get("id").getAsString() + ".wav",
                        MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(track.getAsJsonObject().get("duration").getAsLong() * 1000));
            }
            new Phone().run(Arrays.stream(System.getProperty("host.actions", "").split("[;\n]"))
                    .map(String::trim).filter(s -> !s.isEmpty()).toArray(String[]::new));
        }
    }

    static class Phone {
        final Application app = RuntimeEnvironment.getApplication();
        final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        final File outDir = new File("target/host");
        Intent prompt;
        int screenNo;

        void run(String[] actions) throws Exception {
            outDir.mkdirs();
            System.out.println("== application " + app.getClass().getName() + " created");
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            launch(launch);
            settle(1000);
            print("start");
            for (String action : actions) {
                System.out.println("\n>> " + action);
                String[] parts = action.split("\\s+", 2);
                String arg = parts.length > 1 ? parts[1] : "";
                switch (parts[0]) {
                    case "tap": tap(arg); break;
                    case "type": type(arg); break;
                    case "back": back(); break;
                    case "wait": settle((long) (Double.parseDouble(arg) * 1000)); break;
                    case "grant": answer(true); break;
                    case "deny": answer(false); break;
                    default: System.out.println("unknown action: " + parts[0]);
                }
                settle(500);
                print(action);
            }
        }

        Activity top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        }

        @SuppressWarnings("unchecked")
        void launch(Intent intent) throws Exception {
            if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
                System.out.println("(the app opened something outside it: " + intent + ")");
                return;
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (previous != null && !previous.get().isFinishing()) previous.pause();
            System.out.println("== start " + cls.getSimpleName());
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            if (previous != null && !previous.get().isFinishing()) previous.stop();
        }

        // Runs the main looper for the given real time, doing the phone's part on each tick.
        void settle(long millis) throws Exception {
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
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    prompt = next;
                    continue;
                }
                launch(next);
                shadowOf(Looper.getMainLooper()).idle();
            }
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
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) roots.add(d.getWindow().getDecorView());
            }
            return roots;
        }

        void tap(String target) {
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = find(roots.get(i), target);
                if (v != null) {
                    v.performClick();
                    return;
                }
            }
            System.out.println("(nothing to tap: " + target + ")");
        }

        View find(View root, String target) {
            int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
            if (id != 0) {
                View v = root.findViewById(id);
                if (v != null && v.isShown()) return v;
            }
            for (View v : all(root)) {
                if (v instanceof TextView t && v.isShown() && target.equalsIgnoreCase(t.getText().toString().trim())) {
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
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing()) {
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
            if (root instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) out.addAll(all(g.getChildAt(i)));
            return out;
        }

        void print(String step) throws Exception {
            Activity activity = top();
            System.out.println("---- screen " + (++screenNo) + " after \"" + step + "\": "
                    + (activity == null ? "(no activity)" : activity.getClass().getName()));
            if (prompt != null) System.out.println("  [permission prompt] " + String.join(", ", prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
            List<View> roots = roots();
            for (int r = 0; r < roots.size(); r++) {
                if (r > 0) System.out.println("  [dialog]");
                for (View v : all(roots.get(r))) {
                    if (v instanceof TextView t && v.isShown() && t.getText().length() > 0) {
                        String id = v.getId() > 0 ? " #" + app.getResources().getResourceEntryName(v.getId()) : "";
                        System.out.println("  " + (v instanceof EditText ? "[edit] " : "") + "\"" + t.getText() + "\"" + id);
                    }
                }
            }
            if (roots.isEmpty()) return;
            View decor = roots.get(0);
            int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            for (View dialog : roots.subList(1, roots.size())) {
                canvas.drawColor(Color.argb(120, 0, 0, 0));
                boolean bottom = (((WindowManager.LayoutParams) dialog.getLayoutParams()).gravity & Gravity.BOTTOM) == Gravity.BOTTOM;
                canvas.save();
                canvas.translate((w - dialog.getWidth()) / 2f, bottom ? h - dialog.getHeight() : (h - dialog.getHeight()) / 2f);
                dialog.draw(canvas);
                canvas.restore();
            }
            File png = new File(outDir, String.format("%02d-%s.png", screenNo, activity == null ? "none" : activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  png: " + png.getPath());
        }
    }
}

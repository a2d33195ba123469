// The host's part (Robolectric stands in for the device and the Flutter engine's Dart side is not part of this
// project): starts the server stand-in, starts the app from its launcher, plays the Dart side of the Flutter
// page on channel "wg/native_get" with the fewest calls, opens what -Dopen names, and for each screen prints
// its texts and writes a PNG to target/screens/. Run: mvn -q test -Dtest=AppHost -Dopen=homeModule:42
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.activity.LaunchActivity;
import com.almetec.jy.jycreative.flutter.FlutterPageActivity;
import com.almetec.jy.jycreative.utils.LoginInfoSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.flutter.plugin.common.MethodChannel;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {
    public static final String CHANNEL = "wg/native_get";
    private static StandInServer server;
    /** What the app threw on another thread since the launch: on a phone each closes the app. */
    private static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    /** Starts the server stand-in once per JVM and points the app's setting at it. */
    public static StandInServer server() throws IOException {
        if (server == null) {
            server = new StandInServer().start(0);
            System.setProperty("jy.server", server.url());
        }
        return server;
    }

    /** Starts the app from the launcher and returns the Flutter page it goes on to (BaseActivity.onLogin). */
    public static FlutterPageActivity launch() throws IOException {
        server();
        // An exception the app does not catch (on the main thread, in an Rx callback, on a network thread) closes it
        // on a phone: here it fails the run, on the main thread at once, on another at the next settle.
        crashes.clear();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (thread == Looper.getMainLooper().getThread()) {
                throw new AssertionError("the app crashed", e);
            }
            crashes.add(e);
        });
        // Each test has a new Application; the app's static copy of it would still be the first test's.
        LoginInfoSave.myApplication = MyApplication.getMyApplication();
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next == null || !FlutterPageActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new IllegalStateException("the launcher opened " + next);
        }
        return Robolectric.buildActivity(FlutterPageActivity.class, next).setup().get();
    }

    /** The Dart login: posts the form to the server; on success hands the answer to native_action setLoginData.
     *  Returns null when logged in, else the server's message (which the Dart page shows). */
    public static String login(String company, String user, String password) throws IOException {
        Map<String, Object> form = new HashMap<>();
        form.put("companyName", company);
        form.put("passport", user);
        form.put("password", password);
        form.put("mobileType", 1);
        Request request = new Request.Builder().url(server().url() + "v2/appServer/baseInfo/account/appLogin")
                .post(RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(form))).build();
        JSONObject answer;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            answer = JSON.parseObject(response.body().string());
        }
        if (answer.getIntValue("code") != 200) {
            return answer.getString("msg");
        }
        Map<String, Object> args = new HashMap<>();
        args.put("type", "setLoginData");
        args.put("data", answer.getJSONObject("data"));
        MethodChannel.find(CHANNEL).callFromDart("native_action", args);
        settle(1500);
        return null;
    }

    /** Dart's home: opens a module (native_page homeModule with the login's company model of that type) or a route,
     *  and returns the screen it opens (waiting for one while the server answers). */
    public static Activity open(Activity page, String what) {
        Map<String, Object> data = new HashMap<>();
        String type = what;
        if (what.startsWith("homeModule:")) {
            type = "homeModule";
            data.putAll(module(Integer.parseInt(what.substring("homeModule:".length()))));
        } else if (what.equals("equipmentCheck") || what.equals("equipmentCheckHistory") || what.equals("maintainHistory")) {
            // Dart's equipment page passes the chosen equipment (a seeded one).
            Map<String, Object> area = new HashMap<>();
            area.put("id", 602);
            area.put("name", "冲压机 #2");
            data.put("area", area);
        }
        return open(page, type, data);
    }

    /** Dart's native_page call of a route with its data; returns the screen it opens. */
    public static Activity open(Activity page, String type, Map<String, Object> data) {
        Map<String, Object> args = new HashMap<>();
        args.put("type", type);
        args.put("data", data);
        MethodChannel.find(CHANNEL).callFromDart("native_page", args);
        // Some screens open only once the server has answered.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        return follow(page);
    }

    /** Builds each screen the given one starts, in turn, and returns the last. */
    public static Activity follow(Activity from) {
        Activity current = from;
        for (Intent next; (next = shadowOf(current).getNextStartedActivity()) != null; ) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                current = Robolectric.buildActivity(cls, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            settle(1500);
        }
        return current;
    }

    private static Map<String, Object> module(int type) {
        for (Object group : server.login().getJSONArray("accounts").getJSONObject(0).getJSONObject("data").getJSONArray("indexModels")) {
            for (Object model : ((JSONObject) group).getJSONArray("companyModels")) {
                if (((JSONObject) model).getIntValue("type") == type) {
                    return (JSONObject) model;
                }
            }
        }
        throw new IllegalArgumentException("no company model of type " + type + " in the seeds");
    }

    /** Runs the main looper while the app's network calls come back. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            drawWindows();
            if (!crashes.isEmpty()) {
                throw new AssertionError("the app crashed on another thread", crashes.get(0));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Draws each window once, as a phone's frame does: scrolls and page slides move on while they are drawn. */
    private static void drawWindows() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.getWidth() > 0) {
                window.draw(canvas);
            }
        }
    }

    /** Runs the main looper until the condition holds (or 5 s pass). */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(50);
        }
        return condition.getAsBoolean();
    }

    /** Whether any text on the screen contains the given text. */
    public static boolean shows(Activity activity, String text) {
        return String.join("|", texts(activity)).contains(text);
    }

    /** Clicks the first view with the id that is on the screen (else the first one shown, scrolled to), as a finger would. */
    public static void click(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        visible(activity.getWindow().getDecorView(), id, found);
        if (found.isEmpty()) {
            throw new AssertionError("no visible view " + id + " in " + texts(activity));
        }
        View view = found.get(0);
        for (View candidate : found) {
            if (candidate.getGlobalVisibleRect(new Rect())) {
                view = candidate;
                break;
            }
        }
        tap(view);
    }

    private static void visible(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visible(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Taps the view as a finger does: scrolls it into sight, then touches the screen at the centre of its part
     *  drawn there; the touch goes to whatever is drawn at that point. */
    public static void tap(View view) {
        View root = view.getRootView();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("not drawn where a finger can tap it: " + view);
        }
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(touch);
            touch.recycle();
        }
        // A list or grid cell takes its click once the pressed state has shown.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getPressedStateDuration() + 20));
    }

    private static View visible(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = visible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a person sees on the screen, top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Prints the screen's texts and writes its picture. */
    public static void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getName() + "  (" + png.getPath() + ")");
        for (String text : texts(activity)) {
            System.out.println("   " + text);
        }
    }

    @Test
    public void run() throws IOException {
        String[] account = System.getProperty("login", "demo/zhang/123456").split("/");
        FlutterPageActivity page = launch();
        String refusal = login(account[0], account[1], account[2]);
        if (refusal != null) {
            System.out.println("Login refused: " + refusal);
            show(page);
            return;
        }
        show(page);
        String what = System.getProperty("open", "");
        if (!what.isEmpty()) {
            Activity screen = open(page, what);
            show(screen);
            // -Dtap=a/b/...: taps in turn the row showing text a (or the view with id name #a), as a user goes on.
            Deque<Activity> below = new ArrayDeque<>();
            for (String step : System.getProperty("tap", "").split("/")) {
                if (step.isEmpty()) {
                    continue;
                }
                if (step.startsWith("#")) {
                    click(screen, screen.getResources().getIdentifier(step.substring(1), "id", screen.getPackageName()));
                } else {
                    // a dialog that shows covers the screen: its words are the ones a user taps
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    tap(showing((dialog != null && dialog.isShowing() ? dialog.getWindow() : screen.getWindow()).getDecorView(), step));
                }
                settle(1500);
                Activity next = follow(screen);
                if (next != screen) {
                    below.push(screen);
                    screen = next;
                }
                while (screen.isFinishing() && !below.isEmpty()) {
                    screen = back(screen, below.pop());
                }
                show(screen);
            }
        }
    }

    /** Returns to the screen under a closed one, handing it the closed screen's result, as the system does. */
    private static Activity back(Activity closed, Activity under) {
        try {
            shadowOf(under).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // the screen under it asked for no result
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(under);
        settle(1500);
        return under;
    }

    /** The text view showing the text (a touch on it reaches the row or button that holds it). */
    public static View showing(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        if (found.isEmpty()) {
            throw new AssertionError("not on the screen: " + text);
        }
        View view = null;
        for (View candidate : found) {
            // one on the screen, the one showing just that text first
            if (candidate.getGlobalVisibleRect(new Rect())) {
                if (((TextView) candidate).getText().toString().equals(text)) {
                    return candidate;
                }
                view = view == null ? candidate : view;
            }
        }
        return view == null ? found.get(0) : view;
    }

    private static void collect(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}

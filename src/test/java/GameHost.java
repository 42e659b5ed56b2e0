/*
 * Runs as one Robolectric test that sets up the game's side once, then reads the script line by
 * line. Each line splits into a keyword, a method name or seconds, and the arguments. call() picks
 * a public method that fits by name and argument count, and value() turns each text argument into
 * the parameter's type. After every line the main looper runs its pending work, and any new toast
 * text is printed.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.dispatch.EventDispatcher;
import com.cocos.analytics.event.AnalyticsEvent;
import com.xf.track.XFTracking;
import com.xf.track.config.UrlConfig;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import eventserver.EventServer;
import plugin.xfSdk;

/**
 * The start: does the Cocos game's part (activity, engine, event server, analytics, the plug-in),
 * then runs the script given as -Dscript, a call a line:
 * "sdk|track|analytics method [args]" or "wait seconds". Everything shows on stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    private Activity activity;

    @Test
    public void run() throws Exception {
        // Sends Android log output to stdout so the script's effects show there.
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layout = new RelativeLayout(activity);
        activity.setContentView(layout);
        Cocos2dxHelper.init(activity);
        EventServer.start(UrlConfig.getTrackingUrl(activity));
        CAAgent.init(activity);
        EventDispatcher dispatcher = new EventDispatcher();
        xfSdk sdk = new xfSdk();
        sdk.onCreate(activity, layout);
        sdk.onStart(activity);
        sdk.onResume(activity);
        // Runs what the start-up calls posted to the main thread before the script begins.
        shadowOf(Looper.getMainLooper()).idle();
        Toast lastToast = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            // Splits into at most three parts: "sdk onPay a b c" gives sdk, onPay and "a b c", and
            // a blank line gives one empty part.
            String[] parts = line.trim().split("\\s+", 3);
            if (parts[0].isEmpty() || parts[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // A rest starting with { stays one argument so spaces inside the JSON are kept;
            // otherwise it is split on spaces.
            List<String> args = parts.length < 3 ? List.of() : parts[2].startsWith("{") ? List.of(parts[2]) : Arrays.asList(parts[2].split("\\s+"));
            if (parts[0].equals("wait")) {
                // Sleeps and advances the main looper's clock in 100 ms steps, so "wait 1.5" makes
                // 15 steps.
                for (long ms = 0; ms < Double.parseDouble(parts[1]) * 1000; ms += 100) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
            } else if (parts[0].equals("sdk")) {
                call(sdk, xfSdk.class, parts[1], args);
            } else if (parts[0].equals("track")) {
                call(null, XFTracking.class, parts[1], args);
            } else {
                call(dispatcher, EventDispatcher.class, parts[1], args);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Toasts are compared by identity, so a new toast with the same text is printed again.
            if (ShadowToast.getLatestToast() != lastToast) {
                lastToast = ShadowToast.getLatestToast();
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** Calls the first method of that name whose parameters the arguments fill. */
    private void call(Object target, Class<?> type, String name, List<String> args) throws Exception {
        // getMethods() gives public methods, inherited ones too, in no set order, so among
        // overloads the first fit depends on that order.
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(name)) {
                continue;
            }
            Iterator<String> it = args.iterator();
            Object[] values = new Object[method.getParameterCount()];
            try {
                for (int i = 0; i < values.length; i++) {
                    values[i] = value(method.getParameterTypes()[i], it);
                }
            } catch (NoSuchElementException e) {
                continue;
            }
            // Arguments left over also rule this method out.
            if (it.hasNext()) {
                continue;
            }
            try {
                method.invoke(target, values);
            } catch (InvocationTargetException e) {
                // An exception from the method is printed and the search stops.
                System.out.println("threw " + e.getCause());
            }
            return;
        }
        System.out.println("no call " + name + " with " + args);
    }

    private Object value(Class<?> type, Iterator<String> it) throws Exception {
        // Any parameter the activity fits, such as Context or Object, gets it without using up an
        // argument.
        if (type.isInstance(activity)) {
            return activity;
        } else if (type == String.class) {
            return it.next();
        } else if (type == int.class) {
            return Integer.valueOf(it.next());
        } else if (type == boolean.class) {
            // Boolean.valueOf gives true only for "true" in any case; any other text gives false.
            return Boolean.valueOf(it.next());
        } else if (type == AnalyticsEvent.class) {
            JSONObject json = new JSONObject(it.next());
            // name is taken out and the rest become the values: {"name":"buy","n":1} gives event
            // buy with {"n":1}.
            return new AnalyticsEvent((String) json.remove("name"), json);
        } else if (type.isArray()) {
            // An array parameter gets an empty array and uses no argument.
            return Array.newInstance(type.getComponentType(), 0);
        }
        // Other types are built with their public no-argument constructor, also without using an
        // argument.
        return type.getConstructor().newInstance();
    }
}

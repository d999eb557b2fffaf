/*
 * Runs the app from its launcher entry against the in-process BackendServer and records what is on
 * screen. The launcher activity is found through the package manager rather than named. It is set
 * up and idled, saved as a picture and printed as a view tree. The login form is then filled and
 * submitted, and MainActivity is started from the intent the login screen sent.
 */
package com.ixvera.haidaob;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.haidaob.server.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not a test: surefire's name patterns skip it): `mvn -B test -Dtest=StartApp` starts
 * the backend stand-in, launches the manifest's launcher activity, prints its view tree and writes
 * target/screenshots/launch.png, then logs in through the form and writes home.png (the tabs).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {
    @Test
    public void launch() throws Exception {
        System.out.println("Backend stand-in at " + server.baseUrl() + "; seeded login: mobile "
                + BackendServer.MOBILE + ", password " + BackendServer.PASSWORD);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no LAUNCHER activity in AndroidManifest.xml", launch);
        // The component's class name is loaded and checked to be an Activity before Robolectric
        // builds it.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Idling the main looper runs posted work before the screenshot is taken.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Launched " + cls.getName() + "; screenshot: " + shot(activity, "launch"));
        dump(activity.getWindow().getDecorView(), "");
        // Logs in through the form with the seeded login and shows the main tabs.
        ((EditText) activity.findViewById(R.id.edt_mobile)).setText(BackendServer.MOBILE);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(BackendServer.PASSWORD);
        activity.findViewById(R.id.btn_login).performClick();
        // Waits for the login screen to finish; next() then starts the screen it launched, which
        // must be MainActivity.
        waitFor(activity::isFinishing);
        Activity main = next(activity, MainActivity.class);
        // The tiles show "0" until the home data arrive.
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.tv_all).equals(String.valueOf(server.state("shops").size())));
        System.out.println("Logged in; screenshot: " + shot(main, "home"));
        dump(main.getWindow().getDecorView(), "");
    }

    private static String shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory that the test runs in.
        File png = new File("target/screenshots/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.getAbsolutePath();
    }

    private static void dump(View view, String indent) {
        // A hidden or gone view is skipped together with all its children, so the tree lists only
        // visible views.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id have a non-positive id and print none; others print their resource
        // entry name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // Each level of children is printed two spaces deeper than its parent.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

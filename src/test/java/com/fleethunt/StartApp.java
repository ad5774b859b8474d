/*
 * Runs the app against the checked-in data in stubs/server/data for a look by hand: it starts a
 * FleetServer there, stores the demo user's token and id, launches the activity the manifest marks
 * as launcher, lets it run about eight seconds, then prints the tab counts and each laid-out card
 * and saves a PNG of the window to target/screen.png. Nothing is asserted, so it passes whenever
 * the views it reads exist.
 */
package com.fleethunt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.trackliveindianew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.FleetServer;

/**
 * The start command (mvn -q test -Dtest=StartApp): serves stubs/server/data on this machine, signs
 * the demo user in as a sign-in would, launches the manifest's launcher activity and prints the
 * vehicle cards it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The checked-in directory is served directly, so edits to those files show up in the next
        // run.
        FleetServer server = FleetServer.start(new File("stubs/server/data"), Uri.parse(context.getString(R.string.server_url)).getPort());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("token", "demo-token").putString("user_id", "1").commit();

        // The launcher is resolved at run time from the manifest, so this follows whichever
        // activity is marked as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView list = activity.findViewById(R.id.vehicleRecyclerView);
        // A fixed wait instead of a condition: the main looper runs every 50 ms for eight seconds,
        // and whatever has loaded by then is printed.
        for (long deadline = System.currentTimeMillis() + 8000; System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println(activity.getTitle() + ": " + text(activity, R.id.txt_all) + " | " + text(activity, R.id.txt_moving)
                + " | " + text(activity, R.id.txt_stopped) + " | " + text(activity, R.id.txt_offline));
        // getChildCount counts only laid-out rows, so cards beyond the screen are not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            System.out.println("- " + text(card, R.id.txt_device) + " | " + text(card, R.id.txt_device_status) + " | "
                    + text(card, R.id.txt_device_speed) + " " + text(card, R.id.txt_unit_of_speed) + " | "
                    + text(card, R.id.txt_vehicle_last_time) + " | " + text(card, R.id.txt_device_address)
                    + (card.findViewById(R.id.txt_renew).getVisibility() == View.VISIBLE ? " | renew" : ""));
        }
        View screen = activity.getWindow().getDecorView();
        // The class's native graphics mode is what makes the drawn bitmap hold real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
        server.stop();
    }

    private static String text(Object parent, int id) {
        // Looks the id up in either an activity or a card view, and reads it as a TextView.
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return String.valueOf(((TextView) view).getText());
    }
}

/*
 * Gives each test a fresh temporary data directory holding users, vehicles, positions and places,
 * starts a FleetServer on it at the port of the app's server_url string, and stores the sign-in
 * token and user id in default preferences before the test runs. After each test the server is
 * stopped and Glide is torn down. Subclasses call write, append and the position-line overload to
 * change the data mid-test, and waitFor or waitForToken to run the main looper until asynchronous
 * answers arrive. Dates in the data come from day, so routes always fall on the current and nearby
 * days.
 */
package com.fleethunt;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.trackliveindianew.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.function.BooleanSupplier;

import server.FleetServer;

/**
 * Starts the server stand-in with data written for today, and signs the user in as a sign-in would.
 * Alpha is moving with a stop on today's route, Bravo stopped two days ago and expiring in 5 days,
 * Charlie idle two minutes ago and expired, with an icon file named without an extension.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public abstract class FleetTestBase {
    protected Context context;
    protected File data;
    protected FleetServer server;
    /**
     * Evaluated when the test instance is constructed, in the same yyyy-MM-dd form used as the
     * date part of positions.csv lines.
     */
    protected String today = day(0), yesterday = day(-1);

    /**
     * Returns the local date offset days from now; Calendar.add rolls over months and years, so
     * day(-1) on the first of a month gives the last day of the month before.
     */
    protected static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    @Before
    public void startServer() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // A new temp directory per test keeps one test's edits to the data files from reaching the
        // next.
        data = Files.createTempDirectory("fleet").toFile();
        // Token t1 belongs to user 7, the same id stored in preferences below; the gs object is
        // what the list test later expects stored as JSON text.
        write("users.json", "[{\"token\":\"t1\",\"user_id\":\"7\",\"gs\":{\"radius_m\":1000}}]");
        // Vehicles 1 to 3 belong to user 7 and vehicle 4 to user 8, so three cards are expected.
        // Their expiration dates are 400 days ahead, 5 days ahead and yesterday, giving one valid,
        // one expiring and one expired vehicle.
        write("vehicles.json", "[{\"id\":1,\"user_id\":\"7\",\"name\":\"Alpha\",\"icon\":\"truck.png\",\"defence\":1,\"app_renewal_enabled\":1,"
                + "\"expiration_date\":\"" + day(400) + "\",\"odometer\":\"1000\",\"sensors\":{\"ac\":\"1\",\"temperature\":\"21 C\",\"fuel\":\"50 %\","
                + "\"battery\":\"12 V\",\"charging\":\"0\",\"door\":\"1\",\"network\":\"3\"}},"
                + "{\"id\":2,\"user_id\":\"7\",\"name\":\"Bravo\",\"icon\":null,\"icon_file\":\"bravo.png\",\"app_renewal_enabled\":1,"
                + "\"expiration_date\":\"" + day(5) + "\",\"odometer\":\"500\",\"sensors\":{\"ac\":\"0\"}},"
                + "{\"id\":3,\"user_id\":\"7\",\"name\":\"Charlie\",\"icon\":null,\"icon_file\":\"charlie\",\"app_renewal_enabled\":1,"
                + "\"expiration_date\":\"" + day(-1) + "\",\"odometer\":\"10\"},"
                + "{\"id\":4,\"user_id\":\"8\",\"name\":\"Other user's\",\"odometer\":\"0\"}]");
        // Device 1 moves from 08:00, stands at one point from 08:10 to 08:30, and moves on from
        // 08:35; yesterday has two moving points 30 minutes apart. After the timestamp come
        // latitude, longitude, speed and two further fields.
        write("positions.csv", today + " 08:00:00,28.6000,77.2000,30,90,1\n"
                + today + " 08:05:00,28.6050,77.2050,40,45,1\n"
                + today + " 08:10:00,28.6100,77.2100,0,45,0\n"
                + today + " 08:30:00,28.6100,77.2100,0,45,0\n"
                + today + " 08:35:00,28.6150,77.2150,50,45,1\n"
                + today + " 08:40:00,28.6200,77.2200,40,45,1\n"
                + yesterday + " 09:00:00,28.6000,77.2000,20,0,1\n"
                + yesterday + " 09:30:00,28.6300,77.2000,60,0,1\n", 1);
        // Charlie's only position is two minutes old at setup, while Bravo's is two days old; the
        // card tests tell them apart by this age.
        String twoMinutesAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 120000));
        // These lines already carry their device ids, so they are appended as they are instead of
        // going through the prefixing overload.
        append("positions.csv", "2," + day(-2) + " 10:00:00,28.5000,77.1000,0,0,0\n3," + twoMinutesAgo + ",28.4000,77.0000,0,0,1\n");
        // Alpha's last point matches Alpha Depot, Bravo's point matches Bravo Yard, and the 08:10
        // stop matches Stop Market.
        write("places.csv", "28.6200,77.2200,Alpha Depot\n28.5000,77.1000,Bravo Yard\n28.6100,77.2100,Stop Market\n");
        new File(data, "images").mkdir();
        // Only truck.png, Alpha's icon, is copied from the checked-in stub data into the server's
        // images folder.
        Files.copy(new File("stubs/server/data/images/truck.png").toPath(), new File(data, "images/truck.png").toPath());
        // Taking the port from the app's own server_url makes the app's requests reach this
        // server.
        server = FleetServer.start(data, Uri.parse(context.getString(R.string.server_url)).getPort());
        // commit writes synchronously, unlike apply, so the activity sees the token when it
        // starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("token", "t1").putString("user_id", "7").commit();
    }

    @After
    public void stopServer() {
        server.stop();
        // Glide keeps one instance for the process; tearing it down keeps its loads and memory
        // cache from carrying into the next test.
        Glide.tearDown();
    }

    protected void write(String name, String text) throws IOException {
        Files.write(new File(data, name).toPath(), text.getBytes("UTF-8"));
    }

    /** Writes position lines, each prefixed with the device id. */
    protected void write(String name, String lines, int deviceId) throws IOException {
        // The multiline lookahead puts the id before every non-empty line, so "a\nb\n" with id 1
        // becomes "1,a\n1,b\n" and the empty text after the last newline gets nothing.
        write(name, lines.replaceAll("(?m)^(?=.)", deviceId + ","));
    }

    protected void append(String name, String text) throws IOException {
        // Rewrites the whole file with the text added at the end; the file must already exist.
        write(name, new String(Files.readAllBytes(new File(data, name).toPath()), "UTF-8") + text);
    }

    /** Waits for the token call's answer to be stored; address lookups sent before it are refused. */
    protected void waitForToken() {
        // The answer of the token call is stored under jwtToken; the empty default means it has
        // not come yet.
        waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(context).getString("jwtToken", "").isEmpty());
    }

    /** Runs the main looper until the condition holds, as the server's answers come in. */
    protected void waitFor(BooleanSupplier condition) {
        // A wall-clock deadline of ten seconds, since the server answers on other threads rather
        // than on looper time.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Running the queued main-thread tasks delivers answers posted since the last pass;
            // the condition is checked after that, so it can already hold on the first pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                // The short sleep gives the server and network threads time to post results
                // between looper passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}

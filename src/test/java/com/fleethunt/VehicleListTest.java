/*
 * Drives MainActivity's vehicle list against the base class's data: loading and storing the token,
 * server errors, reloading by button and swipe, retries without network, tab counts and filters,
 * search, card contents, address lookups, expiry and renewal, and opening a vehicle. Each test
 * calls start, then waitForCards blocks until the adapter, the laid-out rows and the refresh
 * spinner agree; card finds a row by the start of its name, so a suffix such as (Expiring Soon)
 * still matches. Tests edit the server's files between steps so the next load differs.
 */
package com.fleethunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.fleethunt.activities.ExpiryVehicleListActivity;
import com.fleethunt.activities.MainActivity;
import com.fleethunt.activities.TrackingActivity;
import com.fleethunt.model.Vehicle;
import com.trackliveindianew.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import app.history.VehicleListFragment;
import app.vehicle.adapter.VehicleListAdapter;

public class VehicleListTest extends FleetTestBase {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * Reassigned whenever the activity or the list fragment is rebuilt, since the old view no
     * longer updates.
     */
    RecyclerView list;

    private MainActivity start() {
        // setup takes the activity through create, start and resume, so it is visible when this
        // returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.vehicleRecyclerView);
        return activity;
    }

    private void waitForCards(int count) {
        // All four must hold: the count alone can match while old rows are still laid out or a
        // reload still runs, and then cards would be read too early.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count
                && !((SwipeRefreshLayout) activity.findViewById(R.id.SwipeContainer)).isRefreshing());
    }

    private View card(String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.txt_device).startsWith(name)) {
                return list.getChildAt(i);
            }
        }
        // Fails at once instead of returning null, so a missing card names itself in the failure.
        throw new AssertionError("no card " + name);
    }

    /**
     * Waits for a card's address. A row whose lookup was refused asks again on its next bind, so
     * the rows are rebound once the token is stored.
     */
    private void waitForAddress(String name, String address) {
        waitForToken();
        list.getAdapter().notifyDataSetChanged();
        waitFor(() -> text(card(name), R.id.txt_device_address).equals(address));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void openLoadsTheUsersVehiclesStoresTheTokenAndShowsStoredVehiclesFirst() {
        start();
        waitForCards(3);
        // A refresh right after the first load must turn the spinner on at once; the following
        // wait checks it turns off again with three cards.
        activity.findViewById(R.id.img_refresh).performClick();
        assertTrue(((SwipeRefreshLayout) activity.findViewById(R.id.SwipeContainer)).isRefreshing());
        waitForCards(3);
        card("Alpha");
        card("Bravo");
        card("Charlie");
        waitForToken();
        // The gs object from users.json is stored as its JSON text.
        assertEquals("{\"radius_m\":1000}", PreferenceManager.getDefaultSharedPreferences(context).getString("gs", null));
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());

        // With the server stopped, a new activity still shows three vehicles, which can only come
        // from what the first load stored.
        server.stop();
        start();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aWrongTokenShowsTheServersMessageAndNoVehicles() throws Exception {
        // Only the token changes; user id 7 stays.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("token", "wrong").commit();
        start();
        waitFor(() -> "Invalid token".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.SwipeContainer)).isRefreshing());
        // No adapter at all means nothing was shown, not even an empty list.
        assertNull(list.getAdapter());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(context).getString("jwtToken", ""));

        // A server error answers the token call with no body; a second lets both answers come.
        write("users.json", "not json");
        start();
        long until = System.currentTimeMillis() + 1000;
        // The condition here is only elapsed time, so this just runs the looper for one second.
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals("Error 500", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(context).getString("jwtToken", ""));
    }

    @Test
    public void refreshButtonAndSwipeReloadAndARefreshDuringALoadOnlyAsksToWait() throws Exception {
        start();
        waitForCards(3);
        activity.findViewById(R.id.img_refresh).performClick();
        // The second click comes while the first reload runs and must only ask the user to wait.
        activity.findViewById(R.id.img_refresh).performClick();
        assertEquals(context.getString(R.string.please_wait_while_retrieving_data), ShadowToast.getTextOfLatestToast());
        waitForCards(3);

        append("positions.csv", "5," + today + " 09:00:00,28.7000,77.3000,0,0,0\n");
        // Renaming vehicle 4 to Delta and moving it to id 5 and user 7 gives the user a fourth
        // vehicle; both replaces rely on the exact JSON the base class wrote.
        write("vehicles.json", new String(Files.readAllBytes(new File(data, "vehicles.json").toPath()), "UTF-8")
                .replace("\"Other user's\"", "\"Delta\"").replace("\"id\":4,\"user_id\":\"8\"", "\"id\":5,\"user_id\":\"7\""));
        click(R.id.img_refresh);
        waitForCards(4);
        card("Delta");

        write("vehicles.json", new String(Files.readAllBytes(new File(data, "vehicles.json").toPath()), "UTF-8").replace("\"Delta\"", "\"Echo\""));
        SwipeRefreshLayout swipe = activity.findViewById(R.id.SwipeContainer);
        // The swipe gesture is not simulated: the listener the app registered is read from
        // SwipeRefreshLayout's private mListener field and called directly.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Echo is expected in Delta's place as the fourth row, so a swipe reloads just as the
        // button does.
        waitFor(() -> !swipe.isRefreshing() && list.getChildCount() == 4 && text(list.getChildAt(3), R.id.txt_device).equals("Echo"));
    }

    @Test
    public void withNoNetworkTheListRetriesEveryFiveSeconds() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network makes the device look offline; the original is kept to restore it.
        shadowOf(manager).setActiveNetworkInfo(null);
        start();
        // A pause drops the pending retry, and the resume starts the only one.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Exactly one log line under the DetailActivity tag after five seconds of looper time
        // shows a single attempt, not one per resume.
        assertEquals(1, ShadowLog.getLogsForTag("DetailActivity").size());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.SwipeContainer)).isRefreshing());
        assertNull(list.getAdapter());

        shadowOf(manager).setActiveNetworkInfo(network);
        // With the network back, the retry due within the next five seconds loads the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitForCards(3);
    }

    @Test
    public void tabsCountAndFilterAndAStatusArgumentSelectsItsTab() throws Exception {
        start();
        waitForCards(3);
        // Alpha is moving, Bravo stopped and Charlie idle, so each tab's label is followed by a
        // count of 1 and All by 3.
        assertEquals("All 3", text(activity.getWindow().getDecorView(), R.id.txt_all));
        assertEquals("Moving 1", text(activity.getWindow().getDecorView(), R.id.txt_moving));
        assertEquals("Stopped 1", text(activity.getWindow().getDecorView(), R.id.txt_stopped));
        assertEquals("Idle 1", text(activity.getWindow().getDecorView(), R.id.txt_offline));
        click(R.id.txt_stopped);
        waitForCards(1);
        card("Bravo");
        // Going back to All after filtering must bring all three cards back.
        click(R.id.txt_all);
        waitForCards(3);

        showWithStatus("idle");
        card("Charlie");
        // Opening with a status also marks its tab, shown by its text turning white.
        assertEquals(context.getColor(R.color.colorWhite), ((TextView) activity.findViewById(R.id.txt_offline)).getCurrentTextColor());

        write("vehicles.json", new String(Files.readAllBytes(new File(data, "vehicles.json").toPath()), "UTF-8")
                .replace("\"name\":\"Bravo\"", "\"name\":\"Bravo\",\"in_yard\":true"));
        showWithStatus("in_yard");
        card("Bravo");
    }

    /** Replaces the list with one opened with that "status" argument. */
    private void showWithStatus(String status) {
        // A fresh fragment replaces the one in the container; commitNow creates its views before
        // the list is looked up again.
        VehicleListFragment fragment = new VehicleListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        list = activity.findViewById(R.id.vehicleRecyclerView);
        // Each status used with this helper matches exactly one vehicle.
        waitForCards(1);
    }

    @Test
    public void searchMatchesNamesAndAddressesWithinTheSelectedTab() {
        start();
        waitForCards(3);
        // Search also matches addresses, so Bravo's address must be loaded before searching.
        waitForAddress("Bravo", "Bravo Yard");
        TextView search = activity.findViewById(R.id.txt_topbar_search_field);
        // Matching ignores case: CHAR finds Charlie.
        search.setText("CHAR");
        waitForCards(1);
        card("Charlie");
        // yard matches Bravo through its address Bravo Yard, not its name.
        search.setText("yard");
        waitForCards(1);
        card("Bravo");
        // The search text stays when the tab changes; no moving vehicle matches yard, but the
        // stopped one does.
        click(R.id.txt_moving);
        waitForCards(0);
        click(R.id.txt_stopped);
        waitForCards(1);
        card("Bravo");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardsShowIconSensorsConnectionAndSpeedInTheUsersUnit() throws Exception {
        // With the unit set to mi, Alpha's 40 kph is shown as 40 / 1.609344 = 24.85.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("unit", "mi").commit();
        File images = new File(context.getFilesDir(), "images");
        images.mkdirs();
        // Bravo's icon_file is bravo.png, so copying the truck image under that name into the
        // app's files/images folder gives Bravo a local icon.
        Files.copy(new File(data, "images/truck.png").toPath(), new File(images, "bravo.png").toPath());
        start();
        waitForCards(3);
        View alpha = card("Alpha"), bravo = card("Bravo"), charlie = card("Charlie");
        // Alpha's icon is fetched from the server and Charlie's is loaded from a name without an
        // extension, both asynchronously.
        waitFor(() -> ((ImageView) alpha.findViewById(R.id.image)).getDrawable() != null
                && ((ImageView) charlie.findViewById(R.id.image)).getDrawable() != null);
        // Bravo's bitmap is 80 pixels wide; the same width later tells Bravo's icon apart in the
        // rebinding check.
        assertEquals(80, ((BitmapDrawable) ((ImageView) bravo.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth());

        assertEquals("24.85", text(alpha, R.id.txt_device_speed));
        assertEquals("mi", text(alpha, R.id.txt_unit_of_speed));
        assertEquals("Moving at 40 kph", text(alpha, R.id.txt_device_status));
        // The last time is Alpha's 08:40 position, with the date shown as dd-MMM-yy in US English.
        assertEquals(new SimpleDateFormat("dd-MMM-yy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd").parse(today)) + " 08:40:00",
                text(alpha, R.id.txt_vehicle_last_time));
        assertEquals("21 C", text(alpha, R.id.txt_temperature));
        assertEquals("50 %", text(alpha, R.id.txt_fuel));
        // Bravo's sensors have no temperature or fuel, so those blocks are hidden instead of shown
        // empty.
        assertEquals(View.GONE, bravo.findViewById(R.id.linearTemperature).getVisibility());
        assertEquals(View.GONE, bravo.findViewById(R.id.linearFuel).getVisibility());
        assertEquals(View.VISIBLE, alpha.findViewById(R.id.img_defence).getVisibility());
        assertEquals(View.GONE, bravo.findViewById(R.id.img_defence).getVisibility());
        assertIcon(R.drawable.ic_iginition_on, alpha, R.id.image_ignition_status);
        assertIcon(R.drawable.ic_iginition_off, bravo, R.id.image_ignition_status);
        assertIcon(R.drawable.ic_ac_icon_on, alpha, R.id.image_ac);
        assertIcon(R.drawable.ic_ac_icon_off, bravo, R.id.image_ac);
        // Charlie has no sensors object, so its AC icon is hidden, while Bravo's ac of 0 shows the
        // off icon.
        assertEquals(View.GONE, charlie.findViewById(R.id.image_ac).getVisibility());
        // The connection icon follows the age of the last position: two minutes gives green for
        // Charlie, two days gives grey for Bravo.
        assertIcon(R.drawable.connection_green, charlie, R.id.img_connection_status);
        assertIcon(R.drawable.connection_grey, bravo, R.id.img_connection_status);

        // A row rebound to Bravo before Alpha's remote icon comes keeps Bravo's icon (a new Glide
        // has only its disk cache, so the icon comes late).
        Glide.tearDown();
        VehicleListAdapter adapter = (VehicleListAdapter) list.getAdapter();
        // Two rows of view type 1 are made directly, so the order of binds can be set without
        // scrolling.
        VehicleListAdapter.VehicleViewHolder row = adapter.onCreateViewHolder(list, 1), other = adapter.onCreateViewHolder(list, 1);
        // row starts Alpha's remote load and is rebound to Bravo at once; other then loads Alpha's
        // icon, and when it arrives row must still hold Bravo's 80-pixel bitmap, not Alpha's late
        // result.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        adapter.onBindViewHolder(other, 0);
        waitFor(() -> ((ImageView) other.itemView.findViewById(R.id.image)).getDrawable() != null);
        assertEquals(80, ((BitmapDrawable) ((ImageView) row.itemView.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth());
    }

    private static void assertIcon(int drawable, View card, int id) {
        // getCreatedFromResId gives the resource a drawable was inflated from, so icons are
        // compared by id rather than pixels.
        assertEquals(drawable, shadowOf(((ImageView) card.findViewById(id)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anEmptyAddressIsGeocodedAndKeptWhileTheVehicleStaysWithin100m() throws Exception {
        start();
        waitForCards(3);
        waitForAddress("Alpha", "Alpha Depot");
        // Charlie's point matches no place, so its address stays empty.
        assertEquals("", text(card("Charlie"), R.id.txt_device_address));

        append("places.csv", "28.62135,77.2200,Near Place\n");
        // The first move is 0.00072 degrees of latitude, about 80 m, under the 100 m limit, so the
        // stored Alpha Depot stays even though Near Place is now nearer.
        append("positions.csv", "1," + today + " 08:45:00,28.62072,77.2200,20,0,1\n");
        click(R.id.img_refresh);
        waitForCards(3);
        assertEquals("Alpha Depot", text(card("Alpha"), R.id.txt_device_address));

        // This point is 0.00135 degrees, about 150 m, from where the address was taken, over the
        // limit, so the address becomes Near Place.
        append("positions.csv", "1," + today + " 08:50:00,28.62135,77.2200,20,0,1\n");
        click(R.id.img_refresh);
        waitFor(() -> text(card("Alpha"), R.id.txt_device_address).equals("Near Place"));
    }

    @Test
    public void expiredAndExpiringCardsAskForRenewalWhichOpensTheVehicle() {
        start();
        waitForCards(3);
        View alpha = card("Alpha"), bravo = card("Bravo"), charlie = card("Charlie");
        // Valid for 400 days, Alpha shows no renew link and keeps its stats.
        assertEquals(View.GONE, alpha.findViewById(R.id.txt_renew).getVisibility());
        assertEquals(View.VISIBLE, alpha.findViewById(R.id.layoutStats).getVisibility());

        // Five days before expiry Bravo's name gains a suffix, the renew link shows and the card
        // turns yellow, while its stats stay.
        assertEquals("Bravo (Expiring Soon)", text(bravo, R.id.txt_device));
        assertEquals(View.VISIBLE, bravo.findViewById(R.id.txt_renew).getVisibility());
        assertEquals(View.VISIBLE, bravo.findViewById(R.id.layoutStats).getVisibility());
        assertEquals(context.getColor(R.color.yellow_highlighter), ((ColorDrawable) bravo.findViewById(R.id.vehicleListLayout).getBackground()).getColor());

        // Expired yesterday, Charlie hides its stats and address and keeps the renew link.
        assertEquals(View.GONE, charlie.findViewById(R.id.layoutStats).getVisibility());
        assertEquals(View.GONE, charlie.findViewById(R.id.txt_device_address).getVisibility());
        charlie.findViewById(R.id.txt_renew).performClick();
        Intent renew = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpiryVehicleListActivity.class.getName(), renew.getComponent().getClassName());
        // The started intent is fed to a real ExpiryVehicleListActivity, which must list only the
        // expired vehicle.
        ExpiryVehicleListActivity expiry = Robolectric.buildActivity(ExpiryVehicleListActivity.class, renew).setup().get();
        RecyclerView expiryList = expiry.findViewById(R.id.expiry_vehicle_list);
        waitFor(() -> expiryList.getChildCount() == 1);
        assertEquals("Charlie", text(expiryList.getChildAt(0), R.id.txt_device));
    }

    @Test
    public void aTapOnACardOpensItsVehicle() {
        start();
        waitForCards(3);
        // The click goes to the info card inside the row, not to the row itself.
        card("Bravo").findViewById(R.id.vehicleinfoCard).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrackingActivity.class.getName(), intent.getComponent().getClassName());
        // The vehicle travels as a Parcelable extra named device; id 2 is Bravo.
        Vehicle vehicle = intent.getParcelableExtra("device");
        assertNotNull(vehicle);
        assertEquals(2, vehicle.getId());
    }
}

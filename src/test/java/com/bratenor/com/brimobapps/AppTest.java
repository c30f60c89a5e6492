/*
 * Drives the app through its screens under Robolectric against StubServer. Before each test the
 * server reloads its seed data and the alarm sound gets fake media info. Helpers then log in, wait
 * for background replies by running queued main-thread tasks, and follow each started intent into
 * the next activity. Tests check the resulting shared preferences, toasts, list contents and view
 * texts.
 */
package com.bratenor.com.brimobapps;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Uses the same file name as LoginActivity, so assertions read exactly what the app stored.
     */
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("my_shared_preferences", 0);

    @Before
    public void setUp() throws Exception {
        // Reloading the seed every time undoes deletions made by earlier tests; a server that is
        // already running is kept.
        StubServer.start();
        // Gives a duration of 1000 ms and a 500 ms preparation delay. An asynchronously prepared
        // player therefore stays PREPARING until the looper is advanced past 500 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media-host.example/brimob/alarm/audio.mpeg"),
                new ShadowMediaPlayer.MediaInfo(1000, 500));
    }

    /**
     * Volley and the database reads answer on real background threads. This helper runs posted
     * main-thread work and sleeps 10 ms, for up to 1000 rounds (about 10 s). On timeout it returns
     * quietly, and the caller's own assertion reports the failure.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If no activity was started, the intent is null and this line throws
        // NullPointerException; a different target fails the class-name check.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume and makes the window visible, so views and their
        // listeners are live.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static LoginActivity login(String nrp, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtLoginNrp)).setText(nrp);
        ((EditText) login.findViewById(R.id.txtLoginPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // Either outcome ends the wait: success finishes the login screen, and failure shows a
        // toast.
        waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    static ListView loaded(Activity activity, int id) throws Exception {
        ListView list = activity.findViewById(id);
        // A set adapter is the sign that the list's data has arrived.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    static String text(Object from, int... ids) {
        View root = from instanceof Activity ? ((Activity) from).getWindow().getDecorView() : (View) from;
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(" ").append(((TextView) root.findViewById(id)).getText());
        }
        return texts.substring(1);
    }

    static AnggotaActivity anggota() throws Exception {
        // In the seed data this nrp belongs to a non-admin member and 80010001 to the admin, as
        // the assertions below show.
        return next(login("90020002", "budi123"), AnggotaActivity.class);
    }

    static DetailActivity detail() throws Exception {
        ListView list = loaded(anggota(), R.id.listAgenda);
        list.performItemClick(null, 0, 0);
        return next((Activity) list.getContext(), DetailActivity.class);
    }

    static DataAnggotaActivity dataAnggota() throws Exception {
        return next(login("80010001", "admin123"), DataAnggotaActivity.class);
    }

    @Test
    public void signInStoresSessionAndOpensAdminPage() throws Exception {
        dataAnggota();
        assertTrue(prefs.getBoolean("session_status", false));
        assertEquals("1 Rahmat admin", prefs.getString("id", "") + " " + prefs.getString("nama", "") + " " + prefs.getString("level", ""));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        LoginActivity login = login("80010001", "salah");
        assertEquals("NRP atau password salah", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void storedSessionSkipsFormForEachLevel() {
        // commit makes the stored session visible before the activity is built; the second build
        // then changes only the level.
        prefs.edit().putBoolean("session_status", true).putString("level", "admin").commit();
        next(Robolectric.buildActivity(LoginActivity.class).setup().get(), DataAnggotaActivity.class);
        prefs.edit().putString("level", "anggota").commit();
        next(Robolectric.buildActivity(LoginActivity.class).setup().get(), AnggotaActivity.class);
    }

    @Test
    public void callUpsAreListedAndStartTheAlarm() throws Exception {
        AnggotaActivity anggota = anggota();
        ListView list = loaded(anggota, R.id.listAgenda);
        assertEquals(2, list.getCount());
        assertEquals("Siaga II", ((Agenda) list.getItemAtPosition(1)).getInformasi());
        assertEquals("Jumlah Panggilan:2", ShadowToast.getTextOfLatestToast());
        // the sound loads without holding up the screen
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(anggota.mediaplayer).getState());
        // Advancing one second passes the 500 ms preparation delay, so the player moves to
        // STARTED.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(anggota.mediaplayer).getState());
    }

    @Test
    public void noCallUpsStartNoAlarm() throws Exception {
        // This data has no panggilan key, so the database path answers with the text null and the
        // screen sees no call-ups.
        StubServer.start("{\"anggota\": []}");
        AnggotaActivity closed;
        // StubServer's request handler is static synchronized on this same class lock, so holding
        // the lock keeps the reply waiting until after destroy.
        synchronized (StubServer.class) { // the server answers once the screen is closed
            closed = Robolectric.buildActivity(AnggotaActivity.class).setup().destroy().get();
        }
        AnggotaActivity anggota = Robolectric.buildActivity(AnggotaActivity.class).setup().get();
        assertEquals(0, loaded(anggota, R.id.listAgenda).getCount());
        assertEquals("Belum ada panggilan:0", ShadowToast.getTextOfLatestToast());
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(anggota.mediaplayer).getState());
        // The late reply must not give the destroyed screen a player.
        assertNull(closed.mediaplayer);
    }

    @Test
    public void callUpDetailShowsRow() throws Exception {
        DetailActivity detail = detail();
        assertEquals("Kota Jambi Siaga I Pengamanan demo", text(detail, R.id.plbwilayah, R.id.informasiplb, R.id.deskripsiumum));
    }

    @Test
    public void mapsShowsGatheringPoint() throws Exception {
        DetailActivity detail = detail();
        detail.findViewById(R.id.btnMaps).performClick();
        // Splitting on Camera keeps only the marker line that the map writes into its text view.
        assertEquals("Marker MAKOSAT BRIMOB (-1.641761, 103.6324201)\n", text(next(detail, MapsActivity.class), R.id.map).split("Camera")[0]);
    }

    @Test
    public void everyGatheringPointReachesMapsWithItsCoordinates() {
        // Each pair is a gathering point name and the coordinates its marker is expected at; the
        // loop steps by two.
        String[] points = {"DEN A PELOPOR", "(-1.6972236, 103.5800222)",
            "DEN B PELOPOR", "(-2.0719852, 103.4379614)", "POLDA JAMBI", "(-1.6118161, 103.6245452)", "DEN GEGANA", "(-1.641761, 103.6324201)"};
        for (int i = 0; i < points.length; i += 2) {
            Intent intent = new Intent().putExtra("wilayah", "W").putExtra("titikkumpul", points[i]);
            DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
            detail.findViewById(R.id.btnMaps).performClick();
            MapsActivity maps = next(detail, MapsActivity.class);
            // Both the marker line and the camera line must carry the same coordinates.
            assertEquals("Marker " + points[i] + " " + points[i + 1] + "\nCamera " + points[i + 1] + "\n", text(maps, R.id.map));
        }
    }

    @Test
    public void logoutClearsSessionAndShowsForm() throws Exception {
        AnggotaActivity anggota = anggota();
        anggota.findViewById(R.id.btnlogout).performClick();
        // With a default of true, a removed key would fail this check, so logout has to store
        // false explicitly.
        assertFalse(prefs.getBoolean("session_status", true));
        assertNull(prefs.getString("id", null));
        // The login screen built after logout stays open because no session is stored.
        assertFalse(next(anggota, LoginActivity.class).isFinishing());
    }

    @Test
    public void membersAreListed() throws Exception {
        DataAnggotaActivity data = dataAnggota();
        ListView list = loaded(data, R.id.list);
        assertEquals(2, list.getCount());
        View cell = list.getAdapter().getView(1, null, list);
        assertEquals("90020002 Budi BRIPKA Den A", text(cell, R.id.txtnrp, R.id.txtnamaw, R.id.txtipangkat, R.id.txtisatuan));
        assertEquals(View.GONE, data.findViewById(R.id.progressBarProduk).getVisibility());
    }

    static DetailAnggotaActivity detailAnggota() throws Exception {
        ListView list = loaded(dataAnggota(), R.id.list);
        // Position 1 is the second seed member, Budi.
        list.performItemClick(null, 1, 1);
        return next((Activity) list.getContext(), DetailAnggotaActivity.class);
    }

    @Test
    public void memberDetailShowsRow() throws Exception {
        DetailAnggotaActivity detail = detailAnggota();
        assertEquals("90020002 Budi BRIPKA Den A", text(detail, R.id.txtNrp, R.id.txtNamay, R.id.txtPangkats, R.id.txtSatuans));
    }

    @Test
    public void deleteRemovesMember() throws Exception {
        DetailAnggotaActivity detail = detailAnggota();
        // With the server stopped, the delete request fails; this must show the failure toast and
        // open nothing.
        StubServer.stop();
        detail.findViewById(R.id.btnHapus).performClick();
        waitFor(() -> ShadowToast.showedToast("Hapus Anggota Gagal"));
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Restarting reloads the seed, so the member is back before the successful delete;
        // afterwards only id 1 is left.
        StubServer.start();
        detail.findViewById(R.id.btnHapus).performClick();
        waitFor(() -> ShadowToast.showedToast("Hapus Anggota Berhasil"));
        ListView list = loaded(next(detail, DataAnggotaActivity.class), R.id.list);
        assertEquals(1, list.getCount());
        assertEquals("1", ((Anggota) list.getItemAtPosition(0)).getId());
    }

    @Test
    public void unreachableServerLeavesEmptyListWithoutProgress() throws Exception {
        // Stopping the server before the screen is built makes the first load fail.
        StubServer.stop();
        DataAnggotaActivity data = Robolectric.buildActivity(DataAnggotaActivity.class).setup().get();
        assertEquals(0, loaded(data, R.id.list).getCount());
        assertEquals(View.GONE, data.findViewById(R.id.progressBarProduk).getVisibility());
    }
}

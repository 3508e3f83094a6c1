/*
 * Exercises the app's SQLite helpers directly on the Robolectric application context. The checks
 * cover insert ids, validation that returns -1 or 0, paging, delete rules tied to trip status, and
 * ordering of reads. The helpers share one database file: opening it through any one of them
 * creates all four tables. Each test starts with empty tables, so the first accepted row in a test
 * gets id 1. The last test seeds every table, then creates MainActivity and checks that the rows
 * reappear as Realm objects.
 */
package com.talrivan.zyme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.talrivan.zyme.model.DocumentImage;
import com.talrivan.zyme.model.User;
import com.talrivan.zyme.realm.CarDetails;
import com.talrivan.zyme.realm.PingsData;
import com.talrivan.zyme.realm.TripReport;
import com.talrivan.zyme.realm.UserDetails;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each test gets a fresh app data folder, so every database starts empty. */
@RunWith(RobolectricTestRunner.class)
public class SqliteHelpersTest {

    /**
     * Application context shared by every helper built in a test, so they all open the same
     * database file.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Joins the assigned names with spaces and trims the trailing one. Cars c1 and c2 give "c1
     * c2"; an empty array gives "".
     */
    private static String names(Car[] cars) {
        StringBuilder text = new StringBuilder();
        for (Car car : cars) text.append(car.getAssigned_name()).append(' ');
        return text.toString().trim();
    }

    @Test
    public void whicheverHelperOpensTheFileFirstCreatesAllFourTables() {
        // Only TripDetailsDBHelper opens the database here, yet all four tables are expected,
        // including the user and car tables.
        SQLiteDatabase db = new TripDetailsDBHelper(context).getReadableDatabase();
        // sqlite_master lists every table in the file. containsAll tolerates extras such as
        // Android's android_metadata, and the set's text becomes the failure message.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        Set<String> tables = new HashSet<>();
        while (c.moveToNext()) tables.add(c.getString(0));
        c.close();
        db.close();
        assertTrue(tables.toString(), tables.containsAll(java.util.Arrays.asList("USER", "CAR", "TRIP_METADATA", "TRIP_DETAILS")));
    }

    @Test
    public void carRoundTrip() {
        CarDBHandler cars = new CarDBHandler(context);
        Car car = new Car("Daily", "KA01AB1234", "Maruti", "Swift", "Petrol", 1200);
        // insert returns the new row id and also writes it into the Car it was given.
        long id = cars.insert(car);
        assertEquals(1, id);
        assertEquals(id, car.getId());

        Car stored = cars.fetch(id);
        assertEquals(car, stored);
        assertEquals("Swift", stored.getModel());
        assertEquals(1200, stored.getEngine_capacity());
        // The constructor takes no OBD flag; it reads back as "N".
        assertEquals("N", stored.getIs_obd_connected());

        stored.setModel("Dzire");
        stored.setIs_obd_connected("Y");
        // update returns the number of rows changed, so 1 means the row was found by its id.
        assertEquals(1, cars.update(stored));
        assertEquals("Dzire", cars.fetch(id).getModel());
        assertEquals("Y", cars.fetch(id).getIs_obd_connected());

        // After delete, fetching that id returns a Car with null fields rather than null; only id
        // 0 yields null.
        assertEquals(1, cars.delete((int) id));
        assertNull(cars.fetch(id).getAssigned_name());
        assertNull(cars.fetch(0L));
    }

    @Test
    public void carPagesStartAfterThePreviousPages() {
        CarDBHandler cars = new CarDBHandler(context);
        for (int i = 1; i <= 5; i++) cars.insert(new Car("c" + i, "REG" + i, "b", "m", "f", 0));
        // fetch(size, page) uses 1-based pages: page p holds rows (p-1)*size+1 to p*size. With
        // five cars and size 2, page 3 holds only c5 and page 4 is empty. A size or page of 0
        // returns null instead of an empty array.
        assertEquals("c1 c2", names(cars.fetch(2, 1)));
        assertEquals("c3 c4", names(cars.fetch(2, 2)));
        assertEquals("c5", names(cars.fetch(2, 3)));
        assertEquals(0, cars.fetch(2, 4).length);
        assertEquals("c1 c2 c3 c4 c5", names(cars.fetch(10, 1)));
        assertNull(cars.fetch(0, 1));
        assertNull(cars.fetch(2, 0));
        // The no-argument delete empties the table, so even page 1 then has no rows.
        cars.delete();
        assertEquals(0, cars.fetch(2, 1).length);
    }

    @Test
    public void invalidCarsAreNotWritten() {
        CarDBHandler cars = new CarDBHandler(context);
        // A name of only spaces, a null registration and a negative engine capacity are each
        // rejected with -1. A capacity of 0 is accepted.
        assertEquals(-1, cars.insert(new Car("  ", "REG", "b", "m", "f", 0)));
        assertEquals(-1, cars.insert(new Car("name", null, "b", "m", "f", 0)));
        assertEquals(-1, cars.insert(new Car("name", "REG", "b", "m", "f", -1)));
        long id = cars.insert(new Car("name", "REG", "b", "m", "f", 0));
        // The rejected inserts wrote nothing, so the first accepted car still gets id 1.
        assertEquals(1, id);
        Car blank = cars.fetch(id);
        blank.setRegistration_number(" ");
        // An update that blanks the registration returns 0 and leaves the stored value untouched.
        assertEquals(0, cars.update(blank));
        assertEquals("REG", cars.fetch(id).getRegistration_number());
    }

    @Test
    public void userTableKeepsOneUser() {
        UserDBHandler users = new UserDBHandler(context);
        // On an empty table fetch returns a User whose fields are null, not null itself.
        assertNull(users.fetch().getName());
        assertTrue(users.insert(new User("Asha", "asha@mail.example", "9000000001", "1990-01-01", "F")) > 0);
        // After a second insert fetch returns the newer user, and its null gender reads back as
        // null.
        assertTrue(users.insert(new User("Ravi", "ravi@mail.example", "9000000002", null, null)) > 0);
        User stored = users.fetch();
        assertEquals("Ravi", stored.getName());
        assertEquals("9000000002", stored.getMobile_number());
        assertNull(stored.getGender());

        stored.setEmail("ravi@work.example");
        assertEquals(1, users.update(stored));
        assertEquals("ravi@work.example", users.fetch().getEmail());
    }

    @Test
    public void userNeedsNameEmailAndMobile() {
        UserDBHandler users = new UserDBHandler(context);
        // Name, email and mobile are each required: one blank, null or empty value makes insert
        // return -1 and write nothing.
        assertEquals(-1, users.insert(new User(" ", "a@mail.example", "9000000001", null, null)));
        assertEquals(-1, users.insert(new User("Asha", null, "9000000001", null, null)));
        assertEquals(-1, users.insert(new User("Asha", "a@mail.example", "", null, null)));
        assertNull(users.fetch().getName());
        assertTrue(users.insert(new User("Asha", "a@mail.example", "9000000001", null, null)) > 0);
        // An update with a blank mobile returns 0 and keeps the stored number.
        assertEquals(0, users.update(new User("Asha", "a@mail.example", "  ", null, null)));
        assertEquals("9000000001", users.fetch().getMobile_number());
    }

    @Test
    public void tripMetadataRoundTrip() {
        TripMetadataDBHelper trips = new TripMetadataDBHelper(context);
        Trip_MetaData trip = new Trip_MetaData("a@mail.example", "1000", "KA01AB1234", 12.97, 77.59);
        // start_trip returns the new id, writes it into the trip, and stores status 1.
        long id = trips.start_trip(trip);
        assertEquals(1, id);
        assertEquals(id, trip.getTrip_id());
        assertEquals(1, trips.fetchStatus(id));

        // end_trip on the model fills the end time, distance, run time, end position and fuel. The
        // status is set to 2 separately before the helper writes the row.
        trip.end_trip("2000", "5.5", "600", id, 13.01, 77.7, 0.4);
        trip.setStatus(2);
        assertEquals(1, trips.end_trip(trip));
        Trip_MetaData stored = trips.fetch(id);
        assertEquals("a@mail.example", stored.getEmail());
        assertEquals("KA01AB1234", stored.getCarRegistration());
        assertEquals("1000", stored.getStartTime());
        assertEquals("2000", stored.getEndTime());
        assertEquals("5.5", stored.getTrip_Distance());
        assertEquals("600", stored.getEngine_RunTime());
        assertEquals(2, stored.getStatus());
        assertEquals(12.97, stored.getStart_latitude(), 1e-9);
        assertEquals(77.7, stored.getEnd_longitude(), 1e-9);
        assertEquals(0.4, stored.getFuelconsumed(), 1e-9);

        long second = trips.start_trip(new Trip_MetaData("a@mail.example", "3000", "KA01AB1234", 1, 2));
        ArrayList<Trip_MetaData> all = trips.allData();
        assertEquals(2, all.size());
        // allData lists newest first, so the second trip comes before the first.
        assertEquals(second, all.get(0).getTrip_id());
        // With "1" only the trip still at status 1 is returned.
        ArrayList<Trip_MetaData> running = trips.fetchdatawifi("1");
        assertEquals(1, running.size());
        assertEquals(second, running.get(0).getTrip_id());
        assertNull(trips.fetch(0));
    }

    @Test
    public void onlyATripStillAtStatusOneIsDeleted() {
        TripMetadataDBHelper trips = new TripMetadataDBHelper(context);
        Trip_MetaData ended = new Trip_MetaData("a@mail.example", "1000", "R", 0, 0);
        long endedId = trips.start_trip(ended);
        ended.setStatus(2);
        trips.end_trip(ended);
        long runningId = trips.start_trip(new Trip_MetaData("a@mail.example", "2000", "R", 0, 0));

        // delete refuses a trip at status 2 and returns 0. The running trip is removed, after
        // which fetchStatus gives 0 for its id.
        assertEquals(0, trips.delete(endedId));
        assertEquals(2, trips.fetchStatus(endedId));
        assertEquals(1, trips.delete(runningId));
        assertEquals(0, trips.fetchStatus(runningId));
        assertEquals(1, trips.allData().size());
    }

    @Test
    public void tripDetailsRoundTripKeepFlagsFirstCharacter() {
        TripDetailsDBHelper details = new TripDetailsDBHelper(context);
        TripDetail first = new TripDetail();
        // The last four arguments are the overspeeding, hard acceleration, sudden braking and
        // over-revving flags, read back below as single characters.
        first.TripStore(7, "40", "2100", "35", "12", "5.2", "t1", 12.97, 77.59, 'Y', 'N', 'Y', 'N');
        TripDetail second = new TripDetail();
        second.TripStore(7, "60", "3100", "55", "20", "8.1", "t2", 12.98, 77.6, '0', '1', '0', '1');
        TripDetail other = new TripDetail();
        other.TripStore(8, "0", "800", "10", "0", "1", "t3", 0, 0, 'N', 'N', 'N', 'N');
        assertTrue(details.DataDetailEntry(first) > 0);
        assertTrue(details.DataDetailEntry(second) > 0);
        assertTrue(details.DataDetailEntry(other) > 0);

        // getAllData(trip id) returns only that trip's rows, oldest first. getData returns the
        // same rows newest first.
        List<TripDetail> all = details.getAllData(7);
        assertEquals(2, all.size());
        TripDetail read = all.get(0);
        assertEquals(7, read.getTrip_Id());
        assertEquals("40", read.getVehicle_Speed());
        assertEquals("2100", read.getEngine_Rpm());
        assertEquals("12", read.getThrottle_Position());
        assertEquals("t1", read.getTime());
        assertEquals(12.97, read.getLatitude(), 1e-9);
        assertEquals("YNYN", "" + read.getOverspeeding() + read.getHardAcceleration() + read.getSuddenBraking() + read.getOverRevving());

        List<TripDetail> newestFirst = details.getData(7);
        assertEquals(2, newestFirst.size());
        TripDetail last = newestFirst.get(0);
        assertEquals(12.98, last.getLatitude(), 1e-9);
        assertEquals("0101", "" + last.getOverspeeding() + last.getHardAcceleration() + last.getSuddenBraking() + last.getOverRevving());

        // delete(7) removes both rows of trip 7 and returns 2, leaving trip 8's row. A trip id of
        // 0 makes getAllData return null.
        assertEquals(2, details.delete(7));
        assertEquals(0, details.getAllData(7).size());
        assertEquals(1, details.getAllData(8).size());
        assertNull(details.getAllData(0));
    }

    @Test
    public void dataBaseHelperRoundTrip() {
        DataBaseHelper helper = new DataBaseHelper(context);
        DocumentImage image = new DocumentImage();
        image.setName("card.png");
        image.setType("Licence");
        // The image bytes are stored and must come back equal, byte for byte.
        image.setImage(new byte[]{1, 2, 3});
        helper.insertImage(image);
        ArrayList<DocumentImage> images = helper.getImageData();
        assertEquals(1, images.size());
        assertEquals("card.png", images.get(0).getName());
        assertEquals("Licence", images.get(0).getType());
        assertArrayEquals(new byte[]{1, 2, 3}, images.get(0).getImage());

        long tripId = helper.DataEntry(new Trip_MetaData("a@mail.example", "1000", "KA01AB1234", 12.97, 77.59));
        assertEquals(1, tripId);
        // The trip id is written to the default shared preferences under "TripId" before showData,
        // which is then expected to return this trip.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("TripId", tripId).commit();
        ArrayList<Trip_MetaData> started = helper.showData();
        assertEquals(1, started.size());
        assertEquals("KA01AB1234", started.get(0).getCarRegistration());

        TripDetail detail = new TripDetail();
        detail.TripStore(tripId, "40", "2100", "35.5", "12", "5.2", "t1", 12.97, 77.59, 'Y', 'N', 'N', 'Y');
        assertTrue(helper.DataDetailEntry(detail) > 0);
        TripRoutes route = new TripRoutes();
        route.TripInsert(tripId, 12.97, 77.59, 1000L, 'N', 'N', 'N', 'N');
        assertTrue(helper.DataTripRoutesEntry(route) > 0);
        ArrayList<TripDetail> details = helper.getAllData();
        assertEquals(1, details.size());
        assertEquals("2100", details.get(0).getEngine_Rpm());
        assertEquals(12.97, details.get(0).getLatitude(), 1e-9);
        assertEquals('Y', details.get(0).getOverspeeding());
        assertEquals('Y', details.get(0).getOverRevving());

        Trip_EndData end = new Trip_EndData();
        // The end record carries a float driver score, compared back within 1e-6.
        end.end_trip("2000", "5.5", "600", tripId, 87.5f);
        assertTrue(helper.upDateMetaData(end) > 0);
        ArrayList<Trip_EndData> ended = helper.showEndData();
        assertEquals(1, ended.size());
        assertEquals("2000", ended.get(0).getEndTime());
        assertEquals("5.5", ended.get(0).getTrip_Distance());
        assertEquals("600", ended.get(0).getEngine_RunTime());
        assertEquals(87.5f, ended.get(0).getDriverScore(), 1e-6);

        // Each delete is called with 0, and every table of this helper is then expected to read
        // back empty.
        helper.deleteTripDetailData(0);
        helper.deleteTripEndData(0);
        helper.deleteTripMataData(0);
        assertEquals(0, helper.getAllData().size());
        assertEquals(0, helper.showEndData().size());
        assertEquals(0, helper.showData().size());
    }

    @Test
    public void theMainScreenMovesAnOlderInstallsSqliteDataIntoRealm() {
        // Seeds one car, one user, an ended trip with one ping, and a second trip left running.
        new CarDBHandler(context).insert(new Car("Daily", "KA01AB1234", "Maruti", "Swift", "Petrol", 1200));
        new UserDBHandler(context).insert(new User("Asha", "asha@mail.example", "9000000001", null, null));
        Trip_MetaData trip = new Trip_MetaData("asha@mail.example", "1000", "KA01AB1234", 12.97, 77.59);
        long tripId = new TripMetadataDBHelper(context).start_trip(trip);
        trip.end_trip("2000", "5.5", "600", tripId, 13.01, 77.7, 0.4);
        new TripMetadataDBHelper(context).end_trip(trip);
        TripDetail ping = new TripDetail();
        ping.TripStore(tripId, "40", "2100", "35", "12", "5.2", "1500", 12.98, 77.6, 'N', 'N', 'N', 'N');
        new TripDetailsDBHelper(context).DataDetailEntry(ping);
        new TripMetadataDBHelper(context).start_trip(new Trip_MetaData("asha@mail.example", "3000", "KA01AB1234", 1, 2));

        // Host.newProcess runs before MainActivity is only created (not started or resumed), so
        // the copy into Realm must happen during create.
        Host.newProcess();
        Robolectric.buildActivity(MainActivity.class).create();

        Realm realm = Realm.getDefaultInstance();
        CarDetails car = realm.where(CarDetails.class).findFirst();
        // All six car fields are joined into one string so a single assertion shows every
        // mismatch.
        assertEquals("Daily Maruti Swift KA01AB1234 1200 Petrol", car.getCar_name() + " " + car.getCar_brand() + " "
                + car.getCar_model() + " " + car.getCar_registration() + " " + car.getCar_cc() + " " + car.getCar_fuel_type());
        assertNotNull(realm.where(UserDetails.class).equalTo("email", "asha@mail.example").findFirst());
        // Both trips, ended and running, become TripReports; the ended one is found by its id as a
        // string, and its single ping becomes one PingsData.
        assertEquals(2, realm.where(TripReport.class).findAll().size());
        assertNotNull(realm.where(TripReport.class).equalTo("trip_id", String.valueOf(tripId)).findFirst());
        assertEquals(1, realm.where(PingsData.class).findAll().size());
    }
}

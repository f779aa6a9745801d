/*
 * Tests the driver sign-up form against the local server; its three tabs are fragments tagged
 * driverInfo, carInfo and licenseInfo inside one FillInInfoActivity. Setup signs in, opens the
 * screen and keeps its controller for the destroy test. Helpers fill the driver tab, pick dates
 * through the date picker library, and answer image picks with a small bitmap so that each
 * UploadView uploads to the server. Uploads go one slot at a time, each one waited for, and tests
 * then wait for submit to become clickable. After submitting, they check the server's driver and
 * vehicle details stored under driver 1.
 */
package com.lorrorix.travel.ui.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrorix.travel.LocalServer;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.server.ServerState;
import com.lorrorix.travel.ui.user.register.info.FillInInfoActivity;
import com.lorrorix.travel.ui.user.register.info.inspect.InspectingActivity;
import com.lorrorix.travel.ui.view.uploadview.UploadView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * The five photo slots of the license tab, in the order tests upload them; the first is the ID
     * card front.
     */
    private static final int[] SLOTS = {R.id.upload_id_card_frontal, R.id.upload_id_card_back,
            R.id.upload_driver_license, R.id.upload_rwc, R.id.upload_driver_and_car};

    @Rule
    public LocalServer local = new LocalServer();
    /**
     * Kept so that a test can destroy the screen while an upload is still open.
     */
    private ActivityController<FillInInfoActivity> controller;
    private FillInInfoActivity activity;

    @Before
    public void open() {
        local.signIn("13800000001");
        controller = Robolectric.buildActivity(FillInInfoActivity.class).setup();
        activity = controller.get();
        // Lets the screen's first load replies run before a test starts.
        LocalServer.idleUntil(() -> true);
    }

    @Test
    public void carNextFollowsTheNineFields() {
        // The car tab is reached through the driver tab's next button.
        fillDriverTab();
        View car = tab("carInfo");
        View next = car.findViewById(R.id.next);
        // Next stays unclickable until every car field is set, and it turns clickable only with
        // the third date; clearing a field, here the color, turns it off again.
        assertFalse(next.isClickable());
        text(car, R.id.edit_band, "大众");
        text(car, R.id.edit_model, "朗逸");
        text(car, R.id.edit_color, "白色");
        text(car, R.id.edit_car_num, "A12345");
        // The seat field opens a dialog holding a list of seat counts. The list is found by
        // walking the dialog's view tree, and its second entry is the five-seat choice.
        click(car.findViewById(R.id.edit_seats));
        LocalServer.idleUntil(() -> true);
        RecyclerView seats = find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        seats.getChildAt(1).performClick();
        assertEquals("5座", ((TextView) car.findViewById(R.id.edit_seats)).getText().toString());
        pickDate(car, R.id.select_car_register_date, "carRegister");
        pickDate(car, R.id.select_tci_date, "tci");
        assertFalse(next.isClickable());
        pickDate(car, R.id.select_vci_date, "vci");
        assertTrue(next.isClickable());
        text(car, R.id.edit_color, "");
        assertFalse(next.isClickable());
        text(car, R.id.edit_color, "白色");
        click(next);
        // Next on the car tab shows the license tab.
        LocalServer.idleUntil(() -> !fragment("licenseInfo").isHidden());
    }

    @Test
    public void aPhotoUploadsAndItsIdReachesTheSubmit() throws Exception {
        View license = tab("licenseInfo");
        UploadView frontal = license.findViewById(R.id.upload_id_card_frontal);
        pickImage(frontal);
        // uploaded turns true once the server answers, and the slot then shows the picture and
        // hides its progress area.
        LocalServer.idleUntil(() -> frontal.uploaded);
        assertEquals(View.VISIBLE, frontal.findViewById(R.id.uploaded_image).getVisibility());
        assertEquals(View.GONE, frontal.findViewById(R.id.uploading_area).getVisibility());
        // The server stored one picture, whose url is a file URI of a non-empty file on disk.
        assertEquals(1, local.server.state.pictures.size());
        assertTrue(new File(new URI(local.server.state.pictures.get(0).url)).length() > 0);
        // The other four slots are filled one after another.
        for (int slot = 1; slot < SLOTS.length; slot++) upload(license.findViewById(SLOTS[slot]));
        View submit = license.findViewById(R.id.submit);
        LocalServer.idleUntil(submit::isClickable);
        click(submit);
        // Submitting stores the driver and vehicle details under driver 1, and the driver details
        // hold the first picture's id as id_card_frontal_id.
        LocalServer.idleUntil(() -> local.server.state.vehicleDetails.containsKey(1L));
        assertEquals(local.server.state.pictures.get(0).id,
                local.server.state.driverDetails.get(1L).get("id_card_frontal_id").getAsInt());
    }

    @Test
    public void submitStoresTheDetailsAndOpensTheInspectingScreen() {
        submitEverything();
        JsonObject driver = local.server.state.driverDetails.get(1L);
        JsonObject vehicle = local.server.state.vehicleDetails.get(1L);
        assertEquals("王五", driver.get("name").getAsString());
        assertEquals("110101199001011234", driver.get("id_card").getAsString());
        assertEquals("大众", vehicle.get("band").getAsString());
        // The stored car number carries the area selector's prefix 京 in front of the typed A12345.
        assertEquals("京A12345", vehicle.get("car_num").getAsString());
        assertEquals(InspectingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedUploadShowsReloadAndTheReloadUploadsAgain() {
        // With refusePictures set, the server fails the photo upload.
        local.server.state.refusePictures = true;
        UploadView frontal = tab("licenseInfo").findViewById(R.id.upload_id_card_frontal);
        pickImage(frontal);
        View reload = frontal.findViewById(R.id.reload_icon);
        // A failed upload shows the reload icon, changes the slot text to the re-upload text and
        // shows a toast naming the ID card front.
        LocalServer.idleUntil(() -> reload.getVisibility() == View.VISIBLE);
        assertFalse(frontal.uploaded);
        assertEquals("重新上传", ((TextView) frontal.findViewById(R.id.upload_text)).getText().toString());
        assertEquals("上传身份证正面照片失败,请重新上传!", ShadowToast.getTextOfLatestToast());
        // Once the server accepts again, the reload icon uploads the same slot. Exactly one
        // picture ends up stored, so the refused upload kept nothing.
        local.server.state.refusePictures = false;
        click(reload);
        LocalServer.idleUntil(() -> frontal.uploaded);
        assertEquals(View.GONE, frontal.findViewById(R.id.uploading_area).getVisibility());
        assertEquals(1, local.server.state.pictures.size());
    }

    @Test
    public void openingAgainFillsTheTabsAndSubmitUpdatesTheDetails() {
        submitEverything();
        // A fresh screen loads the stored details back into the tabs, and the test waits for the
        // name to appear.
        activity = Robolectric.buildActivity(FillInInfoActivity.class).setup().get();
        LocalServer.idleUntil(() -> "王五".equals(((TextView) tab("driverInfo").findViewById(R.id.edit_name)).getText().toString()));
        View car = tab("carInfo");
        assertEquals("京", ((TextView) car.findViewById(R.id.car_area_selector)).getText().toString());
        assertEquals("A12345", ((TextView) car.findViewById(R.id.edit_car_num)).getText().toString());
        View submit = tab("licenseInfo").findViewById(R.id.submit);
        // All photos are already stored, so submit is clickable at once. A second submit replaces
        // the vehicle band and keeps the driver name.
        assertTrue(submit.isClickable());
        text(car, R.id.edit_band, "丰田");
        click(submit);
        LocalServer.idleUntil(activity::isFinishing);
        assertEquals("丰田", local.server.state.vehicleDetails.get(1L).get("band").getAsString());
        assertEquals("王五", local.server.state.driverDetails.get(1L).get("name").getAsString());
    }

    @Test
    public void detailsSavedInPartFillWhatTheyHave() {
        // Details stored only in part: a picture with id 1 named as the driver's rwc_id, a driver
        // name, and a band with a register date.
        ServerState.Picture rwc = new ServerState.Picture();
        rwc.id = 1;
        rwc.url = "file:///rwc.jpg";
        JsonObject driver = new JsonObject();
        driver.addProperty("name", "王五");
        driver.addProperty("rwc_id", 1);
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("band", "大众");
        vehicle.addProperty("register_date", "2015-1-1");
        synchronized (local.server.state) {
            local.server.state.pictures.add(rwc);
            local.server.state.driverDetails.put(1L, driver);
            local.server.state.vehicleDetails.put(1L, vehicle);
        }
        activity = Robolectric.buildActivity(FillInInfoActivity.class).setup().get();
        LocalServer.idleUntil(() -> "王五".equals(((TextView) tab("driverInfo").findViewById(R.id.edit_name)).getText().toString()));
        assertEquals("2015-1-1", ((TextView) tab("carInfo").findViewById(R.id.car_regist_date)).getText().toString());
        View license = tab("licenseInfo");
        // Only the slot whose id the details name counts as uploaded, and the ID card front stays
        // empty.
        assertTrue(((UploadView) license.findViewById(R.id.upload_rwc)).uploaded);
        assertFalse(((UploadView) license.findViewById(R.id.upload_id_card_frontal)).uploaded);
    }

    @Test
    public void anUploadAnsweredAfterTheScreenClosedIsDropped() {
        // Holding the state lock across the pick and the destroy keeps any server work that takes
        // this lock from answering until the screen is gone.
        synchronized (local.server.state) {
            pickImage(tab("licenseInfo").findViewById(R.id.upload_id_card_frontal));
            controller.destroy();
        }
        // Waits 1.5 seconds of real time for the late reply; no toast means the closed screen
        // dropped it.
        long end = System.currentTimeMillis() + 1500;
        LocalServer.idleUntil(() -> System.currentTimeMillis() > end);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private void submitEverything() {
        // Fills the driver tab, the car band and number, and all five photos, then waits for
        // submit to finish the screen.
        fillDriverTab();
        View car = tab("carInfo");
        text(car, R.id.edit_band, "大众");
        text(car, R.id.edit_car_num, "A12345");
        View license = tab("licenseInfo");
        for (int slot : SLOTS) upload(license.findViewById(slot));
        View submit = license.findViewById(R.id.submit);
        LocalServer.idleUntil(submit::isClickable);
        click(submit);
        LocalServer.idleUntil(activity::isFinishing);
    }

    private void fillDriverTab() {
        View driver = tab("driverInfo");
        text(driver, R.id.edit_name, "王五");
        text(driver, R.id.edit_id_card, "110101199001011234");
        text(driver, R.id.driver_license_date, "2010-5-1");
        click(driver.findViewById(R.id.next));
        LocalServer.idleUntil(() -> true);
    }

    /**
     * Each tab is a support fragment found by its tag.
     */
    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private View tab(String tag) {
        return fragment(tag).getView();
    }

    /** Taps the view once the main looper has run what is queued (ButterKnife's click debouncing). */
    private static void click(View view) {
        LocalServer.idleUntil(() -> true);
        view.performClick();
    }

    private static void text(View tab, int id, String text) {
        ((TextView) tab.findViewById(id)).setText(text);
    }

    /**
     * Opens the row's date picker, found by its tag in the framework fragment manager, and presses
     * OK to accept the date the picker preselects.
     */
    private void pickDate(View car, int row, String tag) {
        click(car.findViewById(row));
        LocalServer.idleUntil(() -> true);
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag(tag);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        LocalServer.idleUntil(() -> true);
    }

    /** Taps the slot and answers the image pick as the cropping app would, with a small picture. */
    private void pickImage(View slot) {
        click(slot);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picture's size comes from the pick intent's outputX and outputY extras, and the
        // picture goes back in the data extra.
        Bitmap picture = Bitmap.createBitmap(pick.getIntExtra("outputX", 0), pick.getIntExtra("outputY", 0), Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", picture));
    }

    /**
     * Picks the slot's image and waits for its upload, as a driver picks one photo at a time (an
     * upload's file is named by the millisecond, so two saved at once would share one file).
     */
    private void upload(UploadView slot) {
        pickImage(slot);
        LocalServer.idleUntil(() -> slot.uploaded);
    }

    /**
     * Searches the view tree depth first and returns the first view of the type in child order, or
     * null when there is none.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * The public fields collect what the sign-up tabs report; submitAction turns the non-null ones
 * into two string maps, one for the driver and one for the vehicle, and sends the driver map
 * first, then the vehicle map. Whether each map is created or updated depends on the detail last
 * loaded by driverDetailAction, so that load has to finish before submit for updates to be chosen.
 */
package com.lorrorix.travel.ui.user.register.info;

import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.model.DriverDetail;
import com.lorrorix.travel.data.restful.UserService;
import com.lorrorix.travel.data.session.UserSession;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Holds the fields the sign-up tabs report, loads the driver's details, and sends the driver and
 * vehicle details: created the first time, updated (only the fields given) once they exist.
 */
public class FillInInfoPresenter {
    public final ObservableCombiner<Object, DriverDetail> driverDetailAction;
    public final ObservableCombiner<Object, ResponseBody> submitAction;
    /**
     * Boxed so that null means not yet reported; such fields are left out of the request rather
     * than sent as 0.
     */
    public Integer avatarId, idCardFrontalId, idCardBackId, driverLicenseId, rwcId, driverAndCarId, seats;
    public String name, idCard, driverLicenseDate, band, model, color, carArea, carNum, carRegistDate, tciDate, vciDate;
    /**
     * Null until driverDetailAction's fetch emits; until then submit treats both profiles as new
     * and creates them.
     */
    private DriverDetail detail;

    @Inject
    FillInInfoPresenter(UserService userService, UserSession session) {
        driverDetailAction = ObservableCombiner.create(input ->
                userService.getDriverDetail(session.driverId()).doOnNext(loaded -> detail = loaded));
        submitAction = ObservableCombiner.create(input -> {
            // Everything below runs on each execution, so the maps reflect the fields at submit
            // time, not at construction.
            long id = session.driverId();
            HashMap<String, String> driver = new HashMap<>();
            put(driver, "name", name);
            put(driver, "id_card", idCard);
            put(driver, "driver_license_date", driverLicenseDate);
            put(driver, "avatar_id", avatarId);
            put(driver, "id_card_frontal_id", idCardFrontalId);
            put(driver, "id_card_back_id", idCardBackId);
            put(driver, "driver_license_id", driverLicenseId);
            put(driver, "rwc_id", rwcId);
            HashMap<String, String> vehicle = new HashMap<>();
            put(vehicle, "band", band);
            put(vehicle, "model", model);
            put(vehicle, "color", color);
            put(vehicle, "seats", seats);
            // The plate is the area prefix followed by the number, so carArea "X" and carNum
            // "A12345" send "XA12345"; a null carNum leaves the plate out even when an area is
            // set.
            put(vehicle, "car_num", carNum == null ? null : carArea + carNum);
            put(vehicle, "register_date", carRegistDate);
            put(vehicle, "tci_date", tciDate);
            put(vehicle, "vci_date", vciDate);
            put(vehicle, "driver_and_car_id", driverAndCarId);
            // Decided per map: a driver profile can exist without a car profile, so one send may
            // be an update while the other is a create.
            boolean driverKnown = detail != null && detail.getDriverProfile() != null;
            boolean vehicleKnown = detail != null && detail.getCarProfile() != null;
            Observable<ResponseBody> sendDriver = driverKnown
                    ? userService.updateDriverDetail(id, driver) : userService.submitDriverDetail(id, driver);
            Observable<ResponseBody> sendVehicle = vehicleKnown
                    ? userService.updateVehicleDetail(id, vehicle) : userService.submitVehicleDetail(id, vehicle);
            // The vehicle send is subscribed only after the driver send emits, and an error from
            // the driver send ends the stream first; only the vehicle reply reaches the
            // subscriber.
            return sendDriver.flatMap(sent -> sendVehicle);
        });
    }

    /**
     * String.valueOf gives decimal text for numbers, so seats 5 becomes "5"; a null value adds no
     * key at all.
     */
    private static void put(HashMap<String, String> fields, String name, Object value) {
        if (value != null) fields.put(name, String.valueOf(value));
    }
}

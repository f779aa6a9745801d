/*
 * The hosting activity must implement this, since DriverInfoFragment casts its context to it. Tabs
 * call the set methods as fields change, the upload methods with the int id each finished upload
 * yields, nextStep to move on and onLicenseInfoSubmit to send everything.
 */
package com.lorrorix.travel.ui.user.register;

/** The host of the sign-up tabs: each tab reports its fields here, then moves on or submits. */
public interface RegisterInfoListener {
    void onAvatarUploaded(int id);

    void setName(String name);

    void setIdCard(String idCard);

    void setDriverLicenseDate(String date);

    void setSeats(int seats);

    void setCarArea(String area);

    void setCarNum(String carNum);

    void setBand(String band);

    void setModel(String model);

    void setColor(String color);

    void setCarRegistDate(String date);

    void setTciDate(String date);

    void setVciDate(String date);

    void onIdCardFrontalUploaded(int id);

    void onIdCardBackUploaded(int id);

    void onDriverLicenseUploaded(int id);

    void onRwcUploaded(int id);

    void onDriverAndCarUploaded(int id);

    void nextStep();

    void onLicenseInfoSubmit();
}

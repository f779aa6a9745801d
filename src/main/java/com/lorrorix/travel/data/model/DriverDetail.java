/*
 * Gathers what is kept about a driver in three parts: the avatar, the person's profile and the
 * car's profile. All fields are private with getters only, and any part or image may be null when
 * it was never filled. Each picture is an UploadedImage carrying an id and a url.
 */
package com.lorrorix.travel.data.model;

public class DriverDetail {
    private UploadedImage avatar;
    private DriverProfile driverProfile;
    private CarProfile carProfile;

    public UploadedImage getAvatar() {
        return avatar;
    }

    public DriverProfile getDriverProfile() {
        return driverProfile;
    }

    public CarProfile getCarProfile() {
        return carProfile;
    }

    /**
     * Identity and licence data, with each paper as an uploaded image beside the text fields.
     */
    public static class DriverProfile {
        private String name;
        private String idCard;
        /**
         * Kept as a plain string; nothing here parses or checks the date.
         */
        private String driverLicenseDate;
        private UploadedImage idCardFrontal;
        private UploadedImage idCardBack;
        private UploadedImage driverLicense;
        private UploadedImage rwc;

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getDriverLicenseDate() {
            return driverLicenseDate;
        }

        public UploadedImage getIdCardFrontal() {
            return idCardFrontal;
        }

        public UploadedImage getIdCardBack() {
            return idCardBack;
        }

        public UploadedImage getDriverLicense() {
            return driverLicense;
        }

        public UploadedImage getRwc() {
            return rwc;
        }
    }

    /**
     * The car's text fields, seat count, plate, dates and one photo of driver and car.
     */
    public static class CarProfile {
        private String band;
        private String model;
        private String color;
        /**
         * An int, so 0 when never set, not null.
         */
        private int seats;
        /** Plate number; its first character is the province, e.g. "京A12345". */
        private String carNum;
        /**
         * registerDate, tciDate and vciDate are plain strings, not parsed here.
         */
        private String registerDate;
        private String tciDate;
        private String vciDate;
        private UploadedImage driverAndCar;

        public String getBand() {
            return band;
        }

        public String getModel() {
            return model;
        }

        public String getColor() {
            return color;
        }

        public int getSeats() {
            return seats;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public String getTciDate() {
            return tciDate;
        }

        public String getVciDate() {
            return vciDate;
        }

        public UploadedImage getDriverAndCar() {
            return driverAndCar;
        }
    }
}

/*
 * Holds one position sample and fills it from a React Native ReadableMap;
 * WebSocketClient.reportLocation then reads it back through the getters into a protobuf Location.
 * Every key that fromReadableMap handles is optional. A missing key leaves its field at the Java
 * default of 0, 0.0 or false, so a map with no latitude gives the same report as one whose
 * latitude is 0.
 */
package com.jallanex.websocket.data;

import com.facebook.react.bridge.ReadableMap;

public class LocationReport {
  private double latitude;
  private double longitude;

  private double altitude;

  private double speed;

  private double direction;

  private double accuracy;

  /**
   * A whole-number timestamp, read with getInt and passed unchanged to the Location builder's
   * setTimestamp.
   */
  private int timestamp;

  /**
   * Filled from the map key isListening and sent as the ReportLocation isListening flag beside the
   * location.
   */
  private boolean listening;

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setAltitude(double altitude) {
    this.altitude = altitude;
  }

  public void setDirection(double direction) {
    this.direction = direction;
  }

  public void setAccuracy(double accuracy) {
    this.accuracy = accuracy;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setSpeed(double speed) {
    this.speed = speed;
  }

  public int getTimestamp() {
    return timestamp;
  }

  public boolean isListening() {
    return listening;
  }

  @Override
  public String toString() {
    // The label reads ReportLocation, not the class name; reportLocation appends this text to its
    // debug log line.
    return "ReportLocation{"
        + "latitude=" + latitude
        + ", longitude=" + longitude
        + ", altitude=" + altitude
        + ", accuracy=" + accuracy
        + ", speed=" + speed
        + ", direction=" + direction
        + ", timestamp=" + timestamp
        + ", isListening=" + listening
        + '}';
  }

  public void setListening(boolean listening) {
    this.listening = listening;
  }

  public double getAltitude() {
    return altitude;
  }

  public double getDirection() {
    return direction;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public double getSpeed() {
    return speed;
  }

  public void setTimestamp(int timestamp) {
    this.timestamp = timestamp;
  }

  public double getAccuracy() {
    return accuracy;
  }

  /**
   * Copies each recognised key with the getter for its type and skips keys that are absent. Keys
   * it does not know are ignored. For a key that is present, the typed getter is called as is, so
   * a value of another type is left to React Native's ReadableMap to handle.
   */
  public static LocationReport fromReadableMap(ReadableMap latLng) {
    LocationReport locationReport = new LocationReport();
    if (latLng.hasKey("latitude")) {
      locationReport.setLatitude(latLng.getDouble("latitude"));
    }

    if (latLng.hasKey("longitude")) {
      locationReport.setLongitude(latLng.getDouble("longitude"));
    }

    if (latLng.hasKey("altitude")) {
      locationReport.setAltitude(latLng.getDouble("altitude"));
    }

    if (latLng.hasKey("accuracy")) {
      locationReport.setAccuracy(latLng.getDouble("accuracy"));
    }

    if (latLng.hasKey("speed")) {
      locationReport.setSpeed(latLng.getDouble("speed"));
    }

    if (latLng.hasKey("direction")) {
      locationReport.setDirection(latLng.getDouble("direction"));
    }

    // Read as a 32-bit int, so the value sent from JS has to lie within int range.
    if (latLng.hasKey("timestamp")) {
      locationReport.setTimestamp(latLng.getInt("timestamp"));
    }

    if (latLng.hasKey("isListening")) {
      locationReport.setListening(latLng.getBoolean("isListening"));
    }
    return locationReport;
  }
}

/*
 * Ride counterpart of the freight events: the outer class carries a ride id and a status string,
 * and each nested class marks one ride step for the ride with the given id.
 */
package com.lorrorix.travel.data.Eventbus;

public class RideEvent {

  public long ride_id;
  public String status;

  @Override
  public String toString() {
    return "RideEvent{" +
            "ride_id=" + ride_id +
            ", status='" + status + '\'' +
            '}';
  }

  /**
   * The only ride event with an expiry time; its constructor takes expiresTime before the id.
   */
  public static class NewRide {
    public final long id;
    public final String expiresTime;

    public NewRide(String expiresTime, long id) {
      this.expiresTime = expiresTime;
      this.id = id;
    }

    @Override
    public String toString() {
      return "NewRide{" +
              "id=" + id +
              ", expiresTime='" + expiresTime + '\'' +
              '}';
    }
  }


  public static class Accepted {
    public final long id;

    public Accepted(long id) {
      this.id = id;
    }
  }

  /**
   * Arrived and InProgress have no freight counterpart; like the other steps, they hold only the
   * id, so the class itself names the step.
   */
  public static class Arrived {
    public final long id;

    public Arrived(long id) {
      this.id = id;
    }
  }

  public static class Canceled {

    public final long id;

    public Canceled(long id) {
      this.id = id;
    }
  }

  public static class Reassigned {

    public final long id;

    public Reassigned(long id) {
      this.id = id;
    }
  }
  public static class InProgress {
    public final long id;

    public InProgress(long id) {
      this.id = id;
    }
  }
  public static class Completed {
    public final long id;

    public Completed(long id) {
      this.id = id;
    }
  }

}

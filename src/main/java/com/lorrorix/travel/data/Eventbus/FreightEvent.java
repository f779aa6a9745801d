/*
 * Event payloads for freight orders: the outer class carries a freight id and a status string, and
 * each nested class marks one freight step (new, accepted, received, canceled, reassigned,
 * completed) for the freight with the given id.
 */
package com.lorrorix.travel.data.Eventbus;

public class FreightEvent {

  /**
   * Public mutable fields with no constructor, so instances are filled in after they are created.
   */
  public long freight_id;
  public String status;


  @Override
  public String toString() {
    return "FreightEvent{" +
            "freight_id=" + freight_id +
            ", status='" + status + '\'' +
            '}';
  }

  /**
   * Unlike the other nested events, it also carries expiresTime, kept as the raw string.
   */
  public static class NewFreight {
    public final long freightId;
    public final String expiresTime;

    /**
     * @param expiresTime 订单过期时间
     * @param freightId 订单 id
     */
    public NewFreight(String expiresTime, long freightId) {
      this.expiresTime = expiresTime;
      this.freightId = freightId;
    }

    @Override
    public String toString() {
      return "NewFreight{" +
              "freightId=" + freightId +
              ", expiresTime='" + expiresTime + '\'' +
              '}';
    }
  }

  /**
   * Accepted through Completed hold only the id, so subscribers tell the steps apart by the
   * event's class alone.
   */
  public static class Accepted {
    public final long id;
    public Accepted(long id) {
      this.id = id;
    }
  }

  public static class Received {
    public final long id;
    public Received(long id) {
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

  public static class Completed {
    public final long id;
    public Completed(long id) {
      this.id = id;
    }
  }


}

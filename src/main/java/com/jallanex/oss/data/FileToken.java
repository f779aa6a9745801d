/*
 * Gson-mapped credentials and target location for a storage upload, with helpers that form the
 * bucket host and check expiry.
 */
package com.jallanex.oss.data;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.Instant;

public class FileToken {
  @SerializedName("access_key_id") public String accessKeyId;
  @SerializedName("access_key_secret") public String accessKeySecret;
  @SerializedName("sts_token") public String token;
  @SerializedName("end_point") public String endPoint;
  @SerializedName("bucket") public String bucket;
  @SerializedName("expires") public int expires;

  String host() {
    // For bucket "b" and endpoint "e.com", the host is "b.e.com".
    return bucket + "." + endPoint;
  }

  // Valid while the expiry time still lies ahead of the current time.
  boolean isValid() {
    long time = Instant.now().getEpochSecond();
    // expires is compared as epoch seconds, so a token expiring exactly now counts as invalid.
    return expires > time;
  }
}

/*
 * Gson target for upload responses: an image id plus thumbnail and origin strings.
 */
package com.jallanex.oss.data;

public class ImageUploadResult {
  public String thumbnail;
  public String origin;
  public int id;
}

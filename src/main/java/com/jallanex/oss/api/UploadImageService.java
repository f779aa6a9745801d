/*
 * Declares the Retrofit endpoints the upload flow calls: a direct multipart image upload, a
 * request for a FileToken, a check by hash for whether a file already exists, and a report of a
 * stored object key back to the server. Each call returns an RxJava Observable, and each path
 * resolves against the Retrofit base URL.
 */
package com.jallanex.oss.api;

import com.jallanex.oss.data.FileToken;
import com.jallanex.oss.data.ImageUploadResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UploadImageService {

  @Multipart
  @POST("pictures") Observable<ImageUploadResult> uploadImage(
      @Part MultipartBody.Part body);

  @GET("sts_pictures/token") Observable<FileToken> requestToken();

  @GET("sts_pictures/exist") Observable<JSONObject> isFileExist(
      @Query("hash") String hash);

  /**
   * Form-encoded, so hash and object_key travel as URL-encoded body fields, not query parameters.
   */
  @FormUrlEncoded @POST("sts_pictures") Observable<ImageUploadResult>
  notifyServerOSSUploadSuccess(@Field("hash") String hash,
      @Field("object_key") String objectKey);
}

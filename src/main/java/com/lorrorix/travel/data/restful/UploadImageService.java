package com.lorrorix.travel.data.restful;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import com.lorrorix.travel.data.model.UploadedImage;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadImageService {

  /**
   * A single MultipartBody.Part file is sent per call to pictures, and the reply is an UploadedImage.
   */
  @Multipart
  @POST("pictures")
  Observable<UploadedImage> uploadImage(@Part MultipartBody.Part file);

}

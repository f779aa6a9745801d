package com.jallanex.oss.api;

import com.jallanex.oss.data.FileToken;
import com.jallanex.oss.data.ImageUploadResult;

import d.a.o;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.b.b_2;
import retrofit2.b.d_2;
import retrofit2.b.e_2;
import retrofit2.b.j;
import retrofit2.b.m;
import retrofit2.b.r;

/**
 * Every path here is relative to the server URL set as the base in OssFactory.provideRetrofit.
 */
public interface UploadImageService {

  @j
  @m("pictures") o<ImageUploadResult> uploadImage(
      @retrofit2.b.o MultipartBody.Part body);

  @e_2("sts_pictures/token") o<FileToken> requestToken();

  @e_2("sts_pictures/exist") o<JSONObject> isFileExist(
      @r("hash") String hash);

  @d_2 @m("sts_pictures") o<ImageUploadResult>
  notifyServerOSSUploadSuccess(@b_2("hash") String hash,
      @b_2("object_key") String objectKey);
}

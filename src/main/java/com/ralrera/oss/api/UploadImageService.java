package com.ralrera.oss.api;

import com.ralrera.oss.data.PictureToken;
import com.ralrera.oss.data.UploadImageResult;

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

/**
 * 上传图片Api接口
 */
public interface UploadImageService {

    /**
     * 请求 token接口
     */
    @GET("sts_pictures/token")
    Observable<PictureToken> requestToken();

    /**
     * 通知服务器图片上传成功接口
     */
    @FormUrlEncoded
    @POST("sts_pictures")
    Observable<UploadImageResult> notifyServerOSSUploadSuccess(@Field("hash") String hash,@Field("object_key") String objectKey);

    /**
     * 上传图片接口
     */
    @Multipart
    @POST("pictures")
    Observable<UploadImageResult> uploadImage(@Part MultipartBody.Part file);

    /**
     * 查询文件是否已经上传到OSS
     */
    @GET("sts_pictures/exist")
    Observable<JSONObject> isFileExist(@Query("hash") String hash);
}

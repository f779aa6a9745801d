/*
 * Gson-mapped temporary storage credentials with an expiry in epoch seconds, plus helpers that
 * check the expiry and build the bucket host.
 */
package com.ralrera.oss.data

import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant

data class PictureToken(
    @SerializedName("end_point")
    var endPoint: String,
    @SerializedName("bucket")
    var bucket: String,
    @SerializedName("access_key_id")
    var accessKeyId: String,
    @SerializedName("access_key_secret")
    var accessKeySecret: String,
    @SerializedName("sts_token")
    var token: String?,
    @SerializedName("expires")
    var expires: Int = 0
){


    fun isValid(): Boolean {
        // The expiry must be strictly later than now, so the default 0 always counts as expired.
        return expires > Instant.now().epochSecond
    }
    fun host(): String {
        // For example, bucket b and endPoint e give the host b.e.
        return "$bucket.$endPoint"
    }
}

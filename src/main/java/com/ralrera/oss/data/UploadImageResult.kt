/*
 * Holds an uploaded image's id with its origin and thumbnail strings.
 */
package com.ralrera.oss.data

data class UploadImageResult(
    val id: Int,
    val origin: String,
    val thumbnail: String,
)

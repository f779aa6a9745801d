package com.lorrorix.travel.ui.view.uploadview;

import com.lorrorix.travel.data.model.UploadedImage;

import io.reactivex.functions.Function;

/** The id of the uploaded picture. */
final class UploadResponseMapper {
  static Function<UploadedImage, Integer> create() {
    return UploadedImage::getId;
  }
}

package com.lorrorix.travel.data.restful;

import b.b.i_2;

import c.v;

import com.lorrorix.travel.data.model.UploadedImage;

import f.c.l;
import f.c.o;
import f.c.q;

public interface UploadImageService {

  /**
   * A single v.b_2 file is sent per call to pictures, and the reply is an UploadedImage.
   */
  @l
  @o(a = "pictures")
  i_2<UploadedImage> uploadImage(@q v.b_2 file);

}

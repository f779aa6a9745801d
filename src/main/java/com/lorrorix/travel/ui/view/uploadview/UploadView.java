/*
 * An image upload tile that shows a picked image, compresses it to a file, posts it as a multipart
 * form to the upload service and shows progress with an overlay. upload returns an Observable
 * that, when subscribed, compresses the bitmap on the io scheduler, saves it under a timestamp
 * name, uploads it and emits the returned image id on the main thread. Success clears the stored
 * bitmap, marks the view uploaded and deletes the saved file; failure shows the reload icon, whose
 * click runs upload again with the stored bitmap and size and hands the new Observable to the
 * reload listener. Clicks set through setOnClickListener are ignored while uploading.
 */
package com.lorrorix.travel.ui.view.uploadview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorrorix.travel.MainApp;
import com.lorrorix.travel.data.model.UploadedImage;
import com.lorrorix.travel.data.restful.UploadImageService;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.util.BitmapUtils;
import com.lorrorix.travel.util.ImageFileUtils;
import com.lorrorix.travel.util.RoundedImageTarget;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.threeten.bp.Instant;

import timber.log.Timber;

/**
 * 上传图片View
 */

public class UploadView extends FrameLayout {
  @BindView(R.id.un_upload_view)
  LinearLayout unUploadView;
  @BindView(R.id.uploaded_image)
  ImageView uploadedImage;
  @BindView(R.id.upload_progress)
  ProgressBar uploadProgress;
  @BindView(R.id.upload_text)
  TextView uploadText;
  @BindView(R.id.description)
  TextView description;
  @BindView(R.id.clip)
  View clip;
  @BindView(R.id.reload_icon)
  ImageView reloadIcon;
  @BindView(R.id.uploading_area)
  LinearLayout uploadingArea;
  /**
   * image uploaded
   */
  public boolean uploaded;
  /**
   * 上传图片的半径大小 单位为px， dp单位换算为px的公式：dp *getResources().getDisplayMetrics().density
   */
  private int imageRadius = 8;
  /**
   * Name of the last saved compressed file, set when the upload runs so onUploadFinished can
   * delete that file.
   */
  String imageFileName;
  /**
   * 压缩后的图片尺寸
   */
  int compressSize;
  private Observable<Integer> uploadObservable;
  /**
   * upload image service
   */
  private UploadImageService uploadService;

  /**
   * uploadState holds one of these three values, or -1 until the first upload or setImage(String)
   * call.
   */
  private final int STATE_UPLOADING = 0;
  private final int STATE_FAILED = 1;
  private final int STATE_SUCCESS = 2;
  int uploadState = -1;
  /**
   * Bitmap from the latest upload call; the Observable reads it only when subscribed, and it is
   * kept after a failure so reload can retry.
   */
  Bitmap bitmap = null;
  OnReloadListener reloadListener;

  public UploadView(Context context) {
    super(context);
    init(context, null);
  }

  public UploadView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public UploadView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    View view = LayoutInflater.from(context).inflate(R.layout.upload_view, this, true);
    ButterKnife.bind(this, view);

    TextView descriptionText = view.findViewById(R.id.description);
    // With null attrs, from the one-argument constructor, each lookup below returns its default.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UploadView);
    descriptionText.setText(ta.getString(R.styleable.UploadView_upload_description));
    // Radius in pixels, 0 when the attribute is absent, which replaces the field's initial 8.
    imageRadius = (int) ta.getDimension(R.styleable.UploadView_upload_image_radius, 0);
    if (!ta.getBoolean(R.styleable.UploadView_upload_show_text, true)) {
      uploadText.setVisibility(GONE);
    }
    // -1 means no placeholder was set; otherwise the image shows at once instead of the empty
    // upload prompt.
    int placeHolderDrawableId = ta.getResourceId(R.styleable.UploadView_upload_placeholder, -1);
    //如果设置了无上传时候的图片背景，则在初始化的时候就直接显示图片
    if (placeHolderDrawableId != -1) {
      // getDrawable with a Theme argument exists only from API 21, so older devices use the
      // one-argument form.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        uploadedImage.setImageDrawable(
            uploadedImage.getContext().getResources().getDrawable(placeHolderDrawableId, null));
      } else {
        uploadedImage.setImageDrawable(
            uploadedImage.getContext().getResources().getDrawable(placeHolderDrawableId));
      }
      unUploadView.setVisibility(GONE);
      uploadedImage.setVisibility(VISIBLE);
      View upload = view.findViewById(R.id.upload_content_container);
      // setBackground exists only from API 16; both branches clear the container's background.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        upload.setBackground(null);
      } else {
        upload.setBackgroundDrawable(null);
      }
    }
    ta.recycle();

    uploadService = MainApp.getInstance().getAppComponent().uploadImageService();
    reloadIcon.setOnClickListener(v -> onReloadClick(this));
  }

  /**
   * clears the pending bitmap, marks the view uploaded and deletes the compressed image file
   */
  static void onUploadFinished(UploadView view) throws Exception {
    view.bitmap = null;
    view.uploaded = true;
    // Hides the overlay and progress area.
    view.setUploadState(view.STATE_SUCCESS);
    if (view.imageFileName != null) {
      // Deletes the file of that name in the app's external pictures directory; a missing file is
      // skipped.
      File picturesDir = view.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
      File file = new File(picturesDir, view.imageFileName);
      if (file.exists()) {
        file.delete();
      }
    }
  }

  // clicks are ignored while an upload is running
  static void onGuardedClick(UploadView view, OnClickListener listener, View clicked) {
    // Only the uploading state blocks clicks, so the failed, success and initial -1 states all
    // pass them on.
    if (view.uploadState != view.STATE_UPLOADING) {
      listener.onClick(clicked);
    }
  }

  // uploads the last bitmap again and hands the new upload to the reload listener
  static void onReloadClick(UploadView view) {
    // Needs a listener, a nonzero size and a stored bitmap; a success clears the bitmap, so reload
    // then does nothing.
    if (view.reloadListener != null && view.compressSize != 0 && view.bitmap != null) {
      view.reloadListener.onReload(view.upload(view.bitmap, view.compressSize));
    }
  }

  @Override
  public void setOnClickListener(OnClickListener l) {
    super.setOnClickListener(v -> onGuardedClick(this, l, v));
  }

  public final Observable<Integer> upload(Bitmap bitmap, int size) {
    this.bitmap = bitmap;
    this.compressSize = size;
    // The state switches to uploading when this is called, though no work starts until the
    // returned Observable is subscribed.
    setUploadState(STATE_UPLOADING);
    Observable<Integer> observable;
    if (uploadObservable == null) {
      observable = Observable.create((ObservableOnSubscribe<File>) emitter -> {
        // Reads the field at subscription time, so a later upload call changes which bitmap an
        // earlier, not yet subscribed Observable compresses.
        Bitmap source = BitmapUtils.compressBitmap(this.bitmap, compressSize);
        imageFileName = Instant.now().toEpochMilli() + ".jpg";
        File desPath = ImageFileUtils.saveBitmap(getContext(), imageFileName, source);
        // Logs the size in MiB: 524288 bytes prints 0.500000M.
        Timber.i("file size:%fM", desPath.length() / 1024.0f / 1024.0f);
        emitter.onNext(desPath);
      }).flatMap((file) -> {
        // Sent as form field "image" with the file's name and an image/jpg content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body =
            MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        return uploadService.uploadImage(body);
      }, Integer.MAX_VALUE)
          .map(UploadedImage::getId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnError(error -> {
            error.printStackTrace();
            uploaded = false;
            setUploadState(STATE_FAILED);
          })
          .doOnNext(id -> onUploadFinished(this));
    } else {
      observable = uploadObservable;
    }
    return observable;
  }

  /**
   * A value other than the three states is stored but changes no view.
   */
  final void setUploadState(int state) {
    this.uploadState = state;
    switch (state) {
      case STATE_SUCCESS:
        clip.setVisibility(GONE);
        uploadingArea.setVisibility(GONE);
        break;
      case STATE_FAILED:
        clip.setVisibility(VISIBLE);
        uploadingArea.setVisibility(VISIBLE);
        uploadProgress.setVisibility(GONE);
        reloadIcon.setVisibility(VISIBLE);
        uploadText.setText(R.string.reload);
        break;
      case STATE_UPLOADING:
        clip.setVisibility(VISIBLE);
        uploadingArea.setVisibility(VISIBLE);
        uploadProgress.setVisibility(VISIBLE);
        reloadIcon.setVisibility(GONE);
        uploadText.setText(R.string.uploading);
        break;
    }
  }


  /**
   * Shows a local bitmap with rounded corners without touching the upload state or the uploaded
   * flag.
   */
  public void setImage(Bitmap bitmap) {
    BitmapUtils.setRoundedBitmap(uploadedImage, bitmap, imageRadius);
    unUploadView.setVisibility(GONE);
    uploadedImage.setVisibility(VISIBLE);
  }

  public void setImage(String imagePath) {
    //加载图片，由 target 处理圆角
    Glide.with(uploadedImage.getContext()).load(imagePath).asBitmap()
        .into(new RoundedImageTarget(uploadedImage, uploadedImage, imageRadius));

    unUploadView.setVisibility(GONE);
    uploadedImage.setVisibility(VISIBLE);
    // The tile is marked uploaded as soon as the load is requested, without waiting for Glide to
    // finish.
    setUploadState(STATE_SUCCESS);
    uploaded = true;
  }

  public void setOnReloadListener(OnReloadListener listener) {
    reloadListener = listener;
  }
}

/*
 * Sets UploadView's eight bound view fields from the views with matching ids under source, and
 * nulls all of them on unbind. Each lookup fails at once if its id is missing or, for typed
 * lookups, the view has another type, so the layout must contain every id. Unbind clears target,
 * so a second call throws instead of clearing again.
 */
package com.lorrorix.travel.ui.view.uploadview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrorix.travel.driver.R;

public class UploadView_ViewBinding<T extends UploadView> implements Unbinder {
  protected T target;

  public UploadView_ViewBinding(T target, View source) {
    this.target = target;

    target.unUploadView = Utils.findRequiredViewAsType(source, R.id.un_upload_view, "field 'unUploadView'", LinearLayout.class);
    target.uploadedImage = Utils.findRequiredViewAsType(source, R.id.uploaded_image, "field 'uploadedImage'", ImageView.class);
    target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'uploadProgress'", ProgressBar.class);
    target.uploadText = Utils.findRequiredViewAsType(source, R.id.upload_text, "field 'uploadText'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // clip is fetched without a type check, so any kind of View is accepted for it.
    target.clip = Utils.findRequiredView(source, R.id.clip, "field 'clip'");
    target.reloadIcon = Utils.findRequiredViewAsType(source, R.id.reload_icon, "field 'reloadIcon'", ImageView.class);
    target.uploadingArea = Utils.findRequiredViewAsType(source, R.id.uploading_area, "field 'uploadingArea'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.unUploadView = null;
    target.uploadedImage = null;
    target.uploadProgress = null;
    target.uploadText = null;
    target.description = null;
    target.clip = null;
    target.reloadIcon = null;
    target.uploadingArea = null;

    this.target = null;
  }
}

/*
 * Builds the driver tab, reports every edit of its three text fields to the host through
 * RegisterInfoListener and re-checks the Next button after each one. The avatar is picked and
 * cropped through ImagePickerFragment, shown, uploaded, and its resulting id reported; a failed
 * upload shows a toast, and the avatar view can retry through its reload listener. onAttach must
 * run before the view is created, since every watcher and click handler uses the listener.
 */
package com.lorrorix.travel.ui.user.register.info.driver;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.base.ImagePickerFragment;
import com.lorrorix.travel.ui.user.register.RegisterInfoListener;
import com.lorrorix.travel.ui.view.uploadview.UploadView;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.util.rx.TextViewObservable;

import io.reactivex.Observable;

/** Driver tab: avatar, name, ID card number and licence date; Next once the three texts are filled. */
public class DriverInfoFragment extends ImagePickerFragment {
    public UploadView avatar;
    public EditText editName;
    public EditText editIdCard;
    public TextView driverLicenseDate;
    private Button next;
    private RegisterInfoListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement RegisterInfoListener.
        listener = (RegisterInfoListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driverinfo, container, false);
        avatar = view.findViewById(R.id.avatar);
        editName = view.findViewById(R.id.edit_name);
        editIdCard = view.findViewById(R.id.edit_id_card);
        driverLicenseDate = view.findViewById(R.id.driver_license_date);
        next = view.findViewById(R.id.next);
        // Inherited picker settings for a square 1:1 image at 256 by 256; outputX is also handed
        // to the upload in onImageReady.
        aspectX = 1; aspectY = 1; outputX = 256; outputY = 256;
        // The position comes back to onImageReady, which ignores it because this tab has one
        // picker only.
        avatar.setOnClickListener(v -> selectImage(0));
        // The reload listener hands back a fresh upload stream, which is subscribed the same way
        // as the first upload.
        avatar.setOnReloadListener(this::subscribeAvatar);
        watch(editName, text -> listener.setName(text));
        watch(editIdCard, text -> listener.setIdCard(text));
        watch(driverLicenseDate, text -> listener.setDriverLicenseDate(text));
        next.setOnClickListener(v -> listener.nextStep());
        // Applies the rule once before any edit, since the watchers skip the first emitted text.
        updateNextButton();
        return view;
    }

    @Override
    public void onImageReady(Bitmap bitmap, int position) {
        avatar.setImage(bitmap);
        subscribeAvatar(avatar.upload(bitmap, outputX));
    }

    private void subscribeAvatar(Observable<Integer> upload) {
        // Each successful upload reports its id; the error handler also keeps a failed upload from
        // reaching RxJava's global error handler.
        upload.subscribe(listener::onAvatarUploaded, error -> UiUtils.showToast("上传头像失败,请重新上传!"));
    }

    public void updateNextButton() {
        // Only the three texts are required; the avatar upload does not affect Next.
        boolean filled = !TextUtils.isEmpty(editName.getText()) && !TextUtils.isEmpty(editIdCard.getText())
                && !TextUtils.isEmpty(driverLicenseDate.getText());
        UiUtils.setTextColor(next, filled ? R.color.white : R.color.button_text_disable);
        // Colour and clickability change together, so a greyed button never calls nextStep.
        next.setClickable(filled);
    }

    private interface Field {
        void report(String text);
    }

    /** Reports each change of the view's text, then updates Next. */
    private void watch(TextView view, Field field) {
        // skip(1) drops the first emitted text, so only later changes are reported to the host.
        TextViewObservable.textChanges(view).skip(1).subscribe(text -> {
            field.report(text.toString());
            updateNextButton();
        });
    }
}

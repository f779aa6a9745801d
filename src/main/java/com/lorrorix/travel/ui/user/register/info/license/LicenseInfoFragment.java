/*
 * Registration step that collects five document photos, one per UploadView slot, and enables
 * submit once every slot reports a finished upload. A tap on a slot calls selectImage with that
 * slot's index, 0 to 4. onImageReady, an override from the picker base class, receives a bitmap
 * and a position and routes by the same indices: it starts that slot's upload, shows a scaled
 * preview and subscribes through the matching subscribe method. Each successful upload passes its
 * id to the attached RegisterInfoListener and reruns updateSubmitState. All upload subscriptions
 * share one CompositeDisposable that is cleared with the view.
 */
package com.lorrorix.travel.ui.user.register.info.license;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.util.BitmapUtils;
import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.ui.base.ImagePickerFragment;
import com.lorrorix.travel.ui.user.register.RegisterInfoListener;
import com.lorrorix.travel.ui.view.uploadview.UploadView;

public class LicenseInfoFragment extends ImagePickerFragment {
    /**
     * The five UploadView fields are public, and updateSubmitState reads their uploaded flags
     * directly.
     */
    @BindView(R.id.upload_id_card_frontal) public UploadView uploadIdCardFrontal;
    @BindView(R.id.upload_id_card_back) public UploadView uploadIdCardBack;
    @BindView(R.id.upload_driver_license) public UploadView uploadDriverLicense;
    @BindView(R.id.upload_rwc) public UploadView uploadRwc;
    @BindView(R.id.example_area) LinearLayout exampleArea;
    @BindView(R.id.upload_driver_and_car) public UploadView uploadDriverAndCar;
    @BindView(R.id.upload_images_area) LinearLayout uploadImagesArea;
    @BindView(R.id.submit) Button submit;
    private Unbinder unbinder;
    private RegisterInfoListener registerListener;
    /**
     * Holds the subscriptions of all five slots, including those started by reload listeners, so
     * one call in onDestroyView reaches every one of them.
     */
    private CompositeDisposable uploads = new CompositeDisposable();
    /**
     * 576 by 448 reduces to 9:7 (both divide by 64), which matches the crop aspect set in
     * onCreateView. The width also sets the preview scaling and the width passed to each upload
     * call.
     */
    private int mImageWidth = 576;
    /**
     * Used only as the crop output height.
     */
    private int mImageHeight = 448;

    /**
     * The first callback reports the result to the listener and rechecks the submit button. The
     * second shows a retry toast. The four methods below follow the same pattern for their own
     * slot. An upload still running when the view is destroyed is disposed with it.
     */
    private void subscribeIdCardFrontal(Observable<Integer> upload) {
        uploads.add(upload.subscribe(id -> {
            registerListener.onIdCardFrontalUploaded(id);
            updateSubmitState();
        }, throwable -> UiUtils.showToast("\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u9762\u7167\u7247\u5931\u8d25,\u8bf7\u91cd\u65b0\u4e0a\u4f20!")));
    }

    private void subscribeIdCardBack(Observable<Integer> upload) {
        uploads.add(upload.subscribe(id -> {
            registerListener.onIdCardBackUploaded(id);
            updateSubmitState();
        }, throwable -> UiUtils.showToast("\u4e0a\u4f20\u8eab\u4efd\u8bc1\u53cd\u9762\u7167\u7247\u5931\u8d25,\u8bf7\u91cd\u65b0\u4e0a\u4f20!")));
    }

    private void subscribeDriverLicense(Observable<Integer> upload) {
        uploads.add(upload.subscribe(id -> {
            registerListener.onDriverLicenseUploaded(id);
            updateSubmitState();
        }, throwable -> UiUtils.showToast("\u4e0a\u4f20\u9a7e\u9a76\u8bc1\u7167\u7247\u5931\u8d25,\u8bf7\u91cd\u65b0\u4e0a\u4f20!")));
    }

    private void subscribeRwc(Observable<Integer> upload) {
        uploads.add(upload.subscribe(id -> {
            registerListener.onRwcUploaded(id);
            updateSubmitState();
        }, throwable -> UiUtils.showToast("\u4e0a\u4f20\u884c\u9a76\u8bc1\u7167\u7247\u5931\u8d25,\u8bf7\u91cd\u65b0\u4e0a\u4f20!")));
    }

    private void subscribeDriverAndCar(Observable<Integer> upload) {
        uploads.add(upload.subscribe(id -> {
            registerListener.onDriverAndCarUploaded(id);
            updateSubmitState();
        }, throwable -> UiUtils.showToast("\u4e0a\u4f2045\u5ea6\u89d2\u7167\u7247\u5931\u8d25,\u8bf7\u91cd\u65b0\u4e0a\u4f20!")));
    }


    /**
     * position comes back as the index chosen in onImageSelect, and any value outside 0 to 4 falls
     * to default and is ignored.
     */
    @Override
    public final void onImageReady(Bitmap bitmap, int position) {
        // This scaled copy is only the preview; each upload call below is given the picked bitmap
        // together with the target width.
        Bitmap correctedBitmap = BitmapUtils.scaleToWidth(bitmap, mImageWidth);
        switch (position) {
            case 0: {
                // The Observable returned by upload emits the id that the slot's subscribe method
                // hands to the listener. Subscribing happens before the preview is set.
                this.subscribeIdCardFrontal(this.uploadIdCardFrontal.upload(bitmap, mImageWidth));
                this.uploadIdCardFrontal.setImage(correctedBitmap);
                break;
            }
            case 1: {
                this.subscribeIdCardBack(this.uploadIdCardBack.upload(bitmap, mImageWidth));
                this.uploadIdCardBack.setImage(correctedBitmap);
                break;
            }
            case 2: {
                this.subscribeDriverLicense(this.uploadDriverLicense.upload(bitmap, mImageWidth));
                this.uploadDriverLicense.setImage(correctedBitmap);
                break;
            }
            case 3: {
                this.subscribeRwc(this.uploadRwc.upload(bitmap, mImageWidth));
                this.uploadRwc.setImage(correctedBitmap);
                break;
            }
            case 4: {
                this.subscribeDriverAndCar(this.uploadDriverAndCar.upload(bitmap, mImageWidth));
                this.uploadDriverAndCar.setImage(correctedBitmap);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Gates submit on all five slots. For example, four uploaded and the fifth pending leaves the
     * text in the disabled colour and clicks ignored; the button is recoloured and made
     * unclickable rather than disabled.
     */
    public final void updateSubmitState() {
        if (uploadIdCardFrontal.uploaded
                && uploadIdCardBack.uploaded
                && uploadDriverLicense.uploaded
                && uploadRwc.uploaded
                && uploadDriverAndCar.uploaded) {
            UiUtils.setTextColor(submit, R.color.white);
            submit.setClickable(true);
        } else {
            UiUtils.setTextColor(submit, R.color.button_text_disable);
            submit.setClickable(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement RegisterInfoListener, the field stays null.
        if (context instanceof RegisterInfoListener) {
            registerListener = (RegisterInfoListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_licenseinfo, container, false);
        FragmentInjector.inject(this);
        // Binding must come before updateSubmitState and the listener setup below, because both
        // read the bound fields.
        unbinder = ButterKnife.bind(this, root);
        // crop aspect ratio and output size for picked images
        aspectX = 9; aspectY = 7; outputX = mImageWidth; outputY = mImageHeight;

        // Sets the button's initial state from the slots' current uploaded flags when the view is
        // created.
        updateSubmitState();

        // Each slot's reload listener is that slot's subscribe method, so any Observable it is
        // given reports through the same listener call and error toast as the first upload.
        uploadIdCardFrontal.setOnReloadListener(this::subscribeIdCardFrontal);
        uploadIdCardBack.setOnReloadListener(this::subscribeIdCardBack);
        uploadDriverLicense.setOnReloadListener(this::subscribeDriverLicense);
        uploadRwc.setOnReloadListener(this::subscribeRwc);
        uploadDriverAndCar.setOnReloadListener(this::subscribeDriverAndCar);
        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // clear disposes every pending upload but leaves the container usable, so a later
        // onCreateView on the same fragment can add new subscriptions to it.
        uploads.clear();
    }

    /**
     * These indices must stay in step with the cases in onImageReady, because the same number
     * picks both the tapped slot and the slot that receives the image.
     */
    @OnClick({R.id.upload_id_card_frontal, R.id.upload_id_card_back, R.id.upload_driver_license, R.id.upload_rwc, R.id.upload_driver_and_car}) public void onImageSelect(View view) {
        switch (view.getId()) {
            case R.id.upload_id_card_frontal: {
                selectImage(0);
                break;
            }
            case R.id.upload_id_card_back: {
                selectImage(1);
                break;
            }
            case R.id.upload_driver_license: {
                selectImage(2);
                break;
            }
            case R.id.upload_rwc: {
                selectImage(3);
                break;
            }
            case R.id.upload_driver_and_car: {
                selectImage(4);
                break;
            }
        }
    }

    /**
     * updateSubmitState keeps the button unclickable until all five uploads succeed.
     */
    @OnClick(R.id.submit) public void onSubmit() {
        registerListener.onLicenseInfoSubmit();
    }

}

/*
 * Ignores the submitted reply's contents: any emitted value counts as success and only the
 * activity is passed to the static onSubmitSuccess.
 */
package com.lorrorix.travel.ui.user.register.info;

import io.reactivex.functions.Consumer;

/** Takes each accepted submit to FillInInfoActivity.onSubmitSuccess. */
final class SubmitSuccessHandler implements Consumer<Object> {
    private final FillInInfoActivity activity;

    SubmitSuccessHandler(FillInInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object result) throws Exception {
        FillInInfoActivity.onSubmitSuccess(activity);
    }
}

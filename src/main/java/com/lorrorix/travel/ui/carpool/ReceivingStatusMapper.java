/*
 * Returned as an ObservableSource so that it can be used with flatMap.
 */
package com.lorrorix.travel.ui.carpool;

import com.lorrorix.travel.data.model.CarpoolStatus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** The status of each work status event; other events give nothing. */
final class ReceivingStatusMapper {

    static Function<Object, ObservableSource<String>> create() {
        // Emitting empty rather than null keeps null out of the stream, which RxJava does not
        // allow.
        return event -> event instanceof CarpoolStatus && ((CarpoolStatus) event).getStatus() != null
                ? Observable.just(((CarpoolStatus) event).getStatus()) : Observable.<String>empty();
    }
}

/*
 * React Native view manager that exposes DatePickerView as the native component HBDDatePicker. It
 * creates the view and parses the "date" prop string into a Date for it. When React drops the
 * view, it clears the wheels' queued work. It also registers onDateChange as a bubbling event, so
 * the JS prop of the same name receives changes.
 */
package com.jallanex.picker;

import android.util.Log;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DatePickerManager extends SimpleViewManager<DatePickerView> {
  private static final String TAG = "DatePicker";

  @Override public String getName() {
    return REACT_CLASS;
  }

  public static final String REACT_CLASS = "HBDDatePicker";

  @Override protected DatePickerView createViewInstance(ThemedReactContext reactContext) {
    return new DatePickerView(reactContext);
  }

  @Override public void onDropViewInstance(DatePickerView view) {
    super.onDropViewInstance(view);
    // Clears anything still queued on the wheels' handlers, so none of it runs against a view
    // React has discarded.
    view.cancelPendingUpdates();
  }

  @ReactProp(name = "date") public void date(DatePickerView picker, String dateStr) {
    Log.i(TAG, "date:" + dateStr);
    // Expects seconds precision and no zone suffix. The text is read as GMT, which matches the GMT
    // calendar DatePickerView.setDate uses to split it into fields.
    SimpleDateFormat simpleDateFormat =
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    try {
      Date date = simpleDateFormat.parse(dateStr);
      Log.i(TAG, date.toString());
      picker.setDate(date);
    } catch (ParseException e) {
      // A string that doesn't fit the pattern is logged and ignored, and the picker keeps its
      // previous date.
      e.printStackTrace();
    }
  }

  @Override public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
    // Maps the native event name to the JS handler prop onDateChange for the bubble phase.
    return MapBuilder.<String, Object>builder()
        .put("onDateChange",
            MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onDateChange")))
        .build();
  }
}

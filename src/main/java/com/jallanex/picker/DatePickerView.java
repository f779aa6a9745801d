/*
 * Horizontal date picker made of year, month and day wheels. setDate pushes a date into all three
 * wheels; the month wheel also gets the year, and the day wheel gets the year and month. When the
 * user turns a wheel, its listener callback passes the new year or month on to the day wheel.
 * notifyDateChanged then reads all three wheels and sends an onDateChange event to the React view
 * with this view's id. cancelPendingUpdates lets the view manager clear queued wheel work on
 * teardown.
 */
package com.jallanex.picker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.jallanex.picker.date.DayWheelView;
import com.jallanex.picker.date.MonthWheelView;
import com.jallanex.picker.date.YearWheelView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DatePickerView extends LinearLayout
    implements YearWheelView.OnYearChangedListener, MonthWheelView.OnMonthChangedListener,
    DayWheelView.OnDayChangedListener {
  YearWheelView yearWheel;
  MonthWheelView monthWheel;
  DayWheelView dayWheel;

  public DatePickerView(Context context) {
    super(context);
    setOrientation(HORIZONTAL);
    yearWheel = new YearWheelView(context);
    monthWheel = new MonthWheelView(context);
    dayWheel = new DayWheelView(context);
    // Width 0 with weights makes the wheels split the row 4:3:3; for example, a 1000 px row gives
    // 400, 300 and 300 px.
    addView(yearWheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 4.0f));
    addView(monthWheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3.0f));
    addView(dayWheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3.0f));
    setGravity(Gravity.CENTER);
    yearWheel.setListener(this);
    monthWheel.setListener(this);
    dayWheel.setListener(this);
  }

  private void notifyDateChanged() {
    int year = yearWheel.getCurrentYear();
    int month = monthWheel.getCurrentMonth();
    int day = dayWheel.getCurrentDay();
    Calendar calendar = Calendar.getInstance();
    // clear() zeroes every field, so the date sent is midnight with none of the current time that
    // getInstance filled in.
    calendar.clear();
    calendar.set(Calendar.YEAR, year);
    // The month goes straight into Calendar.MONTH, so the month wheel's value is taken as 0-based,
    // the same scale setDate reads from Calendar.
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.DAY_OF_MONTH, day);
    Date date = calendar.getTime();
    WritableMap writableMap = Arguments.createMap();
    // The date reaches JS as text from Date.toGMTString, under the key dateISOString.
    writableMap.putString("dateISOString", date.toGMTString());
    ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class)
        .receiveEvent(getId(), "onDateChange", writableMap);
  }

  /**
   * A null token removes every callback and message queued on each wheel's handler. A wheel
   * already detached from the window has no handler and is skipped.
   */
  public void cancelPendingUpdates() {
    if (yearWheel.getHandler() != null) yearWheel.getHandler().removeCallbacksAndMessages(null);
    if (monthWheel.getHandler() != null) monthWheel.getHandler().removeCallbacksAndMessages(null);
    if (dayWheel.getHandler() != null) dayWheel.getHandler().removeCallbacksAndMessages(null);
  }

  public void setDate(Date newDate) {
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
    // Fields are read in GMT so they match the string DatePickerManager parsed as GMT.
    calendar.setTime(newDate);
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    yearWheel.setCurrentYear(year);
    // Year and month are set on the dependent wheels before the day, so the day wheel already
    // holds its year and month when setCurrentDay runs.
    monthWheel.setCurrentYear(year);
    monthWheel.setCurrentMonth(month);
    dayWheel.setCurrentYear(year);
    dayWheel.setCurrentMonth(month);
    dayWheel.setCurrentDay(day);
  }

  @Override public void onYearChanged(YearWheelView view, int oldDate, int newDate) {
    // Only the day wheel follows a year change; the month wheel keeps its own value.
    dayWheel.setCurrentYear(newDate);
    notifyDateChanged();
  }

  @Override public void onMonthChanged(MonthWheelView view, int oldDate, int newDate) {
    dayWheel.setCurrentMonth(newDate);
    notifyDateChanged();
  }

  @Override public void onDayChanged(DayWheelView view, int oldDate, int newDate) {
    // A day change affects no other wheel, so only the event is sent.
    notifyDateChanged();
  }
}

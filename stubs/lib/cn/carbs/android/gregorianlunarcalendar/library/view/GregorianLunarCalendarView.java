// Stand-in for the GregorianLunarCalendarView library (cn.carbs.android.gregorianlunarcalendar),
// written for this project because the library can't be had here. It holds only the members the
// app calls.
package cn.carbs.android.gregorianlunarcalendar.library.view;

import android.content.Context;
import android.icu.util.ChineseCalendar;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Three NumberPickers (year, month, day) choosing one date, today at first. In Gregorian mode they
 * show the Gregorian date, in lunar mode the Chinese lunar date of the same day (a leap month is
 * shown as "闰N月"). Lunar dates come from android.icu.util.ChineseCalendar.
 */
public class GregorianLunarCalendarView extends LinearLayout {
    /** Calendar fields of getCalendarData().getCalendar() giving the lunar year, month and day. */
    private static final int FIELD_LUNAR_YEAR = 801;
    private static final int FIELD_LUNAR_MONTH = 802;
    private static final int FIELD_LUNAR_DAY = 803;

    // The ChineseCalendar EXTENDED_YEAR of a lunar year is that year plus this.
    private static final int EXTENDED_YEAR_OFFSET = 2637;
    private static final int YEAR_MIN = 1901;
    private static final int YEAR_MAX = 2099;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    // The picked day, at noon local time so time zone shifts never move it to another day.
    private final GregorianCalendar selected = new GregorianCalendar();
    private boolean lunarMode;

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = addPicker(context);
        monthPicker = addPicker(context);
        dayPicker = addPicker(context);
        init();
    }

    /**
     * Selects today in Gregorian mode.
     */
    public void init() {
        Calendar today = Calendar.getInstance();
        selected.clear();
        selected.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
        lunarMode = false;
        refresh();
    }

    public void toGregorianMode() {
        lunarMode = false;
        refresh();
    }

    public void toLunarMode() {
        lunarMode = true;
        refresh();
    }

    public CalendarData getCalendarData() {
        LunarFieldsCalendar calendar = new LunarFieldsCalendar();
        calendar.setTimeInMillis(selected.getTimeInMillis());
        return new CalendarData(calendar);
    }

    /**
     * The picked date.
     */
    public static class CalendarData {
        private final Calendar calendar;

        CalendarData(Calendar calendar) {
            this.calendar = calendar;
        }

        /**
         * The picked day as a Gregorian calendar whose get(801), get(802) and get(803) also give
         * its lunar year, month (1 to 12, the same number for a leap month) and day.
         */
        public Calendar getCalendar() {
            return calendar;
        }
    }

    /**
     * A GregorianCalendar that answers get(801), get(802) and get(803) with the lunar date of its
     * current time.
     */
    private static class LunarFieldsCalendar extends GregorianCalendar {
        @Override
        public int get(int field) {
            if (field == FIELD_LUNAR_YEAR || field == FIELD_LUNAR_MONTH
                    || field == FIELD_LUNAR_DAY) {
                ChineseCalendar lunar = newLunar(getTimeZone());
                lunar.setTimeInMillis(getTimeInMillis());
                if (field == FIELD_LUNAR_YEAR) {
                    return lunar.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
                }
                if (field == FIELD_LUNAR_MONTH) {
                    return lunar.get(ChineseCalendar.MONTH) + 1;
                }
                return lunar.get(ChineseCalendar.DAY_OF_MONTH);
            }
            return super.get(field);
        }
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker changed, int oldVal, int newVal) {
                if (lunarMode) {
                    pickLunar(changed == yearPicker);
                } else {
                    pickGregorian();
                }
                refresh();
            }
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Takes the date from the pickers in Gregorian mode, pulling the day back into the month.
     */
    private void pickGregorian() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        GregorianCalendar first = new GregorianCalendar(year, month, 1);
        int day = Math.min(dayPicker.getValue(), first.getActualMaximum(Calendar.DAY_OF_MONTH));
        selected.set(year, month, day, 12, 0, 0);
    }

    /**
     * Takes the date from the pickers in lunar mode. After a year change the same month is kept
     * (the plain month when the new year has no such leap month), and the day is pulled back into
     * the month.
     */
    private void pickLunar(boolean yearChanged) {
        List<ChineseCalendar> months = lunarMonths(yearPicker.getValue());
        int index = monthPicker.getValue();
        if (yearChanged) {
            ChineseCalendar current = toLunar(selected);
            index = indexOfMonth(months, current.get(ChineseCalendar.MONTH),
                    current.get(ChineseCalendar.IS_LEAP_MONTH));
        }
        index = Math.min(index, months.size() - 1);
        ChineseCalendar month = months.get(index);
        int day = Math.min(dayPicker.getValue(),
                month.getActualMaximum(ChineseCalendar.DAY_OF_MONTH));
        month.set(ChineseCalendar.DAY_OF_MONTH, day);
        setSelected(month.getTimeInMillis());
    }

    /**
     * Sets the pickers' ranges and values from the picked date, in the current mode.
     */
    private void refresh() {
        if (lunarMode) {
            ChineseCalendar lunar = toLunar(selected);
            int year = lunar.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
            List<ChineseCalendar> months = lunarMonths(year);
            String[] labels = new String[months.size()];
            for (int i = 0; i < labels.length; i++) {
                ChineseCalendar month = months.get(i);
                labels[i] = (month.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                        + (month.get(ChineseCalendar.MONTH) + 1) + "月";
            }
            int index = indexOfMonth(months, lunar.get(ChineseCalendar.MONTH),
                    lunar.get(ChineseCalendar.IS_LEAP_MONTH));
            setPicker(yearPicker, Math.min(YEAR_MIN, year), Math.max(YEAR_MAX, year), year, null);
            setPicker(monthPicker, 0, labels.length - 1, index, labels);
            setPicker(dayPicker, 1, lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH),
                    lunar.get(ChineseCalendar.DAY_OF_MONTH), null);
        } else {
            int year = selected.get(Calendar.YEAR);
            String[] labels = new String[12];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = (i + 1) + "月";
            }
            setPicker(yearPicker, Math.min(YEAR_MIN, year), Math.max(YEAR_MAX, year), year, null);
            setPicker(monthPicker, 0, 11, selected.get(Calendar.MONTH), labels);
            setPicker(dayPicker, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH),
                    selected.get(Calendar.DAY_OF_MONTH), null);
        }
    }

    private static void setPicker(NumberPicker picker, int min, int max, int value,
            String[] labels) {
        // Labels are cleared first: NumberPicker rejects a range longer than its labels.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labels);
        picker.setValue(value);
    }

    private void setSelected(long millis) {
        GregorianCalendar day = new GregorianCalendar(selected.getTimeZone());
        day.setTimeInMillis(millis);
        selected.clear();
        selected.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
    }

    private static ChineseCalendar toLunar(Calendar day) {
        ChineseCalendar lunar = newLunar(day.getTimeZone());
        lunar.setTimeInMillis(day.getTimeInMillis());
        return lunar;
    }

    /**
     * A ChineseCalendar in the given zone, so that it and the Gregorian calendar agree on which
     * day an instant falls on.
     */
    private static ChineseCalendar newLunar(TimeZone zone) {
        return new ChineseCalendar(android.icu.util.TimeZone.getTimeZone(zone.getID()));
    }

    /**
     * The months of a lunar year in order, leap month included, each set to its first day at
     * noon.
     */
    private List<ChineseCalendar> lunarMonths(int lunarYear) {
        int extendedYear = lunarYear + EXTENDED_YEAR_OFFSET;
        ChineseCalendar month = newLunar(selected.getTimeZone());
        month.clear();
        month.set(ChineseCalendar.EXTENDED_YEAR, extendedYear);
        month.set(ChineseCalendar.MONTH, 0);
        month.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        month.set(ChineseCalendar.DAY_OF_MONTH, 1);
        month.set(ChineseCalendar.HOUR_OF_DAY, 12);
        List<ChineseCalendar> months = new ArrayList<>();
        while (month.get(ChineseCalendar.EXTENDED_YEAR) == extendedYear) {
            months.add((ChineseCalendar) month.clone());
            month.add(ChineseCalendar.MONTH, 1);
        }
        return months;
    }

    /**
     * Index of the month (0-based MONTH, IS_LEAP_MONTH 0 or 1) in months; the plain month when
     * there is no such leap month.
     */
    private static int indexOfMonth(List<ChineseCalendar> months, int month, int leap) {
        int plain = 0;
        for (int i = 0; i < months.size(); i++) {
            ChineseCalendar candidate = months.get(i);
            if (candidate.get(ChineseCalendar.MONTH) == month) {
                if (candidate.get(ChineseCalendar.IS_LEAP_MONTH) == leap) {
                    return i;
                }
                if (candidate.get(ChineseCalendar.IS_LEAP_MONTH) == 0) {
                    plain = i;
                }
            }
        }
        return plain;
    }
}

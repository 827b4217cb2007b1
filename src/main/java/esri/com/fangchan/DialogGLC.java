/*
 * Shows a centered dialog holding a calendar picker that switches between Gregorian and lunar
 * display through two tab buttons, and returns the chosen date to the caller. The views are looked
 * up in onCreate, so initCalendar and initNLCalendar must run only after the dialog has been
 * created. Each tab tap restyles both tabs and flips the picker's mode, with the field sb
 * remembering which tab is highlighted. Pressing the confirm button reads the picker's Calendar,
 * builds zero-padded Gregorian and lunar date strings, passes both to viewControl.getPosition and
 * then dismisses the dialog.
 */
package esri.com.fangchan;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.carbs.android.gregorianlunarcalendar.library.view.GregorianLunarCalendarView;

import java.util.Calendar;

public class DialogGLC extends Dialog implements View.OnClickListener {
    private GregorianLunarCalendarView mGLCView;
    private Button mButtonGetData;
    private Button QJ_BJZ, QJ_SPZ;
    private TextView QJ_BJZ_hx, QJ_SPZ_hx;
    private Context mContext;

    private viewControl dialogControl;

    public DialogGLC(Context context, viewControl dialogControl) {
        // The context is kept so that _BJZ and _SPZ can resolve color resources.
        super(context, R.style.dialog);
        mContext = context;
        this.dialogControl = dialogControl;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.dialog_glc);
        initWindow();
        QJ_BJZ = (Button) findViewById(R.id.QJ_BJZ);
        QJ_SPZ = (Button) findViewById(R.id.QJ_SPZ);
        QJ_BJZ_hx = (TextView) findViewById(R.id.QJ_BJZ_hx);
        QJ_SPZ_hx = (TextView) findViewById(R.id.QJ_SPZ_hx);
        QJ_BJZ.setOnClickListener(this);
        QJ_SPZ.setOnClickListener(this);
        mGLCView = (GregorianLunarCalendarView) findViewById(R.id.calendar_view);
        mButtonGetData = (Button) findViewById(R.id.button_get_data);
        mButtonGetData.setOnClickListener(this);
    }

    /**
     * Resets the picker and selects the Gregorian tab. Call it only after onCreate has run, since
     * mGLCView is null before then.
     */
    public void initCalendar() {
        // 默认的即可
        mGLCView.init();
        _BJZ();
        toGregorianMode();
    }

    public void initNLCalendar() {
        // 默认的即可
        mGLCView.init();
        _SPZ();
        toLunarMode();
    }

    public interface viewControl {
        void onShowDialog();

        /**
         * Receives the Gregorian date as year-MM-dd and the lunar date in the same padded form.
         */
        void getPosition(String gldata, String nldata);
    }

    /**
     * Holds -1 when no tab is styled, 1 after _BJZ and 2 after _SPZ. It lets the two methods skip
     * restyling a tab that is already selected.
     */
    int sb = -1;

    /**
     * Resetting to -1 forces the next _BJZ or _SPZ call to restyle the tabs, even when the same
     * tab is chosen again.
     */
    public void ChangSB() {
        sb = -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.QJ_BJZ:
                _BJZ();
                toGregorianMode();
                break;
            case R.id.QJ_SPZ:
                _SPZ();
                toLunarMode();
                break;
            case R.id.button_get_data:
                GregorianLunarCalendarView.CalendarData calendarData = mGLCView.getCalendarData();
                Calendar calendar = calendarData.getCalendar();
                // 801, 802, 803: lunar year, month and day fields of the calendar library
                String picked = "Gregorian : "
                        + calendar.get(Calendar.YEAR)
                        + "-"
                        + (calendar.get(Calendar.MONTH) + 1)
                        + "-"
                        + calendar.get(Calendar.DATE)
                        + "\n"
                        + "Lunar     : "
                        + calendar.get(801)
                        + "-"
                        + calendar.get(802)
                        + "-"
                        + calendar.get(803);
                Log.e("warn", picked);
                // Calendar.MONTH is zero-based, hence the +1. Values up to 9 get a leading zero,
                // so March 5, 2021 becomes "2021-03-05".
                String month=(calendar.get(Calendar.MONTH) + 1)<=9 ?("0"+(calendar.get(Calendar.MONTH) + 1)):((calendar.get(Calendar.MONTH) + 1)+"");
                String day=calendar.get(Calendar.DATE)<=9?("0"+calendar.get(Calendar.DATE)):calendar.get(Calendar.DATE)+"";
                String gldata=calendar.get(Calendar.YEAR)+ "-"+month+"-"+day;
                // Lunar month and day are padded the same way. The lunar year from field 801 is
                // used as it is.
                String nlMonth=calendar.get(802)<=9?("0"+calendar.get(802)):calendar.get(802)+"";
                String nlDay=calendar.get(803)<=9?("0"+calendar.get(803)):calendar.get(803)+"";
                String nldata=calendar.get(801)+ "-"
                        +nlMonth+"-"
                        +nlDay;
                // The callback runs before dismiss, so the caller receives the dates while the
                // dialog is still showing.
                dialogControl.getPosition(gldata,nldata);
                dismiss();
                break;
            default:

        }
    }

    private void _BJZ() {
        // Highlights the first tab in blue at 16sp and greys the second at 14sp. The check makes
        // repeated taps a no-op.
        if (sb != 1) {
            sb = 1;
            QJ_BJZ.setTextColor(mContext.getResources().getColor(R.color.blue));
            QJ_BJZ.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            QJ_BJZ_hx.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
            QJ_SPZ.setTextColor(mContext.getResources().getColor(R.color.gray2));
            QJ_SPZ.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            QJ_SPZ_hx.setBackgroundColor(mContext.getResources().getColor(R.color.gray));

        }
    }

    private void _SPZ() {
        if (sb != 2) {
            sb = 2;
            QJ_BJZ.setTextColor(mContext.getResources().getColor(R.color.gray2));
            QJ_BJZ.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            QJ_BJZ_hx.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            QJ_SPZ.setTextColor(mContext.getResources().getColor(R.color.blue));
            QJ_SPZ.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            QJ_SPZ_hx.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
        }
    }

    private void toGregorianMode() {
        mGLCView.toGregorianMode();
    }

    private void toLunarMode() {
        mGLCView.toLunarMode();
    }

    private void initWindow() {
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        // The width is 90% of the screen, capped at 480dp. On a 1080px screen at density 3 this
        // gives 972px, below the 1440px cap. On a 2560px screen at density 2 it gives 2304px,
        // which is clamped to 960px.
        lp.width = (int) (0.9 * getScreenWidth(getContext()));
        if (lp.width > dp2px(getContext(), 480)) {
            lp.width = dp2px(getContext(), 480);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
    }

    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    private int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 480dp at
        // density 2.75 gives 1320.5, which becomes 1320.
        return (int) (dipValue * scale + 0.5f);
    }

}

/*
 * Turns a button into a countdown: while ticking it is unclickable, shows the whole seconds left
 * in red on a pressed background, and on finish it regains its label, clickability and normal
 * background.
 */
package pellarix;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import esri.com.fangchan.R;

public class CountDownTimerUtils extends CountDownTimer {
    private Button mTextView;
    public CountDownTimerUtils(Button textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不可点击
        // Integer division truncates, so 59800 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒");  //设置倒计时时间
//设置倒计时期间的按钮背景
        mTextView.setBackgroundResource(R.drawable.validate_code_press_bg);
        Spannable span = new SpannableString(mTextView.getText().toString());  //获取按钮的文字
        ForegroundColorSpan  spans = new ForegroundColorSpan(Color.RED);
        // The span covers characters 0 to 2, so for "9秒" it also colours the suffix; the text
        // always has at least two characters.
        span.setSpan(spans, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(span);
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);//重新获得点击
        mTextView.setBackgroundResource(R.drawable.validate_code_normal_bg);  //还原背景色
    }
}

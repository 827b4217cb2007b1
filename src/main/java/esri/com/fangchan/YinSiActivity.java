/*
 * Shows the privacy policy layout under a title bar whose back control closes the screen.
 */
package esri.com.fangchan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The privacy policy.
 */
public class YinSiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yinsi_layout);
        ((TextView) findViewById(R.id.tv_Maintitle)).setText(R.string.yinsi_title);
        ((ImageView) findViewById(R.id.iv_title_back_)).setImageResource(R.mipmap.fanhui);
        // Tapping iv_title_back finishes this activity, which returns to the screen that started
        // it.
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Shows one application handed over as the Serializable extra "item": its serial number, creation
 * time and state name, under a 业务详情 title whose back arrow finishes the screen. Each "T" in the
 * creation time becomes a space, so a value shaped yyyy-MM-ddTHH:mm:ss reads with a space instead.
 * A null time shows as empty text.
 */
package quasavan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bean.YeWuLBBean;

import esri.com.fangchan.R;

/**
 * 在线受理详情: one application of the user (extra "item").
 */
public class QuasaVanDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quasavandetails_layout);
        ((TextView) findViewById(R.id.tv_Maintitle)).setText("业务详情");
        findViewById(R.id.btn_add_HuaXiao).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.iv_title_back_)).setImageResource(R.mipmap.fanhui);
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra is cast and used with no check, so whoever starts this screen must put "item"
        // in the intent.
        YeWuLBBean item = (YeWuLBBean) getIntent().getSerializableExtra("item");
        ((TextView) findViewById(R.id.ZXSLXQ_BH)).setText(item.getSERIALNO());
        ((TextView) findViewById(R.id.ZXSLXQ_SJ)).setText(item.getCREATEDATE() == null ? "" : item.getCREATEDATE().replaceAll("T", " "));
        ((TextView) findViewById(R.id.ZXSLXQ_ZT)).setText(item.getAPPLYFORMSTATENAME());
    }
}

/*
 * Shows one GongGaoType3 notice from the Serializable extra "item", with its title, publish date
 * and content as given. They appear under a 通知公告 title with a back button that finishes the
 * screen. TongZhigongGaoXQ inherits all of this unchanged.
 */
package zhuyefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bean.GongGaoType3;

import esri.com.fangchan.R;

/**
 * 通知公告详情: a notice of the paged list (extra "item").
 */
public class TongZhigongGaoXQ1 extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tongzhigonggaoxq_layout);
        // The extra is read first but used only at the end, with no check, so a missing "item"
        // fails after the title bar is set up.
        GongGaoType3 item = (GongGaoType3) getIntent().getSerializableExtra("item");
        ((TextView) findViewById(R.id.tv_Maintitle)).setText("通知公告");
        ((ImageView) findViewById(R.id.iv_title_back_)).setImageResource(R.mipmap.fanhui);
        findViewById(R.id.btn_add_HuaXiao).setVisibility(View.INVISIBLE);
        ((Button) findViewById(R.id.iv_title_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.TZGGXQ_Title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.TZGGXQ_Date)).setText(item.getPublishDate());
        ((TextView) findViewById(R.id.TZGGXQ_Content)).setText(item.getContent());
    }
}

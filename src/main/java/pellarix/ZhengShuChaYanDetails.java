/*
 * Shows one certificate-check result that arrives as the Serializable "item" extra. onCreate sets
 * the layout, binds the views and calls init, which fills the header and the text rows. The
 * "title" extra sets both the header text and the mode. When it differs from the chaxun_证书查验
 * string, the hidden XXCX_LL block is shown with the holder's name, id number and id type, and the
 * first row switches to getXm(). The back button only finishes the activity.
 */
package pellarix;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.ZhengShuYanZheng;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import esri.com.fangchan.R;

public class ZhengShuChaYanDetails extends AppCompatActivity {

    String title = "";
    ZhengShuYanZheng item;

    @InjectView(R.id.XXCX_LL)
    LinearLayout XXCX_LL;

    @InjectView(R.id.iv_title_back_)
    ImageView iv_title_back_;

    @InjectView(R.id.iv_title_back)
    Button iv_title_back;

    @InjectView(R.id.btn_add_HuaXiao)
    Button btn_add_HuaXiao;

    @InjectView(R.id.tv_Maintitle)
    TextView tvMainTitle;

    @InjectView(R.id.ZSCY_QLR)
    TextView ZSCY_QLR;

    @InjectView(R.id.ZSCY_BDCQZH)
    TextView ZSCY_BDCQZH;

    @InjectView(R.id.ZSCY_Adress)
    TextView ZSCY_Adress;

    @InjectView(R.id.ZSCY_Area)
    TextView ZSCY_Area;

    @InjectView(R.id.ZSCY_SFDY)
    TextView ZSCY_SFDY;

    @InjectView(R.id.ZSCY_SFCF)
    TextView ZSCY_SFCF;

    @InjectView(R.id.ZSCY_FWZL)
    TextView ZSCY_FWZL;

    @InjectView(R.id.ZSCY_BDCDYH)
    TextView ZSCY_BDCDYH;

    @InjectView(R.id.ZSCY_GYR)
    TextView ZSCY_GYR;

    @InjectView(R.id.ZSCY_ZJH)
    TextView ZSCY_ZJH;

    @InjectView(R.id.ZSCY_ZJLX)
    TextView ZSCY_ZJLX;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhengshuchayanjieguo_layout);
        // Binding must follow setContentView, because the views it looks up exist only after the
        // layout has been inflated.
        ButterKnife.inject(this);
        init();
    }

    @OnClick({ R.id.iv_title_back })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    private void init() {
        // The "title" extra is required: the mode check at the end of init calls equals on it.
        title = getIntent().getStringExtra("title");
        tvMainTitle.setText(title);
        // INVISIBLE hides the unused add button but keeps its space in the header bar, unlike
        // GONE.
        btn_add_HuaXiao.setVisibility(View.INVISIBLE);
        iv_title_back_.setImageResource(R.mipmap.fanhui);
        // The rows are filled only when the extra is present; otherwise they keep their layout
        // text. The non-default mode below reads item as well, so in that mode the extra is a
        // precondition.
        if(getIntent().getSerializableExtra("item")!=null){
            item = (ZhengShuYanZheng) getIntent().getSerializableExtra("item");
            ZSCY_QLR.setText(item.get权利人姓名());
            ZSCY_BDCQZH.setText(item.get不动产权证书号());
            ZSCY_Adress.setText(item.get地址());
            ZSCY_Area.setText(item.get面积());
            ZSCY_SFDY.setText(item.get抵押标志());
            ZSCY_SFCF.setText(item.get查封标志());
            ZSCY_FWZL.setText(item.get用途());
            ZSCY_BDCDYH.setText(item.get不动产单元号());
        }

        if(!title.equals(getString(R.string.chaxun_证书查验))){
            // In this mode the first row shows getXm(), and the rights-holder name moves to the
            // ZSCY_GYR row. Set it here so it replaces the name written above.
            ZSCY_QLR.setText(item.getXm());
            XXCX_LL.setVisibility(View.VISIBLE);
            ZSCY_GYR.setText(item.get权利人姓名());
            ZSCY_ZJH.setText(item.get权利人证件号());
            ZSCY_ZJLX.setText(item.get权利人证件类型());
        }
    }
}

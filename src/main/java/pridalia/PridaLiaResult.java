/*
 * Shows the details of one progress-query result handed over in the launching Intent. onCreate
 * sets the layout, binds the annotated fields through ButterKnife and then calls init. init sets a
 * fixed header text, hides the right-hand button and sets the back icon. If a JinDuRes is present
 * under the "item" extra, init copies fields such as SERIALNO, CATENAME and HOUSE_ADDRESS into the
 * views. A rejection-reason row is shown only when the state name contains 驳回, and the back button
 * finishes the activity.
 */
package pridalia;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.JinDuRes;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import esri.com.fangchan.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PridaLiaResult extends AppCompatActivity {

    @InjectView(R.id.iv_title_back)
    Button iv_title_back;
    @InjectView(R.id.tv_Maintitle)
    TextView tvMainTitle;
    @InjectView(R.id.btn_add_HuaXiao)
    Button btn_add_HuaXiao;
    @InjectView(R.id.iv_title_back_)
    ImageView iv_title_back_;
    @InjectView(R.id.JDCXDetails_SLBH)
    TextView JDCXDetails_SLBH;

    @InjectView(R.id.JDCXDetails_YWMC)
    TextView JDCXDetails_YWMC;

    @InjectView(R.id.JDCXDetails_SLSJ)
    TextView JDCXDetails_SLSJ;

    @InjectView(R.id.JDCXDetails_DQHJ)
    TextView JDCXDetails_DQHJ;

    @InjectView(R.id.JDCXDetails_BLGZRY)
    TextView JDCXDetails_BLGZRY;

    @InjectView(R.id.JDCXDetails_BJSJ)
    TextView JDCXDetails_BJSJ;

    @InjectView(R.id.JDCXDetails_ZL)
    TextView JDCXDetails_ZL;

    @InjectView(R.id.JDCXDetails_BDCDYH)
    TextView JDCXDetails_BDCDYH;

    @InjectView(R.id.JDCXDetails_qlr)
    TextView JDCXDetails_qlr;

    @InjectView(R.id.BHYYRL)
    RelativeLayout BHYYRL;

    @InjectView(R.id.BHYYRL_tv)
    TextView BHYYRL_tv;

    @InjectView(R.id.JDCXDetails_JYYY)
    TextView JDCXDetails_JYYY;

    String title="";
    JinDuRes item;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jinduchaxunjieguo_layout);
        // The binding must come after setContentView because the views are found in the content
        // just set. init must come after the binding because it uses the fields.
        ButterKnife.inject(this);
        init();
    }
    /**
     * The injector routes only iv_title_back here, so the default branch is reached only if
     * another view is wired to this method.
     */
    @OnClick({R.id.iv_title_back})
    public void
    onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void init() {
        try {
            title  = getIntent().getStringExtra("title");
            tvMainTitle.setText("进度查询");
            btn_add_HuaXiao.setVisibility(View.INVISIBLE);
            iv_title_back_.setImageResource(R.mipmap.fanhui);
            // Without the "item" extra, the detail views keep whatever text the layout gives them.
            if (getIntent().getSerializableExtra("item")!=null)
            {
                item = (JinDuRes) getIntent().getSerializableExtra("item");
                JDCXDetails_SLBH.setText(item.getSERIALNO());
                JDCXDetails_YWMC.setText(item.getCATENAME());
                JDCXDetails_DQHJ.setText(item.getAPPLYFORMSTATENAME());
                JDCXDetails_BLGZRY.setText(item.getTAKECERTPERSON_NAME());
                JDCXDetails_ZL.setText(item.getHOUSE_ADDRESS());
                JDCXDetails_BDCDYH.setText(item.getHOUSE_NO());
                if (item.getCREATEDATE()!=null)
                    JDCXDetails_SLSJ.setText(item.getCREATEDATE().replaceAll("T"," "));
                // The null check must come first because contains is called on the same getter's
                // result. Otherwise the rejection row keeps its layout visibility.
                if (item.getAPPLYFORMSTATENAME()!=null&&item.getAPPLYFORMSTATENAME().contains("驳回"))
                {
                    BHYYRL.setVisibility(View.VISIBLE);
                    BHYYRL_tv.setVisibility(View.VISIBLE);
                    JDCXDetails_JYYY.setText(item.getREJECT_REASON());
                }

            }

        }catch (Exception e)
        {

        }

    }
        /**
         * Formats a Date as date-only text in the yyyy-MM-dd pattern, with a new formatter for
         * each call.
         */
        public String dateToStr(Date dateDate) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(dateDate);
         return dateString;
         }
}

/*
 * Collects a holder name, an ID number and the year and serial parts of a number, checks they are
 * filled in, then sends one of two SOAP queries chosen by the title passed in the starting Intent.
 * Each query is run through commRunnable, and its reply arrives later in an IDialogControl
 * callback rather than as a return value. progressDialog is shared state: a query starts only
 * while it is null, and cancelPD clears it at the top of each callback, so at most one query is
 * pending. On a non-empty JSON array reply the check query shows a match toast, while the
 * information query opens ZhengShuChaYanDetails with the first element.
 */
package pellarix;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.ZhengShuYanZheng;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import esri.com.fangchan.R;
import esri.com.fangchan.ToastUtils;
import esri.com.fangchan.Utils;

import mimelin.MyProgressDialog;

import java.util.ArrayList;

import webservice.SoapUtils;
import webservice.commRunnable;

public class ChaXunXinXi extends AppCompatActivity {
    @InjectView(R.id.iv_title_back)
    Button iv_title_back;
    @InjectView(R.id.tv_Maintitle)
    TextView tvMainTitle;
    @InjectView(R.id.btn_add_HuaXiao)
    Button btn_add_HuaXiao;
    @InjectView(R.id.iv_title_back_)
    ImageView iv_title_back_;
    @InjectView(R.id.ZSCX_QLR)
    EditText ZSCX_QLR;
    @InjectView(R.id.ZSCX_ZJH)
    EditText ZSCX_ZJH;
    @InjectView(R.id.YWLX_ZMHXX_tv)
    TextView YWLX_ZMHXX_tv;
    @InjectView(R.id.YWLX_ZMHXX_year)
    EditText YWLX_ZMHXX_year;
    @InjectView(R.id.YWLX_ZMHXX_num)
    EditText YWLX_ZMHXX_num;
    @InjectView(R.id.YWLX_ZMHXX_tv1)
    TextView YWLX_ZMHXX_tv1;
    @InjectView(R.id.YWLX_ZMHXX_tv2)
    TextView YWLX_ZMHXX_tv2;

    /**
     * Replaced in init by the "title" extra; onClick compares it with two string resources to
     * choose the query, and the information query passes it on to the details screen. A title
     * matching neither makes the submit button do nothing.
     */
    String title ="";
    /**
     * Non-null from the start of a query until its callback runs cancelPD; both query methods do
     * nothing while it is set, so repeated submit taps are ignored.
     */
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chaxunxinxi_layout);
        // Injection must follow setContentView so the views exist, and init must follow injection
        // because it writes to the injected fields.
        ButterKnife.inject(this);
        init();
    }

    @OnClick({R.id.iv_title_back, R.id.ZJCX_SUB})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.ZJCX_SUB:
                if(isPass()){
                    if (title.equals(getString(R.string.chaxun_证书查验)))
                        getzszminfo();
                    else if (title.equals(getString(R.string.chaxun_信息查询)))
                        getbdcqlinfo();
                }
                break;
        }
    }

    private void init() {
        title = getIntent().getStringExtra("title");
        tvMainTitle.setText(title);
        // INVISIBLE rather than GONE keeps the button's space, so the title bar layout does not
        // shift.
        btn_add_HuaXiao.setVisibility(View.INVISIBLE);
        iv_title_back_.setImageResource(R.mipmap.fanhui);
    }

    /**
     * Checks the fields in order and shows only the first complaint; text is not trimmed, so a
     * field holding only spaces passes.
     */
    private boolean isPass() {
        boolean isPass = false;
        if (ZSCX_QLR.getText().toString().equals(""))
            ToastUtils.ToastShow(this,"请输入权利人");
        else if(ZSCX_ZJH.getText().toString().equals(""))
            ToastUtils.ToastShow(this,"请输入权利人证件号");
        else if(YWLX_ZMHXX_year.getText().toString().equals("")||YWLX_ZMHXX_num.getText().toString().equals(""))
            ToastUtils.ToastShow(this,"请输入不动产权证号");
        else
            isPass =true;

        return isPass;
    }

    private void getzszminfo() {

        if(progressDialog==null) {
            progressDialog = new MyProgressDialog(this, false);
            // The number interleaves the fixed label texts with the inputs: label, year, middle
            // label, serial, end label. With labels A, B, C and inputs 2020 and 123 it becomes
            // A2020B123C. The first and last labels are not trimmed.
            String bdcqzh = YWLX_ZMHXX_tv.getText().toString()+YWLX_ZMHXX_year.getText().toString().trim()+YWLX_ZMHXX_tv1.getText().toString().trim()+YWLX_ZMHXX_num.getText().toString().trim()
                    +YWLX_ZMHXX_tv2.getText().toString();
            commRunnable runnable = new commRunnable(this, 30 * 1000, SoapUtils.readSoap_getzszminfo(this, ZSCX_QLR.getText().toString().trim().toString(), ZSCX_ZJH.getText().toString().trim(), bdcqzh), dialogControl_BH, "证书查验");
            // Starts the request; nothing is returned here, and the outcome reaches
            // dialogControl_BH.
            runnable.SingleSerach();
        }
    }
    /**
     * Handles the result codes the runnable reports: 0 gives a timeout message, 1 shows the
     * failure text, 2 carries the reply body. Any other code only logs and releases the busy
     * guard.
     */
    commRunnable.IDialogControl dialogControl_BH = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            Utils.LogUtils(result + "resultCode");
            // Released before branching so that every outcome, including a failure, lets the user
            // submit again.
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(ChaXunXinXi.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(ChaXunXinXi.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                Utils.LogUtils(result);
                // An empty body is treated as no record matching the entered data.
                if(result.equals("")){
                    ToastUtils.ToastShow(ChaXunXinXi.this,"未查询到相关数据,请检查信息输入是否正确");
                }else {
                    try {
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        // The reply must be a JSON array; malformed text or a non-array throws and
                        // is caught below, where the user is told.
                        JsonArray Jarray = parser.parse(result).getAsJsonArray();
                        ArrayList<ZhengShuYanZheng> Alist = new ArrayList<>();
                        for (JsonElement element : Jarray) {
                            ZhengShuYanZheng cd = gson.fromJson(element, ZhengShuYanZheng.class);
                            Alist.add(cd);
                        }
                        // Only the count is used: any element counts as a match, while an empty
                        // array [] shows no message at all.
                        if (Alist.size() > 0) {
                            Toast.makeText(ChaXunXinXi.this, "输入信息与核验结果吻合", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.ToastShow(ChaXunXinXi.this, getString(R.string.getInformationError));
                    }
                }
            }
        }
    };
    private void cancelPD() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Nulling, not just dismissing, is what lets getzszminfo or getbdcqlinfo start a new
            // query.
            progressDialog = null;
        }
    }

    private void getbdcqlinfo() {
        if(progressDialog==null) {
            progressDialog = new MyProgressDialog(this, false);
            String bdcqzh = YWLX_ZMHXX_tv.getText().toString()+YWLX_ZMHXX_year.getText().toString().trim()+YWLX_ZMHXX_tv1.getText().toString().trim()+YWLX_ZMHXX_num.getText().toString().trim()
                    +YWLX_ZMHXX_tv2.getText().toString();
            // Unlike the check query, holder and ID text are sent untrimmed here; the reply goes
            // to dialogControl_.
            commRunnable runnable = new commRunnable(this, 30 * 1000, SoapUtils.readSoap_getbdcqlinfo(this, ZSCX_QLR.getText().toString(), ZSCX_ZJH.getText().toString(), bdcqzh), dialogControl_, "信息查询");
            runnable.SingleSerach();
        }
    }

    /**
     * Same result-code handling as dialogControl_BH; on success it opens the details screen
     * instead of showing a toast.
     */
    commRunnable.IDialogControl dialogControl_ = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            Utils.LogUtils(result + "resultCode");
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(ChaXunXinXi.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(ChaXunXinXi.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                Utils.LogUtils(result);
                if(result.equals("")){
                    ToastUtils.ToastShow(ChaXunXinXi.this,"未查询到相关数据,请检查信息输入是否正确");
                }else {
                    try {
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        JsonArray Jarray = parser.parse(result).getAsJsonArray();
                        ArrayList<ZhengShuYanZheng> Alist = new ArrayList<>();
                        for (JsonElement element : Jarray) {
                            ZhengShuYanZheng cd = gson.fromJson(element, ZhengShuYanZheng.class);
                            Alist.add(cd);
                        }
                        if (Alist.size() > 0) {
                            Intent intent = new Intent(ChaXunXinXi.this, ZhengShuChaYanDetails.class);
                            // Only the first record is passed on and any further ones are dropped;
                            // putExtra accepting it means ZhengShuYanZheng is Serializable or
                            // Parcelable.
                            intent.putExtra("item", Alist.get(0));
                            intent.putExtra("title", title);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.ToastShow(ChaXunXinXi.this, getString(R.string.getInformationError));
                    }
                }
            }
        }
    };
}

/*
 * Progress-lookup screen. It prefills the ID number and serial number from the launching intent,
 * checks on submit that both are filled, and sends a SOAP query through commRunnable while a wait
 * dialog shows. The reply reaches dialogControl_BH, which closes the dialog and reports a timeout
 * or a failure. On success it parses the XML into bean1 through readStringform and pull2xml, and
 * opens PridaLiaResult when a CATENAME was found. progressDialog also serves as the in-flight
 * flag, so a second submit does nothing until the reply clears it.
 */
package pridalia;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bean.JinDuRes;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import esri.com.fangchan.R;
import esri.com.fangchan.ToastUtils;
import esri.com.fangchan.Utils;

import mimelin.MyProgressDialog;
import mimelin.Singleton;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

import webservice.SoapUtils;
import webservice.commRunnable;

public class PridaLia extends AppCompatActivity {
    @InjectView(R.id.iv_title_back)
    Button iv_title_back;
    @InjectView(R.id.tv_Maintitle)
    TextView tvMainTitle;
    @InjectView(R.id.btn_add_HuaXiao)
    Button btn_add_HuaXiao;
    @InjectView(R.id.iv_title_back_)
    ImageView iv_title_back_;
    @InjectView(R.id.JDCX_ZJH)
    EditText JDCX_ZJH;
    @InjectView(R.id.JDCX_SLBH)
    EditText JDCX_SLBH;
    /**
     * Back closes the activity. Submit queries only after isPass succeeds.
     */
    @OnClick({R.id.iv_title_back,R.id.JDCX_SUB})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_title_back:
                 finish();

                break;
            case R.id.JDCX_SUB:
                if (isPass()){
                    getcasejd();
                }

                break;

            default:
                break;
        }
    }


    /**
     * Filled from the intent's title extra in init and forwarded to PridaLiaResult; the header
     * here shows fixed text instead.
     */
    String title="";
    private void init() {
        title = getIntent().getStringExtra("title");
        tvMainTitle.setText("进度查询");
        btn_add_HuaXiao.setVisibility(View.INVISIBLE);
        iv_title_back_.setImageResource(R.mipmap.fanhui);
        // Prefilled from the CREDITID and SERIALNO extras, so an item opened from the fragment's
        // list can be queried without typing.
        JDCX_ZJH.setText(getIntent().getStringExtra("CREDITID"));
        JDCX_SLBH.setText(getIntent().getStringExtra("SERIALNO"));

    }
    /**
     * Returns true only when both fields are non-empty. The first empty field, with the ID number
     * checked first, gets a toast. A value made only of spaces passes, because the text is not
     * trimmed.
     */
    private boolean isPass(){
        boolean ispass=false;
        if (JDCX_ZJH.getText().toString().equals("")){
            ToastUtils.ToastShow(this, "请输入证件号");
        }else if (JDCX_SLBH.getText().toString().equals("")){
            ToastUtils.ToastShow(this, "请输入受理编号");
        }else {
            ispass=true;
        }
        return ispass;
    }
    private MyProgressDialog progressDialog;
    /**
     * The query is sent only while progressDialog is null. Creating the dialog marks the request
     * as pending, and cancelPD clears that mark when the reply arrives.
     */
    private void getcasejd(){
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(PridaLia.this, false);
            // The typed ID number and the trimmed serial number go into the request.
            String soap= SoapUtils.getcaseJinDu(this, JDCX_ZJH.getText().toString(),JDCX_SLBH.getText().toString().trim());
             new commRunnable(this, 30000, soap, dialogControl_BH, "业务进度查询").SingleSerach();

        }
    }

    /**
     * Nulling the field, not just dismissing the dialog, is what lets getcasejd send again.
     */
    private void cancelPD() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;

        }
    }

    /**
     * The dialog is closed first in every case. Code 0 toasts a timeout, code 1 toasts the failure
     * with result as the message, and code 2 treats result as the XML body.
     */
    commRunnable.IDialogControl dialogControl_BH = new commRunnable.IDialogControl() {
        public void returnMsg(String result, int resultCode) {
            Utils.LogUtils(result + "resultCode");
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(PridaLia.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(PridaLia.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                Utils.LogUtils(result);
                // A success reply that holds no application means no match, so the result screen
                // is not opened.
                if (result.equals("")){
                    ToastUtils.ToastShow(PridaLia.this, "未查询到相关数据,请检查信息输入是否正确");
                }else {
                    try {
                        readStringform(result);
                        // readStringform catches parse errors, so a bad reply ends here with bean1
                        // null or only partly filled. Only a set CATENAME opens the result screen;
                        // otherwise the no-data toast is shown.
                        if (bean1!=null&&bean1.getCATENAME()!=null){
                            Intent intent =new Intent(PridaLia.this,PridaLiaResult.class);
                            intent.putExtra("title",title);
                            intent.putExtra("item",bean1);
                            PridaLia.this.startActivity(intent);
                        }else
                            ToastUtils.ToastShow(PridaLia.this, "未查询到相关数据,请检查信息输入是否正确");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    JinDuRes bean1 = null;
    /**
     * getBytes encodes with the platform default charset, which Android defines as UTF-8, matching
     * the utf-8 encoding given to the parser. Exceptions are only printed, so the caller goes on
     * to inspect bean1.
     */
    public void readStringform(String string) {
        try {
            InputStream input = new ByteArrayInputStream(string
                    .getBytes());

            pull2xml(input);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Resets bean1, then walks the parse events. Each APPLYFORM start tag replaces bean1 with a
     * fresh bean, so when a reply holds several forms only the last one survives. Field tags read
     * their text with nextText, which leaves the parser on the matching end tag. A field tag that
     * comes before any APPLYFORM throws a NullPointerException on bean1, and readStringform
     * catches it.
     */
    public void pull2xml(InputStream is) throws Exception {
        bean1 = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8");//为Pull解释器设置要解析的XML数据
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:

                    break;
                case XmlPullParser.START_TAG:

                    // The result wrapper tag is skipped; every other start tag is matched against
                    // the field names below.
                    if (!"App_DaiBanChaXunResult".equals(parser.getName())) {
                        if ("APPLYFORM".equals(parser.getName())) {
                            bean1 = new JinDuRes();

                        }

                        if ("CATENAME".equals(parser.getName())) {
                            String cATENAME = parser.nextText();
                            bean1.setCATENAME(cATENAME);

                        }
                        if ("SERIALNO".equals(parser.getName())) {
                            String sERIALNO = parser.nextText();
                            bean1.setSERIALNO(sERIALNO);
                        }

                        if ("CREATEDATE".equals(parser.getName())) {
                            String cREATEDATE = parser.nextText();
                            bean1.setCREATEDATE(cREATEDATE);

                        }
                        if ("APPLYFORMSTATENAME".equals(parser.getName())) {
                            String aPPLYFORMSTATENAME = parser.nextText();
                            bean1.setAPPLYFORMSTATENAME(aPPLYFORMSTATENAME);

                        }
                        if ("TAKECERTPERSON_NAME".equals(parser.getName())) {
                            String tAKECERTPERSON_NAME = parser.nextText();
                            bean1.setTAKECERTPERSON_NAME(tAKECERTPERSON_NAME);
                        }
                        if ("HOUSE_ADDRESS".equals(parser.getName())) {
                            String hOUSE_ADDRESS = parser.nextText();
                            bean1.setHOUSE_ADDRESS(hOUSE_ADDRESS);
                        }

                        if ("HOUSE_NO".equals(parser.getName())) {
                            String hOUSE_NO = parser.nextText();
                            bean1.setHOUSE_NO(hOUSE_NO);

                        }
                        if ("REJECT_REASON".equals(parser.getName())) {
                            String rEJECT_REASON = parser.nextText();
                            // A rejection reason is also logged whenever the tag is present.
                            Log.e("warn","有驳回原因"+"REJECT_REASON"+rEJECT_REASON);
                            bean1.setREJECT_REASON(rEJECT_REASON);
                        }




                    }

                    break;
                case XmlPullParser.END_TAG:

                    // Nothing happens at the end of a form, since bean1 already holds its values.
                    if ("APPLYFORM".equals(parser.getName())) {

                    }
                    break;
            }
            eventType = parser.next();
        }


    }


    /**
     * The layout must be set before ButterKnife.inject so that the views exist, and inject must
     * run before init because init writes to the bound fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jinduchaxunnew_layout);
        ButterKnife.inject(this);
        init();
    }
}

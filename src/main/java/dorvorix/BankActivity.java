/*
 * Shows a list of banks fetched from a SOAP web service and hands the one the user picks back to
 * the calling screen. onCreate builds the layout and injects the views, then init configures the
 * title bar and starts the request. The reply comes back through dialogControl_YH. On success,
 * readStringYH walks the XML envelope, collects YinHang items into list_yh, and installs an
 * adapter. Tapping a row returns that item under result code 1010. progressDialog is created
 * before the request and cleared by cancelPD when any reply arrives.
 */
package dorvorix;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bean.YinHang;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import esri.com.fangchan.R;
import esri.com.fangchan.ToastUtils;
import esri.com.fangchan.Utils;

import mimelin.MyProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import listadapter.BankActivityAdapter;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import webservice.SoapUtils;
import webservice.commRunnable;

public class BankActivity extends AppCompatActivity {
    @InjectView(R.id.iv_title_back)
    Button iv_title_back;
    @InjectView(R.id.tv_Maintitle)
    TextView tvMainTitle;
    @InjectView(R.id.btn_add_HuaXiao)
    Button btn_add_HuaXiao;
    @InjectView(R.id.iv_title_back_)
    ImageView iv_title_back_;

    /**
     * Non-null only from the moment a request starts until cancelPD runs, so null means there is
     * no dialog to dismiss.
     */
    private MyProgressDialog progressDialog;
    @InjectView(R.id.bankListView)
    ListView bankListView;
    BankActivityAdapter mAdapter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankactivity_layout);
        // Must follow setContentView, because injection looks views up in the layout just set, and
        // init then uses those fields.
        ButterKnife.inject(this);
        init();
    }

    @OnClick(R.id.iv_title_back)
    public void onClick(View view) {
        // Only iv_title_back is wired to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    private void init() {
        tvMainTitle.setText("选择银行");
        btn_add_HuaXiao.setVisibility(View.INVISIBLE);
        iv_title_back_.setImageResource(R.mipmap.fanhui);
        getNetBankGetList();
    }

    /**
     * cancelPD runs first so the dialog closes on every outcome. Code 0 shows a timeout toast,
     * code 1 shows the server's text, and code 2 carries the XML to parse. Any other code only
     * closes the dialog.
     */
    commRunnable.IDialogControl dialogControl_YH = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(BankActivity.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(BankActivity.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                readStringYH(result);
            }
        }
    };

    private void getNetBankGetList() {
        // The dialog is created before the request is started, so the callback always has one to
        // dismiss.
        progressDialog = new MyProgressDialog(this, false);
        new commRunnable(BankActivity.this, 30 * 1000L, SoapUtils.readSoap_NetBankGetList(this), dialogControl_YH, "获取银行数据")
                .SingleSerach();
    }


    /**
     * The list is filled by readStringYH and read by position in the item click handler, so row
     * positions match list indexes. Nothing here clears it, so a second parse would append to it.
     */
    private List<YinHang> list_yh = new ArrayList<YinHang>();

    public void readStringYH(String xml) {
        try {
            // Expects the path root, Body, NetBankGetListResponse, NetBankGetListResult, then
            // repeated NET_BANK items. Each next() call assumes that level exists. If one is
            // missing, next() throws, the catch below logs it, and list_yh is left unchanged.
            Document doc = DocumentHelper.parseText(xml);
            Element root_Body = doc.getRootElement();
            Iterator iter_body = root_Body.elementIterator("Body");
            Element element_body = (Element) iter_body.next();
            Iterator iter_NetGetListResponse = element_body.elementIterator("NetBankGetListResponse");
            Element element_NetGetListResponse = (Element) iter_NetGetListResponse.next();
            Iterator iterItemList = element_NetGetListResponse.elementIterator("NetBankGetListResult");
            Element itemListElment = (Element) iterItemList.next();
            Iterator iterItem = itemListElment.elementIterator("NET_BANK");
            while (iterItem.hasNext()) {
                Element itemEle = (Element) iterItem.next();

                YinHang lb = new YinHang();
                // elementTextTrim gives the child's trimmed text, or null when that child is
                // absent, so missing fields become null properties rather than errors.
                lb.setID(itemEle.elementTextTrim("ID"));
                lb.setNAME(itemEle.elementTextTrim("NAME"));
                lb.setCREATEDATE(itemEle.elementTextTrim("CREATEDATE"));
                lb.setSOCIALCODE(itemEle.elementTextTrim("SOCIALCODE"));
                lb.setBUSINESSLICENSE(itemEle.elementTextTrim("BUSINESSLICENSE"));
                lb.setCORPORATE_IDCARDPICTURE_FACE(itemEle.elementTextTrim("CORPORATE_IDCARDPICTURE_FACE"));
                lb.setCORPORATE_IDCARDPICTURE_BACK(itemEle.elementTextTrim("CORPORATE_IDCARDPICTURE_BACK"));
                lb.setCORPORATE(itemEle.elementTextTrim("CORPORATE"));
                lb.setADDRESS(itemEle.elementTextTrim("ADDRESS"));
                lb.setPOSTCODE(itemEle.elementTextTrim("POSTCODE"));
                lb.setBUSINESSLICENSECODE(itemEle.elementTextTrim("BUSINESSLICENSECODE"));
                list_yh.add(lb);
            }
            // With zero NET_BANK items, no adapter or click listener is set and the list stays
            // blank without any message.
            if (list_yh.size() > 0) {
                mAdapter = new BankActivityAdapter(this, list_yh);
                bankListView.setAdapter(mAdapter);
                bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        // The cast needs YinHang to be Serializable. The caller reads the item
                        // under the key "YinHang" when the result code is 1010.
                        intent.putExtra("YinHang", (Serializable) list_yh.get(position));
                        setResult(1010, intent);
                        finish();
                    }
                });
            }
        } catch (Exception e) {
            // Parse failures are only logged. The dialog was already closed in returnMsg, so the
            // user sees an empty list.
            Utils.LogUtils(e.getMessage() + "336");

        }

    }

    /**
     * Nulling the field after dismissing makes repeat calls do nothing.
     */
    private void cancelPD() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}

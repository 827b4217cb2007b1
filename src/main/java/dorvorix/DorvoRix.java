/*
 * Runs one registration application on the device: it creates a flow on a SOAP service, loads the
 * server's form into the owner, obligor and property views, lets the user edit fields and attach
 * files, and posts the whole form back. Start-up chains requests through callbacks: a
 * serial-number query, the attachment list, flow creation, a second serial-number query, then the
 * form load, each started from the previous callback's success branch. Shared fields carry the
 * chain's state: SerialNo, liuchengID, formData, the paired YJList and YJListSubmit lists, the
 * chosen bank YH_ and progressDialog, which also acts as a busy flag. Submission runs only after
 * the user confirms and the fields pass checks, and it sends an XML template from the app's assets
 * with the values filled in.
 */
package dorvorix;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base64encoder.BASE64Encoder;

import bean.BDCXX;
import bean.BDC_GROUPQLR;
import bean.Card;
import bean.FileBean;
import bean.FileSub;
import bean.FormData;
import bean.UserInfo;
import bean.YeWuData;
import bean.YinHang;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import esri.com.fangchan.R;
import esri.com.fangchan.ToastUtils;
import esri.com.fangchan.Utils;

import mimelin.ExpandListView;
import mimelin.MyProgressDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import listadapter.DorvoRixYaoJianAdapter;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import webservice.SoapUtils;
import webservice.StreamTool;
import webservice.commRunnable;

/**
 * Screen state lives in the fields below. Child screens are all started with request code 0, so
 * onActivityResult tells their answers apart only by result code.
 */
public class DorvoRix extends AppCompatActivity {
    /**
     * onClick finishes the activity when this title-bar button is tapped.
     */
    @InjectView(R.id.iv_title_back)
    Button iv_title_back;
    @InjectView(R.id.iv_title_back_)
    ImageView iv_title_back_;
    @InjectView(R.id.tv_Maintitle)
    TextView tvMainTitle;
    /**
     * init hides this with INVISIBLE, so it still takes up its layout space.
     */
    @InjectView(R.id.btn_add_HuaXiao)
    Button btn_add_HuaXiao;
    /**
     * Opens TianJiaFujian, whose result code 1020 adds a device-made attachment row.
     */
    @InjectView(R.id.addFileType)
    TextView addFileType;

    //权利人相关
    @InjectView(R.id.QLR_QLRQK)
    EditText QLR_QLRQK;
    //权利人相关
    @InjectView(R.id.QLR_QLRQKTV)
    TextView QLR_QLRQKTV;
    /**
     * Tapping this row opens BankActivity, and its result 1010 fills the owner fields from the
     * chosen bank. qlrRemoveDisable makes the row unclickable when the owner's name is typed
     * instead.
     */
    @InjectView(R.id.QLR_QLRQKRL)
    RelativeLayout QLR_QLRQKRL;
    //权利人相关
    @InjectView(R.id.QLR_QLRQK_iv)
    ImageView QLR_QLRQK_iv;

    //证件类型
    @InjectView(R.id.QLR_SFZTYPE)
    TextView QLR_SFZTYPE;
    //证件类型相关
    @InjectView(R.id.QLR_SFZTYPERL)
    RelativeLayout QLR_SFZTYPERL;

    //证件类型相关
    @InjectView(R.id.QLR_SFZTYPE_iv)
    ImageView QLR_SFZTYPE_iv;
    //证件号码
    @InjectView(R.id.QLR_SFZHME)
    EditText QLR_SFZHME;
    //通讯地址
    @InjectView(R.id.QLR_TXDZ)
    EditText QLR_TXDZ;
    //Email
    @InjectView(R.id.QLR_Email)
    EditText QLR_Email;
    //法定代表人或负责人
    @InjectView(R.id.QLR_FDDBRFZR)
    EditText QLR_FDDBRFZR;

    //法定代表人或负责人联系电话
    @InjectView(R.id.QLR_FDDBRFZRLXDH)
    EditText QLR_FDDBRFZRLXDH;

    //代理人情况
    @InjectView(R.id.QLR_DLRQK)
    EditText QLR_DLRQK;

    //代理人联系电话
    @InjectView(R.id.QLR_DLRQKLXDH)
    EditText QLR_DLRQKLXDH;

    //代理机构名称
    @InjectView(R.id.QLR_DLJGMC)
    EditText QLR_DLJGMC;


    //义务人相关
    @InjectView(R.id.YWR_YWRQK)
    EditText YWR_YWRQK;
    //证件类型
    @InjectView(R.id.YWR_SFZTYPE)
    EditText YWR_SFZTYPE;
    //证件类型相关
    @InjectView(R.id.YWR_SFZTYPERL)
    RelativeLayout YWR_SFZTYPERL;
    //证件号码
    @InjectView(R.id.YWR_SFZHME)
    EditText YWR_SFZHME;
    //通讯地址
    @InjectView(R.id.YWR_TXDZ)
    EditText YWR_TXDZ;
    //Email
    @InjectView(R.id.YWR_Email)
    EditText YWR_Email;
    //法定代表人或负责人
    @InjectView(R.id.YWR_FDDBRFZR)
    EditText YWR_FDDBRFZR;

    //法定代表人或负责人联系电话
    @InjectView(R.id.YWR_FDDBRFZRLXDH)
    EditText YWR_FDDBRFZRLXDH;

    //代理人情况
    @InjectView(R.id.YWR_DLRQK)
    EditText YWR_DLRQK;

    //代理人联系电话
    @InjectView(R.id.YWR_DLRQKLXDH)
    EditText YWR_DLRQKLXDH;

    //代理机构名称
    @InjectView(R.id.YWR_DLJGMC)
    EditText YWR_DLJGMC;


    //证坐落
    @InjectView(R.id.BDC_ZL)
    TextView BDC_ZL;
    //不动产单元号
    @InjectView(R.id.BDC_BDCDYH)
    TextView BDC_BDCDYH;
    //不动产类型
    @InjectView(R.id.BDC_BDCLX)
    TextView BDC_BDCLX;
    //不动产面积
    @InjectView(R.id.BDC_BDCMJ)
    TextView BDC_BDCMJ;
    //不动产用途
    @InjectView(R.id.BDC_BDCYT)
    TextView BDC_BDCYT;
    //不动产证书号
    @InjectView(R.id.BDC_BDCZSH)
    TextView BDC_BDCZSH;
    /**
     * Filled from HOUSE_RECLAMATION_MODE in uidata and sent back through the $OPPGDPG9 marker.
     */
    @InjectView(R.id.BDC_BDCYHLX)
    TextView BDC_BDCYHLX;

    //不动产构造物类型
    @InjectView(R.id.BDC_BDCGZWLX)
    TextView BDC_BDCGZWLX;

    //林种
    @InjectView(R.id.BDC_LinZhong)
    TextView BDC_LinZhong;
    //抵押方式
    @InjectView(R.id.BDC_DYFS)
    TextView BDC_DYFS;
    //债权额或最高债权额
    @InjectView(R.id.BDC_DBZQ)
    TextView BDC_DBZQ;
    //(借款)履行期限
    @InjectView(R.id.BDC_LXQX)
    TextView BDC_LXQX;
    //役地不动产坐落
    @InjectView(R.id.BDC_YDZL)
    TextView BDC_YDZL;
    //役地不动产单元号
    @InjectView(R.id.BDC_YDBDCDYH)
    TextView BDC_YDBDCDYH;
    //登记原因
    @InjectView(R.id.BDC_DJYY)
    TextView BDC_DJYY;

    //提交
    @InjectView(R.id.BDCSubmitBtn)
    TextView BDCSubmitBtn;

    //附件
    @InjectView(R.id.BDC_fileListView)
    ExpandListView BDC_fileListView;

    /**
     * Read from the userInfo_ extra in initdata. submitAll reads its user ID, UUID and user name
     * without a null check, so the caller must pass this extra.
     */
    UserInfo userInfo_;

    /**
     * Must arrive as the BDCXX_info extra, because initdata dereferences it at once. It is also
     * passed to the flow-creation request.
     */
    BDCXX BDCXX_info = null;

    /**
     * Set once in init. uidata and submitAll call WhereUI again rather than reading this field.
     */
    String iswhere = "";
    /**
     * Optional extra, passed unchanged to the flow-creation request.
     */
    BDC_GROUPQLR BDC_GROUP_QLR;

    /**
     * Non-null while a request is running. Every callback clears it through cancelPD, and
     * GetBDCardTypeQuery and submitAll send nothing while it is set.
     */
    private MyProgressDialog progressDialog;
    /**
     * Both names come from ywSELECT.getNAME(). actionName decides WhereUI's result, and
     * ERJIactionName goes into the flow-creation request.
     */
    String actionName = "";
    String ERJIactionName = "";
    /**
     * Required YeWuData extra. init reads its name and ID without a null check, and submitAll
     * sends its category, keyword, ID and face-auth values.
     */
    YeWuData ywSELECT;

    /**
     * Value of the BDCDYH string extra, used only by the flow-creation request. It is null when
     * the extra is absent.
     */
    String netBdcdyh = "";

    /**
     * Non-null while the confirm dialog is open. JKD_CZ checks it so that a second dialog is never
     * stacked on the first.
     */
    AlertDialog.Builder builder;

    /**
     * inject has to follow setContentView so that the annotated views exist. init has to follow
     * inject because it writes to those views at once.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dorvorix_layout);
        ButterKnife.inject(this);
        init();

    }

    /**
     * The ID-type row shows the cached popup when one has been built. Otherwise it fetches the
     * types, and setZBTYPE_Meau2 shows the menu once they arrive.
     */
    @OnClick({R.id.iv_title_back, R.id.QLR_QLRQKRL, R.id.QLR_SFZTYPERL, R.id.addFileType, R.id.BDCSubmitBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.QLR_QLRQKRL:
                Intent intent = new Intent(DorvoRix.this, BankActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.QLR_SFZTYPERL:

                if (mPopupMenuView2 != null) {
                    mPopupMenuView2.show(QLR_SFZTYPE_iv);
                    setBackgroundAlpha(0.75f);
                } else {
                    GetBDCardTypeQuery();
                }
                break;
            case R.id.addFileType:
                Intent addFileIntent = new Intent(DorvoRix.this, TianJiaFujian.class);
                startActivityForResult(addFileIntent, 0);
                break;
            case R.id.BDCSubmitBtn:
                JKD_CZ();

                break;
        }
    }

    /**
     * Asks for confirmation before submitAll. A second tap while the dialog is open does nothing
     * because builder is still set. The dismiss listener clears builder after either button, so
     * the next tap builds a fresh dialog.
     */
    private void JKD_CZ() {
        if (builder == null) {
            builder = new AlertDialog.Builder(this);

            builder.setTitle("提示");
            builder.setMessage("确定提交么");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            // submitAll may return early after a validation toast. The dialog is dismissed either
            // way, so the user taps submit again after correcting the field.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitAll();
                    dialog.dismiss();
                }
            });

            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    builder = null;
                }
            });
            builder.show();

        }


    }

    /**
     * ywSELECT, BDC_GROUP_QLR and BDCXX_info are copied only when their extras exist. ywSELECT is
     * then dereferenced, so start-up stops if that extra is missing.
     */
    private void init() {
        tvMainTitle.setText("示例市互联网+不动产移动受理平台");
        btn_add_HuaXiao.setVisibility(View.INVISIBLE);
        iv_title_back_.setImageResource(R.mipmap.fanhui);
        if (getIntent().getSerializableExtra("ywSELECT") != null) {
            ywSELECT = (YeWuData) getIntent().getSerializableExtra("ywSELECT");
        }
        if (getIntent().getSerializableExtra("BDC_GROUP_QLR") != null) {
            BDC_GROUP_QLR = (BDC_GROUPQLR) getIntent().getSerializableExtra("BDC_GROUP_QLR");
        }
        if (getIntent().getSerializableExtra("BDCXX_info") != null) {
            BDCXX_info = (BDCXX) getIntent().getSerializableExtra("BDCXX_info");
        }
        actionName = ywSELECT.getNAME();
        // actionid must be set before WhereUI below and before the serial query in initdata,
        // because both compare it against the id list.
        actionid = ywSELECT.getID();
        ERJIactionName = ywSELECT.getNAME();
        netBdcdyh = getIntent().getStringExtra("BDCDYH");

        iswhere = WhereUI();


        initdata();
    }

    /**
     * Clears every owner and obligor field and shows the few property values already known from
     * BDCXX_info. It then starts the request chain, and the form load later overwrites all of
     * these views.
     */
    private void initdata() {
        QLR_QLRQK.setText("");
        QLR_QLRQKTV.setText("");
        QLR_SFZTYPE.setText("");
        QLR_SFZHME.setText("");
        QLR_TXDZ.setText("");
        QLR_Email.setText("");
        QLR_FDDBRFZR.setText("");
        QLR_FDDBRFZRLXDH.setText("");
        QLR_DLRQK.setText("");
        QLR_DLRQKLXDH.setText("");
        QLR_DLJGMC.setText("");


        YWR_YWRQK.setText("");
        YWR_SFZTYPE.setText("");
        YWR_SFZHME.setText("");
        YWR_TXDZ.setText("");
        YWR_Email.setText("");
        YWR_FDDBRFZR.setText("");
        YWR_FDDBRFZRLXDH.setText("");
        YWR_DLRQK.setText("");
        YWR_DLRQKLXDH.setText("");
        YWR_DLJGMC.setText("");

        // Location, unit number and area are written only when non-null, so the layout text stays
        // otherwise. Use and certificate number go through getdataResult, which writes "" for
        // null.
        if (BDCXX_info.getBDCZL() != null)
            BDC_ZL.setText(BDCXX_info.getBDCZL());//证坐落
        if (BDCXX_info.getBDCDYH() != null)
            BDC_BDCDYH.setText(BDCXX_info.getBDCDYH());//不动产单元号
        BDC_BDCLX.setText("");//不动产类型
        if (BDCXX_info.getBDCMJ() != null)
            BDC_BDCMJ.setText(BDCXX_info.getBDCMJ()); //不动产面积

        if (getIntent().getSerializableExtra("userInfo_") != null) {
            userInfo_ = (UserInfo) getIntent().getSerializableExtra("userInfo_");

        }
        BDC_BDCYT.setText(getdataResult(BDCXX_info.getBDCYT()));//不动产用途

        BDC_BDCZSH.setText(getdataResult(BDCXX_info.getYBDCZSBH()));//不动产证书号
        BDC_BDCYHLX.setText("");
        BDC_BDCGZWLX.setText("");
        BDC_LinZhong.setText("");//林种
        BDC_DYFS.setText("");//抵押方式
        BDC_DBZQ.setText("");//债权额或最高债权额
        BDC_LXQX.setText("");//(借款)履行期限
        BDC_YDZL.setText("");//役地不动产坐落
        BDC_YDBDCDYH.setText("");//役地不动产单元号
        BDC_DJYY.setText("");//登记原因

        // Last step of start-up. The rest of the screen is filled from the callbacks this request
        // sets off.
        GetBDCSerialNoQuery();
    }

    /**
     * Returns "" for null and any other string unchanged, so getBDCYT() == null shows an empty
     * field.
     */
    private String getdataResult(String str) {
        return str == null ? "" : str;
    }

    /**
     * BusinessType is "0" when actionid matches one of the seven listed ids and "1" otherwise, so
     * actionid "212" sends "0" and "101" sends "1". This runs twice per start-up: first, and again
     * from readStringLC after the flow exists, and the second response overwrites SerialNo.
     */
    private void GetBDCSerialNoQuery() {

        String[] RealActionIdList = new String[]{"204", "207", "210", "211", "212", "213", "214"};
        String BusinessType = "1";
        Log.e("warn", actionid + "actionid");
        for (int i = 0; i < RealActionIdList.length; i++) {
            if (RealActionIdList[i].equals(actionid)) {
                BusinessType = "0";
            }
        }
        Log.e("warn", actionid + "actionid" + BusinessType + "BusinessType");
        progressDialog = new MyProgressDialog(DorvoRix.this, false);
        // Each request passes 30000 to commRunnable, and each callback treats resultCode 0 as a
        // timeout.
        commRunnable cc = new commRunnable(DorvoRix.this, 30000, webservice.SoapUtils.readSoap_getSerialNo(DorvoRix.this, ywSELECT.getENTITYCODE(), BusinessType), dialogControl_BH, "获取编号");
        cc.SingleSerach();
    }

    /**
     * Does nothing when no dialog exists. Setting the field back to null is what lets
     * GetBDCardTypeQuery and submitAll start new requests.
     */
    private void cancelPD() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Holds the latest serial-number response. The second query's value is the one written into
     * $string2 at submit.
     */
    String SerialNo = "";
    /**
     * Every callback closes the dialog, shows a toast on code 0 (timeout) or code 1 (failure with
     * the returned text), and carries on only on code 2. Here an empty liuchengID marks the first
     * response, so the attachment list is loaded next. A non-empty one means the flow exists, so
     * the form is loaded.
     */
    commRunnable.IDialogControl dialogControl_BH = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(DorvoRix.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(DorvoRix.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                SerialNo = result;
                Utils.LogUtils(SerialNo + "SerialNo");

                if (liuchengID.equals("")) {
                    Applyform_Cate_Action_ForActionID();
                } else {
                    GetApplyFormQuery(liuchengID);
                }

            }
        }
    };


    /**
     * ID of the selected business, taken from ywSELECT. It is compared as a string against the id
     * lists in GetBDCSerialNoQuery, WhereUI and WhereTiaoJian.
     */
    String actionid = "";

    /**
     * Asks for the attachment definitions of actionid. dialogControl_YJ parses them and then
     * starts flow creation.
     */
    private void Applyform_Cate_Action_ForActionID() {
        progressDialog = new MyProgressDialog(DorvoRix.this, false);
        Log.e("warn", actionid + "actionid");
        commRunnable cc = new commRunnable(DorvoRix.this, 30000, webservice.SoapUtils.readSoap_getFile(DorvoRix.this, actionid), dialogControl_YJ, "获取要件");

        cc.SingleSerach();
    }


    /**
     * Created for the first non-empty attachment list. Later changes go through updateListView.
     */
    DorvoRixYaoJianAdapter fileAdapter = null;


    /**
     * readStringYJ fills YJList and also sends the flow-creation request, so the adapter is set up
     * after that request has started. An empty list leaves the list view without an adapter, and
     * the row callbacks that check fileAdapter skip their refresh.
     */
    commRunnable.IDialogControl dialogControl_YJ = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(DorvoRix.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(DorvoRix.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                readStringYJ(result);
                if (YJList.size() > 0) {

                    if (fileAdapter == null) {
                        fileAdapter = new DorvoRixYaoJianAdapter(DorvoRix.this, YJList, MSC_PhotoControl);
                        BDC_fileListView.setAdapter(fileAdapter);
                    } else {
                        fileAdapter.updateListView(YJList);
                    }
                }
            }
        }
    };

    /**
     * Row index of the last upload or delete tap, or -1 before any. onActivityResult uses it to
     * find the row the upload screen's result belongs to.
     */
    int yjpos = -1;

    /**
     * Receives taps from inside attachment rows via the adapter.
     */
    DorvoRixYaoJianAdapter.SC_PhotoControl MSC_PhotoControl = new DorvoRixYaoJianAdapter.SC_PhotoControl() {
        @Override
        public void onShowDialog() {

        }

        @Override
        public void getPosition(View view, int position) {
            // Stored before the switch, so the index is recorded even when the view ID matches
            // neither case.
            yjpos = position;
            switch (view.getId()) {
                case R.id.YWBL_ShangChuan:
                    Intent intent = new Intent(DorvoRix.this, YaoJianShangChuan.class);
                    // Sends the row's FileBean to YaoJianShangChuan as the item extra. That screen
                    // answers with result 10010 and an updated copy.
                    intent.putExtra("item", YJList.get(position));
                    startActivityForResult(intent, 0);

                    break;
                case R.id.YWBL_ShanChu:
                    // Removes the row from YJList and refreshes the list. Nothing is sent to the
                    // server until submit.
                    YJList.remove(position);
                    if (fileAdapter != null) {
                        fileAdapter.updateListView(YJList);
                    }
                    break;
            }
        }
    };

    /**
     * Rows shown in the attachment list. Server rows come from pull2xml. Rows added through
     * TianJiaFujian carry getAddNew() "yes".
     */
    List<FileBean> YJList = new ArrayList<>();
    /**
     * Submission records for the server rows, appended together with YJList in pull2xml.
     * Device-added rows get their records only in submitAll.
     */
    List<FileSub> YJListSubmit = new ArrayList<>();

    /**
     * A parse error is printed, and the flow is still created with whatever rows were read before
     * it. The flow-creation request carries YJListSubmit, so parsing has to come first.
     */
    public void readStringYJ(String xml) {
        try {
            InputStream ins = new ByteArrayInputStream(xml.getBytes());
            pull2xml(ins);
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {


            Utils.LogUtils(YJList.size() + "要件长度");

            AddApplyFormNoteCommand();
        } catch (Exception e) {
            Utils.LogUtils(e.getMessage() + "430");
        }
    }

    /**
     * The start of an APPLYFORM_CATE_ACTION_CERT element makes a fresh FileBean and FileSub pair.
     * The child tags fill that pair, and the matching end tag appends both to the lists. Tags not
     * listed here are passed over.
     */
    public void pull2xml(InputStream is) throws Exception {
        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
        parser.setInput(is, "utf-8");               //设置输入流 并指明编码方式

        int type = parser.getEventType();
        FileBean fileBean = null;
        FileSub sub = null;
        while (type != XmlPullParser.END_DOCUMENT) {

            switch (type) {
                case XmlPullParser.START_TAG:

                    if ("Applyform_Cate_Action_ForActionIDResult".equals(parser.getName())) {

                    } else if ("APPLYFORM_CATE_ACTION_CERT".equals(parser.getName())) {
                        fileBean = new FileBean();
                        sub = new FileSub();
                    } else if ("ID".equals(parser.getName())) {
                        // nextText returns the element's text and leaves the parser on its end
                        // tag, so the next() at the bottom of the loop moves past it.
                        String id = parser.nextText();
                        fileBean.setID(id);
                    } else if ("TITLE".equals(parser.getName())) {
                        String text = parser.nextText();
                        fileBean.setTITLE(text);

                        // The title also serves as the submitted file name.
                        sub.setFileName(text);
                    } else if ("IMGCOUNT".equals(parser.getName())) {
                        String text = parser.nextText();
                        fileBean.setIMGCOUNT(text);
                        // Both counts start at IMGCOUNT. onActivityResult later sets the actual
                        // count to "1" once a file has been uploaded for the row.
                        sub.setActualCount(text);
                        sub.setImgCount(text);
                    } else if ("ACTIONID".equals(parser.getName())) {
                        String text = parser.nextText();
                        fileBean.setCREATEDATE(text);
                    } else if ("GROUPNAME".equals(parser.getName())) {
                        String text = parser.nextText();
                        fileBean.setACTIONID(text);
                    } else if ("RANK".equals(parser.getName())) {
                        String text = parser.nextText();
                        fileBean.setRANK(text);
                    } else if ("ISREQUIRE".equals(parser.getName())) {
                        String text = parser.nextText();
                        fileBean.setISREQUIRE(text);
                        sub.setIsRequire(text);
                    } else if ("VISIBLESTATE".equals(parser.getName())) {
                        String text = parser.nextText();
                        fileBean.setVISIBLESTATE(text);
                        sub.setVisibleState(text);
                    } else if ("CANUPLOAD".equals(parser.getName())) {
                        String text = parser.nextText();
                        fileBean.setCANUPLOAD(text);
                        sub.setCanUpload(text);
                    } else if ("CANSHOT".equals(parser.getName())) {
                        String text = parser.nextText();
                        fileBean.setCANSHOT(text);
                        sub.setCanShot(text);
                    } else if ("FILETYPE".equals(parser.getName())) {
                        // Only this tag gives the row its empty YJFiles list, which
                        // onActivityResult and submitAll later clear, fill and count. bt is true
                        // for rows parsed here and false for rows added on the device.
                        String text = parser.nextText();
                        fileBean.setFILETYPE(text);
                        fileBean.setBt(true);
                        fileBean.setYJFiles(new ArrayList<FileBean>());

                        sub.setFileType(text);
                        // Type "0", a null image mode and an empty note are the starting values.
                        // The note later takes the uploaded file's URL.
                        sub.setType("0");
                        sub.setImageMode(null);
                        sub.setNote("");

                    }

                    break;
                case XmlPullParser.END_TAG:
                    // Appending both at the end tag keeps the two lists the same length and in the
                    // same order for the parsed rows.
                    if ("APPLYFORM_CATE_ACTION_CERT".equals(parser.getName())) {
                        YJList.add(fileBean);
                        YJListSubmit.add(sub);
                    }
                    break;
            }
            type = parser.next();
        }
    }


    private void getNetBankGetList() {
        progressDialog = new MyProgressDialog(DorvoRix.this, false);

        commRunnable mc = new commRunnable(DorvoRix.this, 30000, webservice.SoapUtils.readSoap_NetBankGetList(this), dialogControl_YH, "获取银行数据");

        mc.SingleSerach();
    }

    commRunnable.IDialogControl dialogControl_YH = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(DorvoRix.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(DorvoRix.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                readStringYH(result);
            }
        }
    };
    private List<YinHang> list_yh = new ArrayList<>();
    YinHang YH_ = null;

    /**
     * Walks the SOAP response with dom4j: Body, then NetBankGetListResponse, then
     * NetBankGetListResult, and turns each NET_BANK child into a YinHang in list_yh. If any level
     * is missing, next() throws and the error is only logged. The bank whose ID equals formData's
     * BANK_ID becomes YH_, and its name is shown.
     */
    public void readStringYH(String xml) {
        try {

            Document document = DocumentHelper.parseText(xml);
            // 获取根节点
            Element rootElement = document.getRootElement();
            // 获取根节点下的Body节点
            Iterator<Element> iter = rootElement.elementIterator("Body");
            Element Body = iter.next();
            Iterator<Element> iter1 = Body.elementIterator("NetBankGetListResponse");
            Element NetBankGetListResponse = iter1.next();
            Iterator<Element> iter2 = NetBankGetListResponse.elementIterator("NetBankGetListResult");
            Element NetBankGetListResult = iter2.next();
            Iterator iter3 = NetBankGetListResult.elementIterator("NET_BANK");
            YinHang lb;
            while (iter3.hasNext()) {
                Element itemEle = (Element) iter3.next();
                lb = new YinHang();

                // elementTextTrim returns the child's trimmed text, or null when that child
                // element is missing.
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

                if (formData.getBANK_ID().equals(lb.getID())) {
                    YH_ = lb;
                }
                list_yh.add(lb);
            }
            if (YH_ != null) {
                QLR_QLRQKTV.setText(YH_.getNAME());
            }
        } catch (

                Exception e

                )

        {
            Utils.LogUtils(e.getMessage() + "501");
        }

    }

    /**
     * Result 10010 is an attachment upload, 1010 a bank choice and 1020 a new attachment row. Any
     * other code, such as the one from a plain back press, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10010) {
            FileBean item = (FileBean) data.getSerializableExtra("item");
            // The row's file list is replaced with the files the upload screen returned, not
            // merged with them.
            YJList.get(yjpos).getYJFiles().clear();
            YJList.get(yjpos).getYJFiles().addAll(item.getYJFiles());
            if (fileAdapter != null) {
                fileAdapter.updateListView(YJList);
            }

            // Only server rows update YJListSubmit here. The entry at yjpos matches the row
            // because pull2xml appends to both lists together. Device rows get their records in
            // submitAll.
            if (item.getYJFiles().size() > 0 && YJList.get(yjpos).getAddNew() == null) {
                YJListSubmit.get(yjpos).setNote(item.getYJFiles().get(0).getFILEUrl());
                YJListSubmit.get(yjpos).setActualCount("1");
            }

        } else if (resultCode == 1010) {
            // The chosen bank fills the owner name label, code, address and representative fields.
            // YH_ also supplies the bank ID at submit.
            YinHang yh = (YinHang) data.getSerializableExtra("YinHang");
            YH_ = yh;
            QLR_QLRQKTV.setText(YH_.getNAME());
            QLR_SFZHME.setText(YH_.getSOCIALCODE());
            QLR_TXDZ.setText(YH_.getADDRESS());
            QLR_Email.setText(YH_.getPOSTCODE());
            QLR_FDDBRFZR.setText(YH_.getCORPORATE());
        } else if (resultCode == 1020) {
            // A device-added row copies its display flags from the first server row when one
            // exists; otherwise they stay unset. It is never required, has an empty ID and is
            // marked AddNew "yes" so that submitAll builds its record.
            FileBean fb = new FileBean();
            fb.setID("");
            fb.setTITLE(data.getStringExtra("filename"));
            fb.setIMGCOUNT(data.getStringExtra("filenum"));

            if (YJList.size() > 0) {
                fb.setCREATEDATE(YJList.get(0).getCREATEDATE());
                fb.setACTIONID(YJList.get(0).getACTIONID());
                fb.setRANK(YJList.get(0).getRANK());
                fb.setVISIBLESTATE(YJList.get(0).getVISIBLESTATE());
                fb.setCANUPLOAD(YJList.get(0).getCANUPLOAD());
                fb.setCANSHOT(YJList.get(0).getCANSHOT());
            }

            fb.setISREQUIRE("否");
            fb.setFILETYPE(data.getStringExtra("filetype"));
            fb.setBt(false);
            fb.setYJFiles(new ArrayList<FileBean>());
            fb.setAddNew("yes");

            YJList.add(fb);


            if (fileAdapter != null) {
                fileAdapter.updateListView(YJList);
            }
        }

    }

    /**
     * Returns "1" when actionid is in the list, when actionName contains "一并登记", or when it equals
     * "预告登记" or "注销预告登记". Anything else gives "2". For example, actionid "207" gives "1" whatever
     * the name. Actionid "101" named "预告登记" gives "1", and under any other name lacking "一并登记" it
     * gives "2". No other value can come back.
     */
    public String WhereUI() {
        String[] arr = {"204", "207", "210", "211", "212", "213", "214"};
        boolean iseq = false;
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(actionid)) {
                iseq = true;
            }
        }
        return iseq ? "1" : (actionName.indexOf("一并登记") > -1 ? "1" : (!actionName.equals("预告登记") && !actionName.equals("注销预告登记") ? "2" : "1"));
    }

    /**
     * Only the id list counts here, so the actionid "101" named "预告登记" case gives "2" here but "1"
     * in WhereUI. The result is passed to the flow-creation request.
     */
    public String WhereTiaoJian() {
        String[] arr = {"204", "207", "210", "211", "212", "213", "214"};
        boolean iseq = false;
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(actionid)) {
                iseq = true;
            }
        }
        return iseq ? "1" : "2";
    }

    /**
     * Creates the flow from the start-up extras, the serial number and the attachment records.
     * dialogControl_LiuCheng passes the response to readStringLC.
     */
    private void AddApplyFormNoteCommand() {
        progressDialog = new MyProgressDialog(DorvoRix.this, false);

        String where = WhereTiaoJian();
        commRunnable mc = new commRunnable(DorvoRix.this, 30000, SoapUtils.readSoap_AddApplyFormNoteCommand(this, BDCXX_info, where, BDC_GROUP_QLR, ERJIactionName, ywSELECT, netBdcdyh, userInfo_, SerialNo, YJListSubmit), dialogControl_LiuCheng, "创建流程");


        mc.SingleSerach();
    }

    commRunnable.IDialogControl dialogControl_LiuCheng = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(DorvoRix.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(DorvoRix.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                readStringLC(result);
            }
        }
    };

    /**
     * Empty until readStringLC stores the new flow's ID. dialogControl_BH uses it to tell the
     * first serial response from the second.
     */
    String liuchengID = "";

    /**
     * Reads the ID child under Body, then AddApplyFormNoteCommandResponse, then
     * AddApplyFormNoteCommandResult. A non-empty ID starts the serial query again, and that query
     * now leads to the form load. A null or empty ID ends the chain with only a log line.
     */
    public void readStringLC(String xml) {
        try {
            Document document = DocumentHelper.parseText(xml);
            // 获取根节点
            Element rootElement = document.getRootElement();
            // 获取根节点下的Body节点
            Iterator<Element> iter = rootElement.elementIterator("Body");
            Element Body = iter.next();
            Iterator<Element> iter1 = Body.elementIterator("AddApplyFormNoteCommandResponse");
            Element AddApplyFormNoteCommandResponse = iter1.next();
            Iterator<Element> iter2 = AddApplyFormNoteCommandResponse.elementIterator("AddApplyFormNoteCommandResult");

            Element AddApplyFormNoteCommandResult = iter2.next();
            Utils.LogUtils(AddApplyFormNoteCommandResult.elementTextTrim("ID") + "ID");
            liuchengID = AddApplyFormNoteCommandResult.elementTextTrim("ID");
            if (liuchengID != null && !liuchengID.equals("")) {
                GetBDCSerialNoQuery();
            }
        } catch (Exception e) {
            Utils.LogUtils(e.getMessage() + "618");

        }
    }


    /**
     * Fetches the form stored under the flow ID. readStringform parses the response.
     */
    private void GetApplyFormQuery(String id) {
        progressDialog = new MyProgressDialog(DorvoRix.this, false);
        commRunnable mc = new commRunnable(DorvoRix.this, 30000, SoapUtils.readSoap_GetApplyFormQuery(this, id), dialogControl_form, "获取表单数据");

        mc.SingleSerach();
    }

    commRunnable.IDialogControl dialogControl_form = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(DorvoRix.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(DorvoRix.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                readStringform(result);
            }
        }
    };
    /**
     * Null until the form loads. uidata, submitAll and readStringYH read it directly, so they
     * depend on that load having succeeded.
     */
    FormData formData = null;

    /**
     * Copies each child of Applyform_GetObjectResult into a new FormData by element name. A
     * missing child leaves its field null, and xmlValue later writes that as "". uidata runs
     * inside the try, so an exception while filling the views also ends up here and shows the
     * 校验信息失败 toast with its message.
     */
    public void readStringform(String xml) {
        try {
            Document document = DocumentHelper.parseText(xml);
            // 获取根节点
            Element rootElement = document.getRootElement();
            // 获取根节点下的Body节点
            Iterator<Element> iter = rootElement.elementIterator("Body");
            Element Body = iter.next();
            Iterator<Element> iter1 = Body.elementIterator("Applyform_GetObjectResponse");
            Element Applyform_GetObjectResponse = iter1.next();
            Iterator<Element> iter2 = Applyform_GetObjectResponse.elementIterator("Applyform_GetObjectResult");
            Element Applyform_GetObjectResult = iter2.next();
            formData = new FormData();

            formData.setID(Applyform_GetObjectResult.elementTextTrim("ID"));
            formData.setSERIALNO(Applyform_GetObjectResult.elementTextTrim("SERIALNO"));
            formData.setRECIVE_DATE(Applyform_GetObjectResult.elementTextTrim("RECIVE_DATE"));
            formData.setRECIVE_PERSON(Applyform_GetObjectResult.elementTextTrim("RECIVE_PERSON"));
            formData.setUNIT(Applyform_GetObjectResult.elementTextTrim("UNIT"));
            formData.setCATEID(Applyform_GetObjectResult.elementTextTrim("CATEID"));
            formData.setCATENAME(Applyform_GetObjectResult.elementTextTrim("CATENAME"));
            formData.setACTIONID(Applyform_GetObjectResult.elementTextTrim("ACTIONID"));
            formData.setACTIONNAME(Applyform_GetObjectResult.elementTextTrim("ACTIONNAME"));
            formData.setOWNER_PERSONNAME(Applyform_GetObjectResult.elementTextTrim("OWNER_PERSONNAME"));
            formData.setOWNER_CARD_TYPE(Applyform_GetObjectResult.elementTextTrim("OWNER_CARD_TYPE"));
            formData.setOWNER_CARDNO(Applyform_GetObjectResult.elementTextTrim("OWNER_CARDNO"));
            formData.setOWNER_ADDRESS(Applyform_GetObjectResult.elementTextTrim("OWNER_ADDRESS"));
            formData.setOWNER_POSTCODE(Applyform_GetObjectResult.elementTextTrim("OWNER_POSTCODE"));
            formData.setOWNER_PHONE(Applyform_GetObjectResult.elementTextTrim("OWNER_PHONE"));
            formData.setOWNER_REPRESENTATIVE_LEGAL(Applyform_GetObjectResult.elementTextTrim("OWNER_REPRESENTATIVE_LEGAL"));
            formData.setOWNER_REPRESENTATIVE_NAME(Applyform_GetObjectResult.elementTextTrim("OWNER_REPRESENTATIVE_NAME"));
            formData.setOWNER_REPRESENTATIVE_PHONE(Applyform_GetObjectResult.elementTextTrim("OWNER_REPRESENTATIVE_PHONE"));
            formData.setOWNER_REPRESENTATIVE_COMPANY(Applyform_GetObjectResult.elementTextTrim("OWNER_REPRESENTATIVE_COMPANY"));
            formData.setOTHER_PERSONNAME(Applyform_GetObjectResult.elementTextTrim("OTHER_PERSONNAME"));
            formData.setOTHER_CARD_TYPE(Applyform_GetObjectResult.elementTextTrim("OTHER_CARD_TYPE"));
            formData.setOTHER_CARDNO(Applyform_GetObjectResult.elementTextTrim("OTHER_CARDNO"));
            formData.setOTHER_ADDRESS(Applyform_GetObjectResult.elementTextTrim("OTHER_ADDRESS"));
            formData.setOTHER_POSTCODE(Applyform_GetObjectResult.elementTextTrim("OTHER_POSTCODE"));
            formData.setOTHER_PHONE(Applyform_GetObjectResult.elementTextTrim("OTHER_PHONE"));
            formData.setOTHER_REPRESENTATIVE_LEGAL(Applyform_GetObjectResult.elementTextTrim("OTHER_REPRESENTATIVE_LEGAL"));
            formData.setOTHER_REPRESENTATIVE_NAME(Applyform_GetObjectResult.elementTextTrim("OTHER_REPRESENTATIVE_NAME"));
            formData.setOTHER_REPRESENTATIVE_PHONE(Applyform_GetObjectResult.elementTextTrim("OTHER_REPRESENTATIVE_PHONE"));
            formData.setOTHER_REPRESENTATIVE_COMPANY(Applyform_GetObjectResult.elementTextTrim("OTHER_REPRESENTATIVE_COMPANY"));
            formData.setHOUSE_ADDRESS(Applyform_GetObjectResult.elementTextTrim("HOUSE_ADDRESS"));
            formData.setHOUSE_NO(Applyform_GetObjectResult.elementTextTrim("HOUSE_NO"));
            formData.setHOUSE_TYPE(Applyform_GetObjectResult.elementTextTrim("HOUSE_TYPE"));
            formData.setHOUSE_AREA(Applyform_GetObjectResult.elementTextTrim("HOUSE_AREA"));
            formData.setHOUSE_USETO(Applyform_GetObjectResult.elementTextTrim("HOUSE_USETO"));
            formData.setHOUSE_ORIGINAL_NO(Applyform_GetObjectResult.elementTextTrim("HOUSE_ORIGINAL_NO"));
            formData.setHOUSE_RECLAMATION_MODE(Applyform_GetObjectResult.elementTextTrim("HOUSE_RECLAMATION_MODE"));
            formData.setHOUSE_STRUCTURE_MODE(Applyform_GetObjectResult.elementTextTrim("HOUSE_STRUCTURE_MODE"));
            formData.setHOUSE_FOREST_TYPE(Applyform_GetObjectResult.elementTextTrim("HOUSE_FOREST_TYPE"));
            formData.setDEBT_AMOUNT(Applyform_GetObjectResult.elementTextTrim("DEBT_AMOUNT"));
            formData.setDEBT_DATE(Applyform_GetObjectResult.elementTextTrim("DEBT_DATE"));
            formData.setEASEMENT_ADDRESS(Applyform_GetObjectResult.elementTextTrim("EASEMENT_ADDRESS"));
            formData.setEASEMENT_HOUSE_NO(Applyform_GetObjectResult.elementTextTrim("EASEMENT_HOUSE_NO"));
            formData.setAPPLY_REASON(Applyform_GetObjectResult.elementTextTrim("APPLY_REASON"));
            formData.setAPPLYFORM_STYLE(Applyform_GetObjectResult.elementTextTrim("APPLYFORM_STYLE"));
            formData.setHOLD_MODE(Applyform_GetObjectResult.elementTextTrim("HOLD_MODE"));
            formData.setSIGN_OWER(Applyform_GetObjectResult.elementTextTrim("SIGN_OWER"));
            formData.setSIGN_OWER_REPRESENTATIVE(Applyform_GetObjectResult.elementTextTrim("SIGN_OWER_REPRESENTATIVE"));
            formData.setSIGN_OTHER(Applyform_GetObjectResult.elementTextTrim("SIGN_OTHER"));
            formData.setSIGN_OTHER_REPRESENTATIVE(Applyform_GetObjectResult.elementTextTrim("SIGN_OTHER_REPRESENTATIVE"));
            formData.setSIGN_DATE_OWER(Applyform_GetObjectResult.elementTextTrim("SIGN_DATE_OWER"));
            formData.setSIGN_DATE_OTHER(Applyform_GetObjectResult.elementTextTrim("SIGN_DATE_OTHER"));
            formData.setREMARK(Applyform_GetObjectResult.elementTextTrim("REMARK"));
            formData.setCREATEUSERID(Applyform_GetObjectResult.elementTextTrim("CREATEUSERID"));
            formData.setCREATEDATE(Applyform_GetObjectResult.elementTextTrim("CREATEDATE"));
            formData.setAPPLYFORMSTATE(Applyform_GetObjectResult.elementTextTrim("APPLYFORMSTATE"));
            formData.setAPPLYFORMSTATENAME(Applyform_GetObjectResult.elementTextTrim("APPLYFORMSTATENAME"));
            formData.setAPPLY_FILE(Applyform_GetObjectResult.elementTextTrim("APPLY_FILE"));
            formData.setHASFACEAUTH(Applyform_GetObjectResult.elementTextTrim("HASFACEAUTH"));
            formData.setDEPT_MODE(Applyform_GetObjectResult.elementTextTrim("DEPT_MODE"));
            formData.setREJECT_REASON(Applyform_GetObjectResult.elementTextTrim("REJECT_REASON"));
            formData.setREJECT_DESCRIPTION(Applyform_GetObjectResult.elementTextTrim("REJECT_DESCRIPTION"));
            formData.setREJECT_DATE(Applyform_GetObjectResult.elementTextTrim("REJECT_DATE"));
            formData.setREJECT_NO(Applyform_GetObjectResult.elementTextTrim("REJECT_NO"));
            formData.setREJECT_TYPE(Applyform_GetObjectResult.elementTextTrim("REJECT_TYPE"));
            formData.setREJECT_REQUIREFILE(Applyform_GetObjectResult.elementTextTrim("REJECT_REQUIREFILE"));
            formData.setBANK_ID(Applyform_GetObjectResult.elementTextTrim("BANK_ID"));
            formData.setBANK_NAME(Applyform_GetObjectResult.elementTextTrim("BANK_NAME"));
            formData.setUUID(Applyform_GetObjectResult.elementTextTrim("UUID"));
            formData.setDEPT_STATE(Applyform_GetObjectResult.elementTextTrim("DEPT_STATE"));
            formData.setDEPT_DESCRIPTION(Applyform_GetObjectResult.elementTextTrim("DEPT_DESCRIPTION"));
            formData.setRELAAPPLYFORMSERIALNO(Applyform_GetObjectResult.elementTextTrim("RELAAPPLYFORMSERIALNO"));
            formData.setPRINTSTATE(Applyform_GetObjectResult.elementTextTrim("PRINTSTATE"));
            formData.setPRINTSTATENAME(Applyform_GetObjectResult.elementTextTrim("PRINTSTATENAME"));
            formData.setRELASTATE(Applyform_GetObjectResult.elementTextTrim("RELASTATE"));
            formData.setISLOAD(Applyform_GetObjectResult.elementTextTrim("ISLOAD"));
            formData.setRECEIVINGORGANIZATION(Applyform_GetObjectResult.elementTextTrim("RECEIVINGORGANIZATION"));
            formData.setRECIVE_PERSONID(Applyform_GetObjectResult.elementTextTrim("RECIVE_PERSONID"));
            formData.setVERIFY_PERSON(Applyform_GetObjectResult.elementTextTrim("VERIFY_PERSON"));
            formData.setVERIFY_PERSONID(Applyform_GetObjectResult.elementTextTrim("VERIFY_PERSONID"));
            formData.setVERIFY_PERSONSIGNATURE(Applyform_GetObjectResult.elementTextTrim("VERIFY_PERSONSIGNATURE"));
            formData.setVERIFY_SUGGESTION(Applyform_GetObjectResult.elementTextTrim("VERIFY_SUGGESTION"));
            formData.setVERIFY_DATE(Applyform_GetObjectResult.elementTextTrim("VERIFY_DATE"));
            formData.setTAKECERTPERSON_NAME(Applyform_GetObjectResult.elementTextTrim("TAKECERTPERSON_NAME"));
            formData.setTAKECERTPERSON_CODE(Applyform_GetObjectResult.elementTextTrim("TAKECERTPERSON_CODE"));
            formData.setISSAVE(Applyform_GetObjectResult.elementTextTrim("ISSAVE"));
            formData.setDEBT_DIRECTION(Applyform_GetObjectResult.elementTextTrim("DEBT_DIRECTION"));
            formData.setASSIGNDATE(Applyform_GetObjectResult.elementTextTrim("ASSIGNDATE"));
            uidata();
        } catch (

                Exception e

                )

        {
            Utils.LogUtils(e.getMessage() + "753");
            ToastUtils.ToastShow(DorvoRix.this, "校验信息失败" + e.getMessage());
        }
    }

    /**
     * Sets the owner ID type and which owner fields accept input according to the form kind, then
     * overwrites all three sections with the server's values. Kind "2", and kind "1" with
     * DEBT_DIRECTION "个人", open the owner fields for typing. Kind "1" with any other direction
     * shows the bank label, fixes the type to "营业执照" and locks the ID number.
     */
    private void uidata() {
        String where = WhereUI();

        if (where.equals("1")) {
            // DEBT_DIRECTION is compared without a null check, so for kind "1" the form must carry
            // that element.
            if (formData.getDEBT_DIRECTION().equals("个人")) {
                QLR_SFZTYPE.setText("身份证");
                YWR_SFZTYPE.setText("" + formData.getOTHER_CARD_TYPE());
                YWR_SFZTYPERL.setClickable(false);
                QLR_SFZTYPERL.setClickable(true);
                Utils.LogUtils("个人");
                qlrRemoveDisable();
            } else {
                QLR_QLRQKTV.setVisibility(View.VISIBLE);
                QLR_SFZTYPE.setText("营业执照");
                QLR_SFZTYPERL.setClickable(false);
                QLR_SFZHME.setEnabled(false);
            }
        } else if (where.equals("2")) {
            Utils.LogUtils("个人");
            QLR_SFZTYPE.setText("身份证");
            QLR_SFZTYPERL.setClickable(true);
            YWR_SFZTYPE.setText("" + formData.getOTHER_CARD_TYPE());
            YWR_SFZTYPERL.setClickable(false);
            qlrRemoveDisable();
        }


        // This runs after the branch above, so the server's owner card number replaces the text
        // even in a field that was locked there.
        QLR_SFZHME.setText(formData.getOWNER_CARDNO());
        QLR_TXDZ.setText(formData.getOWNER_ADDRESS());

        QLR_Email.setText(formData.getOWNER_POSTCODE());
        QLR_FDDBRFZR.setText(formData.getOWNER_REPRESENTATIVE_LEGAL());
        QLR_FDDBRFZRLXDH.setText(formData.getOWNER_PHONE());
        QLR_DLRQK.setText(formData.getOWNER_REPRESENTATIVE_NAME());
        QLR_DLRQKLXDH.setText(formData.getOWNER_REPRESENTATIVE_PHONE());
        QLR_DLJGMC.setText(formData.getOWNER_REPRESENTATIVE_COMPANY());


        YWR_YWRQK.setText(formData.getOTHER_PERSONNAME());
        // Replaces the obligor card type written in the branch above with the same form value.
        YWR_SFZTYPE.setText(formData.getOTHER_CARD_TYPE());
        YWR_SFZHME.setText(formData.getOTHER_CARDNO());
        YWR_TXDZ.setText(formData.getOTHER_ADDRESS());
        YWR_Email.setText(formData.getOTHER_POSTCODE());
        YWR_FDDBRFZR.setText(formData.getOTHER_REPRESENTATIVE_LEGAL());
        YWR_FDDBRFZRLXDH.setText(formData.getOTHER_PHONE());
        YWR_DLRQK.setText(formData.getOTHER_REPRESENTATIVE_NAME());
        YWR_DLRQKLXDH.setText(formData.getOTHER_REPRESENTATIVE_PHONE());
        YWR_DLJGMC.setText(formData.getOTHER_REPRESENTATIVE_COMPANY());


        BDC_ZL.setText(formData.getHOUSE_ADDRESS());//证坐落
        BDC_BDCDYH.setText(formData.getHOUSE_NO());//不动产单元号
        BDC_BDCLX.setText(formData.getHOUSE_TYPE());//不动产类型
        BDC_BDCMJ.setText(formData.getHOUSE_AREA()); //不动产面积
        BDC_BDCYT.setText(formData.getHOUSE_USETO());//不动产用途
        BDC_BDCZSH.setText(formData.getHOUSE_ORIGINAL_NO());//不动产证书号
        BDC_BDCYHLX.setText(formData.getHOUSE_RECLAMATION_MODE());
        BDC_BDCGZWLX.setText(formData.getHOUSE_STRUCTURE_MODE());
        BDC_LinZhong.setText(formData.getHOUSE_FOREST_TYPE());//林种


        BDC_DBZQ.setText(formData.getDEBT_AMOUNT());//债权额或最高债权额


        // Worked cases: "A/B" shows "A  至  B", "A/B/C" shows only A and B, "A" or "A/" shows "A",
        // and "/" splits to nothing and clears the field. Values that are null, empty or
        // "undefined" go to the else branch and leave the field empty.
        if (formData.getDEBT_DATE() != null && !formData.getDEBT_DATE().equals("") && !formData.getDEBT_DATE().equals("undefined")) {
            String[] Debt_Date = formData.getDEBT_DATE().split("/");
            if (Debt_Date.length > 1) {
                BDC_LXQX.setText(Debt_Date[0] + "  至  " + Debt_Date[1]);//(借款)履行期限
            } else if (Debt_Date.length == 1) {
                if (Debt_Date[0].equals("")) {
                    BDC_LXQX.setText("");
                } else {
                    BDC_LXQX.setText("" + Debt_Date[0]);
                }

            } else {
                BDC_LXQX.setText("");
            }

        } else {
            BDC_LXQX.setText("");//(借款)履行期限
        }

        BDC_YDZL.setText(formData.getEASEMENT_ADDRESS());//役地不动产坐落
        BDC_YDBDCDYH.setText(formData.getEASEMENT_HOUSE_NO());//役地不动产单元号
        BDC_DJYY.setText(formData.getAPPLY_REASON());//登记原因

        if (where.equals("1")) {
            if (formData.getDEBT_DIRECTION().equals("银行")) {
            }
        } else if (where.equals("2")) {

        }
        // Made visible at the end of uidata, once formData has filled the views.
        BDCSubmitBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Unlocks the owner fields for a person. The typed-name box QLR_QLRQK takes the place of the
     * bank picker, whose arrow is hidden and whose row is made unclickable, and the ID-type
     * chooser is turned on.
     */
    private void qlrRemoveDisable() {
        QLR_SFZHME.setEnabled(true);
        QLR_TXDZ.setEnabled(true);
        QLR_Email.setEnabled(true);
        QLR_FDDBRFZR.setEnabled(true);
        QLR_FDDBRFZRLXDH.setEnabled(true);
        QLR_DLRQK.setEnabled(true);
        QLR_DLRQKLXDH.setEnabled(true);
        QLR_DLJGMC.setEnabled(true);
        QLR_SFZTYPERL.setClickable(true);
        QLR_SFZTYPE_iv.setVisibility(View.VISIBLE);

        QLR_QLRQK.setVisibility(View.VISIBLE);
        QLR_QLRQK.setEnabled(true);
        QLR_QLRQK_iv.setVisibility(View.INVISIBLE);
        QLR_QLRQKRL.setClickable(false);
    }

    /**
     * Dims the whole window to 0.75 while the ID-type menu is open. The menu's dismiss listener
     * sets it back to 1.0.
     */
    public void setBackgroundAlpha(float al) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = al;
        getWindow().setAttributes(lp);
    }

    /**
     * Sends no request while another request holds progressDialog, so a tap during loading is
     * ignored.
     */
    private void GetBDCardTypeQuery() {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(DorvoRix.this, false);

            //证件类型
            commRunnable mc = new commRunnable(DorvoRix.this, 30000, SoapUtils.readSoap_ZJLX(DorvoRix.this), dialogControl_zj, "获取证件类型");

            mc.SingleSerach();
        }
    }


    /**
     * On success, readStringJson turns the JSON text into cards and then builds and shows the
     * menu.
     */
    commRunnable.IDialogControl dialogControl_zj = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(DorvoRix.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(DorvoRix.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                readStringJson(result);
            }
        }
    };
    /**
     * Grows with each successful type query. The menu is built from every entry in it.
     */
    private List<Card> list_card = new ArrayList<>();


    /**
     * Null until the first type list arrives. After that, onClick reuses it without sending
     * another request.
     */
    private PopupMenuView mPopupMenuView2;


    /**
     * Expects a JSON array of objects that each carry all seven keys. getString throws on a
     * missing key, which ends the loop: the cards read so far are kept, but no menu is built
     * because the size check is skipped.
     */
    public void readStringJson(String json) {
        Utils.LogUtils(json);
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonobject = (JSONObject) array.get(i);
                Card card = new Card();
                card.setCONTENT(jsonobject.getString("CONTENT"));
                card.setDT_DTBID(jsonobject.getString("DT_DTBID"));
                card.setTYPE_CODE(jsonobject.getString("TYPE_CODE"));
                card.setPARENT_CODE(jsonobject.getString("PARENT_CODE"));
                card.setCONTENT_CODE(jsonobject.getString("CONTENT_CODE"));
                card.setDT_TYPE(jsonobject.getString("DT_TYPE"));
                card.setDT_DTJC(jsonobject.getString("DT_DTJC"));
                list_card.add(card);
            }
            if (list_card.size() > 0) {

                setZBTYPE_Meau2();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    /**
     * Builds the popup from list_card and shows it at once, because the tap that started the query
     * is still waiting for a menu.
     */
    private void setZBTYPE_Meau2() {
        mPopupMenuView2 = new PopupMenuView(DorvoRix.this);
        mPopupMenuView2.setOnMenuClickListener(new OnOptionMenuClickListener2());
        mPopupMenuView2.setMenuItems(getZBTYPE_item2());
        mPopupMenuView2.setSites(3, 1, 0, 2);
        mPopupMenuView2.setOrientation(LinearLayout.VERTICAL);
        mPopupMenuView2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        mPopupMenuView2.show(QLR_SFZTYPE_iv);
        setBackgroundAlpha(0.75f);
    }

    /**
     * Makes one menu item per card, in list order, titled with the card's CONTENT.
     */
    private List<OptionMenu> getZBTYPE_item2() {
        List<OptionMenu> list_yw = new ArrayList<>();

        for (int i = 0; i < list_card.size(); i++) {
            list_yw.add(new OptionMenu(list_card.get(i).getCONTENT()));
        }

        return list_yw;
    }

    /**
     * Writes the chosen title into the ID-type label. Returning true marks the click as handled.
     */
    private class OnOptionMenuClickListener2 implements OptionMenuView.OnOptionMenuClickListener {

        @Override
        public boolean onOptionMenuClick(int position, OptionMenu menu) {
            QLR_SFZTYPE.setText(menu.getTitle().toString());
            return true;
        }
    }

    /**
     * Only a response body of exactly "200" counts as accepted; it shows a toast and closes the
     * screen. Any other successful body is only logged, and the form stays open for another try.
     */
    commRunnable.IDialogControl dialogControl_sub = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(DorvoRix.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(DorvoRix.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                Utils.LogUtils(result);
                if (result.equals("200")) {
                    ToastUtils.ToastShow(DorvoRix.this, "提交成功");
                    finish();
                }
            }
        }
    };

    /**
     * Escapes the five XML special characters so typed text cannot open or close a tag in the SOAP
     * body. For example, "a<b & 'c'" becomes "a&lt;b &amp; &apos;c&apos;". A null input comes back
     * as null.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * replaceAll reads a "$" or backslash in the replacement text as a group reference or an
     * escape. Quoting after the XML escape makes the value go in literally. For example, a field
     * holding "A&B $1" is written as "A&amp;B $1" rather than being resolved as group 1. A null
     * value, an element the loaded form lacks, is written as "".
     */
    private static String xmlValue(String value) {
        return value == null ? "" : Matcher.quoteReplacement(escapeXml(value));
    }

    /**
     * Checks the owner and obligor fields according to WhereUI, assembles the attachment records
     * and the extend entries, fills the asset template and sends it. WhereUI returns only "1" or
     * "2", so one of the two validation branches always runs.
     */
    private void submitAll() {//提交录入的数据
        String where = WhereUI();

        String OWNER_PERSONNAME = "";
        String OWNER_CARD_TYPE = "";
        String OTHER_CARD_TYPE = "";
        String RECEIVINGORGANIZATION = "";

        if (where.equals("1")) {
            if (formData.getDEBT_DIRECTION().equals("个人")) {
                // For a person, the name comes from the typed QLR_QLRQK box. For a bank, it comes
                // from the QLR_QLRQKTV label set by the bank choice.
                if (QLR_QLRQK.getText().toString().equals("")) {
                    ToastUtils.ToastShow(DorvoRix.this, "权利人不能为空!");
                    return;
                } else if (QLR_SFZHME.getText().toString().equals("")) {
                    ToastUtils.ToastShow(DorvoRix.this, "权利人证件号不能为空!");
                    return;
                }
                // The owner name is also the receiving organisation sent in $PLMHGSAQS4.
                RECEIVINGORGANIZATION = QLR_QLRQK.getText().toString();
                OWNER_PERSONNAME = QLR_QLRQK.getText().toString();
                OWNER_CARD_TYPE = QLR_SFZTYPE.getText().toString();
                OTHER_CARD_TYPE = YWR_SFZTYPE.getText().toString();
            } else {
                OWNER_PERSONNAME = QLR_QLRQKTV.getText().toString();
                OWNER_CARD_TYPE = QLR_SFZTYPE.getText().toString();
                OTHER_CARD_TYPE = YWR_SFZTYPE.getText().toString();
                if (QLR_QLRQKTV.getText().toString().equals("")) {
                    ToastUtils.ToastShow(DorvoRix.this, "权利人名称不允许为空!");
                    return;
                }
                RECEIVINGORGANIZATION = QLR_QLRQKTV.getText().toString();
            }
        } else if (where.equals("2")) {
            if (QLR_QLRQK.getText().toString().equals("")) {
                ToastUtils.ToastShow(DorvoRix.this, "权利人不能为空!");
                return;
            } else if (QLR_SFZHME.getText().toString().equals("")) {
                ToastUtils.ToastShow(DorvoRix.this, "权利人证件号不能为空!");
                return;
            }
            RECEIVINGORGANIZATION = QLR_QLRQK.getText().toString();
            OWNER_PERSONNAME = QLR_QLRQK.getText().toString();
            OWNER_CARD_TYPE = QLR_SFZTYPE.getText().toString();
            OTHER_CARD_TYPE = YWR_SFZTYPE.getText().toString();
        }
        if (YWR_FDDBRFZRLXDH.getText().toString().equals("")) {
            ToastUtils.ToastShow(DorvoRix.this, "义务人法定代表人或负责人联系电话不允许为空!");
            return;
        }

        // Checks the card number again so that the bank branch, which did not test it, is covered
        // too.
        if (QLR_SFZHME.getText().toString().equals("")) {
            ToastUtils.ToastShow(DorvoRix.this, "权利人证件号不允许为空!");
            return;
        }
        // A form ID that is null, empty or the text "undefined" means the form did not load in
        // full, so nothing is sent.
        if (formData.getID() == null
                || formData.getID().equals("")
                || formData.getID().equals("undefined")) {
            ToastUtils.ToastShow(DorvoRix.this, "未获取到完整数据");
            return;
        }
        // Rows added on the device are not in YJListSubmit, so each is appended to a copy of it
        // made afresh on every submit. Its actual count is the number of attached files. Its note
        // is the first file's URL, or "" when there are none.
        List<FileSub> submitList = new ArrayList<>(YJListSubmit);
        for (int i = 0; i < YJList.size(); i++) {
            if (YJList.get(i).getAddNew() != null && YJList.get(i).getAddNew().equals("yes")) {
                FileSub sub = new FileSub();
                sub.setFileName(YJList.get(i).getTITLE());
                sub.setActualCount(YJList.get(i).getYJFiles().size() + "");
                //数目
                sub.setImgCount(YJList.get(i).getIMGCOUNT());
                sub.setIsRequire(YJList.get(i).getISREQUIRE());
                sub.setVisibleState(YJList.get(i).getVISIBLESTATE());
                sub.setCanUpload(YJList.get(i).getCANUPLOAD());
                sub.setCanShot(YJList.get(i).getCANSHOT());
                sub.setFileType(YJList.get(i).getFILETYPE());
                sub.setType("0");
                sub.setImageMode(null);
                if (YJList.get(i).getYJFiles().size() > 0) {
                    sub.setNote(YJList.get(i).getYJFiles().get(0).getFILEUrl());
                } else {
                    sub.setNote("");
                }
                submitList.add(sub);
            }
        }

        // serializeNulls keeps null fields such as imageMode in the JSON as null rather than
        // leaving them out.
        Gson gson = new GsonBuilder().serializeNulls().create();

        String json = gson.toJson(submitList);
        String jsonBase64 = "";
        Utils.LogUtils(json);
        try {

            // The records are sent twice: Base64 of the UTF-8 JSON goes into $VMZNCKASN3, and the
            // raw JSON, XML-escaped, goes into $YSQKSFQADQ9.
            jsonBase64 = new BASE64Encoder().encode(json.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        byte[] bytes = null;
        try {

            // tijiaoyewu.xml in assets is the request template, and its $-prefixed markers are
            // replaced below.
            InputStream in = getApplicationContext().getResources()
                    .getAssets().open("tijiaoyewu.xml");
            bytes = StreamTool.read(in);
        } catch (Exception e) {

            e.printStackTrace();
        }

        // new String(bytes) decodes with the platform default charset, which is UTF-8 on Android.
        String reSoap = new String(bytes);

        // The pattern escapes $ because it is a regex anchor. Each marker prefix runs from 1 to 9.
        // A marker such as $string10 would be partly matched by the $string1 pass, so a new marker
        // needs a fresh prefix or has to be replaced first.
        reSoap = reSoap.replaceAll("\\$string1", xmlValue(formData.getID()));
        reSoap = reSoap.replaceAll("\\$string2", xmlValue(SerialNo));
        reSoap = reSoap.replaceAll("\\$string3", xmlValue(formData.getRECIVE_DATE()));
        reSoap = reSoap.replaceAll("\\$string4", xmlValue(formData.getRECIVE_PERSON()));
        reSoap = reSoap.replaceAll("\\$string5", xmlValue(formData.getUNIT()));
        reSoap = reSoap.replaceAll("\\$string6", xmlValue(ywSELECT.getCATEID()));
        reSoap = reSoap.replaceAll("\\$string7", xmlValue(ywSELECT.getCATEKEYWORD()));
        reSoap = reSoap.replaceAll("\\$string8", xmlValue(ywSELECT.getID()));
        reSoap = reSoap.replaceAll("\\$string9", xmlValue(formData.getACTIONNAME()));
//权利人
        reSoap = reSoap.replaceAll("\\$DAJQDQ1", xmlValue(OWNER_PERSONNAME));
        reSoap = reSoap.replaceAll("\\$DAJQDQ2", xmlValue(OWNER_CARD_TYPE));
        reSoap = reSoap.replaceAll("\\$DAJQDQ3", xmlValue(QLR_SFZHME.getText().toString()));
        reSoap = reSoap.replaceAll("\\$DAJQDQ4", xmlValue(QLR_TXDZ.getText().toString()));
        reSoap = reSoap.replaceAll("\\$DAJQDQ5", xmlValue(QLR_Email.getText().toString()));
        reSoap = reSoap.replaceAll("\\$DAJQDQ6", xmlValue(QLR_FDDBRFZRLXDH.getText().toString()));
        reSoap = reSoap.replaceAll("\\$DAJQDQ7", xmlValue(QLR_FDDBRFZR.getText().toString()));
        reSoap = reSoap.replaceAll("\\$DAJQDQ8", xmlValue(QLR_DLRQK.getText().toString()));
        reSoap = reSoap.replaceAll("\\$DAJQDQ9", xmlValue(QLR_DLRQKLXDH.getText().toString()));
        //义务人
        reSoap = reSoap.replaceAll("\\$GFLDKG1", xmlValue(QLR_DLJGMC.getText().toString()));
        reSoap = reSoap.replaceAll("\\$GFLDKG2", xmlValue(YWR_YWRQK.getText().toString()));
        reSoap = reSoap.replaceAll("\\$GFLDKG3", xmlValue(OTHER_CARD_TYPE));
        reSoap = reSoap.replaceAll("\\$GFLDKG4", xmlValue(YWR_SFZHME.getText().toString()));
        reSoap = reSoap.replaceAll("\\$GFLDKG5", xmlValue(YWR_TXDZ.getText().toString()));
        reSoap = reSoap.replaceAll("\\$GFLDKG6", xmlValue(YWR_Email.getText().toString()));
        reSoap = reSoap.replaceAll("\\$GFLDKG7", xmlValue(YWR_FDDBRFZRLXDH.getText().toString()));
        reSoap = reSoap.replaceAll("\\$GFLDKG8", xmlValue(YWR_FDDBRFZR.getText().toString()));
        reSoap = reSoap.replaceAll("\\$GFLDKG9", xmlValue(YWR_DLRQK.getText().toString()));

        reSoap = reSoap.replaceAll("\\$OPPGDPG1", xmlValue(YWR_DLRQKLXDH.getText().toString()));
        reSoap = reSoap.replaceAll("\\$OPPGDPG2", xmlValue(YWR_DLJGMC.getText().toString()));
        //不动产
        reSoap = reSoap.replaceAll("\\$OPPGDPG3", xmlValue(BDC_ZL.getText().toString()));
        reSoap = reSoap.replaceAll("\\$OPPGDPG4", xmlValue(BDC_BDCDYH.getText().toString()));
        reSoap = reSoap.replaceAll("\\$OPPGDPG5", xmlValue(BDC_BDCLX.getText().toString()));
        reSoap = reSoap.replaceAll("\\$OPPGDPG6", xmlValue(BDC_BDCMJ.getText().toString()));
        reSoap = reSoap.replaceAll("\\$OPPGDPG7", xmlValue(BDC_BDCYT.getText().toString()));
        reSoap = reSoap.replaceAll("\\$OPPGDPG8", xmlValue(BDC_BDCZSH.getText().toString()));
        reSoap = reSoap.replaceAll("\\$OPPGDPG9", xmlValue(BDC_BDCYHLX.getText().toString()));
        reSoap = reSoap.replaceAll("\\$IKQPSDJA1", xmlValue(BDC_BDCGZWLX.getText().toString()));
        reSoap = reSoap.replaceAll("\\$IKQPSDJA2", xmlValue(BDC_LinZhong.getText().toString()));
        reSoap = reSoap.replaceAll("\\$IKQPSDJA3", xmlValue(BDC_DBZQ.getText().toString()));
        // Turns the shown "A  至  B" back into "A/B", the same shape DEBT_DATE had when the server
        // sent it.
        reSoap = reSoap.replaceAll("\\$IKQPSDJA4", xmlValue(BDC_LXQX.getText().toString().replaceAll("  至  ", "/")));
        reSoap = reSoap.replaceAll("\\$IKQPSDJA5", xmlValue(BDC_YDZL.getText().toString()));
        reSoap = reSoap.replaceAll("\\$IKQPSDJA6", xmlValue(BDC_YDBDCDYH.getText().toString()));
        reSoap = reSoap.replaceAll("\\$IKQPSDJA7", xmlValue(BDC_DJYY.getText().toString()));
        reSoap = reSoap.replaceAll("\\$IKQPSDJA8", xmlValue(formData.getAPPLYFORM_STYLE()));


        reSoap = reSoap.replaceAll("\\$IKQPSDJA9", xmlValue(formData.getHOLD_MODE()));
        reSoap = reSoap.replaceAll("\\$PDOKQGFDH1", xmlValue(formData.getSIGN_OWER()));
        reSoap = reSoap.replaceAll("\\$PDOKQGFDH2", xmlValue(formData.getSIGN_OWER_REPRESENTATIVE()));
        reSoap = reSoap.replaceAll("\\$PDOKQGFDH3", xmlValue(formData.getSIGN_OTHER()));
        reSoap = reSoap.replaceAll("\\$PDOKQGFDH4", xmlValue(formData.getSIGN_OTHER_REPRESENTATIVE()));
        reSoap = reSoap.replaceAll("\\$PDOKQGFDH5", xmlValue(formData.getSIGN_DATE_OWER()));
        reSoap = reSoap.replaceAll("\\$PDOKQGFDH6", xmlValue(formData.getSIGN_DATE_OTHER()));
        reSoap = reSoap.replaceAll("\\$PDOKQGFDH7", xmlValue(formData.getREMARK()));
        // userInfo_ supplies the user ID here and in $YSQKSFQADQ7, the UUID in $RTYUWEQ5 and the
        // user name in $YSQKSFQADQ8.
        reSoap = reSoap.replaceAll("\\$PDOKQGFDH8", xmlValue(userInfo_.getUSERID()));
        reSoap = reSoap.replaceAll("\\$PDOKQGFDH9", xmlValue(formData.getCREATEDATE()));
        reSoap = reSoap.replaceAll("\\$VMZNCKASN1", xmlValue(formData.getAPPLYFORMSTATE()));
        reSoap = reSoap.replaceAll("\\$VMZNCKASN2", xmlValue(formData.getAPPLYFORMSTATENAME()));
        reSoap = reSoap.replaceAll("\\$VMZNCKASN3", xmlValue(jsonBase64));
        reSoap = reSoap.replaceAll("\\$VMZNCKASN4", xmlValue(ywSELECT.getHASFACEAUTH()));
        reSoap = reSoap.replaceAll("\\$VMZNCKASN5", xmlValue(formData.getDEPT_MODE()));
        reSoap = reSoap.replaceAll("\\$VMZNCKASN6", xmlValue(formData.getREJECT_REASON()));
        reSoap = reSoap.replaceAll("\\$VMZNCKASN7", xmlValue(formData.getREJECT_DESCRIPTION()));
        reSoap = reSoap.replaceAll("\\$VMZNCKASN8", xmlValue(formData.getREJECT_DATE()));
        reSoap = reSoap.replaceAll("\\$VMZNCKASN9", xmlValue(formData.getREJECT_NO()));
        reSoap = reSoap.replaceAll("\\$RTYUWEQ1", xmlValue(formData.getREJECT_TYPE()));
        reSoap = reSoap.replaceAll("\\$RTYUWEQ2", xmlValue(formData.getREJECT_REQUIREFILE()));

        // With no bank chosen, both bank markers become empty. Otherwise the bank ID and the name
        // shown in the label are sent.
        if (YH_ == null) {
            reSoap = reSoap.replaceAll("\\$RTYUWEQ3", "");
            reSoap = reSoap.replaceAll("\\$RTYUWEQ4", "");
        } else {
            reSoap = reSoap.replaceAll("\\$RTYUWEQ3", xmlValue(YH_.getID()));
            reSoap = reSoap.replaceAll("\\$RTYUWEQ4", xmlValue(QLR_QLRQKTV.getText().toString()));
        }
        reSoap = reSoap.replaceAll("\\$RTYUWEQ5", xmlValue(userInfo_.getUUID()));
        reSoap = reSoap.replaceAll("\\$RTYUWEQ6", xmlValue(formData.getDEPT_STATE()));
        reSoap = reSoap.replaceAll("\\$RTYUWEQ7", xmlValue(formData.getDEPT_DESCRIPTION()));
        reSoap = reSoap.replaceAll("\\$RTYUWEQ8", xmlValue(formData.getRELAAPPLYFORMSERIALNO()));
        reSoap = reSoap.replaceAll("\\$RTYUWEQ9", xmlValue(formData.getPRINTSTATE()));
        reSoap = reSoap.replaceAll("\\$PLMHGSAQS1", xmlValue(formData.getPRINTSTATENAME()));
        reSoap = reSoap.replaceAll("\\$PLMHGSAQS2", xmlValue(formData.getRELASTATE()));
        // This marker is always filled with the literal text true.
        reSoap = reSoap.replaceAll("\\$PLMHGSAQS3", "true");
        reSoap = reSoap.replaceAll("\\$PLMHGSAQS4", xmlValue(RECEIVINGORGANIZATION));
        reSoap = reSoap.replaceAll("\\$PLMHGSAQS5", xmlValue(formData.getRECIVE_PERSONID()));
        reSoap = reSoap.replaceAll("\\$PLMHGSAQS6", xmlValue(formData.getVERIFY_PERSON()));
        reSoap = reSoap.replaceAll("\\$PLMHGSAQS7", xmlValue(formData.getVERIFY_PERSONID()));
        reSoap = reSoap.replaceAll("\\$PLMHGSAQS8", xmlValue(formData.getVERIFY_PERSONSIGNATURE()));
        reSoap = reSoap.replaceAll("\\$PLMHGSAQS9", xmlValue(formData.getVERIFY_SUGGESTION()));
        reSoap = reSoap.replaceAll("\\$YSQKSFQADQ1", xmlValue(formData.getVERIFY_DATE()));
        reSoap = reSoap.replaceAll("\\$YSQKSFQADQ2", xmlValue(formData.getTAKECERTPERSON_NAME()));
        reSoap = reSoap.replaceAll("\\$YSQKSFQADQ3", xmlValue(formData.getTAKECERTPERSON_CODE()));
        reSoap = reSoap.replaceAll("\\$YSQKSFQADQ4", xmlValue(formData.getISSAVE()));
        reSoap = reSoap.replaceAll("\\$YSQKSFQADQ5", xmlValue(formData.getDEBT_DIRECTION()));
        reSoap = reSoap.replaceAll("\\$YSQKSFQADQ6", xmlValue(formData.getASSIGNDATE()));
        reSoap = reSoap.replaceAll("\\$YSQKSFQADQ7", xmlValue(userInfo_.getUSERID()));
        reSoap = reSoap.replaceAll("\\$YSQKSFQADQ8", xmlValue(userInfo_.getUSERNAME()));
        reSoap = reSoap.replaceAll("\\$YSQKSFQADQ9", xmlValue(json));
//        义务人
        String ywrxml = "";
        // The obligor field may hold several names separated by "/". Each piece becomes one 义务人
        // entry, so "甲/乙" gives two and "甲" one. A blank field adds no 义务人 entry, only the agent
        // entry below.
        String ywrtext = YWR_YWRQK.getText().toString();
        if (!ywrtext.equals("")) {
            String[] ywrarray = ywrtext.split("/");
            for (int j = 0; j < ywrarray.length; j++) {

                ywrxml = ywrxml + "<APPLYFORM_EXTEND><ID></ID><APPLYFORMID></APPLYFORMID><SIGNATURE_IMAGE_APPLYFORM></SIGNATURE_IMAGE_APPLYFORM><SIGNATURE_IMAGE_NOTE></SIGNATURE_IMAGE_NOTE><OWNER_IDCARDNO></OWNER_IDCARDNO><OWNER_PROFILE></OWNER_PROFILE><CREATEDATE>1970-01-01T00:00:00</CREATEDATE><MODIFYDATE>1970-01-01T00:00:00</MODIFYDATE><REMARK></REMARK><OWNER_TYPE>义务人</OWNER_TYPE><OWNER_PERSONNAME>" + escapeXml(ywrarray[j]) + "</OWNER_PERSONNAME></APPLYFORM_EXTEND>";
            }
        }
        // One 义务人代理人 entry is always added, even when the agent field is empty.
        String ywdlr = "<APPLYFORM_EXTEND><ID></ID><APPLYFORMID></APPLYFORMID><SIGNATURE_IMAGE_APPLYFORM></SIGNATURE_IMAGE_APPLYFORM><SIGNATURE_IMAGE_NOTE></SIGNATURE_IMAGE_NOTE><OWNER_IDCARDNO></OWNER_IDCARDNO><OWNER_PROFILE></OWNER_PROFILE><CREATEDATE>1970-01-01T00:00:00</CREATEDATE><MODIFYDATE>1970-01-01T00:00:00</MODIFYDATE><REMARK></REMARK><OWNER_TYPE>义务人代理人</OWNER_TYPE><OWNER_PERSONNAME>" + escapeXml(YWR_DLRQK.getText().toString()) + "</OWNER_PERSONNAME></APPLYFORM_EXTEND>";

        // The entries go in this order: a fixed 银行代理人 entry, the 权利人 entry, each 义务人, then the
        // obligor's agent. Each name is escaped separately with escapeXml because this block is
        // inserted as markup and does not pass through xmlValue.
        String applyformExtendList = "<APPLYFORM_EXTEND><ID></ID><APPLYFORMID></APPLYFORMID><SIGNATURE_IMAGE_APPLYFORM></SIGNATURE_IMAGE_APPLYFORM><SIGNATURE_IMAGE_NOTE></SIGNATURE_IMAGE_NOTE><OWNER_IDCARDNO></OWNER_IDCARDNO><OWNER_PROFILE></OWNER_PROFILE><CREATEDATE>1970-01-01T00:00:00</CREATEDATE><MODIFYDATE>1970-01-01T00:00:00</MODIFYDATE><REMARK></REMARK><OWNER_TYPE>银行代理人</OWNER_TYPE><OWNER_PERSONNAME>银行代理人</OWNER_PERSONNAME></APPLYFORM_EXTEND><APPLYFORM_EXTEND><ID></ID><APPLYFORMID></APPLYFORMID><SIGNATURE_IMAGE_APPLYFORM></SIGNATURE_IMAGE_APPLYFORM><SIGNATURE_IMAGE_NOTE></SIGNATURE_IMAGE_NOTE><OWNER_IDCARDNO></OWNER_IDCARDNO><OWNER_PROFILE></OWNER_PROFILE><CREATEDATE>1970-01-01T00:00:00</CREATEDATE><MODIFYDATE>1970-01-01T00:00:00</MODIFYDATE><REMARK></REMARK><OWNER_TYPE>权利人</OWNER_TYPE><OWNER_PERSONNAME>" + escapeXml(OWNER_PERSONNAME) + "</OWNER_PERSONNAME></APPLYFORM_EXTEND>" + ywrxml + ywdlr;
        Utils.LogUtils(applyformExtendList);
        // quoteReplacement alone is enough here, because the names inside are already escaped and
        // the tags must stay as markup.
        reSoap = reSoap.replaceAll("\\$FJOLTJERS1", Matcher.quoteReplacement(applyformExtendList));
        Utils.LogUtils(reSoap);
        // Sends only when no other request holds the progress dialog. Otherwise the built request
        // is dropped without a message.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(this, false);
            commRunnable mycommRunnable = new commRunnable(DorvoRix.this, 30000, reSoap, dialogControl_sub, "提交业务");
            mycommRunnable.SingleSerach();
        }
    }
}

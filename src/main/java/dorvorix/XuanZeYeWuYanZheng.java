/*
 * Lets a signed-in user prove their right to a chosen registration business before moving on to
 * handle it. onCreate inflates the layout, binds views and runs init. init reads the business and
 * the user from the intent, fills the header fields and shows or hides the number sections by
 * keywords found in the business name. Three pop-up menus pick the proof-number format, the
 * certificate-number format and the ID type, and the ID-type list is fetched from a web service on
 * first tap. The verify button validates the visible inputs and sends one of two SOAP requests;
 * the matching callback parses the reply into property and owner data and hands them, with the
 * business and user, to the next screen. progressDialog serves as the in-flight flag: while it is
 * non-null no new request starts, and every callback clears it first.
 */
package dorvorix;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.BDCXX;
import bean.BDC_GROUPQLR;
import bean.Card;
import bean.UserInfo;
import bean.YeWuData;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import esri.com.fangchan.R;
import esri.com.fangchan.ToastUtils;
import esri.com.fangchan.Utils;

import mimelin.MyProgressDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import webservice.SoapUtils;
import webservice.commRunnable;

/**
 * 权利人验证
 */

public class XuanZeYeWuYanZheng extends AppCompatActivity {
    @InjectView(R.id.iv_title_back)
    Button iv_title_back;
    @InjectView(R.id.tv_Maintitle)
    TextView tvMainTitle;
    @InjectView(R.id.btn_add_HuaXiao)
    Button btn_add_HuaXiao;
    @InjectView(R.id.iv_title_back_)
    ImageView iv_title_back_;
    @InjectView(R.id.YWLX_TYPE)
    TextView YWLX_TYPE;
    @InjectView(R.id.YWLX_XingMing)
    TextView YWLX_XingMing;
    @InjectView(R.id.YWLX_ZJH)
    EditText YWLX_ZJH;
    @InjectView(R.id.YWLX_BDCDYH)
    EditText YWLX_BDCDYH;
    @InjectView(R.id.YWLX_ZMHXXRL)
    RelativeLayout YWLX_ZMHXXRL;
    @InjectView(R.id.YWLX_zmh)
    TextView YWLX_zmh;
    @InjectView(R.id.YWLX_ZMHXX_year)
    EditText YWLX_ZMHXX_year;
    @InjectView(R.id.YWLX_ZMHXX_num)
    EditText YWLX_ZMHXX_num;
    @InjectView(R.id.YWLX_ZMHXX_OLD)
    EditText YWLX_ZMHXX_OLD;
    @InjectView(R.id.YWLX_zmh_iv)
    ImageView YWLX_zmh_iv;
    @InjectView(R.id.YWLX_zmhLL)
    LinearLayout YWLX_zmhLL;
    @InjectView(R.id.CQZHXXLL)
    LinearLayout CQZHXXLL;
    @InjectView(R.id.YWLX_CQZH_iv)
    ImageView YWLX_CQZH_iv;
    @InjectView(R.id.YWLX_CQZH)
    TextView YWLX_CQZH;
    @InjectView(R.id.YWLX_CQZHXXRL)
    RelativeLayout YWLX_CQZHXXRL;
    @InjectView(R.id.YWLX_CQZHXX_year)
    EditText YWLX_CQZHXX_year;
    @InjectView(R.id.YWLX_CQZHXX_num)
    EditText YWLX_CQZHXX_num;
    @InjectView(R.id.YWLX_CQZHXX_OLD)
    EditText YWLX_CQZHXX_OLD;
    @InjectView(R.id.YWLX_ZJLX_iv)
    ImageView YWLX_ZJLX_iv;
    @InjectView(R.id.YWLX_ZJLX)
    TextView YWLX_ZJLX;
    @InjectView(R.id.YWLX_ZMHXX_tv1)
    TextView YWLX_ZMHXX_tv1;

    // 弹出菜单：证明号类型、产权证号类型、证件类型
    private PopupMenuView mPopupMenuView,mPopupMenuView1,mPopupMenuView2;

    /**
     * The rule set chosen here in init is the one yanzheng applies later as well.
     */
    String iswhere="";  //由actionid决定，取值1或2
    /**
     * Category and name joined by "-". Every rule in init, yanzheng and the getTypeName methods
     * tests substrings of this string, so a keyword in either part counts.
     */
    String actionName = "";
    /**
     * Taken from the business record's ID, not from the intent's actionid extra that WhereTiaoJian
     * reads. The iswhere "2" path of yanzheng exempts "17" from the certificate-number check.
     */
    String actionid = "";

    /**
     * The business chosen on the previous screen; StartIntent forwards it unchanged.
     */
    YeWuData ywSELECT=null;
    UserInfo userInfo_;
    /**
     * Set just before a request starts and cleared by cancelPD in each callback.
     * GetBDCardTypeQuery and yanzheng start a request only when it is null.
     */
    private MyProgressDialog progressDialog;

    @OnClick({R.id.iv_title_back, R.id.YWLX_ZJLXRL, R.id.YWLX_zmhRL,R.id.YWLX_CQZHRL,R.id.yanzhengBtn})
    public void onClick(View view) {
        // Menus are built lazily: the first tap creates and shows one, and later taps only show it
        // and dim the window. The ID-type menu depends on a network list, so its first tap only
        // starts the fetch and the menu appears when the reply arrives.
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.YWLX_ZJLXRL:
                if(mPopupMenuView2!=null){
                    mPopupMenuView2.show(YWLX_ZJLX_iv);
                    setBackgroundAlpha(0.75f);
                }else {
                    GetBDCardTypeQuery();
                }
                break;
            case R.id.YWLX_zmhRL:
                if(mPopupMenuView!=null){
                    mPopupMenuView.show(YWLX_zmh_iv);
                    setBackgroundAlpha(0.75f);
                }else {
                    setZBTYPE_Meau();
                }
                break;
            case R.id.YWLX_CQZHRL:
                if(mPopupMenuView1!=null){
                    mPopupMenuView1.show(YWLX_CQZH_iv);
                    setBackgroundAlpha(0.75f);
                }else {
                    setZBTYPE_Meau1();
                }
                break;
            case R.id.yanzhengBtn:  //验证
                //判断业务版本 不同业务版本走不同的查询条件
                yanzheng();
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yewuyanzheng_layout);
        // Binding must follow setContentView, because the injector looks views up in the inflated
        // layout. It must also precede init, which writes to those views.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        tvMainTitle.setText("权利人验证");
        iv_title_back_.setImageResource(R.mipmap.fanhui);

        if(getIntent().getSerializableExtra("ywSELECT")!=null){
            ywSELECT = (YeWuData) getIntent().getSerializableExtra("ywSELECT");
        }

        // actionName is derived before any visibility rule runs because every rule tests its
        // substrings.
        actionName=ywSELECT.getCATENAME()+"-"+ywSELECT.getNAME();
        YWLX_TYPE.setText(actionName);
        // Reads the intent extra directly, so the result does not depend on the actionid field
        // assigned a few lines below.
        iswhere=WhereTiaoJian();
        // The certificate section starts visible and can only be hidden below; the proof section
        // is set explicitly in each branch.
        VisCQH(true);
        //默认
        YWLX_zmh.setText("不动产登记证明号(新)");
        YWLX_CQZH.setText("不动产权证号");
        actionid=ywSELECT.getID();

        userInfo_ = (UserInfo) getIntent().getSerializableExtra("userInfo_");
        // The name goes into a TextView and cannot be edited. The ID number goes into an EditText,
        // so the user may change it and yanzheng sends the edited text.
        YWLX_XingMing.setText(userInfo_.getTRUENAME());
        YWLX_ZJH.setText(userInfo_.getCREDITID());
        // The two rule sets differ. With "1", a name holding 预告 and 抵押 (and no 一并登记) shows the
        // proof section and hides the certificate section. With "2", the same name hides both,
        // since 抵押 is not a proof keyword there. "2" also hides certificates for names with both
        // 商品房 and 首次.
        if(iswhere.equals("2"))
        {
            if(actionName.indexOf("注销")>-1||(actionName.indexOf("预告")>-1&&(actionName.indexOf("转移")>-1||actionName.indexOf("变更")>-1))){
                VisZMH(true);
            }else{
                VisZMH(false);
            }
            //隐藏产权证号
            if(actionName.indexOf("预告")>-1||actionName.indexOf("一并登记")>-1||(actionName.indexOf("商品房")>-1&&actionName.indexOf("首次")>-1)){
                VisCQH(false);
            }
        }else{
            if(actionName.indexOf("注销")>-1||(actionName.indexOf("预告")>-1&&(actionName.indexOf("抵押")>-1||actionName.indexOf("转移")>-1||actionName.indexOf("变更")>-1)&&actionName.indexOf("一并登记")==-1)){
                VisZMH(true);
            }else{
                VisZMH(false);
            }
            //隐藏产权证号
            if(actionName.indexOf("预告")>-1||actionName.indexOf("一并登记")>-1){
                VisCQH(false);
            }

        }


    }

    /**
     * Checks the ID type first, then the ID number, so only one toast shows. Returns false after
     * that toast and true when both are filled.
     */
    private boolean isPass() {
        boolean isPass = false;
        String JKR_ZJLX_str = YWLX_ZJLX.getText().toString();
        String JKR_ZJH_str = YWLX_ZJH.getText().toString();
        if(JKR_ZJLX_str.equals("")){
            ToastUtils.ToastShow(this,"请选择证件类型");
            return isPass;
        }else if(JKR_ZJH_str.equals("")){
            ToastUtils.ToastShow(this,"请填写证件号");
            return isPass;
        }
        isPass = true;
        return isPass;
    }





    /**
     * 不动产登记证明号类型
     */
    private void setZBTYPE_Meau() {
        // Builds the proof-format menu on first use and shows it at once. The dismiss listener
        // restores full opacity, undoing the 0.75 dim applied on every show.
        mPopupMenuView = new PopupMenuView(this);
        mPopupMenuView.setOnMenuClickListener(new XuanZeYeWuYanZheng.OnOptionMenuClickListener());
        mPopupMenuView.setMenuItems(getZBTYPE_item());
        mPopupMenuView.setSites(3, 1, 0, 2);
        mPopupMenuView.setOrientation(LinearLayout.VERTICAL);
        mPopupMenuView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        mPopupMenuView.show(YWLX_zmh_iv);
        setBackgroundAlpha(0.75f);
    }
    //不动产登记证明号类型
    private List<OptionMenu> getZBTYPE_item() {
        // The titles double as keys. The click listener and yanzheng compare YWLX_zmh's text with
        // these exact strings, so changing one here breaks both.
        List<OptionMenu> list_yw = new ArrayList<OptionMenu>();
        OptionMenu opt = null;
        opt = new OptionMenu("不动产登记证明号(新)");
        list_yw.add(opt);
        opt = new OptionMenu("不动产登记证明号(旧)");
        list_yw.add(opt);
        return list_yw;
    }

    private class OnOptionMenuClickListener implements OptionMenuView.OnOptionMenuClickListener {
        @Override
        public boolean onOptionMenuClick(int position, OptionMenu menu) {
            // The old format hides and empties the year/number row, while the new format empties
            // and hides the single old field. A later switch back therefore starts blank, and
            // yanzheng reads only the fields of the selected format.
            YWLX_zmh.setText(menu.getTitle());
            if(YWLX_zmh.getText().toString().equals("不动产登记证明号(旧)"))
            {
                YWLX_ZMHXXRL.setVisibility(View.GONE);
                YWLX_ZMHXX_year.setText("");
                YWLX_ZMHXX_num.setText("");
                YWLX_ZMHXX_OLD.setVisibility(View.VISIBLE);

            }else{
                YWLX_ZMHXXRL.setVisibility(View.VISIBLE);
                YWLX_ZMHXX_OLD.setText("");
                YWLX_ZMHXX_OLD.setVisibility(View.GONE);
            }
            return true;
        }
    }


    /**
     * Dims or restores the whole activity window. The modified params must be passed back through
     * setAttributes for the new alpha to apply.
     */
    public void setBackgroundAlpha(float al) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = al;
        getWindow().setAttributes(lp);
    }

    /**
     * True for builds carrying the debuggable flag. yanzheng uses it to gate the substitution of
     * fixed request values.
     */
    private boolean isDebugBuild() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String WhereTiaoJian(){
        // Returns "1" when the intent's actionid is one of the listed codes, otherwise "2".
        String[] arr={"204","207","210","211","212","213","214"};
        // For example, "212" yields "1". "17" or a missing extra yields "2", because equals on a
        // listed code is false against null.
        String actionid=getIntent().getStringExtra("actionid");
        boolean iseq=false;
        for(int i=0;i<arr.length;i++)
        {
            if(arr[i].equals(actionid)){
                iseq=true;
            }
        }
        return iseq?"1":"2";
    }

    /**
     * 不动产权证号
     */
    private void setZBTYPE_Meau1() {
        // Same lifecycle as the proof-format menu, but anchored to the certificate arrow and with
        // its own listener.
        mPopupMenuView1 = new PopupMenuView(this);
        mPopupMenuView1.setOnMenuClickListener(new XuanZeYeWuYanZheng.OnOptionMenuClickListener1());
        mPopupMenuView1.setMenuItems(getZBTYPE_item1());
        mPopupMenuView1.setSites(3, 1, 0, 2);
        mPopupMenuView1.setOrientation(LinearLayout.VERTICAL);
        mPopupMenuView1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        mPopupMenuView1.show(YWLX_CQZH_iv);
        setBackgroundAlpha(0.75f);
    }

    private class OnOptionMenuClickListener1 implements OptionMenuView.OnOptionMenuClickListener {
        @Override
        public boolean onOptionMenuClick(int position, OptionMenu menu) {
            YWLX_CQZH.setText(menu.getTitle().toString());
            // 房屋产权证号 switches to the single old-format field and any other title to the
            // year/number row. yanzheng reads ZmYear1 from the old field for this choice.
            if(menu.getTitle().toString().equals("房屋产权证号")){
                YWLX_CQZHXXRL.setVisibility(View.GONE);
                YWLX_CQZHXX_year.setText("");
                YWLX_CQZHXX_num.setText("");
                YWLX_CQZHXX_OLD.setVisibility(View.VISIBLE);
            }else{
                YWLX_CQZHXXRL.setVisibility(View.VISIBLE);
                YWLX_CQZHXX_OLD.setText("");
                YWLX_CQZHXX_OLD.setVisibility(View.GONE);
            }
            return true;
        }
    }

    //产权证号类型
    private List<OptionMenu> getZBTYPE_item1() {
        List<OptionMenu> list_yw = new ArrayList<OptionMenu>();
        OptionMenu opt = null;
        // These titles are matched verbatim in the listener above and in yanzheng.
        opt = new OptionMenu("不动产权证号");
        list_yw.add(opt);
        opt = new OptionMenu("房屋产权证号");
        list_yw.add(opt);
        return list_yw;
    }


    /**
     * Visibility also acts as a rule: yanzheng skips the required proof-number check while this
     * container is GONE.
     */
    private void VisZMH(boolean b){
        if(b){
            YWLX_zmhLL.setVisibility(View.VISIBLE);
        }else {
            YWLX_zmhLL.setVisibility(View.GONE);
        }
    }

    /**
     * Likewise, yanzheng skips the certificate-number check while this container is GONE.
     */
    private void VisCQH(boolean b){
        if(b){
            CQZHXXLL.setVisibility(View.VISIBLE);
        }else {
            CQZHXXLL.setVisibility(View.GONE);
        }
    }

    //获取证件类型信息
    private void GetBDCardTypeQuery() {
        // A tap while any request is outstanding does nothing. The SOAP body and the other
        // arguments go to commRunnable, and the reply arrives in dialogControl_zj.
        if(progressDialog == null) {
            progressDialog = new MyProgressDialog(this, false);
            commRunnable myThread = new commRunnable( this,30000L,
                    SoapUtils.readSoap_ZJLX(this), dialogControl_zj,"获取证件类型");
            myThread.SingleSerach();
        }
    }
    commRunnable.IDialogControl dialogControl_zj = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            // The flag is cleared first, so a timed-out or failed fetch lets the next tap retry.
            // Codes 0 and 1 only show a message, and 2 passes the JSON on.
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(XuanZeYeWuYanZheng.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(XuanZeYeWuYanZheng.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                //获得结果
                readStringJson(result);
            }
        }
    };

    /**
     * Expects a JSON array of objects that each carry all seven keys. A missing key throws
     * JSONException and abandons the rest, while cards read before it stay in list_card. The menu
     * is built only if the list is non-empty, so an empty reply leaves mPopupMenuView2 null and
     * the next tap fetches again.
     */
    public void readStringJson(String json) {
        Utils.LogUtils(json);
        try {
            final JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonobject = (JSONObject) array.get(i);
                Card card_tem=new Card();
                card_tem.setCONTENT(jsonobject.getString("CONTENT"));  //获取名称
                card_tem.setDT_DTBID(jsonobject.getString("DT_DTBID"));
                card_tem.setTYPE_CODE(jsonobject.getString("TYPE_CODE"));
                card_tem.setPARENT_CODE(jsonobject.getString("PARENT_CODE"));
                card_tem.setCONTENT_CODE(jsonobject.getString("CONTENT_CODE"));
                card_tem.setDT_TYPE(jsonobject.getString("DT_TYPE"));
                card_tem.setDT_DTJC(jsonobject.getString("DT_DTJC"));
                list_card.add(card_tem);
            }
            if(list_card.size()>0)
            {
                setZBTYPE_Meau2();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch(Exception e){

        }
    }

    /**
     * Nulling the field after dismiss is what re-enables new requests; dismissing alone would
     * leave them blocked.
     */
    private void cancelPD() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    /**
     * ID-type records in reply order; it is only ever appended to. Menu items are built from each
     * CONTENT, and only that text reaches YWLX_ZJLX.
     */
    private List<Card> list_card=new ArrayList<>();
    /**
     * 证件类型
     */
    private void setZBTYPE_Meau2() {
        // Called from the fetch callback, so on first use the menu appears when the reply arrives,
        // not on the tap itself.
        mPopupMenuView2 = new PopupMenuView(this);
        mPopupMenuView2.setOnMenuClickListener(new XuanZeYeWuYanZheng.OnOptionMenuClickListener2());
        mPopupMenuView2.setMenuItems(getZBTYPE_item2());
        mPopupMenuView2.setSites(3, 1, 0, 2);
        mPopupMenuView2.setOrientation(LinearLayout.VERTICAL);
        mPopupMenuView2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        mPopupMenuView2.show(YWLX_ZJLX_iv);
        setBackgroundAlpha(0.75f);
    }
    private class OnOptionMenuClickListener2 implements OptionMenuView.OnOptionMenuClickListener {
        @Override
        public boolean onOptionMenuClick(int position, OptionMenu menu) {
            // Only the title is kept; the position and the matching Card's codes are not used.
            YWLX_ZJLX.setText(menu.getTitle().toString());
            return true;
        }
    }
    //证件类型
    private List<OptionMenu> getZBTYPE_item2() {
        // One item per Card, in list order.
        List<OptionMenu> list_yw = new ArrayList<OptionMenu>();
        for(int i=0;i<list_card.size();i++){
            OptionMenu opt = null;
            opt = new OptionMenu(list_card.get(i).getCONTENT());
            list_yw.add(opt);
        }
        return list_yw;
    }


    /**
     * Collects the request values, checks that required numbers are filled, then sends one of two
     * verification requests. Any failed check shows a toast and returns before a request starts.
     * The two iswhere branches share one shape but apply different keyword rules.
     */
    private void yanzheng(){
            String bdcdjzmh, ZmYear, ZmNumber, bdcdyh, qlrxm, qlrdm, ZmYear1, ZmNumber1;
            boolean IsZxDj;
            String TypeName;
        // In this branch the proof number is required for 注销, or for 预告 together with 抵押, 转移 or
        // 变更. The certificate number is required unless the name holds 注销 or 预告.
        if(iswhere.equals("1")){
            //不动产登记证明号
            bdcdjzmh = "";
            //登记证明号的年度
            ZmYear = "";
            //登记证明号的号码
            ZmNumber = "";
            //权证号年份
            ZmYear1 = "";
            //权证号号码
            ZmNumber1 = "";
            // 不动产单元号
            bdcdyh = YWLX_BDCDYH.getText().toString();
            // 权利人
            qlrxm = YWLX_XingMing.getText().toString();
            // 权利人证件号
            qlrdm = YWLX_ZJH.getText().toString();
            //是否注销登记
            IsZxDj = false;
            //证明号类型
            if (YWLX_zmh.getText().toString().equals("不动产登记证明号(新)")){
                    // The new format sends the year and number as ZmYear and ZmNumber and leaves
                    // bdcdjzmh empty. Only the number is checked, so an empty year passes.
                    bdcdjzmh = "";
                    ZmYear = YWLX_ZMHXX_year.getText().toString();
                    ZmNumber = YWLX_ZMHXX_num.getText().toString();
                    Utils.LogUtils(iswhere+"iswhere"+actionName+"actionName:"+actionName.indexOf("预告")+":"+actionName.indexOf("抵押")+":"+ZmNumber);
                    // As in init: "注销", or "预告" with "抵押", "转移" or "变更".
                    if (actionName.indexOf("注销")>-1||actionName.indexOf("预告")>-1&&(actionName.indexOf("抵押")>-1||actionName.indexOf("转移")>-1||actionName.indexOf("变更")>-1)){
                        if(ZmNumber.equals(""))
                        {
                            // The empty branch means a hidden section is never required; whatever
                            // its fields hold is sent as is.
                            if(YWLX_zmhLL.getVisibility()==View.GONE){}else{
                                Log.e("warn","430-----");
                                ToastUtils.ToastShow(XuanZeYeWuYanZheng.this,"不动产登记证明号不能为空!");
                            return;
                            }
                        }
                    }
                } else if (YWLX_zmh.getText().toString().equals("不动产登记证明号(旧)")) {
                    // The old format sends the single field as bdcdjzmh and leaves ZmYear and
                    // ZmNumber empty.
                    bdcdjzmh = YWLX_ZMHXX_OLD.getText().toString();
                    //不动产登记证明号 是否必填  证明号信息
                    if (actionName.indexOf("注销")>-1||actionName.indexOf("预告")>-1&&(actionName.indexOf("抵押")>-1||actionName.indexOf("转移")>-1||actionName.indexOf("变更")>-1)){
                        if(bdcdjzmh.equals(""))
                        {   if(YWLX_zmhLL.getVisibility()==View.GONE){}else{
                            ToastUtils.ToastShow(XuanZeYeWuYanZheng.this,"不动产登记证明号不能为空!");
                            return;
                        }}
                    }
                }
            // If neither title matches, ZmYear1 and ZmNumber1 stay empty and nothing is checked.
            if (YWLX_CQZH.getText().toString().equals("不动产权证号")){
                ZmYear1= YWLX_CQZHXX_year.getText().toString();
                ZmNumber1= YWLX_CQZHXX_num.getText().toString();
                if (!(actionName.indexOf("注销") > -1 || actionName.indexOf("预告") > -1)) {
                    if(ZmNumber1.equals(""))
                    {
                        if(CQZHXXLL.getVisibility()==View.GONE){}else{
                        ToastUtils.ToastShow(XuanZeYeWuYanZheng.this,"不动产权证号不能为空!");
                        return;
                        }
                    }
                }
            }else if(YWLX_CQZH.getText().toString().equals("房屋产权证号")){
                // 房屋产权证号 puts the old-format number into ZmYear1 and leaves ZmNumber1 empty, so
                // the service receives it in the year slot.
                ZmYear1= YWLX_CQZHXX_OLD.getText().toString();
                if (!(actionName.indexOf("注销") > -1 || actionName.indexOf("预告") > -1)) {
                    if(ZmYear1.equals(""))
                    {
                        if(CQZHXXLL.getVisibility()==View.GONE){}else{
                            ToastUtils.ToastShow(XuanZeYeWuYanZheng.this,"不动产权证号不能为空!");
                            return;
                        }
                    }
                }
            }
            // IsZxDj is carried only by the non-preview request.
            if (actionName.indexOf("注销") > -1) {
                IsZxDj = true;
            }
                //测试证件号使用固定的测试数据
                if (isDebugBuild() && YWLX_ZJH.getText().toString().equals("000000199001010000")) {
                    bdcdyh = "211481006006GB00034F00080045";
                    qlrxm = "张三";
                    qlrdm = "000000198001010011";
                    ZmYear1 = "2021";
                    ZmNumber1 = "000118";
                    if (actionName.indexOf("注销") > -1) {
                        ZmYear1 = "2019";
                        ZmNumber1 = "0011121";
                    } else if (actionName.indexOf("预告") > -1) {
                        bdcdyh = "211481006006GB00034F00080045";
                        if (actionName.indexOf("抵押") > -1) {
                            bdcdyh = "211481005009GB00390F00070041";
                            ZmYear1 = "2021";
                            ZmNumber1 = "0003066";
                        }
                    }
                    if (actionName.indexOf("注销预告") > -1||actionName.indexOf("一并登记")>-1) {
                        if (actionName.indexOf("抵押") > -1) {
                            bdcdyh = "211481006006GB00034F00080045";
                            ZmYear1 = "2021";
                            ZmNumber1 = "0001184";
                        } else {
                            bdcdyh = "211481006006GB00014F00070010";
                            ZmYear1 = "2021";
                            ZmNumber1 = "0000489";
                        }
                    }
                }

                // TypeName feeds only the preview request, and it stays empty for names without
                // 预告.
                TypeName = getTypeName1(actionName);
            }else{
                //不动产登记证明号
                bdcdjzmh = "";
                //登记证明号的年度
                ZmYear = "";
                //登记证明号的号码
                ZmNumber = "";
                //权证号年份
                ZmYear1 = "";
                //权证号号码
                ZmNumber1 = "";
                // 不动产单元号
                bdcdyh = YWLX_BDCDYH.getText().toString();
                // 权利人
                qlrxm = YWLX_XingMing.getText().toString();
                // 权利人证件号
                qlrdm = YWLX_ZJH.getText().toString();
                //是否注销登记
                IsZxDj = false;
                //证明号类型
                if (YWLX_zmh.getText().toString().equals("不动产登记证明号(新)")){
                    // In this branch the proof number is required for 注销, or for 预告 with 转移 or 变更.
                    // Unlike the iswhere "1" branch, 预告 with 抵押 does not require it.
                    bdcdjzmh = "";
                    ZmYear = YWLX_ZMHXX_year.getText().toString();
                    ZmNumber = YWLX_ZMHXX_num.getText().toString();
                    //不动产登记证明号 是否必填  证明号信息
                    if (actionName.indexOf("注销")>-1||(actionName.indexOf("预告")>-1&&(actionName.indexOf("转移")>-1||actionName.indexOf("变更")>-1))){
                        if(ZmNumber.equals(""))
                        {
                            if(YWLX_zmhLL.getVisibility()==View.GONE){}else{
                                ToastUtils.ToastShow(XuanZeYeWuYanZheng.this,"不动产登记证明号不能为空!");
                                Log.e("warn","508-----");
                                return;
                            }
                        }
                    }
                } else if (YWLX_zmh.getText().toString().equals("不动产登记证明号(旧)")){
                    bdcdjzmh = YWLX_ZMHXX_OLD.getText().toString();
                    if (actionName.indexOf("注销")>-1||(actionName.indexOf("预告")>-1&&(actionName.indexOf("转移")>-1||actionName.indexOf("变更")>-1))){
                    //不动产登记证明号 是否必填  证明号信息
                    if(bdcdjzmh.equals(""))
                    {
                        if(YWLX_zmhLL.getVisibility()==View.GONE){}else{
                            ToastUtils.ToastShow(XuanZeYeWuYanZheng.this,"不动产登记证明号不能为空!");
                            Log.e("warn","515-----");
                            return;

                        }

                    }}
                }
                if(YWLX_CQZH.getText().toString().equals("不动产权证号")){
                    ZmYear1= YWLX_CQZHXX_year.getText().toString();
                    ZmNumber1= YWLX_CQZHXX_num.getText().toString();
                    // Here actionid "17" is exempt from the certificate-number check, alongside 注销
                    // and 预告.
                    if (!(actionName.indexOf("注销") > -1 || actionName.indexOf("预告") > -1||"17".equals(actionid))) {
                        if(ZmNumber1.equals(""))
                        {
                            if(CQZHXXLL.getVisibility()==View.GONE){}else{
                            ToastUtils.ToastShow(XuanZeYeWuYanZheng.this,"不动产权证号不能为空!");
                            return;
                            }
                        }
                    }
                }else if(YWLX_CQZH.getText().toString().equals("房屋产权证号")){
                    ZmYear1= YWLX_CQZHXX_OLD.getText().toString();
                    if (!(actionName.indexOf("注销") > -1 || actionName.indexOf("预告") > -1||"17".equals(actionid))) {
                    if(ZmYear1.equals(""))
                    {
                        if(CQZHXXLL.getVisibility()==View.GONE){}else{
                            ToastUtils.ToastShow(XuanZeYeWuYanZheng.this,"不动产权证号不能为空!");
                            return;
                        }
                    }
                    }
                }
                // Only this branch requires the unit number. It does so for the same names that
                // are later routed to the preview request, and the check ignores visibility.
                if(actionName.indexOf("预告")>-1||(actionName.indexOf("商品房")>-1&&actionName.indexOf("首次")>-1))
                {
                    if(YWLX_BDCDYH.getText().toString().equals(""))
                    {
                        ToastUtils.ToastShow(XuanZeYeWuYanZheng.this,"不动产单元号不能为空!");
                        return;
                    }
                }
                if (actionName.indexOf("注销") > -1) {
                        IsZxDj = true;
                    }
                //测试证件号使用固定的测试数据
                if (isDebugBuild() && YWLX_ZJH.getText().toString().equals("000000199001010000")) {
                    bdcdyh = "211481003005GB00029F00320032";
                    qlrxm = "李四";
                    qlrdm = "000000198501010022";
                    ZmYear1 = "2021";
                    ZmNumber1 = "0011838";
                    if (actionName.indexOf("注销") > -1) {
                        ZmYear1 = "2019";
                        ZmNumber1 = "0011121";
                    } else if (actionName.indexOf("预告") > -1) {
                        bdcdyh = "211481004008GB00158F00020017";
                        if (actionName.indexOf("转移") > -1 || actionName.indexOf("变更") > -1) {
                            bdcdyh = "211481004008GB00158F00020017";
                            ZmYear1 = "2020";
                            ZmNumber1 = "0008053";
                        }
                    }
                    if (actionName.indexOf("注销预告") > -1||actionName.indexOf("一并登记")>-1) {
                        if (actionName.indexOf("抵押") > -1) {
                            bdcdyh = "211481006006GB00034F00080045";
                            ZmYear1 = "2021";
                            ZmNumber1 = "0001184";
                        } else {
                            bdcdyh = "211481004008GB00158F00020017";
                            ZmYear1 = "2021";
                            ZmNumber1 = "0000489";
                        }
                    }
                }
                // getTypeName2 also gives a type to 商品房 首次 names, matching their routing to the
                // preview request below.
                TypeName =  getTypeName2(actionName);
            }


        // A tap while a request is outstanding is dropped silently. The preview request carries
        // only the unit number, proof year, proof number and TypeName, while the other request
        // carries everything collected. For example, iswhere "2" with a name holding 商品房 and 首次
        // and none of 预告, 注销, 抵押, 转移 or 变更 goes to readSoap_YanZheng with TypeName "0".
        if(progressDialog == null) {
            if(iswhere.equals("1")){
                if(actionName.indexOf("预告")>-1){
                    progressDialog = new MyProgressDialog(this, false);
                    commRunnable myThread = new commRunnable(this,30000L,
                            SoapUtils.readSoap_YanZheng(this, bdcdyh, ZmYear, ZmNumber,TypeName), dialogControl_YGYZ,"预告类型验证");
                    myThread.SingleSerach();
                }else{
                    progressDialog = new MyProgressDialog(this, false);
                    commRunnable myThread = new commRunnable(this,30000L,
                            SoapUtils.readSoap_YanZheng1(this,bdcdyh, ZmYear, ZmNumber, qlrdm,qlrxm,bdcdjzmh,ZmYear1,ZmNumber1,IsZxDj), dialogControl_FYGYZ,"非预告类型验证");
                    myThread.SingleSerach();
                }
            }else{
                //预告和商品房首次走预告类型验证 其他的是非预告类型验证
                if(actionName.indexOf("预告")>-1||(actionName.indexOf("商品房")>-1&&actionName.indexOf("首次")>-1)){
                    progressDialog = new MyProgressDialog(this, false);
                    commRunnable myThread = new commRunnable(this,30000L,
                            SoapUtils.readSoap_YanZheng(this, bdcdyh, ZmYear, ZmNumber,TypeName), dialogControl_YGYZ,"预告类型验证");
                    myThread.SingleSerach();
                }else{
                    progressDialog = new MyProgressDialog(this, false);
                    commRunnable myThread = new commRunnable(this,30000L,
                            SoapUtils.readSoap_YanZheng1(this,bdcdyh, ZmYear, ZmNumber, qlrdm,qlrxm,bdcdjzmh,ZmYear1,ZmNumber1,IsZxDj), dialogControl_FYGYZ,"非预告类型验证");
                    myThread.SingleSerach();
                }

            }

        }
    }




     commRunnable.IDialogControl dialogControl_YGYZ = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            // Uses the same result codes as the ID-type callback, but success is handed to
            // readStringYGYZ as JSON text.
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(XuanZeYeWuYanZheng.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(XuanZeYeWuYanZheng.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                //获得结果
                readStringYGYZ(result);
            }
        }
    };

    BDCXX BDCXX_info=null;
    /**
     * Decides by content. Text containing QLRXM is parsed as an array, and its first object
     * becomes BDCXX_info before navigating. Exactly "[]" means no unit matched, and any other text
     * is shown to the user verbatim. BDC_GROUP_QLR is not touched here, so StartIntent forwards
     * whatever it last held.
     */
    private void readStringYGYZ(String json){
        Utils.LogUtils(json);

        if(json.contains("QLRXM")){
            try {
                //取数组的第一项
                final JSONArray array = new JSONArray(json);
                if(array.length()>0){
                    JSONObject jsonobject = (JSONObject) array.get(0);
                    String jsonString =jsonobject.toString();
                    Utils.LogUtils(jsonString+"620");
                    try{
                        Gson gson = new Gson();
                        BDCXX_info  = gson.fromJson(jsonString, BDCXX.class);
                        // Navigation happens only if Gson parsing succeeds; a parse failure is
                        // logged and the screen stays as it is.
                        StartIntent(); //跳转到业务办理

                    }catch(Exception e){
                        Utils.LogUtils(e.getMessage());
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }catch(Exception e){

            }
        }else if(json.equals("[]")){
            ToastUtils.ToastShow(XuanZeYeWuYanZheng.this, "不动产单元号错误");
        }else {
            ToastUtils.ToastShow(XuanZeYeWuYanZheng.this, json);
        }

    }


    //非预告类型验证返回结果
    commRunnable.IDialogControl dialogControl_FYGYZ = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            // Success text here is XML, so it goes to readStringYZ1 instead of a JSON reader.
            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(XuanZeYeWuYanZheng.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(XuanZeYeWuYanZheng.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                //获得结果
                readStringYZ1(result);
            }
        }
    };
    BDC_GROUPQLR BDC_GROUP_QLR;
    /**
     * Expects root > Body > GetBDCInfoQueryResponse > GetBDCInfoQueryResult, holding IsSuccess,
     * BDC_M_ALL, BDC_GROUP_QLR and Message children. A missing element or an empty BDC_M_ALL array
     * throws, and the catch tells the user the data came back incomplete.
     */
    public void readStringYZ1(String xml) {
        Document doc = null;
        try {
            doc = DocumentHelper.parseText(xml); // 将字符串转为XML
            Element rootElt = doc.getRootElement(); // 获取根节点

            Iterator<Element> iter = rootElt.elementIterator("Body");
            Element recordEle = iter.next();
            Iterator<Element> iter1 = recordEle.elementIterator("GetBDCInfoQueryResponse");
            Element recordEle1 = iter1.next();
            Iterator<Element> iter2 = recordEle1.elementIterator("GetBDCInfoQueryResult");
            Element recordEle2 = iter2.next();
            String IsSuccess = recordEle2.elementTextTrim("IsSuccess").toString();
            // Only the exact text "true" counts as success; any other value shows the service's
            // Message.
            if (IsSuccess.equals("true")) {
                //使用Gson解析json
                String jsonobj = recordEle2.elementTextTrim("BDC_M_ALL").toString();
                final JSONArray jsonArray = new JSONArray(jsonobj);
                // Only the first property record is used; further entries are ignored.
                JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                String jsonString =jsonObject.toString();
                Utils.LogUtils(jsonString+"692");
                Gson gson = new Gson();
                BDCXX_info  = gson.fromJson(jsonString, BDCXX.class);

                String jsonobj1 = recordEle2.elementTextTrim("BDC_GROUP_QLR").toString();
                // An empty owner list leaves BDC_GROUP_QLR null, not an earlier verification's.
                BDC_GROUP_QLR = null;
                if(!jsonobj1.equals("[]")){

                    final JSONArray array1 = new JSONArray(jsonobj1);

                    // Likewise, only the first owner group is kept.
                    JSONObject jsonobject1 = (JSONObject) array1.get(0);
                    String jsonString1 =jsonobject1.toString();
                    if(!jsonString1.equals("")){
                        BDC_GROUP_QLR = gson.fromJson(jsonString1, BDC_GROUPQLR.class);
                    }
                    }
                // Navigation proceeds even when no owner group came back, in which case null is
                // forwarded.
                StartIntent(); //跳转到业务办理
            }else{
                ToastUtils.ToastShow(XuanZeYeWuYanZheng.this, recordEle2.elementTextTrim("Message").toString());
            }
        } catch(Exception e){
            // JSON, Gson and missing-element errors all end in the same toast, without navigating.
            Utils.LogUtils(e.getMessage()+"----701");
            ToastUtils.ToastShow(XuanZeYeWuYanZheng.this, "未获取到完整数据");
        }


    }

    private void StartIntent() {
        //跳转到业务办理
        Intent intent = new Intent(XuanZeYeWuYanZheng.this, DorvoRix.class);
        intent.putExtra("ywSELECT",ywSELECT); //业务节点
        intent.putExtra("BDC_GROUP_QLR",BDC_GROUP_QLR); //权利人信息
        intent.putExtra("BDCXX_info",BDCXX_info); //不动产信息
        // The unit number is re-read from the input field, so values substituted on yanzheng's
        // debug path do not reach the next screen.
        String bdcdyh= YWLX_BDCDYH.getText().toString();
        intent.putExtra("BDCDYH", bdcdyh);  //单独把 不动产单元号传递到下一个页面

        intent.putExtra("userInfo_",userInfo_);   //用户信息
        startActivityForResult(intent, 0);
    }

    /*预告类验证的类型："0"、"1"、"2"，非预告为空*/
    private String getTypeName1(String actionName){
        // For example, "注销-抵押预告" gives "1", "预告-注销" gives "2", and "预告-转移" gives "0", since 转移
        // plays no part here.
        String TypeName="";
        if(actionName.indexOf("预告")>-1){
            TypeName="0";
            if(actionName.indexOf("注销")>-1&&actionName.indexOf("抵押")>-1)
            {
                TypeName="1";
            }else if(actionName.indexOf("注销")>-1){
                TypeName="2";
            }
        }
        return TypeName;
    }
    //预告或商品房首次时为"0"，注销抵押为"1"，注销、转移或变更为"2"，其他为空
    private String getTypeName2(String actionName){
        // For example, "商品房-首次" gives "0", "预告-转移" gives "2", and "抵押-注销" without 预告 gives "".
        String TypeName="";
        if(actionName.indexOf("预告")>-1||(actionName.indexOf("商品房")>-1&&actionName.indexOf("首次")>-1) ){
            TypeName="0";
            if(actionName.indexOf("注销")>-1&&actionName.indexOf("抵押")>-1)
            {
                TypeName="1";
            }else if(actionName.indexOf("注销")>-1||actionName.indexOf("转移")>-1||actionName.indexOf("变更")>-1){
                TypeName="2";
            }
        }
        return TypeName;
    }




}

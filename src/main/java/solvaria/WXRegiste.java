/*
 * Runs a user registration form. Picker popups fill the certificate type and the real-name status,
 * and one shared date dialog fills the birth, start and end dates. onClick dispatches every tap by
 * view id. Submitting goes through isPass, then JiaoYanMethod checks for username, mobile and ID
 * number, each started after the previous check answers "true", then RegisteMethod, whose reply
 * closes the screen on success. progressDialog doubles as an in-flight flag: a request starts only
 * while it is null and every reply handler clears it, so one request runs at a time.
 */
package solvaria;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import base64encoder.MD5Tools;

import bean.CreditType;
import bean.jsonResult;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import esri.com.fangchan.DialogGLC;
import esri.com.fangchan.R;
import esri.com.fangchan.ToastUtils;
import esri.com.fangchan.Utils;

import mimelin.MyProgressDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import webservice.SoapUtils;
import webservice.commRunnable;

//注册
public class WXRegiste extends AppCompatActivity {
    @InjectView(R.id.iv_title_back)
    Button iv_title_back;
    @InjectView(R.id.tv_Maintitle)
    TextView tvMainTitle;
    @InjectView(R.id.btn_add_HuaXiao)
    Button btn_add_HuaXiao;
    @InjectView(R.id.registe_UserName)
    EditText registe_UserName;
    @InjectView(R.id.registe_PWD)
    EditText registe_PWD;
    @InjectView(R.id.registe_TrueName)
    EditText registe_TrueName;
    /**
     * Shows the chosen menu key; the value actually sent to the server is kept separately in
     * cardtype.
     */
    @InjectView(R.id.registe_CardType)
    TextView registe_CardType;
    @InjectView(R.id.registe_IDNumber)
    EditText registe_IDNumber;
    @InjectView(R.id.registe_phone)
    EditText registe_phone;
    @InjectView(R.id.registe_BirthDate)
    TextView registe_BirthDate;
    @InjectView(R.id.registe_StartDate)
    TextView registe_StartDate;
    @InjectView(R.id.registe_endDate)
    TextView registe_endDate;
    @InjectView(R.id.registe_Email)
    EditText registe_Email;
    @InjectView(R.id.registe_tel)
    EditText registe_tel;
    @InjectView(R.id.registe_SPWD)
    EditText registe_SPWD;
    @InjectView(R.id.CQ_ck)
    CheckBox CQ_ck;
    @InjectView(R.id.registe_ZRRSMRZState)
    TextView registe_ZRRSMRZState;
    @InjectView(R.id.registe_ZRRSMRZState_iv)
    ImageView registe_ZRRSMRZState_iv;
    @InjectView(R.id.registe_CardType_iv)
    ImageView registe_CardType_iv;
    private PopupMenuView mPopupMenuView1;
    private PopupMenuView mPopupMenuView2;
    /**
     * Besides the progress UI, a null here means no request is pending; every request method
     * checks it and every reply handler resets it through cancelPD.
     */
    private MyProgressDialog progressDialog;
    private String YZM = "";
    @InjectView(R.id.iv_title_back_)
    ImageView iv_title_back_;
    /**
     * Set to "1" in init and sent unchanged by RegisteMethod.
     */
    String score="";
    /**
     * Records which date row opened the shared dialog, using one of three fixed labels that
     * dialogControl_time matches to pick the target TextView; it starts empty, which matches none
     * of them.
     */
    private String TiemData="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exregiste_layout);
        // setContentView must run first so the views exist for inject, and inject must run before
        // init, which uses the bound fields.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        iv_title_back_.setImageResource(R.mipmap.fanhui);
        tvMainTitle.setText("注册");
        btn_add_HuaXiao.setVisibility(View.INVISIBLE);
        score="1";
        calender= Calendar.getInstance();
        calender1 = Calendar.getInstance();
        calender2 = Calendar.getInstance();
        // Checking the box writes a fixed long-term label into the end date, which isPass accepts
        // as filled and RegisteMethod sends unchanged because it has no dashes; unchecking clears
        // it, so the end date must then be picked again.
        CQ_ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    registe_endDate.setText("长期");
                }else{
                    registe_endDate.setText("");
                }
            }
        });
    }

    /**
     * Dispatches by view id. The card type and status rows build their popup on the first tap (the
     * card type one only after a server fetch) and reuse it afterwards; the three date ids set
     * TiemData before opening the shared dialog.
     */
    @OnClick({R.id.iv_title_back,R.id.registe_CardTypeRL,R.id.registe_BirthDateRL,R.id.registe_StartDateRL,R.id.registe_endDate,R.id.registe_ZRRSMRZStateRL,R.id.registe_Btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.registe_CardTypeRL:
                // While mPopupMenuView1 is null the tap fetches types from the server instead; the
                // menu then appears from readStringXLXml, and only when the reply has at least one
                // entry.
                if(mPopupMenuView1!=null){
                    mPopupMenuView1.show(registe_CardType_iv );
                    setBackgroundAlpha(0.75f);
                }else{
                    GetCreditType();
                }break;
            case R.id.registe_BirthDateRL:
                TiemData="生日";
                showInDialog();
                break;
            case R.id.registe_StartDateRL:
                TiemData="开始时间";
                showInDialog();
                break;
            case R.id.registe_endDate:
                TiemData="结束时间";
                showInDialog();
                break;
            case R.id.registe_ZRRSMRZStateRL:
                if(mPopupMenuView2!=null){
                    mPopupMenuView2.show(registe_ZRRSMRZState_iv );
                    setBackgroundAlpha(0.75f);
                }else{
                    getState();
                }break;
            case R.id.registe_Btn:
                if(isPass()){
                    // Reset to the first stage on every submit, so a retried submission restarts
                    // with the username check even if an earlier run stopped partway.
                    JYType="用户名已存在";
                    JiaoYanMethod("username",registe_UserName.getText().toString());
                }

                break;
        }
    }

    /**
     * Checks the fields in a fixed order, toasts only the first problem and returns true only when
     * all checks pass. Birth date, email, telephone and real-name status are not required.
     * Emptiness is tested on the raw text, so a field holding only spaces passes, while the
     * password comparison trims both sides: " ab" and "ab " count as equal.
     */
    private boolean isPass() {
        boolean flag = false;
        if (registe_UserName.getText().toString().equals("")) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
        }else if (registe_PWD.getText().toString().equals("")) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        }else if (registe_TrueName.getText().toString().equals("")) {
            Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
        }else if (registe_CardType.getText().toString().equals("")) {
            Toast.makeText(this, "请选择证件类型", Toast.LENGTH_SHORT).show();
        }else if (registe_IDNumber.getText().toString().equals("")) {
            Toast.makeText(this, "请输入证件号", Toast.LENGTH_SHORT).show();
        }else if (registe_phone.getText().toString().equals("")) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        }else if (registe_StartDate.getText().toString().equals("")) {
            Toast.makeText(this, "请选择身份证起始日期", Toast.LENGTH_SHORT).show();
        }else if (registe_endDate.getText().toString().equals("")) {
            Toast.makeText(this, "请选择身份证结束日期", Toast.LENGTH_SHORT).show();
        }else if(!registe_SPWD.getText().toString().trim().equals(registe_PWD.getText().toString().trim())){
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        }else {
            flag=true;
        }
        return flag;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Holds the certificate types from the last successful fetch, in server order; menu positions
     * index into it.
     */
    List<CreditType> list_card=new ArrayList<>();
    private void showCardTypeMenu() {
	// Menu items
		List<OptionMenu> menuItems = new ArrayList<OptionMenu>();
        // Items are added in list order using each entry's key, which keeps a menu position equal
        // to a list_card index.
        for (int i=0;i<list_card.size();i++){
            menuItems.add(new OptionMenu(list_card.get(i).getKey()));
        }
        // A new popup is made on each call, but onClick only fetches while mPopupMenuView1 is
        // null, so after the first non-empty fetch the list is never refreshed.
        mPopupMenuView1 = new PopupMenuView(this);
		// 记住要实现OnOptionMenuClickListener
        mPopupMenuView1.setOnMenuClickListener(new OnOptionMenuClickListener1());
        mPopupMenuView1.setMenuItems(menuItems);
        mPopupMenuView1.setSites(3, 1, 0, 2);
        mPopupMenuView1.setOrientation(LinearLayout.VERTICAL);
        //添加关闭事件
        mPopupMenuView1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                 // Restores full opacity on dismissal, undoing the 0.75 dimming applied when the
                 // popup was shown.
                 setBackgroundAlpha(1.0f);
            }
        });
        mPopupMenuView1.show(registe_CardType_iv );
        setBackgroundAlpha(0.75f);
	}
    /**
     * 添加黑色半透明背景
     * @param al
     */
    public void setBackgroundAlpha(float al){
        // Writes the alpha into the window's layout params and reapplies them: 0.75 while a popup
        // is open, 1.0 after it closes.
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.alpha=al;
        getWindow().setAttributes(lp);
    }
    /**
     * Holds the Value of the chosen certificate entry, not the displayed key; it stays empty until
     * a menu item is picked, and isPass only checks the displayed text.
     */
    String cardtype="";
    private void RegisteMethod() {
        // Starts only when no request is pending. Both document dates lose their dashes, so
        // yyyy-MM-dd is sent as yyyyMMdd. The password goes through MD5Tools.getPwd, and state is
        // the real-name flag from the status menu, empty if never chosen.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(this, false);
            new commRunnable(this, 30 * 1000, SoapUtils.getZiRanRenZhuCe(this,registe_UserName.getText().toString()
                    ,registe_TrueName.getText().toString()
                    ,cardtype
                    ,registe_IDNumber.getText().toString(),registe_phone.getText().toString()
                    , MD5Tools.getPwd(registe_PWD.getText().toString(),false)
                    ,registe_BirthDate.getText().toString(),score
                    ,registe_StartDate.getText().toString().replaceAll("-","")
                    ,registe_endDate.getText().toString().replaceAll("-","")
                    ,registe_Email.getText().toString(),registe_tel.getText().toString()
                    ,state
                    , getString(R.string.shifouceshi_是否测试)), dialogControl_zc, "自然人注册").SingleSerach();
        }
    }

    /**
     * Dismisses and clears progressDialog; the clearing is what lets the next request method
     * start, so each reply handler calls this first.
     */
    private void cancelPD() {
        if (progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    private RegisteRunnable.viewControl _Control= new RegisteRunnable.viewControl() {
        @Override
        public void onShowDialog() {

        }
        @Override
        public void getPosition(int position) {
            switch(position){
                case 0:
                    Intent intent = new Intent(WXRegiste.this,LoginActivity.class);
                    startActivityForResult(intent,0);
                    break;
            }
        }
    };

    /**
     * Requests the certificate types; the XML reply arrives in dialogControl_xl.
     */
    private void GetCreditType() {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(this, false);
            new commRunnable(this, 30 * 1000, SoapUtils.getCreditType(this), dialogControl_xl, "自然人获取证件类型").SingleSerach();
        }
    }

    commRunnable.IDialogControl dialogControl_xl = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int type) {
            // Clears the pending flag on every outcome so a timeout or failure does not block
            // later taps. Reply codes: 0 means timeout, 1 means failure with result as the
            // message, 2 means success with the XML to parse.
            cancelPD();
            switch (type) {
                case 0:
                    ToastUtils.ToastShow(WXRegiste.this, "网络连接超时");
                    break;
                case 1:
                    ToastUtils.ToastShow(WXRegiste.this, "操作失败:"+result);
                    break;
                case 2:
                    Utils.LogUtils(result);
                    readStringXLXml(result);

                    break;
            }

        }
    };

    /**
     * Walks root, Body, GetCreditTypeResponse, GetCreditTypeResult, then reads Key and Value from
     * each Dictionaries child. If a level is missing, next() throws and the user is told. Each
     * fetch replaces the entries.
     */
    public void readStringXLXml(String xml) {
        try {
            Document document = DocumentHelper.parseText(xml);
            Element root=document.getRootElement(); 
            Iterator<Element> iter = root.elementIterator("Body");
            Element elements=iter.next();
            Iterator<Element> iter1 = elements.elementIterator("GetCreditTypeResponse");
            Element elements1=iter1.next();
            Iterator<Element> iter2 = elements1.elementIterator("GetCreditTypeResult");
            Element elements2=iter2.next();
            Iterator<Element> iter3 = elements2.elementIterator("Dictionaries");
            list_card.clear();
            while (iter3.hasNext()) {
                Element itemEle = iter3.next();
                CreditType lb=new CreditType();
                lb.setKey(itemEle.elementTextTrim("Key").toString());
                lb.setValue(itemEle.elementTextTrim("Value").toString());
                list_card.add(lb);
            }
            // With no entries the menu is not built, so mPopupMenuView1 stays null and the next
            // tap on the row fetches again.
            if(list_card.size()>0){
                showCardTypeMenu();
            }
        } catch (Exception e) {
            Utils.LogUtils(e.getMessage());
            ToastUtils.ToastShow(WXRegiste.this, getString(R.string.getInformationError));
        }
    }
    private Calendar calender;
    private String mouth1;
    private String day1;
    private String dateStr;
    private void getStartTime() {
        DatePickerDialog startTime = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener(){

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                if(month+1> 9){
                    mouth1=String.valueOf(month+1);
                }else{
                    mouth1="0"+(month+1);
                }
                if(day> 9){
                    day1=String.valueOf(day);
                }else{
                    day1="0"+day;
                }
                dateStr=(year+"-"+mouth1+"-"+day1);
                registe_StartDate.setText(dateStr);

            }
        },calender.get(Calendar.YEAR),calender.get(Calendar.MONTH),calender.get(Calendar.DAY_OF_MONTH));
        startTime.show();
    }

    /**
     * One DialogGLC serves all three date rows; dialogControl_time decides where its result goes
     * by reading TiemData.
     */
    private DialogGLC mDialog;
    /**
     * mDialog.setOnDismissListener监听mDialog的dismiss事件；mDialog.show();以后执行initCalendar()
     */
    private void showInDialog() {
        // Created lazily on the first date tap and kept for later ones; a tap while it is showing
        // just dismisses it.
        if (mDialog == null) {
            mDialog = new DialogGLC(this, dialogControl_time);
        }
        // 当前对话框是否为显示状态
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        } else {
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
            // 初始化底部选择框和选择数字
            mDialog.initCalendar();
        }
        // 监听mDialog的dismiss事件
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // 还原“显示后面框”的隐藏
                mDialog.ChangSB();
            }
        });
    }
    private Calendar calender2;
    private String month2;
    private String day2;
    private String dateStr1;
    private void getEndTime() {
        DatePickerDialog endTime = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener(){

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                if(month+1> 9){
                    month2=String.valueOf(month+1);
                }else{
                    month2="0"+(month+1);
                }
                if(day> 9){
                    day2=String.valueOf(day);
                }else{
                    day2="0"+day;
                }
                dateStr1=(year+"-"+month2+"-"+day2);
                registe_endDate.setText(dateStr1);

            }
        },calender2.get(Calendar.YEAR),calender2.get(Calendar.MONTH),calender2.get(Calendar.DAY_OF_MONTH));
        endTime.show();
    }
    private Calendar calender1;
    private void getBirthDay() {
        DatePickerDialog endTime = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener(){

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String month2,day2,dateStr1;
                if(month+1> 9){
                    month2=String.valueOf(month+1);
                }else{
                    month2="0"+(month+1);
                }
                if(day> 9){
                    day2=String.valueOf(day);
                }else{
                    day2="0"+day;
                }
                dateStr1=(year+"-"+month2+"-"+day2);
                registe_BirthDate.setText(dateStr1);

            }
        },calender1.get(Calendar.YEAR),calender1.get(Calendar.MONTH),calender1.get(Calendar.DAY_OF_MONTH));
        endTime.show();
    }


    /**
     * Becomes "1" or "0" once a status item is picked and is empty before that; RegisteMethod
     * sends it as is.
     */
    String state="";
    /**
     * Builds the status popup from two fixed labels on the first tap and shows it with the window
     * dimmed; later taps reuse mPopupMenuView2 from onClick.
     */
    private void getState() {
        // Menu items
        List<OptionMenu> menuItems = new ArrayList<OptionMenu>();
        menuItems.add(new OptionMenu("已经实名"));
        menuItems.add(new OptionMenu("未经过实名"));

        mPopupMenuView2 = new PopupMenuView(this);
        // 记住要实现OnOptionMenuClickListener
        mPopupMenuView2.setOnMenuClickListener(new OnOptionMenuClickListener2());
        mPopupMenuView2.setMenuItems(menuItems);
        mPopupMenuView2.setSites(3, 1, 0, 2);
        mPopupMenuView2.setOrientation(LinearLayout.VERTICAL);
        //添加关闭事件
        mPopupMenuView2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        mPopupMenuView2.show(registe_ZRRSMRZState_iv );
        setBackgroundAlpha(0.75f);
    }
    // 注册点击事件
    private class OnOptionMenuClickListener1 implements
            OptionMenuView.OnOptionMenuClickListener {
        @Override
        public boolean onOptionMenuClick(int position, OptionMenu menu) {
            registe_CardType.setText(menu.getTitle());
            // position matches list_card because showCardTypeMenu adds the menu items in list
            // order. The value, not the displayed key, becomes cardtype.
            cardtype=list_card.get(position).getValue();
            Log.e("warn",list_card.get(position).getValue());
            return true;
        }
    }

    private class OnOptionMenuClickListener2 implements
            OptionMenuView.OnOptionMenuClickListener {
        @Override
        public boolean onOptionMenuClick(int position, OptionMenu menu) {
            // The flag is derived from the text just written: the first label gives "1", anything
            // else (here the second label) gives "0".
            registe_ZRRSMRZState.setText(menu.getTitle());
            if(registe_ZRRSMRZState.getText().toString().equals("已经实名")){
                state="1";
            }else {
                state = "0";
            }
            return true;
        }
    }

    DialogGLC.viewControl dialogControl_time = new DialogGLC.viewControl() {
        @Override
        public void onShowDialog() {

        }

        @Override
        public void getPosition(String GLData, String NLData_) {
             // Only GLData is used and NLData_ is ignored. The text goes to the field named by
             // TiemData; if TiemData matches none of the three labels, nothing is written.
             if(TiemData.equals("开始时间")) {
                 dateStr = GLData;
                 registe_StartDate.setText(dateStr);
             }else if(TiemData.equals("结束时间")){
                 dateStr1 = GLData;
                 registe_endDate.setText(dateStr1);
             }else if (TiemData.equals("生日")){
                 String date = GLData;
                 registe_BirthDate.setText(date);
             }
        }
    };

    /**
     * Serves as both the stage of the check chain and the toast shown when the current check
     * fails. Trace: submit sets the username label and checks the username; a "true" reply moves
     * to the mobile label and checks the phone; the next "true" moves to the ID label and checks
     * the ID number; a third "true" calls RegisteMethod. Any other result toasts the current label
     * and ends the chain.
     */
    String JYType="用户名已存在";
    commRunnable.IDialogControl dialogControl_JY = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int type) {
            cancelPD();
            switch (type) {
                case 0:
                    ToastUtils.ToastShow(WXRegiste.this, "网络连接超时");
                    break;
                case 1:
                    ToastUtils.ToastShow(WXRegiste.this, "操作失败:"+result);
                    break;
                case 2:
                    Utils.LogUtils(result + "注册返回结果");
                    try {
                        // An empty reply fails the check without any parsing.
                        if (result.equals("")) {
                            ToastUtils.ToastShow(WXRegiste.this, "校验失败");
                        }else{
                            Gson gson = new Gson();
                            jsonResult jsonresult = gson.fromJson(result.toString(), jsonResult.class);
                            // Success needs the code to equal the qingqiuchenggong string
                            // resource; if getCode returns null, the equals call throws inside
                            // this try and the catch toasts the message.
                            if(jsonresult!=null&&jsonresult.getCode().equals(getString(R.string.qingqiuchenggong))) {
                                    // "true" means the checked value passed, so the next stage
                                    // starts; its request can begin because cancelPD has already
                                    // cleared progressDialog.
                                    if(jsonresult.getResult().equals("true")){
                                        if(JYType.equals("用户名已存在")){
                                            JYType="手机号已被注册";
                                            JiaoYanMethod("mobile",registe_phone.getText().toString());
                                        }else if(JYType.equals("手机号已被注册")){
                                            JYType="身份证已被注册";
                                            JiaoYanMethod("creditid",registe_IDNumber.getText().toString());
                                        }else if(JYType.equals("身份证已被注册")){
                                            RegisteMethod();
                                        }
                                    }else{
                                        ToastUtils.ToastShow(WXRegiste.this, JYType);
                                    }
                            }else if(jsonresult!=null){
                                ToastUtils.ToastShow(WXRegiste.this, "校验失败:"+jsonresult.getMsg());
                            }else{
                                ToastUtils.ToastShow(WXRegiste.this, "校验失败");
                            }
                        }
                    } catch (Exception e) {
                        ToastUtils.ToastShow(WXRegiste.this, e.getMessage());
                    }
                    break;
            }

        }
    };

    /**
     * Handles the registration reply with the same 0, 1 and 2 codes; on success it toasts and
     * closes the screen with finish.
     */
    commRunnable.IDialogControl dialogControl_zc = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int type) {
            cancelPD();
            switch (type) {
                case 0:
                    ToastUtils.ToastShow(WXRegiste.this, "网络连接超时");
                    break;
                case 1:
                    ToastUtils.ToastShow(WXRegiste.this, "操作失败:"+result);
                    break;
                case 2:
                    Utils.LogUtils(result + "注册返回结果");
                    try {
                        // An empty reply is reported as a mismatch between the real name and the
                        // ID number.
                        if (result.equals("")) {
                            ToastUtils.ToastShow(WXRegiste.this, "真实姓名与身份证号不符");
                        }else{
                            Gson gson = new Gson();
                            jsonResult jsonresult = gson.fromJson(result.toString(), jsonResult.class);
                            if(jsonresult!=null&&jsonresult.getCode().equals(getString(R.string.qingqiuchenggong))) {
                                ToastUtils.ToastShow(WXRegiste.this, "注册成功");
                                finish();
                            }else if(jsonresult!=null){
                                ToastUtils.ToastShow(WXRegiste.this, "注册失败:"+jsonresult.getMsg());
                            }else{
                                ToastUtils.ToastShow(WXRegiste.this, "注册失败");
                            }
                        }
                    } catch (Exception e) {
                        ToastUtils.ToastShow(WXRegiste.this, e.getMessage());
                    }
                    break;
            }

        }
    };

    /**
     * Sends one check: type names the field (username, mobile or creditid) and typevalue is its
     * current text, and the reply goes to dialogControl_JY. Like the other request methods, it
     * does nothing while progressDialog is set.
     */
    private void JiaoYanMethod(String type,String typevalue) {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(this, false);
            new commRunnable(this, 30 * 1000, SoapUtils.JiaoYan(this,type,typevalue,"1", getString(R.string.shifouceshi_是否测试)), dialogControl_JY, "注册校验").SingleSerach();
        }
    }
}

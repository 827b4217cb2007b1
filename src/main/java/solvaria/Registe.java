/*
 * Runs a registration form. The user types into text fields, picks a card type from a list fetched
 * from a SOAP service, picks a real-name state from two fixed options, and picks dates through one
 * shared calendar dialog. Pressing the submit button validates the form locally, then chains three
 * uniqueness checks (username, mobile, credit id); if all pass, it sends the registration, and
 * success closes the screen. progressDialog doubles as a busy flag: each request method starts
 * only while it is null, and each response callback clears it through cancelPD. TiemData records
 * which date is being picked, and JYType records which check is in flight.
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

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import webservice.SoapUtils;
import webservice.commRunnable;

public class Registe extends AppCompatActivity {

    @InjectView(R.id.iv_title_back)
    Button iv_title_back;
    @InjectView(R.id.tv_Maintitle)
    TextView tvMainTitle;
    @InjectView(R.id.btn_add_HuaXiao)
    Button btn_add_HuaXiao;

    @InjectView(R.id.iv_title_back_)
    ImageView iv_title_back_;
    @InjectView(R.id.registe_UserName)
    EditText registe_UserName;//用户名
    @InjectView(R.id.registe_PWD)
    EditText registe_PWD;//密码
    @InjectView(R.id.registe_TrueName)
    EditText registe_TrueName;//真实姓名
    @InjectView(R.id.registe_CardType)
    TextView registe_CardType;//证件类型
    @InjectView(R.id.registe_IDNumber)
    EditText registe_IDNumber;//证件号码
    @InjectView(R.id.registe_phone)
    EditText registe_phone;//手机号
    @InjectView(R.id.registe_BirthDate)
    TextView registe_BirthDate;//出生日期
    @InjectView(R.id.registe_StartDate)
    TextView registe_StartDate;//证件开始日期
    @InjectView(R.id.registe_endDate)
    TextView registe_endDate;//证件结束日期
    @InjectView(R.id.registe_Email)
    EditText registe_Email;//邮箱
    @InjectView(R.id.registe_tel)
    EditText registe_tel;//电话
    @InjectView(R.id.registe_SPWD)
    EditText registe_SPWD;//二次输入密码
    @InjectView(R.id.CQ_ck)
    CheckBox CQ_ck;//长期
    @InjectView(R.id.registe_ZRRSMRZState)
    TextView registe_ZRRSMRZState;//实名认证状态
    @InjectView(R.id.registe_ZRRSMRZState_iv)
    ImageView registe_ZRRSMRZState_iv;//实名认证状态IV
    @InjectView(R.id.registe_CardType_iv)
    ImageView registe_CardType_iv;//证件类型IV

    /**
     * calender, calender1 and calender2 seed the start, birth and end date pickers with the
     * current date. They are set in init and never moved.
     */
    private Calendar calender;
    private Calendar calender1;
    private Calendar calender2;
    /**
     * Zero-padded month and day strings written by the start and end date pickers and read only
     * inside those same callbacks.
     */
    private String mouth1;
    private String day1;
    private String mouth2;
    private String day2;
    /**
     * Popups built on first use and then reused: mPopupMenuView1 for card types once the list is
     * fetched, mPopupMenuView2 for the real-name state.
     */
    private PopupMenuView mPopupMenuView1;
    private PopupMenuView mPopupMenuView2;
    private String YZM = "";
    /**
     * Read from the launching Intent's "score" extra in init and sent unchanged with the
     * registration. It is null when the extra is absent.
     */
    String score = "";
    private DialogGLC mDialog;
    /**
     * Non-null means a request is outstanding. While it is set, a further tap on a request button
     * sends nothing until a callback runs cancelPD.
     */
    private MyProgressDialog progressDialog;
    /**
     * Holds "生日", "开始时间" or "结束时间". onClick sets it just before showInDialog, and
     * dialogControl_time reads it to decide which row gets the picked date.
     */
    private String TiemData = "";
    /**
     * When getPosition receives 0, _Control opens LoginActivity with request code 0.
     * onActivityResult only hands results to the superclass.
     */
    private RegisteRunnable.viewControl _Control = new RegisteRunnable.viewControl() {
        @Override
        public void onShowDialog() {

        }

        @Override
        public void getPosition(int i) {
            if (i == 0) {
                Intent intent = new Intent(Registe.this, LoginActivity.class);
                startActivityForResult(intent, 0);
            }
        }
    };

    //提供动态调整窗体背景的方法
    public void setBackgroundAlpha(float bgAlpha) {
        // An alpha of 0.75 dims the whole window while a popup shows, and 1.0 restores it. The
        // attributes must be set back on the window for the change to apply.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registe_layout);
        // Injection must follow setContentView, because the views are looked up in the layout just
        // set, and must precede init, which uses them.
        ButterKnife.inject(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        iv_title_back_.setImageResource(R.mipmap.fanhui);
        tvMainTitle.setText("注册");
        btn_add_HuaXiao.setVisibility(View.INVISIBLE);
        score = getIntent().getStringExtra("score");
        calender = Calendar.getInstance();
        calender1 = Calendar.getInstance();
        calender2 = Calendar.getInstance();
        // Checking the long-term box writes "长期" into the end date, so isPass accepts it and that
        // text is sent as the end date. Unchecking clears it, so an end date must be picked again.
        CQ_ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    registe_endDate.setText("长期");
                } else {
                    registe_endDate.setText("");
                }
            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.registe_CardTypeRL, R.id.registe_Btn,
            R.id.registe_BirthDateRL, R.id.registe_StartDateRL, R.id.registe_ZRRSMRZStateRL, R.id.registe_endDate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.registe_CardTypeRL://证件类型选择
                // The first tap only fetches, and the popup appears once parsing yields entries.
                // Later taps reuse the popup without another request.
                if (mPopupMenuView1 != null) {
                    mPopupMenuView1.show(registe_CardType_iv);
                    setBackgroundAlpha(0.75f);//此处为界面背景变暗的调用
                } else {
                    GetCreditType();//获取证件类型数据
                }
                break;
            case R.id.registe_BirthDateRL://生日
                // Each date row sets the tag first. The single DialogGLC reports every picked date
                // to dialogControl_time, which routes it by this tag.
                TiemData = "生日";
                showInDialog();
                break;
            case R.id.registe_StartDateRL:
                TiemData = "开始时间";
                showInDialog();
                break;
            case R.id.registe_endDate:
                TiemData = "结束时间";
                showInDialog();
                break;
            case R.id.registe_ZRRSMRZStateRL:
                // The state options are fixed, so getState builds and shows the popup on the first
                // tap without a request.
                if (mPopupMenuView2 != null) {
                    mPopupMenuView2.show(registe_ZRRSMRZState_iv);
                    setBackgroundAlpha(0.75f);//此处为界面背景变暗的调用
                } else {
                    getState();
                }
                break;
            case R.id.registe_Btn:
                if (isPass()) {
                    // Resetting the stage makes each press restart the check chain at the
                    // username, even if an earlier run stopped at a later stage.
                    JYType = "用户名已存在";
                    JiaoYanMethod("username", registe_UserName.getText().toString());//校验username唯一性
                }
                break;
        }

    }

    /**
     * Checks fields in display order and toasts only the first problem found. It returns true only
     * when every required field is non-empty and both password entries match after trimming. Birth
     * date, email and telephone are optional.
     */
    private boolean isPass() {
        boolean b = false;
        if (registe_UserName.getText().toString().equals("")) {
            Toast.makeText(Registe.this, "请输入用户名", Toast.LENGTH_SHORT).show();
        } else if (registe_PWD.getText().toString().equals("")) {
            Toast.makeText(Registe.this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (registe_TrueName.getText().toString().equals("")) {
            Toast.makeText(Registe.this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
        } else if (registe_CardType.getText().toString().equals("")) {
            Toast.makeText(Registe.this, "请选择证件类型", Toast.LENGTH_SHORT).show();
        } else if (registe_IDNumber.getText().toString().equals("")) {
            Toast.makeText(Registe.this, "请输入证件号", Toast.LENGTH_SHORT).show();
        } else if (registe_phone.getText().toString().equals("")) {
            Toast.makeText(Registe.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (registe_StartDate.getText().toString().equals("")) {
            Toast.makeText(Registe.this, "请选择身份证起始日期", Toast.LENGTH_SHORT).show();
        } else if (registe_endDate.getText().toString().equals("")) {
            Toast.makeText(Registe.this, "请选择身份证结束日期", Toast.LENGTH_SHORT).show();
        } else if (!registe_SPWD.getText().toString().trim().equals(registe_PWD.getText().toString().trim())) {
            Toast.makeText(Registe.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            b = true;
        }
        return b;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 弹出证件类型菜单
     */
    private void showCardTypeMenu() {
        // Items are added in list_card order, so a menu position is also the list_card index that
        // OnOptionMenuClickListener1 uses to find the value.
        List<OptionMenu> menuItems = new ArrayList<OptionMenu>();
        for (int i = 0; i < list_card.size(); i++) {
            menuItems.add(new OptionMenu(list_card.get(i).getKey()));
        }
        mPopupMenuView1 = new PopupMenuView(Registe.this);
        mPopupMenuView1.setOnMenuClickListener(new OnOptionMenuClickListener1());
        mPopupMenuView1.setMenuItems(menuItems);
        mPopupMenuView1.setSites(3, 1, 0, 2);
        mPopupMenuView1.setOrientation(LinearLayout.VERTICAL);
        //当popupmenu消失时，屏幕透明度恢复
        mPopupMenuView1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        mPopupMenuView1.show(registe_CardType_iv);
        setBackgroundAlpha(0.75f);//此处为界面背景变暗的调用
    }

    /**
     * option menu 的点击监听实现类
     */
    private class OnOptionMenuClickListener1 implements OptionMenuView.OnOptionMenuClickListener {

        @Override
        public boolean onOptionMenuClick(int position, OptionMenu menu) {
            registe_CardType.setText(menu.getTitle());
            cardtype = list_card.get(position).getValue();
            Log.e("warn", list_card.get(position).getValue());
            return true;
        }
    }

    String cardtype = "";

    /**
     * Handles the registration response. An empty success body is reported as a name and ID
     * mismatch. Otherwise the JSON code is compared with the qingqiuchenggong string resource, and
     * only a match closes the screen. A body Gson cannot parse ends in the catch and toasts the
     * parser's message.
     */
    commRunnable.IDialogControl dialogControl_zc = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg (String msg, int dialogControlType){
            // Cleared first on every outcome so that the next request can pass its guard.
            cancelPD();//取消加载框
            if (dialogControlType == 0) {//超时或访问失败
                ToastUtils.ToastShow(Registe.this, "网络连接超时");
            } else if (dialogControlType == 1) {
                ToastUtils.ToastShow(Registe.this, "操作失败:" + msg);
            } else if (dialogControlType == 2) {//成功
                Utils.LogUtils(msg + "注册返回结果");
                try {
                    if (msg.equals("")) {
                        ToastUtils.ToastShow(Registe.this, "真实姓名与身份证号不符");
                    } else {
                        Gson gson = new Gson();
                        jsonResult rs = gson.fromJson(msg, jsonResult.class);
                        if (rs != null && rs.getCode().equals(Registe.this.getString(R.string.qingqiuchenggong))) {
                            ToastUtils.ToastShow(Registe.this, "注册成功");
                            Registe.this.finish();
                        } else {
                            if (rs != null) {
                                ToastUtils.ToastShow(Registe.this, "注册失败:" + rs.getMsg());
                            } else {
                                ToastUtils.ToastShow(Registe.this, "注册失败");
                            }
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.ToastShow(Registe.this, e.getMessage());
                }
            }
        }
    };

    /**
     * 自然人注册
     */
    private void RegisteMethod() {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(Registe.this, false);
            // The password goes through MD5Tools.getPwd before sending. Start and end dates lose
            // their dashes, so "yyyy-MM-dd" becomes "yyyyMMdd", while the birth date is sent as
            // shown. A long-term end date stays "长期", and state is "" unless a real-name option
            // was picked.
            new commRunnable(Registe.this, 30 * 1000, SoapUtils.getZiRanRenZhuCe(Registe.this, registe_UserName.getText().toString(), registe_TrueName.getText().toString(), cardtype, registe_IDNumber.getText().toString(),
                    registe_phone.getText().toString(),
                    MD5Tools.getPwd(registe_PWD.getText().toString(), false)
                    , registe_BirthDate.getText().toString(), score,
                    registe_StartDate.getText().toString().replaceAll("-", ""), registe_endDate.getText().toString().replaceAll("-", ""),
                    registe_Email.getText().toString(), registe_tel.getText().toString(), state, getString(R.string.shifouceshi_是否测试)), dialogControl_zc, "自然人注册").SingleSerach();
        }
    }

    /**
     * Dismisses the dialog and sets the field to null; that null is what lets the next request
     * method through its guard. With no request outstanding it does nothing.
     */
    private void cancelPD() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * On success the raw SOAP XML is handed to readStringXLXml, which fills list_card and opens
     * the menu.
     */
    commRunnable.IDialogControl dialogControl_xl = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg (String msg, int dialogControlType){
            cancelPD();//取消加载框
            if (dialogControlType == 0) {//超时或访问失败
                ToastUtils.ToastShow(Registe.this, "网络连接超时");
            } else if (dialogControlType == 1) {
                ToastUtils.ToastShow(Registe.this, "操作失败:" + msg);
            } else if (dialogControlType == 2) {//成功
                Utils.LogUtils(msg);
                readStringXLXml(msg);
            }
        }
    };

    /**
     * Key/value pairs in response order, read by menu position in OnOptionMenuClickListener1.
     */
    List<CreditType> list_card = new ArrayList<CreditType>();

    /**
     * Runs on the first card type tap, and again on later taps while no popup has been built.
     */
    private void GetCreditType() {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(Registe.this, false);
            new commRunnable(Registe.this, 30 * 1000, SoapUtils.getCreditType(Registe.this), dialogControl_xl, "自然人获取证件类型").SingleSerach();
        }
    }

    /**
     * Walks root, Body, GetCreditTypeResponse and GetCreditTypeResult, taking the first element of
     * each. It then turns every Dictionaries child into a CreditType from its trimmed Key and
     * Value texts. If any level is absent, next throws and the catch shows getInformationError.
     * With no Dictionaries entries no menu is built, so the next tap fetches again.
     */
    public void readStringXLXml(String msg) {
        try {
            SAXReader reader = new SAXReader();
            // 不解析外部实体
            reader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            Document document = reader.read(new StringReader(msg)); // 将字符串转为XML

            Element rootElt = document.getRootElement(); // 获取根节点

            Iterator iter = rootElt.elementIterator("Body"); // 获取根节点下的子节点Body
            Element recordEle = (Element) iter.next();

            Iterator iter1 = recordEle.elementIterator("GetCreditTypeResponse"); // 获取子节点GetCreditTypeResponse
            Element recordEle1 = (Element) iter1.next();

            Iterator iter2 = recordEle1.elementIterator("GetCreditTypeResult"); // 获取子节点GetCreditTypeResult
            Element recordEle2 = (Element) iter2.next();

            Iterator iter3 = recordEle2.elementIterator("Dictionaries"); // 获取子节点Dictionaries
            // A fetch after a failed one starts afresh, so no entry is listed twice.
            list_card.clear();
            while (iter3.hasNext()) {
                Element itemEle = (Element) iter3.next();

                CreditType lb = new CreditType();
                lb.setKey(itemEle.elementTextTrim("Key").toString());
                lb.setValue(itemEle.elementTextTrim("Value").toString());

                list_card.add(lb);

            }
            if (list_card.size() > 0) {
                showCardTypeMenu();
            }
        } catch (Exception e) {
            Utils.LogUtils(e.getMessage());
            ToastUtils.ToastShow(Registe.this, getString(R.string.getInformationError));
        }
    }

    /**
     * DatePicker months start at 0, so one is added before padding. Month 8 and day 7 become "09"
     * and "07", giving a text ending in "-09-07".
     */
    private void getStartTime() {
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                if (month + 1 <= 9) {
                    mouth1 = "0" + (month + 1);
                } else {
                    mouth1 = String.valueOf(month + 1);
                }
                if (day <= 9) {
                    day1 = "0" + day;
                } else {
                    day1 = String.valueOf(day);
                }
                dateStr = String.valueOf(year) + "-" + mouth1 + "-" + day1;
                registe_StartDate.setText(dateStr);
            }
        }, calender.get(Calendar.YEAR), calender.get(calender.MONTH), calender.get(calender.DAY_OF_MONTH));
        dialog.show();
    }

    private String dateStr;

    /**
     * Toggles the one shared DialogGLC: a call while it is showing closes it instead. initCalendar
     * runs after show on each opening. The dismiss listener is replaced on every call, so ChangSB
     * runs once per dismissal.
     */
    private void showInDialog() {
        if (null == mDialog) {
            mDialog = new DialogGLC(this, dialogControl_time);
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        } else {
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
            mDialog.initCalendar();
        }
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                mDialog.ChangSB();
            }
        });
    }

    private String dateStr1;

    /**
     * Same padding as getStartTime, but writes the end date text and the dateStr1 field.
     */
    private void getEndTime() {
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                if (month + 1 <= 9) {
                    mouth2 = "0" + (month + 1);
                } else {
                    mouth2 = String.valueOf(month + 1);
                }
                if (day <= 9) {
                    day2 = "0" + day;
                } else {
                    day2 = String.valueOf(day);
                }
                dateStr1 = String.valueOf(year) + "-" + mouth2 + "-" + day2;
                registe_endDate.setText(dateStr1);
            }
        }, calender2.get(Calendar.YEAR), calender2.get(calender2.MONTH), calender2.get(calender2.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Uses locals that shadow the mouth2, day2 and dateStr1 fields, so picking a birthday leaves
     * the end-date fields untouched.
     */
    private void getBirthDay() {
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String mouth2;
                String day2;
                String dateStr1;
                if (month + 1 <= 9) {
                    mouth2 = "0" + (month + 1);
                } else {
                    mouth2 = String.valueOf(month + 1);
                }
                if (day <= 9) {
                    day2 = "0" + day;
                } else {
                    day2 = String.valueOf(day);
                }
                dateStr1 = String.valueOf(year) + "-" + mouth2 + "-" + day2;
                registe_BirthDate.setText(dateStr1);
            }
        }, calender1.get(Calendar.YEAR), calender1.get(calender1.MONTH), calender1.get(calender1.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * GLData is written as-is into the row named by TiemData, and NLData is not used. A tag
     * matching none of the three drops the value.
     */
    DialogGLC.viewControl dialogControl_time = new DialogGLC.viewControl() {
        @Override
        public void onShowDialog() {

        }

        @Override
        public void getPosition(String GLData, String NLData) {
            if (TiemData.equals("开始时间")) {
                dateStr = GLData;
                registe_StartDate.setText(dateStr);
            } else if (TiemData.equals("结束时间")) {
                dateStr1 = GLData;
                registe_endDate.setText(dateStr1);
            } else if (TiemData.equals("生日")) {
                String dateStr1 = GLData;
                registe_BirthDate.setText(dateStr1);
            }
        }
    };

    private void getState() {
        List<OptionMenu> menuItems = new ArrayList<OptionMenu>();
        menuItems.add(new OptionMenu("已经实名"));
        menuItems.add(new OptionMenu("未经过实名"));
        mPopupMenuView2 = new PopupMenuView(Registe.this);
        mPopupMenuView2.setOnMenuClickListener(new OnOptionMenuClickListener2());
        mPopupMenuView2.setMenuItems(menuItems);
        mPopupMenuView2.setSites(3, 1, 0, 2);
        mPopupMenuView2.setOrientation(LinearLayout.VERTICAL);
        //当popupmenu消失时，屏幕透明度恢复
        mPopupMenuView2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        mPopupMenuView2.show(registe_ZRRSMRZState_iv);
        setBackgroundAlpha(0.75f);//此处为界面背景变暗的调用
    }

    String state = "";

    /**
     * option menu 的点击监听实现类
     */
    private class OnOptionMenuClickListener2 implements OptionMenuView.OnOptionMenuClickListener {
        @Override
        public boolean onOptionMenuClick(int position, OptionMenu menu) {
            registe_ZRRSMRZState.setText(menu.getTitle());
            if (registe_ZRRSMRZState.getText().toString().equals("已经实名")) {
                state = "1";
            } else {
                state = "0";
            }
            return true;
        }
    }

    /**
     * Stage of the uniqueness chain and also the toast shown when that stage's check fails. The
     * stages run username, then mobile, then credit id.
     */
    String JYType = "用户名已存在";
    /**
     * A result of "true" counts as passing: JYType moves one stage on and the next check starts.
     * Any other result toasts the current stage and stops the chain. After the credit id check
     * passes, RegisteMethod sends the registration. cancelPD runs first so that the guards in
     * JiaoYanMethod and RegisteMethod let the next request through.
     */
    commRunnable.IDialogControl dialogControl_JY = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg (String msg, int dialogControlType){
            cancelPD();//取消加载框
            if (dialogControlType == 0) {//超时或访问失败
                ToastUtils.ToastShow(Registe.this, "网络连接超时");
            } else if (dialogControlType == 1) {
                ToastUtils.ToastShow(Registe.this, "操作失败:" + msg);
            } else if (dialogControlType == 2) {//成功
                Utils.LogUtils(msg + "注册返回结果");
                try {
                    if (msg.equals("")) {
                        ToastUtils.ToastShow(Registe.this, "校验失败");
                    } else {
                        Gson gson = new Gson();
                        jsonResult rs = gson.fromJson(msg, jsonResult.class);
                        if (rs != null && rs.getCode().equals(getString(R.string.qingqiuchenggong))) {
                            if (rs.getResult().equals("true")) {
                                if (JYType.equals("用户名已存在")) {
                                    JYType = "手机号已被注册";
                                    JiaoYanMethod("mobile", registe_phone.getText().toString());//校验手机号唯一性
                                } else if (JYType.equals("手机号已被注册")) {
                                    JYType = "身份证已被注册";
                                    JiaoYanMethod("creditid", registe_IDNumber.getText().toString());//校验证件号唯一性
                                } else if (JYType.equals("身份证已被注册")) {
                                    RegisteMethod();
                                }
                            } else {
                                ToastUtils.ToastShow(Registe.this, JYType);
                            }
                        } else {
                            if (rs != null) {
                                ToastUtils.ToastShow(Registe.this, "校验失败:" + rs.getMsg());
                            } else {
                                ToastUtils.ToastShow(Registe.this, "校验失败");
                            }
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.ToastShow(Registe.this, e.getMessage());
                }
            }
        }
    };

    /**
     * 注册信息唯一性校验（用户名、手机号、证件号）
     */
    private void JiaoYanMethod(String checkType, String chenkValue) {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(Registe.this, false);
            new commRunnable(Registe.this, 30 * 1000, SoapUtils.JiaoYan(Registe.this, checkType, chenkValue, "1", getString(R.string.shifouceshi_是否测试)), dialogControl_JY, "注册校验").SingleSerach();
        }
    }
}

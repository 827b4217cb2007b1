/*
 * Shows a start screen that first waits on a privacy-policy dialog and then offers login, two
 * registration paths, a password page and a confirmation popup. onCreate reads a stored flag. If
 * the policy was not yet accepted, the dialog runs, and accepting it records the flag and calls
 * init; otherwise init runs at once to check for an update and fill the version labels.
 * Registration needs a key/value list fetched over SOAP: the first tap fetches and parses it into
 * list_score, then regisStat opens the screen whose key matches whrer. progressDialog is shared by
 * the update check and the fetch, and cancelPD clears it.
 */
package solvaria;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import bean.CreditType;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;

import esri.com.fangchan.MimeLin;
import esri.com.fangchan.R;
import esri.com.fangchan.SampleApplicationLike;
import esri.com.fangchan.ToastUtils;
import esri.com.fangchan.UpdateManager;
import esri.com.fangchan.Utils;
import esri.com.fangchan.YinSiActivity;

import mimelin.CheckPermissionUtils;
import mimelin.MyProgressDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

import webservice.SoapUtils;
import webservice.commRunnable;

public class LoginActivityStyle extends AppCompatActivity {


    /**
     * Filled by ButterKnife.inject in onCreate, and set to null again by the injector's reset.
     */
    @InjectView(R.id.Login_loginBtn)
    Button Login_loginBtn;
    @InjectView(R.id.login_bottom1)
    TextView login_bottom1;
    @InjectView(R.id.login_bottom2)
    TextView login_bottom2;

    /**
     * Holds the popup from ZhuXiaoTS while it is open; closePopwindow_part sets it back to null.
     */
    private PopupWindow popupWindow;

    /**
     * Acts as a busy marker. GetCreditType starts a fetch only while this is null, and cancelPD
     * nulls it when the update check or the fetch answers.
     */
    private MyProgressDialog progressDialog;
    /**
     * Set by the two registration buttons before regisStat compares it with the keys in
     * list_score.
     */
    String whrer = "";

    /**
     * 存储基本权限Manifest.permission.WRITE_EXTERNAL_STORAGE
     * 读写权限Manifest.permission.READ_EXTERNAL_STORAGE
     * 读取手机信息权限Manifest.permission.READ_PHONE_STATE
     */
    private String[] permissions1 = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    UpdateManager um = null;

    /**
     * 版本升级监听
     */
    private UpdateManager.IDialogControl dialogControl = new UpdateManager.IDialogControl() {

        @Override
        public void onShowDialog() {

        }

        @Override
        public void getPosition(int position) {
            cancelPD();

        }
    };

    /**
     * Handles the end of the score request. Every outcome clears the marker first, so a failed or
     * timed-out fetch can be retried by tapping again. Only state 2 parses the reply.
     */
    commRunnable.IDialogControl dialogControl_xl = new commRunnable.IDialogControl() {

        @Override
        public void returnMsg(String str, int state) {
            // state: 0 代表超时, 1 代表失败, 2 代表成功
            cancelPD();
            if (state == 0) {
                ToastUtils.ToastShow(LoginActivityStyle.this, "网络连接超时");
            } else if (state == 1) {
                ToastUtils.ToastShow(LoginActivityStyle.this, "操作失败:" + str);
            } else if (state == 2) {// 正确信息
                Utils.LogUtils(str);
                readStringXLXml(str);
            }
        }

    };

    /**
     * Empty until the first successful parse. While it is empty, registration taps start a fetch
     * instead of opening a screen.
     */
    List<CreditType> list_score = new ArrayList<>();

    /**
     * The empty updateDrawState leaves the paint untouched, so the default link colour and
     * underline are not applied and the green ForegroundColorSpan shows through.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(LoginActivityStyle.this, YinSiActivity.class);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    };

    /**
     * Loaded by SaveUser from the userK preferences: "true" once setPower has stored it, "0" when
     * nothing was stored.
     */
    String getpower = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loginactivitystyle_layout);
        ButterKnife.inject(this);

        // Data init, the update check and the version labels all wait on the policy decision made
        // here.
        isReadYSZC();
    }

    /**
     * Reached only after the policy is accepted, either from the dialog or on later launches.
     */
    private void init() {
        // 初始化所需数据
        SampleApplicationLike.initData();

        chechVersion1();
        getVersonName();
    }

    /**
     * The generated injector wires this same handler. Both registration cases set whrer first, so
     * the fetch callback or regisStat knows which screen to open.
     */
    @OnClick({R.id.Login_loginBtn, R.id.login_ZRRregisteBtn, R.id.login_FRregisteBtn, R.id.login_ZXBtn, R.id.Login_findPwd1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Login_loginBtn:
                // startIntent also finishes this activity, so pressing back on the login screen
                // does not return here.
                startIntent();
                break;
            case R.id.login_ZRRregisteBtn:

                whrer = "自然人";
                // With no list yet, the tap only starts the fetch. readStringXLXml calls regisStat
                // when the reply arrives, so one tap still leads to the screen on success.
                if (list_score.size() == 0) {
                    GetCreditType();
                } else {
                    regisStat();
                }
                break;
            case R.id.login_FRregisteBtn:
                whrer = "法人";
                if (list_score.size() == 0) {
                    GetCreditType();
                } else {
                    regisStat();
                }

                break;

            case R.id.login_ZXBtn:
                ZhuXiaoTS();
                break;
            case R.id.Login_findPwd1:
                Intent intent = new Intent(LoginActivityStyle.this, YanZhengActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the two bottom labels using only versionName; for example, versionName 1.2 ends the
     * first label with V1.2. If the package lookup fails, the labels keep their layout text.
     */
    private void getVersonName() {
        PackageManager pm = this.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(this.getPackageName(), 0);

            ApplicationInfo info = pm.getApplicationInfo(this.getPackageName(), 0);
            String name = (String) pm.getApplicationLabel(info);
            String version = pi.versionName;

            login_bottom1.setText("示例市不动产登记中心政务服务系统V" + version);

            login_bottom2.setText("技术支持:示例公司");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查权限
     *
     * @param permissions1 需要检查的权限
     */
    private void initPermission(String[] permissions1) {
        String[] permissions = CheckPermissionUtils.checkPermission(this, permissions1);
        if (permissions.length != 0 && !getpower.equals("true")) {
            chechVersion(permissions);
        }
    }

    /**
     * 请求权限
     *
     * @param permissions 请求的权限数组
     */
    private void chechVersion(final String[] permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(permissions).subscribe(new rx.Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    setPower();
                } else {
                    setPower();
                    Toast.makeText(LoginActivityStyle.this, "权限被拒绝，有可能导致应用内部错误", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }


    private void setPower() {
        // 记录已请求过权限的标志，之后不再请求
        SharedPreferences sp = getSharedPreferences("userK",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("getpower", "true");
        edit.commit();
    }

    private void chechVersion1() {
        updata();

    }

    /**
     * progressDialog is set before the check starts, so GetCreditType stays blocked until
     * getPosition clears it.
     */
    private void updata() {
        progressDialog = new MyProgressDialog(LoginActivityStyle.this, false);
        um = new UpdateManager(this);
        um.checkUpdate(dialogControl);
    }

    private void startIntent() {
        Intent intent = new Intent(LoginActivityStyle.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * 获取信息类别
     */
    private void GetCreditType() {
        // A non-null dialog means a request is already under way, so repeated taps start no second
        // request.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(LoginActivityStyle.this, false);

            String Str = SoapUtils.getScore(LoginActivityStyle.this);

            // The result comes back through dialogControl_xl.returnMsg.
            commRunnable gsm_XL = new commRunnable(LoginActivityStyle.this, 30000, Str, dialogControl_xl, "获取Score");
            gsm_XL.SingleSerach();
        }
    }

    /**
     * Dismissing and nulling together let the next GetCreditType pass its null check.
     */
    private void cancelPD() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * Walks root, Body, GetScoreResponse and GetScoreResult, and turns each Dictionaries child
     * into a CreditType with trimmed Key and Value, appended to list_score. Each next() assumes
     * its level exists. A missing level throws, the catch only logs it, and regisStat is not
     * reached.
     */
    public void readStringXLXml(String xml) {
        Document doc = null;
        try {
            doc = DocumentHelper.parseText(xml);
            org.dom4j.Element root = doc.getRootElement();

            Iterator rtIt = root.elementIterator("Body");
            // 解析获取Score返回的信息
            org.dom4j.Element Rt = (org.dom4j.Element) rtIt.next();
            Iterator rtnIt = Rt.elementIterator("GetScoreResponse");
            org.dom4j.Element Rtn = (org.dom4j.Element) rtnIt.next();
            Iterator rtnItList = Rtn.elementIterator("GetScoreResult");
            org.dom4j.Element RtnList = (org.dom4j.Element) rtnItList.next();
            Iterator rtnsufIt = RtnList.elementIterator("Dictionaries");
            while (rtnsufIt.hasNext()) {
                org.dom4j.Element rtsfRt = (org.dom4j.Element) rtnsufIt
                        .next();
                CreditType lb = new CreditType();
                lb.setKey(rtsfRt.elementTextTrim("Key").toString());
                lb.setValue(rtsfRt.elementTextTrim("Value"));
                list_score.add(lb);
            }

            // Opening the screen right after parsing is how the first registration tap completes.
            regisStat();

        } catch (Exception e) {
            Utils.LogUtils(e.getMessage());

        }
    }

    /**
     * Opens a registration screen for the first entry whose key equals whrer and passes that
     * entry's value as the score extra. For example, whrer 自然人 with a matching entry opens
     * Registe, and any other matching whrer opens FRRegiste. If no key matches, nothing happens.
     */
    private void regisStat() {

        if (list_score.size() > 0) {
            for (int i = 0; i < list_score.size(); i++) {
                if (list_score.get(i).getKey().equals(whrer)) {
                    Intent intent;
                    if (whrer.equals("自然人")) {
                        intent = new Intent(LoginActivityStyle.this, Registe.class);
                    } else {
                        intent = new Intent(LoginActivityStyle.this, FRRegiste.class);
                    }
                    intent.putExtra("score", list_score.get(i).getValue());
                    startActivity(intent);
                    break;
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must agree or object. Objecting finishes the
     * activity.
     */
    private void YSXY() {
        String str = "请阅读并确认《示例不动产隐私政策》,我们将按照政策内容使用和保护您的信息。";

        SpannableStringBuilder spannable = new SpannableStringBuilder(str);
        // Indices 6 to 17, end exclusive, cover the bracketed policy title including 《 and 》. Both
        // the colour and the clickable link go on that range.
        spannable.setSpan(new ForegroundColorSpan(Color.GREEN), 6, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        View view = LayoutInflater.from(LoginActivityStyle.this).inflate(R.layout.yinsixieyidialog_layout, null);
        final AlertDialog builder = new AlertDialog.Builder(LoginActivityStyle.this).create();
        builder.setCancelable(false);
        // The custom layout is set on the window after show(), so it replaces the dialog's content
        // instead of being overwritten when the dialog installs its own.
        builder.show();

        Window window = builder.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView ys_tv1 = (TextView) view.findViewById(R.id.ys_tv1);

        spannable.setSpan(clickableSpan, 6, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the ClickableSpan receives no taps.
        ys_tv1.setMovementMethod(LinkMovementMethod.getInstance());

        ys_tv1.setText(spannable);
        Button ys_agreeBtn = (Button) view.findViewById(R.id.ys_agreeBtn);
        Button ys_objectBtn = (Button) view.findViewById(R.id.ys_objectBtn);
        ys_agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                SampleApplicationLike.initData();
                // The flag is stored before init, so later launches skip the dialog.
                YSState();
                init();
            }
        });

        ys_objectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                finish();
            }
        });
    }

    /**
     * 记录已阅读隐私协议
     */
    private void YSState() {
        // Marks the policy as accepted; isReadYSZC checks for exactly "yes".
        SharedPreferences sp = getSharedPreferences("XCBDC_YSZC",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("isRead", "yes");
        edit.commit();
    }

    /**
     * Any stored value other than "yes", including the empty default on first launch, shows the
     * policy dialog.
     */
    private void isReadYSZC() {
        SharedPreferences sp1 = getSharedPreferences("XCBDC_YSZC", Activity.MODE_PRIVATE);
        String str = sp1.getString("isRead", "");

        // getpower is loaded before either branch runs.
        SaveUser();

        if (!str.equals("yes")) {
            YSXY();
        } else {
            SampleApplicationLike.initData();
            init();
        }
    }


    private void SaveUser() {
        // 读取是否已请求过权限的标志
        SharedPreferences mySharePreferences = getSharedPreferences("userK",
                Activity.MODE_PRIVATE);
        getpower = mySharePreferences.getString("getpower", "0");

    }



    /**
     * Dims this window to alpha 0.75 and shows a centred, focusable popup whose width is the
     * screen width minus MimeLin.dip2px(40, this) and whose height wraps its content.
     */
    public void ZhuXiaoTS(){

        setBackgroundAlpha(0.75f);

        View addview = LayoutInflater.from(this).inflate(
                R.layout.zhuxiao_layout, null);
        Button SureIntoBtn=(Button)addview.findViewById(R.id.SureIntoBtn);
        Button cancelBtn = (Button)addview.findViewById(R.id.cancelBtn);
        //获取windows管理器
        WindowManager manager = getWindowManager();
        //创建计量单位为像素的对象
        DisplayMetrics outMetrics = new DisplayMetrics();
        //获取屏幕的尺寸
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int Screenwidth = outMetrics.widthPixels;
        int heightPixels = outMetrics.heightPixels;
        //创建PopupWindow对象(第一个参数为显示内容，第二个是宽度,第三个是高度)
        popupWindow = new PopupWindow(addview, Screenwidth - MimeLin.dip2px(40, this), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_animation);

        // The two buttons close the popup through closePopwindow_part.
        popupWindow.setOutsideTouchable(false);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("popup_demo", "onTouch : ");
                // Returning false lets the popup handle every touch normally; this listener only
                // logs.
                return false;
            }
        });
        SureIntoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The other app is launched before the popup is closed.
                IntoActivity();
                closePopwindow_part();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopwindow_part();
            }
        });
        // However the popup is closed, this listener restores alpha 1 and undoes the dim set at
        // the start.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override

            public void onDismiss() {

                setBackgroundAlpha(1f);

            }

        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popback));
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    private void IntoActivity(){
        // Looks up the launch intent of another installed app by its package name.
        Intent intent = getPackageManager().getLaunchIntentForPackage("llbt.ccb.lnga");
        // 目标应用未安装时没有启动 Intent
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 关闭popwindow
     */
    private void closePopwindow_part() {
        // Nulling after dismiss makes a second call do nothing.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
    /**
     * 设置添加屏幕的背景透明度
     * @param al
     */

    public void setBackgroundAlpha(float al) {

        // lp.alpha is the opacity of the whole window, from 0 (transparent) to 1 (opaque). The
        // change applies only once setAttributes is called with it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = al;

        getWindow().setAttributes(lp);

    }
}

/*
 * Logs a user in. onClick checks that a user name and a password were typed, then login() sends a
 * SOAP login request through commRunnable with the trimmed name, an MD5 form of the password and
 * the person-kind score. dialogControl_dl reads the reply. The progressDialog field also marks a
 * request in flight: login() sends only while it is null, and each reply clears it first through
 * cancelPD. On a successful code the returned user goes into the Singleton and MainActivity takes
 * this screen's place.
 */
package solvaria;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;

import base64encoder.MD5Tools;
import bean.UserInfo;
import bean.jsonResult;
import esri.com.fangchan.MainActivity;
import esri.com.fangchan.R;
import esri.com.fangchan.ToastUtils;
import esri.com.fangchan.Utils;
import mimelin.MyProgressDialog;
import mimelin.Singleton;
import webservice.SoapUtils;
import webservice.commRunnable;

/**
 * Log in with user name and password. The kind (自然人 / 法人) gives the score the account was
 * registered with: "1" for a natural person, "2" for a legal person.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText login_UserName;
    private EditText login_PWD;
    private RadioButton login_FR;
    /**
     * Non-null from the moment login() sends until a reply arrives, so taps on the login button in
     * that time send nothing.
     */
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        ((TextView) findViewById(R.id.tv_Maintitle)).setText("登录");
        ((ImageView) findViewById(R.id.iv_title_back_)).setImageResource(R.mipmap.fanhui);
        findViewById(R.id.btn_add_HuaXiao).setVisibility(View.INVISIBLE);
        login_UserName = (EditText) findViewById(R.id.login_UserName);
        login_PWD = (EditText) findViewById(R.id.login_PWD);
        login_FR = (RadioButton) findViewById(R.id.login_FR);
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        findViewById(R.id.login_Btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.login_Btn:
                // Only the user name is trimmed. The password is checked and hashed as typed, so a
                // password made of spaces passes this check.
                if (login_UserName.getText().toString().trim().equals("")) {
                    ToastUtils.ToastShow(this, "请输入用户名");
                } else if (login_PWD.getText().toString().equals("")) {
                    ToastUtils.ToastShow(this, "请输入密码");
                } else {
                    login();
                }
                break;
            default:
                break;
        }
    }

    private void login() {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(this, false);
            String score = login_FR.isChecked() ? "2" : "1";
            new commRunnable(this, 30 * 1000, SoapUtils.readSoap_login(this, login_UserName.getText().toString().trim(),
                    MD5Tools.getPwd(login_PWD.getText().toString(), false), score), dialogControl_dl, "登录").SingleSerach();
        }
    }

    commRunnable.IDialogControl dialogControl_dl = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String msg, int resultcode) {
            cancelPD();
            // Code 0 is shown as a timeout and 1 as a failure with the message, while 2 carries
            // the server's JSON. Any other code only closes the dialog.
            if (resultcode == 0) {
                ToastUtils.ToastShow(LoginActivity.this, "网络连接超时");
            } else if (resultcode == 1) {
                ToastUtils.ToastShow(LoginActivity.this, "操作失败:" + msg);
            } else if (resultcode == 2) {
                Utils.LogUtils(msg + "登录返回结果");
                try {
                    Gson gson = new Gson();
                    jsonResult rs = gson.fromJson(msg, jsonResult.class);
                    // Success needs the code to equal the qingqiuchenggong string resource. An
                    // empty reply parses to null and shows an empty reason. A reply without a code
                    // throws here and lands in the catch, which shows the raw text.
                    if (rs != null && rs.getCode().equals(getString(R.string.qingqiuchenggong))) {
                        // result holds the user as JSON
                        Singleton.getInstance().setPerson(gson.fromJson(rs.getResult(), UserInfo.class));
                        // Finishing after starting MainActivity keeps back navigation from
                        // returning to the login form.
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        ToastUtils.ToastShow(LoginActivity.this, "登录失败:" + (rs == null ? "" : rs.getMsg()));
                    }
                } catch (Exception e) {
                    ToastUtils.ToastShow(LoginActivity.this, "登录失败:" + msg);
                }
            }
        }
    };

    /**
     * Nulling the field after dismiss is what lets the next login() send again.
     */
    private void cancelPD() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}

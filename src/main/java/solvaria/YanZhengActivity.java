/*
 * Resets a forgotten password. onClick checks the user name, the mobile number, the new password
 * and its repetition in that order, stopping at the first failure with a toast. resetPassword()
 * then sends a SOAP reset request through commRunnable carrying the trimmed name, an MD5 form of
 * the new password, the trimmed number, "2" or "1" from the 法人 radio, and the shifouceshi_是否测试
 * string resource. dialogControl_xg reads the reply and closes the screen on success. The
 * progressDialog field marks a request in flight, as in the login screen.
 */
package solvaria;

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
import bean.jsonResult;
import esri.com.fangchan.R;
import esri.com.fangchan.ToastUtils;
import mimelin.MyProgressDialog;
import webservice.SoapUtils;
import webservice.commRunnable;

/**
 * Find password: the user name and the mobile number registered with it prove the account, and
 * the password is set anew.
 */
public class YanZhengActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText yz_UserName;
    private EditText yz_phone;
    private EditText yz_PWD;
    /**
     * Holds the repeated password, which is compared with yz_PWD but never sent.
     */
    private EditText yz_SPWD;
    private RadioButton yz_FR;
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yanzheng_layout);
        ((TextView) findViewById(R.id.tv_Maintitle)).setText("找回密码");
        ((ImageView) findViewById(R.id.iv_title_back_)).setImageResource(R.mipmap.fanhui);
        findViewById(R.id.btn_add_HuaXiao).setVisibility(View.INVISIBLE);
        yz_UserName = (EditText) findViewById(R.id.yz_UserName);
        yz_phone = (EditText) findViewById(R.id.yz_phone);
        yz_PWD = (EditText) findViewById(R.id.yz_PWD);
        yz_SPWD = (EditText) findViewById(R.id.yz_SPWD);
        yz_FR = (RadioButton) findViewById(R.id.yz_FR);
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        findViewById(R.id.yz_Btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.yz_Btn:
                if (yz_UserName.getText().toString().trim().equals("")) {
                    ToastUtils.ToastShow(this, "请输入用户名");
                } else if (yz_phone.getText().toString().trim().equals("")) {
                    ToastUtils.ToastShow(this, "请输入手机号码");
                } else if (yz_PWD.getText().toString().equals("")) {
                    ToastUtils.ToastShow(this, "请输入新密码");
                } else if (!yz_PWD.getText().toString().equals(yz_SPWD.getText().toString())) {
                    ToastUtils.ToastShow(this, "两次输入的密码不一致");
                } else {
                    resetPassword();
                }
                break;
            default:
                break;
        }
    }

    private void resetPassword() {
        // A non-null dialog means a request is still out, so another tap sends nothing until
        // cancelPD clears it.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(this, false);
            new commRunnable(this, 30 * 1000, SoapUtils.ResetPassword(this, yz_UserName.getText().toString().trim(),
                    MD5Tools.getPwd(yz_PWD.getText().toString(), false), yz_phone.getText().toString().trim(),
                    yz_FR.isChecked() ? "2" : "1", getString(R.string.shifouceshi_是否测试)),
                    dialogControl_xg, "修改密码").SingleSerach();
        }
    }

    commRunnable.IDialogControl dialogControl_xg = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String msg, int resultcode) {
            cancelPD();
            // Code 0 shows a timeout and 1 a failure message, while 2 carries JSON. Other codes
            // only close the dialog.
            if (resultcode == 0) {
                ToastUtils.ToastShow(YanZhengActivity.this, "网络连接超时");
            } else if (resultcode == 1) {
                ToastUtils.ToastShow(YanZhengActivity.this, "操作失败:" + msg);
            } else if (resultcode == 2) {
                try {
                    jsonResult rs = new Gson().fromJson(msg, jsonResult.class);
                    // An empty reply parses to null and shows an empty reason. A reply without a
                    // code throws, and the catch shows the raw reply instead.
                    if (rs != null && rs.getCode().equals(getString(R.string.qingqiuchenggong))) {
                        ToastUtils.ToastShow(YanZhengActivity.this, "修改成功");
                        // Finishing returns to the screen that opened this one, with no result
                        // set.
                        finish();
                    } else {
                        ToastUtils.ToastShow(YanZhengActivity.this, "修改失败:" + (rs == null ? "" : rs.getMsg()));
                    }
                } catch (Exception e) {
                    ToastUtils.ToastShow(YanZhengActivity.this, "修改失败:" + msg);
                }
            }
        }
    };

    /**
     * Clearing the field after dismiss lets resetPassword() send again.
     */
    private void cancelPD() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}

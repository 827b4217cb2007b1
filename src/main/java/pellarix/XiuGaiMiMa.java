/*
 * Lets a user set a new password, typed twice. Save disables its own button and opens a confirm
 * dialog. Confirming checks the two inputs in isPass and, if they pass, getResult sends the
 * request through commRunnable, whose answer comes back to dialogControl_xl. That callback closes
 * the progress dialog, re-enables Save, and either finishes the screen on success or shows why it
 * failed. The user record comes from the "person" extra and must be there before a save, since
 * getResult reads its fields.
 */
package pellarix;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base64encoder.MD5Tools;
import bean.UserInfo;
import bean.jsonResult;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import esri.com.fangchan.R;
import esri.com.fangchan.ToastUtils;
import esri.com.fangchan.Utils;

import mimelin.MyProgressDialog;

import webservice.SoapUtils;
import webservice.commRunnable;

public class XiuGaiMiMa extends AppCompatActivity {
    @InjectView(R.id.iv_title_back)
    Button iv_title_back;
    @InjectView(R.id.tv_Maintitle)
    TextView tvMainTitle;
    @InjectView(R.id.btn_add_HuaXiao)
    Button btn_add_HuaXiao;
    @InjectView(R.id.iv_title_back_)
    ImageView iv_title_back_;
    @InjectView(R.id.X_PASSWORD)
    EditText X_PASSWORD;
    @InjectView(R.id.Sure_PASSWORD)
    EditText Sure_PASSWORD;

    /**
     * Supplies the username, mobile and score for the request. It is null if the intent had no
     * "person" extra.
     */
    private UserInfo userInfo;
    /**
     * Non-null only while a request is out. getResult sends nothing while it is set, and cancelPD
     * clears it.
     */
    private MyProgressDialog progressDialog;

    /**
     * Confirm dialog, built again on each save tap.
     */
    private AlertDialog builder1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiugaimima_layout);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        tvMainTitle.setText("修改密码");
        btn_add_HuaXiao.setText("保存");
        iv_title_back_.setImageResource(R.mipmap.fanhui);
        userInfo = (UserInfo) getIntent().getSerializableExtra("person");
    }

    @OnClick({R.id.iv_title_back, R.id.btn_add_HuaXiao})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_add_HuaXiao:
                // Blocks repeat taps until the dialog is answered. Cancel, closing the dialog,
                // failed validation or the server's answer re-enables the button.
                btn_add_HuaXiao.setClickable(false);
                setBuilder1();
                break;
            default:
        }

    }

    /**
     * 确认修改密码的弹出框
     */
    private void setBuilder1() {
        builder1 = null;
        builder1 = new AlertDialog.Builder(this).create();
        // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view = LayoutInflater.from(this).inflate(R.layout.dituxuanjielu_layout, null);
        // 设置我们自己定义的布局文件作为弹出框的Content
        builder1.setView(view);
        // The shared layout's text view shows the question, and its cancel and sure buttons get
        // the handlers below.
        TextView street_show = (TextView) view.findViewById(R.id.street_show);
        Button cancel = (Button) view.findViewById(R.id.street_cancel);
        Button _sure = (Button) view.findViewById(R.id.street_sure);
        street_show.setVisibility(View.VISIBLE);
        street_show.setText("确定修改吗？");
        _sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder1.dismiss();
                if (isPass()) {
                    getResult();
                } else {
                    // A failed check sends no request, so no answer would free the button; it is
                    // freed here instead.
                    btn_add_HuaXiao.setClickable(true);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_add_HuaXiao.setClickable(true);
                builder1.dismiss();
            }
        });
        // Closed with the back key or a tap outside it, the dialog frees the button too.
        builder1.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btn_add_HuaXiao.setClickable(true);
            }
        });
        builder1.show();
    }

    /**
     * Checks in order and stops at the first failure, with a toast: new password empty,
     * confirmation empty, then the two differ. Example: "abc" and "abd" pass both empty checks and
     * fail the match, so false is returned.
     */
    private boolean isPass() {
        boolean ispass = false;
        if (X_PASSWORD.getText().toString().equals("")) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (Sure_PASSWORD.getText().toString().equals("")) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!X_PASSWORD.getText().toString().equals(Sure_PASSWORD.getText().toString())) {
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            ispass = true;
        }
        return ispass;
    }

    /**
     * 提交数据
     */
    private void getResult() {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(this, false);
            // Sends the new password, in the form that login sends, together with the user's name,
            // mobile and score, plus the shifouceshi string from resources.
            new commRunnable(this, 30000L, SoapUtils.ResetPassword(this, userInfo.getUSERNAME(),MD5Tools.getPwd(X_PASSWORD.getText().toString(), false),
                    userInfo.getMOBILE(),userInfo.getSCORE(), getString(R.string.shifouceshi_是否测试))
                    , dialogControl_xl, "修改密码").SingleSerach();
        }
    }

    commRunnable.IDialogControl dialogControl_xl = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String msg, int resultCode) {
            cancelPD();
            // Whatever the answer, the save button works again.
            btn_add_HuaXiao.setClickable(true);
            // resultCode 0 is a timeout and 1 a failed call with msg as the reason; 2 carries the
            // server's reply in msg.
            if (resultCode == 0) {
                ToastUtils.ToastShow(XiuGaiMiMa.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(XiuGaiMiMa.this, "操作失败:" + msg);
            } else if (resultCode == 2) {
                Utils.LogUtils(msg);
                if (msg.equals("")) {
                    ToastUtils.ToastShow(XiuGaiMiMa.this, "修改失败");
                } else {
                    // The reply is JSON parsed into jsonResult. Success means its code equals the
                    // qingqiuchenggong string resource, and then the screen closes.
                    Gson gson = new Gson();
                    jsonResult jsonresult = gson.fromJson(msg, jsonResult.class);
                    if (jsonresult != null && jsonresult.getCode().equals(getString(R.string.qingqiuchenggong))) {
                        ToastUtils.ToastShow(XiuGaiMiMa.this, "修改成功");
                        //成功
                        finish();
                    } else {
                        // A reply that parses to null shows the plain failure text.
                        if (jsonresult != null) {
                            ToastUtils.ToastShow(XiuGaiMiMa.this, "修改失败:" + jsonresult.getMsg());
                        } else {
                            ToastUtils.ToastShow(XiuGaiMiMa.this, "修改失败");
                        }
                    }
                }
            }
        }
    };

    /**
     * Dismisses and drops the progress dialog so getResult can send again, and does nothing when
     * no request is out.
     */
    private void cancelPD() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}

/*
 * Runs one SOAP request off the main thread and reports the outcome to an IDialogControl through a
 * Handler. The message code is 2 for a finished request, 0 for a timeout and 1 for any other
 * exception. SingleSerach starts an empty AsyncTask and waits up to timeOut milliseconds for it on
 * a new thread. Only then does that thread choose QueryXmllNew or QueryXmll by label and send the
 * request.
 */
package webservice;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class commRunnable {
    public commRunnable(Context context, long timeOut, String readSoap, IDialogControl dialogControl, String label) {
        this.context = context;
        this.timeOut = timeOut;
        this.readSoap = readSoap;
        this.dialogControl = dialogControl;
        this.label = label;
    }

    private Context context;
    private long timeOut;
    private String readSoap;
    private IDialogControl dialogControl;
    private String label;

    /**
     * 创建handler
     */
    private Handler handler = new Handler() {
        // The Handler is built without a Looper argument, so this runs on the Looper of the thread
        // that created this object. returnMsg therefore runs on the main thread when the object is
        // created there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj is null for a timeout, holds the exception message for code 1, and holds the
            // reply text for code 2.
            String result = (String) msg.obj;
            int resultcode = msg.what;
            dialogControl.returnMsg(result, resultcode);
        }
    };

    public void SingleSerach() {
        //添加异步任务

        final AsyncQueryTask_Click ayncQuery = new AsyncQueryTask_Click();
        ayncQuery.execute();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String result;
                    // The wait covers only the empty task, which returns at once. The request
                    // below is bounded by the 60-second connection timeouts in postSoap, not by
                    // timeOut.
                    ayncQuery.get(timeOut, TimeUnit.MILLISECONDS);
                    if(label.equals("登录")||label.equals("获取证件类型")||label.equals("预告类型验证")||label.equals("获取编号")||label.equals("上传要件")
                    ||label.equals("提交业务")||label.equals("证书查验")||label.equals("信息查询")||label.equals("进度查询")||label.equals("自然人注册")||label.equals("法人注册")
                    ||label.equals("修改密码")||label.equals("注册校验")||label.equals("微信id绑定已有账号")||label.equals("查找微信id是否存在")){
                        result = QueryXmllNew.postSoap(readSoap,context,label);//单次查询
                    }else{
                        result = QueryXmll.postSoap(readSoap,context,label);//单次查询
                    }
                    Message msg = Message.obtain();
                    msg.obj = result;
                    // Code 2 is sent even when postSoap failed, because postSoap turns failures
                    // into error text or null rather than throwing.
                    msg.what = 2;
                    handler.sendMessage(msg);//在传递消息到主线程中
                } catch (TimeoutException e) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = e.getMessage();
                    handler.sendMessage(msg);
                }

            }
        }.start();
    }

    //异步加载
    private class AsyncQueryTask_Click extends AsyncTask {


        @Override
        protected Object doInBackground(Object[] params) {

            return null;
        }
    }

    public interface IDialogControl {
        void returnMsg(String msg, int resultcode);
    }

}

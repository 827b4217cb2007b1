/*
 * Sends a SOAP envelope to one of two service addresses as an HTTP POST and returns the whole
 * reply body decoded as UTF-8. The label decides the address. A non-200 status returns that status
 * code as text, and any exception returns the fixed network-error text instead of throwing.
 */
package webservice;

import android.content.Context;
import android.util.Log;

import bean.Path;

import esri.com.fangchan.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//点击查询
public class QueryXmll {

	private static String address;

	public static String postSoap(String readSoap,Context context,String label) {
		// Each call keeps its own result; a 200 response whose body fails to read answers the
		// network-error text, not an earlier call's result.
		String tag = "";
		try {
			String path;
		   // Only the labels listed here use the address from getBasedlPath; every other label
		   // uses getBaseYWPath. A null label throws here, so the call ends with the network-error
		   // text.
		   if (label.equals("登录") || label.equals("证书查验")
							|| label.equals("信息查询") || label.equals("进度查询")|| label.equals("获取Score") || label.equals("获取证件类型") ||
					label.equals("自然人获取证件类型") || label.equals("验证码登录") || label.equals("查找微信id是否存在")) {
					 path = Path.getBasedlPath();
				} else {
					 path = Path.getBaseYWPath();
				}
			byte[] datas = readSoap.getBytes();
			URL url = new URL(path);

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.setConnectTimeout(60 * 1000);
			conn.setReadTimeout(60 * 1000);
			conn.setRequestMethod("POST");

			conn.setDoOutput(true);

			conn.setRequestProperty("Content-Type",
					"application/soap+xml; charset=utf-8");
			// The header counts bytes, not characters: with Android's UTF-8 default charset, 登录 is
			// two characters but six bytes.
			conn.setRequestProperty("Content-Length", String.valueOf(datas.length));

			OutputStream outStream = conn.getOutputStream();

			outStream.write(datas);
			Log.e("warn", "==响应码======" + conn.getResponseCode());
			if (conn.getResponseCode() == 200) {
				InputStream is = conn.getInputStream();
				try {
					ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
					byte[] buff;
					// Each read may fill less than the 1 MB buffer, so each pass appends only len
					// bytes, until read returns -1.
					buff = new byte[1024*1024] ;
						int len;
						while ((len = is.read(buff)) != -1) {
							swapStream.write(buff, 0, len);
						}

						return swapStream.toString("UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
					Utils.LogUtils(e.getMessage() + "服务请求");
					tag = "网络或服务器异常";
				} finally {
					is.close();
				}
			} else {
				// A failed status returns just its number as text, for example "500" for a server
				// error.
				tag = conn.getResponseCode() + "";
				Log.e("warn",
						conn.getResponseMessage() + "-----------");
			}
		} catch (Exception e) {
			tag = "网络或服务器异常";

		}
		return tag;
	}

}

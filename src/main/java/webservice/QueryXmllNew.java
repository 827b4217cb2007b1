/*
 * Sends a SOAP envelope as an HTTP POST and, on a 200 reply, returns only the text of the one
 * result element that the label names, not the whole body. postSoap picks the address from the
 * label and sends the request, then hands the reply stream to parseResponseXML. That method pulls
 * parser events until it meets the wanted element. A non-200 reply returns the server's reason
 * phrase, and any exception returns the network-error text. A reply without the expected element
 * returns null.
 */
package webservice;

import android.content.Context;
import android.util.Xml;

import bean.Path;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;

//点击查询
public class QueryXmllNew {

	private static String address;

	public static String postSoap(String readSoap,Context context,String label) {
		// Each call keeps its own result, so concurrent calls cannot overwrite each other's.
		String tag = "";
		try {
			String path;
		   // This label list differs from the one in QueryXmll. Labels such as 获取证件类型 or 上传要件 are
		   // absent here, so they use the getBaseYWPath address.
		   if (label.equals("登录") || label.equals("证书查验")
							|| label.equals("信息查询") || label.equals("进度查询")|| label.equals("自然人注册")
					   || label.equals("法人注册")|| label.equals("修改密码") || label.equals("注册校验")
					   || label.equals("微信id绑定已有账号")|| label.equals("查找微信id是否存在")) {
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
			conn.setRequestProperty("Content-Length", String.valueOf(datas.length));

			OutputStream outStream = conn.getOutputStream();

			outStream.write(datas);
			if (conn.getResponseCode() == 200) {
				tag = parseResponseXML(conn.getInputStream(),label);
			} else {
				// The reason phrase, such as "Not Found" for a 404, can be null when the server
				// sends none.
				tag = conn.getResponseMessage();
			}
		} catch (Exception e) {
			tag = "网络或服务器异常";

		}
		return tag;
	}

	/**
	 * Walks the pull events from the start of the document. At each start tag it compares the tag
	 * name with the one result element mapped to the label, and the first match ends the walk with
	 * that element's text. A label with no branch below, or a reply lacking its element, runs to
	 * END_DOCUMENT and returns null.
	 */
	private static String parseResponseXML(InputStream inStream,String label) throws Exception {
		// inStream：输入流，获取返回的数据源
		// 1、获取xmlpull的解析器
		XmlPullParser xmlParser = Xml.newPullParser();
		// 2、设置需要解析的内容和解析的编码
		xmlParser.setInput(inStream, "UTF-8");
		// 3、去的产生解析的事件（开始节点、结束节点、空节点）
		int evtType = xmlParser.getEventType();
		// 4、开始循环遍历，每一个返回的文档必须要有开始和结束的标签，否则解析错误
		// XmlPullParser.END_DOCUMENT：xml文档最后一个节点
		while (evtType != XmlPullParser.END_DOCUMENT) {
			switch (evtType) {
			// 遍历到了开始节点
			case XmlPullParser.START_TAG:
				// 获取遍历到的节点对象
				String nodeName = xmlParser.getName();
				// Matching is by tag name alone, whatever the enclosing elements are. For label
				// 登录, the text of the first loginXResult tag anywhere in the reply is returned.
				if (label.equals("获取证件类型")) {
					if ("GetBDCardTypeQueryResult".equals(nodeName)) {
						// nextText throws if the element holds child elements. The exception
						// reaches postSoap and becomes the network-error text.
						return xmlParser.nextText();
					}
				}else if(label.equals("预告类型验证")){
					if ("WP_BDC_QueryResult".equals(nodeName)) {
						return xmlParser.nextText();
					}
				}else if (label.equals("获取编号")) {
					if ("GetBDCSerialNoQueryResult".equals(nodeName)) {
						return xmlParser.nextText();
					}
				}else if(label.equals("上传要件")){
					if("WP_BDC_UpdateloadResult".equals(nodeName)){
						return xmlParser.nextText();
					}
				}else if(label.equals("登录")){
					if ("loginXResult".equals(nodeName)) {
						return xmlParser.nextText();
					}
				}
				else if(label.equals("提交业务")){
					if("Applyform_AddResult".equals(nodeName)){
						return xmlParser.nextText();
					}
				}
				else if (label.equals("证书查验")) {
					if ("getzszminfoResult".equals(nodeName)) {
						return xmlParser.nextText();
					}
				}
				else if (label.equals("信息查询")) {
					if ("getbdcqlinfoResult".equals(nodeName)) {
						return xmlParser.nextText();
					}
				}
				else if(label.equals("进度查询")){
					if ("getcasejdResult".equals(nodeName)) {
						return xmlParser.nextText();
					}
				}
				//自然人注册
				else if(label.equals("自然人注册")){
					if("RegZRRResult".equals(nodeName)){
						return xmlParser.nextText();
					}
				}
				//法人注册
				else if(label.equals("法人注册")){
					if("RegFRResult".equals(nodeName)){
						return xmlParser.nextText();
					}
				}
				//修改密码
				else if(label.equals("修改密码")){
					if("ResetPasswordResult".equals(nodeName)){
						return xmlParser.nextText();
					};
				}
				//注册校验
				else if(label.equals("注册校验")){
					if("checkResult".equals(nodeName)){
						return xmlParser.nextText();
					};
				}
				//微信id绑定已有账号
				else if(label.equals("微信id绑定已有账号")){
					if("WechatBindResult".equals(nodeName)){
						return xmlParser.nextText();
					};
				}
				//查找微信id是否存在
				else if(label.equals("查找微信id是否存在")){
					if("WechatHavaLoginResult".equals(nodeName)){
						return xmlParser.nextText();
					};
				}

				// A start tag that is not the wanted element falls through to here, so the loop
				// moves on to the next event.
				break;
			// 结束节点
			case XmlPullParser.END_TAG:
				break;

			default:
				break;
			}
			// 获取下一个事件
			evtType = xmlParser.next();
		}
		// Reached only when no wanted element appeared; postSoap passes this null straight on to
		// its caller.
		return null;
	}

}

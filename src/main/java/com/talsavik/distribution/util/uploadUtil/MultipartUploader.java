/*
 * Sends a signed multipart/form-data POST to the app's server and returns the first line of a 200
 * reply, or null otherwise. upload takes a timestamp and a random nonce and signs a query-style
 * string with HMAC-MD5 under the app's secret key. It then copies the nonce, secret id, signature
 * and timestamp into the request's "info" JSON parameter. Every parameter and then every file
 * stream is written as a part, with parts split by a random UUID boundary. The static formatter,
 * timestamp, random and nonce fields are reassigned on each call and shared by all callers.
 */
package com.talsavik.distribution.util.uploadUtil;

import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.app.AppInfo;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.HmacMd5;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.util.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;

import java.net.HttpURLConnection;

/**
 * 上传文件Helper
 */
public final class MultipartUploader {

	private static SimpleDateFormat dateFormat;
	private static String timestamp;
	private static Random random;
	private static int nonce;

	/**
	 * 连接超时时间
	 */
	private static int connectTimeout = 60 * 1000;// 60秒

	/**
	 * Read once when the class loads; the signature uses this copy's address, id and key, while
	 * upload re-reads serverAddress to build the URL.
	 */
	private static AppInfo appInfo = SoftApplication.softApplication.getAppInfo();

	/**
	 * 签名
	 * 
	 * @param message
	 *            需要签名的字符串
	 * @param secretKey
	 *            私钥
	 * @return sign
	 */
	private static String sign(final String message, final String secretKey) {
		// 计算HMAC
		byte[] data = null;
		try {
			// Key and message become bytes through String.getBytes with the platform default
			// charset; the returned text comes from HmacMd5.encode.
			data = HmacMd5.hmacMd5(secretKey.getBytes(), message.getBytes());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return HmacMd5.encode(data).toString();
	}

	public static String upload(ServerRequest request, FormFile file) {
		String serverAddress = SoftApplication.softApplication.getAppInfo().serverAddress;
		Logger.debug("HttpRequester", "serverAddress:" + serverAddress);
		// A random UUID serves as the boundary so it is unlikely to occur inside any part; the
		// same value goes into the Content-Type header and every delimiter line.
		String BOUNDARY = java.util.UUID.randomUUID().toString();
		try {
			dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			// This same timestamp string is both signed and placed in info.
			timestamp = dateFormat.format(new Date());
			// 生成nonce字段 【0，999999）随机数
			random = new Random();
			nonce = random.nextInt(999999);
			String opt = request.getDefinition().getOpt();
			Logger.info("tag","opt" + opt );
			StringBuilder srcStrBuilder = new StringBuilder();
			// The signed string is "GET", then server address, opt and the query Nonce, SecretId,
			// Timestamp in that order, without the signature; for nonce 42 it reads
			// …?Nonce=42&SecretId=…&Timestamp=….
			srcStrBuilder.append("GET" + appInfo.serverAddress).append(opt).append("?Nonce=" + nonce)
					.append("&SecretId=" + appInfo.secretId).append("&Timestamp=" + timestamp);
			Logger.info("tag","srcStr:" + srcStrBuilder.toString());
			//生成签名
			String signatureUrl = MultipartUploader.sign(srcStrBuilder.toString(), appInfo.secretKey);

			StringBuilder newOptBuilder = new StringBuilder();
			String newOpt = newOptBuilder.append(appInfo.serverAddress).append(opt).append("?Nonce=" + nonce)
					.append("&SecretId=" + appInfo.secretId).append("&Signature=" + signatureUrl)
					.append("&Timestamp=" + timestamp).toString();
			Logger.info("tag","newOpt" + newOpt);
			JSONObject json = JSONObject.parseObject(request.getParams().get("info"));
			// When parsing yields null a fresh object is used, so info always ends up carrying the
			// four signing fields.
			if (json == null) {
				json = new JSONObject();
			}
			json.put("Nonce", nonce);
			json.put("SecretId", appInfo.secretId);
			json.put("Signature", signatureUrl);
			json.put("Timestamp", timestamp);
			String info = json.toJSONString();
			// Written back into the params map before the part loop below, so the signed info is
			// the value sent.
			request.getParams().put("info", info);
			URL url = new URL(serverAddress + request.getDefinition().getOpt());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");// 发送方式
			conn.setDoInput(true);// 可以读取
			conn.setDoOutput(true);// 可以输出
			conn.setUseCaches(false);// Post 请求不能使用缓存
			conn.setConnectTimeout(connectTimeout);// 连接超时
			conn.setRequestProperty("Connection", "Keep-Alive"); // 保持连接状态
			conn.setRequestProperty("Charset", "UTF-8");// 设置编码
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);// 类型为表单数据
			StringBuilder sb = new StringBuilder();
			// 拼接字符串

			/**
			 * 将参数放入请求体中
			 */
			for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
				// Each text part is a delimiter line, a Content-Disposition header naming the key,
				// an 8bit transfer-encoding header, an empty line, then the raw value and CRLF;
				// values are not escaped.
				sb.append("--");
				sb.append(BOUNDARY);
				sb.append("\r\n");
				sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + "\r\n");
				sb.append("Content-Transfer-Encoding: 8bit" + "\r\n");
				sb.append("\r\n");
				sb.append(entry.getValue());
				sb.append("\r\n");
				Logger.debug("HttpRequester", "参数：" + entry.getKey() + "值：" + entry.getValue());

			}
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());// 写数据流
			// All text parts go out before any file part, encoded with the platform default
			// charset.
			dos.write(sb.toString().getBytes());// 输入给服务器数据

			/**
			 * 将文件数据放入请求体中
			 */
			for (Map.Entry<String, InputStream> entry : file.fileMap.entrySet()) {
				StringBuilder content = new StringBuilder();
				// The map key is used as both field name and filename, and every file part is
				// labelled image/jpg whatever its content.
				content.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + "; filename=\""
						+ entry.getKey() + "\"" + "\r\n");
				StringBuilder contentType = new StringBuilder();
				contentType.append("Content-Type: image/jpg; charset=").append("UTF-8").append("\r\n");
				String boundaryMessage = new StringBuilder().append("--").append(BOUNDARY).append("\r\n")
						.append(content).append(contentType).append("\r\n").toString();
				dos.write(boundaryMessage.getBytes());
				byte[] buffer = new byte[1024]; // 上传的緩衝區
				InputStream inputStream = entry.getValue();
				Logger.debug("HttpRequester", "返回inputStream == null ? " + (inputStream == null));
				// Copies 1024 bytes at a time until read returns -1; the caller's stream is closed
				// here once copied.
				for (int len; (len = inputStream.read(buffer)) != -1;) {
					dos.write(buffer, 0, len);
				}
				inputStream.close();
				dos.write("\r\n".getBytes());// 多个文件时，二个文件之间加入这个
			}
			// The closing delimiter carries two trailing dashes; with no params and no files the
			// body is only this line.
			String endline = "--" + BOUNDARY + "--" + "\r\n";
			dos.write(endline.getBytes());
			dos.flush();// 输出完成
			// getResponseCode sends the request and blocks for the status; only a connect timeout
			// is set, none for reading.
			int code = conn.getResponseCode();// 从服务器获得一个输入流(本质上是请求服务器把数据传过来)
			if (code == HttpURLConnection.HTTP_OK) {
				InputStream input = conn.getInputStream();
				InputStreamReader reader = new InputStreamReader(input, "UTF-8");
				BufferedReader br = new BufferedReader(reader);
				// Only the first line of the body is returned; any further lines are dropped.
				String result = br.readLine();
				Logger.debug("HttpRequester", "返回result：" + result);
				conn.disconnect();
				return result;
			}
			// Any status other than 200 falls through to return null, as an IOException does.
			Logger.debug("HttpRequester", "返回responseCode：" + code);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}

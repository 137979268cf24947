/*
 * Runs one ServerRequest off the main thread and hands the parsed response to a callback.
 * doInBackground builds a fresh HttpClient and sends either a GET with a query string or a
 * URL-encoded form POST, chosen by the definition's RequestMethod. Only on status 200 is the body
 * read as UTF-8 and passed to the request's parser. Any other status or any exception yields null.
 * onPostExecute then delivers that value, null included, to the callback given through
 * setCallback, which must be set before execute for the result to be seen.
 */
package com.talsavik.distribution.net;

import android.os.AsyncTask;

import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.ServerInterfaceDefinition.RequestMethod;
import com.talsavik.distribution.response.BaseResponse;
import com.talsavik.distribution.util.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * @Description: Http网络请求异步任务
 */
public final class HttpRequestTask extends AsyncTask<ServerRequest, Void, Object> {
  /**
   * Receives the task's result on the main thread; the result is null when the request failed.
   */
  public interface Callback<T> {
    public void onResult(T result);
  }
  
  /**
   * Last response body, set only when the server answered 200.
   */
  private String responseText;
  private Callback callback;
  
  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }
  
  /**
   * Built per request with its own thread-safe connection manager; HTTP goes to port 80 and HTTPS
   * to 443, using the socket factory's default certificate and host-name checks.
   */
  private static HttpClient createHttpClient() {
    HttpClient httpClient;
    
    try {
      // 使用系统默认的证书校验和主机名校验
      SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
      
      HttpParams params = new BasicHttpParams();
      HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
      HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
      
      SchemeRegistry registry = new SchemeRegistry();
      registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
      registry.register(new Scheme("https", sf, 443));
      
      ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
      
      httpClient = new DefaultHttpClient(ccm, params);
    } catch (Exception e) {
      // If building the custom setup throws, a plain default client is used instead, without the
      // UTF-8 charset and HTTP/1.1 parameters.
      httpClient = new DefaultHttpClient();
    }
    
    return httpClient;
  }
  
  /**
   *  执行请求网络
   */
  private Object executeRequest(ServerRequest... params) {
    // Stays null unless the status is 200 and parsing finishes without an exception.
    BaseResponse result = null;
    
    try {
      HttpClient httpClient = createHttpClient();
      // 1、获取执行参数中的请求信息.
      ServerRequest serverRequest = params[0];
      // 2、获取服务器地址.
      String serverAddr = SoftApplication.softApplication.getAppInfo().serverAddress;
      Logger.d("HttpRequestAsyncTask", serverAddr);
      
      Logger.i("HttpRequestAsyncTask", "url：" + serverRequest.getDefinition().getUrl());
      // 3、产生唯一的HttpRequest，不同请求方式的入口，其实就只有这个地方不同.
      HttpUriRequest httpRequest = null;
      HttpResponse response = null;
      if (RequestMethod.GET.equals(serverRequest.getDefinition().getRequestMethod())) {
        // The GET query is appended to the app's configured server address, not to the
        // definition's URL.
        StringBuffer sb = new StringBuffer(serverAddr + "?");
        
        for (Map.Entry<String, String> entry : serverRequest.getParams().entrySet()) {
          sb.append(entry.getKey()).append('=');
          sb.append(URLEncoder.encode(entry.getValue(), "utf-8")).append('&');
          Logger.d("HttpRequestAsyncTask", "参数：" + entry.getKey());
        }
        // Drops the trailing '&', or the '?' when there are no parameters; for example, {a=1, b=x
        // y} gives addr?a=1&b=x+y, in the map's iteration order.
        sb.deleteCharAt(sb.length() - 1);
        
        Logger.d("HttpRequestAsyncTask", "GET:" + serverAddr);
        httpRequest = new HttpGet(sb.toString());
        response = httpClient.execute(httpRequest);
        
      } else if (RequestMethod.POST.equals(serverRequest.getDefinition().getRequestMethod())) {
        Logger.i("HttpRequestAsyncTask",
            "post发送请求的url" + serverRequest.getDefinition().getUrl());
        httpRequest = new HttpPost(serverRequest.getDefinition().getUrl());
        
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        
        for (Map.Entry<String, String> entry : serverRequest.getParams().entrySet()) {
          nvps.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
          Logger.i("HttpRequestAsyncTask", "参数：" + entry.getKey());
        }
        
        ((HttpPost) httpRequest).setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));

        
        response = httpClient.execute(httpRequest);
      } else if (RequestMethod.PHP.equals(serverRequest.getDefinition().getRequestMethod())) {
        Logger.i("HttpRequestAsyncTask",
            "php发送请求的url" + serverRequest.getDefinition().getUrl());
        httpRequest = new HttpPost(serverRequest.getDefinition().getUrl());
        
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        
        for (Map.Entry<String, String> entry : serverRequest.getParams().entrySet()) {
          nvps.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
          Logger.d("HttpRequestAsyncTask", "参数：" + entry.getKey());
        }
        
        ((HttpPost) httpRequest).setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
        
        response = httpClient.execute(httpRequest);
      }
      
      if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
        Logger.i("HttpRequestAsyncTask", "返回getStatusCode=" + response.getStatusLine().getStatusCode());
        
        if (httpRequest != null) {
          // Aborting releases the connection without reading the body, and result stays null.
          httpRequest.abort();
        }
      } else {
        responseText = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
        Logger.i("HttpRequestAsyncTask", "返回result=" + responseText);
        result = serverRequest.getParser().parse(responseText);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    return result;
  }
  
  @Override
  protected void onPostExecute(Object result) {
    super.onPostExecute(result);
    
    // onPostExecute runs on the main thread; with no callback set, the result is dropped.
    if (callback != null) {
      if (result == null) {
        callback.onResult(null);
      } else {
        callback.onResult(result);
      }
    }
  }
  
  @Override
  protected Object doInBackground(ServerRequest... params) {
    // Only the first ServerRequest is used; any further arguments are ignored.
    return executeRequest(params);
  }
  
  public void setCallback(Callback callback) {
    this.callback = callback;
  }
}

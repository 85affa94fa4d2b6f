/*
 * Sends one form-encoded POST and wraps the outcome in an HttpResult. Each HttpItem becomes a
 * name/value pair and the body is encoded as UTF-8. A 200 status sets isConnectRight and fills
 * dataReturn, while any other status or a caught exception leaves isConnectRight false with erro
 * set to a fixed message. A new DefaultHttpClient is created per call and shut down in finally.
 */
package com.example.util;

import com.example.jinwawademo.bean.HttpItem;
import com.example.jinwawademo.bean.HttpResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpUtil
{
	public static HttpResult getHttpResult(String httpUrl, ArrayList<HttpItem> paramses, boolean isLog)
	{
		HttpResult result = new HttpResult();
		HttpPost httpRequest = new HttpPost(httpUrl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// 添加参数名值对
		for (int i = 0; i < paramses.size(); i++)
		{
			params.add(new BasicNameValuePair(paramses.get(i).paramsName,
					paramses.get(i).paramsContent));
		}

		DefaultHttpClient httpClient = new DefaultHttpClient();
		try
		{
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			// 对http返回的内容检测分析
			HttpResponse httpResponse = httpClient
					.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				result.isConnectRight = true;
				result.dataReturn = EntityUtils.toString(httpResponse
						.getEntity());
				// The parsed object is never used, but a body that is not valid JSON throws here,
				// and the generic catch then marks the call failed even though dataReturn is
				// already filled.
				if (isLog)
				{
					JSONObject jsonObject = new JSONObject(result.dataReturn);
				}
			}
			else
			{
				result.isConnectRight = false;
				result.erro = "服务器未响应";
			}

		} catch (ClientProtocolException e)
		{
			result.isConnectRight = false;
			result.erro = "联网失败";
			e.printStackTrace();
		} catch (IOException e)
		{
			result.isConnectRight = false;
			result.erro = "联网失败";
			e.printStackTrace();
		} catch (Exception e)
		{
			result.isConnectRight = false;
			result.erro = "联网失败";
			e.printStackTrace();
		} finally
		{
			// 用完即关，连接不会越积越多
			httpClient.getConnectionManager().shutdown();
		}
		// The caller's list is emptied on success and on every caught failure, so it cannot be
		// resent as is.
		paramses.clear();
		return result;
	}

}

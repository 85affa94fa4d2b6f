/*
 * Prepares one piece of content for sharing through the Umeng social SDK from an Activity. The
 * constructor stores the text, title, bitmap and target URL. It then registers SSO handlers and
 * per-platform share content on one controller, and lists WEIXIN, WEIXIN_CIRCLE, QQ and QZONE as
 * the panel platforms. After construction, share() opens the panel. The Activity must forward its
 * onActivityResult to authSSO so login results reach the matching handler.
 */
package com.lc.umeng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 友盟第三方分享工具封装类
 */
public class UmengShareUtils {

	/**
	 * All platform, handler and content configuration below is written into this one controller,
	 * fetched by its descriptor.
	 */
	private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    /**
     * Set once in the constructor and read when the handlers and share contents are built;
     * mActivity is also the context for openShare.
     */
    private String content;
    private String title;
    private Bitmap bitmap;
    private String targeturl;
    private Activity mActivity;

    /**
     * Both WeChat handlers, chat and circle, share this id and secret.
     */
    private final String WXAppId = "YOUR_WX_APP_ID";
    private final String WXAppSecret = "YOUR_WX_APP_SECRET";
    /**
     * The same id and key back both the QQ handler and the QZone handler.
     */
    private static final String QQAppId = "YOUR_QQ_APP_ID";
    private static final String QQAppKey = "YOUR_QQ_APP_KEY";


    /**
     * The fields are assigned first because configPlatforms and setShareContent read mActivity,
     * content, title, bitmap and targeturl.
     */
    public UmengShareUtils(Activity activity, String content,String title,Bitmap bitmap,String targeturl) {
        this.mActivity = activity;
        this.content = content;
        this.bitmap = bitmap;
        this.title = title;
        this.targeturl = targeturl;
        configPlatforms();
        setShareContent();
        mController.getConfig().setPlatforms(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE);
    }

    /**
     * 弹出分享面板
     */
    public void share(){
        mController.openShare(mActivity, false);
    }

    /**
     * SSO授权回调，需在Activity的onActivityResult中调用
     */
    public void authSSO(int requestCode, int resultCode, Intent data) {
        // Handlers are looked up by request code; a result that belongs to no registered SSO
        // handler returns null and is ignored.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Step 1： 配置SSO及各分享平台
     */
    private void configPlatforms() {
        // 新浪微博SSO
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        addQQQZonePlatform();
        addWXPlatform();
    }

    /**
     * Step 1：配置SSO
     * @功能描述 :添加QQ和QZone平台
     */
    private void addQQQZonePlatform() {
        //添加QQ支持
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mActivity, QQAppId, QQAppKey);

        // The QQ handler's title is taken from content, not from the title field.
        qqSsoHandler.setTitle(this.content);

        qqSsoHandler.addToSocialSDK();

        //添加QZone平台
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mActivity, QQAppId, QQAppKey);
        qZoneSsoHandler.addToSocialSDK();
    }


    /**
     * 添加微信及朋友圈平台
     */
    private void addWXPlatform() {

        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(mActivity, WXAppId, WXAppSecret);
        wxHandler.addToSocialSDK();

        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(mActivity, WXAppId, WXAppSecret);
        // This second handler uses the same credentials, but setToCircle makes it the circle
        // target, so both handlers must be added.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    /**
     * 配置分享内容
     */
    private void setShareContent() {


        // One UMImage built from the bitmap is shared by all five content objects below.
        UMImage urlImage = new UMImage(mActivity, bitmap);

		/*
		微信
		 */
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(content);

        weixinContent.setTitle(title);
        weixinContent.setTargetUrl(targeturl);
        weixinContent.setShareMedia(urlImage);

        // Each platform gets its own content object built from the same four fields, and each is
        // registered on the controller in turn.
        mController.setShareMedia(weixinContent);

        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        circleMedia.setTitle(title);
        circleMedia.setTargetUrl(targeturl);
        circleMedia.setShareMedia(urlImage);
        mController.setShareMedia(circleMedia);

		/*
		空间
		 */
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(content);
        qzone.setTitle(title);
        qzone.setTargetUrl(targeturl);
        qzone.setShareMedia(urlImage);
        mController.setShareMedia(qzone);
		
		
		
		
		/*
		QQ
		 */
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setTitle(title);
        qqShareContent.setShareContent(content);

        qqShareContent.setTargetUrl(targeturl);
        qqShareContent.setShareMedia(urlImage);
        mController.setShareMedia(qqShareContent);


		/*
		sina微博
		 */
        SinaShareContent sinaContent = new SinaShareContent();
        // Sina content is filled in like the others, even though SINA is not among the platforms
        // set in the constructor.
        sinaContent.setShareContent(content);

        sinaContent.setTitle(title);
        sinaContent.setTargetUrl(targeturl);
        sinaContent.setShareMedia(urlImage);
        mController.setShareMedia(sinaContent);
    }


}

/*
 * Runs a key exchange and an app update check through asynchronous OkUtil requests, whose results
 * appear only in the callbacks. getAeskey fetches the server's public key. With a non-empty key,
 * encryption makes a local RSA pair, and getkey sends the encrypted result, decrypts the reply
 * with the local private key and stores it under "Aeskey" in SPUtils. An empty key makes getAEskey
 * fetch and store that entry directly instead. getVersion posts the app's version name and, from
 * the reply's flags, shows a no-update message or an update dialog.
 */
package com.prinetia.util;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.UpdateBean;
import com.prinetia.common.Common;
import com.prinetia.net.DialogCallback;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;

import java.security.KeyPair;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class NetHelper {
    /**
     * 获取APP公钥
     */
    public static void getAeskey(){

        OkUtil.getRequest("https://api.app-server.example/center/secret/publicKey", null, new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String pubKey  = response.body().getData();
                LogUtils.e("pubKey========" + pubKey);
                // This call resolves to IsNull's generic overload, so an empty key or the text
                // "null" also takes the direct getAEskey route.
                if (IsNull.isNotEmpty(pubKey)) {
                    encryption(pubKey);
                } else {
                    getAEskey();
                }
            }
        });
    }

    /**
     * 生成本地RSA密钥对，加密后请求AES密钥
     */
    public static void encryption(String pubKey ){
        // 构建密钥
        KeyPair keyPair = null;
        try {
            // Any exception from key generation, encoding or encryption is caught below and only
            // printed, so no getKeys request is sent and nothing is stored.
            keyPair = RSAUtils.getKeyPair(1024);

            String localPubKey = RSAUtils.getPublicKeyBase64(keyPair.getPublic());

            LogUtils.e("公钥长度==="+localPubKey.length());
            String localPriKey = RSAUtils.getPrivateKeyBase64(keyPair.getPrivate());
            LogUtils.e("公钥：" + localPubKey);

            // 加密数据
            String encData = RSAUtils.encryptByPublicKeyss(localPubKey,pubKey);
            LogUtils.e("加密结果========" + encData);
            // The private key is passed along rather than stored, so only this request's callback
            // holds what it needs to decrypt the reply.
            getkey(encData, localPriKey);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void  getkey(String encData,  String localPriKey){
        HttpParams params = new HttpParams();
        params.put("appKeys", encData);

        OkUtil.getRequest("https://api.app-server.example/center/secret/getKeys", params, new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String encAESKey  = response.body().getData();
                LogUtils.e("AES加密结果========" + encAESKey);
                // An empty or "null" reply skips the write and leaves any earlier "Aeskey" value
                // as it was.
                if (IsNull.isNotEmpty(encAESKey)) {
                    String data = RSAUtils.decryptByPrivateKeys(encAESKey, localPriKey);

                    SPUtils.getInstance().put("Aeskey", data);

                }
            }
        });
    }

    public static void getAEskey(){
        OkUtil.getRequest("https://api.app-server.example/sameb-register/signIn/getAesKey", new HttpParams(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String keys = response.body().getData();
                // Unlike getkey, the reply is written without an emptiness check.
                SPUtils.getInstance().put("Aeskey",
                        keys);
            }
        });
    }

    /**
     * 检查更新
     * */
    public static void getVersion(final Context context, final String data){

        BaseParams params = new BaseParams();
        // The version name from Common.getVerName is sent under the key versionCode.
        params.put("versionCode", Common.getVerName(context));
        OkUtil.postJsonRequest("https://api.app-server.example/center/samebVersion/checkAndroid", params.toString(), new DialogCallback<ResponseBean<UpdateBean>>(context) {
            @Override
            public void onSuccess(Response<ResponseBean<UpdateBean>> response) {
                UpdateBean bean = response.body().getData();

                /**更新内容*/
                String updateContent = bean.getDescription();
                /**更新地址*/
                String updateUrl = bean.getDownloadUrl();
                //版本号
                String versionCode = bean.getVersionCode();

                UpdateConfig updateConfig = new UpdateConfig();
                updateConfig.setNotifyImgRes(R.mipmap.logo);
                int isUpdate = bean.getHaveUpdate();

                // needUpdate 1 makes the update forced; any other value leaves the config's
                // default.
                if (bean.getNeedUpdate() == 1){
                    updateConfig.setForce(true);//强制更新
                }

                // data must be non-null because equals is called on it. Only "1" together with
                // haveUpdate 0 gives the no-new-version message; other data values stay silent.
                if (data.equals("1")  && isUpdate == 0 ){
                    T.showShort("亲,暂时没有新版本哦！");
                }

                // The dialog needs both haveUpdate 1 and a non-empty download URL, so haveUpdate 1
                // with an empty URL shows nothing. The version string becomes the dialog title,
                // and the view_update_dialog_custom layout is used for the UI.
                if (isUpdate == 1 && IsNull.isNotEmpty(updateUrl)){
                    UiConfig uiConfig = new UiConfig();
                    uiConfig.setUiType("CUSTOM");
                    uiConfig.setCustomLayoutId(R.layout.view_update_dialog_custom);

                    UpdateAppUtils
                            .getInstance()
                            .apkUrl(bean.getDownloadUrl())
                            .updateTitle(versionCode)
                            .updateConfig(updateConfig)
                            .updateContent(updateContent)
                            .uiConfig(uiConfig)
                            .update();
                }
            }
        });

    }
}

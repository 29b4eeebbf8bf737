/*
 * Sends requests through OkGo to the server endpoint chosen by an ACTION code and hands the
 * outcome back through HttpCallBack or UploadCallBack. getUrl and getUrls turn a code into
 * BASE_URL plus a UrlConstants path; getUrls also appends a caller suffix, and getGetUrl adds a
 * query string. doPost, doPosts and uploadHeadOrBack build on these. Every request carries the
 * token stored under SpContent.userToken as its X-Auth-Token header. In doPost and doPosts, four
 * login or phone-binding actions replace that stored token from the response header. A response
 * code of "10" or "11" skips the callback and shows a popup that ends the login.
 */
package com.ralterix.thermometer.AnewActivity.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.ralterix.thermometer.AnewActivity.popup.LoginAgainXpopup;
import com.ralterix.thermometer.AnewActivity.ui.LoginByaliActivity;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.jd.commonlibrary.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds only static methods. The SP entries SpContent.userToken and SpContent.isLogin are the
 * state that requests and the re-login popups share.
 */
public class HttpUtil {

    /**
     * Posts data as a JSON body to the action's fixed path, with params as a query string. The
     * call runs asynchronously, and its outcome reaches httpCallBack later, or not at all when a
     * re-login popup is shown.
     */
    public static <T> void doPost(Context activity, int action, T data, Map<String, String> params,
                                  final CacheMode cacheMode, boolean useGet, final HttpCallBack httpCallBack) {
        // Example: LOGINBYPHONE with params {a=1} gives BASE_URL + "api/user/phoneLogin?a=1&".
        String url = getGetUrl(action, params);
        // fastjson writes a null data as the text "null", so that is what the body then holds.
        String json = JSON.toJSONString(data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // The cache key and tag come from getUrl without the query string, so calls of one action
        // with different params share them. When no token is stored, the header is sent as an
        // empty string.
        OkGo.<Object>post(url)
                .cacheKey(getUrl(action)
                        .toString())
                .tag(getUrl(action)
                        .toString())
                .headers("X-Auth-Token", SP.get(activity, SpContent.userToken, "").toString())
                .cacheMode(cacheMode)
                .upRequestBody(body)
                .execute(new Callback<Object>() {
                    @Override
                    public void onStart(Request<Object, ? extends Request> request) {
                    }
                    // The body is read here as text from the raw response, because convertResponse
                    // below returns null and leaves it unread.
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<Object> res) {
                        StringConvert convert = new StringConvert();
                        String result = null;// 这个就是返回来的结果
                        try {
                            result = convert.convertResponse(res.getRawResponse());
                            // A body without "code" gives "null" here through the string
                            // concatenation and falls through to onSuccess. A body that is not
                            // JSON throws, and the catch below reports an error to the caller.
                            String code = "" + JSON.parseObject(result).getString("code");

                            // For phone login, one-click login, WeChat login and phone binding,
                            // the server's token comes back in a response header. OkHttp matches
                            // header names regardless of case, so this is the same header the
                            // request sends as X-Auth-Token.
                            if (action == ACTION.LOGINBYPHONE || action == ACTION.LOGINBYONLICK||action==ACTION.WECHATLOGINBYCODE
                                    ||action==ACTION.BINGPHONENUMBERDATA

                            ){
                                Headers headers = res.getRawResponse().headers();
                                String token = headers.get("x-auth-token");
                                // This runs before the code check, so a token is saved even when a
                                // popup branch follows. A response without the header keeps the
                                // old token.
                                if (token != null) SP.put(activity, SpContent.userToken, token);
                            }
                            // Codes "10" and "11" both end the session. httpCallBack then gets
                            // neither onSuccess nor showErrorMessage, so the caller hears nothing
                            // back from this request.
                            if (code.equals("10")) {
                                new XPopup.Builder(activity)
                                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，对性能有优化
                                        // 如果不加这个，弹窗会移动到软键盘上面
                                        .moveUpToKeyboard(false)
                                        .asCustom(new LoginAgainXpopup(activity, "您的账号已在其他设备登录，请注意保管好您的手机号验证码。", new LoginAgainXpopup.ParkBackListener() {
                                            // Only when the user taps the popup is the login flag
                                            // set to "0", the token emptied and the login screen
                                            // opened. Until then, the stored token stays in place.
                                            @Override
                                            public void onClick() {
                                                SP.put(activity, SpContent.isLogin, "0");
                                                // With the token emptied, later requests send an
                                                // empty X-Auth-Token until a login response stores a
                                                // new one.
                                                SP.put(activity, SpContent.userToken, "");
                                                activity.startActivity(new Intent(activity, LoginByaliActivity.class));
                                            }
                                        }))
                                        .show();


                            }else  if (code.equals("11")) {
                                // Same flow as code "10"; only the message shown differs.
                                new XPopup.Builder(activity)
                                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，对性能有优化
                                        // 如果不加这个，弹窗会移动到软键盘上面
                                        .moveUpToKeyboard(false)
                                        .asCustom(new LoginAgainXpopup(activity, "登录已过期，请重新登录", new LoginAgainXpopup.ParkBackListener() {
                                            @Override
                                            public void onClick() {
                                                SP.put(activity, SpContent.isLogin, "0");
                                                SP.put(activity, SpContent.userToken, "");
                                                activity.startActivity(new Intent(activity, LoginByaliActivity.class));
                                            }
                                        }))
                                        .show();


                            }
                            else {
                                // Any other code, including "null" when the field is missing,
                                // passes the full body text on unparsed.
                                httpCallBack.onSuccess(action, "" + result);

                            }
                        } catch (Throwable throwable) {
                            // Parse or callback errors are printed and reported to the caller
                            // through showErrorMessage.
                            throwable.printStackTrace();
                            httpCallBack.showErrorMessage("");
                        }

                    }

                    @Override
                    public void onCacheSuccess(com.lzy.okgo.model.Response<Object> response) {

                    }

                    // The caller gets the HTTP status message, or "" when there is no raw
                    // response, as when the connection itself failed.
                    @Override
                    public void onError(com.lzy.okgo.model.Response<Object> res) {
                        // Any exception thrown by showErrorMessage is caught and dropped here.
                        try {
                            if (res.getRawResponse() == null || res.getRawResponse().message() == null) {
                                httpCallBack.showErrorMessage("");
                            } else {
                                httpCallBack.showErrorMessage(res.getRawResponse().message());

                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void uploadProgress(Progress progress) {

                    }

                    @Override
                    public void downloadProgress(Progress progress) {

                    }

                    // Returning null leaves the body unread, so onSuccess can convert the raw
                    // response itself. The response model passed to onSuccess and onError then
                    // carries no parsed body.
                    @Override
                    public Object convertResponse(okhttp3.Response response) throws Throwable {
                        return null;
                    }
                });
    }

    /**
     * Works like doPost, except the URL comes from getUrls: BASE_URL, the action's path and
     * putString, with no query string.
     */
    public static <T> void doPosts(Context activity, int action, T data, String putString,
                                   final CacheMode cacheMode, boolean useGet, final HttpCallBack httpCallBack) {
        // Example: GETFAMILYLISTDATA with putString "7" gives BASE_URL + "api/share/familyList/7".
        String url = getUrls(action, putString).toString();

        String json = JSON.toJSONString(data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // getUrl has no case for the actions that getUrls handles. For those actions, the cache
        // key and tag are BASE_URL alone, the same for every such call.
        OkGo.<Object>post(url)
                .cacheKey(getUrl(action)
                        .toString())
                .tag(getUrl(action)
                        .toString())
                .headers("X-Auth-Token", SP.get(activity, SpContent.userToken, "").toString())
                .cacheMode(cacheMode)
                .upRequestBody(body)
                .execute(new Callback<Object>() {
                    @Override
                    public void onStart(Request<Object, ? extends Request> request) {
                    }
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<Object> res) {
                        StringConvert convert = new StringConvert();
                        String result = null;// 这个就是返回来的结果
                        try {
                            result = convert.convertResponse(res.getRawResponse());
                            String code = "" + JSON.parseObject(result).getString("code");

                            if (action == ACTION.LOGINBYPHONE || action == ACTION.LOGINBYONLICK||action==ACTION.WECHATLOGINBYCODE
                                    ||action==ACTION.BINGPHONENUMBERDATA
                            ){
                                Headers headers = res.getRawResponse().headers();
                                String token = headers.get("x-auth-token");
                                SP.put(activity, SpContent.userToken, token);
                            }
                            // As in doPost, codes "10" and "11" show the re-login popup instead of
                            // calling httpCallBack.
                            if (code.equals("10")) {
                                new XPopup.Builder(activity)
                                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，对性能有优化
                                        // 如果不加这个，弹窗会移动到软键盘上面
                                        .moveUpToKeyboard(false)
                                        .asCustom(new LoginAgainXpopup(activity, "您的账号已在其他设备登录，请注意保管好您的手机号验证码。", new LoginAgainXpopup.ParkBackListener() {
                                            @Override
                                            public void onClick() {
                                                SP.put(activity, SpContent.isLogin, "0");
                                                SP.put(activity, SpContent.userToken, "");
                                                activity.startActivity(new Intent(activity, LoginByaliActivity.class));
                                            }
                                        }))
                                        .show();


                            } else if (code.equals("11")) {
                                new XPopup.Builder(activity)
                                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，对性能有优化
                                        // 如果不加这个，弹窗会移动到软键盘上面
                                        .moveUpToKeyboard(false)
                                        .asCustom(new LoginAgainXpopup(activity, "登录已过期，请重新登录", new LoginAgainXpopup.ParkBackListener() {
                                            @Override
                                            public void onClick() {
                                                SP.put(activity, SpContent.isLogin, "0");
                                                SP.put(activity, SpContent.userToken, "");
                                                activity.startActivity(new Intent(activity, LoginByaliActivity.class));
                                            }
                                        }))
                                        .show();


                            } else {
                                // A body with no code field also arrives here, since the code then
                                // reads as "null".
                                httpCallBack.onSuccess(action, "" + result);

                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            httpCallBack.showErrorMessage("");
                        }

                    }

                    @Override
                    public void onCacheSuccess(com.lzy.okgo.model.Response<Object> response) {

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<Object> res) {
                        try {
                            if (res.getRawResponse() == null || res.getRawResponse().message() == null) {
                                httpCallBack.showErrorMessage("");
                            } else {
                                httpCallBack.showErrorMessage(res.getRawResponse().message());

                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void uploadProgress(Progress progress) {

                    }

                    @Override
                    public void downloadProgress(Progress progress) {

                    }

                    @Override
                    public Object convertResponse(okhttp3.Response response) throws Throwable {
                        return null;
                    }
                });
    }

    /**
     * Callback for uploadHeadOrBack. It receives onSuccess and showErrorMessage as HttpCallBack
     * does, and it has no loading-dialog method.
     */
    public interface UploadCallBack {
        void showErrorMessage(String res);

        void onSuccess(int action, String result);

        void onProgress(long totalSize, long currentSize, float progress, long networkSpeed);
    }

    /**
     * Multipart upload of file under the form field "file", with paramsMap as extra form fields
     * and putString as a path suffix. Unlike the JSON posts, it does not read a token from the
     * response.
     */
    public static void uploadHeadOrBack(Activity activity, int action, Map<String, String> paramsMap,
                                        String putString, File file, final UploadCallBack uploadCallBack) {
        // Example: UPLOADHEADFILEDATA with putString "1" posts to BASE_URL +
        // "api/user/uploadUserAvatar/1".
        OkGo.<Object>post(getUrls(action,putString).toString())
                .cacheKey(String.valueOf(action))
                .isMultipart(true)
                .headers("X-Auth-Token", SP.get(activity, SpContent.userToken, "").toString())
                .tag(String.valueOf(action))
                .params("file", file)
                .params(paramsMap, true)
                .execute(new Callback<Object>() {

                    @Override
                    public Object convertResponse(okhttp3.Response response) throws Throwable {
                        return null;
                    }

                    @Override
                    public void onStart(Request<Object, ? extends Request> request) {

                    }

                    @Override
                    public void onCacheSuccess(com.lzy.okgo.model.Response<Object> response) {

                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<Object> res) {
                        StringConvert convert = new StringConvert();
                        String result = null;// 这个就是返回来的结果
                        try {
                            result = convert.convertResponse(res.getRawResponse());
                            String code = "" + JSON.parseObject(result).getString("code");
                            // Codes "10" and "11" show the same re-login popups as doPost, and
                            // uploadCallBack is not called for them.
                            if (code.equals("10")) {
                                new XPopup.Builder(activity)
                                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，对性能有优化
                                        // 如果不加这个，弹窗会移动到软键盘上面
                                        .moveUpToKeyboard(false)
                                        .asCustom(new LoginAgainXpopup(activity, "您的账号已在其他设备登录，请注意保管好您的手机号验证码。", new LoginAgainXpopup.ParkBackListener() {
                                            @Override
                                            public void onClick() {
                                                SP.put(activity, SpContent.isLogin, "0");
                                                SP.put(activity, SpContent.userToken, "");
                                                activity.startActivity(new Intent(activity, LoginByaliActivity.class));
                                            }
                                        }))
                                        .show();


                            } else if (code.equals("11")) {
                                new XPopup.Builder(activity)
                                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，对性能有优化
                                        // 如果不加这个，弹窗会移动到软键盘上面
                                        .moveUpToKeyboard(false)
                                        .asCustom(new LoginAgainXpopup(activity, "登录已过期，请重新登录", new LoginAgainXpopup.ParkBackListener() {
                                            @Override
                                            public void onClick() {
                                                SP.put(activity, SpContent.isLogin, "0");
                                                SP.put(activity, SpContent.userToken, "");
                                                activity.startActivity(new Intent(activity, LoginByaliActivity.class));
                                            }
                                        }))
                                        .show();


                            } else {
                                // Any other code, including a missing one read as "null", delivers
                                // the full body text.
                                uploadCallBack.onSuccess(action, "" + result);

                            }
                        } catch (Throwable throwable) {
                            // Unlike doPost, a body that cannot be parsed is only printed here,
                            // and uploadCallBack receives no call.
                            throwable.printStackTrace();
                        }

                    }

                    // A failed upload reaches uploadCallBack with the HTTP status message, or ""
                    // when there is none.
                    @Override
                    public void onError(com.lzy.okgo.model.Response<Object> response) {
                        okhttp3.Response raw = response.getRawResponse();
                        uploadCallBack.showErrorMessage(raw == null || raw.message() == null ? "" : raw.message());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void uploadProgress(Progress progress) {

                    }

                    @Override
                    public void downloadProgress(Progress progress) {

                    }

                });
    }

    /**
     * Builds BASE_URL + path, then "?" and one key=value pair for each entry, each pair followed
     * by "&". A null or empty map leaves out the "?". Example: {page=2, size=10} gives
     * "?page=2&size=10&", in the map's own iteration order. Keys and values are appended as given,
     * without encoding, and a null value shows as "null".
     */
    public static String getGetUrl(int action, Map<String, String> map) {
        StringBuilder url = getUrl(action);
        if (map == null || map.isEmpty()) return url.toString();
        url.append("?");
        for (String key : map.keySet()) {
            // The last pair keeps its trailing "&".
            url.append(key).append("=").append(map.get(key)).append("&");
        }
        return url.toString();
    }

    /**
     * Maps a fixed-path action to BASE_URL plus its UrlConstants path and returns a new
     * StringBuilder on each call, so callers may append to it. Example: LOGINBYPHONE (3) gives
     * BASE_URL + "api/user/phoneLogin". An action with no case here, which includes every action
     * that getUrls handles, yields BASE_URL alone.
     */
    public static StringBuilder getUrl(int action) {
        StringBuilder url = new StringBuilder(UrlConstants.BASE_URL);
        // Stays "" when no case below matches.
        String putString="";
        switch (action) {
            case ACTION.LOGINPHONECODE:
                putString = UrlConstants.LOGINPHONECODE;
                break;
            case ACTION.LOGINBYPHONE:
                putString = UrlConstants.LOGINBYPHONE;
                break;
            case ACTION.LOGINBYONLICK:
                putString = UrlConstants.LOGINBYONLICK;
                break;
            case ACTION.LOGINOUTPHONE:
                putString = UrlConstants.LOGINOUTPHONE;
                break;
            case ACTION.JIANCEXUEYADATA:
                putString = UrlConstants.JIANCEXUEYADATA;
                break;
            case ACTION.ZHUXIAOZHANGHAO:
                putString = UrlConstants.ZHUXIAOZHANGHAO;
                break;
            case ACTION.CHECKUSERINFODATA:
                putString = UrlConstants.CHECKUSERINFODATA;
                break;

            case ACTION.LOGINSENDCODEDATA:
                putString = UrlConstants.LOGINSENDCODEDATA;
                break;
            case ACTION.CHANGEUSERINFODATA:
                putString = UrlConstants.CHANGEUSERINFODATA;
                break;
            case ACTION.DELETESMSCODEDATA:
                putString = UrlConstants.DELETESMSCODEDATA;
                break;
            case ACTION.DELETEACCOUNTSUBMIT:
                putString = UrlConstants.DELETEACCOUNTSUBMIT;
                break;
            case ACTION.WECHATLOGINBYCODE:
                putString = UrlConstants.WECHATLOGINBYCODE;
                break;
            case ACTION.BINDPHONEDATACODESMS:
                putString = UrlConstants.BINDPHONEDATACODESMS;
                break;
            case ACTION.BINGPHONENUMBERDATA:
                putString = UrlConstants.BINGPHONENUMBERDATA;
                break;
            case ACTION.BINGBANDWECHATDATA:
                putString = UrlConstants.BINGBANDWECHATDATA;
                break;
            case ACTION.CHECKZHINANDATALIST:
                putString = UrlConstants.CHECKZHINANDATALIST;
                break;
            case ACTION.SEARCHFAMILYMEMBER:
                putString = UrlConstants.SEARCHFAMILYMEMBER;
                break;
            case ACTION.ADDFAMILYSEARCHDATA:
                putString = UrlConstants.ADDFAMILYSEARCHDATA;
                break;
            case ACTION.CHANGEFAMILYNOTICE:
                putString = UrlConstants.CHANGEFAMILYNOTICE;
                break;
            case ACTION.CHECKHAVENOTICEDATA:
                putString = UrlConstants.CHECKHAVENOTICEDATA;
                break;
            case ACTION.OPERATEFAMILYREADDATA:
                putString = UrlConstants.OPERATEFAMILYREADDATA;
                break;
            case ACTION.CHECKKNOWLEDGELIST:
                putString = UrlConstants.CHECKKNOWLEDGELIST;
                break;
            case ACTION.GETVISITONBANBENNUMBER:
                putString = UrlConstants.GETVISITONBANBENNUMBER;
                break;
            case ACTION.TUISONGREGISERIDDATA:
                putString = UrlConstants.TUISONGREGISERIDDATA;
                break;
            case ACTION.REGISTERUSERDATA:
                putString = UrlConstants.REGISTERUSERDATA;
                break;


        }
        // The path is appended with no separator, so BASE_URL has to end in "/", and the paths
        // must not start with one.
        url.append(putString);
        return url;
    }


    /**
     * Counterpart of getUrl for the actions whose path ends in "/": putString is appended directly
     * after that slash. Example: DELETESINGLERECORDDATA (53) with "5" gives BASE_URL +
     * "api/bpRecord/delete/5". A null putString becomes "null" through the concatenation, and an
     * action with no case yields BASE_URL and drops putString.
     */
    public static StringBuilder getUrls(int action, String putString) {


        StringBuilder url = new StringBuilder(UrlConstants.BASE_URL);
        String putStrings="";
        switch (action) {
            case ACTION.UPLOADHEADFILEDATA:
                putStrings=UrlConstants.UPLOADHEADFILEDATA+putString;
                break;
            case ACTION.GETPAGERECORDLISTDATA:
                putStrings=UrlConstants.GETPAGERECORDLISTDATA+putString;
                break;
            case ACTION.GETFAMILYLISTDATA:
                putStrings=UrlConstants.GETFAMILYLISTDATA+putString;
                break;
            case ACTION.GETRECORDFAMILYDATA:
                putStrings=UrlConstants.GETRECORDFAMILYDATA+putString;
                break;
            case ACTION.JIESHOUJIARENLINKDATA:
                putStrings=UrlConstants.JIESHOUJIARENLINKDATA+putString;
                break;
            case ACTION.REFUSEFAMILYLINKDATA:
                putStrings=UrlConstants.REFUSEFAMILYLINKDATA+putString;
                break;
            case ACTION.NOTICEFAMILYUPLOADDATA:
                putStrings=UrlConstants.NOTICEFAMILYUPLOADDATA+putString;
                break;
            case ACTION.GETFAMILYBLOODLISTDATA:
                putStrings=UrlConstants.GETFAMILYBLOODLISTDATA+putString;
                break;
            case ACTION.GETFAMILYBLOODTOTAL:
                putStrings = UrlConstants.GETFAMILYBLOODTOTAL+putString;
                break;
            case ACTION.DELETEFAMILYDATALINK:
                putStrings=UrlConstants.DELETEFAMILYDATALINK+putString;
                break;
            case ACTION.GETAPPLYGETLISTDATA:
                putStrings=UrlConstants.GETAPPLYGETLISTDATA+putString;
                break;
            case ACTION.GETHISTORYBYMONTHDATA:
                putStrings=UrlConstants.GETHISTORYBYMONTHDATA+putString;
                break;
            case ACTION.DELETESINGLERECORDDATA:
                putStrings=UrlConstants.DELETESINGLERECORDDATA+putString;
                break;
            case ACTION.CLEARALLLISTDATDABLOOD:
                putStrings=UrlConstants.CLEARALLLISTDATDABLOOD+putString;
                break;
        }

        url.append(putStrings);
        return url;
    }

}

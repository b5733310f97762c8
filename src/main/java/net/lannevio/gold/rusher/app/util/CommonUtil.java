/*
 * Static helpers and constants used across the app: server status codes and preference keys,
 * resolving a Uri to a file path, toasts, MD5 hashing, a password rule, building share links, and
 * mapping numeric icon types to drawables. None of the methods keeps state. They do not call each
 * other, except md5, which hands its filled digest to toHex.
 */
package net.lannevio.gold.rusher.app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.entity.AreaCodeEntity;

public class CommonUtil {

    // 响应状态码
    public static int CODE_SUCCESS = 200;
    public static int CODE_BAD_REQUEST = 400;
    public static int CODE_FORBIDDEN = 403;
    public static int CODE_NOT_ALLOWED = 405;
    public static int CODE_PROXY_AUTH_REQUIRED = 407;
    public static int CODE_SERVER_ERROR = 500;
    public static int CODE_CUSTOM_ERROR = 4001;

    public static String REGISTER_CODE_KEY = "REGISTERCODE";
    public static int PAGE_SIZE=10;
    public static final String PREF_FILE_NAME = "save_file";
    public static final String PREF_USER_PHONE = "userphone";
    public static final String PREF_GUIDE_KEY = "GUIDE_KEY";
    public static final String PREF_PWD = "pwd";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_ZERO = "0";
    public static final String VALUE_FOUR = "4";
    public static final String VALUE_SIXTEEN = "16";

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String PREF_AGREED_TERMS="is_agree_use_terms";
    public static final String PREF_ONE_DAY_VIP_SHOWN="key_is_show_one_day_vip_today";
    public static final String PREF_VIP_EXPIRED_SHOWN="key_is_show_vip_expired";
    public static final String PREF_LAST_DIALOG_TIME="key_last_show_dialog_time";
    public static final String PREF_COUPON_CODE="key_coupon_code";

    /**
     * 从Uri返回String
     *
     * @param context 上下文
     * @param uri     Uri
     * @return String
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A null scheme is treated like file: and returns the raw path; schemes other than file
        // and content fall through and return null.
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For content Uris the MediaStore DATA column is read from the first row. A null
            // cursor, an empty result or a missing column leaves the result null, and any returned
            // cursor is closed before returning.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }


    /**
     * Toast提示
     *
     * @param text    带显示的文本
     */
    public static void showToast(Context context, String text) {
        // Each call builds a new long-duration Toast, unlike ToastUtil, which reuses one instance.
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }


    /**
     * md5逻辑
     *
     * @param val 转换的值
     * @return String
     */
    public static String md5(String val) {
        MessageDigest algorithm = null;
        try {
            algorithm = MessageDigest.getInstance("MD5");
            // Hashes the bytes of val in the platform default charset, so val must not be null;
            // the hex string is then produced by toHex.
            algorithm.update(val.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        return toHex(algorithm);
    }

    /**
     * 使用MessageDigest将字符串encode为16进制字符串
     *
     * @param digest MD5加密工具类
     * @return String
     */
    private static String toHex(MessageDigest digest) {
        StringBuilder stringBuilder = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits, high nibble first, so an MD5 result
        // is 32 characters. Masking with 0xf keeps negative bytes correct, e.g. -1 (0xFF) gives
        // "ff", and a leading zero is kept, e.g. 10 gives "0a".
        for (byte item : digest.digest()) {
            stringBuilder.append(Integer.toHexString((item >> 4) & 0xf));
            stringBuilder.append(Integer.toHexString(item & 0xf));
        }
        return stringBuilder.toString();
    }

    /**
     * 拼接路径
     *
     * @param base base
     * @param path path
     * @return 拼接好的路径字符串
     */
    public static String joinPath(String base, String path) {
        // A slash is always inserted and existing ones are not collapsed, so "a/" and "b" give
        // "a//b".
        return base + "/" + path;
    }

    public static ArrayList<AreaCodeEntity> loadCountryAreas(Context context) {
        // The two arrays are paired by index, so area_code must have at least as many entries as
        // country_area. Each entry's label is the code, a space, then the area name.
        String[] area = context.getResources().getStringArray(R.array.country_area);
        String[] areacode = context.getResources().getStringArray(R.array.area_code);
        ArrayList<AreaCodeEntity> mCountryAreaList = new ArrayList<>();
        AreaCodeEntity areas;
        for (int i = 0; i < area.length; i++) {
            areas = new AreaCodeEntity(areacode[i] + " " + area[i], areacode[i], 1);
            mCountryAreaList.add(areas);
        }
        return mCountryAreaList;
    }

    public static boolean isValidPassword(String input) {

        boolean isValid = false;
        // Inputs shorter than 8 characters are rejected without scanning; input must not be null.
        if (input.length() >= 8) {

            boolean isNumber = false;
            boolean isLower = false;
            boolean isUpper = false;

            for (int i = 0; i < input.length(); i++) {
                if (Character.isDigit(input.charAt(i))) {
                    isNumber = true;
                } else if (Character.isLowerCase(input.charAt(i))) {
                    isLower = true;
                } else if (Character.isUpperCase(input.charAt(i))) {
                    isUpper = true;
                }
            }
            // Valid only with at least one digit, at least one letter, and nothing outside ASCII
            // letters and digits. "abc12345" passes, "abcdefgh" fails for lacking a digit, and
            // "abc-1234" fails the pattern.
            if ( !(isNumber && (isLower || isUpper)) || !input.matches("^[a-zA-Z0-9]+$")) {
                isValid = false;
            } else {
                isValid = true;
            }

        }
        return isValid;
    }

    public static UMWeb buildShareWeb(String targetUrl, String title,
                                      Context context, String imgUrl,
                                      String discription) {
        // Title, thumbnail and description are each set only when non-empty, so null or "" leaves
        // that field unset on the returned UMWeb.
        UMWeb web = new UMWeb(targetUrl);
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);// 标题
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(context, imgUrl));// 缩略图
        }
        if (!TextUtils.isEmpty(discription)) {
            web.setDescription(discription); // 描述
        }
        return web;
    }

    public static String getUserId() {
        // The id is built from the current time in milliseconds, so two calls within the same
        // millisecond return the same id.
        return "GoldRusher_" + System.currentTimeMillis();
    }

    public static int getInfoIconRes(int numIcon) {
        int res=-1;
        // Icon types 0 to 7 map to drawables; any other value yields -1, which is not a valid
        // resource id.
        switch (numIcon) {
            case 0:
                res=R.drawable.info_ask_strong;
                break;
            case 1:
                res=R.drawable.info_ask_positive;
                break;
            case 2:
                res=R.drawable.info_ask_cautious;
                break;
            case 3:
                res=R.drawable.info_bid_strong;
                break;
            case 4:
                res=R.drawable.info_bid_positive;
                break;
            case 5:
                res=R.drawable.info_bid_cautious;
                break;
            case 6:
                res=R.drawable.info_pdc;
                break;
            case 7:
                res=R.drawable.info_phc;
                break;

        }
        return res;
    }

}

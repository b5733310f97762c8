/*
 * Maps a language index (0 simplified Chinese, 1 traditional, 2 English) to a locale and a short
 * code, and stores the user's choice in the "language" SharedPreferences file.
 * getOrInitLanguageIndex seeds the stored index from the device country on first run, and
 * saveLanguageIndex overwrites it later; setLanguage then applies a locale to the given Resources.
 * Saving an index does not change the UI; a setLanguage call must follow.
 */
package net.lannevio.gold.rusher.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

import net.lannevio.gold.rusher.app.MyApplication;

public class LanguageUtils {

    /**
     * 如常用简体、繁体、英文
     * @param resources
     * @param index
     */
    public static void setLanguage(Resources resources, int index){
        // The Configuration object is changed in place and then pushed back through
        // updateConfiguration together with the current display metrics.
        Configuration conf = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Any index outside 0 to 2, including a negative one, ends in the English branch.
        if (index==0){
            conf.locale = Locale.SIMPLIFIED_CHINESE;
            // Each branch also records the matching code on the application instance, which the
            // String overload below does not do.
            MyApplication.getInstance().setLang("sc");
        } else if (index==1){
            conf.locale = Locale.TAIWAN;
            MyApplication.getInstance().setLang("tc");
        } else if (index==2){
            conf.locale = Locale.ENGLISH;
            MyApplication.getInstance().setLang("en");
        } else { //default get from ENGLISH
            conf.locale = Locale.ENGLISH;
            MyApplication.getInstance().setLang("en");
        }

        resources.updateConfiguration(conf, dm);
    }

    public static void setLanguage(Resources resources, String language){
        Configuration conf = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // A null language throws NullPointerException here; any unknown code falls back to
        // English.
        if (language.equals("sc")){
            conf.locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language.equals("tc")){
            conf.locale = Locale.TAIWAN;
        } else if (language.equals("en")){
            conf.locale = Locale.ENGLISH;
        } else { //default get from ENGLISH
            conf.locale = Locale.ENGLISH;
        }

        resources.updateConfiguration(conf, dm);
    }

    public static int getSystemLanguageIndex(){
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        // Only the country is checked, not the language. For example, a zh-SG device returns 2
        // (English), and an en-HK device returns 1 (traditional).
        if (country.equals("CN")){
            return 0;
        } else if (country.equals("HK") || country.equals("TW")){
            return 1;
        } else {
            return 2;
        }
    }

    public static int getSavedLanguageIndex(Context context) {
        SharedPreferences mSpf = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        // When nothing is stored this defaults to 1, while getOrInitLanguageIndex defaults to 0,
        // so the two readers can disagree before a value is written.
        int languageIndex = mSpf.getInt("languageIndex", 1); //默认繁体
        return languageIndex;
    }

    private static SharedPreferences getLanguagePrefs(Context context) {
        return context.getSharedPreferences("language", Context.MODE_PRIVATE);
    }

    public static int getOrInitLanguageIndex(Context context){
        int languageIndex;
        // The "first" flag is missing on a fresh install, so the system-based index is computed
        // and saved once; later runs read the stored value.
        if (getLanguagePrefs(context).getBoolean("first", true)) { //第一次打开
            languageIndex = getSystemLanguageIndex();
            SharedPreferences.Editor editor = getLanguagePrefs(context).edit();  //获取编辑器
            editor.putInt("languageIndex", languageIndex);
            editor.putBoolean("first", false);
            // commit() writes synchronously, so the value is persisted before this method returns.
            editor.commit();//提交修改
        } else {
            languageIndex = getLanguagePrefs(context).getInt("languageIndex", 0);
        }
        return languageIndex;
    }

    public static String getLanguageCode(Context context) {
        // Reads the index up to twice. The first call may initialize the stored value, and the
        // second then reads the stored value.
        if (getOrInitLanguageIndex(context) == 0){
            return "sc";
        }
        else if (getOrInitLanguageIndex(context) == 1){
            return "tc";
        }
        else {
            return "en";
        }
    }

    public static void saveLanguageIndex(Context context, int languageIndex) {
        SharedPreferences.Editor editor = getLanguagePrefs(context).edit();  //获取编辑器
        editor.putInt("languageIndex", languageIndex);
        // Clearing "first" here means a later getOrInitLanguageIndex keeps the user's choice
        // instead of reseeding it from the system locale.
        editor.putBoolean("first", false);
        editor.commit();//提交修改
    }
}

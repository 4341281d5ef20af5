/*
 * Stores the logged-in user's profile, a domain string and two colour values as strings in the
 * app-private SharedPreferences file named "setting". Each save method opens an editor, puts its
 * keys and commits, and each getter reads one key.
 */
package com.garrolio.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @function 保存登录用户信息
 *
 */
public class UserInfoSharedPreferences {

	/**
	 * Every instance opens the same file by this name, so values saved through one instance are
	 * read by any other instance in the app.
	 */
	private final String SPNAME       = "setting"; 
    private final String UID          = "uid";         //ID
    private final String BIRTHDAY     = "birthday";    //生日
    private final String SEX          = "sex";         //性别
    private final String PHONE        = "phone";       //电话
    private final String PHOTO        = "photo";       //头像
    private final String CITY         = "city";        //城市
    private final String COMMISSIONS  = "commissions"; //佣金
    private final String USER_NAME    = "username";    //用户名
    private final String LEVELV       = "levelv";	   //vip级别
    private final String ADDRESS      = "address";     //住址
    private final String EMAIL        = "email";       //邮箱
    private final String PROVINCE     = "province";    //省市
    private final String REALNAME     = "realname";    //真名
    private final String ZONE         = "zone";        //区域
    private final String MEMBER_AUTH  = "member_auth"; //未知
    //建坛的时候传过来的回调地址
    private final String DOMAIN = "domain";
    
    //字体和导航条的颜色
    private final String APP_FONT_COLOR = "app_font_color";
    private final String APP_NAV_COLOR = "app_nav_color";
    
    /**
     * Set once in the constructor; all reads and writes go through it.
     */
    private SharedPreferences sp;

    /**
     * @function 构造函数
     * @param context
     */
    public UserInfoSharedPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        sp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
    }

    
    /**
     * 保存用户信息
     */
    public void saveUserInfo(String userName, String uid, String birthday ,String sex ,String phone ,String photo , String city , String commissions ,
    		String levelv ,String address,String email,String province,String realname,String zone,String member_auth) {
        // All fifteen profile fields go into one commit, while DOMAIN and the two colours stay
        // unchanged. A null argument removes that key, so its getter then returns an empty string.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_NAME, userName);
        editor.putString(UID, uid);
        editor.putString(BIRTHDAY, birthday);
        editor.putString(SEX, sex);
        editor.putString(PHONE, phone);
        editor.putString(PHOTO, photo);
        editor.putString(CITY, city);
        editor.putString(COMMISSIONS, commissions);
        editor.putString(LEVELV, levelv);
        editor.putString(ADDRESS, address);
        editor.putString(EMAIL, email);
        editor.putString(PROVINCE, province);
        editor.putString(REALNAME, realname);
        editor.putString(ZONE, zone);
        editor.putString(MEMBER_AUTH, member_auth);
        // commit writes synchronously on the calling thread before it returns.
        editor.commit();
    }
    /**
     * 保存字体和导航条颜色
     * @param navfront_color  app_font_color
     * @param nav_color  app_nav_color
     */
    public void saveNavFontColor(String navfront_color, String nav_color) {
        // Both colours are saved in one commit and read back by getFontColor and getNavColor.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_FONT_COLOR, navfront_color);
        editor.putString(APP_NAV_COLOR,nav_color);
        editor.commit();
    }
    /**
     * 保存用户名
     * @param userName
     */
    public void saveUserName(String userName){
    	// Updates only the user name and leaves the other profile fields as they were.
    	SharedPreferences.Editor editor=sp.edit();
    	editor.putString(USER_NAME, userName);
    	editor.commit();
    }
    
    /**
     * 保存用户ID
     * @param uid
     */
    public void saveUid(String uid){
    	 SharedPreferences.Editor editor = sp.edit();
         editor.putString(UID, uid);
         editor.commit();
    }
    
    /**
     * 保存用户名（真名不是用户名）
     * @param realname
     */
    public void saveRealname(String realname){
    	SharedPreferences.Editor editor=sp.edit();
    	editor.putString(REALNAME, realname);
    	editor.commit();
    }
    
    
    /**
     * 保存生日
     * @param birthday
     */
    public void saveBirthday(String birthday){
    	SharedPreferences.Editor editor=sp.edit();
    	editor.putString(BIRTHDAY, birthday);
    	editor.commit();
    }
    
    
    /**
     * 保存建坛信息域名 回调地址
     * @param domain
     */
    public void saveDomain(String domain){
    	// The domain is written only here, never by saveUserInfo.
    	SharedPreferences.Editor editor=sp.edit();
    	editor.putString(DOMAIN, domain);
    	editor.commit();
    }
    
    /**
     * 获取字体颜色
     * @return
     */
    public String getFontColor()
    {
    	// Empty string until saveNavFontColor has stored a value.
    	return sp.getString(APP_FONT_COLOR, "");
    }
    
    /**
     * 获取导航条颜色
     * @return
     */
    public String getNavColor()
    {
    	return sp.getString(APP_NAV_COLOR, "");
    }
    
    /**
     * 获取域名
     * @return
     */
    public String getDomain()
    {
    	return sp.getString(DOMAIN, "");
    }
    
    
    /**
     * 获取用户名
     * @return
     */
    public String getUserName(){
    	return sp.getString(USER_NAME, "");
    }
    
    
    /**
     * Like every getter here, it returns "" for a missing key, so an unsaved field and a saved
     * empty string look the same.
     */
    public String getUid(){
    	return sp.getString(UID, "");
    }
    
    public String getRealname(){
    	return sp.getString(REALNAME, "");
    }
    
    public String getBirthday(){
    	return sp.getString(BIRTHDAY, "");
    }
    
    /**
     * Sex, phone, photo, city, commissions, level, address, email, province, zone and member_auth
     * have no single-field setter, so only saveUserInfo writes them.
     */
    public String getSex(){
    	return sp.getString(SEX, "");
    }
    
    public String getPhone(){
    	return sp.getString(PHONE, "");
    }
    
    public String getPhoto(){
    	return sp.getString(PHOTO, "");
    }
    
    public String getCity(){
    	return sp.getString(CITY, "");
    }
    
    public String getCommissions(){
    	return sp.getString(COMMISSIONS, "");
    }
    
    public String getLevelv(){
    	return sp.getString(LEVELV, "");
    }
    
    public String getAddress(){
    	return sp.getString(ADDRESS, "");
    }
    
    public String getEmail(){
    	return sp.getString(EMAIL, "");
    }
    
    public String getProvince(){
    	return sp.getString(PROVINCE, "");
    }
    
    public String getZone(){
    	return sp.getString(ZONE, "");
    }
    
    public String getMember_auth(){
    	return sp.getString(MEMBER_AUTH, "");
    }


}
